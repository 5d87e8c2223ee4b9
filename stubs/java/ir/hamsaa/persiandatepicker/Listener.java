/* Stand-in for ir.hamsaa.persiandatepicker.Listener (library not served): callback of
 * PersianDatePickerDialog. The method names are the ones the app overrides. */
package ir.hamsaa.persiandatepicker;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

public interface Listener {

    /** The user confirmed; the calendar holds the chosen Persian date (time of day is now). */
    void onDateSelected(PersianCalendar persianCalendar);

    /** The dialog was closed without choosing a date. */
    void onDisimised();
}
