/*
 * Global values kept as public static fields: preference key names, numeric defaults, a default
 * image URL and level names. None is final, so any class can read them and also reassign them at
 * runtime.
 */
package ir.ralronix.snaagrin.UTILS;

public class AppData {
    public static String idJobs = "idJobs";

    public static int limit = 5000;

    public static int province_id = 20;
    public static String default_picture = "https://app-host.example/assets/locales/default_locations.jpeg";
    public static String shareName = "VALUES";
    public static int request_timeout = 20000;//20 seconds

    public static String id_order1 = "id_order1";
    public static String name_order1 = "name_order1";
    public static String id_order2 = "id_order2";
    public static String name_order2 = "name_order2";

    // Popup info
    public static String popup_info_set = "info_set";
    public static String popup_info_body = "info_body";

    public static String silver = "silver";
    public static String gold = "gold";
}
