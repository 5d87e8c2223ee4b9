/*
 * Mutable holder for one selectable day: a date-time string, two day-name strings, the day of the
 * month, and two flags for selected and active. It has no logic or validation. A new instance
 * starts with null strings, a null dayOfMonth and both flags false.
 */
package ir.ralronix.snaagrin.UI.shop.model;

public class CartTimeDays {
    private String dateTime;
    private String dayName;
    private String dayNameAD;
    private Integer dayOfMonth;
    private boolean select;
    private boolean isActive;

    public String getDateTime() {
        return dateTime;
    }

    public String getDayName() {
        return dayName;
    }

    public String getDayNameAD() {
        return dayNameAD;
    }

    /**
     * Returns an Integer that stays null until it is set, so unboxing it into an int throws
     * NullPointerException.
     */
    public Integer getDayOfMonth() {
        return dayOfMonth;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isSelect() {
        return select;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public void setDayNameAD(String dayNameAD) {
        this.dayNameAD = dayNameAD;
    }

    public void setDayOfMonth(Integer dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
