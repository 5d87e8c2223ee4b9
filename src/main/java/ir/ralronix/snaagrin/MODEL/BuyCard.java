/*
 * Mutable data holder for one purchase record, with text fields for code, date, nazar, title, name
 * and phone and three integer price values. The default constructor leaves every string null and
 * each price at 0.
 */
package ir.ralronix.snaagrin.MODEL;

public class BuyCard {

    private String code;
    private String date;
    private String nazar;
    private String title;
    private String name;
    private String phone;
    /**
     * Unlike the private strings, these three prices have package access, so classes in this
     * package can read them directly as well as through the getters. No code here ties their
     * values to each other.
     */
    int price_kol;
    int price_jayeze;
    int price_cash;

    public String getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public String getNazar() {
        return nazar;
    }

    public String getPhone() {
        return phone;
    }

    public int getPrice_cash() {
        return price_cash;
    }

    public int getPrice_jayeze() {
        return price_jayeze;
    }

    public int getPrice_kol() {
        return price_kol;
    }

    public String getTitle() {
        return title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNazar(String nazar) {
        this.nazar = nazar;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrice_cash(int price_cash) {
        this.price_cash = price_cash;
    }

    public void setPrice_jayeze(int price_jayeze) {
        this.price_jayeze = price_jayeze;
    }

    public void setPrice_kol(int price_kol) {
        this.price_kol = price_kol;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
