/*
 * Shows the locations a user owns as a scrolling list and routes each row to the right screen or
 * server call. onCreateViewHolder inflates a row and onBindViewHolder fills it with the name, a
 * shortened address and the logo. It then compares the package's day limit with
 * DateHelper.diffDateDays to choose between the buy button and the open button. The buy button
 * either opens the package purchase screen or asks for confirmation and posts a revival request,
 * and tapping the row opens the job profile. A scroll listener calls the load-more callback once
 * near the end of the list and waits until the caller calls setLoaded before it can fire again.
 */
package ir.ralronix.snaagrin.ADAPTER;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.mobile_job.helper.DialogMessage;
import ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.view.ProfileJobActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.profilejob_packages.view.ProfileJobPackagesActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.profilejob_update_gold.view.ProfileJobUpdateGoldActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.profilejob_update_no_package.view.ProfileJobUpdateNoPackageActivity;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.location_profile_request_revival.LocationProfileRequestRevivalRequest;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.owned_locations.OwnedLocationsResponse;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.dialogs.DialogMessageConfirm;
import ir.ralronix.snaagrin.helper.DateHelper;
import ir.ralronix.snaagrin.helper.FontHelper;

import java.util.ArrayList;
import java.util.List;

public class AdapterOwner extends RecyclerView.Adapter<AdapterOwner.ViewHolder>
{
    private String TAG = "AdapterOwner";
    /**
     * Set to true when the load-more callback fires; only setLoaded clears it, so a page is
     * requested once per load.
     */
    private boolean loading;
    private Context mContext;
    private int lastVisibleItem,  totalItemCount;
    private LoadMoreData onLoadMoreListener;
    /**
     * Number of rows from the end at which the next page is requested.
     */
    private int visibleThreshold = 5;
    private List<OwnedLocationsResponse.OwnedLocationClass.OwnedLocation> list;
    private boolean isSearch = false;



    /**
     * Opens the gold edit screen with the location id and the package's image and character limits
     * as extras. FLAG_ACTIVITY_NEW_TASK lets the start succeed when mContext is not an Activity.
     */
    private void editGold(int id, int image_limit, int character_limit)
    {
        Intent i = new Intent(mContext, ProfileJobUpdateGoldActivity.class);
        i.putExtra("location_id", id);
        i.putExtra("max_images", image_limit);
        i.putExtra("max_chars", character_limit);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(i);
    }

    /**
     * Opens the edit screen for a location without package limits, passing only the location id.
     */
    private void editNoPackage(int id)
    {
        Intent i = new Intent(mContext, ProfileJobUpdateNoPackageActivity.class);
        i.putExtra("location_id", id);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(i);
    }



    /**
     * Opens the package list so a package can be bought for this location.
     */
    private void requestBuyPackage(int locationId)
    {
        Intent i = new Intent(mContext, ProfileJobPackagesActivity.class);
        i.putExtra("location_id", locationId);
        mContext.startActivity(i);
    }

    /**
     * Posts the location and package ids to the revival endpoint. The listeners are wired first
     * and the body is set before start(), so the request goes out with both ids. Success shows a
     * success dialog whose cancel button dismisses it, and any Volley error prints the stack trace
     * and shows a short toast.
     */
    private void requestRevival(int locationId, int packageId)
    {
        String url = Endpoints.BASE_URL_SNAAGRIN_LOCATIONS_PROFILE_REQUEST_REVIVAL;
        VolleyRequestController volleyRequestController = new VolleyRequestController(mContext, Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response)
            {
                Log.d(TAG, "onResponse: " + response);
                DialogMessage dialogMessage = new DialogMessage(mContext, DialogMessage.DIALOG_MESSAGE_SUCCESS);
                dialogMessage.setTitle("با موفقیت انجام شد.").setDescription("تمدید پکیج این کسب و کار با موفقیت انجام شد.");
                dialogMessage.setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogMessage.dismiss();
                    }
                });
                dialogMessage.show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Toast.makeText(mContext,"خطایی رخ داده است. مجددا امتحان کنید." , Toast.LENGTH_SHORT).show();
            }
        });
        LocationProfileRequestRevivalRequest locationProfileRequestRevivalRequest = new LocationProfileRequestRevivalRequest();
        locationProfileRequestRevivalRequest.setLocation_id(locationId);
        locationProfileRequestRevivalRequest.setPackage_id(packageId);
        volleyRequestController.setBody(locationProfileRequestRevivalRequest);
        volleyRequestController.start();
    }

    /**
     * Shows an info dialog with confirm and cancel buttons. Only confirm calls requestRevival, and
     * both buttons dismiss the dialog.
     */
    private void requestRevivalPackage(int locationId, int packageId)
    {
        final DialogMessageConfirm dialogMessage = new DialogMessageConfirm(mContext, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_INFO);
        dialogMessage
                .setTitle("تمدید پکیج")
                .setDescription("مهلت پکیج قبلی این کسب و کار به پایان رسیده است. در صورت تمایل میتوانید در خواست تمدید پکیج دهید.")
                .setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogMessage.dismiss();
                    }
                });
        dialogMessage.setOnConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                requestRevival(locationId, packageId);
                dialogMessage.dismiss();
            }
        });
        dialogMessage.setConfirmText("تمدید پکیج").setCancelText("بستن");
        dialogMessage.show();

    }

    /**
     * Attaches the load-more scroll listener only when the list uses a LinearLayoutManager and
     * isSearch is false, so search result lists never page.
     */
    public AdapterOwner(Context context, RecyclerView recyclerView,
                        boolean isSearch,
                        ArrayList <OwnedLocationsResponse.OwnedLocationClass.OwnedLocation> list) {
        this.list = list;
        this.mContext = context;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager && isSearch == false) {

            final LinearLayoutManager llmanager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = llmanager.getItemCount();
                    lastVisibleItem = llmanager
                            .findLastVisibleItemPosition();
                    // Example: with 20 items and the last visible position at 15, 20 <= 15 + 5
                    // holds, so the callback fires and loading blocks repeats until setLoaded.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // End has been reached
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        loading = true;
                    }
                }
            });
        }
    }

    /**
     * Appends to the shared list; the notifyDataSetChanged after the insert notice rebinds every
     * row.
     */
    public void addItem(OwnedLocationsResponse.OwnedLocationClass.OwnedLocation item) {
        list.add(item);
        notifyItemInserted(list.size() - 1);
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final AdapterOwner.ViewHolder holder, final int position) {
        final OwnedLocationsResponse.OwnedLocationClass.OwnedLocation obj = list.get(position);
        holder.txtN.setText("" + obj.getName());
        if (obj.getAddress() != null && obj.getAddress().length() > 0) {
            holder.txtA.setVisibility(View.VISIBLE);
            // Addresses over 40 characters are cut: a 50-character address shows its first 40
            // characters followed by "...". An empty or null address hides the field.
            if (obj.getAddress().length() > 40) {
                holder.txtA.setText(obj.getAddress().substring(0, 40) + "...");
            } else {
                holder.txtA.setText(obj.getAddress());
            }
        } else {
            holder.txtA.setVisibility(View.GONE);
        }
        Glide.with(mContext).load("https://app.example" + obj.getLogo()).into(holder.img);
        boolean hasPackage = false;
        boolean needRevival = false;
        // With no profile request or no package attached, the row offers only the buy button, and
        // a buy tap goes to the purchase screen.
        if (obj.getProfileRequests() == null || obj.getProfileRequests().getProfileRequestPackage() == null) {
            hasPackage = false;
            holder.buy.setVisibility(View.VISIBLE);
            holder.openit.setVisibility(View.GONE);
        } else {
            String date_of_allow = obj.getProfileRequests().getDate_of_allow();
            int diffDays = DateHelper.diffDateDays(date_of_allow);
            Log.d(TAG, "_" + position + "_onClick:diff days: " + diffDays);
            Log.d(TAG, "_" + position + "_onClick:diff days: " + (obj.getProfileRequests().getProfileRequestPackage().getDay_limit() - diffDays));
            // Example: a day limit of 30 with diffDays 31 gives -1, so the package needs revival
            // and the buy button shows; with diffDays 10 it gives 20, so the open button shows
            // instead.
            if ((obj.getProfileRequests().getProfileRequestPackage().getDay_limit() - diffDays) <= 0) {
                hasPackage = true;
                needRevival = true;
                holder.buy.setVisibility(View.VISIBLE);
                holder.openit.setVisibility(View.GONE);
            } else {
                hasPackage = true;
                holder.buy.setVisibility(View.GONE);
                holder.openit.setVisibility(View.VISIBLE);
            }
        }

        // The anonymous listeners can only capture final locals, so the flags are copied into
        // final variables.
        final boolean finalHasPackage = hasPackage;
        holder.openit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalHasPackage) {
                    // Passes the package's image and character limits on to the gold edit screen.
                    editGold(obj.getId(), obj.getProfileRequests().getProfileRequestPackage().getImage_limit(),
                            obj.getProfileRequests().getProfileRequestPackage().getCharacter_limit());
                } else {
                    editNoPackage(obj.getId());
                }
            }
        });

        // Tapping anywhere else on the row opens the job profile keyed by "idJobs".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext , ProfileJobActivity.class);
                intent.putExtra("idJobs" , obj.getId());
                mContext.startActivity(intent);
            }
        });

        final boolean finalNeedRevival = needRevival;
        holder.buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package id from the expired profile request is reused for the revival.
                if (!finalNeedRevival) {
                    requestBuyPackage(obj.getId());
                } else {
                    requestRevivalPackage(obj.getId(), obj.getProfileRequests().getProfileRequestPackage().getPackage_id());
                }
            }
        });


    }

    @NonNull
    @Override
    public AdapterOwner.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only for layout params.
        View itemView =  LayoutInflater.from(mContext).inflate(R.layout.item_list_owner, parent, false);
        FontHelper.setFont(itemView, parent.getContext());
        return new AdapterOwner.ViewHolder(itemView);
    }


    /**
     * Caches the row's views so each bind avoids repeated findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtN;
        public TextView txtA;
        public TextView txt;
        public CircleImageView img;
        public CardView cardView;
        public RelativeLayout buy, openit;
        private CoordinatorLayout coordinateUpdate;

        public ViewHolder(View v) {
            super(v);
            txtN = v.findViewById(R.id.textView);
            txtA = v.findViewById(R.id.textView1);
            txt = v.findViewById(R.id.textView2);
            img = v.findViewById(R.id.circleImgAvatar);
            openit = v.findViewById(R.id.openit);
            buy = v.findViewById(R.id.buy);
            cardView = v.findViewById(R.id.card);
            coordinateUpdate = v.findViewById(R.id.coordinateUpdate);
        }
    }

    /**
     * Sets the callback the scroll listener invokes when the end of the list is near; a null
     * callback still sets loading.
     */
    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;

    }

    /**
     * Must be called after each page finishes loading, or no further load-more callbacks fire.
     */
    public void setLoaded() {
        loading = false;
    }

}
