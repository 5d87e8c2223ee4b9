package ir.ralronix.snaagrin.data.ApiModels.mobile_job.categories;

import com.google.gson.annotations.SerializedName;

/**
 * Query of the category list: icon 1 asks for each category's icon path, 0 leaves it out.
 */
public class MobileJobCategoriesRequest {

    @SerializedName("icon")
    private Integer icon;

    public void setIcon(Integer icon) {
        this.icon = icon;
    }
}
