package ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.model;

import com.google.gson.annotations.SerializedName;

/**
 * One location in a short list of a place's profile (special offers, similar places): its id, name
 * and logo path.
 */
public class SingleLocationModel {

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    /**
     * A path on the image host, starting with "/".
     */
    @SerializedName("logo")
    private String logo;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
