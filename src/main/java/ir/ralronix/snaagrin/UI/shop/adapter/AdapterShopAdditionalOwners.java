/*
 * Shows the additional owners of a shop on an edit screen as a list of name and mobile rows, and
 * lets the user edit or delete each row through dialogs. Edits change the list entries in place.
 * Deletions remove the row, and if the entry carries an id, that id goes into deletedIds. The
 * caller reads the pending changes back through getAdditionalOwners, which returns only entries
 * without an id, and getDeletedIds. A scroll listener attached in the constructor asks for more
 * data near the end of the list, and setLoaded re-arms it after each page.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.dialogs.DialogShopOwnerCreate;
import ir.ralronix.snaagrin.UI.shop.ui.shop_edit.model.ShopEditResponse;
import ir.ralronix.snaagrin.UI.shop.ui.shop_edit.model.ShopUpdateRequest;
import ir.ralronix.snaagrin.dialogs.DialogMessageConfirm;
import ir.ralronix.snaagrin.helper.TextHelper;

import java.util.ArrayList;
import java.util.List;

public class AdapterShopAdditionalOwners extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = AdapterShopAdditionalOwners.class.getName();
    Context mContext;
    /**
     * The adapter keeps the caller's list reference rather than a copy, so addItem, delete and
     * clearAll also change the list the caller holds.
     */
    List<ShopEditResponse.Shop.Additional_owners> list;

    /**
     * Both values are refreshed on every scroll event and only compared against visibleThreshold
     * inside the scroll listener.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Stays true from the moment load-more fires until setLoaded is called, so one page request is
     * made per trigger.
     */
    private boolean loading;
    private int visibleThreshold = 5;
    private LoadMoreData onLoadMoreListener;

    /**
     * Collects the ids of entries that carry an id and were deleted in the confirm dialog, one id
     * per deletion.
     */
    ArrayList<Integer> deletedIds;

    public AdapterShopAdditionalOwners(Context mContext, List<ShopEditResponse.Shop.Additional_owners> list, RecyclerView recyclerView) {
        try {
            this.list = list;
            this.mContext = mContext;

            deletedIds = new ArrayList<>();

            // Only a LinearLayoutManager offers findLastVisibleItemPosition here; with any other
            // layout manager no scroll listener is added and load-more never fires.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                recyclerView
                        .addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView recyclerView,
                                                   int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                                totalItemCount = linearLayoutManager.getItemCount();
                                lastVisibleItem = linearLayoutManager
                                        .findLastVisibleItemPosition();

                                // Fires when the last visible row is within visibleThreshold of
                                // the end: with 20 items and the last visible position at 15, 20
                                // <= 15 + 5 triggers; at position 14, 20 > 19 does not.
                                if (!loading
                                        && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                    if (onLoadMoreListener != null) {
                                        onLoadMoreListener.onLoadMore();
                                    }
                                    // Set even when no listener is registered, so the trigger
                                    // stays off until setLoaded.
                                    loading = true;
                                }
                            }
                        });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private class ViewHolderItem extends RecyclerView.ViewHolder {
        private ViewHolderItem(View view) {
            super(view);
            nameText = view.findViewById(R.id.tvName);
            phoneText = view.findViewById(R.id.tvPhone);
            deleteIcon = view.findViewById(R.id.imageViewDelete);
            editIcon = view.findViewById(R.id.imageViewEdit);
        }

        TextView nameText, phoneText;
        ImageView deleteIcon, editIcon;
    }

    public int size() {
        return list.size();
    }

    public void addItem(ShopEditResponse.Shop.Additional_owners item) {
        list.add(item);
        notifyItemInserted(list.size() - 1);
        notifyDataSetChanged();
    }

    public void addItems(ArrayList<ShopEditResponse.Shop.Additional_owners> items) {
        list.addAll(items);
        notifyItemInserted(list.size());
        notifyDataSetChanged();
    }

    /**
     * Builds request objects only for entries whose id is null. For a list [id 3 "A", id null
     * "B"], the result holds one AdditionalOwners with B's name and mobile.
     */
    public ArrayList<ShopUpdateRequest.AdditionalOwners> getAdditionalOwners() {
        ArrayList<ShopUpdateRequest.AdditionalOwners> listResponse = new ArrayList<>();

        for (ShopEditResponse.Shop.Additional_owners obj : list) {
            if (obj.getId() != null)
                continue;

            // AdditionalOwners is an inner class of ShopUpdateRequest, so an enclosing
            // ShopUpdateRequest instance is created just to construct it.
            ShopUpdateRequest.AdditionalOwners additionalOwners = new ShopUpdateRequest().new AdditionalOwners();
            additionalOwners.setName(obj.getName());
            additionalOwners.setMobile(obj.getMobile());
            listResponse.add(additionalOwners);
        }
        return listResponse;
    }

    public ArrayList<Integer> getDeletedIds() {
        return deletedIds;
    }

    /**
     * Returns false as soon as any entry has exactly the same mobile string, and true for an empty
     * list. The comparison is plain equals, so phone must be non-null and in the same format as
     * the stored values.
     */
    public boolean checkMobile(String phone) {
        for (ShopEditResponse.Shop.Additional_owners obj : list)
            if (phone.equals(obj.getMobile()))
                return false;

        return true;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolderItem holderItem = (ViewHolderItem) holder;

        final ShopEditResponse.Shop.Additional_owners additional_owners = list.get(position);

        // Null name or mobile is shown as empty text, so a recycled row does not keep the previous
        // entry's text.
        if (additional_owners.getName() != null)
            holderItem.nameText.setText(additional_owners.getName());
        else
            holderItem.nameText.setText("");

        if (additional_owners.getMobile() != null)
            holderItem.phoneText.setText(additional_owners.getMobile());
        else
            holderItem.phoneText.setText("");

        holderItem.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final DialogShopOwnerCreate dialog = new DialogShopOwnerCreate(mContext);
                // The edit dialog is prefilled from this entry; the entry object itself is the one
                // updated on confirm.
                dialog.setData(additional_owners);
                dialog.setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The loading state is dismissed on both the valid and the invalid branch,
                        // so the dialog never stays in loading.
                        dialog.showLoading();

                        if (dialog.isValid()) {
                            additional_owners.setName(dialog.getData().getName());
                            // The mobile is stored after TextHelper.getPhoneWithoutZero, so later
                            // checkMobile comparisons see the normalized form.
                            additional_owners.setMobile(TextHelper.getPhoneWithoutZero(dialog.getData().getMobile()));

                            notifyItemChanged(position);
                            notifyDataSetChanged();

                            dialog.dismissLoading();
                            dialog.dismiss();
                        } else {
                            dialog.dismissLoading();
                            Toast.makeText(mContext, "لطفا اطلاعات موردنیاز را به درستی وارد کنید.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialog.show();
            }
        });


        holderItem.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion asks for confirmation first; nothing changes if the user cancels.
                final DialogMessageConfirm dialog = new DialogMessageConfirm(mContext, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_DANGER);
                dialog.setTitle("حذف مالک فروشگاه");
                dialog.setDescription(additional_owners.getName() + " از لیست مالک های فروشگاه حذف شود؟");
                dialog.setConfirmText("حذف");
                dialog.setCancelText("انصراف");

                dialog.setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.setOnConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only entries with an id are recorded for deletion. An entry without an
                        // id just leaves the list, and getAdditionalOwners no longer returns it.
                        if (additional_owners.getId() != null)
                            deletedIds.add(additional_owners.getId());
                        // Removes by the position this row was bound with; the following
                        // notifyDataSetChanged rebinds every row, so each row's listeners capture
                        // its current position again.
                        list.remove(position);
                        notifyItemRemoved(position);
                        notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.list_shop_additional_owner, viewGroup, false);
        return new ViewHolderItem(itemView);
    }

    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Must be called after each requested page is handled, or the scroll listener never triggers
     * load-more again.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * Clears only the list; deletedIds keeps the ids already collected.
     */
    public void clearAll() {
        list.clear();
        notifyDataSetChanged();
    }
}
