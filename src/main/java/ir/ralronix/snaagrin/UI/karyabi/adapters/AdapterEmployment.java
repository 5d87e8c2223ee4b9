/*
 * Fills a RecyclerView with employment and job-seeker ads, choosing one of four row layouts from
 * each model's employment_type and type, and binding text, up to three pictures and the report,
 * share, dial, bookmark and slider actions. The list passed in is shared with the caller; addItem,
 * clearAll and updateWish change it in place and then refresh the view. A scroll listener added in
 * the constructor calls the LoadMoreData listener once the last visible row is within four rows of
 * the end, and it cannot fire again until setLoaded is called. Wish toggles and first-time view
 * reports go out through EmploymentInterface, and each attached row pushes its Jalali creation day
 * to IDateChange. Reports pass through DialogReport and then a POST sent with
 * VolleyRequestController.
 */
package ir.ralronix.snaagrin.UI.karyabi.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.karyabi.interfaces.EmploymentInterface;
import ir.ralronix.snaagrin.UI.karyabi.models.EmploymentModel;
import ir.ralronix.snaagrin.data.ApiModels.report.ReportRequest;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.dialogs.DialogMessageConfirm;
import ir.ralronix.snaagrin.dialogs.DialogReport;
import ir.ralronix.snaagrin.helper.AppSessionHelper;
import ir.ralronix.snaagrin.helper.ShowSliderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * adapter for filling the employment recyclerView.
 * this adapter has 2 designs for each kind of advertisement (employment_ad \ jobseeker_ad):<br>
 * 1.simple: used when the employment type is "default"<br>
 * 2.gold: used when the employment type is "gold"<br>
 * {@link #requestReport(int, int) } make the reports happen
 */
public class AdapterEmployment extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Log tag used by the scroll listener, getItemViewType, the report response handler and the
     * catch in onViewAttachedToWindow.
     */
    private String TAG = AdapterEmployment.class.getName();
    /**
     * Receives the day and month label of each row as it is attached. It is set only through
     * setiDateChange; until then the call in onViewAttachedToWindow throws NullPointerException,
     * which that method's catch logs, so no date label is pushed.
     */
    private IDateChange iDateChange;
    /**
     * The caller's own list object, stored without copying, so changes made here by addItem or
     * clearAll are visible to the caller and the reverse. Every binding and view-type lookup
     * indexes into it by adapter position.
     */
    private List<EmploymentModel> list;
    /**
     * Used to inflate row layouts, load pictures with Glide, build the report, confirm and slider
     * dialogs, read the app link string and start the share chooser.
     */
    private Context mContext;
    /**
     * Host callback that receives bookmark toggles through addToWishList and first-time view
     * reports from onViewAttachedToWindow.
     */
    private EmploymentInterface employmentInterface;
    /**
     * Ids of ads already reported through setView during this adapter's life. It only grows:
     * clearAll does not empty it, so an ad reloaded after clearAll is not reported a second time.
     */
    private List<String> viewedAdIds;
    /**
     * Refreshed on every scroll event from the layout manager and compared in the load-more test;
     * they hold the values of the most recent scroll only.
     */
    private int lastVisibleItem,totalItemCount;
    /**
     * Becomes true as soon as the load-more condition is met and stays true until the host calls
     * setLoaded, which blocks repeated triggers while a page is loading.
     */
    private boolean loading;
    /**
     * How many rows before the end the next page is requested. With 20 items, reaching last
     * visible position 16 gives 20 <= 16 + 4, so loading starts there.
     */
    private int visibleThreshold = 4;
    /**
     * Pagination callback; when it is null the threshold is still reached and loading is still set
     * to true, so pagination also stays blocked until setLoaded.
     */
    private LoadMoreData onLoadMoreListener;
    /**
     * Used only to start the dialer intent from the phone field; the other intents and dialogs use
     * mContext instead.
     */
    private Activity activity;
    /**
     * Adapter position of the row most recently attached to the window, read back through
     * getItemPosition. It can be RecyclerView.NO_POSITION (-1) if the holder had no adapter
     * position when attached.
     */
    private int itemPosition=0;

    /**
     * Callback for the date label of attached rows; this adapter always passes visible as true and
     * a string made of the Persian day number, a space and the Persian month name.
     */
    public interface IDateChange {
        public void onDateChanged(String date,boolean visible);
    }

    /**
     * this add user's choose to wish list. means this item add to favorite
     *
     * @param adId        that user selected from user interface
     * @param wish        is this item favorited previous. (if user see favorited and favorite it, this item unfavorite
     *                    and vise versa)
     * @param itemPostion for updating UI in current position
     */
    private void addToWishList(String adId, boolean wish, int itemPostion) {
        // Only forwards the request; the model's isWish flag is not changed here, so the bookmark
        // icon keeps its state until updateWish flips the flag and rebinds the row.
        employmentInterface.addToWishList(adId, wish, itemPostion);
    }

    /**
     * show report dialog for showing information about reporting employment_ad or jobseeker_ad
     */
    private void reportEmployment(int employment_ad_id) {
        // The dialog is built with the employment-ad report type, the same constant that
        // requestReport later writes into the request body.
        DialogReport dialogReport_emplo = new DialogReport(mContext, DialogReport.TYPE_EMPLOYMENT_AD);
        // The dialog is shown before its confirm listener is attached; the listener is read only
        // when the user presses confirm, so this order works.
        dialogReport_emplo.show();
        dialogReport_emplo.setOnConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // getReasonId and requestReport run inside the try; any exception from either
                    // lands in the catch, which leaves the dialog open and shows a short toast
                    // asking the user to choose one of the options. The dialog is dismissed only
                    // after the request has been started.
                    requestReport(employment_ad_id, dialogReport_emplo.getReasonId());
                    dialogReport_emplo.dismiss();
                } catch (Exception e) {
                    Toast.makeText(mContext, "یکی از گزینه ها را انتخاب کنید!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * making a request for reporting an advertisement to the server
     */
    private void requestReport(int id, int reason_id) {

        // The report endpoint comes from Endpoints; the same URL is used for every ad type, and
        // the kind of item is told apart by the type field in the body.
        String url = Endpoints.BASE_URL_REPORT_STORE;
        // The controller is built with POST and both listeners first; the body is attached
        // afterwards and nothing is sent until start() is called at the end of this method.
        VolleyRequestController volleyRequestController = new VolleyRequestController(mContext, Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The raw server response is only logged and not parsed, so any 2xx reply counts
                // as success and shows the confirmation below.
                Log.d(TAG, "onResponse: " + response);

                // An info dialog with the confirm button hidden, so its single cancel button is
                // the only way to close it.
                final DialogMessageConfirm dialogMessageConfirm = new DialogMessageConfirm(mContext, DialogMessageConfirm.DIALOG_MESSAGE_INFO);
                dialogMessageConfirm.setTitle("گزارش تخلف")
                        .setDescription("گزارش تخلف شما ثبت شد و به زودی کارشناسان ما بررسی خواهند کرد.")
                        .setCancelText("باشه")
                        .setConfirmVisibility(View.GONE)
                        .setOnCancelClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogMessageConfirm.dismiss();
                            }
                        });
                dialogMessageConfirm.show();
            }
        }, new Response.ErrorListener() {
            // Any Volley failure (no network, timeout, or an error status) ends here; the user
            // sees a failure dialog and can report again, and no automatic retry is made.
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Built the same way as the success dialog, with only the description text
                // different.
                final DialogMessageConfirm dialogMessageConfirm = new DialogMessageConfirm(mContext, DialogMessageConfirm.DIALOG_MESSAGE_INFO);
                dialogMessageConfirm.setTitle("گزارش تخلف")
                        .setDescription("مشکلی در ارسال گزارش تخلف پیش آمد. لطفا مجددا امتحان کنید.")
                        .setCancelText("باشه")
                        .setConfirmVisibility(View.GONE)
                        .setOnCancelClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogMessageConfirm.dismiss();
                            }
                        });
                dialogMessageConfirm.show();
            }
        });

        // The body carries the reported ad id as type_id, the employment-ad type constant, the
        // reason chosen in DialogReport and the current user's id from the session.
        ReportRequest report = new ReportRequest();
        report.setType_id(id);
        report.setType(DialogReport.TYPE_EMPLOYMENT_AD);
        report.setReason_id(reason_id);
        AppSessionHelper appSessionHelper = new AppSessionHelper(mContext);
        // The user id is read from AppSessionHelper at the moment the report is sent, not when the
        // adapter is built.
        report.setUser_id(appSessionHelper.getUser().get_Id());

        // The body must be set before start(); a request started first would go out without these
        // fields.
        volleyRequestController.setBody(report);

        volleyRequestController.start();
    }

    /**
     * share current employment advertisement to other peoples and applications
     */
    private void shareEmployment(String title, String phone) {
        // The shared text has four lines: title, phone, a fixed Persian promotional line and the
        // app link taken from R.string.link_app.
        String text = title + "\n";
        text += phone + "\n";
        text += "میتونی جزئیات آگهی رو در برنامه سنه آگرین (شارینو) ببینی";
        text += "\n"+mContext.getResources().getString(R.string.link_app);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // Marks the inner send intent with FLAG_ACTIVITY_NEW_TASK; the intent actually started is
        // the chooser built below from this one.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,"آگهی کاریابی");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser shows the system app picker every time, instead of sending straight to a
        // default app.
        mContext.startActivity(Intent.createChooser(sendIntent, "ارسال آگهی"));
    }

    /**
     * constructor of adapter. registers a scroll listener for pagination when a LinearLayoutManager is used
     */
    public AdapterEmployment(Activity activity, Context context, List<EmploymentModel> list, final RecyclerView recyclerView, EmploymentInterface employmentInterface) {
        // The whole body is inside one try, so a null recyclerView, or one without a layout
        // manager, only prints a stack trace. Fields assigned before the failing line keep their
        // values, so the adapter still binds rows but gets no pagination listener.
        try {
            this.activity = activity;
            viewedAdIds=new ArrayList<>();
            this.list = list;
            mContext = context;
            this.employmentInterface = employmentInterface;

            // Pagination is added only for LinearLayoutManager and its subclasses; any other
            // layout manager gets no scroll listener and onLoadMore is never called.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The listener stays registered on the RecyclerView for as long as that view
                // exists, and it reads this adapter's loading flag and listener on every scroll.
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Item count and last visible position are read fresh on each scroll, so
                        // rows added by addItem are taken into account at the next scroll event.
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        // Fires once per page. For example, with 30 items and last visible
                        // position 25, 30 <= 29 is false; at position 26, 30 <= 30 is true, and
                        // onLoadMore runs if no load is already in progress.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            if (onLoadMoreListener != null) {
                                Log.d(TAG, "onScrolled: " + totalItemCount + "_" + lastVisibleItem + "_" + visibleThreshold);
                                onLoadMoreListener.onLoadMore();
                            }
                            // Set outside the listener check, so reaching the threshold blocks
                            // later triggers even when no listener is registered; only setLoaded
                            // clears it.
                            loading = true;
                        }

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * add new item to recyclerView
     */
    public void addItem(EmploymentModel emplo) {
        // Appends to the shared list and rebinds every visible row; notifyDataSetChanged is used
        // instead of an insert notice, so RecyclerView has no item animation to run.
        list.add(emplo);
        notifyDataSetChanged();
    }

    /**
     * clear all data from recyclerView
     */
    public void clearAll() {
        // Empties the shared list and redraws. viewedAdIds and the loading flag are left as they
        // are, so the host still has to call setLoaded before the next page can be requested.
        list.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Counts the shared list directly, so items added to it without a notify call are counted
        // but not drawn until the next refresh.
        return list.size();
    }

    /**
     * Returns the adapter position stored by the most recent onViewAttachedToWindow call, not the
     * first or last visible row.
     */
    public int getItemPosition() {
        return itemPosition;
    }

    /**
     * get view type of each item in list.
     * 0: simple employment ad, 1: gold employment ad, 2: simple job seeker ad, 3: gold job seeker ad
     */
    @Override
    public int getItemViewType(int position) {
        // Maps each item to one of four types: default employment_ad gives 0, default otherwise 2,
        // gold employment_ad 1, gold otherwise 3. Any type string other than employment_ad counts
        // as a job-seeker ad; for example gold with jobseeker_ad gives 3. A null employment_type
        // or type throws NullPointerException here.
        EmploymentModel employmentModel = list.get(position);
        Log.d(TAG, "getItemViewType: "+ employmentModel.type+" _"+ employmentModel.title);
        if (employmentModel.employment_type.equals("default")) {
            if (employmentModel.type.equals("employment_ad")) {
                return 0;
            }else {
                return 2;
            }
        } else if (employmentModel.employment_type.equals("gold")) {
            if (employmentModel.type.equals("employment_ad")) {
                return 1;
            }else {
                return 3;
            }
        }
        // Any employment_type other than default or gold falls back to the simple employment
        // layout, whatever the ad's type is.
        return 0;
    }

    /**
     * binding all data into view for showing in recyclerView
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The first row gets a 175-pixel top margin and every other row 10 pixels. Both branches
        // set new layout params because holders are recycled, so a holder moved away from position
        // 0 would otherwise keep the large margin. The values are raw pixels, not dp, so the gap
        // on screen depends on screen density.
        if (position==0) {
            CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 175;
            holder.itemView.setLayoutParams(layoutParams);
        }else {
            CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 10;
            holder.itemView.setLayoutParams(layoutParams);
        }

        // Branches on the holder's own view type, which onCreateViewHolder made from the same
        // number, so each cast below matches the holder class created for that type.
        if (holder.getItemViewType() == 0) {
            ViewHolderEmploSimple viewHolder = (ViewHolderEmploSimple) holder;
            final EmploymentModel model = list.get(position);
            viewHolder.reportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is parsed at click time; an id that is not a decimal integer throws
                    // NumberFormatException inside the click handler instead of opening the
                    // dialog.
                    reportEmployment(Integer.parseInt(model.id));
                }
            });
            // Concatenating with an empty string turns a null field into the visible text null
            // instead of an empty label.
            viewHolder.categoryName.setText(""+model.cat_name);
            viewHolder.title.setText(""+model.title);
            viewHolder.city.setText(model.city_name);
            // Shows characters 11 to 15 of the Jalali timestamp, the hour and minute. For a value
            // such as 1402-05-12 14:30:22 this gives 14:30; a string shorter than 16 characters
            // throws StringIndexOutOfBoundsException and stops the bind.
            viewHolder.date.setText(""+model.created_at_jalali.substring(11,16));
            // The server can send the text null as well as a real null, so both are checked. The
            // else branch clears the field because a recycled holder would otherwise keep the
            // previous ad's text.
            if (model.description!=null && !model.description.equals("null")) {
                viewHolder.description.setText(""+model.description);
            }else {
                viewHolder.description.setText("");
            }
            if (model.time!=null && !model.time.equals("null")) {
                viewHolder.time.setText(""+model.time);
            }else {
                viewHolder.time.setText("");
            }
            if (model.salary!=null && !model.salary.equals("null")) {
                viewHolder.salary.setText(""+model.salary);
            }else {
                viewHolder.salary.setText("");
            }
            if (model.address!=null && !model.address.equals("null")) {
                viewHolder.address.setText(""+model.address);
            }else {
                viewHolder.address.setText("");
            }
            // The count is parsed as a float and, from 1000 upward, shown in thousands with one
            // decimal and a k suffix: 1530 gives 1.5k and 999 stays 999. A count that is not
            // numeric throws NumberFormatException.
            if (model.views!=null && !model.views.equals("null")) {
                float views = Float.parseFloat(model.views + "");
                if (views>=1000) {
                    viewHolder.views.setText(String.format("%.1f", views/1000)+"k");
                }else {
                    viewHolder.views.setText(""+model.views);
                }

            }
            viewHolder.phone.setText(""+model.phone);
            // ACTION_DIAL opens the dialer with the number filled in without placing the call, so
            // no call permission is needed. It is started from the activity passed to the
            // constructor.
            viewHolder.phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + model.phone));
                    activity.startActivity(intent);
                }
            });

            // A wished ad shows the gold bookmark at full opacity; any other ad shows the black
            // bookmark at half opacity. Both states are set explicitly because the holder may be
            // recycled.
            if (model.isWish){
                viewHolder.bookmarkButton.setImageResource(R.drawable.ic_bookmark_gold);
                viewHolder.bookmarkButton.setAlpha((float) 1.0);
            }else {
                viewHolder.bookmarkButton.setImageResource(R.drawable.ic_bookmark_black);
                viewHolder.bookmarkButton.setAlpha((float) 0.5);
            }
            // The extra label is made visible first and hidden again only when there are no
            // pictures, so a recycled holder never keeps the hidden state of a previous row.
            viewHolder.extraLabel.setVisibility(View.VISIBLE);
            // Shows one picture slot per path, up to three; paths after the third are ignored. In
            // this layout a single picture makes picture2 INVISIBLE, which keeps its space, while
            // the other three layouts use GONE there.
            if (model.path.size() == 0) {
                viewHolder.picture1.setVisibility(View.GONE);
                viewHolder.picture2.setVisibility(View.GONE);
                viewHolder.picture3.setVisibility(View.GONE);
                viewHolder.extraLabel.setVisibility(View.GONE);
            } else if (model.path.size() == 1) {
                viewHolder.picture1.setVisibility(View.VISIBLE);
                viewHolder.picture2.setVisibility(View.INVISIBLE);
                viewHolder.picture3.setVisibility(View.GONE);
            } else if (model.path.size() == 2) {
                viewHolder.picture1.setVisibility(View.VISIBLE);
                viewHolder.picture2.setVisibility(View.VISIBLE);
                viewHolder.picture3.setVisibility(View.GONE);
            } else {
                viewHolder.picture1.setVisibility(View.VISIBLE);
                viewHolder.picture2.setVisibility(View.VISIBLE);
                viewHolder.picture3.setVisibility(View.VISIBLE);
            }
            // Each path is appended to the fixed media host prefix. This first picture uses
            // Glide's default disk caching, while the second and third request
            // DiskCacheStrategy.ALL.
            if (model.path.size() >= 1) {
                Glide.with(mContext).load("https://media.example" + model.path.get(0))
                        .into(viewHolder.picture1);
            }
            if (model.path.size() >= 2) {
                Glide.with(mContext).load("https://media.example" + model.path.get(1))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.picture2);
            }
            if (model.path.size() >= 3) {
                Glide.with(mContext).load("https://media.example" + model.path.get(2))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.picture3);
            }
            // Shares only the title and phone; the other fields of the ad are not part of the
            // shared text.
            viewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareEmployment(model.title, model.phone);
                }
            });

            // Passes the ad's current wish state and the position this row had when it was bound;
            // the host uses that position to update the row later.
            viewHolder.bookmarkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addToWishList(model.id, model.isWish, position);
                }
            });
            // Each of the three pictures opens the slider with the same list of up to three full
            // URLs in path order, whichever picture was tapped.
            viewHolder.picture1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    if (model.path.size() > 0) {
                        arrayList.add("https://media.example" + model.path.get(0));
                    }
                    if (model.path.size() > 1) {
                        arrayList.add("https://media.example" + model.path.get(1));
                    }
                    if (model.path.size() > 2) {
                        arrayList.add("https://media.example" + model.path.get(2));
                    }
                    new ShowSliderHelper(mContext, arrayList).show();
                }
            });
            viewHolder.picture2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    if (model.path.size() > 0) {
                        arrayList.add("https://media.example" + model.path.get(0));
                    }
                    if (model.path.size() > 1) {
                        arrayList.add("https://media.example" + model.path.get(1));
                    }
                    if (model.path.size() > 2) {
                        arrayList.add("https://media.example" + model.path.get(2));
                    }
                    new ShowSliderHelper(mContext, arrayList).show();
                }
            });
            viewHolder.picture3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    if (model.path.size() > 0) {
                        arrayList.add("https://media.example" + model.path.get(0));
                    }
                    if (model.path.size() > 1) {
                        arrayList.add("https://media.example" + model.path.get(1));
                    }
                    if (model.path.size() > 2) {
                        arrayList.add("https://media.example" + model.path.get(2));
                    }
                    new ShowSliderHelper(mContext, arrayList).show();
                }
            });
        } else if (holder.getItemViewType() == 1) {
            // Binds a gold employment ad the same way as the simple one, except that title,
            // description, time, salary and address are passed directly instead of being
            // concatenated, and a single picture hides picture2 with GONE.
            ViewHolderEmploGold viewHolder = (ViewHolderEmploGold) holder;
            final EmploymentModel model = list.get(position);
            viewHolder.reportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportEmployment(Integer.parseInt(model.id));
                }
            });
            viewHolder.categoryName.setText(""+model.cat_name);
            // Passed without concatenation, so a null title shows as an empty label instead of the
            // text null.
            viewHolder.title.setText(model.title);
            viewHolder.city.setText(model.city_name);
            // Same hour-and-minute cut as the simple layout, characters 11 to 15 of the Jalali
            // timestamp.
            viewHolder.date.setText(""+model.created_at_jalali.substring(11,16));
            if (model.description!=null && !model.description.equals("null")) {
                viewHolder.description.setText(model.description);
            }else {
                viewHolder.description.setText("");
            }
            if (model.time!=null && !model.time.equals("null")) {
                viewHolder.time.setText(model.time);
            }else {
                viewHolder.time.setText("");
            }
            if (model.salary!=null && !model.salary.equals("null")) {
                viewHolder.salary.setText(model.salary);
            }else {
                viewHolder.salary.setText("");
            }
            if (model.address!=null && !model.address.equals("null")) {
                viewHolder.address.setText(model.address);
            }else {
                viewHolder.address.setText("");
            }
            if (model.views!=null && !model.views.equals("null")) {
                // Same thousands formatting as the simple layout: 2048 views gives 2.0k.
                float views = Float.parseFloat(model.views + "");
                if (views>=1000) {
                    viewHolder.views.setText(String.format("%.1f", views/1000)+"k");
                }else {
                    viewHolder.views.setText(""+model.views);
                }
            }
            viewHolder.phone.setText(""+model.phone);
            viewHolder.phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + model.phone));
                    activity.startActivity(intent);
                }
            });

            if (model.isWish){
                viewHolder.bookmarkButton.setImageResource(R.drawable.ic_bookmark_gold);
                viewHolder.bookmarkButton.setAlpha((float) 1.0);
            }else {
                viewHolder.bookmarkButton.setImageResource(R.drawable.ic_bookmark_black);
                viewHolder.bookmarkButton.setAlpha((float) 0.5);
            }


            viewHolder.extraLabel.setVisibility(View.VISIBLE);
            // Picture slot visibility follows the path count exactly as in the job-seeker layouts,
            // with unused slots set to GONE.
            if (model.path.size() == 0) {
                viewHolder.picture1.setVisibility(View.GONE);
                viewHolder.picture2.setVisibility(View.GONE);
                viewHolder.picture3.setVisibility(View.GONE);
                viewHolder.extraLabel.setVisibility(View.GONE);
            } else if (model.path.size() == 1) {
                viewHolder.picture1.setVisibility(View.VISIBLE);
                viewHolder.picture2.setVisibility(View.GONE);
                viewHolder.picture3.setVisibility(View.GONE);
            } else if (model.path.size() == 2) {
                viewHolder.picture1.setVisibility(View.VISIBLE);
                viewHolder.picture2.setVisibility(View.VISIBLE);
                viewHolder.picture3.setVisibility(View.GONE);
            } else {
                viewHolder.picture1.setVisibility(View.VISIBLE);
                viewHolder.picture2.setVisibility(View.VISIBLE);
                viewHolder.picture3.setVisibility(View.VISIBLE);
            }
            // All three pictures in this layout request DiskCacheStrategy.ALL, so both the
            // original and the resized images are kept in Glide's disk cache.
            if (model.path.size() >= 1) {
                Glide.with(mContext).load("https://media.example" + model.path.get(0))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.picture1);
            }
            if (model.path.size() >= 2) {
                Glide.with(mContext).load("https://media.example" + model.path.get(1))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.picture2);
            }
            if (model.path.size() >= 3) {
                Glide.with(mContext).load("https://media.example" + model.path.get(2))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.picture3);
            }
            viewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareEmployment(model.title, model.phone);
                }
            });

            viewHolder.bookmarkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addToWishList(model.id, model.isWish, position);
                }
            });
            // Same slider list as the other picture handlers: up to three full URLs in path order.
            viewHolder.picture1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    if (model.path.size() > 0) {
                        arrayList.add("https://media.example" + model.path.get(0));
                    }
                    if (model.path.size() > 1) {
                        arrayList.add("https://media.example" + model.path.get(1));
                    }
                    if (model.path.size() > 2) {
                        arrayList.add("https://media.example" + model.path.get(2));
                    }
                    new ShowSliderHelper(mContext, arrayList).show();
                }
            });
            viewHolder.picture2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    if (model.path.size() > 0) {
                        arrayList.add("https://media.example" + model.path.get(0));
                    }
                    if (model.path.size() > 1) {
                        arrayList.add("https://media.example" + model.path.get(1));
                    }
                    if (model.path.size() > 2) {
                        arrayList.add("https://media.example" + model.path.get(2));
                    }
                    new ShowSliderHelper(mContext, arrayList).show();
                }
            });
            viewHolder.picture3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    if (model.path.size() > 0) {
                        arrayList.add("https://media.example" + model.path.get(0));
                    }
                    if (model.path.size() > 1) {
                        arrayList.add("https://media.example" + model.path.get(1));
                    }
                    if (model.path.size() > 2) {
                        arrayList.add("https://media.example" + model.path.get(2));
                    }
                    new ShowSliderHelper(mContext, arrayList).show();
                }
            });
        }else if (holder.getItemViewType()==2){
            // Binds a simple job-seeker ad, which adds the resume, owner name, age and work
            // experience to the fields of an employment ad.
            ViewHolderJobseekerSimple viewHolderJobseekerSimple = (ViewHolderJobseekerSimple) holder;
            final EmploymentModel model = list.get(position);
            viewHolderJobseekerSimple.reportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportEmployment(Integer.parseInt(model.id));
                }
            });

            // Resume and owner name have no null check, so a null value shows as the text null.
            viewHolderJobseekerSimple.resume.setText(""+model.resume);
            viewHolderJobseekerSimple.categoryName.setText(""+model.cat_name);
            viewHolderJobseekerSimple.title.setText(""+model.title);
            viewHolderJobseekerSimple.ownerName.setText(""+model.owner_name);
            // Age and work experience are checked only for a real null; a literal null string from
            // the server is shown as it is.
            if (model.owner_age!=null) {
                viewHolderJobseekerSimple.age.setText(""+model.owner_age);
            }else {
                viewHolderJobseekerSimple.age.setText("");
            }
            if (model.work_experience!=null) {
                viewHolderJobseekerSimple.workExperience.setText(""+model.work_experience);
            }else {
                viewHolderJobseekerSimple.workExperience.setText("");
            }
            viewHolderJobseekerSimple.city.setText(""+model.city_name);
            // Hour and minute, characters 11 to 15 of the Jalali timestamp, as in the employment
            // layouts.
            viewHolderJobseekerSimple.date.setText(""+model.created_at_jalali.substring(11,16));
            // Unlike the employment layouts, the description here is checked only for a real null,
            // so a literal null string is displayed.
            if (model.description!=null) {
                viewHolderJobseekerSimple.description.setText(""+model.description);
            }else {
                viewHolderJobseekerSimple.description.setText("");
            }
            if (model.time!=null && !model.time.equals("null")) {
                viewHolderJobseekerSimple.time.setText(""+model.time);
            }else {
                viewHolderJobseekerSimple.time.setText("");
            }
            if (model.salary!=null && !model.salary.equals("null")) {
                viewHolderJobseekerSimple.salary.setText(""+model.salary);
            }else {
                viewHolderJobseekerSimple.salary.setText("");
            }
            if (model.address!=null && !model.address.equals("null")) {
                viewHolderJobseekerSimple.address.setText(""+model.address);
            }else {
                viewHolderJobseekerSimple.address.setText("");
            }
            if (model.views!=null && !model.views.equals("null")) {
                // Thousands formatting: 12000 views gives 12.0k, and values under 1000 are shown
                // as received.
                float views = Float.parseFloat(model.views + "");
                if (views>=1000) {
                    viewHolderJobseekerSimple.views.setText(String.format("%.1f", views/1000)+"k");
                }else {
                    viewHolderJobseekerSimple.views.setText(""+model.views);
                }

            }
            viewHolderJobseekerSimple.phone.setText(""+model.phone);
            viewHolderJobseekerSimple.phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + model.phone));
                    activity.startActivity(intent);
                }
            });

            if (model.isWish){
                viewHolderJobseekerSimple.bookmarkButton.setImageResource(R.drawable.ic_bookmark_gold);
                viewHolderJobseekerSimple.bookmarkButton.setAlpha((float) 1.0);
            }else {
                viewHolderJobseekerSimple.bookmarkButton.setImageResource(R.drawable.ic_bookmark_black);
                viewHolderJobseekerSimple.bookmarkButton.setAlpha((float) 0.5);
            }
            viewHolderJobseekerSimple.extraLabel.setVisibility(View.VISIBLE);
            // The same visibility rules by picture count, with unused slots set to GONE and the
            // extra label hidden when there are no pictures.
            if (model.path.size() == 0) {
                viewHolderJobseekerSimple.picture1.setVisibility(View.GONE);
                viewHolderJobseekerSimple.picture2.setVisibility(View.GONE);
                viewHolderJobseekerSimple.picture3.setVisibility(View.GONE);
                viewHolderJobseekerSimple.extraLabel.setVisibility(View.GONE);
            } else if (model.path.size() == 1) {
                viewHolderJobseekerSimple.picture1.setVisibility(View.VISIBLE);
                viewHolderJobseekerSimple.picture2.setVisibility(View.GONE);
                viewHolderJobseekerSimple.picture3.setVisibility(View.GONE);
            } else if (model.path.size() == 2) {
                viewHolderJobseekerSimple.picture1.setVisibility(View.VISIBLE);
                viewHolderJobseekerSimple.picture2.setVisibility(View.VISIBLE);
                viewHolderJobseekerSimple.picture3.setVisibility(View.GONE);
            } else {
                viewHolderJobseekerSimple.picture1.setVisibility(View.VISIBLE);
                viewHolderJobseekerSimple.picture2.setVisibility(View.VISIBLE);
                viewHolderJobseekerSimple.picture3.setVisibility(View.VISIBLE);
            }
            // All three pictures request DiskCacheStrategy.ALL.
            if (model.path.size() >= 1) {
                Glide.with(mContext).load("https://media.example" + model.path.get(0))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolderJobseekerSimple.picture1);
            }
            if (model.path.size() >= 2) {
                Glide.with(mContext).load("https://media.example" + model.path.get(1))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolderJobseekerSimple.picture2);
            }
            if (model.path.size() >= 3) {
                Glide.with(mContext).load("https://media.example" + model.path.get(2))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolderJobseekerSimple.picture3);
            }
            viewHolderJobseekerSimple.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareEmployment(model.title, model.phone);
                }
            });

            viewHolderJobseekerSimple.bookmarkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addToWishList(model.id, model.isWish, position);
                }
            });
            // Opens the slider with up to three full URLs in path order; the tapped picture does
            // not change the list.
            viewHolderJobseekerSimple.picture1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    if (model.path.size() > 0) {
                        arrayList.add("https://media.example" + model.path.get(0));
                    }
                    if (model.path.size() > 1) {
                        arrayList.add("https://media.example" + model.path.get(1));
                    }
                    if (model.path.size() > 2) {
                        arrayList.add("https://media.example" + model.path.get(2));
                    }
                    new ShowSliderHelper(mContext, arrayList).show();
                }
            });
            viewHolderJobseekerSimple.picture2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    if (model.path.size() > 0) {
                        arrayList.add("https://media.example" + model.path.get(0));
                    }
                    if (model.path.size() > 1) {
                        arrayList.add("https://media.example" + model.path.get(1));
                    }
                    if (model.path.size() > 2) {
                        arrayList.add("https://media.example" + model.path.get(2));
                    }
                    new ShowSliderHelper(mContext, arrayList).show();
                }
            });
            viewHolderJobseekerSimple.picture3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    if (model.path.size() > 0) {
                        arrayList.add("https://media.example" + model.path.get(0));
                    }
                    if (model.path.size() > 1) {
                        arrayList.add("https://media.example" + model.path.get(1));
                    }
                    if (model.path.size() > 2) {
                        arrayList.add("https://media.example" + model.path.get(2));
                    }
                    new ShowSliderHelper(mContext, arrayList).show();
                }
            });
        }else if (holder.getItemViewType()==3){
            // Binds a gold job-seeker ad exactly as the simple job-seeker branch does; the
            // difference is only in the layout inflated for view type 3.
            ViewHolderJobseekerGold viewHolderJobseekerGold = (ViewHolderJobseekerGold) holder;
            final EmploymentModel model = list.get(position);
            viewHolderJobseekerGold.reportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportEmployment(Integer.parseInt(model.id));
                }
            });

            // Resume and owner name are concatenated without a null check, so a null value appears
            // as the text null.
            viewHolderJobseekerGold.resume.setText(""+model.resume);
            viewHolderJobseekerGold.categoryName.setText(""+model.cat_name);
            viewHolderJobseekerGold.title.setText(""+model.title);
            viewHolderJobseekerGold.ownerName.setText(""+model.owner_name);
            if (model.owner_age!=null) {
                viewHolderJobseekerGold.age.setText(""+model.owner_age);
            }else {
                viewHolderJobseekerGold.age.setText("");
            }
            if (model.work_experience!=null) {
                viewHolderJobseekerGold.workExperience.setText(""+model.work_experience);
            }else {
                viewHolderJobseekerGold.workExperience.setText("");
            }
            viewHolderJobseekerGold.city.setText(""+model.city_name);
            // Same hour and minute cut, characters 11 to 15, so the timestamp must be at least 16
            // characters long.
            viewHolderJobseekerGold.date.setText(""+model.created_at_jalali.substring(11,16));
            // Checked only for a real null, as in the simple job-seeker branch.
            if (model.description!=null) {
                viewHolderJobseekerGold.description.setText(""+model.description);
            }else {
                viewHolderJobseekerGold.description.setText("");
            }
            if (model.time!=null && !model.time.equals("null")) {
                viewHolderJobseekerGold.time.setText(""+model.time);
            }else {
                viewHolderJobseekerGold.time.setText("");
            }
            if (model.salary!=null && !model.salary.equals("null")) {
                viewHolderJobseekerGold.salary.setText(""+model.salary);
            }else {
                viewHolderJobseekerGold.salary.setText("");
            }
            if (model.address!=null && !model.address.equals("null")) {
                viewHolderJobseekerGold.address.setText(""+model.address);
            }else {
                viewHolderJobseekerGold.address.setText("");
            }
            if (model.views!=null && !model.views.equals("null")) {
                float views = Float.parseFloat(model.views + "");
                if (views>=1000) {
                    viewHolderJobseekerGold.views.setText(String.format("%.1f", views/1000)+"k");
                }else {
                    viewHolderJobseekerGold.views.setText(""+model.views);
                }

            }
            viewHolderJobseekerGold.phone.setText(""+model.phone);
            viewHolderJobseekerGold.phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + model.phone));
                    activity.startActivity(intent);
                }
            });

            if (model.isWish){
                viewHolderJobseekerGold.bookmarkButton.setImageResource(R.drawable.ic_bookmark_gold);
                viewHolderJobseekerGold.bookmarkButton.setAlpha((float) 1.0);
            }else {
                viewHolderJobseekerGold.bookmarkButton.setImageResource(R.drawable.ic_bookmark_black);
                viewHolderJobseekerGold.bookmarkButton.setAlpha((float) 0.5);
            }
            viewHolderJobseekerGold.extraLabel.setVisibility(View.VISIBLE);
            // The same visibility rules by picture count as the other job-seeker layout.
            if (model.path.size() == 0) {
                viewHolderJobseekerGold.picture1.setVisibility(View.GONE);
                viewHolderJobseekerGold.picture2.setVisibility(View.GONE);
                viewHolderJobseekerGold.picture3.setVisibility(View.GONE);
                viewHolderJobseekerGold.extraLabel.setVisibility(View.GONE);
            } else if (model.path.size() == 1) {
                viewHolderJobseekerGold.picture1.setVisibility(View.VISIBLE);
                viewHolderJobseekerGold.picture2.setVisibility(View.GONE);
                viewHolderJobseekerGold.picture3.setVisibility(View.GONE);
            } else if (model.path.size() == 2) {
                viewHolderJobseekerGold.picture1.setVisibility(View.VISIBLE);
                viewHolderJobseekerGold.picture2.setVisibility(View.VISIBLE);
                viewHolderJobseekerGold.picture3.setVisibility(View.GONE);
            } else {
                viewHolderJobseekerGold.picture1.setVisibility(View.VISIBLE);
                viewHolderJobseekerGold.picture2.setVisibility(View.VISIBLE);
                viewHolderJobseekerGold.picture3.setVisibility(View.VISIBLE);
            }
            if (model.path.size() >= 1) {
                Glide.with(mContext).load("https://media.example" + model.path.get(0))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolderJobseekerGold.picture1);
            }
            if (model.path.size() >= 2) {
                Glide.with(mContext).load("https://media.example" + model.path.get(1))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolderJobseekerGold.picture2);
            }
            if (model.path.size() >= 3) {
                Glide.with(mContext).load("https://media.example" + model.path.get(2))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolderJobseekerGold.picture3);
            }
            viewHolderJobseekerGold.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareEmployment(model.title, model.phone);
                }
            });

            viewHolderJobseekerGold.bookmarkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the bind-time position so that the host's later updateWish call flips
                    // this row's flag.
                    addToWishList(model.id, model.isWish, position);
                }
            });
            viewHolderJobseekerGold.picture1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    if (model.path.size() > 0) {
                        arrayList.add("https://media.example" + model.path.get(0));
                    }
                    if (model.path.size() > 1) {
                        arrayList.add("https://media.example" + model.path.get(1));
                    }
                    if (model.path.size() > 2) {
                        arrayList.add("https://media.example" + model.path.get(2));
                    }
                    new ShowSliderHelper(mContext, arrayList).show();
                }
            });
            viewHolderJobseekerGold.picture2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    if (model.path.size() > 0) {
                        arrayList.add("https://media.example" + model.path.get(0));
                    }
                    if (model.path.size() > 1) {
                        arrayList.add("https://media.example" + model.path.get(1));
                    }
                    if (model.path.size() > 2) {
                        arrayList.add("https://media.example" + model.path.get(2));
                    }
                    new ShowSliderHelper(mContext, arrayList).show();
                }
            });
            viewHolderJobseekerGold.picture3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    if (model.path.size() > 0) {
                        arrayList.add("https://media.example" + model.path.get(0));
                    }
                    if (model.path.size() > 1) {
                        arrayList.add("https://media.example" + model.path.get(1));
                    }
                    if (model.path.size() > 2) {
                        arrayList.add("https://media.example" + model.path.get(2));
                    }
                    new ShowSliderHelper(mContext, arrayList).show();
                }
            });
        }

    }


    /**
     * creating view for each item according to its view type.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the layout matching getItemViewType; any value other than 0, 1 or 2 falls
        // through to the gold job-seeker layout. Passing the parent with attachToRoot false gives
        // the row the parent's layout params, and RecyclerView attaches the row itself.
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.list_karyabi_emplo_simple, parent, false);
            return new ViewHolderEmploSimple(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.list_karyabi_emplo_gold, parent, false);
            return new ViewHolderEmploGold(view);
        }else if (viewType==2){
            View view = LayoutInflater.from(mContext).inflate(R.layout.list_karyabi_emplo_jobseeker, parent, false);
            return new ViewHolderJobseekerSimple(view);
        }else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.list_karyabi_emplo_jobseeker_gold, parent, false);
            return new ViewHolderJobseekerGold(view);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Runs every time a row scrolls into view, not only the first time, so the date label
        // follows the latest attached row in either scroll direction.
        super.onViewAttachedToWindow(holder);
        // Records the attached row's adapter position before the try, so it is updated even when
        // the view report or date parsing below fails.
        itemPosition = holder.getAdapterPosition();

        try {
            // The id is looked up by layout position, while the date below uses adapter position;
            // the two can differ while adapter changes are waiting for the next layout pass. The
            // contains check is a linear scan of every id seen so far.
            if (!viewedAdIds.contains(list.get(holder.getLayoutPosition()).id)) {
                viewedAdIds.add(list.get(holder.getLayoutPosition()).id);
                // report a view only once per item
                employmentInterface.setView(list.get(holder.getLayoutPosition()).id);
            }
            // The view report above runs first, so a malformed date or a missing IDateChange does
            // not stop an ad from being counted as viewed.
            String dateInStringLastCreatefEmplo = this.list.get(holder.getAdapterPosition()).created_at_jalali;
            // The year, month and day are read from fixed offsets 0 to 3, 5 to 6 and 8 to 9. For
            // 1402-05-12 this gives 1402, month index 4 after the subtraction below, and day 12;
            // the subtraction turns the one-based month into the zero-based index that
            // setPersianDate is given.
            int yearDateInt = Integer.parseInt(dateInStringLastCreatefEmplo.substring(0, 4));
            int MonthDateInt = Integer.parseInt(dateInStringLastCreatefEmplo.substring(5, 7))-1;
            int dayDateInt = Integer.parseInt(dateInStringLastCreatefEmplo.substring(8, 10));
            PersianCalendar persianCalendar = new PersianCalendar();
            persianCalendar.setPersianDate(yearDateInt, MonthDateInt, dayDateInt);
            // Sends the Persian day number and month name, such as 12 followed by the fifth
            // month's name for the example above, with visible always true.
            iDateChange.onDateChanged(persianCalendar.getPersianDay()+" "+persianCalendar.getPersianMonthName(),true);
        }catch (Exception e){
            // Any failure here (null IDateChange, a short or non-numeric date, or position -1) is
            // logged at info level and otherwise ignored, so binding and scrolling go on.
            Log.i(TAG, e.toString());
        }
    }


    /**
     * this set boolean to loading state for loading more data to pagination state
     */
    public void setLoaded() {
        // The host must call this after each page has been added; otherwise the scroll listener
        // never calls onLoadMore again.
        loading = false;
    }

    /**
     * set listener for on change listener of pagination state
     */
    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        // Replacing the listener takes effect at the next scroll event, because the scroll
        // listener reads this field each time it runs.
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * set listener for on change date of each item in recyclerView
     */
    public void setiDateChange(IDateChange iDateChange) {
        // Must be set for any date label to be pushed; see the catch in onViewAttachedToWindow.
        this.iDateChange = iDateChange;
    }

    /**
     * update item to wishlist and change symbol in UI in a specific position
     */
    public void updateWish(int position) {
        // Flips the model's flag instead of setting it, so a second call for the same position
        // restores the old state. A position outside the list throws IndexOutOfBoundsException.
        list.get(position).isWish = !list.get(position).isWish;
        notifyItemChanged(position);
        // notifyDataSetChanged rebinds every row, which already covers the single-item notice
        // above.
        notifyDataSetChanged();
    }

    /**
     * view holder for showing simple employment advertisement
     */
    private class ViewHolderEmploSimple extends RecyclerView.ViewHolder {
        Button reportButton;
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
        TextView extraLabel;
        ImageView picture1;
        ImageView picture2;
        ImageView picture3;
        ImageView shareButton;
        ImageView bookmarkButton;

        /**
         * findViewById returns null for an id that is not in the inflated layout instead of
         * throwing, so a missing id leaves its field null and the failure shows up later in
         * onBindViewHolder.
         */
        private ViewHolderEmploSimple(final View itemView) {
            super(itemView);
            try {
                reportButton = itemView.findViewById(R.id.btnReport);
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
                final ImageView fullScreen = itemView.findViewById(R.id.imageViewFullPic);
                LinearLayout fullPicLayout = itemView.findViewById(R.id.ll_fullpic);
                final TextView tv__1 = itemView.findViewById(R.id.tv__1);
                final TextView tv__2 = itemView.findViewById(R.id.tv__2);
                final TextView tv__3 = itemView.findViewById(R.id.tv__3);
                final TextView tv__4 = itemView.findViewById(R.id.tv__4);
                // This label is hidden by onBindViewHolder when the ad has no pictures.
                extraLabel = itemView.findViewById(R.id.tv__5);
                picture1 = itemView.findViewById(R.id.imageView1);
                picture2 = itemView.findViewById(R.id.imageView2);
                picture3 = itemView.findViewById(R.id.imageView3);
                shareButton = itemView.findViewById(R.id.imageViewShare);
                // The bookmark icon and its alpha are set on every bind from the model's isWish
                // flag.
                bookmarkButton = itemView.findViewById(R.id.imageView22);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * view holder for showing gold employment advertisement
     */
    private class ViewHolderEmploGold extends RecyclerView.ViewHolder {
        Button reportButton;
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
        TextView extraLabel;
        ImageView picture1;
        ImageView picture2;
        ImageView picture3;
        ImageView shareButton;
        ImageView bookmarkButton;

        /**
         * Looks up the same ids as the simple employment holder, so both layouts must define each
         * of them for binding to work.
         */
        private ViewHolderEmploGold(final View itemView) {
            super(itemView);
            try {
                reportButton = itemView.findViewById(R.id.btnReport);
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
                final ImageView fullScreen = itemView.findViewById(R.id.imageViewFullPic);
                LinearLayout fullPicLayout = itemView.findViewById(R.id.ll_fullpic);
                final TextView tv__1 = itemView.findViewById(R.id.tv__1);
                final TextView tv__2 = itemView.findViewById(R.id.tv__2);
                final TextView tv__3 = itemView.findViewById(R.id.tv__3);
                final TextView tv__4 = itemView.findViewById(R.id.tv__4);
                extraLabel = itemView.findViewById(R.id.tv__5);
                picture1 = itemView.findViewById(R.id.imageView1);
                picture2 = itemView.findViewById(R.id.imageView2);
                picture3 = itemView.findViewById(R.id.imageView3);
                shareButton = itemView.findViewById(R.id.imageViewShare);
                // Bookmark view whose icon onBindViewHolder switches between the gold and black
                // drawables.
                bookmarkButton = itemView.findViewById(R.id.imageView22);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * view holder for showing simple job seeker advertisement
     */
    private class ViewHolderJobseekerSimple extends RecyclerView.ViewHolder {
        Button reportButton;
        TextView resume;
        TextView ownerName;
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
        TextView extraLabel;
        ImageView picture1;
        ImageView picture2;
        ImageView picture3;
        ImageView shareButton;
        ImageView bookmarkButton;

        /**
         * Besides the employment fields, looks up the resume, name, work experience and age views
         * that only job-seeker layouts define.
         */
        private ViewHolderJobseekerSimple(final View itemView) {
            super(itemView);
            try {
                reportButton = itemView.findViewById(R.id.btnReport);
                resume = itemView.findViewById(R.id.tvResume);
                ownerName = itemView.findViewById(R.id.tvName);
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
                final ImageView fullScreen = itemView.findViewById(R.id.imageViewFullPic);
                final TextView tv__1 = itemView.findViewById(R.id.tv__1);
                final TextView tv__2 = itemView.findViewById(R.id.tv__2);
                final TextView tv__3 = itemView.findViewById(R.id.tv__3);
                final TextView tv__4 = itemView.findViewById(R.id.tv__4);
                // Hidden by onBindViewHolder when the ad has no pictures and shown otherwise.
                extraLabel = itemView.findViewById(R.id.tv__5);
                picture1 = itemView.findViewById(R.id.imageView1);
                picture2 = itemView.findViewById(R.id.imageView2);
                picture3 = itemView.findViewById(R.id.imageView3);
                shareButton = itemView.findViewById(R.id.imageViewShare);
                bookmarkButton = itemView.findViewById(R.id.imageView22);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * view holder for showing gold job seeker advertisement
     */
    private class ViewHolderJobseekerGold extends RecyclerView.ViewHolder {
        Button reportButton;
        TextView resume;
        TextView ownerName;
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
        TextView extraLabel;
        ImageView picture1;
        ImageView picture2;
        ImageView picture3;
        ImageView shareButton;
        ImageView bookmarkButton;

        /**
         * Uses the same ids as the simple job-seeker holder, so the gold job-seeker layout must
         * define each of them.
         */
        private ViewHolderJobseekerGold(final View itemView) {
            super(itemView);
            try {
                reportButton = itemView.findViewById(R.id.btnReport);
                resume = itemView.findViewById(R.id.tvResume);
                categoryName = itemView.findViewById(R.id.tvCategoryName);
                ownerName = itemView.findViewById(R.id.tvName);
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
                final ImageView fullScreen = itemView.findViewById(R.id.imageViewFullPic);
                final TextView tv__1 = itemView.findViewById(R.id.tv__1);
                final TextView tv__2 = itemView.findViewById(R.id.tv__2);
                final TextView tv__3 = itemView.findViewById(R.id.tv__3);
                final TextView tv__4 = itemView.findViewById(R.id.tv__4);
                extraLabel = itemView.findViewById(R.id.tv__5);
                picture1 = itemView.findViewById(R.id.imageView1);
                picture2 = itemView.findViewById(R.id.imageView2);
                picture3 = itemView.findViewById(R.id.imageView3);
                shareButton = itemView.findViewById(R.id.imageViewShare);
                // Bookmark view updated on each bind from the model's isWish flag.
                bookmarkButton = itemView.findViewById(R.id.imageView22);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
