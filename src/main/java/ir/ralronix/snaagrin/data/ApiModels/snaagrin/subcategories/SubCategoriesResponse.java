package ir.ralronix.snaagrin.data.ApiModels.snaagrin.subcategories;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of locations/sub_categories?parent_id=: the subcategories of one place category.
 */
public class SubCategoriesResponse {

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
         * Name of the category this subcategory belongs to.
         */
        @SerializedName("parent_name")
        private String parent_name;

        /**
         * Path of the wide picture shown on the subcategory's row.
         */
        @SerializedName("wide_pic")
        private String wide_pic;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getParent_name() {
            return parent_name;
        }

        public String getWide_pic() {
            return wide_pic;
        }

    }
}
