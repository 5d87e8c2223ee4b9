/*
 * Each start stores an exit date in preferences: the current time moved forward by 7h 58m 10s,
 * formatted as "yyyy-MM-dd HH:mm:ss" with US digits. For example, 20:30:00 becomes 04:28:10 on the
 * next day, because Calendar.add carries into the date. If formatting fails, an empty string is
 * stored. START_NOT_STICKY keeps the system from restarting the service after it is killed.
 */
package ir.ralronix.snaagrin.SERVICE;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Calendar;

public class SaveExitDateService extends Service {
    private String TAG = SaveExitDateService.class.getName();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppPreferencesHelper appPreferencesHelper = new AppPreferencesHelper(this);
        String dateString = "";
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.add(Calendar.HOUR_OF_DAY, 7);
            calendar.add(Calendar.MINUTE, 58);
            calendar.add(Calendar.SECOND, 10);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            dateString = dateFormat.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        appPreferencesHelper.setSharinooExitDate(dateString);
        return START_NOT_STICKY;
    }
}
