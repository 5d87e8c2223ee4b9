/*
 * Gson target for an ad loaded for editing. EmploymentAd carries the stored values of the form's
 * fields and the ad's pictures as Image entries. Categories lists the choices for the category
 * field. All three nested classes have only getters, and any key the answer leaves out stays null.
 */
package ir.ralronix.snaagrin.UI.employment_ads.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One of the user's ads as the edit form loads it ("employment_ad"), with the category list the
 * form offers ("categories").
 */
public class EditEmploymentResponse {

    /**
     * Null when the answer lacks "employment_ad", so check it before calling the nested getters.
     */
    @SerializedName("employment_ad")
    private EmploymentAd employmentAd;

    /**
     * Kept in the order of the JSON array; null if the key is missing.
     */
    @SerializedName("categories")
    private ArrayList<Categories> categories;

    public EmploymentAd getEmploymentAd() {
        return employmentAd;
    }

    public ArrayList<Categories> getCategories() {
        return categories;
    }

    public class EmploymentAd {
        @SerializedName("title")
        private String title;
        @SerializedName("phone")
        private String phone;
        /**
         * category_id and city_id are boxed, so a key the answer leaves out reads as null, not 0.
         */
        @SerializedName("category_id")
        private Integer category_id;
        @SerializedName("description")
        private String description;
        @SerializedName("time")
        private String time;
        @SerializedName("salary")
        private String salary;
        @SerializedName("address")
        private String address;
        @SerializedName("employment_type")
        private String employment_type;
        @SerializedName("city_id")
        private Integer city_id;
        @SerializedName("name")
        private String name;
        @SerializedName("birthday")
        private String birthday;
        /**
         * Read as text, since the form puts it straight into a text field.
         */
        @SerializedName("work_experience")
        private String work_experience;
        @SerializedName("resume")
        private String resume;
        /**
         * Each Image carries a path as the server stores it and an id. That id is the kind of
         * value UpdateEmploymentRequest.deleted_image_ids takes to remove a picture.
         */
        @SerializedName("images")
        private ArrayList<Image> images;

        public String getTitle() {
            return title;
        }

        public String getPhone() {
            return phone;
        }

        public Integer getCategory_id() {
            return category_id;
        }

        public String getDescription() {
            return description;
        }

        public String getTime() {
            return time;
        }

        public String getSalary() {
            return salary;
        }

        public String getAddress() {
            return address;
        }

        public String getEmployment_type() {
            return employment_type;
        }

        public Integer getCity_id() {
            return city_id;
        }

        public String getName() {
            return name;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getWork_experience() {
            return work_experience;
        }

        public String getResume() {
            return resume;
        }

        public ArrayList<Image> getImages() {
            return images;
        }
    }

    public class Image {
        @SerializedName("id")
        private Integer id;
        @SerializedName("path")
        private String path;

        public Integer getId() {
            return id;
        }

        public String getPath() {
            return path;
        }
    }

    public class Categories {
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
