/*
 * Keeps chat settings in the private "sharedpref_setting" preferences file: a notification flag,
 * an is-on-app flag and a socket id, each with its own getter and setter.
 */
package ir.ralronix.snaagrin.UI.socket_chat.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingHelper {

    private String TAG = "SettingHelper";
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public SettingHelper(Context context) {
       sharedPreferences =  context.getSharedPreferences("sharedpref_setting", Context.MODE_PRIVATE);
        // One editor is created here and reused by every setter; each setter commits
        // synchronously, so the value is written when it returns.
        editor = sharedPreferences.edit();
    }

    public boolean IsNotificationOn(){
        // Notifications count as on until some value has been stored.
        return  sharedPreferences.getBoolean("notification_on", true);
    }

    public boolean isOnApp() {
        // The is-on-app flag reads false until it is first set.
        return sharedPreferences.getBoolean("is_on_app", false);
    }

    public void setIsOnApp(boolean value) {
        editor.putBoolean("is_on_app", value).commit();
    }

    public void setNotification(boolean value) {
        editor.putBoolean("notification_on", value).commit();
    }

    public void setSocketId(String value) {
        editor.putString("socket_id", value).commit();
    }

    public String getSocketId() {
        return  sharedPreferences.getString("socket_id", "");
    }
}
