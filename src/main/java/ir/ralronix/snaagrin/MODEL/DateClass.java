package ir.ralronix.snaagrin.MODEL;

/**
 * A time span as DateHelper.diffDateDays splits it: whole days, and the other parts as it sets them.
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
