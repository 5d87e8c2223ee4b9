/*
 * Shows the shops tab of the search screen: a single-column list of shops loaded page by page from
 * the server, with add-to-cart for products in that list. In onCreateView it registers a search
 * callback on the ShopSearchActivity host. That callback resets paging, clears the list and asks
 * the presenter for page 1. Responses arrive in onShopsSearchResultResponse, which appends the
 * items and stores the next page for onLoadMore. A buy goes from onProductBuy to the presenter and
 * ends in one of the two cart callbacks, which hide the loading indicator and show a toast or a
 * dialog.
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
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterListShops;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterShopUserProducts;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_products.model.CartsSingleProductsAddResponse;
import ir.ralronix.snaagrin.UI.shop.ui.search.model.SearchShopsResponse;
import ir.ralronix.snaagrin.UI.shop.ui.search.presenter.ShopSearchActivityPresenter;
import ir.ralronix.snaagrin.UI.shop.ui.search.presenter.ShopsSearchResultFragmentPresenter;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;
import ir.ralronix.snaagrin.helper.MathHelper;
import ir.ralronix.snaagrin.helper.TextHelper;

import java.util.ArrayList;

public class ShopsSearchResultFragment extends BaseFragment implements ShopsSearchResultFragmentPresenter.View, LoadMoreData, AdapterShopUserProducts.OnProductClickListener {
    @BindView(R.id.recyclerViewShops)
    RecyclerView recyclerViewShops;
    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.linearNoItem)
    LinearLayout linearNoItem;
    private AdapterListShops adapterListShops;
    private ShopsSearchResultFragmentPresenter shopsSearchResultFragmentPresenter;
    private String TAG = ShopsSearchResultFragment.class.getName();
    private AppPreferencesHelper appPreferencesHelper;
    /**
     * Holds the page to request next. While it is 1, onLoadMore does nothing; onSearch resets it
     * to 1, and each response replaces it with the value read from next_page_url.
     */
    private Integer nextPage = 1;
    /**
     * Page size sent with every search request.
     */
    private Integer limit = 20;
    /**
     * Holds the last submitted query, which onLoadMore reuses to ask for further pages of the same
     * search.
     */
    private String searchText = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shops_search_result, container, false);

        ButterKnife.bind(this, view);
        shopsSearchResultFragmentPresenter = new ShopsSearchResultFragmentPresenter(this, getContext());
        appPreferencesHelper = new AppPreferencesHelper(getContext());
        // A grid with a span count of 1 lays the items out as a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        recyclerViewShops.setLayoutManager(gridLayoutManager);
        adapterListShops = new AdapterListShops(new ArrayList<>(), getContext(), recyclerViewShops);
        adapterListShops.setOnLoadMoreListener(this);
        adapterListShops.setOnProductClickListener(this);
        recyclerViewShops.setAdapter(adapterListShops);
        // The animation stays hidden until a search or a load-more request is running.
        lottieAnimationView.setVisibility(View.GONE);

        ((ShopSearchActivity) getActivity()).setView(new ShopSearchActivityPresenter.View() {
            // This callback is the one the host calls with each new query; the cast above means
            // this fragment works only inside ShopSearchActivity.
            @Override
            public void onSearch(String searchText) {
                // A new query restarts at page 1 and empties the list before the request, so
                // results from an earlier query are not mixed in.
                nextPage = 1;
                ShopsSearchResultFragment.this.searchText = searchText;
                adapterListShops.clearAll();
                lottieAnimationView.playAnimation();
                lottieAnimationView.setVisibility(View.VISIBLE);
                shopsSearchResultFragmentPresenter.requestSearchShops(limit, appPreferencesHelper.getSharinooCityId(), nextPage, searchText);
            }
        });
        return view;
    }

    @Override
    public void onErrorResponseCartsProductsAdd(VolleyError volleyError, String reason) {
        hideLoading();
        final DialogMessage dialogMessage = new DialogMessage(getContext(), DialogMessage.DIALOG_MESSAGE_DANGER);
        String message;
        // errors without a server response (e.g. no connection) fall through to the generic message
        int statusCode = volleyError.networkResponse != null ? volleyError.networkResponse.statusCode : 0;
        switch (statusCode) {
            case 403:
                message = "موجودی محصول به اتمام رسیده است.";
                break;
            case 406:
                message = "مشکلی پیش آمده است. لطفا مجددا امتحان کنید.";
                break;
            case 429:
                // Within 429, only this reason string gets its own message. Any other reason gets
                // the cart-limit message.
                if (reason.equals("maximum_product_count_purchase_exceed"))
                    message = "فروش محصول به صورت تکی است و شما قبلا این محصول را به سبد اضافه کرده اید.";
                else
                    message = "تعداد سبدهای خرید شما از حدمجاز بیشتر است. لطفا ابتدا سبدهای خرید قبلی را پرداخت کنید.";
                break;
            default:
                message = "مشکلی پیش آمده است. مجددا امتحان کنید.";
                break;
        }
        // The dialog's cancel button only dismisses it; no retry is offered.
        dialogMessage.setTitle("افزودن محصول به سبد")
                .setDescription(message)
                .setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogMessage.dismiss();
                    }
                }).show();
    }

    @Override
    public void onLoadMore() {
        // No request is made while nextPage is 1, because page 1 is requested only by onSearch;
        // further pages load only after a response has set nextPage to another value.
        if (nextPage != 1) {
            lottieAnimationView.setVisibility(View.VISIBLE);
            // Reuses the stored searchText and nextPage, so the request continues the last query.
            shopsSearchResultFragmentPresenter.requestSearchShops(limit, appPreferencesHelper.getSharinooCityId(), nextPage, searchText);
        }
    }


    @Override
    public void onProductBuy(Integer productId) {
        // The loading indicator shown here is hidden by whichever cart callback answers.
        showLoading();
        shopsSearchResultFragmentPresenter.requestAddToCart(appPreferencesHelper.getUserId(), productId);
    }

    @Override
    public void onResponseCartsProductsAdd(CartsSingleProductsAddResponse cartsSingleProductsAddResponse) {
        hideLoading();
        String message = "";
        // Statuses 200 and 201 both mean success, with different wording; any other status leaves
        // message empty, and the toast still shows with no text.
        switch (cartsSingleProductsAddResponse.getStatus()) {
            case 200:
                message = "محصول مورد نظر با موفقیت به سبدخرید اضافه شد.";
                break;
            case 201:
                message = "سبد خرید جدیدی برای شما ایجاد و محصول به این سبد افزوده شد.";
                break;
        }
        Toast toast = new Toast(getContext());
        View toastView = LayoutInflater.from(getContext()).inflate(R.layout.toast_shop_hideable, null);
        TextView textView = toastView.findViewById(R.id.tvTitle);
        textView.setText(message);
        toast.setView(toastView);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Places the toast at the top centre, 200 dp down, converted to pixels for the current
        // screen.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, MathHelper.convertDipToPixels(200.0F));
        toast.show();
        // Slides the toast's view up by 500 pixels over one second while it shows.
        toastView.animate().translationY(-500).setDuration(1000).start();
    }

    @Override
    public void onShopsSearchResultError(VolleyError volleyError) {
        // A failed search only hides the animation and logs the stack trace; the list and nextPage
        // keep their values, and the user gets no message.
        lottieAnimationView.setVisibility(View.GONE);
        volleyError.printStackTrace();
    }

    @Override
    public void onShopsSearchResultResponse(SearchShopsResponse searchShopsResponse) {
        // The check uses only this response, so the no-items view reflects the latest page rather
        // than the whole list.
        if (searchShopsResponse.getProducts().getData().size() == 0) {
            linearNoItem.setVisibility(View.VISIBLE);
        } else {
            linearNoItem.setVisibility(View.GONE);
        }
        // Stores the page that comes next, read from next_page_url, for onLoadMore to request.
        nextPage = TextHelper.getNextPage(searchShopsResponse.getProducts().getNext_page_url());
        adapterListShops.addItems(searchShopsResponse.getProducts().getData());
        adapterListShops.setLoaded();
        lottieAnimationView.setVisibility(View.GONE);
        // An empty result also gets a short toast as well as the no-items view.
        if (searchShopsResponse.getProducts().getData().size() == 0)
            Toast.makeText(getContext(), "چیزی پیدا نشد.", Toast.LENGTH_SHORT).show();

    }
}
