/*
 * Shows posters as cards sized from the screen width, loads each poster image with Glide, and
 * sends a tap to a PosterClickHelper action chosen by the poster's link_header. Each tap, and each
 * time a card is attached to the window, posts the poster id to a click or view endpoint, but only
 * while the stored server status is 3. Bound cards are kept by position in viewList, so showGuid
 * can point a TapTargetView guide at one of them. The OnGuidDismissListener is then given the next
 * poster's link after each guide step. Badges are set by poster id and appear when rows are
 * rebound.
 */
package ir.ralronix.snaagrin.ADAPTER;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.getkeepsafe.taptargetview.TapTargetView;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.poster_view.MobileJobPosterViewRequest;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.posters.SnaAgrinPostersResponse;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;
import ir.ralronix.snaagrin.helper.GuidHelper;
import ir.ralronix.snaagrin.helper.PosterClickHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter keeps the caller's poster list by reference, so clearAll and addBadge change that
 * same list.
 */
public class CustomAdapterServices extends RecyclerView.Adapter<CustomAdapterServices.MyViewHolder> {

    /**
     * Backing list that getItemCount, badge lookups and the guide bounds checks all read directly.
     */
    private List<SnaAgrinPostersResponse.PosterClass.Poster> list;

    private String TAG = CustomAdapterServices.class.getName();
    /**
     * Written by every MyViewHolder constructor, so it holds the context of the most recently
     * created holder; both analytics requests pass it to VolleyRequestController.
     */
    private Context context;
    private AppPreferencesHelper appPreferencesHelper;
    private Activity activity;
    /**
     * Display width in pixels, read once in the constructor.
     */
    private float screenWidth;
    /**
     * Card height in pixels, fixed at construction and applied to every bound item.
     */
    private float cardHeight;
    private OnGuidDismissListener onGuidDismissListener;
    /**
     * Holds the card bound at each adapter position, with null in slots whose card was recycled
     * elsewhere or never bound. It grows only up to the highest position bound so far.
     */
    private List<View> viewList;

    public CustomAdapterServices(List<SnaAgrinPostersResponse.PosterClass.Poster> list, final Activity activity, OnGuidDismissListener onGuidDismissListener) {
        this.list = list;
        viewList = new ArrayList<>();
        this.onGuidDismissListener = onGuidDismissListener;
        appPreferencesHelper = new AppPreferencesHelper(activity);
        this.activity = activity;
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;
        // Height is width * 5.3 / 18. For a 1080 px wide display that is 5724 / 18 = 318 px. It is
        // not recomputed if the display size changes later.
        cardHeight = ((screenWidth * 5.3f) / 18f);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Sets the text on the first poster with this id and rebinds all rows; an unknown id only
     * logs. A null or empty text hides the badge at the next bind.
     */
    public void addBadge(int posterId, String text) {
        Log.d(TAG, "badge: " + posterId);
        SnaAgrinPostersResponse.PosterClass.Poster poster = findPosterWithId(posterId);
        if (poster != null) {
            poster.setBadge(text);
            notifyDataSetChanged();
        } else
            Log.d(TAG, "badge: is  null ");
    }

    /**
     * Scans from the start and returns the first poster whose id matches, so with duplicate ids
     * only the earliest one is found; returns null when none match.
     */
    private SnaAgrinPostersResponse.PosterClass.Poster findPosterWithId(int posterId) {
        for (SnaAgrinPostersResponse.PosterClass.Poster poster : list) {
            if (poster.getId() == posterId)
                return poster;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, final int i) {
        final SnaAgrinPostersResponse.PosterClass.Poster item = list.get(i);

        // Adjusting cardView height dynamically on different devices.
        CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, (int) cardHeight);
        // New CoordinatorLayout params replace whatever the inflated layout set: full parent width
        // and cardHeight tall.
        viewHolder.itemView.setLayoutParams(lp);

        final Context itemContext = viewHolder.itemView.getContext();

        viewHolder.icon.setVisibility(View.VISIBLE);

        // Show/hide and set "badge" text to it's textView.
        if (item.getBadge() != null && item.getBadge().length() > 0) {
            viewHolder.tvBadge.setText(item.getBadge());
            viewHolder.tvBadge.setVisibility(View.VISIBLE);
        } else
            viewHolder.tvBadge.setVisibility(View.GONE);

        // The poster's pic path is appended to the fixed media base. Glide is tied to the item
        // view's own context.
        Glide.with(itemContext)
                .load("https://media.example" + item.getPic())
                .into(viewHolder.icon);

        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The click is reported before any action, so it is sent even when the header
                // matches no case or the fields that case needs are null.
                requestPosterClick(item.getId());


                PosterClickHelper posterClickHelper = new PosterClickHelper(itemContext, activity);

                // Handling onClick event by checking item.link_header properties.
                if (item.getLink_header() != null)
                    switch (item.getLink_header()) {
                        // Each case checks only the fields its own helper call needs, and a null
                        // field turns the tap into a no-op after the report. A null or
                        // unrecognised link_header also does nothing.
                        case "advertise_request":
                            // Open dialog to request an advertisement.
                            posterClickHelper.openRequestAdPopup();
                            break;
                        case "fullscreen_pic":
                            // Open an image fullscreen.
                            if (item.getFullscreen_pic() != null && item.getTitle() != null)
                                posterClickHelper.fullScreenClick(item.getFullscreen_pic(), item.getTitle());
                            break;
                        case "rewards":
                            // Show list of rewards(coupons).
                            if (item.getLink() != null)
                                posterClickHelper.goToReward(item.getLink(), item.getLink_id());
                            break;
                        // The underscore and hyphen spellings lead to the same action; the
                        // yarban_site pair below works the same way.
                        case "yarban_app":
                        case "yarban-app":
                            // Open Yarban application.
                            posterClickHelper.yarbanAppClick();
                            break;
                        case "yarban_site":
                        case "yarban-site":
                            // Open Yarban site.
                            posterClickHelper.yarbanSiteClick();
                            break;
                        case "open_app":
                            // Open any installed application by it's package name and class name.
                            if (item.getPackage_name() != null && item.getClass_name() != null && item.getApp_name() != null && item.getApp_url() != null)
                                posterClickHelper.openEveryApp(item.getPackage_name()
                                        , item.getClass_name(), item.getApp_name(), item.getApp_url());
                            break;
                        case "website":
                            // Open any site on external browser.
                            if (item.getWebsite() != null)
                                posterClickHelper.openSite(item.getWebsite());
                            break;
                        case "main":
                            // Open main page.
                            if (item.getLink() != null)
                                posterClickHelper.goToMainActivity(item.getLink(), item.getLink_id());
                            break;
                        case "location":
                            // Show details page of a specified job.
                            if (item.getLink() != null)
                                posterClickHelper.goToLocation(item.getLink(), item.getLink_id());
                            break;
                        case "employment_ad":
                            // Show list of job employment ads.
                            if (item.getLink() != null)
                                posterClickHelper.goToEmploymentAds(item.getLink(), item.getLink_id());
                            break;
                        case "mobile_job":
                            // Show list of mobile jobs.
                            if (item.getLink() != null)
                                posterClickHelper.goToMobileJob(item.getLink(), item.getLink_id());
                            break;
                        case "consultant":
                            // Show list of consultants.
                            if (item.getLink() != null)
                                posterClickHelper.goConsultant(item.getLink(), item.getLink_id());
                            break;
                        case "competition":
                            // Show list of competitions.
                            if (item.getLink() != null)
                                posterClickHelper.goToCompetition(item.getLink(), item.getLink_id());
                            break;
                        case "shop":
                            // Show profile of a shop.
                            if (item.getLink() != null)
                                posterClickHelper.goToShop(item.getLink(), item.getLink_id());
                            break;
                        case "telegram":
                            // Open Telegram profile on external application.
                            if (item.getWebsite() != null)
                                posterClickHelper.goToTelegram(item.getWebsite());
                            break;
                        case "instagram":
                            // Open Instagram profile on external application.
                            if (item.getWebsite() != null)
                                posterClickHelper.goToInstagram(item.getWebsite());
                            break;
                        case "cafebazar":
                            // Open a specified application in Cafe Bazaar.
                            if (item.getWebsite() != null)
                                posterClickHelper.goToCafeBazar(item.getWebsite());
                            break;
                    }
            }
        });

        // Each bind stores the card at its position and clears any older slot held by the same
        // recycled card, so showGuid finds the card currently bound to that position.
        int oldIndex = viewList.indexOf(viewHolder.cardView);
        // Example: a card bound at position 0 and later recycled to position 7 has slot 0 set to
        // null, and then fills slot 7.
        if (oldIndex >= 0)
            viewList.set(oldIndex, null);
        // Pads with nulls so that set(i) is in range. A first bind at position 7 on an empty list
        // adds 8 slots.
        while (viewList.size() <= i)
            viewList.add(null);
        viewList.set(i, viewHolder.cardView);
        // Each time the last position is bound, the listener receives position -1 with poster 0's
        // link. This follows the showGuid pattern of reporting step p together with poster p+1's
        // link.
        if (i == list.size() - 1 && list.size() > 0) {
            onGuidDismissListener.onGuidDismiss(-1, list.get(0).getLink());
        }
    }

    /**
     * Posts the poster id to the click endpoint, with MobileJobPosterViewRequest as the body.
     * Responses and errors are only logged, and nothing is sent unless getServerStatus() returns
     * 3.
     */
    private void requestPosterClick(int id) {

        String url = Endpoints.BASE_URL_SNAAGRIN_POSTERS_CLICK;
        VolleyRequestController request = new VolleyRequestController(context, Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse:click " + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Log.d(TAG, "onErrorResponse:click error");
            }
        });

        MobileJobPosterViewRequest posterViewRequest = new MobileJobPosterViewRequest();
        posterViewRequest.setPoster_id(id);
        request.setBody(posterViewRequest);
        if (appPreferencesHelper.getServerStatus() == 3)
            request.start();
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching, so RecyclerView adds the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_services,
                viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull MyViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Sending analytic data, represents the service is seen.
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION)
            requestPosterView(list.get(holder.getAdapterPosition()).getId());


    }

    /**
     * Empties the poster list and the card slots together, so showGuid cannot target a card from
     * the old data. A null list is left unchanged.
     */
    public void clearAll() {
        if (list != null) {
            list.clear();
            viewList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Same flow and server status gate as requestPosterClick, but posts to the view endpoint.
     */
    private void requestPosterView(int id) {

        String url = Endpoints.BASE_URL_SNAAGRIN_POSTERS_VIEW;
        VolleyRequestController request = new VolleyRequestController(context, Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse:view " + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Log.d(TAG, "onErrorResponse:view error");
            }
        });

        MobileJobPosterViewRequest posterViewRequest = new MobileJobPosterViewRequest();
        posterViewRequest.setPoster_id(id);
        request.setBody(posterViewRequest);
        if (appPreferencesHelper.getServerStatus() == 3)
            request.start();
    }


    /**
     * Holds the icon, the badge text and the clickable card from list_item_services.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private CardView cardView;
        private TextView tvBadge;


        public MyViewHolder(View view) {
            super(view);

            icon = view.findViewById(R.id.imageView);
            tvBadge = view.findViewById(R.id.tvBadge);
            cardView = view.findViewById(R.id.cardView);

            // Overwrites the adapter-wide context field that the analytics requests use.
            context = view.getContext();
        }

    }

    /**
     * Replaces the listener used both by the last-bind signal and by showGuid.
     */
    public void setOnGuidDismissListener(OnGuidDismissListener onGuidDismissListener) {
        this.onGuidDismissListener = onGuidDismissListener;
    }

    /**
     * With targetVisible, a guide is shown only when position is within both lists and its card
     * slot is not null; otherwise nothing happens and the listener is not called. Without
     * targetVisible, the listener is called right away. For a list of size n, p + 1 < n reports
     * poster p + 1's link, p = n - 1 reports nothing, and p >= n reports null. For example, with n
     * = 4, p = 2 reports poster 3's link and p = 3 stays silent.
     */
    public void showGuid(final int position, String title, String desc, boolean targetVisible) {
        if (targetVisible) {
            if (position < list.size() && position < viewList.size() && viewList.get(position) != null)
                new GuidHelper(activity, title, desc, viewList.get(position), new TapTargetView.Listener() {
                    @Override
                    public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
                        super.onTargetDismissed(view, userInitiated);

                        // The list is read at dismiss time, so if it changed while the guide was
                        // open, the sizes at that moment decide the outcome.
                        if (position + 1 < list.size()) {
                            onGuidDismissListener.onGuidDismiss(position, list.get(position + 1).getLink());
                        } else if (position + 1 <= list.size()) {
                            return;
                        } else {
                            onGuidDismissListener.onGuidDismiss(position, null);

                        }
                    }
                });
        } else {
            if (position + 1 < list.size())
                onGuidDismissListener.onGuidDismiss(position, list.get(position + 1).getLink());
            else if (position + 1 > list.size())
                onGuidDismissListener.onGuidDismiss(position, null);
        }
    }


    /**
     * Receives the guide step just finished (or -1 before the first step) and the link of the
     * following poster, or null.
     */
    public interface OnGuidDismissListener {
        void onGuidDismiss(int position, String pageName);
    }
}
