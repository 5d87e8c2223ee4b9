/*
 * Builds the home screen and fills it from several independent network requests whose callbacks
 * add views into fixed containers. onCreate lays out the main slider, services grid, category
 * strip, comment carousel and two news containers, then starts the category, poster, comment, chat
 * room, popup and news requests. Poster sections are routed by type into the main slider, extra
 * card sliders, horizontal lists or the services grid, and each slider tap maps a link header to a
 * navigation helper call. Launch extras and shared links schedule delayed scrolls to a news item,
 * because the news views exist only after the news response arrives. Inline video and music
 * players pause each other, and both pause on an incoming call.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.main.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.flurry.android.FlurryAgent;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.seldanix.sdk.SeldaNix;
import com.readystatesoftware.viewbadger.BadgeView;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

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
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.RETROFIT.INTERFACES.MapsInterface;
import ir.ralronix.snaagrin.RETROFIT.MODELS.Category;
import ir.ralronix.snaagrin.SERVICE.PicassoImageLoadingService;
import ir.ralronix.snaagrin.SERVICE.ServiceGetUser;
import ir.ralronix.snaagrin.UI.UI_V2.CHAT.FrequentlyAskedQuestionsActivity;
import ir.ralronix.snaagrin.UI.UI_V2.NoticesActivity.NoticesActivity;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.mobile_job.ui.mobile_job_profile.MobileJobProfileActivity;
import ir.ralronix.snaagrin.UI.snaagrin.adapter.AdapterPosters;
import ir.ralronix.snaagrin.UI.snaagrin.ui.all_category.view.AllCategoriesActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.complete_registration.view.EnrollUserActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.contact_us.view.ContactUsActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.favorite.view.FavoriteActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.full_screen_picture.view.FullScreenPictureActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.view.ProfileJobActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.list_jobs.view.ListJobsActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.adapter.AdapterBulletin;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.model.NewsResponse;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.model.NewsSingleResponse;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.presenter.MainActivityPresenter;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.presenter.NewsPresenter;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.utils.PlayVideoExoPlayerFullScreen;
import ir.ralronix.snaagrin.UI.snaagrin.ui.map.view.MapsActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.new_location.view.NewLocationActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.reward.view.JayezeActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.search.view.MainSearchActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.select_city.view.SelectCityActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.sub_category.view.SubCatActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.user_profile.view.ProfileUserActivity;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.poster_view.MobileJobPosterViewRequest;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.comments.CommentsRequest;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.comments.CommentsResponse;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.popup.PopUpResponse;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.posters.SnaAgrinPostersResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.dialogs.DialogPopup;
import ir.ralronix.snaagrin.helper.BadgeHelper;
import ir.ralronix.snaagrin.helper.CountDownTimerHelper;
import ir.ralronix.snaagrin.helper.FontHelper;
import ir.ralronix.snaagrin.helper.PosterClickHelper;
import ir.ralronix.snaagrin.helper.SnappingRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

import ss.com.bannerslider.Slider;
import ss.com.bannerslider.event.OnSlideClickListener;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Implements many callback interfaces so that adapters, presenters, player views and the
 * fullscreen player fragment can all call back into this one screen. Several of these callbacks
 * are left empty and only satisfy their interface.
 */
public class MainActivity extends BaseActivity implements
        CustomAdapterServices.OnGuidDismissListener,
        MapsInterface,
        LeftMenu,
        View.OnClickListener,
        LoadMoreData,
        NewsPresenter.View,
        VideoExoPlayerRecyclerView.PlayingVideoInterface,
        MusicExoPlayerRecyclerView.PlayingMusicInterface,
        VideoExoPlayerRecyclerView.ShowVideoFullScreenFragment,
        MainActivityPresenter.IView,
        PlayVideoExoPlayerFullScreen.VideoCurrentDurationInterface,
        PlayVideoExoPlayerFullScreen.DismissListener {
    /**
     * Static, so menu code can reach the drawer without holding this instance. initDrawerLayout
     * must assign it before initializeMenuLeft runs, because that method reads it at once to
     * attach listeners and toggle the drawer.
     */
    public static DrawerLayout drawerlayout;
    /**
     * Static and replaced with a brand new list on every category response, so anything still
     * holding the old reference keeps the old contents. doRefresh clears whichever list is current
     * at that moment.
     */
    public static ArrayList<Category> listCategories = new ArrayList<>();
    @BindView(R.id.imgSna)
    ImageView imgSna;
    /**
     * Created lazily by setBadge the first time a positive gift count is found, then reused by
     * later calls; it stays null until then.
     */
    BadgeView giftBadge;
    /**
     * Starts with snapping disabled in initViews; the scroll listener there enables snapping on
     * the first scroll state change.
     */
    SnappingRecyclerView recyclerViewComments;
    ImageView imageViewMap;
    LinearLayout linearPosters;
    Button btnSelectCity;
    /**
     * The three news section views are assigned in setNews when a news response arrives and are
     * null before that. Calls on them before the response throw, which is why the scroll timers
     * retry and several callers catch exceptions.
     */
    CustomViewNewsVideo customViewNewsVideo;
    CustomViewNewsMusic customViewNewsMusic;
    CustomViewNewsToday customViewNewsToday;
    @BindView(R.id.tvTitleComment)
    TextView tvTitleComment;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.linearNewsWithOutBg)
    LinearLayout linearNewsWithOutBg;
    @BindView(R.id.linearNewsWithBg)
    LinearLayout linearNewsWithBg;
    private FragmentManager fragmentManager;
    private String TAG = MainActivity.class.getName();
    private int[] idview;
    private ProgressBar progressBar;
    private RecyclerView recyclerViewMenu, recyclerViewCategory, recyclerViewServices;
    private ImageView imageViewLeftDrawer;
    private ImageView imageViewGift;
    private ImageView imgProfile;
    private LinearLayout ll_gift;
    /**
     * Assigned only when posters contain a service box section; null until then, so refresh paths
     * check it before clearing.
     */
    private CustomAdapterServices customAdapterServices;
    private AdapterMenuLeft adapterLeft;
    private TextView tvSeeAllCategory;
    private LinearLayout linearSearch;
    private TextView txtName;
    private TextView txtProfile;
    private LeftMenu leftMenu;
    private Slider sliderMain;
    /**
     * Shared by requestCommentList, which appends each page of comments, and doRefresh, which
     * clears it.
     */
    private CustomDiscreteAdapterComments customDiscreteAdapterComments;
    private BadgeHelper badgeHelper;
    private FloatingActionButton fabUpdate;
    private TextView tvUpdate;
    private ServiceGetUser serviceGetUser;
    private FirebaseAnalytics mFirebaseAnalytics;
    private MainActivityPresenter mainActivityPresenter;
    private NewsPresenter newsPresenter;
    /**
     * Holds only the popup delay timer from requestCheckPopup; the notification and shared link
     * flows create their own local timers.
     */
    private CountDownTimer countDownTimer;
    private CountDownTimerHelper countDownTimerHelper;
    private SendAnalyzeData sendAnalyzeData;
    /**
     * Filled by onResponsNews with every audio, video and picture item received. The
     * positionCurrent lookups search these lists to turn a link id or file path into a list
     * position. Items are appended on each response rather than replacing the lists.
     */
    private ArrayList<NewsResponse.News.Audio> newsAudioArrayList;
    private ArrayList<NewsResponse.News.Video> newsVideoArrayList;
    private ArrayList<NewsResponse.News.Picture> newsPictureArrayList;
    /**
     * Recreated in onStart, onResume and onConfigurationChanged, each time with both listeners
     * wired again, so showVideoFullScreenFragment always shows the newest instance.
     */
    private PlayVideoExoPlayerFullScreen playVideoExoPlayerFullScreen;
    /**
     * Set from stored preferences by reloadLeftMenuData each time the drawer header is refreshed.
     */
    private String userCode = "";
    private List<String> userSearches = new ArrayList<>();
    /**
     * Drives the repeating gift shake started in onCreateMore; onDestroy removes all its callbacks
     * so the self-posting loop ends.
     */
    private final Handler shakeHandler = new Handler();
    /**
     * Created in onCreate and unregistered with LISTEN_NONE in onDestroy.
     */
    private PhoneStateListener phoneStateListener;
    /**
     * Kept as fields so initializeMenuLeft can remove the previous pair before adding new ones.
     * That method runs again on every onResume, and without removal each resume would stack
     * another listener on the drawer.
     */
    private DrawerLayout.DrawerListener menuGuidDrawerListener, menuDrawerListener;

    /**
     * Creates the helpers and presenters that later steps use; it must run before onCreateMore,
     * whose map click uses sendAnalyzeData, and before setBadge, which reads badgeHelper.
     */
    private void initObjects() {
        sendAnalyzeData = new SendAnalyzeData();
        badgeHelper = new BadgeHelper(this);
        serviceGetUser = new ServiceGetUser(MainActivity.this);
        // The presenter receives this activity twice in its constructor; its view callbacks are
        // the MainActivityPresenter.IView methods implemented near the end of this class.
        mainActivityPresenter = new MainActivityPresenter(this,this);
    }

    /**
     * Finds the fixed views and configures the comment carousel, services grid, city button and
     * search bar. Nothing here loads content; each list is filled later by its request callback,
     * so every view used by those callbacks must be found here first.
     */
    private void initViews() {
        imageViewMap = findViewById(R.id.imageViewMap);
        linearPosters = findViewById(R.id.linearPosters);
        recyclerViewComments = findViewById(R.id.recyclerViewComments);
        // The comment adapter starts empty. requestCommentList appends each page into it, and the
        // adapter calls onLoadMore on this activity when it needs more items.
        customDiscreteAdapterComments = new CustomDiscreteAdapterComments(new ArrayList<CommentsResponse.CommentClass.Comment>(), false, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewComments.setLayoutManager(layoutManager);
        // Snapping is off so the first layout and scroll are not forced to a snap position.
        recyclerViewComments.setSnapEnabled(false, false);

        recyclerViewComments.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // isFirstTime is a field that only this listener sets to false, and doRefresh does
                // not reset it, so snapping is enabled once, on the first scroll state change, and
                // stays on for the life of the activity.
                if (isFirstTime) {
                    recyclerViewComments.setSnapEnabled(true, true);
                    isFirstTime = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        recyclerViewComments.setAdapter(customDiscreteAdapterComments);
        customDiscreteAdapterComments.setOnLoadMoreListener(this);

        imageViewGift = findViewById(R.id.imageViewGift);

        ll_gift = findViewById(R.id.ll_gift);
        tvUpdate = findViewById(R.id.tvUpdate);
        fabUpdate = findViewById(R.id.fabUpdate);
        sliderMain = findViewById(R.id.banner_slider1);
        recyclerViewServices = findViewById(R.id.recyclerview_services);
        // A three column grid laid out vertically; GridLayoutManager extends LinearLayoutManager,
        // so it fits the declared type.
        LinearLayoutManager layoutManager1 = new GridLayoutManager(this, 3);
        layoutManager1.setOrientation(RecyclerView.VERTICAL);
        recyclerViewServices.setLayoutManager(layoutManager1);

        tvSeeAllCategory = findViewById(R.id.tvSeeAllCategory);
        tvSeeAllCategory.setOnClickListener(this);
        linearSearch = findViewById(R.id.linearSearch);
        btnSelectCity = findViewById(R.id.btnSelectCity);
        btnSelectCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started for a result so onActivityResult can relabel this button and refresh the
                // screen after a city is picked.
                startActivityForResult(new Intent(MainActivity.this, SelectCityActivity.class), SelectCityActivity.UPDATE_ACTIVITY);
            }
        });
        // The label appends the stored city name in parentheses; onActivityResult writes the same
        // format again after a new choice.
        btnSelectCity.setText("انتخاب شهر " + "(" + getPreferencesHelper().getSharinooCityName() + ")");
        linearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MainSearchActivity.class));
            }
        });

        progressBar = findViewById(R.id.progressBar);
    }

    /**
     * Wires the left drawer: the toggle icon, a one time guide when it opens, header and profile
     * clicks, the header user data and the menu list. It runs from initDrawerLayout in onCreate
     * and again from every onResume, so each step here has to tolerate being repeated on the same
     * views.
     */
    private void initializeMenuLeft() {
        imageViewLeftDrawer = findViewById(R.id.imageViewLeftDrawer);
        imageViewLeftDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gravity.LEFT is used both to test and to open or close, so the drawer panel must
                // be attached on that edge.
                if (drawerlayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerlayout.closeDrawer(Gravity.LEFT);
                } else {
                    drawerlayout.openDrawer(Gravity.LEFT);
            }

            }
        });

        // Removing the earlier listener first keeps exactly one guide listener on the drawer
        // however often this method runs.
        if (menuGuidDrawerListener != null) drawerlayout.removeDrawerListener(menuGuidDrawerListener);
        menuGuidDrawerListener = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // drawerGuidShown limits the guide to once per opening and onDrawerClosed resets
                // it. The preference flag limits it across sessions: it is cleared right after the
                // first show and only set again by showGuid.
                if (!drawerGuidShown) {
                    drawerGuidShown = true;

                    if (getPreferencesHelper().getGuidSharinooMenuLeftLocationCreatePref()) {
                        // Position 1 matches index 1 of title_menu below, the new location entry.
                        adapterLeft.showGuid(1, "ثبت کسب و کار", "اگر مکانی در شهر هست که در شارینو نیست شما میتوانید با استفاده از این گزینه آن مکان را ثبت کنید.");
                        getPreferencesHelper().setGuidSharinooMenuLeftLocationCreatePref(false);
                    }
                }
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                drawerGuidShown = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        };
        drawerlayout.addDrawerListener(menuGuidDrawerListener);

        RelativeLayout menuHeader = findViewById(R.id.rl_header_menu_left);
        menuHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ProfileUserActivity.class));
                drawerlayout.closeDrawer(Gravity.LEFT);
            }
        });
        // Same remove-then-add pattern as the guide listener above; this listener's callbacks are
        // all empty.
        if (menuDrawerListener != null) drawerlayout.removeDrawerListener(menuDrawerListener);
        menuDrawerListener = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View arg0) {

            }

            @Override
            public void onDrawerClosed(View arg0) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        };
        drawerlayout.addDrawerListener(menuDrawerListener);

        // findViewById
        this.imgProfile = findViewById(R.id.img_profile);
        this.txtName = findViewById(R.id.txt_name);
        this.txtProfile = findViewById(R.id.txt_profile);

        this.txtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        this.txtProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ProfileUserActivity.class));
                drawerlayout.closeDrawer(Gravity.LEFT);
            }
        });

        // Runs before the menu array is built because it only fills the header views found just
        // above; it does not touch the menu adapter.
        reloadLeftMenuData();

        // recyclerView
        String[] title_menu = {"پروفایل",
                "ثبت مکان جدید",
                getCityName(),
                "علاقه مندی ها",
                "کد معرف",
                "راهنما",
                "ارتباط با ما",
                "سوالات متداول",
                "آموزش اولیه",
                "بروزرسانی برنامه"};
        // Titles and icons are paired by index, and each index is the id clickMenu receives.
        // Example: index 2 is the city entry, whose label comes from getCityName and whose click
        // calls selectCity. Reordering either array changes what each row opens.
        int[] icon_menu = {R.drawable.ic_menu_profile, R.drawable.ic_menu_location2,
                R.drawable.ic_menu_city2, R.drawable.ic_menu_favorite2,
                R.drawable.ic_menu_code2, R.drawable.ic_menu_help2,
                R.drawable.ic_menu_relation2, R.drawable.ic_menu_question2,
                R.drawable.ic_menu_learn2, R.drawable.ic_menu_update2};

        recyclerViewMenu = findViewById(R.id.recycler_menu_left);
        adapterLeft = new AdapterMenuLeft(MainActivity.this, title_menu, icon_menu, leftMenu);
        // When a guide at any position other than 2 is dismissed, the city guide at position 2 is
        // shown once and its preference flag is cleared. Dismissing the city guide itself shows
        // nothing further, which ends the chain.
        adapterLeft.setOnGuidDismissListener((position, text) -> {
            if (position != 2) {
                if (getPreferencesHelper().getGuidSharinooMenuLeftCitySelectPref()) {
                    adapterLeft.showGuid(2, "انتخاب شهر", "با استفاده از این گزینه میتوانید شهر مورد نظر خود را انتخاب کنید.");
                    getPreferencesHelper().setGuidSharinooMenuLeftCitySelectPref(false);
                }
            }
        });
        recyclerViewMenu.setAdapter(adapterLeft);
        // The layout manager is set after the adapter here; RecyclerView accepts either order.
        recyclerViewMenu.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Asks the package manager for the package info; any exception, including a missing package,
     * is treated as not installed and returns false.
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
     * Acts on an intent with a link_type extra by scheduling a scroll to the matching section. The
     * delay gives the news and poster requests time to fill the page; if the scroll throws, it is
     * retried once 5000 ms later, and a second failure is swallowed.
     */
    private void notificationIntent() {
        if (getIntent().hasExtra("link_type")) {
            CountDownTimer countDownTimer;
            // 1000 ms when the intent also carries a type extra; otherwise 5000 ms, and a wait
            // message is shown to the user.
            int delayMillis = 1000;
            if (!getIntent().hasExtra("type")) {
                delayMillis = 5000;
                Toast.makeText(this, "لطفا چند ثانیه صبر کنید!", Toast.LENGTH_SHORT).show();
            }
            String linkType = getIntent().getStringExtra("link_type");
            // A missing link_id gives 0, which the id lookups treat like any id that matches no
            // item.
            int link_id = getIntent().getIntExtra("link_id", 0);

            // Some types are matched with equals and others with contains, and the branches are
            // checked in order, so the first branch whose test passes wins.
            if (linkType.equals("exchange_rate")) {
                countDownTimer = new CountDownTimer(delayMillis, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void onFinish() {
                        try {
                            scrollToExchangeRate();
                        } catch (Exception e) {
                            CountDownTimer countDownTimer1 = new CountDownTimer(5000, 1000) {
                                public void onTick(long millisUntilFinished) {

                                }

                                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                                public void onFinish() {
                                    try {
                                        scrollToExchangeRate();
                                    } catch (Exception exa) {

                                    }
                                }
                            };
                            countDownTimer1.start();
                        }
                    }

                };

            } else if (linkType.equals("newspaper")) {
                countDownTimer = new CountDownTimer(delayMillis, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void onFinish() {
                        try {
                            scrollToCustomNews();
                        } catch (Exception e) {
                            CountDownTimer countDownTimer1 = new CountDownTimer(5000, 1000) {
                                public void onTick(long millisUntilFinished) {

                                }

                                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                                public void onFinish() {
                                    try {
                                        scrollToCustomNews();
                                    } catch (Exception exa) {

                                    }
                                }
                            };
                            countDownTimer1.start();

                        }
                    }

                };
            } else if (linkType.contains("video")) {
                countDownTimer = new CountDownTimer(delayMillis, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void onFinish() {
                        try {
                            // positionCurrentVideo returns index plus one on a match, or 1 when
                            // nothing matches. Example: a link id found at index 2 scrolls the
                            // video view to position 3.
                            int position = positionCurrentVideo(link_id);
                            scrollToVideo(position);
                        } catch (Exception e) {
                            CountDownTimer countDownTimer1 = new CountDownTimer(5000, 1000) {
                                public void onTick(long millisUntilFinished) {

                                }

                                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                                public void onFinish() {
                                    try {
                                        int position = positionCurrentVideo(link_id);
                                        scrollToVideo(position);
                                    } catch (Exception exa) {

                                    }
                                }
                            };
                            countDownTimer1.start();
                        }
                    }

                };
            } else if (linkType.equals("music")) {
                countDownTimer = new CountDownTimer(delayMillis, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void onFinish() {
                        try {
                            int position = positionCurrentMusic(link_id);
                            scrollToMusic(position);
                        } catch (Exception e) {
                            CountDownTimer countDownTimer1 = new CountDownTimer(5000, 1000) {
                                public void onTick(long millisUntilFinished) {

                                }

                                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                                public void onFinish() {
                                    try {
                                        int position = positionCurrentMusic(link_id);
                                        scrollToMusic(position);
                                    } catch (Exception exa) {

                                    }
                                }
                            };
                            countDownTimer1.start();

                        }
                    }

                };

            } else if (linkType.equals("daily_news")) {
                countDownTimer = new CountDownTimer(delayMillis, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void onFinish() {
                        try {
                            // positionCurrentNewsToday returns the plain index, or 0 when no
                            // picture has this id, unlike the video and music lookups.
                            int position = positionCurrentNewsToday(link_id);
                            scrollToTodayNews(position);
                        } catch (Exception e) {
                            CountDownTimer countDownTimer1 = new CountDownTimer(5000, 1000) {
                                public void onTick(long millisUntilFinished) {

                                }

                                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                                public void onFinish() {
                                    try {
                                        int position = positionCurrentNewsToday(link_id);
                                        scrollToTodayNews(position);
                                    } catch (Exception exa) {

                                    }
                                }
                            };
                            countDownTimer1.start();

                        }
                    }

                };


            } else if (linkType.contains("comments")) {
                countDownTimer = new CountDownTimer(delayMillis, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void onFinish() {
                        try {
                            scrollToComment();
                        } catch (Exception e) {
                            CountDownTimer countDownTimer1 = new CountDownTimer(5000, 1000) {
                                public void onTick(long millisUntilFinished) {

                                }

                                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                                public void onFinish() {
                                    try {
                                        scrollToComment();
                                    } catch (Exception exa) {

                                    }
                                }
                            };
                            countDownTimer1.start();
                        }
                    }

                };

            }else if (linkType.contains("yarban_app_click")){
                // These three types use a fixed 5000 ms Handler delay instead of delayMillis and
                // return straight away, so the countDownTimer.start at the end of the method is
                // never reached for them.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            new PosterClickHelper(MainActivity.this).yarbanAppClick();
                        }catch (Exception e){
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    new PosterClickHelper(MainActivity.this).yarbanAppClick();
                                }
                            },5000);
                        }
                    }
                },5000);
                return;

            } else if (linkType.contains("yarban_site_click")){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            new PosterClickHelper(MainActivity.this).yarbanSiteClick();
                        }catch (Exception e){
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    new PosterClickHelper(MainActivity.this).yarbanSiteClick();
                                }
                            },5000);
                        }
                    }
                },5000);
                return;

            } else if (linkType.contains("open_every_app")){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The open-app call takes package, class, app name and site from the
                            // intent extras under these four keys.
                            new PosterClickHelper(MainActivity.this).openEveryApp(
                                    getIntent().getExtras().getString("package_name"),
                                    getIntent().getExtras().getString("class_name"),
                                    getIntent().getExtras().getString("app_name"),
                                    getIntent().getExtras().getString("site"));
                        }catch (Exception e){
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    new PosterClickHelper(MainActivity.this).openEveryApp(
                                            getIntent().getExtras().getString("package_name"),
                                            getIntent().getExtras().getString("class_name"),
                                            getIntent().getExtras().getString("app_name"),
                                            getIntent().getExtras().getString("site"));
                                        }
                            },5000);
                        }
                    }
                },5000);
                return;

            } else return;
            // Reached only by the six timer branches, each of which assigns countDownTimer; any
            // other link_type has already returned without doing anything.
            countDownTimer.start();
        }
    }

    /**
     * Second half of onCreate, run once the views exist: registers the push id with the server,
     * sets up the drawer, checks for a server popup, wires the gift and map buttons and starts the
     * gift shake loop.
     */
    private void onCreateMore() {
        //seldanix
        SeldaNix.initialize(this, true);
        // The push id is sent only when the SDK reports itself initialised after these calls;
        // otherwise a log line is the only result.
        SeldaNix.setNotificationOff(this);
        if (SeldaNix.isSeldaNixInitialized(this)) {

            String URL = App.getMainUrl() + "user/push_id";
            VolleyRequestController volleyRequestController = new VolleyRequestController(MainActivity.this,
                    Request.Method.POST, URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    Log.e("pushId", "a = " + response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Log.e("pushId", "error in send push = " + error.toString());
                    error.printStackTrace();
                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {

                    // The body is a JSON object with the user id as a string and the push id. If
                    // building it throws, the keys already added are still sent.
                    JSONObject params = new JSONObject();
                    try {
                        params.put("user_id", "" + getPreferencesHelper().getUserId());
                        params.put("push_id", SeldaNix.getId(MainActivity.this));
                        Log.e("pushId", "getBody: " + params.toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params.toString().getBytes();
                }
            };
            volleyRequestController.start();
        } else {
            Log.e("pushId", "no id");
        }

        //menu

        leftMenu = MainActivity.this;
        // leftMenu must be set on the line above before this call, because initializeMenuLeft
        // passes it to the menu adapter, which routes row clicks back to clickMenu.
        initDrawerLayout();

        // Needs the preferences helper only; the dialog it may build is shown from the response
        // callback, after this method returns.
        requestCheckPopup();

        ll_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Logs a gift click event with the user id before opening the shop's main screen,
                // which is a separate MainActivity class.
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", "" + getPreferencesHelper().getUserId());
                FlurryAgent.logEvent("gift_click", params);
                startActivity(new Intent(MainActivity.this,ir.ralronix.snaagrin.UI.shop.ui.main.view.MainActivity.class));
            }
        });

        imageViewMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets and sends the map analytics before the map opens, then passes mapclick
                // set to true to the map screen.
                sendAnalyzeData.resetMap(MainActivity.this);
                sendAnalyzeData.sendApiMap();

                Intent intent = new Intent(MainActivity.this, MapsActivity.class);
                intent.putExtra("mapclick",true);
                startActivity(intent);
            }
        });
        // Starts a loop that repeats every 4000 ms until onDestroy clears the handler.
        shakeGift();
    }

    /**
     * Opens the sub category screen with the category id under the id key; a failure to start is
     * logged and ignored.
     */
    private void openCat(int cat) {
        try {
            Intent intent = new Intent(MainActivity.this, SubCatActivity.class);
            intent.putExtra("id", cat);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setPackage makes the view intent resolve only inside the named app package;
     * FLAG_ACTIVITY_NEW_TASK starts it in its own task.
     */
    private void openInstagram(String site) {
        Intent instagramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(site));
        instagramIntent.setPackage("com.instagram.android");
        instagramIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(instagramIntent);
    }

    /**
     * Lets the system pick any app that can view the given address.
     */
    private void openSite(String site) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(site)));
    }

    /**
     * Category and subcategory ids are passed as strings under the AppData keys; the popup path
     * passes empty names for both.
     */
    private void openSubCat(int cat, int subcat, String name_cat, String name_subcat) {
        try {
            Intent intent = new Intent(MainActivity.this, ListJobsActivity.class);
            intent.putExtra(AppData.id_order1, "" + cat);
            intent.putExtra(AppData.id_order2, "" + subcat);
            intent.putExtra(AppData.name_order1, name_cat);
            intent.putExtra(AppData.name_order2, name_subcat);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same pattern as openInstagram with a different target package.
     */
    private void openTelegram(String site) {
        Intent telegram = new Intent(Intent.ACTION_VIEW, Uri.parse(site));
        telegram.setPackage("org.telegram.messenger");
        telegram.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(telegram);
    }

    /**
     * Linear search by id over the audio list filled in onResponsNews. A match at index i returns
     * i + 1; no match, or a null list, returns 1, the same value as a match at index 0. Example:
     * ids [7, 9] and id 9 returns 2; id 5 returns 1.
     */
    private int positionCurrentMusic(int id) {
        int position = 0;
        if (newsAudioArrayList != null)
            for (int i = 0; i < newsAudioArrayList.size(); i++) {
                if (id == newsAudioArrayList.get(i).getId()) {
                    return i + 1;
                }
            }

        return position + 1;
    }

    /**
     * Path overload used for shared links: a hit is the first item whose file path occurs anywhere
     * inside the given path. It returns i + 1, or 1 when nothing matches.
     */
    private int positionCurrentMusic(String path) {
        if (path.contains("http")) {
            path.substring(33);
        }

        int position = 0;
        if (newsAudioArrayList != null)
            for (int i = 0; i < newsAudioArrayList.size(); i++) {
                if (path.contains(newsAudioArrayList.get(i).getFile_path()))
                    return i + 1;
            }

        return position + 1;
    }

    /**
     * Returns the plain index of the picture with this id; no match or a null list gives 0.
     * Example: ids [4, 6] and id 6 returns 1.
     */
    private int positionCurrentNewsToday(int id) {
        int position = 0;
        if (newsPictureArrayList != null)
            for (int i = 0; i < newsPictureArrayList.size(); i++) {
                if (id == newsPictureArrayList.get(i).getId()) {
                    return i;
                }
            }
        return position;
    }

    /**
     * Path overload for shared picture links: the first item whose file path occurs in the given
     * path wins, and its plain index is returned, or 0 when none does.
     */
    private int positionCurrentNewsToday(String path) {
        if (path.contains("http")) {
            path.substring(33);
        }
        int position = 0;
        if (newsPictureArrayList != null)
            for (int i = 0; i < newsPictureArrayList.size(); i++) {
                if (path.contains(newsPictureArrayList.get(i).getFile_path())) {
                    return i;
                }
            }
        return position;
    }

    /**
     * Same scheme as the audio id lookup: index plus one on a match, 1 otherwise.
     */
    private int positionCurrentVideo(int id) {

        int position = 0;
        if (newsVideoArrayList != null)
            for (int i = 0; i < newsVideoArrayList.size(); i++) {
                if (id == newsVideoArrayList.get(i).getId()) {
                    return i + 1;
                }
            }

        return position + 1;
    }

    /**
     * Same scheme as the audio path lookup: index plus one for the first item whose file path
     * occurs in the given path, 1 otherwise.
     */
    private int positionCurrentVideo(String path) {

        if (path.contains("http")) {
            path.substring(33);
        }

        int position = 0;
        if (newsVideoArrayList != null)
            for (int i = 0; i < newsVideoArrayList.size(); i++) {
                if (path.contains(newsVideoArrayList.get(i).getFile_path())) {
                    return i + 1;
                }
            }
        return position + 1;
    }

    /**
     * Refreshes the drawer header from stored user data: the name, the avatar and the invite code.
     * It is called while the menu is set up and again from doRefresh.
     */
    private void reloadLeftMenuData() {
        // set name
        String name = getPreferencesHelper().getUserName();
        // Names of 16 to 20 characters keep their full text at size 16; names of 21 or more are
        // cut to the first 20 characters at size 16. Example: a 25 character name shows characters
        // 0 to 19. Shorter names keep the layout's text size.
        if (name.length() >= 16) {
            if (name.length() >= 21) {
                txtName.setTextSize(16);
                this.txtName.setText(name.substring(0, 20));
            } else {
                txtName.setTextSize(16);
                this.txtName.setText(name);
            }
        } else {
            this.txtName.setText(name);
        }

        // set img
        try {
            // An avatar path longer than one character is loaded from the media host; otherwise
            // the local logo file saved by the enrol screen is decoded. Any failure, such as a
            // missing file, is swallowed and leaves the previous image in place.
            if (getPreferencesHelper().getUserAvatar() != null &&
                    getPreferencesHelper().getUserAvatar().length() > 1) {
                Log.e(TAG, "initializeValue1: " + getPreferencesHelper().getUserAvatar());
                Glide.with(this)
                        .load("https://media.example" + getPreferencesHelper().getUserAvatar())
                        .into(this.imgProfile);
            } else {
                File mediaFile = new File(EnrollUserActivity.pathFileLogo);
                Bitmap logoBitmap = BitmapFactory.decodeFile(mediaFile.getAbsolutePath());
                Log.e(TAG, "initializeValue2: " + logoBitmap);
                this.imgProfile.setImageBitmap(logoBitmap);
            }
        } catch (Exception e) {
        }

        // code
        getPreferencesHelper().getUserUsedInviteCode();

        // String concatenation turns a null code into the text null rather than throwing.
        userCode = getPreferencesHelper().getUserInviteCode() + "";
    }

    /**
     * Fetches categories with icons and rebuilds the horizontal category strip. The static list is
     * replaced, each picture path is prefixed with the media host, and a new adapter and layout
     * manager are set on every response.
     */
    private void requestCatList() {
        String url = App.getMainUrl() + "locations/categories?icon=1";
        VolleyRequestController volleyRequestController = new VolleyRequestController(MainActivity.this,
                Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "categories: " + response);
                try {
                    listCategories = new ArrayList<>();
                    listCategories.clear();
                    JSONObject jsonResponse = new JSONObject(response);
                    JSONArray items = jsonResponse.getJSONArray("categories");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        Category category = new Category();
                        category.setId(item.getInt("id"));
                        category.setName(item.getString("name"));
                        category.setPic("https://media.example" + item.getString("pic"));
                        listCategories.add(category);
                    }
                    recyclerViewCategory = findViewById(R.id.recyvlerView_category);
                    CustomAdapterCategory adapter = new CustomAdapterCategory(listCategories, "main_page");
                    // A one row grid laid out horizontally gives a single scrolling row of
                    // categories.
                    LinearLayoutManager layoutManager = new GridLayoutManager(MainActivity.this, 1);
                    layoutManager.setOrientation(RecyclerView.HORIZONTAL);

                    recyclerViewCategory.setLayoutManager(layoutManager);
                    recyclerViewCategory.setAdapter(adapter);

                } catch (Exception e) {
                    // Any parse failure, such as a missing key, leaves the strip as it was; the
                    // list may hold the categories added before the failing item.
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
     * Asks for the user's chat rooms in the province, adding the city only when one is chosen (a
     * stored city id above 0), and saves room ids to preferences.
     */
    private void requestChatRooms() {
        String url = App.getMainUrl() + "user/chat_rooms?user_id=" +
                getPreferencesHelper().getUserId() +
                "&province_id=" + AppData.province_id;
        if (getPreferencesHelper().getSharinooCityId() > 0) {
            url += "&city_id=" + getPreferencesHelper().getSharinooCityId();
        }

        VolleyRequestController accessRequest = new VolleyRequestController(MainActivity.this,
                Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    JSONArray items = jsonResponse.getJSONArray("rooms");
                    // Every room writes the same preference, so after the loop only the last
                    // room's id remains; an empty room list leaves the previous value untouched.
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        getPreferencesHelper().setChatSocketId(item.getString("room_id"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Log.d(TAG, "onErrorResponse: " + error.getLocalizedMessage());
            }
        });
        // The request is built either way but started only for server status 2 or 3.
        if (getPreferencesHelper().getServerStatus() == 3 ||
                getPreferencesHelper().getServerStatus() == 2) {
            accessRequest.start();
        }
    }

    /**
     * Asks the server for a popup for this user and, on status 200, builds a dialog whose confirm
     * button acts on the popup's link_type.
     */
    private void requestCheckPopup() {
        String url = App.getServer() + "api/development/popup?user_id=" + getPreferencesHelper().getUserId() + "&version=2.6";
        Log.d(TAG, "requestCheckPopup: +++++++ " + url);
        // Uses the application context for the request, while the dialog and navigation in the
        // callback use this activity.
        VolleyRequestController volleyRequestController = new VolleyRequestController(App.context,
                Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse:---- " + response);
                PopUpResponse popupResponse = DataParser.fromJson(response, PopUpResponse.class);
                // Only status 200 builds a dialog; any other status is ignored silently.
                if (popupResponse.getStatus() == 200) {
                    Log.d(TAG, "onResponse:linktype " + popupResponse.getPopup().getLink_type());

                    DialogPopup dialogPopup = new DialogPopup(MainActivity.this);
                    dialogPopup.setDescription("" + popupResponse.getPopup().getMessage());
                    // With no picture the image card is hidden, though the image load below still
                    // runs against the hidden view.
                    if (popupResponse.getPopup().getPic() == null) {
                        dialogPopup.getCardView().setVisibility(View.GONE);
                    }
                    Glide.with(MainActivity.this)
                            .load("https://media.example" + popupResponse.getPopup().getPic())
                            .into(dialogPopup.getImageView());
                    // A positive show_after_seconds value is converted to milliseconds for
                    // CountDownTimer's total, so the dialog appears when that timer finishes. Zero
                    // or less shows it at once.
                    if (popupResponse.getPopup().getShow_after_seconds() > 0) {
                        Log.d(TAG, "onResponse: giligligliglig");
                        countDownTimer = new CountDownTimer(popupResponse.getPopup().getShow_after_seconds() * 1000L, 1000) {
                            public void onTick(long millisUntilFinished) {
                                Log.d(TAG, "onTick: miliunitfinish");
                            }

                            public void onFinish() {
                                Log.d(TAG, "onTick: finishhhhhh");
                                dialogPopup.show();
                            }

                        }.start();
                    } else dialogPopup.show();
                    // Set after show has been called or the timer started; for a delayed popup the
                    // dialog is not yet visible when this runs.
                    dialogPopup.setCancelable(false);
                    dialogPopup.setOnConfirmClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogPopup.dismiss();
                            // The dialog is dismissed first, then a link type that matches no case
                            // leaves nothing more to do.
                            switch (popupResponse.getPopup().getLink_type()) {
                                case "website":
                                    openSite(popupResponse.getPopup().getSite());
                                    break;
                                case "instagram":
                                    openInstagram(popupResponse.getPopup().getSite());
                                    break;
                                case "telegram":
                                    openTelegram(popupResponse.getPopup().getSite());
                                    break;
                                case "cat":
                                    openCat(popupResponse.getPopup().getCat_id());
                                    break;
                                case "subcat":
                                    openSubCat(popupResponse.getPopup().getCat_id(), popupResponse.getPopup().getSubcat_id(), "", "");
                                    break;
                                case "location":
                                    Intent intent = new Intent(MainActivity.this, ProfileJobActivity.class);
                                    intent.putExtra("idJobs", "" + popupResponse.getPopup().getLocation_id());
                                    startActivity(intent);
                                    break;
                                case "fullscreen-pic":
                                    // Messages longer than 10 characters are cut to the first 9
                                    // plus an ellipsis; others get an ellipsis appended whole.
                                    // Example: a 15 character message gives 9 characters and three
                                    // dots; an 8 character one gives all 8 and three dots. Exactly
                                    // 10 characters takes the second branch.
                                    if(popupResponse.getPopup().getMessage().length()>10){
                                        showFullscreenPic(popupResponse.getPopup().getFullscreen_pic(),popupResponse.getPopup().getMessage().substring(0,9) + "...");
                                    } else {
                                        showFullscreenPic(popupResponse.getPopup().getFullscreen_pic(),popupResponse.getPopup().getMessage() + "...");

                                    }
                                    break;
                                // Starts whatever activity class name the server sends; an unknown
                                // name is only logged.
                                case "activity_path": {
                                    try {
                                        Class<?> clazz = Class.forName(popupResponse.getPopup().getActivity_path());
                                        startActivity(new Intent(MainActivity.this, clazz));
                                    } catch (ClassNotFoundException e) {
                                        Log.e(TAG, "onClick: " + e);
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        // The popup check is sent only for server status 2 or 3.
        if (getPreferencesHelper().getServerStatus() == 3 ||
                getPreferencesHelper().getServerStatus() == 2) {
            volleyRequestController.start();
        }
    }

    /**
     * Loads one page of up to 20 comments for the province and chosen city, starting at
     * nextPageComments, and appends them to the carousel. Each response sets the next page to ask
     * for, and onLoadMore fetches only while that value is not 1.
     */
    private void requestCommentList() {

        String url = App.getMainUrl() + "locations/comments";
        VolleyRequestController accessRequest = new VolleyRequestController(MainActivity.this, Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response1) {
                        try {
                            Log.e(TAG, "onResponse: " + response1);
                            CommentsResponse commentsResponse = DataParser.fromJson(response1, CommentsResponse.class);
                            // Stored before the size check, so even an empty page updates the
                            // cursor.
                            nextPageComments = commentsResponse.getCommentClass().getNextPage();
                            if (commentsResponse.getCommentClass().getComments().size() > 0) {
                                for (CommentsResponse.CommentClass.Comment comment : commentsResponse.getCommentClass().getComments()) {
                                    customDiscreteAdapterComments.addItem(comment);
                                }
                                // setLoaded is called only when at least one comment was added.
                                customDiscreteAdapterComments.setLoaded();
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
        // Parameters are set after the request object exists but before start, so they carry the
        // current nextPageComments value.
        CommentsRequest request = new CommentsRequest();
        request.setLimit(20);
        request.setProvinceId(AppData.province_id);
        request.setNextPage(nextPageComments);
        if (getPreferencesHelper().getSharinooCityId() > 0)
            request.setCityId(getPreferencesHelper().getSharinooCityId());
        accessRequest.setParameters(request);
        if (getPreferencesHelper().getServerStatus() == 3 ||
                getPreferencesHelper().getServerStatus() == 2) {
            accessRequest.start();
        }

    }

    /**
     * Reports a poster tap with the poster id in the body. It is sent only for server status 3,
     * unlike the other requests here that also allow 2, and its response is only logged.
     */
    private void requestPosterClick(int id) {
        String url = Endpoints.BASE_URL_SNAAGRIN_POSTERS_CLICK;
        VolleyRequestController accessRequest = new VolleyRequestController(MainActivity.this, Request.Method.POST, url,
                new Response.Listener<String>() {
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
        MobileJobPosterViewRequest request = new MobileJobPosterViewRequest();
        request.setPoster_id(id);

        accessRequest.setBody(request);
        if (getPreferencesHelper().getServerStatus() == 3) {
            accessRequest.start();
        }
    }

    /**
     * Loads every poster section for the fixed province and, when one is chosen, the city, then
     * rebuilds the poster area from scratch.
     */
    private void requestPosters() {
        String url = "";
        if (getPreferencesHelper().getSharinooCityId() > 0) {
            url = Endpoints.BASE_URL_SNAAGRIN_POSTERS +
                    "?province_id=20" +
                    "&city_id=" + getPreferencesHelper().getSharinooCityId() +
                    "&version=" + "3.2";
        } else {
            url = Endpoints.BASE_URL_SNAAGRIN_POSTERS +
                    "?province_id=20" +
                    "&version=" + "3.2";
        }
        Log.d(TAG, "requestPosters: " + url);
        VolleyRequestController volleyRequestController = new VolleyRequestController(MainActivity.this,
                Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, "onResponse:postersSnaagrin: " + response);
                String text = response;
                if (text != null) {
                    // Logs the body in 1000 character slices. Example: 2500 characters give slices
                    // 0-1000, 1000-2000 and 2000-2500; a length that is an exact multiple, such as
                    // 2000, also logs one empty final slice.
                    for (int i = 0; i <= text.length() / 1000; i++) {
                        String print_msg = text.substring(i * 1000,
                                Math.min(1000 * (i + 1), text.length()));
                        Log.e(TAG, "onResponse:postersSnaagrin:2" + print_msg);
                    }
                }
                // Dynamic sections and service items are removed first so a repeated response does
                // not duplicate them. sliderMain is a fixed view, not a child of linearPosters,
                // and is only replaced by the next first slider section.
                linearPosters.removeAllViews();
                if (customAdapterServices != null){
                    customAdapterServices.clearAll();
                }
                // isFirstSlider lets only the first "slider" section fill the fixed sliderMain.
                // Later slider sections become separate card sliders. isFirstService does the
                // same for the services grid. Both flags flip after a section of their type is
                // seen, even one with no posters, and setPosters skips that section entirely.
                boolean isFirstSlider = true;
                boolean isFirstService = true;
                SnaAgrinPostersResponse snaagrinPostersResponse = DataParser.fromJson(response, SnaAgrinPostersResponse.class);
                // Sections render in the order the server returns them, each appended below the
                // last.
                for (SnaAgrinPostersResponse.PosterClass posterClass : snaagrinPostersResponse.getPostersClasses()) {
                    if (posterClass.getType().equals("slider")) {
                        setPosters(posterClass, isFirstSlider,isFirstService);
                        isFirstSlider = false;
                    } else if (posterClass.getType().equals("service-box")||posterClass.getType().equals("service_box")) {
                        setPosters(posterClass, isFirstSlider,isFirstService);
                        isFirstService = false;
                    } else {
                        setPosters(posterClass, isFirstSlider,isFirstService);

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
     * Scroll targets are pixel offsets from the news containers' current edges, so they only land
     * correctly once layout has run. Comments are reached 800 px above the top of the plain news
     * container.
     */
    private void scrollToComment() {
        nestedScrollView.scrollTo(0, linearNewsWithOutBg.getTop() - 800);
    }

    /**
     * 400 px below the top of the plain news container.
     */
    private void scrollToCustomNews() {
        nestedScrollView.scrollTo(0, linearNewsWithOutBg.getTop() + 400);
    }

    /**
     * The top of the plain news container.
     */
    private void scrollToExchangeRate() {
        nestedScrollView.scrollTo(0, linearNewsWithOutBg.getTop());
    }

    /**
     * Scrolls the page first; position -1 means scroll only, without moving the music list, which
     * onNewIntent relies on.
     */
    private void scrollToMusic(int position) {
        nestedScrollView.scrollTo(0, linearNewsWithBg.getTop() + 400);
        if (position == -1)
            return;

        customViewNewsMusic.scrollToTargetPosition(position);
    }

    /**
     * Scrolls to the bottom edge of the background container, then moves the picture list to the
     * given index.
     */
    private void scrollToTodayNews(int position) {
        nestedScrollView.scrollTo(0, linearNewsWithBg.getBottom());
        customViewNewsToday.scrollToTargetPosition(position);
    }

    /**
     * Scrolls to the top of the background container, then moves the video list to the given
     * position.
     */
    private void scrollToVideo(int position) {
        nestedScrollView.scrollTo(0, linearNewsWithBg.getTop());
        customViewNewsVideo.scrollToTargetPosition(position);
    }

    /**
     * Builds both news containers from one response. General news and newspapers go in the plain
     * container; video, music and daily pictures go in the background container, whose drawable
     * depends on which of those three are present.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setNews(NewsResponse news) {
        Log.e(TAG, "setNews: " + news);
        if (news.getNews() != null) {
            if (news.getNews().getGeneral_news() != null) {
                if (news.getNews().getGeneral_news().getActive() == 1) {
                    if (news.getNews().getGeneral_news().getTitle() != null) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
                        TextView textViewNewsTopic = new TextView(MainActivity.this);
                        // The title text and its top padding are set only when there are details;
                        // otherwise an empty styled TextView is still added.
                        if (news.getNews().getGeneral_news().getDetails().size() > 0) {
                            textViewNewsTopic.setText(news.getNews().getGeneral_news().getTitle());
                            textViewNewsTopic.setPadding(0,40,30,0);

                        }
                        textViewNewsTopic.setTypeface(FontHelper.getFontDiroz(MainActivity.this));
                        textViewNewsTopic.setGravity(Gravity.RIGHT);
                        textViewNewsTopic.setTextColor(getResources().getColor(R.color.colorBlackNormal));
                        textViewNewsTopic.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen._12sdp));
                        textViewNewsTopic.setLayoutParams(layoutParams);
                        linearNewsWithOutBg.addView(textViewNewsTopic);
                    }

                    DiscreteScrollView recyclerViewNews = new DiscreteScrollView(MainActivity.this);
                    recyclerViewNews.setSlideOnFlingThreshold(111);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
                    // A 60 px top margin only when details exist, matching the title shown above.
                    if (news.getNews().getGeneral_news().getDetails().size() > 0)
                        layoutParams.setMargins(0, 60, 0, 0);

                    recyclerViewNews.setLayoutParams(layoutParams);
                    recyclerViewNews.setOrientation(DSVOrientation.HORIZONTAL); // Here you can set horizontal or vertical orientation
                    recyclerViewNews.setItemTransitionTimeMillis(100);

                    recyclerViewNews.setItemTransformer(new ScaleTransformer.Builder()
                            .setMaxScale(1.05f)
                            .setMinScale(0.90f)
                            .setPivotX(Pivot.X.CENTER)
                            .setPivotY(Pivot.Y.BOTTOM)
                            .build());

                    // InfiniteScrollAdapter wraps the bulletin adapter so the carousel repeats its
                    // items endlessly.
                    recyclerViewNews.setAdapter(InfiniteScrollAdapter.wrap(new AdapterBulletin(MainActivity.this, news.getNews().getGeneral_news())));
                    linearNewsWithOutBg.addView(recyclerViewNews);
                }
            }

            if (news.getNews().getNewspapers() != null) {
                if (news.getNews().getNewspapers().getActive() == 1) {
                    CustomViewNewsPaper customViewNewsPaper = new CustomViewNewsPaper(MainActivity.this, news.getNews().getNewspapers());
                    customViewNewsPaper.GetNewspaper();
                    linearNewsWithOutBg.addView(customViewNewsPaper);
                }
            }

            // The video view is created even when the video list is null, unlike music and
            // pictures, so customViewNewsVideo is set after every news response that has a news
            // object.
            customViewNewsVideo = new CustomViewNewsVideo(MainActivity.this, news.getNews().getVideo());
            customViewNewsVideo.GetNewsVideo();
            linearNewsWithBg.addView(customViewNewsVideo);
            customViewNewsVideo.setPlayingVideoInterface(MainActivity.this);
            customViewNewsVideo.setShowVideoFullScreenFragment(MainActivity.this);

            linearNewsWithBg.getHeight();
            if (news.getNews().getAudio() != null) {
                customViewNewsMusic = new CustomViewNewsMusic(MainActivity.this, news.getNews().getAudio());
                customViewNewsMusic.GetNewsMusic();
                linearNewsWithBg.addView(customViewNewsMusic);
                customViewNewsMusic.setPlayingMusicInterface(MainActivity.this);
                linearNewsWithBg.getHeight();
            }
            if (news.getNews().getPicture() != null) {
                customViewNewsToday = new CustomViewNewsToday(MainActivity.this, news.getNews().getPicture());
                linearNewsWithBg.addView(customViewNewsToday);
                linearNewsWithBg.getHeight();
            }

            // With none of the three lists, the background container is hidden and the plain one
            // gets a 140 px bottom margin instead.
            if (news.getNews().getVideo() == null && news.getNews().getAudio() == null && news.getNews().getPicture() == null) {
                linearNewsWithBg.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, 140);
                linearNewsWithOutBg.setLayoutParams(layoutParams);
            }

            // Exactly two of the three lists present gives bg_news2; video only or pictures only
            // gives bg_news1; audio only gives bg_news1_music. When all three are present none of
            // these tests pass and the layout's own background stays.
            if (news.getNews().getVideo() != null && news.getNews().getAudio() != null && news.getNews().getPicture() == null ||
                    news.getNews().getVideo() != null && news.getNews().getPicture() != null && news.getNews().getAudio() == null ||
                    news.getNews().getPicture() != null && news.getNews().getAudio() != null && news.getNews().getVideo() == null) {
                linearNewsWithBg.setBackground(getResources().getDrawable(R.drawable.bg_news2));

            }
            if (news.getNews().getVideo() != null && news.getNews().getAudio() == null && news.getNews().getPicture() == null ||
                    news.getNews().getPicture() != null && news.getNews().getAudio() == null && news.getNews().getVideo() == null) {
                linearNewsWithBg.setBackground(getResources().getDrawable(R.drawable.bg_news1));

            }
            if (news.getNews().getAudio() != null && news.getNews().getPicture() == null && news.getNews().getVideo() == null) {
                linearNewsWithBg.setBackground(getResources().getDrawable(R.drawable.bg_news1_music));
            }
        }
    }

    /**
     * Renders one poster section. Sections with no posters produce nothing. The four list types
     * get an optional title and a horizontal RecyclerView; slider and service types return early
     * after filling their own views.
     */
    private void setPosters(SnaAgrinPostersResponse.PosterClass posterClass, boolean isFirstSlider,boolean isFirstService) {
        if (posterClass.getPosters().size() > 0) {
            Log.e(TAG, "setPosters: " + posterClass.getTitle() + "_" + posterClass.getPosters().size());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
            // Only list types get a text heading; sliders and service boxes never do.
            if (posterClass.getTitle() != null && posterClass.getTitle().length() > 0 &&
                    !posterClass.getType().equals("service_box") &&
                    !posterClass.getType().equals("service-box") &&
                    !posterClass.getType().equals("slider")) {
                TextView textViewNewsTopic = new TextView(MainActivity.this);
                textViewNewsTopic.setText(posterClass.getTitle());
                textViewNewsTopic.setTypeface(FontHelper.getFontDiroz(MainActivity.this));
                textViewNewsTopic.setGravity(Gravity.RIGHT);
                textViewNewsTopic.setTextColor(getResources().getColor(R.color.colorBlackNormal));
                textViewNewsTopic.setPadding(0,60,25,25);
                textViewNewsTopic.setLayoutParams(layoutParams);
                linearPosters.addView(textViewNewsTopic);
            }
            RecyclerView recyclerViewPosters;
            AdapterPosters posterAdapter = null;

            // The four list types share the same setup and differ only in the type string passed
            // to AdapterPosters.
            if (posterClass.getType().equals("box")) {
                recyclerViewPosters = new RecyclerView(this);
                LinearLayoutManager layoutManager = new GridLayoutManager(this, 1);
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                recyclerViewPosters.setLayoutManager(layoutManager);
                recyclerViewPosters.setLayoutParams(layoutParams);
                posterAdapter = new AdapterPosters(MainActivity.this, MainActivity.this, new ArrayList<>(), posterClass.getType(), recyclerViewPosters);
            } else if (posterClass.getType().equals("product_box")) {
                recyclerViewPosters = new RecyclerView(this);
                LinearLayoutManager layoutManager = new GridLayoutManager(this, 1);
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                recyclerViewPosters.setLayoutManager(layoutManager);
                recyclerViewPosters.setLayoutParams(layoutParams);
                posterAdapter = new AdapterPosters(MainActivity.this, MainActivity.this, new ArrayList<>(), posterClass.getType(), recyclerViewPosters);
            } else if (posterClass.getType().equals("small_poster")) {
                recyclerViewPosters = new RecyclerView(this);
                LinearLayoutManager layoutManager = new GridLayoutManager(this, 1);
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                recyclerViewPosters.setLayoutManager(layoutManager);
                recyclerViewPosters.setLayoutParams(layoutParams);
                posterAdapter = new AdapterPosters(MainActivity.this, MainActivity.this, new ArrayList<>(), posterClass.getType(), recyclerViewPosters);
            } else if (posterClass.getType().equals("large_poster")) {
                recyclerViewPosters = new RecyclerView(this);
                LinearLayoutManager layoutManager = new GridLayoutManager(this, 1);
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                recyclerViewPosters.setLayoutManager(layoutManager);
                recyclerViewPosters.setLayoutParams(layoutParams);
                posterAdapter = new AdapterPosters(MainActivity.this, MainActivity.this, new ArrayList<>(), posterClass.getType(), recyclerViewPosters);
            } else if (posterClass.getType().equals("slider")) {
                if (isFirstSlider) {
                    // The 4000 ms interval is set again after the adapter below.
                    sliderMain.setInterval(4000);

                    ArrayList<SliderAdapter.SliderItem> sliderItems = new ArrayList<>();
                    // This adapter only serves as the outer instance needed to create inner
                    // SliderItem objects; a second adapter built from the finished items is the
                    // one set on the slider.
                    SliderAdapter adapterSliderPosters = new SliderAdapter(new ArrayList<SliderAdapter.SliderItem>());
                    for (SnaAgrinPostersResponse.PosterClass.Poster poster : posterClass.getPosters()) {
                        SliderAdapter.SliderItem item = adapterSliderPosters.new SliderItem();
                        item.setId(poster.getId());
                        item.setUrl("https://media.example" + poster.getPic());
                        sliderItems.add(item);
                    }

                    sliderMain.setAdapter(new SliderAdapter(sliderItems));
                    sliderMain.setInterval(4000);
                    // The view id is the section id plus 10000. Example: section 7 gives id 10007.
                    sliderMain.setId(posterClass.getId()+10000);
                    sliderMain.setOnSlideClickListener(new OnSlideClickListener() {
                        @Override
                        public void onSlideClick(int position) {
                            try {
                                // A position of -2 is treated as the first slide, then anything
                                // outside the item range is ignored.
                                if (position == -2)
                                    position = 0;

                                if(position>=sliderItems.size() || position<0)
                                    return;
                                SnaAgrinPostersResponse.PosterClass.Poster poster = posterClass.getPosters().get(position);
                                // The click is reported before the link header is checked, so a
                                // poster with no header still counts as clicked.
                                requestPosterClick(poster.getId());
                                int target_type = -1;
                                PosterClickHelper posterClickHelper = new PosterClickHelper(MainActivity.this,MainActivity.this);

                                if (poster.getLink_header() == null)
                                    return;

                                // Maps the link header to a target code. Headers not listed leave
                                // -1, which matches no case below, so nothing opens. Example: shop
                                // sets 15, which opens the shop page when a link is present. The
                                // underscore and hyphen spellings of the app and site headers
                                // share one handler each.
                                switch (poster.getLink_header()) {
                                    case "rewards":
                                        target_type = 1;
                                        break;
                                    case "main":
                                        target_type = 9;
                                        break;
                                    case "location":
                                        target_type = 10;
                                        break;
                                    case "employment_ad":
                                        target_type = 11;
                                        break;
                                    case "mobile_job":
                                        target_type = 12;
                                        break;
                                    case "consultant":
                                        target_type = 13;
                                        break;
                                    case "competition":
                                        target_type = 14;
                                        break;
                                    case "shop":
                                        target_type = 15;
                                        break;
                                    case "fullscreen_pic":
                                        target_type = 0;
                                        break;
                                    case "open_app":
                                        target_type = 6;
                                        break;
                                    case "website":
                                        target_type = 7;
                                        break;
                                    case "advertise_request":
                                        target_type = 8;
                                        break;
                                    case "yarban_app":
                                        target_type = 2;
                                        break;
                                    case "yarban-app":
                                        target_type = 3;
                                        break;
                                    case "yarban_site":
                                        target_type = 4;
                                        break;
                                    case "yarban-site":
                                        target_type = 5;
                                        break;
                                    case "telegram":
                                        target_type = 16;
                                        break;
                                    case "instagram":
                                        target_type = 17;
                                        break;
                                    case "cafebazar":
                                        target_type = 18;
                                        break;
                                }

                                // Each case checks the fields its helper call needs and returns
                                // quietly when one is null.
                                switch (target_type) {
                                    case 0:
                                        // fullscreenpic
                                        if (poster.getFullscreen_pic() == null || poster.getTitle() == null)
                                            return;
                                        posterClickHelper.fullScreenClick(poster.getFullscreen_pic(), poster.getTitle());
                                        break;
                                    case 1:
                                        // rewards detail page
                                        if (poster.getLink() == null)
                                            return;
                                        posterClickHelper.goToReward(poster.getLink(), poster.getLink_id());
                                        break;
                                    case 2:
                                    case 3:
                                        posterClickHelper.yarbanAppClick();
                                        break;
                                    case 4:
                                    case 5: {
                                        posterClickHelper.yarbanSiteClick();
                                    }
                                    break;
                                    case 6: {
                                        // open every app (other app)
                                        if (poster.getPackage_name() == null || poster.getClass_name() == null || poster.getApp_name() == null || poster.getApp_url() == null)
                                            return;
                                        posterClickHelper.openEveryApp(poster.getPackage_name(), poster.getClass_name(),poster.getApp_name(),poster.getApp_url());
                                        break;
                                    }

                                    case 7:
                                        // website
                                        if (poster.getWebsite() == null)
                                            return;

                                        posterClickHelper.openSite(poster.getWebsite());
                                        break;
                                    case 8:
                                        // open request ad popUp
                                        posterClickHelper.openRequestAdPopup();
                                        break;
                                    case 9:
                                        // main page
                                        if (poster.getLink() == null)
                                            return;
                                        posterClickHelper.goToMainActivity(poster.getLink(),poster.getLink_id());
                                        break;
                                    case 10:
                                        // location page
                                        if (poster.getLink() == null)
                                            return;
                                        posterClickHelper.goToLocation(poster.getLink(),poster.getLink_id());
                                        break;
                                    case 11:
                                        // employment detail page
                                        if (poster.getLink() == null)
                                            return;
                                        posterClickHelper.goToEmploymentAds(poster.getLink(),poster.getLink_id());
                                        break;
                                    case 12:
                                        // mobile_job profile page
                                        if (poster.getLink() == null)
                                            return;
                                        posterClickHelper.goToMobileJob(poster.getLink(),poster.getLink_id());
                                        break;
                                    case 13:
                                        // consultant page
                                        if (poster.getLink() == null)
                                            return;
                                        posterClickHelper.goConsultant(poster.getLink(),poster.getLink_id());
                                        break;
                                    case 14:
                                        // competition detail page
                                        if (poster.getLink() == null)
                                            return;
                                        posterClickHelper.goToCompetition(poster.getLink(),poster.getLink_id());
                                        break;
                                    case 15:
                                        // shop profile page
                                        if (poster.getLink() == null)
                                            return;
                                        posterClickHelper.goToShop(poster.getLink(),poster.getLink_id());
                                        break;
                                    case 16:
                                        // telegram page
                                        if (poster.getWebsite() == null)
                                            return;
                                        posterClickHelper.goToTelegram(poster.getWebsite());
                                        break;
                                    case 17:
                                        // instagram page
                                        if (poster.getWebsite() == null)
                                            return;
                                        posterClickHelper.goToInstagram(poster.getWebsite());
                                        break;
                                    case 18:
                                        // cafe bazaar page
                                        if (poster.getWebsite() == null)
                                            return;
                                        posterClickHelper.goToCafeBazar(poster.getWebsite());
                                        break;
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // Returns so the first slider does not fall through to the shared list code at
                    // the end of the method.
                    return;

                } else {
                    // Every later slider section becomes its own card with 20 px side and 10 px
                    // vertical margins, appended to linearPosters.
                    final CardView cardView = new CardView(this);
                    LinearLayout.LayoutParams cardViewParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    cardViewParams.bottomMargin = 10;
                    cardViewParams.topMargin = 10;
                    cardViewParams.leftMargin = 20;
                    cardViewParams.rightMargin = 20;
                    cardView.setLayoutParams(cardViewParams);
                    cardView.setRadius(15);

                    Slider sliderPosters = new Slider(this);
                    Display display = getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    int screen_width = size.x;
                    // Height is 9/16 of the screen width. Example: 1080 px wide gives 607 px tall
                    // after truncation.
                    sliderPosters.setLayoutParams(new LinearLayout.LayoutParams(screen_width, (int) (screen_width * 9.0f / 16.0f)));
                    sliderPosters.setInterval(4000);
                    ArrayList<SliderAdapter.SliderItem> sliderItems = new ArrayList<>();
                    SliderAdapter adapterSliderPosters = new SliderAdapter(new ArrayList<SliderAdapter.SliderItem>());
                    for (SnaAgrinPostersResponse.PosterClass.Poster poster : posterClass.getPosters()) {

                        SliderAdapter.SliderItem item = adapterSliderPosters.new SliderItem();
                        item.setId(poster.getId());
                        item.setUrl("https://media.example" + poster.getPic());
                        sliderItems.add(item);
                    }

                    sliderPosters.setAdapter(new SliderAdapter(sliderItems));
                    sliderPosters.setInterval(4000);
                    // Same id scheme as the main slider: section id plus 10000.
                    sliderPosters.setId(posterClass.getId()+10000);
                    sliderPosters.setOnSlideClickListener(new OnSlideClickListener() {
                        @Override
                        public void onSlideClick(int position) {
                            try {
                                Log.d(TAG, "onSlideClick: " + position);

                                if (position == -2)
                                    position = 0;

                                // Same range check and header dispatch as the main slider's
                                // listener, but over this card's own section posters.
                                if (position >= sliderItems.size() || position < 0)
                                    return;
                                SnaAgrinPostersResponse.PosterClass.Poster poster = posterClass.getPosters().get(position);
                                requestPosterClick(poster.getId());
                                int target_type = -1;
                                PosterClickHelper posterClickHelper = new PosterClickHelper(MainActivity.this,MainActivity.this);

                                if (poster.getLink_header() == null)
                                    return;

                                switch (poster.getLink_header()) {
                                    case "rewards":
                                        target_type = 1;
                                        break;
                                    case "main":
                                        target_type = 9;
                                        break;
                                    case "location":
                                        target_type = 10;
                                        break;
                                    case "employment_ad":
                                        target_type = 11;
                                        break;
                                    case "mobile_job":
                                        target_type = 12;
                                        break;
                                    case "consultant":
                                        target_type = 13;
                                        break;
                                    case "competition":
                                        target_type = 14;
                                        break;
                                    case "shop":
                                        target_type = 15;
                                        break;
                                    case "fullscreen_pic":
                                        target_type = 0;
                                        break;
                                    case "open_app":
                                        target_type = 6;
                                        break;
                                    case "website":
                                        target_type = 7;
                                        break;
                                    case "advertise_request":
                                        target_type = 8;
                                        break;
                                    case "yarban_app":
                                        target_type = 2;
                                        break;
                                    case "yarban-app":
                                        target_type = 3;
                                        break;
                                    case "yarban_site":
                                        target_type = 4;
                                        break;
                                    case "yarban-site":
                                        target_type = 5;
                                        break;
                                    case "telegram":
                                        target_type = 16;
                                        break;
                                    case "instagram":
                                        target_type = 17;
                                        break;
                                    case "cafebazar":
                                        target_type = 18;
                                        break;
                                }

                                switch (target_type) {
                                    case 0:
                                        // fullscreenpic
                                        if (poster.getFullscreen_pic() == null || poster.getTitle() == null)
                                            return;
                                        posterClickHelper.fullScreenClick(poster.getFullscreen_pic(), poster.getTitle());
                                        break;
                                    case 1:
                                        // rewards detail page
                                        if (poster.getLink() == null)
                                            return;
                                        posterClickHelper.goToReward(poster.getLink(), poster.getLink_id());
                                        break;
                                    case 2:
                                    case 3:
                                        posterClickHelper.yarbanAppClick();
                                        break;
                                    case 4:
                                    case 5: {
                                        posterClickHelper.yarbanSiteClick();
                                    }
                                    break;
                                    case 6: {
                                        // open every app (other app)
                                        if (poster.getPackage_name() == null || poster.getClass_name() == null || poster.getApp_name() == null || poster.getApp_url() == null)
                                            return;
                                        posterClickHelper.openEveryApp(poster.getPackage_name(), poster.getClass_name(),poster.getApp_name(),poster.getApp_url());
                                        break;
                                    }

                                    case 7:
                                        // website
                                        if (poster.getWebsite() == null)
                                            return;

                                        posterClickHelper.openSite(poster.getWebsite());
                                        break;
                                    case 8:
                                        // open request ad popUp
                                        posterClickHelper.openRequestAdPopup();
                                        break;
                                    case 9:
                                        // main page
                                        if (poster.getLink() == null)
                                            return;
                                        posterClickHelper.goToMainActivity(poster.getLink(), poster.getLink_id());
                                        break;
                                    case 10:
                                        // location page
                                        if (poster.getLink() == null)
                                            return;
                                        posterClickHelper.goToLocation(poster.getLink(), poster.getLink_id());
                                        break;
                                    case 11:
                                        // employment detail page
                                        if (poster.getLink() == null)
                                            return;
                                        posterClickHelper.goToEmploymentAds(poster.getLink(), poster.getLink_id());
                                        break;
                                    case 12:
                                        // mobile_job profile page
                                        if (poster.getLink() == null)
                                            return;
                                        posterClickHelper.goToMobileJob(poster.getLink(), poster.getLink_id());
                                        break;
                                    case 13:
                                        // consultant page
                                        if (poster.getLink() == null)
                                            return;
                                        posterClickHelper.goConsultant(poster.getLink(), poster.getLink_id());
                                        break;
                                    case 14:
                                        // competition detail page
                                        if (poster.getLink() == null)
                                            return;
                                        posterClickHelper.goToCompetition(poster.getLink(), poster.getLink_id());
                                        break;
                                    case 15:
                                        // shop profile page
                                        if (poster.getLink() == null)
                                            return;
                                        posterClickHelper.goToShop(poster.getLink(), poster.getLink_id());
                                        break;
                                    case 16:
                                        // telegram page
                                        if (poster.getWebsite() == null)
                                            return;
                                        posterClickHelper.goToTelegram(poster.getWebsite());
                                        break;
                                    case 17:
                                        // instagram page
                                        if (poster.getWebsite() == null)
                                            return;
                                        posterClickHelper.goToInstagram(poster.getWebsite());
                                        break;
                                    case 18:
                                        // cafe bazaar page
                                        if (poster.getWebsite() == null)
                                            return;
                                        posterClickHelper.goToCafeBazar(poster.getWebsite());
                                        break;
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // The card holds the slider and is appended below any earlier sections.
                    cardView.addView(sliderPosters);
                    linearPosters.addView(cardView);
                    return;
                }
            } else {
                // Only the first service box section, in either spelling, fills the services
                // grid. Other unlisted types fall through here and render nothing.
                if ((posterClass.getType().equals("service_box") || posterClass.getType().equals("service-box")) && isFirstService) {
                    // Replaces any earlier services adapter with one over this section's posters.
                    customAdapterServices = new CustomAdapterServices(posterClass.getPosters(), MainActivity.this, MainActivity.this);
                    recyclerViewServices.setAdapter(customAdapterServices);
                }
                return;
            }

            // Reached only by the four list types, which set both recyclerViewPosters and
            // posterAdapter before this point.
            recyclerViewPosters.setAdapter(posterAdapter);
            posterAdapter.addItem(posterClass.getPosters());
            linearPosters.addView(recyclerViewPosters);
        }
    }

    /**
     * Plays the shake animation and re-posts itself every 4000 ms; the chain ends only when
     * onDestroy clears shakeHandler.
     */
    private void shakeGift() {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.animation_shake);
        imageViewGift.startAnimation(shake); // starts animation
        shakeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shakeGift();
            }
        }, 4000);
    }

    /**
     * Handles an intent whose data string names a shared media file. The extension picks the
     * section: mp4 or 3gp for video, mp3 for music, .jpg for daily pictures. After 5000 ms the
     * matching item is found by path and scrolled to, with one retry 5000 ms later if that throws.
     */
    private void sharedNewsIntent() {
        String dataString = getIntent().getDataString();
        Log.e(TAG, "onNewIntent: " + dataString);
        if (dataString == null) {

            Log.e(TAG, "onCreate: extra==null");
            return;
        }
        Toast.makeText(this, "لطفا چند ثانیه صبر کنید...", Toast.LENGTH_LONG).show();
        CountDownTimer countDownTimer;

        // Checks run in order, so a string containing both mp4 and mp3 goes to video.
        if (dataString.contains("mp4") || dataString.contains("3gp")) {
            countDownTimer = new CountDownTimer(5000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                public void onFinish() {
                    try {
                        int position = positionCurrentVideo(dataString);
                        scrollToVideo(position);
                    } catch (Exception e) {
                        CountDownTimer countDownTimer1 = new CountDownTimer(5000, 1000) {
                            public void onTick(long millisUntilFinished) {

                            }

                            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                            public void onFinish() {
                                try {
                                    int position = positionCurrentVideo(dataString);
                                    scrollToVideo(position);
                                } catch (Exception exa) {

                                }
                            }
                        };
                        countDownTimer1.start();
                    }
                }

            };
        } else if (dataString.contains("mp3")) {
            countDownTimer = new CountDownTimer(5000, 1000) {
                public void onTick(long millisUntilFinished) {

                }

                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                public void onFinish() {
                    try {
                        int position = positionCurrentMusic(dataString);
                        scrollToMusic(position);
                    } catch (Exception e) {
                        new CountDownTimer(5000, 1000) {
                            public void onTick(long millisUntilFinished) {

                            }

                            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                            public void onFinish() {
                                try {
                                    int position = positionCurrentMusic(dataString);
                                    scrollToMusic(position);
                                } catch (Exception exa) {

                                }
                            }
                        }.start();
                    }
                }
            };

        } else if (dataString.contains(".jpg")) {
            countDownTimer = new CountDownTimer(5000, 1000) {
                public void onTick(long millisUntilFinished) {

                }

                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                public void onFinish() {
                    try {
                        int position = positionCurrentNewsToday(dataString);
                        scrollToTodayNews(position);

                    } catch (Exception e) {
                        new CountDownTimer(5000, 1000) {
                            public void onTick(long millisUntilFinished) {

                            }

                            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                            public void onFinish() {
                                try {
                                    int position = positionCurrentNewsToday(dataString);
                                    scrollToTodayNews(position);
                                } catch (Exception exa) {

                                }
                            }
                        }.start();

                    }
                }
            };

        } else
            return;
        countDownTimer.start();
    }

    /**
     * Both extras are prefixed with an empty string, so a null title or picture is sent as the
     * text null.
     */
    private void showFullscreenPic(String pic,String title) {
        try {
            Intent intent = new Intent(this, FullScreenPictureActivity.class);
            intent.putExtra("pic", "" + pic);
            intent.putExtra("title", "" + title);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-arms every guide flag so the guides show again, then starts the services guide chain.
     * onGuidDismiss turns -1 into position 0, and the key pharmacy matches none of its keys, so it
     * shows the untitled guide at position 0.
     */
    private void showGuid() {
        getPreferencesHelper().setGuidLocationNormalRequestProfilePref(true);
        getPreferencesHelper().setGuidShopBottomMenuCategoryPref(true);

        getPreferencesHelper().setGuidSharinooMenuLeftLocationCreatePref(true);
        getPreferencesHelper().setGuidSharinooMenuLeftCitySelectPref(true);

        getPreferencesHelper().setGuidSharinooPosterServicePharmacyPref(true);
        getPreferencesHelper().setGuidSharinooPosterServiceShopsPref(true);
        getPreferencesHelper().setGuidSharinooPosterServiceEmploymentAdsPref(true);
        getPreferencesHelper().setGuidSharinooPosterServiceMobileJobPref(true);

        onGuidDismiss(-1, "pharmacy");
    }

    /**
     * Handles a menu row click by its index in title_menu; the drawer is closed first in every
     * case.
     */
    @Override
    public void clickMenu(int id) {
        drawerlayout.closeDrawer(Gravity.LEFT);
        Intent intent;
        switch (id) {
            case 0:
                startActivity(new Intent(this, ProfileUserActivity.class));
                break;
            case 1:
                startActivity(new Intent(this, NewLocationActivity.class));
                break;
            case 2:
                selectCity();
                break;
            case 3:
                startActivity(new Intent(this, FavoriteActivity.class));
                break;
            case 4:
                sendCodeInvent();
                break;
            case 5:
                startActivity(new Intent(this, NoticesActivity.class));
                break;
            case 6:
                intent = new Intent(this, ContactUsActivity.class);
                startActivity(intent);
                break;
            case 7:
                intent = new Intent(this, FrequentlyAskedQuestionsActivity.class);
                intent.putExtra("value", 2);
                startActivity(intent);
                break;
            // آموزش اولیه
            case 8:
                showGuid();
                Bundle params = new Bundle();
                params.putString("user_id", "" + getPreferencesHelper().getUserId());
                // mFirebaseAnalytics is assigned at the start of onCreate, so these events need
                // onCreate to have run.
                mFirebaseAnalytics.logEvent("menu_primary_instruction", params);
                break;
            case 9:
                String uri;
                Intent intentApp;
                // With the store app installed, the update opens its details deep link for this
                // package inside that app; otherwise the link from resources opens in any viewer.
                if (isPackageInstalled("com.farsitel.bazaar", this)) {
                    intentApp = new Intent(Intent.ACTION_VIEW);
                    intentApp.setData(Uri.parse("bazaar://details?id=" + "ir.ralronix.snaagrin"));
                    intentApp.setPackage("com.farsitel.bazaar");

                } else {
                    uri = getResources().getString(R.string.link_app_site);
                    intentApp = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    intentApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                startActivity(intentApp);
                Bundle params1 = new Bundle();
                params1.putString("user_id", "" + getPreferencesHelper().getUserId());

                mFirebaseAnalytics.logEvent("menu_update", params1);

                break;
        }
    }

    /**
     * Clears the screen's data and requests it all again; onActivityResult calls it after the city
     * changes. The main slider is emptied and given a no-op click listener so stale taps do
     * nothing until posters return. Any exception, such as a news view not created yet, skips the
     * remaining steps and is only logged.
     */
    public void doRefresh() {
        try {
            sliderMain.setAdapter(new SliderAdapter(new ArrayList<SliderAdapter.SliderItem>()));
            sliderMain.setOnSlideClickListener(new OnSlideClickListener() {
                @Override
                public void onSlideClick(int position) {

                }
            });
            listCategories.clear();
            // Resetting to 1 makes the next comment request start at the first page; onLoadMore
            // will not fetch again until a response sets another page.
            nextPageComments = 1;
            if( customAdapterServices != null)
                customAdapterServices.clearAll();
            if( customDiscreteAdapterComments != null)
                customDiscreteAdapterComments.clearAll();
            requestCatList();
            requestCommentList();
            requestPosters();
            reloadLeftMenuData();
            newsPresenter.requestNews(getPreferencesHelper().getUserId());
            // Players are released after the news request is sent; setNews later replaces these
            // views with new ones when the response arrives.
            customViewNewsMusic.releasePlayer();
            customViewNewsVideo.releasePlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page cursor for comments: 1 before any response and after a refresh, otherwise the next page
     * the server reported.
     */
    private int nextPageComments = 1;
    /**
     * True until the first comment scroll state change enables snapping.
     */
    private boolean isFirstTime = true;


    /**
     * Assigns the static drawer first, because initializeMenuLeft uses it straight away.
     */
    void initDrawerLayout() {

        drawerlayout = findViewById(R.id.drawerlayout);
        initializeMenuLeft();

    }

    /**
     * Builds the city menu label; without a stored name it returns the bare label.
     */
    public String getCityName() {
        if (getPreferencesHelper().getSharinooCityName() != null) {
            return "انتخاب شهر (" + getPreferencesHelper().getSharinooCityName() + ")";
        } else {
            return "انتخاب شهر";
        }
    }

    @Override
    public void onFullScreenDismissed() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Compares resultCode, not requestCode, with UPDATE_ACTIVITY, so the refresh runs only
        // when the city screen returns that value as its result code.
        if (resultCode ==SelectCityActivity.UPDATE_ACTIVITY){
            btnSelectCity.setText("انتخاب شهر " + "(" +  getPreferencesHelper().getSharinooCityName() + ")");
            doRefresh();
        }
    }

    /**
     * True for 700 ms after a back press; a second press in that window finishes the activity.
     */
    boolean backPressedOnce = false;

    /**
     * Every press shows the in-layout exit hint for 1400 ms. The first press arms backPressedOnce
     * for 700 ms, and a second press inside that window finishes. Example: presses at 0 and 500 ms
     * exit; presses at 0 and 900 ms only re-arm the flag.
     */
    @Override
    public void onBackPressed() {
        final TextView textViewToast = findViewById(R.id.tvToast);
        final LinearLayout linearLayoutToast = findViewById(R.id.ll_toast);
        textViewToast.setText("برای خروج دوباره کلیک کنید");
        linearLayoutToast.setVisibility(View.VISIBLE);
        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        try {
                            linearLayoutToast.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 1400);

        if (backPressedOnce) {
            finish();
        } else {
            backPressedOnce = true;
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            try {
                                backPressedOnce = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 700);
        }
    }

    /**
     * Set when the drawer guide has run for the current opening and cleared when the drawer
     * closes.
     */
    boolean drawerGuidShown = false;

    @Override
    public void onClick(View v) {
        // tvSeeAllCategory is the only view registered with this listener, in initViews.
        switch (v.getId()) {

            case R.id.tvSeeAllCategory:
                startActivity(new Intent(v.getContext(), AllCategoriesActivity.class));
                break;
        }

    }

    /**
     * Builds a fresh fullscreen player fragment and wires its listeners so the next
     * showVideoFullScreenFragment uses a new instance.
     */
    @Override
    public void onConfigurationChanged(@NonNull @NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        playVideoExoPlayerFullScreen = new PlayVideoExoPlayerFullScreen();
        playVideoExoPlayerFullScreen.setDismissListener(MainActivity.this);
        playVideoExoPlayerFullScreen.setVideoCurrentDurationInterface(MainActivity.this);
    }

    /**
     * Order matters here: content view and ButterKnife before any view access, initObjects and
     * initViews before the requests, and the slider image loader before any Slider gets an
     * adapter.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        setContentView(R.layout.activity_main_snaagrin);
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        playVideoExoPlayerFullScreen = new PlayVideoExoPlayerFullScreen();
        playVideoExoPlayerFullScreen.setVideoCurrentDurationInterface(MainActivity.this);
        playVideoExoPlayerFullScreen.setDismissListener(MainActivity.this);

        Log.d(TAG, "asdasdadadadasdasonCreate: ");

        // Slider.init sets the image loader for every slider, so it runs before the main slider
        // and any card sliders are given adapters.
        Slider.init(new PicassoImageLoadingService(this));
        initObjects();
        initViews();
        mFirebaseAnalytics.setUserId("" + getPreferencesHelper().getUserId());
        mFirebaseAnalytics.setUserProperty("UserId", "" + getPreferencesHelper().getUserId());


        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screen_width = size.x;
        // The spacer is 9/18 of the width and the main slider is that plus another 5.3/18 of the
        // width. Example: 1080 px wide gives a 540 px spacer and a slider of 318 + 540 = 858 px.
        float screen_height = 9.0f * screen_width / 18.0f;
        sliderMain.setLayoutParams(new LinearLayout.LayoutParams(screen_width, (int) (screen_width * 5.3f / 18.0f + screen_height)));
        sliderMain.setAdapter(new SliderAdapter(new ArrayList<SliderAdapter.SliderItem>()));
        LinearLayout linearLayout=findViewById(R.id.linearSpaceSlider);
        linearLayout.setLayoutParams(
                new LinearLayout.LayoutParams(screen_width, (int) screen_height));



        // The services grid spans the screen width and sits at the bottom with a 10 px bottom
        // margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screen_width, WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.setMargins(0, 0, 0, 10);

        recyclerViewServices.setLayoutParams(layoutParams);

        // These three requests run in parallel and their callbacks may arrive in any order; each
        // one writes only its own views.
        requestCatList();
        requestPosters();
        requestCommentList();

        Bundle params3 = new Bundle();
        params3.putString("user_id", "" + getPreferencesHelper().getUserId());
        mFirebaseAnalytics.logEvent("open_application", params3);

        // service
        serviceGetUser.getUser();

        // create
        onCreateMore();
        // Shows or hides the update button once per creation, comparing the fixed version string.
        setBadgeUpdate();

        // Needs the preferences for user, province and city, and nothing from the views.
        requestChatRooms();

        // notification intent
        notificationIntent();

        // special intent
        try {
            // Launch extras that open a detail screen on top, checked in order: location_id, then
            // mobile_job_id, then type with type_id. Only the first match runs. A missing extras
            // bundle throws and is caught, as does a non-numeric type_id for the types that parse
            // it.
            if ((getIntent().getExtras()).containsKey("location_id")) {
                // goto Profile job
                int int_id_job = getIntent().getExtras().getInt("location_id");
                Log.d(TAG, "onCreate: " + int_id_job);
                Intent i = new Intent(MainActivity.this, ProfileJobActivity.class);
                i.putExtra("idJobs", "" + int_id_job);
                startActivity(i);
            } else if ((getIntent().getExtras()).containsKey("mobile_job_id")) {
                // goto Profile mobile_job
                int mobile_job_id = getIntent().getExtras().getInt("mobile_job_id");
                Intent i = new Intent(MainActivity.this, MobileJobProfileActivity.class);
                i.putExtra("id", mobile_job_id);
                startActivity(i);
            } else if ((getIntent().getExtras()).containsKey("type") &&
                    (getIntent().getExtras()).containsKey("type_id")) {
                String type = getIntent().getExtras().getString("type");
                String idString = getIntent().getExtras().getString("type_id");
                if (type != null) {
                    switch (type) {
                        case "shop_order":
                            int id = Integer.parseInt(idString);
                            new PosterClickHelper(MainActivity.this).shopsOrderClick(id);
                            break;
                        case "shops_categories":
                            int  id2 = Integer.parseInt(idString);
                            new PosterClickHelper(MainActivity.this).shopsCategoryClick(id2);
                            break;
                        case "shops":
                            new PosterClickHelper(MainActivity.this).shopsClick();
                            break;
                        case "mobile_jobs_categories":
                            int id3 = Integer.parseInt(idString);
                            new PosterClickHelper(MainActivity.this).mobileJobsCategoryClick(id3);
                            break;
                        case "mobile_jobs":
                            new PosterClickHelper(MainActivity.this).mobileJobsClick();
                            break;
                        case "locations":
                            int id5 = Integer.parseInt(idString);
                            new PosterClickHelper(MainActivity.this).subCategoryClick(id5, "", "");
                            break;
                        case "employment_ads":
                            new PosterClickHelper(MainActivity.this).employmentClick();
                            break;
                        case "location":
                            int location_id = Integer.parseInt(idString);
                            new PosterClickHelper(MainActivity.this).locationClick(location_id);
                            break;
                        case "pharmacy":
                            new PosterClickHelper(MainActivity.this).pharmacyClick();
                            break;
                        case "rewards":
                            new PosterClickHelper(MainActivity.this).rewardClick();
                            break;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The lookup lists must exist before the news response arrives, since onResponsNews
        // appends to them.
        newsAudioArrayList = new ArrayList<>();
        newsPictureArrayList = new ArrayList<>();
        newsVideoArrayList = new ArrayList<>();
        newsPresenter = new NewsPresenter(MainActivity.this);
        newsPresenter.requestNews(getPreferencesHelper().getUserId());

        // Runs after the news request is sent; its timers rely on the response landing within
        // their delay.
        sharedNewsIntent();

        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {

                // Only the ringing state pauses playback; answering or ending a call changes
                // nothing here.
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    //Incoming call: Pause music
                    if (customViewNewsMusic != null)
                        customViewNewsMusic.pausePlayer();
                    if (customViewNewsVideo != null)
                        customViewNewsVideo.pausePlayer();
                }
                super.onCallStateChanged(state, incomingNumber);

            }
        };
        // The call state listener is registered only when the telephony service is available.
        TelephonyManager mgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        if(mgr != null){
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Stops the shake loop, unregisters the call listener and releases all three players. A null
     * news view makes the release step stop at that point, and the exception is ignored.
     */
    @Override
    protected void onDestroy() {
        Log.d(TAG, "asdasdadadadasdasonDestroy: ");

        super.onDestroy();
        shakeHandler.removeCallbacksAndMessages(null);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null && phoneStateListener != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        try {
            customViewNewsVideo.releasePlayer();
            customViewNewsMusic.releasePlayer();
            playVideoExoPlayerFullScreen.releasePlayer();
        } catch (Exception e) {

        }
        Log.e(TAG, "onDestroy:release: onDestroy");
    }

    @Override
    public void onErrorResponseNews(VolleyError error) {

    }

    @Override
    public void onErrorResponseNewsSingle(VolleyError error) {

    }

    /**
     * Shows the next services guide while any of the four service guide flags is still set. The
     * position is advanced by one; a known key shows its titled guide there and clears its flag,
     * and any other key shows an untitled guide. Example: position 2 with key shops shows the
     * shops text at position 3. The consulting key clears the pharmacy flag.
     */
    @Override
    public void onGuidDismiss(int position, String key) {
        boolean showGuid = getPreferencesHelper().getGuidSharinooPosterServiceShopsPref() ||
                getPreferencesHelper().getGuidSharinooPosterServiceEmploymentAdsPref() ||
                getPreferencesHelper().getGuidSharinooPosterServiceMobileJobPref() ||
                getPreferencesHelper().getGuidSharinooPosterServicePharmacyPref();
        if (showGuid) {
            position++;
            if (key != null) {
                if (key.equals("consulting")) {
                    customAdapterServices.showGuid(position, "مشاوره پزشکی", "شما میتوانید تمامی سوالات پزشکی خود را در این بخش از پزشک عمومی بپرسید.\n\n", true);
                    getPreferencesHelper().setGuidSharinooPosterServicePharmacyPref(false);
                    return;
                } else if (key.equals("mobile-jobs")) {
                    customAdapterServices.showGuid(position, "مشاغل سیار", "در این بخش، مشخصات استادکارهای فعال و سیار سطح شهر رو میتونید مشاهده کنید و باهاشون تماس بگیرید.", true);
                    getPreferencesHelper().setGuidSharinooPosterServiceMobileJobPref(false);
                    return;
                } else if (key.equals("employment-ads")) {
                    customAdapterServices.showGuid(position,"کاریابی" ,"شما میتونید در این بخش، آگهی های کاریابی را بررسی کنید و آگهی کاریابی ایجاد کنید.",true);
                    getPreferencesHelper().setGuidSharinooPosterServiceEmploymentAdsPref(false);
                    return;
                } else if (key.equals("shops")) {
                    customAdapterServices.showGuid(position,"فروشگاه اینترنتی" ,"شما در فروشگاه اینترنتی شارینو میتونید اجناس مورد نیاز خودتون رو خرید کنید و درب منزل تحویل بگیرید.",true);
                    getPreferencesHelper().setGuidSharinooPosterServiceShopsPref(false);
                    return;
                }
            }
            customAdapterServices.showGuid(position, "", "", false);
        }
    }

    @Override
    public void onHomePageBadgeNumbersError(VolleyError error) {

    }

    @Override
    public void onHomePageBadgeNumbersResponse(String response) {

    }

    /**
     * The adapter asks for more comments; a cursor of 1 means no further page is known, so nothing
     * is requested.
     */
    @Override
    public void onLoadMore() {
        Log.d(TAG, "onLoadMore: comment request------");
        if (nextPageComments != 1)
            requestCommentList();
    }


    /**
     * setIntent makes getIntent return the new intent, so notificationIntent reads its extras
     * rather than the launch ones.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        notificationIntent();

        if (getIntent().hasExtra("NotificationIntent")) {
            // True only scrolls the page to the music area; the list position is not moved.
            boolean musicIsPlaying = getIntent().getBooleanExtra("NotificationIntent", false);
            getIntent().getIntExtra("CurrentPosition", 0);

            if (musicIsPlaying){
                scrollToMusic(-1);
            }

        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "asdasdadadadasdasonPause: ");
    }

    /**
     * Appends the items to the lookup lists, logs the response in 1000 character slices, then
     * clears both news containers before setNews so repeated responses do not stack views.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onResponsNews(NewsResponse news) {

        Log.e(TAG, "onResponse News: " + news);

        if (news.getNews() != null) {
            if(news.getNews().getAudio() != null )
                newsAudioArrayList.addAll(news.getNews().getAudio());
            if(news.getNews().getVideo() != null )
                newsVideoArrayList.addAll(news.getNews().getVideo());
            if(news.getNews().getPicture() != null )
                newsPictureArrayList .addAll(news.getNews().getPicture());
        }
        String text = news.toString();
        if (text != null) {
            for (int i = 0; i <= text.length() / 1000; i++) {
                String print_msg = text.substring(i * 1000,
                        Math.min(1000 * (i + 1), text.length()));
                Log.e(TAG, "onResponse:requestNews" + print_msg);
            }
        }

        linearNewsWithOutBg.removeAllViews();
        linearNewsWithBg.removeAllViews();
        setNews(news);
    }

    @Override
    public void onResponseNewsSingle(NewsSingleResponse news) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        Log.d(TAG, "asdasdadadadasdasonRestart: ");
    }

    /**
     * Re-creates the fullscreen fragment, keeps the keyboard hidden, rebuilds the drawer and
     * refreshes the gift badge. txtName is set by the first initializeMenuLeft in onCreate, so
     * every resume rebuilds the drawer, and the listener removal in that method keeps a single
     * copy of each.
     */
    @Override
    protected void onResume() {
        super.onResume();

        playVideoExoPlayerFullScreen = new PlayVideoExoPlayerFullScreen();
        playVideoExoPlayerFullScreen.setDismissListener(MainActivity.this);
        playVideoExoPlayerFullScreen.setVideoCurrentDurationInterface(MainActivity.this);

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if (txtName != null)
            initializeMenuLeft();

        setBadge();
    }

    /**
     * Builds the fullscreen fragment before super.onStart, the same way onResume does after it.
     */
    @Override
    protected void onStart() {

        playVideoExoPlayerFullScreen = new PlayVideoExoPlayerFullScreen();
        playVideoExoPlayerFullScreen.setDismissListener(MainActivity.this);
        playVideoExoPlayerFullScreen.setVideoCurrentDurationInterface(MainActivity.this);

        Log.d(TAG, "asdasdadadadasdasonStart: ");
        super.onStart();
    }

    /**
     * Pauses the inline and fullscreen video when the screen is no longer visible; music is not
     * paused here.
     */
    @Override
    protected void onStop() {

        Log.d(TAG, "asdasdadadadasdasonStop: ");
        super.onStop();
        try {
            customViewNewsVideo.pausePlayer();
            playVideoExoPlayerFullScreen.pausePlayer();
            Log.e(TAG, "onStop:release: onStop");
        } catch (Exception e) {

        }
    }

    /**
     * Music started playing, so the inline video is paused; this uses the video view without a
     * null check.
     */
    @Override
    public void playingMusicInterface(boolean isPlaying) {
      customViewNewsVideo.pausePlayer();
    }

    /**
     * Video started playing, so music is paused when its view exists.
     */
    @Override
    public void playingVideoInterface(boolean isPlaying) {
        if (customViewNewsMusic != null)
            customViewNewsMusic.pausePlayer();
    }

    /**
     * Same request code and result handling as the city button in initViews.
     */
    public void selectCity() {
        startActivityForResult(new Intent(this, SelectCityActivity.class), SelectCityActivity.UPDATE_ACTIVITY);
    }

    public void sendCodeInvent() {
        startActivity(new Intent(this, JayezeActivity.class));
    }

    /**
     * Shows the number of gift badge entries on the gift icon, or hides the badge when there are
     * none.
     */
    public void setBadge() {

        try {
            if (badgeHelper.getBadge(BadgeHelper.TYPE_GIFT).size() > 0) {
                if (giftBadge == null) giftBadge = new BadgeView(this, imageViewGift);
                giftBadge.setText("" + badgeHelper.getBadge(BadgeHelper.TYPE_GIFT).size());
                giftBadge.show();
            } else {
                // giftBadge is still null when no positive count has been seen yet; the resulting
                // exception is swallowed and nothing is shown.
                if (giftBadge.isShown()) {
                    giftBadge.hide();
                }
            }

        } catch (Exception e) {

        }

    }

    /**
     * Compares the fixed string 3.2 with the version kept by BadgeHelper. Any difference,
     * including a null value, shows the update button and a label that slides 1500 px left over
     * one second after a 15 second delay; the button runs the same update entry as menu row 9.
     */
    public void setBadgeUpdate() {

        if (!"3.2".equals(
                new BadgeHelper(this).getBadgeVersion())) {
            fabUpdate.show();
            tvUpdate.setVisibility(View.VISIBLE);
            tvUpdate.animate().translationX(-1500).setDuration(1000).setStartDelay(15000).start();
            fabUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickMenu(9);
                }
            });
        } else {
            fabUpdate.hide();
            tvUpdate.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(int errorId, String errorMessage) {

    }

    /**
     * Passes play state, title, address and current position to the fragment in a bundle, then
     * shows the instance most recently created by the lifecycle methods.
     */
    @Override
    public void showVideoFullScreenFragment(boolean isShowFullScreenFragment, boolean isPlaying, String titleVideo, String path, long currentDuration) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPlaying",isPlaying);
        bundle.putString("titleVideo",titleVideo);
        bundle.putString("urlVideo",path);
        bundle.putLong("currentDuration",currentDuration);
        playVideoExoPlayerFullScreen.setArguments(bundle);
        playVideoExoPlayerFullScreen.show(fragmentManager,"playVideoExoPlayerFullScreen");
    }

    @Override
    public void updateCategory(List<String> category, List<String> nameLeftSide, List<String> nameTopic, HashMap<String, List<String>> leftSide, HashMap<String, List<String>> leftSideInviteId, HashMap<String, List<String>> childKey, HashMap<String, List<Boolean>> isCheckedCategory) {

    }

    @Override
    public void updateLocation(int cityId) {

    }

    /**
     * Hands the fullscreen player's position and play state back to the inline video view so it
     * continues from there.
     */
    @Override
    public void videoCurrentDurationInterface(long videoCurrentDuration,boolean isPlaying) {
        customViewNewsVideo.setVideoCurrentDuration(videoCurrentDuration,isPlaying);
    }
}
