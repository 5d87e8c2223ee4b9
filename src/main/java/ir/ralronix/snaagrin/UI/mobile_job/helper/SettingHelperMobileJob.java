/*
 * Reads and writes the chosen city's id and title in one preferences file, with fallback values
 * for a city never chosen.
 */
package ir.ralronix.snaagrin.UI.mobile_job.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the selected city in private preferences (Context.MODE_PRIVATE).
 */
public class SettingHelperMobileJob {
    private String TAG = SettingHelperMobileJob.class.getName();

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public SettingHelperMobileJob(Context context) {

        sharedPreferences = context.getSharedPreferences("sharedpref_setting_mobile_job", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public int getCityId() {
        // Returns 0 when no city has been saved yet.
        return sharedPreferences.getInt("city_id", 0);
    }

    public String getCityTitle() {
        return sharedPreferences.getString("city_title", "انتخاب شهر");
    }

    public void setCity(int cityId, String cityTitle) {
        // Each put is committed separately and synchronously, so the id is on disk before the
        // title is written.
        editor.putInt("city_id", cityId).commit();
        editor.putString("city_title", cityTitle).commit();
    }


}
