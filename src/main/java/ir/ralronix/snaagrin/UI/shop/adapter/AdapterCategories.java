/*
 * Lists shop categories, showing each name with two buttons and reporting taps to a single
 * OnCategoryClick listener. Tapping the name or the select button calls onSelect, while the
 * sub-categories button calls onClick; both receive the category's id and name. The listener is
 * set through setOnCategoryClicked and is called without a null check, so it must be set before
 * the user can tap a row. addItems replaces the whole content instead of appending.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.ui.shop_create.model.ShopCategoriesResponse;

import java.util.ArrayList;
import java.util.List;

public class AdapterCategories extends RecyclerView.Adapter<AdapterCategories.ViewHolder> {
    /**
     * The constructor overwrites this initial list, so the adapter works on the caller's own list
     * object.
     */
    private List<ShopCategoriesResponse.Category> categories = new ArrayList<>();
    private String TAG = AdapterCategories.class.getName();
    private Context context;
    public OnCategoryClick onCategoryClick;

    public AdapterCategories(Context context, List<ShopCategoriesResponse.Category> models) {
        this.categories = models;
        this.context = context;

    }

    /**
     * Clears before adding, so after the call the adapter holds exactly the given items, and the
     * final notifyDataSetChanged makes every row bind again.
     */
    public void addItems(List<ShopCategoriesResponse.Category> items) {
        categories.clear();
        notifyDataSetChanged();
        categories.addAll(items);
        notifyItemInserted(categories.size());

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShopCategoriesResponse.Category cat = categories.get(position);
        Log.d(TAG, "onBindViewHolder: " + cat.getId());

        holder.categoryTitle.setText(cat.getName());
        // cat is captured at bind time, so each listener reports the category that the row showed
        // when it was last bound.
        holder.subCategoriesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCategoryClick.onClick(cat.getId(),cat.getName());
            }
        });
        holder.selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCategoryClick.onSelect(cat.getId(),cat.getName());
            }
        });
        holder.categoryTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCategoryClick.onSelect(cat.getId(),cat.getName());
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.recycler_categories_item, parent, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView categoryTitle;
        Button subCategoriesButton, selectButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.categoryTitle = itemView.findViewById(R.id.btnCategoryItem);
            this.subCategoriesButton = itemView.findViewById(R.id.btnSubCategories);
            this.selectButton = itemView.findViewById(R.id.btnSelect);
        }
    }

    /**
     * onSelect receives taps on the title and on the select button, and onClick receives taps on
     * the sub-categories button, as wired in onBindViewHolder.
     */
    public interface OnCategoryClick{
        void onSelect(int id,String name);
        void onClick(int id,String name);
    }

    /**
     * Replaces any earlier listener; there is a single listener for all rows.
     */
    public void setOnCategoryClicked(OnCategoryClick categoryClick) {
        this.onCategoryClick = categoryClick;
    }
}
