/*
 * Turns poster and menu clicks into screen navigation. Each method builds an Intent for a screen
 * in the app, an external app or a web page, adds the extras that screen reads, and starts it. The
 * go-to methods take a linkType string plus an optional linkId and choose the target with a
 * switch, while the click methods go straight to one target. Every launch goes through the stored
 * context, except the launches of other apps by class name, which need the stored activity so they
 * can start for a result and show an install dialog on failure.
 */
package ir.ralronix.snaagrin.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import ir.ralronix.snaagrin.UI.competition.ui.main.view.CompetitionMainActivity;
import ir.ralronix.snaagrin.UI.employment_ads.ui.employment.EmploymentActivity;
import ir.ralronix.snaagrin.UI.medical_consultant.ui.consultants.view.ConsultantsActivity;
import ir.ralronix.snaagrin.UI.medical_consultant.ui.main.view.MedicalConsultantMainActivity;
import ir.ralronix.snaagrin.UI.medical_consultant.view.doctor_profile.view.DoctorProfileActivity;
import ir.ralronix.snaagrin.UI.mobile_job.ui.mobile_job_profile.MobileJobProfileActivity;
import ir.ralronix.snaagrin.UI.mobile_job.ui.mobile_jobs.MobileJobsActivity;
import ir.ralronix.snaagrin.UI.mobile_job.ui.subcategories.SubCategoriesActivity;
import ir.ralronix.snaagrin.UI.onlinePharmacy.activity.PharmacyActivity;
import ir.ralronix.snaagrin.UI.shop.ui.product_profile.view.ProductProfileActivity;
import ir.ralronix.snaagrin.UI.shop.ui.shop_profile_user.view.ShopProfileUserActivity;
import ir.ralronix.snaagrin.UI.shop.ui.user_orders_single.view.ShopUserOrdersSingleActivity;
import ir.ralronix.snaagrin.UI.shop.ui.user_shops.view.UserShopsActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.all_category.view.AllCategoriesActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.full_screen_picture.view.FullScreenPictureActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.view.ProfileJobActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.list_jobs.view.ListJobsActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.view.MainActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.new_location.view.NewLocationActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.request_ad.view.RequestAdActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.reward.view.JayezeActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.sub_category.view.SubCatActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.user_profile.view.ProfileUserActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.webiste_view.WebsiteViewActivity;
import ir.ralronix.snaagrin.UI.socket_chat.activity.ChatActivity;
import ir.ralronix.snaagrin.UTILS.AppData;

/**
 * Holds no navigation state besides the two references set by a constructor, so one instance can
 * serve many clicks.
 */
public class PosterClickHelper {

    /**
     * Used by nearly every method to build and start intents, so it must be non-null; when it is
     * not an Activity, only the methods that set FLAG_ACTIVITY_NEW_TASK can start a screen from
     * it.
     */
    private Context context;
    /**
     * Stays null when the Context-only constructor is used; openEveryApp, yarbanAppClick and
     * yarbanSiteClick then return without doing anything.
     */
    private Activity activity;

    /**
     * Uses the same Activity for both roles, so every method, including the ones that start for a
     * result, is usable.
     */
    public PosterClickHelper(Activity context) {
        this.context = context;
        this.activity = context;
    }

    /**
     * Leaves activity null, which suits services or adapters that hold only a Context but disables
     * the methods that need an Activity.
     */
    public PosterClickHelper(Context context) {
        this.context = context;
    }

    /**
     * Lets callers pass an application or view context for intents and a separate Activity for
     * result-based launches and dialogs.
     */
    public PosterClickHelper(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * The category id goes in as an int under "id", the same key goToLocation uses for its
     * "category_single" case.
     */
    public void categoryClick(int categoryId) {
        Intent intent = new Intent(context, SubCatActivity.class);
        intent.putExtra("id", categoryId);
        // NEW_TASK lets this start from a non-Activity context; setFlags replaces any flags
        // already on the intent rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void competitionClick() {
        Intent intent = new Intent(context, CompetitionMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void employmentClick() {
        Intent intent = new Intent(context, EmploymentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Both values are passed through unchanged, so a null link or title reaches the picture screen
     * as a missing string extra.
     */
    public void fullScreenClick(String pictureLink, String pichureTitle) {
        Intent fullScreen = new Intent(context, FullScreenPictureActivity.class);
        fullScreen.putExtra("pic", pictureLink);
        fullScreen.putExtra("title", pichureTitle);
        fullScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(fullScreen);
    }

    /**
     * A switch on a String throws NullPointerException when linkType is null, so callers must pass
     * a value. No NEW_TASK flag is set, so this relies on context being an Activity.
     */
    public void goConsultant(String linkType, Integer linkId) {
        Intent intent;
        //0:pharmacy 1:chat-consultant 2:main-consultant 3:category-consultant 4:single-consultant
        switch (linkType) {
            // The first three cases ignore linkId; only the category and consultant cases forward
            // it, each under its own key.
            case "general_practitioner":
                intent = new Intent(context, PharmacyActivity.class);
                break;
            case "general_practitioner_chat":
                intent = new Intent(context, ChatActivity.class);
                break;
            case "main":
                intent = new Intent(context, MedicalConsultantMainActivity.class);
                break;
            case "category_single":
                intent = new Intent(context, ConsultantsActivity.class);
                intent.putExtra("category_id", linkId);
                break;
            case "consultant_single":
                intent = new Intent(context, DoctorProfileActivity.class);
                intent.putExtra("consultant_id", linkId);
                break;
            // An unknown linkType starts nothing, so a poster with an unsupported type is simply
            // ignored.
            default:
                return;
        }
        context.startActivity(intent);
    }

    /**
     * Opens the store listing for package_name through a custom-scheme URI bound to one store
     * package. For example, "com.example.app" becomes the data URI with id=com.example.app.
     */
    public void goToCafeBazar(String package_name) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("bazaar://details?id=" + package_name));
            // Pinning the package means the system resolves only that store app; if it is not
            // installed, startActivity throws ActivityNotFoundException, which is caught below.
            intent.setPackage("com.farsitel.bazaar");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "کافه بازار بر روی گوشی شما نصب نیست!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only linkType is forwarded, under "type"; the competition screen decides what to show from
     * it.
     */
    public void goToCompetition(String linkType, Integer linkId) {
        Intent intent = new Intent(context, CompetitionMainActivity.class);
        intent.putExtra("type", linkType);
        context.startActivity(intent);
    }

    /**
     * Same pattern as goToCompetition: the screen receives only "type".
     */
    public void goToEmploymentAds(String linkType, int linkId) {
        Intent intent = new Intent(context, EmploymentActivity.class);
        intent.putExtra("type", linkType);
        context.startActivity(intent);
    }

    /**
     * The username is appended to the URI without encoding, so it should be a plain handle.
     */
    public void goToInstagram(String username) {
        try {
            Uri uri = Uri.parse("instagram://user?username=" + username);
            Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);
            // Restricting to one package makes startActivity fail with ActivityNotFoundException
            // when that app is missing, rather than offering another handler.
            instagramIntent.setPackage("com.instagram.android");
            instagramIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(instagramIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "اینستاگرام بر روی گوشی شما نصب نیست!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts at most one screen. An unmatched linkType leaves intent null, so nothing happens, and
     * a null linkType throws from the switch.
     */
    public void goToLocation(String linkType, Integer linkId) {
        Intent intent = null;
        switch (linkType) {
            case "user_profile":
                intent = new Intent(context, ProfileUserActivity.class);
                break;
            case "category_single":
                intent = new Intent(context, SubCatActivity.class);
                intent.putExtra("id", linkId);
                break;
            case "location_single":
                intent = new Intent(context, ProfileJobActivity.class);
                // The job profile reads its id as a String, so the Integer is concatenated, e.g.
                // 42 becomes "42" and a null linkId becomes "null".
                intent.putExtra(AppData.idJobs, "" + linkId);
                break;
            case "location_store":
                intent = new Intent(context, NewLocationActivity.class);
                break;
            case "categories":
                intent = new Intent(context, AllCategoriesActivity.class);
                break;
            case "subcategory":
                intent = new Intent(context, ListJobsActivity.class);
                // Also sent as a String; String.valueOf gives the same text as the concatenation
                // above, including "null" for a null linkId.
                intent.putExtra(AppData.id_order2, String.valueOf(linkId));
                break;
        }
        // This guard is what lets the unmatched case fall through silently.
        if (intent != null)
            context.startActivity(intent);
    }

    /**
     * Hands the poster link back to the home screen instead of resolving it here; "type" is fixed
     * to "poster" so the receiver can tell this intent from others.
     */
    public void goToMainActivity(String linkType, Integer linkId) {
        Intent intent = new Intent(context, MainActivity.class);
        // SINGLE_TOP means that when MainActivity is already on top, it gets the intent through
        // onNewIntent instead of a second copy being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("link_type", linkType);
        intent.putExtra("link_id", linkId);
        intent.putExtra("type", "poster");
        context.startActivity(intent);
    }

    /**
     * Unlike goConsultant and goToLocation, this always starts a screen, because unmatched types
     * fall back to the mobile-job main screen.
     */
    public void goToMobileJob(String linkType, Integer linkId) {
        Intent intent;
        switch (linkType) {
            case "mobile_job_single":
                intent = new Intent(context, MobileJobProfileActivity.class);
                intent.putExtra("id", linkId);
                break;
            case "subcategory":
                intent = new Intent(context, MobileJobsActivity.class);
                intent.putExtra("subcategory_id", linkId);
                break;
            case "category_single":
                intent = new Intent(context, SubCategoriesActivity.class);
                intent.putExtra("id", linkId);
                break;
            // The fallback forwards linkType under "type" so that screen can interpret types not
            // handled here; linkId is dropped.
            default:
                intent = new Intent(context, ir.ralronix.snaagrin.UI.mobile_job.ui.main.MainActivity.class);
                intent.putExtra("type", linkType);
        }
        context.startActivity(intent);
    }

    /**
     * Only the "main" type opens the reward screen; any other non-null type does nothing, and
     * linkId is not used.
     */
    public void goToReward(String linkType, Integer linkId) {
        if (linkType.equals("main")) {
            Intent i = new Intent(context, JayezeActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    /**
     * Every linkType starts a shop screen. The "category_single" case sends the same extras as
     * shopsCategoryClick, apart from the flags.
     */
    public void goToShop(String linkType, Integer linkId) {
        Intent intent;
        switch (linkType) {
            case "shop_single":
                intent = new Intent(context, ShopProfileUserActivity.class);
                intent.putExtra("shop_id", linkId);
                // Marks the origin for the shop profile, which may use it to choose its back
                // behaviour or layout.
                intent.putExtra("from_page", "categories_page");
                break;
            case "product_single":
                intent = new Intent(context, ProductProfileActivity.class);
                intent.putExtra("product_id", linkId);
                break;
            case "category_single":
                intent = new Intent(context, ir.ralronix.snaagrin.UI.shop.ui.main.view.MainActivity.class);
                intent.putExtra("selected_fragment", ir.ralronix.snaagrin.UI.shop.ui.main.view.MainActivity.FragmentType.CATEGORY);
                intent.putExtra("category_id", linkId);
                break;
            // Unknown types go to the shop main screen with both "type" and "link_id", leaving
            // interpretation to that screen.
            default:
                intent = new Intent(context, ir.ralronix.snaagrin.UI.shop.ui.main.view.MainActivity.class);
                intent.putExtra("type", linkType);
                intent.putExtra("link_id", linkId);
        }
        context.startActivity(intent);
    }

    /**
     * No package is set, so any installed app that handles the URI scheme can respond; the system
     * may show a chooser when several do.
     */
    public void goToTelegram(String username) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=" + username));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "تلگرام بر روی گوشی شما نصب نیست!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null id means no "id" extra at all, so the home screen can tell a plain open from one that
     * carries an id.
     */
    public void homepageClick(String id) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (id != null) {
            intent.putExtra("id", id);
        }
        context.startActivity(intent);
    }

    public void locationClick(int locationId) {
        Intent intent = new Intent(context, ProfileJobActivity.class);
        // Uses the same String form and key as goToLocation's "location_single", e.g. 15 becomes
        // "15".
        intent.putExtra(AppData.idJobs, "" + locationId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Sends the id as an int under "id", the same as goToMobileJob's "mobile_job_single" case.
     */
    public void mobileJobClick(int mobileJobId) {
        Intent intent = new Intent(context, MobileJobProfileActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", mobileJobId);
        context.startActivity(intent);
    }

    /**
     * Opens the mobile-job main screen preselected by category_id, in contrast to goToMobileJob's
     * "category_single", which opens the subcategories screen.
     */
    public void mobileJobsCategoryClick(int categoryId) {
        Intent intent = new Intent(context, ir.ralronix.snaagrin.UI.mobile_job.ui.main.MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("category_id", categoryId);
        context.startActivity(intent);
    }

    public void mobileJobsClick() {
        Intent intent = new Intent(context, ir.ralronix.snaagrin.UI.mobile_job.ui.main.MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts another installed app by explicit package and class name and, if that fails, offers
     * to open webAddress instead.
     */
    public void openEveryApp(String packageName, String className, String appName, String webAddress) {
        // Without an Activity there is neither a result-capable launch nor a dialog host, so the
        // call does nothing.
        if (activity != null) {
            try {
                Intent launchIntent = new Intent();
                // An explicit component makes the launch fail with an exception when the package
                // or class is absent, which triggers the fallback dialog.
                launchIntent.setClassName(packageName, className);
                // Request code 2011 is shared by all three external-app launchers, so
                // onActivityResult cannot tell them apart by code.
                activity.startActivityForResult(launchIntent, 2011);
            } catch (Exception e) {
                e.printStackTrace();
                final AlertSweet showAlert = new AlertSweet(context);
                showAlert.setTitle("اپلیکیشن " + appName)
                        .setDescription("اپلیکیشن " + appName + " را نصب کنید.")
                        .setCancelable(true)
                        .setOnNOClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showAlert.dismiss();
                            }
                        });
                // The Yes button dismisses the dialog and then opens webAddress with ACTION_VIEW
                // through the activity.
                showAlert.setOnYesClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showAlert.dismiss();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(webAddress));
                        activity.startActivity(intent);
                    }
                });
                showAlert.show();
            }
        }
    }

    /**
     * Opens the ad-request screen as a normal activity even though the method name speaks of a
     * popup.
     */
    public void openRequestAdPopup() {
        Intent request_ad = new Intent(context, RequestAdActivity.class);
        request_ad.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(request_ad);
    }

    /**
     * Loads the address inside the app's own web view screen rather than an external browser.
     */
    public void openSite(String address) {
        Intent intent = new Intent(context, WebsiteViewActivity.class);
        intent.putExtra("website", address);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same target as goConsultant's "general_practitioner" case, but with NEW_TASK so any context
     * works.
     */
    public void pharmacyClick() {
        Intent pharmacy = new Intent(context, PharmacyActivity.class);
        pharmacy.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(pharmacy);
    }

    /**
     * Unconditional version of goToReward's "main" case.
     */
    public void rewardClick() {
        Intent i = new Intent(context, JayezeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * The shop id goes as an int under "shop_id" without the "from_page" extra that goToShop adds.
     */
    public void shopClick(int shopId) {
        Intent shopProfile = new Intent(context, ShopProfileUserActivity.class);
        shopProfile.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shopProfile.putExtra("shop_id", shopId);
        context.startActivity(shopProfile);
    }

    /**
     * The shop main screen picks its initial tab from the "selected_fragment" enum extra; here it
     * is CART.
     */
    public void shopsCartsClick() {
        Intent main = new Intent(context, ir.ralronix.snaagrin.UI.shop.ui.main.view.MainActivity.class);
        main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Passing the enum constant works because Java enums are Serializable, so it goes through
        // the Serializable overload.
        main.putExtra("selected_fragment", ir.ralronix.snaagrin.UI.shop.ui.main.view.MainActivity.FragmentType.CART);
        context.startActivity(main);
    }

    /**
     * Opens the CATEGORY tab with category_id, the same extras as goToShop's "category_single".
     */
    public void shopsCategoryClick(int cat_id) {
        Intent categories = new Intent(context, ir.ralronix.snaagrin.UI.shop.ui.main.view.MainActivity.class);
        categories.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        categories.putExtra("selected_fragment", ir.ralronix.snaagrin.UI.shop.ui.main.view.MainActivity.FragmentType.CATEGORY);
        categories.putExtra("category_id", cat_id);
        context.startActivity(categories);
    }

    /**
     * With no "selected_fragment" extra, the shop main screen shows its default tab.
     */
    public void shopsClick() {
        Intent main = new Intent(context, ir.ralronix.snaagrin.UI.shop.ui.main.view.MainActivity.class);
        main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(main);
    }

    /**
     * The order id is sent as an int under "order_id".
     */
    public void shopsOrderClick(int order_id) {
        Intent shopUserOrdersSingle = new Intent(context, ShopUserOrdersSingleActivity.class);
        shopUserOrdersSingle.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shopUserOrdersSingle.putExtra("order_id", order_id);
        context.startActivity(shopUserOrdersSingle);
    }

    /**
     * Same extra key as goToShop's "product_single" case, plus NEW_TASK.
     */
    public void shopsProductClick(int product_id) {
        Intent productProfile = new Intent(context, ProductProfileActivity.class);
        productProfile.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        productProfile.putExtra("product_id", product_id);
        context.startActivity(productProfile);
    }

    /**
     * Selects the PROFILE tab through the same enum extra used by the cart and category methods.
     */
    public void shopsProfileClick() {
        Intent main = new Intent(context, ir.ralronix.snaagrin.UI.shop.ui.main.view.MainActivity.class);
        main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        main.putExtra("selected_fragment", ir.ralronix.snaagrin.UI.shop.ui.main.view.MainActivity.FragmentType.PROFILE);
        context.startActivity(main);
    }

    /**
     * Sends the id as a String, e.g. 7 becomes "7", along with two display names; the id key
     * matches goToLocation's "subcategory" case.
     */
    public void subCategoryClick(int linkId, String name_order, String name_category) {
        Intent intent = new Intent(context, ListJobsActivity.class);
        intent.putExtra(AppData.id_order2, "" + linkId);
        intent.putExtra(AppData.name_order1, name_order);
        intent.putExtra(AppData.name_order2, name_category);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * No flags are set, so this relies on context being an Activity.
     */
    public void userShops() {
        Intent shops = new Intent(context, UserShopsActivity.class);
        context.startActivity(shops);
    }

    /**
     * Launches a fixed external app's splash activity and, on failure, shows an install prompt
     * whose Yes button downloads the app's package file in a viewer.
     */
    public void yarbanAppClick() {
        if (activity != null) {
            try {
                Intent launchIntent = new Intent();
                // Fixed package and class names; the exception path below handles the app being
                // absent.
                launchIntent.setClassName("ir.yarban.yarbanapp", "ir.yarban.yarbanapp.both.activity.SplashActivity");
                activity.startActivityForResult(launchIntent, 2011);
            } catch (Exception e) {
                e.printStackTrace();
                final AlertSweet showAlert = new AlertSweet(context);
                showAlert.setTitle("اپلیکیشن یاربان")
                        .setDescription("برای مشاهده موقعیت مکانی سرویس فرزندتان بصورت آنلاین روی نقشه، ابتدا باید یاربان را دانلود کنید.\n آیا تمایل به نصب دارید؟")
                        .setCancelable(true)
                        .setOnNOClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showAlert.dismiss();
                            }
                        });
                showAlert.setOnYesClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showAlert.dismiss();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://yarban.com/apk/yarban.apk"));
                        activity.startActivity(intent);
                    }
                });
                showAlert.show();
            }
        }
    }

    /**
     * Identical to yarbanAppClick, including the dialog text, except that Yes opens the app's
     * website instead of the package file.
     */
    public void yarbanSiteClick() {
        if (activity != null) {
            try {
                Intent launchIntent = new Intent();
                launchIntent.setClassName("ir.yarban.yarbanapp", "ir.yarban.yarbanapp.both.activity.SplashActivity");
                activity.startActivityForResult(launchIntent, 2011);
            } catch (Exception e) {
                e.printStackTrace();
                final AlertSweet showAlert = new AlertSweet(context);
                showAlert.setTitle("اپلیکیشن یاربان")
                        .setDescription("برای مشاهده موقعیت مکانی سرویس فرزندتان بصورت آنلاین روی نقشه، ابتدا باید یاربان را دانلود کنید.\n آیا تمایل به نصب دارید؟")
                        .setCancelable(true)
                        .setOnNOClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showAlert.dismiss();
                            }
                        });
                showAlert.setOnYesClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showAlert.dismiss();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://yarban.com/"));
                        activity.startActivity(intent);
                    }
                });
                showAlert.show();
            }
        }
    }
}
