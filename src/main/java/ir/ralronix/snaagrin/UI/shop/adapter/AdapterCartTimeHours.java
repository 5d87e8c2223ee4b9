/*
 * Shows selectable delivery hour slots, each labelled with its from and to times, and keeps a
 * single choice as select flags on the CartTimeHours items. Any slot can be tapped: there is no
 * active check and no listener. The choice is read back through getSelectedTimeFrom and
 * getSelectedTimeTo, which return null when nothing is selected.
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
import ir.ralronix.snaagrin.UI.shop.model.CartTimeHours;

import java.util.List;

public class AdapterCartTimeHours extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CartTimeHours> list;
    private Context mContext;
    private String TAG = AdapterCartTimeHours.class.getName();

    public AdapterCartTimeHours(Context context, List<CartTimeHours> dataResults, RecyclerView recyclerView) {

        list = dataResults;
        mContext = context;

    }

    /**
     * Marks only the item at position as selected and redraws all rows; an index outside the list
     * clears every selection.
     */
    private void setSelection(int position) {

        int i = 0;
        for (CartTimeHours item : list) {
            if (i == position)
                item.setSelect(true);
            else
                item.setSelect(false);
            i++;
        }
        notifyDataSetChanged();
    }

    public void addItem(CartTimeHours p) {
        list.add(p);
        this.notifyDataSetChanged();
    }

    public void addItems(List<CartTimeHours> list) {

        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    public void clearAll() {
        list.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the from value of the first selected item. setSelection leaves at most one item
     * selected, unless items were added already selected.
     */
    public String getSelectedTimeFrom() {

        for (CartTimeHours item : list) {

            if (item.isSelect()) {

                return item.getFrom();
            }
        }

        return null;
    }

    public String getSelectedTimeTo() {

        for (CartTimeHours item : list) {

            if (item.isSelect()) {

                return item.getTo();
            }
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolderItem vItem = (ViewHolderItem) holder;

        final CartTimeHours item = list.get(position);

        vItem.hours.setText("ساعت " + item.getFrom() + " تا " + item.getTo());

        // Selected slots get blue text and the accent badge background; other slots get dark text
        // and the light badge. Both branches set every property, so recycled rows do not keep an
        // old look.
        if (item.isSelect()) {
            vItem.hours.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
            vItem.checkView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_accent_curved));
        } else {
            vItem.hours.setTextColor(mContext.getResources().getColor(R.color.colorDark7));
            vItem.checkView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_light_curved));
        }


        vItem.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Selection uses the position captured at bind time.
                setSelection(position);

            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_shop_cart_time_hours, parent, false);
        return new ViewHolderItem(view);
    }

    private class ViewHolderItem extends RecyclerView.ViewHolder {

        TextView hours;
        View checkView;

        private ViewHolderItem(View itemView) {
            super(itemView);

            checkView = itemView.findViewById(R.id.viewCheck);
            hours = itemView.findViewById(R.id.tvHours);
        }
    }

}
