/*
 * Maps a poster listing through Gson: the root holds a list of groups under "posters", and each
 * group carries its own id, title, type and a nested list, also under "posters", of individual
 * posters. Each Poster mixes fields read from named JSON keys with four fields that carry no
 * @SerializedName. The only logic is the null-to-zero fallback in getViews and the pair of
 * setViews overloads; both nested types are non-static inner classes.
 */
package ir.ralronix.snaagrin.data.ApiModels.snaagrin.posters;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SnaAgrinPostersResponse {

    /**
     * Outer "posters" array of groups; null when the key is missing.
     */
    @SerializedName("posters")
    private ArrayList<PosterClass> postersClasses;

    public ArrayList<PosterClass> getPostersClasses() {
        return postersClasses;
    }

    public void setPostersClasses(ArrayList<PosterClass> postersClasses) {
        this.postersClasses = postersClasses;
    }

    public class PosterClass {

        /**
         * Primitive int, so a missing "id" leaves 0 rather than null.
         */
        @SerializedName("id")
        private int id;

        @SerializedName("title")
        private String title;

        @SerializedName("type")
        private String type;

        /**
         * The same key name "posters" is reused one level down for each group's items.
         */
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
         * Single poster item; its Integer fields (views and the two costs) can be null, while id
         * and link_id are primitive and default to 0.
         */
        public class Poster {

            @SerializedName("id")
            private int id;

            @SerializedName("title")
            private String title;

            @SerializedName("expire_at")
            private String expire_at;

            /**
             * Java field pic is read from "picture" and fullscreen_pic from "fullscreen_picture",
             * so these JSON keys differ from the field names.
             */
            @SerializedName("picture")
            private String pic;

            @SerializedName("views")
            private Integer views;

            @SerializedName("fullscreen_picture")
            private String fullscreen_pic;

            @SerializedName("website")
            private String website;

            @SerializedName("link")
            private String link;

            @SerializedName("app_name")
            private String app_name;

            @SerializedName("app_url")
            private String app_url;

            @SerializedName("link_header")
            private String link_header;

            @SerializedName("class_name")
            private String class_name;

            /**
             * Primitive int kept apart from the string link; a missing key leaves 0.
             */
            @SerializedName("link_id")
            private int link_id;


            /**
             * Costs as boxed Integers; null when the key is absent, so comparing or subtracting
             * them needs a null check first.
             */
            @SerializedName("cost_without_discount")
            private Integer cost_without_discount;


            @SerializedName("cost_with_discount")
            private Integer cost_with_discount;


            private String package_name;
            private boolean isTimerOn;
            private boolean isViewed;
            private String badge;

            public String getApp_name() {
                return app_name;
            }

            public String getApp_url() {
                return app_url;
            }

            public String getBadge() {
                return badge;
            }

            public String getClass_name() {
                return class_name;
            }

            public Integer getCost_with_discount() {
                return cost_with_discount;
            }

            public Integer getCost_without_discount() {
                return cost_without_discount;
            }

            public String getExpire_at() {
                return expire_at;
            }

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

            public String getPic() {
                return pic;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Returns 0 when views is null, for example when the "views" key was missing.
             */
            public int getViews() {
                return views == null ? 0 : views;
            }

            public String getWebsite() {
                return website;
            }

            /**
             * Getter for the field isTimerOn; its setter is setTimerOn, following the boolean
             * is-prefix pattern.
             */
            public boolean isTimerOn() {
                return isTimerOn;
            }

            public boolean isViewed() {
                return isViewed;
            }

            public void setApp_name(String app_name) {
                this.app_name = app_name;
            }

            public void setApp_url(String app_url) {
                this.app_url = app_url;
            }

            public void setBadge(String badge) {
                this.badge = badge;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public void setCost_with_discount(Integer cost_with_discount) {
                this.cost_with_discount = cost_with_discount;
            }

            public void setCost_without_discount(Integer cost_without_discount) {
                this.cost_without_discount = cost_without_discount;
            }

            public void setExpire_at(String expire_at) {
                this.expire_at = expire_at;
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

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setTimerOn(boolean timerOn) {
                isTimerOn = timerOn;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setViewed(boolean viewed) {
                isViewed = viewed;
            }

            /**
             * Primitive overload: the argument is boxed, so views cannot become null through this
             * method.
             */
            public void setViews(int views) {
                this.views = views;
            }

            /**
             * Boxed overload: passing null stores null, which getViews then reports as 0; a
             * literal such as setViews(5) binds to the int overload instead.
             */
            public void setViews(Integer views) {
                this.views = views;
            }

            public void setWebsite(String website) {
                this.website = website;
            }

        }
    }
}
