/*
 * Read-only cart summary with one row per shop, showing its product count, its comma-formatted
 * product cost total and its name. There is no paging and no click handling, and addItems appends
 * to the caller's own list.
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
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_cart.model.UserCartsResponse;
import ir.ralronix.snaagrin.helper.FinanceHelper;

import java.util.List;

public class AdapterShopCartBuyInfo extends RecyclerView.Adapter<AdapterShopCartBuyInfo.ViewHolder> {

    private String TAG = AdapterShopCartBuyInfo.class.getName();
    private Context mContext;
    private List<UserCartsResponse.Carts.Shops> list;

    public AdapterShopCartBuyInfo(Context context, List<UserCartsResponse.Carts.Shops> list, RecyclerView recyclerView) {
        this.list = list;
        this.mContext = context;
    }

    /**
     * notifyItemInserted is passed the new list size, and the notifyDataSetChanged that follows is
     * what rebinds every row.
     */
    public void addItems(List<UserCartsResponse.Carts.Shops> list) {
        this.list.addAll(list);
        notifyItemInserted(this.list.size());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final UserCartsResponse.Carts.Shops singleItem = list.get(position);
        // The count is turned into a String first because TextView.setText(int) would read a bare
        // int as a string resource id.
        holder.countText.setText(String.valueOf(singleItem.getProducts_count()));
        holder.priceText.setText(FinanceHelper.convertMoneyToWithComma(String.valueOf(singleItem.getProducts_cost_sum())));
        holder.sellerText.setText(String.valueOf(singleItem.getName()));
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_shop_cart_buy_info, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Holds the three text views looked up once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView priceText, countText, sellerText;

        private ViewHolder(View view) {
            super(view);
            this.countText = view.findViewById(R.id.tvCountProductCart);
            this.priceText = view.findViewById(R.id.tvPriceCart);
            this.sellerText = view.findViewById(R.id.tvSellerCart);
        }
    }
}
