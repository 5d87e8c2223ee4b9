/*
 * Carries the city id and app version id for the home-page poster request, with Gson key names set
 * by the annotations; both are boxed Integers and stay null until their setters are called.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_home.model;

import com.google.gson.annotations.SerializedName;

public class PostersRequest {
    @SerializedName("city_id")
    private Integer city_id;

    @SerializedName("version_id")
    private Integer version_id;

    public Integer getCity_id() {
        return city_id;
    }

    public Integer getVersion_id() {
        return version_id;
    }

    public void setCity_id(Integer city_id) {
        this.city_id = city_id;
    }

    public void setVersion_id(Integer version_id) {
        this.version_id = version_id;
    }
}
