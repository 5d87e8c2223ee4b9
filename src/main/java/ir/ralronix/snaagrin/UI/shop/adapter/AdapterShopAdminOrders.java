/*
 * Lists a shop's orders for the admin. Each row shows the order's unique code, its creation date
 * converted to Jalali, its amount, and a colored status badge. The status is matched against
 * FragmentShopAdminOrders.orderStatuses and labelled from orderStatusesPersian at the same index.
 * Tapping a row opens ShopAdminOrdersSingleActivity for that order and this adapter's shop. Paging
 * works through the scroll listener set up in the constructor, the load-more listener and
 * setLoaded.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_orders.model.ShopProfileAdminOrdersResponse;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_orders.view.FragmentShopAdminOrders;
import ir.ralronix.snaagrin.UI.shop.ui.shop_admin_orders_single.view.ShopAdminOrdersSingleActivity;
import ir.ralronix.snaagrin.helper.DateHelper;
import ir.ralronix.snaagrin.helper.FinanceHelper;

import java.util.ArrayList;
import java.util.List;

public class AdapterShopAdminOrders extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = AdapterShopAdminOrders.class.getName();
    private Context mContext;
    private List<ShopProfileAdminOrdersResponse.Order> list;
    /**
     * Not used for display; only passed to the order detail screen.
     */
    private Integer shopId;

    /**
     * Refreshed on each scroll event to decide whether to ask for more orders.
     */
    private int lastVisibleItem, totalItemCount;
    private boolean loading;
    private int visibleThreshold = 5;
    private LoadMoreData onLoadMoreListener;


    public AdapterShopAdminOrders(Context mContext, List<ShopProfileAdminOrdersResponse.Order> list, Integer shopId, RecyclerView recyclerView) {
        try {
            this.list = list;
            this.shopId = shopId;
            this.mContext = mContext;


            // Without a LinearLayoutManager no scroll listener is attached, so load-more never
            // fires.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                recyclerView
                        .addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView recyclerView,
                                                   int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                                totalItemCount = linearLayoutManager.getItemCount();
                                lastVisibleItem = linearLayoutManager
                                        .findLastVisibleItemPosition();

                                // With 30 orders, a last visible position of 25 triggers (30 <=
                                // 30), while 24 does not (30 > 29).
                                if (!loading
                                        && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                    if (onLoadMoreListener != null) {
                                        onLoadMoreListener.onLoadMore();
                                    }
                                    // Stays true until setLoaded, so each trigger asks for one
                                    // page.
                                    loading = true;
                                }
                            }
                        });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private class ViewHolderItem extends RecyclerView.ViewHolder {
        private ViewHolderItem(View view) {
            super(view);
            codeText = view.findViewById(R.id.tvCode);
            priceText = view.findViewById(R.id.tvPrice);
            statusText = view.findViewById(R.id.tvStatus);
            dateText = view.findViewById(R.id.tvDate);
            statusView = view.findViewById(R.id.viewStatus);
        }

        TextView codeText, priceText, dateText, statusText;
        View statusView;
    }


    /**
     * Appends a page to the caller's list and refreshes all rows.
     */
    public void addItems(ArrayList<ShopProfileAdminOrdersResponse.Order> items) {
        list.addAll(items);
        notifyItemInserted(list.size());
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list so the next addItems starts from an empty list.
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolderItem holderItem = (ViewHolderItem) holder;

        final ShopProfileAdminOrdersResponse.Order order = list.get(position);

        holderItem.codeText.setText(order.getUniqueCode() + "");
        holderItem.dateText.setText(new DateHelper().getDateJalaliByAD(order.getCreatedAt(), false) + "");
        // The amount is turned into a string before FinanceHelper formats it.
        holderItem.priceText.setText(FinanceHelper.convertMoneyToWithComma(order.getAmount() + ""));

        // getStatus must be non-null, since equals is called on it. Indices 0 to 2 get the accent
        // color and badge, index 3 gets the danger color and badge; for example, a status equal to
        // orderStatuses[3] shows orderStatusesPersian[3] on a danger badge.
        if (order.getStatus().equals(FragmentShopAdminOrders.orderStatuses[0])) {
            holderItem.statusText.setText(FragmentShopAdminOrders.orderStatusesPersian[0]);
            holderItem.statusText.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            holderItem.statusView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_accent_curved));
        } else if (order.getStatus().equals(FragmentShopAdminOrders.orderStatuses[1])) {
            holderItem.statusText.setText(FragmentShopAdminOrders.orderStatusesPersian[1]);
            holderItem.statusText.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            holderItem.statusView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_accent_curved));
        } else if (order.getStatus().equals(FragmentShopAdminOrders.orderStatuses[2])) {
            holderItem.statusText.setText(FragmentShopAdminOrders.orderStatusesPersian[2]);
            holderItem.statusText.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            holderItem.statusView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_accent_curved));
        } else if (order.getStatus().equals(FragmentShopAdminOrders.orderStatuses[3])) {
            holderItem.statusText.setText(FragmentShopAdminOrders.orderStatusesPersian[3]);
            holderItem.statusText.setTextColor(mContext.getResources().getColor(R.color.colorDanger));
            holderItem.statusView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_danger_curved));
        } else {
            holderItem.statusText.setText(FragmentShopAdminOrders.orderStatusesPersian[4]);
            holderItem.statusText.setTextColor(mContext.getResources().getColor(R.color.colorSuccess));
            holderItem.statusView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_success_curved));
        }

        // The listener is set on every bind so it captures the order now bound to this row.
        holderItem.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ShopAdminOrdersSingleActivity.class);
                // The detail activity receives the order id and shop id under the keys "order_id"
                // and "shop_id".
                intent.putExtra("order_id", order.getId());
                intent.putExtra("shop_id", AdapterShopAdminOrders.this.shopId);
                mContext.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.list_shop_admin_orders, viewGroup, false);
        return new ViewHolderItem(itemView);
    }

    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Re-arms load-more once the caller has added the requested page.
     */
    public void setLoaded() {
        loading = false;
    }
}
