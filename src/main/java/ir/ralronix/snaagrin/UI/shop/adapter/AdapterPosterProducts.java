/*
 * Shows poster products in cards, each with a picture, a name, prices, a discount percent, an
 * optional countdown and an add-to-cart button. Tapping a card reports a poster click to the
 * server and opens the product profile. Tapping add-to-cart passes the product id to the
 * registered OnProductClickListener, but only when stock is above zero. Each product is reported
 * as viewed once, when its row first attaches to the window; a viewed flag on the product model
 * records this. Each ViewHolder owns its own CountDownTimer. The timer is cancelled on rebind and
 * on recycle, so only one timer ever writes to a holder's timer text.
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

public class AdapterPosterProducts extends RecyclerView.Adapter<AdapterPosterProducts.ViewHolder> {
    private String TAG = AdapterPosterProducts.class.getName();
    private Context context;
    private List<PostersResponse.Data.Product> products;
    /**
     * Set through setOnProductClickListener; it is used only by the add-to-cart tap, so set it
     * before rows can be tapped.
     */
    private AdapterShopUserProducts.OnProductClickListener onProductClickListener;

    public AdapterPosterProducts(Context context, List<PostersResponse.Data.Product> products) {
        this.context = context;
        this.products = products;
    }

    /**
     * Sends the poster id as a GET request to the poster-click endpoint. The success and error
     * callbacks are empty, so the result never reaches the UI.
     */
    private void requestSendPosterClick(int id) {
        VolleyRequestController volleyRequestController = new VolleyRequestController(Request.Method.GET, Endpoints.BASE_URL_SHOPS_HOMEPAGE_POSTERS_SINGLE_CLICK, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        PosterClickRequest posterClickRequest = new PosterClickRequest();
        posterClickRequest.setPoster_id(id);
        volleyRequestController.setParameters(posterClickRequest);
        volleyRequestController.start();
    }

    /**
     * Works the same way as requestSendPosterClick, but sends to the poster-view endpoint. It is
     * called from onViewAttachedToWindow.
     */
    private void requestSendPosterView(int id) {
        VolleyRequestController volleyRequestController = new VolleyRequestController(Request.Method.GET, Endpoints.BASE_URL_SHOPS_HOMEPAGE_POSTERS_SINGLE_VIEW, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        PosterViewRequest posterViewRequest = new PosterViewRequest();
        posterViewRequest.setPoster_id(id);
        volleyRequestController.setParameters(posterViewRequest);
        volleyRequestController.start();
    }

    /**
     * Grows the list passed to the constructor in place, then redraws every row.
     */
    public void addItems(ArrayList<PostersResponse.Data.Product> items) {
        products.addAll(items);
        notifyItemInserted(products.size());
        notifyDataSetChanged();

    }


    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final PostersResponse.Data.Product product = products.get(position);

        // add click listener for single item
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is reported before the activity starts. The profile screen receives
                // the product id and the source tag "homepage".
                requestSendPosterClick(product.getId());
                Intent intent = new Intent(context, ProductProfileActivity.class);
                intent.putExtra("product_id", product.getId());
                intent.putExtra("from_page", "homepage");
                context.startActivity(intent);
            }
        });
        holder.addToCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null stock, or a stock of zero or less, shows a short toast instead of calling
                // the listener.
                if (product.getStockQuantity() != null && product.getStockQuantity().intValue() > 0) {
                    onProductClickListener.onProductBuy(product.getId());
                } else {
                    Toast.makeText(context, "موجودی محصول به پایان رسیده است.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // While a product is marked as loading, its spinner takes the place of the add-to-cart
        // text and icon; INVISIBLE keeps their space, so the button does not change size.
        if (product.isLoading()) {
            holder.loadingIndicator.setVisibility(View.VISIBLE);
            holder.addToCartText.setVisibility(View.INVISIBLE);
            holder.addToCartIcon.setVisibility(View.INVISIBLE);
            holder.loadingIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.addToCartText.setVisibility(View.VISIBLE);
            holder.addToCartIcon.setVisibility(View.VISIBLE);
            holder.loadingIndicator.setVisibility(View.INVISIBLE);
        }


        // left_time is in seconds and is converted to milliseconds for CountDownTimer, which ticks
        // once a second. Every bind cancels the holder's previous timer and starts a new one.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }
        if (product.getLeft_time() != null) {
            long leftTime = product.getLeft_time() * 1000L;
            CountDownTimer countDownTimer = new CountDownTimer(leftTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Parts are not zero-padded. For example, 90061 seconds is at least 86400,
                    // giving days 1, remainder 3661, hours 1, remainder 61, minutes 1, seconds 1,
                    // so "1:1:1:1"; 3725 seconds gives "1:2:5".
                    int totalTimeInSeconds = (int) (millisUntilFinished / 1000);
                    if (totalTimeInSeconds >= 24 * 60 * 60) {
                        int days = totalTimeInSeconds / (24 * 60 * 60);
                        int dayMod = (totalTimeInSeconds % (24 * 60 * 60));
                        int hours = dayMod / (60 * 60);
                        int hoursMod = (dayMod % (60 * 60));
                        int minutes = hoursMod / (60);
                        int seconds = hoursMod % (60);
                        holder.timer.setText(days + ":" + hours + ":" + minutes + ":" + seconds);
                    } else {
                        int hours = totalTimeInSeconds / (60 * 60);
                        int hoursMod = totalTimeInSeconds % (60 * 60);
                        int minutes = hoursMod / 60;
                        int seconds = hoursMod % 60;
                        holder.timer.setText(hours + ":" + minutes + ":" + seconds);
                    }
                }

                @Override
                public void onFinish() {
                }
            };
            countDownTimer.start();
            holder.countDownTimer = countDownTimer;
            holder.timer.setVisibility(View.VISIBLE);
        } else {
            holder.timer.setVisibility(View.GONE);
        }

        // The picture path from the response is appended to a fixed host prefix and loaded into
        // the image with Glide.
        Glide.with(context).load("https://shop.example" + product.getPicture()).into(holder.image);

        holder.costWithoutDiscount.setText("" + FinanceHelper.convertMoneyToWithComma(product.getCost() + ""));
        holder.timer.setTextColor(context.getResources().getColor(R.color.colorDanger));
        holder.title.setText(product.getName());
        // The percentage from MathHelper is floored to a whole number. The strike-through on the
        // full price is added only when a nonzero discounted cost exists.
        if (product.getCost_with_discount() != null && product.getCost_with_discount().intValue() != 0) {
            holder.costWithDiscount.setText(FinanceHelper.convertMoneyToWithComma(product.getCost_with_discount() + ""));
            holder.discount.setText(" %" + (int) Math.floor(MathHelper.calculateDiscount(product.getCost_with_discount().intValue(), product.getCost().intValue())));
            holder.costWithoutDiscount.setPaintFlags(holder.costWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.costWithoutDiscount.setPaintFlags(holder.costWithoutDiscount.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Checks the same condition as the strike-through block above. It hides the currency
        // label, the discounted price and the percent when there is no nonzero discounted cost,
        // and shows them again for recycled rows that have one.
        if (product.getCost_with_discount() == null || product.getCost_with_discount().intValue() == 0) {
            holder.toman.setVisibility(View.GONE);
            holder.costWithDiscount.setVisibility(View.GONE);
            holder.discount.setVisibility(View.GONE);
        } else {
            holder.toman.setVisibility(View.VISIBLE);
            holder.costWithDiscount.setVisibility(View.VISIBLE);
            holder.discount.setVisibility(View.VISIBLE);
        }

        // The context is cast to Activity here, so the adapter must be built with an Activity
        // context or this cast throws ClassCastException on every bind.
        GetDisplaySize displaySize = new GetDisplaySize((Activity) context
                , 2
                , .25
                , 4
                , 4);
        //image size
        CoordinatorLayout.LayoutParams layoutParamsProduct = new CoordinatorLayout.LayoutParams(displaySize.getWidthItem(), displaySize.getHeightItem());
        holder.image.setLayoutParams(layoutParamsProduct);

        //timer
        CoordinatorLayout.LayoutParams layoutParamsTimer = new CoordinatorLayout.LayoutParams(displaySize.getWidthItem(), CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsTimer.gravity = Gravity.BOTTOM;
        holder.timer.setLayoutParams(layoutParamsTimer);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_product_amazing, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // Because the viewed flag is stored on the product object, scrolling the same row out and
        // back does not send a second report. Products that arrive later as new objects are
        // reported when they are first shown.
        if (!products.get(holder.getAdapterPosition()).isViewed()) {
            Log.d(TAG, "onViewAttachedToWindow: ");
            requestSendPosterView(products.get(holder.getAdapterPosition()).getId());
            products.get(holder.getAdapterPosition()).setViewed(true);
        }
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops the timer when the view is recycled, so a timer started for an old product cannot
        // keep updating a holder that now shows another product.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }
    }

    public void setOnProductClickListener(AdapterShopUserProducts.OnProductClickListener onProductClickListener) {
        this.onProductClickListener = onProductClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView addToCartText;
        ImageView image, addToCartIcon;
        AVLoadingIndicatorView loadingIndicator;
        TextView title, toman, costWithDiscount, costWithoutDiscount, discount, timer;
        CardView card;
        LinearLayout addToCartLayout;
        /**
         * Set and cleared only by onBindViewHolder and onViewRecycled; null means no timer is
         * running for this holder.
         */
        CountDownTimer countDownTimer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);
            title = itemView.findViewById(R.id.tvTitle);
            toman = itemView.findViewById(R.id.tvToman);
            costWithDiscount = itemView.findViewById(R.id.tvCostWithDiscount);
            costWithoutDiscount = itemView.findViewById(R.id.tvCostWithoutDiscount);
            discount = itemView.findViewById(R.id.tvDiscount);
            timer = itemView.findViewById(R.id.tvTimer);
            card = itemView.findViewById(R.id.cardView);
            addToCartLayout = itemView.findViewById(R.id.linearAddToCart);
            loadingIndicator = itemView.findViewById(R.id.loadingIndicatorView);
            addToCartText = itemView.findViewById(R.id.tvAddToCart);
            addToCartIcon = itemView.findViewById(R.id.imageViewAddToCart);
        }
    }
}
