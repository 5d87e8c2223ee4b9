/*
 * Turns a section, a link type string and an optional id into an Intent for the matching screen
 * and starts it from the stored context. Each go-to method switches on the link type to pick the
 * target activity and its extras; unknown types are dropped in some sections and sent to that
 * section's main screen in others. The remaining methods hand a fixed link_type, or site and app
 * details, to MainActivity or open a single screen. Every intent sets FLAG_ACTIVITY_NEW_TASK,
 * which lets a non-Activity context start it.
 */
package ir.ralronix.snaagrin.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import ir.ralronix.snaagrin.UI.competition.ui.main.view.CompetitionMainActivity;
import ir.ralronix.snaagrin.UI.employment_ads.ui.employment.EmploymentActivity;
import ir.ralronix.snaagrin.UI.medical_consultant.ui.consultants.view.ConsultantsActivity;
import ir.ralronix.snaagrin.UI.medical_consultant.ui.main.view.MedicalConsultantMainActivity;
import ir.ralronix.snaagrin.UI.medical_consultant.view.doctor_profile.view.DoctorProfileActivity;
import ir.ralronix.snaagrin.UI.mobile_job.ui.mobile_job_profile.MobileJobProfileActivity;
import ir.ralronix.snaagrin.UI.mobile_job.ui.mobile_jobs.MobileJobsActivity;
import ir.ralronix.snaagrin.UI.onlinePharmacy.activity.PharmacyActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.all_category.view.AllCategoriesActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.full_screen_picture.view.FullScreenPictureActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.view.ProfileJobActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.list_jobs.view.ListJobsActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.view.MainActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.new_location.view.NewLocationActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.request_ad.view.RequestAdActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.reward.view.JayezeActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.user_profile.view.ProfileUserActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.webiste_view.WebsiteViewActivity;
import ir.ralronix.snaagrin.UI.socket_chat.activity.ChatActivity;
import ir.ralronix.snaagrin.UTILS.AppData;

public class NotificationClickHelper {

    private Context context;
    private Activity activity;

    /**
     * Uses the activity as the context too; the methods here start activities only through
     * context.
     */
    public NotificationClickHelper(Activity activity) {
        this.context = activity;
        this.activity = activity;
    }

    /**
     * Leaves activity null.
     */
    public NotificationClickHelper(Context context) {
        this.context = context;
    }

    public NotificationClickHelper(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Logs the URL and title at error level, then opens the picture screen with them as the pic
     * and title extras.
     */
    public void fullScreenClick(String murl, String mtitle) {
        Log.e("TAG", "onCreate:fullScreenClick: " + murl);
        Log.e("TAG", "onCreate:fullScreenClick:" + mtitle);
        Intent intent = new Intent(context, FullScreenPictureActivity.class);
        intent.putExtra("pic", murl);
        intent.putExtra("title", mtitle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Unlike the other methods, this also sets FLAG_ACTIVITY_CLEAR_TOP, so an existing
     * CompetitionMainActivity in the task is brought forward and the activities above it are
     * finished.
     */
    public void goToCompetition(String linkType, Integer linkId) {
        Intent intent = new Intent(context, CompetitionMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", linkType);
        // linkId is an Integer, so putExtra's Serializable overload takes it and a null id is
        // stored as null rather than unboxed.
        intent.putExtra("link_id", linkId);
        context.startActivity(intent);
    }

    public void goToConsultant(String linkType, Integer linkId) {
        Intent intent;
        // Switching on a null linkType throws NullPointerException; linkId is used only by the two
        // single-item cases.
        switch (linkType) {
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
            // Any other type returns without starting anything.
            default:
                return;
        }
        // Set after the switch, so only the cases that break out reach the start call.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Passes the link type through unchanged as the type extra; no id is sent.
     */
    public void goToEmploymentAds(String linkType) {
        Intent intent = new Intent(context, EmploymentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", linkType);
        context.startActivity(intent);
    }

    /**
     * Each case sets its own flags; unlisted types return without starting anything.
     */
    public void goToLocation(String linkType, Integer linkId) {
        Intent intent;
        switch (linkType) {
            case "categories":
                intent = new Intent(context, AllCategoriesActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case "category_single":
                intent = new Intent(context, AllCategoriesActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("link_type", "notification");
                intent.putExtra("link_id", linkId);
                break;
            case "subcategory":
                intent = new Intent(context, ListJobsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This case and location_single send the id as text: 42 becomes "42", and a null
                // id becomes "null".
                intent.putExtra(AppData.id_order2, String.valueOf(linkId));
                break;
            case "user_profile":
                intent = new Intent(context, ProfileUserActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case "location_single":
                intent = new Intent(context, ProfileJobActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(AppData.idJobs, linkId + "");
                break;
            case "location_store":
                intent = new Intent(context, NewLocationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            default:
                return;
        }
        context.startActivity(intent);
    }

    /**
     * Leaves the routing to MainActivity by passing the raw type and id as link_type and link_id.
     */
    public void goToMainActivity(String linkType, Integer linkId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("link_type", linkType);
        intent.putExtra("link_id", linkId);
        context.startActivity(intent);
    }

    /**
     * Unlike goToConsultant and goToLocation, this never drops a type: unlisted ones open the
     * mobile-job main screen with only the type extra.
     */
    public void goToMobileJob(String linkType, Integer linkId) {
        Intent intent;
        switch (linkType) {
            case "subcategory":
                intent = new Intent(context, MobileJobsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("subcategory_id", linkId);
                break;
            case "mobile_job_single":
                intent = new Intent(context, MobileJobProfileActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", linkId);
                break;
            case "category_single":
                // Fully qualified because the imported MainActivity is a different class.
                intent = new Intent(context, ir.ralronix.snaagrin.UI.mobile_job.ui.main.MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("type", linkType);
                intent.putExtra("category_id", linkId);
                break;
            default:
                intent = new Intent(context, ir.ralronix.snaagrin.UI.mobile_job.ui.main.MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("type", linkType);
                break;
        }
        context.startActivity(intent);
    }

    /**
     * Only the main type opens JayezeActivity; linkId is not used, and any other type returns
     * without starting anything.
     */
    public void goToReward(String linkType, Integer linkId) {
        Intent intent;
        switch (linkType) {
            case "main":
                intent = new Intent(context, JayezeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            default:
                return;
        }
        context.startActivity(intent);
    }

    /**
     * Category links open the shop's main screen on its category fragment with category_id; any
     * other type opens the same screen with the raw type and link_id. A null linkType throws at
     * the equals call.
     */
    public void goToShop(String linkType, Integer linkId) {
        Intent intent;
        if (linkType.equals("category_single")) {
            intent = new Intent(context, ir.ralronix.snaagrin.UI.shop.ui.main.view.MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("selected_fragment", ir.ralronix.snaagrin.UI.shop.ui.main.view.MainActivity.FragmentType.CATEGORY);
            intent.putExtra("category_id", linkId);
        } else {
            intent = new Intent(context, ir.ralronix.snaagrin.UI.shop.ui.main.view.MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("type", linkType);
            intent.putExtra("link_id", linkId);
        }
        context.startActivity(intent);
    }

    /**
     * Hands the package name, class name, app name and site to MainActivity under link_type
     * open_every_app, instead of launching the app here.
     */
    public void openEveryApp(String packageName, String class_name, String appName, String site) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("link_type", "open_every_app");
        intent.putExtra("package_name", packageName);
        intent.putExtra("class_name", class_name);
        intent.putExtra("app_name", appName);
        intent.putExtra("site", site);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * RequestAdActivity opens with no extras.
     */
    public void openRequestAdPopup() {
        Intent intent;
        intent = new Intent(context, RequestAdActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the in-app web view with the address in the website extra.
     */
    public void openSite(String site) {
        Intent intent = new Intent(context, WebsiteViewActivity.class);
        intent.putExtra("website", site);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Both yarban methods only tag MainActivity's link_type and leave the action to it.
     */
    public void yarbanAppClick() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("link_type", "yarban_app_click");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void yarbanSiteClick() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("link_type", "yarban_site_click");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
