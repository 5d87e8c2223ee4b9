/*
 * Displays promotional posters, each with an image sized from the screen and an optional title,
 * and reports poster activity to the server. When a holder is attached to the window, a view-count
 * request goes out for its poster unless it is already flagged as viewed; the flag is then set, so
 * later attaches of the same item send nothing. A tap sends a click-count request and then
 * dispatches on the poster's link header string to a PosterClickHelper method, passing the poster
 * fields that header needs. Both requests ignore their response and any error.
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

public class AdapterSmallPosters extends RecyclerView.Adapter<AdapterSmallPosters.ViewHolder> {


    private String TAG = AdapterSmallPosters.class.getName();

    /**
     * Held by reference; the viewed flag lives on these objects, so it survives holder recycling
     * but not a swap of the data.
     */
    private List<PostersResponse.Data.Poster> posters;

    private Context context;

    public AdapterSmallPosters(Context context, List<PostersResponse.Data.Poster> data) {

        this.context = context;
        this.posters = data;

    }

    /**
     * Builds a GET request to the single-click endpoint, with a PosterClickRequest carrying only
     * the poster id as parameters, and starts it. The listeners are empty, so the outcome is never
     * observed.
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

        PosterClickRequest posterClickRequest = new PosterClickRequest();
        posterClickRequest.setPoster_id(posterId);
        volleyRequestController.setParameters(posterClickRequest);
        volleyRequestController.start();
    }

    // ارسال به سرور
    private void requestSendPosterView(int posterId) {
        // Same pattern as the click report, but sent to the single-view endpoint with a
        // PosterViewRequest.
        VolleyRequestController volleyRequestController = new VolleyRequestController(Request.Method.GET, Endpoints.BASE_URL_SHOPS_HOMEPAGE_POSTERS_SINGLE_VIEW, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        PosterViewRequest posterViewRequest = new PosterViewRequest();
        posterViewRequest.setPoster_id(posterId);
        volleyRequestController.setParameters(posterViewRequest);
        volleyRequestController.start();
    }

    /**
     * Appends the posters to the shared list and redraws every row.
     */
    public void addItems(ArrayList<PostersResponse.Data.Poster> list) {
        this.posters.addAll(list);
        notifyItemInserted(this.posters.size());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return posters.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        // Captured so the click listener acts on this row's poster even after the holder is
        // recycled.
        final PostersResponse.Data.Poster poster = posters.get(position);

        /**
         * کلیک روی هر پوستر
         * */
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new helper is built on each tap, and the context is cast to Activity, so the
                // adapter needs an Activity context.
                PosterClickHelper pc = new PosterClickHelper(context, (Activity) context);
                // The click is reported before the header is checked, so it is sent even when the
                // header is null or unrecognised.
                requestSendPosterClick(poster.getId());

                // A null header does nothing beyond the click report, and unmatched header values
                // fall through the switch with no action.
                if (poster.getLink_header() != null) {
                    switch (poster.getLink_header()) {
                        // Opens only when both the fullscreen picture and the title are present.
                        case "fullscreen_pic":
                            if (poster.getFullscreen_pic() != null && poster.getTitle() != null) {
                                pc.fullScreenClick(poster.getFullscreen_pic(), poster.getTitle());
                            }
                            break;
                        // This and the other link-based headers need a non-null link; link_id is
                        // passed as it is.
                        case "rewards":
                            if (poster.getLink() != null) {
                                pc.goToReward(poster.getLink(), poster.getLink_id());
                            }
                            break;
                        // The underscore and hyphen spellings lead to the same action; the same
                        // holds for the next pair.
                        case "yarban_app":
                        case "yarban-app":
                            pc.yarbanAppClick();
                            break;
                        case "yarban_site":
                        case "yarban-site":
                            pc.yarbanSiteClick();
                            break;
                        // All four app fields must be present, otherwise the tap does nothing.
                        case "open_app":
                            if (poster.getPackage_name() != null && poster.getClass_name() != null && poster.getApp_name() != null && poster.getApp_url() != null) {
                                pc.openEveryApp(poster.getPackage_name(), poster.getClass_name(), poster.getApp_name(), poster.getApp_url());
                            }
                            break;
                        case "website":
                            if (poster.getWebsite() != null) {
                                pc.openSite(poster.getWebsite());
                            }
                            break;
                        // Needs no poster field.
                        case "advertise_request":
                            pc.openRequestAdPopup();
                            break;
                        case "main":
                            if (poster.getLink() != null) {
                                pc.goToMainActivity(poster.getLink(), poster.getLink_id());
                            }
                            break;
                        case "location":
                            if (poster.getLink() != null) {
                                pc.goToLocation(poster.getLink(), poster.getLink_id());
                            }
                            break;
                        case "employment_ad":
                            if (poster.getLink() != null) {
                                pc.goToEmploymentAds(poster.getLink(), poster.getLink_id());
                            }
                            break;
                        case "mobile_job":
                            if (poster.getLink() != null) {
                                pc.goToMobileJob(poster.getLink(), poster.getLink_id());
                            }
                            break;
                        case "consultant":
                            if (poster.getLink() != null) {
                                pc.goConsultant(poster.getLink(), poster.getLink_id());
                            }
                            break;
                        case "competition":
                            if (poster.getLink() != null) {
                                pc.goToCompetition(poster.getLink(), poster.getLink_id());
                            }
                            break;
                        case "shop":
                            if (poster.getLink() != null) {
                                pc.goToShop(poster.getLink(), poster.getLink_id());
                            }
                            break;
                        // This and the next two headers read the website field, not link.
                        case "telegram":
                            if (poster.getWebsite() != null) {
                                pc.goToTelegram(poster.getWebsite());
                            }
                            break;
                        case "instagram":
                            if (poster.getWebsite() != null) {
                                pc.goToInstagram(poster.getWebsite());
                            }
                            break;
                        case "cafebazar":
                            if (poster.getWebsite() != null) {
                                pc.goToCafeBazar(poster.getWebsite());
                            }
                            break;


                    }
                }
            }
        });

        // A null or empty title hides the description with GONE; the text is also cleared so a
        // recycled holder shows no stale title.
        if (poster.getTitle() != null && poster.getTitle().length() > 0) {
            holder.description.setText(poster.getTitle());
            holder.description.setVisibility(View.VISIBLE);
        } else {
            holder.description.setText("");
            holder.description.setVisibility(View.GONE);
        }


        // The image URL is a fixed host prefix followed by the poster's picture path.
        Glide.with(context).load("https://app.example" + poster.getPicture()).into(holder.image);

        // The image size is derived from the screen through an Activity cast of the context.
        GetDisplaySize getDisplaySize = new GetDisplaySize((Activity) context, 1, 0.3, 2, 1);
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(getDisplaySize.getWidthItem(), getDisplaySize.getHeightItem());
        holder.image.setLayoutParams(l);

    }

    @NonNull
    @Override
    public AdapterSmallPosters.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_small_posters, parent, false);
        return new AdapterSmallPosters.ViewHolder(view);
    }

    /**
     * Counts a view when a row appears on screen, rather than when it is bound.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A holder with no adapter position, such as during a pending data change, is skipped,
        // which avoids reading index -1 from the list.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }

        // For example, the first time a poster scrolls into view one view request is sent;
        // scrolling away and back sends none.
        if (!posters.get(holder.getAdapterPosition()).isViewed()) {
            requestSendPosterView(posters.get(holder.getAdapterPosition()).getId());
            posters.get(holder.getAdapterPosition()).setViewed(true);
        }

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView description;
        CardView cardView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imgLogo);
            description = itemView.findViewById(R.id.tvDescription);
            CoordinatorLayout root = itemView.findViewById(R.id.rootView);
            cardView = itemView.findViewById(R.id.cardViewItemPoster);

        }
    }

}
