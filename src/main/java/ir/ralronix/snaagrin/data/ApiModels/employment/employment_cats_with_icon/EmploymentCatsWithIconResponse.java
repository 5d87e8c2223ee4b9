/*
 * Holds the parsed reply for employment ad categories: a status code plus the employ_ad_cats
 * array, each entry carrying an id, a name and an icon string.
 */
package ir.ralronix.snaagrin.data.ApiModels.employment.employment_cats_with_icon;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EmploymentCatsWithIconResponse {
    public ArrayList<EmploymentCategory> getEmploymentCategories() {
        return employmentCategories;
    }

    public int getStatus() {
        return status;
    }

    @SerializedName("employ_ad_cats")
    private ArrayList<EmploymentCategory> employmentCategories;
    /**
     * Primitive int, so a reply without a status key leaves it at 0.
     */
    @SerializedName("status")
    private int status;

    public void setEmploymentCategories(ArrayList<EmploymentCategory> employmentCategories) {
        this.employmentCategories = employmentCategories;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * One category entry; id is a primitive int and reads 0 when its key is absent.
     */
    public class EmploymentCategory{
        private boolean isAllCats;
        @SerializedName("icon")
        private String icon;

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;

        public boolean isAllCats() {
            return isAllCats;
        }

        public void setAllCats(boolean allCats) {
            isAllCats = allCats;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
