/*
 * Gson target for the consultant main screen: two independent lists, categories and sliders, each
 * parsed into its inner type and returned as is by its getter.
 */
package ir.ralronix.snaagrin.UI.medical_consultant.ui.main.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The consultant categories ("categories") and the main screen's slider pictures ("sliders").
 */
public class MedicalConsultantCategoriesResponse {

    @SerializedName("categories")
    private ArrayList<Category> categories;

    /**
     * The key is plural "sliders" here, unlike "slider" in the consultant list response; changing
     * it to match would leave this list null.
     */
    @SerializedName("sliders")
    private ArrayList<Slider> sliders;

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public ArrayList<Slider> getSliders() {
        return sliders;
    }

    public class Category {
        /**
         * Primitive int, so a category sent without "id" gets 0.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("picture")
        private String picture;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPicture() {
            return picture;
        }
    }

    public class Slider {
        @SerializedName("path")
        private String path;

        public String getPath() {
            return path;
        }
    }
}
