/*
 * Plain data holder for a user's profile fields, API and socket tokens, device id and invite
 * codes, with no validation or derived values. Every field is public, so direct field access and
 * the getters and setters read and write the same values. The empty constructor leaves the strings
 * null and the two ints at 0 until they are filled in.
 */
package ir.ralronix.snaagrin.MODEL;

public class AppUser {
    public String name,gender,mobile,phone,job,avatar,address,birthday,education;
    /**
     * _id is read by get_Id and written by setId, while reward_point has a plain getter and
     * setter; both start at 0.
     */
    public int _id, reward_point;
    public String api_key,api_token,status,socket_token,device_id;

    /**
     * type and the two invite-code fields have accessors but no checks, so any string, null
     * included, is accepted.
     */
    public String type,invent_code,used_invent_code;

    public String getUsed_invent_code() {
        return used_invent_code;
    }

    public void setUsed_invent_code(String used_invent_code) {
        this.used_invent_code = used_invent_code;
    }

    public String getInvent_code() {
        return invent_code;
    }

    public void setInvent_code(String invent_code) {
        this.invent_code = invent_code;
    }


    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getSocket_token() {
        return socket_token;
    }

    public void setSocket_token(String socket_token) {
        this.socket_token = socket_token;
    }

    public String getApi_key() {
        return api_key;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public String getApi_token() {
        return api_token;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

    /**
     * The no-argument constructor sets nothing, so callers fill the object field by field.
     */
    public AppUser() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int get_Id() {
        return _id;
    }

    public void setId(int id) {
        this._id = id;
    }

    public int getReward_point() {
        return reward_point;
    }

    /**
     * Takes any int, including negative values; no bounds are applied.
     */
    public void setReward_point(int reward_point) {
        this.reward_point = reward_point;
    }
}
