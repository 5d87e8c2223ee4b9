/*
 * Shows product search results as cards with a picture, name, price, optional discount and an
 * optional live countdown, and asks its caller for more pages while the user scrolls. The
 * constructor adds a scroll listener when the RecyclerView uses a LinearLayoutManager. That
 * listener calls the load-more callback once the last visible card is near the end, then stays
 * quiet until the caller calls setLoaded after appending the next page with addItems. Each holder
 * owns at most one CountDownTimer, which is cancelled on rebind and on recycle. Cart taps go to
 * the listener given to setOnProductClickListener.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.ui.product_profile.view.ProductProfileActivity;
import ir.ralronix.snaagrin.UI.shop.ui.search.model.SearchProductsResponse;
import ir.ralronix.snaagrin.UTILS.GetDisplaySize;
import ir.ralronix.snaagrin.helper.FinanceHelper;
import ir.ralronix.snaagrin.helper.MathHelper;

import java.util.List;

public class AdapterListProducts extends RecyclerView.Adapter<AdapterListProducts.ViewHolder> {
    private String TAG = AdapterListProducts.class.getName();
    private Context context;
    private List<SearchProductsResponse.Products.Data> searchProductsResponses;
    private LoadMoreData onLoadMoreListener;
    /**
     * True from the moment the scroll listener asks for more data until setLoaded runs, so
     * repeated scroll events during a fetch cannot ask for the same page twice.
     */
    private boolean loading;
    /**
     * The load is triggered when at most visibleThreshold items remain past the last visible one.
     * For example, with 20 items and item 15 visible, 20 <= 15 + 5 holds and a load is requested.
     */
    private int lastVisibleItem, totalItemCount, visibleThreshold = 5;
    private AdapterShopUserProducts.OnProductClickListener onProductClickListener;


    public AdapterListProducts(List<SearchProductsResponse.Products.Data> searchProductsResponses, Context context,
                               RecyclerView recyclerView) {
        this.searchProductsResponses = searchProductsResponses;
        this.context = context;
        // Only a LinearLayoutManager, or a subclass such as GridLayoutManager, gets the paging
        // listener. With any other layout manager the adapter never requests more data.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();

            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView,
                                               int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            // Both counts are read again on every scroll event, so items appended
                            // by addItems are counted on the next scroll.
                            totalItemCount = linearLayoutManager
                                    .getItemCount();
                            lastVisibleItem = linearLayoutManager
                                    .findLastVisibleItemPosition();
                            if (!loading
                                    && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                // End has been reached
                                if (onLoadMoreListener != null) {
                                    onLoadMoreListener.onLoadMore();
                                }
                                // The flag is set even when no load-more listener is registered,
                                // so paging stays blocked until setLoaded is called.
                                loading = true;
                            }
                        }
                    });
        }
    }

    public void addItems(List<SearchProductsResponse.Products.Data> data) {
        // Appends to the same list object the caller passed in, so the caller's list and the
        // adapter's contents stay one and the same.
        searchProductsResponses.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list, but leaves the loading flag unchanged. A caller restarting a search
     * must still call setLoaded for paging to trigger again.
     */
    public void clearAll() {
        searchProductsResponses.clear();
        notifyDataSetChanged();
        notifyItemRemoved(searchProductsResponses.size());
    }

    @Override
    public int getItemCount() {
        return searchProductsResponses.size();
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer = null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final SearchProductsResponse.Products.Data product =
                searchProductsResponses.get(position);

        // The listeners are replaced on every bind, so each tap always refers to the product now
        // shown in this holder.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductProfileActivity.class);
                intent.putExtra("product_id", product.getId());
                context.startActivity(intent);
            }
        });
        holder.linearAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A stock quantity of zero or less shows a short toast instead of calling the
                // listener. Otherwise the product click listener must already be set, or the call
                // throws a NullPointerException.
                if (product.getStockQuantity() > 0) {
                    onProductClickListener.onProductBuy(product.getId());
                } else Toast.makeText(context, "موجودی محصول به پایان رسیده است.", Toast.LENGTH_SHORT).show();
            }
        });

        // Cancelling the timer left from the holder's previous product keeps two timers from
        // writing to the same text view.
        if (holder.timer != null) {
            holder.timer.cancel();
            holder.timer = null;
        }
        // A null or non-positive left time hides the timer view. The value is treated as seconds
        // and converted to milliseconds for the CountDownTimer, which ticks once per second.
        if (product.getLeftTime() != null && product.getLeftTime() > 0) {
            holder.tvTimer.setVisibility(View.VISIBLE);
            long milliseconds = product.getLeftTime() * 1000;

            holder.timer = new CountDownTimer(milliseconds, 1000) {
                @Override
                public void onTick(long l) {
                    // Remaining milliseconds are cut to whole seconds and split into fields
                    // without zero padding. For example, 90061 s is at least a day, so it shows
                    // 1:1:1:1. A value of 3725 s shows 1:2:5.
                    int timeInSeconds = (int) (l / 1000);

                    if (timeInSeconds >= 86400) {

                        int days = timeInSeconds / 86400;
                        timeInSeconds = timeInSeconds % 86400;
                        int hours = timeInSeconds / 3600;
                        timeInSeconds = timeInSeconds % 3600;
                        int mins = timeInSeconds / 60;

                        int sec = timeInSeconds % 60;
                        holder.tvTimer.setText(days + ":" + hours + ":" + mins + ":" + sec);
                    } else {
                        int hours = timeInSeconds / 3600;
                        timeInSeconds = timeInSeconds % 3600;
                        int mins = timeInSeconds / 60;

                        int sec = timeInSeconds % 60;
                        holder.tvTimer.setText(hours + ":" + mins + ":" + sec);
                    }
                }

                @Override
                public void onFinish() {

                }
            }.start();

        } else holder.tvTimer.setVisibility(View.GONE);
        // The picture field is a relative path joined to a fixed host prefix before Glide loads it
        // into the card.
        Glide.with(context).load("https://snaagrin.ir" + product.getPicture()).into(holder.imageView);

        // The full cost is always shown. It is struck through only in the discounted branch below.
        holder.tvCostWithoutDiscount.setText("" + FinanceHelper.convertMoneyToWithComma("" + product.getCost()));
        holder.tvTimer.setTextColor(context.getResources().getColor(R.color.colorDanger));
        holder.tvTitle.setText(product.getName());
        // Both branches set every discount-related view, because a reused holder may still show
        // strikethrough or discount text from an earlier product.
        if (product.getCost_with_discount() != null) {
            holder.tvCostWithDiscount.setText(FinanceHelper.convertMoneyToWithComma("" + product.getCost_with_discount()));
            // The percentage from MathHelper is rounded down with Math.floor before display, so a
            // value such as 33.9 is shown as 33.
            holder.tvDiscount.setText(" %" + (int) Math.floor(MathHelper.calculateDiscount(product.getCost_with_discount(), product.getCost())));
            holder.tvCostWithoutDiscount.setPaintFlags(holder.tvCostWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        } else {
            holder.tvCostWithDiscount.setText("");
            holder.tvDiscount.setText("");
            holder.tvCostWithoutDiscount.setPaintFlags(holder.tvCostWithoutDiscount.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Sizes are computed again on every bind. The cast requires the adapter's context to be an
        // Activity, or it throws a ClassCastException.
        GetDisplaySize getDisplaySize = new GetDisplaySize((Activity) context, 2, 0.25, 4, 4);

        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(getDisplaySize.getWidthItem(), getDisplaySize.getHeightItem());

        holder.imageView.setLayoutParams(params);

        // The timer strip gets the image's width and sits at the bottom of the CoordinatorLayout,
        // so it overlays the lower edge of the picture.
        CoordinatorLayout.LayoutParams timerParams = new CoordinatorLayout.LayoutParams(getDisplaySize.getWidthItem(), CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        timerParams.gravity = Gravity.BOTTOM;

        holder.tvTimer.setLayoutParams(timerParams);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_product_amazing, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Re-arms the scroll trigger. The caller should call it once a requested page has arrived or
     * failed.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(
            LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }


    public void setOnProductClickListener(AdapterShopUserProducts.OnProductClickListener onProductClickListener) {
        this.onProductClickListener = onProductClickListener;
    }

    /**
     * Caches the card's child views so binding does no lookups. The timer field holds the
     * countdown that is currently running for this holder, or null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvCostWithDiscount, tvCostWithoutDiscount, tvDiscount, tvTimer;
        ImageView imageView;
        CardView cardView;
        LinearLayout linearAddToCart;
        CountDownTimer timer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvCostWithDiscount = itemView.findViewById(R.id.tvCostWithDiscount);
            tvCostWithoutDiscount = itemView.findViewById(R.id.tvCostWithoutDiscount);
            tvDiscount = itemView.findViewById(R.id.tvDiscount);
            tvTimer = itemView.findViewById(R.id.tvTimer);
            cardView = itemView.findViewById(R.id.cardView);
            linearAddToCart = itemView.findViewById(R.id.linearAddToCart);
        }
    }
}
