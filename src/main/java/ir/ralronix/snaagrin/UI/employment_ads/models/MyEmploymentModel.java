/*
 * Gson mapping for a response that lists ads as MyEmploymentModel.Datum entries, the item type
 * that EmploymentProfileInterface delivers. The root employAds is an EmployAds whose data list and
 * next_page_url sit directly under it, so an entry is reached as getEmployAds().getData().get(i).
 * Original and EmployAds_ map a deeper wrapper with status, message, current_page and path;
 * Original points to EmployAds_, but the root field does not point to Original. Unlike
 * MyAdsModel.Datum, most ad fields here are typed String or Integer, and each entry also carries
 * city, category, owner, views, resume and work-experience data.
 */
package ir.ralronix.snaagrin.UI.employment_ads.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyEmploymentModel {

    /**
     * Only this field and status are read from the root object; the ad list lies one level down in
     * EmployAds.data.
     */
    @Expose
    @SerializedName("employAds")
    private EmployAds employAds;
    @Expose
    @SerializedName("status")
    private Integer status;

    public EmployAds getEmployAds() {
        return employAds;
    }

    public Integer getStatus() {
        return status;
    }

    public void setEmployAds(EmployAds employAds) {
        this.employAds = employAds;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Page object with current_page, data and path. It is reached through Original.getEmployAds,
     * not from the root.
     */
    public class EmployAds_ {

        @Expose
        @SerializedName("current_page")
        private Integer currentPage;
        /**
         * Null, not empty, when the data key is absent.
         */
        @Expose
        @SerializedName("data")
        private List<Datum> data = null;
        @Expose
        @SerializedName("next_page_url")
        private Object nextPageUrl;
        @Expose
        @SerializedName("path")
        private String path;

        public Integer getCurrentPage() {
            return currentPage;
        }

        public List<Datum> getData() {
            return data;
        }

        public void setData(List<Datum> data) {
            this.data = data;
        }

        public Object getNextPageUrl() {
            return nextPageUrl;
        }

        public String getPath() {
            return path;
        }

        public void setCurrentPage(Integer currentPage) {
            this.currentPage = currentPage;
        }

        public void setNextPageUrl(Object nextPageUrl) {
            this.nextPageUrl = nextPageUrl;
        }

        public void setPath(String path) {
            this.path = path;
        }

    }

    public class Headers {
    }

    /**
     * The layer the root field points to. It holds the entries and next_page_url itself and has no
     * current_page, so no page number is available on this path.
     */
    public class EmployAds {

        /**
         * Object-typed, so Gson fills it with whatever JSON shape arrives, including null.
         */
        @Expose
        @SerializedName("exception")
        private Object exception;
        @Expose
        @SerializedName("headers")
        private Headers headers;
        @Expose
        @SerializedName("data")
        private List<Datum> data = null;
        /**
         * A JSON null leaves this null and a URL arrives as a String, so compare with null before
         * calling toString.
         */
        @Expose
        @SerializedName("next_page_url")
        private Object nextPageUrl;

        public List<Datum> getData() {
            return data;
        }

        public void setData(List<Datum> data) {
            this.data = data;
        }

        public Object getException() {
            return exception;
        }

        public void setException(Object exception) {
            this.exception = exception;
        }

        public Headers getHeaders() {
            return headers;
        }

        public void setHeaders(Headers headers) {
            this.headers = headers;
        }

        public Object getNextPageUrl() {
            return nextPageUrl;
        }

        public void setNextPageUrl(Object nextPageUrl) {
            this.nextPageUrl = nextPageUrl;
        }

    }

    /**
     * One ad entry. Its fields are typed String or Integer, so Gson fails the whole response with
     * JsonSyntaxException if, for example, the server sends an object where description expects a
     * string, or "abc" where position expects a number. A JSON number in a String field is
     * accepted as text, e.g. 5 becomes "5".
     */
    public class Datum {

        @Expose
        @SerializedName("id")
        private Integer id;
        @Expose
        @SerializedName("cat_id")
        private Integer catId;
        @Expose
        @SerializedName("user_id")
        private Integer userId;
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("description")
        private String description;
        @Expose
        @SerializedName("position")
        private Integer position;
        @Expose
        @SerializedName("time")
        private String time;
        @Expose
        @SerializedName("salary")
        private String salary;
        @Expose
        @SerializedName("address")
        private String address;
        @Expose
        @SerializedName("phone")
        private String phone;
        @Expose
        @SerializedName("result")
        private String result;
        @Expose
        @SerializedName("status")
        private String status;
        @Expose
        @SerializedName("deleted_at")
        private String deletedAt;
        @Expose
        @SerializedName("created_at")
        private String createdAt;
        @Expose
        @SerializedName("updated_at")
        private String updatedAt;
        /**
         * EmploymentModel keeps city_id as a String, so copying this value there with
         * String.valueOf turns a null into the text "null".
         */
        @Expose
        @SerializedName("city_id")
        private Integer city_id;
        @Expose
        @SerializedName("city_name")
        private String city_name;
        /**
         * Has no Expose annotation, unlike its neighbours: a Gson built with
         * excludeFieldsWithoutExposeAnnotation leaves category null, while a default Gson fills
         * it.
         */
        @SerializedName("category")
        private Category category;

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public Category getCategory() {
            return category;
        }

        public void setCategory(Category category) {
            this.category = category;
        }

        public Integer getCity_id() {
            return city_id;
        }

        public void setCity_id(Integer city_id) {
            this.city_id = city_id;
        }

        /**
         * Fields such as images, createdAtJalali and work_experience are declared between
         * accessors; Gson matches fields by key, so where they are declared has no effect on
         * parsing.
         */
        @Expose
        @SerializedName("images")
        private List<Image> images = null;

        public String getCreatedAtJalali() {
            return createdAtJalali;
        }

        public void setCreatedAtJalali(String createdAtJalali) {
            this.createdAtJalali = createdAtJalali;
        }

        /**
         * Read as a ready-made string from created_at_jalali; this class does no conversion from
         * createdAt.
         */
        @Expose
        @SerializedName("created_at_jalali")
        private String createdAtJalali;
        @Expose
        @SerializedName("type")
        private String type;
        /**
         * Integer here, but a String in EmploymentModel.views, so copying it there needs a
         * conversion.
         */
        @Expose
        @SerializedName("views")
        private Integer views;
        /**
         * Object-typed, unlike views, so a count arrives as a Double, e.g. 12 reads as 12.0.
         */
        @Expose
        @SerializedName("last_week_views")
        private Object lastWeekViews;
        @Expose
        @SerializedName("resume")
        private String resume;
        /**
         * Has no default here and is null when the key is absent, whereas
         * EmploymentModel.employment_type starts as "default".
         */
        @Expose
        @SerializedName("employment_type")
        private String employment_type;
        /**
         * Has no Expose annotation, so the same Gson setting that decides whether category is
         * filled also decides owner.
         */
        @SerializedName("owner")
        private Owner owner;

        public Owner getOwner() {
            return owner;
        }

        public void setOwner(Owner owner) {
            this.owner = owner;
        }

        public Integer getWork_experience() {
            return work_experience;
        }

        public void setWork_experience(Integer work_experience) {
            this.work_experience = work_experience;
        }

        /**
         * Boxed Integer that is null when absent, matching EmploymentModel.work_experience.
         */
        @Expose
        @SerializedName("work_experience")
        private Integer work_experience;

        public String getEmployment_type() {
            return employment_type;
        }

        public void setEmployment_type(String employment_type) {
            this.employment_type = employment_type;
        }

        public String getResume() {
            return resume;
        }

        public void setResume(String resume) {
            this.resume = resume;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Integer getViews() {
            return views;
        }

        public void setViews(Integer views) {
            this.views = views;
        }

        public Object getLastWeekViews() {
            return lastWeekViews;
        }

        public void setLastWeekViews(Object lastWeekViews) {
            this.lastWeekViews = lastWeekViews;
        }

        public Integer getId() {
            return id;
        }

        public Integer getCatId() {
            return catId;
        }


        public Integer getUserId() {
            return userId;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public Integer getPosition() {
            return position;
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

        public String getPhone() {
            return phone;
        }

        public String getResult() {
            return result;
        }

        public String getStatus() {
            return status;
        }

        public String getDeletedAt() {
            return deletedAt;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public List<Image> getImages() {
            return images;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setCatId(Integer catId) {
            this.catId = catId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setPosition(Integer position) {
            this.position = position;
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

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setDeletedAt(String deletedAt) {
            this.deletedAt = deletedAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setImages(List<Image> images) {
            this.images = images;
        }

        /**
         * Only the name key is mapped; Gson ignores any other keys in the category object.
         */
        public class Category {
            @SerializedName("name")
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
        /**
         * Maps name and age. Age is a boxed Integer and null when absent, like
         * EmploymentModel.owner_age.
         */
        public class Owner {
            @SerializedName("name")
            private String name;
            @SerializedName("age")
            private Integer age;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Integer getAge() {
                return age;
            }

            public void setAge(Integer age) {
                this.age = age;
            }
        }

    }

    /**
     * Wrapper with status and message around this file's EmployAds_; it uses the same keys as
     * MyAdsModel.Original.
     */
    public class Original {

        @Expose
        @SerializedName("employAds")
        private EmployAds_ employAds;
        @Expose
        @SerializedName("status")
        private Integer status;
        @Expose
        @SerializedName("message")
        private String message;

        public EmployAds_ getEmployAds() {
            return employAds;
        }

        public Integer getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public void setEmployAds(EmployAds_ employAds) {
            this.employAds = employAds;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setMessage(String message) {
            this.message = message;
        }

    }

    /**
     * Id and path of one image in Datum.images.
     */
    public class Image {

        @Expose
        @SerializedName("id")
        private Integer id;
        @Expose
        @SerializedName("path")
        private String path;

        public Integer getId() {
            return id;
        }

        public String getPath() {
            return path;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setPath(String path) {
            this.path = path;
        }

    }
}
