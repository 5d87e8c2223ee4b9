/*
 * Shows the shops a user owns, each with name, logo, address and a status badge, and lets only
 * confirmed shops open ShopProfileAdminActivity. Paging runs through a scroll listener that calls
 * LoadMoreData near the end of the list and then waits for setLoaded. addItems replaces the whole
 * list with what it is given rather than appending. In onBindViewHolder the status string chooses
 * the badge text, background and icon.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.ui.shop_profile_admin.view.ShopProfileAdminActivity;
import ir.ralronix.snaagrin.UI.shop.ui.user_shops.model.UserShopsResponse;

import java.util.List;

public class AdapterUserShops extends RecyclerView.Adapter<AdapterUserShops.ViewHolder> {
    private String TAG = AdapterUserShops.class.getName();
    private LoadMoreData onLoadMoreListener;
    private boolean loading;
    private int lastVisibleItem, totalItemCount;
    /**
     * How many rows from the end onLoadMore fires.
     */
    private int visibleThreshold = 5;
    private Context context;

    private List<UserShopsResponse.ShopClass.Shops> shops;

    public AdapterUserShops(Context context, List<UserShopsResponse.ShopClass.Shops> shops, RecyclerView recyclerView) {
        // Kept by reference, so addItems and clearAll empty and refill the caller's list.
        this.shops = shops;
        this.context = context;

        // recyclerView is used without a null check, so it must be non-null. With any layout
        // manager other than LinearLayoutManager, no paging listener is added.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: with 12 items and item 7 last visible, 12 <= 7 + 5, so onLoadMore
                    // runs once and loading blocks repeats until setLoaded.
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

    public void addItems(List<UserShopsResponse.ShopClass.Shops> list) {
        // The old rows are cleared before the new ones are copied, so list must not be this
        // adapter's own list, or it is emptied before addAll reads it. Example: with 10 shops
        // shown, addItems with 4 leaves 4.
        shops.clear();
        notifyDataSetChanged();

        shops.addAll(list);
        notifyItemInserted(shops.size());
        notifyDataSetChanged();
    }
    public void clearAll() {
        shops.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_user_shop, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        final UserShopsResponse.ShopClass.Shops shop = shops.get(position);

        // Name, logo and address are written only when non-null. A null value clears what a
        // recycled row showed there.
        if (shop.getName() != null) {
            viewHolder.shopName.setText(shop.getName() + "");
        } else {
            viewHolder.shopName.setText("");
        }

        if (shop.getLogo() != null) {
            Glide.with(context).load("https://shop.example" + shop.getLogo()).into(viewHolder.shopLogo);
        } else {
            // Besides removing the image, this cancels any load still pending for the view from an
            // earlier bind.
            Glide.clear(viewHolder.shopLogo);
        }

        if (shop.getAddress() != null) {
            viewHolder.address.setText(shop.getAddress());
        } else {
            viewHolder.address.setText("");
        }

        // getStatus must be non-null, since equals is called on it. "waiting" is checked first.
        // Confirmed, rejected and disabled each set their own text, background and icon, and
        // disabled reuses the waiting background with the info icon.
        if (!shop.getStatus().equals("waiting")) {
            if (shop.getStatus().equals("confirmed")) {
                viewHolder.statusLayout.setVisibility(View.VISIBLE);
                viewHolder.statusText.setText("تایید شده");
                viewHolder.statusLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_badge_success_curved));
                viewHolder.statusImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_dialog_message_success));
            } else if (shop.getStatus().equals("rejected")) {
                viewHolder.statusLayout.setVisibility(View.VISIBLE);
                viewHolder.statusText.setText("رد شده");
                viewHolder.statusLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_badge_danger_curved));
                viewHolder.statusImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_dialog_message_danger));
            } else if (shop.getStatus().equals("disabled")) {
                viewHolder.statusLayout.setVisibility(View.VISIBLE);
                viewHolder.statusText.setText("غیرفعال");
                viewHolder.statusLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_badge_waiting_curved));
                viewHolder.statusImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_dialog_message_info));
            } else {
                // Any other status hides the badge but keeps its space, since an INVISIBLE view
                // still takes part in layout.
                viewHolder.statusLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.statusLayout.setVisibility(View.VISIBLE);
            viewHolder.statusText.setText("در انتظار تایید");
            viewHolder.statusLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_badge_waiting_curved));
            viewHolder.statusImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_dialog_message_info));
        }


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read at tap time from the shop captured at bind. Only confirmed
                // opens the admin profile, passing the shop id under "shop_id". Every other
                // status, waiting included, shows a toast instead.
                if (shop.getStatus().equals("confirmed")) {
                    Intent intent = new Intent(context, ShopProfileAdminActivity.class);
                    intent.putExtra("shop_id", shop.getId());
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "فروشگاه هنوز تایید نشده است.", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * The owner calls this once a requested page has arrived; until then onLoadMore is not called
     * again.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView shopName, address, statusText;
        CircleImageView shopLogo;
        ImageView statusImage;
        LinearLayout statusLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            shopName = itemView.findViewById(R.id.txtShopName);
            address = itemView.findViewById(R.id.tvAddress);
            shopLogo = itemView.findViewById(R.id.shopLogo);
            statusText = itemView.findViewById(R.id.tvStatus);
            statusImage = itemView.findViewById(R.id.imageViewStatus);
            statusLayout = itemView.findViewById(R.id.linearStatus);
        }
    }
}
