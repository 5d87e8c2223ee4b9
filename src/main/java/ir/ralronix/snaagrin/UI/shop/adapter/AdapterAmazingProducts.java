/*
 * Shows a list of discounted products, each with its picture, name, regular price, an optional
 * discounted price with a percentage, and an optional countdown, and reports poster clicks and
 * views to the server. Tapping a card sends a click request and then opens ProductProfileActivity
 * with the product id. Tapping the add-to-cart area hands the id to an OnProductClickListener only
 * when stock is above zero. Each product's viewed flag makes its first attachment to the window
 * send one view request. Every ViewHolder owns at most one running CountDownTimer, which is
 * cancelled and replaced each time the holder is rebound.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.Log;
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
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.wang.avi.AVLoadingIndicatorView;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.model.poster_click_request.PosterClickRequest;
import ir.ralronix.snaagrin.UI.shop.model.poster_view_request.PosterViewRequest;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_home.model.PostersResponse;
import ir.ralronix.snaagrin.UI.shop.ui.product_profile.view.ProductProfileActivity;
import ir.ralronix.snaagrin.UTILS.GetDisplaySize;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.helper.FinanceHelper;
import ir.ralronix.snaagrin.helper.MathHelper;

import java.util.ArrayList;
import java.util.List;

public class AdapterAmazingProducts extends RecyclerView.Adapter<AdapterAmazingProducts.ViewHolder> {

    private Context context;
    /**
     * The list passed to the constructor is kept by reference, so addItems appends to the caller's
     * list and getItemCount reports its size.
     */
    private List<PostersResponse.Data.AmazingProduct> amazingProducts;
    /**
     * Set through setOnProductClickListener; the add-to-cart handler calls it without a null
     * check, so it has to be set before an item with stock is tapped.
     */
    private AdapterShopUserProducts.OnProductClickListener onProductClickListener;
    private String TAG = AdapterAmazingProducts.class.getName();

    public AdapterAmazingProducts(Context context, List<PostersResponse.Data.AmazingProduct> amazingProducts) {

        this.context = context;
        this.amazingProducts = amazingProducts;

    }

    /**
     * Sends a GET to the single-click endpoint with the poster id as its parameters. Both
     * callbacks are empty, so the response and any network error are dropped and nothing waits on
     * the result.
     */
    private void requestSendPosterClick(int poster_id) {
        VolleyRequestController request = new VolleyRequestController(Request.Method.GET, Endpoints.BASE_URL_SHOPS_HOMEPAGE_POSTERS_SINGLE_CLICK, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        PosterClickRequest posterClickRequest = new PosterClickRequest();
        posterClickRequest.setPoster_id(poster_id);
        request.setParameters(posterClickRequest);
        request.start();
    }

    /**
     * Works like requestSendPosterClick but targets the single-view endpoint;
     * onViewAttachedToWindow calls it.
     */
    private void requestSendPosterView(int poster_id) {
        VolleyRequestController request = new VolleyRequestController(Request.Method.GET, Endpoints.BASE_URL_SHOPS_HOMEPAGE_POSTERS_SINGLE_VIEW, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        PosterViewRequest posterViewRequest = new PosterViewRequest();
        posterViewRequest.setPoster_id(poster_id);
        request.setParameters(posterViewRequest);
        request.start();
    }


    /**
     * Appends the given products and then redraws the whole list; notifyDataSetChanged covers
     * every position, including the new ones.
     */
    public void addItems(ArrayList<PostersResponse.Data.AmazingProduct> amazingProducts) {
        this.amazingProducts.addAll(amazingProducts);
        notifyItemInserted(this.amazingProducts.size());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return amazingProducts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterAmazingProducts.ViewHolder holder, final int position) {

        // The click handlers below capture this product object, so a tap reads the product that
        // was bound when the handler was created.
        final PostersResponse.Data.AmazingProduct product = amazingProducts.get(position);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The click is reported first, and then the product profile is opened with the id
                // under the product_id extra.
                AdapterAmazingProducts.this.requestSendPosterClick(product.getId());

                Intent i = new Intent(context, ProductProfileActivity.class);

                i.putExtra("product_id", product.getId());

                context.startActivity(i);
            }
        });

        holder.addToCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A null stock quantity counts as out of stock. Only a positive quantity forwards
                // the id to the listener; otherwise a short toast is shown.
                if (product.getStockQuantity() != null && product.getStockQuantity().intValue() > 0)
                    onProductClickListener.onProductBuy(product.getId());
                else
                    Toast.makeText(context, "موجودی محصول به پایان رسیده است.", Toast.LENGTH_SHORT).show();


            }
        });

        // The item's loading flag swaps the add-to-cart text and icon for the progress indicator.
        // INVISIBLE keeps the space of the hidden views, so the button keeps its size.
        if (product.isLoading()) {

            holder.addToCartText.setVisibility(View.INVISIBLE);
            holder.addToCartImage.setVisibility(View.INVISIBLE);
            holder.loadingIndicator.setVisibility(View.VISIBLE);

        } else {

            holder.addToCartText.setVisibility(View.VISIBLE);
            holder.addToCartImage.setVisibility(View.VISIBLE);
            holder.loadingIndicator.setVisibility(View.INVISIBLE);

        }

        // Holders are recycled, so the timer started for a previous item is stopped first;
        // otherwise it would keep writing that item's time into this row.
        if (holder.countDownTimer != null)
            holder.countDownTimer.cancel();

        // When left_time is null, the timer view is hidden with GONE and no new timer is started.
        if (product.getLeft_time() != null) {

            // left_time is treated as seconds and converted to milliseconds; for example, 90
            // becomes 90000 ms.
            long theTimeInFuture = 1000L * product.getLeft_time();

            // A new timer is started on every bind, after the holder's previous timer is
            // cancelled, and ticks once a second. It writes into
            // whichever item the holder shows at that moment.
            CountDownTimer countDownTimer = new CountDownTimer(theTimeInFuture, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Integer division drops the partial second, so 5999 ms shows as 5 seconds.
                    int secondsLeft = (int) (millisUntilFinished / 1000);

                    // With at least a day left, the text is days:hours:minutes:seconds with no
                    // zero padding. For example, 90061 s is 1 day with 3661 s left, which is 1
                    // hour with 61 s left, which is 1 minute and 1 second, shown as 1:1:1:1.
                    if (secondsLeft >= (24 * 60 * 60)) {
                        int days = secondsLeft / (24 * 60 * 60);
                        secondsLeft = secondsLeft % (24 * 60 * 60);  //seconds remainder

                        int hours = secondsLeft / (60 * 60);  //number of hours only
                        secondsLeft = secondsLeft % (60 * 60);  //seconds remainder

                        int minute = secondsLeft / 60;  //number of minutes only
                        int seconds = secondsLeft % 60;  //seconds remainder
                        holder.timer.setText(days + ":" + hours + ":" + minute + ":" + seconds);
                    } else {

                        // Under a day, the days field is dropped; for example, 3725 s shows as
                        // 1:2:5.
                        int hours = secondsLeft / (60 * 60);  //number of hours only
                        secondsLeft = secondsLeft % (60 * 60);  //seconds remainder

                        int minute = secondsLeft / 60;  //number of minutes only
                        int seconds = secondsLeft % 60;  //seconds remainder
                        holder.timer.setText(hours + ":" + minute + ":" + seconds);
                    }


                }

                // Nothing happens when time runs out; the text keeps whatever the last tick wrote.
                @Override
                public void onFinish() {

                }
            };
            // The timer is stored on the holder so the next bind of this holder can cancel it.
            holder.countDownTimer = countDownTimer;
            countDownTimer.start();
            holder.timer.setVisibility(View.VISIBLE);
        } else
            holder.timer.setVisibility(View.GONE);

        // The product's picture path is appended to a fixed host and loaded by Glide into the
        // image view.
        Glide.with(context).load("https://app.example" + product.getPicture()).into(holder.image);
        // The regular price is always shown, formatted with thousands commas by FinanceHelper.
        holder.costWithoutDiscount.setText("" + FinanceHelper.convertMoneyToWithComma("" + product.getCost()));

        holder.timer.setTextColor(context.getResources().getColor(R.color.colorDanger));
        holder.title.setText(product.getName());

        // With a discounted price, the regular price is struck through. Without one, the
        // strike-through flag is cleared with a bitwise AND-NOT, because a recycled holder may
        // still carry it from a discounted item.
        if (product.getCost_with_discount() != null) {

            holder.costWithDiscount.setText(FinanceHelper.convertMoneyToWithComma("" + product.getCost_with_discount()));
            // calculateDiscount receives the discounted and regular costs as ints, and its result
            // is rounded down before being shown after " %".
            holder.discount.setText(" %" + (int) Math.floor(MathHelper.calculateDiscount(product.getCost_with_discount().intValue(), product.getCost().intValue())));
            holder.costWithoutDiscount.setPaintFlags(holder.costWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            holder.costWithDiscount.setVisibility(View.VISIBLE);
        } else {

            holder.costWithDiscount.setText("");
            holder.costWithDiscount.setVisibility(View.GONE);
            holder.costWithoutDiscount.setPaintFlags(holder.costWithoutDiscount.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.discount.setText("");
        }

        // The context is cast to Activity here, so the adapter must be built with an Activity. The
        // image gets the item width and height that GetDisplaySize computes, and the timer spans
        // the same width, pinned to the bottom.
        GetDisplaySize size = new GetDisplaySize((Activity) context, 2, 0.25, 4, 4);

        CoordinatorLayout.LayoutParams gridViewParams = new CoordinatorLayout.LayoutParams(size.getWidthItem(), size.getHeightItem());

        holder.image.setLayoutParams(gridViewParams);

        CoordinatorLayout.LayoutParams timeParams = new CoordinatorLayout.LayoutParams(size.getWidthItem(), CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        timeParams.gravity = Gravity.BOTTOM;
        holder.timer.setLayoutParams(timeParams);

    }

    @NonNull
    @Override
    public AdapterAmazingProducts.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_product_amazing, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Sends a view request the first time a product's row is attached and marks the product as
     * viewed. The flag lives on the model item rather than the holder, so scrolling the row away
     * and back does not send another request.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (!amazingProducts.get(holder.getAdapterPosition()).isViewed()) {
            Log.d(TAG, "onViewAttachedToWindow: ");
            requestSendPosterView(amazingProducts.get(holder.getAdapterPosition()).getId());
            amazingProducts.get(holder.getAdapterPosition()).setViewed(true);
        }
    }

    /**
     * Holds the row's views, found once at creation, together with the row's current countdown
     * timer, which onBindViewHolder replaces.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;
        TextView costWithDiscount;
        TextView costWithoutDiscount;
        TextView discount;
        TextView timer;
        CardView cardView;
        LinearLayout addToCartLayout;
        AVLoadingIndicatorView loadingIndicator;
        TextView addToCartText;
        ImageView addToCartImage;
        CountDownTimer countDownTimer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.imageView);

            title = itemView.findViewById(R.id.tvTitle);
            costWithDiscount = itemView.findViewById(R.id.tvCostWithDiscount);
            costWithoutDiscount = itemView.findViewById(R.id.tvCostWithoutDiscount);
            discount = itemView.findViewById(R.id.tvDiscount);
            timer = itemView.findViewById(R.id.tvTimer);
            cardView = itemView.findViewById(R.id.cardView);
            addToCartLayout = itemView.findViewById(R.id.linearAddToCart);
            loadingIndicator = itemView.findViewById(R.id.loadingIndicatorView);
            addToCartText = itemView.findViewById(R.id.tvAddToCart);
            addToCartImage = itemView.findViewById(R.id.imageViewAddToCart);
        }
    }

    /**
     * Registers the receiver of add-to-cart taps, which arrive as product ids.
     */
    public void setOnProductClickListener(AdapterShopUserProducts.OnProductClickListener onProductClickListener) {
        this.onProductClickListener = onProductClickListener;
    }
}
