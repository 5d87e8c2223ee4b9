/*
 * Request body for saving an edited ad. The caller fills it through the setters, and Gson writes
 * each set field under its SerializedName key. Some setter names differ from their keys:
 * setEmploymentAdId writes "employment_ad_id".
 */
package ir.ralronix.snaagrin.UI.employment_ads.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body of the ad update. All fields are boxed, so whatever is left unset stays null and Gson
 * leaves it out. images holds new pictures as "base64:extension" strings and deleted_image_ids
 * the ids of server pictures to remove.
 */
public class UpdateEmploymentRequest {

    /**
     * The only field that names which ad is changed; the others are values to store.
     */
    @SerializedName("employment_ad_id")
    private Integer employment_ad_id;

    @SerializedName("title")
    private String title;

    /**
     * Sent as "cat_id", while EditEmploymentResponse reads the ad's category from "category_id".
     */
    @SerializedName("cat_id")
    private Integer cat_id;

    @SerializedName("description")
    private String description;

    @SerializedName("time")
    private String time;

    @SerializedName("salary")
    private String salary;

    @SerializedName("address")
    private String address;

    @SerializedName("city_id")
    private Integer city_id;

    @SerializedName("type")
    private String type;

    @SerializedName("employment_type")
    private String employment_type;

    /**
     * Gson writes an empty list as [] but leaves the key out when the field is null.
     */
    @SerializedName("deleted_image_ids")
    private ArrayList<Integer> deleted_image_ids;

    @SerializedName("images")
    private ArrayList<String> images;

    @SerializedName("name")
    private String name;

    @SerializedName("birthday")
    private String birthday;

    @SerializedName("resume")
    private String resume;

    /**
     * An Integer here, while EditEmploymentResponse reads work_experience as text. The form's text
     * has to be parsed to a number before setWork_experience.
     */
    @SerializedName("work_experience")
    private Integer work_experience;

    @SerializedName("phone")
    private String phone;

    public void setEmploymentAdId(Integer employmentAdId) {
        this.employment_ad_id = employmentAdId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCat_id(Integer cat_id) {
        this.cat_id = cat_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity_id(Integer city_id) {
        this.city_id = city_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setEmployment_type(String employment_type) {
        this.employment_type = employment_type;
    }

    public void setDeleted_image_ids(ArrayList<Integer> deleted_image_ids) {
        this.deleted_image_ids = deleted_image_ids;
    }

    /**
     * Keeps the caller's list itself, so items added to it before the body is serialized are still
     * sent.
     */
    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public void setWork_experience(Integer work_experience) {
        this.work_experience = work_experience;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
