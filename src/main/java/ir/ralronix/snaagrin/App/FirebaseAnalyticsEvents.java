/*
 * Holds the string names of analytics events and the parameter keys sent with each event, as
 * public compile-time constants, with no methods and no state. Each event constant is followed by
 * its parameter key constants, whose names begin with that event constant's name. Java copies
 * these constant values into every class that reads them when that class is compiled, so changing
 * a value means recompiling those callers too.
 */
package ir.ralronix.snaagrin.App;

/**
 * Only static fields are declared, so callers read the names through the class itself rather than
 * through an instance.
 */
public class FirebaseAnalyticsEvents {
    /**
     * Each menu event carries a single parameter, the user id, under the key user_id.
     */
    public static final String EVENT_MENU_NEW_LOCATION = "menu_new_location";
    public static final String EVENT_MENU_NEW_LOCATION_PARAM_USER_ID = "user_id";

    public static final String EVENT_MENU_MY_PROFILE = "menu_my_profile";
    public static final String EVENT_MENU_MY_PROFILE_PARAM_USER_ID = "user_id";

    public static final String EVENT_MENU_FAVORITE = "menu_favorite";
    public static final String EVENT_MENU_FAVORITE_PARAM_USER_ID = "user_id";

    public static final String EVENT_MENU_HELP = "menu_help";
    public static final String EVENT_MENU_HELP_PARAM_USER_ID = "user_id";

    public static final String EVENT_MENU_PRIMARY_INSTRUCTION = "menu_primary_instruction";
    public static final String EVENT_MENU_PRIMARY_INSTRUCTION_PARAM_USER_ID = "user_id";

    public static final String EVENT_MENU_CONTACT_US = "menu_contact_us";
    public static final String EVENT_MENU_CONTACT_US_PARAM_USER_ID = "user_id";

    public static final String EVENT_MENU_QUESTION = "menu_question";
    public static final String EVENT_MENU_QUESTION_PARAM_USER_ID = "user_id";

    public static final String EVENT_MENU_UPDATE = "menu_update";
    public static final String EVENT_MENU_UPDATE_PARAM_USER_ID = "user_id";

    /**
     * The category event takes three keys: the category id, the user id, and from. The from key
     * holds the same string as the from keys of the search, open location and list job events.
     */
    public static final String EVENT_CLICK_CATEGORY = "open_category";
    public static final String EVENT_CLICK_CATEGORY_PARAM_CATEGORY_ID = "category_id";
    public static final String EVENT_CLICK_CATEGORY_PARAM_USER_ID = "user_id";
    public static final String EVENT_CLICK_CATEGORY_PARAM_FROM = "from";

    /**
     * Search adds the query text under query. Its from key constant is named with QUERY_FROM but
     * holds the plain string from, like the other from keys.
     */
    public static final String EVENT_SEARCH = "search";
    public static final String EVENT_SEARCH_PARAM_USER_ID = "user_id";
    public static final String EVENT_SEARCH_PARAM_QUERY = "query";
    public static final String EVENT_SEARCH_PARAM_QUERY_FROM = "from";

    public static final String EVENT_OPEN_LOCATION = "open_location";
    public static final String EVENT_OPEN_LOCATION_PARAM_USER_ID = "user_id";
    public static final String EVENT_OPEN_LOCATION_PARAM_LOCATION_ID = "location_id";
    public static final String EVENT_OPEN_LOCATION_PARAM_FROM = "from";

    public static final String EVENT_OPEN_MAP_ACTIVITY = "open_map_activity";
    public static final String EVENT_OPEN_MAP_ACTIVITY_PARAM_USER_ID = "user_id";

    public static final String EVENT_OPEN_LIST_JOB_AVTIVITY = "open_list_job";
    public static final String EVENT_OPEN_LIST_JOB_AVTIVITY_PARAM_USER_ID = "user_id";
    public static final String EVENT_OPEN_LIST_JOB_AVTIVITY_PARAM_FROM = "from";

    /**
     * The single-location map event keys its item as job_id, while the multi-location event below
     * keys a sub-category as sub_cat_id.
     */
    public static final String EVENT_SHOW_ONE_LOCATION_ON_MAP_ACTIVITY = "show_one_location_on_map";
    public static final String EVENT_SHOW_ONE_LOCATION_ON_MAP_ACTIVITY_PARAM_USER_ID = "user_id";
    public static final String EVENT_SHOW_ONE_LOCATION_ON_MAP_ACTIVITY_PARAM_JOB_ID = "job_id";

    public static final String EVENT_SHOW_MULTIPLE_LOCATION_ON_MAP_ACTIVITY = "show_multiple_location_on_map";
    public static final String EVENT_SHOW_MULTIPLE_LOCATION_ON_MAP_ACTIVITY_PARAM_USER_ID = "user_id";
    public static final String EVENT_SHOW_MULTIPLE_LOCATION_ON_MAP_ACTIVITY_PARAM_SUB_CAT_ID = "sub_cat_id";

    public static final String EVENT_SCROLL_COINS_PRICES = "scroll_coin_prices";
    public static final String EVENT_SCROLL_COINS_PRICES_PARAM_USER_ID = "user_id";

    /**
     * Open application, the three video events and the gift activity event each carry only the
     * user id under user_id.
     */
    public static final String EVENT_OPEN_APPLICATION = "open_application";
    public static final String EVENT_OPEN_APPLICATION_PARAM_USER_ID = "user_id";

    public static final String EVENT_DOWNLOAD_VIDEO = "download_video";
    public static final String EVENT_DOWNLOAD_VIDEO_PARAM_USER_ID = "user_id";

    public static final String EVENT_PLAY_VIDEO = "play_video";
    public static final String EVENT_PLAY_VIDEO_PARAM_USER_ID = "user_id";

    public static final String EVENT_SHARE_VIDEO = "share_video";
    public static final String EVENT_SHARE_VIDEO_PARAM_USER_ID = "user_id";


    /**
     * The user key for this event holds music_user_id, as does the share_music key below, whereas
     * play_music keeps user_id.
     */
    public static final String EVENT_DOWNLOAD_MUSIC = "download_music";
    public static final String EVENT_DOWNLOAD_MUSIC_PARAM_USER_ID = "music_user_id";

    public static final String EVENT_PLAY_MUSIC = "play_music";
    public static final String EVENT_PLAY_MUSIC_PARAM_USER_ID = "user_id";

    public static final String EVENT_SHARE_MUSIC = "share_music";
    public static final String EVENT_SHARE_MUSIC_PARAM_USER_ID = "music_user_id";

    public static final String EVENT_OPEN_GIFT_ACTIVITY = "open_gift_activity";
    public static final String EVENT_OPEN_GIFT_ACTIVITY_PARAM_USER_ID = "user_id";




}
