/*
 * Shows home-page categories as cards, each with a picture and a name. Tapping a card passes the
 * category's id and name to FragmentCategoriesPresenter.selectCategory, with false as the third
 * argument. Pictures load through Glide from a fixed host prefix joined with each category's
 * picture path. Each image's size comes from GetDisplaySize. The context is cast to Activity on
 * every bind, so the adapter must be created with an Activity. addItems appends to the caller's
 * list and redraws all rows.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_categories.presenter.FragmentCategoriesPresenter;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_home.model.PostersResponse;
import ir.ralronix.snaagrin.UTILS.GetDisplaySize;

import java.util.ArrayList;
import java.util.List;

public class AdapterCategoriesHomeShop extends RecyclerView.Adapter<AdapterCategoriesHomeShop.ViewHolder> {
    private FragmentCategoriesPresenter presenter;
    private List<PostersResponse.Data.Category> categories;
    private Context context;
    private String TAG = AdapterCategoriesHomeShop.class.getName();


    public AdapterCategoriesHomeShop(Context context, List<PostersResponse.Data.Category> model, FragmentCategoriesPresenter presenter) {
        this.categories = model;
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Appends without clearing, so calling it twice with the same items shows them twice.
     */
    public void addItems(ArrayList<PostersResponse.Data.Category> items) {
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

        PostersResponse.Data.Category currentItem = categories.get(position);

        // currentItem is captured per bind, so a recycled card reports the category it was last
        // bound to.
        holder.posterCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.selectCategory(currentItem.getId(), currentItem.getName(), false);
            }
        });
        holder.descriptionText.setText(currentItem.getName());

        // The full image address is the fixed host prefix followed by the picture path exactly as
        // the category holds it.
        Glide.with(context).load("https://shop.example" + currentItem.getPicture()).into(holder.logoImage);

        // Size is recomputed on each bind from the Activity through GetDisplaySize, and the width
        // and height it returns replace the image's layout params.
        GetDisplaySize getDisplaySize = new GetDisplaySize((Activity) context, 3, 0.75, 1.0, 1.0);
        int widthSizeItem = getDisplaySize.getWidthItem();
        int heightSizeItem = getDisplaySize.getHeightItem();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(widthSizeItem, heightSizeItem);
        holder.logoImage.setLayoutParams(lp);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_list_narrow_category, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Only defers to the superclass; no view event is reported here.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Holds the tappable card plus the image and the name text that onBindViewHolder fills.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView logoImage;
        TextView descriptionText;
        CardView posterCard;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.logoImage = itemView.findViewById(R.id.imgLogo);
            this.descriptionText = itemView.findViewById(R.id.tvDescription);
            TextView tvPrice = itemView.findViewById(R.id.tvPrice);
            CoordinatorLayout rootView = itemView.findViewById(R.id.rootView);
            this.posterCard = itemView.findViewById(R.id.cardViewItemPoster);
        }
    }
}
