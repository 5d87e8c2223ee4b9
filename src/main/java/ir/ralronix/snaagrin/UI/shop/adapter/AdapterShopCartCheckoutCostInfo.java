/*
 * Shows the cost breakdown per shop at checkout, with each row giving the shop name, the delivery
 * cost sum and the product cost sum. Paging uses a scroll listener on a LinearLayoutManager, which
 * calls LoadMoreData.onLoadMore when the last visible row is within five of the end. The loading
 * flag blocks repeat requests until setLoaded. The list reference passed in is kept, so addItems
 * and clearAll change the caller's list.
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
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_payment.model.UserCartsCheckoutResponse;
import ir.ralronix.snaagrin.helper.FinanceHelper;

import java.util.ArrayList;
import java.util.List;

public class AdapterShopCartCheckoutCostInfo extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = AdapterShopCartCheckoutCostInfo.class.getName();
    private Context mContext;
    private LoadMoreData onLoadMoreListener;
    // Threshold in list adapter
    private int visibleThreshold = 5;
    /**
     * Recomputed on every scroll event for the end-of-list check.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Set to true when a load-more request fires and reset only by setLoaded.
     */
    private boolean loading;

    private List<UserCartsCheckoutResponse.CheckoutInfo.Shop> list;

    public AdapterShopCartCheckoutCostInfo(Context context, List<UserCartsCheckoutResponse.CheckoutInfo.Shop> list, RecyclerView recyclerView) {
        try {
            this.list = list;
            this.mContext = context;
            // Without a LinearLayoutManager, or one of its subclasses, no paging listener is
            // added. A setup exception is printed and construction continues.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        // For example, with 12 rows and the last visible at 7, 12 <= 12 triggers a
                        // load. With the last visible at 6, 12 <= 11 does not.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            // End has been reached
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            // Set even when no listener exists, which blocks later triggers until
                            // setLoaded.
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
     * Appends the batch. notifyItemInserted is given the new size, and the following
     * notifyDataSetChanged rebinds all rows.
     */
    public void addItems(ArrayList<UserCartsCheckoutResponse.CheckoutInfo.Shop> list) {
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
        final UserCartsCheckoutResponse.CheckoutInfo.Shop singleItem = list.get(position);
        holderItem.shopNameText.setText(singleItem.getName());
        // A null delivery sum shows the literal "0" without going through the formatter. Otherwise
        // the value is joined with an empty string and comma-formatted.
        holderItem.deliveryCostText.setText(singleItem.getDeliveryCostSum() != null ? FinanceHelper.convertMoneyToWithComma(singleItem.getDeliveryCostSum() + "") : "0");
        // The product sum is formatted with no null check.
        holderItem.productsSumCostText.setText(FinanceHelper.convertMoneyToWithComma(singleItem.getProductsCostSum() + ""));

    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_shop_cart_cost_info, parent, false);
        return new ViewHolderItem(view);
    }

    /**
     * Caches the three cost text views of an inflated row.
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
     * The caller calls this once the requested page has been added, so the next near-end scroll
     * can load again.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
}
