/*
 * Lists employment categories with a name and a remotely loaded icon. A tap reports the category
 * id through the ICategorySelect interface borrowed from AdapterEmploymentCategory, always with
 * showBottomSheet false and a fixed request code. Views get the app font once, when created, and
 * there is no selection state. setiCategorySelect supplies the listener the click handler calls.
 */
package ir.ralronix.snaagrin.UI.employment_ads.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.data.ApiModels.employment.employment_cats_with_icon.EmploymentCatsWithIconResponse;
import ir.ralronix.snaagrin.helper.FontHelper;

import java.util.ArrayList;

public class AdapterEmploymentCategoryWithIcon extends RecyclerView.Adapter<AdapterEmploymentCategoryWithIcon.ViewHolder> {

    private String TAG = AdapterEmploymentCategoryWithIcon.class.getName();
    private ArrayList<EmploymentCatsWithIconResponse.EmploymentCategory> employmentCategories;
    private AdapterEmploymentCategory.ICategorySelect iCategorySelect;
    private Context mContext;

    /**
     * Keeps the caller's list by reference, so later changes to it show up on the next bind.
     */
    public AdapterEmploymentCategoryWithIcon(Context context, ArrayList<EmploymentCatsWithIconResponse.EmploymentCategory> employmentCategories) {
        this.employmentCategories = employmentCategories;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return employmentCategories.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private ImageView imageView;

        public ViewHolder(View v) {
            super(v);
            tvName = v.findViewById(R.id.tvName);
            imageView = v.findViewById(R.id.imageView);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EmploymentCatsWithIconResponse.EmploymentCategory category = employmentCategories.get(position);
        // The empty-string concatenation turns a null name into the text "null" instead of passing
        // null.
        holder.tvName.setText("" + category.getName());
        // The icon path is appended to the CDN base. When the icon is null, no load is started and
        // the image view is cleared.
        if (employmentCategories.get(position).getIcon() != null) {
            Glide.with(mContext)
                    .load("https://cdn.example" + category.getIcon())
                    .into(holder.imageView);
        } else {
            Glide.clear(holder.imageView);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap reports the id, since this list never marks or collapses items.
                iCategorySelect.onCategorySelect(category.getId(), false, 1002);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_employment_category_with_icon, parent, false);
        // The font is applied once per created view rather than on every bind.
        FontHelper.setFont(view, parent.getContext());
        return new ViewHolder(view);
    }

    public void setiCategorySelect(AdapterEmploymentCategory.ICategorySelect iCategorySelect) {
        this.iCategorySelect = iCategorySelect;
    }
}
