/*
 * Shows a shop's products to its admin in a two-column grid, with paging, search, filter, sort,
 * pull-to-refresh, hide/show and delete. Every list load goes through the presenter's product
 * request, using the current shopId, nextPage, limit, filterBy, orderBy and query fields. On
 * success, onResponseProducts appends the returned page and stores the next page number taken from
 * the response's next-page URL. Search, refresh, sort and filter first set nextPage to 1 and clear
 * the adapter, so a fresh first page is loaded instead of being appended to old rows. Hide/show
 * and delete clicks from the adapter go to the presenter, and on success only the matching row is
 * changed.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_products.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseFragment;
import ir.ralronix.snaagrin.UI.mobile_job.helper.DialogMessage;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterShopAdminProducts;
import ir.ralronix.snaagrin.UI.shop.dialogs.DialogShopProductFilter;
import ir.ralronix.snaagrin.UI.shop.dialogs.DialogShopProductSort;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_products.model.ShopProfileAdminProductsResponse;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_products.presenter.ShopProfileAdminProductPresenter;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_store.view.ProductStoreInfoActivity;
import ir.ralronix.snaagrin.helper.TextHelper;

import java.util.ArrayList;

public class FragmentShopAdminProducts extends BaseFragment
        implements AdapterShopAdminProducts.OnProductClickListener, LoadMoreData, View.OnClickListener,
        ShopProfileAdminProductPresenter.View, DialogShopProductSort.OnSortSelected, DialogShopProductFilter.OnFilterSelected {
    private String TAG = FragmentShopAdminProducts.class.getName();

    private View rootView;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.imageViewFilter) ImageView imageViewFilter;
    @BindView(R.id.imageViewSort) ImageView imageViewSort;
    @BindView(R.id.imageViewStoreProduct) ImageView imageViewStoreProduct;
    @BindView(R.id.btnProductCreate) Button btnProductCreate;
    @BindView(R.id.linearNoItem) LinearLayout linearNoItem;
    @BindView(R.id.pullToRefresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.etSearch) EditText etSearch;
    @BindView(R.id.imageViewSearchClose) ImageView imageViewSearchClose;

    private AdapterShopAdminProducts adapterShopAdminProducts;
    private ShopProfileAdminProductPresenter shopProfileAdminProductPresenter;
    /**
     * Set from outside through setCanAddProduct. While it is false, the create controls call the
     * listener and show a toast instead of opening the product editor.
     */
    private boolean canAddProduct = false;
    private OnAddNewProductClickListener onAddNewProductClickListener;
    private DialogShopProductSort dialogShopProductSort;
    private DialogShopProductFilter dialogShopProductFilter;

    private Integer shopId;
    /**
     * Page to request next, where 1 means the start of the list. It is replaced after each
     * successful load, and onLoadMore skips fetching while it is 1.
     */
    private Integer nextPage = 1;
    private Integer limit = 20;
    /**
     * Together with orderBy, this is restored to its default by resetProducts. A search or refresh
     * therefore returns to "all" and "newest" even after another filter or sort was chosen.
     */
    private String filterBy = "all";
    private String orderBy = "newest";
    /**
     * null means no search is active. The close icon clears a search only while this is non-null.
     */
    private String query = null;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop_admin_products, container, false);
        ButterKnife.bind(this, rootView);
        //getArguments
        shopId = getArguments().getInt("shop_id");
        //Presenter
        shopProfileAdminProductPresenter = new ShopProfileAdminProductPresenter(this);
        //Dialogs
        dialogShopProductFilter = new DialogShopProductFilter(getContext());
        dialogShopProductSort = new DialogShopProductSort(getContext());
        //RecyclerView and Adapter
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // The adapter starts with an empty list; onResponseProducts appends pages to it.
        adapterShopAdminProducts = new AdapterShopAdminProducts(getContext(), new ArrayList<>(), recyclerView);
        adapterShopAdminProducts.setOnLoadMoreListener(this);
        adapterShopAdminProducts.setOnProductClickListener(this);
        recyclerView.setAdapter(adapterShopAdminProducts);

        //set click Listeners
        imageViewSearchClose.setOnClickListener(this);
        imageViewFilter.setOnClickListener(this);
        imageViewSort.setOnClickListener(this);
        imageViewStoreProduct.setOnClickListener(this);
        btnProductCreate.setOnClickListener(this);
        dialogShopProductSort.setOnSortSelected(this);
        dialogShopProductFilter.setOnFilterSelected(this);
        //get shop products
        shopProfileAdminProductPresenter.requestShopAdminProfileProducts(shopId, nextPage, limit, filterBy, orderBy, query);

        //refresh listener
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                doRefresh();
            }
        });
        //search key listener
        etSearch.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false for other actions
                // leaves them to the default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // When no search is active, the icon is set from the box contents: close when
                    // it has text, search when it is empty.
                    if (query == null) {
                        if (etSearch.getText().toString().length() > 0)
                            imageViewSearchClose.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
                        else
                            imageViewSearchClose.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
                    }
                    // A search needs at least two characters. With one character or an empty box,
                    // only a toast is shown.
                    if (etSearch.getText().toString().length() > 1)
                        doSearch(etSearch.getText().toString());
                    else
                        Toast.makeText(getContext(), "لطفا عبارت مورد نظرتان را وارد کنید.", Toast.LENGTH_SHORT).show();

                    return true;
                }
                return false;
            }
        });

        return rootView;
    }

    /**
     * resetProducts clears query, so the new text is assigned after it. Filter and sort also go
     * back to their defaults because of the reset.
     */
    private void doSearch(String query) {
        resetProducts();
        this.query = query;
        shopProfileAdminProductPresenter.requestShopAdminProfileProducts(shopId, nextPage, limit, filterBy, orderBy, query);
    }

    /**
     * Reloads from page 1 with the defaults and no query, because resetProducts clears filter,
     * sort and query before the request reads them.
     */
    private void doRefresh() {
        resetProducts();
        shopProfileAdminProductPresenter.requestShopAdminProfileProducts(shopId, nextPage, limit, filterBy, orderBy, query);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageViewFilter:
                dialogShopProductFilter.show(filterBy);
                break;
            case R.id.imageViewSort:
                dialogShopProductSort.show();
                break;
            case R.id.imageViewStoreProduct:
            // Both create controls share this branch.
            case R.id.btnProductCreate: {
                if (canAddProduct) {
                    Intent intent = new Intent(getContext(), ProductStoreInfoActivity.class);
                    // Passes on the same shop id this fragment was opened with.
                    intent.putExtra("shop_id", shopId);
                    startActivity(intent);
                } else {
                    if (onAddNewProductClickListener != null)
                        onAddNewProductClickListener.onNewProductClick();
                    Toast.makeText(getContext(), "لطفا ابتدا اطلاعات فروشگاه را تکمیل کنید.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.imageViewSearchClose: {
                // Acts only during an active search. It clears the box and refreshes, which drops
                // the query through resetProducts.
                if (query != null) {
                    imageViewSearchClose.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
                    etSearch.setText("");
                    doRefresh();
                }
                break;
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Skips the request while nextPage is 1. That is its value after a reset until the first
        // page arrives, so a scroll cannot request page 1 a second time.
        if (nextPage != 1)
            shopProfileAdminProductPresenter.requestShopAdminProfileProducts(shopId, nextPage, limit, filterBy, orderBy, query);
    }

    @Override
    public void onProductDelete(Integer product_id) {
        shopProfileAdminProductPresenter.requestShopAdminProfileProductDelete(product_id);
    }

    @Override
    public void onProductHideOrShow(Integer product_id, boolean isHidden) {
        shopProfileAdminProductPresenter.requestShopAdminProfileProductHideAndShow(product_id, isHidden);
    }


    @Override
    public void onResponseProducts(ShopProfileAdminProductsResponse shopProfileAdminProductsResponse) {
        // Stops the refresh spinner for both pull-to-refresh and ordinary loads.
        swipeRefreshLayout.setRefreshing(false);
        // Emptiness is judged by this page's data alone, not by the rows the adapter already
        // holds.
        if (shopProfileAdminProductsResponse.getProducts().getData().size() == 0) {
            linearNoItem.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            linearNoItem.setVisibility(View.GONE);
        }
        // Stores the page for the next onLoadMore, taken from the next-page URL, before the new
        // rows are added.
        nextPage = TextHelper.getNextPage(shopProfileAdminProductsResponse.getProducts().getNext_page_url());
        adapterShopAdminProducts.addItems(shopProfileAdminProductsResponse.getProducts().getData());
        adapterShopAdminProducts.setLoaded();
    }

    @Override
    public void onErrorResponseProducts(VolleyError volleyError) {
        // Only the spinner is stopped. The list and nextPage are left as they were, so a later
        // load asks for the same page.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResponseProductHideAndShow(Integer product_id, boolean isHidden) {
        // Applies the flag the request was sent with to the row with this id.
        adapterShopAdminProducts.hideOrShowProduct(product_id, isHidden);
    }

    @Override
    public void onErrorResponseProductHideAndShow(VolleyError volleyError) {
        // The listener below captures dialogMessage, which is possible because the local is never
        // reassigned.
        DialogMessage dialogMessage = new DialogMessage(getContext(), DialogMessage.DIALOG_MESSAGE_DANGER);
        dialogMessage.setTitle("پنهان یا قابل مشاهده کردن محصول")
                .setDescription("مشکلی رخ داده است. لطفا مجددا امتحان کنید.")
                .setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogMessage.dismiss();
                    }
                }).show();
    }

    @Override
    public void onResponseProductDelete(Integer product_id) {
        // The row is removed only after the server replies, so a failed delete leaves the list
        // unchanged.
        adapterShopAdminProducts.removeProduct(product_id);
    }

    @Override
    public void onErrorResponseProductDelete(VolleyError volleyError) {
        DialogMessage dialogMessage = new DialogMessage(getContext(), DialogMessage.DIALOG_MESSAGE_DANGER);
        dialogMessage.setTitle("حذف محصول")
                .setDescription("مشکلی در حذف محصول رخ داده است. لطفا مجددا امتحان کنید.")
                .setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogMessage.dismiss();
                    }
                }).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A static flag on the editor activity marks that a product was saved there. It is cleared
        // before refreshing, so the list reloads once per save.
        if (ProductStoreInfoActivity.isStored) {
            ProductStoreInfoActivity.isStored = false;
            doRefresh();
        }
        // The cast requires the fragment's context to be an Activity.
        hideKeyboard((Activity) getContext());
    }

    @Override
    public void onSort(String orderBy) {
        // Unlike resetProducts, this keeps the current filter and query and changes only orderBy
        // before reloading page 1.
        this.nextPage = 1;
        this.orderBy = orderBy;
        adapterShopAdminProducts.clearAll();
        shopProfileAdminProductPresenter.requestShopAdminProfileProducts(shopId, nextPage, limit, filterBy, this.orderBy, query);
    }

    @Override
    public void onFilter(String filterBy) {
        // Works like onSort but changes filterBy; the sort order and query are kept.
        this.nextPage = 1;
        this.filterBy = filterBy;
        adapterShopAdminProducts.clearAll();
        shopProfileAdminProductPresenter.requestShopAdminProfileProducts(shopId, nextPage, limit, this.filterBy, orderBy, query);
    }


    public void setCanAddProduct(boolean canAddProduct) {
        this.canAddProduct = canAddProduct;
    }

    public void setOnAddNewProductClickListener(OnAddNewProductClickListener onAddNewProductClickListener) {
        this.onAddNewProductClickListener = onAddNewProductClickListener;
    }

    public interface OnAddNewProductClickListener {
        void onNewProductClick();
    }

    /**
     * Returns every list parameter to its initial value and empties the adapter. Callers then
     * request the first page.
     */
    private void resetProducts() {
        nextPage = 1;
        filterBy = "all";
        orderBy = "newest";
        query = null;
        adapterShopAdminProducts.clearAll();
    }

    /**
     * Hides the soft keyboard for the activity's window. If nothing has focus, a new View supplies
     * the window token to pass.
     */
    public static void hideKeyboard(Activity context) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // check if no view has focus:
        View view = context.getCurrentFocus();
        if (view == null)
            view = new View(context);

        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


}
