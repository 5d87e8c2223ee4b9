package ir.ralronix.snaagrin.data.ApiModels.mobile_job.subcategories;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The subcategories of one category under "sub_categories". Despite its name, getCategories()
 * returns these subcategories.
 */
public class MobileJobSubCategoriesResponse {

    @SerializedName("sub_categories")
    private ArrayList<SubCategory> categories;

    public ArrayList<SubCategory> getCategories() {
        return categories;
    }

    public class SubCategory {

        @SerializedName("id")
        private Integer id;

        @SerializedName("name")
        private String name;

        /**
         * A path on the image host, sent only when the request asks for pictures.
         */
        @SerializedName("picture")
        private String picture;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPicture() {
            return picture;
        }
    }
}
