/*
 * Converts dates between the Jalali (Persian) and Gregorian calendars, formats them as zero-padded
 * strings, measures day and minute differences, and shows picker dialogs. Most methods are static
 * and read fixed positions of a "yyyy-MM-dd" string, with hour and minute at indexes 11 and 14
 * when present. The parsing methods catch failures and return null, 0 or an empty string;
 * getParsedDate is the exception and throws. The two dialog methods report choices through the
 * DateHelperPresenter given to setDateHelperPresenter, which must be set before the user confirms
 * a pick.
 */
package ir.ralronix.snaagrin.helper;

import android.app.TimePickerDialog;
import android.content.Context;
import android.util.Log;
import android.widget.TimePicker;
import android.widget.Toast;

import ir.hamsaa.persiandatepicker.Listener;
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import ir.hamsaa.persiandatepicker.util.PersianCalendar;
import ir.ralronix.snaagrin.MODEL.DateClass;
import ir.ralronix.snaagrin.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class DateHelper {
    private String TAG = DateHelper.class.getName();
    /**
     * Null until setDateHelperPresenter runs; both dialog listeners call it with no null check.
     */
    DateHelperPresenter dateHelperPresenter;

    /**
     * Counts whole days from a "yyyy-MM-dd" date to now; past dates give positive values and
     * future dates negative ones.
     */
    public static Integer diffDateDays(String stringDate) {
        Integer diffDays = null;

        try {
            Calendar fromTime = Calendar.getInstance();
            // The month is reduced by one because Calendar months start at 0. Hour, minute and
            // second keep the values of the moment of creation, so fromTime and toTime differ
            // almost only by whole days.
            fromTime.set(Integer.parseInt(stringDate.substring(0, 4)),
                    Integer.parseInt(stringDate.substring(5, 7)) - 1,
                    Integer.parseInt(stringDate.substring(8, 10)));

            Calendar toTime = Calendar.getInstance();

            // the start time is shifted back by a fixed offset before dividing into days
            long diff = ((toTime.getTimeInMillis() - (fromTime.getTimeInMillis() - 28690000L))) / 86400000L;
            // The division has already truncated toward zero, so 1.9 days counts as 1; Math.round
            // then takes the long through float to an int for the Integer.
            diffDays = Math.round(diff);

        } catch (Exception e) {
            // A null, short or non-numeric string ends here and the method returns null, so
            // callers must check for null.
            e.printStackTrace();
        }

        return diffDays;
    }

    /**
     * Like the one-date version, but the end is currentDate rather than now. With isTime false
     * both sides are set to hour 0 and minute 0. Seconds and milliseconds come from the moment
     * each Calendar was created.
     */
    public static Integer diffDateDays(String stringDate, String currentDate, boolean isTime) {
        Integer diffDays = null;

        try {
            Calendar fromTime = Calendar.getInstance();
            fromTime.set(Integer.parseInt(stringDate.substring(0, 4)),
                    Integer.parseInt(stringDate.substring(5, 7)) - 1,
                    Integer.parseInt(stringDate.substring(8, 10)),
                    isTime ? Integer.parseInt(stringDate.substring(11, 13)) : 0,
                    isTime ? Integer.parseInt(stringDate.substring(14, 16)) : 0);

            Calendar toTime = Calendar.getInstance();
            toTime.set(Integer.parseInt(currentDate.substring(0, 4)),
                    Integer.parseInt(currentDate.substring(5, 7)) - 1,
                    Integer.parseInt(currentDate.substring(8, 10)),
                    isTime ? Integer.parseInt(currentDate.substring(11, 13)) : 0,
                    isTime ? Integer.parseInt(currentDate.substring(14, 16)) : 0);

            // 1000*60*60*24 is 86,400,000 ms, which fits an int. Example with isTime: stringDate
            // on day 1 at 10:00 and currentDate on day 3 at 09:00 give 169,200,000 + 28,690,000 =
            // 197,890,000 ms, and the division yields 2.
            long differnce = (toTime.getTimeInMillis() - (fromTime.getTimeInMillis() - 28690000L)) / (1000 * 60 * 60 * 24);

            diffDays = Math.round(differnce);


        } catch (Exception e) {
            // Any parse failure leaves diffDays null.
            e.printStackTrace();
        }


        return diffDays;
    }

    /**
     * Minutes since midnight: hour 2 and minute 15 give 135.
     */
    public static int getHourMinutes(int hour, int minute) {
        int hourMinute = 0;
        hourMinute = hour * 60 + minute;
        return hourMinute;
    }

    public static int getHourMinutes(String date) {
        int hours = 0;
        int minutes = 0;
        try {
            // "08:30" gives 8*60+30 = 510. Parts after the second, such as seconds, are ignored. A
            // string with no colon or with non-digits returns 0.
            String[] times = date.split(":");
            hours = Integer.parseInt(times[0]);
            minutes = Integer.parseInt(times[1]);
        } catch (Exception e) {
            return 0;
        }

        return (hours * 60 + minutes);
    }

    /**
     * Pads each part below 10 with a leading zero: hour 9 and minute 5 give "09:05".
     */
    public static String getTimeWithZero(int hour, int minute) {
        String date = "";
        if (hour < 10) {
            date += "" + "0" + hour + ":";
        } else {
            date += "" + hour + ":";
        }
        if (minute < 10) {
            date += "0" + minute;
        } else {
            date += "" + minute;
        }

        return date;
    }

    /**
     * Builds "yyyy-MM-dd HH:mm" with the Jalali date and the local clock time. The date and the
     * time come from two separate reads of the clock.
     */
    public static String getTodayDate() {
        String todayDate = "";
        PersianCalendar persianCalendar = new PersianCalendar();
        todayDate = persianCalendar.getPersianYear() + "-" + getWithZeroDate(persianCalendar.getPersianMonth()) + "-" + getWithZeroDate(persianCalendar.getPersianDay());

        Date date = new Date();
        todayDate += " " + getWithZeroDate(date.getHours()) + ":" + getWithZeroDate(date.getMinutes());
        return todayDate;
    }

    /**
     * Gregorian "yyyy-MM-dd HH:mm:ss" in local time. Date.getYear counts from 1900 and getMonth
     * starts at 0, hence the +1900 and +1.
     */
    public static String getTodayDateAD() {
        String todayDate = "";
        Date date = new java.util.Date();
        // Left-to-right evaluation adds 1900 as a number before the first string join.
        todayDate = date.getYear() + 1900 + "-" + getWithZeroDate(date.getMonth() + 1) + "-" + getWithZeroDate(date.getDate());
        todayDate += " " + getWithZeroDate(date.getHours()) + ":" + getWithZeroDate(date.getMinutes()) + ":" + getWithZeroDate(date.getSeconds());

        return todayDate;
    }

    public static String getTodayNameAD() {
        Date date = Calendar.getInstance().getTime();
        // Date.getDay returns 0 for Sunday through 6 for Saturday, so the default branch covers 6.
        switch (date.getDay()) {
            case 0:
                return "sunday";
            case 1:
                return "monday";
            case 2:
                return "tuesday";
            case 3:
                return "wednesday";
            case 4:
                return "thursday";
            case 5:
                return "friday";
            default:
                return "saturday";
        }
    }

    /**
     * Expects the raw Date.getYear and getMonth values: year 100 becomes 2000 and month 0 becomes
     * "01".
     */
    public static String getWithFormatTimeStamp(int year, int month, int day) {
        String todayDate = "";
        todayDate = year + 1900 + "-" + getWithZeroDate(month + 1) + "-" + getWithZeroDate(day);

        return todayDate;
    }

    public static String getWithZeroDate(int date) {
        // Pads only 0 to 9: 7 gives "07" and 12 stays "12".
        return "" + ((date < 10) ? "0" + date : date + "");
    }

    /**
     * Turns a Jalali "yyyy-MM-dd[ time]" string into the Gregorian date, with any time part kept
     * as written.
     */
    public String getDateADByJalali(String jalaliDate) {
        Log.d(TAG, "getDateADByJalali: " + jalaliDate);
        String date = "";
        try {
            int year, month, day;
            year = Integer.parseInt(jalaliDate.substring(0, 4));
            month = Integer.parseInt(jalaliDate.substring(5, 7));
            day = Integer.parseInt(jalaliDate.substring(8, 10));
            PersianCalendar persianCalendar = new PersianCalendar();
            // The month is read as written (1 to 12) and passed to setPersianDate reduced by one.
            persianCalendar.setPersianDate(year, month - 1, day);
            Date d = persianCalendar.getTime();
            date = d.getYear() + 1900 + "-" + getWithZeroDate(d.getMonth() + 1) + "-" + getWithZeroDate(d.getDate());
            if (jalaliDate.length() > 10) {
                // Everything from index 11 on is appended unchanged after a space; index 10, the
                // separator, is skipped.
                date += " " + jalaliDate.substring(11);
            }
            Log.d(TAG, "getDateADByJalali: " + date);
        } catch (Exception e) {
            // If parsing fails before the assignment above, the method returns the empty string.
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Splits the gap between two second counts into a DateClass.
     */
    public static DateClass diffDateDays(int startSeconds, int endSeconds) {
        DateClass dc = new DateClass();

        int days = 0, minutes = 0, seconds = 0;
        seconds = endSeconds - startSeconds;
        try {
            // Integer division: 90061 seconds give 1 day and 1501 minutes, the total minutes
            // rather than the rest after whole days, while seconds holds the full 90061. End
            // before start gives negative values.
            days = seconds / (24 * 3600);
            minutes = seconds / 60;


            dc.setDays(days);
            dc.setHours(seconds - (24 * 3600 * days));
            dc.setMinutes(minutes);
            dc.setSeconds(seconds);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dc;
    }

    //DateDialog
    public void getDateDialog(Context context, final int key) {

        // Date-only Jalali picker whose year range starts at 1300.
        new PersianDatePickerDialog(context)
                .setPositiveButtonString("تایید")
                .setNegativeButton("بیخیال")
                .setMinYear(1300)
                .setActionTextColor(context.getResources().getColor(R.color.colorAccent))
                .setListener(new Listener() {
                    @Override
                    public void onDateSelected(PersianCalendar persianCalendar) {
                        // Jalali "yyyy-MM-dd", the same layout as the date part of getTodayDate.
                        String persian = persianCalendar.getPersianYear() + "-" + DateHelper.getWithZeroDate(persianCalendar.getPersianMonth()) + "-" + DateHelper.getWithZeroDate(persianCalendar.getPersianDay());
                        Date date = persianCalendar.getTime();
                        // Gregorian form of the same instant, built as in getTodayDateAD.
                        String date_ad = date.getYear() + 1900 + "-" + DateHelper.getWithZeroDate(date.getMonth() + 1) + "-" + DateHelper.getWithZeroDate(date.getDate());
                        // No time was chosen, so the combined date-time slots and the time slot
                        // get "". key is passed back unchanged so that one presenter can tell
                        // which caller opened the dialog.
                        dateHelperPresenter.onDateSelected("", "", persian, date_ad, "", key);
                    }

                    // Dismissing the dialog calls nothing, so the presenter hears only of
                    // confirmed picks.
                    @Override
                    public void onDisimised() {

                    }
                }).show();


    }

    /**
     * Reverse of getDateADByJalali: reads a Gregorian "yyyy-MM-dd[ HH:mm:ss]" string and returns
     * the Jalali date.
     */
    public String getDateJalaliByAD(String gregorianDate, boolean includeDate) {
        Log.d(TAG, "getDateJalaliByAD: " + gregorianDate);
        String needDate = "";
        try {
            int year = Integer.parseInt(gregorianDate.substring(0, 4));
            int month = Integer.parseInt(gregorianDate.substring(5, 7)) - 1;
            int day = Integer.parseInt(gregorianDate.substring(8, 10));
            PersianCalendar calendar = new PersianCalendar();
            // The Gregorian fields are set with a zero-based month, and the Persian getters are
            // read afterwards.
            calendar.set(year, month, day);
            needDate = calendar.getPersianYear() + "-"
                    + DateHelper.getWithZeroDate(calendar.getPersianMonth()) + "-"
                    + DateHelper.getWithZeroDate(calendar.getPersianDay());
            // The substring drops the last three characters, so "14:30:00" becomes "14:30".
            if(gregorianDate.length()>11)
                needDate += " " + gregorianDate.substring(11, gregorianDate.length() - 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return needDate;
    }

    /**
     * Chains two dialogs: a Jalali date picker, then a 24-hour time picker, and only a future date
     * and time reach the presenter.
     */
    public void getDateTimeDialog(final Context context, final int key) {
        final HashMap<String, String> hashMap = new HashMap<>();

        new PersianDatePickerDialog(context)
                .setPositiveButtonString("تایید")
                .setNegativeButton("بیخیال")
                .setActionTextColor(context.getResources().getColor(R.color.colorAccent))
                .setListener(new Listener() {
                    @Override
                    public void onDateSelected(PersianCalendar persianCalendar) {
                        // Declared final so the nested time listener can capture it.
                        final String persian = persianCalendar.getPersianYear() + "-" + DateHelper.getWithZeroDate(persianCalendar.getPersianMonth()) + "-" + DateHelper.getWithZeroDate(persianCalendar.getPersianDay());
                        final Date date = persianCalendar.getTime();
                        TimePickerDialog mTimePicker;
                        mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                // Seconds are always "00", giving "HH:mm:00".
                                String time = (DateHelper.getWithZeroDate(selectedHour) + ":" + DateHelper.getWithZeroDate(selectedMinute) + ":" + "00");
                                hashMap.put("date_persian", persian + " " + time);
                                hashMap.put("date_ad", DateHelper.getWithFormatTimeStamp(date.getYear(), date.getMonth(), date.getDate()) + " " + time);

                                // The check compares the picked date at the chosen hour and minute
                                // with now. A rejected pick shows a toast and skips the presenter.
                                Calendar selected = Calendar.getInstance();
                                selected.setTime(date);
                                selected.set(Calendar.HOUR_OF_DAY, selectedHour);
                                selected.set(Calendar.MINUTE, selectedMinute);
                                // Because seconds and milliseconds are zeroed, picking the current
                                // minute is rejected: at 10:15:20 a pick of 10:15 becomes
                                // 10:15:00, which is less than now, so the toast shows.
                                selected.set(Calendar.SECOND, 0);
                                selected.set(Calendar.MILLISECOND, 0);
                                long select_time = selected.getTimeInMillis();
                                long now = new Date().getTime();

                                // Only strictly earlier times are rejected. An accepted pick
                                // passes the combined Jalali and Gregorian date-times, both dates
                                // alone, the "HH:mm:00" time and key.
                                if (select_time < now) {
                                    Toast.makeText(context, "تاریخ انتخاب شده مجاز نیست.", Toast.LENGTH_SHORT).show();
                                } else
                                    dateHelperPresenter.onDateSelected(
                                            persian + " " + time,
                                            DateHelper.getWithFormatTimeStamp(date.getYear(), date.getMonth(), date.getDate()) + " " + time,
                                            persian,
                                            DateHelper.getWithFormatTimeStamp(date.getYear(), date.getMonth(), date.getDate()),
                                            time,
                                            key);


                            }

                        }, new Date().getHours(), new Date().getMinutes(), true);//Yes 24 hour time
                        // The time picker opens at the current hour and minute, and only after a
                        // date was confirmed.
                        mTimePicker.show();

                    }

                    @Override
                    public void onDisimised() {

                    }
                }).show();

    }

    /**
     * Maps 1 to 12 to the Persian month name and anything else to "0"; it logs the argument at
     * error level on each call.
     */
    public String getMonthJalai(int month) {
        Log.e(TAG, "PopUpTodayNews: "+month );
        switch (month){
            case 1:
                return "فروردین";
            case 2:
                return "اردیبهشت";
            case 3:
                return "خرداد";
            case 4:
                return "تیر";
            case 5:
                return "مرداد";
            case 6:
                return "شهریور";
            case 7:
                return "مهر";
            case 8:
                return "آبان";
            case 9:
                return "آذر";
            case 10:
                return "دی";
            case 11:
                return "بهمن";
            case 12:
                return "اسفند";
                default:
                    return "0";
        }
    }

    /**
     * There is no try here, so short or non-numeric input throws. Time fields stay 0 when the
     * length is 11 or less. Seconds, when present, are read from index 17 to the end.
     */
    public DateObject getParsedDate(String date1) {
        Log.d(TAG, "getParsedDate:  " + date1);
        DateObject dateObject = new DateObject();
        dateObject.year = Integer.parseInt(date1.substring(0, 4));
        // The month stays as written (1 to 12), unlike the Calendar-based methods above, which
        // subtract one.
        dateObject.month = Integer.parseInt(date1.substring(5, 7));
        dateObject.day = Integer.parseInt(date1.substring(8, 10));
        if (date1.length() > 11) {
            // Hour and minute come from fixed positions 11–13 and 14–16, so any length from 12 to
            // 15 makes substring throw.
            dateObject.hour = Integer.parseInt(date1.substring(11, 13));
            dateObject.minute = Integer.parseInt(date1.substring(14, 16));
            if (date1.length() > 17)
                dateObject.second = Integer.parseInt(date1.substring(17));
        }
        return dateObject;
    }

    /**
     * An inner, non-static class, so creating one needs a DateHelper instance, as getParsedDate
     * has. Unset fields stay 0.
     */
    public class DateObject {
        public int year, month, day, hour, minute, second;

        @Override
        public String toString() {
            return "DateObject{" +
                    "year=" + year +
                    ", month=" + month +
                    ", day=" + day +
                    ", hour=" + hour +
                    ", minute=" + minute +
                    ", second=" + second +
                    '}';
        }
    }

    /**
     * Must be called before either dialog delivers a selection.
     */
    public void setDateHelperPresenter(DateHelperPresenter dateHelperPresenter) {
        this.dateHelperPresenter = dateHelperPresenter;
    }

    /**
     * getDateDialog fills only date_persian and date_gregorian and passes "" for the other string
     * arguments.
     */
    public interface DateHelperPresenter {
        void onDateSelected(String date_persian_time, String date_gregorian_time, String date_persian, String date_gregorian, String time, int key);
    }
}
