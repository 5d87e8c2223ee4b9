/*
 * Shows related products as cards in a grid. Each card has an image, a name, the regular and
 * discounted prices with a discount percentage, and an optional countdown. Tapping the card opens
 * the product profile, and tapping add-to-cart passes the product id to the click listener while
 * stock remains. A scroll listener added in the constructor asks the load-more listener for the
 * next page near the end of the list, then blocks further requests until `setLoaded` is called.
 * The caller then appends that page with `addItems`. Each holder keeps its own countdown timer,
 * which is replaced on every bind.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

import android.annotation.SuppressLint;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.ui.product_profile.model.ProductInfoResponse;
import ir.ralronix.snaagrin.UI.shop.ui.product_profile.view.ProductProfileActivity;
import ir.ralronix.snaagrin.UTILS.GetDisplaySize;
import ir.ralronix.snaagrin.helper.FinanceHelper;
import ir.ralronix.snaagrin.helper.MathHelper;

import java.util.ArrayList;
import java.util.List;

public class AdapterShopProductRelatedProducts extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = AdapterShopProductRelatedProducts.class.getName();
    private Context mContext;
    private List<ProductInfoResponse.Products> list;

    private boolean loading;
    private LoadMoreData onLoadMoreListener;
    private AdapterShopUserProducts.OnProductClickListener onProductClickListener;

    /**
     * How many items from the end the last visible position may be before the next page is
     * requested. Example: with 20 items and the last visible position at 15, 20 <= 15 + 5, so
     * loading starts.
     */
    private int lastVisibleItem, totalItemCount, visibleThreshold = 5;
    String fromPage;

    /**
     * The scroll listener is attached only when the RecyclerView already has a GridLayoutManager,
     * so the layout manager must be set before this adapter is built or paging never fires.
     */
    public AdapterShopProductRelatedProducts(Context context, List<ProductInfoResponse.Products> list, RecyclerView recyclerView,String from) {
        this.list = list;
        this.mContext = context;
        fromPage = from;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = layoutManager.getItemCount();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // Once a request fires, `loading` stays true until the caller runs
                    // `setLoaded`, so further scrolling cannot trigger the same page twice.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        loading = true;
                    }
                }
            });
        }
    }

    /**
     * The list is the same object the caller passed in, so appending here also changes the
     * caller's list; the full data-set refresh rebinds every visible card.
     */
    public void addItems(ArrayList<ProductInfoResponse.Products> items) {
        list.addAll(items);
        notifyItemInserted(list.size());
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list, then redraws the grid as empty.
     */
    public void clearAll() {
        list.clear();
        notifyDataSetChanged();
    }

    public String getFromPage() {
        return fromPage;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ProductInfoResponse.Products product = list.get(position);
        ViewHolderItem viewHolderItem = (ViewHolderItem) holder;
        // Holders are recycled, so the previous product's timer must be stopped first or it would
        // keep writing that product's time into this card.
        if (viewHolderItem.countDownTimer != null) {
            viewHolderItem.countDownTimer.cancel();
            viewHolderItem.countDownTimer = null;
        }

        if(product.getLeftTime() != null && product .getLeftTime() > 0){
            viewHolderItem.timer.setVisibility(View.VISIBLE);
            // The remaining time is in seconds and becomes milliseconds for the timer, which ticks
            // once per second; 90 gives 90000 ms.
            long millis = product.getLeftTime()*1000;
            viewHolderItem.countDownTimer = new CountDownTimer(millis, 1000) {
                @SuppressLint("SetTextI18n")
                public void onTick(long millisUntilFinished) {
                    int hour,mins,sec,day_rest,hour_rest,min_rest;
                    int rest_field;int total_day = 1;
                    // Seconds left. At one day (86400) or more it shows
                    // days:hours:minutes:seconds, otherwise hours:minutes:seconds, without zero
                    // padding. Example: 90061 s gives 1 day with 3661 left, which gives 1 hour
                    // with 61 left, so the text is "1:1:1:1"; 3725 s gives "1:2:5".
                    int defined_time = (int)(millisUntilFinished/1000);

                    if(defined_time >= (24*60*60*total_day)){
                        day_rest = defined_time/(24*60*60*total_day);
                        hour = defined_time % (24*60*60*total_day);
                        hour_rest = hour / (60*60);

                        mins = hour % (60*60);
                        min_rest = mins / 60;

                        sec = mins %60;
                        viewHolderItem.timer.setText(day_rest + ":" + hour_rest +":" + min_rest+ ":" + sec) ;
                    }
                    else {
                        hour = defined_time / (3600);
                        mins = defined_time % (3600);
                        min_rest = mins /60;
                        sec = mins % 60;
                        viewHolderItem.timer.setText(hour+":"+min_rest+":"+sec);

                    }
                }
                // Nothing happens at the end, so the last tick's text stays on screen.
                public void onFinish() {
                }
            }.start();
        }
        else
            viewHolderItem.timer.setVisibility(View.GONE);

        Glide.with(mContext)
                .load("https://shop.example" + product.getPicture())
                .into(viewHolderItem.image);

        // Provisional value only; both branches below overwrite this field.
        viewHolderItem.costWithoutDiscount.setText(""+ FinanceHelper.convertMoneyToWithComma(""+product.getCost()));

        viewHolderItem.timer.setTextColor(mContext.getResources().getColor(R.color.colorDanger));

        viewHolderItem.title.setText(product.getName());

        // With no discounted price, the percentage and struck-through price are blanked and the
        // regular cost, if any, fills the main price field.
        if(product.getCostWithDiscount() == null){
            viewHolderItem.discount.setText("");
            viewHolderItem.costWithoutDiscount.setText("");
            if(product.getCost() == null)
                viewHolderItem.costWithDiscount.setText("");
            else
                viewHolderItem.costWithDiscount.setText(FinanceHelper.convertMoneyToWithComma(""+product.getCost()));
        }
        else{
            // The helper's result is floored to a whole number and shown after a percent sign.
            double discount = MathHelper.calculateDiscount(product.getCostWithDiscount(),product.getCost());
            viewHolderItem.discount.setText(" %"+(int)Math.floor(discount));
            if(product.getCost() != null)
                viewHolderItem.costWithoutDiscount.setText(FinanceHelper.convertMoneyToWithComma(""+product.getCost()));
            else
                viewHolderItem.costWithoutDiscount.setText("");
            // Adds strike-through to the regular price while keeping the view's other paint flags.
            viewHolderItem.costWithoutDiscount.setPaintFlags(viewHolderItem.costWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolderItem.costWithDiscount.setText(FinanceHelper.convertMoneyToWithComma(product.getCostWithDiscount()+""));
        }


        viewHolderItem.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The profile screen receives the product id and the page name given to the
                // constructor.
                Intent intent =new Intent(mContext, ProductProfileActivity.class);
                intent.putExtra("product_id",product.getId());
                intent.putExtra("from_page",fromPage);
                mContext.startActivity(intent);
            }
        });

        viewHolderItem.addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called only when quantity is above zero, and it must be set
                // through `setOnProductClickListener` before a tap; otherwise a short toast is
                // shown.
                if(product.getQuantity() > 0)
                    onProductClickListener.onProductBuy(product.getId());
                else
                    Toast.makeText(mContext, "اتمام موجودی محصول", Toast.LENGTH_SHORT).show();
            }
        });

        // The context is cast to Activity here, so the adapter must be created with an Activity
        // context. Image and timer sizes are recomputed on every bind.
        GetDisplaySize displaySize = new GetDisplaySize((Activity)mContext,2,0.25,4,4);

        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(displaySize.getWidthItem(), displaySize.getHeightItem());
        viewHolderItem.image.setLayoutParams(layoutParams);

        // The timer is as wide as the image and sits at the bottom of its CoordinatorLayout
        // parent.
        CoordinatorLayout.LayoutParams layoutParamsLeftTime = new CoordinatorLayout.LayoutParams(displaySize.getWidthItem(), CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        layoutParamsLeftTime.gravity = Gravity.BOTTOM;
        viewHolderItem.timer.setLayoutParams(layoutParamsLeftTime);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_product_amazing, parent, false);
        return new ViewHolderItem(view);
    }

    /**
     * Called by the owner after a page has arrived, to allow the next scroll-triggered request.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setOnProductClickListener(AdapterShopUserProducts.OnProductClickListener onProductClickListener) {
        this.onProductClickListener = onProductClickListener;
    }

    /**
     * Holds the card's views plus the countdown currently running for the bound product, which is
     * null when there is none.
     */
    private class ViewHolderItem extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title, costWithDiscount, costWithoutDiscount, timer, discount;
        CardView cardView;
        LinearLayout addToCart;
        CountDownTimer countDownTimer;

        public ViewHolderItem(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);
            title = itemView.findViewById(R.id.tvTitle);
            costWithDiscount = itemView.findViewById(R.id.tvCostWithDiscount);
            costWithoutDiscount = itemView.findViewById(R.id.tvCostWithoutDiscount);
            discount = itemView.findViewById(R.id.tvDiscount);
            timer = itemView.findViewById(R.id.tvTimer);
            cardView = itemView.findViewById(R.id.cardView);
            addToCart = itemView.findViewById(R.id.linearAddToCart);
        }
    }
}
