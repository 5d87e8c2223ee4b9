/*
 * Shows the signed-in user's own employment and job-seeker ads in a RecyclerView, one card per
 * entry of a caller-supplied list. Each card gets a status badge, a tier badge, a remove button
 * and a toggleable seven-bar chart of recent views. Tapping a card opens a dialog that inflates
 * one of four detail layouts, chosen by tier and ad type. Removing an ad asks whether it
 * succeeded, posts that answer to the server, and on success marks the entry deleted in the shared
 * list and redraws it. A scroll listener asks an outside listener for more rows and stays blocked
 * until setLoaded is called.
 */
package ir.ralronix.snaagrin.UI.employment_ads.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.employment_ads.models.MyEmploymentModel;
import ir.ralronix.snaagrin.UI.mobile_job.adapter.ImageAdapter;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;
import ir.ralronix.snaagrin.dialogs.GeneralDialog;
import ir.ralronix.snaagrin.helper.AutoSliderViewPager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

import org.json.JSONObject;

/**
 * Holds the caller's list by reference rather than a copy, so the caller and this adapter see the
 * same entries. Both addItem and a successful removal change that list in place.
 */
public class AdapterMyEmployment extends RecyclerView.Adapter<AdapterMyEmployment.ViewHolder>{


    //region varable
    private String TAG = AdapterMyEmployment.class.getName();
    /**
     * Used to inflate layouts, load drawables and build dialogs. The image slider and the progress
     * display cast it to Activity, so it must be an Activity context for those paths to work.
     */
    private Context mContext;
    /**
     * Backs every position; getItemCount returns its size, and onBindViewHolder reads the entry at
     * the bound position.
     */
    private List<MyEmploymentModel.Datum> list;

    /**
     * Both values are refreshed on every scroll event and read only by the load-more check in the
     * constructor's listener.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Blocks repeated load-more calls. It is set true after a request and cleared only by
     * setLoaded, so the host must call setLoaded once new rows arrive or no further loads are
     * asked for.
     */
    private boolean loading;
    private LoadMoreData onLoadMoreListener;
    /**
     * How many rows before the end the load-more check fires.
     */
    private int visibleThreshold = 5;
    //endregion

    //region Interface
    private IUpdateEmployment IUpdateEmployment;

    /**
     * Receives edit requests from a card's edit text. The type is either "employment_ad" or
     * "job_seeker_ad", and the id is the entry's id.
     */
    public interface IUpdateEmployment {
        void onEmploymentEdit(String type, Integer id);
    }

    /**
     * Must be called before any edit tap, because the edit click handler calls this listener
     * without a null check.
     */
    public void setIUpdateEmployment(AdapterMyEmployment.IUpdateEmployment IUpdateEmployment) {
        this.IUpdateEmployment = IUpdateEmployment;
    }
    //endregion

    //images
    private AdapterPictures adapterPictures;
    /**
     * Rebuilt each time a detail dialog opens, from the image paths of the tapped entry, and
     * handed to a new AdapterPictures.
     */
    private List<String> listImages;
    /**
     * Replaced by each image tap inside a detail dialog, with the slider starting at the tapped
     * index.
     */
    private AutoSliderViewPager autoSliderViewPager;

    /**
     * Stores the list and context, then adds a load-more scroll listener only if the RecyclerView
     * already has a linear layout manager (grid managers included, as subclasses). The layout
     * manager therefore has to be set before this adapter is built.
     */
    public AdapterMyEmployment(Context context, List<MyEmploymentModel.Datum> list, RecyclerView recyclerView) {
        try {

            this.list  = list;
            this.mContext = context;

            try {
                // With no layout manager, or a non-linear one, no listener is added and load-more
                // never fires.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

                    final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    // The layout manager is captured once, so swapping the RecyclerView's manager
                    // later leaves this listener reading the old one.
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            // The item count comes from the layout manager and can differ from
                            // list.size() when the manager wraps other adapters.
                            totalItemCount = layoutManager.getItemCount();
                            lastVisibleItem = layoutManager
                                    .findLastVisibleItemPosition();
                            // Fires when the last visible row is within visibleThreshold of the
                            // end. For example, with 20 rows and row 15 last visible, 20 <= 15 + 5
                            // holds, so a load is requested. With row 14 last visible, 20 <= 19
                            // fails, and nothing happens.
                            if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                // End has been reached

                                if (onLoadMoreListener != null) {
                                    // With no listener set, the check still passes and loading
                                    // still becomes true below, so later loads stay blocked until
                                    // setLoaded.
                                    onLoadMoreListener.onLoadMore();
                                }


                                // Set whether or not a listener exists, so each further scroll is
                                // ignored until setLoaded clears it.
                                loading = true;
                            }
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }catch (Exception ex){
         ex.printStackTrace();
        }

    }

    /**
     * Builds a single-series column chart with one bar per label. Bar i gets its height from
     * heights[i] and its axis label from labels[i]. heights must be at least as long as labels,
     * because the loop is bounded by labels.length.
     */
    private void generateDefaultData(ColumnChartView chart, String[] labels, int[] heights) {
        // Kept at one so each column holds a single bar.
        int numSubcolumns = 1;
        int numColumns = labels.length;
        // One column per label, each with a single subcolumn.
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> values;
        for (int i = 0; i < numColumns; ++i) {

            int result = heights[i];

            values = new ArrayList<SubcolumnValue>();
            for (int j = 0; j < numSubcolumns; ++j) {
                // Every bar uses the same fixed red, so the chart shows only one series.
                values.add(new SubcolumnValue(heights[i], Color.parseColor("#cc0033")));
            }

            Column column = new Column(values);
            // Prints each bar's value above it.
            column.setHasLabels(true);
            columns.add(column);
            // The axis value's index i lines up with column i, so labels[i] sits under the bar
            // built from heights[i].
            AxisValue axisValue = new AxisValue(i).setLabel(labels[i]);
            axisValues.add(axisValue);
        }

        ColumnChartData data = new ColumnChartData(columns);
        // Only a bottom axis is set, so no left axis is drawn.
        data.setAxisXBottom(
                new Axis(axisValues)
                        .setHasLines(true)
                        .setName("بازدید هفته اخیر"));
        // Replaces any data already in the chart. This matters because recycled holders come back
        // with the previous row's chart.
        chart.setColumnChartData(data);
    }

    /**
     * Caches the views of one list_karyabi_my_empl row. onBindViewHolder sets all their content
     * and listeners on each bind, so nothing here depends on a position.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        private CardView cardView;
        LinearLayout badgeLayout;
        TextView titleText, dateText, stateText, viewsText;
        LinearLayout statisticsLayout,shadowLayout;
        ColumnChartView chartView;
        Button removeButton;
        TextView specialText;
        TextView editText;

        public ViewHolder(View itemView) {
            super(itemView);
            try {

            // Any lookup that fails is caught and printed. That leaves the remaining fields null,
            // and they then fail later in onBindViewHolder.
            cardView = itemView.findViewById(R.id.cardView);
            badgeLayout = itemView.findViewById(R.id.linearBadge);
            titleText = itemView.findViewById(R.id.tvTitle);
            dateText = itemView.findViewById(R.id.tvDate);
            stateText = itemView.findViewById(R.id.tvState);
            viewsText = itemView.findViewById(R.id.tvView);
            statisticsLayout = itemView.findViewById(R.id.ll_statistics);
            shadowLayout = itemView.findViewById(R.id.ll_shadow);
            chartView = itemView.findViewById(R.id.chart);
            removeButton = itemView.findViewById(R.id.btnRemove);
            specialText = itemView.findViewById(R.id.tvSpecial);
            RecyclerView recyclerView = itemView.findViewById(R.id.recyclerViewImages);
            editText = itemView.findViewById(R.id.tvEdit);

            final View gone_employment_ad = itemView.findViewById(R.id.include_add_employment);
            final  View gone_jobseeker_ad = itemView.findViewById(R.id.include_add_job_seeker);

            }catch (Exception ex){
                ex.printStackTrace();
            }

        }
    }


    @NonNull
    @Override
    public AdapterMyEmployment.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the row's layout params resolve against it.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.list_karyabi_my_empl, parent, false);
        return new AdapterMyEmployment.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdapterMyEmployment.ViewHolder holder, final int position) {
        // The entry is captured once and shared by every click handler made in this bind. Those
        // handlers keep acting on this object and this position even after the list changes.
        final MyEmploymentModel.Datum item = list.get(position);

        // Concatenating with an empty string turns a null title into the text "null" instead of
        // throwing.
        holder.titleText.setText(""+item.getTitle());
        holder.dateText.setText("تاریخ انتشار: "+item.getCreatedAtJalali());
        holder.viewsText.setText(""+item.getViews());

        // Status must be non-null, since each branch calls equals on it. Any value other than the
        // four handled ones changes none of the shadow, remove button or state badge, so the
        // holder keeps what an earlier bind set.
        String status = item.getStatus();

        // Waiting ads cannot be removed yet and show a queued badge.
        if (status.equals("waiting")){

            holder.shadowLayout.setVisibility(View.GONE);

            holder.stateText.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_waiting_curved));
            holder.removeButton.setVisibility(View.GONE);
            holder.stateText.setText("در صف انتشار");
            holder.stateText.setVisibility(View.VISIBLE);

        }else if (status.equals("active")){

            // Active ads are the only status that shows the remove button, so this is the only
            // state from which sendRequestRemove can start.
            holder.shadowLayout.setVisibility(View.GONE);
            holder.removeButton.setVisibility(View.VISIBLE);
            holder.stateText.setVisibility(View.GONE);

        }else if (status.equals("unverified")){

            // Rejected ads show a danger badge and cannot be removed.
            holder.shadowLayout.setVisibility(View.GONE);
            holder.removeButton.setVisibility(View.GONE);
            holder.stateText.setVisibility(View.VISIBLE);
            holder.stateText.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_danger_curved));
            holder.stateText.setText("رد شده");

        }else if (status.equals("deleted")){

            //gone card
            holder.shadowLayout.setVisibility(View.VISIBLE);
            // Deleted ads show the shadow overlay, and their badge reflects the result sent when
            // they were removed.
            holder.removeButton.setVisibility(View.GONE);
            holder.stateText.setVisibility(View.VISIBLE);

            // Only the exact text "success" gives the success badge. Any other result, including
            // "failed", takes the else branch. A null result throws here.
            if(item.getResult().equals("success")){

                holder.stateText.setText("موفقیت");
                holder.stateText.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_success_curved));

            }else {//fail
                holder.stateText.setText("عدم موفقیت");
                holder.stateText.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_danger_curved));

            }

        }

        // Only the "gold" tier shows the special text. Every other tier hides it but leaves
        // badgeLayout's background as an earlier bind set it.
        if (item.getEmployment_type().equals("gold")){
            holder.specialText.setVisibility(View.VISIBLE);
            // Within gold, the ad type picks both the label and the badge color. Every type other
            // than "employment_ad" is treated as a job seeker.
            if(item.getType().equals("employment_ad")){

                holder.specialText.setText("مورد تایید");
                holder.badgeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_gold_curved));

            }else {//jobseeker
                holder.badgeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_accent_curved));

                holder.specialText.setText("کارجو");
            }

        }else {
            holder.specialText.setVisibility(View.GONE);
        }

        //removeButton click
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The dialog's yes/no answer becomes the result sent to the server. "Yes" means
                // the ad succeeded, and "no" means it did not.
                final GeneralDialog dialog = new GeneralDialog(mContext);
                dialog.setType(true).setTitle("حذف آگهی");
                dialog.setDescription("آیا این آگهی برایتان موفقیت آمیز بوده است؟");
                dialog.setOnNoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The dialog is dismissed before the request starts. The position is the
                        // one captured at bind time.
                        sendRequestRemove(mContext, item.getId(), "failed",position);
                    }
                });
                dialog.setOnYesClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Same request as the no branch, but sending "success" as the result.
                        sendRequestRemove(mContext, item.getId(), "success",position);
                    }
                });
                dialog.show();

            }
        });

        //toggle chart
        holder.statisticsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips only between GONE and VISIBLE. If the chart starts INVISIBLE, the first
                // tap hides it with GONE rather than showing it.
                holder.chartView.setVisibility(holder.chartView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });

        holder.editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Maps "employment_ad" to itself and every other type to "job_seeker_ad", so the
                // host always gets one of those two strings.
                if(item.getType().equals("employment_ad"))
                    IUpdateEmployment.onEmploymentEdit("employment_ad",item.getId());

                else//jobseeker
                    IUpdateEmployment.onEmploymentEdit("job_seeker_ad",item.getId());

            }
        });

        //set chart: the last week's entries fill the rightmost slots
        String[] labels = new String[]{"","","","","","",""};
        // Seven slots, one per bar. Slots that no key fills keep an empty label and a height of
        // zero.
        int[] heights = new int[]{0,0,0,0,0,0,0};

        // With no last-week data, the chart is drawn with all seven bars at zero.
        if(item.getLastWeekViews() !=null) {
            try {

                // Re-parses the value's string form. Whatever getLastWeekViews returns must
                // therefore print as JSON object text, or the parse throws and the chart stays all
                // zero.
                JSONObject items = new JSONObject(list.get(position).getLastWeekViews().toString());
                Iterator keysToCount = items.keys();
                // Counts the keys first so the entries can be packed into the rightmost slots:
                // with 3 keys, slot = 7 - 3 = 4 and they fill slots 4, 5 and 6, leaving slots 0
                // to 3 empty with a height of 0. With more than seven keys the start index is
                // negative, the first write throws, the exception is caught and the chart stays all
                // zero.
                int slot = 7;
                // The first pass over the keys only counts them, because org.json's key iterator
                // cannot be reset. A second iterator is taken below.
                int counter =0;
                while (keysToCount.hasNext()) {
                    counter++;

                    String key = (String)keysToCount.next();
                }

                slot = slot - counter;

                // Slots are filled in the iterator's key order, starting at the computed slot.
                Iterator keys = items.keys();
                while (keys.hasNext()) {

                    String key = (String) keys.next();
                    // Each value must be a JSON number that org.json parses as a Double, that is,
                    // one written with a fraction or an exponent. Any other type makes the cast
                    // throw, the catch ends the loop, and slots already written keep their values.
                    Double value = (Double) items.get(key);
                    int hyphenIndex = key.indexOf("-");

                    // The label is the text after the first hyphen, so a key "x-y" gives "y". A
                    // key with no hyphen gives indexOf -1, so substring(0) keeps the whole key.
                    labels[slot] = key.substring(hyphenIndex + 1);
                    heights[slot] = value.intValue();

                    slot++;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The chart is drawn on every bind, even while hidden, so toggling it shows current data
        // without another fill.
        generateDefaultData(holder.chartView,labels,heights);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh dialog is built on each tap. Its content is chosen below and set just
                // before it is shown.
                AlertDialog dialog = new AlertDialog.Builder(mContext).create();
                if (dialog.getWindow() != null) {
                    // A transparent window background lets the inflated layout's own shape and
                    // corners show instead of the default dialog frame.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }

                Log.d(TAG, "onClick: "+item.getEmployment_type()+"_"+item.getType());
                View view;
                // Only the exact tier "default" gets the plain layouts. Every other tier,
                // including "gold", gets the gold layouts in the else branch.
                if (item.getEmployment_type().equals("default")) {

                    if (item.getType().equals("employment_ad")) {

                        // Inflated with a null parent, so the root's layout params are dropped.
                        // The dialog supplies the sizing through setView.
                        view = LayoutInflater.from(mContext).inflate(R.layout.list_karyabi_emplo_simple, null);
                        TextView tvCity, tvTitle, tvDate, tvDescription, tvTime, tvSalary, tvAddress,tvPhone, tvViews;
                        RecyclerView recyclerView;
                        TextView tv__1,tv__2,tv__3,tv__4,tv__5;

                        tvCity = view.findViewById(R.id.tvCity);
                        tvTitle = view.findViewById(R.id.tvTitle);
                        tvDate = view.findViewById(R.id.tvDate);
                        tvDescription = view.findViewById(R.id.tvDescription);
                        tvTime = view.findViewById(R.id.tvTime);
                        tvSalary = view.findViewById(R.id.tvSalary);
                        tvAddress = view.findViewById(R.id.tvAddress);
                        tvPhone = view.findViewById(R.id.tvPhone);
                        tvViews = view.findViewById(R.id.tvView);
                        recyclerView = view.findViewById(R.id.recyclerViewImages);
                        tv__1 = view.findViewById(R.id.tv__1);
                        tv__2 = view.findViewById(R.id.tv__2);
                        tv__3 = view.findViewById(R.id.tv__3);
                        tv__4 = view.findViewById(R.id.tv__4);
                        tv__5 = view.findViewById(R.id.tv__5);

                        tvTitle.setText(item.getTitle());
                        tvCity.setText(item.getCity_name());
                        // Keeps the five characters at indexes 11 to 15 of the Jalali creation
                        // text. Text shorter than 16 characters throws and the dialog never opens.
                        tvDate.setText("" + item.getCreatedAtJalali().substring(11, 16));

                        // A field is set only when it is neither null nor the literal string
                        // "null". Otherwise the layout's default text remains.
                        if(item.getDescription() != null && !item.getDescription().equals("null"))
                            tvDescription.setText(item.getDescription());

                        if(item.getTime() != null && !item.getTime().equals("null"))
                            tvTime.setText(item.getTime());

                        if(item.getSalary() != null && !item.getSalary().equals("null"))
                            tvSalary.setText(item.getSalary());

                        if(item.getAddress() != null && !item.getAddress().equals("null"))
                            tvAddress.setText(item.getAddress());

                        if(item.getViews() != null){
                            // Parses the view count through its string form. For 1520 views, 1520
                            // / 1000 = 1.52, formatted as "1.5", giving "1.5k". For 950 views, the
                            // raw count is shown as is.
                            float views = Float.parseFloat(item.getViews()+"");
                            String viewsText = "";
                            if (views >= 1000)
                                viewsText = String.format("%.1f", views / 1000) + "k";
                            else
                                viewsText = item.getViews()+"";

                            tvViews.setText(viewsText);
                        }

                        tvPhone.setText(""+item.getPhone());


                        // The image paths are copied into a new list on each open, so the dialog's
                        // adapter does not share state with earlier dialogs.
                        listImages = new ArrayList<>();
                        for (int i = 0; i < item.getImages().size(); i++)
                            listImages.add(item.getImages().get(i).getPath());

                        adapterPictures = new AdapterPictures(listImages, mContext);
                        // A one-row grid turned horizontal, so the images scroll sideways in a
                        // single line.
                        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 1);
                        ((GridLayoutManager) layoutManager).setOrientation(GridLayoutManager.HORIZONTAL);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapterPictures);
                        // A tap on an image opens a full-screen slider over the whole image list,
                        // starting at the tapped index.
                        adapterPictures.setOnImageSelected(new AdapterPictures.OnImageSelected() {
                            @Override
                            public void onSelected(ArrayList<String> images, final int pos) {
                                ImageAdapter imageAdapter = new ImageAdapter(mContext, images);
                                // The cast requires mContext to be an Activity.
                                autoSliderViewPager = new AutoSliderViewPager((Activity)mContext, imageAdapter, images.size(), pos);

                                autoSliderViewPager.show();
                            }
                        });


                    } else {//job seeker

                        // Job-seeker ad in the default tier. It shows owner, category, résumé and
                        // experience besides the shared fields.
                        view = LayoutInflater.from(mContext).inflate(R.layout.list_karyabi_emplo_jobseeker, null);
                        TextView textViewResume,textViewName,textViewCategory,textViewExprience,textViewAge,textViewSpecial;
                        TextView tvCity, tvTitle, tvDate, tvDescription, tvTime, tvSalary, tvAddress,tvPhone, tvViews;

                        RecyclerView recyclerView;
                        TextView tv__5;

                        textViewResume = view.findViewById(R.id.tvResume);
                        textViewName = view.findViewById(R.id.tvName);
                        textViewCategory = view.findViewById(R.id.tvCategoryName);
                        textViewExprience = view.findViewById(R.id.tvWorkExperience);
                        textViewAge = view.findViewById(R.id.tvAge);
                        textViewSpecial = view.findViewById(R.id.tvSpecial);

                        tvCity = view.findViewById(R.id.tvCity);
                        tvTitle = view.findViewById(R.id.tvTitle);
                        tvDate = view.findViewById(R.id.tvDate);
                        tvDescription = view.findViewById(R.id.tvDescription);
                        tvTime = view.findViewById(R.id.tvTime);
                        tvSalary = view.findViewById(R.id.tvSalary);
                        tvAddress = view.findViewById(R.id.tvAddress);
                        tvPhone = view.findViewById(R.id.tvPhone);
                        tvViews = view.findViewById(R.id.tvView);
                        recyclerView = view.findViewById(R.id.recyclerViewImages);
                        tv__5 = view.findViewById(R.id.tv__5);

                        // The same entry as item, read again from the list at the bound position.
                        final MyEmploymentModel.Datum d = list.get(position);
                        textViewResume.setText(""+d.getResume());
                        // Category and owner must be non-null here. The empty-string concatenation
                        // guards only against null values returned by their getters, not against
                        // these objects themselves being null.
                        textViewCategory.setText("" + d.getCategory().getName());
                        tvTitle.setText("" + d.getTitle());
                        textViewName.setText("" + d.getOwner().getName());
                        textViewAge.setText("" + d.getOwner().getAge());
                        textViewExprience.setText("" + d.getWork_experience());
                        tvCity.setText("" + d.getCity_name());
                        tvDate.setText("" + d.getCreatedAtJalali().substring(11, 16));

                        if(d.getDescription() != null && !d.getDescription().equals("null"))
                            tvDescription.setText(d.getDescription());

                        if(d.getTime() != null && !d.getTime().equals("null"))
                            tvTime.setText(d.getTime());

                        if(d.getSalary() != null && !d.getSalary().equals("null"))
                            tvSalary.setText(d.getSalary());

                        if(d.getAddress() != null && !d.getAddress().equals("null"))
                            tvAddress.setText(d.getAddress());

                        // Unlike the default employment branch, this check also skips a count
                        // whose text is the literal "null".
                        if(d.getViews() != null && !d.getViews().equals("null")){
                            float views = Float.parseFloat(d.getViews()+"");
                            String viewsText = "";
                            if (views >= 1000)
                                viewsText = String.format("%.1f", views / 1000) + "k";
                            else
                                viewsText = d.getViews()+"";

                            tvViews.setText(viewsText);
                        }

                        tvPhone.setText(""+d.getPhone());
                        // Only the two job-seeker layouts make the phone number tappable.
                        tvPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL opens the dialer with the number filled in but does
                                // not place the call, so no call permission is needed.
                                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + d.getPhone()));
                                mContext.startActivity(callIntent);
                            }
                        });


                        listImages = new ArrayList<>();
                        for (int i = 0; i < item.getImages().size(); i++)
                            listImages.add(item.getImages().get(i).getPath());

                        adapterPictures = new AdapterPictures(listImages, mContext);
                        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 1);
                        ((GridLayoutManager) layoutManager).setOrientation(GridLayoutManager.HORIZONTAL);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapterPictures);
                        adapterPictures.setOnImageSelected(new AdapterPictures.OnImageSelected() {
                            @Override
                            public void onSelected(ArrayList<String> images, final int pos) {
                                ImageAdapter imageAdapter = new ImageAdapter(mContext, images);
                                autoSliderViewPager = new AutoSliderViewPager((Activity)mContext, imageAdapter, images.size(), pos);

                                autoSliderViewPager.show();
                            }
                        });
                    }
                } else {//gold employment

                    // Gold tier: same fields as the default employment layout, but with a
                    // different layout resource.
                    if (item.getType().equals("employment_ad")) {

                        view = LayoutInflater.from(mContext).inflate(R.layout.list_karyabi_emplo_gold, null);

                        TextView tvCity, tvTitle, tvDate, tvDescription, tvTime, tvSalary, tvAddress,tvPhone, tvViews;

                        RecyclerView recyclerView;
                        TextView tv__5;

                        tvCity = view.findViewById(R.id.tvCity);
                        tvTitle = view.findViewById(R.id.tvTitle);
                        tvDate = view.findViewById(R.id.tvDate);
                        tvDescription = view.findViewById(R.id.tvDescription);
                        tvTime = view.findViewById(R.id.tvTime);
                        tvSalary = view.findViewById(R.id.tvSalary);
                        tvAddress = view.findViewById(R.id.tvAddress);
                        tvPhone = view.findViewById(R.id.tvPhone);
                        tvViews = view.findViewById(R.id.tvView);
                        recyclerView = view.findViewById(R.id.recyclerViewImages);
                        tv__5 = view.findViewById(R.id.tv__5);

                        tvTitle.setText(item.getTitle());
                        tvCity.setText(item.getCity_name());
                        tvDate.setText("" + item.getCreatedAtJalali().substring(11, 16));

                        if(item.getDescription() != null && !item.getDescription().equals("null"))
                            tvDescription.setText(item.getDescription());

                        if(item.getTime() != null && !item.getTime().equals("null"))
                            tvTime.setText(item.getTime());

                        if(item.getSalary() != null && !item.getSalary().equals("null"))
                            tvSalary.setText(item.getSalary());

                        if(item.getAddress() != null && !item.getAddress().equals("null"))
                            tvAddress.setText(item.getAddress());

                        if(item.getViews() != null && !item.getViews().equals("null")){
                            float views = Float.parseFloat(item.getViews()+"");
                            String viewsText = "";
                            if (views >= 1000)
                                viewsText = String.format("%.1f", views / 1000) + "k";
                            else
                                viewsText = item.getViews()+"";

                            tvViews.setText(viewsText);
                        }

                        tvPhone.setText(""+item.getPhone());


                        listImages = new ArrayList<>();
                        for (int i = 0; i < item.getImages().size(); i++)
                            listImages.add(item.getImages().get(i).getPath());

                        adapterPictures = new AdapterPictures(listImages, mContext);
                        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 1);
                        ((GridLayoutManager) layoutManager).setOrientation(GridLayoutManager.HORIZONTAL);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapterPictures);
                        adapterPictures.setOnImageSelected(new AdapterPictures.OnImageSelected() {
                            @Override
                            public void onSelected(ArrayList<String> images, final int pos) {
                                ImageAdapter imageAdapter = new ImageAdapter(mContext, images);
                                autoSliderViewPager = new AutoSliderViewPager((Activity)mContext, imageAdapter, images.size(), pos);

                                autoSliderViewPager.show();
                            }
                        });


                    } else {//job seeker
                        // Gold job-seeker layout. It binds the same fields as the default
                        // job-seeker branch.
                        view = LayoutInflater.from(mContext).inflate(R.layout.list_karyabi_emplo_jobseeker_gold, null);

                        TextView textViewResume,textViewName,textViewCategory,textViewExprience,textViewAge,textViewSpecial;
                        TextView tvCity, tvTitle, tvDate, tvDescription, tvTime, tvSalary, tvAddress,tvPhone, tvViews;
                        ImageView imageViewFullPic;
                        RecyclerView recyclerView;
                        TextView tv__1,tv__2,tv__3,tv__4,tv__5;
                        ImageView imageViewShare, imageView22;

                        textViewResume = view.findViewById(R.id.tvResume);
                        textViewName = view.findViewById(R.id.tvName);
                        textViewCategory = view.findViewById(R.id.tvCategoryName);
                        textViewExprience = view.findViewById(R.id.tvWorkExperience);
                        textViewAge = view.findViewById(R.id.tvAge);
                        textViewSpecial = view.findViewById(R.id.tvSpecial);

                        tvCity = view.findViewById(R.id.tvCity);
                        tvTitle = view.findViewById(R.id.tvTitle);
                        tvDate = view.findViewById(R.id.tvDate);
                        tvDescription = view.findViewById(R.id.tvDescription);
                        tvTime = view.findViewById(R.id.tvTime);
                        tvSalary = view.findViewById(R.id.tvSalary);
                        tvAddress = view.findViewById(R.id.tvAddress);
                        tvPhone = view.findViewById(R.id.tvPhone);
                        tvViews = view.findViewById(R.id.tvView);
                        imageViewFullPic = view.findViewById(R.id.imageViewFullPic);
                        recyclerView = view.findViewById(R.id.recyclerViewImages);
                        tv__1 = view.findViewById(R.id.tv__1);
                        tv__2 = view.findViewById(R.id.tv__2);
                        tv__3 = view.findViewById(R.id.tv__3);
                        tv__4 = view.findViewById(R.id.tv__4);
                        tv__5 = view.findViewById(R.id.tv__5);
                        imageViewShare = view.findViewById(R.id.imageViewShare);
                        imageView22 = view.findViewById(R.id.imageView22);

                        // The same entry as item, read again from the list at the bound position.
                        final MyEmploymentModel.Datum d = list.get(position);
                        textViewResume.setText(""+d.getResume());
                        textViewCategory.setText("" + d.getCategory().getName());
                        tvTitle.setText("" + d.getTitle());
                        textViewName.setText("" + d.getOwner().getName());
                        textViewAge.setText(""+d.getOwner().getAge());
                        textViewExprience.setText("" + d.getWork_experience());
                        tvCity.setText("" + d.getCity_name());
                        tvDate.setText("" + d.getCreatedAtJalali().substring(11, 16));

                        if(d.getDescription() != null && !d.getDescription().equals("null"))
                            tvDescription.setText(d.getDescription());

                        if(d.getTime() != null && !d.getTime().equals("null"))
                            tvTime.setText(d.getTime());

                        if(d.getSalary() != null && !d.getSalary().equals("null"))
                            tvSalary.setText(d.getSalary());

                        if(d.getAddress() != null && !d.getAddress().equals("null"))
                            tvAddress.setText(d.getAddress());

                        if(d.getViews() != null && !d.getViews().equals("null")){
                            float views = Float.parseFloat(d.getViews()+"");
                            String viewsText = "";
                            if (views >= 1000)
                                viewsText = String.format("%.1f", views / 1000) + "k";
                            else
                                viewsText = d.getViews()+"";

                            tvViews.setText(viewsText);
                        }

                        tvPhone.setText(""+d.getPhone());
                        tvPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + d.getPhone()));
                                mContext.startActivity(callIntent);
                            }
                        });


                        listImages = new ArrayList<>();
                        for (int i = 0; i < item.getImages().size(); i++)
                            listImages.add(item.getImages().get(i).getPath());

                        adapterPictures = new AdapterPictures(listImages, mContext);
                        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mContext, 1);
                        ((GridLayoutManager) layoutManager).setOrientation(GridLayoutManager.HORIZONTAL);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapterPictures);
                        adapterPictures.setOnImageSelected(new AdapterPictures.OnImageSelected() {
                            @Override
                            public void onSelected(ArrayList<String> images, final int pos) {
                                ImageAdapter imageAdapter = new ImageAdapter(mContext, images);
                                autoSliderViewPager = new AutoSliderViewPager((Activity)mContext, imageAdapter, images.size(), pos);

                                autoSliderViewPager.show();
                            }
                        });
                    }
                }

                // Every branch assigns view, so the dialog always gets one of the four layouts.
                dialog.setView(view);
                dialog.show();

            }

        });

    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so it changes as soon as addItem or the caller adds
        // entries.
        return list.size();
    }

    /**
     * Re-enables the load-more check. The host calls it after it appends the next page.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * May be set after construction. The scroll listener reads this field at scroll time.
     */
    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /* Remove employment in item */
    private void sendRequestRemove(Context mContext,int id,String result,int position){
        // Takes its parameter for the Activity cast and uses the field for preferences. Both are
        // the adapter's context when called from onBindViewHolder.
        String url = App.getMainUrl() + "employment_ads/destroy";

        AppPreferencesHelper prefs      = new AppPreferencesHelper(this.mContext);
        // Shows a progress display before the request. Both the success and error listeners
        // dismiss it, so it stays up until the server answers or fails.
        App.show((Activity) mContext);
        JSONObject requestBody = new JSONObject();
        try {
            // Sends the stored token, mobile and user id with each request, so the server can
            // check that the ad belongs to the current user.
            requestBody.put("api_token", prefs.getUserApiToken());
            requestBody.put("mobile", prefs.getUserMobile());
            requestBody.put("version", "3.2");
            requestBody.put("user_id", prefs.getUserId());
            // The id and result are sent as strings. The result is "success" or "failed", as the
            // remove dialog passes them.
            requestBody.put("id", ""+id);
            requestBody.put("result", ""+result);

        } catch (Exception ex){
            ex.printStackTrace();
        }



        // Made with the application-wide context from App, not this adapter's context.
        VolleyRequestController request = new VolleyRequestController(App.context, Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // The response body is not read. Any successful HTTP response counts as a
                // completed removal.
                App.dismiss();


                // Mutates the shared entry so the next bind shows the deleted state with the
                // chosen result badge, without reloading the list.
                list.get(position).setResult(result);
                list.get(position).setStatus("deleted");

                // The position is the one captured when the row was bound. If the list was
                // reordered meanwhile, a different entry is marked.
                AdapterMyEmployment.this.notifyItemChanged(position);
                AdapterMyEmployment.this.notifyDataSetChanged();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the progress display is dismissed. The entry keeps its status,
                // so the remove button stays available for a retry.
                App.dismiss();
            }
        }){
            @Override
            public byte[] getBody() throws AuthFailureError {
                // Overrides the body with the JSON text encoded in the platform's default charset.
                return requestBody.toString().getBytes();
            }
        };

        // Sending is delegated to VolleyRequestController. The listeners above run when it reports
        // a response or an error.
        request.start();

    }

    /**
     * Appends to the end of the shared list, so the new row takes the last position.
     */
    public void addItem(MyEmploymentModel.Datum myEmploymentModel){

        // Mutates the caller's list too, since the adapter holds the same reference.
        list.add(myEmploymentModel);
        notifyItemInserted(list.size() - 1);
        notifyDataSetChanged();

    }

}
