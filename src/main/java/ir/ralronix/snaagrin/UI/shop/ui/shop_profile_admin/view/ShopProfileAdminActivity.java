/*
 * Shows a shop's admin screen: a header with logo, header image, name and slogan above five tabbed
 * pages for analysis, comments, financial, orders and products. onCreate reads shop_id from the
 * intent, closing at once if it is absent, then builds the fragments and tabs, sizes the pager,
 * shows a loading view and asks the presenter for the profile. onResponseShopInfo fills the header
 * and tells the products fragment whether adding products is allowed, showing a hint on the edit
 * icon when it is not. Any request error shows a toast and closes the screen. The edit icon opens
 * ShopEditActivity for the same shop.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_profile_admin.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.google.android.material.appbar.AppBarLayout;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.shop.adapter.ViewpagerAdapter;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_analysis.FragmentShopAdminAnalysis;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_comments.FragmentShopAdminComments;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_financial.view.FragmentShopAdminFinancial;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_orders.view.FragmentShopAdminOrders;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_products.view.FragmentShopAdminProducts;
import ir.ralronix.snaagrin.UI.shop.ui.shop_edit.view.ShopEditActivity;
import ir.ralronix.snaagrin.UI.shop.ui.shop_profile_admin.model.ShopProfileAdminResponse;
import ir.ralronix.snaagrin.UI.shop.ui.shop_profile_admin.presenter.ShopProfileAdminPresenter;
import ir.ralronix.snaagrin.helper.FontHelper;
import ir.ralronix.snaagrin.helper.MathHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's View, the edit icon's click listener, and the products fragment's
 * add-click listener.
 */
public class ShopProfileAdminActivity extends BaseActivity implements ShopProfileAdminPresenter.View, View.OnClickListener, FragmentShopAdminProducts.OnAddNewProductClickListener {
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    @BindView(R.id.imageViewEdit)
    ImageView imageViewEdit;

    @BindView(R.id.imgHeader)
    ImageView imageViewHeader;

    @BindView(R.id.imgLogo)
    ImageView imageViewLogo;

    @BindView(R.id.navigationTabStrip)
    NavigationTabStrip navigationTabStrip;

    /**
     * Set only from the intent extra; reused for the fragment arguments, the profile request and
     * the edit intent.
     */
    private Integer shopId;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvSlogan)
    TextView tvSlogan;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private String TAG = ShopProfileAdminActivity.class.getName();

    /**
     * Parallel to fragmentTitles: the page at index i carries the title at index i, and both are
     * filled in onCreate before initTab runs.
     */
    private List<Fragment> fragmentList;

    private List<String> fragmentTitles;
    private ShopProfileAdminPresenter shopProfileAdminPresenter;

    /**
     * These three are kept as fields because they receive the shop_id bundle, and the products
     * fragment is updated again after the reply arrives.
     */
    private FragmentShopAdminOrders fragmentShopAdminOrders;
    private FragmentShopAdminFinancial fragmentShopAdminFinancial;
    private FragmentShopAdminProducts fragmentShopAdminProducts;

    /**
     * Points at the edit icon with a dismissable hint, and is shown when products cannot yet be
     * added or when the products fragment reports an add click.
     */
    private void guidEditShop() {
        TapTargetView.showFor(this, TapTarget.forView(imageViewEdit, "تکمیل و ویرایش اطلاعات فروشگاه", "اطلاعات فروشگاه شامل اطلاعات عمومی، مالکیت، حمل و نقل، مالی و زمان ارسال را تعیین کنید.").outerCircleColor(R.color.colorWhite).outerCircleAlpha(0.94f).targetCircleColor(R.color.colorGuid).titleTextSize(20).titleTextColor(R.color.colorPrimary).descriptionTextSize(14).descriptionTextColor(R.color.colorBlack).textColor(R.color.colorBlack).textTypeface(FontHelper.getFontDiroz(this)).dimColor(R.color.colorBlack).drawShadow(true).cancelable(true).tintTarget(true).transparentTarget(true).targetRadius(40));
    }

    private void initTab() {
        // Reads titles 0 to 4 by index, so fragmentTitles must hold at least five entries or this
        // throws IndexOutOfBoundsException.
        this.navigationTabStrip.setTitles(new String[]{this.fragmentTitles.get(0), this.fragmentTitles.get(1), this.fragmentTitles.get(2), this.fragmentTitles.get(3), this.fragmentTitles.get(4)});
        // With five titles this selects index 4, the products tab.
        this.navigationTabStrip.setTabIndex(this.fragmentTitles.size() - 1, true);
        this.navigationTabStrip.setStripColor(Color.RED);
        this.navigationTabStrip.setStripWeight(5.0f);
        this.navigationTabStrip.setStripFactor(2.0f);
        this.navigationTabStrip.setStripType(NavigationTabStrip.StripType.LINE);
        this.navigationTabStrip.setStripGravity(NavigationTabStrip.StripGravity.BOTTOM);
        this.navigationTabStrip.setCornersRadius(10.0f);
        this.navigationTabStrip.setAnimationDuration(300);
        this.navigationTabStrip.setTypeface(FontHelper.getFontDiroz(this));
        this.navigationTabStrip.setInactiveColor(getResources().getColor(R.color.colorDark9));
        this.navigationTabStrip.setActiveColor(getResources().getColor(R.color.colorPrimary));
        ViewpagerAdapter viewpagerAdapter = new ViewpagerAdapter(getSupportFragmentManager(), this.fragmentList, this.fragmentTitles);
        this.viewPager.setAdapter(viewpagerAdapter);
        // The pager starts on the same last index as the strip, so the two agree before they are
        // linked below.
        this.viewPager.setCurrentItem(this.fragmentTitles.size() - 1);
        // Linking needs the adapter already set, so that tab selection and page swipes stay in
        // step.
        this.navigationTabStrip.setViewPager(this.viewPager);
    }

    @Override
    public void onClick(View view) {
        // Only the edit icon registers this listener, so other ids are ignored.
        if (view.getId() == R.id.imageViewEdit) {
            Intent intent = new Intent(this, ShopEditActivity.class);
            intent.putExtra("shop_id", this.shopId);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_profile_admin);
        // Must run after setContentView and before any bound view field is used.
        ButterKnife.bind(this);
        this.shopProfileAdminPresenter = new ShopProfileAdminPresenter(this);
        this.imageViewEdit.setOnClickListener(this);
        // FLAG_LAYOUT_NO_LIMITS lets the window lay out beyond the screen decorations; it is
        // applied only from API 19 up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // Without shop_id the activity finishes and returns, so nothing below runs with a null
        // shop id.
        if (getIntent().hasExtra("shop_id")) {
            this.shopId = getIntent().getExtras().getInt("shop_id");
        } else {
            finish();
            return;
        }
        this.fragmentTitles = new ArrayList();
        this.fragmentTitles.add("آنالیز");
        this.fragmentTitles.add("نظرات");
        this.fragmentTitles.add("مالی");
        this.fragmentTitles.add("سفارش ها");
        this.fragmentTitles.add("محصولات");
        // One bundle instance is shared as the arguments of the financial, orders and products
        // fragments.
        Bundle bundle = new Bundle();
        bundle.putInt("shop_id", this.shopId);
        this.fragmentShopAdminProducts = new FragmentShopAdminProducts();
        this.fragmentShopAdminOrders = new FragmentShopAdminOrders();
        this.fragmentShopAdminFinancial = new FragmentShopAdminFinancial();
        // The listener is attached before the fragment is added to the pager, so its add clicks
        // reach onNewProductClick.
        this.fragmentShopAdminProducts.setOnAddNewProductClickListener(this);
        this.fragmentShopAdminProducts.setArguments(bundle);
        this.fragmentShopAdminOrders.setArguments(bundle);
        this.fragmentShopAdminFinancial.setArguments(bundle);
        this.fragmentList = new ArrayList();
        // The analysis and comments pages get no arguments, so they do not receive the shop id
        // here.
        this.fragmentList.add(new FragmentShopAdminAnalysis());
        this.fragmentList.add(new FragmentShopAdminComments());
        this.fragmentList.add(this.fragmentShopAdminFinancial);
        this.fragmentList.add(this.fragmentShopAdminOrders);
        this.fragmentList.add(this.fragmentShopAdminProducts);
        initTab();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        // Height is the display height minus 56dp in pixels, e.g. 1920 px minus 168 px gives 1752
        // px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, defaultDisplay.getHeight() - MathHelper.convertDipToPixels(56.0f));
        // Gives the pager a fixed pixel height instead of letting it size from its content.
        this.viewPager.setLayoutParams(layoutParams);
        // Stays visible until either presenter callback calls clearLoadingViews.
        showLoadingViewWithoutMargin();
        // The stored user id is sent as the owner id alongside the shop id.
        this.shopProfileAdminPresenter.requestShopAdminProfile(this.shopId, getPreferencesHelper().getUserId());
    }

    @Override
    public void onErrorResponseShopInfo(VolleyError e) {
        // Every error, whether it is a network failure or a server refusal, takes this same path
        // of a toast and then finish.
        clearLoadingViews();
        Toast.makeText(this, "شما دسترسی به این فروشگاه ندارید.", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onNewProductClick() {
        // A tap on add-product in the products fragment only shows the edit-shop hint here.
        guidEditShop();
    }

    @Override
    public void onResponseShopInfo(ShopProfileAdminResponse shopProfileAdminResponse) {
        clearLoadingViews();
        if (shopProfileAdminResponse.getShop().getLogo() != null) {
            // Skipped when the logo path is null, leaving the image view as the layout defines it.
            Glide.with(this).load("https://shop-images.example" + shopProfileAdminResponse.getShop().getLogo()).into(this.imageViewLogo);
        }
        if (shopProfileAdminResponse.getShop().getHeader_picture() != null) {
            // Loads the header as a bitmap into a SimpleTarget so the view's height can be set
            // once the image arrives.
            Glide.with(this).load("https://shop-images.example" + shopProfileAdminResponse.getShop().getHeader_picture()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    ShopProfileAdminActivity.this.imageViewHeader.setImageBitmap(bitmap);
                    Display defaultDisplay = ShopProfileAdminActivity.this.getWindowManager().getDefaultDisplay();
                    Point point = new Point();
                    defaultDisplay.getSize(point);
                    // Height is two thirds of the screen width, e.g. a 1080 px wide screen gives
                    // (int)(1080 * 0.6666667) = 720 px.
                    ShopProfileAdminActivity.this.imageViewHeader.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (point.x * 0.6666667f)));
                }
            });
        }
        if (shopProfileAdminResponse.getShop().getName() != null) {
            this.tvName.setText(shopProfileAdminResponse.getShop().getName());
        }
        if (shopProfileAdminResponse.getShop().getSlogan() != null) {
            this.tvSlogan.setText(shopProfileAdminResponse.getShop().getSlogan());
        }
        // Passes the server's flag to the products fragment so it can decide whether to allow
        // adding products.
        if (this.fragmentShopAdminProducts != null) {
            this.fragmentShopAdminProducts.setCanAddProduct(shopProfileAdminResponse.getAddProductAbility());
        }
        // The flag is unboxed here, so this line needs add_product_ability present in the reply.
        if (!shopProfileAdminResponse.getAddProductAbility()) {
            guidEditShop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides any open soft keyboard each time the screen comes back to the front.
        BaseActivity.hideKeyboard(this);
    }
}
