/*
 * Builds the main screen of the mobile-job section: a category grid, server-defined poster
 * sections and a horizontally paged comment list. Each part is loaded by its own network request
 * when the view is created, and again on pull-to-refresh. Category results are shown in a
 * three-column grid and handed to a registered listener. Poster sections are turned into views at
 * runtime by their type, with the first section placed in its own container. Comments arrive
 * twenty per page and are appended as the list asks for more. Category and poster clicks go to
 * host-supplied listeners, and slider clicks are reported to the server and then routed by their
 * link header.
 */
package ir.ralronix.snaagrin.UI.mobile_job.fragment;

import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.ADAPTER.SliderAdapter;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.BuildConfig;
import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.SERVICE.PicassoImageLoadingService;
import ir.ralronix.snaagrin.UI.mobile_job.adapter.AdapterCategory;
import ir.ralronix.snaagrin.UI.mobile_job.adapter.AdapterPosters;
import ir.ralronix.snaagrin.UI.mobile_job.adapter.CustomDiscreteAdapterComments;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.categories.MobileJobCategoriesResponse;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.comments.MobileJobCommentsResponse;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.poster_view.MobileJobPosterViewRequest;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.posters.MobileJobPostersResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;
import ir.ralronix.snaagrin.helper.PosterClickHelper;
import ir.ralronix.snaagrin.helper.SnappingRecyclerView;

import java.util.ArrayList;
import java.util.List;

import ss.com.bannerslider.Slider;
import ss.com.bannerslider.event.OnSlideClickListener;

/**
 * Acts as the load-more callback for the comment adapter and as the click target for the poster
 * and category adapters. It passes those clicks on to the host through the listeners set below.
 */
public class MainFragment extends Fragment implements LoadMoreData, AdapterPosters.ClickPosterCategory, AdapterCategory.ClickCategory {

    @BindView(R.id.linearPosters)
    LinearLayout linearPosters;
    @BindView(R.id.linearPostersFirst)
    LinearLayout linearPostersFirst;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.recyclerViewCategory)
    RecyclerView recyclerViewCategory;
    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.recyclerViewComments)
    SnappingRecyclerView recyclerViewComments;
    /**
     * Static, so the last parsed category list stays readable from outside any one instance. It is
     * overwritten on every category response, including one that parses to null.
     */
    public static MobileJobCategoriesResponse mobileJobCategoriesResponse;
    private View rootView;
    private String TAG = MainFragment.class.getName();
    private MobileJobCommentsResponse mobileJobCommentsResponse;
    private CustomDiscreteAdapterComments customDiscreteAdapterComments;
    /**
     * Page to request next from the comments endpoint. It starts at 1 and is replaced by the
     * server's next-page value after each successful response. Refresh resets it to 1, and
     * onLoadMore treats 1 as "nothing loaded yet".
     */
    private int nextPageComments = 1;
    /**
     * Host-supplied targets for forwarded clicks. The matching setter must be called before the
     * first click arrives, because the forwarding methods call these fields directly.
     */
    private AdapterPosters.ClickPosterCategory clickPosterCategory;
    private AdapterCategory.ClickCategory clickCategory;
    private AdapterCategory adapterCategory;
    private AppPreferencesHelper appPreferencesHelper;
    /**
     * Notified once per successful category response, before the grid adapter is attached. It must
     * be set before that response arrives.
     */
    private CategoriesPrepareListener categoriesPrepareListener;

    /**
     * Poster adapters report to this fragment, and it relays the poster id unchanged to the host's
     * listener.
     */
    @Override
    public void clickPosterCategory(int posterId) {
        clickPosterCategory.clickPosterCategory(posterId);
    }

    /**
     * Relays the category id from the grid adapter to the host's listener.
     */
    @Override
    public void clickCategory(int categoryId) {
        clickCategory.clickCategory(categoryId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mobile_job_main, container, false);
        // Binding must come first so the later setup and the request callbacks find the annotated
        // views filled in.
        ButterKnife.bind(this, rootView);
        // The preferences helper is created before the requests because the poster and comment
        // requests read the stored city id from it.
        initObjects();
        // The comment adapter has to exist before requestCommentList, since its response handler
        // appends to it.
        initViews();
        requestCategories();
        requestPosters();
        // The three requests run independently, and their responses may arrive in any order. Each
        // one fills only its own part of the screen.
        requestCommentList();
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefresh();
                // The spinner is hidden at once rather than when the requests finish, so it does
                // not reflect loading progress.
                pullToRefresh.setRefreshing(false);
            }
        });
        return rootView;
    }

    /**
     * Resets comment paging and empties the comment list before re-requesting, so page 1 is not
     * appended after stale items. Categories and posters need no clearing here because their
     * handlers replace their content.
     */
    private void doRefresh() {
        nextPageComments = 1;
        customDiscreteAdapterComments.clearAll();
        requestCategories();
        requestPosters();
        requestCommentList();
    }

    /**
     * The scroll is posted so it runs after the pending layout pass, when the category list's
     * bottom edge has its measured value. That lands the scroll view just below the category grid.
     */
    private void focusOnView() {
        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.scrollTo(0, recyclerViewCategory.getBottom());
            }
        });
    }

    private void initObjects() {
        appPreferencesHelper = new AppPreferencesHelper(getContext());
    }


    private void initViews() {
        // Starts with an empty list, and comment pages are appended later by requestCommentList.
        // This fragment registers itself as the load-more listener so scrolling can pull further
        // pages.
        customDiscreteAdapterComments = new CustomDiscreteAdapterComments(new ArrayList<>(), false, true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewComments.setLayoutManager(manager);
        recyclerViewComments.setAdapter(customDiscreteAdapterComments);
        customDiscreteAdapterComments.setOnLoadMoreListener(this);
        // These lookups assign the same views that the annotations above already bind.
        pullToRefresh = rootView.findViewById(R.id.pullToRefresh);
        linearPosters = rootView.findViewById(R.id.linearPosters);
        linearPostersFirst = rootView.findViewById(R.id.linearPostersFirst);
        // The slider library must be given an image loader before any Slider is created in
        // setPosters. Doing it here makes that happen before the poster response is handled.
        Slider.init(new PicassoImageLoadingService(getContext()));
        recyclerViewCategory = rootView.findViewById(R.id.recyclerViewCategory);
        // Categories are laid out as a vertical grid three cells wide. The adapter itself is
        // attached only once the category response arrives.
        LinearLayoutManager categoryManager = new GridLayoutManager(getContext(), 3);
        categoryManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerViewCategory.setLayoutManager(categoryManager);
    }

    private void requestCategories() {
        // The icon query parameter is sent with every category request.
        String url = Endpoints.BASE_URL_MOBILE_JOB_CATEGORIES + "?icon=1";
        VolleyRequestController volleyRequestController = new VolleyRequestController(getContext(), Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, "onResponse:categories: " + response);
                // The result is stored in the static field before the null check, so a failed
                // parse also clears the shared value.
                mobileJobCategoriesResponse = DataParser.fromJson(response, MobileJobCategoriesResponse.class);
                // On a null parse, the previous adapter stays attached and the listener is not
                // called.
                if (mobileJobCategoriesResponse == null)
                    return;
                adapterCategory = new AdapterCategory(getContext(), mobileJobCategoriesResponse.getCategories());
                // Item clicks are routed through clickCategory, which forwards them to the host's
                // listener.
                adapterCategory.setClickCategory(MainFragment.this::clickCategory);
                if (mobileJobCategoriesResponse != null) {
                    // The host hears about the categories before the grid shows them.
                    categoriesPrepareListener.onCategoriesPrepared(mobileJobCategoriesResponse);
                }
                recyclerViewCategory.setAdapter(adapterCategory);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // The context is checked because the fragment may have been detached by the time
                // the error arrives. In that case no toast is shown.
                if (getContext() != null)
                    Toast.makeText(getContext(), "امکان دریافت لیست دسته بندی ها وجود ندارد.", Toast.LENGTH_SHORT).show();
            }
        });
        volleyRequestController.start();
    }

    /**
     * Builds a paged URL of twenty items from nextPageComments and adds a city filter only when a
     * positive city id is stored. For example, with city id 7 and page 2 the query reads
     * "?limit=20&page=2&province_id=20&city_id=7&version_id=" followed by the build's version id.
     */
    private void requestCommentList() {
        String url;
        if (appPreferencesHelper.getMobileJobCityId() > 0)
            url = Endpoints.BASE_URL_MOBILE_JOB_COMMENTS + "?limit=20&page=" + nextPageComments + "&province_id=20&city_id=" + appPreferencesHelper.getMobileJobCityId() + "&version_id=" + BuildConfig.APP_VERSION_ID;
        else
            url = Endpoints.BASE_URL_MOBILE_JOB_COMMENTS + "?limit=20&page=" + nextPageComments + "&province_id=20&version_id=" + BuildConfig.APP_VERSION_ID;
        VolleyRequestController volleyRequestController = new VolleyRequestController(getContext(), Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse:comments " + response);
                // Any parse or null-access failure is caught and only printed. Then neither the
                // page counter nor the list changes, and setLoaded is not called.
                try {
                    mobileJobCommentsResponse = DataParser.fromJson(response, MobileJobCommentsResponse.class);
                    // The next page is taken from the server before the items are appended. A
                    // later onLoadMore then asks for the page after this one, for example 1 to 2
                    // to 3.
                    nextPageComments = mobileJobCommentsResponse.getCommentClass().getNextPage();
                    customDiscreteAdapterComments.addItems(mobileJobCommentsResponse.getCommentClass().getComments());
                    // Tells the adapter this page has been handled, so it can raise another
                    // load-more when the user scrolls further.
                    customDiscreteAdapterComments.setLoaded();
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
        volleyRequestController.start();
    }

    /**
     * Called by the comment adapter when more items are wanted. While the counter is still 1 the
     * call is ignored, so a load-more fired before the first response, or just after a refresh,
     * does not request page 1 a second time.
     */
    @Override
    public void onLoadMore() {
        if (nextPageComments != 1)
            requestCommentList();
    }

    /**
     * Reports a slider poster click to the server by POSTing a body that carries only the poster
     * id. The response is only logged, and a failure does not stop the navigation done by the
     * caller.
     */
    private void requestPosterClick(int posterId) {
        String url = Endpoints.BASE_URL_MOBILE_JOB_POSTER_CLICK;
        VolleyRequestController volleyRequestController = new VolleyRequestController(getContext(), Request.Method.POST, url, new Response.Listener<String>() {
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
        MobileJobPosterViewRequest mobileJobPosterViewRequest = new MobileJobPosterViewRequest();
        mobileJobPosterViewRequest.setPoster_id(posterId);
        volleyRequestController.setBody(mobileJobPosterViewRequest);
        volleyRequestController.start();
    }

    /**
     * Requests all poster sections, adding the stored city id only when it is positive, in the
     * same way as the comment request.
     */
    private void requestPosters() {
        String url;
        if (appPreferencesHelper.getMobileJobCityId() > 0)
            url = Endpoints.BASE_URL_MOBILE_JOB_POSTERS + "?province_id=20&city_id=" + appPreferencesHelper.getMobileJobCityId() + "&version_id=" + BuildConfig.APP_VERSION_ID;
        else
            url = Endpoints.BASE_URL_MOBILE_JOB_POSTERS + "?province_id=20&version_id=" + BuildConfig.APP_VERSION_ID;
        Log.d(TAG, "requestPosters: " + url);
        VolleyRequestController volleyRequestController = new VolleyRequestController(getContext(), Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, "onResponse:posters: " + response);
                // Both containers are cleared before parsing. A refresh therefore replaces the old
                // sections instead of stacking new ones, and a null parse leaves the area empty.
                linearPosters.removeAllViews();
                linearPostersFirst.removeAllViews();
                MobileJobPostersResponse mobileJobPostersResponse = DataParser.fromJson(response, MobileJobPostersResponse.class);
                if (mobileJobPostersResponse == null)
                    return;
                // Only the first section in the response is marked first, so setPosters puts it in
                // linearPostersFirst and every later section in linearPosters.
                boolean first = true;
                for (MobileJobPostersResponse.PosterClass posterClass : mobileJobPostersResponse.getPostersClasses()) {
                    setPosters(posterClass, first);
                    first = false;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if (getContext() != null)
                    Toast.makeText(getContext(), "امکان دریافت لیست پوسترها وجود ندارد.", Toast.LENGTH_SHORT).show();
            }
        });
        volleyRequestController.start();
    }

    /**
     * Turns one server section into views. These are an optional bold title, followed by a
     * horizontal list or an image slider chosen by the section's type string. Nothing is added if
     * the fragment has no context or the section has no posters. A type matching none of the
     * branches gets only its title.
     */
    private void setPosters(MobileJobPostersResponse.PosterClass posterClass, boolean isFirst) {
        if (getContext() != null) {
            if (posterClass.getPosters().size() > 0) {
                LinearLayout.LayoutParams posterLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // These layout params are shared by the title and the list view of the same
                // section. The margins are plain pixel values.
                posterLayoutParams.setMargins(15, 20, 5, 0);
                if (posterClass.getTitle() != null && posterClass.getTitle().length() > 0) {
                    TextView textView = new TextView(getContext());
                    textView.setText(posterClass.getTitle());
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    textView.setGravity(Gravity.RIGHT);
                    textView.setTextColor(getResources().getColor(R.color.colorDark4));
                    textView.setPadding(15, 40, 25, 3);
                    textView.setLayoutParams(posterLayoutParams);
                    textView.setTextSize(15);
                    if (isFirst) {
                        // The first section's title drops the 40-pixel top padding set just above,
                        // because it sits at the top of its own container.
                        textView.setPadding(15, 0, 25, 3);
                        linearPostersFirst.addView(textView);
                    } else
                        linearPosters.addView(textView);
                }
                // The box, product_box and large_poster branches build the same view: a one-row
                // grid scrolled horizontally and fed the section's posters directly. They differ
                // only in the type string passed to AdapterPosters.
                if (posterClass.getType().equals("box")) {
                    RecyclerView recyclerView = new RecyclerView(getContext());
                    LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setLayoutParams(posterLayoutParams);
                    AdapterPosters mAdapterPosters = new AdapterPosters(getContext(), getActivity(), posterClass.getPosters(), posterClass.getType(), recyclerView);
                    // The fragment is the click target, so poster clicks reach clickPosterCategory
                    // and then the host.
                    mAdapterPosters.setClickPosterCategory(this);
                    recyclerView.setAdapter(mAdapterPosters);
                    if (!isFirst)
                        linearPosters.addView(recyclerView);
                    else
                        linearPostersFirst.addView(recyclerView);
                } else if (posterClass.getType().equals("product_box")) {
                    RecyclerView recyclerView = new RecyclerView(getContext());
                    LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setLayoutParams(posterLayoutParams);
                    AdapterPosters mAdapterPosters = new AdapterPosters(getContext(), getActivity(), posterClass.getPosters(), posterClass.getType(), recyclerView);
                    mAdapterPosters.setClickPosterCategory(this);
                    recyclerView.setAdapter(mAdapterPosters);
                    if (!isFirst)
                        linearPosters.addView(recyclerView);
                    else
                        linearPostersFirst.addView(recyclerView);
                } else if (posterClass.getType().equals("small_poster")) {
                    RecyclerView recyclerView = new RecyclerView(getContext());
                    LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setLayoutParams(posterLayoutParams);
                    // Unlike the other list types, this adapter starts empty and is filled one
                    // poster at a time through addItemSideBySide.
                    AdapterPosters mAdapterPosters = new AdapterPosters(getContext(), getActivity(), new ArrayList<MobileJobPostersResponse.PosterClass.Poster>(), posterClass.getType(), recyclerView);
                    mAdapterPosters.setClickPosterCategory(this);
                    recyclerView.setAdapter(mAdapterPosters);
                    for (MobileJobPostersResponse.PosterClass.Poster poster : posterClass.getPosters()) {
                        mAdapterPosters.addItemSideBySide(poster);
                    }
                    // start in the middle so items can be scrolled both ways
                    recyclerView.scrollToPosition(posterClass.getPosters().size() / 2);
                    if (!isFirst)
                        linearPosters.addView(recyclerView);
                    else
                        linearPostersFirst.addView(recyclerView);
                } else if (posterClass.getType().equals("large_poster")) {
                    RecyclerView recyclerView = new RecyclerView(getContext());
                    LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setLayoutParams(posterLayoutParams);
                    AdapterPosters mAdapterPosters = new AdapterPosters(getContext(), getActivity(), posterClass.getPosters(), posterClass.getType(), recyclerView);
                    mAdapterPosters.setClickPosterCategory(this);
                    recyclerView.setAdapter(mAdapterPosters);
                    if (!isFirst)
                        linearPosters.addView(recyclerView);
                    else
                        linearPostersFirst.addView(recyclerView);
                } else if (posterClass.getType().equals("slider")) {
                    // The slider is wrapped in a card with rounded corners and fixed pixel
                    // margins.
                    final CardView cardView = new CardView(getContext());
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams2.bottomMargin = 10;
                    layoutParams2.topMargin = 10;
                    layoutParams2.leftMargin = 20;
                    layoutParams2.rightMargin = 20;
                    cardView.setLayoutParams(layoutParams2);
                    cardView.setRadius(15);
                    final Slider slider = new Slider(getContext());
                    Display display = getActivity().getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getSize(size);
                    // The slider takes the full display width, and its height follows a 16:9
                    // ratio. For example, a width of 1080 gives 1080 × 9 / 16 = 607.5, truncated
                    // to 607.
                    int width = size.x;
                    // 16:9 slider across the full screen width
                    int height = (int) (width * 9f / 16f);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                    slider.setLayoutParams(layoutParams);
                    slider.setInterval(4000);
                    final List<SliderAdapter.SliderItem> sliderItems = new ArrayList<>();
                    // This adapter instance is used only as the enclosing object needed to create
                    // the inner SliderItem objects. The slider is given a separate adapter built
                    // from the filled list below.
                    SliderAdapter sliderAdapter = new SliderAdapter(new ArrayList<SliderAdapter.SliderItem>());
                    for (MobileJobPostersResponse.PosterClass.Poster poster : posterClass.getPosters()) {
                        SliderAdapter.SliderItem sliderItem = sliderAdapter.new SliderItem();
                        sliderItem.setId(poster.getId());
                        // Each slide's image URL is a fixed host followed by the poster's picture
                        // path. The item id is the poster id.
                        sliderItem.setUrl("https://media.example" + poster.getPicture());
                        sliderItems.add(sliderItem);
                    }
                    slider.setAdapter(new SliderAdapter(sliderItems));
                    slider.setInterval(4000);
                    // The slider's view id is derived from the section id plus a fixed offset.
                    slider.setId(posterClass.getId() + 10000);
                    slider.setOnSlideClickListener(new OnSlideClickListener() {
                        @Override
                        public void onSlideClick(int position) {
                            try {
                                Log.d(TAG, "onSlideClick: " + position);
                                // A position of -2 is treated as the first slide. Any position
                                // still outside the slide list is ignored. Slides were built from
                                // the posters in the same order, so a valid position also indexes
                                // the section's poster list.
                                if (position == -2)
                                    position = 0;
                                if (position >= sliderItems.size() || position < 0)
                                    return;
                                MobileJobPostersResponse.PosterClass.Poster poster = posterClass.getPosters().get(position);
                                // The click is reported to the server before navigation, and for
                                // every in-range slide, even when the header matches no case
                                // below.
                                requestPosterClick(poster.getId());
                                PosterClickHelper posterClickHelper = new PosterClickHelper(getContext(), getActivity());
                                if (poster.getLink_header() != null) {
                                    // The link header chooses which helper action runs. Most cases
                                    // also require the field they pass on (the link, website or
                                    // picture fields) to be non-null, and otherwise do nothing. A
                                    // null or unknown header leaves only the recorded click.
                                    switch (poster.getLink_header()) {
                                        case "rewards":
                                            if (poster.getLink() != null)
                                                posterClickHelper.goToReward(poster.getLink(), poster.getLink_id());
                                            break;
                                        case "yarban_app":
                                        // The underscore and hyphen spellings of the header run
                                        // the same action, and the same holds for the next case.
                                        case "yarban-app":
                                            posterClickHelper.yarbanAppClick();
                                            break;
                                        case "yarban_site":
                                        case "yarban-site":
                                            posterClickHelper.yarbanSiteClick();
                                            break;
                                        case "open_app":
                                            if (poster.getPackage_name() != null && poster.getClass_name() != null && poster.getApp_name() != null && poster.getApp_url() != null)
                                                posterClickHelper.openEveryApp(poster.getPackage_name(), poster.getClass_name(), poster.getApp_name(), poster.getApp_url());
                                            break;
                                        case "website":
                                            if (poster.getWebsite() != null)
                                                posterClickHelper.openSite(poster.getWebsite());
                                            break;
                                        case "advertise_request":
                                            posterClickHelper.openRequestAdPopup();
                                            break;
                                        case "main":
                                            if (poster.getLink() != null)
                                                posterClickHelper.goToMainActivity(poster.getLink(), poster.getLink_id());
                                            break;
                                        case "location":
                                            if (poster.getLink() != null)
                                                posterClickHelper.goToLocation(poster.getLink(), poster.getLink_id());
                                            break;
                                        case "employment_ad":
                                            if (poster.getLink() != null)
                                                posterClickHelper.goToEmploymentAds(poster.getLink(), poster.getLink_id());
                                            break;
                                        case "mobile_job":
                                            if (poster.getLink() != null)
                                                posterClickHelper.goToMobileJob(poster.getLink(), poster.getLink_id());
                                            break;
                                        case "consultant":
                                            if (poster.getLink() != null)
                                                posterClickHelper.goConsultant(poster.getLink(), poster.getLink_id());
                                            break;
                                        case "competition":
                                            if (poster.getLink() != null)
                                                posterClickHelper.goToCompetition(poster.getLink(), poster.getLink_id());
                                            break;
                                        case "shop":
                                            if (poster.getLink() != null)
                                                posterClickHelper.goToShop(poster.getLink(), poster.getLink_id());
                                            break;
                                        case "telegram":
                                            if (poster.getWebsite() != null)
                                                posterClickHelper.goToTelegram(poster.getWebsite());
                                            break;
                                        case "instagram":
                                            if (poster.getWebsite() != null)
                                                posterClickHelper.goToInstagram(poster.getWebsite());
                                            break;
                                        case "fullscreen_pic":
                                            if (poster.getFullscreen_pic() != null && poster.getTitle() != null)
                                                posterClickHelper.fullScreenClick(poster.getFullscreen_pic(), poster.getTitle());
                                            break;
                                        case "cafebazar":
                                            if (poster.getWebsite() != null)
                                                posterClickHelper.goToCafeBazar(poster.getWebsite());
                                            break;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    cardView.addView(slider);
                    if (!isFirst)
                        linearPosters.addView(cardView);
                    else
                        linearPostersFirst.addView(cardView);
                }
            }
        }
    }

    /**
     * Implemented by the host to receive each successfully parsed category response.
     */
    public interface CategoriesPrepareListener {
        void onCategoriesPrepared(MobileJobCategoriesResponse mobileJobCategoriesResponse);
    }

    /**
     * Must be called before the category response arrives, since the response handler calls this
     * listener directly.
     */
    public void setCategoriesPrepareListener(CategoriesPrepareListener categoriesPrepareListener) {
        this.categoriesPrepareListener = categoriesPrepareListener;
    }

    /**
     * Sets the target that clickCategory forwards category ids to.
     */
    public void setClickCategory(AdapterCategory.ClickCategory clickCategory) {
        this.clickCategory = clickCategory;
    }

    /**
     * Sets the target that clickPosterCategory forwards poster ids to.
     */
    public void setClickPosterCategory(AdapterPosters.ClickPosterCategory clickPosterCategory) {
        this.clickPosterCategory = clickPosterCategory;
    }
}
