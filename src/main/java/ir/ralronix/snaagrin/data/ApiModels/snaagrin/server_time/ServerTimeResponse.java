/*
 * Maps the server-time JSON onto plain fields. Gson fills each field from the key in its
 * @SerializedName, so renaming a Java field is harmless, but changing an annotation string breaks
 * the mapping. A key missing from the answer leaves its field null, and that includes the whole
 * user object. The setters change only this in-memory copy and send nothing anywhere.
 */
package ir.ralronix.snaagrin.data.ApiModels.snaagrin.server_time;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of server_time?user_id=: the status (200 = the user was found) and the user as the
 * server holds it now, which ServiceGetUser copies into the preferences on each start.
 */
public class ServerTimeResponse {

    @SerializedName("status")
    private Integer status;

    /**
     * Null when the answer has no "user" key, so check it before calling any User getter.
     */
    @SerializedName("user")
    private User user;

    /** Null when "status" is absent; comparing it with an int then throws. */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public User getUser() {
        return user;
    }


    /**
     * gender is 0 for a man and 1 for a woman (as EnrollUserActivity sends it); gender and city_id
     * are null when the user has not given them.
     */
    public class User {

        @SerializedName("name")
        private String name;

        @SerializedName("mobile")
        private String mobile;

        @SerializedName("phone")
        private String phone;

        @SerializedName("address")
        private String address;

        @SerializedName("avatar")
        private String avatar;

        @SerializedName("birthday")
        private String birthday;

        @SerializedName("education")
        private String education;

        @SerializedName("job")
        private String job;

        /**
         * Boxed so that a missing gender stays null instead of becoming 0, which would read as a
         * man.
         */
        @SerializedName("gender")
        private Integer gender;

        @SerializedName("invent_code")
        private String invent_code;

        @SerializedName("used_invent_code")
        private String used_invent_code;

        /**
         * Has no setter. Reward points, like the mobile, avatar and both codes, are only read here
         * as the server sent them.
         */
        @SerializedName("reward_points")
        private Integer reward_points;

        /**
         * Boxed for the same reason as gender; unboxing a null city_id into an int throws a
         * NullPointerException.
         */
        @SerializedName("city_id")
        private Integer city_id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }


        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAvatar() {
            return avatar;
        }


        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public Integer getGender() {
            return gender;
        }

        public void setGender(Integer gender) {
            this.gender = gender;
        }

        public String getInvent_code() {
            return invent_code;
        }


        public String getUsed_invent_code() {
            return used_invent_code;
        }


        public Integer getReward_points() {
            return reward_points;
        }


        public Integer getCity_id() {
            return city_id;
        }

        public void setCity_id(Integer city_id) {
            this.city_id = city_id;
        }
    }
}
