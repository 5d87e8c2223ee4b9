/*
 * Handles a broadcast whose "data" extra is a JSON notification payload. It parses the payload,
 * reports the visit to the server through click, then picks an action by the numeric type field.
 * Most types open a screen or another app with FLAG_ACTIVITY_NEW_TASK, which is required because
 * the receiver's context is not an activity. Others store a popup in shared preferences, set
 * badges through initializeBadge, or hand link and link_id to NotificationClickHelper. Parsed
 * values live in instance fields that onReceive fills before the switch reads them.
 */
package ir.ralronix.snaagrin.RECEIVER;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;

import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.MODEL.BadgeModel;
import ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.view.ProfileJobActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.view.MainActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.reward.view.JayezeActivity;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;
import ir.ralronix.snaagrin.helper.BadgeHelper;
import ir.ralronix.snaagrin.helper.NotificationClickHelper;
import ir.ralronix.snaagrin.helper.PosterClickHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class statusNotificationReceiver extends BroadcastReceiver {
    private String TAG = "statusNotificationReceiver";
    /**
     * onReceive writes these fields and the switch cases read them, so a key missing from the
     * payload leaves a field at its earlier value.
     */
    JSONObject payload = null;
    /**
     * Starts at 0, so on a new instance a payload without a readable type falls into the Telegram
     * case.
     */
    int type = 0;
    String link = "";
    int linkId = 0;
    String appPackageName = "";
    String appClassName = "";
    String appName = "";
    String appUrl = "";
    String siteUrl = "";
    String title = "";
    String fullScreenPicture = "";
    public statusNotificationReceiver() {

    }

    /**
     * Reports a click on notificationId with a POST to the notification/visit endpoint. Both
     * outcomes are only logged, so a failure never changes the action chosen in onReceive.
     */
    public void click(final Integer notificationId, final Context context) {
        String url = App.getMainUrl() + "notification/visit";
        new VolleyRequestController(context, Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "onErrorResponse: " + error.getLocalizedMessage());
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                JSONObject body = new JSONObject();
                try {

                    body.put("notification_id", notificationId);
                    body.put("visit_type", "click");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return body.toString().getBytes();
            }

        }.start();


    }

    /**
     * Groups the badge entries by type, stores each group through BadgeHelper, and opens a screen
     * when exactly one type is present. For example, entries (a,1), (a,3) and (b,2) give two
     * models, a with ids {1,3} and b with {2}, so there are two setBadge calls and no activity
     * opens.
     */
    public void initializeBadge(JSONArray badges) {
        List<BadgeModel> badgeList = new ArrayList<>();
        BadgeHelper badgeHelper = new BadgeHelper(App.context);
        // Not reset for each entry, so it ends as the version of the last entry that carried one.
        String version = "";
        try {
            for (int i = 0; i < badges.length(); i++) {
                String type = badges.getJSONObject(i).getString("type");
                int type_id = badges.getJSONObject(i).getInt("type_id");
                // version is optional, so a missing key is ignored.
                try {
                    version = badges.getJSONObject(i).getString("version");
                } catch (Exception e) {
                }
                boolean newItem = true;
                // An entry whose type already exists merges into that model; the id set drops
                // repeats, so (a,1) given twice stores one id.
                for (int j = 0; j < badgeList.size(); j++) {
                    if (badgeList.get(j).type.equals(type)) {
                        badgeList.get(j).type_id.add("" + type_id);
                        newItem = false;
                    }
                }
                if (newItem) {
                    badgeList.add(new BadgeModel(type, type_id + ""));
                }
            }
            // These calls share the try with the parsing loop, so one bad entry skips every
            // setBadge call. The opening step below still runs on the models built so far.
            for (int i = 0; i < badgeList.size(); i++) {
                badgeHelper.setBadge(badgeList.get(i).type, badgeList.get(i).type_id);
                if (badgeList.get(i).type.equals(BadgeHelper.TYPE_UPDATE)) {
                    badgeHelper.setBadgeVersion(version);
                }
            }
        } catch (Exception e) {
        }
        try {
            // Navigation happens only for a single badge type: the gift type opens JayezeActivity
            // and the update type opens MainActivity. App.context is used because this method
            // receives no context.
            if (badgeList.size() == 1) {
                Intent intent = null;
                if (badgeList.get(0).type.equals(BadgeHelper.TYPE_GIFT)) {
                    intent = new Intent(App.context, JayezeActivity.class);
                } else if (badgeList.get(0).type.equals(BadgeHelper.TYPE_UPDATE)) {
                    intent = new Intent(App.context, MainActivity.class);

                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startAct(App.context, intent);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The intent must carry extras with a "data" string, because this read sits outside the
        // try.
        String jsonData = intent.getExtras().getString("data");
        Log.e(TAG, "onReceive: " + jsonData);
        try {
            // Fields are assigned in order, and a failure part way keeps the earlier ones. A
            // payload without notification_id still has its type and link set and still runs the
            // switch; only the visit report is skipped. Only JSON that cannot be parsed, which
            // leaves payload null on a new instance, ends the method here.
            payload = new JSONObject(jsonData);
            type = payload.getInt("type");
            link = payload.optString("link");
            linkId = payload.optInt("link_id");
            click(payload.getInt("notification_id"), context);

        } catch (Exception e) {
            if (payload == null) {
                return;
            }
        }
        Intent intent1;

        switch (type) {
            case 0:
                try {
                    // Opens a Telegram resolve link for the domain in link; any failure, such as
                    // no app handling tg:, ends quietly.
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("tg://resolve?domain=" + link));
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent2);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 1:
                try {
                    // Opens the Instagram profile named by link, limited to the Instagram package;
                    // only ActivityNotFoundException is caught here.
                    Uri uri = Uri.parse("instagram://user?username=" + link);
                    Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);

                    instagramIntent.setPackage("com.instagram.android");
                    instagramIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(instagramIntent);
                    // WE FOUND IT SO GO ON
                    return;
                } catch (ActivityNotFoundException anfe) {

                    // INSTAGRAM NOT INSTALLED
                    return;
                }
            case 2:
                if (!link.startsWith("http://") && !link.startsWith("https://"))
                    link = "http://" + link;

                new PosterClickHelper(context).openSite(link);
                return;
            case 3:
                // Logs an open_location analytics event with the user id and link, then opens
                // ProfileJobActivity with link as the job id extra.
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                AppPreferencesHelper appPreferencesHelper = new AppPreferencesHelper(context);
                Bundle bundle = new Bundle();
                bundle.putString("user_id", appPreferencesHelper.getUserId() + "");
                bundle.putString("location_id", link + "");
                bundle.putString("from", "Notification");
                mFirebaseAnalytics.logEvent("open_location", bundle);
                intent1 = new Intent(context, ProfileJobActivity.class);
                intent1.putExtra(AppData.idJobs, link);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startAct(context, intent1);
                return;
            case 4:
                try {
                    Intent intent3 = new Intent(Intent.ACTION_VIEW);
                    // Opens the store details page for the package named in link, limited to the
                    // store app's package; any failure is swallowed.
                    intent3.setData(Uri.parse("bazaar://details?id=" + link));
                    intent3.setPackage("com.farsitel.bazaar");
                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startAct(context, intent3);
                    return;
                } catch (Exception e2) {
                    return;
                }
            case 5:
                // Saves link as a pending popup body with its flag set to 1. commit() writes
                // synchronously before the return, and no screen opens here.
                SharedPreferences.Editor editor = context.getSharedPreferences(AppData.shareName, Context.MODE_PRIVATE).edit();
                editor.putInt(AppData.popup_info_set, 1);
                editor.putString(AppData.popup_info_body, link);
                editor.commit();
                return;
            case 6:
                try {
                    // activity_name must be a fully qualified class name; a missing key or an
                    // unknown class falls back to MainActivity.
                    String activity_name = payload.getString("activity_name");
                    Log.i("tester", "onReceive: " + activity_name);
                    Class<?> activityClass = Class.forName(activity_name);
                    Intent intent5 = new Intent(context, activityClass);
                    intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startAct(context, intent5);
                    return;
                } catch (Exception e10) {
                    Log.i("tester", "onReceive: " + e10.toString());
                    intent1 = new Intent(context, MainActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startAct(context, intent1);
                    return;
                }
            case 7:
                try {
                    initializeBadge(payload.getJSONArray("badges"));
                    return;
                } catch (Exception e10) {
                    return;
                }


            case 8:
                // Cases 8 and 10 to 16 leave the target screen to NotificationClickHelper, passing
                // link and link_id (case 12 passes only link).
                new NotificationClickHelper(context).goToReward(this.link, this.linkId);
                return;
            case 9:
                try {
                    Intent intent6 = new Intent();
                    // link holds a package and a class separated by a comma, so
                    // "com.example.app,com.example.app.Home" gives package com.example.app and
                    // that class. Without a comma, data[1] throws, and the case ends after
                    // printing the trace.
                    String[] data = link.split(",");
                    intent6.setClassName(data[0], data[1]);
                    intent6.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startAct(context, intent6);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 10:
                new NotificationClickHelper(context).goToMainActivity(this.link, this.linkId);
                return;
            case 11:
                new NotificationClickHelper(context).goToLocation(this.link, this.linkId);
                return;
            case 12:
                new NotificationClickHelper(context).goToEmploymentAds(this.link);
                return;
            case 13:
                new NotificationClickHelper(context).goToMobileJob(this.link, this.linkId);
                return;
            case 14:
                new NotificationClickHelper(context).goToConsultant(this.link, this.linkId);
                return;
            case 15:
                new NotificationClickHelper(context).goToShop(this.link, this.linkId);
                return;
            case 16:
                new NotificationClickHelper(context).goToCompetition(this.link, this.linkId);
                return;
            case 18:
                try {
                    // title is read only after the picture key succeeds. If a key is missing, the
                    // catch leaves the fields as they were, so the helper may receive their
                    // initial empty strings.
                    fullScreenPicture = payload.getString("fullscreen_picture");
                    title = payload.getString("title");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new NotificationClickHelper(context).fullScreenClick(fullScreenPicture, title);
                Log.e(TAG, "onReceive:fullscreen_picture2 " + fullScreenPicture + "  " + title);
                return;
            case 19:
                new NotificationClickHelper(context).yarbanAppClick();
                return;
            case 20:
                new NotificationClickHelper(context).yarbanSiteClick();
                return;
            case 21:
                try {
                    // The keys are read in order, and the first missing one stops the rest. Those
                    // keep their earlier values when openEveryApp is called.
                    appPackageName = payload.getString("app_package_name");
                    appClassName = payload.getString("app_class_name");
                    appName = payload.getString("app_name");
                    appUrl = payload.getString("app_url");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new NotificationClickHelper(context).openEveryApp(appPackageName, appClassName, appName, appUrl);
                return;
            case 22:
                new NotificationClickHelper(context).openSite(link);
                return;
            case 23:
                new NotificationClickHelper(context).openRequestAdPopup();
                return;
            // Any other type, including 17, opens MainActivity.
            default:
                intent1 = new Intent(context, MainActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
                return;
        }
    }

    /**
     * Most cases start activities through here. It adds nothing to the intent, so callers set
     * FLAG_ACTIVITY_NEW_TASK themselves.
     */
    public void startAct(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
