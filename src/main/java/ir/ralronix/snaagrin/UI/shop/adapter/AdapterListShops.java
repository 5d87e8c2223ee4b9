/*
 * Lists shops from a search, each row showing the shop name, its logo and a horizontal nested list
 * of that shop's products built with ShopsProductsAdapter. The class implements the product click
 * interface itself: every nested adapter reports buy taps here, and onProductBuy forwards them to
 * the outer listener set by setOnProductClickListener. Paging works as in the product list: a
 * scroll listener on a LinearLayoutManager calls the load-more callback near the end and waits for
 * setLoaded.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.ui.search.model.SearchShopsResponse;
import ir.ralronix.snaagrin.UI.shop.ui.shop_profile_user.view.ShopProfileUserActivity;

import java.util.ArrayList;
import java.util.List;

public class AdapterListShops extends RecyclerView.Adapter<AdapterListShops.ViewHolder> implements AdapterShopUserProducts.OnProductClickListener {
    private String TAG = AdapterListShops.class.getName();
    private Context context;
    private List<SearchShopsResponse.Products.Data> dataList;
    private LoadMoreData onLoadMoreListener;
    /**
     * Blocks further load-more calls from the moment one is triggered until setLoaded is called.
     */
    private boolean loading;
    private int lastVisibleItem, totalItemCount, visibleThreshold = 5;
    private AdapterShopUserProducts.OnProductClickListener onProductClickListener;

    public AdapterListShops(List<SearchShopsResponse.Products.Data> searchProductsResponses, Context context,
                            RecyclerView recyclerView) {
        this.dataList = searchProductsResponses;
        this.context = context;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();

            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView,
                                               int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            totalItemCount = linearLayoutManager
                                    .getItemCount();
                            lastVisibleItem = linearLayoutManager
                                    .findLastVisibleItemPosition();
                            // Example: with 10 shops and shop 5 the last one visible, 10 <= 5 + 5
                            // holds, so more shops are requested and loading becomes true.
                            if (!loading
                                    && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                // End has been reached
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
     * Appends to the caller-supplied list and redraws every row, including rebuilding each visible
     * row's nested list.
     */
    public void addItems(List<SearchShopsResponse.Products.Data> data) {
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Empties the list without resetting the loading flag, so paging resumes only after setLoaded.
     */
    public void clearAll() {
        dataList.clear();
        notifyDataSetChanged();
        notifyItemRemoved(dataList.size());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final SearchShopsResponse.Products.Data shop = dataList.get(position);


        // A fresh nested adapter and layout manager are created on each bind. The inner adapter
        // starts from an empty list and receives this shop's products through addItems, so no
        // products from a previous shop remain.
        ShopsProductsAdapter adapter = new ShopsProductsAdapter(context, new ArrayList<>());
        // Passing this adapter as the listener routes every nested buy tap through onProductBuy
        // below.
        adapter.setOnProductClickListener(this);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter.addItems(shop.getShopProducts());
        holder.recyclerView.setAdapter(adapter);

        holder.tvTitle.setText(shop.getName());
        Glide.with(context).load("https://snaagrin.ir" + shop.getLogo()).into(holder.imageViewLogo);


        // The extras identify the shop and mark that the profile was opened from the search page.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShopProfileUserActivity.class);
                intent.putExtra("shop_id", shop.getId());
                intent.putExtra("from_page","search_page");
                context.startActivity(intent);
            }
        });


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shops, parent, false);
        return new ViewHolder(view);
    }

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

    @Override
    public void onProductBuy(Integer product_id) {
        onProductClickListener.onProductBuy(product_id);
    }

    /**
     * Holds the row's title, logo and nested product list. The nested list's adapter is replaced
     * on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        RecyclerView recyclerView;
        ImageView imageViewLogo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            imageViewLogo = itemView.findViewById(R.id.imageViewLogo);
        }
    }
}
