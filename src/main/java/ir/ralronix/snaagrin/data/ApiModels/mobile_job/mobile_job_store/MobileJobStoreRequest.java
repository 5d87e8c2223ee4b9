/*
 * Payload for creating a mobile job entry. It has the same fields as the edit request (name,
 * phone, title, resume, type, birthday, experts, city, subcategory, user) but no mobile_job_id.
 */
package ir.ralronix.snaagrin.data.ApiModels.mobile_job.mobile_job_store;

import com.google.gson.annotations.SerializedName;

public class MobileJobStoreRequest {
    @SerializedName("city_id")
    private Integer city_id;

    public String getBirthday() {
        return birthday;
    }

    public Integer getCity_id() {
        return city_id;
    }

    public String getExperts() {
        return experts;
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

    @SerializedName("experts")
    private String experts;

    /**
     * Unboxes subcategory_id, so reading it before either setter has stored a non-null value
     * throws NullPointerException.
     */
    public int getSubcategory_id() {
        return subcategory_id;
    }

    /**
     * Boxed here, unlike the edit request's primitive int, so an unset subcategory stays null
     * instead of 0.
     */
    @SerializedName("subcategory_id")
    private Integer subcategory_id;

    /**
     * Both subcategory setters store into the one Integer field. An int argument binds to this
     * overload and autoboxes, while the Integer overload below also accepts null.
     */
    public void setSubcategory_id(int subcategory_id) {
        this.subcategory_id = subcategory_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setSubcategory_id(Integer subcategory_id) {
        this.subcategory_id = subcategory_id;
    }

    @SerializedName("birthday")
    private String birthday;

    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("title")
    private String title;
    @SerializedName("resume")
    private String resume;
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

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Unboxes user_id the same way, so set it first with either setUser_id overload.
     */
    public int getUser_id() {
        return user_id;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    @SerializedName("user_id")
    private Integer user_id;


}
