/*
 * Binds a list of EmploymentModel rows to a RecyclerView in four layouts, chosen per row from
 * employment_type and type. Each row gets its text fields, a dialable phone number, a horizontal
 * strip of images, and report, share and wish buttons. The list is held by reference, so addItem,
 * clearAll and updateWish change the caller's list and then notify the RecyclerView. Wish taps and
 * first-time views go out through EmploymentInterface, while reports are posted straight to the
 * report endpoint once a reason is picked in DialogReport. A scroll listener calls LoadMoreData
 * near the end of the list and waits for setLoaded before it can fire again, and attached rows
 * pass their Jalali date to IDateChange.
 */
package ir.ralronix.snaagrin.UI.employment_ads.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.employment_ads.interfaces.EmploymentInterface;
import ir.ralronix.snaagrin.UI.employment_ads.models.EmploymentModel;
import ir.ralronix.snaagrin.UI.mobile_job.adapter.ImageAdapter;
import ir.ralronix.snaagrin.data.ApiModels.report.ReportRequest;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;
import ir.ralronix.snaagrin.dialogs.DialogMessageConfirm;
import ir.ralronix.snaagrin.dialogs.DialogReport;
import ir.ralronix.snaagrin.helper.AutoSliderViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A single adapter serves every row kind: getItemViewType picks a number, onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder fills it through the branch for
 * that number.
 */
public class AdapterEmployment extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String TAG = AdapterEmployment.class.getName();

    private Context mContext;
    /**
     * This is the same list object the caller passed in, not a copy, so adding or clearing from
     * either side changes what this adapter shows; notify calls are made only from this adapter's
     * own mutators.
     */
    private List<EmploymentModel> list;
    /**
     * Filled only in onViewAttachedToWindow and never cleared, so it lasts as long as this adapter
     * instance.
     */
    private List<String> viewedAdIds;
    private Activity activity;
    private LoadMoreData onLoadMoreListener;
    /**
     * How many rows before the end loading more begins: with 20 rows, the callback fires once the
     * last visible position reaches 16, because 20 <= 16 + 4.
     */
    private int visibleThreshold = 4;
    /**
     * Both are refreshed from the layout manager on every scroll event and are only read inside
     * the listener.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Starts false. Turns true when the end-of-list condition is met and stays true until the
     * owner calls setLoaded, so further scrolling near the end does nothing while a page is
     * pending.
     */
    private boolean loading;
    /**
     * listImages and adapterPictures are reassigned on every bind, so after several binds they
     * refer only to the most recently bound row.
     */
    private List<String> listImages;
    private AdapterPictures adapterPictures;
    /**
     * Holds the slider opened by the latest image tap in any row; each tap replaces it with a new
     * one.
     */
    private AutoSliderViewPager autoSliderViewPager;
    /**
     * Stays null until setiDateChange is called; until then the call in onViewAttachedToWindow
     * throws and is caught there, so rows attach without any date callback.
     */
    private IDateChange iDateChange;
    private EmploymentInterface employmentInterface;
    /**
     * Adapter position of the row that most recently attached to the window, exposed through
     * getItemPosition; it follows attach order, not what is centred on screen.
     */
    private int itemPosition = 0;

    /**
     * Stores the collaborators and, if the RecyclerView already has a linear layout manager,
     * attaches the load-more scroll listener; the layout manager must therefore be set before this
     * constructor runs.
     */
    public AdapterEmployment(Activity activity, Context context, List<EmploymentModel> list, RecyclerView recyclerView, EmploymentInterface employmentInterface) {
        try {
            this.activity = activity;
            this.viewedAdIds = new ArrayList<>();
            this.list = list;
            mContext = context;
            this.employmentInterface = employmentInterface;
            // GridLayoutManager is a subclass of LinearLayoutManager, so grids get the listener
            // too; any other layout manager, or none, leaves the adapter without load-more.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Recomputed on every scroll event. Example: 30 rows with last visible
                        // position 25 gives 30 <= 29, which is false, so nothing happens; at
                        // position 26 the test 30 <= 30 passes.
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            if (onLoadMoreListener != null) {
                                Log.d(TAG, "onScrolled: " + totalItemCount + "_" + lastVisibleItem + "_" + visibleThreshold);
                                // Called at most once per loading cycle, because the loading flag
                                // set just after it blocks the next scroll events.
                                onLoadMoreListener.onLoadMore();
                            }
                            // Set even when no listener is registered, so load-more stays off
                            // after the first time the end is reached until setLoaded clears it.
                            loading = true;
                        }
                    }
                });
            }
        } catch (Exception e) {
            // An exception here, for example a null recyclerView, is only printed. The fields
            // assigned before it stay set, and the adapter still binds rows but has no load-more.
            e.printStackTrace();
        }
    }

    /**
     * Passes the wish state as it was at bind time and the bound position. The adapter does not
     * flip the flag itself; updateWish does that when the owner calls it.
     */
    private void addToWishList(String id, boolean isWish, int position) {
        employmentInterface.addToWishList(id, isWish, position);
    }

    /**
     * Opens the reason picker for one ad. The network request is sent only when the confirm button
     * is pressed, so cancelling the dialog sends nothing.
     */
    private void reportEmployment(final int type_id) {
        final DialogReport dialog = new DialogReport(mContext, DialogReport.TYPE_EMPLOYMENT_AD);
        dialog.show();
        dialog.setOnConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // When getReasonId or requestReport throws, as the toast text suggests happens
                    // when no option is picked, the dialog stays open and a short toast is shown
                    // instead.
                    int reasonId = dialog.getReasonId();
                    requestReport(type_id, reasonId);
                    // Dismissed only after the request has been started, so a failure before this
                    // point keeps the picker on screen for another try.
                    dialog.dismiss();
                } catch (Exception e) {
                    Toast.makeText(mContext, "یکی از گزینه ها را انتخاب کنید!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts one report asynchronously through VolleyRequestController. The result is only shown to
     * the user in an info dialog; nothing in the adapter changes on success or failure.
     */
    private void requestReport(final int type_id, final int reasonId) {
        String Url = Endpoints.BASE_URL_REPORT_STORE;
        // The success listener ignores the body apart from logging it, so any response the request
        // treats as success shows the "report stored" dialog.
        VolleyRequestController volleyRequestController = new VolleyRequestController(mContext, Request.Method.POST, Url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                DialogMessageConfirm dialog = new DialogMessageConfirm(mContext, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_INFO);
                // The confirm button is hidden with GONE, so the only button is cancel, and its
                // click just closes the dialog.
                dialog.setTitle("گزارش تخلف")
                        .setDescription("گزارش تخلف شما ثبت شد و به زودی کارشناسان ما بررسی خواهند کرد.")
                        .setCancelText("باشه")
                        .setConfirmVisibility(View.GONE)
                        .setOnCancelClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Same dialog as on success but with the failure text; no retry is made
                // automatically.
                DialogMessageConfirm dialog = new DialogMessageConfirm(mContext, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_INFO);
                dialog.setTitle("گزارش تخلف")
                        .setDescription("مشکلی در ارسال گزارش تخلف پیش آمد. لطفا مجددا امتحان کنید.")
                        .setCancelText("باشه")
                        .setConfirmVisibility(View.GONE)
                        .setOnCancelClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            }
        });
        // The body carries the ad id, the fixed employment-ad type constant shared with
        // DialogReport, the chosen reason and the user id.
        ReportRequest reportRequest = new ReportRequest();
        reportRequest.setType_id(type_id);
        reportRequest.setType(DialogReport.TYPE_EMPLOYMENT_AD);
        reportRequest.setReason_id(reasonId);
        // The user id comes from stored preferences at send time, not from the adapter.
        reportRequest.setUser_id(new AppPreferencesHelper(mContext).getUserId());
        // The body must be attached before start, because start is what sends the request.
        volleyRequestController.setBody(reportRequest);
        volleyRequestController.start();
    }

    /**
     * Builds plain text of the form title, newline, contact number, newline, fixed promo line,
     * newline, app link string, and hands it to the system share sheet.
     */
    private void shareEmployment(String title, String contactNumber) {
        String text = "";
        text += title + "\n";
        text += contactNumber;
        text += "\n" + "میتونی جزئیات آگهی رو در برنامه سنه آگرین (شارینو) ببینی" + "\n";
        text += mContext.getResources().getString(R.string.link_app);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Needed because mContext may be a non-Activity Context, which can only start activities
        // in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_SUBJECT, "آگهی کاریابی");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser shows the share picker every time instead of letting a default app take
        // the intent.
        mContext.startActivity(Intent.createChooser(intent, "ارسال آگهی"));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.list_karyabi_emplo_simple, parent, false);
            viewHolder = new ViewHolderEmploSimple(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.list_karyabi_emplo_gold, parent, false);
            viewHolder = new ViewHolderEmploGold(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.list_karyabi_emplo_jobseeker, parent, false);
            viewHolder = new ViewHolderJobseekerSimple(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.list_karyabi_emplo_jobseeker_gold, parent, false);
            viewHolder = new ViewHolderJobseekerGold(view);
        }
        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Stored before the try block, so it is updated even when the rest of this method fails.
        itemPosition = holder.getAdapterPosition();
        try {
            // Each ad id is reported through setView at most once per adapter instance.
            // viewedAdIds remembers ids already sent, so scrolling back to a row does not count
            // another view. Only a new adapter starts the count again.
            if (!viewedAdIds.contains((list.get(holder.getLayoutPosition()).id))) {
                viewedAdIds.add((list.get(holder.getLayoutPosition()).id));
                employmentInterface.setView((list.get(holder.getLayoutPosition()).id));
            }
            // Expects text like "1399/05/12 14:30:00": year from the first four characters, month
            // from positions 5 to 6, day from 8 to 9; the characters at 4 and 7 are skipped
            // whatever they are.
            String date = list.get(holder.getAdapterPosition()).created_at_jalali;

            int year = Integer.parseInt(date.substring(0, 4));
            // The month is reduced by one before setPersianDate, so "05" is passed as 4 under a
            // zero-based month; the day and year are passed unchanged.
            int month = Integer.parseInt(date.substring(5, 7)) - 1;
            int day = Integer.parseInt(date.substring(8, 10));
            PersianCalendar persianCalendar = new PersianCalendar();
            persianCalendar.setPersianDate(year, month, day);
            // Sends text such as day number, a space and the month name, always with true; the
            // setView call above has already happened, so a bad date does not undo the view count.
            iDateChange.onDateChanged(persianCalendar.getPersianDay() + " " + persianCalendar.getPersianMonthName(), true);
            Log.e(TAG, "onViewAttachedToWindow: change...");
        } catch (Exception e) {
            // Any failure, such as a short or non-numeric date, a null callback or a missing id,
            // is only logged at info level.
            Log.i(TAG, e.toString());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Margins on LayoutParams are in pixels: 175 for the first row and 10 for all others;
        // fresh params replace the old ones on each bind so a recycled first row loses its large
        // margin.
        int topMargin = 175;
        CoordinatorLayout.LayoutParams params;
        if (position == 0) {
            params = new CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = topMargin;
        } else {
            params = new CoordinatorLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            topMargin = 10;
            params.topMargin = topMargin;
        }
        // The item view's parent must accept CoordinatorLayout.LayoutParams for these margins to
        // apply.
        holder.itemView.setLayoutParams(params);

        // Each branch casts to the holder class onCreateViewHolder made for that view type, so the
        // type numbers in both methods must stay in step.
        if (holder.getItemViewType() == 0) {
            final ViewHolderEmploSimple viewHolder = (ViewHolderEmploSimple) holder;
            final EmploymentModel model = list.get(position);
            viewHolder.reportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // model.id must be a numeric string; it is parsed only when the button is
                    // tapped, so a bad id fails at tap time, not at bind time.
                    reportEmployment(Integer.parseInt(model.id));
                }
            });
            viewHolder.title.setText("" + model.title);
            viewHolder.categoryName.setText("" + model.cat_name);
            viewHolder.city.setText(model.city_name);
            // Takes characters 11 to 15 of the Jalali timestamp, the "HH:MM" part: "1399/05/12
            // 14:30:00" shows "14:30".
            viewHolder.date.setText("" + model.created_at_jalali.substring(11, 16));

            // A missing value may arrive as null or as the text "null", and both count as absent.
            // When a field is absent, the TextView is cleared.
            if (model.description != null && !model.description.equals("null")) {
                viewHolder.description.setText("" + model.description);
            } else {
                viewHolder.description.setText("");
            }
            if (model.time != null && !model.time.equals("null")) {
                viewHolder.time.setText("" + model.time);
            } else {
                viewHolder.time.setText("");
            }
            if (model.salary != null && !model.salary.equals("null")) {
                viewHolder.salary.setText("" + model.salary);
            } else {
                viewHolder.salary.setText("");
            }
            if (model.address != null && !model.address.equals("null")) {
                viewHolder.address.setText("" + model.address);
            } else {
                viewHolder.address.setText("");
            }

            if (model.views != null && !model.views.equals("null")) {
                // The count is parsed as a float so large numbers can be shortened. Example:
                // "1530" shows as "1.5k" and "999" shows as "999"; the format uses the device's
                // default locale.
                float views = Float.parseFloat("" + model.views);
                if (views >= 1000) {
                    viewHolder.views.setText(String.format("%.1f",(views / 1000)) + "k");
                } else {
                    viewHolder.views.setText("" + model.views);
                }
            } else {
                viewHolder.views.setText("");
            }


            // A leading zero is added only when missing: "9121234567" becomes "09121234567", while
            // "09121234567" is kept. An empty string becomes "0".
            final String phone = (model.phone.startsWith("0") ? model.phone : ("0" + model.phone));
            viewHolder.phone.setText("" + phone);
            viewHolder.phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed and the user still places the call.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    activity.startActivity(callIntent);
                }
            });

            // Full-opacity gold icon when wished, half-transparent black icon when not; both
            // states are set so a recycled holder never keeps the other row's icon.
            if (model.isWish) {
                viewHolder.wishButton.setImageResource(R.drawable.ic_bookmark_gold);
                viewHolder.wishButton.setAlpha(1.0f);
            } else {
                viewHolder.wishButton.setImageResource(R.drawable.ic_bookmark_black);
                viewHolder.wishButton.setAlpha(0.5f);
            }

            // A new image list and a new AdapterPictures are built for this row on every bind, so
            // the inner strip always shows this row's paths, even when the list is empty.
            listImages = new ArrayList<>();
            for (int i = 0; i < model.path.size(); i++) {
                listImages.add((model.path.get(i)));
                Log.e(TAG, "AdapterEmployment: " + model.path.get(i));
            }

            adapterPictures = new AdapterPictures(listImages, mContext);
            // A GridLayoutManager with one span in horizontal orientation lays out the pictures as
            // a single scrolling row.
            LinearLayoutManager mLayoutManager = new GridLayoutManager(mContext, 1);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.images.setLayoutManager(mLayoutManager);
            viewHolder.images.setAdapter(adapterPictures);

            adapterPictures.setOnImageSelected(new AdapterPictures.OnImageSelected() {
                @Override
                public void onSelected(ArrayList<String> images, int position) {
                    ImageAdapter imageAdapter = new ImageAdapter(mContext, images);
                    // mContext is cast to Activity here, so this adapter must be built with an
                    // Activity context for image taps to open the slider.
                    autoSliderViewPager = new AutoSliderViewPager((Activity) mContext, imageAdapter, images.size(), position);
                    autoSliderViewPager.show();
                }
            });

            viewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shares model.phone as stored, without the leading zero added for display
                    // above.
                    shareEmployment(model.title, model.phone);
                }
            });

            viewHolder.wishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is the index captured when this row was bound; it is passed on
                    // unchanged when the wish button is tapped.
                    addToWishList(model.id, model.isWish, position);
                }
            });

        } else if (holder.getItemViewType() == 1) {
            // Gold employment branch: the same fields and actions as the simple branch. Here text
            // is passed straight to setText, where a null shows as empty, rather than prefixed
            // with "", which turns null into the text "null".
            final ViewHolderEmploGold viewHolder = (ViewHolderEmploGold) holder;
            final EmploymentModel model = list.get(position);
            viewHolder.reportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reportEmployment(Integer.parseInt(model.id));
                }
            });
            viewHolder.categoryName.setText("" + model.cat_name);
            viewHolder.title.setText(model.title);
            viewHolder.city.setText(model.city_name);
            viewHolder.date.setText("" + model.created_at_jalali.substring(11, 16));

            if (model.description != null && !model.description.equals("null")) {
                viewHolder.description.setText(model.description);
            } else {
                viewHolder.description.setText("");
            }
            if (model.time != null && !model.time.equals("null")) {
                viewHolder.time.setText(model.time);
            } else {
                viewHolder.time.setText("");
            }
            if (model.salary != null && !model.salary.equals("null")) {
                viewHolder.salary.setText(model.salary);
            } else {
                viewHolder.salary.setText("");
            }
            if (model.address != null && !model.address.equals("null")) {
                viewHolder.address.setText(model.address);
            } else {
                viewHolder.address.setText("");
            }
            if (model.views != null && !model.views.equals("null")) {
                float views = Float.parseFloat("" + model.views);
                if (views >= 1000) {
                    viewHolder.views.setText(String.format("%.1f",(views / 1000)) + "k");
                } else {
                    viewHolder.views.setText("" + model.views);
                }
            } else {
                viewHolder.views.setText("");
            }

            final String phone = (model.phone.startsWith("0") ? model.phone : ("0" + model.phone));
            viewHolder.phone.setText("" + phone);
            viewHolder.phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    activity.startActivity(callIntent);
                }
            });

            if (model.isWish) {
                viewHolder.wishButton.setImageResource(R.drawable.ic_bookmark_gold);
                viewHolder.wishButton.setAlpha(1.0f);
            } else {
                viewHolder.wishButton.setImageResource(R.drawable.ic_bookmark_black);
                viewHolder.wishButton.setAlpha(0.5f);
            }

            viewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareEmployment(model.title, model.phone);
                }
            });

            viewHolder.wishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addToWishList(model.id, model.isWish, position);
                }
            });

            // Unlike the simple branch, the images are bound after the button listeners; the order
            // does not affect the result, since each step touches a different view.
            listImages = new ArrayList<>();
            for (int i = 0; i < model.path.size(); i++) {
                listImages.add((model.path.get(i)));
                Log.e(TAG, "AdapterEmployment: " + model.path.get(i));
            }

            adapterPictures = new AdapterPictures(listImages, mContext);
            LinearLayoutManager mLayoutManager = new GridLayoutManager(mContext, 1);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.images.setLayoutManager(mLayoutManager);
            viewHolder.images.setAdapter(adapterPictures);

            adapterPictures.setOnImageSelected(new AdapterPictures.OnImageSelected() {
                @Override
                public void onSelected(ArrayList<String> images, int position) {
                    ImageAdapter imageAdapter = new ImageAdapter(mContext, images);
                    autoSliderViewPager = new AutoSliderViewPager((Activity) mContext, imageAdapter, images.size(), position);
                    autoSliderViewPager.show();
                }
            });


        } else if (holder.getItemViewType() == 2) {
            // Jobseeker branch: adds resume, owner name, age and work experience to the shared
            // fields. Concatenating "" with null shows "null", so a missing resume or name appears
            // as that text.
            final ViewHolderJobseekerSimple viewHolder = (ViewHolderJobseekerSimple) holder;
            final EmploymentModel model = list.get(position);
            viewHolder.reportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reportEmployment(Integer.parseInt(model.id));
                }
            });
            viewHolder.resume.setText("" + model.resume);
            viewHolder.categoryName.setText("" + model.cat_name);
            viewHolder.title.setText("" + model.title);
            viewHolder.name.setText("" + model.owner_name);
            // Age and work experience are cleared when null and otherwise converted to text by
            // concatenation.
            if (model.owner_age != null) {
                viewHolder.age.setText(model.owner_age + "");
            } else {
                viewHolder.age.setText("");
            }
            if (model.work_experience != null) {
                viewHolder.workExperience.setText(model.work_experience + "");
            } else {
                viewHolder.workExperience.setText("");
            }
            viewHolder.city.setText(model.city_name + "");
            // The same substring as the other branches, so created_at_jalali must be at least 16
            // characters long.
            viewHolder.date.setText(model.created_at_jalali.substring(11, 16));

            if (model.description != null) {
                viewHolder.description.setText(model.description);
            } else {
                viewHolder.description.setText("");
            }
            if (model.time != null && !model.time.equals("null")) {
                viewHolder.time.setText(model.time);
            } else {
                viewHolder.time.setText("");
            }
            if (model.salary != null && !model.salary.equals("null")) {
                viewHolder.salary.setText(model.salary);
            } else {
                viewHolder.salary.setText("");
            }
            if (model.address != null && !model.address.equals("null")) {
                viewHolder.address.setText(model.address);
            } else {
                viewHolder.address.setText("");
            }
            if (model.views != null && !model.views.equals("null")) {
                float views = Float.parseFloat("" + model.views);
                if (views >= 1000) {
                    viewHolder.views.setText(String.format("%.1f",(views / 1000)) + "k");
                } else {
                    viewHolder.views.setText("" + model.views);
                }
            } else {
                viewHolder.views.setText("");
            }

            final String phone = (model.phone.startsWith("0") ? model.phone : ("0" + model.phone));
            viewHolder.phone.setText("" + phone);
            viewHolder.phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    activity.startActivity(callIntent);
                }
            });

            if (model.isWish) {
                viewHolder.wishButton.setImageResource(R.drawable.ic_bookmark_gold);
                viewHolder.wishButton.setAlpha(1.0f);
            } else {
                viewHolder.wishButton.setImageResource(R.drawable.ic_bookmark_black);
                viewHolder.wishButton.setAlpha(0.5f);
            }

            viewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareEmployment(model.title, model.phone);
                }
            });

            viewHolder.wishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addToWishList(model.id, model.isWish, position);
                }
            });

            listImages = new ArrayList<>();
            for (int i = 0; i < model.path.size(); i++) {
                listImages.add((model.path.get(i)));
                Log.e(TAG, "AdapterEmployment: " + model.path.get(i));
            }

            adapterPictures = new AdapterPictures(listImages, mContext);
            LinearLayoutManager mLayoutManager = new GridLayoutManager(mContext, 1);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.images.setLayoutManager(mLayoutManager);
            viewHolder.images.setAdapter(adapterPictures);

            adapterPictures.setOnImageSelected(new AdapterPictures.OnImageSelected() {
                @Override
                public void onSelected(ArrayList<String> images, int position) {
                    ImageAdapter imageAdapter = new ImageAdapter(mContext, images);
                    autoSliderViewPager = new AutoSliderViewPager((Activity) mContext, imageAdapter, images.size(), position);
                    autoSliderViewPager.show();
                }
            });

        } else if (holder.getItemViewType() == 3) {
            // Gold jobseeker branch: the same binding as the simple jobseeker branch, applied to
            // the gold holder and layout.
            final ViewHolderJobseekerGold viewHolder = (ViewHolderJobseekerGold) holder;
            final EmploymentModel model = list.get(position);
            viewHolder.reportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reportEmployment(Integer.parseInt(model.id));
                }
            });
            viewHolder.resume.setText("" + model.resume);
            viewHolder.categoryName.setText("" + model.cat_name);
            viewHolder.title.setText("" + model.title);
            viewHolder.name.setText("" + model.owner_name);
            if (model.owner_age != null) {
                viewHolder.age.setText(model.owner_age + "");
            } else {
                viewHolder.age.setText("");
            }
            if (model.work_experience != null) {
                viewHolder.workExperience.setText(model.work_experience + "");
            } else {
                viewHolder.workExperience.setText("");
            }
            viewHolder.city.setText(model.city_name + "");
            viewHolder.date.setText(model.created_at_jalali.substring(11, 16));

            if (model.description != null) {
                viewHolder.description.setText(model.description);
            } else {
                viewHolder.description.setText("");
            }
            if (model.time != null && !model.time.equals("null")) {
                viewHolder.time.setText(model.time);
            } else {
                viewHolder.time.setText("");
            }
            if (model.salary != null && !model.salary.equals("null")) {
                viewHolder.salary.setText(model.salary);
            } else {
                viewHolder.salary.setText("");
            }
            if (model.address != null && !model.address.equals("null")) {
                viewHolder.address.setText(model.address);
            } else {
                viewHolder.address.setText("");
            }

            if (model.views != null && !model.views.equals("null")) {
                float views = Float.parseFloat("" + model.views);
                if (views >= 1000) {
                    viewHolder.views.setText(String.format("%.1f",(views / 1000)) + "k");
                } else {
                    viewHolder.views.setText("" + model.views);
                }
            } else {
                viewHolder.views.setText("");
            }


            final String phone = (model.phone.startsWith("0") ? model.phone : ("0" + model.phone));
            viewHolder.phone.setText("" + phone);
            viewHolder.phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    activity.startActivity(callIntent);
                }
            });

            if (model.isWish) {
                viewHolder.wishButton.setImageResource(R.drawable.ic_bookmark_gold);
                viewHolder.wishButton.setAlpha(1.0f);
            } else {
                viewHolder.wishButton.setImageResource(R.drawable.ic_bookmark_black);
                viewHolder.wishButton.setAlpha(0.5f);
            }

            viewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareEmployment(model.title, model.phone);
                }
            });

            viewHolder.wishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addToWishList(model.id, model.isWish, position);
                }
            });

            listImages = new ArrayList<>();
            for (int i = 0; i < model.path.size(); i++) {
                listImages.add((model.path.get(i)));
                Log.e(TAG, "AdapterEmployment: " + model.path.get(i));
            }

            adapterPictures = new AdapterPictures(listImages, mContext);
            LinearLayoutManager mLayoutManager = new GridLayoutManager(mContext, 1);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.images.setLayoutManager(mLayoutManager);
            viewHolder.images.setAdapter(adapterPictures);

            adapterPictures.setOnImageSelected(new AdapterPictures.OnImageSelected() {
                @Override
                public void onSelected(ArrayList<String> images, int position) {
                    ImageAdapter imageAdapter = new ImageAdapter(mContext, images);
                    autoSliderViewPager = new AutoSliderViewPager((Activity) mContext, imageAdapter, images.size(), position);
                    autoSliderViewPager.show();
                }
            });


        }
    }

    // View types: 0 default employment ad, 1 gold employment ad, 2 default job seeker, 3 gold job seeker
    @Override
    public int getItemViewType(int position) {
        EmploymentModel model = list.get(position);
        Log.d(TAG, "getItemViewType: " + model.type + " _" + model.title);
        if (model.employment_type.equals("default")) {
            if (model.type.equals("employment_ad")) {
                return 0;
            } else {
                return 2;
            }
        } else if (model.employment_type.equals("gold")) {
            if (model.type.equals("employment_ad")) {
                return 1;
            } else {
                return 3;
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // Reads the shared list directly, so the count follows any change made to it through this
        // adapter or by the caller.
        return list.size();
    }

    /**
     * The owner calls this after a page has been appended, which lets the scroll listener fire
     * again.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * Returns the value last set in onViewAttachedToWindow; it is 0 until a row has attached.
     */
    public int getItemPosition() {
        return itemPosition;
    }

    /**
     * Can be set after construction; scroll events that pass the threshold before then still set
     * loading, so the callback waits for setLoaded.
     */
    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Holder for the gold employment layout. Only the fields listed here are used when binding;
     * the views found into locals are not kept.
     */
    private class ViewHolderEmploGold extends RecyclerView.ViewHolder {

        ImageView reportButton;
        TextView categoryName;
        TextView city;
        TextView title;
        TextView date;
        TextView description;
        TextView time;
        TextView salary;
        TextView address;
        TextView phone;
        TextView views;
        RecyclerView images;
        ImageView shareButton;
        ImageView wishButton;

        /**
         * findViewById returns null for an id missing from the inflated layout, so every id read
         * into a field must exist in the gold layout. An exception here is only printed and leaves
         * the later fields unset.
         */
        private ViewHolderEmploGold(@NonNull View itemView) {
            super(itemView);
            try {
                reportButton = itemView.findViewById(R.id.imageViewReport);
                categoryName = itemView.findViewById(R.id.tvCategoryName);
                TextView special = itemView.findViewById(R.id.tvSpecial);
                city = itemView.findViewById(R.id.tvCity);
                title = itemView.findViewById(R.id.tvTitle);
                date = itemView.findViewById(R.id.tvDate);
                description = itemView.findViewById(R.id.tvDescription);
                time = itemView.findViewById(R.id.tvTime);
                salary = itemView.findViewById(R.id.tvSalary);
                address = itemView.findViewById(R.id.tvAddress);
                phone = itemView.findViewById(R.id.tvPhone);
                views = itemView.findViewById(R.id.tvView);
                ImageView fullPic = itemView.findViewById(R.id.imageViewFullPic);
                LinearLayout fullPicLayout = itemView.findViewById(R.id.ll_fullpic);
                images = itemView.findViewById(R.id.recyclerViewImages);
                TextView textView2 = itemView.findViewById(R.id.tv__2);
                TextView textView3 = itemView.findViewById(R.id.tv__3);
                TextView textView4 = itemView.findViewById(R.id.tv__4);
                TextView textView5 = itemView.findViewById(R.id.tv__5);
                shareButton = itemView.findViewById(R.id.imageViewShare);
                wishButton = itemView.findViewById(R.id.imageView22);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holder for the simple employment layout, with the same fields as the gold holder.
     */
    private class ViewHolderEmploSimple extends RecyclerView.ViewHolder {

        ImageView reportButton;
        TextView categoryName;
        TextView title;
        TextView city;
        TextView date;
        TextView description;
        TextView time;
        TextView salary;
        TextView address;
        TextView phone;
        TextView views;
        RecyclerView images;
        ImageView shareButton;
        ImageView wishButton;

        /**
         * Looks up the same ids as the gold holder; the layout must define each one used by a
         * field.
         */
        private ViewHolderEmploSimple(@NonNull View itemView) {
            super(itemView);
            try {
                reportButton = itemView.findViewById(R.id.imageViewReport);
                categoryName = itemView.findViewById(R.id.tvCategoryName);
                title = itemView.findViewById(R.id.tvTitle);
                city = itemView.findViewById(R.id.tvCity);
                date = itemView.findViewById(R.id.tvDate);
                description = itemView.findViewById(R.id.tvDescription);
                time = itemView.findViewById(R.id.tvTime);
                salary = itemView.findViewById(R.id.tvSalary);
                address = itemView.findViewById(R.id.tvAddress);
                phone = itemView.findViewById(R.id.tvPhone);
                views = itemView.findViewById(R.id.tvView);
                ImageView fullPic = itemView.findViewById(R.id.imageViewFullPic);
                LinearLayout fullPicLayout = itemView.findViewById(R.id.ll_fullpic);
                images = itemView.findViewById(R.id.recyclerViewImages);
                TextView textView1 = itemView.findViewById(R.id.tv__1);
                TextView textView2 = itemView.findViewById(R.id.tv__2);
                TextView textView3 = itemView.findViewById(R.id.tv__3);
                TextView textView4 = itemView.findViewById(R.id.tv__4);
                TextView textView5 = itemView.findViewById(R.id.tv__5);
                shareButton = itemView.findViewById(R.id.imageViewShare);
                wishButton = itemView.findViewById(R.id.imageView22);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holder for the gold jobseeker layout: the employment fields plus resume, name, work
     * experience and age.
     */
    private class ViewHolderJobseekerGold extends RecyclerView.ViewHolder {

        ImageView reportButton;
        TextView resume;
        TextView categoryName;
        TextView name;
        TextView workExperience;
        TextView age;
        TextView city;
        TextView title;
        TextView date;
        TextView description;
        TextView time;
        TextView salary;
        TextView address;
        TextView phone;
        TextView views;
        RecyclerView images;
        ImageView shareButton;
        ImageView wishButton;

        /**
         * The jobseeker layouts must also define tvResume, tvName, tvWorkExperience and tvAge for
         * the extra fields to be filled.
         */
        private ViewHolderJobseekerGold(@NonNull View itemView) {
            super(itemView);
            try {
                reportButton = itemView.findViewById(R.id.imageViewReport);
                resume = itemView.findViewById(R.id.tvResume);
                categoryName = itemView.findViewById(R.id.tvCategoryName);
                name = itemView.findViewById(R.id.tvName);
                workExperience = itemView.findViewById(R.id.tvWorkExperience);
                age = itemView.findViewById(R.id.tvAge);
                TextView special = itemView.findViewById(R.id.tvSpecial);
                city = itemView.findViewById(R.id.tvCity);
                title = itemView.findViewById(R.id.tvTitle);
                date = itemView.findViewById(R.id.tvDate);
                description = itemView.findViewById(R.id.tvDescription);
                time = itemView.findViewById(R.id.tvTime);
                salary = itemView.findViewById(R.id.tvSalary);
                address = itemView.findViewById(R.id.tvAddress);
                phone = itemView.findViewById(R.id.tvPhone);
                views = itemView.findViewById(R.id.tvView);
                ImageView fullPic = itemView.findViewById(R.id.imageViewFullPic);
                images = itemView.findViewById(R.id.recyclerViewImages);
                TextView textView1 = itemView.findViewById(R.id.tv__1);
                TextView textView2 = itemView.findViewById(R.id.tv__2);
                TextView textView3 = itemView.findViewById(R.id.tv__3);
                TextView textView4 = itemView.findViewById(R.id.tv__4);
                TextView textView5 = itemView.findViewById(R.id.tv__5);
                shareButton = itemView.findViewById(R.id.imageViewShare);
                wishButton = itemView.findViewById(R.id.imageView22);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holder for the simple jobseeker layout, with the same fields as the gold jobseeker holder.
     */
    private class ViewHolderJobseekerSimple extends RecyclerView.ViewHolder {

        ImageView reportButton;
        TextView resume;
        TextView name;
        TextView categoryName;
        TextView workExperience;
        TextView age;
        TextView city;
        TextView title;
        TextView date;
        TextView description;
        TextView time;
        TextView salary;
        TextView address;
        TextView phone;
        TextView views;
        RecyclerView images;
        ImageView shareButton;
        ImageView wishButton;

        private ViewHolderJobseekerSimple(@NonNull View itemView) {
            super(itemView);
            try {
                reportButton = itemView.findViewById(R.id.imageViewReport);
                resume = itemView.findViewById(R.id.tvResume);
                name = itemView.findViewById(R.id.tvName);
                categoryName = itemView.findViewById(R.id.tvCategoryName);
                workExperience = itemView.findViewById(R.id.tvWorkExperience);
                age = itemView.findViewById(R.id.tvAge);
                TextView special = itemView.findViewById(R.id.tvSpecial);
                city = itemView.findViewById(R.id.tvCity);
                title = itemView.findViewById(R.id.tvTitle);
                date = itemView.findViewById(R.id.tvDate);
                description = itemView.findViewById(R.id.tvDescription);
                time = itemView.findViewById(R.id.tvTime);
                salary = itemView.findViewById(R.id.tvSalary);
                address = itemView.findViewById(R.id.tvAddress);
                phone = itemView.findViewById(R.id.tvPhone);
                views = itemView.findViewById(R.id.tvView);
                ImageView fullPic = itemView.findViewById(R.id.imageViewFullPic);
                images = itemView.findViewById(R.id.recyclerViewImages);
                TextView textView1 = itemView.findViewById(R.id.tv__1);
                TextView textView2 = itemView.findViewById(R.id.tv__2);
                TextView textView3 = itemView.findViewById(R.id.tv__3);
                TextView textView4 = itemView.findViewById(R.id.tv__4);
                TextView textView5 = itemView.findViewById(R.id.tv__5);
                shareButton = itemView.findViewById(R.id.imageViewShare);
                wishButton = itemView.findViewById(R.id.imageView22);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Flips the stored wish flag so the next bind picks the matching icon and passes the new state
     * on the next tap. notifyDataSetChanged then rebinds every row, not only this one.
     */
    public void updateWish(int position) {
        list.get(position).isWish = !list.get(position).isWish;
        notifyItemChanged(position);
        notifyDataSetChanged();
    }

    /**
     * Appends to the shared list and rebinds everything; the caller must still call setLoaded for
     * load-more to resume.
     */
    public void addItem(EmploymentModel item) {
        list.add(item);
        notifyDataSetChanged();
    }

    /**
     * This empties the shared list. viewedAdIds is not cleared, so ads seen before are not
     * counted again.
     */
    public void clearAll() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Must be called before rows attach for the date callback to run; it can be replaced at any
     * time.
     */
    public void setiDateChange(IDateChange iDateChange) {
        this.iDateChange = iDateChange;
    }

    /**
     * Receives the attached row's date as day and Persian month name; the flag passed by this
     * adapter is always true.
     */
    public interface IDateChange {
        void onDateChanged(String date, boolean changed);
    }

}
