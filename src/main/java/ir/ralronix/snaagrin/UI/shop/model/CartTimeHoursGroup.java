/*
 * Mutable holder for a named period with its own from and to strings and a selected flag. Strings
 * are stored as given, with no parsing, ordering or validation. A new instance starts with null
 * strings and select false.
 */
package ir.ralronix.snaagrin.UI.shop.model;

public class CartTimeHoursGroup {
    private String period;
    private boolean select;
    private String from;
    private String to;


    public String getFrom() {
        return from;
    }

    public String getPeriod() {
        return period;
    }

    public String getTo() {
        return to;
    }

    public boolean isSelect() {
        return select;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
