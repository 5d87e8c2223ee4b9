/*
 * Shows the products of one order, read-only: name, quantity and price per row. When a product has
 * a discounted price, the original cost is shown struck through next to it. When it has no
 * discounted price, the cost alone is shown in the discounted-price field. The same load-more
 * scroll logic as the other adapters here asks the listener for more rows near the end, and
 * setLoaded re-arms it.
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
import ir.ralronix.snaagrin.UI.shop.ui.shop_admin_orders_single.model.ShopAdminOrderResponse;
import ir.ralronix.snaagrin.helper.FinanceHelper;

import java.util.ArrayList;
import java.util.List;

public class AdapterShopAdminOrderProductsDetailSingle extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = AdapterShopAdminOrderProductsDetailSingle.class.getName();
    private Context mContext;
    /**
     * Held by reference; addItems appends to the caller's list.
     */
    private List<ShopAdminOrderResponse.Order.Product> list;

    private int lastVisibleItem, totalItemCount;
    private boolean loading;
    private int visibleThreshold = 5;
    private LoadMoreData onLoadMoreListener;


    public AdapterShopAdminOrderProductsDetailSingle(Context mContext, List<ShopAdminOrderResponse.Order.Product> list, RecyclerView recyclerView) {
        try {
            this.list = list;
            this.mContext = mContext;


            // Load-more needs a LinearLayoutManager for findLastVisibleItemPosition; other layout
            // managers get no scroll listener.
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

                                // Triggers when the item count is at most the last visible
                                // position plus 5, for example 12 items with the last visible
                                // position at 7.
                                if (!loading
                                        && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                    if (onLoadMoreListener != null) {
                                        onLoadMoreListener.onLoadMore();
                                    }
                                    // Blocks further triggers until setLoaded, whether or not a
                                    // listener was set.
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
            productNameText = view.findViewById(R.id.tvProductName);
            priceText = view.findViewById(R.id.tvPrice);
            priceWithDiscountText = view.findViewById(R.id.tvPriceWithDiscount);
            quantityText = view.findViewById(R.id.tvQuantity);
        }

        TextView priceText, productNameText, priceWithDiscountText, quantityText;
    }


    /**
     * Appends a page to the shared list and then refreshes every row.
     */
    public void addItems(ArrayList<ShopAdminOrderResponse.Order.Product> items) {
        list.addAll(items);
        notifyItemInserted(list.size());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolderItem holderItem = (ViewHolderItem) holder;

        final ShopAdminOrderResponse.Order.Product model = list.get(position);

        holderItem.productNameText.setText(model.getName());
        // String concatenation turns the quantity into text for the TextView.
        holderItem.quantityText.setText(model.getQuantity() + "");

        // Without a discount, the price goes into priceWithDiscountText and priceText is blanked,
        // so the single price sits in the main price field.
        if (model.getCostWithDiscount() == null) {
            holderItem.priceText.setText("");
            if (model.getCost() != null)
                holderItem.priceWithDiscountText.setText(FinanceHelper.convertMoneyToWithComma("" + model.getCost()));
            else
                holderItem.priceWithDiscountText.setText("");
        } else {
            // With a discount, priceText holds the original cost, which is crossed out below, and
            // priceWithDiscountText holds the discounted cost, both formatted by FinanceHelper.
            if (model.getCost() != null)
                holderItem.priceText.setText(FinanceHelper.convertMoneyToWithComma("" + model.getCost()));
            else
                holderItem.priceText.setText("");

            // ORing in the strike-through flag keeps the other paint flags the view already has.
            holderItem.priceText.setPaintFlags(holderItem.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holderItem.priceWithDiscountText.setText(FinanceHelper.convertMoneyToWithComma("" + model.getCostWithDiscount()));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.list_user_order_product_detail_single, viewGroup, false);
        return new ViewHolderItem(itemView);
    }

    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Call after a requested page has been added so scrolling can trigger the next one.
     */
    public void setLoaded() {
        loading = false;
    }
}
