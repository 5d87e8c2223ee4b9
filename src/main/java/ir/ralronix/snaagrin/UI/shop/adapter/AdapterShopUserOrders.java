/*
 * Shows the user's orders, each with its unique code, a Jalali creation date, a comma-formatted
 * amount and a nested list of the shops involved. Tapping an order opens its detail screen with
 * the order id. There is no paging: rows come only from the list passed to the constructor and
 * from `addItems`.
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

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.ui.user_orders.model.UserOrdersResponse;
import ir.ralronix.snaagrin.UI.shop.ui.user_orders_single.view.ShopUserOrdersSingleActivity;
import ir.ralronix.snaagrin.helper.DateHelper;
import ir.ralronix.snaagrin.helper.FinanceHelper;

import java.util.ArrayList;
import java.util.List;

public class AdapterShopUserOrders extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = AdapterShopUserOrders.class.getName();
    private Context mContext;
    private List<UserOrdersResponse.Order> list;

    public AdapterShopUserOrders(Context context, List<UserOrdersResponse.Order> listOrders, RecyclerView recyclerView) {

        this.list = listOrders;
        this.mContext = context;
    }

    /**
     * The list is the caller's own object, so appends and clears here change it too, followed by a
     * full refresh.
     */
    public void addItems(ArrayList<UserOrdersResponse.Order> items) {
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
        final ViewHolderItem viewHolderItem = (ViewHolderItem) holder;
        final UserOrdersResponse.Order order = list.get(position);

        // The code is turned into text by concatenation with an empty string.
        viewHolderItem.code.setText(""+order.getUniqueCode());

        // `DateHelper` converts the order's creation date to a Jalali date string for display.
        viewHolderItem.date.setText(""+new DateHelper().getDateJalaliByAD(order.getCreatedAt(),false));

        viewHolderItem.price.setText(FinanceHelper.convertMoneyToWithComma(""+order.getAmount()));


        // Every bind gives the nested list a fresh layout manager and a new shop adapter. That
        // adapter starts empty and is filled with this order's shops, so a recycled row never
        // shows the previous order's shops.
        viewHolderItem.shopsList.setLayoutManager(new LinearLayoutManager(mContext));
        AdapterOrderShopInfo adapterOrderShopInfo = new AdapterOrderShopInfo(mContext, new ArrayList<>(), viewHolderItem.shopsList);
        adapterOrderShopInfo.addItems(order.getShops());
        viewHolderItem.shopsList.setAdapter(adapterOrderShopInfo);

        viewHolderItem.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ShopUserOrdersSingleActivity.class);
                // Only the order id is passed; the detail screen works from that id.
                intent.putExtra("order_id", order.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_shop_user_orders, parent, false);
        return new ViewHolderItem(view);
    }

    /**
     * Holds the order's text fields and the nested RecyclerView for its shops.
     */
    private class ViewHolderItem extends RecyclerView.ViewHolder {

        TextView code, date, price;
        RecyclerView shopsList;

        private ViewHolderItem(View view) {
            super(view);
            code = view.findViewById(R.id.tvCode);
            date = view.findViewById(R.id.tvDate);
            TextView status = view.findViewById(R.id.tvStatus);
            price = view.findViewById(R.id.tvPrice);
            shopsList = view.findViewById(R.id.recyclerView);
        }
    }

}
