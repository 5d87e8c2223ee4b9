/*
 * Holds a category id and a numeric picture value for a subcategory request; both are Integer, so
 * either can be left null and, under Gson's default settings, omitted from the JSON.
 */
package ir.ralronix.snaagrin.data.ApiModels.mobile_job.subcategories;

import com.google.gson.annotations.SerializedName;

public class MobileJobSubCategoriesRequest {

    @SerializedName("picture")
    private Integer picture;

    @SerializedName("category_id")
    private Integer category_id;

    public Integer getCategory_id() {
        return category_id;
    }

    public Integer getPicture() {
        return picture;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public void setPicture(Integer picture) {
        this.picture = picture;
    }
}
