/*
 * Builds an AlertDialog around a custom layout holding a title, two NumberPickers and a confirm
 * button. The system title is removed and the window background is made transparent, so only the
 * layout's own shape shows. The constructor sets the ranges to 0–23 and 0–59 and then the start
 * values. The caller can then adjust the title and hour bounds, wire the button and call show().
 * After the tap, the caller reads the two strings and calls dismiss() itself.
 */
package ir.ralronix.snaagrin.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ir.ralronix.snaagrin.R;

/**
 * Hour and minute picker in a dialog. The caller wires the confirm button and reads the picked
 * time as two-digit strings ("09", "05"); the button does not close the dialog by itself.
 */
public class CustomTimePickerDialog {
    private AlertDialog alertDialog;
    private TextView tvTitle;
    private NumberPicker numberPickerHour;
    private NumberPicker numberPickerMinute;
    private Button btnConfirm;

    public CustomTimePickerDialog(Context context, int hour, int minute) {
        alertDialog = new AlertDialog.Builder(context).create();
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_custom_time_picker, null);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setView(inflate);
        tvTitle = inflate.findViewById(R.id.tvTitle);
        numberPickerHour = inflate.findViewById(R.id.numberPickerHour);
        numberPickerMinute = inflate.findViewById(R.id.numberPickerMinute);
        btnConfirm = inflate.findViewById(R.id.btnConfirm);

        // The ranges must be set before setValue. NumberPicker clamps a value to its current
        // bounds, and those default to zero, so a start value set earlier would collapse to 0.
        numberPickerHour.setMinValue(0);
        numberPickerHour.setMaxValue(23);
        numberPickerMinute.setMinValue(0);
        numberPickerMinute.setMaxValue(59);
        numberPickerHour.setValue(hour);
        numberPickerMinute.setValue(minute);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Limits the hours that can be picked; the current hour is moved into the range.
     */
    public void setMinHours(int minHours) {
        numberPickerHour.setMinValue(minHours);
    }

    public void setMaxHours(int maxHours) {
        numberPickerHour.setMaxValue(maxHours);
    }

    public void setOnBtnConfirmClick(View.OnClickListener onClickListener) {
        btnConfirm.setOnClickListener(onClickListener);
    }

    public String getHourString() {
        // Locale.US keeps the digits in the 0–9 set, so 9 becomes "09" even where the device
        // locale would print another digit set.
        return String.format(java.util.Locale.US, "%02d", numberPickerHour.getValue());
    }

    public String getMinuteString() {
        return String.format(java.util.Locale.US, "%02d", numberPickerMinute.getValue());
    }

    public void show() {
        alertDialog.show();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }
}
