/*
 * Shows a shop's categories as a list of cards: filled red with white text for the marked one,
 * red-bordered with black text for the rest. A click reports the category's id to the registered
 * listener, marks that category and redraws every row. Binding reads the mark and clears it at
 * once, so only the redraw right after the click shows it. The listener must be set before the
 * first click, since onClick calls it without a check.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_profile_user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.ui.shop_profile_user.model.ShopProfileUserResponse;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private Context context;
    private List<ShopProfileUserResponse.Category> shopProfileUserRespCategories;

    public CategoryAdapter(Context context, List<ShopProfileUserResponse.Category> shopProfileUserRespCategories) {
        this.context = context;
        this.shopProfileUserRespCategories = shopProfileUserRespCategories;
    }

    /**
     * Appends to the same list that was given to the constructor, keeping duplicates, and redraws
     * every row.
     */
    public void addItems(List<ShopProfileUserResponse.Category> categories) {
        shopProfileUserRespCategories.addAll(categories);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return shopProfileUserRespCategories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ShopProfileUserResponse.Category category = shopProfileUserRespCategories.get(position);
        holder.categoryNameText.setText(category.getName());

        // Both branches set the background and the text color, because a recycled holder keeps the
        // style of the row it showed before.
        if (category.isSelected()) {
            holder.categoryCard.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_badge_danger_curved));
            holder.categoryNameText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.categoryCard.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_badge_dordered_red));
            holder.categoryNameText.setTextColor(context.getResources().getColor(R.color.black));
        }
        // The highlight lasts for one bind only; a click sets it again before the refresh.
        category.setSelected(false);

        holder.categoryCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends getId, not getCategory_id; the Integer is unboxed to int, so a null id
                // throws here.
                onCategoryClickListener.onCategoryClick(category.getId());
                // Marking before the full refresh makes this card rebind highlighted. With three
                // cards, tapping the second styles it filled and the other two bordered, and that
                // same bind clears its mark again.
                category.setSelected(true);
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_profile_user_category, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView categoryNameText;
        CardView categoryCard;

        public ViewHolder(@NonNull View view) {
            super(view);
            categoryNameText = view.findViewById(R.id.txtCategoryName);
            categoryCard = view.findViewById(R.id.cardViewCategory);
        }
    }

    private OnCategoryClickListener onCategoryClickListener;

    public interface OnCategoryClickListener {
        void onCategoryClick(int categoryId);
    }

    public void setOnCategoryClickListener(OnCategoryClickListener onCategoryClickListener) {
        this.onCategoryClickListener = onCategoryClickListener;
    }
}
