/*
 * Shows selectable delivery days for the cart and keeps a single selection as select flags on the
 * CartTimeDays items themselves. Only active days react to taps. A tap marks that index as
 * selected, clears the others, redraws the list, and reports the position, the full dateTime and
 * the dayNameAD to an OnCartTimeDaySelectListener. The getters read the first item that is both
 * active and selected. setActivationFalseItem disables the current choice and moves the selection
 * to the first remaining active day.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.model.CartTimeDays;

import java.util.List;

public class AdapterCartTimeDays extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CartTimeDays> list;
    private Context mContext;
    private String TAG = AdapterCartTimeDays.class.getName();
    private OnCartTimeDaySelectListener onCartTimeDaySelectListener;

    /**
     * The given list is kept by reference and changed in place by addItem, addItems, clearAll and
     * the selection methods.
     */
    public AdapterCartTimeDays(Context context, List<CartTimeDays> dataResults, RecyclerView recyclerView) {

        list = dataResults;
        mContext = context;

    }

    /**
     * Walks the list with a counter, selecting only the item at position and clearing all others;
     * a position outside the list leaves nothing selected.
     */
    private void setSelection(int position) {

        int i = 0;
        for (CartTimeDays item : list) {
            if (i == position)
                item.setSelect(true);
            else
                item.setSelect(false);
            i++;
        }
        notifyDataSetChanged();
    }

    public void addItem(CartTimeDays p) {
        list.add(p);
        this.notifyDataSetChanged();
    }

    public void addItems(List<CartTimeDays> list) {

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
     * Returns the first ten characters of dateTime for the first active selected item, or null
     * when there is none. The log line calls substring on every item it visits, so each of those
     * needs a dateTime at least ten characters long.
     */
    public String getSelectedDate() {

        for (CartTimeDays item : list) {

            Log.d(TAG, "getSelectedDate:>>> " + item.getDateTime().substring(0, 10));

            if (item.isActive() && item.isSelect()) {

                return item.getDateTime().substring(0, 10);
            }
        }

        return null;
    }

    public String getSelectedDateDayName() {

        for (CartTimeDays item : list) {

            if (item.isActive() && item.isSelect()) {

                return item.getDayName();
            }
        }

        return null;
    }

    public String getSelectedDayNameAD() {

        for (CartTimeDays item : list) {

            if (item.isActive() && item.isSelect()) {

                return item.getDayNameAD();
            }
        }

        return null;
    }

    /**
     * Returns the index of the first active selected item, or list.size() when none is found; for
     * example, a three-item list with no selection gives 3.
     */
    public int getSelectedDateIndex() {

        int selectedIndex = 0;

        for (CartTimeDays item : list) {

            if (item.isActive() && item.isSelect()) {

                return selectedIndex;
            }
            selectedIndex++;
        }

        return selectedIndex;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolderItem vItem = (ViewHolderItem) holder;

        final CartTimeDays item = list.get(position);

        vItem.dayName.setText("" + item.getDayName());
        vItem.dayOfMonth.setText("" + item.getDayOfMonth());

        if (item.isActive()) {
            vItem.dayName.setTextColor(mContext.getResources().getColor(R.color.colorDark7));
            vItem.dayOfMonth.setTextColor(mContext.getResources().getColor(R.color.colorDark4));
        } else {
            vItem.dayName.setTextColor(mContext.getResources().getColor(R.color.colorLight3));
            vItem.dayOfMonth.setTextColor(mContext.getResources().getColor(R.color.colorLight3));
        }

        // The day name's color depends only on selection, blue or dark; the day number's final
        // color is set below from both flags.
        if (item.isSelect()) {
            vItem.dayName.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
            vItem.selectView.setVisibility(View.VISIBLE);
        } else {
            vItem.dayName.setTextColor(mContext.getResources().getColor(R.color.colorDark7));
            vItem.selectView.setVisibility(View.INVISIBLE);
        }

        // Selected and active is blue, active only is dark, and inactive is light.
        if (item.isActive() && item.isSelect())
            vItem.dayOfMonth.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
        else if (item.isActive())
            vItem.dayOfMonth.setTextColor(mContext.getResources().getColor(R.color.colorDark7));
        else
            vItem.dayOfMonth.setTextColor(mContext.getResources().getColor(R.color.colorLight3));

        vItem.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps on inactive days do nothing; position is the value captured at bind time.
                if (item.isActive()) {

                    setSelection(position);

                    onCartTimeDaySelectListener.onDaySelected(position, item.getDateTime(), item.getDayNameAD());
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_shop_cart_time_days, parent, false);
        return new ViewHolderItem(view);
    }

    /**
     * Requires an active selected item, because getSelectedDateIndex returns list.size()
     * otherwise, which is not a valid index. That day becomes inactive and unselected, and then
     * the first still-active day is selected and reported. If no day is active, nothing is
     * selected and the listener is not called.
     */
    public void setActivationFalseItem() {

        final CartTimeDays selectedItem = list.get(getSelectedDateIndex());

        selectedItem.setActive(false);
        selectedItem.setSelect(false);

        int i = 0;
        for (CartTimeDays item : list) {

            if (item.isActive()) {

                item.setSelect(true);

                onCartTimeDaySelectListener.onDaySelected(i, item.getDateTime(), item.getDayNameAD());
                break;
            }
            i++;

        }

        notifyDataSetChanged();
    }

    private class ViewHolderItem extends RecyclerView.ViewHolder {

        TextView dayOfMonth, dayName;
        View selectView;

        private ViewHolderItem(View itemView) {
            super(itemView);

            dayOfMonth = itemView.findViewById(R.id.tvDayOfMonth);
            dayName = itemView.findViewById(R.id.tvDayName);
            selectView = itemView.findViewById(R.id.viewSelect);
        }
    }

    public void setOnCartTimeDaySelectListener(OnCartTimeDaySelectListener onCartTimeDaySelectListener) {
        this.onCartTimeDaySelectListener = onCartTimeDaySelectListener;
    }

    /**
     * Receives the index, the full dateTime and the dayNameAD of a day that was tapped or selected
     * automatically.
     */
    public interface OnCartTimeDaySelectListener {

        void onDaySelected(int pos, String date, String dayName);
    }
}
