/*
 * Builds the shop home screen: it inflates a layout, asks FragmentHomePresenter for poster rows
 * (by the stored city id) and for the shop rules, and renders whatever comes back. Poster rows
 * become views at run time and are appended, in response order, to linearPosters; each row is
 * either an optional title plus a horizontal RecyclerView, or an auto-advancing image Slider. The
 * rules response fills three fixed lists and a message line. Product taps go through the same
 * presenter to add to cart, and category taps go to the main activity's view, which the host must
 * first supply through setPresenterMainActivity.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_home.view;

import android.content.Intent;
import android.graphics.Point;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.SERVICE.PicassoImageLoadingService;
import ir.ralronix.snaagrin.UI.base.BaseFragment;
import ir.ralronix.snaagrin.UI.mobile_job.helper.DialogMessage;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterAmazingProducts;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterCategoriesHomeShop;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterGuide;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterLargePosters;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterNarrowPosters;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterPosterProducts;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterRules;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterShopUserProducts;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterSmallPosters;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterSymbols;
import ir.ralronix.snaagrin.UI.shop.adapter.SliderAdapter;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_categories.model.shop_categories.ShopCategoriesResponse;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_categories.presenter.FragmentCategoriesPresenter;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_home.model.PostersResponse;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_home.presenter.FragmentHomePresenter;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_products.model.CartsSingleProductsAddResponse;
import ir.ralronix.snaagrin.UI.shop.ui.main.presenter.MainActivityPresenter;
import ir.ralronix.snaagrin.UI.shop.ui.search.view.ShopSearchActivity;
import ir.ralronix.snaagrin.UI.shop.ui.shop_rules.model.ShopRulesResponse;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;
import ir.ralronix.snaagrin.helper.FontHelper;
import ir.ralronix.snaagrin.helper.MathHelper;
import ir.ralronix.snaagrin.helper.PosterClickHelper;

import java.util.ArrayList;

import ss.com.bannerslider.Slider;
import ss.com.bannerslider.event.OnSlideClickListener;

/**
 * Serves as the view for two presenters. FragmentHomePresenter delivers posters, rules and cart
 * results through the callbacks below. FragmentCategoriesPresenter is handed to each category row
 * adapter. The fragment also listens for product taps from the row adapters and for clicks on the
 * search bar.
 */
public class FragmentHome extends BaseFragment implements FragmentCategoriesPresenter.IView, AdapterShopUserProducts.OnProductClickListener, View.OnClickListener, FragmentHomePresenter.View {
    /**
     * Log tag for the poster error and category selection logs.
     */
    private String TAG = FragmentHome.class.getName();

    @BindView(R.id.recyclerViewRules)
    RecyclerView recyclerViewRules;

    @BindView(R.id.recyclerViewSymbols)
    RecyclerView recyclerViewSymbols;

    @BindView(R.id.tvMessage)
    TextView tvMessage;

    @BindView(R.id.linearSearch)
    LinearLayout linearSearch;

    @BindView(R.id.recyclerViewGuide)
    RecyclerView recyclerViewGuide;

    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private View rootView;

    /**
     * Created in onCreateView with this fragment as its view; every server request on this screen
     * except the category analytics call goes through it.
     */
    private FragmentHomePresenter fragmentHomePresenter;

    /**
     * The three fixed-list adapters are created once with empty lists in onCreateView and then
     * reused: doRefresh and onResponseRules clear and refill them instead of replacing them.
     */
    private AdapterSymbols adapterSymbols;
    private AdapterRules adapterRules;
    private AdapterGuide adapterGuide;

    /**
     * Supplies the city id for poster requests and the user id for add-to-cart requests.
     */
    private AppPreferencesHelper appPreferencesHelper;

    /**
     * Holds every server-driven row. onPosterResponse and doRefresh empty it, and each set* method
     * appends a title and a list to its end, so rows appear in response order.
     */
    @BindView(R.id.linearPosters)
    LinearLayout linearPosters;
    /**
     * Passed to each category row adapter; onSelectCategory also uses it to send the category
     * click record.
     */
    private FragmentCategoriesPresenter presenter;
    /**
     * Stays null until setPresenterMainActivity is called; while it is null, category selections
     * are ignored.
     */
    private MainActivityPresenter.IView presenterMainActivity;

    /**
     * Builds the view, wires listeners, prepares empty lists and then starts both requests;
     * everything shown afterwards arrives later through the presenter callbacks.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_shop_main, container, false);

        // Binding has to happen before any @BindView field below is used.
        ButterKnife.bind(this, rootView);

        // Gives the banner slider an image loader before onPosterResponse builds any Slider.
        Slider.init(new PicassoImageLoadingService(getContext()));

        fragmentHomePresenter = new FragmentHomePresenter(this);
        appPreferencesHelper = new AppPreferencesHelper(getContext());
        presenter = new FragmentCategoriesPresenter(this);

        linearSearch.setOnClickListener(this);
        // A pull gesture reloads the whole screen through doRefresh.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefresh();
            }
        });


        // The symbols list scrolls horizontally. The adapter is attached only in onResponseRules.
        adapterSymbols = new AdapterSymbols(new ArrayList<>());
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getContext());
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewSymbols.setLayoutManager(horizontalLayoutManager);



        // The rules and guide lists get vertical managers now; like the symbols list, their
        // adapters are attached only after onResponseRules has filled them.
        recyclerViewRules.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapterRules = new AdapterRules(getContext(), new ArrayList<>());

        recyclerViewGuide.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapterGuide = new AdapterGuide(getContext(), new ArrayList<>());
        // One loading indicator covers two independent requests. The success and error callbacks
        // of both requests call hideLoading, so whichever answer arrives first hides it.
        showLoading();
        // Which poster rows come back depends on the city id stored in preferences.
        fragmentHomePresenter.requestPosters(appPreferencesHelper.getSharinooCityId());
        fragmentHomePresenter.requestShopRules();

        return rootView;
    }

    /**
     * Empties every section before requesting again, so the new answers do not pile up on top of
     * the old rows and list items.
     */
    private void doRefresh() {
        showLoading();

        linearPosters.removeAllViews();
        adapterGuide.clearAll();
        adapterRules.clearAll();
        adapterSymbols.clearAll();

        fragmentHomePresenter.requestPosters(appPreferencesHelper.getSharinooCityId());
        fragmentHomePresenter.requestShopRules();

        // The pull spinner is stopped right after the requests are sent, not when their answers
        // arrive.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Appends one row of large posters: a right-aligned title if the row has a non-empty one, then
     * a horizontal list whose adapter is filled with the row's posters. A row with no posters adds
     * nothing, not even its title.
     */
    private void setLargePosters(final PostersResponse.Data data) {
        if (data.getPosters().size() > 0) {
            LinearLayout.LayoutParams layoutParamLinearLayoutMatchWrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A null or empty title means the list is added with no heading above it.
            if (data.getTitle() != null && data.getTitle().length() > 0) {
                TextView textView = new TextView(getContext());
                textView.setText(data.getTitle());
                textView.setTypeface(FontHelper.getFontDiroz(getContext()));
                textView.setGravity(Gravity.RIGHT);
                textView.setTextColor(getResources().getColor(R.color.colorDark4));
                // Padding is in pixels: 15 on the left, top and right and none at the bottom, so
                // the title sits directly on its list.
                textView.setPadding(15, 15, 15, 0);
                textView.setLayoutParams(layoutParamLinearLayoutMatchWrap);
                linearPosters.addView(textView);
            }
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setLayoutParams(layoutParamLinearLayoutMatchWrap);
            // The adapter starts empty and is attached to the list before addItems, so the items
            // go into an adapter the list already holds.
            AdapterLargePosters adapterLargePoster = new AdapterLargePosters(getContext(), new ArrayList<PostersResponse.Data.Poster>());
            recyclerView.setAdapter(adapterLargePoster);
            adapterLargePoster.addItems(data.getPosters());
            linearPosters.addView(recyclerView);
        }
    }

    /**
     * Same steps as setLargePosters, except that the list uses AdapterSmallPosters.
     */
    private void setSmallPosters(final PostersResponse.Data data) {
        if (data.getPosters().size() > 0) {
            LinearLayout.LayoutParams layoutParamLinearLayoutMatchWrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (data.getTitle() != null && data.getTitle().length() > 0) {
                TextView textView = new TextView(getContext());
                textView.setText(data.getTitle());
                textView.setTypeface(FontHelper.getFontDiroz(getContext()));
                textView.setGravity(Gravity.RIGHT);
                textView.setTextColor(getResources().getColor(R.color.colorDark4));
                textView.setPadding(15, 15, 15, 0);
                textView.setLayoutParams(layoutParamLinearLayoutMatchWrap);
                linearPosters.addView(textView);
            }
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setLayoutParams(layoutParamLinearLayoutMatchWrap);
            AdapterSmallPosters adapterSmallPoster = new AdapterSmallPosters(getContext(), new ArrayList<PostersResponse.Data.Poster>());
            recyclerView.setAdapter(adapterSmallPoster);
            adapterSmallPoster.addItems(data.getPosters());
            linearPosters.addView(recyclerView);
        }
    }

    /**
     * Builds a row from the row's product list instead of its posters. This fragment is set as the
     * adapter's product listener, so product taps in the row are reported back to it.
     */
    private void setProducts(final PostersResponse.Data data) {
        if (data.getProducts().size() > 0) {
            LinearLayout.LayoutParams layoutParamLinearLayoutMatchWrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (data.getTitle() != null && data.getTitle().length() > 0) {
                TextView textView = new TextView(getContext());
                textView.setText(data.getTitle());
                textView.setTypeface(FontHelper.getFontDiroz(getContext()));
                textView.setGravity(Gravity.RIGHT);
                textView.setTextColor(getResources().getColor(R.color.colorDark4));
                textView.setPadding(15, 15, 15, 0);
                textView.setLayoutParams(layoutParamLinearLayoutMatchWrap);
                linearPosters.addView(textView);
            }
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setLayoutParams(layoutParamLinearLayoutMatchWrap);
            AdapterPosterProducts adapterPosterProduct = new AdapterPosterProducts(getContext(), new ArrayList<>());
            adapterPosterProduct.setOnProductClickListener(this);
            recyclerView.setAdapter(adapterPosterProduct);
            adapterPosterProduct.addItems(data.getProducts());
            linearPosters.addView(recyclerView);
        }
    }

    /**
     * Same shape as setProducts, but it uses the row's amazing products and
     * AdapterAmazingProducts, again with this fragment as the product listener.
     */
    private void setAmazingProducts(final PostersResponse.Data data) {
        if (data.getAmazing_products().size() > 0) {
            LinearLayout.LayoutParams layoutParamLinearLayoutMatchWrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (data.getTitle() != null && data.getTitle().length() > 0) {
                TextView textView = new TextView(getContext());
                textView.setText(data.getTitle());
                textView.setTypeface(FontHelper.getFontDiroz(getContext()));
                textView.setGravity(Gravity.RIGHT);
                textView.setTextColor(getResources().getColor(R.color.colorDark4));
                textView.setPadding(15, 15, 15, 0);
                textView.setLayoutParams(layoutParamLinearLayoutMatchWrap);
                linearPosters.addView(textView);
            }
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setLayoutParams(layoutParamLinearLayoutMatchWrap);
            AdapterAmazingProducts adapterAmazingProducts = new AdapterAmazingProducts(getContext(), new ArrayList<>());
            adapterAmazingProducts.setOnProductClickListener(this);
            recyclerView.setAdapter(adapterAmazingProducts);
            adapterAmazingProducts.addItems(data.getAmazing_products());
            linearPosters.addView(recyclerView);
        }
    }

    /**
     * Builds a category row. Unlike the other rows, its adapter also receives the categories
     * presenter. onPosterResponse calls it for any row whose posters, amazing products and
     * products are all null while its categories are not, whatever that row's row_type is.
     */
    private void setCategories(final PostersResponse.Data data) {

        LinearLayout.LayoutParams layoutParamLinearLayoutMatchWrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (data.getCategories().size() > 0) {
            if (data.getTitle() != null && data.getTitle().length() > 0) {
                TextView textView = new TextView(getContext());
                textView.setText(data.getTitle());
                textView.setTypeface(FontHelper.getFontDiroz(getContext()));
                textView.setGravity(Gravity.RIGHT);
                textView.setTextColor(getResources().getColor(R.color.colorDark4));
                textView.setPadding(15, 15, 15, 0);
                textView.setLayoutParams(layoutParamLinearLayoutMatchWrap);
                linearPosters.addView(textView);
            }
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setLayoutParams(layoutParamLinearLayoutMatchWrap);
            AdapterCategoriesHomeShop adapterCategoryHomeShop = new AdapterCategoriesHomeShop(getContext(), new ArrayList<>(), presenter);
            recyclerView.setAdapter(adapterCategoryHomeShop);
            adapterCategoryHomeShop.addItems(data.getCategories());
            linearPosters.addView(recyclerView);
        }
    }

    /**
     * Same steps as setLargePosters with AdapterNarrowPosters, except that the title is colored
     * with colorDark7 instead of colorDark4.
     */
    private void setNarrowPosters(final PostersResponse.Data data) {
        if (data.getPosters().size() > 0) {
            LinearLayout.LayoutParams layoutParamLinearLayoutMatchWrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (data.getTitle() != null && data.getTitle().length() > 0) {
                TextView textView = new TextView(getContext());
                textView.setText(data.getTitle());
                textView.setTypeface(FontHelper.getFontDiroz(getContext()));
                textView.setTypeface(FontHelper.getFontDiroz(getContext()));
                textView.setGravity(Gravity.RIGHT);
                textView.setTextColor(getResources().getColor(R.color.colorDark7));
                textView.setPadding(15, 15, 15, 0);
                textView.setLayoutParams(layoutParamLinearLayoutMatchWrap);
                linearPosters.addView(textView);
            }
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setLayoutParams(layoutParamLinearLayoutMatchWrap);
            AdapterNarrowPosters adapterNarrowPoster = new AdapterNarrowPosters(getContext(), new ArrayList<PostersResponse.Data.Poster>());
            recyclerView.setAdapter(adapterNarrowPoster);
            adapterNarrowPoster.addItems(data.getPosters());
            linearPosters.addView(recyclerView);
        }
    }

    /**
     * Required by the categories presenter's view contract; this screen takes no action on a
     * categories list.
     */
    @Override
    public void onCategoriesResponse(ShopCategoriesResponse responseCategories) {

    }

    /**
     * Sends the tapped product id with the saved user id and the caller name "FragmentHome". The
     * result arrives in onResponseCartsProductsAdd or onErrorResponseCartsProductsAdd.
     */
    @Override
    public void onProductBuy(Integer id) {
        fragmentHomePresenter.requestAddToCart(appPreferencesHelper.getUserId(), id, "FragmentHome");
    }

    /**
     * The search bar is the only view registered with this listener; a click on it opens
     * ShopSearchActivity.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linearSearch) {
            startActivity(new Intent(getContext(), ShopSearchActivity.class));
        }
    }

    /**
     * Hides the loading indicator on failure as well. After a doRefresh, the poster area stays
     * empty until the next successful response.
     */
    @Override
    public void onPosterError(VolleyError error) {
        error.printStackTrace();
        hideLoading();
        Log.e(TAG, "onPosterError: " + error.getMessage());
    }


    /**
     * Rebuilds the poster area from scratch. Each row goes to one builder, chosen by which of its
     * lists is non-null, checked in this order: posters, amazing products, products, categories;
     * only the first non-null list counts. In the posters branch, row_type picks the layout, and
     * an unknown type adds nothing.
     */
    @Override
    public void onPosterResponse(PostersResponse body) {
        hideLoading();
        // Cleared here as well as in doRefresh, so a response that arrives without a refresh still
        // replaces the current rows instead of adding to them.
        linearPosters.removeAllViews();
        for (PostersResponse.Data data : body.getData()) {

            if (data.getPosters() != null) {
                switch (data.getRow_type()) {
                    case "large_poster":
                        setLargePosters(data);
                        break;
                    case "small_poster":
                        setSmallPosters(data);
                        break;
                    case "narrow_poster":
                        setNarrowPosters(data);
                        break;
                    // A slider row is built inline as one full-width Slider whose height keeps a
                    // 17:9 shape.
                    case "slider":

                        if (data.getPosters().size() > 0) {
                            LinearLayout.LayoutParams layoutParamLinearLayoutWrapWrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParamLinearLayoutWrapWrap.bottomMargin = 10;
                            layoutParamLinearLayoutWrapWrap.topMargin = 10;
                            layoutParamLinearLayoutWrapWrap.leftMargin = 20;
                            layoutParamLinearLayoutWrapWrap.rightMargin = 20;
                            final Slider slider = new Slider(getActivity());


                            // The width is the default display size in pixels. For a
                            // 1080-pixel-wide screen the height is 1080 × 9 / 17 = 571.76, which
                            // the cast cuts down to 571.
                            Display display = getActivity().getWindowManager().getDefaultDisplay();
                            Point size = new Point();
                            display.getSize(size);
                            int screenWidth = size.x;
                            double screenHeight = screenWidth * 9.0f / 17.0f;
                            slider.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, (int) screenHeight));

                            // Slides advance every 4000 ms.
                            slider.setInterval(4000);
                            final ArrayList<SliderAdapter.SliderItem> sliderItems = new ArrayList<>();

                            // SliderItem is an inner class, so creating one needs an enclosing
                            // adapter instance; the slider itself is given a new adapter built
                            // from the finished list.
                            SliderAdapter sliderAdapter = new SliderAdapter(new ArrayList<SliderAdapter.SliderItem>());
                            // One item per poster, in the same order, so a slide index is also an
                            // index into data.getPosters().
                            for (PostersResponse.Data.Poster poster : data.getPosters()) {
                                SliderAdapter.SliderItem sliderItem = sliderAdapter.new SliderItem();
                                // Each item's URL is the poster's picture path prefixed with a
                                // fixed site address.
                                sliderItem.setUrl("https://snaagrin.ir" + poster.getPicture());
                                sliderItems.add(sliderItem);
                            }

                            slider.setAdapter(new SliderAdapter(sliderItems));
                            slider.setInterval(4000);
                            slider.setId(data.getId() +10000);

                            // Tapping a slide runs the action named by that poster's link_header,
                            // through PosterClickHelper.
                            slider.setOnSlideClickListener(new OnSlideClickListener() {
                                @Override
                                public void onSlideClick(int i) {

                                    // A click index of -2 is handled as a tap on the first slide.
                                    if (i == -2)
                                        i = 0;

                                    try {

                                        // Any index outside 0 to size − 1 is ignored; with three
                                        // posters, only 0, 1 and 2 trigger an action.
                                        if (i < sliderItems.size() && i >= 0) {
                                            PostersResponse.Data.Poster poster = data.getPosters().get(i);
                                            // A new helper is created for each tap from the
                                            // current context and activity.
                                            PosterClickHelper posterClickHelper = new PosterClickHelper(getContext(), getActivity());
                                            // A poster with no link_header does nothing on tap,
                                            // and so does any header not listed in the switch
                                            // below.
                                            if (poster.getLink_header() != null) {

                                                // Headers that move inside the app (main, location,
                                                // employment_ad, mobile_job, rewards, consultant,
                                                // competition, shop) act only when link is non-null
                                                // and pass link together with link_id. The headers
                                                // that open outside pages need a non-null website
                                                // instead. The site and app headers accept both the
                                                // underscore and the hyphen spelling.
                                                switch (poster.getLink_header()) {
                                                    case "yarban_site":
                                                    case "yarban-site":
                                                        posterClickHelper.yarbanSiteClick();
                                                        break;

                                                    case "main":
                                                        if (poster.getLink() != null) {
                                                            posterClickHelper.goToMainActivity(poster.getLink(), poster.getLink_id());
                                                        }
                                                        break;

                                                    case "yarban_app":
                                                    case "yarban-app":
                                                        posterClickHelper.yarbanAppClick();
                                                        break;

                                                    case "fullscreen_pic":
                                                        // The full-screen picture opens only when both the
                                                        // picture and the title are present.
                                                        if (poster.getFullscreen_pic() != null && poster.getTitle() != null) {
                                                            posterClickHelper.fullScreenClick(poster.getFullscreen_pic(), poster.getTitle());
                                                        }
                                                        break;

                                                    case "open_app":
                                                        // Opening another app needs all four values
                                                        // (package, class, app name and app URL); if any one
                                                        // is null, the tap is skipped.
                                                        if (poster.getPackage_name() != null && poster.getClass_name() != null && poster.getApp_name() != null && poster.getApp_url() != null) {
                                                            posterClickHelper.openEveryApp(poster.getPackage_name(), poster.getClass_name(), poster.getApp_name(), poster.getApp_url());
                                                        }
                                                        break;

                                                    case "website":
                                                        if (poster.getWebsite() != null) {
                                                            posterClickHelper.openSite(poster.getWebsite());
                                                        }
                                                        break;
                                                    case "advertise_request":
                                                        // This header needs no poster fields.
                                                        posterClickHelper.openRequestAdPopup();
                                                        break;
                                                    case "location":

                                                        if (poster.getLink() != null) {
                                                            posterClickHelper.goToLocation(poster.getLink(), poster.getLink_id());
                                                        }
                                                        break;

                                                    case "employment_ad":
                                                        if (poster.getLink() != null) {
                                                            posterClickHelper.goToEmploymentAds(poster.getLink(), poster.getLink_id());
                                                        }
                                                        break;

                                                    case "mobile_job":
                                                        if (poster.getLink() != null) {
                                                            posterClickHelper.goToMobileJob(poster.getLink(), poster.getLink_id());
                                                        }
                                                        break;

                                                    case "rewards":
                                                        if (poster.getLink() != null) {
                                                            posterClickHelper.goToReward(poster.getLink(), poster.getLink_id());
                                                        }
                                                        break;

                                                    case "consultant":
                                                        if (poster.getLink() != null) {
                                                            posterClickHelper.goConsultant(poster.getLink(), poster.getLink_id());
                                                        }
                                                        break;

                                                    case "competition":
                                                        if (poster.getLink() != null) {
                                                            posterClickHelper.goToCompetition(poster.getLink(), poster.getLink_id());
                                                        }
                                                        break;

                                                    case "shop":
                                                        if (poster.getLink() != null) {
                                                            posterClickHelper.goToShop(poster.getLink(), poster.getLink_id());
                                                        }
                                                        break;

                                                    case "telegram":
                                                        if (poster.getWebsite() != null) {
                                                            posterClickHelper.goToTelegram(poster.getWebsite());
                                                        }
                                                        break;

                                                    case "instagram":
                                                        if (poster.getWebsite() != null) {
                                                            posterClickHelper.goToInstagram(poster.getWebsite());
                                                        }
                                                        break;

                                                    case "cafebazar":
                                                        if (poster.getWebsite() != null) {
                                                            posterClickHelper.goToCafeBazar(poster.getWebsite());
                                                        }
                                                        break;
                                                }
                                            }
                                        }
                                    } catch (Exception ex) {
                                        // Any exception thrown while handling the tap is printed
                                        // and swallowed, so it does not propagate out of the click
                                        // listener.
                                        ex.printStackTrace();
                                    }
                                }
                            });
                            // Reached only when the slider row has at least one poster, so an
                            // empty slider row adds nothing.
                            linearPosters.addView(slider);

                        }


                        break;
                }
            } else if (data.getAmazing_products() != null) {
                // Reached only when posters is null; an amazing products list still needs the
                // row_type amazing_offer.
                if (data.getRow_type().equals("amazing_offer"))
                    setAmazingProducts(data);
            } else if (data.getProducts() != null) {
                // Reached only when posters and amazing products are both null, and only the
                // row_type product is shown.
                if (data.getRow_type().equals("product"))
                    setProducts(data);
            } else if (data.getCategories() != null) {
                // Reached only when the three lists above are all null.
                setCategories(data);
            }
        }
    }

    /**
     * Forwards a category choice to the main activity view, first telling it to show loading. It
     * then records the click for analytics, with the source "categories_page" when self is true
     * and "homepage" otherwise. If no main activity view is set, nothing happens, not even the
     * analytics call.
     */
    @Override
    public void onSelectCategory(Integer id, String name, boolean self) {
        Log.d(TAG, "onSelectCategory: " + id);
        if (this.presenterMainActivity != null) {
            presenterMainActivity.onShowLoading();
            this.presenterMainActivity.onSelectCategory(id, name, self);
            presenter.requestSendCategoryClickToDataAnalytic(id, self ? "categories_page" : "homepage");
        }
    }

    /**
     * Shows a danger dialog whose text depends on the HTTP status of the failed add-to-cart call.
     */
    @Override
    public void onErrorResponseCartsProductsAdd(VolleyError error, String exceptionMessage) {
        hideLoading();
        final DialogMessage dialogMessage = new DialogMessage(getContext(), DialogMessage.DIALOG_MESSAGE_DANGER);
        String description = "مشکلی پیش آمده است. مجددا امتحان کنید.";
        // With no network response the status is taken as 0. That value matches no case and keeps
        // the default text, as does any status that is not listed.
        switch (error.networkResponse != null ? error.networkResponse.statusCode : 0) {
            case 403:
                description = "موجودی محصول به اتمام رسیده است.";
                break;
            case 406:
                description = "مشکلی پیش آمده است. لطفا مجددا امتحان کنید.";
                break;
            case 429:
                // For 429, the server's exceptionMessage chooses the text: the exact value
                // maximum_product_count_purchase_exceed selects the first text, and any other
                // value selects the second.
                if (exceptionMessage.equals("maximum_product_count_purchase_exceed"))
                    description = "فروش محصول به صورت تکی است و شما قبلا این محصول را به سبد اضافه کرده اید.";
                else
                    description = "تعداد سبدهای خرید شما از حدمجاز بیشتر است. لطفا ابتدا سبدهای خرید قبلی را پرداخت کنید.";
                break;

        }
        // The only way this dialog dismisses itself is through the cancel handler set here.
        dialogMessage.setTitle("افزودن محصول به سبد")
                .setDescription(description)
                .setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogMessage.dismiss();
                    }
                })
                .show();
    }

    /**
     * Shows a short toast after a successful add. Status 200 and status 201 each have their own
     * text; any other status leaves the message empty, and the toast is still shown.
     */
    @Override
    public void onResponseCartsProductsAdd(CartsSingleProductsAddResponse body) {
        hideLoading();
        String message = "";

        switch (body.getStatus()) {
            case 200:
                message = "محصول مورد نظر با موفقیت به سبدخرید اضافه شد.";
                break;
            case 201:
                message = "سبد خرید جدیدی برای شما ایجاد و محصول به این سبد افزوده شد.";
                break;

        }
        // The toast uses a custom layout, so its text goes into tvTitle of the inflated view.
        Toast toast = new Toast(getContext());
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.toast_shop_hideable, null);
        ((TextView) inflate.findViewById(R.id.tvTitle)).setText(message);
        toast.setView(inflate);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Places the toast at the top center, 200 dp down, converted to pixels.
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, MathHelper.convertDipToPixels(200));
        toast.show();
        // The toast's view then slides up by 500 pixels over one second.
        inflate.animate().translationY(-500).setDuration(1000).start();
    }

    /**
     * Fills the three fixed lists from one rules response and puts its slogan in tvMessage. Each
     * adapter is cleared before items are added, so a repeated response replaces the old items
     * instead of appending to them. Each adapter is attached to its list only here, after it has
     * items.
     */
    @Override
    public void onResponseRules(ShopRulesResponse body) {
        hideLoading();

        adapterRules.clearAll();
        adapterRules.addItems(body.getData().getRules());
        recyclerViewRules.setAdapter(adapterRules);

        adapterGuide.clearAll();
        adapterGuide.addItems(body.getData().getHelps());
        recyclerViewGuide.setAdapter(adapterGuide);

        adapterSymbols.clearAll();
        adapterSymbols.addItems(body.getData().getSymbols());
        recyclerViewSymbols.setAdapter(adapterSymbols);

        tvMessage.setText(body.getData().getSlogan());

    }

    /**
     * Only hides loading. The rules lists stay as they were, which after a doRefresh means empty.
     */
    @Override
    public void onErrorRulesResponse(VolleyError error) {
        hideLoading();
    }

    /**
     * Required by one of the implemented view contracts; no action is taken here.
     */
    @Override
    public void onErrorResponse() {

    }

    /**
     * The host calls this to enable category taps; until then onSelectCategory finds it null and
     * does nothing.
     */
    public void setPresenterMainActivity(MainActivityPresenter.IView presenterMainActivity) {
        this.presenterMainActivity = presenterMainActivity;
    }
}
