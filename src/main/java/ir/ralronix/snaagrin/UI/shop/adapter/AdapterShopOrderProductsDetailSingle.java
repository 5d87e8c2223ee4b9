/*
 * Lists the products of one shop in a user's order, showing each product's name, quantity and
 * prices. When a discounted cost is present, the original cost is struck through beside it; when
 * it is absent, the plain cost fills the discounted-price slot and the price slot stays empty. A
 * scroll listener from the constructor can request more rows through LoadMoreData, guarded by a
 * loading flag that setLoaded resets, and rows come only through the caller's list and addItems.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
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

public class AdapterShopOrderProductsDetailSingle extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String TAG = AdapterShopOrderProductsDetailSingle.class.getName();
    private List<UserOrderResponse.Order.Shop.Product> list;
    private Context mContext;

    private boolean loading;
    private LoadMoreData onLoadMoreListener;
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    /**
     * The RecyclerView needs its layout manager before this runs, or the scroll listener is never
     * added; errors are printed and not rethrown.
     */
    public AdapterShopOrderProductsDetailSingle(Context mContext, List<UserOrderResponse.Order.Shop.Product> list, RecyclerView recyclerView) {

        try {

            this.list = list;
            this.mContext = mContext;

            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager
                                .findLastVisibleItemPosition();
                        // E.g. with 8 items the request fires when position 3 is the last visible
                        // one, since 3 + 5 = 8, and not again until setLoaded.
                        if (!loading
                                && totalItemCount <= (lastVisibleItem + visibleThreshold)) {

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

    /**
     * Caches the four text views of one list_user_order_product_detail_single row.
     */
    private class ViewHolderItem extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView priceText;
        TextView discountPriceText;
        TextView quantityText;

        private ViewHolderItem(View itemView) {
            super(itemView);

            priceText = itemView.findViewById(R.id.tvPrice);
            nameText = itemView.findViewById(R.id.tvProductName);
            discountPriceText = itemView.findViewById(R.id.tvPriceWithDiscount);
            quantityText = itemView.findViewById(R.id.tvQuantity);
        }

    }

    /**
     * Adds to the shared list and redraws every row.
     */
    public void addItems(ArrayList<UserOrderResponse.Order.Shop.Product> inputList) {

        list.addAll(inputList);
        notifyItemInserted(list.size());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ViewHolderItem holderItem = (ViewHolderItem) holder;
        final UserOrderResponse.Order.Shop.Product product = list.get(position);


        holderItem.nameText.setText(product.getName());
        // Concatenation passes text to setText; a bare int there would be read as a string
        // resource id.
        holderItem.quantityText.setText(product.getQuantity() + "");

        // Both costs are objects that can be null. E.g. cost 50000 with no discount shows an empty
        // price slot and 50000, formatted by FinanceHelper, in the discount slot. Cost 50000 with
        // a discount of 45000 shows 50000 struck through and 45000 as the paid price.
        if (product.getCostWithDiscount() == null) {

            holderItem.priceText.setText("");
            if (product.getCost() == null) {
                holderItem.discountPriceText.setText("");
            } else {
                holderItem.discountPriceText.setText(FinanceHelper.convertMoneyToWithComma(product.getCost() + ""));
            }

        } else {
            if (product.getCost() == null) {
                holderItem.priceText.setText("");
            } else {

                holderItem.priceText.setText(FinanceHelper.convertMoneyToWithComma(product.getCost() + ""));
            }
            // OR-ing into the current paint flags adds the strike-through and keeps the flags
            // already on the view.
            holderItem.priceText.setPaintFlags(holderItem.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holderItem.discountPriceText.setText(FinanceHelper.convertMoneyToWithComma(product.getCostWithDiscount() + ""));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.list_user_order_product_detail_single, parent, false);
        return new ViewHolderItem(itemView);
    }

    /**
     * Lets the next scroll near the end request another page once the previous one has arrived.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }


}
