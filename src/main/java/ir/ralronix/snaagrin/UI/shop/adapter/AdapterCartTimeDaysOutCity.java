/*
 * Shows selectable out-of-city delivery ranges; each item covers a first and a second day, shown
 * as a name pair and a day-of-month pair. Selection works as in the single-day picker: one select
 * flag per CartTimeDaysOutCity item, taps honoured only on active items, and a full redraw after
 * each change. The listener receives the first and second dateTimes and dayNameADs, with each pair
 * joined by a space. getSelectedDateFirst and getSelectedDateSecond return the first ten
 * characters of either end.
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
import ir.ralronix.snaagrin.UI.shop.model.CartTimeDaysOutCity;

import java.util.List;

public class AdapterCartTimeDaysOutCity extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CartTimeDaysOutCity> list;
    private Context mContext;
    private String TAG = AdapterCartTimeDaysOutCity.class.getName();
    private OnCartTimeDaySelectListener onCartTimeDaySelectListener;

    /**
     * The list is kept by reference and changed in place by the add, clear and selection methods.
     */
    public AdapterCartTimeDaysOutCity(Context context, List<CartTimeDaysOutCity> dataResults, RecyclerView recyclerView) {

        list = dataResults;
        mContext = context;

    }

    /**
     * Sets select on the item at position only, clears the rest, and then redraws every row.
     */
    private void setSelection(int position) {

        int i = 0;
        for (CartTimeDaysOutCity item : list) {
            if (i == position)
                item.setSelect(true);
            else
                item.setSelect(false);
            i++;
        }
        notifyDataSetChanged();
    }

    public void addItem(CartTimeDaysOutCity p) {
        list.add(p);
        this.notifyDataSetChanged();
    }

    public void addItems(List<CartTimeDaysOutCity> list) {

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
     * Returns the first ten characters of dateTimeFirst for the first active selected item, or
     * null. Every visited item is logged through substring, so each needs at least ten characters
     * there.
     */
    public String getSelectedDateFirst() {

        for (CartTimeDaysOutCity item : list) {

            Log.d(TAG, "getSelectedDate:>>> " + item.getDateTimeFirst().substring(0, 10));

            if (item.isActive() && item.isSelect()) {

                return item.getDateTimeFirst().substring(0, 10);
            }
        }

        return null;
    }

    /**
     * Same as getSelectedDateFirst, but reads dateTimeSecond.
     */
    public String getSelectedDateSecond() {

        for (CartTimeDaysOutCity item : list) {

            Log.d(TAG, "getSelectedDate:>>> " + item.getDateTimeSecond().substring(0, 10));

            if (item.isActive() && item.isSelect()) {

                return item.getDateTimeSecond().substring(0, 10);
            }
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolderItem vItem = (ViewHolderItem) holder;

        final CartTimeDaysOutCity item = list.get(position);

        // Both ends are joined by a separator word, giving one line for the names and one for the
        // days of the month.
        vItem.dayName.setText(item.getDayNameFirst() + " تا " + item.getDayNameSecond());
        vItem.dayOfMonth.setText(item.getDayOfMonthFirst() + " تا " + item.getDayOfMonthSecond());

        if (item.isActive()) {
            vItem.dayName.setTextColor(mContext.getResources().getColor(R.color.colorDark7));
            vItem.dayOfMonth.setTextColor(mContext.getResources().getColor(R.color.colorDark4));
        } else {
            vItem.dayName.setTextColor(mContext.getResources().getColor(R.color.colorLight3));
            vItem.dayOfMonth.setTextColor(mContext.getResources().getColor(R.color.colorLight3));
        }

        if (item.isSelect()) {
            vItem.dayName.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
            vItem.selectView.setVisibility(View.VISIBLE);
        } else {
            vItem.dayName.setTextColor(mContext.getResources().getColor(R.color.colorDark7));
            vItem.selectView.setVisibility(View.INVISIBLE);
        }

        // The day number's final color is blue when active and selected, dark when active only,
        // and light when inactive.
        if (item.isActive() && item.isSelect())
            vItem.dayOfMonth.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
        else if (item.isActive())
            vItem.dayOfMonth.setTextColor(mContext.getResources().getColor(R.color.colorDark7));
        else
            vItem.dayOfMonth.setTextColor(mContext.getResources().getColor(R.color.colorLight3));

        vItem.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only active items accept the tap; position was captured at bind time.
                if (item.isActive()) {

                    setSelection(position);

                    // Each pair is joined by a single space; for example, a dateTimeFirst of A and
                    // a dateTimeSecond of B arrive as "A B".
                    onCartTimeDaySelectListener.onDaySelected(position, item.getDateTimeFirst() + " " + item.getDateTimeSecond(), item.getDayNameADFirst() + " " + item.getDayNameADSecond());
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the single-day row layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_shop_cart_time_days, parent, false);
        return new ViewHolderItem(view);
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
     * Receives the tapped index plus the space-joined date pair and day-name pair.
     */
    public interface OnCartTimeDaySelectListener {

        void onDaySelected(int pos, String date, String dayName);
    }
}
