/*
 * Shows one place's profile. onCreate reads the place id from the intent, shows a loading view and
 * asks ProfileJobActivityPresenter for the place. onLocationShowResponse then fills the header,
 * the gallery, the number and the two horizontal place lists, and only after that requests the
 * first page of comments. The loaded LocationShow is state shared by the number lookup, the
 * favourite toggle, ownership and every place-dependent tap, so those actions do nothing until it
 * arrives. Comments are paged through nextPageComments: each response stores the server's next
 * page and appends its items, and a stored comment clears the list and starts again at page 1. The
 * comment list and the favourite toggle use Volley; the comment upload uses Retrofit with
 * encrypted session headers.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.ADAPTER.CustomDiscreteAdapterComments;
import ir.ralronix.snaagrin.App.AmjiAES;
import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.MODEL.AppUser;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.RETROFIT.ApiService;
import ir.ralronix.snaagrin.RETROFIT.RetrofitSettings;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.adapter.SpecialOfferAdapter;
import ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.model.SingleLocationModel;
import ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.presenter.ProfileJobActivityPresenter;
import ir.ralronix.snaagrin.UI.snaagrin.ui.profilejob_packages.view.ProfileJobPackagesActivity;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.comments.CommentsResponse;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_show.LocationShow;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.dialogs.AlertCommentNew;
import ir.ralronix.snaagrin.dialogs.AlertProfileJobCall;
import ir.ralronix.snaagrin.dialogs.AlertProfileJobDetail;
import ir.ralronix.snaagrin.dialogs.AlertProfileJobOwnCheck;
import ir.ralronix.snaagrin.dialogs.AlertProfileJobOwned;
import ir.ralronix.snaagrin.handler.VolleyErrorHandler;
import ir.ralronix.snaagrin.helper.AppSessionHelper;
import ir.ralronix.snaagrin.helper.MathHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * A place's profile page, for the place whose id arrives under AppData.idJobs: its information and
 * gallery, call and SMS, favourite, share, the claim of ownership, the comments with a new comment
 * and rating, and the special offers and similar places below it.
 */
public class ProfileJobActivity extends BaseActivity implements ProfileJobActivityPresenter.View, View.OnClickListener, LoadMoreData {

    /**
     * Bound by ButterKnife in onCreate; initViews sets listeners and layout managers on these, so
     * it must run after ButterKnife.bind.
     */
    @BindView(R.id.recyclerViewSpecialOffer)
    RecyclerView recyclerViewSpecialOffer;
    @BindView(R.id.recyclerViewSimilarPlaces)
    RecyclerView recyclerViewSimilarPlaces;
    @BindView(R.id.imgAmazingArrow)
    ImageView imgAmazingArrow;
    @BindView(R.id.imgSimilarLocationArrow)
    ImageView imgSimilarLocationArrow;
    @BindView(R.id.linearAmazingArrow)
    LinearLayout linearAmazingArrow;
    @BindView(R.id.linearSimilarLocationArrow)
    LinearLayout linearSimilarLocationArrow;

    /**
     * Looked up with findViewById in initViews rather than bound; they stay null until initViews
     * has run.
     */
    private ImageView imageViewBack, imgLogo, imageViewWish;
    private TextView tvName, tvCategory, tvAddress, tvPhone, tvPoint, tvView, tvDescription, tvExtraDescription;
    private LinearLayout linearGallery, linearMobile, linearShare, linearOwner, linear_comment_create;
    private RecyclerView recyclerViewComments;

    private String TAG = ProfileJobActivity.class.getName();
    /**
     * Parsed from the intent in onCreate. It is sent with the comment list, the comment upload,
     * the favourite request and the ownership screen, and it is appended to the share link.
     */
    private int location_id;
    /**
     * 1 until the first comment page has arrived, then the server's next page; 1 again when there
     * is no further page.
     */
    private int nextPageComments = 1;
    /**
     * Assigned only in onLocationShowResponse and null until then; getNumber, setData,
     * showOwnership, requestWish and onClick all read it.
     */
    private LocationShow locationShow;
    /**
     * Created once in initViews; the comment callbacks append to it or clear it.
     */
    private CustomDiscreteAdapterComments adapterComments;

    private void initViews() {
        imageViewBack = findViewById(R.id.imageViewBack);
        imgLogo = findViewById(R.id.imgLogo);
        imageViewWish = findViewById(R.id.imageViewWish);
        tvName = findViewById(R.id.tvName);
        tvCategory = findViewById(R.id.tvCategory);
        tvAddress = findViewById(R.id.tvAddress);
        tvPhone = findViewById(R.id.tvPhone);
        tvPoint = findViewById(R.id.tvPoint);
        tvView = findViewById(R.id.tvView);
        tvDescription = findViewById(R.id.tvDescription);
        tvExtraDescription = findViewById(R.id.tvExtraDescription);
        linearGallery = findViewById(R.id.linearGallery);
        linearMobile = findViewById(R.id.linearMobile);
        linearShare = findViewById(R.id.linearShare);
        linearOwner = findViewById(R.id.linearOwner);
        linear_comment_create = findViewById(R.id.linear_comment_create);
        recyclerViewComments = findViewById(R.id.recyclerViewComments);

        // Every listener is this activity, and onClick routes each tap by view id.
        imageViewBack.setOnClickListener(this);
        imageViewWish.setOnClickListener(this);
        tvDescription.setOnClickListener(this);
        linearMobile.setOnClickListener(this);
        linearShare.setOnClickListener(this);
        linearOwner.setOnClickListener(this);
        linear_comment_create.setOnClickListener(this);
        linearAmazingArrow.setOnClickListener(this);
        linearSimilarLocationArrow.setOnClickListener(this);

        // The comments of this place scroll sideways and are paged in as the end comes near.
        adapterComments = new CustomDiscreteAdapterComments(new ArrayList<CommentsResponse.CommentClass.Comment>(), true, false);
        adapterComments.setOnLoadMoreListener(this);
        recyclerViewComments.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerViewComments.setAdapter(adapterComments);

        // These lists get their adapters only later, in setList, once the place has loaded.
        recyclerViewSpecialOffer.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerViewSimilarPlaces.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    }

    /**
     * The number to call: the mobile when there is one, else the phone, with a leading "0" added
     * when it starts with neither "0" nor "+". Null when the place has neither.
     */
    private String getNumber() {
        // Dereferences locationShow, so it may only be called after the place has arrived.
        // Example: with an empty mobile and the phone "212345", the result is "0212345"; a phone
        // starting with "+" is returned unchanged.
        String number = locationShow.getLocation().getMobile();
        if (number == null || number.length() == 0) {
            number = locationShow.getLocation().getPhone();
        }
        if (number == null || number.length() == 0) {
            return null;
        }
        if (number.startsWith("0") || number.startsWith("+")) {
            return number;
        }
        return "0" + number;
    }

    private void requestCommentList() {
        // Example: for location_id 7 on the first load this asks for limit=20 and next_page=1.
        String url = App.getMainUrl() + "locations/comments?location_id=" + location_id
                + "&limit=" + 20 + "&next_page=" + nextPageComments;
        VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse:comments " + response);
                try {
                    CommentsResponse commentsResponse = DataParser.fromJson(response, CommentsResponse.class);
                    // Stored before the items are added, so the next onLoadMore asks for the
                    // following page. If parsing fails, the previous value is kept.
                    nextPageComments = commentsResponse.getCommentClass().getNextPage();
                    for (CommentsResponse.CommentClass.Comment comment : commentsResponse.getCommentClass().getComments()) {
                        adapterComments.addItem(comment);
                    }
                    adapterComments.setLoaded();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Network and HTTP errors go to the shared handler, and nextPageComments is left
                // unchanged.
                new VolleyErrorHandler(ProfileJobActivity.this).handleErrorStatusCode(error);
            }
        });
        volleyRequestController.start();
    }

    /**
     * Sends the comment and its rating through the Retrofit service, with the session headers
     * encrypted under a fresh IV. On success the comment list is loaded again from its first page.
     */
    private void requestCommentStore(float point, String comment) {
        // Reads the stored session user. Its key, id, device id, token and mobile are each
        // encrypted with this one cipher instance.
        AppUser user = new AppSessionHelper(this).getUser();
        // A new IV for each request. It is sent unencrypted, beside the values it was used to
        // encrypt.
        String iv = AmjiAES.toBase64(AmjiAES.generateRandomIv());
        AmjiAES aes = new AmjiAES("YOUR_AES_KEY_128", 128, iv);
        // The location id, the comment text and the point are sent as plain-text parts. The point
        // goes in the float's string form, so 4 becomes "4.0".
        MediaType text = MediaType.parse("text/plain");
        ApiService apiService = new RetrofitSettings().getApiService();
        apiService.sendComment(
                aes.encrypt(user.getApi_key()),
                aes.encrypt(user.get_Id() + ""),
                aes.encrypt(user.getDevice_id() + ""),
                iv,
                aes.encrypt("3.2"),
                aes.encrypt(user.getApi_token()),
                aes.encrypt(user.getMobile()),
                RequestBody.create(text, location_id + ""),
                RequestBody.create(text, comment),
                RequestBody.create(text, point + ""),
                user.get_Id(),
                new ArrayList<MultipartBody.Part>()
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(ProfileJobActivity.this, "نظر شما با موفقیت ثبت شد.", Toast.LENGTH_SHORT).show();
                    // The list is cleared and reset to page 1 before it is requested again, so it
                    // is rebuilt from the first page instead of being appended to the pages
                    // already shown.
                    adapterComments.clearAll();
                    nextPageComments = 1;
                    requestCommentList();
                } else {
                    Toast.makeText(ProfileJobActivity.this, "خطایی رخ داده است. مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(ProfileJobActivity.this, "خطایی رخ داده است. مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Adds the place to the user's favourites, or removes it, and keeps the local flag and the
     * icon colour in step with the server. A failed request leaves both unchanged.
     */
    private void requestWish(final boolean add) {
        // Both endpoints get the same body; only the URL decides between adding and removing.
        String url = add ? Endpoints.BASE_URL_SNAAGRIN_FAVORITES_STORE : Endpoints.BASE_URL_SNAAGRIN_FAVORITES_REMOVE;
        VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse:wish " + response);
                // Changed here rather than at tap time, so the next toggle in onClick reads the
                // value the server accepted.
                locationShow.getLocation().setIs_wish(add);
                showWish(add);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                new VolleyErrorHandler(ProfileJobActivity.this).handleErrorStatusCode(error);
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("user_id", getPreferencesHelper().getUserId());
                    jsonObject.put("location_id", location_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return jsonObject.toString().getBytes();
            }
        };
        volleyRequestController.start();
    }

    private void sendInfo(String text) {
        // FLAG_ACTIVITY_NEW_DOCUMENT lets the chosen share target open as its own entry in
        // recents.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(sharingIntent, "ارسال"));
    }

    /**
     * Each optional field is set only when present, so a null leaves the layout's default text in
     * place.
     */
    private void setData(LocationShow.Location location) {
        tvName.setText(location.getName() + "");
        if (location.getSubcategory_name() != null) {
            tvCategory.setText(location.getSubcategory_name() + "");
        }
        if (location.getAddress() != null) {
            tvAddress.setText(location.getAddress() + "");
        }
        // getNumber reads locationShow, which onLocationShowResponse assigns before it calls
        // setData.
        String number = getNumber();
        if (number != null) {
            tvPhone.setText(number);
        }
        if (location.getPoints() != null) {
            tvPoint.setText(MathHelper.getPoint(location.getPoints().floatValue()));
        }
        if (location.getVisits() != null) {
            tvView.setText(MathHelper.getView(location.getVisits()));
        }
        if (location.getText() != null) {
            tvDescription.setText(location.getText() + "");
        }
        if (location.getExtra_desc() != null) {
            tvExtraDescription.setText(location.getExtra_desc() + "");
        }
        if (location.getLogo() != null) {
            // The logo path from the server is appended to the image host and passed through
            // App.getPictureUrl before Glide loads it.
            Glide.with(getApplicationContext()).load(App.getPictureUrl("https://app-server.example" + location.getLogo())).into(imgLogo);
        }

        // One image view per gallery picture, in the order the server sends them.
        linearGallery.removeAllViews();
        if (location.getImages() != null) {
            // Each picture is 120 dp wide, converted to pixels, and as tall as the gallery strip.
            int size = MathHelper.convertDipToPixels(120);
            for (LocationShow.Location.Image image : location.getImages()) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getApplicationContext()).load(App.getPictureUrl("https://app-server.example" + image.getPath())).into(imageView);
                linearGallery.addView(imageView);
            }
        }
        // Colours the wish icon from the place's flag as it came from the server.
        showWish(location.getIs_wish());
    }

    /**
     * Used for both bottom sections; the header layout passed in is also the tap target that
     * toggles the list.
     */
    private void setList(RecyclerView recyclerView, LinearLayout header, List<SingleLocationModel> list) {
        // A section without places is hidden together with its header.
        if (list == null || list.isEmpty()) {
            header.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            header.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new SpecialOfferAdapter(this, list));
        }
    }

    private void showWish(boolean isWish) {
        // Tints the icon with the warning colour when the place is a favourite and with the light
        // colour otherwise.
        imageViewWish.setColorFilter(ContextCompat.getColor(this, isWish ? R.color.colorWarning : R.color.colorLight2), android.graphics.PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Shows or hides a section's list and turns its arrow to match.
     */
    private void toggle(RecyclerView recyclerView, ImageView arrow) {
        if (recyclerView.getVisibility() == View.VISIBLE) {
            recyclerView.setVisibility(View.GONE);
            // A rotation of 180 degrees marks a collapsed section, and 0 an open one.
            arrow.setRotation(180);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            arrow.setRotation(0);
        }
    }

    /**
     * The dialog is dismissed as soon as the upload has been started; the result of the upload
     * appears later as a toast.
     */
    private void showCommentDialog() {
        final AlertCommentNew alertCommentNew = new AlertCommentNew(this);
        alertCommentNew.setOnConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rating is required; without one the dialog stays open.
                if (alertCommentNew.isRatingChanged()) {
                    requestCommentStore(alertCommentNew.getPoint(), alertCommentNew.getComment());
                    alertCommentNew.dismiss();
                } else {
                    Toast.makeText(ProfileJobActivity.this, "لطفا امتیاز دهید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        alertCommentNew.show();
    }

    private void showOwnership() {
        // A place without an owner id can be claimed, and confirming opens the packages screen
        // with this location_id. Otherwise a dialog reports that the place is already owned.
        if (locationShow.getLocation().getOwner_id() == null) {
            final AlertProfileJobOwnCheck alertOwnCheck = new AlertProfileJobOwnCheck(this);
            alertOwnCheck.setBtnConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertOwnCheck.dismiss();
                    Intent intent = new Intent(ProfileJobActivity.this, ProfileJobPackagesActivity.class);
                    intent.putExtra("location_id", location_id);
                    startActivity(intent);
                }
            });
            alertOwnCheck.show();
        } else {
            new AlertProfileJobOwned(this).show();
        }
    }

    private void showCall() {
        // No dialog opens when the place has neither a mobile nor a phone number.
        final String number = getNumber();
        if (number == null) {
            return;
        }
        AlertProfileJobCall alertProfileJobCall = new AlertProfileJobCall(this, number);
        alertProfileJobCall.setCallClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer and does not place the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
            }
        });
        alertProfileJobCall.setSMSClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                // The sms: URI opens a messaging app addressed to the same number.
                sendIntent.setData(Uri.parse("sms:" + number));
                startActivity(sendIntent);
            }
        });
        alertProfileJobCall.show();
    }

    @Override
    public void onClick(View v) {
        // These three actions need no place data, so they also work before the place has loaded.
        switch (v.getId()) {
            case R.id.imageViewBack:
                onBackPressed();
                return;
            case R.id.linearAmazingArrow:
                toggle(recyclerViewSpecialOffer, imgAmazingArrow);
                return;
            case R.id.linearSimilarLocationArrow:
                toggle(recyclerViewSimilarPlaces, imgSimilarLocationArrow);
                return;
        }
        // Everything else needs the place, which arrives asynchronously; a tap before that does
        // nothing.
        if (locationShow == null || locationShow.getLocation() == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.imageViewWish:
                // Asks for the opposite of the current flag; the flag itself changes only in
                // requestWish's success callback.
                requestWish(!locationShow.getLocation().getIs_wish());
                break;
            case R.id.tvDescription:
                // The full description opens in a dialog only when the place has one.
                if (locationShow.getLocation().getText() != null) {
                    new AlertProfileJobDetail(this, locationShow.getLocation().getText()).show();
                }
                break;
            case R.id.linearMobile:
                showCall();
                break;
            case R.id.linearShare:
                // The shared text is the place name, a line of invitation text and the app link
                // with "?location_id=" and the id appended.
                String description = "";
                description += locationShow.getLocation().getName() + "\n";
                description += "را در شارینو ببیند." + "\n";
                description += getResources().getString(R.string.link_app) + "?location_id=" + location_id;
                sendInfo(description);
                break;
            case R.id.linearOwner:
                showOwnership();
                break;
            case R.id.linear_comment_create:
                showCommentDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_job);
        ButterKnife.bind(this);
        // Most callers put the id as a String ("42"); AdapterOwner puts an Integer.
        try {
            // String.valueOf followed by trim accepts both forms. A missing bundle, a missing key
            // or a non-numeric value throws, and the activity then closes.
            location_id = Integer.parseInt(String.valueOf(getIntent().getExtras().get(AppData.idJobs)).trim());
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        Log.d(TAG, "onCreate: " + location_id);
        // Must follow ButterKnife.bind, because initViews sets listeners on the bound arrow
        // layouts.
        initViews();

        // The loading view stays until one of the two presenter callbacks clears it.
        showLoadingViewWithoutMargin();
        new ProfileJobActivityPresenter(this, this).getLocation(location_id);
    }

    @Override
    public void onLocationShowError(VolleyError error) {
        // The page keeps its empty views on error, and locationShow stays null, so place-dependent
        // taps do nothing.
        clearLoadingViews();
        error.printStackTrace();
        new VolleyErrorHandler(this).handleErrorStatusCode(error);
    }

    @Override
    public void onLocationShowResponse(LocationShow show) {
        clearLoadingViews();
        // An empty answer clears the loading view but loads nothing, which leaves the page inert.
        if (show == null || show.getLocation() == null) {
            return;
        }
        locationShow = show;
        setData(show.getLocation());
        setList(recyclerViewSpecialOffer, linearAmazingArrow, show.getSpecialOffers());
        setList(recyclerViewSimilarPlaces, linearSimilarLocationArrow, show.getSimilarLocations());
        // Comments are asked for once the place has arrived.
        requestCommentList();
    }

    @Override
    public void onLoadMore() {
        // Example: if the first page reports next page 2, scrolling near the end asks for page 2;
        // once the server reports 1, paging stops.
        if (nextPageComments != 1) {
            requestCommentList();
        }
    }
}
