/*
 * Binds a list of poster records to RecyclerView rows, with one layout picked for the whole
 * adapter from the type string: titled boxes, product boxes with prices and an expiry countdown,
 * small posters or large posters. Each row loads its picture with Glide. When tapped, a row
 * reports a click to the server and then passes the poster's link fields to PosterClickHelper
 * according to link_header. The first time a row is attached to the window, the adapter posts a
 * view report and marks that poster as viewed, so later attachments skip it. Countdown timers
 * belong to the view holders and are cancelled on rebind, recycle and detach. The list is held by
 * reference and changed in place by the add, clear and rotate methods.
 */
package ir.ralronix.snaagrin.UI.snaagrin.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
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

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UTILS.GetDisplaySize;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.poster_view.MobileJobPosterViewRequest;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.posters.SnaAgrinPostersResponse;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;
import ir.ralronix.snaagrin.helper.FinanceHelper;
import ir.ralronix.snaagrin.helper.MathHelper;
import ir.ralronix.snaagrin.helper.PosterClickHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AdapterPosters extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = AdapterPosters.class.getName();
    /**
     * The caller's own list object, not a copy; every mutator below edits it in place, so the
     * caller sees the same changes.
     */
    private List<SnaAgrinPostersResponse.PosterClass.Poster> list;
    private Context context;
    private String type;
    private Activity activity;
    private AppPreferencesHelper appPreferencesHelper;
    private int recyclerScrollState;
    private RecyclerView recyclerView;
    private int currentLastItemPosition;

    public AdapterPosters(Context context, Activity activity,
                          List<SnaAgrinPostersResponse.PosterClass.Poster> list,
                          String type, RecyclerView recyclerView) {
        this.list = list;
        this.type = type;
        this.context = context;
        this.activity = activity;
        // Read on each view or click report; a report is sent only when the stored server status
        // equals 3.
        appPreferencesHelper = new AppPreferencesHelper(context);
        this.recyclerView = recyclerView;
    }

    /**
     * The layout is chosen from viewType, which getItemViewType derives only from the adapter's
     * type string, so every row in one adapter uses the same layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        switch (viewType) {
            case 0:
                return new MyViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_poster_titled_box, parent, false)
                );
            case 1:
                return new MyViewHolder(
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.item_shop_product_amazing, parent, false)
                );
            case 2:
                return new MyViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_takhfif_2_3, parent, false)
                );
            case 3:
                return new MyViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_employment, parent, false)
                );
        }

        // Reached only for a viewType outside 0 to 3, which getItemViewType never returns.
        return new MyViewHolder(null);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private CardView cardView;
        private ImageView imageView;
        private TextView tvCostWithDiscount, tvCostWithoutDiscount, tvTimer, tvDiscount, tvView;
        /**
         * Owned by this holder alone; it is set in onBindViewHolder for running product-box offers
         * and cleared by cancelTimer.
         */
        private CountDownTimer countDownTimer;

        public MyViewHolder(View itemView) {
            super(itemView);

            // findViewById returns null for any id the inflated layout lacks, so which of these
            // fields are set depends on the view type; bind null-checks only tvTitle and cardView.
            tvTitle = itemView.findViewById(R.id.tvTitle);
            cardView = itemView.findViewById(R.id.cardView);
            imageView = itemView.findViewById(R.id.imageView);

            tvCostWithDiscount = itemView.findViewById(R.id.tvCostWithDiscount);
            tvCostWithoutDiscount = itemView.findViewById(R.id.tvCostWithoutDiscount);
            tvTimer = itemView.findViewById(R.id.tvTimer);
            tvDiscount = itemView.findViewById(R.id.tvDiscount);
            tvView = itemView.findViewById(R.id.tvView);

        }

    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A holder can be attached while its adapter position is pending or removed; indexing the
        // list with NO_POSITION (-1) would throw.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }

        // The viewed flag is stored on the poster object itself, so it survives scrolling and
        // recycling, and each poster is reported at most once for as long as this list holds that
        // object.
        if (!list.get(holder.getAdapterPosition()).isViewed()) {
            requestPosterView(list.get(holder.getAdapterPosition()).getId());
            list.get(holder.getAdapterPosition()).setViewed(true);
        }


    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops the old countdown so a holder waiting in the pool does not keep ticking and
        // writing text into its timer view.
        cancelTimer(holder);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cancels the timers of every row still on screen, so none keeps running after the adapter
        // is removed from this RecyclerView.
        for (int i = 0; i < recyclerView.getChildCount(); i++)
            cancelTimer(recyclerView.getChildViewHolder(recyclerView.getChildAt(i)));
    }

    /**
     * Ignores holders of other classes and holders with no timer; clearing the field afterward
     * makes a second call on the same holder harmless.
     */
    private void cancelTimer(RecyclerView.ViewHolder holder) {
        if (holder instanceof MyViewHolder && ((MyViewHolder) holder).countDownTimer != null) {
            ((MyViewHolder) holder).countDownTimer.cancel();
            ((MyViewHolder) holder).countDownTimer = null;
        }
    }

    /**
     * Posts the poster id to the click endpoint; both outcomes are only logged, so a failed report
     * has no effect on the UI or on navigation.
     */
    private void requestPosterClick(int poster_id) {
        VolleyRequestController mReqController;
        String url = Endpoints.BASE_URL_SNAAGRIN_POSTERS_CLICK;

        mReqController = new VolleyRequestController(context, Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse:click " + response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        Log.d(TAG, "onErrorResponse:click error");

                    }
                });


        MobileJobPosterViewRequest mobileJobPosterViewRequest = new MobileJobPosterViewRequest();

        mobileJobPosterViewRequest.setPoster_id(poster_id);

        // The same request body type as the view report is used here; it carries just the poster
        // id.
        mReqController.setBody(mobileJobPosterViewRequest);


        // When the status is not 3 the request is built but never started, and it is simply
        // discarded.
        if (appPreferencesHelper.getServerStatus() == 3)
            mReqController.start();

    }

    /**
     * Posts the poster id to the view endpoint; called from onViewAttachedToWindow once per
     * poster, and the result is only logged.
     */
    private void requestPosterView(int poster_id) {
        VolleyRequestController mReqController;
        String url = Endpoints.BASE_URL_SNAAGRIN_POSTERS_VIEW;

        mReqController = new VolleyRequestController(context, Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse:view " + response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        Log.d(TAG, "onErrorResponse:view error");

                    }
                });


        MobileJobPosterViewRequest mobileJobPosterViewRequest = new MobileJobPosterViewRequest();

        mobileJobPosterViewRequest.setPoster_id(poster_id);

        mReqController.setBody(mobileJobPosterViewRequest);


        if (appPreferencesHelper.getServerStatus() == 3)
            mReqController.start();

    }

    /**
     * The whole bind is wrapped in a try/catch. An exception, such as an unparsable expire_at or a
     * null cost, is printed, and the rest of the row, including the click listener, is not bound
     * for this position; the listener of an earlier bind is cleared first.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        try {
            final Context context = holder.itemView.getContext();
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            final SnaAgrinPostersResponse.PosterClass.Poster item = list.get(position);
            // A recycled holder may still have a timer running for a different poster; without
            // this cancel, that timer would keep overwriting this row's timer text.
            cancelTimer(holder);
            if (myViewHolder.cardView != null)
                myViewHolder.cardView.setOnClickListener(null);

            // Title is shown only when non-null. A null title clears the text and leaves the
            // visibility as the layout or the previous bind left it.
            if (myViewHolder.tvTitle != null)
                if (item.getTitle() != null) {
                    myViewHolder.tvTitle.setText(item.getTitle() + "");
                    myViewHolder.tvTitle.setVisibility(View.VISIBLE);
                } else
                    myViewHolder.tvTitle.setText("");

            // The poster's pic path is appended to a fixed host; the image loads for every view
            // type, whatever the type-specific branches below do.
            Glide.with(context).load("https://app.example" + item.getPic())
                    .into(myViewHolder.imageView);


            // Titled box rows show only the view count in addition to the title and picture.
            if (getItemViewType(position) == 0) {

                myViewHolder.tvView.setText(MathHelper.getView(item.getViews()));


            }/*this is for product boxes*/
            else if (getItemViewType(position) == 1) {


                // An offer with no expire_at skips the prices here and goes straight to the
                // finished label; the prices are still filled in by the inner try further down.
                if (item.getExpire_at() != null) {
                    myViewHolder.tvCostWithDiscount.setText(
                            FinanceHelper.convertMoneyToWithComma(item.getCost_with_discount() + "")
                                    + " تومان");

                    // This floored percentage is replaced by the rounded one set in the inner try
                    // below, which runs for every product box.
                    myViewHolder.tvDiscount.setText(" %" +
                            Math.floor(MathHelper.calculateDiscount(item.getCost_with_discount().intValue(),
                                    item.getCost_without_discount().intValue())));

                    myViewHolder.tvCostWithoutDiscount.setText(
                            FinanceHelper.convertMoneyToWithComma(item.getCost_without_discount() + "")
                                    + "");
                    // Adds the strike-through flag to the flags already set, leaving the other
                    // paint flags as they were.
                    myViewHolder.tvCostWithoutDiscount
                            .setPaintFlags(myViewHolder.tvCostWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    // The danger color is the default for a running offer; every path that ends
                    // the offer switches the color back to colorDark4.
                    myViewHolder.tvTimer.setTextColor(context.getResources().getColor(R.color.colorDanger));
                    SimpleDateFormat simpleFormat = null;
                    Calendar calendar2;
                    calendar2 = Calendar.getInstance();
                    long milliseconds = 0;
                    String strFinishTime = item.getExpire_at();

                    // The pattern has no zone field, so expire_at is read as local time in the
                    // device's default time zone. For example, "2030-01-02 10:00:00" is ten
                    // o'clock on the device clock.
                    simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date finish_at = simpleFormat.parse(strFinishTime);
                    milliseconds = finish_at.getTime();

                    // Remaining time in milliseconds from now until expiry; a negative value means
                    // the offer has already ended.
                    long dif = milliseconds - calendar2.getTimeInMillis();


                    // An offer that has already ended gets the finished label at once, and no
                    // timer is created for it.
                    if (dif <= 0) {
                        myViewHolder.tvTimer.setText("تمام شد");
                        myViewHolder.tvTimer.setTextColor(context.getResources().getColor(R.color.colorDark4));


                    } else {

                        // Counts down the remaining dif milliseconds, ticking once per second.
                        // Each bind starts a new timer; the holder's earlier one was cancelled at
                        // the start of the bind.
                        myViewHolder.countDownTimer = new CountDownTimer(dif, 1000) {

                            public void onTick(long millisUntilFinished) {

                                // Splits the remaining milliseconds into days, hours, minutes and
                                // seconds by subtracting each larger unit in turn. For example,
                                // 90061000 ms gives 1 day (86400000), leaves 3661000, which gives
                                // 1 hour, 1 minute and 1 second, and is shown as "1 : 01 : 01 :
                                // 01".
                                int days = (int) (millisUntilFinished / (1000 * 60 * 60 * 24));
                                int hours = (int) ((millisUntilFinished - (1000L * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
                                // The cast applies to the remainder before the division; that
                                // remainder is under one hour, so it fits in an int.
                                int min = (int) (millisUntilFinished - ((1000L * 60 * 60 * 24 * days) + (1000 * 60 * 60 * hours))) / (1000 * 60);
                                int sec = (int) (millisUntilFinished - ((1000L * 60 * 60 * 24 * days) + (1000 * 60 * 60 * hours) + (1000 * 60 * min))) / 1000;

                                String hoursStr = hours + "";
                                String minutesStr = min + "";
                                String secondsStr = sec + "";

                                // Hours, minutes and seconds are padded to two digits, while days
                                // are shown as they are with no padding.
                                if (hours < 10)
                                    hoursStr = "0" + hoursStr;
                                if (min < 10)
                                    minutesStr = "0" + minutesStr;
                                if (sec < 10)
                                    secondsStr = "0" + secondsStr;

                                myViewHolder.tvTimer.setText(( days + " : " + hoursStr + " : " + minutesStr + " : " + secondsStr));

                            }

                            // Fires when the countdown reaches zero while the row is still bound,
                            // turning the label into the same finished state as an offer that had
                            // already expired.
                            public void onFinish() {
                                myViewHolder.tvTimer.setText("تمام شد");
                                myViewHolder.tvTimer.setTextColor(context.getResources().getColor(R.color.colorDark4));
                            }
                        };
                        myViewHolder.countDownTimer.start();
                    }


                } else {
                    // A missing expire_at is treated as an offer that has already ended.
                    myViewHolder.tvTimer.setText("تمام شد");
                    myViewHolder.tvTimer.setTextColor(context.getResources().getColor(R.color.colorDark4));
                }

                // The inner try keeps a bad cost from stopping the image sizing and click listener
                // below: a failure here is logged, and the bind goes on.
                try {
                    myViewHolder.tvDiscount.setText(" %" +
                            Math.round(MathHelper.calculateDiscount(item.getCost_with_discount().intValue(),
                                    item.getCost_without_discount().intValue())));

                    myViewHolder.tvCostWithDiscount.setText(
                            FinanceHelper.convertMoneyToWithComma(item.getCost_with_discount() + "")
                                    + " تومان");

                    myViewHolder.tvCostWithoutDiscount.setText(
                            FinanceHelper.convertMoneyToWithComma(item.getCost_without_discount() + "")
                                    + "");
                    myViewHolder.tvCostWithoutDiscount
                            .setPaintFlags(myViewHolder.tvCostWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    myViewHolder.tvView.setText(MathHelper.getView(item.getViews()));

                } catch (Exception e) {
                    Log.d(TAG, "onBindViewHolder: ------------>>>>>");
                    e.printStackTrace();
                }


                /**
                 * -----------------------------------------------------------
                 * set width and height of images
                 * -----------------------------------------------------------
                 * */

                GetDisplaySize getDisplaySize = new GetDisplaySize((Activity) context, 1, 1.0, 1.0, 1.0);

                // The product image is given the width and height that GetDisplaySize computes,
                // replacing whatever size the layout set.
                CoordinatorLayout.LayoutParams lp_poster = new CoordinatorLayout.LayoutParams(
                        getDisplaySize.getWidthItem(),
                        getDisplaySize.getHeightItem());

                myViewHolder.imageView.setLayoutParams(lp_poster);

                CoordinatorLayout.LayoutParams lp_timer = new CoordinatorLayout.LayoutParams(
                        getDisplaySize.getWidthItem(),
                        CoordinatorLayout.LayoutParams.WRAP_CONTENT);
                // The timer label is made as wide as the image and placed at the bottom edge, so
                // it sits as a strip across the picture.
                lp_timer.gravity = Gravity.BOTTOM;
                myViewHolder.tvTimer.setLayoutParams(lp_timer);

            }
            else if (getItemViewType(position) == 2) {

            }

            // The click report is sent first, then the action is picked from link_header. Hyphen
            // and underscore spellings lead to the same action. A null or unknown header leads to
            // no action beyond the report, and most actions run only when the fields they need are
            // non-null. link_id is passed on without any check.
            myViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestPosterClick(item.getId());

                    PosterClickHelper posterClickHelper = new PosterClickHelper(context, activity);
                    if (item.getLink_header() != null)
                        switch (item.getLink_header()) {
                            case "yarban-app":
                            case "yarban_app":
                                posterClickHelper.yarbanAppClick();
                                break;
                            case "yarban-site":
                            case "yarban_site":
                                posterClickHelper.yarbanSiteClick();
                                break;
                            case "fullscreen_pic":
                                // Both the picture and the title must be present; if either is
                                // missing, the tap does nothing beyond the click report.
                                if (item.getFullscreen_pic() != null && item.getTitle() != null)
                                    posterClickHelper.fullScreenClick(item.getFullscreen_pic(), item.getTitle());
                                break;
                            case "open_app":
                                // All four app fields are required before the app is opened.
                                if (item.getPackage_name() != null && item.getClass_name() != null
                                        && item.getApp_name() != null && item.getApp_url() != null)
                                    posterClickHelper.openEveryApp(item.getPackage_name(),
                                            item.getClass_name(), item.getApp_name(), item.getApp_url());
                                break;
                            case "website":
                                if (item.getWebsite() != null)
                                    posterClickHelper.openSite(item.getWebsite());
                                break;
                            // The telegram, instagram and cafebazar actions all take their target
                            // from the website field, not from link.
                            case "telegram":
                                if (item.getWebsite() != null)
                                    posterClickHelper.goToTelegram(item.getWebsite());
                                break;
                            case "instagram":
                                if (item.getWebsite() != null)
                                    posterClickHelper.goToInstagram(item.getWebsite());
                                break;
                            case "cafebazar":
                                if (item.getWebsite() != null)
                                    posterClickHelper.goToCafeBazar(item.getWebsite());
                                break;
                            // The location action and all the following in-app actions except
                            // advertise_request take link and link_id; only link is checked for
                            // null.
                            case "location":
                                if (item.getLink() != null)
                                    posterClickHelper.goToLocation(item.getLink(), item.getLink_id());
                                break;
                            case "employment_ad":
                                if (item.getLink() != null)
                                    posterClickHelper.goToEmploymentAds(item.getLink(), item.getLink_id());
                                break;
                            case "mobile_job":
                                if (item.getLink() != null)
                                    posterClickHelper.goToMobileJob(item.getLink(), item.getLink_id());
                                break;
                            case "consultant":
                                if (item.getLink() != null)
                                    posterClickHelper.goConsultant(item.getLink(), item.getLink_id());
                                break;
                            case "main":
                                if (item.getLink() != null)
                                    posterClickHelper.goToMainActivity(item.getLink(), item.getLink_id());
                                break;
                            case "advertise_request":
                                // advertise_request needs no poster fields and always opens the
                                // request popup.
                                posterClickHelper.openRequestAdPopup();
                                break;
                            case "competition":
                                if (item.getLink() != null)
                                    posterClickHelper.goToCompetition(item.getLink(), item.getLink_id());
                                break;
                            case "shop":
                                if (item.getLink() != null)
                                    posterClickHelper.goToShop(item.getLink(), item.getLink_id());
                                break;
                            case "rewards":
                                if (item.getLink() != null)
                                    posterClickHelper.goToReward(item.getLink(), item.getLink_id());
                                break;
                        }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return list.size();
    }

    public void addItem(SnaAgrinPostersResponse.PosterClass.Poster item) {

        // The inserted-item notice is followed by a full data-set change, so every row is rebound,
        // not just the new one.
        list.add(item);
        notifyItemInserted(list.size() - 1);
        this.notifyDataSetChanged();

    }

    public void addItem(ArrayList<SnaAgrinPostersResponse.PosterClass.Poster> items) {

        // After addAll, a full notifyDataSetChanged makes the RecyclerView rebind all rows.
        list.addAll(items);
        notifyItemInserted(list.size());
        this.notifyDataSetChanged();

    }

    public void addItemSideBySide(SnaAgrinPostersResponse.PosterClass.Poster item) {
        // Alternates the insert point: an even-sized list gets the item appended, an odd-sized one
        // gets it at the front. For example, [A] then adding B gives [B, A], and adding C then
        // gives [B, A, C]. No notify call is made, so the change shows only after a later notify.
        if (list.size() % 2 == 0)
            list.add(item);
        else
            list.add(0, item);


    }

    public void clearAllData() {

        list.clear();
        this.notifyDataSetChanged();

    }

    public void endlessRecycler() {

        // Rotates the first poster to the end. Take [A, B, C]: A is appended, giving [A, B, C, A].
        // remove(Object) then deletes the first occurrence, at index 0, giving [B, C, A]. The
        // notify calls report the insert at the end and the removal at index 0.
        list.add(list.get(0));
        notifyItemInserted(list.size() - 1);
        list.remove(list.get(0));
        notifyItemRemoved(0);

    }

    public void endlessRecycler1() {

        notifyDataSetChanged();

        // Overwrites the last element with the first, keeping the size the same. For example, [A,
        // B, C] becomes [A, B, A].
        list.set(list.size() - 1, list.get(0));



        notifyDataSetChanged();

    }

    @Override
    public int getItemViewType(int position) {
        // The result ignores position and depends only on type; type must be non-null, because a
        // switch on a null String throws. Any unrecognized value falls back to the titled box
        // layout.
        switch (type) {
            case "box":
                return 0;
            case "product-box":
            case "product_box":
                return 1;
            case "small-poster":
            case "small_poster":
                return 2;
            case "large-poster":
            case "large_poster":
                return 3;

        }
        return 0;
    }

}
