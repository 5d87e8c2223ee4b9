/*
 * Gson turns the reply's "categories" array into Category objects, each with only an id and a
 * display name. The list stays null when the reply has no "categories" key.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_create.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The categories directly under one parent (the top level when no parent is sent).
 */
public class ShopCategoriesResponse {
    @SerializedName("categories")
    private ArrayList<Category> categories;

    /**
     * Returns the parsed list itself, so changes a caller makes to it show in this response.
     */
    public ArrayList<Category> getCategories() {
        return categories;
    }


    public class Category {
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

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
