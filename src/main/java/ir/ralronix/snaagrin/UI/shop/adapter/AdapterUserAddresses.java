/*
 * Lists a user's saved addresses as one card each and forwards edit and remove taps through
 * OnAddressItemClick, together with the address and its bound position. The three-argument
 * constructor also installs a scroll listener. Near the end of the list it asks LoadMoreData for
 * the next page and then blocks further requests until setLoaded is called. addItems appends each
 * page to the same list.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.ui.user_addresses.model.UserAddressResponse;

import java.util.ArrayList;
import java.util.List;

public class AdapterUserAddresses extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<UserAddressResponse.Addresses> addressesList;
    private Context mContext;
    private String TAG = AdapterUserAddresses.class.getName();
    /**
     * How many rows from the end the next page is requested.
     */
    private int visibleThreshold = 5;
    private LoadMoreData onLoadMoreListener;
    /**
     * True from the moment a page is requested until setLoaded, so onScrolled does not fire
     * onLoadMore on every scroll event.
     */
    private boolean loading;
    private int lastVisibleItem, totalItemCount;
    private OnAddressItemClick onAddressItemClick;

    /**
     * No scroll listener is attached here, so this instance never requests more pages.
     */
    public AdapterUserAddresses(Context context) {
        mContext = context;
        addressesList = new ArrayList<>();

    }

    public AdapterUserAddresses(Context context, List<UserAddressResponse.Addresses> list, RecyclerView recyclerView) {
        try {
            // The list is kept by reference, so addItems and removeItem change the caller's list.
            // It is assigned before recyclerView is touched, so an exception there still leaves
            // the rows usable, only without paging.
            addressesList = list;
            mContext = context;
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        // Example: with 20 items and item 15 last visible, 20 <= 15 + 5, so a page
                        // is requested. loading is set even when no listener is registered, which
                        // stops further triggers until setLoaded.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            loading = true;
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addItems(List<UserAddressResponse.Addresses> list) {
        // Appends rather than replaces, so pages accumulate until clearAll.
        addressesList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAll() {
        addressesList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return addressesList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder returns only ViewHolderItem.
        final ViewHolderItem viewHolderItem = (ViewHolderItem) holder;

        final UserAddressResponse.Addresses addressData = addressesList.get(position);
        // Appending "" turns each value into text, so a null field shows as the word null.
        viewHolderItem.phone1.setText(addressData.getPhone1() + "");
        viewHolderItem.phone2.setText(addressData.getPhone2() + "");
        viewHolderItem.postalCode.setText(addressData.getPostal_code() + "");
        // Province and city, and likewise street, alley and house number, are each joined with an
        // Arabic comma into one line.
        viewHolderItem.state.setText(addressData.getProvince_name() + "،" + addressData.getCity_name());
        viewHolderItem.address.setText(addressData.getStreet() + "،" + addressData.getAlley() + "،" + addressData.getHouse_number());
        viewHolderItem.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the server id and the position captured at bind. It must be
                // set before the first tap.
                onAddressItemClick.onRemove(addressData.getId(), position);
            }
        });
        viewHolderItem.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddressItemClick.onEdit(addressData, position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater
                .from(mContext)
                .inflate(R.layout.list_shop_user_address, parent, false);
        return new ViewHolderItem(view);
    }

    public void removeItem(int pos) {
        addressesList.remove(pos);
        // notifyItemRemoved animates the removal, and the full refresh then rebinds the later rows
        // so their captured positions move down by one.
        notifyItemRemoved(pos);
        notifyDataSetChanged();
    }

    public void setLoaded() {
        loading = false;
    }

    public void setOnAddressItemClick(OnAddressItemClick onAddressItemClick) {
        this.onAddressItemClick = onAddressItemClick;
    }

    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    private class ViewHolderItem extends RecyclerView.ViewHolder {
        TextView state, phone1, phone2, address, postalCode;
        Button editButton, removeButton;

        private ViewHolderItem(View itemView) {
            super(itemView);
            try {
                address = itemView.findViewById(R.id.txtAddress);
                state = itemView.findViewById(R.id.txtState);
                postalCode = itemView.findViewById(R.id.txtPostalCode);
                phone1 = itemView.findViewById(R.id.txtPhone1);
                phone2 = itemView.findViewById(R.id.txtPhone2);
                editButton = itemView.findViewById(R.id.btnEditAddress);
                removeButton = itemView.findViewById(R.id.btnRemoveAddress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnAddressItemClick {
        void onEdit(UserAddressResponse.Addresses address, int position);

        void onRemove(int id, int position);
    }


}
