/*
 * Shows the full profile of one shop product: its image slider, prices and discount, description,
 * tags, stock warning, sale countdown, and two horizontal lists of related products and other
 * products from the same shop. onCreate reads the product id and source page from the launching
 * intent, wires the views and adapters, and asks ProductProfileActivityPresenter for the product
 * info. The presenter reports back through the View callbacks: onResponseProductInfo fills every
 * view and stores the response, which the payment and share clicks later read. Add-to-cart
 * requests from this product or from either list go through the same presenter, and their outcome
 * arrives in the cart callbacks as a toast or an error dialog.
 */
package ir.ralronix.snaagrin.UI.shop.ui.product_profile.view;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.android.material.chip.ChipGroup;
import com.robertlevonyan.views.chip.Chip;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.SERVICE.PicassoImageLoadingService;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.mobile_job.helper.DialogMessage;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterProductProfileSlider;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterShopProductRelatedProducts;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterShopUserProducts;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_products.model.CartsSingleProductsAddResponse;
import ir.ralronix.snaagrin.UI.shop.ui.main.view.MainActivity;
import ir.ralronix.snaagrin.UI.shop.ui.product_profile.model.ProductInfoResponse;
import ir.ralronix.snaagrin.UI.shop.ui.product_profile.presenter.ProductProfileActivityPresenter;
import ir.ralronix.snaagrin.UI.shop.ui.shop_profile_user.view.ShopProfileUserActivity;
import ir.ralronix.snaagrin.helper.FinanceHelper;
import ir.ralronix.snaagrin.helper.MathHelper;

import java.util.ArrayList;

import ss.com.bannerslider.Slider;

public class ProductProfileActivity extends BaseActivity implements View.OnClickListener
        , ProductProfileActivityPresenter.View, AdapterShopUserProducts.OnProductClickListener {

    @BindView(R.id.recyclerRelated)
    RecyclerView recyclerRelated;
    @BindView(R.id.tvLabelRandomProducts)
    TextView tvLabelRandomProducts;
    @BindView(R.id.tvLabelRelated)
    TextView tvLabelRelated;
    @BindView(R.id.recyclerRandomProducts)
    RecyclerView recyclerRandomProducts;
    @BindView(R.id.tvLabelTag)
    TextView tvLabelTag;
    @BindView(R.id.cardViewPayment)
    CardView cardViewPayment;
    @BindView(R.id.imageViewShare)
    ImageView imageViewShare;
    @BindView(R.id.linearPayment)
    LinearLayout linearPayment;
    /**
     * Replaced by a new adapter once the product pictures arrive, so this first instance only
     * holds an empty list.
     */
    private AdapterProductProfileSlider adapterProductProfileSlider;
    private AdapterShopProductRelatedProducts adapterShopProductRelatedProducts;
    /**
     * Uses the same adapter class as the related list; it is filled from the shop's random
     * products instead.
     */
    private AdapterShopProductRelatedProducts adapterShopProductRandomProducts;
    private ProductProfileActivityPresenter productProfileActivityPresenter;
    /**
     * Default display, used for the slider width and the upper limit of the floating cart's drag
     * area.
     */
    private Display display;
    /**
     * Stays null until onResponseProductInfo runs; the share click checks for this.
     */
    private ProductInfoResponse productInfoResponse;
    private Integer productId;
    /**
     * Set from the product response and sent as the "shop_id" extra when the shop name is tapped.
     */
    private Integer shopId;
    /**
     * dX and dY are the offsets from the touch point to the floating cart's top-left corner,
     * recorded on ACTION_DOWN so the view keeps the same grip while it is dragged.
     */
    private float dX;
    private float dY;
    /**
     * Raw screen position where the current touch began, compared on ACTION_UP to tell a tap from
     * a drag.
     */
    private float downRawX;
    private float downRawY;
    String fromPage;
    /**
     * Created only when the product has a positive time left; cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    @BindView(R.id.chipGroupTags)
    ChipGroup chipGroupTags;

    @BindView(R.id.linearFloatingCart)
    LinearLayout linearFloatingCart;
    @BindView(R.id.tvPriceWithDiscount)
    TextView tvPriceWithDiscount;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvFinalPrice)
    TextView tvFinalPrice;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvExtraDescription)
    TextView tvExtraDescription;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.slider)
    Slider slider;
    @BindView(R.id.tvCategoryName)
    TextView tvCategoryName;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvSingleSale)
    TextView tvSingleSale;
    @BindView(R.id.tvQuantity)
    TextView tvQuantity;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    private String TAG = ProductProfileActivity.class.getName();

    /**
     * Builds one non-closable chip for a tag and appends it to the tag group; the chip id is
     * copied from the tag only when the tag has one, otherwise the Chip keeps its default id.
     */
    private void addTag(ProductInfoResponse.Product.Tags tag) {
        Chip chip = new Chip(this);
        chip.setText(tag.getName());
        if (tag.getId() != null) chip.setId(tag.getId());
        chip.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        chip.setChipTextColor(getResources().getColor(R.color.colorWhite));
        chip.setClosable(false);
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        chip.setCornerRadius(50);
        chip.setChipBackgroundColor(getResources().getColor(R.color.colorPrimary));
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        chipGroupTags.addView(chip);
    }


    /**
     * Opens the system chooser for a plain-text ACTION_SEND with the given text as the body and an
     * empty subject. FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET makes the target activity be cleared from
     * the task when the task is reset.
     */
    private void sendInfo(String text) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(sharingIntent, "ارسال اطلاعات محصول"));
    }

    @Override
    public void onClick(View v) {
        // One listener serves the floating cart, the shop name, the payment card and the share
        // icon, and dispatches on the clicked view's id.
        switch (v.getId()) {
            case R.id.linearFloatingCart:
                Intent intent = new Intent(ProductProfileActivity.this, MainActivity.class);
                // Opens MainActivity with the cart fragment selected and marks the floating button
                // as the source page.
                intent.putExtra("selected_fragment", MainActivity.FragmentType.CART);
                intent.putExtra("from_page", "floatActionBar");
                startActivity(intent);
                break;
            case R.id.tvShopName:
                Intent intentShopProfileUserActivity = new Intent(ProductProfileActivity.this, ShopProfileUserActivity.class);
                intentShopProfileUserActivity.putExtra("shop_id", shopId);
                intentShopProfileUserActivity.putExtra("from_page", "product_page");
                startActivity(intentShopProfileUserActivity);
                break;
            case R.id.cardViewPayment:
                // Reads the stored response, so it relies on onResponseProductInfo having run. A
                // null or zero stock shows the out-of-stock toast and sends no request.
                if (productInfoResponse.getProduct().getStockQuantity() != null && productInfoResponse.getProduct().getStockQuantity() > 0) {
                    // The loading view shown here is cleared by whichever cart callback the
                    // presenter calls.
                    showLoadingViewWithoutMargin();
                    productProfileActivityPresenter.requestAddToCart(
                            getPreferencesHelper().getUserId(),
                            productId, "ProductProfileActivity");
                } else {
                    Toast.makeText(this, "موجودی محصول به پایان رسیده است.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.imageViewShare:
                // The shared text has four lines: the product name, a fixed line, the main picture
                // path appended to the shop host, and the app link string with this product's id
                // appended as "&product_id=".
                if (productInfoResponse != null) {
                    String text = "";
                    text += productInfoResponse.getProduct().getName() + "\n";
                    text += "را در فروشگاه ببینید." + "\n";
                    text += "https://shop.example" + productInfoResponse.getProduct().getPicture() + "\n";
                    text += getResources().getString(R.string.link_app) + "&product_id=" + productInfoResponse.getProduct().getId();
                    sendInfo(text);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_profile);
        ButterKnife.bind(this);
        // Bundle.getInt returns 0 when the "product_id" extra is missing, and that 0 is then sent
        // as the product id.
        productId = getIntent().getExtras().getInt("product_id");

        Log.e(TAG, "onCreaasdasdadadadadte: " + productId);
        fromPage = getIntent().getExtras().getString("from_page");
        // Kept for later use: the slider height in onResponseProductInfo and the top limit of the
        // drag area.
        display = getWindowManager().getDefaultDisplay();
        productProfileActivityPresenter = new ProductProfileActivityPresenter(this);
        linearFloatingCart.setOnClickListener(this);
        cardViewPayment.setOnClickListener(this);
        // The slider library needs its image loader installed before any adapter is set on a
        // Slider, so this call comes before setAdapter.
        Slider.init(new PicassoImageLoadingService(this));
        adapterProductProfileSlider = new AdapterProductProfileSlider(new ArrayList<>());
        slider.setAdapter(adapterProductProfileSlider);
        LinearLayoutManager randomProductsLayoutManager = new LinearLayoutManager(this);
        randomProductsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerRandomProducts.setLayoutManager(randomProductsLayoutManager);
        LinearLayoutManager relatedProductsLayoutManager = new LinearLayoutManager(this);
        relatedProductsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerRelated.setLayoutManager(relatedProductsLayoutManager);
        // Both list adapters get the same "ProductProfileActivity" page tag, and onProductBuy
        // reads the tag back from the random-products adapter.
        adapterShopProductRandomProducts = new AdapterShopProductRelatedProducts(this, new ArrayList<>(), recyclerRandomProducts, "ProductProfileActivity");
        adapterShopProductRelatedProducts = new AdapterShopProductRelatedProducts(this, new ArrayList<>(), recyclerRelated, "ProductProfileActivity");
        // Buy taps in either list come back to this activity through onProductBuy.
        adapterShopProductRandomProducts.setOnProductClickListener(this);
        adapterShopProductRelatedProducts.setOnProductClickListener(this);
        recyclerRelated.setAdapter(adapterShopProductRelatedProducts);
        recyclerRandomProducts.setAdapter(adapterShopProductRandomProducts);
        imageViewShare.setOnClickListener(this);
        // Loading stays on screen until onResponseProductInfo or onErrorResponseProductInfo clears
        // it.
        showLoadingViewWithoutMargin();
        productProfileActivityPresenter.requestProductInfo(productId, fromPage);
        // Lets the user drag the floating cart button around its parent. A touch that moves less
        // than CLICK_DRAG_TOLERANCE on both axes is passed on as a click.
        linearFloatingCart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                ViewGroup.MarginLayoutParams layoutparam = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                // Each handled action returns true so the following MOVE and UP events of the
                // gesture keep coming to this listener; any other action returns false.
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        dX = view.getX() - downRawX;
                        dY = view.getY() - downRawY;
                        return true; // Consumed

                    case MotionEvent.ACTION_MOVE:
                        int viewWidth = view.getWidth();
                        int viewHeight = view.getHeight();

                        View viewParent = (View) view.getParent();
                        int parentWidth = viewParent.getWidth();
                        int parentHeight = viewParent.getHeight();

                        // The new position is the raw finger position plus the grip offset stored
                        // on ACTION_DOWN, then clamped to the parent's bounds minus the layout
                        // margins.
                        float newX = event.getRawX() + dX;
                        newX = Math.max(layoutparam.leftMargin, newX); // Don't allow the view past the left hand side of the parent
                        newX = Math.min(parentWidth - viewWidth - layoutparam.rightMargin, newX); // Don't allow the view past the right hand side of the parent

                        float newY = event.getRawY() + dY;
                        // The top limit is a third of the display height, using integer division:
                        // on a 1920 px tall display the button cannot go above y = 640.
                        newY = Math.max(display.getHeight() / 3, newY); // Don't allow the view above a third of the screen height
                        newY = Math.min(parentHeight - viewHeight - layoutparam.bottomMargin, newY); // Don't allow the view past the bottom of the parent

                        // A zero-duration animation moves the view at once to the clamped
                        // position.
                        view.animate()
                                .x(newX)
                                .y(newY)
                                .setDuration(0)
                                .start();

                        return true; // Consumed

                    case MotionEvent.ACTION_UP:

                        float upRawX = event.getRawX();
                        float upRawY = event.getRawY();

                        // Compares the release point with the press point, not with the last move.
                        // A finger that goes away and comes back within 10 px therefore still
                        // counts as a tap.
                        float upDX = upRawX - downRawX;
                        float upDY = upRawY - downRawY;

                        if (Math.abs(upDX) < CLICK_DRAG_TOLERANCE && Math.abs(upDY) < CLICK_DRAG_TOLERANCE) { // A click
                            // performClick calls the listener set on the floating cart in
                            // onCreate, which opens the cart page.
                            return view.performClick();
                        } else { // A drag
                            return true; // Consumed
                        }
                    default:
                        return false;
                }
            }
        });
        // When the launching intent carries "is_from_admin" set to true, the payment area is
        // hidden so no purchase can start from this screen.
        if(getIntent().hasExtra("is_from_admin")){
            if(getIntent().getExtras().getBoolean("is_from_admin")){
                linearPayment.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Distance in raw pixels on each axis, not dp, so the same value covers a smaller physical
     * distance on denser screens.
     */
    private static final float CLICK_DRAG_TOLERANCE = 10; // Movement below this many pixels counts as a click rather than a drag

    @Override
    protected void onDestroy() {
        // Stops the countdown so its onTick no longer writes to the timer view once the activity
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


    @Override
    public void onErrorResponseCartsProductsAdd(VolleyError volleyError, String reason) {
        // Clears the loading view shown before the cart request, before the dialog opens.
        clearLoadingViews();
        DialogMessage dialog;
        dialog = new DialogMessage(this, DialogMessage.DIALOG_MESSAGE_DANGER);
        // no response (e.g. no connection) falls through to the generic message
        int statusCode = volleyError.networkResponse != null ? volleyError.networkResponse.statusCode : 0;
        String errorMessage;
        switch (statusCode) {
            case 403:
                errorMessage = "موجودی محصول به اتمام رسیده است.";
                break;
            case 406:
                errorMessage = "مشکلی پیش آمده است. لطفا مجددا امتحان کنید.";
                break;
            case 429:
                // For 429, the reason string tells the two limits apart:
                // "maximum_product_count_purchase_exceed" gets the single-sale message, and any
                // other reason gets the message about too many open carts.
                if (reason.equals("maximum_product_count_purchase_exceed")) {
                    errorMessage = "فروش محصول به صورت تکی است و شما قبلا این محصول را به سبد اضافه کرده اید.";
                } else {
                    errorMessage = "تعداد سبدهای خرید شما از حدمجاز بیشتر است. لطفا ابتدا سبدهای خرید قبلی را پرداخت کنید.";
                }
                break;
            default:
                errorMessage = "مشکلی پیش آمده است. مجددا امتحان کنید.";
                break;
        }
        // The dialog's only button handler dismisses it; the user stays on this product page.
        dialog.setTitle("افزودن محصول به سبد")
                .setDescription(errorMessage)
                .setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onErrorResponseProductInfo(VolleyError volleyError) {
        // Without product info the page has nothing to show, so after the toast the activity
        // finishes and returns to the previous screen.
        clearLoadingViews();
        Toast.makeText(this, "اکنون امکان دریافت اطلاعات این محصول وجود ندارد.", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onProductBuy(Integer id) {
        showLoadingViewWithoutMargin();
        // The page tag comes from the random-products adapter even for taps in the related list;
        // both adapters were built with the same tag.
        productProfileActivityPresenter.requestAddToCart(getPreferencesHelper().getUserId(),
                id, adapterShopProductRandomProducts.getFromPage());
    }

    @Override
    public void onResponseCartsProductsAdd(CartsSingleProductsAddResponse cartsSingleProductsAddResponse) {
        clearLoadingViews();
        String message = "";
        // Status 200 means the product joined an existing cart and 201 means a new cart was
        // created for it. Any other status leaves the message empty, but the toast is still shown.
        switch (cartsSingleProductsAddResponse.getStatus()) {
            case 200:
                message = "محصول مورد نظر با موفقیت به سبدخرید اضافه شد.";
                break;
            case 201:
                message = "سبد خرید جدیدی برای شما ایجاد و محصول به این سبد افزوده شد.";
                break;
        }
        // A custom toast is placed 200 dp below the top of the screen, and its view is then
        // animated 500 px upward over one second.
        Toast toast = new Toast(this);
        View layout = LayoutInflater.from(this).inflate(R.layout.toast_shop_hideable, null);
        TextView textView = layout.findViewById(R.id.tvTitle);
        textView.setText(message);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, MathHelper.convertDipToPixels(200));
        toast.show();
        layout.animate().translationY(-500).setDuration(1000).start();
    }

    @Override
    public void onResponseProductInfo(ProductInfoResponse response) {
        // The response is stored first because the payment and share clicks read it later.
        this.productInfoResponse = response;
        clearLoadingViews();
        shopId = productInfoResponse.getProduct().getShopId();
        ArrayList<String> pictures = new ArrayList<>();
        // The main picture, if present, goes first in the slider, followed by each slider picture
        // in order; every path is appended to the shop host.
        if (productInfoResponse.getProduct().getPicture() != null) {
            pictures.add("https://shop.example" + productInfoResponse.getProduct().getPicture());
        }
        for (int i = 0; i < productInfoResponse.getProduct().getSliderPictures().size(); i++) {
            pictures.add("https://shop.example" + productInfoResponse.getProduct().getSliderPictures().get(i).getPath());
        }
        adapterProductProfileSlider = new AdapterProductProfileSlider(pictures);
        slider.setAdapter(adapterProductProfileSlider);
        Point sz = new Point();
        display.getSize(sz);
        // Sets the slider height to two thirds of the display width, a 3:2 frame: a 1080 px wide
        // display gives a height of 720 px.
        int height = (int) (sz.x * 0.6666667f);
        slider.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        tvShopName.setText(productInfoResponse.getProduct().getShopName());

        tvCategoryName.setText(productInfoResponse.getProduct().getCategoryName());
        // The shop-name click is enabled only now, because shopId is only known once the response
        // has arrived.
        tvShopName.setOnClickListener(this);
        // A positive discounted cost turns on discount mode. With cost 200000 and discounted cost
        // 150000, the discount is (200000 - 150000) / 200000 = 0.25, shown as "%25". The original
        // price is struck through, and the final price is the discounted one.
        if (productInfoResponse.getProduct().getCostWithDiscount() != null &&
                productInfoResponse.getProduct().getCostWithDiscount() > 0) {
            Integer costWithDiscount = productInfoResponse.getProduct().getCostWithDiscount();
            Integer fullCost = productInfoResponse.getProduct().getCost();
            float discount = (float) (fullCost - costWithDiscount) / fullCost;
            tvDiscount.setText("%" + (int) (discount * 100) + " تخفیف ");
            tvPrice.setPaintFlags(tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPrice.setText(FinanceHelper.convertMoneyToWithComma(productInfoResponse.getProduct().getCost() + ""));
            tvPriceWithDiscount.setText(FinanceHelper.convertMoneyToWithComma(productInfoResponse.getProduct().getCostWithDiscount() + ""));
            tvFinalPrice.setText(FinanceHelper.convertMoneyToWithComma(productInfoResponse.getProduct().getCostWithDiscount() + ""));
        } else {
            // INVISIBLE rather than GONE keeps the space of the struck-through price and discount
            // badge in the layout.
            tvPrice.setVisibility(View.INVISIBLE);
            tvDiscount.setVisibility(View.INVISIBLE);
            tvPriceWithDiscount.setText(FinanceHelper.convertMoneyToWithComma(productInfoResponse.getProduct().getCost() + ""));
            tvFinalPrice.setText(FinanceHelper.convertMoneyToWithComma(productInfoResponse.getProduct().getCost() + ""));
        }
        tvName.setText(productInfoResponse.getProduct().getName());
        // A null description leaves the text from the layout as it is.
        if (productInfoResponse.getProduct().getDescription() != null) {
            tvDescription.setText(productInfoResponse.getProduct().getDescription());
        }
        if (productInfoResponse.getProduct().getExtraDescription() != null) {
            tvExtraDescription.setText(productInfoResponse.getProduct().getExtraDescription());
        }
        for (ProductInfoResponse.Product.Tags tag :
                productInfoResponse.getProduct().getTags()) {
            addTag(tag);
        }
        // A single-sale value of 0 shows one fixed label and any other value shows the other.
        if (productInfoResponse.getProduct().getSingleSale() == 0) {
            tvSingleSale.setText("خیر");
        } else {
            tvSingleSale.setText("بله");
        }
        // The stock line appears only when stock is below 5: 0 shows the sold-out text, and 1 to 4
        // shows how many are left. A null stock or 5 and above hides it.
        if (productInfoResponse.getProduct().getStockQuantity() != null && productInfoResponse.getProduct().getStockQuantity() < 5) {
            tvQuantity.setVisibility(View.VISIBLE);
            if (productInfoResponse.getProduct().getStockQuantity() == 0) {
                tvQuantity.setText("موجودی محصول به پایان رسیده است.");
            } else {
                tvQuantity.setText("فقط " + productInfoResponse.getProduct().getStockQuantity() + " مورد دیگر در انبار موجود است.");
            }
        } else {
            tvQuantity.setVisibility(View.GONE);
        }

        if (productInfoResponse.getProduct().getLeftTime() != null && productInfoResponse.getProduct().getLeftTime() > 0) {
            tvTimer.setVisibility(View.VISIBLE);
            // Time left arrives in seconds and is converted to milliseconds for CountDownTimer,
            // which ticks once per second.
            long millisInFuture = productInfoResponse.getProduct().getLeftTime() * 1000;
            countDownTimer = new CountDownTimer(millisInFuture, 1000) {
                public void onTick(long millisUntilFinished) {
                    int second1, second2, houer1, houer2, minute1, minute2, day1, s1;
                    String stringSecond1;
                    // Whole seconds remaining. From one day (86400 s) upward the timer shows
                    // zero-padded days : hours : minutes : seconds. For example, 90061 s gives day
                    // 1, remainder 3661, hour 1, remainder 61, minute 1, second 1, shown as "01 :
                    // 01 : 01 : 01".
                    second2 = (int) (millisUntilFinished / 1000);
                    if (second2 >= 86400) {
                        day1 = second2 / 86400;
                        s1 = second2 % 86400;
                        houer1 = s1 / 3600;
                        s1 = s1 % 3600;
                        minute1 = s1 / 60;
                        second1 = s1 % 60;
                        // stringSecond1 is reused as a scratch string for each part in turn (hour,
                        // second, minute, day) before that part is padded.
                        stringSecond1 = houer1 + "";
                        String stringHouer1 = "";
                        if (houer1 < 10) {
                            stringHouer1 = "0" + stringSecond1;
                        } else {
                            stringHouer1 = stringSecond1;
                        }
                        stringSecond1 = second1 + "";
                        String stringSecond3 = "";
                        if (second1 < 10) {
                            stringSecond3 = "0" + stringSecond1;
                        } else {
                            stringSecond3 = stringSecond1;
                        }
                        stringSecond1 = minute1 + "";
                        String stringMinute1 = "";
                        if (minute1 < 10) {
                            stringMinute1 = "0" + stringSecond1;
                        } else {
                            stringMinute1 = stringSecond1;
                        }
                        stringSecond1 = day1 + "";
                        String stringDay1 = "";
                        if (day1 < 10) {
                            stringDay1 = "0" + stringSecond1;
                        } else {
                            stringDay1 = stringSecond1;
                        }

                        tvTimer.setText(stringDay1 + " : " + stringHouer1 + " : " + stringMinute1 + " : " + stringSecond3);
                    } else {

                        // Below one day, hours, minutes and seconds are shown without padding:
                        // 3725 s gives "1:2:5".
                        houer2 = second2 / 3600;
                        s1 = second2 % 3600;
                        minute2 = s1 / 60;
                        second2 = s1 % 60;
                        tvTimer.setText(houer2 + ":" + minute2 + ":" + second2);
                    }
                }

                // When the countdown ends, the text from the last tick stays on screen.
                public void onFinish() {

                }
            }.start();
        } else {
            tvTimer.setVisibility(View.GONE);
        }
        // addItems fills the two lists that were built empty in onCreate.
        adapterShopProductRelatedProducts.addItems(productInfoResponse.getRelatedProducts());
        adapterShopProductRandomProducts.addItems(productInfoResponse.getShopRandomProducts());

        // Each section label is hidden when its list is empty. It stays visible otherwise, because
        // nothing here sets it back to VISIBLE.
        if (productInfoResponse.getProduct().getTags().size() == 0) {
            tvLabelTag.setVisibility(View.GONE);
        }
        if (productInfoResponse.getRelatedProducts().size() == 0) {
            tvLabelRelated.setVisibility(View.GONE);
        }
        if (productInfoResponse.getShopRandomProducts().size() == 0) {
            tvLabelRandomProducts.setVisibility(View.GONE);
        }
    }


}
