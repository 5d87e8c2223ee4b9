/*
 * Launches the app's own screens, other installed apps and web pages on behalf of click handlers.
 * Each method builds one Intent, adds the ids or strings the target reads as extras, and starts
 * it. In-app screens start through context, while external apps and the browser start through
 * activity, so those methods need a non-null activity. External launches try an explicit component
 * first; if that throws, a yes/no dialog is shown whose yes button opens a web address.
 */
package ir.ralronix.snaagrin.UI.shop.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.ralronix.snaagrin.UI.employment_ads.ui.employment.EmploymentActivity;
import ir.ralronix.snaagrin.UI.mobile_job.ui.main.MainActivity;
import ir.ralronix.snaagrin.UI.mobile_job.ui.mobile_job_profile.MobileJobProfileActivity;
import ir.ralronix.snaagrin.UI.onlinePharmacy.activity.PharmacyActivity;
import ir.ralronix.snaagrin.UI.shop.ui.product_profile.view.ProductProfileActivity;
import ir.ralronix.snaagrin.UI.shop.ui.shop_profile_user.view.ShopProfileUserActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.full_screen_picture.view.FullScreenPictureActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.view.ProfileJobActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.list_jobs.view.ListJobsActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.request_ad.view.RequestAdActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.reward.view.JayezeActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.sub_category.view.SubCatActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.webiste_view.WebsiteViewActivity;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.helper.AlertSweet;

public class ShopPosterClickHelper {

    /**
     * Builds every in-app Intent, starts the screens that need no result, and hosts the fallback
     * dialog. Launches without FLAG_ACTIVITY_NEW_TASK depend on this being an Activity.
     */
    private Context context;
    /**
     * Used only for startActivityForResult and for the browser launches from the dialog, so
     * results of the external-app launches come back to this activity's onActivityResult.
     */
    private Activity activity;

    public ShopPosterClickHelper(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * The id goes in as an int extra under "shop_id", so the receiver has to read it with
     * getIntExtra.
     */
    public void shopClick(int shopId) {
        Intent intent = new Intent(context, ShopProfileUserActivity.class);
        intent.putExtra("shop_id", shopId);
        context.startActivity(intent);
    }

    public void productClick(int productId) {
        Intent intent = new Intent(context, ProductProfileActivity.class);
        intent.putExtra("product_id", productId);
        context.startActivity(intent);
    }

    public void categoryClick(int id) {
        Intent intent = new Intent(context, SubCatActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Unlike shopClick, the id is sent as a String under AppData.idJobs; for example 42 becomes
     * "42". A getIntExtra lookup on that key would miss it and return its default.
     */
    public void locationClick(int jobId) {
        Intent intent = new Intent(context, ProfileJobActivity.class);
        intent.putExtra(AppData.idJobs, "" + jobId);
        context.startActivity(intent);
    }

    /**
     * The id is sent as a String under AppData.id_order2, along with two names that are passed
     * through unchanged, null included.
     */
    public void subCategoryClick(int id, String name1, String name2) {
        Intent intent = new Intent(context, ListJobsActivity.class);
        intent.putExtra(AppData.id_order2, "" + id);
        intent.putExtra(AppData.name_order1, name1);
        intent.putExtra(AppData.name_order2, name2);
        context.startActivity(intent);
    }

    public void rewardClick() {
        Intent intent = new Intent(context
                , JayezeActivity.class);
        // setFlags replaces any earlier flags with FLAG_ACTIVITY_NEW_TASK alone, which lets the
        // launch work even when context is not an Activity. The other new-task launches below
        // behave the same way.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void pharmacyClick() {
        Intent intent = new Intent(context
                , PharmacyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * The address goes in unchanged under "website"; an empty or null value reaches the viewer
     * screen as is.
     */
    public void openSite(String site) {
        Intent intent = new Intent(context
                , WebsiteViewActivity.class);
        intent.putExtra("website", site);
        context.startActivity(intent);
    }

    public void employmentClick() {
        Intent intent = new Intent(context
                , EmploymentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void mobileJobsClick() {
        Intent intent = new Intent(context
                , MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * Uses the same "id" key as categoryClick, as an int extra, but targets the mobile-job profile
     * screen.
     */
    public void mobileJobClick(int id) {
        Intent intent = new Intent(context
                , MobileJobProfileActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * No extras and no flags are set, so this relies on context being an Activity.
     */
    public void openRequestAdPopup() {
        context
                .startActivity(new Intent(context, RequestAdActivity.class));
    }

    /**
     * Names the component by explicit package and class. If that app is not installed,
     * startActivityForResult throws ActivityNotFoundException; the catch logs it and shows a
     * dialog instead.
     */
    public void yarbanSiteClick() {
        try {
            Intent i = new Intent();
            i.setClassName("ir.yarban.yarbanapp",
                    "ir.yarban.yarbanapp.both.activity.SplashActivity");
            // The activity's onActivityResult receives request code 2011 when the started app
            // returns.
            activity.startActivityForResult(i, 2011);
        } catch (Exception ex) {
            ex.printStackTrace();
            AlertSweet alertSweet = new AlertSweet(context);
            alertSweet.setTitle("اپلیکیشن یاربان")
                    .setDescription("برای مشاهده موقعیت مکانی سرویس فرزندتان بصورت آنلاین روی نقشه، ابتدا باید یاربان را دانلود کنید.\n " +
                            "آیا تمایل به نصب دارید؟")
                    .setCancelable(true)
                    .setOnNOClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertSweet.dismiss();
                        }
                    });
            // Yes dismisses the dialog, then hands the web address to whatever app handles
            // ACTION_VIEW. No only dismisses.
            alertSweet.setOnYesClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertSweet.dismiss();
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://yarban.com/"));
                    activity.startActivity(browserIntent);
                }
            });
            alertSweet.show();
        }
    }

    /**
     * Makes the same launch attempt as the method above; only the address opened by the yes button
     * differs.
     */
    public void yarbanAppClick() {
        try {
            Intent i = new Intent();
            i.setClassName("ir.yarban.yarbanapp",
                    "ir.yarban.yarbanapp.both.activity.SplashActivity");
            activity.startActivityForResult(i, 2011);
        } catch (Exception ex) {
            ex.printStackTrace();
            AlertSweet alertSweet = new AlertSweet(context);
            alertSweet.setTitle("اپلیکیشن یاربان")
                    .setDescription("برای مشاهده موقعیت مکانی سرویس فرزندتان بصورت آنلاین روی نقشه، ابتدا باید یاربان را دانلود کنید.\n " +
                            "آیا تمایل به نصب دارید؟")
                    .setCancelable(true)
                    .setOnNOClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertSweet.dismiss();
                        }
                    });
            alertSweet.setOnYesClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertSweet.dismiss();
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://yarban.com/apk/yarban.apk"));
                    activity.startActivity(browserIntent);
                }
            });
            alertSweet.show();
        }
    }


    /**
     * General form of the two methods above: any package and class can be tried. On failure, the
     * dialog's title and text are built from appName, and yes opens url. Any exception from the
     * launch, not only a missing app, leads to the dialog.
     */
    public void openEveryApp(String packageName, String className, String appName, String url) {
        try {
            Intent i = new Intent();
            i.setClassName(packageName,
                    className);
            // Shares request code 2011 with the other external launches, so onActivityResult
            // cannot tell them apart by code alone.
            activity.startActivityForResult(i, 2011);
        } catch (Exception ex) {
            ex.printStackTrace();
            AlertSweet alertSweet = new AlertSweet(context);
            alertSweet.setTitle("اپلیکیشن " + appName)
                    .setDescription("اپلیکیشن " + appName + " را نصب کنید.")
                    .setCancelable(true)
                    .setOnNOClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertSweet.dismiss();
                        }
                    });
            alertSweet.setOnYesClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertSweet.dismiss();
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    activity.startActivity(browserIntent);
                }
            });
            alertSweet.show();
        }
    }

    /**
     * The picture reference and title go in as string extras under "pic" and "title"; neither is
     * checked here.
     */
    public void fullScreenClick(String picture, String title) {
        Intent intent = new Intent(context
                , FullScreenPictureActivity.class);
        intent.putExtra("pic", picture);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }



}
