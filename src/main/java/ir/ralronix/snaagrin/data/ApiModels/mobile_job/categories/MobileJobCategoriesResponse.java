package ir.ralronix.snaagrin.data.ApiModels.mobile_job.categories;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The mobile-job categories under "categories". The list is null when the key is missing.
 */
public class MobileJobCategoriesResponse {

    @SerializedName("categories")
    private ArrayList<Category> categories;

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public class Category {

        @SerializedName("id")
        private Integer id;

        @SerializedName("name")
        private String name;

        /**
         * A path on the image host, sent only when the request asks for icons.
         */
        @SerializedName("icon")
        private String icon;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
