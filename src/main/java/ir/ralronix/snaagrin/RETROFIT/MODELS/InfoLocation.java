/*
 * Maps a Gson response that describes one place: a numeric code and a single Data object, not a
 * list, holding the place's category, owner, registrant, payment and package details, coordinates,
 * visits and an Image list. Data and Image are non-static inner classes, so Java code that builds
 * them needs an enclosing InfoLocation instance. Every field has @Expose, so a Gson instance that
 * filters on that annotation reads and writes the same set as one that does not. Boxed fields stay
 * null when a key is missing, while the two primitive coordinates fall back to 0.0.
 */
package ir.ralronix.snaagrin.RETROFIT.MODELS;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InfoLocation {

    @SerializedName("code")
    @Expose
    private Integer code;
    /**
     * Null when the response has no data key; every accessor chain starting at getData() must
     * check it first.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Integer getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {

        @SerializedName("address")
        @Expose
        private String address;
        /**
         * The text label and its numeric id arrive as separate keys and are not derived from each
         * other here; subcat and subcat_id follow the same pattern.
         */
        @SerializedName("cat")
        @Expose
        private String cat;
        @SerializedName("cat_id")
        @Expose
        private Integer catId;
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        /**
         * date_of_allow, created_at and updated_at stay raw strings; no date parsing happens in
         * this class, so any format checks fall to callers.
         */
        @SerializedName("date_of_allow")
        @Expose
        private String dateOfAllow;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("extra_desc")
        @Expose
        private String extraDesc;
        /**
         * Flag fields do not share a type: has_ads and has_profile are Integer, but has_discount
         * and has_payment are String, so a check written as an int comparison for one pair needs
         * parsing for the other.
         */
        @SerializedName("has_ads")
        @Expose
        private Integer hasAds;
        @SerializedName("has_discount")
        @Expose
        private String hasDiscount;
        @SerializedName("has_payment")
        @Expose
        private String hasPayment;
        @SerializedName("has_profile")
        @Expose
        private Integer hasProfile;
        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * Initialized to null and left null when the key is absent, so a place without images may
         * show up either as null or as an empty list.
         */
        @SerializedName("images")
        @Expose
        private List<Image> images = null;
        /**
         * Primitive double, unlike the boxed fields: a missing or null coordinate leaves 0.0 and
         * cannot be told apart from a real zero.
         */
        @SerializedName("lng")
        @Expose
        private double lng;
        @SerializedName("lnt")
        @Expose
        private double lnt;
        @SerializedName("logo")
        @Expose
        private String logo;
        @SerializedName("mobile")
        @Expose
        private String mobile;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("owner")
        @Expose
        private String owner;
        /**
         * ownerId, profileId and paymentId are String, while registrantId is Integer, so id
         * comparisons must convert the String ones.
         */
        @SerializedName("owner_id")
        @Expose
        private String ownerId;
        /**
         * Named _package because package is a reserved Java word; the SerializedName keeps the
         * JSON key as package. Here package and package_type are two separate fields, whereas
         * Locations.Datum maps package_type into its own _package.
         */
        @SerializedName("package")
        @Expose
        private String _package;
        @SerializedName("package_type")
        @Expose
        private String packageType;
        @SerializedName("payment_id")
        @Expose
        private String paymentId;
        @SerializedName("payment_type")
        @Expose
        private String paymentType;
        @SerializedName("phone")
        @Expose
        private String phone;
        /**
         * Boxed Double, so unlike lng and lnt it can be null; assigning getPoints() to a double
         * throws NullPointerException in that case.
         */
        @SerializedName("points")
        @Expose
        private Double points;
        /**
         * position and visits are Integer and may be null when absent.
         */
        @SerializedName("position")
        @Expose
        private Integer position;
        @SerializedName("profile_id")
        @Expose
        private String profileId;
        @SerializedName("registrant")
        @Expose
        private String registrant;
        @SerializedName("registrant_id")
        @Expose
        private Integer registrantId;
        /**
         * registrant_type and status are plain strings; no set of allowed values is enforced here.
         */
        @SerializedName("registrant_type")
        @Expose
        private String registrantType;
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("subcat")
        @Expose
        private String subcat;
        @SerializedName("subcat_id")
        @Expose
        private Integer subcatId;
        @SerializedName("text")
        @Expose
        private String text;
        @SerializedName("updated_at")
        @Expose
        private String updatedAt;
        @SerializedName("visits")
        @Expose
        private Integer visits;

        public String getAddress() {
            return address;
        }

        public String getCat() {
            return cat;
        }

        public Integer getCatId() {
            return catId;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getDateOfAllow() {
            return dateOfAllow;
        }

        public String getDescription() {
            return description;
        }

        public String getExtraDesc() {
            return extraDesc;
        }

        public Integer getHasAds() {
            return hasAds;
        }

        public String getHasDiscount() {
            return hasDiscount;
        }

        public String getHasPayment() {
            return hasPayment;
        }

        public Integer getHasProfile() {
            return hasProfile;
        }

        public Integer getId() {
            return id;
        }

        /**
         * May return null, so callers looping over the images must guard against it.
         */
        public List<Image> getImages() {
            return images;
        }

        public double getLng() {
            return lng;
        }

        public double getLnt() {
            return lnt;
        }

        public String getLogo() {
            return logo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getOwner() {
            return owner;
        }

        public String getOwnerId() {
            return ownerId;
        }

        /**
         * Reads the JSON package key, not package_type; use getPackageType() for that one.
         */
        public String getPackage() {
            return _package;
        }

        public String getPackageType() {
            return packageType;
        }

        public String getPaymentId() {
            return paymentId;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public String getPhone() {
            return phone;
        }

        public Double getPoints() {
            return points;
        }

        public Integer getPosition() {
            return position;
        }

        public String getProfileId() {
            return profileId;
        }

        public String getRegistrant() {
            return registrant;
        }

        public Integer getRegistrantId() {
            return registrantId;
        }

        public String getRegistrantType() {
            return registrantType;
        }

        public String getStatus() {
            return status;
        }

        public String getSubcat() {
            return subcat;
        }

        public Integer getSubcatId() {
            return subcatId;
        }

        public String getText() {
            return text;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        /**
         * Returns the boxed value; adding to it or comparing it with < unboxes it and throws
         * NullPointerException if it is null.
         */
        public Integer getVisits() {
            return visits;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCat(String cat) {
            this.cat = cat;
        }

        public void setCatId(Integer catId) {
            this.catId = catId;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setDateOfAllow(String dateOfAllow) {
            this.dateOfAllow = dateOfAllow;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setExtraDesc(String extraDesc) {
            this.extraDesc = extraDesc;
        }

        public void setHasAds(Integer hasAds) {
            this.hasAds = hasAds;
        }

        public void setHasDiscount(String hasDiscount) {
            this.hasDiscount = hasDiscount;
        }

        public void setHasPayment(String hasPayment) {
            this.hasPayment = hasPayment;
        }

        public void setHasProfile(Integer hasProfile) {
            this.hasProfile = hasProfile;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setImages(List<Image> images) {
            this.images = images;
        }

        /**
         * setLng and setLnt take a primitive double, so null cannot be passed, while setPoints
         * takes a Double and accepts null.
         */
        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setLnt(double lnt) {
            this.lnt = lnt;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public void setOwnerId(String ownerId) {
            this.ownerId = ownerId;
        }

        public void setPackage(String _package) {
            this._package = _package;
        }

        public void setPackageType(String packageType) {
            this.packageType = packageType;
        }

        public void setPaymentId(String paymentId) {
            this.paymentId = paymentId;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPoints(Double points) {
            this.points = points;
        }

        public void setPosition(Integer position) {
            this.position = position;
        }

        public void setProfileId(String profileId) {
            this.profileId = profileId;
        }

        public void setRegistrant(String registrant) {
            this.registrant = registrant;
        }

        public void setRegistrantId(Integer registrantId) {
            this.registrantId = registrantId;
        }

        public void setRegistrantType(String registrantType) {
            this.registrantType = registrantType;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSubcat(String subcat) {
            this.subcat = subcat;
        }

        public void setSubcatId(Integer subcatId) {
            this.subcatId = subcatId;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setVisits(Integer visits) {
            this.visits = visits;
        }

    }

    /**
     * Non-static inner class of InfoLocation, not of Data, even though Data holds the List of
     * Image; each entry pairs an Integer id with a path string.
     */
    public class Image {

        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * Null when the key is absent or null.
         */
        @SerializedName("path")
        @Expose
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
