package ir.ralronix.snaagrin.UI.employment_ads.models;

/**
 * One region entry of a spinner: a city (or province) id, the province it belongs to and the name
 * shown. Built by hand from the "cities" answer.
 */
public class OrigionStateObject {
    private int id;
    private int province_id;
    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
