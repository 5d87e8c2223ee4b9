/*
 * Backs a RecyclerView that lists the signed-in user's own employment ads, one row per
 * MyEmploymentModel.Datum held in a list shared with the caller. Each bind fills the row's title,
 * publish date, view count, status badge and gold marker. It also draws a seven-slot bar chart of
 * last-week views, which the statistics area expands or collapses. The row's remove button asks
 * through a GeneralDialog whether the ad succeeded, posts a destroy request, and on a response
 * marks the datum deleted so the next bind shows the outcome badge. Tapping the card opens an
 * AlertDialog with one of four detail layouts, and a scroll listener requests more data near the
 * end until setLoaded re-arms it.
 */
package ir.ralronix.snaagrin.UI.karyabi.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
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

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.MODEL.AppUser;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.karyabi.models.MyEmploymentModel;
import ir.ralronix.snaagrin.helper.AppSessionHelper;
import ir.ralronix.snaagrin.helper.GeneralDialog;
import ir.ralronix.snaagrin.helper.ShowSliderHelper;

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
 * Adapter whose rows mirror the list passed to the constructor; addItem and the delete response
 * mutate that same list object, so the caller and the adapter see the same changes.
 */
public class AdapterMyEmployment extends RecyclerView.Adapter<AdapterMyEmployment.ViewHolder> {
    /**
     * Tag for the Log.d calls made when a card is tapped.
     */
    private String TAG = AdapterMyEmployment.class.getName();
    /**
     * Backing data; getItemCount, onBindViewHolder, addItem and the delete callback all read or
     * write this list by index.
     */
    private List<MyEmploymentModel.Datum> list;
    private Context mContext;
    /**
     * Refreshed on every scroll event and read only inside the scroll listener's threshold check.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Becomes true once a load-more has been triggered and blocks further triggers until setLoaded
     * clears it.
     */
    private boolean loading;
    private LoadMoreData onLoadMoreListener;
    /**
     * How many rows before the end trigger a load-more: with 20 items the trigger fires once the
     * last visible position reaches 15, because 20 <= 15 + 5.
     */
    private int visibleThreshold = 5;
    /**
     * Data objects whose chart is expanded; contains and remove match through Datum's equals, so
     * visibility follows the data rather than the recycled holder.
     */
    private List<MyEmploymentModel.Datum> expandedItems = new ArrayList<>();

    /**
     * Stores the list and context, then wires pagination; any exception is printed and swallowed,
     * so construction never throws.
     */
    public AdapterMyEmployment(Context mContext, List<MyEmploymentModel.Datum> list, RecyclerView recyclerView) {
        try {
            this.list = list;
            this.mContext = mContext;
            // Only a LinearLayoutManager (or a subclass) gets the scroll listener; with any other
            // layout manager no load-more is ever requested.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                // Captured once here, so the listener keeps reading this manager even if the
                // RecyclerView is given a different one later.
                final LinearLayoutManager linearManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        totalItemCount = linearManager.getItemCount();
                        lastVisibleItem = linearManager
                                .findLastVisibleItemPosition();
                        // Example: 20 items and last visible position 14 gives 20 <= 19, false, so
                        // nothing happens; at position 15 it gives 20 <= 20, so one load-more
                        // fires and the loading flag holds off repeats.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            // Set even when no listener is registered, so a listener registered
                            // later still waits for setLoaded before it can be called.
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
     * Builds a column chart with one bar per entry of labels. Each bar is labelled labels[i] on the
     * X axis and has height values[i]. values must have at least as many entries as labels, or
     * values[i] throws.
     */
    private void generateDefaultData(ColumnChartView chart, String[] labels, int[] values) {
        // One sub-bar per column, so the inner loop runs exactly once for each label.
        int numSubcolumns = 1;
        // The bar count comes from the labels; onBindViewHolder always passes seven, giving a
        // seven-bar chart.
        int numColumns = labels.length;

        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        List<Column> columns = new ArrayList<Column>();
        List<SubcolumnValue> subcolumnValues;
        for (int i = 0; i < numColumns; ++i) {

            subcolumnValues = new ArrayList<SubcolumnValue>();
            for (int j = 0; j < numSubcolumns; ++j) {
                int v = values[i];
                // Each bar takes values[i] as its height and one fixed red colour.
                subcolumnValues.add(new SubcolumnValue(values[i], Color.parseColor("#cc0033")));
            }

            Column column = new Column(subcolumnValues);
            // Prints each bar's value on the bar itself.
            column.setHasLabels(true);
            columns.add(column);
            // The axis value index matches the column index, so label i sits under bar i.
            axisValues.add(new AxisValue(i).setLabel(labels[i]));
        }

        ColumnChartData chartData = new ColumnChartData(columns);

        // The bottom axis carries a fixed Persian caption and draws grid lines at each labelled
        // position.
        chartData.setAxisXBottom(new Axis(axisValues).setHasLines(true).setName("بازدید هفته اخیر"));
        // Replaces whatever data the chart held, so a recycled holder never keeps the previous
        // row's bars.
        chart.setColumnChartData(chartData);
    }

    /**
     * Posts a delete for ad id with the user's chosen result, showing the app-wide progress
     * indicator until a response or error arrives; only a response updates the row at position.
     */
    private void sendRequestRemove(Context context, int id, String result, int position) {

        // Destroy endpoint built from the application's base URL.
        final String URL = App.getMainUrl() + "employment_ads/destroy";
        AppSessionHelper helper = new AppSessionHelper(context);
        // Credentials come from the stored session; they go in the body next to the ad id.
        AppUser appUser = helper.getUser();
        App.show(context);
        JSONObject jsonBody = new JSONObject();
        // Any exception while filling the body is printed, and the request is still sent with
        // whatever fields were added before it.
        try {
            jsonBody.put("api_token", appUser.getApi_token());
            jsonBody.put("mobile", appUser.getMobile());
            jsonBody.put("version", "2.5");
            jsonBody.put("user_id", appUser.get_Id());
            // Id and result are sent as JSON strings, not numbers: id 42 becomes "42".
            jsonBody.put("id", "" + id);
            jsonBody.put("result", "" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Uses the application context for the request, not the context passed in; the anonymous
        // subclass overrides getBody to send the JSON text as the raw body.
        VolleyRequestController volley = new VolleyRequestController(App.context, Request.Method.POST, URL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        App.dismiss();
                        // The response text is never read: any successful reply stores the chosen
                        // result and flips the status to deleted, which makes the next bind show
                        // the shadow overlay and the outcome badge.
                        list.get(position).setResult(result);
                        list.get(position).setStatus("deleted");
                        AdapterMyEmployment.this.notifyItemChanged(position);
                        // A full refresh follows the single-item change, so every visible row is
                        // bound again.
                        AdapterMyEmployment.this.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure only the progress indicator is closed; the row keeps its
                        // previous status.
                        App.dismiss();
                    }
                })
        {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // String.getBytes uses the platform default charset, which is UTF-8 on Android.
                return jsonBody.toString().getBytes();
            }

        };
        volley.start();

    }

    /**
     * Appends one row at the end and notifies, so the new datum is drawn after the last existing
     * row.
     */
    public void addItem(MyEmploymentModel.Datum item) {
        list.add(item);
        AdapterMyEmployment.this.notifyItemInserted(list.size() - 1);
        AdapterMyEmployment.this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Count reflects the shared list at call time, including rows appended by addItem.
        return list.size();
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The datum and position captured here are what every listener set below works with.
        final MyEmploymentModel.Datum datum = list.get(position);
        holder.title.setText("" + datum.getTitle());
        holder.date.setText("تاریخ انتشار: " + datum.getCreatedAtJalali());
        holder.views.setText("" + datum.getViews());
        // Status must not be null, because switching on a null String throws NullPointerException;
        // a status outside the four cases leaves the recycled holder's previous visibility and
        // badge unchanged.
        switch (datum.getStatus()) {
            // Waiting ads show the waiting badge and no remove button.
            case "waiting":
                holder.shadowLayout.setVisibility(View.GONE);
                holder.state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_waiting_curved));
                holder.removeButton.setVisibility(View.GONE);
                holder.state.setText("در صف انتشار");
                holder.state.setVisibility(View.VISIBLE);
                break;
            // Of the four handled statuses, only active shows the remove button, and it hides the
            // badge entirely.
            case "active":
                holder.shadowLayout.setVisibility(View.GONE);
                holder.removeButton.setVisibility(View.VISIBLE);
                holder.state.setVisibility(View.GONE);
                break;
            // Rejected ads get the danger badge and no remove button.
            case "unverified":
                holder.shadowLayout.setVisibility(View.GONE);
                holder.removeButton.setVisibility(View.GONE);
                holder.state.setVisibility(View.VISIBLE);
                holder.state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_danger_curved));
                holder.state.setText("رد شده");
                break;
            // Deleted ads show the shadow overlay and a badge that reports the result chosen when
            // they were removed.
            case "deleted":
                holder.shadowLayout.setVisibility(View.VISIBLE);
                holder.removeButton.setVisibility(View.GONE);
                holder.state.setVisibility(View.VISIBLE);

                // Only the exact text "success" gets the success badge; "failed" or any other
                // result shows the failure badge, and a null result throws here.
                if (datum.getResult().toString().equals("success")) {
                    holder.state.setText("موفقیت");
                    holder.state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_success_curved));
                } else {
                    holder.state.setText("عدم موفقیت");
                    holder.state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_danger_curved));
                }

                break;
        }

        // Gold rows show the special marker, with a gold background for employment ads and an
        // accent background for every other type; non-gold rows just hide the marker text.
        if (datum.getEmployment_type().equals("gold")){
            holder.special.setVisibility(View.VISIBLE);
            if (datum.getType().equals("employment_ad")){
                holder.special.setText("مورد تایید");
                holder.badgeContainer.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_gold_curved));
            }else {
                holder.badgeContainer.setBackground(mContext.getResources().getDrawable(R.drawable.bg_badge_accent_curved));
                holder.special.setText("کارجو");
            }
        }else {
            holder.special.setVisibility(View.GONE);
        }

        // Replaced on every bind, so the click always acts on the datum and position of the latest
        // bind.
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final GeneralDialog dialog = new GeneralDialog(mContext);
                dialog.setType(true).setTitle("حذف آگهی");
                dialog.setDescription("آیا این آگهی برایتان موفقیت آمیز بوده است؟");
                // Both answers delete the ad; they differ only in the result sent and later shown:
                // No sends failed, Yes sends success.
                dialog.setOnNoClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        sendRequestRemove(mContext, datum.getId(), "failed", position);
                    }
                });
                dialog.setOnYesClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        sendRequestRemove(mContext, datum.getId(), "success", position);

                    }
                });


                dialog.show();
            }
        });

        // Chart visibility is kept per item, so a recycled holder shows its new row's own state.
        holder.chart.setVisibility(expandedItems.contains(datum) ? View.VISIBLE : View.GONE);
        // Toggles on the chart's current visibility and records the change in expandedItems, so
        // the next bind of this datum restores it.
        holder.statisticsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.chart.getVisibility() == View.GONE) {
                    holder.chart.setVisibility(View.VISIBLE);
                    expandedItems.add(datum);
                } else {
                    holder.chart.setVisibility(View.GONE);
                    expandedItems.remove(datum);
                }
            }
        });
        // Seven slots pre-filled with blank labels and zero heights, so days missing from the data
        // appear as empty bars on the left.
        String[] date = {"", "", "", "", "", "", ""};
        int[] heights = {0, 0, 0, 0, 0, 0, 0};
        if (datum.getLastWeekViews() != null) {
            try {
                // The last-week data is turned back into text and parsed as a JSON object whose
                // keys are day labels and whose values are view counts.
                JSONObject jsonObject = new JSONObject(list.get(position).getLastWeekViews().toString());
                // First pass only counts the keys: with 3 keys, i becomes 3 and the next step
                // starts filling at slot 4, so the data lands in slots 4, 5 and 6.
                Iterator<String> iter = jsonObject.keys();
                int i = 0;
                while (iter.hasNext()) {
                    String key = iter.next();
                    i++;
                }
                // the available days fill the last slots of the seven-day chart
                i = 7 - i;
                // Second pass walks the keys again in the same iteration order and writes one slot
                // per key.
                iter = jsonObject.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    // Only decimal JSON numbers pass this cast; an integer value parses as
                    // Integer, the ClassCastException is caught below, and slots written so far
                    // stay filled.
                    Double value = (Double) jsonObject.get(key);

                    // The label keeps everything after the first dash: key "a-b-c" gives "b-c"; a
                    // key without a dash has indexOf -1 and is kept whole.
                    date[i] = key.substring(key.indexOf("-") + 1);
                    // Heights are truncated, so 12.9 views draws a bar of 12.
                    heights[i] = value.intValue();
                    i++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The chart is rebuilt on every bind even while it is collapsed, so expanding never needs
        // new data.
        generateDefaultData(holder.chart, date, heights);
        // Card taps open a detail dialog whose layout depends on employment type and ad type.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A fresh dialog per tap; the transparent window background lets only the inflated
                // layout's own background show.
                android.app.AlertDialog dialog = new AlertDialog.Builder(mContext).create();
                if (dialog.getWindow() != null)
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                Log.d(TAG, "onClick: " + datum.getEmployment_type() + "_" + datum.getType());
                View view;
                // Four layouts: default employment ad uses the simple one, default other types the
                // job-seeker one, and any non-default employment type uses the gold or job-seeker
                // gold layout by the same type test.
                if (datum.getEmployment_type().equals("default")) {
                    if (datum.getType().equals("employment_ad")) {
                        // Inflated without a parent because the view becomes the dialog's content
                        // below.
                        view = LayoutInflater.from(mContext).inflate(R.layout.list_karyabi_emplo_simple, null);
                        TextView tvCity, tvTitle, tvDate, tvDescription, tvTime, tvSalary, tvAddress, tvPhone, tvView, tv__1, tv__2, tv__3, tv__4, tv__5;
                        ImageView imageView1, imageView2, imageView3;

                        tvCity = view.findViewById(R.id.tvCity);

                        tvTitle = view.findViewById(R.id.tvTitle);
                        tvDate = view.findViewById(R.id.tvDate);
                        tvDescription = view.findViewById(R.id.tvDescription);
                        tvTime = view.findViewById(R.id.tvTime);
                        tvSalary = view.findViewById(R.id.tvSalary);
                        tvAddress = view.findViewById(R.id.tvAddress);
                        tvPhone = view.findViewById(R.id.tvPhone);
                        tvView = view.findViewById(R.id.tvView);

                        tv__1 = view.findViewById(R.id.tv__1);
                        tv__2 = view.findViewById(R.id.tv__2);
                        tv__3 = view.findViewById(R.id.tv__3);
                        tv__4 = view.findViewById(R.id.tv__4);
                        tv__5 = view.findViewById(R.id.tv__5);

                        imageView1 = view.findViewById(R.id.imageView1);
                        imageView2 = view.findViewById(R.id.imageView2);
                        imageView3 = view.findViewById(R.id.imageView3);

                        tvTitle.setText(datum.getTitle());
                        tvCity.setText(datum.getCity_name());
                        // Characters 11 to 15 of the creation text are shown, so a value shaped
                        // like "YYYY/MM/DD HH:MM..." shows "HH:MM"; text shorter than 16
                        // characters throws StringIndexOutOfBoundsException.
                        tvDate.setText("" + datum.getCreatedAtJalali().substring(11, 16));

                        // Both a null and the literal text "null" are skipped, leaving the
                        // layout's default text in place.
                        if (datum.getDescription() != null && !datum.getDescription().equals("null"))
                            tvDescription.setText(datum.getDescription().toString());

                        if (datum.getTime() != null && !datum.getTime().equals("null"))
                            tvTime.setText(datum.getTime().toString());

                        if (datum.getSalary() != null && !datum.getSalary().equals("null"))
                            tvSalary.setText(datum.getSalary().toString());
                        if (datum.getAddress() != null && !datum.getAddress().equals("null"))
                            tvAddress.setText(datum.getAddress().toString());

                        if (datum.getViews() != null) {
                            // Counts from 1000 up are shown in thousands with one decimal, so 1234
                            // becomes "1.2k" and 999 stays "999"; String.format uses the device's
                            // default locale for the digits and separator.
                            float num = Float.parseFloat("" + datum.getViews());
                            tvView.setText(
                                    num >= 1_000 ? String.format("%.1f", num / 1_000) + "k" : ""
                                            + datum.getViews()
                            );
                        }
                        // String concatenation turns a null phone into the text "null".
                        tvPhone.setText("" + datum.getPhone());
                        int sizeOfImage = 0;
                        // Image count decides the thumbnails: 0 hides all three and tv__5, 1 shows
                        // the first, 2 shows two, and 3 or more shows all three.
                        if (datum.getImages().size() == 0) {
                            imageView1.setVisibility(View.GONE);
                            imageView2.setVisibility(View.GONE);
                            imageView3.setVisibility(View.GONE);
                            tv__5.setVisibility(View.GONE);
                        } else if (datum.getImages().size() == 1) {
                            imageView1.setVisibility(View.VISIBLE);
                            imageView2.setVisibility(View.GONE);
                            imageView3.setVisibility(View.GONE);
                        } else {

                            sizeOfImage = datum.getImages().size();
                            imageView1.setVisibility(View.VISIBLE);
                            imageView2.setVisibility(View.VISIBLE);
                            if (sizeOfImage == 2) {
                                imageView3.setVisibility(View.GONE);
                            } else {
                                imageView3.setVisibility(View.VISIBLE);
                            }
                        }
                        // Up to three images load, each from the fixed host prefix joined with the
                        // image path; DiskCacheStrategy.ALL keeps both the original and the
                        // resized image in Glide's disk cache.
                        if (datum.getImages().size() >= 1)
                            Glide.with(mContext).load("https://app.example"
                                    + datum.getImages().get(0).getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView1);
                        if (datum.getImages().size() >= 2)
                            Glide.with(mContext).load("https://app.example"
                                    + datum.getImages().get(1).getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView2);
                        if (datum.getImages().size() >= 3)
                            Glide.with(mContext).load("https://app.example"
                                    + datum.getImages().get(2).getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView3);

                        Log.d(TAG, "onClick: " + datum.getImages().size());
                        // Every thumbnail builds the same list of up to three URLs and passes no
                        // start index, so the slider gets identical input whichever image was
                        // tapped.
                        imageView1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArrayList<String> images = new ArrayList<>();
                                if (datum.getImages().size() > 0)
                                    images.add("https://app.example" + datum.getImages().get(0).getPath());
                                if (datum.getImages().size() > 1)
                                    images.add("https://app.example" + datum.getImages().get(1).getPath());
                                if (datum.getImages().size() > 2)
                                    images.add("https://app.example" + datum.getImages().get(2).getPath());
                                new ShowSliderHelper(mContext, images).show();
                            }
                        });
                        imageView2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArrayList<String> images = new ArrayList<>();
                                if (datum.getImages().size() > 0)
                                    images.add("https://app.example" + datum.getImages().get(0).getPath());
                                if (datum.getImages().size() > 1)
                                    images.add("https://app.example" + datum.getImages().get(1).getPath());
                                if (datum.getImages().size() > 2)
                                    images.add("https://app.example" + datum.getImages().get(2).getPath());
                                new ShowSliderHelper(mContext, images).show();

                            }
                        });
                        imageView3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArrayList<String> images = new ArrayList<>();
                                if (datum.getImages().size() > 0)
                                    images.add("https://app.example" + datum.getImages().get(0).getPath());
                                if (datum.getImages().size() > 1)
                                    images.add("https://app.example" + datum.getImages().get(1).getPath());
                                if (datum.getImages().size() > 2)
                                    images.add("https://app.example" + datum.getImages().get(2).getPath());
                                new ShowSliderHelper(mContext, images).show();

                            }
                        });
                    } else {
                        // Job-seeker layout adds the resume, category, owner name and age, work
                        // experience, and a phone field that opens the dialer.
                        view = LayoutInflater.from(mContext).inflate(R.layout.list_karyabi_emplo_jobseeker, null);
                        TextView tvResume, tvName, tvCategoryName, tvWorkExperience, tvAge, tvSpecial, tvCity, tvTitle, tvDate, tvDescription, tvTime, tvSalary, tvAddress, tvPhone, tvView, tv__5;
                        ImageView imageView1, imageView2, imageView3;

                        tvResume = view.findViewById(R.id.tvResume);

                        tvName = view.findViewById(R.id.tvName);
                        tvCategoryName = view.findViewById(R.id.tvCategoryName);
                        tvWorkExperience = view.findViewById(R.id.tvWorkExperience);
                        tvAge = view.findViewById(R.id.tvAge);
                        tvSpecial = view.findViewById(R.id.tvSpecial);
                        tvCity = view.findViewById(R.id.tvCity);
                        tvTitle = view.findViewById(R.id.tvTitle);
                        tvDate = view.findViewById(R.id.tvDate);
                        tvDescription = view.findViewById(R.id.tvDescription);
                        tvTime = view.findViewById(R.id.tvTime);
                        tvSalary = view.findViewById(R.id.tvSalary);
                        tvAddress = view.findViewById(R.id.tvAddress);
                        tvPhone = view.findViewById(R.id.tvPhone);
                        tvView = view.findViewById(R.id.tvView);

                        tv__5 = view.findViewById(R.id.tv__5);

                        imageView1 = view.findViewById(R.id.imageView1);
                        imageView2 = view.findViewById(R.id.imageView2);
                        imageView3 = view.findViewById(R.id.imageView3);

                        // Re-reads the row from the list at the bound position when the card is
                        // tapped; inside this branch it hides the outer datum, and the listeners
                        // below capture this one.
                        MyEmploymentModel.Datum datum = AdapterMyEmployment.this.list.get(position);

                        tvResume.setText("" + datum.getResume());

                        // Category and owner must be non-null here, since their getters are called
                        // without checks.
                        tvCategoryName.setText("" + datum.getCategory().getName());
                        tvTitle.setText("" + datum.getTitle());
                        tvName.setText("" + datum.getOwner().getName());
                        tvAge.setText("" + datum.getOwner().getAge());
                        tvWorkExperience.setText("" + datum.getWork_experience());

                        tvCity.setText("" + datum.getCity_name());
                        tvDate.setText("" + datum.getCreatedAtJalali().substring(11, 16));
                        if (datum.getDescription() != null && !datum.getDescription().equals("null"))
                            tvDescription.setText(datum.getDescription());

                        if (datum.getTime() != null && !datum.getTime().equals("null"))
                            tvTime.setText(datum.getTime());

                        if (datum.getSalary() != null && !datum.getSalary().equals("null"))
                            tvSalary.setText(datum.getSalary());
                        if (datum.getAddress() != null && !datum.getAddress().equals("null"))
                            tvAddress.setText(datum.getAddress());

                        // Unlike the simple layout, the view count is also skipped when it is the
                        // literal text "null".
                        if (datum.getViews() != null && !datum.getViews().equals("null")) {
                            float num = Float.parseFloat("" + datum.getViews());
                            tvView.setText(
                                    num >= 1_000 ? String.format("%.1f", num / 1_000) + "k" : ""
                                            + datum.getViews()
                            );
                        }
                        tvPhone.setText("" + datum.getPhone());


                        // ACTION_DIAL opens the dialer with the number filled in and needs no call
                        // permission; starting it through mContext assumes that context can launch
                        // activities, as an Activity can.
                        tvPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + datum.getPhone()));
                                mContext.startActivity(callIntent);
                            }
                        });

                        int sizeOfImage = 0;
                        if (datum.getImages().size() == 0) {
                            imageView1.setVisibility(View.GONE);
                            imageView2.setVisibility(View.GONE);
                            imageView3.setVisibility(View.GONE);
                            tv__5.setVisibility(View.GONE);
                        } else if (datum.getImages().size() == 1) {
                            imageView1.setVisibility(View.VISIBLE);
                            imageView2.setVisibility(View.GONE);
                            imageView3.setVisibility(View.GONE);
                        } else {

                            sizeOfImage = datum.getImages().size();
                            imageView1.setVisibility(View.VISIBLE);
                            imageView2.setVisibility(View.VISIBLE);
                            if (sizeOfImage == 2) {
                                imageView3.setVisibility(View.GONE);
                            } else {
                                imageView3.setVisibility(View.VISIBLE);
                            }
                        }


                        if (datum.getImages().size() >= 1)
                            Glide.with(mContext).load("https://app.example"
                                    + datum.getImages().get(0).getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView1);
                        if (datum.getImages().size() >= 2)
                            Glide.with(mContext).load("https://app.example"
                                    + datum.getImages().get(1).getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView2);
                        if (datum.getImages().size() >= 3)
                            Glide.with(mContext).load("https://app.example"
                                    + datum.getImages().get(2).getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView3);

                        imageView1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArrayList<String> images = new ArrayList<>();
                                if (datum.getImages().size() > 0)
                                    images.add("https://app.example" + datum.getImages().get(0).getPath());
                                if (datum.getImages().size() > 1)
                                    images.add("https://app.example" + datum.getImages().get(1).getPath());
                                if (datum.getImages().size() > 2)
                                    images.add("https://app.example" + datum.getImages().get(2).getPath());
                                new ShowSliderHelper(mContext, images).show();
                            }
                        });
                        imageView2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArrayList<String> images = new ArrayList<>();
                                if (datum.getImages().size() > 0)
                                    images.add("https://app.example" + datum.getImages().get(0).getPath());
                                if (datum.getImages().size() > 1)
                                    images.add("https://app.example" + datum.getImages().get(1).getPath());
                                if (datum.getImages().size() > 2)
                                    images.add("https://app.example" + datum.getImages().get(2).getPath());
                                new ShowSliderHelper(mContext, images).show();

                            }
                        });
                        imageView3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArrayList<String> images = new ArrayList<>();
                                if (datum.getImages().size() > 0)
                                    images.add("https://app.example" + datum.getImages().get(0).getPath());
                                if (datum.getImages().size() > 1)
                                    images.add("https://app.example" + datum.getImages().get(1).getPath());
                                if (datum.getImages().size() > 2)
                                    images.add("https://app.example" + datum.getImages().get(2).getPath());
                                new ShowSliderHelper(mContext, images).show();

                            }
                        });
                    }
                } else {
                    if (datum.getType().equals("employment_ad")) {
                        // Gold ad layout uses the same fields and thumbnail rules as the simple
                        // layout, without a phone tap action.
                        view = LayoutInflater.from(mContext).inflate(R.layout.list_karyabi_emplo_gold, null);

                        TextView tvCity, tvTitle, tvDate, tvDescription, tvTime, tvSalary, tvAddress, tvPhone, tvView, tv__5;
                        ImageView imageView1, imageView2, imageView3;


                        tvCity = view.findViewById(R.id.tvCity);

                        tvTitle = view.findViewById(R.id.tvTitle);
                        tvDate = view.findViewById(R.id.tvDate);
                        tvDescription = view.findViewById(R.id.tvDescription);
                        tvTime = view.findViewById(R.id.tvTime);
                        tvSalary = view.findViewById(R.id.tvSalary);
                        tvAddress = view.findViewById(R.id.tvAddress);
                        tvPhone = view.findViewById(R.id.tvPhone);
                        tvView = view.findViewById(R.id.tvView);

                        tv__5 = view.findViewById(R.id.tv__5);

                        imageView1 = view.findViewById(R.id.imageView1);
                        imageView2 = view.findViewById(R.id.imageView2);
                        imageView3 = view.findViewById(R.id.imageView3);


                        tvTitle.setText(datum.getTitle());
                        tvCity.setText(datum.getCity_name());
                        tvDate.setText("" + datum.getCreatedAtJalali().substring(11, 16));

                        if (datum.getDescription() != null && !datum.getDescription().equals("null"))
                            tvDescription.setText(datum.getDescription().toString());

                        if (datum.getTime() != null && !datum.getTime().equals("null"))
                            tvTime.setText(datum.getTime().toString());

                        if (datum.getSalary() != null && !datum.getSalary().equals("null"))
                            tvSalary.setText(datum.getSalary().toString());
                        if (datum.getAddress() != null && !datum.getAddress().equals("null"))
                            tvAddress.setText(datum.getAddress().toString());

                        if (datum.getViews() != null && !datum.getViews().equals("null")) {
                            float num = Float.parseFloat("" + datum.getViews());
                            tvView.setText(
                                    num >= 1_000 ? String.format("%.1f", num / 1_000) + "k" : ""
                                            + datum.getViews()
                            );
                        }

                        tvPhone.setText("" + datum.getPhone());

                        int sizeOfImage = 0;
                        if (datum.getImages().size() == 0) {
                            imageView1.setVisibility(View.GONE);
                            imageView2.setVisibility(View.GONE);
                            imageView3.setVisibility(View.GONE);
                            tv__5.setVisibility(View.GONE);
                        } else if (datum.getImages().size() == 1) {
                            imageView1.setVisibility(View.VISIBLE);
                            imageView2.setVisibility(View.GONE);
                            imageView3.setVisibility(View.GONE);
                        } else {

                            sizeOfImage = datum.getImages().size();
                            imageView1.setVisibility(View.VISIBLE);
                            imageView2.setVisibility(View.VISIBLE);
                            if (sizeOfImage == 2) {
                                imageView3.setVisibility(View.GONE);
                            } else {
                                imageView3.setVisibility(View.VISIBLE);
                            }
                        }


                        if (datum.getImages().size() >= 1)
                            Glide.with(mContext).load("https://app.example"
                                    + datum.getImages().get(0).getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView1);
                        if (datum.getImages().size() >= 2)
                            Glide.with(mContext).load("https://app.example"
                                    + datum.getImages().get(1).getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView2);
                        if (datum.getImages().size() >= 3)
                            Glide.with(mContext).load("https://app.example"
                                    + datum.getImages().get(2).getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView3);

                        Log.d(TAG, "onClick: " + datum.getImages().size());
                        imageView1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArrayList<String> images = new ArrayList<>();
                                if (datum.getImages().size() > 0)
                                    images.add("https://app.example" + datum.getImages().get(0).getPath());
                                if (datum.getImages().size() > 1)
                                    images.add("https://app.example" + datum.getImages().get(1).getPath());
                                if (datum.getImages().size() > 2)
                                    images.add("https://app.example" + datum.getImages().get(2).getPath());
                                new ShowSliderHelper(mContext, images).show();
                            }
                        });
                        imageView2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArrayList<String> images = new ArrayList<>();
                                if (datum.getImages().size() > 0)
                                    images.add("https://app.example" + datum.getImages().get(0).getPath());
                                if (datum.getImages().size() > 1)
                                    images.add("https://app.example" + datum.getImages().get(1).getPath());
                                if (datum.getImages().size() > 2)
                                    images.add("https://app.example" + datum.getImages().get(2).getPath());
                                new ShowSliderHelper(mContext, images).show();

                            }
                        });
                        imageView3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArrayList<String> images = new ArrayList<>();
                                if (datum.getImages().size() > 0)
                                    images.add("https://app.example" + datum.getImages().get(0).getPath());
                                if (datum.getImages().size() > 1)
                                    images.add("https://app.example" + datum.getImages().get(1).getPath());
                                if (datum.getImages().size() > 2)
                                    images.add("https://app.example" + datum.getImages().get(2).getPath());
                                new ShowSliderHelper(mContext, images).show();

                            }
                        });
                    } else {
                        // Job-seeker gold layout fills the same fields as the plain job-seeker
                        // layout and also looks up extra views present in this layout.
                        view = LayoutInflater.from(mContext).inflate(R.layout.list_karyabi_emplo_jobseeker_gold, null);
                        TextView tvResume, tvName, tvCategoryName, tvWorkExperience, tvAge, tvSpecial, tvCity, tvTitle, tvDate, tvDescription, tvTime, tvSalary, tvAddress, tvPhone, tvView;
                        ImageView imageView1, imageView2, imageView3, imageViewShare, imageView22;
                        ImageView imageViewFullPic;
                        TextView tv__1, tv__2, tv__3, tv__4, tv__5;
                        tvResume = view.findViewById(R.id.tvResume);

                        tvName = view.findViewById(R.id.tvName);
                        tvCategoryName = view.findViewById(R.id.tvCategoryName);
                        tvWorkExperience = view.findViewById(R.id.tvWorkExperience);
                        tvAge = view.findViewById(R.id.tvAge);
                        tvSpecial = view.findViewById(R.id.tvSpecial);
                        tvCity = view.findViewById(R.id.tvCity);
                        tvTitle = view.findViewById(R.id.tvTitle);
                        tvDate = view.findViewById(R.id.tvDate);
                        tvDescription = view.findViewById(R.id.tvDescription);
                        tvTime = view.findViewById(R.id.tvTime);
                        tvSalary = view.findViewById(R.id.tvSalary);
                        tvAddress = view.findViewById(R.id.tvAddress);
                        tvPhone = view.findViewById(R.id.tvPhone);
                        tvView = view.findViewById(R.id.tvView);

                        imageViewFullPic = view.findViewById(R.id.imageViewFullPic);

                        tv__1 = view.findViewById(R.id.tv__1);
                        tv__2 = view.findViewById(R.id.tv__2);
                        tv__3 = view.findViewById(R.id.tv__3);
                        tv__4 = view.findViewById(R.id.tv__4);
                        tv__5 = view.findViewById(R.id.tv__5);

                        imageView1 = view.findViewById(R.id.imageView1);
                        imageView2 = view.findViewById(R.id.imageView2);
                        imageView3 = view.findViewById(R.id.imageView3);

                        imageViewShare = view.findViewById(R.id.imageViewShare);
                        imageView22 = view.findViewById(R.id.imageView22);

                        // Same click-time re-read as in the plain job-seeker branch; the listeners
                        // below capture this datum.
                        MyEmploymentModel.Datum datum = AdapterMyEmployment.this.list.get(position);

                        tvResume.setText("" + datum.getResume());

                        tvCategoryName.setText("" + datum.getCategory().getName());
                        tvTitle.setText("" + datum.getTitle());
                        tvName.setText("" + datum.getOwner().getName());
                        tvAge.setText("" + datum.getOwner().getAge());
                        tvWorkExperience.setText("" + datum.getWork_experience());

                        tvCity.setText("" + datum.getCity_name());
                        tvDate.setText("" + datum.getCreatedAtJalali().substring(11, 16));
                        if (datum.getDescription() != null && !datum.getDescription().equals("null"))
                            tvDescription.setText(datum.getDescription());

                        if (datum.getTime() != null && !datum.getTime().equals("null"))
                            tvTime.setText(datum.getTime());

                        if (datum.getSalary() != null && !datum.getSalary().equals("null"))
                            tvSalary.setText(datum.getSalary());
                        if (datum.getAddress() != null && !datum.getAddress().equals("null"))
                            tvAddress.setText(datum.getAddress());

                        if (datum.getViews() != null && !datum.getViews().equals("null")) {
                            float num = Float.parseFloat("" + datum.getViews());
                            tvView.setText(
                                    num >= 1_000 ? String.format("%.1f", num / 1_000) + "k" : ""
                                            + datum.getViews()
                            );
                        }

                        tvPhone.setText("" + datum.getPhone());

                        // Same dial behaviour as the plain job-seeker layout, using the number of
                        // the datum re-read above.
                        tvPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + datum.getPhone()));
                                mContext.startActivity(callIntent);
                            }
                        });

                        int sizeOfImage = 0;
                        if (datum.getImages().size() == 0) {
                            imageView1.setVisibility(View.GONE);
                            imageView2.setVisibility(View.GONE);
                            imageView3.setVisibility(View.GONE);
                            tv__5.setVisibility(View.GONE);
                        } else if (datum.getImages().size() == 1) {
                            imageView1.setVisibility(View.VISIBLE);
                            imageView2.setVisibility(View.GONE);
                            imageView3.setVisibility(View.GONE);
                        } else {

                            sizeOfImage = datum.getImages().size();
                            imageView1.setVisibility(View.VISIBLE);
                            imageView2.setVisibility(View.VISIBLE);
                            if (sizeOfImage == 2) {
                                imageView3.setVisibility(View.GONE);
                            } else {
                                imageView3.setVisibility(View.VISIBLE);
                            }
                        }

                        if (datum.getImages().size() >= 1)
                            Glide.with(mContext).load("https://app.example"
                                    + datum.getImages().get(0).getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView1);
                        if (datum.getImages().size() >= 2)
                            Glide.with(mContext).load("https://app.example"
                                    + datum.getImages().get(1).getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView2);
                        if (datum.getImages().size() >= 3)
                            Glide.with(mContext).load("https://app.example"
                                    + datum.getImages().get(2).getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView3);

                        imageView1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArrayList<String> images = new ArrayList<>();
                                if (datum.getImages().size() > 0)
                                    images.add("https://app.example" + datum.getImages().get(0).getPath());
                                if (datum.getImages().size() > 1)
                                    images.add("https://app.example" + datum.getImages().get(1).getPath());
                                if (datum.getImages().size() > 2)
                                    images.add("https://app.example" + datum.getImages().get(2).getPath());
                                new ShowSliderHelper(mContext, images).show();
                            }
                        });
                        imageView2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArrayList<String> images = new ArrayList<>();
                                if (datum.getImages().size() > 0)
                                    images.add("https://app.example" + datum.getImages().get(0).getPath());
                                if (datum.getImages().size() > 1)
                                    images.add("https://app.example" + datum.getImages().get(1).getPath());
                                if (datum.getImages().size() > 2)
                                    images.add("https://app.example" + datum.getImages().get(2).getPath());
                                new ShowSliderHelper(mContext, images).show();

                            }
                        });
                        imageView3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArrayList<String> images = new ArrayList<>();
                                if (datum.getImages().size() > 0)
                                    images.add("https://app.example" + datum.getImages().get(0).getPath());
                                if (datum.getImages().size() > 1)
                                    images.add("https://app.example" + datum.getImages().get(1).getPath());
                                if (datum.getImages().size() > 2)
                                    images.add("https://app.example" + datum.getImages().get(2).getPath());
                                new ShowSliderHelper(mContext, images).show();

                            }
                        });
                    }
                }


                // Whichever branch ran, view holds the filled layout; it is set as content before
                // the dialog is shown.
                dialog.setView(view);
                dialog.show();

            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the parent's layout params apply
        // while the RecyclerView does the attaching.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_karyabi_my_empl, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Must be called after a requested batch has been added; until then the scroll listener never
     * triggers another load.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * Can be set after construction, because the scroll listener checks for a listener each time
     * the threshold is crossed.
     */
    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Caches the row's views so each holder looks up its ids once, at creation, and not on every
     * bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        LinearLayout badgeContainer;
        TextView title, date, state, views;
        LinearLayout statisticsLayout, shadowLayout;
        ColumnChartView chart;
        Button removeButton;
        TextView special;

        public ViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null for an id missing from the row layout, so such a field
            // stays null; any exception raised here is printed, not thrown.
            try {
                cardView = itemView.findViewById(R.id.cardView);
                badgeContainer = itemView.findViewById(R.id.linearBadge);
                title = itemView.findViewById(R.id.tvTitle);
                date = itemView.findViewById(R.id.tvDate);
                state = itemView.findViewById(R.id.tvState);
                views = itemView.findViewById(R.id.tvView);
                statisticsLayout = itemView.findViewById(R.id.ll_statistics);
                shadowLayout = itemView.findViewById(R.id.ll_shadow);
                chart = itemView.findViewById(R.id.chart);
                removeButton = itemView.findViewById(R.id.btnRemove);
                special = itemView.findViewById(R.id.tvSpecial);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
