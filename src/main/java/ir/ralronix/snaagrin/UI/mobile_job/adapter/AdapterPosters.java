/*
 * Shows posters in one of four layouts, chosen from the type string given to the constructor, and
 * reports each poster to the server before opening its target. onBindViewHolder fills the title
 * and the image, loaded from a fixed media host plus the poster's picture path. It then fills the
 * layout's own fields and sizes and wires the card so that a tap posts a click and then routes
 * through PosterClickHelper by the poster's link header. onViewAttachedToWindow posts a view the
 * first time each poster object is attached, using the item's viewed flag as the shared record.
 * Both reports go out through VolleyRequestController with the same request body type.
 */
package ir.ralronix.snaagrin.UI.mobile_job.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UTILS.GetDisplaySize;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.poster_view.MobileJobPosterViewRequest;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.posters.MobileJobPostersResponse;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.helper.FinanceHelper;
import ir.ralronix.snaagrin.helper.MathHelper;
import ir.ralronix.snaagrin.helper.PosterClickHelper;

import java.util.List;

public class AdapterPosters extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String TAG = AdapterPosters.class.getName();
    private List<MobileJobPostersResponse.PosterClass.Poster> list;
    /**
     * Layout key for every row; getItemViewType reads only this, so all rows of one adapter share
     * a view type.
     */
    private String type;
    private Context context;
    /**
     * Handed to PosterClickHelper together with the row's context when a card is tapped.
     */
    private Activity activity;
    private RecyclerView recyclerView;

    public AdapterPosters(Context c, Activity a, List<MobileJobPostersResponse.PosterClass.Poster> list, String type, RecyclerView recyclerView) {
        this.list = list;
        this.type = type;
        context = c;
        activity = a;
        this.recyclerView = recyclerView;
    }

    /**
     * Posts the poster id to the click endpoint using the view request model, whose only field set
     * here is the id; the reply and any error are only logged.
     */
    private void requestPosterClick(int id) {
        VolleyRequestController volleyRequestController = new VolleyRequestController(context, Request.Method.POST, Endpoints.BASE_URL_MOBILE_JOB_POSTER_CLICK, new Response.Listener<String>() {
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

        MobileJobPosterViewRequest mobileJobPosterViewRequest = new MobileJobPosterViewRequest();
        mobileJobPosterViewRequest.setPoster_id(id);

        volleyRequestController.setBody(mobileJobPosterViewRequest);
        volleyRequestController.start();
    }

    /**
     * Same request shape as requestPosterClick but sent to the view endpoint; called from
     * onViewAttachedToWindow.
     */
    private void requestPosterView(int id) {
        VolleyRequestController volleyRequestController = new VolleyRequestController(context, Request.Method.POST, Endpoints.BASE_URL_MOBILE_JOB_POSTER_VIEW, new Response.Listener<String>() {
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

        MobileJobPosterViewRequest mobileJobPosterViewRequest = new MobileJobPosterViewRequest();
        mobileJobPosterViewRequest.setPoster_id(id);

        volleyRequestController.setBody(mobileJobPosterViewRequest);
        volleyRequestController.start();
    }


    public void addItem(MobileJobPostersResponse.PosterClass.Poster item) {
        list.add(item);
        notifyItemInserted(list.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Alternates ends by list size: an even size appends and an odd size inserts at the front, so
     * adding A, B, C to an empty list gives [A], then [B, A], then [B, A, C]. No change
     * notification is sent, so the RecyclerView sees these items only after a later notify call.
     */
    public void addItemSideBySide(MobileJobPostersResponse.PosterClass.Poster item) {
        if (list.size() % 2 == 0) {
            list.add(item);
        } else {
            list.add(0, item);
        }
    }

    /**
     * Empties the list object passed to the constructor, so any caller holding that same list sees
     * it cleared too.
     */
    public void clearAllData() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        int res = 0;
        // Maps the type string to a layout index: box is 0, product_box 1, small_poster 2 and
        // large_poster 3; any other string keeps the default 0.
        switch (type) {
            case "small_poster":
                res = 2;
                break;
            case "large_poster":
                res = 3;
                break;
            case "product_box":
                res = 1;
                break;
            case "box":
                res = 0;
                break;
        }
        switch (res) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            default:
                return 0;
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every layout is paired with the same MyViewHolder, whose lookups return null for views a
        // layout lacks, so each type branch below reads only the fields it needs.
        View view = null;
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_poster_titled_box, parent, false);
        } else if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_poster_product_box, parent, false);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_takhfif_2_3, parent, false);
        } else if (viewType == 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_employment, parent, false);
        }


        return new AdapterPosters.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        try {
            final Context c = holder.itemView.getContext();
            final MyViewHolder holder1 = (MyViewHolder) holder;
            final MobileJobPostersResponse.PosterClass.Poster item = list.get(position);
            // Clears the listener left from a recycled row first, so if binding throws later the
            // card does not open the previous poster.
            holder1.cardView.setOnClickListener(null);

            // A failure setting the title is caught on its own so the image and the rest of the
            // row still bind.
            try {
                holder1.tvTitle.setText(item.getTitle() + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The picture path is appended to a fixed media host to form the full image URL.
            Glide.with(c).load("https://media.example" + item.getPicture()).into(holder1.imageView);


            if (getItemViewType(position) == 0) {
                holder1.tvView.setText(MathHelper.getView(item.getViews()));

                // The view's context must be an Activity for this cast; otherwise the outer catch
                // skips the rest of the row, including the click listener.
                GetDisplaySize getDisplaySize = new GetDisplaySize((Activity) c, 2, 0.25, 1.0, 1.0);
                // The same computed width sizes both the outer box and the image, and the image
                // also takes the computed height.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getDisplaySize.getWidthItem(), ViewGroup.LayoutParams.WRAP_CONTENT);
                holder1.posterBox.setLayoutParams(params);


                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getDisplaySize.getWidthItem(), getDisplaySize.getHeightItem());
                holder1.imageView.setLayoutParams(layoutParams);
            } else if (getItemViewType(position) == 1) {
                // The discount is computed from both prices after truncating them to int, rounded,
                // and shown after a percent sign.
                holder1.tvDiscount.setText(" " + "%" + Math.round(MathHelper.calculateDiscount(item.getCost_with_discount().intValue(), item.getCost_without_discount().intValue())));
                // The discounted price is shown with thousands separators and a Toman suffix; the
                // original price has no unit.
                holder1.tvCostWithDiscount.setText(FinanceHelper.convertMoneyToWithComma(item.getCost_with_discount() + "") + " " + "تومان");
                holder1.tvCostWithoutDiscount.setText(FinanceHelper.convertMoneyToWithComma(item.getCost_without_discount() + "") + "");
                // ORing in the strike-through flag keeps any paint flags already set on the view
                // while crossing out the original price.
                holder1.tvCostWithoutDiscount.setPaintFlags(holder1.tvCostWithoutDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder1.tvView.setText(MathHelper.getView(item.getViews()));
            } else if (getItemViewType(position) == 2) {
                // Small and large posters size only the image from GetDisplaySize, each type with
                // its own arguments.
                GetDisplaySize getDisplaySize = new GetDisplaySize((Activity) c, 1, 0.3, 2.0, 1.0);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getDisplaySize.getWidthItem(), getDisplaySize.getHeightItem());
                holder1.imageView.setLayoutParams(layoutParams);
            } else if (getItemViewType(position) == 3) {
                GetDisplaySize getDisplaySize = new GetDisplaySize((Activity) c, 1, 0.08, 2.0, 1.0);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getDisplaySize.getWidthItem(), getDisplaySize.getHeightItem());
                holder1.imageView.setLayoutParams(layoutParams);
            }


            holder1.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG, "onClick:linkHeader: " + item.getLink_header());
                    Log.e(TAG, "onClick:link: " + item.getLink());
                    Log.e(TAG, "onClick:link_id: " + item.getLink_id());
                    // The click is reported before routing, so it is posted on every tap, even
                    // when the header is missing or unknown and nothing opens.
                    requestPosterClick(item.getId());
                    PosterClickHelper posterClickHelper = new PosterClickHelper(c, activity);
                    // A null header ends the tap after the report; headers not listed below are
                    // likewise ignored.
                    if (item.getLink_header() != null) {
                        switch (item.getLink_header()) {
                            // Both the underscore and the dash spelling of a header reach the same
                            // helper call.
                            case "yarban_app":
                            case "yarban-app":
                                posterClickHelper.yarbanAppClick();
                                break;
                            case "yarban_site":
                            case "yarban-site":
                                posterClickHelper.yarbanSiteClick();
                                break;
                            // Link-based targets need a non-null link and also pass the link id; a
                            // null link makes the tap do nothing beyond the report.
                            case "main":
                                if (item.getLink() != null) {
                                    posterClickHelper.goToMainActivity(item.getLink(), item.getLink_id());
                                }
                                break;
                            case "mobile_job":
                                if (item.getLink() != null) {
                                    posterClickHelper.goToMobileJob(item.getLink(), item.getLink_id());
                                }
                                break;
                            case "consultant":
                                if (item.getLink() != null) {
                                    posterClickHelper.goConsultant(item.getLink(), item.getLink_id());
                                }
                                break;
                            case "shop":
                                if (item.getLink() != null) {
                                    posterClickHelper.goToShop(item.getLink(), item.getLink_id());
                                }
                                break;
                            case "competition":
                                if (item.getLink() != null) {
                                    posterClickHelper.goToCompetition(item.getLink(), item.getLink_id());
                                }
                                break;
                            // These external targets read the website field rather than the link.
                            case "cafebazar":
                                if (item.getWebsite() != null) {
                                    posterClickHelper.goToCafeBazar(item.getWebsite());
                                }
                                break;
                            case "instagram":
                                if (item.getWebsite() != null) {
                                    posterClickHelper.goToInstagram(item.getWebsite());
                                }
                                break;
                            case "location":
                                if (item.getLink() != null) {
                                    posterClickHelper.goToLocation(item.getLink(), item.getLink_id());
                                }
                                break;
                            case "website":
                                if (item.getWebsite() != null) {
                                    posterClickHelper.openSite(item.getWebsite());
                                }
                                break;
                            case "employment_ad":
                                if (item.getLink() != null) {
                                    posterClickHelper.goToEmploymentAds(item.getLink(), item.getLink_id());
                                }
                                break;
                            // Needs both the fullscreen picture and the title before the helper is
                            // called.
                            case "fullscreen_pic":
                                if (item.getFullscreen_pic() != null && item.getTitle() != null) {
                                    posterClickHelper.fullScreenClick(item.getFullscreen_pic(), item.getTitle());
                                }
                                break;
                            // Opens the request popup without reading any poster field.
                            case "advertise_request":
                                posterClickHelper.openRequestAdPopup();
                                break;
                            case "telegram":
                                if (item.getWebsite() != null) {
                                    posterClickHelper.goToTelegram(item.getWebsite());
                                }
                                break;
                            case "rewards":
                                if (item.getLink() != null) {
                                    posterClickHelper.goToReward(item.getLink(), item.getLink_id());
                                }
                                break;
                            case "open_app":
                                // All four app fields must be present before the helper is asked
                                // to open the app.
                                if (item.getPackage_name() != null && item.getClass_name() != null && item.getApp_name() != null && item.getApp_url() != null) {
                                    posterClickHelper.openEveryApp(item.getPackage_name(), item.getClass_name(), item.getApp_name(), item.getApp_url());
                                }
                                break;

                        }
                    }


                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private CardView cardView;
        private ImageView imageView;
        private TextView tvCostWithDiscount, tvCostWithoutDiscount, tvDiscount;
        private TextView tvView;
        RelativeLayout posterBox;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            cardView = itemView.findViewById(R.id.cardView);
            imageView = itemView.findViewById(R.id.imageView);
            tvCostWithDiscount = itemView.findViewById(R.id.tvCostWithDiscount);
            tvCostWithoutDiscount = itemView.findViewById(R.id.tvCostWithoutDiscount);
            tvDiscount = itemView.findViewById(R.id.tvDiscount);
            tvView = itemView.findViewById(R.id.tvView);
            posterBox = itemView.findViewById(R.id.relativeLayoutListPosterTitledBox);

        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // An attached holder can lack an adapter position, for example while a data change is
        // pending, so there is no item to report.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // The viewed flag lives on the poster object, so each object is reported once however
        // often it scrolls back into view, while new objects from a reload are reported again.
        if (!list.get(holder.getAdapterPosition()).isViewed()) {
            requestPosterView(list.get(holder.getAdapterPosition()).getId());
            list.get(holder.getAdapterPosition()).setViewed(true);
        }
    }

    private ClickPosterCategory clickPosterCategory;

    public void setClickPosterCategory(ClickPosterCategory clickPosterCategory) {
        this.clickPosterCategory = clickPosterCategory;
    }

    public interface ClickPosterCategory {
        void clickPosterCategory(int id);
    }
}
