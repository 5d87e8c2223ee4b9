/*
 * Shows one shop's products as a paged two-column grid and lets the user search, sort, pull to
 * refresh, open the product store screen and add a product to a cart. Every product request goes
 * through the presenter with the same shared state: nextPage, limit, filterBy, orderBy, query and
 * categoryId. Each path that starts a new list sets nextPage back to 1 and clears the adapter
 * before asking. The presenter answers through onResponseProducts, which appends the page and
 * advances nextPage from the response's next page URL, or through onErrorResponseProducts, while
 * cart requests answer through the two cart callbacks. onCreateView must run first, because it
 * builds the presenter, adapter and dialog that every other method uses.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_products.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.mobile_job.helper.DialogMessage;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterShopUserProducts;
import ir.ralronix.snaagrin.UI.shop.dialogs.DialogShopProductSort;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_products.model.CartsSingleProductsAddResponse;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_products.model.ShopProfileUserProductsResponse;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_products.presenter.ShopProfileUserProductPresenter;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_store.view.ProductStoreInfoActivity;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;
import ir.ralronix.snaagrin.helper.MathHelper;
import ir.ralronix.snaagrin.helper.TextHelper;

import java.util.ArrayList;

public class FragmentShopUserProducts extends Fragment implements AdapterShopUserProducts.OnProductClickListener
        , LoadMoreData, View.OnClickListener, ShopProfileUserProductPresenter.View,
        DialogShopProductSort.OnSortSelected {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.imageViewSearchClose)
    ImageView imageViewSearchClose;
    @BindView(R.id.imageViewFilter)
    ImageView imageViewFilter;
    @BindView(R.id.imageViewSort)
    ImageView imageViewSort;
    @BindView(R.id.linearNoItem)
    LinearLayout linearNoItem;

    private View rootView;
    private ShopProfileUserProductPresenter shopProfileUserProductPresenter;
    private AdapterShopUserProducts adapterShopUserProducts;
    private String TAG = FragmentShopUserProducts.class.getName();
    private AppPreferencesHelper appPreferencesHelper;
    private Integer shopId = null;
    /**
     * Page to ask for next; 1 marks a fresh list, which onLoadMore treats as nothing to page yet.
     * limit is the page size sent with every request.
     */
    private Integer nextPage = 1, limit = 20;
    /**
     * resetProducts restores these same defaults, so a refresh lists products the same way as the
     * first load in onCreateView.
     */
    private String filterBy = "confirmed", orderBy = "newest", query = null;
    private Integer categoryId = null;
    @Nullable
    private DialogShopProductSort dialogShopProductSort;

    /**
     * A refresh also resets sort, filter and query, so any sort the user chose is dropped.
     * lastCategoryId is set only on this path and is kept for the later pages and sorts of this list.
     */
    private void doRefresh(@Nullable Integer lastCategoryId) {
        resetProducts();
        categoryId = lastCategoryId;
        shopProfileUserProductPresenter.requestShopUserProfileProducts(shopId, nextPage, limit, filterBy, orderBy, query, categoryId);
    }

    /**
     * The reset runs first and clears sort and category, so search results use the default order;
     * the null category passed here matches the categoryId the reset just cleared.
     */
    private void doSearch(String newQuery) {
        resetProducts();
        query = newQuery;
        shopProfileUserProductPresenter.requestShopUserProfileProducts(shopId, nextPage, limit, filterBy, orderBy, query, null);
    }

    /**
     * Puts every list parameter back to its default and empties the adapter, so the next request
     * starts from page 1 with no old rows left above it.
     */
    private void resetProducts() {
        nextPage = 1;
        filterBy = "confirmed";
        orderBy = "newest";
        query = null;
        categoryId = null;
        adapterShopUserProducts.clearAll();
    }

    /**
     * Public wrapper around doRefresh so the list can be reloaded from outside this fragment,
     * optionally limited to one category.
     */
    public void doRefreshAndRequestShopProducts(@Nullable Integer lastCategoryId) {
        doRefresh(lastCategoryId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnProductCreate:
            case R.id.imageViewStoreProduct:
                Intent intent = new Intent(getContext(), ProductStoreInfoActivity.class);
                intent.putExtra("shop_id", shopId);
                startActivity(intent);
                break;
            case R.id.imageViewSearchClose:
                // Acts only while a search is active: it restores the search icon, empties the box
                // and reloads, and that reload also drops any chosen sort and category.
                if (query != null) {
                    imageViewSearchClose.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
                    etSearch.setText("");
                    doRefresh(null);
                }
                break;
            case R.id.imageViewSort:
                // The dialog reports the chosen order back through onSort.
                dialogShopProductSort.show();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop_user_products, container, false);
        ButterKnife.bind(this, rootView);
        // shop_id is read from the fragment arguments and sent with every product request and with
        // the store screen intent.
        shopId = getArguments().getInt("shop_id");
        shopProfileUserProductPresenter = new ShopProfileUserProductPresenter(this);
        appPreferencesHelper = new AppPreferencesHelper(getContext());
        dialogShopProductSort = new DialogShopProductSort(getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapterShopUserProducts = new AdapterShopUserProducts(getContext(), new ArrayList<>(), recyclerView, "shop_page");
        adapterShopUserProducts.setOnLoadMoreListener(this);
        adapterShopUserProducts.setOnProductClickListener(this);
        recyclerView.setAdapter(adapterShopUserProducts);
        imageViewSearchClose.setOnClickListener(this);
        imageViewFilter.setOnClickListener(this);
        imageViewSort.setOnClickListener(this);
        dialogShopProductSort.setOnSortSelected(this);
        // First page, using the field defaults and no category.
        shopProfileUserProductPresenter.requestShopUserProfileProducts(shopId, nextPage, limit, filterBy, orderBy, query, null);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                doRefresh(null);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The icon only changes while no search is active: a box with text shows the
                    // close icon, an empty box shows the search icon.
                    if (query == null) {
                        imageViewSearchClose.setImageDrawable(etSearch.getText().toString().length() > 0 ?
                                getResources().getDrawable(R.drawable.ic_close) : getResources().getDrawable(R.drawable.ic_search));
                    }
                    // Queries need at least two characters: "a" only shows the prompt toast, while
                    // "ab" runs doSearch. Returning true consumes the search key in both cases.
                    if (etSearch.getText().toString().length() > 1) {
                        doSearch(etSearch.getText().toString());
                    } else {
                        Toast.makeText(getContext(), "لطفا عبارت مورد نظرتان را وارد کنید.", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });
        return rootView;
    }

    @Override
    public void onErrorResponseCartsProductsAdd(VolleyError error, String message) {
        final DialogMessage dialogMessage = new DialogMessage(getContext(), DialogMessage.DIALOG_MESSAGE_DANGER);
        String dialogDescription = "";
        // errors without a server response (e.g. no connection) fall through to the generic message
        int statusCode = error.networkResponse != null ? error.networkResponse.statusCode : 0;
        // 403 means the product is out of stock. 429 has two causes, told apart by the server
        // message: the single-purchase code, or otherwise too many open carts.
        switch (statusCode) {
            case 403:
                dialogDescription = "موجودی محصول به اتمام رسیده است.";
                break;
            case 406:
                dialogDescription = "مشکلی پیش آمده است. لطفا مجددا امتحان کنید.";
                break;
            case 429:
                if (message.equals("maximum_product_count_purchase_exceed")) {
                    dialogDescription = "فروش محصول به صورت تکی است و شما قبلا این محصول را به سبد اضافه کرده اید.";
                } else {
                    dialogDescription = "تعداد سبدهای خرید شما از حدمجاز بیشتر است. لطفا ابتدا سبدهای خرید قبلی را پرداخت کنید.";
                }
                break;
            default:
                dialogDescription = "مشکلی پیش آمده است. مجددا امتحان کنید.";
                break;
        }
        dialogMessage.setTitle("افزودن محصول به سبد")
                .setDescription(dialogDescription)
                .setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogMessage.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onErrorResponseProducts(VolleyError error) {
        // Only the spinner is stopped; nextPage and the adapter are left unchanged, so the list
        // keeps what it already showed.
        swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(getContext(), "خطایی پیش آمده است.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadMore() {
        // Page 1 is fetched only by onCreateView, refresh, search and sort. This guard keeps
        // load-more from sending a second page-1 request while a reset list waits for its first
        // page.
        if (nextPage != 1) {
            shopProfileUserProductPresenter.requestShopUserProfileProducts(shopId, nextPage, limit, filterBy, orderBy, query, categoryId);
        }
    }

    @Override
    public void onProductBuy(Integer productId) {
        // The current user's id comes from preferences; the last argument names this screen as the
        // caller.
        shopProfileUserProductPresenter.requestAddToCart(appPreferencesHelper.getUserId(), productId, "FragmentShopUserProducts");
    }

    @Override
    public void onResponseCartsProductsAdd(CartsSingleProductsAddResponse cartsSingleProductsAddResponse) {
        String message = "";
        // Only 200 (added to a cart) and 201 (a new cart created for it) set a message; any other
        // status shows the toast with empty text.
        switch (cartsSingleProductsAddResponse.getStatus()) {
            case 200:
                message = "محصول مورد نظر با موفقیت به سبدخرید اضافه شد.";
                break;
            case 201:
                message = "سبد خرید جدیدی برای شما ایجاد و محصول به این سبد افزوده شد.";
                break;
        }
        View view;
        Toast toast = new Toast(getContext());
        view = LayoutInflater.from(getContext()).inflate(R.layout.toast_shop_hideable, null);
        TextView t = view.findViewById(R.id.tvTitle);
        t.setText(message);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        // The custom toast sits 200 dp below the top, and its view then slides up 500 pixels over
        // one second.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, MathHelper.convertDipToPixels(200));
        toast.show();
        view.animate().translationY(-500).setDuration(1000).start();
    }

    @Override
    public void onResponseProducts(ShopProfileUserProductsResponse shopProfileUserProductsResponse) {
        // An empty result counts as no items only on page 1: with nextPage 1 and 0 products the
        // grid is hidden, the empty layout is shown and nextPage stays 1. On a later page, say 3,
        // an empty list goes through the else branch and appends nothing.
        if (nextPage == 1 && shopProfileUserProductsResponse.getProducts().getData().size() == 0) {
            recyclerView.setVisibility(View.GONE);
            linearNoItem.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setRefreshing(false);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            linearNoItem.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            // nextPage is taken from the response's next page URL before the rows are added, so
            // the next onLoadMore asks for the page after this one.
            nextPage = TextHelper.getNextPage(shopProfileUserProductsResponse.getProducts().getNext_page_url());
            adapterShopUserProducts.addItems(shopProfileUserProductsResponse.getProducts().getData());
            adapterShopUserProducts.setLoaded();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is a static field on the store screen; clearing it before refreshing makes one
        // stored product cause exactly one reload.
        if (ProductStoreInfoActivity.isStored) {
            ProductStoreInfoActivity.isStored = false;
            doRefresh(null);
        }
    }

    @Override
    public void onSort(String sortType) {
        // Unlike doRefresh, a sort keeps the current filter, query and category, and only restarts
        // paging at page 1 with the new order.
        nextPage = 1;
        orderBy = sortType;
        adapterShopUserProducts.clearAll();
        shopProfileUserProductPresenter.requestShopUserProfileProducts(shopId, nextPage, limit, filterBy, orderBy, query, categoryId);
    }
}
