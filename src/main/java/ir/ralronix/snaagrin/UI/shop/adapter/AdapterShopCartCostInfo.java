/*
 * Shows per-shop cost rows for a single cart, using the same row layout as
 * AdapterShopCartCheckoutCostInfo but reading from a different response model. Each row gives the
 * shop name, the delivery cost sum and the product cost sum. A scroll listener on a
 * LinearLayoutManager calls LoadMoreData.onLoadMore near the end of the list, and the loading flag
 * stops repeats until setLoaded. The caller's list is kept by reference, so clearAll and addItems
 * act on it directly.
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

public class AdapterShopCartCostInfo extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = AdapterShopCartCostInfo.class.getName();
    private Context mContext;
    private LoadMoreData onLoadMoreListener;
    // Threshold in list adapter
    private int visibleThreshold = 5;
    /**
     * Refreshed on every scroll event and only read by the threshold check.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Becomes true after a load-more request and returns to false only through setLoaded.
     */
    private boolean loading;

    private List<UserCartsSingleResponse.Cart.Shop> list;

    public AdapterShopCartCostInfo(Context context, List<UserCartsSingleResponse.Cart.Shop> list, RecyclerView recyclerView) {
        try {
            this.list = list;
            this.mContext = context;
            // Paging is attached only for a LinearLayoutManager or one of its subclasses.
            // Exceptions during setup are printed and do not stop construction.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        // For example, with 30 rows and the last visible at 25, 30 <= 30 requests
                        // more. With the last visible at 24, 30 <= 29 does not.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            // End has been reached
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            // Set whether or not a listener is registered, so requests stay
                            // blocked until setLoaded.
                            loading = true;
                        }
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * notifyItemInserted receives the new list size, and the notifyDataSetChanged after it redraws
     * every row.
     */
    public void addItems(ArrayList<UserCartsSingleResponse.Cart.Shop> list) {
        this.list.addAll(list);
        notifyItemInserted(this.list.size());
        notifyDataSetChanged();
    }

    public void clearAll() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolderItem holderItem = (ViewHolderItem) holder;
        final UserCartsSingleResponse.Cart.Shop singleItem = list.get(position);
        holderItem.shopNameText.setText(singleItem.getName());
        // When the delivery sum is null the row shows "0" directly, and otherwise the value is
        // turned into text and comma-formatted.
        holderItem.deliveryCostText.setText(singleItem.getDelivery_cost_sum() != null ? FinanceHelper.convertMoneyToWithComma(singleItem.getDelivery_cost_sum() + "") : "0");
        holderItem.productsSumCostText.setText(FinanceHelper.convertMoneyToWithComma(singleItem.getProducts_cost_sum() + ""));

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_shop_cart_cost_info, parent, false);
        return new ViewHolderItem(view);
    }

    /**
     * Looks up the row's three views once at inflation.
     */
    private class ViewHolderItem extends RecyclerView.ViewHolder {
        TextView shopNameText, deliveryCostText, productsSumCostText;

        private ViewHolderItem(View v) {
            super(v);
            shopNameText = v.findViewById(R.id.tvShopName);
            deliveryCostText = v.findViewById(R.id.tvDeliveryCost);
            productsSumCostText = v.findViewById(R.id.tvProductsSumCost);
        }
    }

    /**
     * Re-arms paging after the caller has added the page it was asked for.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
}
