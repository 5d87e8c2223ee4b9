/*
 * Turns a poster tap into navigation. onClick maps a type string to a local code and then passes
 * its string parameters to one launch method. Most launch methods build an explicit Intent with
 * extras and start it from the stored context. openEveryApp instead starts a component of another
 * package from the stored activity, and if that fails it shows a dialog that offers a store link.
 * Both the context and the activity must be non-null before any call.
 */
package ir.ralronix.snaagrin.UI.mobile_job.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.ralronix.snaagrin.UI.mobile_job.ui.fullscreenpic.FullScreenPicActivity;
import ir.ralronix.snaagrin.UI.mobile_job.ui.mobile_job_profile.MobileJobProfileActivity;
import ir.ralronix.snaagrin.UI.mobile_job.ui.mobile_jobs.MobileJobsActivity;
import ir.ralronix.snaagrin.UI.mobile_job.ui.subcategories.SubCategoriesActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.webiste_view.WebsiteViewActivity;
import ir.ralronix.snaagrin.helper.AlertSweet;

public class PosterClickHelper {
    private Context context;
    private Activity activity;

    public PosterClickHelper(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    public void categoryClick(int id) {
        Intent intent = new Intent(context, SubCategoriesActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * The picture goes into the extra "path" and the caption into "title". The receiving screen
     * reads those keys.
     */
    public void fullScreenClick(String pic,String title) {
        Intent intent = new Intent(context, FullScreenPicActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("path", pic);
        context.startActivity(intent);
    }

    public void mobileJobClick(int id) {
        Intent intent = new Intent(context, MobileJobProfileActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Expected params: fullscreen_pic takes pic then title. category and mobile_job take a numeric
     * id. subcategory takes id, category name, then subcategory name. open_app takes package,
     * class, app name, then store link. website takes one link. An unknown type leaves TYPE at -1
     * and does nothing. Too few params throws ArrayIndexOutOfBoundsException, a non-numeric id
     * throws NumberFormatException, and a null type throws NullPointerException from the String
     * switch.
     */
    public void onClick(String type, String... params) {
        int _TYPE_FULL_SCREEN = 0;
        int _TYPE_CATEGORY = 1;
        int _TYPE_SUBCATEGORY = 2;
        int _TYPE_MOBILE_JOB = 3;
        int _TYPE_OPEN_APP = 4;
        int _TYPE_WEBSITE = 5;
        int TYPE = -1;


        switch (type) {
            case "fullscreen_pic":
                TYPE = _TYPE_FULL_SCREEN;
                break;
            case "category":
                TYPE = _TYPE_CATEGORY;
                break;
            case "subcategory":
                TYPE = _TYPE_SUBCATEGORY;
                break;
            case "mobile_job":
                TYPE = _TYPE_MOBILE_JOB;
                break;
            case "open_app":
                TYPE = _TYPE_OPEN_APP;
                break;
            case "website":
                TYPE = _TYPE_WEBSITE;
                break;
        }
        // The case labels are literals that must stay equal to the local codes above. Changing one
        // side without the other silently reroutes or drops a type.
        switch (TYPE) {
            case 0:
                fullScreenClick(params[0],params[1]);
                break;
            case 1:
                categoryClick(Integer.parseInt(params[0]));
                break;
            case 2:
                subCategoryClick(Integer.parseInt(params[0]), params[1], params[2]);
                break;
            case 3:
                mobileJobClick(Integer.parseInt(params[0]));
                break;
            case 4:
                openEveryApp(params[0], params[1], params[2], params[3]);
                break;
            case 5:
                openSite(params[0]);
                break;
        }

    }

    /**
     * The component is started for a result with request code 2011. Any exception from the launch,
     * such as ActivityNotFoundException when the package or class is not installed, falls through
     * to the install dialog instead.
     */
    public void openEveryApp(String packageName, String className, String appName, String link_store) {
        try {
            Intent intent = new Intent();
            intent.setClassName(packageName, className);
            activity.startActivityForResult(intent, 2011);
        } catch (Exception e) {
            e.printStackTrace();
            //open store
            AlertSweet alertSweet = new AlertSweet(context);
            // Both the title and the description embed appName.
            alertSweet.setTitle("اپلیکیشن " + appName).setDescription("اپلیکیشن " + appName + " را نصب کنید.")
                    .setCancelable(true).setOnNOClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertSweet.dismiss();
                }
            });
            // Yes closes the dialog and then opens link_store with ACTION_VIEW, so the system
            // picks whatever handles that URI.
            alertSweet.setOnYesClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertSweet.dismiss();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(link_store));
                    activity.startActivity(intent);
                }
            });
            alertSweet.show();
        }
    }

    public void openSite(String link) {
        Intent intent = new Intent(context, WebsiteViewActivity.class);
        intent.putExtra("website", link);
        context.startActivity(intent);
    }

    /**
     * The argument order (category name first) differs from the extra order. Callers such as
     * onClick pass params[1] as the category name and params[2] as the subcategory name.
     */
    public void subCategoryClick(int subcategory_id, String name_category, String name_subcategory) {
        Intent intent = new Intent(context, MobileJobsActivity.class);
        intent.putExtra("subcategory_id", subcategory_id);
        intent.putExtra("subcategory_name", name_subcategory);
        intent.putExtra("category_name", name_category);
        context.startActivity(intent);
    }
}
