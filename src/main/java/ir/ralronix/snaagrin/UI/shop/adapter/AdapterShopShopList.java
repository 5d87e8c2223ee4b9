/*
 * Lists shops with a name, an address and a logo, and opens the shop's profile when a row is
 * tapped. The constructor adds a scroll listener that asks the load-more listener for the next
 * page when the last visible row is within five of the end. It then blocks further requests until
 * `setLoaded` is called, after which the caller appends the page with `addItems`.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_categories.model.shop_categories.ShopCategoriesResponse;
import ir.ralronix.snaagrin.UI.shop.ui.shop_profile_user.view.ShopProfileUserActivity;

import java.util.ArrayList;
import java.util.List;

public class AdapterShopShopList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = AdapterShopShopList.class.getName();
    private Context mContext;
    private List<ShopCategoriesResponse.Data.ShopClass.Shop> list;
    private boolean loading;
    private LoadMoreData onLoadMoreListener;

    /**
     * Example: with 12 shops and the last visible position at 7, 12 <= 7 + 5 triggers a request.
     */
    private int lastVisibleItem, totalItemCount, visibleThreshold = 5;

    public AdapterShopShopList(Context context, List<ShopCategoriesResponse.Data.ShopClass.Shop> listShoppingOnline, RecyclerView recyclerView) {
        // Any exception during setup is printed and swallowed, so construction itself never
        // throws.
        try {
            this.list = listShoppingOnline;
            this.mContext = context;
            // GridLayoutManager extends LinearLayoutManager, so grid layouts also get the paging
            // listener; any other layout manager gets none.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        totalItemCount = layoutManager.getItemCount();
                        lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                        // `loading` stays true after a request until the owner calls `setLoaded`,
                        // so one page is requested per approach to the end.
                        if ( !loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            loading = true;
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Appends to the caller's own list object and then refreshes the whole list.
     */
    public void addItems(ArrayList<ShopCategoriesResponse.Data.ShopClass.Shop> items) {
        list.addAll(items);
        notifyItemInserted(list.size());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderItem viewHolderItem = (ViewHolderItem) holder;

        final ShopCategoriesResponse.Data.ShopClass.Shop shop = list.get(position);


        // The null checks keep the text "null" from appearing, which string concatenation would
        // otherwise produce.
        if(shop.getName() != null)
            viewHolderItem.shopName.setText(""+shop.getName());
        else
            viewHolderItem.shopName.setText("");

        if(shop.getAddress() != null)
            viewHolderItem.shopAddress.setText(""+shop.getAddress());
        else
            viewHolderItem.shopAddress.setText("");

        Glide.with(mContext)
                .load("https://shop.example"+shop.getLogo())
                .into(viewHolderItem.logo);

        viewHolderItem.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                Intent intent = new Intent(mContext, ShopProfileUserActivity.class);
                intent.putExtra("shop_id",shop.getId());
                // The origin sent to the shop profile is always the fixed categories value,
                // whatever screen hosts this list.
                intent.putExtra("from_page", "categories_page");
                mContext.startActivity(intent);
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_shop_shops_list, parent, false);
        return new ViewHolderItem(view);
    }

    /**
     * Re-enables scroll-triggered loading after the owner has added the requested page.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    private class ViewHolderItem extends RecyclerView.ViewHolder {

        TextView shopName, shopAddress;
        CircleImageView logo;

        private ViewHolderItem(View v) {
            super(v);
            logo = v.findViewById(R.id.imageViewLogo);
            shopName = v.findViewById(R.id.tvShopName);
            shopAddress = v.findViewById(R.id.tvShopAddress);
        }
    }
}
