/*
 * Displays address-search results as place cards in a RecyclerView, one list_category_list row per
 * LocationsResponseSearchAddress.Datum. The constructor attaches its own scroll listener, which
 * calls the LoadMoreData listener when the last visible row is near the end. The loading flag then
 * blocks further calls until setLoaded clears it. New rows arrive through addItem, and each card's
 * taps log a Firebase event and open the place profile or its map.
 */
package ir.ralronix.snaagrin.ADAPTER;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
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
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locationResponseSearchAddress.LocationsResponseSearchAddress;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

import java.util.List;

public class AdapterSearchByAddress extends RecyclerView.Adapter<AdapterSearchByAddress.ViewHolder> {
    private List<LocationsResponseSearchAddress.Datum> list;
    private Context mContext;
    private String TAG = AdapterSearchByAddress.class.getName();
    private LoadMoreData onLoadMoreListener;
    /**
     * Set to true when a load-more fires and cleared only by setLoaded, so the owner has to call
     * setLoaded after each page or no further loads are requested.
     */
    private boolean loading;
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;

    public AdapterSearchByAddress(final Context context, List<LocationsResponseSearchAddress.Datum> items, RecyclerView recyclerView) {

        try {
            list = items;
            mContext = context;
            // Paging needs findLastVisibleItemPosition, so it works only with a
            // LinearLayoutManager; with any other manager no listener is added and onLoadMore
            // never fires.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        // Fires when the end is within visibleThreshold rows: with 20 items and
                        // position 15 last visible, 20 <= 15 + 5 holds. loading is set even when
                        // no listener is registered, so the next request also waits for setLoaded.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            loading = true;
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so it holds no reference to the adapter; it keeps the same list_category_list views
     * as AdapterSearch's location holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvName, tvStar, tvView;
        ImageView pic, imageViewMap;
        CardView cardSee;
        LinearLayout linearViewStar;

        public ViewHolder(final View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvName = itemView.findViewById(R.id.tvName);
            tvStar = itemView.findViewById(R.id.tvStar);
            tvView = itemView.findViewById(R.id.tvView);
            pic = itemView.findViewById(R.id.pic);
            imageViewMap = itemView.findViewById(R.id.imageViewMap);
            cardSee = itemView.findViewById(R.id.cardSee);
            cardSee = itemView.findViewById(R.id.cardSee);
            linearViewStar = itemView.findViewById(R.id.linear_view_star);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v1 = LayoutInflater.from(mContext).inflate(R.layout.list_category_list, parent, false);
        return new ViewHolder(v1);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final LocationsResponseSearchAddress.Datum location = list.get(position);

        String name = location.getName();
        String adress = location.getAddress();
        // A name over 25 characters keeps its first 25 characters plus " ...". An address over 60
        // keeps 60.
        if (name.length() > 25) {
            name = name.substring(0, 25) + " ...";
        }
        if (adress.length() > 60) {
            adress = adress.substring(0, 60) + " ...";
        }

        holder.tvTitle.setText(name);
        holder.tvName.setText(adress);
        // Counts appear only for a "gold" package type. Both branches set visibility because a
        // recycled holder keeps the previous row's state.
        if (location.getProfile() != null && location.getProfile().getPackageType() != null && location.getProfile().getPackageType().equals("gold")) {
            holder.linearViewStar.setVisibility(View.VISIBLE);
            try {
                int views = location.getVisits();
                if (views > 1000) {
                    // 4999 visits give 4 and (4999 - 4000) / 100 = 9, so "4.9k"; the decimal is
                    // truncated, not rounded.
                    int hundreds = ((views - ((views / 1000) * 1000)) / 100);
                    holder.tvView.setText((views / 1000) + "." + hundreds + "k");
                } else {

                    holder.tvView.setText(views + "");
                }
                int starCount = 0;
                try {
                    // Points that are null or not a number leave the star count at 0; 3.9 is
                    // truncated to 3.
                    starCount = (int) Double.parseDouble(location.getPoints() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.tvStar.setText(starCount + "");
            } catch (Exception e) {
                e.printStackTrace();
                holder.linearViewStar.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.linearViewStar.setVisibility(View.INVISIBLE);
        }

        // The logo path is appended to a fixed host prefix, cached on disk, with a placeholder
        // shown while it loads.
        Glide.with(mContext).load("https://app.example" + location.getLogo())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_default_locations)
                .into(holder.pic);

        holder.cardSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                // A preferences helper is created on each click, only to read the user id for the
                // event.
                AppPreferencesHelper appPreferencesHelper = new AppPreferencesHelper(mContext);
                Bundle params;
                params = new Bundle();
                params.putString("user_id", appPreferencesHelper.getUserId() + "");
                params.putString("location_id", location.getId() + "");
                // The "SearchByAddress" origin separates these opens from the ones AdapterSearch
                // logs.
                params.putString("from", "SearchByAddress");

                mFirebaseAnalytics.logEvent("open_location", params);

                Intent intent = new Intent(mContext, ProfileJobActivity.class);
                intent.putExtra(AppData.idJobs, location.getId() + "");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        holder.imageViewMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MapsActivity.class);
                intent.putExtra("numberLocations", "oneLocation");
                intent.putExtra(AppData.idJobs, "" + location.getId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Clears the list given to the constructor, which is the caller's list, and redraws every row.
     */
    public void clearAll() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setLoaded() {
        loading = false;
    }

    /**
     * Appends and notifies only the new last index, so rows already shown are not rebound.
     */
    public void addItem(LocationsResponseSearchAddress.Datum locationSearchModel) {
        list.add(locationSearchModel);
        notifyItemInserted(list.size() - 1);
    }

    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
}
