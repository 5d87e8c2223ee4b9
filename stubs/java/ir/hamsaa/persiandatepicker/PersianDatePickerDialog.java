/* Stand-in for ir.hamsaa.persiandatepicker.PersianDatePickerDialog (library not served): a builder
 * that, on show(), opens an AlertDialog with NumberPickers for Persian day, month name and year,
 * starting at today's Solar Hijri date. The positive button hands a PersianCalendar set to the
 * chosen date to the Listener; cancelling or the negative button calls onDisimised(). */
package ir.hamsaa.persiandatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

public class PersianDatePickerDialog {

    private static final String[] MONTH_NAMES = {
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"
    };

    private final Context context;
    private String positiveButtonString = "تایید";
    private String negativeButtonString = "انصراف";
    private int minYear;
    private int maxYear;
    private Integer actionTextColor;
    private Listener listener;

    public PersianDatePickerDialog(Context context) {
        this.context = context;
        int thisYear = new PersianCalendar().getPersianYear();
        this.minYear = thisYear - 100;
        this.maxYear = thisYear + 10;
    }

    public PersianDatePickerDialog setPositiveButtonString(String positiveButtonString) {
        this.positiveButtonString = positiveButtonString;
        return this;
    }

    public PersianDatePickerDialog setNegativeButton(String negativeButtonString) {
        this.negativeButtonString = negativeButtonString;
        return this;
    }

    public PersianDatePickerDialog setMinYear(int minYear) {
        this.minYear = minYear;
        return this;
    }

    /** Text color of the dialog's buttons. */
    public PersianDatePickerDialog setActionTextColor(int color) {
        this.actionTextColor = color;
        return this;
    }

    public PersianDatePickerDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        PersianCalendar today = new PersianCalendar();
        int startYear = Math.max(minYear, Math.min(maxYear, today.getPersianYear()));

        final NumberPicker dayPicker = new NumberPicker(context);
        final NumberPicker monthPicker = new NumberPicker(context);
        final NumberPicker yearPicker = new NumberPicker(context);

        yearPicker.setMinValue(Math.min(minYear, maxYear));
        yearPicker.setMaxValue(maxYear);
        yearPicker.setValue(startYear);
        yearPicker.setWrapSelectorWheel(false);

        // Month picker values are one-based, like getPersianMonth().
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setDisplayedValues(MONTH_NAMES);
        monthPicker.setValue(today.getPersianMonth());

        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(monthLength(startYear, today.getPersianMonth()));
        dayPicker.setValue(Math.min(today.getPersianDay(), dayPicker.getMaxValue()));

        NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                dayPicker.setMaxValue(monthLength(yearPicker.getValue(), monthPicker.getValue()));
            }
        };
        yearPicker.setOnValueChangedListener(fixDays);
        monthPicker.setOnValueChangedListener(fixDays);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        row.addView(dayPicker, lp);
        row.addView(monthPicker, new LinearLayout.LayoutParams(lp));
        row.addView(yearPicker, new LinearLayout.LayoutParams(lp));

        final boolean[] selected = {false};
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(row)
                .setPositiveButton(positiveButtonString, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        selected[0] = true;
                        if (listener != null) {
                            PersianCalendar chosen = new PersianCalendar();
                            // setPersianDate takes a zero-based month.
                            chosen.setPersianDate(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
                            listener.onDateSelected(chosen);
                        }
                    }
                })
                .setNegativeButton(negativeButtonString, null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!selected[0] && listener != null) {
                    listener.onDisimised();
                }
            }
        });
        dialog.show();

        if (actionTextColor != null) {
            Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (positive != null) positive.setTextColor(actionTextColor);
            if (negative != null) negative.setTextColor(actionTextColor);
        }
    }

    /** Days in a Persian month (one-based): 31 for the first six, 30 after, Esfand 29 or 30. */
    private static int monthLength(int year, int month) {
        if (month <= 6) return 31;
        if (month <= 11) return 30;
        PersianCalendar probe = new PersianCalendar();
        probe.setPersianDate(year, 11, 30);
        return probe.getPersianMonth() == 12 ? 30 : 29;
    }
}
