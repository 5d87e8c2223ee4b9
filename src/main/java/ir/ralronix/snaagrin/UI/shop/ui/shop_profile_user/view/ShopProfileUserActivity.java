/*
 * Shows a single shop's profile: header image, logo, name, slogan, a horizontal list of
 * categories, and two tabbed fragments for shop info and products. onCreate requires a shop_id
 * extra, builds the fragments and tabs, and asks ShopProfileUserPresenter for the profile while a
 * loading view is shown. onResponseShopInfo fills the header views, passes the response to the
 * info fragment and loads the categories, while onErrorResponseShopInfo closes the screen. Tapping
 * a category reloads the products fragment for that category. The floating cart button can be
 * dragged within its parent, and a short tap on it opens MainActivity on the cart fragment.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_profile_user.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.google.android.material.appbar.AppBarLayout;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.shop.adapter.ViewpagerAdapter;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_info.view.FragmentShopUserInfo;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_products.view.FragmentShopUserProducts;
import ir.ralronix.snaagrin.UI.shop.ui.main.view.MainActivity;
import ir.ralronix.snaagrin.UI.shop.ui.shop_profile_user.adapter.CategoryAdapter;
import ir.ralronix.snaagrin.UI.shop.ui.shop_profile_user.model.ShopProfileUserResponse;
import ir.ralronix.snaagrin.UI.shop.ui.shop_profile_user.presenter.ShopProfileUserPresenter;
import ir.ralronix.snaagrin.helper.FontHelper;
import ir.ralronix.snaagrin.helper.MathHelper;

import java.util.ArrayList;
import java.util.List;

public class ShopProfileUserActivity extends BaseActivity implements ShopProfileUserPresenter.View, View.OnClickListener, CategoryAdapter.OnCategoryClickListener {

    private String TAG = ShopProfileUserActivity.class.getName();

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSlogan)
    TextView tvSlogan;
    @BindView(R.id.imgLogo)
    ImageView imageViewLogo;
    @BindView(R.id.imgHeader)
    ImageView imageViewHeader;
    @BindView(R.id.navigationTabStrip)
    NavigationTabStrip navigationTabStrip;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.linearFloatingCart)
    LinearLayout linearFloatingCart;
    @BindView(R.id.recyclerViewCategories)
    RecyclerView recyclerViewCategories;
    /**
     * Starts empty; items are added only when the profile response arrives with categories.
     */
    private CategoryAdapter categoryAdapter;

    /**
     * Read from the shop_id extra; onCreate finishes the screen when that extra is absent.
     */
    private Integer shopId;
    /**
     * Stays null when the from_page extra is missing; it is only passed on to the profile request.
     */
    private String fromPage;
    /**
     * Kept in the same order as fragmentTitles: index 0 is shop info and index 1 is products.
     */
    private List<Fragment> fragmentList;
    private List<String> fragmentTitles;


    private ShopProfileUserPresenter shopProfileUserPresenter;

    private FragmentShopUserProducts fragmentShopUserProducts;
    private FragmentShopUserInfo fragmentShopUserInfo;


    /**
     * Offset from the touch point to the button's top-left corner at ACTION_DOWN, so during a drag
     * the finger stays on the same spot of the button. Example: button x 300 and touch raw x 350
     * give dX -50, so moving the finger to 400 places the button at 350.
     */
    private float dX;
    private float dY;
    /**
     * Where the finger went down; compared with the lift point to tell a tap from a drag.
     */
    private float downRawX;
    private float downRawY;
    /**
     * Compared per axis in raw pixels: a lift 6 px right and 4 px down of the press counts as a
     * click, while 10 px on either axis counts as a drag.
     */
    private static final float CLICK_DRAG_TOLERANCE = 10; // Often, there will be a slight, unintentional, drag when the user taps the FAB, so we need to account for this.

    private void initRecyclerView() {
        // Horizontal, non-reversed list; clicks come back to this activity through
        // onCategoryClick.
        recyclerViewCategories.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        categoryAdapter = new CategoryAdapter(this, new ArrayList<>());
        categoryAdapter.setOnCategoryClickListener(this);
        recyclerViewCategories.setAdapter(categoryAdapter);
    }

    private void initTab() {

        // Reads titles 0 and 1 directly, so fragmentTitles must already hold two entries when this
        // runs.
        navigationTabStrip.setTitles(new String[]{fragmentTitles.get(0), fragmentTitles.get(1)});

        // Index 1 is the products tab; setCurrentItem(1) below selects the same page, so the strip
        // and the pager start in step.
        navigationTabStrip.setTabIndex(1, true);
        navigationTabStrip.setStripColor(Color.RED);
        navigationTabStrip.setStripWeight(5);
        navigationTabStrip.setTypeface(FontHelper.getFontDiroz(this));
        navigationTabStrip.setStripFactor(2);
        navigationTabStrip.setStripType(NavigationTabStrip.StripType.LINE);
        navigationTabStrip.setStripGravity(NavigationTabStrip.StripGravity.BOTTOM);
        navigationTabStrip.setCornersRadius(10);
        navigationTabStrip.setAnimationDuration(300);
        navigationTabStrip.setInactiveColor(getResources().getColor(R.color.colorDark9));
        navigationTabStrip.setActiveColor(getResources().getColor(R.color.colorPrimary));

        // Initializing ViewPager
        ViewpagerAdapter adapter = new ViewpagerAdapter(getSupportFragmentManager(), fragmentList, fragmentTitles);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(1);

        // Linked only after the adapter is set, so the strip follows a pager that already has its
        // pages.
        navigationTabStrip.setViewPager(viewPager);

    }

    @Override
    public void onCategoryClick(int category_id) {
        // Relies on the products fragment created in onCreate; the category id goes straight to it
        // to reload its list.
        fragmentShopUserProducts.doRefreshAndRequestShopProducts(category_id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Also reached through performClick in the touch listener when the press moved less
            // than the drag tolerance.
            case R.id.linearFloatingCart:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("selected_fragment", MainActivity.FragmentType.CART);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_profile_user);

        ButterKnife.bind(this);

        shopProfileUserPresenter = new ShopProfileUserPresenter(this);

        // Without a shop_id there is nothing to load, so the activity finishes and returns before
        // any view setup or request.
        if (getIntent().hasExtra("shop_id")) {
            shopId = getIntent().getExtras().getInt("shop_id");
        } else {
            finish();
            return;
        }
        Log.e(TAG, "onCreate:shop_id " + shopId);
        if (getIntent().hasExtra("from_page")) {
            fromPage = getIntent().getExtras().getString("from_page");
        }

        linearFloatingCart.setOnClickListener(this);

        fragmentTitles = new ArrayList<>();
        fragmentTitles.add("اطلاعات فروشگاه");
        fragmentTitles.add("محصولات");


        // Both fragments share one arguments bundle; from_page here is the fixed value shop_page,
        // not the fromPage extra.
        Bundle bundle = new Bundle();
        bundle.putInt("shop_id", shopId);
        bundle.putString("from_page", "shop_page");

        fragmentShopUserProducts = new FragmentShopUserProducts();
        fragmentShopUserInfo = new FragmentShopUserInfo();
        fragmentShopUserProducts.setArguments(bundle);
        fragmentShopUserInfo.setArguments(bundle);

        // Added in the same order as fragmentTitles, because initTab passes both lists to the
        // adapter together.
        fragmentList = new ArrayList<>();
        fragmentList.add(fragmentShopUserInfo);
        fragmentList.add(fragmentShopUserProducts);

        // Needs fragmentTitles and fragmentList filled first.
        initTab();
        
        Display display = getWindowManager().getDefaultDisplay();
        // Fixes the pager height at the display height minus 56 dp converted by MathHelper; if
        // that converts to 168 px on a 2000 px display, the pager is 1832 px tall.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (display.getHeight()) - MathHelper.convertDipToPixels(56));
        viewPager.setLayoutParams(params);

        // The loading view stays until one of the two presenter callbacks clears it.
        showLoadingViewWithoutMargin();
        shopProfileUserPresenter.requestShopUserProfile(shopId, fromPage);


        linearFloatingCart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // The margins bound the drag area, so the button keeps its layout margins away
                // from the parent's edges.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                int action = event.getAction();

                switch (action) {
                    // Returning true claims the gesture, so the later MOVE and UP events reach
                    // this listener.
                    case MotionEvent.ACTION_DOWN:
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        dX = view.getX() - downRawX;
                        dY = view.getY() - downRawY;
                        return true;

                    case MotionEvent.ACTION_MOVE:

                        int viewWidth = view.getWidth();
                        int viewHeight = view.getHeight();

                        View viewParent = (View) view.getParent();
                        // The usable parent size leaves out the right and bottom margins.
                        int parentWidth = viewParent.getWidth() - marginLayoutParams.rightMargin;
                        int parentHeight = viewParent.getHeight() - marginLayoutParams.bottomMargin;

                        float newX = event.getRawX() + dX;
                        newX = Math.max(marginLayoutParams.leftMargin, newX); // Don't allow the FAB past the left hand side of the parent
                        newX = Math.min(parentWidth - viewWidth, newX); // Don't allow the FAB past the right hand side of the parent

                        float newY = event.getRawY() + dY;
                        // display.getHeight() / 3 is integer division, so a 2000 px display gives
                        // a top bound of 666. The bottom clamp runs last, so if the two bounds
                        // cross, the bottom one wins.
                        newY = Math.max(display.getHeight() / 3, newY); // Don't allow the FAB above the top third of the screen
                        newY = Math.min(parentHeight - viewHeight, newY); // Don't allow the FAB past the bottom of the parent

                        // Zero duration moves the button at once on each MOVE event, through the
                        // animator rather than the layout params.
                        view.animate()
                                .x(newX)
                                .y(newY)
                                .setDuration(0)
                                .start();

                        return true;

                    case MotionEvent.ACTION_UP:
                        float upRawX = event.getRawX();
                        float upRawY = event.getRawY();

                        float upDX = upRawX - downRawX;
                        float upDY = upRawY - downRawY;

                        // Only a lift within the tolerance on both axes counts as a tap and
                        // triggers onClick.
                        if (Math.abs(upDX) < CLICK_DRAG_TOLERANCE && Math.abs(upDY) < CLICK_DRAG_TOLERANCE) { // A click
                            return view.performClick();
                        } else { // A drag
                            return true;
                        }

                    default:
                        // Other actions, such as cancel, are not consumed.
                        return false;
                }
            }
        });

        // Runs after the profile request has been started; onResponseShopInfo uses
        // categoryAdapter, which exists only from this call on.
        initRecyclerView();
    }

    @Override
    public void onErrorResponseShopInfo(VolleyError volleyError) {
        // Any failure, network or server, ends the screen with the same fixed toast message.
        clearLoadingViews();
        Toast.makeText(this, "شما دسترسی به این فروشگاه ندارید.", Toast.LENGTH_SHORT).show();
        finish();

    }

    @Override
    public void onResponseShopInfo(ShopProfileUserResponse shopProfileUserResponse) {
        clearLoadingViews();

        // The header is loaded as a bitmap into a target rather than straight into the view, so
        // its height can be set once the image is ready.
        if (shopProfileUserResponse.getShop().getHeader_picture() != null) {
            // Picture and logo fields hold server paths that are appended to a fixed base address.
            Glide.with(this)
                    .load("https://shop.example" + shopProfileUserResponse.getShop().getHeader_picture())
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            imageViewHeader.setImageBitmap(resource);
                            Display display = getWindowManager().getDefaultDisplay();
                            Point size = new Point();
                            display.getSize(size);
                            int width = size.x;
                            // Height is two thirds of the screen width: a 1080 px wide screen
                            // gives 720 px after the int cast.
                            int height = (int) (width * 0.6666667F);

                            // Replaces the header's layout params with FrameLayout ones of full
                            // width and the computed height.
                            imageViewHeader.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
                        }
                    });
        }

        if (shopProfileUserResponse.getShop().getLogo() != null) {
            Glide.with(this)
                    .load("https://shop.example" + shopProfileUserResponse.getShop().getLogo())
                    .into(imageViewLogo);
        }

        if (shopProfileUserResponse.getShop().getName() != null) {
            tvName.setText(shopProfileUserResponse.getShop().getName());
        }

        if (shopProfileUserResponse.getShop().getSlogan() != null) {
            tvSlogan.setText(shopProfileUserResponse.getShop().getSlogan());
        }

        // The info fragment receives the whole response; this check guards the fragment reference,
        // not the response.
        if (fragmentShopUserInfo != null) {
            fragmentShopUserInfo.setShopProfileInfo(shopProfileUserResponse);
        }
        // getCategories() must not be null here; with zero entries the list is hidden instead of
        // shown empty.
        if (shopProfileUserResponse.getCategories().size() > 0) {
            categoryAdapter.addItems(shopProfileUserResponse.getCategories());
        } else {
            recyclerViewCategories.setVisibility(View.GONE);
        }


    }
}
