/*
 * Shows a strip of narrow posters, each with a picture and an optional title, and routes a tap to
 * a PosterClickHelper action chosen by the poster's link_header. It reports to the server every
 * tap, and one view per poster, the first time that poster's card is attached to the window. A
 * viewed flag stored on the poster object records that the view was sent. Both reports are Volley
 * GET requests whose response and error handlers do nothing, so a failed report is neither retried
 * nor shown. The context passed in must be an Activity, because it is cast when tapped and when
 * sized.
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

public class AdapterNarrowPosters extends RecyclerView.Adapter<AdapterNarrowPosters.ViewHolder> {

    private String TAG = AdapterNarrowPosters.class.getName();
    private Context context;
    private List<PostersResponse.Data.Poster> posters;



    public AdapterNarrowPosters(Context context, List<PostersResponse.Data.Poster> posters) {
        this.context = context;
        this.posters = posters;
    }

    /**
     * Sends the poster id as the request parameters to the click endpoint. Nothing waits for the
     * result.
     */
    private void requestSendPosterClick(int id) {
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
        posterClickRequest.setPoster_id(id);
        volleyRequestController.setParameters(posterClickRequest);
        volleyRequestController.start();

    }


    /**
     * Appends to the shared poster list and then redraws all rows.
     */
    public void addItems(ArrayList<PostersResponse.Data.Poster>  posters) {
        this.posters.addAll(posters);
        notifyItemInserted(this.posters.size());
        notifyDataSetChanged();
    }



    @Override
    public int getItemCount() {
        return posters.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final PostersResponse.Data.Poster poster = posters.get(position);


        holder.cardViewItemPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The helper gets the same object as both Context and Activity, so a non-Activity
                // context throws a ClassCastException on tap.
                PosterClickHelper posterClickHelper = new PosterClickHelper(context,(Activity) context);

                // The click is reported before any navigation, for every poster, including one
                // with a null or unrecognised link header.
                requestSendPosterClick(poster.getId());


                // A null header, or a value matching no case below, does nothing beyond the click
                // report.
                if (poster.getLink_header()!=null){

                    switch (poster.getLink_header()){
                        // Opening another app needs all four fields. If any one is null, the tap
                        // does nothing.
                        case "open_app":
                            if (poster.getPackage_name()!=null&&poster.getClass_name()!=null&&poster.getApp_name()!=null&&poster.getApp_url()!=null){
                                posterClickHelper.openEveryApp(poster.getPackage_name(),poster.getClass_name(),poster.getApp_name(),poster.getApp_url());
                            }
                            break;
                        // Both the underscore and hyphen spellings of these headers lead to the
                        // same action.
                        case "yarban_app":
                        case "yarban-app":
                            posterClickHelper.yarbanAppClick();
                             break;
                        case "yarban_site":
                        case "yarban-site":
                            posterClickHelper.yarbanSiteClick();
                            break;
                        // Like the other link-based cases, this checks only that link is non-null.
                        // link_id is passed through as it is, even when null.
                        case "main":
                            if (poster.getLink()!=null)
                            posterClickHelper.goToMainActivity(poster.getLink(),poster.getLink_id());
                            break;
                        // This and the three social or store cases further down read the website
                        // field rather than link.
                        case "website":
                            if (poster.getWebsite()!=null)
                            posterClickHelper.openSite(poster.getWebsite());
                            break;
                        case "rewards":
                            if (poster.getLink()!=null)
                            posterClickHelper.goToReward(poster.getLink(),poster.getLink_id());
                            break;
                        // A fullscreen picture is shown only when the poster has both a picture
                        // and a title.
                        case "fullscreen_pic":
                            if (poster.getFullscreen_pic()!=null&&poster.getTitle()!=null)
                            posterClickHelper.fullScreenClick(poster.getFullscreen_pic(),poster.getTitle());
                            break;
                        case "location":
                            if (poster.getLink()!=null)
                            posterClickHelper.goToLocation(poster.getLink(),poster.getLink_id());
                            break;
                        case "employment_ad":
                            if (poster.getLink()!=null)
                            posterClickHelper.goToEmploymentAds(poster.getLink(),poster.getLink_id());
                            break;
                        case "mobile_job":
                            if (poster.getLink()!=null)
                             posterClickHelper.goToMobileJob(poster.getLink(),poster.getLink_id());
                            break;
                        case "consultant":
                            if (poster.getLink()!=null)
                            posterClickHelper.goConsultant(poster.getLink(),poster.getLink_id());
                            break;
                        // Needs no poster fields, so it always opens the popup.
                        case "advertise_request":
                            posterClickHelper.openRequestAdPopup();
                            break;
                        case "competition":
                            if (poster.getLink()!=null)
                            posterClickHelper.goToCompetition(poster.getLink(),poster.getLink_id());
                            break;
                        case "shop":
                            if (poster.getLink()!=null)
                            posterClickHelper.goToShop(poster.getLink(),poster.getLink_id());
                            break;
                        case "telegram":
                            if (poster.getWebsite()!=null)
                            posterClickHelper.goToTelegram(poster.getWebsite());
                            break;
                        case "instagram":
                            if (poster.getWebsite()!=null)
                            posterClickHelper.goToInstagram(poster.getWebsite());
                            break;
                        case "cafebazar":
                            if (poster.getWebsite()!=null)
                            posterClickHelper.goToCafeBazar(poster.getWebsite());
                            break;
                    }
                }

            }
        });
        // An empty or null title hides the description entirely. It is also cleared, because a
        // reused holder may still show an earlier poster's text.
        if (poster.getTitle()!=null&&poster.getTitle().length()>0){
            holder.tvDescription.setText(poster.getTitle());
            holder.tvDescription.setVisibility(View.VISIBLE);
        }else {
            holder.tvDescription.setText("");
            holder.tvDescription.setVisibility(View.GONE);

        }

        // The picture field is a relative path joined to a fixed host prefix before Glide loads
        // it.
        Glide.with(context).load("https://snaagrin.ir" + poster.getPicture()).into(holder.imgLogo);

        // Image dimensions come from GetDisplaySize for the current display and are applied again
        // on each bind.
        GetDisplaySize getDisplaySize = new GetDisplaySize((Activity) context, 1, 0.045, 5.0, 1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getDisplaySize.getWidthItem(), getDisplaySize.getHeightItem());
        holder.imgLogo.setLayoutParams(params);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_list_narrow_posters, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (!posters.get(holder.getAdapterPosition()).isViewed()){
            requestSendPosterView(posters.get(holder.getAdapterPosition()).getId());
            posters.get(holder.getAdapterPosition()).setViewed(true);
        }

    }

    /**
     * Works like requestSendPosterClick but posts to the view endpoint with a view request object,
     * and it also ignores the response.
     */
    private void requestSendPosterView(int id) {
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
        posterViewRequest.setPoster_id(id);

        volleyRequestController.setParameters(posterViewRequest);
        volleyRequestController.start();

    }

    /**
     * Caches the poster picture, title and tappable card for binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgLogo;
        TextView tvDescription;
        CardView cardViewItemPoster;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgLogo = itemView.findViewById(R.id.imgLogo);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            CoordinatorLayout coordinatorLayout = itemView.findViewById(R.id.rootView);
            cardViewItemPoster = itemView.findViewById(R.id.cardViewItemPoster);
        }
    }
}
