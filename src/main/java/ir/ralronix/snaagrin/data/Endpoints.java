/*
 * Builds the full server URLs the app calls by joining one base URL, read from App.getMainUrl(),
 * with fixed relative paths grouped by feature: reports, pharmacy, consultants, locations, mobile
 * jobs, posters, shops, carts and orders, competitions, employment ads, analytics and news. The
 * base is read a single time, when the class is first initialized. Every other field is computed
 * from it right then, in declaration order, so App must be able to supply the URL before any field
 * here is first touched. No path carries a leading slash, so a joined URL is only well formed when
 * the base ends with one.
 */
package ir.ralronix.snaagrin.data;

import ir.ralronix.snaagrin.App.App;

/**
 * All fields are static strings fixed at class initialization; because each holds the result of
 * its own concatenation, a later change to BASE_URL would not alter any of them.
 */
public class Endpoints {

    /**
     * Base url
     */
    private static String BASE_URL = App.getMainUrl();

    /**
     * Employment categories and subcategories
     */
    public static String BASE_URL_EMPLOYMENT_CATS = BASE_URL + "employment_ads/categories";

    /**
     * Report stores and others
     */
    public static String BASE_URL_REPORT_STORE = BASE_URL + "reports/single/store";
    /**
     * Like every constant here, it holds only a path, with no record id or query string.
     */
    public static String BASE_URL_REPORT_REASONS = BASE_URL + "reports/reasons";

    /**
     * Pharmacy products
     */
    public static String BASE_URL_PHARMACY_PRODUCTS = BASE_URL + "pharmacy/products";
    /**
     * The list uses plural products while the info path uses singular product, so the two share
     * only the pharmacy prefix.
     */
    public static String BASE_URL_PHARMACY_PRODUCT_INFO = BASE_URL + "pharmacy/product/info";
    public static String BASE_URL_PHARMACY_MAIN = BASE_URL + "pharmacy/main";

    /**
     * Consultants
     */
    public static String BASE_URL_CONSULTANTS = BASE_URL + "consultants";
    /**
     * The single-consultant, categories and comments paths all extend consultants, so a plain
     * string prefix test on the consultants path would also match them.
     */
    public static String BASE_URL_CONSULTANTS_SINGLE = BASE_URL + "consultants/single";
    public static String BASE_URL_CONSULTANTS_CATEGORIES = BASE_URL + "consultants/categories";
    /**
     * Comments nest one level under the single-consultant path rather than directly under
     * consultants.
     */
    public static String BASE_URL_CONSULTANTS_SINGLE_COMMENTS = BASE_URL + "consultants/single/comments";

    /**
     * Locations
     */
    public static String BASE_URL_LOCATIONS_LIST = BASE_URL + "locations/list";
    public static String BASE_URL_LOCATIONS_SHOW = BASE_URL + "locations/show";
    public static String BASE_URL_LOCATIONS_MAP = BASE_URL + "locations/map";
    /**
     * Although named as a map variant, this path nests under locations/show, not under
     * locations/map.
     */
    public static String BASE_URL_LOCATIONS_MAP_ONE = BASE_URL + "locations/show/map";
    public static String BASE_URL_LOCATIONS_SEARCH_ADDRESS = BASE_URL + "locations/search_by_address";
    public static String BASE_URL_LOCATIONS_SEARCH = BASE_URL + "locations/search";
    /**
     * The three search paths share the text locations/search, so the plain search path is a prefix
     * of the address and nearby ones.
     */
    public static String BASE_URL_LOCATIONS_SEARCH_NEARBY = BASE_URL + "locations/search_nearby";


    /**
     * Mobile Jobs
     */
    public static String BASE_URL_MOBILE_JOB_LIST = BASE_URL + "mobile_jobs";
    public static String BASE_URL_MOBILE_JOB_STORE = BASE_URL + "mobile_jobs/store";
    public static String BASE_URL_MOBILE_JOB_UPDAET = BASE_URL + "mobile_jobs/update";
    public static String BASE_URL_MOBILE_JOB_INFO = BASE_URL + "mobile_jobs/info";
    /**
     * Mobile jobs have two separate comment paths, this one under info and the plain comments list
     * further down; they are distinct strings and are not interchangeable.
     */
    public static String BASE_URL_MOBILE_JOB_INFO_COMMENTS = BASE_URL + "mobile_jobs/info/comments";
    public static String BASE_URL_MOBILE_JOB_CATEGORIES = BASE_URL + "mobile_jobs/categories";
    public static String BASE_URL_MOBILE_JOB_SUB_CATEGORIES = BASE_URL + "mobile_jobs/sub_categories";
    public static String BASE_URL_MOBILE_JOB_POSTERS = BASE_URL + "mobile_jobs/posters";
    /**
     * Poster view and click tracking for mobile jobs sits under mobile_jobs/posters, apart from
     * the top-level posters paths and the shop homepage poster paths.
     */
    public static String BASE_URL_MOBILE_JOB_POSTER_VIEW = BASE_URL + "mobile_jobs/posters/view";
    public static String BASE_URL_MOBILE_JOB_POSTER_CLICK = BASE_URL + "mobile_jobs/posters/click";
    public static String BASE_URL_MOBILE_JOB_COMMENTS = BASE_URL + "mobile_jobs/comments";
    /**
     * Storing a comment appends store to the comments path, the same suffix scheme used to create
     * jobs, wish list entries and fund withdrawals.
     */
    public static String BASE_URL_MOBILE_JOB_COMMENT_STORE = BASE_URL + "mobile_jobs/comments/store";
    /**
     * Wish list paths live under user/wishes_list rather than mobile_jobs, and adding and removing
     * map to the store and destroy suffixes.
     */
    public static String BASE_URL_MOBILE_JOB_WISH_LIST = BASE_URL + "user/wishes_list/mobile_jobs";
    public static String BASE_URL_MOBILE_JOB_WISH_LIST_ADD = BASE_URL + "user/wishes_list/mobile_jobs/store";
    public static String BASE_URL_MOBILE_JOB_WISH_LIST_REMOVE = BASE_URL + "user/wishes_list/mobile_jobs/destroy";
    /**
     * The user's own jobs are under the user prefix, unlike the public list at mobile_jobs.
     */
    public static String BASE_URL_MOBILE_JOB_MY_MOBILE_JOBS = BASE_URL + "user/mobile_jobs";
    public static String BASE_URL_MOBILE_JOB_SEARCH = BASE_URL + "mobile_jobs/search";


    /**
     * Snaagrin
     */
    public static String BASE_URL_SNAAGRIN_POSTERS = BASE_URL + "posters";
    /**
     * These poster paths sit directly under the base with no feature prefix, unlike the mobile job
     * and shop homepage poster paths.
     */
    public static String BASE_URL_SNAAGRIN_POSTERS_CLICK = BASE_URL + "posters/click";
    public static String BASE_URL_SNAAGRIN_POSTERS_VIEW = BASE_URL + "posters/view";
    public static String BASE_URL_SNAAGRIN_LOCATION_PACKAGES = BASE_URL + "locations/packages";
    public static String BASE_URL_SNAAGRIN_LOCATION_OWNERSHIP_STORE = BASE_URL + "locations/ownership_profile/store";
    public static String BASE_URL_SNAAGRIN_LOCATION_UPDATE = BASE_URL + "locations/update";
    /**
     * Split across two lines only for length; it is still one concatenation evaluated at class
     * initialization.
     */
    public static String BASE_URL_SNAAGRIN_LOCATIONS_PROFILE_REQUEST_REVIVAL =
            BASE_URL + "locations/profile_request/revival";
    /**
     * Cities and provinces sit directly under the base with no feature prefix.
     */
    public static String BASE_URL_SNAAGRIN_CITIES = BASE_URL + "cities";
    public static String BASE_URL_SNAAGRIN_PROVINCES = BASE_URL + "provinces";
    public static String BASE_URL_SNAAGRIN_CATEGORIES = BASE_URL + "locations/categories";
    public static String BASE_URL_SNAAGRIN_SUBCATEGORIES = BASE_URL + "locations/sub_categories";
    public static String BASE_URL_SNAAGRIN_FAQ = BASE_URL + "faq";
    /**
     * Location favorites follow the same list, store and destroy pattern as the mobile job wish
     * list, under user/wishes_list/locations.
     */
    public static String BASE_URL_SNAAGRIN_FAVORITES = BASE_URL + "user/wishes_list/locations";
    public static String BASE_URL_SNAAGRIN_FAVORITES_STORE = BASE_URL + "user/wishes_list/locations/store";
    public static String BASE_URL_SNAAGRIN_FAVORITES_REMOVE = BASE_URL + "user/wishes_list/locations/destroy";
    public static String BASE_URL_SNAAGRIN_CONTACT_US_STORE = BASE_URL + "contact/store";
    /**
     * Placed with the general paths above, but the badge counts path has no prefix of its own.
     */
    public static String BASE_URL_HOME_PAGE_BADGE_NUMBERS = BASE_URL + "homepage_badges_numbers";


    /**
     * Shops
     */
    public static String BASE_URL_STORE_SHOP_REQUEST = BASE_URL + "shops/single/store";
    public static String BASE_URL_SHOP_CATEGORIES_AND_SHOPS = BASE_URL + "shops/categories_and_shops";
    public static String BASE_URL_SHOP_CATEGORIES = BASE_URL + "shops/categories";
    public static String BASE_URL_SHOP_PRODUCTS_CATEGORIES = BASE_URL + "shops/products/categories";
    /**
     * Edit and update are separate paths under shops/single.
     */
    public static String BASE_URL_SHOP_EDIT = BASE_URL + "shops/single/edit";
    public static String BASE_URL_USER_SHOPS = BASE_URL + "user/shops";
    public static String BASE_URL_FUND_WITHDRAWALS = BASE_URL + "shops/fund_withdrawals";
    public static String BASE_URL_FUND_WITHDRAWALS_STORE = BASE_URL + "shops/fund_withdrawals/store";
    public static String BASE_URL_FUND_WITHDRAWALS_CANCEL = BASE_URL + "shops/fund_withdrawals/cancel";
    public static String BASE_URL_SHOPS_USER_ADDRESSES = BASE_URL + "user/shopping_addresses";
    /**
     * Delete and update go through a single segment, while the list and store use the bare
     * shopping_addresses path.
     */
    public static String BASE_URL_SHOPS_USER_ADDRESSES_DELETE = BASE_URL + "user/shopping_addresses/single/delete";
    public static String BASE_URL_SHOPS_USER_ADDRESSES_STORE = BASE_URL + "user/shopping_addresses/store";
    public static String BASE_URL_SHOPS_USER_ADDRESSES_UPDATE = BASE_URL + "user/shopping_addresses/single/update";
    public static String BASE_URL_SHOPS_HOMEPAGE = BASE_URL + "shops/homepage";
    public static String BASE_URL_SHOP_UPDATE = BASE_URL + "shops/single/update";
    public static String BASE_URL_SHOPS_STORE_PRODUCT = BASE_URL + "shops/products/store";
    public static String BASE_URL_SHOPS_UPDATE_PRODUCT = BASE_URL + "shops/products/single/update";
    /**
     * Resolves to the same text as BASE_URL_SHOPS_PRODUCTS_SINGLE below, so both constants point
     * at one path.
     */
    public static String BASE_URL_SHOPS_Edit_PRODUCT = BASE_URL + "shops/products/single";
    public static String BASE_URL_SHOPS_SEARCH_TAG = BASE_URL + "shops/tags/search";
    /**
     * Two single-shop paths exist: this one under user/shops and the public one under
     * shops/single.
     */
    public static String BASE_URL_SHOPS_PROFILE_ADMIN_SINGLE = BASE_URL + "user/shops/single";
    public static String BASE_URL_SHOPS_PROFILE_SINGLE = BASE_URL + "shops/single";
    public static String BASE_URL_SHOPS_PROFILE_PRODUCTS = BASE_URL + "shops/products";
    public static String BASE_URL_SHOPS_PRODUCTS_SINGLE = BASE_URL + "shops/products/single";
    /**
     * Delete, show and hide each add one segment to the single product path.
     */
    public static String BASE_URL_SHOPS_PRODUCTS_SINGLE_DELETE = BASE_URL + "shops/products/single/delete";
    public static String BASE_URL_SHOPS_PRODUCTS_SINGLE_SHOW = BASE_URL + "shops/products/single/show";
    public static String BASE_URL_SHOPS_PRODUCTS_SINGLE_HIDE = BASE_URL + "shops/products/single/hide";
    public static String BASE_URL_SHOPS_RULES = BASE_URL + "shops/helps_and_rules";
    public static String BASE_URL_USER_CARTS = BASE_URL + "user/carts";
    public static String BASE_URL_CARTS_SINGLE_PRODUCTS_ADD = BASE_URL + "shops/carts/single/products/add";
    /**
     * This points at user/carts/single, under the user cart list rather than the shops/carts paths
     * used for changing cart contents.
     */
    public static String BASE_URL_USER_CARDS_SINGLE = BASE_URL + "user/carts/single";
    public static String BASE_URL_CARTS_SINGLE_PRODUCTS_DESTROY = BASE_URL + "shops/carts/single/products/destroy";
    public static String BASE_URL_CARTS_SINGLE_DESTROY = BASE_URL + "shops/carts/single/destroy";
    /**
     * Quantity changes have separate increase and decrease paths instead of one path taking a new
     * count.
     */
    public static String BASE_URL_CARTS_SINGLE_PRODUCTS_INCREASE_QUANTITY =
            BASE_URL + "shops/carts/single/products/increase_quantity";
    public static String BASE_URL_CARTS_SINGLE_PRODUCTS_DECREASE_QUANTITY =
            BASE_URL + "shops/carts/single/products/decrease_quantity";
    public static String BASE_URL_CARTS_SINGLE_DELIVERY_TIMES = BASE_URL + "shops/carts/single/delivery_times";
    public static String BASE_URL_CARTS_SINGLE_DELIVERY_TIMES_STORE = BASE_URL + "shops/carts/single/delivery_times/store";
    public static String BASE_URL_CARTS_SINGLE_SHIPPING_PLACES = BASE_URL + "shops/carts/single/shipping_places";
    /**
     * Assigning an address to a cart lives under user/shopping_addresses, not under the cart
     * paths.
     */
    public static String BASE_URL_USER_SHOPPING_ADDRESSES_SINGLE_ASSIGN_TO_CART = BASE_URL + "user/shopping_addresses/single/assign_to_cart";
    /**
     * Of the three payment-related paths, pay and pay_on_delivery sit directly under shops, while
     * checkout sits under a single cart.
     */
    public static String BASE_URL_SHOPS_PAY = BASE_URL + "shops/pay";
    public static String BASE_URL_SHOPS_CART_SINGLE_CHECKOUT = BASE_URL + "shops/carts/single/checkout";
    public static String BASE_URL_SHOPS_PAY_ON_DELIVERY = BASE_URL + "shops/pay_on_delivery";
    public static String BASE_URL_USER_ORDERS = BASE_URL + "user/orders";
    public static String BASE_URL_USER_ORDERS_SINGLE = BASE_URL + "user/orders/single";
    public static String BASE_URL_SHOPS_ORDERS = BASE_URL + "shops/orders";
    /**
     * Despite the SHOPS name, the path is under user/orders.
     */
    public static String BASE_URL_SHOPS_ORDERS_COUNT = BASE_URL + "user/orders/counts";
    public static String BASE_URL_SHOPS_ORDERS_SINGLE = BASE_URL + "shops/orders/single";
    /**
     * Status changes append change_status to the single shop order path.
     */
    public static String BASE_URL_SHOPS_ORDERS_SINGLE_CHANGE_STATUS = BASE_URL + "shops/orders/single/change_status";
    public static String BASE_URL_SHOPS_HOMEPAGE_POSTERS_SINGLE_VIEW = BASE_URL + "shops/homepage/posters/single/view";
    public static String BASE_URL_SHOPS_HOMEPAGE_POSTERS_SINGLE_CLICK = BASE_URL + "shops/homepage/posters/single/click";
    public static String BASE_URL_SEARCH_PRODUCTS = BASE_URL + "shops/products/search";
    public static String BASE_URL_SEARCH_SHOPS = BASE_URL + "shops/search";
    public static String BASE_URL_VENDOR_RULES = BASE_URL + "shops/vendor_rules";


    /**
     * Competitions
     */
    public static String BASE_URL_SNAAGRIN_COMPETITION_SINGLE = BASE_URL + "competitions/single";
    public static String BASE_URL_SNAAGRIN_COMPETITION_SINGLE_ANSWER = BASE_URL + "competitions/single/answer";
    public static String BASE_URL_SNAAGRIN_COMPETITION_SINGLE_DETAILS = BASE_URL + "competitions/single/details";
    public static String BASE_URL_SNAAGRIN_USER_COMPETITION_REWARDS = BASE_URL + "user/competitions/rewards";
    public static String BASE_URL_SNAAGRIN_COMPETITION_TOP_USERS = BASE_URL + "competitions/top_users";
    /**
     * This path sits directly under the base, outside the competitions prefix.
     */
    public static String BASE_URL_SNAAGRIN_COMPETITION_DELETE_ANSWER = BASE_URL + "delete_answers";
    public static String BASE_URL_SNAAGRIN_COMPETITIONS = BASE_URL + "competitions";
    public static String BASE_URL_SNAAGRIN_FINISHED_COMPETITIONS = BASE_URL + "competitions/finished";
    /**
     * Participated and not participated lists are sibling paths under competitions.
     */
    public static String BASE_URL_GET_USER_PARTICIPATED_COMPETITIONS = BASE_URL + "competitions/participated";
    public static String BASE_URL_GET_USER_NOT_PARTICIPATED_COMPETITIONS = BASE_URL + "competitions/not_participated";
    public static String BASE_URL_COMPETITION_WINNERS = BASE_URL + "competitions/single/winners";

    /**
     * Employment Ads
     */

    public static String BASE_URL_GET_EMPLOYMENT_SINGLE = BASE_URL + "employment_ads/single";
    /**
     * Update extends the single employment ad path with an update segment.
     */
    public static String BASE_URL_UPDATE_EMPLOYMENT_SINGLE = BASE_URL + "employment_ads/single/update";

    /**
     * analytics
     */
    public static String BASE_URL_DATA_ANALYTICS_SHOPS_CATEGORIES_SINGLE = BASE_URL + "data_analytics/shops_categories_single";


    /**
     * other
     */
    public static String BASE_URL_GET_NEWS = BASE_URL + "news";
    /**
     * Marking news as viewed uses news/single/view, nested under the news list path.
     */
    public static String BASE_URL_SET_VIEW_NEWS = BASE_URL + "news/single/view";

}
