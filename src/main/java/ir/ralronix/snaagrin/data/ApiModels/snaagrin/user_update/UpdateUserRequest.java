/*
 * Holds the profile fields the user edits before they are sent. The setters fill it and the
 * getters read the text fields back. Each field's key on the wire is the string in its
 * @SerializedName, not the Java name.
 */
package ir.ralronix.snaagrin.data.ApiModels.snaagrin.user_update;

import com.google.gson.annotations.SerializedName;

/**
 * The user's own profile fields, sent as multipart parameters to user/update.
 */
public class UpdateUserRequest {

    /**
     * Has a setter but no getter, as does gender; only the five text fields can be read back.
     */
    @SerializedName("user_id")
    private Integer user_id;

    @SerializedName("name")
    private String name;

    @SerializedName("address")
    private String address;

    @SerializedName("education")
    private String education;

    @SerializedName("job")
    private String job;

    /**
     * Kept as a plain string; no date format is checked or enforced here.
     */
    @SerializedName("birthday")
    private String birthday;

    /**
     * 0 for men, 1 for women.
     */
    @SerializedName("gender")
    private Integer gender;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getEducation() {
        return education;
    }

    public String getJob() {
        return job;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }
}
