/*
 * Lists shop products in a RecyclerView, one card per item of a list shared with the caller, with
 * title, picture, prices, a discount percent and an optional countdown. onBindViewHolder fills
 * each recycled ViewHolder: it wires the card to open the product profile and the add-to-cart area
 * to the listener set through setOnProductClickListener, and it restarts the holder's
 * CountDownTimer for the new product. Every bind resets each view it may have changed (timer,
 * strike-through, discount texts), because holders keep state from the product they showed before.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.ui.product_profile.view.ProductProfileActivity;
import ir.ralronix.snaagrin.UI.shop.ui.search.model.SearchShopsResponse;
import ir.ralronix.snaagrin.UTILS.GetDisplaySize;
import ir.ralronix.snaagrin.helper.FinanceHelper;
import ir.ralronix.snaagrin.helper.MathHelper;

import java.util.List;

public class ShopsProductsAdapter extends RecyclerView.Adapter<ShopsProductsAdapter.ViewHolder> {


    /**
     * The caller's own list object: addItems appends to it in place, so the caller sees the added
     * items too.
     */
    private List<SearchShopsResponse.Products.Data.ShopProducts> shopProducts;
    private Context context;

    /**
     * Receives the product id when the add-to-cart area is tapped on an item that is in stock; it
     * must be set with setOnProductClickListener before such a tap.
     */
    private AdapterShopUserProducts.OnProductClickListener onProductClickListener;

    public ShopsProductsAdapter(Context context, List<SearchShopsResponse.Products.Data.ShopProducts> shopProducts) {
        this.context = context;
        this.shopProducts = shopProducts;
    }

    /**
     * Only appends to the backing list and does not notify the adapter, so the caller must call a
     * notify method for the new rows to be drawn.
     */
    public void addItems(List<SearchShopsResponse.Products.Data.ShopProducts> shopProducts){
        this.shopProducts.addAll(shopProducts);
    }

    @Override
    public int getItemCount() {
        return shopProducts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchShopsResponse.Products.Data.ShopProducts shopProduct = shopProducts.get(position);

        // The click opens ProductProfileActivity, passing the id under the "product_id" extra.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductProfileActivity.class);
                intent.putExtra("product_id", shopProduct.getId());
                context.startActivity(intent);
            }
        });

        holder.addToCartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a positive stock quantity reaches the listener; zero or less shows a short
                // toast instead.
                if (shopProduct.getStockQuantity() > 0) {

                    onProductClickListener.onProductBuy(((shopProduct.getId())));
                } else {
                    Toast.makeText(context, "موجودی محصول به پایان رسیده است.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // A recycled holder may still run the timer of the product it showed before; without
        // cancelling it, that timer would keep writing the old countdown into this row.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
            holder.countDownTimer = null;
        }
        if (shopProduct.getLeftTime() != null && shopProduct.getLeftTime() > 0) {
            holder.timerView.setVisibility(View.VISIBLE);
            // The left time is in seconds and CountDownTimer wants milliseconds; ticks come once
            // per second.
            long millisInFuture = shopProduct.getLeftTime() * 1000;
            holder.countDownTimer = new CountDownTimer(millisInFuture, 1000) {

                // Shows the remaining time as d:h:m:s, or h:m:s when less than a day is left
                public void onTick(long millisUntilFinished) {
                    // Worked example: 90061 s is at least 86400, so day = 1, hour = 3661 / 3600 =
                    // 1, min = 61 / 60 = 1, sec = 1, shown as "1:1:1:1". For 3725 s the short form
                    // gives "1:2:5", since parts are not zero-padded.
                    int seconds = (int) (millisUntilFinished / 1000);
                    int day,hour,min;

                    if (seconds>=86400) {
                        day=seconds/86400;
                        hour=(seconds%86400)/3600;
                        min=((seconds%86400)%3600)/60;
                        seconds=((seconds%86400)%3600)%60;

                        holder.timerView.setText(day+":"+hour + ":" + min + ":" + seconds);

                    }
                    else {
                        hour=seconds/3600;
                        min=(seconds%3600)/60;
                        seconds=(seconds%3600)%60;

                        holder.timerView.setText(hour + ":" + min + ":" + seconds);
                    }
                }

                public void onFinish() {

                }
            }.start();
        } else {
            // A null or non-positive left time hides the timer, so a recycled row does not keep a
            // stale countdown.
            holder.timerView.setVisibility(View.GONE);
        }

        // The picture field is a path that is appended to a fixed host to build the full image
        // URL.
        Glide.with(context).load("https://shop.example" + shopProduct.getPicture()).into(holder.productImage);

        holder.costWithoutDiscountView.setText("" + FinanceHelper.convertMoneyToWithComma(shopProduct.getCost() + ""));
        holder.timerView.setTextColor(context.getResources().getColor(R.color.colorDanger));
        holder.titleView.setText(shopProduct.getName());
        // Only a non-null discounted cost shows the discounted price, the floored percentage from
        // MathHelper.calculateDiscount after " %", and the strike-through on the full price.
        if(shopProduct.getCost_with_discount()!=null) {
            holder.costWithDiscountView.setText(FinanceHelper.convertMoneyToWithComma("" + shopProduct.getCost_with_discount()));
            holder.discountView.setText(" %" + ((int) Math.floor(MathHelper.calculateDiscount(shopProduct.getCost_with_discount(), shopProduct.getCost()))));
            // OR sets the strike-through bit and keeps the other paint flags.
            holder.costWithoutDiscountView.setPaintFlags(holder.costWithoutDiscountView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.costWithDiscountView.setText("");
            holder.discountView.setText("");
            // AND with the inverted bit clears the strike-through that a recycled holder may carry
            // from a discounted product.
            holder.costWithoutDiscountView.setPaintFlags(holder.costWithoutDiscountView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // The cast needs the adapter's context to be an Activity; any other Context throws
        // ClassCastException here.
        GetDisplaySize size = new GetDisplaySize((Activity) context, 1, 1, 1, 1);

        CoordinatorLayout.LayoutParams newLayoutParams = new CoordinatorLayout.LayoutParams(size.getWidthItem(), size.getHeightItem());

        holder.productImage.setLayoutParams(newLayoutParams);
        // The timer is as wide as the image and pinned to the bottom.
        CoordinatorLayout.LayoutParams timerLayoutParams = new CoordinatorLayout.LayoutParams(size.getWidthItem(), CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        timerLayoutParams.gravity = Gravity.BOTTOM;
        holder.timerView.setLayoutParams(timerLayoutParams);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_product_amazing, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Holds the row's views, looked up once at creation, plus the timer currently running for the
     * row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView productImage;
        TextView titleView;
        TextView costWithDiscountView;
        TextView costWithoutDiscountView;
        TextView discountView;
        TextView timerView;
        CardView cardView;
        LinearLayout addToCartLayout;
        /**
         * Null until a product with time left is bound; reset to null on each bind before a new
         * timer may be started.
         */
        CountDownTimer countDownTimer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            productImage = itemView.findViewById(R.id.imageView);
            titleView = itemView.findViewById(R.id.tvTitle);
            costWithDiscountView = itemView.findViewById(R.id.tvCostWithDiscount);
            costWithoutDiscountView = itemView.findViewById(R.id.tvCostWithoutDiscount);
            discountView = itemView.findViewById(R.id.tvDiscount);
            timerView = itemView.findViewById(R.id.tvTimer);
            cardView = itemView.findViewById(R.id.cardView);
            addToCartLayout = itemView.findViewById(R.id.linearAddToCart);

        }
    }

    public void setOnProductClickListener(AdapterShopUserProducts.OnProductClickListener onProductClickListener) {
        this.onProductClickListener = onProductClickListener;
    }

}
