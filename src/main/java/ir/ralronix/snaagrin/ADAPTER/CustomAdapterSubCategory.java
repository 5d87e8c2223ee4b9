/*
 * Lists subcategories as cards showing a name and a wide picture. Tapping the card logs an
 * open_list_job Firebase event with the stored user id, then opens ListJobsActivity for that
 * subcategory. Tapping rl_switch_child opens MapsActivity for all locations of the subcategory.
 * Both taps use a context field that is reset at every bind.
 */
package ir.ralronix.snaagrin.ADAPTER;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.analytics.FirebaseAnalytics;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.list_jobs.view.ListJobsActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.map.view.MapsActivity;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.subcategories.SubCategoriesResponse;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

import java.util.List;

public class CustomAdapterSubCategory extends RecyclerView.Adapter<CustomAdapterSubCategory.MyViewHolder> {

    private List<SubCategoriesResponse.Category> list;

    private boolean is_40 = false;
    private String TAG = CustomAdapterSubCategory.class.getName();

    /**
     * Rewritten on each bind, and the click handlers read it when tapped, so they use the context
     * of the most recently bound item.
     */
    private Context context;

    /**
     * Keeps the caller's list by reference; addItem appends to that same list.
     */
    CustomAdapterSubCategory(List<SubCategoriesResponse.Category> list) {
        this.list = list;
    }

    /**
     * Appends at the end, then sends an insert notice followed by a full refresh.
     */
    public void addItem(SubCategoriesResponse.Category data) {
        list.add(data);
        notifyItemInserted(list.size() - 1);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int i) {
        context = viewHolder.itemView.getContext();

        final SubCategoriesResponse.Category category = list.get(i);

        viewHolder.title.setText(category.getName());

        // The wide picture path is appended to the media base. Both source and transformed images
        // are cached on disk, and bg_subcats is shown while loading.
        Glide.with(context)
                .load("https://media.example" + category.getWide_pic())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(viewHolder.itemView.getContext().getResources().getDrawable(R.drawable.bg_subcats))
                .into(viewHolder.icon);

        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                AppPreferencesHelper appPreferencesHelper = new AppPreferencesHelper(context);
                Bundle bundle = new Bundle();
                // The user id is concatenated into a string so it fits putString.
                bundle.putString("user_id", appPreferencesHelper.getUserId() + "");
                bundle.putString("from", "Activity_SubCategory");
                mFirebaseAnalytics.logEvent("open_list_job", bundle);

                Intent intent = new Intent(view.getContext(), ListJobsActivity.class);
                // NEW_TASK lets startActivity run from the view's context even when that context
                // is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The id is sent as a string under id_order2; the name and parent name go under
                // name_order1 and name_order2.
                intent.putExtra(AppData.id_order2, category.getId() + "");

                intent.putExtra(AppData.name_order1, category.getName());
                intent.putExtra(AppData.name_order2, category.getParent_name());

                view.getContext().startActivity(intent);
            }
        });

        viewHolder.rl_switch_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MapsActivity.class);
                // MapsActivity receives the marker "multipleLocation" and the subcategory id as a
                // string.
                intent.putExtra("numberLocations", "multipleLocation");
                intent.putExtra("subcatID", "" + category.getId());
                context.startActivity(intent);
            }
        });

    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_subcat_list_item,
                viewGroup, false);

        return new MyViewHolder(view);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView icon;
        private CardView cardView;
        private RelativeLayout rl_switch_child;


        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            icon = view.findViewById(R.id.imageViewPic);
            cardView = view.findViewById(R.id.cardView);
            rl_switch_child = view.findViewById(R.id.rl_switch_child);
        }

    }
}
