/*
 * Shows the profile of one mobile job, whose id arrives as the "id" intent extra, and lets the
 * user favourite it, rate and comment on it, report it, share it, call or text its phone and
 * browse its resume pictures. onCreate binds the views, sets up the two horizontal lists and
 * starts the profile GET. Only when that response arrives does setData fill the views and the
 * first comments page get requested; later pages follow through onLoadMore. The parsed profile in
 * mobileJobInfoResponse is shared state: the wish toggle reads and flips its is_wish flag, and
 * taps on the wish icon do nothing until it is set. Every network call goes through
 * VolleyRequestController, with a request model passed by setParameters for GETs or setBody for
 * POSTs, and each POST carries the user id from the base activity's preferences helper.
 */
package ir.ralronix.snaagrin.UI.mobile_job.ui.mobile_job_profile;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.SERVICE.PicassoImageLoadingService;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.mobile_job.adapter.AdapterResumePictures;
import ir.ralronix.snaagrin.UI.mobile_job.adapter.CustomDiscreteAdapterMobileJobComments;
import ir.ralronix.snaagrin.UI.mobile_job.adapter.ImageAdapter;
import ir.ralronix.snaagrin.UI.mobile_job.helper.DialogCommentStore;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.comment_store.MobileJobCommentStoreRequest;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.mobile_job_comments.MobileJobProfileCommentsRequest;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.mobile_job_comments.MobileJobProfileCommentsResponse;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.mobile_job_info.MobileJobInfoRequest;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.mobile_job_info.MobileJobInfoResponse;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.mobile_job_wish_add.MobileJobWishAdd;
import ir.ralronix.snaagrin.data.ApiModels.report.ReportRequest;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.dialogs.AlertProfileJobCall;
import ir.ralronix.snaagrin.dialogs.DialogMessageConfirm;
import ir.ralronix.snaagrin.dialogs.DialogReport;
import ir.ralronix.snaagrin.handler.VolleyErrorHandler;
import ir.ralronix.snaagrin.helper.AutoSliderViewPager;
import ir.ralronix.snaagrin.helper.MathHelper;
import ir.ralronix.snaagrin.helper.SnappingRecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;

import ss.com.bannerslider.Slider;

/**
 * Acts as its own click listener for the menu, wish icon and comment-create views, as the comments
 * adapter's load-more listener, and as the resume-pictures adapter's image-selection callback.
 */
public class MobileJobProfileActivity extends BaseActivity implements View.OnClickListener, LoadMoreData, AdapterResumePictures.OnImageSelected
{
    //butterknife
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvExpert)
    TextView tvExpert;
    @BindView(R.id.tvView)
    TextView tvView;
    @BindView(R.id.tvPoint)
    TextView tvPoint;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.linearMobile)
    LinearLayout linearMobile;
    @BindView(R.id.tvResume)
    TextView tvResume;
    @BindView(R.id.imageViewWish)
    ImageView imageViewWish;
    @BindView(R.id.linear_comment_create)
    LinearLayout linear_comment_create;
    @BindView(R.id.recyclerViewImages)
    RecyclerView recyclerViewImages;
    @BindView(R.id.recyclerViewComments)
    SnappingRecyclerView recyclerViewComments;
    @BindView(R.id.tvExperts)
    TextView tvExperts;
    @BindView(R.id.linearViewMenuGold)
    LinearLayout linearViewMenuGold;
    @BindView(R.id.linearShare)

    LinearLayout linearShare;
    private String TAG = MobileJobProfileActivity.class.getName();
    /**
     * nextPageComments is the page the next comments request asks for; it starts at 1 and is
     * overwritten from each parsed page. mobile_job_id is read from the intent in onCreate and
     * sent with every request about this job.
     */
    private int nextPageComments = 1, mobile_job_id;
    /**
     * Null until the profile response is parsed, and the wish click handler checks for that. The
     * wish callbacks update its is_wish flag, so the next tap sends the opposite request.
     */
    private MobileJobInfoResponse mobileJobInfoResponse;
    /**
     * Holds only the most recently parsed comments page; the comments from earlier pages have
     * already been appended to the adapter.
     */
    private MobileJobProfileCommentsResponse mobileJobCommentsResponse;
    private CustomDiscreteAdapterMobileJobComments customDiscreteAdapterMobileJobComments;
    /**
     * Recreated for every picture tap in onSelected.
     */
    private AutoSliderViewPager autoSliderViewPager;

    /**
     * Must run after ButterKnife.bind, since it uses bound views. It gives the comments carousel
     * an empty adapter that is filled page by page, and lays out the resume pictures; their
     * adapter is only attached later in setData.
     */
    private void initViews()
    {
        customDiscreteAdapterMobileJobComments = new CustomDiscreteAdapterMobileJobComments(new ArrayList<>(), false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewComments.setLayoutManager(linearLayoutManager);
        recyclerViewComments.setSnapEnabled(true, true); // snappable recycler view
        recyclerViewComments.setAdapter(customDiscreteAdapterMobileJobComments);
        // Registers this activity so the adapter can call back into onLoadMore.
        customDiscreteAdapterMobileJobComments.setOnLoadMoreListener(this);

        imageViewWish.setOnClickListener(this);
        linear_comment_create.setOnClickListener(this);


        // A span count of 1 with horizontal orientation gives a single scrolling row of pictures.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewImages.setLayoutManager(gridLayoutManager);

    }

    /**
     * Opens the report dialog for a mobile job. The dialog is shown before its confirm listener is
     * attached, and the id passed here is the one sent as type_id.
     */
    private void report(final int mobileJobId)
    {
        final DialogReport dialog = new DialogReport(this, DialogReport.TYPE_MOBILE_JOB);
        dialog.show();
        dialog.setOnConfirmClick(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The job id goes into the report as type_id, and the reason comes from the
                // dialog's current selection. getReasonId throws when no reason is selected; the
                // dialog then stays open and a toast asks for one.
                try {
                    requestReport(mobileJobId, dialog.getReasonId());
                    dialog.dismiss();
                } catch (Exception e) {
                    Toast.makeText(MobileJobProfileActivity.this, "یکی از گزینه ها را انتخاب کنید!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fetches one page of comments, 20 per page, for this job, using the current nextPageComments
     * as the page number. It is first called from the profile response and after that only from
     * onLoadMore.
     */
    private void requestCommentList()
    {
        String url = Endpoints.BASE_URL_MOBILE_JOB_INFO_COMMENTS;
        VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                Log.d(TAG, "onResponse:comments " + response);

                try
                {
                    // On a parse failure the catch below only prints the trace, so
                    // nextPageComments keeps its old value, no items are added and setLoaded is
                    // not called.
                    mobileJobCommentsResponse = DataParser.fromJson(response, MobileJobProfileCommentsResponse.class);
                    // The server's next-page value decides which page onLoadMore asks for next; if
                    // it is 1, onLoadMore sends no further request.
                    nextPageComments = mobileJobCommentsResponse.getCommentClass().getNextPage();
                    // Appends rather than replaces, so the carousel collects pages in the order
                    // their responses arrive.
                    customDiscreteAdapterMobileJobComments.addItems(mobileJobCommentsResponse.getCommentClass().getComments());
                    // Called only after the new items have been added.
                    customDiscreteAdapterMobileJobComments.setLoaded();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                error.printStackTrace();
                new VolleyErrorHandler(MobileJobProfileActivity.this).handleErrorStatusCode(error);
            }
        });

        // The model is filled after the controller is built but before start, so the page sent is
        // whatever nextPageComments holds at call time.
        MobileJobProfileCommentsRequest mobileJobProfileCommentsRequest = new MobileJobProfileCommentsRequest();
        mobileJobProfileCommentsRequest.setLimit(20);
        mobileJobProfileCommentsRequest.setPage(nextPageComments);
        mobileJobProfileCommentsRequest.setMobile_job_id(mobile_job_id);

        volleyRequestController.setParameters(mobileJobProfileCommentsRequest);
        volleyRequestController.start();
    }

    /**
     * Posts a rating and a comment for this job, tied to the stored user id. On success it only
     * shows a toast and leaves the comments carousel as it is.
     */
    private void requestCommentStore(float point, String comment)
    {
        String url = Endpoints.BASE_URL_MOBILE_JOB_COMMENT_STORE;
        VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.POST, url, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                Log.d(TAG, "onResponse: " + response);
                Toast.makeText(MobileJobProfileActivity.this, "نظر شما با موفقیت ثبت شد.", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                error.printStackTrace();
                new VolleyErrorHandler(MobileJobProfileActivity.this).handleErrorStatusCode(error);
            }
        });

        MobileJobCommentStoreRequest mobileJobCommentStoreRequest = new MobileJobCommentStoreRequest();
        mobileJobCommentStoreRequest.setComment(comment);
        mobileJobCommentStoreRequest.setPoint(point);
        mobileJobCommentStoreRequest.setMobile_job_id(mobile_job_id);
        mobileJobCommentStoreRequest.setUser_id(getPreferencesHelper().getUserId());

        volleyRequestController.setBody(mobileJobCommentStoreRequest);
        volleyRequestController.start();
    }

    /**
     * Shows a loading view, then GETs the profile for mobile_job_id. The success path and the
     * error path both clear the loading view first.
     */
    private void requestProfileInfo()
    {
        showLoadingViewWithoutMargin();
        String url = Endpoints.BASE_URL_MOBILE_JOB_INFO;
        VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                clearLoadingViews();
                Log.d(TAG, "onResponse:profile " + response);
                // Kept in a field because the wish toggle reads it later.
                mobileJobInfoResponse = DataParser.fromJson(response, MobileJobInfoResponse.class);

                // setData fills the views and wires the phone and share listeners, which capture
                // this response.
                setData(mobileJobInfoResponse);

                // Chained here so the first comments page is requested only after a successful
                // profile response; if the profile request fails, no comments are requested.
                requestCommentList();
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                clearLoadingViews();
                error.printStackTrace();
                new VolleyErrorHandler(MobileJobProfileActivity.this).handleErrorStatusCode(error);
            }
        });

        MobileJobInfoRequest mobileJobInfoRequest = new MobileJobInfoRequest();
        mobileJobInfoRequest.setMobile_job_id(mobile_job_id);

        volleyRequestController.setParameters(mobileJobInfoRequest);
        volleyRequestController.start();
    }

    /**
     * Posts a report in which typeId is the reported job's id, reasonId is the chosen reason, and
     * the type is fixed to the mobile job constant. Both outcomes are shown to the user in an info
     * dialog rather than a toast.
     */
    private void requestReport(int typeId, final int reasonId)
    {
        String url = Endpoints.BASE_URL_REPORT_STORE;
        VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.POST, url, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                Log.d(TAG, "onResponse: " + response);

                // Info dialog with the confirm button hidden, so its cancel button is the only way
                // to close it.
                final DialogMessageConfirm dialog = new DialogMessageConfirm(MobileJobProfileActivity.this, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_INFO);

                dialog.setTitle("گزارش تخلف")
                        .setDescription("گزارش تخلف شما ثبت شد و به زودی کارشناسان ما بررسی خواهند کرد.")
                        .setCancelText("باشه")
                        .setConfirmVisibility(View.GONE)
                        .setOnCancelClick(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                error.printStackTrace();

                // The error path uses the same dialog setup with a failure message and does not
                // pass the error to VolleyErrorHandler.
                final DialogMessageConfirm dialog = new DialogMessageConfirm(MobileJobProfileActivity.this, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_INFO);

                dialog.setTitle("گزارش تخلف")
                        .setDescription("مشکلی در ارسال گزارش تخلف پیش آمد. لطفا مجددا امتحان کنید.")
                        .setCancelText("باشه")
                        .setConfirmVisibility(View.GONE)
                        .setOnCancelClick(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            }
        });

        ReportRequest reportRequest = new ReportRequest();
        reportRequest.setType_id(typeId);
        reportRequest.setType(DialogReport.TYPE_MOBILE_JOB);
        reportRequest.setReason_id(reasonId);
        reportRequest.setUser_id(getPreferencesHelper().getUserId());

        volleyRequestController.setBody(reportRequest);
        volleyRequestController.start();
    }

    /**
     * Removes this job from the user's wish list. The icon spins toward 359 degrees over two
     * seconds as a busy cue, and both callbacks set the rotation back to 0.
     */
    private void requestWishDestroy()
    {
        imageViewWish.animate()
                .rotation(359)
                .setDuration(2000)
                .start();

        String url = Endpoints.BASE_URL_MOBILE_JOB_WISH_LIST_REMOVE;
        VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.POST, url, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                Log.d(TAG, "onResponse:wish destroy " + response);

                // With is_wish now false, the next tap on the icon calls requestWishStore; the
                // colorLight2 tint matches the non-favourite look set in setData.
                mobileJobInfoResponse.getMobileJob().setIs_wish(false);
                imageViewWish.setRotation(0);
                imageViewWish.setColorFilter(ContextCompat.getColor(MobileJobProfileActivity.this, R.color.colorLight2), android.graphics.PorterDuff.Mode.MULTIPLY);

            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                error.printStackTrace();

                // On failure the flag and tint stay as they were, so the icon still shows the old
                // state.
                imageViewWish.setRotation(0);
                Log.d(TAG, "onErrorResponse: wish destroy");
                new VolleyErrorHandler(MobileJobProfileActivity.this).handleErrorStatusCode(error);

            }
        });

        // The removal request uses the same body model as the add request: the job id plus the
        // user id.
        MobileJobWishAdd mobileJobWishAdd = new MobileJobWishAdd();
        mobileJobWishAdd.setMobile_job_id(mobile_job_id);
        mobileJobWishAdd.setUser_id(getPreferencesHelper().getUserId());

        volleyRequestController.setBody(mobileJobWishAdd);
        volleyRequestController.start();
    }

    /**
     * Counterpart of requestWishDestroy that adds the job to the wish list, with the same spin cue
     * and the same body fields.
     */
    private void requestWishStore()
    {
        imageViewWish.animate()
                .rotation(359)
                .setDuration(2000)
                .start();

        String url = Endpoints.BASE_URL_MOBILE_JOB_WISH_LIST_ADD;
        VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.POST, url, new com.android.volley.Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                Log.d(TAG, "onResponse:wish add " + response);

                imageViewWish.setRotation(0);
                // With is_wish now true, the next tap calls requestWishDestroy; the colorWarning
                // tint marks a favourite, as in setData.
                mobileJobInfoResponse.getMobileJob().setIs_wish(true);
                imageViewWish.setColorFilter(ContextCompat.getColor(MobileJobProfileActivity.this, R.color.colorWarning), android.graphics.PorterDuff.Mode.MULTIPLY);

            }
        }, new com.android.volley.Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                error.printStackTrace();

                // Failure only resets the rotation and leaves is_wish and the tint unchanged.
                imageViewWish.setRotation(0);
                Log.d(TAG, "onErrorResponse: wish add");
                new VolleyErrorHandler(MobileJobProfileActivity.this).handleErrorStatusCode(error);

            }
        });

        MobileJobWishAdd mobileJobWishAdd = new MobileJobWishAdd();
        mobileJobWishAdd.setMobile_job_id(mobile_job_id);
        mobileJobWishAdd.setUser_id(getPreferencesHelper().getUserId());

        volleyRequestController.setBody(mobileJobWishAdd);
        volleyRequestController.start();

    }

    /**
     * Hands plain text to any app that accepts ACTION_SEND through the system chooser. The subject
     * is left empty, and NEW_DOCUMENT lets the target open as its own entry in recents.
     */
    private void sendInfo(String text)
    {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);

        startActivity(Intent.createChooser(sharingIntent, "ارسال"));
    }

    /**
     * Copies the profile into the views and wires the call/SMS and share listeners. Each listener
     * keeps the mobileJobInfo it was given, so later clicks use that snapshot rather than the
     * field.
     */
    private void setData(final MobileJobInfoResponse mobileJobInfo)
    {
        // The picture path from the response is appended to a fixed image host. It is loaded with
        // the application context, so the load is not tied to this activity's lifecycle.
        Glide.with(getApplicationContext())
                .load("https://images.example" + mobileJobInfo.getMobileJob().getPicture())
                .into(circleImageView);

        // Each text view below is set only when its source is non-null, which leaves the layout's
        // default text otherwise. Age, views and points are always set.
        if (mobileJobInfo.getMobileJob().getCity().getName() != null)
        {
            tvCity.setText(mobileJobInfo.getMobileJob().getCity().getName() + "");
        }

        if (mobileJobInfo.getMobileJob().getUser().getName() != null)
        {
            tvName.setText(mobileJobInfo.getMobileJob().getUser().getName() + "");
        }

        if (mobileJobInfo.getMobileJob().getTitle() != null)
        {
            tvTitle.setText(mobileJobInfo.getMobileJob().getTitle() + "");
        }

        tvAge.setText(mobileJobInfo.getMobileJob().getUser().getAge() + "");

        if (mobileJobInfo.getMobileJob().getSubCategory().getName() != null)
        {
            tvExpert.setText(mobileJobInfo.getMobileJob().getSubCategory().getName() + "");
        }

        if (mobileJobInfo.getMobileJob().getExperts() != null)
        {
            tvExperts.setText(mobileJobInfo.getMobileJob().getExperts() + "");
        }

        // The clicks count and the average point are formatted by MathHelper before display.
        tvView.setText(MathHelper.getView(mobileJobInfo.getMobileJob().getClicks()) + "");
        tvPoint.setText(MathHelper.getPoint(mobileJobInfo.getMobileJob().getAverage_point()) + "");
        Log.e(TAG, "setData: " + mobileJobInfo.getMobileJob().getPhone());

        // A phone number that starts with 0 or + is shown as it is; any other gets a leading 0, so
        // 9001112233 becomes 09001112233. The dial and SMS handlers below apply the same rule.
        if (mobileJobInfo.getMobileJob().getPhone().startsWith("0") || mobileJobInfo.getMobileJob().getPhone().startsWith("+"))
        {
            tvPhone.setText(mobileJobInfo.getMobileJob().getPhone() + "");
        }
        else
        {
            tvPhone.setText("0" + mobileJobInfo.getMobileJob().getPhone());
        }

        if (mobileJobInfo.getMobileJob().getResume() != null)
        {
            tvResume.setText(mobileJobInfo.getMobileJob().getResume() + "");
        }

        // The pictures adapter is attached only when there is at least one image; an empty list
        // leaves the row with no adapter.
        if (mobileJobInfo.getMobileJob().getImages().size() > 0)
        {
            AdapterResumePictures adapterResumePictures = new AdapterResumePictures(mobileJobInfo.getMobileJob().getImages());
            recyclerViewImages.setAdapter(adapterResumePictures);
            adapterResumePictures.setOnImageSelected(MobileJobProfileActivity.this);
        }
        // The initial tint follows is_wish: colorWarning for a favourite and colorLight2
        // otherwise, matching what the wish callbacks set.
        if (mobileJobInfo.getMobileJob().getIs_wish())
        {
            imageViewWish.setColorFilter(ContextCompat.getColor(this, R.color.colorWarning), android.graphics.PorterDuff.Mode.MULTIPLY);
        }
        else
        {
            imageViewWish.setColorFilter(ContextCompat.getColor(this, R.color.colorLight2), android.graphics.PorterDuff.Mode.MULTIPLY);
        }

        linearMobile.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The call dialog receives the raw phone value; only the dial and SMS intents
                // below add the leading 0.
                AlertProfileJobCall alertProfile = new AlertProfileJobCall(MobileJobProfileActivity.this, mobileJobInfo.getMobileJob().getPhone());
                alertProfile.setCallClick(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {

                        if (mobileJobInfo.getMobileJob().getPhone().startsWith("0") || mobileJobInfo.getMobileJob().getPhone().startsWith("+"))
                        {
                            // ACTION_DIAL only opens the dialer with the number filled in, so no
                            // call permission is needed.
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobileJobInfo.getMobileJob().getPhone())));
                        }
                        else
                        {
                            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0" + mobileJobInfo.getMobileJob().getPhone())));
                        }
                    }
                });

                alertProfile.setSMSClick(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // A VIEW intent with an sms: URI opens a messaging app addressed to the
                        // normalized number.
                        Intent sendIntent = new Intent("android.intent.action.VIEW");

                        if (mobileJobInfo.getMobileJob().getPhone().startsWith("0") || mobileJobInfo.getMobileJob().getPhone().startsWith("+"))
                        {
                            sendIntent.setData(Uri.parse("sms:" + mobileJobInfo.getMobileJob().getPhone()));
                        }
                        else
                        {
                            sendIntent.setData(Uri.parse("sms:0" + mobileJobInfo.getMobileJob().getPhone()));

                        }

                        startActivity(sendIntent);
                    }
                });

                alertProfile.show();
            }
        });

        linearShare.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    // The shared text is the title, then a fixed line, then the app link string
                    // with mobile_job_id appended, so for id 42 the link ends with
                    // &mobile_job_id=42.
                    String description = "";
                    description += mobileJobInfo.getMobileJob().getTitle() + "\n";
                    description += "را در شارینو ببیند." + "\n";
                    description += getResources().getString(R.string.link_app) + "&mobile_job_id=" + mobileJobInfo.getMobileJob().getId();

                    sendInfo(description);
                }
                catch (Exception e)
                {
                    // Any failure while building or sending the text is logged, and the click does
                    // nothing more.
                    Log.e(TAG, "onClick: " + e.toString());
                    Log.e(TAG, "onClick: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the comment dialog. Confirm submits only when the rating has been changed; otherwise a
     * toast asks for a rating and the dialog stays open.
     */
    private void showCommentStoreDialog()
    {
        final DialogCommentStore dialog = new DialogCommentStore(this);
        dialog.setOnConfirmClick(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (dialog.isRatingChanged())
                {
                    // The dialog is dismissed as soon as the request starts; the result is
                    // reported by requestCommentStore's toast or error handler.
                    requestCommentStore(dialog.getRating(), dialog.getCommnet());
                    dialog.dismiss();
                }
                else
                {
                    Toast.makeText(MobileJobProfileActivity.this, "لطفا امتیاز دهید.", Toast.LENGTH_SHORT).show();
                }

            }
        });
        dialog.show();
    }

    /**
     * Shared click handler for the three views registered with this activity; the view id selects
     * the action.
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.linearViewMenuGold:
                // The popup is anchored to the menu view and built from the normal profile menu.
                // Its only handled item opens the report dialog for this job.
                final PopupMenu popupMenu = new PopupMenu(this, linearViewMenuGold);
                popupMenu.getMenuInflater().inflate(R.menu.profile_job_menu_normal, popupMenu.getMenu());


                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
                {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem)
                    {
                        switch (menuItem.getItemId())
                        {
                            case R.id.violationReportMenuNormal:
                                report(mobile_job_id);


                                break;
                        }
                        // Returning false tells the popup the item was not handled, but by then
                        // the report dialog is already open.
                        return false;
                    }
                });

                // force the popup's menu helper to show item icons
                try
                {
                    // The reflection reads a private field and calls a method by name. If either
                    // is absent, the exception lands in the catch, which still shows the menu,
                    // only without forced icons.
                    Field field = PopupMenu.class.getDeclaredField("mPopup");
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    menuPopupHelper.getClass().getDeclaredMethod("setForceShowIcon", boolean.class).invoke(menuPopupHelper, true);
                    popupMenu.show();
                }
                catch (Exception e)
                {
                    Log.w("as", "error forcing menu icons to show", e);
                    popupMenu.show();

                }
                break;
            case R.id.imageViewWish:
                // Taps before the profile has loaded are ignored, because the current wish state
                // is not yet known.
                if (mobileJobInfoResponse == null)
                {
                    break;
                }
                // The cached is_wish flag decides the direction. It changes only when a wish
                // request succeeds, so after a failure the next tap sends the same request again.
                if (mobileJobInfoResponse.getMobileJob().getIs_wish())
                {
                    // it is favorite
                    requestWishDestroy();

                }
                else
                {
                    // it is not favorite
                    requestWishStore();

                }
                break;
            case R.id.linear_comment_create:
                showCommentStoreDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Order matters: bind after setContentView so the views exist, read the job id before any
        // request uses it, and set up the lists before the profile response can fill them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_job_profile);
        ButterKnife.bind(this);
        // The intent must carry extras; if the id key is missing, getInt returns 0, and every
        // request then uses job id 0.
        mobile_job_id = getIntent().getExtras().getInt("id");
        Log.e(TAG, "test onCreate: " + mobile_job_id);
        // Sets Picasso as the image loader for the banner slider library before any slider is
        // used.
        Slider.init(new PicassoImageLoadingService(this));
        initViews();

        requestProfileInfo();
        // The menu view's listener does not depend on the profile, so it works even before the
        // response arrives.
        linearViewMenuGold.setOnClickListener(this);

    }

    /**
     * Called by the adapter when more comments are wanted. No request is sent while
     * nextPageComments is 1, its start value, so a page cannot be asked for before the first
     * response has arrived; after that, the server's next-page value decides.
     */
    @Override
    public void onLoadMore()
    {
        if (nextPageComments != 1)
        {
            requestCommentList();
        }
    }

    @Override
    public void onSelected(ArrayList<String> models, int position)
    {
        // Opens an AutoSliderViewPager over every picture in the tapped list, starting at the
        // tapped one. Tapping the third of five images, for example, opens it with a count of 5 at
        // position 2.
        ImageAdapter adapter = new ImageAdapter(MobileJobProfileActivity.this, models);
        autoSliderViewPager = new AutoSliderViewPager(MobileJobProfileActivity.this,
                adapter, models.size(), position);
        autoSliderViewPager.show();
    }
}
