/*
 * Shows a user's registered locations in a RecyclerView, one card each with a name, a shortened
 * address, a colored status badge, a logo loaded through Glide and, for gold-package entries,
 * visit and star counts. Outside search mode the constructor attaches a scroll listener that calls
 * the LoadMoreData callback when the end of the list nears. The caller then appends rows with
 * addItems or addItem and calls setLoaded, because the loading flag blocks further requests until
 * then. Tapping a card logs an open_location analytics event and opens ProfileJobActivity. Tapping
 * the map area opens MapsActivity for that one location.
 */
package ir.ralronix.snaagrin.ADAPTER;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.analytics.FirebaseAnalytics;

import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.view.ProfileJobActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.map.view.MapsActivity;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_list.LocationsResponse;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

import java.util.List;

public class AdapterUserLocationsRegistered extends RecyclerView.Adapter<AdapterUserLocationsRegistered.ViewHolder> {
    private String TAG = AdapterUserLocationsRegistered.class.getName();
    private List<LocationsResponse.Datum> list;
    /**
     * Used only to pick the analytics "from" value on click: 5 gives RegisterLocation, and any
     * other value gives ListJobActivity.
     */
    int sourceType = 1;
    private Context mContext;

    private LoadMoreData onLoadMoreListener;
    /**
     * Set true when a load-more request fires and cleared only by setLoaded, so the scroll
     * listener requests at most once per batch.
     */
    private boolean loading;
    /**
     * lastVisibleItem and totalItemCount are refreshed on every scroll. visibleThreshold is how
     * many rows from the end a load is triggered.
     */
    private int lastVisibleItem,totalItemCount,visibleThreshold=5;
    private boolean isSearch=false;
    /**
     * Keeps a reference to the passed list, so addItem, addItems and clearAll change the caller's
     * list too. Any exception while wiring the listener is printed and not rethrown, and the
     * adapter then works without paging.
     */
    public AdapterUserLocationsRegistered(final Context c, List<LocationsResponse.Datum> list, int sourceType, RecyclerView recyclerView, boolean isSearch){
        try {
            this.list=list;
            this.isSearch=isSearch;
            this.sourceType = sourceType;
            this.mContext = c;
            // Paging is wired only for a LinearLayoutManager and only when isSearch is false, so
            // search results never request more rows.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager && isSearch == false) {
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        //When not already loading, request more once last visible element index + Visible Threshold >= Total element Count
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            // The flag is set even when no listener is registered, so paging stays
                            // blocked until setLoaded is called. Example: 20 items, last visible
                            // index 15 and threshold 5 give 20 <= 20, which triggers one request.
                            loading = true;
                        }

                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void addItem(LocationsResponse.Datum item) {
        list.add(item);
        notifyItemInserted(list.size() - 1);
    }
    /**
     * Notifies only the appended range. With 10 existing rows and 5 new ones, it notifies start 10
     * with a count of 5.
     */
    public void addItems(List<LocationsResponse.Datum> items) {
        int start = list.size();
        list.addAll(items);
        notifyItemRangeInserted(start, list.size() - start);
    }
    /**
     * Empties the shared list in place and redraws all rows. It does not reset the loading flag,
     * so setLoaded is still needed to re-enable paging.
     */
    public void clearAll() {
        list.clear();
        notifyDataSetChanged();
    }
    public List<LocationsResponse.Datum> getAllItems(){
        return list;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final LocationsResponse.Datum myData=list.get(position);
        String title = myData.getName();
        String address=myData.getAddress();
        holder.titleText.setText(title);
        // Addresses over 60 characters keep their first 60 characters plus " ...".
        if (address.length()>60){
            address = address.substring(0,60) + " ...";
            holder.addressText.setText(address);
        }else {
            holder.addressText.setText(address);
        }
        // The status picks the label, text color and badge drawable: allowed gets the success
        // color, refused and deleted get the danger color, and waiting gets the accent color. Any
        // other status value leaves these views as they were.
        Drawable bg_badge;
        if (myData.getStatus().equals("allowed")){
            holder.statusText.setText("تایید شده");
            holder.statusText.setTextColor(mContext.getResources().getColor(R.color.colorSuccess));
            bg_badge = mContext.getResources().getDrawable(R.drawable.bg_badge_success_curved);
            holder.viewStatus.setBackground(bg_badge);
        }else if (myData.getStatus().equals("refused")){
            holder.statusText.setText("رد شده");
            holder.statusText.setTextColor(mContext.getResources().getColor(R.color.colorDanger));
            bg_badge = mContext.getResources().getDrawable(R.drawable.bg_badge_danger_curved);
            holder.viewStatus.setBackground(bg_badge);
        }else if(myData.getStatus().equals("waiting")){
            holder.statusText.setText("در انتظار تایید");
            holder.statusText.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
            bg_badge = mContext.getResources().getDrawable(R.drawable.bg_badge_accent_curved);
            holder.viewStatus.setBackground(bg_badge);
        }else if(myData.getStatus().equals("deleted")){
            holder.statusText.setText("حذف شده");
            holder.statusText.setTextColor(mContext.getResources().getColor(R.color.colorDanger));
            bg_badge = mContext.getResources().getDrawable(R.drawable.bg_badge_danger_curved);
            holder.viewStatus.setBackground(bg_badge);
        }
        // Only gold-package rows show the visits and stars block. Any exception while filling it
        // hides the block again.
        if (myData.getPackageType()!=null && myData.getPackageType().equals("gold")){
            holder.starLayout.setVisibility(View.VISIBLE);
            try {
                int viewCount = myData.getVisits();
                // Above 1000 visits the count is shown in thousands with one truncated decimal.
                // For 2345 the quotient is 2 and the remainder is 345, so it shows 2.3k. Exactly
                // 1000 is shown as 1000.
                if (viewCount>1000){
                    int mod = viewCount - (viewCount/1000 * 1000);
                    String vc = viewCount/1000 + "." + mod/100 + "k";
                    holder.viewCountText.setText(vc);
                }else {
                    holder.viewCountText.setText(viewCount + "");
                }
                int starCount = 0;
                // Points are turned into text and parsed as a double, then truncated, so 4.7 shows
                // as 4. A failed parse, including a null value that became the text null, leaves
                // 0.
                String s1 = myData.getPoints()+"";
                try {
                    double d1 = Double.parseDouble(s1);
                    starCount = (int) d1;
                }catch (Exception e){
                    e.printStackTrace();
                }
                holder.starText.setText(starCount + "");
            }catch (Exception e){
                e.printStackTrace();
                holder.starLayout.setVisibility(View.GONE);
            }
        }else {
            holder.starLayout.setVisibility(View.GONE);
        }

        // The logo path is appended to the media host. Glide caches it on disk and shows the
        // default location icon until it loads.
        Glide.with(mContext).
                load("https://media.example"+myData.getLogo())
                .diskCacheStrategy( DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_default_locations)
                .into(holder.picImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Logs open_location with the user id, location id and source before opening
                    // the profile. Any failure shows a short toast instead of crashing.
                    AppPreferencesHelper appPreferencesHelper=new AppPreferencesHelper(mContext);
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                    Bundle params = new Bundle();
                    params.putString("user_id",""+appPreferencesHelper.getUserId());
                    params.putString("location_id",""+myData.getId());
                    if (sourceType==5){
                        params.putString("from","RegisterLocation");
                    }else {
                        params.putString("from","ListJobActivity");
                    }
                    mFirebaseAnalytics.logEvent("open_location", params);
                    Intent intent = new Intent(mContext, ProfileJobActivity.class);
                    intent.putExtra(AppData.idJobs, myData.getId()+"");
                    // NEW_TASK lets the activity start even when mContext is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } catch (Exception ex) {
                    Toast.makeText(mContext,"اطلاعاتی برای نمایش وجود ندارد",Toast.LENGTH_SHORT).show();
                    ex.printStackTrace();
                }
            }
        });
        holder.mapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the card click, this path has no try block, no analytics and no NEW_TASK
                // flag.
                Intent intent=new Intent(mContext, MapsActivity.class);
                intent.putExtra("numberLocations","oneLocation");
                intent.putExtra(AppData.idJobs, myData.getId()+"");
                mContext.startActivity(intent);
            }
        });
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_location_user_registered, parent, false);
        return new ViewHolder(view);
    }
    /**
     * Must be called after each load-more batch is added. Until then the scroll listener will not
     * request again.
     */
    public void setLoaded() {
        loading = false;
    }
    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
    /**
     * Looks up the row views once per inflated row. Exceptions during lookup are printed and not
     * rethrown.
     */
    public static class  ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText,starText,addressText,viewCountText,statusText;
        ImageView picImage;
        LinearLayout starLayout,mapLayout;
        View viewStatus;
        public ViewHolder(View view) {
            super(view);
            try {
                viewStatus=view.findViewById(R.id.viewStatus);
                statusText=view.findViewById(R.id.tvStatus);
                titleText = view.findViewById(R.id.tvTitle);
                addressText = view.findViewById(R.id.tvAddress);
                starText=view.findViewById(R.id.tvStar);
                viewCountText=view.findViewById(R.id.tvView);
                picImage = view.findViewById(R.id.pic);
                ImageView imageViewMap=view.findViewById(R.id.imageViewMap);
                starLayout=view.findViewById(R.id.linear_view_star);
                mapLayout=view.findViewById(R.id.linearMap);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }
}
