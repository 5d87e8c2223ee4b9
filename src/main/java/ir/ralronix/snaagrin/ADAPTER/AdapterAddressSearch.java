/*
 * Binds place rows from the caller's own list, so addItems and clearAll change that same list
 * before telling the RecyclerView. Paging runs as a loop. PaginationHelper watches the recycler
 * and calls the inner callback, which forwards to the listener given to setOnLoadMoreListener. The
 * caller then fetches a page, passes it to addItems and calls setLoaded. Each bind fills the
 * texts, loads the logo with Glide and sets two tap targets, one for the profile and one for the
 * map.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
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
import ir.ralronix.snaagrin.helper.PaginationHelper;

import java.util.List;

/**
 * The places of a subcategory list (locations/list), one row each: name, address, logo, and for
 * gold profiles their visits and stars. A tap opens the place's profile, the map icon shows it on
 * the map. Paging goes through PaginationHelper: visibleThreshold rows before the end (or the
 * start, when reverse) the load-more listener is asked for the next page.
 */
public class AdapterAddressSearch extends RecyclerView.Adapter<AdapterAddressSearch.ViewHolder> {
    private final Context mContext;
    /**
     * This is the list passed to the constructor, not a copy; changing it elsewhere without a
     * notify call leaves the shown rows out of step.
     */
    private final List<LocationsResponse.Datum> list;
    private final PaginationHelper paginationHelper;
    /**
     * Stays null until setOnLoadMoreListener is called. The inner callback checks for null, so
     * load-more signals that come earlier are dropped.
     */
    private LoadMoreData onLoadMoreListener;

    public AdapterAddressSearch(Context context, List<LocationsResponse.Datum> items, int visibleThreshold, RecyclerView recyclerView, boolean reverse) {
        mContext = context;
        list = items;
        // The anonymous callback reads onLoadMoreListener each time it fires, so the listener can
        // be set after construction.
        paginationHelper = new PaginationHelper(visibleThreshold, recyclerView, new PaginationHelper.OnPaginationLoadMoreListener() {
            @Override
            public void onLoadMoreListener() {
                if (onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
        // The paging direction is fixed here; no method switches it later.
        if (reverse) {
            paginationHelper.reverseLinearPagination();
        } else {
            paginationHelper.LinearPagination();
        }
    }

    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Call once a requested page has been added, so the next one can be asked for.
     */
    public void setLoaded() {
        paginationHelper.setLoading(false);
    }

    public void addItems(List<LocationsResponse.Datum> items) {
        // The old size is taken before addAll, so it is the first new position. Example: 20 rows
        // plus 10 new ones notifies the range starting at 20 with a count of 10.
        int start = list.size();
        list.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void clearAll() {
        // Every row goes at once, so a full data-set change is sent instead of a range.
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_address_search_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LocationsResponse.Datum location = list.get(position);
        // A null name or address becomes an empty string, so the length checks below never see
        // null.
        String name = location.getName() == null ? "" : location.getName();
        String address = location.getAddress() == null ? "" : location.getAddress();
        // Long texts are cut. A 30-character name shows its first 25 characters plus " ..."; names
        // of 25 characters or fewer are left as they are. Addresses are cut the same way at 60.
        if (name.length() > 25) {
            name = name.substring(0, 25) + " ...";
        }
        if (address.length() > 60) {
            address = address.substring(0, 60) + " ...";
        }
        holder.tvTitle.setText(name);
        holder.tvName.setText(address);

        // visits and stars are shown for gold profiles only
        if (location.getPackageType() != null && location.getPackageType().equals("gold")) {
            holder.linearViewStar.setVisibility(View.VISIBLE);
            int views = location.getVisits() == null ? 0 : location.getVisits();
            // Counts above 1000 show one truncated decimal. 1234 gives 1, then ".", then 234/100 =
            // 2, so "1.2k"; 1999 gives "1.9k"; exactly 1000 shows "1000".
            if (views > 1000) {
                holder.tvView.setText((views / 1000) + "." + ((views % 1000) / 100) + "k");
            } else {
                holder.tvView.setText(views + "");
            }
            // The fraction of the points is dropped, not rounded: 4.7 shows as 4, and a null value
            // shows as 0.
            int stars = location.getPoints() == null ? 0 : (int) (float) location.getPoints();
            holder.tvStar.setText(stars + "");
        } else {
            holder.linearViewStar.setVisibility(View.INVISIBLE);
        }

        // The logo path is appended to a fixed host. The placeholder shows until the image loads,
        // and the ALL strategy caches both the source and the resized image on disk.
        Glide.with(mContext).load("https://app.example" + location.getLogo())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_default_locations)
                .into(holder.pic);

        // Listeners are set again on every bind, so a recycled holder opens the place now bound to
        // it and not its earlier one.
        holder.cardSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An "open_location" analytics event is logged before the profile opens; it
                // carries the user id, the place id and "ListJobs" as its source.
                Bundle params = new Bundle();
                params.putString("user_id", new AppPreferencesHelper(mContext).getUserId() + "");
                params.putString("location_id", location.getId() + "");
                params.putString("from", "ListJobs");
                FirebaseAnalytics.getInstance(mContext).logEvent("open_location", params);

                Intent intent = new Intent(mContext, ProfileJobActivity.class);
                intent.putExtra(AppData.idJobs, location.getId() + "");
                // FLAG_ACTIVITY_NEW_TASK lets mContext be a non-Activity context when it starts
                // the profile.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        holder.imageViewMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MapsActivity.class);
                // The map screen gets "oneLocation" as numberLocations together with the place id
                // as a string.
                intent.putExtra("numberLocations", "oneLocation");
                intent.putExtra(AppData.idJobs, location.getId() + "");
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Views are looked up once per inflated row and kept for every later bind of that row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvName, tvStar, tvView;
        ImageView pic, imageViewMap;
        CardView cardSee;
        LinearLayout linearViewStar;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvName = itemView.findViewById(R.id.tvName);
            tvStar = itemView.findViewById(R.id.tvStar);
            tvView = itemView.findViewById(R.id.tvView);
            pic = itemView.findViewById(R.id.pic);
            imageViewMap = itemView.findViewById(R.id.imageViewMap);
            cardSee = itemView.findViewById(R.id.cardSee);
            linearViewStar = itemView.findViewById(R.id.linear_view_star);
        }
    }
}
