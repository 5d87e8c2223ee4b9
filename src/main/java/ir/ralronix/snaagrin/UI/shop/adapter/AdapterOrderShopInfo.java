/*
 * Binds the shops in a user's order to a purchase summary row for each shop. Each row shows the
 * product count, the formatted product cost sum, the formatted delivery cost sum and the seller
 * name. The adapter only reads the list it is given. New shops are appended through addItems,
 * which refreshes every row.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.ui.user_orders.model.UserOrdersResponse;
import ir.ralronix.snaagrin.helper.FinanceHelper;

import java.util.List;

public class AdapterOrderShopInfo extends RecyclerView.Adapter<AdapterOrderShopInfo.ViewHolder> {

    private String TAG = AdapterOrderShopInfo.class.getName();
    private List<UserOrdersResponse.Order.Shop> list;
    private Context mContext;

    /**
     * Keeps a reference to the caller's list, so the caller's later changes to it appear after the
     * next notify.
     */
    public AdapterOrderShopInfo(Context context, List<UserOrdersResponse.Order.Shop> list, RecyclerView recyclerView) {
        this.list = list;
        this.mContext = context;
    }

    /**
     * Adds the items to the end of the held list; notifyDataSetChanged redraws all rows, not just
     * the new ones.
     */
    public void addItems(List<UserOrdersResponse.Order.Shop> items) {
        list.addAll(items);
        notifyItemInserted(list.size());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterOrderShopInfo.ViewHolder holder, int position) {
        UserOrdersResponse.Order.Shop shop = list.get(position);
        holder.productsCount.setText(String.valueOf(shop.getProductsCount()));
        holder.price.setText(FinanceHelper.convertMoneyToWithComma(String.valueOf(shop.getProductsCostSum())));
        // When the delivery cost sum is null, a plain "0" is shown without comma formatting;
        // otherwise the value goes through the same money formatter as the price.
        holder.deliveryCost.setText( shop.getDeliveryCostSum()!=null ? FinanceHelper.convertMoneyToWithComma(String.valueOf(shop.getDeliveryCostSum())) :"0");
        // String.valueOf turns a null name into the text "null" rather than throwing.
        holder.seller.setText(String.valueOf(shop.getName()));
    }


    @NonNull
    @Override
    public AdapterOrderShopInfo.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_shop_cart_buy_info, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView productsCount, price, seller, deliveryCost;

        private ViewHolder(View v) {
            super(v);
            productsCount = v.findViewById(R.id.tvCountProductCart);
            price = v.findViewById(R.id.tvPriceCart);
            seller = v.findViewById(R.id.tvSellerCart);
            deliveryCost = v.findViewById(R.id.tvDeliveryCost);
        }
    }
}
