/*
 * Supplies subclassing activities with shared behaviour: Calligraphy fonts through ViewPump, fade
 * transitions, keyboard hiding, status-bar colouring, and full-screen overlays laid over the
 * window's content view. Every overlay, whether a loading view or the no-internet view, is pushed
 * onto one stack so clearLoadingViews can remove them all at once. A connectivity receiver
 * registered in onCreate calls back onDisconnect, which adds the no-internet overlay, and
 * onConnect, which re-checks the active network and clears the overlays once connected. The
 * lifecycle hooks also write an in-app flag to preferences and start a service on pause.
 */
package ir.ralronix.snaagrin.UI.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.RECEIVER.CheckInternetConnectionReceiver;
import ir.ralronix.snaagrin.SERVICE.SaveExitDateService;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;
import ir.ralronix.snaagrin.helper.MathHelper;

import java.util.Stack;

public class BaseActivity extends AppCompatActivity implements CheckInternetConnectionReceiver.OnDisconnectListener, CheckInternetConnectionReceiver.OnConnectedListner {
    /**
     * The content view (android.R.id.content) that overlays are added to. It stays null until
     * showLoadingView, showLoadingViewWithoutMargin or onDisconnect assigns it, which is why
     * onBackPressed checks it.
     */
    private ViewGroup loadingViewGroup;
    private CheckInternetConnectionReceiver checkInternetConnectionReceiver;
    private ConnectivityManager cm;


    /**
     * Holds every overlay added to loadingViewGroup, including no-internet views. It is created in
     * onCreate, so the show, clear and disconnect methods need onCreate to have run first.
     */
    private Stack<View> loadingViewsStack;
    /**
     * Assigned only in onDisconnect, so onConnect and the retry button do nothing until a
     * disconnect has happened. It points at the newest no-internet overlay only.
     */
    View noInternetView;
    private AppPreferencesHelper appPreferencesHelper;
    private String TAG = this.getClass().getName();

    /**
     * Static so any Activity can use it. It takes the window token of the content view and asks
     * the input method manager to hide the soft keyboard, and does nothing if there is no content
     * view.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.findViewById(android.R.id.content);
        if (view != null) {
            InputMethodManager inputManager =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation, which is how the
        // Calligraphy settings installed in onCreate reach inflated views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * On an empty stack nothing happens, so loadingViewGroup is never touched while it may still
     * be null.
     */
    protected void clearLoadingViews() {
        if (!loadingViewsStack.empty()) {
            for (View view : loadingViewsStack) {
                loadingViewGroup.removeView(view);
            }
            loadingViewsStack.clear();
        }
    }

    /**
     * Builds a fresh AppPreferencesHelper on each call and keeps only the latest one in the field.
     */
    protected AppPreferencesHelper getPreferencesHelper() {
        appPreferencesHelper = new AppPreferencesHelper(this);
        return appPreferencesHelper;
    }

    /**
     * The colour is applied only on API 21 and up, where FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be
     * set for setStatusBarColor to take effect. Older versions keep their default bar.
     */
    protected void setStatusBarColor(@ColorInt int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(color);
        }
    }

    /**
     * Uses the ConnectivityManager obtained in onCreate, and a null active network counts as
     * disconnected. When disconnected the overlays stay. When connected, all stacked overlays,
     * loading views included, are removed with a fade.
     */
    public void checkInternetAndTryAgain() {
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (isConnected) {
            clearLoadingViews();
            overridePendingTransition(R.anim.animation_fade_in, R.anim.animation_fade_out);
        }
    }

    /**
     * The 48 dp bottom margin, converted to pixels, leaves that strip of the content view
     * uncovered. Each call stacks one more view, and clearLoadingViews removes them all.
     */
    protected void showLoadingView() {
        loadingViewGroup = getWindow().getDecorView().findViewById(android.R.id.content);
        View loadingView = getLayoutInflater().inflate(R.layout.dialog_base_loading, null);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, MathHelper.convertDipToPixels(48f));
        loadingView.setLayoutParams(params);
        loadingViewsStack.push(loadingView);
        loadingViewGroup.addView(loadingView);

    }

    /**
     * Same overlay as showLoadingView but with no bottom margin, so it covers the whole content
     * view.
     */
    protected void showLoadingViewWithoutMargin() {
        loadingViewGroup = getWindow().getDecorView().findViewById(android.R.id.content);
        View loadingView = getLayoutInflater().inflate(R.layout.dialog_base_loading, null);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.MATCH_PARENT);
        loadingView.setLayoutParams(params);
        loadingViewsStack.push(loadingView);
        loadingViewGroup.addView(loadingView);

    }

    @Override
    public void onBackPressed() {
        // loadingViewGroup is still null if no overlay was ever shown.
        if (loadingViewGroup !=null){
            loadingViewGroup.removeView(noInternetView);
        }
        super.onBackPressed();
        // Removes any remaining stacked overlays, then applies the fade transition.
        clearLoadingViews();
        overridePendingTransition(R.anim.animation_fade_in, R.anim.animation_fade_out);
    }

    @Override
    public void onConnect() {
        // Retries only if a no-internet overlay has been created at some point.
        if (noInternetView != null)
            checkInternetAndTryAgain();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setIsInApp(true) here and in onResume is paired with setIsInApp(false) in onPause.
        overridePendingTransition(R.anim.animation_fade_in, R.anim.animation_fade_out);
        getPreferencesHelper().setIsInApp(true);
        // The stack must exist before the receiver is registered below, because its callbacks push
        // onto it.
        loadingViewsStack = new Stack<>();
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The ViewPump setup is global and runs on each creation. It sets the default font and the
        // R.attr.fontPath attribute that lets a layout pick a font per view.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/iran_yekan_fa_regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
        cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // check internet receiver
        checkInternetConnectionReceiver = new CheckInternetConnectionReceiver(this, this);
        // The same receiver object is registered for both connectivity and Wi-Fi state broadcasts,
        // so either kind of broadcast can reach its callbacks.
        this.registerReceiver(checkInternetConnectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        this.registerReceiver(checkInternetConnectionReceiver, new IntentFilter("android.net.wifi.WIFI_STATE_CHANGED"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // One unregister call removes both registrations made in onCreate, because they share the
        // receiver object.
        this.unregisterReceiver(checkInternetConnectionReceiver);
    }

    @Override
    public void onDisconnect() {
        // Each disconnect inflates a new overlay and pushes it onto the stack, so repeated
        // disconnects stack several views.
        loadingViewGroup = getWindow().getDecorView().findViewById(android.R.id.content);
        noInternetView = getLayoutInflater().inflate(R.layout.dialog_base_no_internet, null);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.MATCH_PARENT);
        noInternetView.setLayoutParams(params);
        loadingViewsStack.push(noInternetView);
        Log.e(TAG, "onDisconnecttttttttttttt: " + loadingViewGroup.getChildCount());
        LinearLayout tryAgain = noInternetView.findViewById(R.id.linearInternetTry);
        loadingViewGroup.addView(noInternetView);
        // The retry button re-runs the connectivity check. When connected, clearLoadingViews
        // removes this view together with any loading overlays.
        tryAgain.setOnClickListener(v -> {
            if (noInternetView != null)
                checkInternetAndTryAgain();
        });

    }


    @Override
    protected void onPause() {
        // The in-app flag is cleared and SaveExitDateService started before super.onPause.
        getPreferencesHelper().setIsInApp(false);
        Intent intent = new Intent(BaseActivity.this, SaveExitDateService.class);
        startService(intent);
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        getPreferencesHelper().setIsInApp(true);
        Log.e(TAG, "onResume: BaseActivity");
    }
}
