/*
 * Payload for editing a mobile job entry. It carries the entry fields (name, phone, title, resume,
 * subcategory, city, birthday, experts, type) and adds mobile_job_id and user_id.
 */
package ir.ralronix.snaagrin.data.ApiModels.mobile_job.mobile_job_edit;

import com.google.gson.annotations.SerializedName;

public class MobileJobEditRequest {
    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("title")
    private String title;
    @SerializedName("resume")
    private String resume;
    /**
     * Primitive int, so it is always written to the JSON and reads 0 when never set.
     */
    @SerializedName("subcategory_id")
    private int subcategory_id;
    @SerializedName("city_id")
    private Integer city_id;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("user_id")
    private Integer user_id;
    @SerializedName("experts")
    private String experts;

    public String getBirthday() {
        return birthday;
    }

    public Integer getCity_id() {
        return city_id;
    }

    public String getExperts() {
        return experts;
    }

    /**
     * Unboxes the Integer field, so it throws NullPointerException until a job id has been set.
     */
    public int getMobile_job_id() {
        return mobile_job_id;
    }

    @SerializedName("mobile_job_id")
    private Integer mobile_job_id;

    @SerializedName("type")
    private String type;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getResume() {
        return resume;
    }

    public int getSubcategory_id() {
        return subcategory_id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Same unboxing as getMobile_job_id: user_id must be set before this is read.
     */
    public int getUser_id() {
        return user_id;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity_id(Integer city_id) {
        this.city_id = city_id;
    }

    public void setExperts(String experts) {
        this.experts = experts;
    }

    public void setMobile_job_id(int mobile_job_id) {
        this.mobile_job_id = mobile_job_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public void setSubcategory_id(int subcategory_id) {
        this.subcategory_id = subcategory_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The int and Integer overloads both store into the same boxed field. An int argument picks
     * this one and autoboxes, while only the Integer overload accepts null.
     */
    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    /**
     * Lets callers pass a possibly-null Integer, which the int overload cannot take.
     */
    public void setMobile_job_id(Integer mobile_job_id) {
        this.mobile_job_id = mobile_job_id;
    }

}
