/*
 * Renders employment categories as badge chips and reports taps through ICategorySelect. A bound
 * item is drawn as selected (filled badge, white text, close icon) or unselected (outlined badge,
 * with a menu icon only for the all-categories item). A null entry is drawn as a fixed categories
 * label with the menu icon. Selecting a chip, by tap or by setSelectedItem, marks it selected and
 * shrinks the backing list to that one category. The listener set by setiCategorySelect is called
 * directly from the click handlers.
 */
package ir.ralronix.snaagrin.UI.employment_ads.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.data.ApiModels.employment.employment_cats.EmploymentCatsResponse;

import java.util.ArrayList;

public class AdapterEmploymentCategory extends RecyclerView.Adapter<AdapterEmploymentCategory.ViewHolder> {

    private String TAG = AdapterEmploymentCategory.class.getName();
    private ArrayList<EmploymentCatsResponse.EmploymentCategory> employmentCategories;
    private ICategorySelect iCategorySelect;
    /**
     * Passed back on taps, except the close tap on a selected chip, which reports a fixed code
     * instead.
     */
    private int requestCode;
    private Context mContext;

    /**
     * Keeps the given list itself, so the clear and add calls below rewrite the caller's list in
     * place.
     */
    public AdapterEmploymentCategory(Context context, ArrayList<EmploymentCatsResponse.EmploymentCategory> employmentCategories, int requestCode) {
        this.employmentCategories = employmentCategories;
        this.requestCode = requestCode;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return employmentCategories.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private ImageView imageView;
        private LinearLayout linear;

        public ViewHolder(View v) {
            super(v);
            tvName = v.findViewById(R.id.tvName);
            imageView = v.findViewById(R.id.imageView);
            linear = v.findViewById(R.id.linear);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterEmploymentCategory.ViewHolder holder, int position) {
            // Null entries are allowed and fall to the else branch, which draws the generic
            // categories chip.
            EmploymentCatsResponse.EmploymentCategory category = employmentCategories.get(position);
        if (category != null) {
            Log.d(TAG, "onBindViewHolder1111111111: ");

            holder.tvName.setText("" + category.getName());
            // The icon starts hidden; the selected and all-categories branches below may show it
            // again.
            holder.imageView.setVisibility(View.GONE);
            holder.imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a chip that is already selected reports catId -1 with
                    // showBottomSheet true. Tapping an unselected one reports its id and then
                    // collapses the list.
                    if (category.isSelected()) {
                        Log.d(TAG, "onClick111111: ");

                        iCategorySelect.onCategorySelect(-1, true, 1003);
                    } else {
                        Log.d(TAG, "onClick:2222222 ");

                        iCategorySelect.onCategorySelect(category.getId(), false, requestCode);
                        category.setSelected(true);
                        // For example, with five categories, tapping the third leaves a one-item
                        // list holding it, redrawn as selected.
                        employmentCategories.clear();
                        employmentCategories.add(category);
                        notifyDataSetChanged();
                    }
                }
            });
            // Background, text color and icon are set in both branches because recycled holders
            // may still show the other state.
            if (category.isSelected()) {
                Log.d(TAG, "onBindViewHolder: 222222222");

                holder.linear.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_primary));
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                holder.imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.colorWhite), PorterDuff.Mode.MULTIPLY);
                holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_close));
                holder.imageView.setVisibility(View.VISIBLE);
            } else {
                Log.d(TAG, "onBindViewHolder: 333333333333");

                holder.linear.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_dordered_red));
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                holder.imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                // Only the all-categories item shows the menu icon when unselected; other items
                // get a null drawable, so a recycled close icon does not linger.
                if (category.isAllCats()) {
                    Log.d(TAG, "onBindViewHolder: 4444444444");

                    holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_menu_type_2));
                    holder.imageView.setVisibility(View.VISIBLE);
                } else {
                    Log.d(TAG, "onBindViewHolder: 55555555555");

                    holder.imageView.setVisibility(View.GONE);
                    holder.imageView.setImageDrawable(null);
                }
            }
        } else {
            Log.d(TAG, "onBindViewHolder: 6666666666666");

            holder.tvName.setText("دسته ها");
            holder.linear.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_dordered_red));
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_menu_type_2));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick: 333333");

                    // A tap on the null entry asks for the picker with catId -1 and this adapter's
                    // own request code.
                    iCategorySelect.onCategorySelect(-1, true, requestCode);
                }
            });
        }
    }

    @NonNull
    @Override
    public AdapterEmploymentCategory.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_employment_category, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Finds the first non-null category whose id matches and collapses the list to it, as a tap
     * would, but without calling the listener. With no match the list is left unchanged.
     */
    public void setSelectedItem(Integer id) {
        for (EmploymentCatsResponse.EmploymentCategory category : employmentCategories) {
            if (category != null) {
                try {
                    // Any exception thrown while comparing is swallowed, so that entry simply
                    // counts as no match and the loop goes on.
                    if (category.getId() == id) {
                        employmentCategories.clear();
                        category.setSelected(true);
                        employmentCategories.add(category);
                        notifyDataSetChanged();
                        // Breaking right after the list is rewritten stops the loop before the
                        // iterator moves on over the modified list.
                        break;
                    }

                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * A catId of -1 stands for no specific category.
     */
    public interface ICategorySelect {
        void onCategorySelect(int catId, boolean showBottomSheet, int requestCode);
    }

    public void setiCategorySelect(ICategorySelect iCategorySelect) {
        this.iCategorySelect = iCategorySelect;
    }
}
