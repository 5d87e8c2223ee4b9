/*
 * Shows a shop's products in a RecyclerView grid, binding each item's name, image and prices, with
 * a struck-through original price and a percentage label when a discounted cost is present. When
 * the RecyclerView already uses a GridLayoutManager, the constructor attaches a scroll listener
 * that calls the load-more listener once the last visible position comes within five items of the
 * end, then sets a loading flag. The owner appends the next page with addItems and must then call
 * setLoaded so the listener can fire again. Tapping an item opens ProductProfileActivity with its
 * id and the originating page. Tapping the add-to-cart area hands the id to the product click
 * listener only while stock is above zero.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_products.model.ShopProfileUserProductsResponse;
import ir.ralronix.snaagrin.UI.shop.ui.product_profile.view.ProductProfileActivity;
import ir.ralronix.snaagrin.UTILS.GetDisplaySize;
import ir.ralronix.snaagrin.helper.FinanceHelper;

import java.util.ArrayList;
import java.util.List;

public class AdapterShopUserProducts extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = AdapterShopUserProducts.class.getName();

    /**
     * Held by reference, so addItems and clearAll change the caller's list in place.
     */
    private List<ShopProfileUserProductsResponse.Products.Data> list;
    private Context mContext;
    /**
     * Forwarded unchanged as the "from_page" extra when an item is opened.
     */
    String fromPage;
    /**
     * True from the moment a load-more call fires until setLoaded is called, which stops repeated
     * calls while the user keeps scrolling near the end.
     */
    private boolean loading;

    private int lastVisibleItem, totalItemCount;
    /**
     * Distance from the end that triggers paging. For example, with 20 items, a last visible
     * position of 15 gives 20 <= 15 + 5 and loads more, while position 14 does not.
     */
    private int visibleThreshold = 5;
    private LoadMoreData onLoadMoreListener;

    private OnProductClickListener onProductClickListener;
    public interface OnProductClickListener {
        void onProductBuy(Integer productID);
    }

    /**
     * The layout manager must be set on the RecyclerView before this runs; any other or missing
     * layout manager attaches no scroll listener, so paging never triggers.
     */
    public AdapterShopUserProducts(Context mContext, List<ShopProfileUserProductsResponse.Products.Data> list, RecyclerView recyclerView, String fromPage) {
        this.list = list;
        this.mContext = mContext;
        this.fromPage = fromPage;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView
                    .getLayoutManager();
            // get scroll to bottom and load more
            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {

                        @Override
                        public void onScrolled(RecyclerView recyclerView,
                                               int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            totalItemCount = gridLayoutManager
                                    .getItemCount();
                            lastVisibleItem = gridLayoutManager
                                    .findLastVisibleItemPosition();

                            // Both values are read fresh on every scroll event, so newly added
                            // items push the trigger point further down.
                            if (!loading
                                    && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                // End has been reached
                                if (onLoadMoreListener != null) {
                                    onLoadMoreListener.onLoadMore();

                                }
                                // Set even when no listener is registered, so paging stays blocked
                                // until setLoaded is called.
                                loading = true;

                            }
                        }
                    });
        }
    }

    /**
     * Appends the page to the shared list and redraws every row.
     */
    public void addItems(ArrayList<ShopProfileUserProductsResponse.Products.Data> list) {
        this.list.addAll(list);
        notifyItemInserted(this.list.size());
        notifyDataSetChanged();
    }

    public void clearAll() {
        list.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ShopProfileUserProductsResponse.Products.Data product = list.get(position);

        // The cast holds because onCreateViewHolder only ever creates ViewHolderItem.
        final ViewHolderItem holderItem = (ViewHolderItem) holder;
        final Integer productCost = product.getCost();
        Integer productCostDiscount;

        // Null or zero discounted cost both count as no discount, and only the final price is
        // shown.
        if (product.getCost_with_discount() != null && product.getCost_with_discount() > 0) {
            productCostDiscount = product.getCost_with_discount();
            // Fraction of the original price saved. For example, cost 200000 and discounted 150000
            // give 0.25, shown as 25; the int cast truncates, so 0.333 shows 33.
            float productDiscount = (float) (productCost - productCostDiscount) / productCost;

            holderItem.price.setVisibility(View.VISIBLE);
            holderItem.percentProduct.setVisibility(View.VISIBLE);

            holderItem.percentProduct.setText("%" + (int) (productDiscount * 100) + " تخفیف ");
            holderItem.price.setPaintFlags(holderItem.price.getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);

            holderItem.price.setText(FinanceHelper.convertMoneyToWithComma(productCost + ""));
            holderItem.priceWithDiscount.setText(FinanceHelper.convertMoneyToWithComma(productCostDiscount + ""));

        } else {
            // INVISIBLE keeps the hidden views' space in the layout, unlike GONE, so rows with and
            // without a discount keep the same shape.
            holderItem.price.setVisibility(View.INVISIBLE);
            holderItem.percentProduct.setVisibility(View.INVISIBLE);

            holderItem.priceWithDiscount.setText(FinanceHelper.convertMoneyToWithComma((productCost) + ""));
        }

        holderItem.title.setText(product.getName());

        // The image URL is a fixed host prefix followed by the product's picture path.
        Glide.with(mContext).load("https://app.example" + product.getPicture()).into(holderItem.image);

        // The context is cast to Activity, so the adapter must be built with an Activity; the
        // image size is recomputed on every bind.
        GetDisplaySize getDisplaySize = new GetDisplaySize((Activity) mContext, 2, 0, 4, 4);
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(getDisplaySize.getWidthItem(), getDisplaySize.getHeightItem());
        holderItem.image.setLayoutParams(lp);

        // Listeners are replaced on each bind so a recycled holder acts on the product it now
        // shows.
        holderItem.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ProductProfileActivity.class);
                intent.putExtra("product_id", product.getId());
                intent.putExtra("from_page", fromPage);
                mContext.startActivity(intent);
            }
        });

        holderItem.addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Out-of-stock products only show a short toast and never reach the listener.
                if (product.getStock_quantity() > 0) {
                    onProductClickListener.onProductBuy(product.getId());
                } else {
                    Toast.makeText(mContext, "اتمام موجودی محصول", Toast.LENGTH_SHORT).show();
                }


            }
        });


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.list_shop_user_products, parent, false);
        return new ViewHolderItem(view);

    }

    /**
     * Caches the row's views once per inflated layout so binding does no lookups.
     */
    private class ViewHolderItem extends RecyclerView.ViewHolder {
        TextView price, title, percentProduct, priceWithDiscount;
        ImageView image;
        LinearLayout addToCart;

        private ViewHolderItem(View itemView) {
            super(itemView);
            this.price = itemView.findViewById(R.id.tvPrice);
            this.priceWithDiscount = itemView.findViewById(R.id.tvPriceWithDiscount);
            this.title = itemView.findViewById(R.id.tvTitle);
            this.percentProduct = itemView.findViewById(R.id.tvPercentProduct);
            this.image = itemView.findViewById(R.id.imageViewLogo);
            this.addToCart = itemView.findViewById(R.id.linearAddToCart);
        }
    }

    /**
     * Re-arms the scroll listener after a page has been added.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setOnProductClickListener(OnProductClickListener onProductClickListener) {
        this.onProductClickListener = onProductClickListener;
    }
}
