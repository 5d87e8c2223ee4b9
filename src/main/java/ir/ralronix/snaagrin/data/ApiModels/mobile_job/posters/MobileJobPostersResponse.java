/*
 * Mirrors a JSON response of grouped posters. The top-level key posters_row holds a list of
 * groups, and each group carries its own id, title and type plus a list of posters under the key
 * posters. Each poster holds image addresses, link targets, app details, prices and counters. Gson
 * fills every field through its SerializedName key, and the classes only store and return values,
 * with no checks or derived state. A list missing from the response stays null rather than empty,
 * so callers that iterate postersClasses or posters must allow for null.
 */
package ir.ralronix.snaagrin.data.ApiModels.mobile_job.posters;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MobileJobPostersResponse {

    /**
     * The Java name differs from the JSON key posters_row; renaming the field is harmless, but
     * changing the annotation stops the list from being read.
     */
    @SerializedName("posters_row")
    private ArrayList<PosterClass> postersClasses;

    public ArrayList<PosterClass> getPostersClasses() {
        return postersClasses;
    }

    public void setPostersClasses(ArrayList<PosterClass> postersClasses) {
        this.postersClasses = postersClasses;
    }


    /**
     * A non-static inner class, so in Java terms each instance belongs to an enclosing
     * MobileJobPostersResponse; Poster is nested the same way one level deeper.
     */
    public class PosterClass {

        @SerializedName("id")
        private int id;

        @SerializedName("title")
        private String title;

        /**
         * type arrives as a free-form string; nothing here restricts or checks its values.
         */
        @SerializedName("type")
        private String type;

        @SerializedName("posters")
        private ArrayList<Poster> posters;

        public int getId() {
            return id;
        }

        public ArrayList<Poster> getPosters() {
            return posters;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPosters(ArrayList<Poster> posters) {
            this.posters = posters;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * One poster entry. Its int fields, such as id, link_id, type_id, views and clicks, read
         * as 0 when their key is absent, while the two cost fields are Integer and stay null.
         */
        public class Poster {

            @SerializedName("id")
            private int id;

            @SerializedName("title")
            private String title;

            @SerializedName("picture")
            private String picture;

            /**
             * The field name fullscreen_pic differs from the JSON key fullscreen_picture; the
             * getter and setter use the short name.
             */
            @SerializedName("fullscreen_picture")
            private String fullscreen_pic;

            @SerializedName("link")
            private String link;

            @SerializedName("link_id")
            private int link_id;

            @SerializedName("link_header")
            private String link_header;

            @SerializedName("app_url")
            private String app_url;

            @SerializedName("type_id")
            private int type_id;

            /**
             * views and clicks hold the counts as delivered in the response; no method here
             * increments them, so any local update has to go through setViews or setClicks.
             */
            @SerializedName("views")
            private int views;

            @SerializedName("clicks")
            private int clicks;

            /**
             * Kept as Integer so that an absent or null price can be told apart from a price of 0;
             * unboxing getCost_without_discount or getCost_with_discount into an int throws a
             * NullPointerException when the value is null.
             */
            @SerializedName("cost_without_discount")
            private Integer cost_without_discount;

            @SerializedName("cost_with_discount")
            private Integer cost_with_discount;

            /**
             * package_name, class_name and app_name are plain strings copied from the response;
             * nothing here validates them.
             */
            @SerializedName("package_name")
            private String package_name;

            @SerializedName("class_name")
            private String class_name;

            @SerializedName("app_name")
            private String app_name;
            @SerializedName("website")
            private String website;


            /**
             * Carries no SerializedName, so Gson matches it against a JSON key spelled exactly
             * isViewed; when that key is absent it stays false until setViewed is called.
             */
            private boolean isViewed;

            public String getApp_name() {
                return app_name;
            }

            public String getApp_url() {
                return app_url;
            }

            public String getClass_name() {
                return class_name;
            }

            public int getClicks() {
                return clicks;
            }

            /**
             * Returns null, not 0, when the response carried no discounted price.
             */
            public Integer getCost_with_discount() {
                return cost_with_discount;
            }

            public Integer getCost_without_discount() {
                return cost_without_discount;
            }

            /**
             * Returns the value parsed from the fullscreen_picture key.
             */
            public String getFullscreen_pic() {
                return fullscreen_pic;
            }

            public int getId() {
                return id;
            }

            public String getLink() {
                return link;
            }

            public String getLink_header() {
                return link_header;
            }

            public int getLink_id() {
                return link_id;
            }

            public String getPackage_name() {
                return package_name;
            }

            public String getPicture() {
                return picture;
            }

            public String getTitle() {
                return title;
            }

            public int getType_id() {
                return type_id;
            }

            public int getViews() {
                return views;
            }

            public void setApp_name(String app_name) {
                this.app_name = app_name;
            }

            public void setApp_url(String app_url) {
                this.app_url = app_url;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public void setClicks(int clicks) {
                this.clicks = clicks;
            }

            public void setCost_with_discount(Integer cost_with_discount) {
                this.cost_with_discount = cost_with_discount;
            }

            public void setCost_without_discount(Integer cost_without_discount) {
                this.cost_without_discount = cost_without_discount;
            }

            public void setFullscreen_pic(String fullscreen_pic) {
                this.fullscreen_pic = fullscreen_pic;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setLink_header(String link_header) {
                this.link_header = link_header;
            }

            public void setLink_id(int link_id) {
                this.link_id = link_id;
            }

            public void setPackage_name(String package_name) {
                this.package_name = package_name;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType_id(int type_id) {
                this.type_id = type_id;
            }

            public void setViews(int views) {
                this.views = views;
            }

            public String getWebsite() {
                return website;
            }

            /**
             * Returns the flag last set through setViewed or read from JSON, and false by default.
             */
            public boolean isViewed() {
                return isViewed;
            }

            public void setViewed(boolean viewed) {
                isViewed = viewed;
            }

            public void setWebsite(String website) {
                this.website = website;
            }
        }


    }
}
