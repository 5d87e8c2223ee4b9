/*
 * Gson mapping for a paged response of employment ads. The JSON nests several levels: the root
 * holds a status and employAds, which wraps an original object plus exception and headers.
 * Original carries its own status, a message and the page object EmployAds_, whose data list holds
 * Datum entries, each with Image entries. An ad title is therefore reached through
 * getEmployAds().getOriginal().getEmployAds().getData().get(i).getTitle(), and a missing level at
 * any step is null, so each step needs a null check.
 */
package ir.ralronix.snaagrin.UI.employment_ads.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyAdsModel {

    /**
     * The root status and Original.status come from different JSON levels; this class neither
     * compares nor copies them.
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
     * Middle layer of the envelope. The page of ads lies under original, not here, and exception
     * and headers are kept only as parsed.
     */
    public class EmployAds {

        @Expose
        @SerializedName("original")
        private Original original;
        /**
         * Typed as Object, so Gson fills it with whatever JSON shape arrives: null, a String, a
         * Double, a List or a map.
         */
        @Expose
        @SerializedName("exception")
        private Object exception;
        @Expose
        @SerializedName("headers")
        private Headers headers;

        public Original getOriginal() {
            return original;
        }

        public Object getException() {
            return exception;
        }

        public Headers getHeaders() {
            return headers;
        }

        public void setOriginal(Original original) {
            this.original = original;
        }

        public void setException(Object exception) {
            this.exception = exception;
        }

        public void setHeaders(Headers headers) {
            this.headers = headers;
        }

    }

    /**
     * One page of results. A key missing from the JSON leaves its field null, so boxed Integers
     * such as total or lastPage must be null-checked before unboxing.
     */
    public class EmployAds_ {

        @Expose
        @SerializedName("total")
        private Integer total;
        /**
         * Declared as String while its neighbours are Integer. Gson reads a JSON number here as
         * text, e.g. 15 becomes "15", so parse it before any arithmetic.
         */
        @Expose
        @SerializedName("per_page")
        private String perPage;
        @Expose
        @SerializedName("current_page")
        private Integer currentPage;
        @Expose
        @SerializedName("last_page")
        private Integer lastPage;
        /**
         * The next and prev URLs are Object-typed: a JSON null leaves them null and a JSON string
         * arrives as a String.
         */
        @Expose
        @SerializedName("next_page_url")
        private Object nextPageUrl;
        @Expose
        @SerializedName("prev_page_url")
        private Object prevPageUrl;
        @Expose
        @SerializedName("from")
        private Integer from;
        @Expose
        @SerializedName("to")
        private Integer to;
        /**
         * Stays null, not an empty list, when the data key is absent, so iterate only after a null
         * check.
         */
        @Expose
        @SerializedName("data")
        private List<Datum> data = null;
        @Expose
        @SerializedName("path")
        private String path;

        public Integer getTotal() {
            return total;
        }

        public String getPerPage() {
            return perPage;
        }

        public Integer getCurrentPage() {
            return currentPage;
        }

        public Integer getLastPage() {
            return lastPage;
        }

        public Object getNextPageUrl() {
            return nextPageUrl;
        }

        public Object getPrevPageUrl() {
            return prevPageUrl;
        }

        public Integer getFrom() {
            return from;
        }

        public Integer getTo() {
            return to;
        }

        public List<Datum> getData() {
            return data;
        }

        public String getPath() {
            return path;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public void setPerPage(String perPage) {
            this.perPage = perPage;
        }

        public void setCurrentPage(Integer currentPage) {
            this.currentPage = currentPage;
        }

        public void setLastPage(Integer lastPage) {
            this.lastPage = lastPage;
        }

        public void setNextPageUrl(Object nextPageUrl) {
            this.nextPageUrl = nextPageUrl;
        }

        public void setPrevPageUrl(Object prevPageUrl) {
            this.prevPageUrl = prevPageUrl;
        }

        public void setFrom(Integer from) {
            this.from = from;
        }

        public void setTo(Integer to) {
            this.to = to;
        }

        public void setData(List<Datum> data) {
            this.data = data;
        }

        public void setPath(String path) {
            this.path = path;
        }

    }

    /**
     * Declares no fields, so Gson parses the headers object but keeps none of its keys; getHeaders
     * only shows whether a non-null headers object was present.
     */
    public class Headers {


    }

    /**
     * One ad in a page. Fields whose JSON type may vary are Object, and a numeric value there
     * arrives from Gson as a Double, e.g. a cat_id of 3 reads back as 3.0, so check with
     * instanceof before casting.
     */
    public class Datum {

        @Expose
        @SerializedName("id")
        private Integer id;
        @Expose
        @SerializedName("cat_id")
        private Object catId;
        @Expose
        @SerializedName("user_id")
        private Integer userId;
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("description")
        private Object description;
        @Expose
        @SerializedName("position")
        private Integer position;
        @Expose
        @SerializedName("time")
        private Object time;
        @Expose
        @SerializedName("salary")
        private Object salary;
        @Expose
        @SerializedName("address")
        private Object address;
        @Expose
        @SerializedName("phone")
        private String phone;
        /**
         * result, deleted_at and the other Object fields accept any JSON shape without failing the
         * parse, unlike the String-typed title and phone.
         */
        @Expose
        @SerializedName("result")
        private Object result;
        /**
         * The ad status is a String here, unlike the Integer response status fields.
         */
        @Expose
        @SerializedName("status")
        private String status;
        @Expose
        @SerializedName("deleted_at")
        private Object deletedAt;
        @Expose
        @SerializedName("created_at")
        private String createdAt;
        @Expose
        @SerializedName("updated_at")
        private String updatedAt;
        /**
         * Null when the key is absent; each Image holds an id and a path string.
         */
        @Expose
        @SerializedName("images")
        private List<Image> images = null;

        public Integer getId() {
            return id;
        }

        public Object getCatId() {
            return catId;
        }

        public Integer getUserId() {
            return userId;
        }

        public String getTitle() {
            return title;
        }

        public Object getDescription() {
            return description;
        }

        public Integer getPosition() {
            return position;
        }

        public Object getTime() {
            return time;
        }

        public Object getSalary() {
            return salary;
        }

        public Object getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public Object getResult() {
            return result;
        }

        public String getStatus() {
            return status;
        }

        public Object getDeletedAt() {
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

        public void setCatId(Object catId) {
            this.catId = catId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public void setPosition(Integer position) {
            this.position = position;
        }

        public void setTime(Object time) {
            this.time = time;
        }

        public void setSalary(Object salary) {
            this.salary = salary;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setResult(Object result) {
            this.result = result;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setDeletedAt(Object deletedAt) {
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

    }

    /**
     * Inner payload of the envelope: its status and message sit beside the page held in employAds.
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
     * Id and path of one image attached to a Datum.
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
