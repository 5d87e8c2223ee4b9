/*
 * Shows categories as rows, each with a title cut to 16 characters and an icon loaded through
 * Glide. Each bind first clears the recycled row's click listener and image, then sets them again
 * only for rows that have a name. A click logs an open_category analytics event tagged with the
 * page string given to the constructor. It then opens SubCatActivity with the row position and
 * category id, and reports the category through SendAnalyzeData.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import ir.ralronix.snaagrin.App.SendAnalyzeData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.RETROFIT.MODELS.Category;
import ir.ralronix.snaagrin.UI.snaagrin.ui.sub_category.view.SubCatActivity;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;
import ir.ralronix.snaagrin.helper.FontHelper;

import java.util.List;

public class CustomAdapterCategory extends RecyclerView.Adapter<CustomAdapterCategory.MyViewHolder> {

    private List<Category> list ;
    /**
     * Passed unchanged as the "from" source in analytics and to sendApiCat.
     */
    private String page = "";
    /**
     * Assigned on each click from the row's context, not in the constructor.
     */
    FirebaseAnalytics mFirebaseAnalytics;

    public CustomAdapterCategory(List<Category> list, String page)  {
        this.list= list;
        this.page = page;
    }
    @Override
    public CustomAdapterCategory.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_category, parent, false);
        FontHelper.setFont(row, parent.getContext());
        return new CustomAdapterCategory.MyViewHolder(row);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Any exception during binding is printed and not rethrown, so the row may stay partly
        // bound.
        try {
            final Category myData;
            myData = list.get(position);
            final int pos = position;
            final Context context = holder.itemView.getContext();
            String title = myData.getName();
            holder.titleText.setText(title);
            // A recycled holder may still carry the previous row's listener and image, so both are
            // reset before this row's data is applied.
            holder.itemView.setOnClickListener(null);
            Glide.clear(holder.iconImage);
            // Rows with a null name get no icon and no click listener.
            if (myData.getName() != null) {
                holder.iconImage.setVisibility(View.VISIBLE);
                // Full URLs are loaded as they are. Otherwise the first 18 characters of pic are
                // dropped and the rest is appended to the media host. A null or shorter pic
                // loads no image.
                if (myData.getPic() == null) {
                    holder.iconImage.setImageDrawable(null);
                } else if (myData.getPic().contains("https")) {
                    // The memory cache is skipped on both load paths, so each bind reloads from
                    // Glide's disk cache or the network.
                    Glide.with(holder.itemView.getContext())
                            .load(myData.getPic())
                            .skipMemoryCache(true)
                            .into(holder.iconImage);
                } else if (myData.getPic().length() >= 18) {
                    String picUrl = "https://media.example" + myData.getPic().substring(18);
                    Glide.with(holder.itemView.getContext())
                            .load(picUrl)
                            .skipMemoryCache(true)
                            .into(holder.iconImage);
                }
                // Names over 16 characters are cut. A 20-character name shows its first 16
                // characters plus " ...", replacing the full title set above.
                if (myData.getName().length() > 16) {
                    title = myData.getName().substring(0, 16) + " ...";
                    holder.titleText.setText(title);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mFirebaseAnalytics = FirebaseAnalytics.getInstance(holder.itemView.getContext());
                        Bundle params = new Bundle();
                        params.putString("user_id",""+new AppPreferencesHelper(holder.itemView.getContext()).getUserId());
                        params.putString("from",page);
                        params.putString("category_id",""+myData.getId());
                        mFirebaseAnalytics.logEvent("open_category", params);
                        Intent intent = new Intent(context, SubCatActivity.class);
                        // pos is captured at bind time, so the position sent is the one this row
                        // had when it was bound.
                        intent.putExtra("position", pos);
                        intent.putExtra("id", myData.getId());
                        context.startActivity(intent);
                        // Reporting runs after startActivity: resetMap is called with the context
                        // before sendApiCat sends the category id and page.
                        SendAnalyzeData sad = new SendAnalyzeData();
                        sad.resetMap(context);
                        sad.sendApiCat("" + myData.getId(), page);
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        return this.list.size();
    }

    /**
     * Holds the title and icon views. The rl lookup is kept only in a local variable.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        ImageView iconImage;
        public MyViewHolder(final View view) {
            super(view);
            titleText = view.findViewById(R.id.tvTitle);
            iconImage = view.findViewById(R.id.imageViewIcon);
            RelativeLayout rl = view.findViewById(R.id.rl);
        }

    }
}
