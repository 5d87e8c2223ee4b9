package ir.ralronix.snaagrin.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Badges that the server pushes (statusNotificationReceiver) and the home icons show: per badge
 * type the set of ids not seen yet, plus the app version that the last update badge or start-up
 * check announced.
 */
public class BadgeHelper {
    public static final String TYPE_GIFT = "gift";
    public static final String TYPE_UPDATE = "update";

    private static final String PREF_FILE = "badge_pref";
    private static final String KEY_VERSION = "badge_version";

    private final SharedPreferences prefs;

    public BadgeHelper(Context context) {
        prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    /** Replaces the stored ids of that type. */
    public void setBadge(String type, Set<String> ids) {
        prefs.edit().putStringSet(type, new HashSet<>(ids)).apply();
    }

    /** A copy of the stored ids of that type; the caller may change it and store it back. */
    public Set<String> getBadge(String type) {
        return new HashSet<>(prefs.getStringSet(type, new HashSet<String>()));
    }

    public void setBadgeVersion(String version) {
        prefs.edit().putString(KEY_VERSION, version).apply();
    }

    public String getBadgeVersion() {
        return prefs.getString(KEY_VERSION, "");
    }
}
