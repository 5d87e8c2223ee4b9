/*
 * Shows one card per shop in an order, with the shop's name, its formatted product cost sum, and a
 * nested list of that shop's products. The constructor hooks a scroll listener onto the host
 * RecyclerView. When the last visible row comes within five rows of the end, the listener calls
 * the LoadMoreData callback once and sets a loading flag. That flag blocks further calls until the
 * owner calls setLoaded, so the expected order is: onLoadMore, append with addItems, then
 * setLoaded.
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
import ir.ralronix.snaagrin.UI.shop.ui.user_orders_single.model.UserOrderResponse;
import ir.ralronix.snaagrin.helper.FinanceHelper;

import java.util.ArrayList;
import java.util.List;

public class AdapterOrderProductsDetails extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String TAG = AdapterOrderProductsDetails.class.getName();
    private List<UserOrderResponse.Order.Shop> list;
    private Context mContext;

    private boolean loading;
    /**
     * Number of rows left between the last visible row and the end of the list at which the next
     * page is requested.
     */
    private int visibleThreshold = 5;
    /**
     * Updated on every scroll event from the layout manager and read only inside the scroll
     * listener.
     */
    private int lastVisibleItem, totalItemCount;
    private LoadMoreData onLoadMoreListener;

    public AdapterOrderProductsDetails(Context context, List<UserOrderResponse.Order.Shop> list, RecyclerView recyclerView) {
        try {
            this.list = list;
            this.mContext = context;
            // The scroll listener is added only for a LinearLayoutManager, because
            // findLastVisibleItemPosition comes from that class; with any other layout manager,
            // load-more never fires.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        // For example, with 20 items and the last visible position at 15, 20 <= 15
                        // + 5 holds, so one request goes out; while loading stays true, later
                        // scroll events skip it.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            // End has been reached
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            // Set even when no listener is registered, so the threshold check
                            // stays closed until setLoaded is called.
                            loading = true;
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends to the same list the adapter was built with, so the caller's list grows too;
     * notifyDataSetChanged then rebinds every row.
     */
    public void addItems(ArrayList<UserOrderResponse.Order.Shop> items) {
        list.addAll(items);
        notifyItemInserted(list.size());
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ViewHolderItem instances.
        final ViewHolderItem viewHolderItem = (ViewHolderItem) holder;
        final UserOrderResponse.Order.Shop shop = list.get(position);
        viewHolderItem.shopName.setText(shop.getName());
        viewHolderItem.totalSum.setText(FinanceHelper.convertMoneyToWithComma(shop.getProductsCostSum() + ""));

        // Each bind builds a new layout manager and a new nested adapter over an empty list, then
        // fills it with this shop's products, so rebinding a recycled card replaces the previous
        // shop's rows.
        viewHolderItem.productsRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        AdapterShopOrderProductsDetailSingle adapterShopOrderProductsDetailSingle = new AdapterShopOrderProductsDetailSingle(mContext, new ArrayList(), viewHolderItem.productsRecycler);
        viewHolderItem.productsRecycler.setAdapter(adapterShopOrderProductsDetailSingle);
        adapterShopOrderProductsDetailSingle.addItems(shop.getProducts());
        // Clears the nested adapter's loading flag right after its items are added.
        adapterShopOrderProductsDetailSingle.setLoaded();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_shop_cart_product_detail, parent, false);
        return new ViewHolderItem(view);
    }

    /**
     * Call after new items have been appended, so that the next scroll near the end can request
     * another page.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    private class ViewHolderItem extends RecyclerView.ViewHolder {
        RecyclerView productsRecycler;
        TextView shopName, totalSum;

        private ViewHolderItem(View v) {
            super(v);
            productsRecycler = v.findViewById(R.id.recyclerView);
            totalSum = v.findViewById(R.id.tvShopTotalSum);
            shopName = v.findViewById(R.id.tvShopName);
        }
    }
}
