/*
 * Shows product search results in a two-column grid, loads further pages as the list scrolls, and
 * lets the user add a product to the cart. onCreateView binds the views, builds the adapter and
 * presenter, and registers a search listener with the host ShopSearchActivity, so each new search
 * string clears the list and requests page 1. nextPage, query and limit carry the paging state:
 * every search response appends its items and sets nextPage from the next page URL, and onLoadMore
 * asks for nextPage with the same query. Buying a product calls the presenter with "search_page"
 * and reports the outcome as a custom toast or an error dialog.
 */
package ir.ralronix.snaagrin.UI.shop.ui.search.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseFragment;
import ir.ralronix.snaagrin.UI.mobile_job.helper.DialogMessage;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterListProducts;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterShopUserProducts;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_products.model.CartsSingleProductsAddResponse;
import ir.ralronix.snaagrin.UI.shop.ui.search.model.SearchProductsResponse;
import ir.ralronix.snaagrin.UI.shop.ui.search.presenter.ProductsSearchResultFragmentPresenter;
import ir.ralronix.snaagrin.UI.shop.ui.search.presenter.ShopSearchActivityPresenter;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;
import ir.ralronix.snaagrin.helper.MathHelper;
import ir.ralronix.snaagrin.helper.TextHelper;

import java.util.ArrayList;

public class ProducsSearchResultFragment extends BaseFragment implements ProductsSearchResultFragmentPresenter.View,
        LoadMoreData, AdapterShopUserProducts.OnProductClickListener {


    private ProductsSearchResultFragmentPresenter producsSearchResultFragmentPresenter;

    private String TAG = ProducsSearchResultFragment.class.getName();

    @BindView(R.id.recyclerViewProducts)
    RecyclerView recyclerViewProducts;

    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;

    @BindView(R.id.linearNoItem)
    LinearLayout linearNoItem;

    /**
     * onLoadMore does nothing while this is 1, so page 1 is only ever requested from a new search.
     */
    private Integer nextPage =1;

    /**
     * Page size sent with every search request, first page or later.
     */
    private Integer limit = 20;

    /**
     * Last submitted search string, reused by onLoadMore so later pages belong to the same query.
     */
    private String query ="";

    private AdapterListProducts adapterListProducts;

    private AppPreferencesHelper appPreferencesHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_products_search_result,container,false);
        ButterKnife.bind(this,view);
        appPreferencesHelper =new AppPreferencesHelper(getContext());
        // Two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2);
        recyclerViewProducts.setLayoutManager(gridLayoutManager);
        adapterListProducts = new AdapterListProducts(new ArrayList<>(),getContext(),recyclerViewProducts);
        adapterListProducts.setOnLoadMoreListener(this);
        adapterListProducts.setOnProductClickListener(this);
        recyclerViewProducts.setAdapter(adapterListProducts);
        // Stays hidden until a search or a further page is requested.
        lottieAnimationView.setVisibility(View.GONE);

        producsSearchResultFragmentPresenter = new ProductsSearchResultFragmentPresenter(this);

         ((ShopSearchActivity)getActivity()).setShopSearchActivityPresenterView(new ShopSearchActivityPresenter.View() {
             @Override
             public void onSearch(String searchString) {
                 lottieAnimationView.playAnimation();
                 lottieAnimationView.setVisibility(View.VISIBLE);
                 linearNoItem.setVisibility(View.GONE);
                 // The list is cleared and nextPage reset before the request so the new query's
                 // results are not appended to the old ones, and so the first-page empty check in
                 // onProductsSearchResultResponse applies.
                 adapterListProducts.clearAll();
                 query =searchString;
                 nextPage =1;
                 producsSearchResultFragmentPresenter.requestSearch(nextPage,query,
                         appPreferencesHelper.getSharinooCityId(),limit);
             }
         });
        return view;
    }

    @Override
    public void onErrorResponseCartsProductsAdd(VolleyError error,String reason) {
        // Closes the loading state opened by showLoadingWithoutMargin in onProductBuy.
        hideLoading();
        DialogMessage dialogMessage = new DialogMessage(getContext(),DialogMessage.DIALOG_MESSAGE_DANGER);
        String msg;
        // No network response (e.g. no connection) falls through to the generic message
        int statusCode = error.networkResponse != null ? error.networkResponse.statusCode : 0;
        switch (statusCode) {
            case 403:
                msg = "موجودی محصول به اتمام رسیده است.";
                break;
            case 406:
                msg="مشکلی پیش آمده است. لطفا مجددا امتحان کنید.";
                break;
            // 429 covers two cases that only the server's reason string tells apart. reason is
            // never null, because the presenter passes "" when no reason was parsed, so equals
            // cannot throw.
            case 429:
                // Example: a 429 with reason "maximum_product_count_purchase_exceed" picks the
                // first message, while a 429 with any other reason, including "", picks the
                // second.
                if(reason.equals("maximum_product_count_purchase_exceed")){
                    msg="فروش محصول به صورت تکی است و شما قبلا این محصول را به سبد اضافه کرده اید.";
                }else{
                    msg ="تعداد سبدهای خرید شما از حدمجاز بیشتر است. لطفا ابتدا سبدهای خرید قبلی را پرداخت کنید.";
                }
                break;
            default:
                msg = "مشکلی پیش آمده است. مجددا امتحان کنید.";
        }
        dialogMessage.setTitle("افزودن محصول به سبد")
                .setDescription(msg)
                .setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogMessage.dismiss();
                    }
                }).show();
    }

    @Override
    public void onLoadMore() {
        // Keeps scroll events from firing a duplicate page-1 request; onSearch starts that one
        // itself.
        if (nextPage != 1) {
            lottieAnimationView.setVisibility(View.VISIBLE);
            producsSearchResultFragmentPresenter.requestSearch(nextPage,query,
                    appPreferencesHelper.getSharinooCityId(),limit);
        }
    }

    @Override
    public void onProductBuy(Integer productId) {
        showLoadingWithoutMargin();
        // The user id comes from stored preferences; "search_page" marks this screen as the
        // source.
        producsSearchResultFragmentPresenter.requestAddToCart(appPreferencesHelper.getUserId(),productId,"search_page");
    }

    @Override
    public void onProductsSearchResultError(VolleyError error) {
        // Only the animation is hidden; the list keeps whatever items it already had.
        lottieAnimationView.setVisibility(View.GONE);
        error.printStackTrace();
    }

    @Override
    public void onProductsSearchResultResponse(SearchProductsResponse response) {
        // nextPage still holds the page just requested here, so the empty state only shows when
        // the first page is empty; an empty later page leaves the list as it is. Example: a query
        // with no matches returns 0 items while nextPage is 1, which shows linearNoItem and a
        // toast.
        if (response.getProducts().getData().size() == 0 && nextPage == 1) {
            linearNoItem.setVisibility(View.VISIBLE);
            Toast.makeText(getContext(), "چیزی پیدا نشد.", Toast.LENGTH_SHORT).show();
        } else {
            linearNoItem.setVisibility(View.GONE);
        }
        // Updated before the items are appended, so the next onLoadMore requests the page named by
        // the server's next page URL.
        nextPage = TextHelper.getNextPage(response.getProducts().getNext_page_url());
        adapterListProducts.addItems(response.getProducts().getData());
        adapterListProducts.setLoaded();
        lottieAnimationView.setVisibility(View.GONE);

    }

    @Override
    public void onResponseCartsProductsAdd(CartsSingleProductsAddResponse response) {
        hideLoading();
        // A status other than 200 or 201 leaves this empty, and the toast still shows with blank
        // text.
        String toastMessage = "";
        switch (response.getStatus()) {
            case 200:
                toastMessage = "محصول مورد نظر با موفقیت به سبدخرید اضافه شد.";
                break;
            case 201:
                toastMessage = "سبد خرید جدیدی برای شما ایجاد و محصول به این سبد افزوده شد.";
                break;
        }

        // A custom layout is used so the text sits in tvTitle and the view can be animated below.
        Toast toast = new Toast(getContext());
        View viewToast = LayoutInflater.from(getContext()).inflate(R.layout.toast_shop_hideable, null);
        TextView text = viewToast.findViewById(R.id.tvTitle);
        text.setText(toastMessage);
        toast.setView(viewToast);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Anchored at the top centre, pushed down by 200 dp converted to pixels.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, MathHelper.convertDipToPixels(200));
        toast.show();

        // Slides the toast view 500 pixels upward over 1000 ms while it is shown.
        viewToast.animate().translationY(-500).setDuration(1000).start();
    }

}
