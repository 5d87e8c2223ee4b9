package ir.ralronix.snaagrin.UI.snaagrin.ui.contact_us.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of E.SNAAGRIN_CONTACT_US_STORE: the user's message to support with its subject and the
 * user's province and city (city_id 0 = no city chosen).
 */
public class ContactUsRequest {

    @SerializedName("user_id")
    private int user_id;

    @SerializedName("province_id")
    private int province_id;

    @SerializedName("city_id")
    private int city_id;

    @SerializedName("title")
    private String title;

    @SerializedName("text")
    private String text;

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }
}
