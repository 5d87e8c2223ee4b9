/*
 * Lists shop categories as text-only rows, and a tap on a row's inner layout passes that
 * category's id and name to FragmentCategoriesPresenter.selectCategory. A scroll listener set up
 * in the constructor pages the data: once the last visible row is within five of the end and no
 * load is pending, it calls the LoadMoreData listener and marks a load as pending until setLoaded.
 * The adapter reads and changes the caller's list directly through addItems and clearAll.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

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

import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_categories.model.shop_categories.ShopCategoriesResponse;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_categories.presenter.FragmentCategoriesPresenter;

import java.util.ArrayList;
import java.util.List;

public class AdapterShopCategoriesTop extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String TAG = AdapterShopCategoriesTop.class.getName();
    private List<ShopCategoriesResponse.Data.Category> list;
    private Context mContext;

    /**
     * True from the moment a load is requested until setLoaded, and it blocks repeated load
     * requests while scrolling continues.
     */
    private boolean loading;
    private LoadMoreData onLoadMoreListener;
    /**
     * E.g. with 12 items the load fires once the last visible position reaches 7, since 7 + 5 =
     * 12.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private FragmentCategoriesPresenter presenter;

    public AdapterShopCategoriesTop(Context mContext, List<ShopCategoriesResponse.Data.Category> list, RecyclerView recyclerView, FragmentCategoriesPresenter presenter) {

        try {

            this.list = list;
            this.presenter = presenter;
            this.mContext = mContext;

            // Paging is wired only when a LinearLayoutManager (or a subclass) is already set; with
            // none or another type the adapter still shows rows but never asks for more.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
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
                            // Set whether or not a listener exists, so without one paging stops
                            // for good until setLoaded.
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
     * Caches the views of one list_shop_categories_top row; the logo view is looked up but binding
     * fills only the title.
     */
    private class ViewHolderItem extends RecyclerView.ViewHolder {

        ImageView logoImage;
        TextView titleText;
        LinearLayout itemLayout;

        private ViewHolderItem(View itemView) {
            super(itemView);


            logoImage = itemView.findViewById(R.id.imageViewLogo);
            titleText = itemView.findViewById(R.id.tvTitle);
            itemLayout = itemView.findViewById(R.id.linearItem);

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


        // A null name is shown as the text "null" because of the string concatenation.
        holderItem.titleText.setText(category.getName() + "");

        // The click is bound to the inner linearItem layout, not the whole row, so taps outside
        // that layout do nothing.
        holderItem.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectCategory(category.getId(), category.getName(), true);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.list_shop_categories_top, parent, false);
        return new ViewHolderItem(itemView);

    }

    /**
     * Clears the caller's list as well, since both refer to the same object.
     */
    public void clearAll() {

        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Re-enables load-more requests once the caller has added the requested page.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

}
