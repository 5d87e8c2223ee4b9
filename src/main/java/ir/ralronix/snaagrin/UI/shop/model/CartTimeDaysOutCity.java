/*
 * Mutable holder for an entry that covers two days. Each day has its own date-time string, two
 * day-name strings and day of month, stored as First and Second fields. The selected and active
 * flags apply to the pair as a whole. Nothing ties the two days together: no check ensures that
 * both are set or that the second follows the first. A new instance starts with every field null
 * or false.
 */
package ir.ralronix.snaagrin.UI.shop.model;

public class CartTimeDaysOutCity {
    private String dateTimeFirst;
    private String dateTimeSecond;
    private String dayNameADFirst;
    private String dayNameADSecond;
    private String dayNameFirst;
    private String dayNameSecond;
    private Integer dayOfMonthFirst;
    private Integer dayOfMonthSecond;
    private boolean isActive;
    private boolean select;

    public String getDateTimeFirst() {
        return dateTimeFirst;
    }

    public String getDateTimeSecond() {
        return dateTimeSecond;
    }

    public String getDayNameADFirst() {
        return dayNameADFirst;
    }

    public String getDayNameADSecond() {
        return dayNameADSecond;
    }

    public String getDayNameFirst() {
        return dayNameFirst;
    }

    public String getDayNameSecond() {
        return dayNameSecond;
    }

    /**
     * Both day-of-month getters return Integer, which is null until set, so unboxing either into
     * an int throws NullPointerException.
     */
    public Integer getDayOfMonthFirst() {
        return dayOfMonthFirst;
    }

    public Integer getDayOfMonthSecond() {
        return dayOfMonthSecond;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Sets the single active flag shared by both days; there is no per-day flag.
     */
    public void setActive(boolean active) {
        isActive = active;
    }

    public void setDateTimeFirst(String dateTimeFirst) {
        this.dateTimeFirst = dateTimeFirst;
    }

    public void setDateTimeSecond(String dateTimeSecond) {
        this.dateTimeSecond = dateTimeSecond;
    }

    public void setDayNameADFirst(String dayNameADFirst) {
        this.dayNameADFirst = dayNameADFirst;
    }

    public void setDayNameADSecond(String dayNameADSecond) {
        this.dayNameADSecond = dayNameADSecond;
    }

    public void setDayNameFirst(String dayNameFirst) {
        this.dayNameFirst = dayNameFirst;
    }

    public void setDayNameSecond(String dayNameSecond) {
        this.dayNameSecond = dayNameSecond;
    }

    public void setDayOfMonthFirst(Integer dayOfMonthFirst) {
        this.dayOfMonthFirst = dayOfMonthFirst;
    }

    public void setDayOfMonthSecond(Integer dayOfMonthSecond) {
        this.dayOfMonthSecond = dayOfMonthSecond;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
