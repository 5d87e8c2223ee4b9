/*
 * Plain value holder for a package offer: a time label and three integer amounts, price, discount
 * and toPayment. They are set together by the four-argument constructor or one at a time through
 * setters.
 */
package ir.ralronix.snaagrin.UI.employment_ads.models;

public class TabliqatPackage {

    private String time;
    private int price;
    private int discount;
    private int toPayment;


    public TabliqatPackage() {
    }

    /**
     * No relation between price, discount and toPayment is computed or checked here, so toPayment
     * holds whatever the caller passes.
     */
    public TabliqatPackage(String time, int price, int discount, int toPayment) {
        this.time = time;
        this.price = price;
        this.discount = discount;
        this.toPayment = toPayment;
    }

    public int getDiscount() {
        return discount;
    }

    public int getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }

    public int getToPayment() {
        return toPayment;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setToPayment(int toPayment) {
        this.toPayment = toPayment;
    }
}
