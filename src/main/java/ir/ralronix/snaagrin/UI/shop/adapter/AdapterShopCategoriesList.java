/*
 * Displays shop categories as rows that show a logo sized from the screen and the category name,
 * and a tap on a row hands that category to FragmentCategoriesPresenter.selectCategory. The
 * constructor also sets up paging: a scroll listener on the given RecyclerView calls the
 * LoadMoreData listener once the last visible row comes near the end, then sets a loading flag
 * that blocks further calls. The expected cycle is onLoadMore, fetch a page, addItems, then
 * setLoaded to allow the next page. Rows come from the caller's list, and clearAll and addItems
 * change it in place.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_categories.model.shop_categories.ShopCategoriesResponse;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_categories.presenter.FragmentCategoriesPresenter;
import ir.ralronix.snaagrin.UTILS.GetDisplaySize;

import java.util.ArrayList;
import java.util.List;

public class AdapterShopCategoriesList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String TAG = AdapterShopCategoriesList.class.getName();
    private List<ShopCategoriesResponse.Data.Category> list;
    private Context mContext;

    /**
     * Gate for paging: while true the scroll listener calls nothing, and only setLoaded turns it
     * off again.
     */
    private boolean loading;
    private LoadMoreData onLoadMoreListener;
    /**
     * Rows left before the end that trigger loading, e.g. with 20 items a last visible position of
     * 15 gives 15 + 5 = 20 <= 20 and fires, but position 14 does not.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private FragmentCategoriesPresenter presenter;

    public AdapterShopCategoriesList(Context mContext, List<ShopCategoriesResponse.Data.Category> list, RecyclerView recyclerView, FragmentCategoriesPresenter presenter) {

        // The layout manager must already be set on the RecyclerView, because otherwise
        // getLayoutManager is null, the instanceof test fails and no paging happens. Any exception
        // is printed rather than thrown, and the fields assigned first stay set.
        try {

            this.list = list;
            this.mContext = mContext;
            this.presenter = presenter;

            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                // The layout manager is captured once, so the listener keeps reading this instance
                // even if a different one is set later.
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager
                                .findLastVisibleItemPosition();
                        if (!loading
                                && totalItemCount <= (lastVisibleItem + visibleThreshold)) {

                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            // The flag is raised even when no listener is set, so paging stays off
                            // until setLoaded is called.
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
     * Caches the logo and title views of one list_shop_categories_list row.
     */
    private class ViewHolderItem extends RecyclerView.ViewHolder {

        ImageView logoImage;
        TextView titleText;


        private ViewHolderItem(View itemView) {
            super(itemView);

            logoImage = itemView.findViewById(R.id.imageViewLogo);
            titleText = itemView.findViewById(R.id.tvTitle);

        }
    }

    public void addItems(ArrayList<ShopCategoriesResponse.Data.Category> inputList) {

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
        final ShopCategoriesResponse.Data.Category category = list.get(position);


        // The context is cast to Activity, so this adapter needs an Activity context, and the item
        // size is recomputed on every bind.
        GetDisplaySize getDisplaySize = new GetDisplaySize((Activity) mContext, 3, 0.3, 1.0, 1.0);

        int width = getDisplaySize.getWidthItem();
        int height = getDisplaySize.getHeightItem();

        // The size is set through LinearLayout params, which only fits if the logo's parent in the
        // row layout is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);

        holderItem.logoImage.setLayoutParams(layoutParams);

        // Concatenating with an empty string turns a null name into the text "null" instead of
        // throwing.
        holderItem.titleText.setText(category.getName() + "");

        // The category picture value is appended to a fixed base address, so it must hold a
        // relative path.
        Glide.with(mContext)
                .load("https://shop.example" + category.getPicture()).into(holderItem.logoImage);

        holderItem.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectCategory(category.getId(), category.getName(), true);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.list_shop_categories_list, parent, false);
        return new ViewHolderItem(itemView);

    }

    public void clearAll() {

        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Call after a requested page has been added, so scrolling can trigger the next load.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

}
