/* Stand-in for com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar (library not served):
 * a GregorianCalendar that also reads and writes its date in the Solar Hijri (Jalali) calendar.
 * In this library the Persian month is zero-based (0 = Farvardin ... 11 = Esfand), both in
 * getPersianMonth() and in setPersianDate(). */
package com.mohamadamin.persianmaterialdatetimepicker.utils;

import java.util.GregorianCalendar;

public class PersianCalendar extends GregorianCalendar {

    private static final String[] MONTH_NAMES = {
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"
    };

    /** Positions inside the 33-year cycle that are leap years. */
    private static final int[] LEAP_RESIDUES = {1, 5, 9, 13, 17, 22, 26, 30};

    /** Days in one 33-year cycle: 33 * 365 plus 8 leap days. */
    private static final int CYCLE_DAYS = 33 * 365 + 8;

    /** Day number of 1 Farvardin of year 1, anchored on 1 Farvardin 1403 = 20 March 2024. */
    private static final long EPOCH = gregorianToDays(2024, 3, 20) - (365L * 1402 + leapsBefore(1403));

    /** Now, in the default time zone. */
    public PersianCalendar() {
        super();
    }

    public int getPersianYear() {
        return toJalali()[0];
    }

    /** Zero-based: 0 is Farvardin. */
    public int getPersianMonth() {
        return toJalali()[1];
    }

    public int getPersianDay() {
        return toJalali()[2];
    }

    public String getPersianMonthName() {
        return MONTH_NAMES[toJalali()[1]];
    }

    /** Moves the calendar to the given Jalali date (zero-based month); the time of day is kept. */
    public void setPersianDate(int persianYear, int persianMonth, int persianDay) {
        int[] g = daysToGregorian(jalaliToDays(persianYear, persianMonth, persianDay));
        set(g[0], g[1] - 1, g[2]);
    }

    /** {year, zero-based month, day} of the date this calendar holds now. */
    private int[] toJalali() {
        long days = gregorianToDays(get(YEAR), get(MONTH) + 1, get(DAY_OF_MONTH));
        return daysToJalali(days);
    }

    // ---- Jalali arithmetic (33-year cycle) ----

    private static boolean isJalaliLeap(int year) {
        int r = Math.floorMod(year, 33);
        for (int leap : LEAP_RESIDUES) {
            if (leap == r) return true;
        }
        return false;
    }

    /** Leap years among years 1 .. year-1. */
    private static long leapsBefore(int year) {
        long n = year - 1;
        long cycles = Math.floorDiv(n, 33);
        long rem = n - cycles * 33;
        long count = cycles * LEAP_RESIDUES.length;
        for (int leap : LEAP_RESIDUES) {
            if (leap <= rem) count++;
        }
        return count;
    }

    private static long jalaliToDays(int year, int month, int day) {
        year += Math.floorDiv(month, 12);
        month = Math.floorMod(month, 12);
        int daysBeforeMonth = month < 6 ? 31 * month : 186 + 30 * (month - 6);
        return EPOCH + 365L * (year - 1) + leapsBefore(year) + daysBeforeMonth + day - 1;
    }

    private static int[] daysToJalali(long days) {
        long k = days - EPOCH;
        long cycles = Math.floorDiv(k, CYCLE_DAYS);
        long rest = k - cycles * CYCLE_DAYS;
        int year = (int) (cycles * 33 + 1);
        while (true) {
            int length = isJalaliLeap(year) ? 366 : 365;
            if (rest < length) break;
            rest -= length;
            year++;
        }
        int dayOfYear = (int) rest;
        int month, day;
        if (dayOfYear < 186) {
            month = dayOfYear / 31;
            day = dayOfYear % 31 + 1;
        } else {
            month = 6 + (dayOfYear - 186) / 30;
            day = (dayOfYear - 186) % 30 + 1;
        }
        return new int[]{year, month, day};
    }

    // ---- Gregorian arithmetic (proleptic, day 0 = 1 January of year 1) ----

    private static boolean isGregorianLeap(long year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    private static long gregorianToDays(int year, int month, int day) {
        long y = year - 1;
        long days = 365 * y + Math.floorDiv(y, 4) - Math.floorDiv(y, 100) + Math.floorDiv(y, 400);
        int[] monthDays = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        for (int m = 1; m < month; m++) {
            days += monthDays[m - 1];
            if (m == 2 && isGregorianLeap(year)) days++;
        }
        return days + day - 1;
    }

    /** {year, 1-based month, day}. */
    private static int[] daysToGregorian(long days) {
        long n400 = Math.floorDiv(days, 146097);
        long d = days - n400 * 146097;
        long n100 = Math.min(d / 36524, 3);
        d -= n100 * 36524;
        long n4 = d / 1461;
        d -= n4 * 1461;
        long n1 = Math.min(d / 365, 3);
        d -= n1 * 365;
        int year = (int) (400 * n400 + 100 * n100 + 4 * n4 + n1 + 1);
        int[] monthDays = {31, isGregorianLeap(year) ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int month = 0;
        while (d >= monthDays[month]) {
            d -= monthDays[month];
            month++;
        }
        return new int[]{year, month + 1, (int) d + 1};
    }
}
