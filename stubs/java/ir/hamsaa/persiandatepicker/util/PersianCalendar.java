/* Stand-in for ir.hamsaa.persiandatepicker.util.PersianCalendar (library not served): the same
 * Solar Hijri (Jalali) calendar as the other Persian date picker's stand-in, except that, as the
 * callers use it, getPersianMonth() is one-based (1 = Farvardin ... 12 = Esfand) while
 * setPersianDate() takes a zero-based month (0 = Farvardin). */
package ir.hamsaa.persiandatepicker.util;

public class PersianCalendar extends com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar {
    /** One-based: 1 is Farvardin. */
    @Override
    public int getPersianMonth() {
        return super.getPersianMonth() + 1;
    }
}
