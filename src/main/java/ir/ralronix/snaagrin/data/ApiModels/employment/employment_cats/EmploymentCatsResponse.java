package ir.ralronix.snaagrin.data.ApiModels.employment.employment_cats;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The employment categories, read from "employ_ad_cats". The selected and all-categories flags of
 * a category are set on the client; the answer does not carry them.
 */
public class EmploymentCatsResponse {
    @SerializedName("employ_ad_cats")
    private ArrayList<EmploymentCategory> employmentCategories;

    public ArrayList<EmploymentCategory> getEmploymentCategories() {
        return employmentCategories;
    }

    public class EmploymentCategory {
        private boolean isSelected;
        private boolean isAllCats;
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean isAllCats() {
            return isAllCats;
        }
    }
}
