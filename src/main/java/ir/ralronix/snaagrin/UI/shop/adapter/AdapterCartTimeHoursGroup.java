/*
 * Shows delivery time slots as a single-choice list. Each row draws a slot's period, start and
 * end, and colours the row by the slot's select flag. A tap on a row makes that slot the only
 * selected one. The select flags live on the shared CartTimeHoursGroup objects, so setSelection,
 * onBindViewHolder and both getSelectedTime getters read the same state. Callers fill the list
 * through addItem, addItems or clearAll, each of which redraws every row, and read the choice back
 * through the two getters.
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
import ir.ralronix.snaagrin.UI.shop.model.CartTimeHoursGroup;

import java.util.List;

public class AdapterCartTimeHoursGroup extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = AdapterCartTimeHoursGroup.class.getName();
    private Context mContext;
    /**
     * Kept by reference from the constructor, so additions and clears made through this adapter
     * also change the caller's list.
     */
    private List<CartTimeHoursGroup> list;

    /**
     * The RecyclerView argument is accepted but neither stored nor used.
     */
    public AdapterCartTimeHoursGroup(Context context, List<CartTimeHoursGroup> list , RecyclerView recyclerView) {
        this.list=list;
        this.mContext=context;

    }

    /**
     * Clears every flag except the one at index, so at most one slot stays selected; an index
     * outside the list, such as -1, clears them all. Example: with three slots and index 1, the
     * flags become false, true, false, and the full refresh redraws each row's colours.
     */
    private void setSelection(int index){
        int i=0;
        for(CartTimeHoursGroup cartTimeHoursGroup:list){
            if (i==index){
                cartTimeHoursGroup.setSelect(true);
            }else {
                cartTimeHoursGroup.setSelect(false);
            }
            i++;
        }
        notifyDataSetChanged();
    }

    public void addItem(CartTimeHoursGroup cartTimeHoursGroup){
        list.add(cartTimeHoursGroup);
        notifyDataSetChanged();
    }

    public void addItems(List<CartTimeHoursGroup> items){
        list.addAll(items);
        notifyDataSetChanged();
    }

    public void clearAll(){
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the start of the first selected slot, or null when none is selected, for example
     * before any tap or after clearAll.
     */
    public String getSelectedTimeFrom(){
        for (CartTimeHoursGroup cartTimeHoursGroup:list){
            if (cartTimeHoursGroup.isSelect()){
                return cartTimeHoursGroup.getFrom();
            }
        }
        return null;
    }
    /**
     * Uses the same scan as getSelectedTimeFrom, so both getters report the same slot, and both
     * return null when nothing is selected.
     */
    public String getSelectedTimeTo(){
        for (CartTimeHoursGroup cartTimeHoursGroup:list){
            if (cartTimeHoursGroup.isSelect()){
                return cartTimeHoursGroup.getTo();
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder holder, int position) {
        ViewHolderItem holderItem = (ViewHolderItem) holder;

        CartTimeHoursGroup cartTimeHoursGroup = list.get(position);

        // Only the exact lowercase value am picks the first label; every other value gets the
        // second label.
        String periodLabel = cartTimeHoursGroup.getPeriod().equals("am") ? "صبح" : "عصر";

        holderItem.hoursText.setText(periodLabel + " ساعت " + cartTimeHoursGroup.getFrom() + " تا " + cartTimeHoursGroup.getTo());

        // Both branches set the text colour and the background, because a recycled view keeps the
        // look of the row it showed before.
        if (cartTimeHoursGroup.isSelect()){
            holderItem.hoursText.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
            holderItem.checkView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_accent_curved));
        }else {
            holderItem.hoursText.setTextColor(mContext.getResources().getColor(R.color.colorDark7));
            holderItem.checkView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_light_curved));
        }

        holderItem.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection goes through setSelection, which redraws all rows so the row chosen
                // before loses its highlight.
                setSelection(position);
            }
        });

    }

    @NonNull
    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(@NonNull  ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_shop_cart_time_hours, parent, false);
        return new ViewHolderItem(view);
    }

    /**
     * Caches the check marker and the label so binding does not search the layout again.
     */
    private class ViewHolderItem extends  RecyclerView.ViewHolder {
        View checkView;
        TextView hoursText;
        private ViewHolderItem(View view) {
            super(view);
            checkView= view.findViewById(R.id.viewCheck);
            hoursText=view.findViewById(R.id.tvHours);
        }
    }

}
