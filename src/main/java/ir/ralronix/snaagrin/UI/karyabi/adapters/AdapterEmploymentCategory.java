/*
 * Shows employment categories as chips and reports taps through ICategorySelect. Tapping an
 * unselected category reports its id with the adapter's requestCode. It then marks that category
 * selected and cuts the shared list down to that single item, which is redrawn highlighted with a
 * close icon. Tapping the selected chip reports -1 with allCats true and code 1003. A null entry
 * is drawn as a fixed label that reports -1 with allCats true and the requestCode. setSelectedItem
 * cuts the list down the same way for an id chosen elsewhere. setiCategorySelect must be called
 * before any chip is tapped.
 */
package ir.ralronix.snaagrin.UI.karyabi.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.data.ApiModels.employment.employment_cats.EmploymentCatsResponse;
import ir.ralronix.snaagrin.helper.FontHelper;

import java.util.ArrayList;

public class AdapterEmploymentCategory extends RecyclerView.Adapter<AdapterEmploymentCategory.ViewHolder> {

    private String TAG = AdapterEmploymentCategory.class.getName();
    private Context mContext;
    private ICategorySelect iCategorySelect;
    /**
     * This is the caller's list object. Selecting a category clears and refills it in place, so
     * the caller sees it shrink to one item.
     */
    private ArrayList<EmploymentCatsResponse.EmploymentCategory> employmentCategories;
    /**
     * Returned with the callback when an unselected category or the null-entry label is tapped; it
     * is not used for the selected-chip tap.
     */
    private int requestCode;

    public AdapterEmploymentCategory(Context mContext, ArrayList<EmploymentCatsResponse.EmploymentCategory> employmentCategories, int requestCode) {
        this.employmentCategories = employmentCategories;
        this.requestCode = requestCode;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.list_employment_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Entries can be null; a null entry takes the generic label branch below.
        final EmploymentCatsResponse.EmploymentCategory category = employmentCategories.get(position);

        if (category != null) {
            holder.tvName.setText("" + category.getName());
            holder.tvName.setTypeface(FontHelper.getFontBold(mContext));
            // Defaults for the icon; the selection branches below replace them, which matters
            // because holders are reused.
            holder.imageView.setVisibility(View.GONE);
            holder.imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (category.isSelected()) {
                        // Only reports the tap. The list and the selected flag stay as they are
                        // here, and it is left to the listener to reload them.
                        iCategorySelect.onCategorySelect(-1, true, 1003);
                    } else {
                        iCategorySelect.onCategorySelect(category.getId(), false, requestCode);
                        category.setSelected(true);
                        // Clearing and re-adding this same category leaves a one-item list.
                        // notifyDataSetChanged then redraws the whole list, because several rows
                        // were removed.
                        employmentCategories.clear();
                        employmentCategories.add(category);
                        notifyDataSetChanged();
                    }
                }
            });

            // Selected: white text on the danger background with a close icon. Unselected:
            // primary-coloured text on the red border, with an icon only for the all-categories
            // entry.
            if (category.isSelected()) {
                holder.linear.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_danger_curved));
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                holder.imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.colorWhite), PorterDuff.Mode.MULTIPLY);
                holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_close));
                holder.imageView.setVisibility(View.VISIBLE);
            } else {
                holder.linear.setBackground(mContext.getResources().getDrawable(R.drawable.bg_border_red_radused));
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                holder.imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);

                if (category.isAllCats()) {
                    holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_menu_cat_png_64));
                    holder.imageView.setVisibility(View.VISIBLE);

                } else {
                    holder.imageView.setVisibility(View.GONE);
                    // The drawable is cleared so a reused holder does not keep a previous row's
                    // icon.
                    holder.imageView.setImageDrawable(null);

                }

            }
        } else {

            holder.tvName.setText("دسته ها");
            holder.tvName.setTypeface(FontHelper.getFontBold(mContext));
            holder.linear.setBackground(mContext.getResources().getDrawable(R.drawable.bg_border_red_radused));
            holder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));

            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
            holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_menu_cat_png_64));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iCategorySelect.onCategorySelect(-1, true, requestCode);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return employmentCategories.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private ImageView imageView;
        private LinearLayout linear;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            imageView = itemView.findViewById(R.id.imageView);
            linear = itemView.findViewById(R.id.linear);

        }
    }

    public void setiCategorySelect(ICategorySelect iCategorySelect) {
        this.iCategorySelect = iCategorySelect;
    }

    public interface ICategorySelect {
        void onCategorySelect(int catId, boolean allCats, int requestCode);
    }

    /**
     * Looks for the category whose id equals catId and reduces the list to it, marked selected. If
     * no entry matches, the list is left unchanged.
     */
    public void setSelectedItem(Integer catId) {

        for (EmploymentCatsResponse.EmploymentCategory category : employmentCategories) {
            try {
                if (category != null) {
                    // Any exception while checking an entry, for example while unboxing catId, is
                    // swallowed and that entry is skipped.
                    if (category.getId() == catId) {
                        employmentCategories.clear();
                        category.setSelected(true);
                        employmentCategories.add(category);
                        notifyDataSetChanged();
                        // The list is cleared during the for-each loop. Breaking out here means
                        // the iterator is never advanced again, so the change cannot trigger a
                        // ConcurrentModificationException.
                        break;
                    }
                }
            } catch (Exception ignored) {

            }
        }
    }
}
