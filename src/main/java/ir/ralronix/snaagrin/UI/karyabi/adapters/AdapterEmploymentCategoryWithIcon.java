/*
 * Shows employment categories with a name and an icon loaded by Glide. Each tap reports the
 * category id through the ICategorySelect interface of AdapterEmploymentCategory, with allCats
 * false and the fixed code 1002. setiCategorySelect must be called before any row is tapped.
 */
package ir.ralronix.snaagrin.UI.karyabi.adapters;

import android.content.Context;
import android.graphics.Typeface;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.data.ApiModels.employment.employment_cats_with_icon.EmploymentCatsWithIconResponse;
import ir.ralronix.snaagrin.helper.FontHelper;

import java.util.ArrayList;

public class AdapterEmploymentCategoryWithIcon extends RecyclerView.Adapter<AdapterEmploymentCategoryWithIcon.ViewHolder> {

    private String TAG = AdapterEmploymentCategoryWithIcon.class.getName();
    private Context mContext;
    private AdapterEmploymentCategory.ICategorySelect iCategorySelect;

    private ArrayList<EmploymentCatsWithIconResponse.EmploymentCategory> employmentCategories;

    public AdapterEmploymentCategoryWithIcon(Context mContext, ArrayList<EmploymentCatsWithIconResponse.EmploymentCategory> employmentCategories) {
        this.employmentCategories = employmentCategories;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mContext);

        View view = null;

        view = inflater.inflate(R.layout.list_employment_category_with_icon, parent, false);
        // Fonts are applied to the whole inflated row once for each holder; the name is then set
        // to bold on every bind.
        FontHelper.setFont(view, parent.getContext());

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Typeface fontBold = FontHelper.getFontBold(mContext);

        final EmploymentCatsWithIconResponse.EmploymentCategory category = employmentCategories.get(position);


        holder.tvName.setTypeface(fontBold);
        holder.tvName.setText("" + category.getName());

        // The icon path is appended to the fixed host. With a null icon, the image view is cleared.
        if (employmentCategories.get(position).getIcon() != null) {
            Glide.with(mContext).load("https://app.example" + category.getIcon()).into(holder.imageView);
        } else {
            // Cancels any Glide load still pending for this reused view, so an icon from an
            // earlier row cannot land here later.
            Glide.clear(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Always reports code 1002, which tells the listener that the tap came from this
                // icon list.
                iCategorySelect.onCategorySelect(category.getId(), false, 1002);
            }
        });


    }

    @Override
    public int getItemCount() {
        return employmentCategories.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            imageView = itemView.findViewById(R.id.imageView);

        }
    }

    public void setiCategorySelect(AdapterEmploymentCategory.ICategorySelect iCategorySelect) {
        this.iCategorySelect = iCategorySelect;
    }

}
