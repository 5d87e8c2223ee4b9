/*
 * Gson fills these classes from the place profile answer, matching each field by its
 * @SerializedName key. The outer object holds one Location and two lists that reuse
 * SingleLocationModel for their entries. Location is an inner non-static class, and Image is
 * nested inside it, so Gson builds each one within its enclosing object. is_wish is the only field
 * with a setter, so it is the only value the app changes after loading.
 */
package ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_show;

import com.google.gson.annotations.SerializedName;

import ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.model.SingleLocationModel;

import java.util.List;

/**
 * The answer of locations/show for a place's profile page: the place itself, the special offers
 * shown under it and places similar to it.
 */
public class LocationShow {

    @SerializedName("location")
    private Location location;

    /**
     * Gson leaves this list null when the key is missing, not empty, so callers must check it
     * before iterating. The same holds for similarLocations.
     */
    @SerializedName("special_offers")
    private List<SingleLocationModel> specialOffers;

    @SerializedName("similar_locations")
    private List<SingleLocationModel> similarLocations;

    public Location getLocation() {
        return location;
    }

    public List<SingleLocationModel> getSpecialOffers() {
        return specialOffers;
    }

    public List<SingleLocationModel> getSimilarLocations() {
        return similarLocations;
    }

    public class Location {

        @SerializedName("id")
        private Integer id;

        @SerializedName("name")
        private String name;

        @SerializedName("address")
        private String address;

        @SerializedName("phone")
        private String phone;

        @SerializedName("mobile")
        private String mobile;

        /**
         * A path on the image host, starting with "/".
         */
        @SerializedName("logo")
        private String logo;

        @SerializedName("text")
        private String text;

        @SerializedName("extra_desc")
        private String extra_desc;

        @SerializedName("subcategory_name")
        private String subcategory_name;

        /**
         * Boxed Double, so a missing or JSON null rating stays null. Unboxing it straight into a
         * double would throw a NullPointerException.
         */
        @SerializedName("points")
        private Double points;

        /**
         * Boxed like points, so it stays null when the answer leaves it out.
         */
        @SerializedName("visits")
        private Integer visits;

        /**
         * Null while nobody owns the place.
         */
        @SerializedName("owner_id")
        private Integer owner_id;

        /**
         * Whether the signed-in user keeps the place among the favourites.
         */
        @SerializedName("is_wish")
        private Boolean is_wish;

        /**
         * Null when the key is missing. Each Image carries its own id and path.
         */
        @SerializedName("images")
        private List<Image> images;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getMobile() {
            return mobile;
        }

        public String getLogo() {
            return logo;
        }

        public String getText() {
            return text;
        }

        public String getExtra_desc() {
            return extra_desc;
        }

        public String getSubcategory_name() {
            return subcategory_name;
        }

        public Double getPoints() {
            return points;
        }

        public Integer getVisits() {
            return visits;
        }

        public Integer getOwner_id() {
            return owner_id;
        }

        /**
         * False when the key is absent.
         */
        public boolean getIs_wish() {
            return is_wish != null && is_wish;
        }

        /**
         * Stores a non-null value, so getIs_wish returns this value from then on rather than the
         * false it gives for an absent key.
         */
        public void setIs_wish(boolean is_wish) {
            this.is_wish = is_wish;
        }

        public List<Image> getImages() {
            return images;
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
    }
}
