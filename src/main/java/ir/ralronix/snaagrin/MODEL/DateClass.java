package ir.ralronix.snaagrin.MODEL;

/**
 * A time span split as DateHelper.diffDateDays fills it: whole days, and the hours, minutes and
 * seconds values it computes.
 */
public class DateClass {
    private int days;
    private int hours;
    private int minutes;
    private int seconds;

    public void setDays(int days) {
        this.days = days;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }
}
