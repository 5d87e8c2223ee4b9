/*
 * Maps a reply that carries one popup object plus a numeric status through Gson; the nested PopUp
 * is a plain holder whose fields follow the JSON keys one to one, with no logic or validation.
 */
package ir.ralronix.snaagrin.data.ApiModels.snaagrin.popup;

import com.google.gson.annotations.SerializedName;

public class PopUpResponse {

    /**
     * Null when the reply has no "popup" key or sends JSON null, so readers check it before use.
     */
    @SerializedName("popup")
    private PopUp popup;
    /**
     * Boxed Integer: null, not 0, when "status" is absent; unboxing it to int then throws
     * NullPointerException.
     */
    @SerializedName("status")
    private Integer status;

    public PopUp getPopup() {
        return popup;
    }

    public Integer getStatus() {
        return status;
    }

    public void setPopup(PopUp popup) {
        this.popup = popup;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Non-static inner class, so constructing it directly needs a PopUpResponse instance; every
     * numeric field is a boxed Integer that stays null when its key is missing.
     */
    public class PopUp {

        @SerializedName("activity_path")
        private String activity_path;
        @SerializedName("cat_id")
        private Integer cat_id;
        /**
         * created_at and expire_at are kept as the raw strings from the JSON; nothing here parses
         * or compares them.
         */
        @SerializedName("created_at")
        private String created_at;
        @SerializedName("expire_at")
        private String expire_at;
        /**
         * fullscreen_pic and pic come from two separate keys; both are plain strings and null when
         * absent.
         */
        @SerializedName("fullscreen_pic")
        private String fullscreen_pic;
        @SerializedName("id")
        private Integer id;
        @SerializedName("link_type")
        private String link_type;
        /**
         * Two separate keys, "location" and "location_id", are read into independent fields;
         * neither is derived from the other.
         */
        @SerializedName("location")
        private Integer location;
        @SerializedName("location_id")
        private Integer location_id;
        @SerializedName("message")
        private String message;
        @SerializedName("pic")
        private String pic;
        /**
         * Raw count from "show_after_seconds"; null when absent, so converting it to a delay needs
         * a null check first.
         */
        @SerializedName("show_after_seconds")
        private Integer show_after_seconds;
        @SerializedName("site")
        private String site;
        @SerializedName("subcat_id")
        private Integer subcat_id;

        /**
         * View counters as sent in the reply; nothing in this class changes them.
         */
        @SerializedName("unique_user_views")
        private Integer unique_user_views;
        @SerializedName("user_views_counts")
        private Integer user_views_counts;

        /**
         * Held as one string exactly as sent, not split into a list.
         */
        @SerializedName("versions")
        private String versions;

        public String getActivity_path() {
            return activity_path;
        }

        public Integer getCat_id() {
            return cat_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getExpire_at() {
            return expire_at;
        }

        public String getFullscreen_pic() {
            return fullscreen_pic;
        }

        public Integer getId() {
            return id;
        }

        public String getLink_type() {
            return link_type;
        }

        public Integer getLocation() {
            return location;
        }

        public Integer getLocation_id() {
            return location_id;
        }

        public String getMessage() {
            return message;
        }

        public String getPic() {
            return pic;
        }

        public Integer getShow_after_seconds() {
            return show_after_seconds;
        }

        public String getSite() {
            return site;
        }

        public Integer getSubcat_id() {
            return subcat_id;
        }

        public Integer getUnique_user_views() {
            return unique_user_views;
        }

        public Integer getUser_views_counts() {
            return user_views_counts;
        }

        public String getVersions() {
            return versions;
        }

        public void setActivity_path(String activity_path) {
            this.activity_path = activity_path;
        }

        public void setCat_id(Integer cat_id) {
            this.cat_id = cat_id;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setExpire_at(String expire_at) {
            this.expire_at = expire_at;
        }

        public void setFullscreen_pic(String fullscreen_pic) {
            this.fullscreen_pic = fullscreen_pic;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setLink_type(String link_type) {
            this.link_type = link_type;
        }

        public void setLocation(Integer location) {
            this.location = location;
        }

        public void setLocation_id(Integer location_id) {
            this.location_id = location_id;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setShow_after_seconds(Integer show_after_seconds) {
            this.show_after_seconds = show_after_seconds;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSubcat_id(Integer subcat_id) {
            this.subcat_id = subcat_id;
        }

        public void setUnique_user_views(Integer unique_user_views) {
            this.unique_user_views = unique_user_views;
        }

        public void setUser_views_counts(Integer user_views_counts) {
            this.user_views_counts = user_views_counts;
        }

        public void setVersions(String versions) {
            this.versions = versions;
        }

    }
}
