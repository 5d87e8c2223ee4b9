/*
 * Keeps one selected city, an integer id and a display title, in a private SharedPreferences file
 * so it survives restarts; setCity writes both, and the getters read them back with defaults until
 * a city has been saved.
 */
package ir.ralronix.snaagrin.UI.employment_ads.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingHelperKaryabi {
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private String TAG=SettingHelperKaryabi.class.getSimpleName();
    public SettingHelperKaryabi(Context context) {
        sharedPreferences=context.getSharedPreferences("sharedpref_setting_karyabi",Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();
    }
    public int getCityId(){
        // Returns 0 until setCity has run.
        return sharedPreferences.getInt("city_id",0);
    }
    public String getCityTitle(){
        // Returns a fixed placeholder title when no city title has been saved yet.
        return sharedPreferences.getString("city_title","انتخاب شهر");
    }
    public void setCity(int id,String title){
        // Each put is committed on its own, synchronously, so a reader between the two commits
        // sees the new id with the old title.
        editor.putInt("city_id",id).commit();
        editor.putString("city_title",title).commit();

    }


}
