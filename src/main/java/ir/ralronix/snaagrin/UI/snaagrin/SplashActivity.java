/*
 * Decides where the app goes at launch. It checks for a network, restores the saved user, and then
 * does one of three things: sends the user to SignActivity, asks the server whether an update is
 * forced, or re-authenticates through an encrypted request before opening MainActivity.
 * checkNetwork gates init, and init picks requestForceUpdate or requestSendNewAuth by the stored
 * api key length. The fields appUser and device_id are filled by init or the permission callback
 * and read later by the request callbacks and request body, so init must run before either
 * request. Failures reveal the tv3 text and the btnNoNet retry button.
 */
package ir.ralronix.snaagrin.UI.snaagrin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.AmjiAES;
import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.App.VolleyRequestControllerWithEnc;
import ir.ralronix.snaagrin.MODEL.AppUser;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.view.MainActivity;
import ir.ralronix.snaagrin.SERVICE.SendExitRequestService;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.helper.AppSessionHelper;
import ir.ralronix.snaagrin.helper.BadgeHelper;

import java.util.Locale;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity {
    private String TAG = SplashActivity.class.getName();
    private TextView tv1, tv2, tv3;
    /**
     * Sent as device_id in the re-auth body; it stays empty if the telephony read never succeeds.
     */
    private String device_id = "";
    /**
     * Retry button shown with tv3 when there is no network or a request fails;
     * requestForceUpdate's error path replaces its click handler.
     */
    private CardView btnNoNet;

    /**
     * Set in onCreate before the first checkNetwork call; checkNet reads it again on every retry.
     */
    private ConnectivityManager conMgr;

    /**
     * Treats any active network as online; getActiveNetworkInfo returns null when there is no
     * default network, so this does not prove the server is reachable.
     */
    private boolean checkNet() {
        return conMgr.getActiveNetworkInfo() != null;
    }

    /**
     * Runs init only when online; otherwise it reveals the retry views, whose click calls back
     * here, so the whole flow restarts on each tap.
     */
    private void checkNetwork() {
        if (checkNet()) {
            tv3.setVisibility(View.INVISIBLE);
            btnNoNet.setVisibility(View.INVISIBLE);
            init();
        } else {
            tv3.setVisibility(View.VISIBLE);
            btnNoNet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens MainActivity, passing a location_id from the launch URI when there is one, and starts
     * SendExitRequestService on both paths.
     */
    private void gotoMainActivity() {
        try {
            // getData is null for a plain launcher start, which throws and drops to the catch
            // branch without the extra.
            String query = getIntent().getData().getEncodedQuery();
            // The offset 12 skips the text location_id plus one separator character. For the query
            // a=1&location_id=7, indexOf gives 4, 4+12 is 16 and the substring is 7. Anything
            // after the number, such as a further parameter, makes parseInt throw.
            int subId = Integer.parseInt(query.substring(query.indexOf("location_id") + 12));
            Intent i = new Intent(SplashActivity.this, MainActivity.class);
            i.putExtra("location_id", subId);
            startService(new Intent(SplashActivity.this, SendExitRequestService.class));
            startActivity(i);
            finish();
        } catch (Exception e) {
            // Fallback for a missing URI, query or unparsable id: the same start, with no
            // location_id extra.
            Intent i = new Intent(SplashActivity.this, MainActivity.class);
            startService(new Intent(SplashActivity.this, SendExitRequestService.class));
            startActivity(i);
            finish();
            e.printStackTrace();
        }
    }

    /**
     * Loaded in init and read later by the request callbacks and by getBody, which all rely on
     * init having run first.
     */
    private AppUser appUser;

    /**
     * Loads the saved user, plays the fade-in, forces English, then routes by user id and api key.
     */
    private void init() {
        try {
            AppSessionHelper appSessionHelper = new AppSessionHelper(this);
            appUser = appSessionHelper.getUser();
            tv1 = findViewById(R.id.tv1);
            tv2 = findViewById(R.id.tv2);
            overridePendingTransition(R.anim.nothing, R.anim.fade_in);
            // tv1 fades in at once and tv2 starts 300 ms later, each over one second.
            tv1.animate()
                    .alpha(1.0f)
                    .setDuration(1000)
                    .setStartDelay(0)
                    .start();
            tv2.animate()
                    .alpha(1.0f)
                    .setDuration(1000)
                    .setStartDelay(300)
                    .start();
            // Switches the base context's resources to an English locale and makes it the JVM
            // default as well, so later formatting and resource lookups use English.
            String languageToLoad = "en";
            Locale locale = new Locale(languageToLoad);
            Locale.setDefault(locale);
            Configuration config = new Configuration(getBaseContext().getResources().getConfiguration());
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A positive id means a stored user; zero or less sends the user to SignActivity at the
        // end of this method.
        if (appUser.get_Id() > 0) {
            Log.d(TAG, "init: 111111111111111");
            try {
                // A key longer than 10 characters goes to the force-update check; a shorter one
                // means re-authenticating with the device id first.
                if (appUser.getApi_key().length() > 10) {
                    Log.d(TAG, "init: 2222222222222222");
                    requestForceUpdate();
                } else {
                    Log.d(TAG, "init: 333333333333333333");
                    // First, check to see whether the user has granted READ_PHONE_STATE permission
                    int hasReadPermission = ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE);
                    // Request code 101 is matched in onRequestPermissionsResult, which continues
                    // with requestSendNewAuth whether or not the permission was granted.
                    if (hasReadPermission != PackageManager.PERMISSION_GRANTED) {
                        // Permission not granted, so request it of the user
                        ActivityCompat.requestPermissions(
                                SplashActivity.this,
                                new String[]{Manifest.permission.READ_PHONE_STATE},
                                101);
                    } else {
                        // Permission is already granted
                        Log.d(TAG, "init: 44444444444444444");
                        TelephonyManager mngr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                        device_id = mngr.getDeviceId();
                        requestSendNewAuth();
                    }
                }
            } catch (Exception e) {
                // Reached when reading the api key throws; takes the same permission and re-auth
                // path as a short key.
                Log.d(TAG, "init: 55555555555555");
                e.printStackTrace();

                // First, check to see whether the user has granted READ_PHONE_STATE permission
                int hasReadPermission = ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE);
                if (hasReadPermission != PackageManager.PERMISSION_GRANTED) {
                    // Permission not granted, so request it of the user
                    ActivityCompat.requestPermissions(
                            SplashActivity.this,
                            new String[]{Manifest.permission.READ_PHONE_STATE},
                            101);
                } else {
                    // Permission is already granted
                    TelephonyManager mngr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    device_id = mngr.getDeviceId();
                    requestSendNewAuth();
                }
            }


        } else {
            Log.d(TAG, "init: 66666666666666666");
            // No stored user, so this goes straight to sign-in.
            startActivity(new Intent(SplashActivity.this, SignActivity.class));
            finish();
        }
    }

    /**
     * Returns true when the package manager knows the package; getPackageInfo throws
     * NameNotFoundException otherwise, and the catch turns that into false.
     */
    private boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Posts to force_update and routes on the reply; a failed request shows the retry views
     * instead of moving on.
     */
    private void requestForceUpdate() {
        String url = App.getMainUrl() + "force_update";
        VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                try {
                    Log.d(TAG, "onResponse: " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply carrying message is an error form: only the exact text 400. leads to
                    // sign-in, and any other message leaves the splash screen as it is.
                    if (jsonObject.has("message")) {
                        if (jsonObject.getString("message").equals("400.")) {
                            startActivity(new Intent(SplashActivity.this, SignActivity.class));
                            finish();
                        }
                    } else {
                        switch (jsonObject.getInt("status")) {
                            case 200:
                                // Stores the server status in the session and the current version
                                // for badge display before any routing happens.
                                String version = jsonObject.getString("current_version");
                                int server_status = jsonObject.getInt("server_status");
                                AppSessionHelper appSessionHelper = new AppSessionHelper(SplashActivity.this);
                                appSessionHelper.setServerStatus(server_status);
                                BadgeHelper badgeHelper = new BadgeHelper(SplashActivity.this);
                                badgeHelper.setBadgeVersion(version);
                                try {
                                    // A reply without force-update or needs_update throws and
                                    // falls to the catch below, which routes as if no update were
                                    // needed.
                                    JSONObject forceUpdate = jsonObject.getJSONObject("force-update");
                                    if (forceUpdate.getInt("needs_update") == 1) {
                                        // The dialog cannot be cancelled, so the user must press
                                        // one of its two buttons, and both of them end this
                                        // activity.
                                        final AlertDialog a = new AlertDialog.Builder(SplashActivity.this).create();
                                        a.setCancelable(false);
                                        a.setCanceledOnTouchOutside(false);
                                        View popupForceUpdate = LayoutInflater.from(SplashActivity.this).inflate(R.layout.popup_force_update, null);
                                        a.setView(popupForceUpdate);
                                        Button btn_ok = popupForceUpdate.findViewById(R.id.btn_ok);
                                        Button btn_no = popupForceUpdate.findViewById(R.id.btn_no);

                                        btn_no.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                a.dismiss();
                                                finish();
                                            }
                                        });
                                        btn_ok.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                a.dismiss();
                                                // Opens the app's page in the store app when that
                                                // package is installed, otherwise the site link from
                                                // resources in a browser.
                                                if (isPackageInstalled("com.farsitel.bazaar", SplashActivity.this)) {
                                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                                    intent.setData(Uri.parse("bazaar://details?id=ir.ralronix.snaagrin"));
                                                    intent.setPackage("com.farsitel.bazaar");
                                                    startActivity(intent);
                                                } else {
                                                    String url = getResources().getString(R.string.link_app_site);
                                                    Intent browserIntent = new Intent(
                                                            Intent.ACTION_VIEW, Uri.parse(url));
                                                    browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    startActivity(browserIntent);
                                                }
                                                finish();
                                            }
                                        });
                                        try {
                                            a.show();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            // Routing when no update is needed: not logged in, or
                                            // an api key under 8 characters, goes to sign-in;
                                            // otherwise MainActivity opens. A 7-character key
                                            // signs in again, while an 8-character key opens
                                            // MainActivity.
                                            if (needSignup()) {
                                                startActivity(new Intent(SplashActivity.this, SignActivity.class));
                                                finish();
                                            } else {
                                                if (appUser.getApi_key().length() < 8) {
                                                    startActivity(new Intent(SplashActivity.this, SignActivity.class));
                                                    finish();
                                                } else {
                                                    if (appUser.getApi_key().length() >= 8) {
                                                        gotoMainActivity();
                                                    } else {
                                                        startActivity(new Intent(SplashActivity.this, SignActivity.class));
                                                        finish();
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    // Same routing as the no-update branch, used when the
                                    // force-update object is missing or malformed.
                                    if (needSignup()) {
                                        startActivity(new Intent(SplashActivity.this, SignActivity.class));
                                        finish();
                                    } else {
                                        if (appUser.getApi_key().length() < 8) {
                                            startActivity(new Intent(SplashActivity.this, SignActivity.class));
                                            finish();
                                        } else {
                                            if (appUser.getApi_key().length() >= 8) {
                                                gotoMainActivity();
                                            } else {
                                                startActivity(new Intent(SplashActivity.this, SignActivity.class));
                                                finish();
                                            }
                                        }
                                    }
                                }
                                break;
                            default:
                                // Any status other than 200 uses a lower bar, where a key of 2 or
                                // more characters opens MainActivity. A 5-character key reaches
                                // MainActivity here but goes to sign-in under status 200.
                                if (needSignup()) {
                                    startActivity(new Intent(SplashActivity.this, SignActivity.class));
                                    finish();
                                } else {
                                    if (appUser.getApi_key().length() < 2) {
                                        startActivity(new Intent(SplashActivity.this, SignActivity.class));
                                        finish();
                                    } else {
                                        gotoMainActivity();
                                    }
                                }
                                break;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    // A reply that is not JSON or lacks status lands here and uses the 8-character
                    // rule.
                    if (needSignup()) {
                        startActivity(new Intent(SplashActivity.this, SignActivity.class));
                        finish();
                    } else {
                        if (appUser.getApi_key().length() < 8) {
                            startActivity(new Intent(SplashActivity.this, SignActivity.class));
                            finish();
                        } else {
                            if (appUser.getApi_key().length() >= 8) {
                                gotoMainActivity();
                            } else {
                                startActivity(new Intent(SplashActivity.this, SignActivity.class));
                                finish();
                            }
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Rebinds the retry button to call init directly, so later taps skip the network
                // check done by onCreate's handler. Each tap also fades the retry views out on the
                // same delays used to show them.
                btnNoNet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        init();
                        tv3.animate()
                                .alpha(0.0f)
                                .setDuration(1000)
                                .setStartDelay(3000)
                                .start();
                        btnNoNet.animate()
                                .alpha(0.0f)
                                .setDuration(1000)
                                .setStartDelay(3800)
                                .start();
                    }
                });
                // Alpha is zeroed before the views become visible so the fade-in starts from
                // transparent; tv3 appears after 3 s and the button 0.8 s later.
                tv3.setAlpha(0.0f);
                btnNoNet.setAlpha(0.0f);
                tv3.setVisibility(View.VISIBLE);
                btnNoNet.setVisibility(View.VISIBLE);
                tv3.animate()
                        .alpha(1.0f)
                        .setDuration(1000)
                        .setStartDelay(3000)
                        .start();
                btnNoNet.animate()
                        .alpha(1.0f)
                        .setDuration(1000)
                        .setStartDelay(3800)
                        .start();

            }
        });
        volleyRequestController.start();

    }

    /**
     * True when the session's login flag is not set.
     */
    private boolean needSignup() {
        AppSessionHelper appSessionHelper = new AppSessionHelper(this);
        return !appSessionHelper.isLogin();
    }

    /**
     * Sends the mobile, api token, version and device id encrypted, saves the returned user and
     * keys, and opens MainActivity.
     */
    private void requestSendNewAuth() {
        String url = App.getMainUrl() + "auth/app_update";
        Log.d(TAG, "requestSendNewAuth: " + url);
        VolleyRequestControllerWithEnc volleyRequestController = new VolleyRequestControllerWithEnc(this, Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                Log.i(TAG, "requestSendNewAuth: response received");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    AppSessionHelper appSessionHelper = new AppSessionHelper(SplashActivity.this);
                    // The user, keys and device_id are saved and the login flag set before
                    // MainActivity starts. A reply without "user" or "keys" throws and shows the
                    // retry button, as a failed request does.
                    appSessionHelper.setUser(jsonObject.getJSONObject("user"), jsonObject.getJSONObject("keys"), device_id);
                    appSessionHelper.setLogin(true);
                    Intent i = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(i);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    tv3.setVisibility(View.VISIBLE);
                    btnNoNet.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The no-network views offer a retry, which checks the network and runs init
                // again.
                error.printStackTrace();
                tv3.setVisibility(View.VISIBLE);
                btnNoNet.setVisibility(View.VISIBLE);
            }
        }) {
            // Builds the encrypted body sent with the re-auth request.
            @Override
            public byte[] getBody() {
                try {
                    JSONObject jSON = new JSONObject();
                    // A field that fails to be added is skipped, and the fields before it are
                    // still sent.
                    try {
                        jSON.put("mobile", appUser.getMobile());
                        jSON.put("api_token", appUser.getApi_token());
                        jSON.put("version", "2.5");
                        jSON.put("device_id", device_id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String bodyString = jSON.toString();
                    // A new random IV is made for each body and sent in clear after a colon, as
                    // ciphertext:iv, so the receiver can decrypt with it.
                    String enc_iv = AmjiAES.toBase64(AmjiAES.generateRandomIv());
                    AmjiAES amjiAES = new AmjiAES("AES_KEY_PLACEHOLDER", 128, enc_iv);
                    String data_enc = amjiAES.encrypt(bodyString);
                    data_enc = data_enc + ":" + enc_iv;
                    JSONObject jSON_FINAL = new JSONObject();
                    // The combined string travels as the single parameters field of an outer JSON
                    // object.
                    jSON_FINAL.put("parameters", data_enc);
                    return jSON_FINAL.toString().getBytes();
                } catch (Exception e) {
                    // Any JSON or encryption failure returns null instead of a body.
                    return null;
                }
            }
        };
        volleyRequestController.start();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The connectivity service and both retry views are looked up before the first
        // checkNetwork, which uses all three.
        conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        btnNoNet = findViewById(R.id.btnNoNet);
        tv3 = findViewById(R.id.tv3);
        // Initial retry handler; requestForceUpdate's error path replaces it with one that calls
        // init directly.
        btnNoNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkNetwork();
            }
        });
        checkNetwork();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues after the phone-state prompt for request code 101; other codes are ignored.
        switch (requestCode) {
            case 101: {
                TelephonyManager mngr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                int hasReadPermission = ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE);
                // If reading the id fails, for instance after a denial, device_id keeps its last
                // value (empty on a first run) and re-auth still goes ahead.
                try {
                    device_id = mngr.getDeviceId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                requestSendNewAuth();
            }
        }
    }
}
