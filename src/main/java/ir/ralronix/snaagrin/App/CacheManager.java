/*
 * Each instance works on one preferences file, named from the cache type and city id. Getters
 * return null when no entry is stored, and writes use apply, so they are saved in the background.
 * The two invalidate methods wipe the instance's whole file, not just the entries of one kind.
 */
package ir.ralronix.snaagrin.App;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Local cache of server answers and search histories, one preferences file per cache type and
 * city. Each entry is the stored text, or null when nothing is cached.
 */
public class CacheManager {
    public static final int CACHE_TYPE_SHARINOO_SUBCATS = 1;
    public static final int CACHE_TYPE_SHARINOO_LOCATIONS = 2;
    public static final int CACHE_TYPE_SHARINOO_USER_SEARCHES = 3;
    public static final int CACHE_TYPE_MOBILE_JOB_USER_SEARCHES = 4;

    private final SharedPreferences preferences;

    public CacheManager(Context context, int cacheType, int cityId) {
        // For example, cache type 2 and city 5 use the file "cache_2_5".
        preferences = context.getSharedPreferences("cache_" + cacheType + "_" + cityId, Context.MODE_PRIVATE);
    }

    public void invalidateSharinooSubcats() {
        // clear removes every key in this type-and-city file.
        preferences.edit().clear().apply();
    }

    public String getSharinooLocations(int subcatId) {
        // Location lists are stored per subcategory, under "locations_" followed by its id.
        return preferences.getString("locations_" + subcatId, null);
    }

    public void putSharinooLocations(String json, int subcatId) {
        preferences.edit().putString("locations_" + subcatId, json).apply();
    }

    public void invalidateSharinooLocations() {
        preferences.edit().clear().apply();
    }

    public String getSharinooUserSearches(int userId) {
        // Searches are kept per user id inside this type-and-city file.
        return preferences.getString("searches_" + userId, null);
    }

    public void putSharinooUserSearches(String searches, int userId) {
        preferences.edit().putString("searches_" + userId, searches).apply();
    }

    public String getMobileJobUserSearches() {
        return preferences.getString("mobile_job_searches", null);
    }

    public void putMobileJobUserSearches(String searches) {
        // A single key, so each put replaces the previous history.
        preferences.edit().putString("mobile_job_searches", searches).apply();
    }
}
