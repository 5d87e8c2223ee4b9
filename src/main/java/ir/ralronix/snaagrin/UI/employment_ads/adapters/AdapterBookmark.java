/*
 * Shows a list of employment and job-seeker ads in a RecyclerView, using one of four row layouts
 * per item. The layout is chosen from the item's employment_type and type. Every row gets its text
 * fields, a horizontal image strip that opens a full slider, and buttons to dial, share, report
 * and bookmark. The item list belongs to the caller and is changed in place by addItem and
 * updateWish. When the user scrolls near the end, the scroll listener calls LoadMoreData once and
 * then waits until setLoaded is called. Bookmark taps and row-attach events go out through
 * EmploymentInterface. A report goes from a reason dialog to a POST request, and a result dialog
 * is shown afterwards.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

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

public class AdapterBookmark extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Log tag used by every Log call in this class except the one for attach-time failures, which
     * logs under "dev".
     */
    private String TAG = AdapterBookmark.class.getName();
    /**
     * Used only to start the dial intent. Sharing, dialogs, toasts and inflation all go through
     * mContext instead.
     */
    private Activity activity;
    /**
     * Receives bookmark toggles from addToWishList and item ids from onViewAttachedToWindow.
     */
    private EmploymentInterface employmentInterface;
    /**
     * This is the caller's list object itself, not a copy. addItem and updateWish change it in
     * place, so any other change to it must be followed by a notify call on this adapter.
     */
    private List<EmploymentModel> list;
    /**
     * Used for inflating rows, dialogs, toasts, preferences and sharing. The image slider casts it
     * to Activity, so it must be an Activity by the time an image is tapped.
     */
    private Context mContext;
    /**
     * May stay null. The scroll listener still sets loading in that case, so no paging happens
     * until setLoaded is called.
     */
    private LoadMoreData onLoadMoreListener;
    /**
     * Reassigned on every bind, so these fields hold only the most recently bound row's picture
     * adapter and image list. Each row keeps its own adapter through its own inner RecyclerView.
     */
    private AdapterPictures adapterPictures;
    private List<String> listImages;
    /**
     * Holds only the slider most recently opened from any row.
     */
    private AutoSliderViewPager autoSliderViewPager;
    /**
     * True from the moment a load-more is triggered until setLoaded runs. While it is true,
     * scrolling cannot trigger another load.
     */
    private boolean loading;
    /**
     * How close, in rows, the last visible row may come to the end before more data is requested.
     */
    private int visibleThreshold = 5;
    /**
     * Both values are refreshed on each scroll event and are read only by the threshold test.
     */
    private int lastVisibleItem, totalItemCount;

    /**
     * Stores its arguments and, if the RecyclerView already has a LinearLayoutManager, attaches
     * the scroll listener that drives paging. The RecyclerView itself is not kept.
     */
    public AdapterBookmark(Activity activity, Context mContext, List<EmploymentModel> list, RecyclerView mRecyclerView, EmploymentInterface employmentInterface) {
        try {
            this.list = list;
            this.mContext = mContext;
            this.activity = activity;
            this.employmentInterface = employmentInterface;

            // GridLayoutManager extends LinearLayoutManager, so grid lists pass this test too. If
            // no layout manager is set yet, the test fails and no paging listener is ever
            // attached.
            if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView
                        .getLayoutManager();
                mRecyclerView
                        .addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView recyclerView,
                                    int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                                // Example: with 20 items and row 15 as the last visible one, 15 +
                                // 5 = 20 is at least 20, so onLoadMore fires. With row 14 visible,
                                // 19 is below 20 and nothing happens.
                                totalItemCount = linearLayoutManager.getItemCount();
                                lastVisibleItem = linearLayoutManager
                                        .findLastVisibleItemPosition();
                                if (!loading
                                        && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                    if (onLoadMoreListener != null) {
                                        onLoadMoreListener.onLoadMore();
                                    }
                                    // The flag is set after the callback returns. So setLoaded has
                                    // to be called once new data has arrived, not from inside
                                    // onLoadMore, or the flag ends up true and paging stops.
                                    loading = true;
                                }
                            }
                        });
            }
        } catch (Exception e) {
            // Any failure here, such as a null RecyclerView, is only printed. The fields are
            // already assigned by then, so rows still bind but the list never pages.
            e.printStackTrace();
        }
    }

    /**
     * Opens a reason dialog for the ad with this numeric id. The report is sent only when the
     * dialog's confirm button is pressed.
     */
    private void reportEmployment(int type_id) {

        // The same type constant is later written into the report body, so the dialog kind and the
        // stored report type match.
        final DialogReport dialog = new DialogReport(mContext, DialogReport.TYPE_EMPLOYMENT_AD);
        dialog.show();
        dialog.setOnConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The request is built and started before the dialog is dismissed. If reading
                    // the reason or building the request throws, the catch below keeps the dialog
                    // open and shows a toast so the user can choose again.
                    requestReport(type_id, dialog.getReasonId());
                    dialog.dismiss();
                } catch (Exception e) {
                    Toast.makeText(mContext, "یکی از گزینه ها را انتخاب کنید!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Sends a POST to the report endpoint carrying the ad id, a fixed report type, the chosen
     * reason and the stored user id. The outcome is shown in a one-button info dialog.
     */
    private void requestReport(final int type_id, int reason_id) {

        String url = Endpoints.BASE_URL_REPORT_STORE;
        VolleyRequestController mController = new VolleyRequestController(mContext, Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // The response body is only logged and never checked. Any response that reaches
                // this listener is treated as a stored report.
                Log.d(TAG, "onResponse: " + response);

                // A new dialog is created for each response. Its confirm button is hidden, and its
                // only button just dismisses it.
                final DialogMessageConfirm dialog = new DialogMessageConfirm(mContext, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_INFO);
                dialog.setTitle("گزارش تخلف")
                        .setDescription("گزارش تخلف شما ثبت شد و به زودی کارشناسان ما بررسی خواهند کرد.")
                        .setCancelText("باشه")
                        .setConfirmVisibility(View.GONE)
                        .setOnCancelClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

                // Differs from the success dialog only in its description. Nothing is retried, so
                // the user has to open the report dialog again.
                final DialogMessageConfirm dialog = new DialogMessageConfirm(mContext, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_INFO);
                dialog.setTitle("گزارش تخلف")
                        .setDescription("مشکلی در ارسال گزارش تخلف پیش آمد. لطفا مجددا امتحان کنید.")
                        .setCancelText("باشه")
                        .setConfirmVisibility(View.GONE)
                        .setOnCancelClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            }
        });

        // type_id is the ad id parsed from employment.id by the row's click listener. The user id
        // is read from preferences at send time, not when the adapter is created.
        ReportRequest request = new ReportRequest();
        request.setType_id(type_id);
        request.setType(DialogReport.TYPE_EMPLOYMENT_AD);
        request.setReason_id(reason_id);
        request.setUser_id(new AppPreferencesHelper(mContext).getUserId());

        // Attaching the body must come before start(). The result arrives later through the two
        // listeners above.
        mController.setBody(request);
        mController.start();
    }

    /**
     * Appends to the end of the shared list, so the new row sits at position size - 1. The full
     * refresh that follows also redraws every existing row.
     */
    public void addItem(EmploymentModel employment) {
        this.list.add(employment);
        notifyItemInserted(list.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Forwards the item's current isWish value, not a flipped one, together with its adapter
     * position, so the receiver can decide how to toggle it and which row to update.
     */
    public void addToWishList(String idObject, boolean isWish, int position) {
        employmentInterface.addToWishList(idObject, isWish, position);
    }

    /**
     * Counts all items in the shared list. There is no separate loading or footer row.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Maps each item to a layout number that onCreateViewHolder and onBindViewHolder both depend
     * on. The mapping is: default with employment_ad gives 0, default with any other type gives 2,
     * gold with employment_ad gives 1, gold with any other type gives 3. Any other employment_type
     * gives 0, whatever its type.
     */
    @Override
    public int getItemViewType(int position) {
        Log.d(TAG, "getItemViewType: po " + position + " " + list.size());
        EmploymentModel employment = list.get(position);
        Log.d(TAG, "getItemViewType: " + employment.type + " _" + employment.title);
        // equals is called on the field, so a null employment_type, or a null type once the first
        // test matches, throws here.
        if (employment.employment_type.equals("default")) {
            if (employment.type.equals("employment_ad")) {
                return 0;
            } else {
                return 2;
            }
        } else if (employment.employment_type.equals("gold")) {
            if (employment.type.equals("employment_ad")) {
                return 1;
            } else {
                return 3;
            }
        } else
            return 0;
    }

    /**
     * Branches on the holder's type and fills the matching holder class. Types 0 and 1 share the
     * ad fields. Types 2 and 3 add resume, owner name, age and work experience.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // A holder's type is the one it was created with in onCreateViewHolder, so each cast below
        // matches the class built for that number.
        if (holder.getItemViewType() == 0) {

            final ViewHolderEmploSimple mHolder = (ViewHolderEmploSimple) holder;
            final EmploymentModel employment = list.get(position);

            mHolder.reportImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // employment.id is parsed only when the icon is tapped. A non-numeric id
                    // throws NumberFormatException at that point, not during binding.
                    reportEmployment(Integer.parseInt(employment.id));
                }
            });

            // Adding "" turns a null into the text "null" instead of throwing.
            mHolder.title.setText(employment.title + "");
            mHolder.categoryName.setText(employment.cat_name + "");
            mHolder.city.setText(employment.city_name);

            // Shows only characters 11 through 15, which is five characters. A created_at_jalali
            // shorter than 16 characters throws StringIndexOutOfBoundsException and stops the
            // bind.
            mHolder.date.setText(employment.created_at_jalali.substring(11, 16) + "");
            // The server may send the literal text "null" as well as a real null, so both are
            // skipped. When skipped, the field is cleared, so a recycled holder does not keep the
            // previous item's text.
            if (employment.description != null && !employment.description.equals("null"))
                mHolder.description.setText(employment.description + "");
            else
                mHolder.description.setText("");
            if (employment.time != null && !employment.time.equals("null"))
                mHolder.time.setText(employment.time + "");
            else
                mHolder.time.setText("");
            if (employment.salary != null && !employment.salary.equals("null"))
                mHolder.salary.setText(employment.salary + "");
            else
                mHolder.salary.setText("");
            if (employment.address != null && !employment.address.equals("null"))
                mHolder.address.setText(employment.address + "");
            else
                mHolder.address.setText("");
            // Example: "1500" is 1500 or more, so it becomes 1.5 and shows as "1.5k". "999" is
            // shown unchanged. A value that is not numeric throws NumberFormatException.
            if (employment.views != null && !employment.views.equals("null")) {

                float views = Float.parseFloat(employment.views + "");
                if (views >= 1000) {
                    views /= 1000;
                    // String.format without a Locale uses the device default, so the digits and
                    // decimal separator follow the device settings.
                    mHolder.views.setText(String.format("%.1f", views) + "k");
                } else mHolder.views.setText(employment.views + "");

            } else
                mHolder.views.setText("");
            // Only the displayed number gets a leading "0" when it is missing, so "123" shows as
            // "0123". The dial intent below dials the same shown number, while the shared text
            // uses the raw employment.phone. A null phone throws here.
            if (employment.phone.startsWith("0")) {
                mHolder.phone.setText(employment.phone);
            } else {
                mHolder.phone.setText("0" + employment.phone);
            }

            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed. The number is rebuilt when tapped rather than read back from the
            // TextView.
            mHolder.phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (employment.phone.startsWith("0") ? "" : "0") + employment.phone));
                    activity.startActivity(intent);
                }
            });

            // The bookmark state is shown both by icon and opacity, full for bookmarked and half
            // otherwise. Both are set in each case because recycled holders keep the previous
            // row's values.
            if (employment.isWish) {
                mHolder.wishImage.setImageResource(R.drawable.ic_bookmark_gold);
                mHolder.wishImage.setAlpha(1.0f);
            } else {
                mHolder.wishImage.setImageResource(R.drawable.ic_bookmark_black);
                mHolder.wishImage.setAlpha(0.5f);
            }

            // Copies the paths into a fresh list for each bind, so the picture adapter never holds
            // the model's own list. An empty path list gives an empty strip, and a null one
            // throws.
            listImages = new ArrayList<>();
            for (int i = 0; i < employment.path.size(); i++) {
                listImages.add(employment.path.get(i));
                Log.e(TAG, "AdapterBookmark: " + employment.path.get(i));
            }

            adapterPictures = new AdapterPictures(listImages, mContext);
            // A GridLayoutManager with one span laid out horizontally behaves as a single
            // scrolling row. A new manager and adapter replace the old ones on each bind.
            LinearLayoutManager mLayoutManager = new GridLayoutManager(mContext, 1);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mHolder.imagesList.setLayoutManager(mLayoutManager);
            mHolder.imagesList.setAdapter(adapterPictures);

            // Here position is the index of the tapped image, not the row. It hides the row
            // position from the outer method and becomes the slider's starting page.
            adapterPictures.setOnImageSelected(new AdapterPictures.OnImageSelected() {
                @Override
                public void onSelected(ArrayList<String> uriList, int position) {
                    ImageAdapter imageAdapter = new ImageAdapter(mContext, uriList);
                    // This cast needs mContext to be an Activity. The separate activity field is
                    // not used here.
                    autoSliderViewPager = new AutoSliderViewPager((Activity)mContext, imageAdapter, uriList.size(), position);
                    autoSliderViewPager.show();
                }
            });

            mHolder.shareImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The share text is built from the same title and raw phone that this row
                    // shows.
                    shareEmployment(employment.title, employment.phone);
                }
            });

            mHolder.wishImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position captured at bind time is sent with the current isWish value, so
                    // addToWishList and a later updateWish refer to that index.
                    addToWishList(employment.id, employment.isWish, position);
                }
            });

        } else if (holder.getItemViewType() == 1) {

            // Binds the same fields and actions as type 0. Title and description are passed
            // without adding "", and TextView shows a null as empty text.
            ViewHolderEmploGold mHolder = (ViewHolderEmploGold) holder;
            final EmploymentModel employment = list.get(position);

            mHolder.reportImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reportEmployment(Integer.parseInt(employment.id));
                }
            });

            mHolder.categoryName.setText(employment.cat_name + "");
            mHolder.title.setText(employment.title);
            mHolder.city.setText(employment.city_name);

            mHolder.date.setText(employment.created_at_jalali.substring(11, 16) + "");
            if (employment.description != null && !employment.description.equals("null"))
                mHolder.description.setText(employment.description);
            else
                mHolder.description.setText("");
            if (employment.time != null && !employment.time.equals("null"))
                mHolder.time.setText(employment.time);
            else
                mHolder.time.setText("");
            if (employment.salary != null && !employment.salary.equals("null"))
                mHolder.salary.setText(employment.salary);
            else
                mHolder.salary.setText("");
            if (employment.address != null && !employment.address.equals("null"))
                mHolder.address.setText(employment.address);
            else
                mHolder.address.setText("");
            if (employment.views != null && !employment.views.equals("null")) {

                float views = Float.parseFloat(employment.views + "");
                if (views >= 1000) {
                    views /= 1000;
                    mHolder.views.setText(String.format("%.1f", views) + "k");
                } else mHolder.views.setText(employment.views + "");

            } else
                mHolder.views.setText("");
            if (employment.phone.startsWith("0")) {
                mHolder.phone.setText(employment.phone);
            } else {
                mHolder.phone.setText("0" + employment.phone);
            }

            mHolder.phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (employment.phone.startsWith("0") ? "" : "0") + employment.phone));
                    activity.startActivity(intent);
                }
            });

            if (employment.isWish) {
                mHolder.wishImage.setImageResource(R.drawable.ic_bookmark_gold);
                mHolder.wishImage.setAlpha(1.0f);
            } else {
                mHolder.wishImage.setImageResource(R.drawable.ic_bookmark_black);
                mHolder.wishImage.setAlpha(0.5f);
            }

            mHolder.shareImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareEmployment(employment.title, employment.phone);
                }
            });

            mHolder.wishImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addToWishList(employment.id, employment.isWish, position);
                }
            });

            // Images are wired after the listeners here, unlike type 0. The order has no effect
            // because each step touches a different view.
            listImages = new ArrayList<>();
            for (int i = 0; i < employment.path.size(); i++) {
                listImages.add(employment.path.get(i));
                Log.e(TAG, "AdapterBookmark: " + employment.path.get(i));
            }

            adapterPictures = new AdapterPictures(listImages, mContext);
            LinearLayoutManager mLayoutManager = new GridLayoutManager(mContext, 1);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mHolder.imagesList.setLayoutManager(mLayoutManager);
            mHolder.imagesList.setAdapter(adapterPictures);

            adapterPictures.setOnImageSelected(new AdapterPictures.OnImageSelected() {
                @Override
                public void onSelected(ArrayList<String> uriList, int position) {
                    ImageAdapter imageAdapter = new ImageAdapter(mContext, uriList);
                    autoSliderViewPager = new AutoSliderViewPager((Activity)mContext, imageAdapter, uriList.size(), position);
                    autoSliderViewPager.show();
                }
            });

        } else if (holder.getItemViewType() == 2) {

            // Job-seeker row. It adds resume, owner name, age and work experience to the shared
            // fields, then wires the same report, dial, share, bookmark and image actions.
            ViewHolderJobseekerSimple mHolder = (ViewHolderJobseekerSimple) holder;
            final EmploymentModel employment = list.get(position);

            mHolder.reportImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reportEmployment(Integer.parseInt(employment.id));
                }
            });

            // Adding "" shows a null resume, category, title or owner name as the text "null",
            // while age and work experience below are blanked on null.
            mHolder.resume.setText("" + employment.resume);
            mHolder.categoryName.setText("" + employment.cat_name);
            mHolder.title.setText("" + employment.title);
            mHolder.name.setText("" + employment.owner_name);
            if (employment.owner_age != null)
                mHolder.age.setText("" + employment.owner_age);
            else
                mHolder.age.setText("");
            if (employment.work_experience != null)
                mHolder.workExperience.setText("" + employment.work_experience);
            else
                mHolder.workExperience.setText("");
            mHolder.city.setText("" + employment.city_name);

            mHolder.date.setText(employment.created_at_jalali.substring(11, 16) + "");
            // In job-seeker rows only a real null is blanked. A description holding the text
            // "null" is shown as it stands.
            if (employment.description != null)
                mHolder.description.setText(employment.description);
            else
                mHolder.description.setText("");
            if (employment.time != null && !employment.time.equals("null"))
                mHolder.time.setText(employment.time);
            else
                mHolder.time.setText("");
            if (employment.salary != null && !employment.salary.equals("null"))
                mHolder.salary.setText(employment.salary);
            else
                mHolder.salary.setText("");
            if (employment.address != null && !employment.address.equals("null"))
                mHolder.address.setText(employment.address);
            else
                mHolder.address.setText("");
            if (employment.views != null && !employment.views.equals("null")) {

                float views = Float.parseFloat(employment.views + "");
                if (views >= 1000) {
                    views /= 1000;
                    mHolder.views.setText(String.format("%.1f", views) + "k");
                } else mHolder.views.setText(employment.views + "");

            } else
                mHolder.views.setText("");
            if (employment.phone.startsWith("0")) {
                mHolder.phone.setText(employment.phone);
            } else {
                mHolder.phone.setText("0" + employment.phone);
            }

            mHolder.phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (employment.phone.startsWith("0") ? "" : "0") + employment.phone));
                    activity.startActivity(intent);
                }
            });

            if (employment.isWish) {
                mHolder.wishImage.setImageResource(R.drawable.ic_bookmark_gold);
                mHolder.wishImage.setAlpha(1.0f);
            } else {
                mHolder.wishImage.setImageResource(R.drawable.ic_bookmark_black);
                mHolder.wishImage.setAlpha(0.5f);
            }

            mHolder.shareImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareEmployment(employment.title, employment.phone);
                }
            });

            mHolder.wishImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addToWishList(employment.id, employment.isWish, position);
                }
            });

            listImages = new ArrayList<>();
            for (int i = 0; i < employment.path.size(); i++) {
                listImages.add(employment.path.get(i));
                Log.e(TAG, "AdapterBookmark: " + employment.path.get(i));
            }

            adapterPictures = new AdapterPictures(listImages, mContext);
            LinearLayoutManager mLayoutManager = new GridLayoutManager(mContext, 1);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mHolder.imagesList.setLayoutManager(mLayoutManager);
            mHolder.imagesList.setAdapter(adapterPictures);

            adapterPictures.setOnImageSelected(new AdapterPictures.OnImageSelected() {
                @Override
                public void onSelected(ArrayList<String> uriList, int position) {
                    ImageAdapter imageAdapter = new ImageAdapter(mContext, uriList);
                    autoSliderViewPager = new AutoSliderViewPager((Activity)mContext, imageAdapter, uriList.size(), position);
                    autoSliderViewPager.show();
                }
            });

        } else if (holder.getItemViewType() == 3) {

            // Binds exactly like type 2. Only the holder class and the inflated layout differ.
            ViewHolderJobseekerGold mHolder = (ViewHolderJobseekerGold) holder;
            final EmploymentModel employment = list.get(position);

            mHolder.reportImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reportEmployment(Integer.parseInt(employment.id));
                }
            });

            mHolder.resume.setText("" + employment.resume);
            mHolder.categoryName.setText("" + employment.cat_name);
            mHolder.title.setText("" + employment.title);
            mHolder.name.setText("" + employment.owner_name);
            if (employment.owner_age != null)
                mHolder.age.setText("" + employment.owner_age);
            else
                mHolder.age.setText("");
            if (employment.work_experience != null)
                mHolder.workExperience.setText("" + employment.work_experience);
            else
                mHolder.workExperience.setText("");
            mHolder.city.setText("" + employment.city_name);

            mHolder.date.setText(employment.created_at_jalali.substring(11, 16) + "");
            if (employment.description != null)
                mHolder.description.setText(employment.description);
            else
                mHolder.description.setText("");
            if (employment.time != null && !employment.time.equals("null"))
                mHolder.time.setText(employment.time);
            else
                mHolder.time.setText("");
            if (employment.salary != null && !employment.salary.equals("null"))
                mHolder.salary.setText(employment.salary);
            else
                mHolder.salary.setText("");
            if (employment.address != null && !employment.address.equals("null"))
                mHolder.address.setText(employment.address);
            else
                mHolder.address.setText("");
            if (employment.views != null && !employment.views.equals("null")) {

                float views = Float.parseFloat(employment.views + "");
                if (views >= 1000) {
                    views /= 1000;
                    mHolder.views.setText(String.format("%.1f", views) + "k");
                } else mHolder.views.setText(employment.views + "");

            } else
                mHolder.views.setText("");
            if (employment.phone.startsWith("0")) {
                mHolder.phone.setText(employment.phone);
            } else {
                mHolder.phone.setText("0" + employment.phone);
            }

            mHolder.phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (employment.phone.startsWith("0") ? "" : "0") + employment.phone));
                    activity.startActivity(intent);
                }
            });

            if (employment.isWish) {
                mHolder.wishImage.setImageResource(R.drawable.ic_bookmark_gold);
                mHolder.wishImage.setAlpha(1.0f);
            } else {
                mHolder.wishImage.setImageResource(R.drawable.ic_bookmark_black);
                mHolder.wishImage.setAlpha(0.5f);
            }

            mHolder.shareImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareEmployment(employment.title, employment.phone);
                }
            });

            mHolder.wishImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addToWishList(employment.id, employment.isWish, position);
                }
            });

            listImages = new ArrayList<>();
            for (int i = 0; i < employment.path.size(); i++) {
                listImages.add(employment.path.get(i));
                Log.e(TAG, "AdapterBookmark: " + employment.path.get(i));
            }

            adapterPictures = new AdapterPictures(listImages, mContext);
            LinearLayoutManager mLayoutManager = new GridLayoutManager(mContext, 1);
            mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mHolder.imagesList.setLayoutManager(mLayoutManager);
            mHolder.imagesList.setAdapter(adapterPictures);

            adapterPictures.setOnImageSelected(new AdapterPictures.OnImageSelected() {
                @Override
                public void onSelected(ArrayList<String> uriList, int position) {
                    ImageAdapter imageAdapter = new ImageAdapter(mContext, uriList);
                    autoSliderViewPager = new AutoSliderViewPager((Activity)mContext, imageAdapter, uriList.size(), position);
                    autoSliderViewPager.show();
                }
            });

        }
    }

    /**
     * Inflates the layout matching the number from getItemViewType. The inflated view is not
     * attached to parent, since RecyclerView adds it itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == 0) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.list_karyabi_emplo_simple, parent, false);
            return new ViewHolderEmploSimple(view);

        } else if (viewType == 1) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.list_karyabi_emplo_gold, parent, false);
            return new ViewHolderEmploGold(view);

        } else if (viewType == 2) {

            View view = LayoutInflater.from(mContext).inflate(R.layout.list_karyabi_emplo_jobseeker, parent, false);
            return new ViewHolderJobseekerSimple(view);

        } else {

            // Every viewType other than 0, 1 and 2 ends up here, which covers 3.
            View view = LayoutInflater.from(mContext).inflate(R.layout.list_karyabi_emplo_jobseeker_gold, parent, false);
            return new ViewHolderJobseekerGold(view);

        }

    }

    /**
     * Reports the item's id through setView each time a row is attached to the window. Scrolling a
     * row out and back in reports it again.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        try {
            // getLayoutPosition can be -1 or past the end while the list is changing. The
            // resulting exception is caught and logged instead of crashing the attach.
            employmentInterface.setView(list.get(holder.getLayoutPosition()).id);
        } catch (Exception e) {
            Log.i("dev", e.toString());
        }
    }

    /**
     * Clears the paging guard so the next scroll near the end can call onLoadMore again. The
     * caller should call this after its new items have been added.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * May be called after construction, because the scroll listener reads this field on every
     * event.
     */
    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setView(String id) {
    }

    /**
     * Builds a plain-text message and lets the user pick the app to send it with. The message has
     * four lines: the title, the phone, a fixed line and the app-link string resource. A null
     * title or phone appears as "null".
     */
    public void shareEmployment(String title, String phone) {

        String body = title + "\n";
        body += phone;
        body += "\n";
        body += "میتونی جزئیات آگهی رو در برنامه آوانو ببینی";
        body += "\n";
        body += mContext.getResources().getString(R.string.link_app);

        // createChooser makes the system show the app picker every time rather than reusing a
        // remembered default app.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "آگهی کاریابی");
        sendIntent.putExtra(Intent.EXTRA_TEXT, body);
        mContext.startActivity(Intent.createChooser(sendIntent, "ارسال آگهی"));
    }

    /**
     * Removes the item at position from the shared list and refreshes the rows. A position outside
     * the list throws IndexOutOfBoundsException.
     */
    public void updateWish(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Holder for layout type 0. It keeps the ad text views, the three action icons and the inner
     * image RecyclerView.
     */
    private class ViewHolderEmploSimple extends RecyclerView.ViewHolder {

        TextView categoryName, title, phone, date, description, salary, time, address, views, city;
        ImageView wishImage, shareImage, reportImage;
        RecyclerView imagesList;

        private ViewHolderEmploSimple(View itemView) {
            super(itemView);

            // findViewById returns null for an id missing from the layout instead of throwing. A
            // missing view shows up later as a NullPointerException in onBindViewHolder, not here.
            try {

                reportImage = itemView.findViewById(R.id.imageViewReport);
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
                LinearLayout ll_fullpic = itemView.findViewById(R.id.ll_fullpic);
                imagesList = itemView.findViewById(R.id.recyclerViewImages);

                TextView newView = itemView.findViewById(R.id.tv__1);
                TextView newView1 = itemView.findViewById(R.id.tv__2);
                TextView newView2 = itemView.findViewById(R.id.tv__3);
                TextView newView3 = itemView.findViewById(R.id.tv__4);
                TextView newView4 = itemView.findViewById(R.id.tv__5);

                shareImage = itemView.findViewById(R.id.imageViewShare);
                wishImage = itemView.findViewById(R.id.imageView22);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Holder for layout type 1. It keeps the same fields as the type 0 holder, looked up from the
     * gold layout.
     */
    private class ViewHolderEmploGold extends RecyclerView.ViewHolder {

        TextView categoryName, title, phone, date, description, salary, time, address, views, city;
        ImageView wishImage, shareImage, reportImage;
        RecyclerView imagesList;

        private ViewHolderEmploGold(View itemView) {
            super(itemView);

            try {

                reportImage = itemView.findViewById(R.id.imageViewReport);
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
                LinearLayout ll_fullpic = itemView.findViewById(R.id.ll_fullpic);
                imagesList = itemView.findViewById(R.id.recyclerViewImages);

                TextView newView1 = itemView.findViewById(R.id.tv__2);
                TextView newView2 = itemView.findViewById(R.id.tv__3);
                TextView newView3 = itemView.findViewById(R.id.tv__4);
                TextView newView4 = itemView.findViewById(R.id.tv__5);

                shareImage = itemView.findViewById(R.id.imageViewShare);
                wishImage = itemView.findViewById(R.id.imageView22);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Holder for layout type 2. It keeps the job-seeker fields as well as the shared ad fields.
     * The special field is looked up but never written by onBindViewHolder.
     */
    private class ViewHolderJobseekerSimple extends RecyclerView.ViewHolder {

        TextView resume, name, categoryName, workExperience, age, special, city, title, phone, date, description, salary, time, address, views;
        ImageView wishImage, shareImage, reportImage;
        RecyclerView imagesList;

        private ViewHolderJobseekerSimple(View itemView) {
            super(itemView);

            try {

                reportImage = itemView.findViewById(R.id.imageViewReport);
                resume = itemView.findViewById(R.id.tvResume);
                name = itemView.findViewById(R.id.tvName);
                categoryName = itemView.findViewById(R.id.tvCategoryName);
                workExperience = itemView.findViewById(R.id.tvWorkExperience);
                age = itemView.findViewById(R.id.tvAge);
                special = itemView.findViewById(R.id.tvSpecial);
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
                imagesList = itemView.findViewById(R.id.recyclerViewImages);

                TextView newView = itemView.findViewById(R.id.tv__1);
                TextView newView1 = itemView.findViewById(R.id.tv__2);
                TextView newView2 = itemView.findViewById(R.id.tv__3);
                TextView newView3 = itemView.findViewById(R.id.tv__4);
                TextView newView4 = itemView.findViewById(R.id.tv__5);

                shareImage = itemView.findViewById(R.id.imageViewShare);
                wishImage = itemView.findViewById(R.id.imageView22);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Holder for layout type 3. It has the same fields and lookups as the type 2 holder, applied
     * to the gold job-seeker layout.
     */
    private class ViewHolderJobseekerGold extends RecyclerView.ViewHolder {

        TextView resume, name, categoryName, workExperience, age, special, city, title, phone, date, description, salary, time, address, views;
        ImageView wishImage, shareImage, reportImage;
        RecyclerView imagesList;

        private ViewHolderJobseekerGold(View itemView) {
            super(itemView);

            try {

                reportImage = itemView.findViewById(R.id.imageViewReport);
                resume = itemView.findViewById(R.id.tvResume);
                name = itemView.findViewById(R.id.tvName);
                categoryName = itemView.findViewById(R.id.tvCategoryName);
                workExperience = itemView.findViewById(R.id.tvWorkExperience);
                age = itemView.findViewById(R.id.tvAge);
                special = itemView.findViewById(R.id.tvSpecial);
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
                imagesList = itemView.findViewById(R.id.recyclerViewImages);

                TextView newView = itemView.findViewById(R.id.tv__1);
                TextView newView1 = itemView.findViewById(R.id.tv__2);
                TextView newView2 = itemView.findViewById(R.id.tv__3);
                TextView newView3 = itemView.findViewById(R.id.tv__4);
                TextView newView4 = itemView.findViewById(R.id.tv__5);

                shareImage = itemView.findViewById(R.id.imageViewShare);
                wishImage = itemView.findViewById(R.id.imageView22);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
