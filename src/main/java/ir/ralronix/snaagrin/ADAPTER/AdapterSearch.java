/*
 * Displays mixed search results in a RecyclerView. Each LocationSearchModel row is drawn as one of
 * three layouts chosen by its getType() value: a place card, a subcategory tile or a customized
 * entry. getItemViewType feeds that value to onCreateViewHolder, which picks the holder, and
 * onBindViewHolder branches on the same value, so each holder cast matches the layout built for
 * it. Taps log a Firebase Analytics event where shown and start another screen through mContext,
 * or through activity for entries that point outside the app. Extra rows arrive through addItem
 * after the PaginationHelper callback forwards to the LoadMoreData listener.
 */
package ir.ralronix.snaagrin.ADAPTER;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import ir.ralronix.snaagrin.UI.snaagrin.ui.list_jobs.view.ListJobsActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.map.view.MapsActivity;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locationResponseSearch.LocationSearchModel;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;
import ir.ralronix.snaagrin.helper.PaginationHelper;

import java.util.List;

public class AdapterSearch extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String search;
    private Activity activity;
    private List<LocationSearchModel> list;
    private Context mContext;
    private String TAG = AdapterSearch.class.getName();
    private LoadMoreData onLoadMoreListener;
    private boolean loading = false;
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private PaginationHelper paginationHelper;

    /**
     * These values must match what LocationSearchModel.getType() returns; any value other than 0
     * or 1 falls through to the customized layout in both onCreateViewHolder and onBindViewHolder.
     */
    public final int TYPE_LOCATION = 0;
    public final int TYPE_SUBCAT = 1;
    public final int TYPE_CUSTOMIZE = 2;


    /**
     * Created once in the constructor and read only inside click listeners, to put the user id
     * into analytics events.
     */
    private AppPreferencesHelper appPreferencesHelper;

    public AdapterSearch(final Context context, Activity activity, List<LocationSearchModel> items, RecyclerView recyclerView, String search) {
        this.search = search;
        list = items;
        mContext = context;
        appPreferencesHelper = new AppPreferencesHelper(context);
        this.activity = activity;
        // The helper gets a threshold of 5 and the list's RecyclerView. Its callback forwards to
        // onLoadMoreListener, which is only assigned by setOnLoadMoreListener, so that setter has
        // to be called before the helper's callback can run.
        paginationHelper = new PaginationHelper(5, recyclerView, new PaginationHelper.OnPaginationLoadMoreListener() {
            @Override
            public void onLoadMoreListener() {
                onLoadMoreListener.onLoadMore();
            }
        });
        paginationHelper.LinearPagination();
    }

    /**
     * Holds the views of the list_category_list layout, the same layout AdapterSearchByAddress
     * uses for its rows.
     */
    public class ViewHolderLocation extends RecyclerView.ViewHolder {
        TextView tvTitle, tvName, tvStar, tvView;
        ImageView pic, imageViewMap;
        CardView cardSee;
        LinearLayout linearViewStar;

        public ViewHolderLocation(final View itemView) {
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

    /**
     * Holder for list_subcat_search; only the title and icon are kept, and onBindViewHolder
     * attaches the click to the whole itemView.
     */
    public class ViewHolderSubcat extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView pic;

        ViewHolderSubcat(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            pic = itemView.findViewById(R.id.pic);
            CardView cardSee = itemView.findViewById(R.id.cardSee);
        }
    }

    /**
     * Holder for list_customize_search; only the title and the card that receives the click are
     * kept as fields.
     */
    public class ViewHolderCustomize extends RecyclerView.ViewHolder {
        TextView tvTitle;
        CardView cardSee;

        ViewHolderCustomize(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);

            TextView tvName = itemView.findViewById(R.id.tvName);
            TextView tvStar = itemView.findViewById(R.id.tvStar);
            TextView tvView = itemView.findViewById(R.id.tvView);
            ImageView pic = itemView.findViewById(R.id.pic);
            ImageView imageViewMap = itemView.findViewById(R.id.imageViewMap);
            cardSee = itemView.findViewById(R.id.cardSee);
            cardSee = itemView.findViewById(R.id.cardSee);
            final LinearLayout linearViewStar = itemView.findViewById(R.id.linear_view_star);
        }
    }

    /**
     * The view type comes straight from the model, so the data's type values decide which holder
     * each position gets.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == TYPE_LOCATION) {
            View v1 = LayoutInflater.from(mContext).inflate(R.layout.list_category_list, parent, false);
            vh = new ViewHolderLocation(v1);
        } else if (viewType == TYPE_SUBCAT) {
            View v1 = LayoutInflater.from(mContext).inflate(R.layout.list_subcat_search, parent, false);
            vh = new ViewHolderSubcat(v1);
        } else {
            View v1 = LayoutInflater.from(mContext).inflate(R.layout.list_customize_search, parent, false);
            vh = new ViewHolderCustomize(v1);
        }
        return vh;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Same type test as onCreateViewHolder, so the cast below matches the holder created for
        // this position.
        if (getItemViewType(position) == TYPE_LOCATION) {
            final ViewHolderLocation holder1 = (ViewHolderLocation) holder;

            final LocationSearchModel.Locations locations = list.get(position).getLocation();
            String name = locations.getName();
            String adress = locations.getAddress();
            // A name over 25 characters keeps its first 25 characters plus " ...", so a
            // 40-character name shows as 25 characters and " ...". An address over 60 keeps 60.
            if (name.length() > 25) {
                name = name.substring(0, 25) + " ...";
            }
            if (adress.length() > 60) {
                adress = adress.substring(0, 60) + " ...";
            }

            holder1.tvTitle.setText(name);
            holder1.tvName.setText(adress);
            // Visit and star counts show only when the profile's package type is exactly "gold"; a
            // missing profile or package type hides the counts row. Both branches set the
            // visibility because a recycled holder keeps the previous row's state, and INVISIBLE
            // keeps the row's space in the layout.
            if (locations.getProfile() != null && locations.getProfile().getPackageType() != null && locations.getProfile().getPackageType().equals("gold")) {
                holder1.linearViewStar.setVisibility(View.VISIBLE);
                try {
                    int views = locations.getVisits();
                    if (views > 1000) {
                        // Visits above 1000 show as thousands with one truncated decimal: 2345
                        // gives 2 and (2345 - 2000) / 100 = 3, so "2.3k". Exactly 1000 is not
                        // above the limit and shows as "1000".
                        int hundreds = ((views - ((views / 1000) * 1000)) / 100);
                        holder1.tvView.setText((views / 1000) + "." + hundreds + "k");
                    } else {
                        holder1.tvView.setText(views + "");
                    }
                    int starCount = 0;
                    try {
                        // Points are turned into text, parsed as a double and truncated, so 4.7
                        // shows as 4. Null points become the text "null", which fails to parse and
                        // leaves the count at 0.
                        starCount = (int) Double.parseDouble(locations.getPoints() + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    holder1.tvStar.setText(starCount + "");
                } catch (Exception e) {
                    e.printStackTrace();
                    holder1.linearViewStar.setVisibility(View.INVISIBLE);
                }
            } else {
                holder1.linearViewStar.setVisibility(View.INVISIBLE);
            }
            // The logo path from the model is appended to a fixed host prefix. The placeholder
            // shows while the image loads, and DiskCacheStrategy.ALL keeps both the original and
            // the resized image on disk.
            Glide.with(mContext).load("https://app.example" + locations.getLogo())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_default_locations)
                    .into(holder1.pic);

            // Logs an open_location event with the user id, the place id and a "Search" origin,
            // then opens the place's profile; ids are passed as strings.
            holder1.cardSee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                    Bundle params;
                    params = new Bundle();
                    params.putString("user_id", appPreferencesHelper.getUserId() + "");
                    params.putString("location_id", locations.getId() + "");
                    params.putString("from", "Search");

                    mFirebaseAnalytics.logEvent("open_location", params);

                    Intent intent = new Intent(mContext, ProfileJobActivity.class);
                    intent.putExtra(AppData.idJobs, locations.getId() + "");
                    // FLAG_ACTIVITY_NEW_TASK lets the start succeed when mContext is not an
                    // Activity context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
            // Opens the map for this single place, using the same id extra as the profile screen.
            holder1.imageViewMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MapsActivity.class);
                    intent.putExtra("numberLocations", "oneLocation");
                    intent.putExtra(AppData.idJobs, locations.getId() + "");
                    mContext.startActivity(intent);
                }
            });
        } else if (getItemViewType(position) == TYPE_SUBCAT) {
            ViewHolderSubcat holder2 = (ViewHolderSubcat) holder;
            final LocationSearchModel.Subcats subcat = list.get(position).getSubcat();
            holder2.tvTitle.setText(subcat.getName());

            Glide.with(mContext).load("https://app.example" + subcat.getIcon())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_default_locations)
                    .into(holder2.pic);

            // For subcategories the whole row is clickable. It logs open_list_job, then opens the
            // job list with the subcategory id and name, plus a fixed label under name_order1.
            holder2.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                    Bundle params;
                    params = new Bundle();
                    params.putString("user_id", appPreferencesHelper.getUserId() + "");
                    params.putString("from", "Search");
                    mFirebaseAnalytics.logEvent("open_list_job", params);

                    Intent intent = new Intent(mContext, ListJobsActivity.class);
                    intent.putExtra(AppData.id_order2, subcat.getId() + "");
                    intent.putExtra(AppData.name_order1, "زیردسته");
                    intent.putExtra(AppData.name_order2, subcat.getName() + "");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        } else {
            ViewHolderCustomize holder2 = (ViewHolderCustomize) holder;
            final LocationSearchModel.CustomizedSearch customized = list.get(position).getCustomizedSearch();
            // The activity name is shown after a fixed prefix.
            holder2.tvTitle.setText("بخش " + customized.getActivityName());

            holder2.cardSee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick: " + customized.getActivityPath());
                    try {
                        // Paths under the app's own package are resolved with Class.forName and
                        // started through mContext. A class that cannot be found throws, and the
                        // outer catch only logs it.
                        if (customized.getActivityPath().startsWith("ir.ralronix.snaagrin")) { //is internal
                            Class<?> c = Class.forName(customized.getActivityPath());
                            Intent intent1 = new Intent(mContext, c);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent1);
                        } else {//is external: "package,class"
                            try {
                                String[] extra = customized.getActivityPath().split(",");
                                Intent intent1 = new Intent();
                                intent1.setClassName(extra[0], extra[1]);
                                activity.startActivityForResult(intent1, 2011);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {

                        Log.i("sample_dev", "onReceive: " + e.toString());
                    }

                }
            });

        }
    }

    /**
     * Skips both the clear and the redraw when no list was supplied.
     */
    public void clearAll() {
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setSearchText(String s) {
        search = s;
    }

    /**
     * Passes false to the helper's setLoading.
     */
    public void setLoaded() {
        paginationHelper.setLoading(false);
    }

    /**
     * Appends to the stored list, which is the caller's own list object, and notifies only the new
     * last position: a list of 10 rows reports an insert at position 10.
     */
    public void addItem(LocationSearchModel locationSearchModel) {
        list.add(locationSearchModel);
        notifyItemInserted(list.size() - 1);
    }

    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
}
