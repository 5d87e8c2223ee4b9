/*
 * Mutable holder for one time range, given as from and to strings, plus a selected flag. The
 * strings are stored as given, with no parsing or order check.
 */
package ir.ralronix.snaagrin.UI.shop.model;

public class CartTimeHours {
    private String from;
    private String to;
    private boolean select;

    public String getFrom() {
        return from;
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

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
