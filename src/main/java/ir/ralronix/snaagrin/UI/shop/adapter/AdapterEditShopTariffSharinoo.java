/*
 * Lists the delivery tariffs of a shop being edited. Each row shows a delivery cost and the
 * order-value range it covers, and all three amounts are formatted by
 * FinanceHelper.convertMoneyToWithComma. Items are added one at a time through addItem, which
 * appends to the caller's list.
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
import ir.ralronix.snaagrin.UI.shop.ui.shop_edit.model.ShopEditResponse;
import ir.ralronix.snaagrin.helper.FinanceHelper;

import java.util.ArrayList;

public class AdapterEditShopTariffSharinoo extends RecyclerView.Adapter<AdapterEditShopTariffSharinoo.ViewHolder> {
    private Context context;
    private ArrayList<ShopEditResponse.Delivery_tariff> list;

    public AdapterEditShopTariffSharinoo(Context context, ArrayList<ShopEditResponse.Delivery_tariff> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The new item goes at the end, so its position is size minus one. For example, a list growing
     * from two to three items reports the insert at 2, then a full refresh binds every row again.
     */
    public void addItem(ShopEditResponse.Delivery_tariff item) {
        list.add(item);
        notifyItemInserted(list.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShopEditResponse.Delivery_tariff item = list.get(position);
        // Concatenating with an empty string turns the numeric cost into text for the formatter.
        holder.priceText.setText(FinanceHelper.convertMoneyToWithComma("" + item.getDelivery_cost()));
        // The minimum and the maximum each go to the formatter as digit strings, and the fixed
        // words placed around them form the range label.
        holder.tariffText.setText("از " + FinanceHelper.convertMoneyToWithComma("" + item.getMinimum_value()) + " تا " + FinanceHelper
                .convertMoneyToWithComma("" + item.getMaximum_value()) + " تومان");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_editshop_tarefesharino, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tariffText, priceText;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tariffText = itemView.findViewById(R.id.tvTariffSharinoo);
            this.priceText = itemView.findViewById(R.id.tvPrice);
        }
    }
}
