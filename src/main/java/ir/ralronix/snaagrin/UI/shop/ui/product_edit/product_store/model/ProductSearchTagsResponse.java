/*
 * Gson fills this model from a body whose "tags" array holds objects with an id and a name. Each
 * object becomes one Tags entry, and a missing key leaves its field null.
 */
package ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_store.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Tags whose names match a search.
 */
public class ProductSearchTagsResponse {
    @SerializedName("tags")
    private ArrayList<Tags> tags;

    /**
     * Null when the body carries no "tags" key, so callers must check before iterating.
     */
    public ArrayList<Tags> getTags() {
        return tags;
    }


    /**
     * Non-static inner class. Its setters let code build entries by hand as well as through Gson.
     */
    public class Tags {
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
