/*
 * Keeps the signed-in user's profile, login flag, visit ids, exit times and several one-time flags
 * in one private SharedPreferences file. getUser rebuilds an AppUser from those keys. The setUser
 * overloads go the other way: the JSON forms parse a server reply into an AppUser, and all of them
 * end in setUser(AppUser), which writes every field and copies it into AppPreferencesHelper too.
 * The id and the three token values are stored through Utils.encrypt and read back through
 * Utils.decrypt, so both sides must keep using that pair. setLogin and setServerStatus also mirror
 * their value into AppPreferencesHelper, so the two stores agree only while writes go through this
 * class.
 */
package ir.ralronix.snaagrin.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import ir.ralronix.snaagrin.MODEL.AppUser;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;
import ir.ralronix.snaagrin.UTILS.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

public class AppSessionHelper {

    private String TAG = AppSessionHelper.class.getName();

    /**
     * One editor taken in the constructor is reused by every setter. commit writes to disk before
     * returning, while apply only queues the write; both are used below.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;
    private Context context;

    public AppSessionHelper(Context context) {
        this.context = context;
        // Every instance shares this file and its keys.
        sharedPreferences = context.getSharedPreferences("amji_shared", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public String getExitDate() {
        // "-" means no exit time has been saved yet, and the two sibling getters use the same
        // default.
        return sharedPreferences.getString("exit_date", "-");
    }

    public String getExitDateKaryabi() {
        return sharedPreferences.getString("exit_date_karyabi", "-");
    }

    public String getExitDateMobileJob() {
        return sharedPreferences.getString("exit_date_mobile_job", "-");
    }

    public boolean getFirstInputJayeze() {
        return sharedPreferences.getBoolean("first_input_jayeze", true);
    }

    /**
     * Reads the int key "rewards_points", which is separate from the string key "reward_points"
     * that setUser writes and getUser parses.
     */
    public int getRewardPoints() {
        return sharedPreferences.getInt("rewards_points", 0);
    }

    public int getServerStatus() {
        // Returns 3 when no status has been stored.
        return sharedPreferences.getInt("server_status", 3);
    }

    public AppUser getUser() {
        AppUser appUser = new AppUser();

        try {
            // If decrypting or parsing throws, the exception is only printed and the id is left
            // unset.
            appUser.setId(Integer.parseInt(Utils.decrypt(sharedPreferences.getString("id", ""))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // setUser stores this key as a string, so it is parsed back here. A missing key gives 0.
        appUser.setReward_point(Integer.parseInt(sharedPreferences.getString("reward_points", "0")));
        appUser.setName(sharedPreferences.getString("name", ""));
        appUser.setMobile(sharedPreferences.getString("mobile", ""));
        appUser.setPhone(sharedPreferences.getString("phone", ""));
        appUser.setAddress(sharedPreferences.getString("address", ""));
        appUser.setGender(sharedPreferences.getString("gender", ""));
        appUser.setAvatar(sharedPreferences.getString("avatar", ""));
        appUser.setInvent_code(sharedPreferences.getString("invent_code", ""));
        appUser.setUsed_invent_code(sharedPreferences.getString("used_invent_code", ""));
        appUser.setJob(sharedPreferences.getString("job", ""));
        appUser.setEducation(sharedPreferences.getString("education", ""));
        appUser.setBirthday(sharedPreferences.getString("birthday", ""));
        appUser.setDevice_id(sharedPreferences.getString("device_id", ""));

        try {
            // A missing token reads as "_/_" before decryption. Whenever decryption throws, the
            // field is set to "_" rather than left unset; the same holds for the two values below.
            appUser.setApi_token(Utils.decrypt(sharedPreferences.getString("api_token", "_/_")));
        } catch (Exception e) {
            e.printStackTrace();
            appUser.setApi_token("_");
        }
        try {
            appUser.setApi_key(Utils.decrypt(sharedPreferences.getString("api_key", "_/_")));
        } catch (Exception e) {
            e.printStackTrace();
            appUser.setApi_key("_");
        }
        try {
            appUser.setSocket_token(Utils.decrypt(sharedPreferences.getString("socket_token", "_/_")));
        } catch (Exception e) {
            e.printStackTrace();
            appUser.setSocket_token("_");
        }

        return appUser;
    }

    public int getVisit_id() {
        // This key holds a string, so it must keep being written by saveVisit_id. getString on an
        // int stored under it would throw ClassCastException. A missing key gives -2.
        return Integer.parseInt(sharedPreferences.getString("visit_id", "-2"));
    }

    public int getVisit_idKaryabi() {
        // Unlike getVisit_id, these two visit ids are stored as ints, with -2 when unset.
        return sharedPreferences.getInt("visit_id_karyabi", -2);
    }

    public int getVisit_idMobileJob() {
        return sharedPreferences.getInt("visit_id_mobile_job", -2);
    }

    /**
     * All guide flags default to true, so on a fresh install each reads as not yet seen until its
     * setter stores false.
     */
    public boolean haveGuid() {
        return sharedPreferences.getBoolean("guid", true);
    }

    public boolean haveGuidLeftMenu() {
        return sharedPreferences.getBoolean("guid_left_menu", true);
    }

    public boolean haveGuidListJob() {
        return sharedPreferences.getBoolean("guid_list_job", true);
    }

    public boolean haveGuidMap() {
        return sharedPreferences.getBoolean("guid_map", true);
    }

    public boolean haveGuidSubCat() {
        return sharedPreferences.getBoolean("guid_sub_cat", true);
    }

    public boolean haveProfile() {
        return sharedPreferences.getBoolean("guid_profile", true);
    }

    public boolean isLogin() {
        return sharedPreferences.getBoolean("login_", false);
    }

    public boolean isNewPopup(int idPopup) {
        // True whenever the stored id differs. With nothing stored the value is 0, so
        // isNewPopup(0) is false on a fresh install, while isNewPopup(5) stays true until
        // setPopup(5) is called.
        return sharedPreferences.getInt("popup", 0) != idPopup;
    }

    public void saveExitDate() {
        Calendar cal = Calendar.getInstance();

        String date = "";
        try {
            // Moves the current time forward by 7 h 58 min 10 s before formatting. For example,
            // 10:00:00 is saved as 17:58:10, and 20:00:00 rolls into the next day as 03:58:10.
            cal.add(Calendar.HOUR_OF_DAY, 7);
            cal.add(Calendar.MINUTE, 58);
            cal.add(Calendar.SECOND, 10);
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Written with apply. The two sibling savers below store the current time without any
        // offset and commit synchronously.
        editor.putString("exit_date", date).apply();
        Log.d(TAG, "saveExitDate: " + date);
    }

    public void saveExitDateKaryabi() {
        Calendar cal = Calendar.getInstance();
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cal.getTime());
        editor.putString("exit_date_karyabi", date);
        editor.commit();
    }

    public void saveExitDateMobileJob() {
        Calendar cal = Calendar.getInstance();
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cal.getTime());
        editor.putString("exit_date_mobile_job", date);
        editor.commit();
    }

    public void saveVisit_id(int visit_id) {
        // Stored as text to match the parsing in getVisit_id.
        editor.putString("visit_id", "" + visit_id);
        editor.commit();
    }

    public void saveVisit_id_MobileJob(int visit_id) {
        editor.putInt("visit_id_mobile_job", visit_id);
        editor.commit();
    }

    public void saveVisit_id_karyabi(int visit_id) {
        editor.putInt("visit_id_karyabi", visit_id);
        editor.commit();
    }

    public void setFirstInputJayeze(boolean first) {
        editor.putBoolean("first_input_jayeze", first).apply();
    }

    public void setGuid(boolean have) {
        editor.putBoolean("guid", have).commit();
    }

    public void setGuidLeftMenu(boolean have) {
        editor.putBoolean("guid_left_menu", have).commit();
    }

    public void setGuidListJob(boolean have) {
        editor.putBoolean("guid_list_job", have).commit();
    }

    public void setGuidMap(boolean have) {
        editor.putBoolean("guid_map", have).commit();
    }

    public void setGuidProfile(boolean have) {
        editor.putBoolean("guid_profile", have).commit();
    }

    public void setGuidSubCat(boolean have) {
        editor.putBoolean("guid_sub_cat", have).commit();
    }

    public void setLogin(boolean isLOgin) {
        editor.putBoolean("login_", isLOgin).commit();
        // Mirrored so that AppPreferencesHelper holds the same login flag.
        new AppPreferencesHelper(context).setLoginPref(isLOgin);
    }

    public void setPopup(int idPopup) {
        editor.putInt("popup", idPopup);
        editor.commit();
    }

    public void setRewardsPoints(int reward) {
        editor.putInt("rewards_points", reward).apply();
    }

    public void setServerStatus(int status) {
        editor.putInt("server_status", status).apply();
        new AppPreferencesHelper(context).setServerStatus(status);
    }

    public void setUser(AppUser appUser) {
        try {
            // The id is turned into text, encrypted and committed. If encryption throws, the
            // previously stored id stays unchanged.
            editor.putString("id", Utils.encrypt("" + appUser.get_Id())).commit();
        } catch (Exception e) {
        }
        // Each key is committed on its own, so an interruption partway leaves earlier fields new
        // and later ones old.
        editor.putString("reward_points", "" + appUser.getReward_point()).commit();
        editor.putString("name", appUser.getName()).commit();
        editor.putString("mobile", appUser.getMobile()).commit();
        editor.putString("phone", appUser.getPhone()).commit();
        editor.putString("address", appUser.getAddress()).commit();
        editor.putString("gender", appUser.getGender()).commit();
        editor.putString("avatar", appUser.getAvatar()).commit();
        editor.putString("invent_code", appUser.getInvent_code()).commit();
        editor.putString("used_invent_code", appUser.getUsed_invent_code()).commit();
        editor.putString("job", appUser.getJob()).commit();
        editor.putString("education", appUser.getEducation()).commit();
        editor.putString("birthday", appUser.getBirthday()).commit();
        editor.putString("device_id", appUser.getDevice_id()).commit();

        try {
            // If a token fails to encrypt, the previous encrypted value under that key is kept.
            editor.putString("api_token", Utils.encrypt(appUser.getApi_token())).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            editor.putString("api_key", Utils.encrypt(appUser.getApi_key())).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            editor.putString("socket_token", Utils.encrypt(appUser.getSocket_token())).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The newer screens read the session from AppPreferencesHelper: keep it the same user.
        AppPreferencesHelper prefs = new AppPreferencesHelper(context);
        // The plain values from appUser are passed here, not the encrypted forms written above.
        prefs.setUserId(appUser.get_Id());
        prefs.setUserName(appUser.getName());
        prefs.setUserMobile(appUser.getMobile());
        prefs.setUserPhone(appUser.getPhone());
        prefs.setUserAddress(appUser.getAddress());
        prefs.setUserAvatar(appUser.getAvatar());
        prefs.setUserInviteCode(appUser.getInvent_code());
        prefs.setUserUsedInviteCode(appUser.getUsed_invent_code());
        prefs.setUserJob(appUser.getJob());
        prefs.setUserEducation(appUser.getEducation());
        prefs.setUserBirthDay(appUser.getBirthday());
        prefs.setUserDeviceId(appUser.getDevice_id());
        prefs.setUserRewardPoints(appUser.getReward_point());
        prefs.setUserApiToken(appUser.getApi_token());
        prefs.setUserApiKey(appUser.getApi_key());
        prefs.setUserSocketToken(appUser.getSocket_token());
    }

    public void setUser(JSONObject jsonObject) {

        AppUser appUser = new AppUser();

        // A missing or mistyped JSON field throws, and nothing is saved, so a partly filled
        // AppUser never overwrites the stored values.
        try {

            // getInt also accepts a numeric string, so reward_points may arrive as either a number
            // or text.
            appUser.setId(jsonObject.getInt("id"));
            appUser.setReward_point(jsonObject.getInt("reward_points"));
            appUser.setName(jsonObject.getString("name"));
            appUser.setMobile(jsonObject.getString("mobile"));
            appUser.setPhone(jsonObject.getString("phone"));
            appUser.setAddress(jsonObject.getString("address"));
            appUser.setGender(jsonObject.getString("gender"));
            appUser.setAvatar(jsonObject.getString("avatar"));
            appUser.setInvent_code(jsonObject.getString("invent_code"));
            appUser.setUsed_invent_code(jsonObject.getString("used_invent_code"));
            appUser.setJob(jsonObject.getString("job"));
            appUser.setEducation(jsonObject.getString("education"));
            appUser.setBirthday(jsonObject.getString("birthday"));
            // Tokens and device id are not read from the JSON but kept from the stored user. Each
            // getUser call rereads and decrypts the whole stored profile.
            appUser.setApi_token(getUser().getApi_token());
            appUser.setApi_key(getUser().getApi_key());
            appUser.setSocket_token(getUser().getSocket_token());
            appUser.setDevice_id(getUser().getDevice_id());

        } catch (Exception e) {
            // Rethrown unchecked with the JSON exception as its cause, so callers need no catch
            // clause but the trace still names the failing field.
            throw new IllegalArgumentException(e);
        }

        setUser(appUser);
    }

    /**
     * Same as the one-argument form, except that the three tokens come from the second object,
     * which must contain all three. device_id is not set from either object.
     */
    public void setUser(JSONObject jsonObject, JSONObject tokens) {

        AppUser appUser = new AppUser();

        try {

            appUser.setId(jsonObject.getInt("id"));
            appUser.setReward_point(jsonObject.getInt("reward_points"));
            appUser.setName(jsonObject.getString("name"));
            appUser.setMobile(jsonObject.getString("mobile"));
            appUser.setPhone(jsonObject.getString("phone"));
            appUser.setAddress(jsonObject.getString("address"));
            appUser.setGender(jsonObject.getString("gender"));
            appUser.setAvatar(jsonObject.getString("avatar"));
            appUser.setInvent_code(jsonObject.getString("invent_code"));
            appUser.setUsed_invent_code(jsonObject.getString("used_invent_code"));
            appUser.setJob(jsonObject.getString("job"));
            appUser.setEducation(jsonObject.getString("education"));
            appUser.setBirthday(jsonObject.getString("birthday"));
            appUser.setApi_token(tokens.getString("api_token"));
            appUser.setApi_key(tokens.getString("api_key"));
            appUser.setSocket_token(tokens.getString("socket_token"));

        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }

        setUser(appUser);
    }

    /**
     * Same as the two-object form, with device_id taken from the argument as given.
     */
    public void setUser(JSONObject jsonObject, JSONObject tokens, String device_id) {

        AppUser appUser = new AppUser();

        try {

            appUser.setId(jsonObject.getInt("id"));
            appUser.setReward_point(jsonObject.getInt("reward_points"));
            appUser.setName(jsonObject.getString("name"));
            appUser.setMobile(jsonObject.getString("mobile"));
            appUser.setPhone(jsonObject.getString("phone"));
            appUser.setAddress(jsonObject.getString("address"));
            appUser.setGender(jsonObject.getString("gender"));
            appUser.setAvatar(jsonObject.getString("avatar"));
            appUser.setInvent_code(jsonObject.getString("invent_code"));
            appUser.setUsed_invent_code(jsonObject.getString("used_invent_code"));
            appUser.setJob(jsonObject.getString("job"));
            appUser.setEducation(jsonObject.getString("education"));
            appUser.setBirthday(jsonObject.getString("birthday"));
            appUser.setApi_token(tokens.getString("api_token"));
            appUser.setApi_key(tokens.getString("api_key"));
            appUser.setSocket_token(tokens.getString("socket_token"));
            appUser.setDevice_id(device_id);

        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }

        setUser(appUser);
    }
}
