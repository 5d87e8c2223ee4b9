package ir.ralronix.snaagrin.SERVICE;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.INTERFACE.JayezeActivityInterface;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.server_time.ServerTimeResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

import java.io.File;

/**
 * Refreshes the stored user profile from the server_time endpoint and optionally notifies a screen
 * when it is done. It is a plain class, not an Android service, and holds its own preferences
 * helper made from the given context. Both entry points make sure the external "snaagrin" folder
 * exists and then issue the same GET request. Only grabURLGift sets the callback, and it stays set
 * for later calls on the same instance, including getUser.
 */
public class ServiceGetUser {
    private AppPreferencesHelper appPreferencesHelper;
    JayezeActivityInterface activityCallback;
    private String TAG = ServiceGetUser.class.getName();

    public ServiceGetUser(Context context) {
        appPreferencesHelper = new AppPreferencesHelper(context);
    }

    public void getUser() {

        // mkdir creates only this last directory, and its result is ignored, so a failure is not
        // noticed here.
        File folder = new File(Environment.getExternalStorageDirectory() + "/snaagrin");
        // Make it, if it doesn't exist
        if (!folder.exists()) {
            folder.mkdir();
        }
        requestGrabUserInfo();
    }

    public void grabURLGift(JayezeActivityInterface activityCallback){
        this.activityCallback = activityCallback;
        File folder = new File(Environment.getExternalStorageDirectory() + "/snaagrin");
        // Make it, if it doesn't exist
        if (!folder.exists()) {
            folder.mkdir();
        }
        requestGrabUserInfo();
    }

    private void requestGrabUserInfo() {
        // The request is a GET to server_time with the stored user id as the user_id query
        // parameter.
        String url = App.getMainUrl() + "server_time" + "?user_id=" + appPreferencesHelper.getUserId();

        Log.d(TAG, "requestGrabUserInfo: " + url);


        VolleyRequestController v = new VolleyRequestController(App.context, Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: " + response);
                        ServerTimeResponse result = DataParser.fromJson(response, ServerTimeResponse.class);
                        // Profile fields are copied only when the body's status is 200; any other
                        // status leaves the stored values unchanged.
                        if (result.getStatus() == 200) {
                            appPreferencesHelper.setUserName(result.getUser().getName());
                            appPreferencesHelper.setUserAddress(result.getUser().getAddress());
                            appPreferencesHelper.setUserAvatar(result.getUser().getAvatar());
                            appPreferencesHelper.setUserBirthDay(result.getUser().getBirthday());
                            appPreferencesHelper.setUserEducation(result.getUser().getEducation());
                            // Gender and city id are written only when non-null, so a null from
                            // the server keeps the stored value. The other fields are written as
                            // received.
                            if (result.getUser().getGender() != null) {
                                appPreferencesHelper.setUserGender(result.getUser().getGender());
                            }
                            appPreferencesHelper.setUserInviteCode(result.getUser().getInvent_code());
                            appPreferencesHelper.setUserJob(result.getUser().getJob());
                            appPreferencesHelper.setUserUsedInviteCode(result.getUser().getUsed_invent_code());
                            appPreferencesHelper.setUserRewardPoints(result.getUser().getReward_points());
                            appPreferencesHelper.setUserPhone(result.getUser().getPhone());
                            appPreferencesHelper.setUserMobile(result.getUser().getMobile());
                            if (result.getUser().getCity_id() != null) {
                                appPreferencesHelper.setUserCityId(result.getUser().getCity_id());
                            }
                            // The callback runs only after the profile is stored, so the screen
                            // reads fresh values.
                            if (activityCallback != null) {
                                activityCallback.updateInfo();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        v.start();
    }
}
