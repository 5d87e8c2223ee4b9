/*
 * Shows a list of withdrawal records, each with its converted date, its comma-formatted amount and
 * a status badge. Each bind picks the badge from the withdrawal's status string. The reject button
 * is shown only for waiting withdrawals, and a tap on it is passed to OnRejectSelectListener as
 * the withdrawal id. The adapter keeps the caller's list reference, so clearAll, addItem and
 * addItems change that same list. After the caller handles a reject, updateCancelItem marks the
 * item as cancelled and redraws the rows.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_financial.model.WithdrawalsResponse;
import ir.ralronix.snaagrin.helper.DateHelper;
import ir.ralronix.snaagrin.helper.FinanceHelper;

import java.util.List;

public class AdapterShopAdminWithdrawals extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = AdapterShopAdminWithdrawals.class.getName();
    private List<WithdrawalsResponse.Withdrawal> list;
    private Context mContext;
    private DateHelper dateHelper;
    private OnRejectSelectListener onRejectSelectListener;

    /**
     * The given list is stored by reference and is not copied, so any later change the caller
     * makes to it shows up after the next notify call.
     */
    public AdapterShopAdminWithdrawals(Context mContext, List<WithdrawalsResponse.Withdrawal> list, RecyclerView recyclerView) {
        this.list = list;
        this.mContext = mContext;
        dateHelper = new DateHelper();
    }

    public void clearAll() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Scans the list for the first withdrawal with this id, sets its status to "cancel" and
     * refreshes. On rebind that row gets the danger badge and loses its reject button. If no id
     * matches, nothing changes and no refresh fires.
     */
    public void updateCancelItem(int withdrawalId) {
        for (WithdrawalsResponse.Withdrawal withdrawal :
                list) {
            if (withdrawal.getId() == withdrawalId) {
                withdrawal.setStatus("cancel");
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Appends a batch to the end of the shared list and redraws every row, not just the new ones.
     */
    public void addItems(List<WithdrawalsResponse.Withdrawal> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void addItem(WithdrawalsResponse.Withdrawal withdrawal) {
        this.list.add(withdrawal);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ViewHolderItem.
        ViewHolderItem holderItem = (ViewHolderItem) holder;
        WithdrawalsResponse.Withdrawal withdrawal = list.get(position);
        holderItem.dateText.setText(dateHelper.getDateJalaliByAD(withdrawal.getCreatedAt(), false) + "");
        // The fund is joined with an empty string to turn it into text before comma formatting, so
        // a fund of 1500000 reaches FinanceHelper as "1500000".
        holderItem.fundText.setText(FinanceHelper.convertMoneyToWithComma(withdrawal.getFund() + ""));
        // Four status values are handled, and each one sets the button visibility, label, text
        // color and badge. A status outside these four leaves whatever a recycled row last showed.
        if (withdrawal.getStatus().equals("waiting")) {
            // Only a withdrawal that is still waiting offers the reject action.
            holderItem.rejectButton.setVisibility(View.VISIBLE);
            holderItem.statusText.setText("در حال بررسی");
            holderItem.statusText.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            holderItem.statusView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_accent_curved));
        } else if (withdrawal.getStatus().equals("confirmed")) {
            holderItem.rejectButton.setVisibility(View.GONE);
            holderItem.statusText.setText("واریزشده");
            holderItem.statusText.setTextColor(mContext.getResources().getColor(R.color.colorSuccess));
            holderItem.statusView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_success_curved));
        } else if (withdrawal.getStatus().equals("rejected")) {
            holderItem.rejectButton.setVisibility(View.GONE);
            holderItem.statusText.setText("رد شده");
            holderItem.statusText.setTextColor(mContext.getResources().getColor(R.color.colorDanger));
            holderItem.statusView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_danger_curved));
        } else if (withdrawal.getStatus().equals("cancel")) {
            holderItem.rejectButton.setVisibility(View.GONE);
            holderItem.statusText.setText("لغو شده");
            holderItem.statusText.setTextColor(mContext.getResources().getColor(R.color.colorDanger));
            holderItem.statusView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_danger_curved));
        }
        // The click handler is attached on every bind, including rows whose button is hidden. It
        // reports the id of the withdrawal bound at that moment. setOnRejectSelectListener must
        // have been called before any tap.
        holderItem.rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRejectSelectListener.onRejectSelected(withdrawal.getId());
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_shop_admin_withdrawal, parent, false);
        return new ViewHolderItem(view);
    }

    public void setOnRejectSelectListener(OnRejectSelectListener onRejectSelectListener) {
        this.onRejectSelectListener = onRejectSelectListener;
    }

    /**
     * Looks up the row's views once when it is inflated, so binding does not repeat findViewById
     * calls.
     */
    private class ViewHolderItem extends RecyclerView.ViewHolder {
        TextView dateText, fundText, statusText, rejectButton;
        View statusView;

        private ViewHolderItem(View v) {
            super(v);
            dateText = v.findViewById(R.id.tvDate);
            fundText = v.findViewById(R.id.tvFund);
            rejectButton = v.findViewById(R.id.tvReject);
            statusText = v.findViewById(R.id.tvStatus);
            statusView = v.findViewById(R.id.viewStatus);
        }
    }

    /**
     * Receives the id of the withdrawal whose reject button was tapped.
     */
    public interface OnRejectSelectListener {
        void onRejectSelected(int id);
    }
}
