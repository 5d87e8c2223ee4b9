/*
 * Lists a cart's shops, each row showing the shop name, its formatted product cost sum and a
 * nested list of that shop's products. Every bind builds a fresh
 * AdapterShopCartProductsDetailSingle for the row's inner RecyclerView. It forwards that adapter's
 * increase, decrease and delete callbacks to the one listener set on this adapter, so a single
 * host receives every product change from all shops. onProductItemChange, declared at the end, is
 * that callback contract, shared by both adapters.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_products.model.UserCartsSingleResponse;
import ir.ralronix.snaagrin.helper.FinanceHelper;

import java.util.ArrayList;
import java.util.List;

public class AdapterShopCartProductsDetails extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = AdapterShopCartProductsDetails.class.getName();
    private List<UserCartsSingleResponse.Cart.Shop> list;
    private Context mContext;
    private Integer cartId;
    /**
     * The nested relays call this without a null check, so it must be set before any product
     * request can succeed.
     */
    private onProductItemChange onProductItemChange;

    private boolean loading;
    private LoadMoreData onLoadMoreListener;
    private int lastVisibleItem, totalItemCount, visibleThreshold = 5;

    /**
     * Same scroll-driven load-more setup as the product adapter. A failure during setup is printed
     * and swallowed.
     */
    public AdapterShopCartProductsDetails(Context mContext, List<UserCartsSingleResponse.Cart.Shop> list, Integer cartId, RecyclerView mRecyclerView) {
        try {
            this.list = list;
            this.mContext = mContext;
            this.cartId = cartId;

            if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        // With 10 shops and the last visible index at 5, the check is 10 <= 10, so
                        // load-more fires once and waits for setLoaded.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            loading = true;
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addItems(ArrayList<UserCartsSingleResponse.Cart.Shop> data) {
        list.addAll(data);
        notifyItemInserted(list.size());
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list and redraws, leaving no rows until addItems is called again.
     */
    public void clearAll() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolderItem item = (ViewHolderItem) holder;

        UserCartsSingleResponse.Cart.Shop model = list.get(position);
        item.shopName.setText(model.getName());
        item.shopTotalSum.setText(FinanceHelper.convertMoneyToWithComma("" + model.getProducts_cost_sum()));

        //recyclerview- list products in each shop
        item.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A new inner adapter with an empty list is made on each bind, so its pendingDecrease
        // count starts empty whenever the row is rebound. It is attached to the view before the
        // products are added.
        AdapterShopCartProductsDetailSingle adapterShopCartProductsDetailSingles = new AdapterShopCartProductsDetailSingle(mContext, new ArrayList<UserCartsSingleResponse.Cart.Shop.Product>(), cartId, item.recyclerView);
        item.recyclerView.setAdapter(adapterShopCartProductsDetailSingles);
        adapterShopCartProductsDetailSingles.addItems(model.getProducts());
        // No load-more listener is given to the inner adapter, so its scroll check only toggles
        // its own flag.
        adapterShopCartProductsDetailSingles.setLoaded();
        // Each inner callback forwards directly to this adapter's listener and passes the
        // cart-deleted flag through unchanged.
        adapterShopCartProductsDetailSingles.setOnProductItemChange(new onProductItemChange() {
            @Override
            public void onDecreaseQuantity() {
                onProductItemChange.onDecreaseQuantity();
            }

            @Override
            public void onIncreaseQuantity() {
                onProductItemChange.onIncreaseQuantity();
            }

            @Override
            public void onDeleteQuantity(boolean cartDeleted) {
                onProductItemChange.onDeleteQuantity(cartDeleted);
            }

        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_shop_cart_product_detail, parent, false);
        return new ViewHolderItem(view);
    }

    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setOnProductItemChange(AdapterShopCartProductsDetails.onProductItemChange onProductItemChange) {
        this.onProductItemChange = onProductItemChange;
    }

    public void setLoaded() {
        loading = false;
    }

    private class ViewHolderItem extends RecyclerView.ViewHolder {
        TextView shopTotalSum, shopName;
        RecyclerView recyclerView;

        private ViewHolderItem(View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.recyclerView);
            shopTotalSum = itemView.findViewById(R.id.tvShopTotalSum);
            shopName = itemView.findViewById(R.id.tvShopName);
        }
    }

    /**
     * Callback contract for product changes. The product adapter calls it and the shop adapter
     * forwards it upward.
     */
    public interface onProductItemChange {
        void onDecreaseQuantity();

        void onIncreaseQuantity();

        void onDeleteQuantity(boolean cartDeleted);
    }
}
