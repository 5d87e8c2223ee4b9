/*
 * Holds the fixed event names and parameter keys for analytics logging from the competition
 * screens. Each event constant is grouped with the keys for its own parameters, and callers pair
 * an event string with these keys when they build the parameters they log. Several keys in
 * different groups have the same string, so one parameter name such as "user_id" carries the same
 * meaning across events.
 */
package ir.ralronix.snaagrin.UI.competition.app;

/**
 * Has only static constants, so callers read the values straight from the class and never need an
 * instance.
 */
public class FirebaseAnalyticsEvents {
    /**
     * Logged event names and keys are matched as exact strings, so changing a value here splits
     * the data logged before and after the change.
     */
    public static final String EVENT_OPEN_COMPETITION_ACTIVITY = "open_competition_activity";
    public static final String EVENT_OPEN_COMPETITION_ACTIVITY_PARAM_USER_ID = "user_id";
    public static final String EVENT_OPEN_COMPETITION_ACTIVITY_PARAM_USER_PHONE_NUMBER = "user_phone_number";
    public static final String EVENT_OPEN_COMPETITION_ACTIVITY_PARAM_COMPETITION_NAME = "competition_name";
    public static final String EVENT_OPEN_COMPETITION_ACTIVITY_PARAM_FROM = "from";
    public static final String EVENT_OPEN_COMPETITION_DETAIL_ACTIVITY = "open_competition_detail_activity";
    public static final String EVENT_OPEN_COMPETITION_DETAIL_ACTIVITY_PARAM_USER_ID = "user_id";
    /**
     * The two open-activity groups name the phone parameter "user_phone_number", while the groups
     * from the bottom navigation event onward use "user_mobile".
     */
    public static final String EVENT_OPEN_COMPETITION_DETAIL_ACTIVITY_PARAM_USER_PHONE_NUMBER = "user_phone_number";
    public static final String EVENT_OPEN_COMPETITION_DETAIL_ACTIVITY_PARAM_COMPETITION_NAME = "competition_name";
    public static final String EVENT_OPEN_COMPETITION_DETAIL_ACTIVITY_PARAM_FROM = "from";
    /**
     * The logged string is "select_competition_navigation_item" even though the constant's name
     * says bottom navigation.
     */
    public static final String EVENT_SELECT_BOTTOM_NAVIGATION_ITEM = "select_competition_navigation_item";
    public static final String EVENT_SELECT_BOTTOM_NAVIGATION_ITEM_PARAM_ITEM_NAME = "item_name";
    public static final String EVENT_SELECT_BOTTOM_NAVIGATION_ITEM_PARAM_USER_ID = "user_id";
    public static final String EVENT_SELECT_BOTTOM_NAVIGATION_ITEM_PARAM_USER_MOBILE = "user_mobile";
    public static final String EVENT_OPEN_TOP_USERS_FRAGMENT = "open_competition_top_users_fragment";
    public static final String EVENT_OPEN_TOP_USERS_FRAGMENT_PARAM_USER_ID = "user_id";
    public static final String EVENT_OPEN_TOP_USERS_FRAGMENT_PARAM_USER_MOBILE = "user_mobile";
    public static final String EVENT_OPEN_TOP_USERS_FRAGMENT_PARAM_FROM = "from";
    public static final String EVENT_OPEN_COMPETITION_PARTICIPATED_FRAGMENT = "open_competition_participated_fragment";
    public static final String EVENT_OPEN_COMPETITION_PARTICIPATED_FRAGMENT_PARAM_USER_ID = "user_id";
    /**
     * Is the mobile parameter key for this event even though its name has no PARAM_ segment, and
     * the same holds for the rewards and lottery groups below.
     */
    public static final String EVENT_OPEN_COMPETITION_PARTICIPATED_FRAGMENT_USER_MOBILE = "user_mobile";
    public static final String EVENT_OPEN_COMPETITION_PARTICIPATED_FRAGMENT_PARAM_FROM = "from";
    public static final String EVENT_OPEN_COMPETITION_USER_REWARD_FRAGMENT = "open_competition_user_reward_fragment";
    public static final String EVENT_OPEN_COMPETITION_USER_REWARD_FRAGMENT_PARAM_USER_ID = "user_id";
    public static final String EVENT_OPEN_COMPETITION_USER_REWARD_FRAGMENT_USER_MOBILE = "user_mobile";
    public static final String EVENT_OPEN_COMPETITION_USER_REWARD_FRAGMENT_PARAM_FROM = "from";
    public static final String EVENT_OPEN_LOTTERY_FRAGMENT = "open_competition_lottery_fragment";
    public static final String EVENT_OPEN_LOTTERY_FRAGMENT_PARAM_USER_ID = "user_id";
    public static final String EVENT_OPEN_LOTTERY_FRAGMENT_USER_MOBILE = "user_mobile";
    public static final String EVENT_OPEN_LOTTERY_FRAGMENT_PARAM_FROM = "from";
}
