/*
 * Maps the place-category list onto Category objects with a boxed id and a name. Missing keys
 * leave them null, and the list keeps the order it arrives in.
 */
package ir.ralronix.snaagrin.data.ApiModels.snaagrin.categories;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of locations/categories: the place categories in the server's order.
 */
public class CategoriesResponse {

    @SerializedName("categories")
    private ArrayList<Category> categories;

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public class Category {

        /**
         * Boxed, so a category without an id gives null, not 0.
         */
        @SerializedName("id")
        private Integer id;

        @SerializedName("name")
        private String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

    }
}
