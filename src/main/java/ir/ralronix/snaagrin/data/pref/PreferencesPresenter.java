/*
 * Declares paired getters and setters for the app's stored user and screen state: account identity
 * and tokens, profile fields, one-time guide flags, the city chosen for each section, per-section
 * exit dates and visit ids, and chat state. Each setter takes the same type its getter returns,
 * with one exception: hasUserSeenCompetitionGuide returns a boxed Boolean while its setter takes a
 * primitive boolean.
 */
package ir.ralronix.snaagrin.data.pref;

public interface PreferencesPresenter {


    /**
     * The API token has its own pair, separate from the API key and the socket token further down.
     */
    String getUserApiToken();
    void setUserApiToken(String userApiToken);

    /**
     * Gender, city id, reward points and the visit ids are boxed Integer, so an implementation can
     * return null for an unset value. The primitive int getters, such as getUserId, cannot do
     * that.
     */
    Integer getUserGender();
    void setUserGender(Integer gender);

    String getUserAddress();
    void setUserAddress(String address);

    String getUserJob();
    void setUserJob(String job);

    String getUserBirthDay();
    void setUserBirthDay(String birthDay);

    Integer getUserCityId();
    void setUserCityId(Integer cityId);

    String getUserEducation();
    void setUserEducation(String education);

    boolean getLoginPref();
    void setLoginPref(boolean loginPref);

    String getUserApiKey();
    void setUserApiKey(String userApiKey);

    int getUserId();
    void setUserId(int userId);

    String getUserName();
    void setUserName(String userName);

    String getUserAvatar();
    void setUserAvatar(String userAvatar);

    String getUserDeviceId();
    void setUserDeviceId(String deviceId);

    String getUserMobile();
    void setUserMobile(String mobile);

    String getUserPhone();
    void setUserPhone(String phone);

    String getUserInviteCode();
    void setUserInviteCode(String inviteCode);

    String getUserUsedInviteCode();
    void setUserUsedInviteCode(String usedInviteCode);

    Integer getUserRewardPoints();
    void setUserRewardPoints(Integer rewardPoints);

    /**
     * Each of these pairs stores one guide's flag. The setter parameter is named registered, but
     * it is simply the value stored for that guide.
     */
    boolean getGuidSharinooMenuLeftCitySelectPref();
    void setGuidSharinooMenuLeftCitySelectPref(boolean registered);

    boolean getGuidSharinooMenuLeftLocationCreatePref();
    void setGuidSharinooMenuLeftLocationCreatePref(boolean registered);

    boolean getGuidLocationNormalRequestProfilePref();
    void setGuidLocationNormalRequestProfilePref(boolean registered);

    boolean getGuidShopBottomMenuCategoryPref();
    void setGuidShopBottomMenuCategoryPref(boolean registered);

    boolean getGuidSharinooPosterServicePharmacyPref();
    void setGuidSharinooPosterServicePharmacyPref(boolean registered);

    boolean getGuidSharinooPosterServiceShopsPref();
    void setGuidSharinooPosterServiceShopsPref(boolean registered);

    boolean getGuidSharinooPosterServiceEmploymentAdsPref();
    void setGuidSharinooPosterServiceEmploymentAdsPref(boolean registered);

    boolean getGuidSharinooPosterServiceMobileJobPref();
    void setGuidSharinooPosterServiceMobileJobPref(boolean registered);

    String getUserSocketToken();
    void setUserSocketToken(String socketToken);

    /**
     * The Sharinoo city is kept as id, name, string latitude and longitude, and province id. The
     * interface does not keep them in step, so callers update them together.
     */
    int getSharinooCityId();
    void setSharinooCityId(int sharinooCityId);

    String getSharinooCityName();
    void setSharinooCityName(String sharinooCityName);

    String getSharinooCityLat();
    void setSharinooCityLat(String sharinooCityLat);

    String getSharinooCityLng();
    void setSharinooCityLng(String sharinooCityLng);

    int getSharinooCityProvinceId();
    void setSharinooCityProvinceId(int id);

    /**
     * Employment ads and mobile jobs each keep their own city id and name, independent of the
     * Sharinoo city.
     */
    int getEmploymentAdsCityId();
    void setEmploymentAdsCityId(int id);

    String getEmploymentAdsCityName();
    void setEmploymentAdsCityName(String name);

    int getMobileJobCityId();
    void setMobileJobCityId(int id);

    String getMobileJobCityName();
    void setMobileJobCityName(String name);

    int getServerStatus();
    void setServerStatus(int status);

    /**
     * Each section (Sharinoo, employment, mobile job) has its own exit date as a String and its
     * own visit id.
     */
    String getSharinooExitDate();
    void setSharinooExitDate(String sharinooExitDate);

    Integer getSharinooVisitId();
    void setSharinooVisitId(Integer sharinooVisitId);

    String getEmploymentExitDate();
    void setEmploymentExitDate(String exitDate);

    Integer getEmploymentVisitId();
    void setEmploymentVisitId(Integer visitId);

    String getMobileJobExitDate();
    void setMobileJobExitDate(String exitDate);

    Integer getMobileJobVisitId();
    void setMobileJobVisitId(Integer visitId);

    /**
     * Chat state covers whether notifications are on, whether the user is in the app, and the chat
     * socket id.
     */
    boolean getChatNotificationOn();
    void setChatNotificationOn(boolean chatNotificationOn);

    boolean getIsInApp();
    void setIsInApp(boolean inApp);

    String getChatSocketId();
    void setChatSocketId(String chatSocketId);

    /**
     * The boxed return type allows null, although the setter can only store true or false.
     */
    Boolean hasUserSeenCompetitionGuide();
    void setHasUserSeenCompetitionGuide(boolean hasSeen);

}
