/*
 * Lists a user's addresses so one can be picked for a purchase, and loads more pages as the user
 * scrolls. Selection is stored as a flag on each address. Tapping a card sets that flag on the
 * tapped position only, redraws the list, and then reports the address id through
 * BuyLocationSelectListener. A scroll listener on a LinearLayoutManager calls
 * LoadMoreData.onLoadMore near the end of the list. The loading flag blocks further requests until
 * the caller calls setLoaded.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.ui.user_addresses.model.UserAddressResponse;

import java.util.ArrayList;
import java.util.List;

public class AdapterShopBuyAddresses extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = AdapterShopBuyAddresses.class.getName();
    private Context mContext;
    private LoadMoreData onLoadMoreListener;
    // Threshold in list adapter
    private int visibleThreshold = 5;
    /**
     * Both values are recomputed on every scroll event and are only used in the end-of-list check.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Set to true once a load-more request fires and cleared only by setLoaded. While it is true,
     * scrolling requests nothing.
     */
    private boolean loading;

    private List<UserAddressResponse.Addresses> list;
    private BuyLocationSelectListener buyLocationSelectListener;

    public AdapterShopBuyAddresses(Context context, List<UserAddressResponse.Addresses> list, RecyclerView recyclerView) {
        try {
            this.list = list;
            this.mContext = context;
            // Paging is wired only when the RecyclerView already has a LinearLayoutManager, which
            // includes its subclasses. With any other manager no scroll listener is added. An
            // exception during setup is printed, and the adapter is still built.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        // Fires when the last visible position is within visibleThreshold of the
                        // end. With 20 items and the last visible at 15, 20 <= 20 triggers. With
                        // the last visible at 14, 20 <= 19 does not.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            // End has been reached
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            // Set even when no listener is registered, so paging stays blocked
                            // until setLoaded is called.
                            loading = true;
                        }
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void clearAll() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Counts positions while walking the list and sets selected only where the count equals
     * position. Picking 2 in a four-item list selects just the third item. A position past the end
     * clears every item.
     */
    private void selectAddress(int position) {
        int i = 0;
        for (UserAddressResponse.Addresses address :
                list) {
            if (position == i)
                address.setSelected(true);
            else
                address.setSelected(false);
            i++;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the new page to the shared list and redraws every row.
     */
    public void addItems(ArrayList<UserAddressResponse.Addresses> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolderItem holderItem = (ViewHolderItem) holder;
        final UserAddressResponse.Addresses singleItem = list.get(position);
        holderItem.addressText.setText(singleItem.getStreet() + "، " + singleItem.getAlley());
        holderItem.cityText.setText(singleItem.getProvince_name() + "، " + singleItem.getCity_name());

        // The selected flag chooses between the two button styles and their labels.
        if (singleItem.isSelected()) {
            holderItem.selectButton.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_danger_curved));
            holderItem.selectButton.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            holderItem.selectButton.setText("انتخاب شده");
        } else {
            holderItem.selectButton.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_info_curved));
            holderItem.selectButton.setTextColor(mContext.getResources().getColor(R.color.colorDark7));
            holderItem.selectButton.setText("انتخاب آدرس");
        }
        // The position is captured at bind time, and selectAddress rebinds every row, so the
        // captured positions are refreshed. The selection is updated before the listener is told.
        // setBuyLocationSelectListener must have been called first.
        holderItem.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAddress(position);
                buyLocationSelectListener.onSelectLocation(singleItem.getId());
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_shop_buy_address, parent, false);
        return new ViewHolderItem(view);
    }

    public void setBuyLocationSelectListener(BuyLocationSelectListener buyLocationSelectListener) {
        this.buyLocationSelectListener = buyLocationSelectListener;
    }

    private class ViewHolderItem extends RecyclerView.ViewHolder {
        TextView selectButton, addressText, cityText;
        CardView cardView;

        private ViewHolderItem(View v) {
            super(v);
            cardView = v.findViewById(R.id.cardView);
            selectButton = v.findViewById(R.id.tvSelectAddress);
            addressText = v.findViewById(R.id.tvAddress);
            cityText = v.findViewById(R.id.tvCity);
        }
    }

    /**
     * The caller calls this after the requested page arrives, so that the next near-end scroll can
     * request again.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public interface BuyLocationSelectListener {
        void onSelectLocation(int addressId);
    }
}
