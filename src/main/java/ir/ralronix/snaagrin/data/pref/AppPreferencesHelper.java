/*
 * Keeps app and user state in one private SharedPreferences file, with a getter and setter for
 * each key named in PrefModel. Each setter opens a fresh editor, puts one value and calls apply().
 * The in-memory map changes at once and the disk write happens in the background, so a getter
 * called right after a setter already sees the new value. Each getter passes its own default, and
 * callers get that default until the matching setter has stored something.
 */
package ir.ralronix.snaagrin.data.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferencesHelper implements PreferencesPresenter {

    /**
     * Opened once in the constructor and shared by every accessor below, so all keys live in this
     * single file.
     */
    private final SharedPreferences mPrefs;

    public AppPreferencesHelper(Context context){
        final String prefFileName = "main_pref";
        final String prefFileNameSecure = "main_pref_secure";
        // MODE_PRIVATE limits the file to this app. The name "main_pref" is what links stored
        // values across launches, so changing it makes every getter return its default again.
        mPrefs = context.getSharedPreferences(prefFileName , Context.MODE_PRIVATE);
    }

    @Override
    public void setIsInApp(boolean is_in_app) {
        // A value written here is visible to getIsInApp immediately, even before apply() has
        // finished writing to disk.
        mPrefs.edit().putBoolean(PrefModel.PREF_IS_IN_APP , is_in_app).apply();
    }

    @Override
    public boolean getIsInApp() {
        // Defaults to true, so a store that has never been written reads as in-app until
        // setIsInApp(false) is saved.
        return mPrefs.getBoolean(PrefModel.PREF_IS_IN_APP , true);
    }

    @Override
    public void setLoginPref(boolean loginPref) {
        mPrefs.edit().putBoolean(PrefModel.PREF_LOGIN , loginPref).apply();
    }

    @Override
    public boolean getLoginPref() {
        // Defaults to false, so a fresh store reads as not logged in.
        return mPrefs.getBoolean(PrefModel.PREF_LOGIN , false);
    }

    @Override
    public void setUserId(int pref) {
        // Each key must always be written with the same type. If another put method stored
        // something under PREF_USER_ID, getInt here would throw ClassCastException instead of
        // returning the default.
        mPrefs.edit().putInt(PrefModel.PREF_USER_ID, pref).apply();
    }

    @Override
    public int getUserId() {
        // getInt cannot return null, so -1 marks a user id that was never stored.
        return mPrefs.getInt(PrefModel.PREF_USER_ID, -1);
    }

    @Override
    public void setUserName(String pref) {
        mPrefs.edit().putString(PrefModel.PREF_USER_NAME, pref).apply();
    }

    @Override
    public String getUserName() {
        return mPrefs.getString(PrefModel.PREF_USER_NAME, "");
    }

    @Override
    public void setUserGender(Integer pref) {
        // putInt takes an int, so the Integer argument is unboxed and a null argument throws
        // NullPointerException. The other Integer setters behave the same way.
        mPrefs.edit().putInt(PrefModel.PREF_USER_GENDER, pref).apply();
    }

    @Override
    public Integer getUserGender() {
        // The primitive result is boxed, so this never returns null; it returns 0 when nothing is
        // stored.
        return mPrefs.getInt(PrefModel.PREF_USER_GENDER, 0);
    }

    @Override
    public void setUserMobile(String pref) {
        mPrefs.edit().putString(PrefModel.PREF_USER_MOBILE, pref).apply();
    }

    @Override
    public String getUserMobile() {
        return mPrefs.getString(PrefModel.PREF_USER_MOBILE, "");
    }

    @Override
    public void setUserPhone(String pref) {
        mPrefs.edit().putString(PrefModel.PREF_USER_PHONE, pref).apply();
    }

    @Override
    public String getUserPhone() {
        return mPrefs.getString(PrefModel.PREF_USER_PHONE, "");
    }

    @Override
    public void setUserAddress(String pref) {
        mPrefs.edit().putString(PrefModel.PREF_USER_ADDRESS, pref).apply();
    }

    @Override
    public String getUserAddress() {
        return mPrefs.getString(PrefModel.PREF_USER_ADDRESS, "");
    }

    @Override
    public void setUserCityId(Integer pref) {
        mPrefs.edit().putInt(PrefModel.PREF_USER_CITY_ID, pref).apply();
    }

    @Override
    public Integer getUserCityId() {
        return mPrefs.getInt(PrefModel.PREF_USER_CITY_ID, 0);
    }

    @Override
    public void setUserApiToken(String pref) {
        // In SharedPreferences, putString with a null value removes the key, so
        // setUserApiToken(null) makes the getter fall back to its default again.
        mPrefs.edit().putString(PrefModel.PREF_USER_API_TOKEN, pref).apply();
    }

    @Override
    public String getUserApiToken() {
        // Profile strings default to "", but the token, socket token, API key, device id, chat
        // socket id and exit dates default to null. Callers can tell "never stored" apart from an
        // empty string and must check for null before using the result.
        return mPrefs.getString(PrefModel.PREF_USER_API_TOKEN, null);
    }

    @Override
    public void setUserSocketToken(String pref) {
        mPrefs.edit().putString(PrefModel.PREF_USER_SOCKET_TOKEN, pref).apply();
    }

    @Override
    public String getUserSocketToken() {
        return mPrefs.getString(PrefModel.PREF_USER_SOCKET_TOKEN, null);
    }

    @Override
    public void setUserApiKey(String pref) {
        mPrefs.edit().putString(PrefModel.PREF_USER_API_KEY, pref).apply();
    }

    @Override
    public String getUserApiKey() {
        return mPrefs.getString(PrefModel.PREF_USER_API_KEY, null);
    }

    @Override
    public void setUserDeviceId(String pref) {
        mPrefs.edit().putString(PrefModel.PREF_USER_DEVICE_ID, pref).apply();
    }

    @Override
    public String getUserDeviceId() {
        return mPrefs.getString(PrefModel.PREF_USER_DEVICE_ID, null);
    }

    @Override
    public void setUserBirthDay(String pref) {
        mPrefs.edit().putString(PrefModel.PREF_USER_BIRTHDAY, pref).apply();
    }

    @Override
    public String getUserBirthDay() {
        // The birthday is kept as an opaque string; nothing here parses or checks its format.
        return mPrefs.getString(PrefModel.PREF_USER_BIRTHDAY, "");
    }

    @Override
    public void setUserAvatar(String pref) {
        mPrefs.edit().putString(PrefModel.PREF_USER_AVATAR, pref).apply();
    }

    @Override
    public String getUserAvatar() {
        return mPrefs.getString(PrefModel.PREF_USER_AVATAR, "");
    }

    @Override
    public void setUserEducation(String pref) {
        mPrefs.edit().putString(PrefModel.PREF_USER_EDUCATION, pref).apply();
    }

    @Override
    public String getUserEducation() {
        return mPrefs.getString(PrefModel.PREF_USER_EDUCATION, "");
    }

    @Override
    public void setUserJob(String pref) {
        mPrefs.edit().putString(PrefModel.PREF_USER_JOB, pref).apply();
    }

    @Override
    public String getUserJob() {
        return mPrefs.getString(PrefModel.PREF_USER_JOB, "");
    }

    @Override
    public void setUserInviteCode(String pref) {
        mPrefs.edit().putString(PrefModel.PREF_USER_INVITE_CODE, pref).apply();
    }

    @Override
    public String getUserInviteCode() {
        return mPrefs.getString(PrefModel.PREF_USER_INVITE_CODE, "");
    }

    @Override
    public void setUserUsedInviteCode(String pref) {
        mPrefs.edit().putString(PrefModel.PREF_USER_USED_INVITE_CODE, pref).apply();
    }

    @Override
    public String getUserUsedInviteCode() {
        return mPrefs.getString(PrefModel.PREF_USER_USED_INVITE_CODE, "");
    }

    @Override
    public void setUserRewardPoints(Integer pref) {
        // Reward points are replaced, not added to: a caller that wants to add points must read
        // the current value, add and write the sum back.
        mPrefs.edit().putInt(PrefModel.PREF_USER_REWARD_POINTS, pref).apply();
    }

    @Override
    public Integer getUserRewardPoints() {
        // Reads 0 until points are stored; the boxed result is never null.
        return mPrefs.getInt(PrefModel.PREF_USER_REWARD_POINTS, 0);
    }

    @Override
    public void setHasUserSeenCompetitionGuide(boolean value) {
        mPrefs.edit().putBoolean(PrefModel.PREF_COMPETITION_GUIDE, value).apply();
    }

    @Override
    public Boolean hasUserSeenCompetitionGuide() {
        // The primitive boolean is boxed into Boolean, so the result is never null and is false
        // until the guide is marked as seen.
        return mPrefs.getBoolean(PrefModel.PREF_COMPETITION_GUIDE, false);
    }

    @Override
    public void setServerStatus(int value) {
        mPrefs.edit().putInt(PrefModel.PREF_SERVER_STATUS, value).apply();
    }

    @Override
    public int getServerStatus() {
        // Returns 3 until a status is stored.
        return mPrefs.getInt(PrefModel.PREF_SERVER_STATUS, 3);
    }

    @Override
    public void setSharinooCityId(int value) {
        // The Sharinoo city fields (id, name, province id, lat, lng) are written by separate
        // setters with separate apply() calls. Change all five together, or the getters will
        // return a mix of the old city and the new one.
        mPrefs.edit().putInt(PrefModel.PREF_SHARINOO_CITY_ID, value).apply();
    }

    @Override
    public int getSharinooCityId() {
        // With nothing stored, the city defaults are id 1, province 20, the fixed name below and
        // the lat/lng pair below, read back as one consistent set.
        return mPrefs.getInt(PrefModel.PREF_SHARINOO_CITY_ID, 1);
    }

    @Override
    public void setSharinooCityName(String value) {
        mPrefs.edit().putString(PrefModel.PREF_SHARINOO_CITY_NAME, value).apply();
    }

    @Override
    public String getSharinooCityName() {
        return mPrefs.getString(PrefModel.PREF_SHARINOO_CITY_NAME, "سنندج");
    }

    @Override
    public void setSharinooCityProvinceId(int value) {
        mPrefs.edit().putInt(PrefModel.PREF_SHARINOO_CITY_PROVINCE_ID, value).apply();
    }

    @Override
    public int getSharinooCityProvinceId() {
        return mPrefs.getInt(PrefModel.PREF_SHARINOO_CITY_PROVINCE_ID, 20);
    }

    @Override
    public void setSharinooCityLat(String value) {
        mPrefs.edit().putString(PrefModel.PREF_SHARINOO_CITY_LAT, value).apply();
    }

    @Override
    public String getSharinooCityLat() {
        // Coordinates are stored and returned as strings exactly as given, so callers must parse
        // them. A value that was never set yields the fixed default string.
        return mPrefs.getString(PrefModel.PREF_SHARINOO_CITY_LAT, "35.3126047");
    }

    @Override
    public void setSharinooCityLng(String value) {
        mPrefs.edit().putString(PrefModel.PREF_SHARINOO_CITY_LNG, value).apply();
    }

    @Override
    public String getSharinooCityLng() {
        return mPrefs.getString(PrefModel.PREF_SHARINOO_CITY_LNG, "46.9978639");
    }

    @Override
    public void setEmploymentAdsCityId(int value) {
        // The employment-ads city uses its own keys, so changing it does not change the Sharinoo
        // or mobile-job city.
        mPrefs.edit().putInt(PrefModel.PREF_EMPLOYMENT_ADS_CITY_ID, value).apply();
    }

    @Override
    public int getEmploymentAdsCityId() {
        // Defaults to id 1 and the same name as the other sections, so all sections start on the
        // same city until one is changed.
        return mPrefs.getInt(PrefModel.PREF_EMPLOYMENT_ADS_CITY_ID, 1);
    }

    @Override
    public void setEmploymentAdsCityName(String value) {
        mPrefs.edit().putString(PrefModel.PREF_EMPLOYMENT_ADS_CITY_NAME, value).apply();
    }

    @Override
    public String getEmploymentAdsCityName() {
        return mPrefs.getString(PrefModel.PREF_EMPLOYMENT_ADS_CITY_NAME, "سنندج");
    }

    @Override
    public void setMobileJobCityId(int value) {
        mPrefs.edit().putInt(PrefModel.PREF_MOBILE_JOB_CITY_ID, value).apply();
    }

    @Override
    public int getMobileJobCityId() {
        // Like the other sections, this defaults to id 1 until a mobile-job city is stored.
        return mPrefs.getInt(PrefModel.PREF_MOBILE_JOB_CITY_ID, 1);
    }

    @Override
    public void setMobileJobCityName(String value) {
        mPrefs.edit().putString(PrefModel.PREF_MOBILE_JOB_CITY_NAME, value).apply();
    }

    @Override
    public String getMobileJobCityName() {
        return mPrefs.getString(PrefModel.PREF_MOBILE_JOB_CITY_NAME, "سنندج");
    }

    @Override
    public void setChatSocketId(String value) {
        mPrefs.edit().putString(PrefModel.PREF_CHAT_SOCKET_ID, value).apply();
    }

    @Override
    public String getChatSocketId() {
        // Returns null until a socket id is stored, and again after setChatSocketId(null), because
        // a null put removes the key.
        return mPrefs.getString(PrefModel.PREF_CHAT_SOCKET_ID, null);
    }

    @Override
    public void setChatNotificationOn(boolean value) {
        mPrefs.edit().putBoolean(PrefModel.PREF_CHAT_NOTIFICATION_ON, value).apply();
    }

    @Override
    public boolean getChatNotificationOn() {
        // Chat notifications read as on until setChatNotificationOn(false) is stored.
        return mPrefs.getBoolean(PrefModel.PREF_CHAT_NOTIFICATION_ON, true);
    }

    @Override
    public void setGuidSharinooMenuLeftCitySelectPref(boolean value) {
        mPrefs.edit().putBoolean(PrefModel.PREF_GUID_SHARINOO_MENU_LEFT_CITY_SELECT, value).apply();
    }

    @Override
    public boolean getGuidSharinooMenuLeftCitySelectPref() {
        // Every Guid flag reads true until its own setter stores false. Each flag has a separate
        // key, so changing one leaves the others untouched.
        return mPrefs.getBoolean(PrefModel.PREF_GUID_SHARINOO_MENU_LEFT_CITY_SELECT, true);
    }

    @Override
    public void setGuidLocationNormalRequestProfilePref(boolean value) {
        mPrefs.edit().putBoolean(PrefModel.PREF_GUID_LOCATIONS_NORMAL_REQUEST_PROFILE, value).apply();
    }

    @Override
    public boolean getGuidLocationNormalRequestProfilePref() {
        return mPrefs.getBoolean(PrefModel.PREF_GUID_LOCATIONS_NORMAL_REQUEST_PROFILE, true);
    }

    @Override
    public void setGuidSharinooMenuLeftLocationCreatePref(boolean value) {
        mPrefs.edit().putBoolean(PrefModel.PREF_GUID_SHARINOO_MENU_LEFT_LOCATION_CREATE, value).apply();
    }

    @Override
    public boolean getGuidSharinooMenuLeftLocationCreatePref() {
        return mPrefs.getBoolean(PrefModel.PREF_GUID_SHARINOO_MENU_LEFT_LOCATION_CREATE, true);
    }

    @Override
    public void setGuidShopBottomMenuCategoryPref(boolean value) {
        mPrefs.edit().putBoolean(PrefModel.PREF_GUID_SHOPS_BOTTOM_MENU_CATEGORY, value).apply();
    }

    @Override
    public boolean getGuidShopBottomMenuCategoryPref() {
        return mPrefs.getBoolean(PrefModel.PREF_GUID_SHOPS_BOTTOM_MENU_CATEGORY, true);
    }

    @Override
    public void setGuidSharinooPosterServiceShopsPref(boolean value) {
        mPrefs.edit().putBoolean(PrefModel.PREF_GUID_SHARINOO_POSTER_SERVICE_SHOPS, value).apply();
    }

    @Override
    public boolean getGuidSharinooPosterServiceShopsPref() {
        // The four poster-service flags (shops, pharmacy, employment ads, mobile job) are
        // independent keys with the same true default.
        return mPrefs.getBoolean(PrefModel.PREF_GUID_SHARINOO_POSTER_SERVICE_SHOPS, true);
    }

    @Override
    public void setGuidSharinooPosterServicePharmacyPref(boolean value) {
        mPrefs.edit().putBoolean(PrefModel.PREF_GUID_SHARINOO_POSTER_SERVICE_PHARMACY, value).apply();
    }

    @Override
    public boolean getGuidSharinooPosterServicePharmacyPref() {
        return mPrefs.getBoolean(PrefModel.PREF_GUID_SHARINOO_POSTER_SERVICE_PHARMACY, true);
    }

    @Override
    public void setGuidSharinooPosterServiceEmploymentAdsPref(boolean value) {
        mPrefs.edit().putBoolean(PrefModel.PREF_GUID_SHARINOO_POSTER_SERVICE_EMPLOYMENT_ADS, value).apply();
    }

    @Override
    public boolean getGuidSharinooPosterServiceEmploymentAdsPref() {
        return mPrefs.getBoolean(PrefModel.PREF_GUID_SHARINOO_POSTER_SERVICE_EMPLOYMENT_ADS, true);
    }

    @Override
    public void setGuidSharinooPosterServiceMobileJobPref(boolean value) {
        mPrefs.edit().putBoolean(PrefModel.PREF_GUID_SHARINOO_POSTER_SERVICE_MOBILE_JOB, value).apply();
    }

    @Override
    public boolean getGuidSharinooPosterServiceMobileJobPref() {
        return mPrefs.getBoolean(PrefModel.PREF_GUID_SHARINOO_POSTER_SERVICE_MOBILE_JOB, true);
    }

    @Override
    public void setSharinooVisitId(Integer pref) {
        // The Integer is unboxed for putInt, so a null visit id throws NullPointerException
        // instead of clearing the key.
        mPrefs.edit().putInt(PrefModel.PREF_SHARINOO_VISIT_ID, pref).apply();
    }

    @Override
    public Integer getSharinooVisitId() {
        // Returns -1 while no visit id is stored, so a caller can tell "no visit yet" apart from a
        // real id.
        return mPrefs.getInt(PrefModel.PREF_SHARINOO_VISIT_ID, -1);
    }

    @Override
    public void setSharinooExitDate(String value) {
        mPrefs.edit().putString(PrefModel.PREF_SHARINOO_EXIT_DATE, value).apply();
    }

    @Override
    public String getSharinooExitDate() {
        // The exit date is an opaque string with a null default; nothing here compares or parses
        // dates.
        return mPrefs.getString(PrefModel.PREF_SHARINOO_EXIT_DATE, null);
    }

    @Override
    public void setEmploymentVisitId(Integer pref) {
        mPrefs.edit().putInt(PrefModel.PREF_EMPLOYMENT_VISIT_ID, pref).apply();
    }

    @Override
    public Integer getEmploymentVisitId() {
        // Each section (Sharinoo, employment, mobile job) keeps its own visit id and exit date
        // under separate keys, so updating one section leaves the others as they were.
        return mPrefs.getInt(PrefModel.PREF_EMPLOYMENT_VISIT_ID, -1);
    }

    @Override
    public void setEmploymentExitDate(String value) {
        mPrefs.edit().putString(PrefModel.PREF_EMPLOYMENT_EXIT_DATE, value).apply();
    }

    @Override
    public String getEmploymentExitDate() {
        return mPrefs.getString(PrefModel.PREF_EMPLOYMENT_EXIT_DATE, null);
    }

    @Override
    public void setMobileJobVisitId(Integer pref) {
        mPrefs.edit().putInt(PrefModel.PREF_MOBILE_JOB_VISIT_ID, pref).apply();
    }

    @Override
    public Integer getMobileJobVisitId() {
        return mPrefs.getInt(PrefModel.PREF_MOBILE_JOB_VISIT_ID, -1);
    }

    @Override
    public void setMobileJobExitDate(String value) {
        mPrefs.edit().putString(PrefModel.PREF_MOBILE_JOB_EXIT_DATE, value).apply();
    }

    @Override
    public String getMobileJobExitDate() {
        // Returns null until an exit date has been stored for the mobile-job section.
        return mPrefs.getString(PrefModel.PREF_MOBILE_JOB_EXIT_DATE, null);
    }

}
