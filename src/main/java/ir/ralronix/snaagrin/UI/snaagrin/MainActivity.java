/*
 * Drives the home screen: on creation it wires views and helpers, then fires Volley requests for
 * categories, posters and comments, and their responses build the category strip, the main and
 * extra banner sliders, the service grid, the poster rows and a paged horizontal comment list. A
 * left drawer menu, a search box, a gift button with a repeating shake and a badge, a
 * server-driven popup and an update button send the user to other screens, while Firebase and
 * Flurry events record searches, clicks and menu use. State shared between calls lives in fields
 * such as the comment page cursor, the first-slider and first-service choices, and static fields
 * for the drawer, the category list and the search toggle. Pull-to-refresh and a city change both
 * run doRefresh, which clears that state and repeats the same requests. Several requests start
 * only when the stored server status is 2 or 3, and some only at 3.
 */
package ir.ralronix.snaagrin.UI.snaagrin;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.flurry.android.FlurryAgent;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.seldanix.sdk.SeldaNix;
import com.readystatesoftware.viewbadger.BadgeView;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.ralronix.snaagrin.ADAPTER.AdapterMenuLeft;
import ir.ralronix.snaagrin.ADAPTER.CustomAdapterCategory;
import ir.ralronix.snaagrin.ADAPTER.CustomAdapterServices;
import ir.ralronix.snaagrin.ADAPTER.CustomDiscreteAdapterComments;
import ir.ralronix.snaagrin.ADAPTER.SliderAdapter;
import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.SendAnalyzeData;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.INTERFACE.LeftMenu;
import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.MODEL.AmjiLocation;
import ir.ralronix.snaagrin.MODEL.AppUser;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.RETROFIT.INTERFACES.MapsInterface;
import ir.ralronix.snaagrin.RETROFIT.MODELS.Category;
import ir.ralronix.snaagrin.SERVICE.PicassoImageLoadingService;
import ir.ralronix.snaagrin.SERVICE.ServiceGetUser;
import ir.ralronix.snaagrin.UI.EnrollUserActivity;
import ir.ralronix.snaagrin.UI.JayezeActivity;
import ir.ralronix.snaagrin.UI.MapsActivity;
import ir.ralronix.snaagrin.UI.ProfileJobActivity;
import ir.ralronix.snaagrin.UI.ProfileUserActivity;
import ir.ralronix.snaagrin.UI.SearchActivity;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.karyabi.helper.SettingHelperKaryabi;
import ir.ralronix.snaagrin.UI.karyabi.helper.SettingHelperSnaAgrin;
import ir.ralronix.snaagrin.UI.snaagrin.adapter.AdapterPosters;
import ir.ralronix.snaagrin.UI.socket_chat.helper.SettingHelper;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.poster_view.MobileJobPosterViewRequest;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.comments.CommentsResponse;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.posters.SnaAgrinPostersResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.dialogs.DialogPopup;
import ir.ralronix.snaagrin.helper.AppSessionHelper;
import ir.ralronix.snaagrin.helper.BadgeHelper;
import ir.ralronix.snaagrin.helper.FontHelper;
import ir.ralronix.snaagrin.helper.GeneralDialog;
import ir.ralronix.snaagrin.helper.PosterClickHelper;
import ir.ralronix.snaagrin.helper.SnappingRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ss.com.bannerslider.Slider;
import ss.com.bannerslider.event.OnSlideClickListener;

/**
 * Home activity that is also its own drawer-menu callback (onCreateMore sets leftMenu to this),
 * the click listener for the see-all link and the load-more listener for the comment adapter.
 */
public class MainActivity extends BaseActivity implements MapsInterface, LeftMenu, View.OnClickListener, LoadMoreData {
    /**
     * Static so the drawer can be reached without an instance; setupDrawer reassigns it on every
     * creation, so it points at the layout of the most recently created instance.
     */
    public static DrawerLayout drawerlayout;
    /**
     * Static category list; requestCatList swaps in a new list on each response, and doRefresh
     * clears whichever list is current before fetching again.
     */
    public static ArrayList<Category> listCategories = new ArrayList<>();
    /**
     * Static toggle for whether the search field is showing; because it is static, its value
     * carries over between instances of the activity.
     */
    private static boolean issearch;
    SnappingRecyclerView commentsRecyclerView;
    ImageView imageViewMap;
    LinearLayout postersContainer;
    Button selectCityButton;
    TapTargetView tapTargetView;
    BadgeView giftBadge;
    private String TAG = MainActivity.class.getName();
    private RecyclerView recyclerViewMenu, recyclerViewCategory, recyclerViewServices;
    private AdapterMenuLeft adapterLeft;
    private ImageView imageViewLeftDrawer, imageViewGift, imageViewSearch;
    private EditText etSearch;
    private TextView textViewSearch, tvSeeAllCategory;
    private CircleImageView imgProfile;
    /**
     * True when the stored user already has a used referral code; it decides whether the drawer
     * shows the extra enter-code item.
     */
    private boolean usedInveted = false;
    private TextView txtName, txtProfile, tvUpdate;
    /**
     * The user's own referral code as text, built by string concatenation, so a null code becomes
     * the literal "null", which initializeMenuLeft checks for.
     */
    private String userCode = "";
    private Slider sliderMain;
    private SwipeRefreshLayout pullToRefresh;
    private FirebaseAnalytics mFirebaseAnalytics;
    private LeftMenu leftMenu;
    private AppUser appUser;
    private BadgeHelper badgeHelper;
    private SendAnalyzeData sendAnalyzeData;
    private SettingHelperSnaAgrin settingHelperSnaAgrin;
    private AppSessionHelper appSessionHelper;
    private LinearLayout ll_gift;
    private CustomAdapterServices customAdapterServices;
    private CustomDiscreteAdapterComments customDiscreteAdapterComments;
    /**
     * Page cursor for the comment feed. It starts at 1, is replaced by the server's next page
     * after each response and is reset to 1 by doRefresh; onLoadMore sends nothing while it is 1.
     */
    private int nextPageComments = 1;
    private ServiceGetUser serviceGetUser;
    private FloatingActionButton fabUpdate;
    /**
     * Kept so initializeMenuLeft can remove the previous listener before adding a new one, because
     * that method runs again on every resume.
     */
    private DrawerLayout.DrawerListener menuDrawerListener;
    /**
     * Runs the repeating gift shake; onDestroy empties its queue to end the loop.
     */
    private final Handler shakeHandler = new Handler();

    /**
     * Resets the screen and repeats the startup requests; pull-to-refresh and a city change both
     * use it. The main slider first gets an empty adapter and a click listener that does nothing,
     * so a tap cannot reach posters from the previous load before requestPosters replaces them.
     * Any exception is printed, and the steps after it are skipped.
     */
    private void doRefresh() {
        try {
            sliderMain.setAdapter(new SliderAdapter(new ArrayList<SliderAdapter.SliderItem>()));
            sliderMain.setOnSlideClickListener(new OnSlideClickListener() {
                @Override
                public void onSlideClick(int position) {

                }
            });
            listCategories.clear();
            // Resetting the cursor to 1 makes requestCommentList fetch the first page again into
            // the comment adapter that was just cleared.
            nextPageComments = 1;
            if (customAdapterServices != null)
                customAdapterServices.clearAll();
            if (customDiscreteAdapterComments != null) {
                customDiscreteAdapterComments.clearAll();
            }
            requestCatList();
            requestCommentList();
            requestPosters();
            // Reads name, picture and referral fields from the session again so the drawer header
            // matches the stored user after the refresh.
            reloadLeftMenuData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs each time the drawer opens and stores false for the left-menu guide flag; clickMenu(12)
     * sets it back to true.
     */
    private void guidProfile() {
        appSessionHelper.setGuidLeftMenu(false);
    }

    /**
     * Creates the helpers the rest of the activity reads. It must run before initViews, which
     * reads the selected city through settingHelperSnaAgrin, and before anything uses appUser.
     */
    private void initObjects() {
        sendAnalyzeData = new SendAnalyzeData();
        appSessionHelper = new AppSessionHelper(this);
        settingHelperSnaAgrin = new SettingHelperSnaAgrin(this);
        badgeHelper = new BadgeHelper(this);
        serviceGetUser = new ServiceGetUser(this);
        // appUser is a snapshot taken here. reloadLeftMenuData reads the session again for the
        // name and referral fields but still takes the avatar path from this snapshot.
        appUser = appSessionHelper.getUser();
    }

    /**
     * Binds the layout views and sets up the comment list and the service grid; the category strip
     * and the posters are filled later by the request callbacks.
     */
    private void initViews() {
        imageViewMap = findViewById(R.id.imageViewMap);
        postersContainer = findViewById(R.id.linearPosters);
        commentsRecyclerView = findViewById(R.id.recyclerViewComments);
        // The comment adapter starts empty; requestCommentList appends to it one page at a time.
        customDiscreteAdapterComments = new CustomDiscreteAdapterComments(new ArrayList<CommentsResponse.CommentClass.Comment>(), false, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        commentsRecyclerView.setLayoutManager(linearLayoutManager);
        commentsRecyclerView.setSnapEnabled(true, true);
        commentsRecyclerView.setAdapter(customDiscreteAdapterComments);
        // Registers this activity so onLoadMore runs when the adapter asks for more comments.
        customDiscreteAdapterComments.setOnLoadMoreListener(this);
        imageViewGift = findViewById(R.id.imageViewGift);
        ll_gift = findViewById(R.id.ll_gift);
        tvUpdate = findViewById(R.id.tvUpdate);
        fabUpdate = findViewById(R.id.fabUpdate);
        sliderMain = findViewById(R.id.banner_slider1);
        pullToRefresh = findViewById(R.id.pullToRefresh);
        recyclerViewServices = findViewById(R.id.recyclerview_services);
        // Three columns laid out vertically for the service grid; its adapter is set only when a
        // service poster class arrives in setPosters.
        LinearLayoutManager layoutManager = new GridLayoutManager(MainActivity.this, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewServices.setLayoutManager(layoutManager);
        tvSeeAllCategory = findViewById(R.id.tvSeeAllCategory);
        tvSeeAllCategory.setOnClickListener(MainActivity.this);
        imageViewSearch = findViewById(R.id.imageViewSearch);
        etSearch = findViewById(R.id.etSearch);
        textViewSearch = findViewById(R.id.textViewSearch);
        Button btnSna = findViewById(R.id.btnSnaagrin);
        btnSna.setTypeface(FontHelper.getFontBold(this));
        ((TextView) findViewById(R.id.tvTitleCat)).setTypeface(FontHelper.getFontBold(MainActivity.this));
        tvSeeAllCategory.setTypeface(FontHelper.getFontBold(MainActivity.this));

        selectCityButton = findViewById(R.id.btnSelectCity);
        selectCityButton.setTypeface(FontHelper.getFontBold(this));
        selectCityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SelectCityActivity.class);
                // The city screen is started for a result so that onActivityResult can update the
                // label and reload the content.
                startActivityForResult(intent, SelectCityActivity.UPDATE_ACTIVITY);
            }
        });

        // The label is the fixed prompt text followed by the stored city name in parentheses;
        // onActivityResult rebuilds it the same way.
        selectCityButton.setText("انتخاب شهر (" + settingHelperSnaAgrin.getCity().getName() + ")");
        etSearch.setTypeface(FontHelper.getFontBold(MainActivity.this));
    }

    /**
     * Builds the drawer: the toggle button, the header and profile links, the open and close
     * animation, and the menu list. It runs once from setupDrawer and again on every onResume
     * after that first setup, so it must stay repeatable. Click listeners are simply replaced,
     * while the drawer listener is removed before a new one is added.
     */
    private void initializeMenuLeft() {
        imageViewLeftDrawer = findViewById(R.id.imageViewLeftDrawer);
        imageViewLeftDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the left drawer; Gravity.LEFT names the side the drawer is attached to.
                if (drawerlayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerlayout.closeDrawer(Gravity.LEFT);
                } else {
                    drawerlayout.openDrawer(Gravity.LEFT);
                }
            }
        });
        RelativeLayout rlHeader = findViewById(R.id.rl_header_menu_left);
        rlHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ProfileUserActivity.class));
                drawerlayout.closeDrawer(Gravity.LEFT);
            }
        });
        final ImageView menuIcon = findViewById(R.id.img_menu);
        final AnimatorSet menuAnimator = new AnimatorSet();
        // Without this removal each resume would add another listener, and each opening would
        // start one more animator run and call guidProfile again.
        if (menuDrawerListener != null) drawerlayout.removeDrawerListener(menuDrawerListener);
        menuDrawerListener = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Over 30 seconds the icon grows to 1.6 times its size and back, twice, while it
                // slides 20 px right, back, 20 px left and back; the three animators run together.
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(menuIcon, "scaleX", 1f, 1.6f, 1f, 1.6f, 1f);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(menuIcon, "scaleY", 1f, 1.6f, 1f, 1.6f, 1f);
                ObjectAnimator animation = ObjectAnimator.ofFloat(menuIcon, "translationX", 0f, 20f, 0f, -20f, 0f);
                animation.setDuration(30000);
                scaleXAnimator.setDuration(30000);
                scaleYAnimator.setDuration(30000);
                menuAnimator.playTogether(animation, scaleXAnimator, scaleYAnimator);
                // A run still in progress is cancelled before the restart, so only one run plays
                // at a time.
                if (menuAnimator.isRunning()) menuAnimator.cancel();
                menuAnimator.start();
                guidProfile();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Closing the drawer stops any run that is still going.
                if (menuAnimator.isRunning()) menuAnimator.cancel();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        };
        drawerlayout.addDrawerListener(menuDrawerListener);
        imgProfile = findViewById(R.id.img_profile);
        txtName = findViewById(R.id.txt_name);
        txtProfile = findViewById(R.id.txt_profile);
        txtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        txtProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ProfileUserActivity.class));
                drawerlayout.closeDrawer(Gravity.LEFT);
            }
        });

        // Referral state is derived here from the in-memory user, then derived again from the
        // session by reloadLeftMenuData on the next line, and that second value is the one the
        // menu uses.
        final String used_invent_code = appUser.getUsed_invent_code();
        usedInveted = used_invent_code != null && used_invent_code.length() > 0 && !used_invent_code.equals("null");
        // Must run before the title is built, because it sets userCode.
        reloadLeftMenuData();
        // Example: code 4821 gives the fixed prefix followed by "( 4821) ". A null code leaves
        // "null" in userCode, and the next check switches to the plain title with no parentheses.
        String title_code_moaref = "کد معرف ( " + userCode;
        title_code_moaref += ") ";
        if (userCode.equals("null")) title_code_moaref = "کد معرف";

        int[] iconsMenu;
        String[] mainTitleMenu;
        // The title and icon arrays must stay the same length and in the same order. There are 8
        // entries when a referral code was already used and 9 otherwise; the enter-code item is
        // inserted at index 5, and the referral icon is repeated for it.
        if (usedInveted) {
            mainTitleMenu = new String[]{"ثبت مکان جدید", "سوالات متداول", "ارتباط با ما", "راهنما", title_code_moaref, "علاقه مندی ها", "بروزرسانی برنامه", "آموزش اولیه"};
            iconsMenu = new int[]{R.drawable.ic_add_place, R.drawable.ic_question, R.drawable.ic_phone_receiver_contact, R.drawable.ic_info_, R.drawable.ic_code_moaref, R.drawable.ic_favorite_, R.drawable.ic_reload, R.drawable.ic_alarm_notice_info};
        } else {
            mainTitleMenu = new String[]{"ثبت مکان جدید", "سوالات متداول", "ارتباط با ما", "راهنما", title_code_moaref, "وارد کردن کد معرف", "علاقه مندی ها", "بروزرسانی برنامه", "آموزش اولیه"};
            iconsMenu = new int[]{R.drawable.ic_add_place, R.drawable.ic_question, R.drawable.ic_phone_receiver_contact, R.drawable.ic_info_, R.drawable.ic_code_moaref, R.drawable.ic_code_moaref, R.drawable.ic_favorite_, R.drawable.ic_reload, R.drawable.ic_alarm_notice_info};
        }
        recyclerViewMenu = findViewById(R.id.recycler_menu_left);
        // leftMenu must already be set, because onCreateMore assigns this before setupDrawer; that
        // way taps on menu items reach clickMenu.
        adapterLeft = new AdapterMenuLeft(this, mainTitleMenu, iconsMenu, leftMenu);
        recyclerViewMenu.setAdapter(adapterLeft);
        recyclerViewMenu.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Returns true when the package manager knows the package. getPackageInfo throws for an
     * unknown name, and the catch turns that into false.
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
     * Second half of creation, run from onCreate after the first data requests. It registers the
     * push id, sets up the drawer, asks for a popup and wires the gift, map and search controls.
     * It also starts the gift shake loop, schedules the guide for 3 seconds later and may show the
     * one-time reward dialog.
     */
    private void onCreateMore() {

        // The push SDK is initialized and its notifications are turned off before the check below
        // reads whether it is initialized.
        SeldaNix.initialize(this, true);
        SeldaNix.setNotificationOff(this);

        // The push id is posted only after SeldaNix reports it is initialized. user_id is sent as
        // a string, and the body is the JSON text of both fields.
        if (SeldaNix.isSeldaNixInitialized(this)) {
            String url = App.getMainUrl() + "user/push_id";
            VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.i("push_debug", "a = " + response);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.i("push_debug", "error in send push = " + error.toString());
                    error.printStackTrace();
                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    JSONObject params = new JSONObject();
                    try {
                        params.put("user_id", "" + appSessionHelper.getUser().get_Id());
                        params.put("push_id", SeldaNix.getSeldaNixId(MainActivity.this));
                        Log.d("push_debug", "getBody: " + params.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // If a put fails, the exception is printed and the fields already added are
                    // still sent.
                    return params.toString().getBytes();
                }
            };
            volleyRequestController.start();

        } else {
            Log.i("push_debug", "no id");
        }
        // Must come before setupDrawer, because initializeMenuLeft passes leftMenu to the menu
        // adapter.
        leftMenu = this;
        setupDrawer();

        // The popup is requested once per creation; requestCheckPopup sends the request only for
        // server status 2 or 3.
        requestCheckPopup();
        ll_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                // The Flurry event carries the user id as text and is logged before the reward
                // screen opens.
                params.put("user_id","" + appUser.get_Id());
                FlurryAgent.logEvent("gift_click",params);

                startActivity(new Intent(MainActivity.this, JayezeActivity.class));
            }
        });

        imageViewMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Map analytics state is reset before the map opens, and the extra tells the map
                // it was opened from this button.
                sendAnalyzeData.resetMap(MainActivity.this);
                Intent intent = new Intent(MainActivity.this, MapsActivity.class);
                intent.putExtra("mapclick", true);
                startActivity(intent);
            }
        });
        // Starts the shake that repeats every 4 seconds; the loop lasts until onDestroy clears
        // shakeHandler.
        shakeGift();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is handled. A query needs at least 3
                // characters: "ab" shows the short-query toast, while "abc" runs the search. The
                // action is reported as handled in both cases, so it is consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (etSearch.getText().toString().length() > 2) {
                        performSearch(etSearch.getText().toString());
                        // Clearing the field and resetting issearch means the next icon tap opens
                        // the field fresh; the keyboard toggle after a search closes the keyboard
                        // that was open while typing.
                        etSearch.setText("");
                        issearch = false;
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInputFromWindow(etSearch.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                    } else
                        Toast.makeText(MainActivity.this, "حداقل سه حرف و بیشتر وارد کنید", Toast.LENGTH_SHORT).show();

                    handled = true;
                }
                return handled;
            }
        });
        imageViewSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon works in two states kept in issearch. When the field is hidden, a tap
                // shows and focuses it and toggles the keyboard open. When it is showing, an empty
                // field is just hidden again, a query of 3 or more characters is hidden and
                // searched, and a shorter one stays open with a toast.
                if (issearch) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInputFromWindow(etSearch.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                    if (etSearch.getText().toString().equals("")) {
                        etSearch.setVisibility(View.GONE);
                        textViewSearch.setVisibility(View.VISIBLE);
                        issearch = false;
                    } else {
                        if (etSearch.getText().toString().length() > 2) {
                            etSearch.setVisibility(View.GONE);
                            textViewSearch.setVisibility(View.VISIBLE);
                            issearch = false;
                            performSearch(etSearch.getText().toString());
                            etSearch.setText("");
                        } else
                            Toast.makeText(MainActivity.this, "حداقل سه حرف و بیشتر وارد کنید", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    etSearch.setVisibility(View.VISIBLE);
                    etSearch.requestFocus();
                    textViewSearch.setVisibility(View.GONE);
                    issearch = true;
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInputFromWindow(etSearch.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                }
            }
        });

        // The gift guide is scheduled for 3 seconds after creation; setGuid decides whether it is
        // shown at all.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setGuid();
            }
        }, 3000);

        // Shown only once: the flag is cleared before the dialog appears, so later creations skip
        // it even while the reward points stay positive. The message puts the point count between
        // two pieces of fixed text.
        if (appSessionHelper.getFirstInputJayeze() && appSessionHelper.getRewardPoints() > 0) {
            appSessionHelper.setFirstInputJayeze(false);
            String message = "کاربر گرامی به شما " + appSessionHelper.getRewardPoints();
            message += " تومان جایزه از طرف شهر من تعلق گرفته است.";

            final GeneralDialog generalDialog = new GeneralDialog(this);
            generalDialog.setTitle("جایزه").setDescription(message);
            generalDialog.setType(false);
            generalDialog.setOnConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    generalDialog.dismiss();
                }
            });
            generalDialog.show();
        }

    }

    /**
     * Opens the category screen with the id under "id"; a failure to start is printed and ignored.
     */
    private void openCat(int catId) {
        try {
            Intent intent = new Intent(MainActivity.this, SubCatActivity.class);
            intent.putExtra("id", catId);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Limits the view intent to the app with the given package and starts it as a new task.
     */
    private void openInstagram(String site) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(site));
        intent.setPackage("com.instagram.android"); //calling from the specific application of instagram package
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Builds a one-item location list for the map. AppData.list is replaced by a new list that
     * holds only this place, the map's static order lists are cleared, and the map opens with zoom
     * 16. Latitude and longitude are stored as text through setLnt and setLng, and App.show and
     * App.dismiss wrap the setup.
     */
    private void openLocation(int locationId, int catId, int subCatId, double latitude, double longitude, String name, String address, String packageType) {
        try {
            App.show(MainActivity.this);
            AppData.list = new ArrayList<>();
            AmjiLocation location = new AmjiLocation();
            location.setId(locationId);
            location.setCat_id(catId);
            location.setSubcat_id(subCatId);
            location.setLnt("" + latitude);
            location.setLng("" + longitude);
            location.setName(name);
            location.setAddress(address);
            location.setImages(new ArrayList<String>());
            location.setPackage_type(packageType);
            AppData.list.add(location);
            MapsActivity.idOrder2.clear();
            MapsActivity.bitOrder2.clear();
            App.dismiss();
            Intent intent = new Intent(MainActivity.this, MapsActivity.class);
            intent.putExtra("zooom", 16);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the choice of app for the link to the system.
     */
    private void openSite(String site) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(site)));
    }

    /**
     * Opens the job list for a subcategory. The ids are sent as strings under the AppData key
     * constants; the popup passes empty names.
     */
    private void openSubCat(int catId, int subCatId, String catName, String subCatName) {
        try {
            Intent intent = new Intent(MainActivity.this, ListJobsActivity.class);
            intent.putExtra(AppData.id_order1, "" + catId);
            intent.putExtra(AppData.id_order2, "" + subCatId);
            intent.putExtra(AppData.name_order1, catName);
            intent.putExtra(AppData.name_order2, subCatName);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like openInstagram, but limits the intent to a different app package.
     */
    private void openTelegram(String site) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(site));
        intent.setPackage("org.telegram.messenger");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Records the query and the user id in Firebase and Flurry, then opens the search screen with
     * the query as its title. Callers have already enforced the 3-character minimum.
     */
    private void performSearch(String locationName) {

        Bundle parameters = new Bundle();
        parameters.putString("user_id", "" + appUser.get_Id());
        parameters.putString("query", locationName);
        parameters.putString("from", "MainActivity");
        mFirebaseAnalytics.logEvent("search", parameters);

        Map<String, String> params = new HashMap<>();
        params.put("search", "" + locationName);
        params.put("user_id", "" + appUser.get_Id());
        FlurryAgent.logEvent("search_main_activity", params);

        Intent intent = new Intent(MainActivity.this, SearchActivity.class);
        intent.putExtra("title", locationName);
        startActivity(intent);
    }

    /**
     * Refreshes the drawer header from the session: name, picture and referral fields. A name of
     * 21 or more characters is cut to 20, so a 25-character name shows its first 20 characters.
     * Both branches set text size 16 for names of 16 or more characters; shorter names keep the
     * size from the layout.
     */
    private void reloadLeftMenuData() {
        String name = appSessionHelper.getUser().getName();
        if (name.length() >= 16) {
            if (name.length() >= 21) {
                txtName.setTextSize(16);
                name = name.substring(0, 20);
            } else
                txtName.setTextSize(16);
        }
        txtName.setText(name);
        // show the locally picked logo if there is one
        if (EnrollUserActivity.pathFileLogo != null && EnrollUserActivity.pathFileLogo.length() > 0) {
            // The path is a static field of EnrollUserActivity; the file is decoded whole into a
            // bitmap every time this method runs.
            final File imgFile = new File(EnrollUserActivity.pathFileLogo);
            final Bitmap logoBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            imgProfile.setImageBitmap(logoBitmap);
        } else {

            try {
                // Otherwise the avatar path from appUser is appended to the fixed host, and Glide
                // loads it into the header image.
                Glide.with(MainActivity.this).load("https://app-host.example" + appUser.getAvatar()).into(imgProfile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final String used_invent_code = appSessionHelper.getUser().getUsed_invent_code();
        usedInveted = used_invent_code != null && used_invent_code.length() > 0 && !used_invent_code.equals("null");
        // Concatenation turns a null code into "null"; initializeMenuLeft tests for that text.
        userCode = "" + appSessionHelper.getUser().getInvent_code();
    }

    /**
     * Fetches the categories with their icons and rebuilds the category strip; each entry's pic
     * path gets the fixed host in front. A new list replaces the static listCategories, and the
     * adapter is bound only after the whole array parses. A parse error leaves the old adapter on
     * screen, while listCategories may hold the entries read before the error.
     */
    private void requestCatList() {
        final String url = App.getMainUrl() + "locations/categories?icon=1";
        VolleyRequestController volleyRequestController = new VolleyRequestController(MainActivity.this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "categories: " + response);
                try {
                    listCategories = new ArrayList<>();
                    listCategories.clear();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("categories");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject catObject = jsonArray.getJSONObject(i);
                        Category category = new Category();
                        category.setId(catObject.getInt("id"));
                        category.setName(catObject.getString("name"));
                        category.setPic("https://app-host.example" + catObject.getString("pic"));
                        listCategories.add(category);
                    }
                    recyclerViewCategory = findViewById(R.id.recyvlerView_category);
                    CustomAdapterCategory customAdapterRecyclerView = new CustomAdapterCategory(listCategories, "main_page");
                    // A one-span grid turned horizontal gives one row that scrolls sideways.
                    LinearLayoutManager layoutManager = new GridLayoutManager(MainActivity.this, 1);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerViewCategory.setLayoutManager(layoutManager);
                    recyclerViewCategory.setAdapter(customAdapterRecyclerView);
                } catch (Exception e) {
                    Log.d(TAG, "categories2: " + e.toString());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        volleyRequestController.start();
    }

    /**
     * Asks for the user's chat rooms in the current province, adding the city when one is chosen,
     * and passes each room_id to SettingHelper.setSocketId in array order. It is sent only for
     * server status 2 or 3.
     */
    private void requestChatRooms() {

        String url = App.getMainUrl() + "user/chat_rooms?user_id=" + appUser.get_Id() + "&province_id=" + AppData.province_id;

        // A city id of 0 or less means no city filter is added.
        int cityId = new SettingHelperSnaAgrin(App.context).getCityId();
        if (cityId > 0) {
            url += "&city_id=" + cityId;
        }

        VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("rooms");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                new SettingHelper(MainActivity.this).setSocketId(object.getString("room_id"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        Log.d(TAG, "onErrorResponse: " + error.getLocalizedMessage());
                    }
                });

        if (appSessionHelper.getServerStatus() == 3 ||
                appSessionHelper.getServerStatus() == 2)
            volleyRequestController.start();
    }

    /**
     * Asks for the current popup. On status 200 it reads the popup fields, reports the view at
     * once through requestViewPopup, and shows a dialog only if the session says this popup id is
     * new. The confirm button closes the dialog and routes by link_type; an unknown type only
     * closes it.
     */
    private void requestCheckPopup() {
        String url = App.getMainUrl() + "popup?version=2.5";
        VolleyRequestController volleyRequestController = new VolleyRequestController(App.context, Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("status") == 200) {
                                final JSONObject object = jsonObject.getJSONObject("popup");
                                final String message = object.getString("message");
                                final int popupId = object.getInt("id");
                                final String linkType = object.getString("link_type");
                                final String pic = "https://app-host.example" + object.getString("pic");
                                // cat_id and subcat_id are read as strings and parsed to numbers
                                // only when their link type is chosen.
                                final String catId = object.getString("cat_id");
                                final String subcatId = object.getString("subcat_id");
                                final String site = object.getString("site");
                                final String fullscreenPic = "https://app-host.example" + object.getString("fullscreen_pic");

                                // The view is reported for every popup received, before the
                                // new-popup check, so it is sent even when no dialog is shown.
                                requestViewPopup(popupId);
                                if (appSessionHelper.isNewPopup(popupId)) {
                                    // When the picture URL passes this length check, the image
                                    // dialog is used; the other branch uses the plain text dialog.
                                    // Both branches route the same link types in the same way.
                                    if (pic.length() > 5) {
                                        final DialogPopup dialogPopup = new DialogPopup(MainActivity.this);
                                        dialogPopup.setDescription("" + message);
                                        Glide.with(MainActivity.this).load(pic).into(dialogPopup.getImageView());
                                        dialogPopup.show();
                                        dialogPopup.setCancelable(false);
                                        dialogPopup.setOnConfirmClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialogPopup.dismiss();
                                                // Routes by link_type: a website, two links limited
                                                // to specific apps, a category, a subcategory, a
                                                // nested location object or a full-screen picture.
                                                switch (linkType) {
                                                    case "website":
                                                        openSite(site);
                                                        break;
                                                    case "instagram":
                                                        openInstagram(site);
                                                        break;
                                                    case "telegram":
                                                        openTelegram(site);
                                                        break;
                                                    case "cat":
                                                        openCat(Integer.parseInt(catId));
                                                        break;
                                                    case "subcat":
                                                        openSubCat(Integer.parseInt(catId), Integer.parseInt(subcatId), "", "");
                                                        break;
                                                    case "location":
                                                        try {
                                                            // The nested location is copied field by field. A
                                                            // missing key throws JSONException, which is
                                                            // printed, and nothing opens. lnt is passed as the
                                                            // latitude and lng as the longitude.
                                                            JSONObject locationObject = object.getJSONObject("location");
                                                            AmjiLocation location = new AmjiLocation();
                                                            location.setId(locationObject.getInt("id"));
                                                            location.setVisits(locationObject.getInt("visits"));
                                                            location.setSubcat_id(locationObject.getInt("subcat_id"));
                                                            location.setCat_id(locationObject.getInt("cat_id"));
                                                            location.setName(locationObject.getString("name"));
                                                            location.setAddress(locationObject.getString("address"));
                                                            location.setExtra_desc(locationObject.getString("extra_desc"));
                                                            location.setCat(locationObject.getString("cat"));
                                                            location.setSubcat(locationObject.getString("subcat"));
                                                            location.setLng(locationObject.getString("lng"));
                                                            location.setLnt(locationObject.getString("lnt"));
                                                            location.setMobile(locationObject.getString("mobile"));
                                                            location.setOwner(locationObject.getString("owner"));
                                                            location.setPhone(locationObject.getString("phone"));
                                                            location.setPackage_type(locationObject.getString("package_type"));
                                                            openLocation(location.get_Id(), location.getCat_id(), location.getSubcat_id(), Double.parseDouble(location.getLnt()),
                                                                    Double.parseDouble(location.getLng()), location.getName(), location.getAddress(), location.getPackage_type());
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        break;
                                                    case "fullscreen-pic":
                                                        // A message longer than 10 characters is cut to its
                                                        // first 9 plus "...". A 12-character message becomes
                                                        // 9 characters and the dots, while a 10-character
                                                        // one keeps all 10 characters and gets the dots
                                                        // added.
                                                        if (message.length() > 10)
                                                            showFullscreenPic(fullscreenPic, message.substring(0, 9) + "...");
                                                        else
                                                            showFullscreenPic(fullscreenPic, message + "...");
                                                        break;
                                                }
                                            }
                                        });
                                    } else {
                                        // Text-only dialog; it routes link types exactly as the
                                        // picture dialog above does.
                                        final GeneralDialog generalDialog = new GeneralDialog(MainActivity.this);
                                        generalDialog.setType(false).setTitle("پیام شهر من");
                                        generalDialog.setDescription("" + message);
                                        generalDialog.show();
                                        generalDialog.setCancelable(false);
                                        generalDialog.setOnConfirmClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                generalDialog.dismiss();
                                                switch (linkType) {
                                                    case "website":
                                                        openSite(site);
                                                        break;
                                                    case "instagram":
                                                        openInstagram(site);
                                                        break;
                                                    case "telegram":
                                                        openTelegram(site);
                                                        break;
                                                    case "cat":
                                                        openCat(Integer.parseInt(catId));
                                                        break;
                                                    case "subcat":
                                                        openSubCat(Integer.parseInt(catId), Integer.parseInt(subcatId), "", "");
                                                        break;
                                                    case "location":
                                                        try {
                                                            JSONObject locationObject = object.getJSONObject("location");
                                                            AmjiLocation location = new AmjiLocation();
                                                            location.setId(locationObject.getInt("id"));
                                                            location.setVisits(locationObject.getInt("visits"));
                                                            location.setSubcat_id(locationObject.getInt("subcat_id"));
                                                            location.setCat_id(locationObject.getInt("cat_id"));
                                                            location.setName(locationObject.getString("name"));
                                                            location.setAddress(locationObject.getString("address"));
                                                            location.setExtra_desc(locationObject.getString("extra_desc"));
                                                            location.setCat(locationObject.getString("cat"));
                                                            location.setSubcat(locationObject.getString("subcat"));
                                                            location.setLng(locationObject.getString("lng"));
                                                            location.setLnt(locationObject.getString("lnt"));
                                                            location.setMobile(locationObject.getString("mobile"));
                                                            location.setOwner(locationObject.getString("owner"));
                                                            location.setPhone(locationObject.getString("phone"));
                                                            location.setPackage_type(locationObject.getString("package_type"));
                                                            openLocation(location.get_Id(), location.getCat_id(), location.getSubcat_id(), Double.parseDouble(location.getLnt()),
                                                                    Double.parseDouble(location.getLng()), location.getName(), location.getAddress(), location.getPackage_type());
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                        break;
                                                    case "fullscreen-pic":
                                                        if (message.length() > 10)
                                                            showFullscreenPic(fullscreenPic, message.substring(0, 9) + "...");
                                                        else
                                                            showFullscreenPic(fullscreenPic, message + "...");
                                                        break;
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Logs the server's error body when there is a network response, and otherwise the
                // error text.
                Log.d(TAG, "onErrorResponse: " + (error.networkResponse != null
                        ? new String(error.networkResponse.data) : error.toString()));
            }
        });

        // Sent only for server status 2 or 3; otherwise the request is built but never started.
        if (appSessionHelper.getServerStatus() == 3 ||
                appSessionHelper.getServerStatus() == 2)
            volleyRequestController.start();
    }

    /**
     * Asks for one page of 20 comments for province 20, adding the city filter when a city is set.
     * The response replaces nextPageComments with the server's next page and appends the comments;
     * setLoaded then lets the adapter ask again. It is sent only for server status 2 or 3.
     */
    private void requestCommentList() {
        String url = App.getMainUrl() + "locations/comments?limit=20&province_id=20&page=" + nextPageComments;
        if (settingHelperSnaAgrin.getCityId() > 0) {
            url += "&city_id=" + settingHelperSnaAgrin.getCityId();
        }
        VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d(TAG, "onResponse: " + response);
                            CommentsResponse commentsResponse =
                                    DataParser.fromJson(response, CommentsResponse.class);
                            // The cursor is updated even when the page is empty, so an empty reply
                            // can still change what onLoadMore does.
                            nextPageComments = commentsResponse.getCommentClass().getNextPage();
                            if (commentsResponse.getCommentClass().getComments().size() > 0) {
                                for (CommentsResponse.CommentClass.Comment comment :
                                        commentsResponse.getCommentClass().getComments()) {
                                    customDiscreteAdapterComments.addItem(comment);
                                }
                                customDiscreteAdapterComments.setLoaded();
                                // After a reply whose next page is 1 or 2, the list jumps to item
                                // 1, which brings the second comment into view.
                                if (nextPageComments == 1 || nextPageComments == 2)
                                    commentsRecyclerView.scrollToPosition(1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                });

        if (appSessionHelper.getServerStatus() == 3 ||
                appSessionHelper.getServerStatus() == 2)
            volleyRequestController.start();
    }

    /**
     * Reports a poster tap by POSTing its id in a MobileJobPosterViewRequest body; it is sent only
     * when the server status is 3.
     */
    private void requestPosterClick(int posterId) {
        VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.POST,
                Endpoints.BASE_URL_SNAAGRIN_POSTERS_CLICK, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse:click " + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Log.d(TAG, "onErrorResponse:click error");
            }
        });

        MobileJobPosterViewRequest clickRequest = new MobileJobPosterViewRequest();
        clickRequest.setPoster_id(posterId);
        volleyRequestController.setBody(clickRequest);
        if (appSessionHelper.getServerStatus() == 3)
            volleyRequestController.start();
    }

    /**
     * Fetches the poster classes for province 20 and the chosen city, then rebuilds every dynamic
     * poster section. A city id of 0 or less drops the city parameter.
     */
    private void requestPosters() {
        String url;
        if (settingHelperSnaAgrin.getCityId() > 0)
            url = Endpoints.BASE_URL_SNAAGRIN_POSTERS + "?province_id=20&city_id=" + settingHelperSnaAgrin.getCityId() + "&version=2.5";
        else
            url = Endpoints.BASE_URL_SNAAGRIN_POSTERS + "?province_id=20&version=2.5";
        VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse:postersSnaagrin: " + response);
                // Removing the old dynamic views and clearing the service adapter first keeps
                // repeated loads from stacking duplicates.
                postersContainer.removeAllViews();
                if (customAdapterServices != null) {
                    customAdapterServices.clearAll();
                }
                SnaAgrinPostersResponse postersResponse =
                        DataParser.fromJson(response, SnaAgrinPostersResponse.class);

                // Each flag is passed in before it is cleared. The first slider class fills the
                // main banner and later ones get their own card; the first service class sets the
                // services adapter, and later ones are skipped. Other types change neither flag.
                // Example: the classes slider, box, slider give the banner, a poster row and then
                // a card slider.
                boolean isFirstSlider = true;
                boolean isFirstService = true;

                for (SnaAgrinPostersResponse.PosterClass posterClass :
                        postersResponse.getPostersClasses()) {
                    if (posterClass.getType().equals("slider")) {
                        setPosters(posterClass, isFirstSlider, isFirstService);
                        isFirstSlider = false;
                    } else if (posterClass.getType().equals("service-box") || posterClass.getType().equals("service_box")) {
                        setPosters(posterClass, isFirstSlider, isFirstService);
                        isFirstService = false;
                    } else {
                        setPosters(posterClass, isFirstSlider, isFirstService);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Toast.makeText(MainActivity.this, "امکان دریافت لیست پوسترها وجود ندارد.", Toast.LENGTH_SHORT).show();
            }
        });

        volleyRequestController.start();
    }

    /**
     * Reads the unread counts for pharmacy chats and employment ads, and puts each positive count
     * as a badge on the service item whose poster id the server names. A stored employment city of
     * -1 asks by province 20, and any other value asks by that city. It is sent only for server
     * status 3; if the service adapter is still null, the exception is caught.
     */
    private void requestUnseenCounts() {
        String url;
        int controlPlaceCityId = new SettingHelperKaryabi(this).getCityId();
        if (controlPlaceCityId == -1) {
            url = App.getMainUrl() + "unseen_messages_counts?province_id=20";
        } else
            url = App.getMainUrl() + "unseen_messages_counts?employment_city_id=" + controlPlaceCityId;
        VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.d(TAG, "onResponse: get_unseen_counts: " + response);
                            JSONObject jsonObject = new JSONObject(response);
                            int pharmacyChatCount = jsonObject.getJSONObject("pharmacy_chats").getInt("unseen_pharmacy_chats");
                            int pharmacyId = jsonObject.getJSONObject("pharmacy_chats").getInt("poster_id");
                            if (pharmacyChatCount > 0) {
                                customAdapterServices.addBadge(pharmacyId, pharmacyChatCount + "");
                            }
                            int employmentsCount = jsonObject.getJSONObject("employment_ads").getInt("unseen_employments");
                            int employmentId = jsonObject.getJSONObject("employment_ads").getInt("poster_id");
                            if (employmentsCount > 0) {
                                customAdapterServices.addBadge(employmentId, employmentsCount + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        if (appSessionHelper.getServerStatus() == 3)
            volleyRequestController.start();
    }

    /**
     * POSTs a JSON body holding popup_id to record that the popup was seen; this request is sent
     * whatever the server status.
     */
    private void requestViewPopup(final int popupId) {
        String url = App.getMainUrl() + "popup/view";
        VolleyRequestController volleyRequestController = new VolleyRequestController(App.context, Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i(">>>>>>Popupview", "" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("popup_id", popupId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return jsonObject.toString().getBytes();
            }
        };
        volleyRequestController.start();
    }

    /**
     * Shows the gift-icon guide when the session's guide flag is on, then always clears the flag,
     * so the guide appears once until clickMenu(12) sets the flag again. The view is kept in
     * tapTargetView so that onBackPressed can dismiss it.
     */
    private void setGuid() {
        if (appSessionHelper.haveGuid()) {
            tapTargetView = TapTargetView.showFor(this,
                    TapTarget.forView(imageViewGift,
                            "کاربر عزیز",
                            "تبریک! 20 هزار تومان جایزه به شما تعلق گرفت. برای دریافت جایزه بیشتر کلیک کن.")
                            .outerCircleColor(R.color.colorWhite)      // Specify a color for the outer circle
                            .outerCircleAlpha(0.94f)            // Specify the alpha amount for the outer circle
                            .targetCircleColor(R.color.colorGuid)   // Specify a color for the target circle
                            .titleTextSize(20)                  // Specify the size (in sp) of the title text
                            .titleTextColor(R.color.colorPrimary)      // Specify the color of the title text
                            .descriptionTextSize(14)            // Specify the size (in sp) of the description text
                            .descriptionTextColor(R.color.colorBlack)  // Specify the color of the description text
                            .textColor(R.color.colorBlack)            // Specify a color for both the title and description text
                            .textTypeface(FontHelper.getFont(this))
                            .dimColor(R.color.colorBlack)            // If set, will dim behind the view with 30% opacity of the given color
                            .drawShadow(true)                   // Whether to draw a drop shadow or not
                            .cancelable(true)                  // Whether tapping outside the outer circle dismisses the view
                            .tintTarget(true)                   // Whether to tint the target view's color
                            .transparentTarget(true)           // Specify whether the target is transparent (displays the content underneath)
                            .targetRadius(40));                  // Specify the target radius (in dp)
        }
        appSessionHelper.setGuid(false);
    }

    /**
     * Adds one poster class to the screen; an empty class adds nothing. A title row is added for a
     * class that has a title and is neither a slider nor a service type. That includes types the
     * switch below does not handle, which get only the title.
     */
    private void setPosters(final SnaAgrinPostersResponse.PosterClass posterClass, boolean isFirstSlider, boolean isFirstService) {
        if (posterClass.getPosters().size() > 0) {
            Log.d(TAG, "setPosters: " + posterClass.getTitle() + "_" + posterClass.getPosters().size());
            LinearLayout.LayoutParams fullWidthParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (posterClass.getTitle() != null && posterClass.getTitle().length() > 0
                    && !posterClass.getType().equals("service_box")
                    && !posterClass.getType().equals("service-box")
                    && !posterClass.getType().equals("slider")) {
                TextView textViewTitle = new TextView(MainActivity.this);
                textViewTitle.setText(posterClass.getTitle());
                textViewTitle.setTypeface(FontHelper.getFontBold(this));
                textViewTitle.setGravity(Gravity.RIGHT);
                textViewTitle.setTextColor(this.getResources().getColor(R.color.colorDark4));
                // Title padding is 15 px on the left, top and right, and none at the bottom.
                textViewTitle.setPadding(15, 15, 15, 0);
                textViewTitle.setLayoutParams(fullWidthParams);
                postersContainer.addView(textViewTitle);
            }
            RecyclerView recyclerView;
            AdapterPosters adapterPosters;
            // The types box, product_box, large_poster and small_poster share one setup: a
            // full-width RecyclerView with one horizontal row and an AdapterPosters that receives
            // the type string.
            switch (posterClass.getType()) {
                case "slider":
                    // The first slider class reuses the main banner from the layout and replaces
                    // its adapter and click listener.
                    if (isFirstSlider) {
                        sliderMain.setInterval(4000);
                        final ArrayList<SliderAdapter.SliderItem> listImages =
                                new ArrayList<>();
                        SliderAdapter adapter = new SliderAdapter(new ArrayList<SliderAdapter.SliderItem>());
                        for (SnaAgrinPostersResponse.PosterClass.Poster p :
                                posterClass.getPosters()) {
                            // SliderItem is an inner class, so items must be created through an
                            // adapter instance; this adapter serves only that purpose.
                            SliderAdapter.SliderItem sliderItem = adapter.new SliderItem();
                            sliderItem.setId(p.getId());
                            sliderItem.setUrl("https://app-host.example" + p.getPic());
                            listImages.add(sliderItem);
                        }
                        sliderMain.setAdapter(new SliderAdapter(listImages));
                        sliderMain.setInterval(4000);
                        // The view id is the class id plus 10000; class 3 gives 10003.
                        sliderMain.setId(posterClass.getId() + 10000);
                        sliderMain.setOnSlideClickListener(new OnSlideClickListener() {
                            @Override
                            public void onSlideClick(int position) {
                                // A position of -2 is treated as the first slide, and any other
                                // position outside the item list is ignored. The poster is looked
                                // up by the same index, because listImages was built in poster
                                // order.
                                if (position == -2) {
                                    position = 0;
                                }
                                try {
                                    if (position < listImages.size() && position >= 0) {
                                        final SnaAgrinPostersResponse.PosterClass.Poster poster =
                                                posterClass.getPosters().get(position);
                                        // The click is reported before dispatch, so the report is
                                        // sent even when the link type matches no branch. Several
                                        // types accept both the underscore and the dash spelling.
                                        requestPosterClick(poster.getId());
                                        PosterClickHelper posterClickHelper = new PosterClickHelper(MainActivity.this, MainActivity.this);
                                        if (poster.getLink_type().equals("fullscreen_pic")) {
                                            posterClickHelper.fullScreenClick("https://app-host.example" + poster.getDetails().getFullscreen_pic(), poster.getTitle());
                                        } else if (poster.getLink_type().equals("cat")) {
                                            posterClickHelper.categoryClick(poster.getDetails().getCategory_id());
                                        } else if (poster.getLink_type().equals("subcat")) {
                                            posterClickHelper.subCategoryClick(poster.getDetails().getSubcategory_id(),
                                                    poster.getDetails().getCategory_name(),
                                                    poster.getDetails().getSubcategory_name());
                                        } else if (poster.getLink_type().equals("location")) {
                                            posterClickHelper.locationClick(poster.getDetails().getLocation_id(), "");
                                        } else if (poster.getLink_type().equals("pharmacy")) {
                                            posterClickHelper.pharmacyClick();
                                        } else if (poster.getLink_type().equals("mobile_jobs") || poster.getLink_type().equals("mobile-jobs")) {
                                            posterClickHelper.mobileJobsClick();
                                        } else if (poster.getLink_type().equals("rewards")) {
                                            posterClickHelper.rewardClick();
                                        } else if (poster.getLink_type().equals("employment_ads") || poster.getLink_type().equals("employment-ads")) {
                                            posterClickHelper.employmentClick();
                                        } else if (poster.getLink_type().equals("yarban_app") || poster.getLink_type().equals("yarban-app")) {
                                            posterClickHelper.yarbanAppClick();
                                        } else if (poster.getLink_type().equals("yarban_site") || poster.getLink_type().equals("yarban-site")) {
                                            posterClickHelper.yarbanSiteClick();
                                        } else if (poster.getLink_type().equals("open_app")) {
                                            posterClickHelper.openEveryApp(poster.getDetails().getPackage_name(),
                                                    poster.getDetails().getClass_name(), poster.getDetails().getApp_name(),
                                                    poster.getDetails().getLink());
                                        } else if (poster.getLink_type().equals("website")) {
                                            posterClickHelper.openSite(poster.getDetails().getWebsite());
                                        } else if (poster.getLink_type().equals("advertise_request")) {
                                            posterClickHelper.openRequestAdPopup();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } else {

                        // Each later slider class gets a new Slider inside a rounded card with 10
                        // px top and bottom margins and 20 px side margins.
                        final ArrayList<SliderAdapter.SliderItem> listImages = new ArrayList<>();
                        CardView cardView = new CardView(MainActivity.this);
                        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        cardParams.bottomMargin = 10;
                        cardParams.topMargin = 10;
                        cardParams.leftMargin = 20;
                        cardParams.rightMargin = 20;
                        cardView.setLayoutParams(cardParams);
                        cardView.setRadius(15);

                        Slider slider = new Slider(MainActivity.this);
                        Display display = this.getWindowManager().getDefaultDisplay();
                        Point size = new Point();
                        display.getSize(size);
                        // Full screen width at 16:9; a 1080 px wide screen gives 1080 * 9 / 16 =
                        // 607.5, which is cut to 607 px high.
                        LinearLayout.LayoutParams sliderParams = new LinearLayout.LayoutParams(size.x,
                                (int) ((float) size.x * 9.0f / 16.0f));
                        slider.setLayoutParams(sliderParams);
                        slider.setInterval(4000);

                        SliderAdapter adapter = new SliderAdapter(new ArrayList<SliderAdapter.SliderItem>());
                        for (SnaAgrinPostersResponse.PosterClass.Poster p :
                                posterClass.getPosters()) {
                            SliderAdapter.SliderItem sliderItem = adapter.new SliderItem();
                            sliderItem.setId(p.getId());
                            sliderItem.setUrl("https://app-host.example" + p.getPic());
                            listImages.add(sliderItem);
                        }
                        slider.setAdapter(new SliderAdapter(listImages));
                        slider.setInterval(4000);
                        slider.setId(posterClass.getId() + 10000);
                        slider.setOnSlideClickListener(new OnSlideClickListener() {
                            @Override
                            public void onSlideClick(int position) {
                                try {
                                    Log.d(TAG, "onSlideClick: " + position);
                                    // The same click handling as the main banner: -2 becomes 0,
                                    // the index is checked, the click is reported, then the link
                                    // type is routed.
                                    if (position == -2) {
                                        position = 0;
                                    }
                                    if (position < listImages.size() && position >= 0) {
                                        final SnaAgrinPostersResponse.PosterClass.Poster poster =
                                                posterClass.getPosters().get(position);
                                        requestPosterClick(poster.getId());
                                        PosterClickHelper posterClickHelper = new PosterClickHelper(MainActivity.this, MainActivity.this);
                                        if (poster.getLink_type().equals("fullscreen_pic")) {
                                            posterClickHelper.fullScreenClick("https://app-host.example" + poster.getDetails().getFullscreen_pic(), poster.getTitle());
                                        } else if (poster.getLink_type().equals("cat")) {
                                            posterClickHelper.categoryClick(poster.getDetails().getCategory_id());
                                        } else if (poster.getLink_type().equals("subcat")) {
                                            posterClickHelper.subCategoryClick(poster.getDetails().getSubcategory_id(),
                                                    poster.getDetails().getCategory_name(),
                                                    poster.getDetails().getSubcategory_name());
                                        } else if (poster.getLink_type().equals("location")) {
                                            posterClickHelper.locationClick(poster.getDetails().getLocation_id(), "");
                                        } else if (poster.getLink_type().equals("pharmacy")) {
                                            posterClickHelper.pharmacyClick();
                                        } else if (poster.getLink_type().equals("mobile_jobs") || poster.getLink_type().equals("mobile-jobs")) {
                                            posterClickHelper.mobileJobsClick();
                                        } else if (poster.getLink_type().equals("rewards")) {
                                            posterClickHelper.rewardClick();
                                        } else if (poster.getLink_type().equals("employment_ads") || poster.getLink_type().equals("employment-ads")) {
                                            posterClickHelper.employmentClick();
                                        } else if (poster.getLink_type().equals("yarban_app") || poster.getLink_type().equals("yarban-app")) {
                                            posterClickHelper.yarbanAppClick();
                                        } else if (poster.getLink_type().equals("yarban_site") || poster.getLink_type().equals("yarban-site")) {
                                            posterClickHelper.yarbanSiteClick();
                                        } else if (poster.getLink_type().equals("open_app")) {
                                            posterClickHelper.openEveryApp(poster.getDetails().getPackage_name(),
                                                    poster.getDetails().getClass_name(), poster.getDetails().getApp_name(),
                                                    poster.getDetails().getLink());
                                        } else if (poster.getLink_type().equals("website")) {
                                            posterClickHelper.openSite(poster.getDetails().getWebsite());
                                        } else if (poster.getLink_type().equals("advertise_request")) {
                                            posterClickHelper.openRequestAdPopup();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        cardView.addView(slider);
                        postersContainer.addView(cardView);
                    }
                    break;
                // One span turned horizontal, so the posters run in a single row that scrolls
                // sideways at full width.
                case "box":
                    recyclerView = new RecyclerView(MainActivity.this);
                    GridLayoutManager layoutManager = new GridLayoutManager(MainActivity.this, 1);
                    layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setLayoutParams(fullWidthParams);
                    adapterPosters = new AdapterPosters(this,
                            this, posterClass.getPosters(), posterClass.getType(), recyclerView);
                    recyclerView.setAdapter(adapterPosters);
                    postersContainer.addView(recyclerView);
                    break;
                // Same setup as box; only the type string given to the adapter differs.
                case "product_box":
                    recyclerView = new RecyclerView(MainActivity.this);
                    GridLayoutManager layoutManager1 = new GridLayoutManager(MainActivity.this, 1);
                    layoutManager1.setOrientation(GridLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(layoutManager1);
                    recyclerView.setLayoutParams(fullWidthParams);
                    adapterPosters = new AdapterPosters(this,
                            this, posterClass.getPosters(), posterClass.getType(), recyclerView);
                    recyclerView.setAdapter(adapterPosters);
                    postersContainer.addView(recyclerView);
                    break;
                case "large_poster":
                    recyclerView = new RecyclerView(MainActivity.this);
                    GridLayoutManager layoutManager2 = new GridLayoutManager(MainActivity.this, 1);
                    layoutManager2.setOrientation(GridLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(layoutManager2);
                    recyclerView.setLayoutParams(fullWidthParams);
                    adapterPosters = new AdapterPosters(this,
                            this, posterClass.getPosters(), posterClass.getType(), recyclerView);
                    recyclerView.setAdapter(adapterPosters);
                    postersContainer.addView(recyclerView);
                    break;
                case "small_poster":
                    recyclerView = new RecyclerView(MainActivity.this);
                    GridLayoutManager layoutManager3 = new GridLayoutManager(MainActivity.this, 1);
                    layoutManager3.setOrientation(GridLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(layoutManager3);
                    recyclerView.setLayoutParams(fullWidthParams);
                    adapterPosters = new AdapterPosters(this,
                            this, posterClass.getPosters(), posterClass.getType(), recyclerView);
                    recyclerView.setAdapter(adapterPosters);
                    postersContainer.addView(recyclerView);
                    break;
                // Both spellings reach the services grid here. The grid adapter is created once,
                // for the first service class.
                case "service_box":
                case "service-box":
                    if (isFirstService) {
                        customAdapterServices = new CustomAdapterServices(posterClass.getPosters(), this);
                        recyclerViewServices.setAdapter(customAdapterServices);
                    }
                    break;
            }
        }
    }

    /**
     * Plays the shake animation and posts itself again after 4000 ms; the loop never ends on its
     * own, and onDestroy stops it by clearing shakeHandler.
     */
    private void shakeGift() {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        imageViewGift.startAnimation(shake);
        shakeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shakeGift();
            }
        }, 4000);
    }

    /**
     * Opens the full-screen picture screen with the URL and title as text extras; a failure to
     * start is printed.
     */
    private void showFullscreenPic(String url, String title) {
        try {
            Intent intent = new Intent(this, FullScreenPictureActivity.class);
            intent.putExtra("pic", "" + url);
            intent.putExtra("title", "" + title);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles menu codes from the drawer adapter and from the update button. Codes 7 and 5 both
     * open the reward screen; 12 turns every stored guide flag back on and shows the gift guide at
     * once; 6 opens the app's store page. Any other code does nothing here.
     */
    @Override
    public void clickMenu(int i) {
        Bundle parameters;
        switch (i) {
            case 7:
                showCode();
                break;
            case 5:
                sendCodeInvent();
                break;
            case 12:
                // A new helper over the same session storage; this local name hides the field of
                // the same name.
                AppSessionHelper appSessionHelper = new AppSessionHelper(this);
                appSessionHelper.setGuid(true);
                appSessionHelper.setGuidLeftMenu(true);
                appSessionHelper.setGuidListJob(true);
                appSessionHelper.setGuidMap(true);
                appSessionHelper.setGuidProfile(true);
                appSessionHelper.setGuidSubCat(true);
                setGuid();

                parameters = new Bundle();
                parameters.putString("user_id", "" + appUser.get_Id());
                mFirebaseAnalytics.logEvent("menu_primary_instruction", parameters);
                break;
            case 6:
                // Opens the store app through its own URI scheme when its package is installed,
                // and otherwise opens the site link from the string resource.
                if (isPackageInstalled("com.farsitel.bazaar", this)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("bazaar://details?id=ir.ralronix.snaagrin"));
                    intent.setPackage("com.farsitel.bazaar");
                    startActivity(intent);
                } else {
                    final String appLink = getResources().getString(R.string.link_app_site);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appLink));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                parameters = new Bundle();
                parameters.putString("user_id", "" + appUser.get_Id());
                mFirebaseAnalytics.logEvent("menu_update", parameters);
                break;
        }
    }

    /**
     * These interface callbacks do no work on this screen; calls to them are ignored.
     */
    @Override
    public void showError(int code, String message) {

    }

    @Override
    public void updateLocation(int code) {

    }

    @Override
    public void updateCategory(List<String> name, List<String> color, List<String> image, HashMap<String, List<String>> subName, HashMap<String, List<String>> subColor, HashMap<String, List<String>> subImage, HashMap<String, List<Boolean>> subIsFirst) {

    }

    /**
     * Must run after leftMenu is set; it binds the static drawer field and then builds the menu.
     */
    void setupDrawer() {
        drawerlayout = findViewById(R.id.drawerlayout);
        initializeMenuLeft();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code equal to SelectCityActivity.UPDATE_ACTIVITY relabels the city button and
        // reloads all content for the new city; other results are ignored.
        if (resultCode == SelectCityActivity.UPDATE_ACTIVITY) {
            selectCityButton.setText("انتخاب شهر (" + settingHelperSnaAgrin.getCity().getName() + ")");
            doRefresh();
        }
    }

    /**
     * Dismisses the guide if it is showing, and the catch covers a guide that was never created.
     * It then closes the drawer and shows the exit hint from the layout for 1400 ms before the
     * double-press check runs.
     */
    @Override
    public void onBackPressed() {
        try {
            if (tapTargetView.isVisible()) {
                tapTargetView.dismiss(false);
            }
        } catch (Exception e) {
        }
        try {
            drawerlayout.closeDrawer(Gravity.LEFT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final TextView tv = findViewById(R.id.tvToast);
        final LinearLayout ll = findViewById(R.id.ll_toast);
        tv.setText("برای خروج دوباره کلیک کنید");
        ll.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    ll.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1400);

        // a second back press within 700 ms closes the activity
        if (backPressedOnce) {
            finish();
        } else {
            backPressedOnce = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 700);
        }
    }

    /**
     * Set by the first back press; a delayed task clears it again so that it does not stay set.
     */
    boolean backPressedOnce = false;

    @Override
    public void onClick(View view) {
        // Only tvSeeAllCategory registers this activity as its click listener, so its id is the
        // only one handled.
        switch (view.getId()) {
            case R.id.tvSeeAllCategory:
                startActivity(new Intent(view.getContext(), AllCategoriesActivity.class));
                break;
        }
    }

    /**
     * Sets the screen up in a fixed order: helpers, views, analytics identity, slider sizes, the
     * first data requests, refresh wiring, then onCreateMore and the badges. Slider.init must come
     * before any slider is given an adapter.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        overridePendingTransition(R.anim.fade_out, R.anim.nothing);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setContentView(R.layout.activity_main_snaagrin);
        Slider.init(new PicassoImageLoadingService(this));
        initObjects();
        initViews();
        mFirebaseAnalytics.setUserId("" + appUser.get_Id());
        mFirebaseAnalytics.setUserProperty("UserId", "" + appUser.get_Id());
        Display display = this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The main banner is 14.3/18 of the screen width high (9/18 plus 5.3/18); a 1080 px screen
        // gives 540 + 318 = 858 px. The spacer below uses 9/18 of the width, which is 540 px for
        // the same screen.
        float aspectRatioSlider = (float) size.x * 9.0f / 18.0f;
        aspectRatioSlider += (float) size.x * 5.3f / 18.0f;
        sliderMain.setLayoutParams(new LinearLayout.LayoutParams(size.x, (int) aspectRatioSlider));
        sliderMain.setAdapter(new SliderAdapter(new ArrayList<SliderAdapter.SliderItem>()));

        LinearLayout llSpace = findViewById(R.id.linearSpaceSlider);
        llSpace.setLayoutParams(new LinearLayout.LayoutParams(size.x, (int) ((float) size.x * 9.0f / 18.0f)));

        // The service grid spans the screen width, sits at the bottom of its parent and has
        // margins of 10, 0, 20 and 10 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size.x, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        params.setMargins(10, 0, 20, 10);
        recyclerViewServices.setLayoutParams(params);

        requestCatList();
        requestPosters();
        requestCommentList();
        Bundle parameters = new Bundle();
        parameters.putString("user_id", "" + appUser.get_Id());
        mFirebaseAnalytics.logEvent("open_application", parameters);
        serviceGetUser.grabURL1();
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefresh();
                // The spinner stops right after the requests are sent, not when their replies
                // arrive.
                pullToRefresh.setRefreshing(false);
            }
        });
        onCreateMore();
        setBadgeUpdate();
        requestChatRooms();

        try {
            // When the launch intent carries extras, the job profile opens for location_id. With
            // no extras getExtras() returns null and the caught exception skips this step; with
            // extras but no such key, getInt returns 0, which is passed on as "0".
            int locationId = getIntent().getExtras().getInt("location_id");
            Log.d(TAG, "onCreate: " + locationId);
            Intent intent1 = new Intent(this, ProfileJobActivity.class);
            intent1.putExtra("idJobs", "" + locationId);
            startActivity(intent1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {

        Log.d(TAG, "onLoadMore: comment request------");

        // Called by the comment adapter. A cursor of 1 means either a fresh start or a server
        // reply of 1, and in both cases no request is sent from here.
        if (nextPageComments != 1)
            requestCommentList();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clearing shakeHandler stops the shake loop that onCreateMore started.
        shakeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Keeps the keyboard hidden when the user returns. After the first creation txtName is
        // set, so every resume rebuilds the drawer and picks up any change in referral state; the
        // gift badge is refreshed too.
        super.onResume();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (txtName != null) {
            initializeMenuLeft();
        }
        setBadge();
    }

    /**
     * Opens the reward screen; showCode does the same.
     */
    public void sendCodeInvent() {
        startActivity(new Intent(this, JayezeActivity.class));
    }

    /**
     * Puts the number of stored gift badges on the gift icon, or hides the badge when there are
     * none.
     */
    public void setBadge() {
        try {
            // The badge view is created the first time the gift count is positive and reused
            // afterwards. Any exception, including one from hiding a badge that was never created,
            // is ignored.
            if (badgeHelper.getBadge(BadgeHelper.TYPE_GIFT).size() > 0) {
                if (giftBadge == null) giftBadge = new BadgeView(this, imageViewGift);
                giftBadge.setText("" + badgeHelper.getBadge(BadgeHelper.TYPE_GIFT).size());
                giftBadge.show();
            } else {
                if (giftBadge.isShown()) giftBadge.hide();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the update button and label unless the stored badge version is the text "2.5". The
     * label slides 1500 px to the left over one second, starting 15 seconds later, and tapping the
     * button runs menu code 6.
     */
    public void setBadgeUpdate() {
        if (!"2.5".equals(new BadgeHelper(this).getBadgeVersion())) {
            fabUpdate.show();
            tvUpdate.setVisibility(View.VISIBLE);
            tvUpdate.animate().translationX(-1500).setDuration(1000).setStartDelay(15000).start();
            fabUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickMenu(6);
                }
            });
        } else {
            fabUpdate.hide();
            tvUpdate.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the same reward screen as sendCodeInvent.
     */
    public void showCode() {
        startActivity(new Intent(this, JayezeActivity.class));
    }
}
