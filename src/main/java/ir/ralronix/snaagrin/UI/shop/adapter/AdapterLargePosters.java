/*
 * Shows large promotional posters, each an image with an optional title, and reports two kinds of
 * events to the server. A click is reported when a card is tapped, and a view is reported the
 * first time a poster's row is attached to the window. Both reports are GET requests built with
 * VolleyRequestController whose response and error callbacks are empty, so the interface never
 * waits on them. After the click report, the poster's link_header string chooses the
 * PosterClickHelper action to run. The viewed flag on each poster object stops a second view
 * report while that object stays in the list.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.model.poster_click_request.PosterClickRequest;
import ir.ralronix.snaagrin.UI.shop.model.poster_view_request.PosterViewRequest;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_home.model.PostersResponse;
import ir.ralronix.snaagrin.UTILS.GetDisplaySize;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.helper.PosterClickHelper;

import java.util.ArrayList;
import java.util.List;

public class AdapterLargePosters extends RecyclerView.Adapter<AdapterLargePosters.ViewHolder> {
    private String TAG = AdapterLargePosters.class.getName();

    private List<PostersResponse.Data.Poster> posters;
    private Context context;

    public AdapterLargePosters(Context context, List<PostersResponse.Data.Poster> posters) {
        this.context = context;
        this.posters = posters;
    }

    /**
     * Sends the tapped poster's id as the poster_id parameter to the single-click endpoint; the
     * result and any failure are ignored, so a failed report is simply lost.
     */
    private void requestSendPosterClick(int posterId) {
        Log.d(TAG, "onClick: poster click and send to server ");
        VolleyRequestController volleyRequestController = new VolleyRequestController(Request.Method.GET, Endpoints.BASE_URL_SHOPS_HOMEPAGE_POSTERS_SINGLE_CLICK, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });
        PosterClickRequest request = new PosterClickRequest();
        request.setPoster_id(posterId);
        volleyRequestController.setParameters(request);
        volleyRequestController.start();
    }

    /**
     * Follows the same pattern as requestSendPosterClick, but against the single-view endpoint;
     * only onViewAttachedToWindow calls it.
     */
    private void requestSendPosterView(int posterId) {
        VolleyRequestController volleyRequestController = new VolleyRequestController(Request.Method.GET, Endpoints.BASE_URL_SHOPS_HOMEPAGE_POSTERS_SINGLE_VIEW, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });
        PosterViewRequest request = new PosterViewRequest();
        request.setPoster_id(posterId);
        volleyRequestController.setParameters(request);
        volleyRequestController.start();
    }

    /**
     * Appends to the caller's list. Poster objects already marked as viewed keep their flag, so
     * adding the same objects again does not report them again.
     */
    public void addItems(ArrayList<PostersResponse.Data.Poster> items) {
        posters.addAll(items);
        notifyItemInserted(posters.size());

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return posters.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterLargePosters.ViewHolder holder, int position) {
        PostersResponse.Data.Poster poster = posters.get(position);


        holder.posterCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new helper is built on each tap, with the same context passed both as Context
                // and, after a cast, as Activity.
                PosterClickHelper posterClickHelper = new PosterClickHelper(context, (Activity) context);
                // The click is reported before link_header is checked, so it is sent even when the
                // header is null or matches no case.
                requestSendPosterClick(poster.getId());
                // A null header skips the switch, which would otherwise throw on a null string; a
                // header that matches no case does nothing.
                if (poster.getLink_header() != null)

                    switch (poster.getLink_header()) {
                        // Each case checks only the fields its helper call reads. If one of them
                        // is null, the tap does nothing beyond the click report.
                        case "fullscreen_pic":
                            if (poster.getFullscreen_pic() != null && poster.getTitle() != null)
                                posterClickHelper.fullScreenClick(poster.getFullscreen_pic(), poster.getTitle());
                            break;
                        case "shop":
                            if (poster.getLink() != null)
                                posterClickHelper.goToShop(poster.getLink(), poster.getLink_id());

                            break;
                        case "rewards":
                            if (poster.getLink() != null)
                                posterClickHelper.goToReward(poster.getLink(), poster.getLink_id());
                            break;
                        case "main":
                            if (poster.getLink() != null)
                                posterClickHelper.goToMainActivity(poster.getLink(), poster.getLink_id());
                            break;
                        case "location":
                            if (poster.getLink() != null)
                                posterClickHelper.goToLocation(poster.getLink(), poster.getLink_id());
                            break;
                        case "telegram":
                            if (poster.getWebsite() != null)
                                posterClickHelper.goToTelegram(poster.getWebsite());
                            break;
                        case "website":
                            if (poster.getWebsite() != null)
                                posterClickHelper.openSite(poster.getWebsite());
                            break;
                        // The dash and underscore spellings lead to the same action, and neither
                        // case reads any poster field.
                        case "yarban-site":
                        case "yarban_site":
                            posterClickHelper.yarbanSiteClick();
                            break;
                        case "yarban-app":
                        case "yarban_app":
                            posterClickHelper.yarbanAppClick();
                            break;
                        case "cafebazar":
                            if (poster.getWebsite() != null)
                                posterClickHelper.goToCafeBazar(poster.getWebsite());
                            break;
                        case "instagram":
                            if (poster.getWebsite() != null)
                                posterClickHelper.goToInstagram(poster.getWebsite());
                            break;
                        case "employment_ad":
                            if (poster.getLink() != null)
                                posterClickHelper.goToEmploymentAds(poster.getLink(), poster.getLink_id());
                            break;
                        case "consultant":
                            if (poster.getLink() != null)
                                posterClickHelper.goConsultant(poster.getLink(), poster.getLink_id());
                            break;
                        case "mobile_job":
                            if (poster.getLink() != null)
                                posterClickHelper.goToMobileJob(poster.getLink(), poster.getLink_id());
                            break;
                        // Opens the ad request popup without reading any poster field.
                        case "advertise_request":
                            posterClickHelper.openRequestAdPopup();
                            break;
                        case "competition":
                            if (poster.getLink() != null)
                                posterClickHelper.goToCompetition(poster.getLink(), poster.getLink_id());
                            break;
                        // All four app fields must be present before the helper is asked to open
                        // the app.
                        case "open_app":
                            if(poster.getPackage_name() != null && poster.getClass_name() != null &&
                                    poster.getApp_name()!=null && poster.getApp_url() !=null)
                                posterClickHelper.openEveryApp(poster.getPackage_name(), poster.getClass_name(), poster.getApp_name(), poster.getApp_url());
                            break;
                    }
            }

        });
        // A null or empty title hides the text view. The text is also reset so a recycled row does
        // not keep the title it showed before.
        if (poster.getTitle() != null && poster.getTitle().length() > 0) {

            holder.descriptionText.setText(poster.getTitle());
            holder.descriptionText.setVisibility(View.VISIBLE);
        } else {
            holder.descriptionText.setText("");

            holder.descriptionText.setVisibility(View.GONE);
        }
        // The image address is the fixed host prefix followed by the poster's picture path.
        Glide.with(context).load("https://shop.example" + poster.getPicture()).into(holder.logoImage);

        // GetDisplaySize derives the image width and height from the Activity; they are recomputed
        // on each bind and replace the image's layout params.
        GetDisplaySize getDisplaySize = new GetDisplaySize((Activity) context, 1, 0.08, 2.0, 1.0);
        int widthSizeItem = getDisplaySize.getWidthItem();
        int heightSizeItem = getDisplaySize.getHeightItem();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(widthSizeItem, heightSizeItem);
        holder.logoImage.setLayoutParams(lp);
    }

    @NonNull
    @Override
    public AdapterLargePosters.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_list_large_posters, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Runs each time a row is attached, including when it scrolls back into view. When the holder
     * has NO_POSITION, it is not tied to an adapter item, so nothing is reported.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull AdapterLargePosters.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // The flag is set right after the request starts, whatever the server answers, so each
        // poster object is reported at most once by this adapter.
        if (posters.get(holder.getAdapterPosition()).isViewed() == false) {
            requestSendPosterView(posters.get(holder.getAdapterPosition()).getId());
            posters.get(holder.getAdapterPosition()).setViewed(true);
        }
    }

    /**
     * Holds the tappable card plus the image and the title text that onBindViewHolder fills.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView logoImage;
        TextView descriptionText;
        CardView posterCard;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.logoImage = itemView.findViewById(R.id.imgLogo);
            this.descriptionText = itemView.findViewById(R.id.tvDescription);
            CoordinatorLayout rootView = itemView.findViewById(R.id.rootView);
            this.posterCard = itemView.findViewById(R.id.cardViewItemPoster);
        }
    }
}
