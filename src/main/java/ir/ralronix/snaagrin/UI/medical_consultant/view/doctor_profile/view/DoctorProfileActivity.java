/*
 * Shows a consultant's profile screen. On creation it binds the views, wires the contact and
 * action buttons, attaches the comments list, and asks the presenter for the consultant whose id
 * came in the launching intent. Presenter callbacks fill in the name, about text, resume, photos,
 * phone, social handles, room id and first comments, then hide the loading overlay and enable the
 * conversation button. Scrolling the horizontal comments list calls onLoadMore, which pages in
 * further comments through the presenter using nextPageComments and totalNumberCount. Each resume
 * also fires a separate direct request whose reply writes the same photo views and resume text, so
 * whichever reply arrives last decides what they show.
 */
package ir.ralronix.snaagrin.UI.medical_consultant.view.doctor_profile.view;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.INTERFACE.LoadMoreDataMultiple;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.medical_consultant.view.doctor_profile.adapters.DoctorProfileCommentsAdapter;
import ir.ralronix.snaagrin.UI.medical_consultant.view.doctor_profile.model.MoreCommentResponse;
import ir.ralronix.snaagrin.UI.medical_consultant.view.doctor_profile.model.SingleConsultantResponse;
import ir.ralronix.snaagrin.UI.medical_consultant.view.doctor_profile.presenter.DoctorProfileActivityPresenter;
import ir.ralronix.snaagrin.UI.onlinePharmacy.adapter.CustomDiscreteAdapterComments;
import ir.ralronix.snaagrin.UI.onlinePharmacy.models.Pharmacistis;
import ir.ralronix.snaagrin.UI.socket_chat.activity.ChatActivity;
import ir.ralronix.snaagrin.data.ApiModels.pharmacy.main_info.PharmacyMainInfoResponse;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.comments.CommentsResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.dialogs.AlertCommentNew;
import ir.ralronix.snaagrin.helper.SnappingRecyclerView;
import ir.ralronix.snaagrin.helper.TextHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the presenter's view and as the comments adapter's load-more listener; presenter results
 * come back through the on...Response and on...Error callbacks below.
 */
public class DoctorProfileActivity extends BaseActivity implements LoadMoreDataMultiple, DoctorProfileActivityPresenter.IView, View.OnClickListener {
    private String TAG = DoctorProfileActivity.class.getName();
    @BindView(R.id.tvDossierDoctor)
    TextView tvDossierDoctor;
    @BindView(R.id.txtAboutDoctor)
    TextView txtAboutDoctor;
    @BindView(R.id.imgDoctorLogoProfile)
    ImageView imgDoctorLogoProfile;
    @BindView(R.id.imgDoctorHeadProfile)
    ImageView imgDoctorHeadProfile;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.recyclerViewCommentsDoctor)
    SnappingRecyclerView recyclerViewCommentsDoctor;
    /**
     * Fed only by requestComments, which appends each parsed comment to it.
     */
    private CustomDiscreteAdapterComments customDiscreteAdapterComments;
    /**
     * Page to ask for next; starts at 1 and is overwritten from each comments response.
     */
    private int nextPageComments = 1;
    /**
     * One-shot gate: the first onLoadMore always requests a page and clears it, and later calls
     * depend only on totalNumberCount.
     */
    private boolean hasPermissionToGetMoreComments = true;
    private DoctorProfileCommentsAdapter doctorProfileCommentsAdapter;

    @BindView(R.id.ll_nav_instagram)
    LinearLayout lrInstagram;
    @BindView(R.id.ll_nav_telegram)
    LinearLayout lrTelegram;
    @BindView(R.id.ll_nav_call)
    LinearLayout lrCall;
    @BindView(R.id.txtDoctorName)
    TextView txtDoctorName;
    @BindView(R.id.btnStartConversation)
    Button btnStartConversation;
    @BindView(R.id.btnCommentNew)
    Button btnCommentNew;
    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.coordinatorLoadign)
    CoordinatorLayout coordinatorLoadign;
    private String instagramPageAddress;
    private String telegramAddress;
    private int pharmacist_id;
    private int subcat_id;
    private String doctorNumber;

    private DoctorProfileActivityPresenter doctorProfileActivityPresenter;
    /**
     * Total comment count reported by the server; it stays 0 until the first more-comments
     * response, so the count check in onLoadMore is false until then.
     */
    private int totalNumberCount;

    /**
     * Passed to both adapters when this activity registers as their load-more listener.
     */
    private int REQUEST_CODE_COMMENT = 2;
    /**
     * Reads the consultant id extra and returns null when the intent does not carry it; it is read
     * again each time a request or chat intent needs the id.
     */
    private Integer getConsultantIdFromIntent(){
        if (getIntent().hasExtra("consultant_id")){
            return getIntent().getExtras().getInt("consultant_id");
        }
        return null;
    }

    private void initObjects() {
        // The presenter gets this activity twice, as context and as IView, and reports back
        // through the callback methods of this class.
        doctorProfileActivityPresenter = new DoctorProfileActivityPresenter(this, this);
        // Must exist before setupRecyclerView attaches it, which is why onCreate calls initObjects
        // before setupRecyclerView.
        doctorProfileCommentsAdapter = new DoctorProfileCommentsAdapter(new ArrayList<>(),false,false );
    }

    private void initViews() {
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // This adapter and layout manager are superseded once setupRecyclerView sets a new layout
        // manager and adapter on the same list.
        customDiscreteAdapterComments = new CustomDiscreteAdapterComments(new ArrayList<>(), false, false);
        LinearLayoutManager linearLayoutManagerComments = new LinearLayoutManager(this);
        linearLayoutManagerComments.setOrientation(RecyclerView.HORIZONTAL);
        recyclerViewCommentsDoctor.setLayoutManager(linearLayoutManagerComments);
        recyclerViewCommentsDoctor.setSnapEnabled(true, true);
        recyclerViewCommentsDoctor.setAdapter(customDiscreteAdapterComments);
        customDiscreteAdapterComments.setOnLoadMoreListener(this, REQUEST_CODE_COMMENT);

        lrInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setPackage below limits the intent to the app's package, so when that app is not
                // installed startActivity throws and the catch shows a toast instead.
                Uri uri = Uri.parse("https://instagram.com/_u/" + instagramPageAddress);
                Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);
                instagramIntent.setPackage("com.instagram.android");
                try {
                    startActivity(instagramIntent);
                    // Reported only after a successful launch, because an exception skips this
                    // line.
                    requestClick("instagram");
                } catch (Exception e) {
                    Toast.makeText(getBaseContext(), "برنامه اینستاگرام نصب نيست", Toast.LENGTH_SHORT).show();
                }
            }
        });
        lrTelegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No package is set here, so any app that handles the web link can open it; the
                // catch is reached only when none can.
                Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/" + telegramAddress));
                try {
                    startActivity(web);
                    requestClick("telegram");
                } catch (Exception e) {
                    Toast.makeText(getBaseContext(), "برنامه telegram نصب نيست", Toast.LENGTH_SHORT).show();
                }
            }
        });

        lrCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed; this path has no catch and always reports the tap.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + doctorNumber));
                startActivity(dialIntent);
                requestClick("phone");
            }
        });
        // Both buttons route to this activity's onClick, which switches on the view id.
        btnCommentNew.setOnClickListener(this);
        btnStartConversation.setOnClickListener(this);
    }

    /**
     * Reports a contact tap to the server as a fire-and-forget POST; success and failure are only
     * logged.
     */
    private void requestClick(String contactType) {

        String url = App.getMainUrl() + "consultants/single/contacts/store";

        new VolleyRequestController(
                this,
                Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d(TAG, "onResponse: " + response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d(TAG, "onErrorResponse: ");

                    }
                }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // Both values are coerced to strings by the empty-string concatenation, so a
                // subcat_id of 12 is sent as "12"; a failed put is printed and the partly filled
                // object is still sent.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("contact_type", "" + contactType);
                    jsonObject.put("subcat_id", "" + subcat_id);
                    Log.d("tester", "getBody: " + jsonObject.toString());
                } catch (Exception e) {

                    e.printStackTrace();
                }

                // getBytes encodes with the platform default charset.
                return jsonObject.toString().getBytes();
            }
        }.start();
    }

    private void requestComments() {

        String url = App.getMainUrl() + "pharmacy/comments?user_id=" + getPreferencesHelper().getUserId() + "&" +
                "type=pharmacy&type_id=null&limit=7&page=" + nextPageComments;

        new VolleyRequestController(
                this,
                Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d(TAG, "onResponse:Comments " + response);

                        try {
                            CommentsResponse commentsResponse = DataParser.fromJson(response, CommentsResponse.class);
                            nextPageComments = commentsResponse.getCommentClass().getNextPage();
                            if (commentsResponse.getCommentClass().getComments().size() > 0) {
                                for (CommentsResponse.CommentClass.Comment comment : commentsResponse.getCommentClass().getComments()) {
                                    customDiscreteAdapterComments.addItem(comment);
                                }
                                customDiscreteAdapterComments.setLoaded();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
        }.start();
    }

    /**
     * Fetches a pharmacist record by subcat_id and pharmacist_id, with the user's token and mobile
     * in the query; it runs from onResume.
     */
    private void requestData() {

        String url = App.getMainUrl() + "pharmacy/pharmacist_single?subcat_id=" + subcat_id +
                "&api_token=" + getPreferencesHelper().getUserApiToken() + "&mobile=" + getPreferencesHelper().getUserMobile() + "&pharmacist_id=" + pharmacist_id;

        Log.d(TAG, "requestData: subcat_id=" + subcat_id + " pharmacist_id=" + pharmacist_id);

        new VolleyRequestController(
                this,
                Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d(TAG, "onResponse: " + response);

                        try {
                            JSONObject object = new JSONObject(response);
                            Pharmacistis pharmacistis = new Pharmacistis();
                            // A missing required key throws a JSONException, and the outer catch
                            // then skips every view update below.
                            JSONObject objectPharmacist = object.getJSONObject("pharmacist");
                            pharmacistis.setName(objectPharmacist.getString("name"));
                            pharmacistis.setExpertise(objectPharmacist.getString("expertise"));
                            pharmacistis.setExpertise(objectPharmacist.getString("about"));
                            // Kept in its own try so a missing image object leaves the picture
                            // unset but still lets the Glide loads and the text update run.
                            try {
                                pharmacistis.setPic("https://clinic.example" + objectPharmacist.getJSONObject("pharmacist_image").getString("path"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Both image views get the same picture; DiskCacheStrategy.ALL caches
                            // the original and the transformed results on disk.
                            Glide.with(DoctorProfileActivity.this)
                                    .load(pharmacistis.getPic())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(imgDoctorHeadProfile);
                            Glide.with(DoctorProfileActivity.this)
                                    .load(pharmacistis.getPic())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(imgDoctorLogoProfile);
                            // This text and the photos are also written by
                            // onSingleConsultantResponse, so the later of the two replies wins.
                            tvDossierDoctor.setText(pharmacistis.getExpertise());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.d(TAG, "onErrorResponse: ");

                    }
                }).start();
    }

    private void requestDataInfoAccess() {

        String url = Endpoints.BASE_URL_PHARMACY_MAIN + "?subcat_id=" + subcat_id;

        new VolleyRequestController(
                this,
                Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.e(TAG, "onResponse: " + response);

                        try {
                            PharmacyMainInfoResponse pharmacyMainInfoResponse = DataParser.fromJson(response, PharmacyMainInfoResponse.class);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        Log.e(TAG, "onErrorResponse: " + error);

                    }
                }).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_doctor_profile);

        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // let the window draw the status bar background
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(Color.parseColor("#00C853"));
        }

        // Binding must come before initViews, which dereferences the bound views.
        ButterKnife.bind(this);
        initViews();
        initObjects();
        // Runs after initObjects because it attaches the adapter created there.
        setupRecyclerView();
        // Starts the profile load; the loading overlay stays up until one of the single-consultant
        // callbacks hides it.
        requestGetDoctorProfileData(getConsultantIdFromIntent());
    }

    /**
     * Passes the consultant id and the stored user id to the presenter; the reply arrives in
     * onSingleConsultantResponse or onSingleConsultantError.
     */
    private void requestGetDoctorProfileData(int consultantId) {
        doctorProfileActivityPresenter.requestGetSingleConsultant(consultantId,getPreferencesHelper().getUserId());
    }

    /**
     * Toggles enabled, focusable and clickable together so the button can be neither focused nor
     * pressed while off; it is only called with true, once profile data has loaded.
     */
    private void setUserAccessToOpenChatActivity(Boolean b) {
        btnStartConversation.setEnabled(b);
        btnStartConversation.setFocusable(b);
        btnStartConversation.setClickable(b);
    }

    private void setupRecyclerView() {
        // A fresh horizontal, non-reversed layout manager replaces the one initViews set.
        recyclerViewCommentsDoctor.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerViewCommentsDoctor.setSnapEnabled(true, true);
        recyclerViewCommentsDoctor.setAdapter(doctorProfileCommentsAdapter);
        doctorProfileCommentsAdapter.setOnLoadMoreListener(this, REQUEST_CODE_COMMENT);

    }

    @Override
    public void onChatRoomError(VolleyError error) {
        error.printStackTrace();
        Log.e(TAG, "onErrorResponse: " + error.getLocalizedMessage());

    }

    /**
     * Opens a ChatActivity for each entry of the rooms array, passing its room_id and the
     * consultant id; an empty array opens nothing and any parse error is printed.
     */
    @Override
    public void onChatRoomResponse(String response) {

        Log.d(TAG, "onResponse: " + response);

        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray array = jsonObject.getJSONArray("rooms");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Intent intent = new Intent(DoctorProfileActivity.this, ChatActivity.class);
                intent.putExtra("room_id", object.getString("room_id"));
                intent.putExtra("consultant_id", getConsultantIdFromIntent());
                startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // roomId and doctorName are filled by onSingleConsultantResponse, which also enables
            // this button.
            case R.id.btnStartConversation:
                intent = new Intent(DoctorProfileActivity.this, ChatActivity.class);
                intent.putExtra("room_id", roomId);
                intent.putExtra("consultant_id", getConsultantIdFromIntent());
                intent.putExtra("doctor_name", doctorName);

                startActivity(intent);
                break;
            case R.id.btnCommentNew:
                AlertCommentNew alertCommentNew = new AlertCommentNew(this);
                alertCommentNew.show();
                // The confirm listener is attached after show and captures the dialog so it can
                // read the entered values.
                alertCommentNew.setOnConfirmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Submission requires the rating to have been changed; otherwise a toast
                        // asks for a rating and the dialog stays open.
                        if (alertCommentNew.isRatingChanged()){
                            String comment = alertCommentNew.getComment();
                            float point = alertCommentNew.getPoint();
                            // The outcome comes back in onStoreCommentResponse or
                            // onStoreCommentError.
                            doctorProfileActivityPresenter.requestStoreComment(comment, point, getConsultantIdFromIntent(), getPreferencesHelper().getUserId());
                            alertCommentNew.dismiss();
                        }else {
                            Toast.makeText(DoctorProfileActivity.this, "لطفا امیتاز دهید.", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

                break;
        }
    }
    /**
     * Null until the profile response supplies it, as is doctorName below.
     */
    String roomId = null;
    private String doctorName;

    @Override
    public void onGetMoreCommentResponse(String response) {
        // Replaces the stored total and next page with the server's values, appends this page's
        // items, then marks loading done.
        MoreCommentResponse moreCommentResponse = DataParser.fromJson(response,MoreCommentResponse.class);
        totalNumberCount = moreCommentResponse.getComment().getTotal();
        // The next page number is derived from the next-page URL by TextHelper rather than read
        // from a page field.
        nextPageComments = TextHelper.getNextPage( moreCommentResponse.getComment().getNext_page_url());
        doctorProfileCommentsAdapter.addMoreCommentItems(moreCommentResponse.getComment().getDataArrayList());
        doctorProfileCommentsAdapter.setLoaded();

    }

    @Override
    public void onGetMoreCommentsError(VolleyError error) {
        error.printStackTrace();
        Log.e(TAG, "onGetMoreCommentsError: "+ error.getMessage() );
    }

    @Override
    public void onLoadMore(int mOffset) {
            Log.e(TAG, "doctoritemcont: " + doctorProfileCommentsAdapter.getItemCount() );
            Log.e(TAG, "doctoritemcont: " + totalNumberCount );
        // First call: it requests nextPageComments (1 at start) and closes the gate;
        // totalNumberCount is still 0, so the check below is false on this call.
        if (hasPermissionToGetMoreComments){
            doctorProfileActivityPresenter.requestGetMoreComments( nextPageComments , getConsultantIdFromIntent() , "pharmacy");
            hasPermissionToGetMoreComments = false;
        }
        // Later calls keep paging while the adapter holds fewer items than the total, for example
        // 7 of 20 requests the next page and 20 of 20 stops; the count also includes comments
        // added from the profile response.
        if (doctorProfileCommentsAdapter.getItemCount() < totalNumberCount){
            doctorProfileActivityPresenter.requestGetMoreComments( nextPageComments , getConsultantIdFromIntent() , "pharmacy");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, so this request fires on the first showing and
        // on every return to the screen.
        requestData();

    }



    @Override
    public void onSingleConsultantError(VolleyError error) {
        error.printStackTrace();
        Log.e(TAG, "onSingleConsultantError: "+ error.getMessage() );
        // The overlay is hidden and the animation stopped even on failure so the screen does not
        // stay blocked; the conversation button is not enabled here.
        coordinatorLoadign.setVisibility(View.GONE);
        lottieAnimationView.cancelAnimation();

    }

    @Override
    public void onSingleConsultantResponse(String response) {
        // Fills the header, comments, contact fields and chat data from one parsed response, then
        // hides the overlay and enables the conversation button.
        SingleConsultantResponse singleConsultantResponse = DataParser.fromJson(response,SingleConsultantResponse.class);
        txtDoctorName.setText(singleConsultantResponse.getConsultant().getName());
        txtAboutDoctor.setText(singleConsultantResponse.getConsultant().getAbout());
        btnStartConversation.setText(singleConsultantResponse.getConsultant().getBtn_title());
        doctorProfileCommentsAdapter.addItems(singleConsultantResponse.getConsultant().getComments());
        // Stored for the dial, Instagram and Telegram row listeners, which read these fields only
        // when tapped.
        doctorNumber = String.valueOf(singleConsultantResponse.getConsultant().getPhone());
        instagramPageAddress = singleConsultantResponse.getConsultant().getInstagram();
        telegramAddress = singleConsultantResponse.getConsultant().getTelegram();
        tvDossierDoctor.setText(singleConsultantResponse.getConsultant().getResume());
        Glide.with(this).load("https://clinic.example" + singleConsultantResponse.getConsultant().getPicture()).into(imgDoctorLogoProfile);
        Glide.with(this).load("https://clinic.example" + singleConsultantResponse.getConsultant().getPicture()).into(imgDoctorHeadProfile);
        // Saved for the chat intent that the conversation button builds.
        roomId = singleConsultantResponse.getConsultant().getRoom_id();
        doctorName = singleConsultantResponse.getConsultant().getName();
        coordinatorLoadign.setVisibility(View.GONE);
        lottieAnimationView.cancelAnimation();
        // Enabled last, after roomId and doctorName are set.
        setUserAccessToOpenChatActivity(true);

    }

    @Override
    public void onStoreCommentError(VolleyError error) {
        // The dialog was already dismissed on submit, so this toast is the only sign of the
        // failure.
        Toast.makeText(this, "خطایی پیش آمده، مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
        error.printStackTrace();
        Log.e(TAG, "onStoreCommentError: "+error.getMessage() );
    }

    @Override
    public void onStoreCommentResponse(String response) {
        // Only confirms with a toast; the new comment is not added to the list here.
        Toast.makeText(this, "نظر شما با موفقیت ثبت شد", Toast.LENGTH_SHORT).show();
    }

}
