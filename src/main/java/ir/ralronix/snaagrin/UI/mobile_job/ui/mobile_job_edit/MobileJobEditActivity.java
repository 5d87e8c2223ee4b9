/*
 * Lets a user edit an existing mobile job listing by loading its current data from the server,
 * filling the form, and sending the edited fields and chosen images back as one multipart upload.
 * onCreate reads the listing id from the launching Intent and requests the listing info. When that
 * info arrives, setData fills the fields and only then starts the category and city requests,
 * because both callbacks read the loaded listing to preselect spinner entries. Picking a category
 * reloads the subcategories. One crop-image flow serves both the profile picture and the gallery
 * pictures, and the confirm button validates fields in a fixed order before building the upload.
 */
package ir.ralronix.snaagrin.UI.mobile_job.ui.mobile_job_edit;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;
import com.bumptech.glide.Glide;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.ffaa00.yummyvalidationlibrary.YummyEditText;
import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.employment_ads.adapters.AdapterStringSpinner;
import ir.ralronix.snaagrin.UI.mobile_job.adapter.AdapterPictureUpload;
import ir.ralronix.snaagrin.UI.mobile_job.helper.DialogMessage;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.categories.MobileJobCategoriesRequest;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.categories.MobileJobCategoriesResponse;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.cities_response.CitiesResponse;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.mobile_job_edit.MobileJobEditRequest;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.mobile_job_info.MobileJobInfoRequest;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.mobile_job_info.MobileJobInfoResponse;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.subcategories.MobileJobSubCategoriesRequest;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.subcategories.MobileJobSubCategoriesResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.handler.VolleyErrorHandler;
import ir.ralronix.snaagrin.helper.DateHelper;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Serves as its own click listener, as the gallery adapter's picture-tap callback and as the date
 * helper's presenter, so every user action and dialog result comes back to this instance.
 */
public class MobileJobEditActivity extends BaseActivity implements View.OnClickListener, AdapterPictureUpload.IPictureUpload, DateHelper.DateHelperPresenter {


    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.spinnerCity)
    Spinner spinnerCity;
    @BindView(R.id.spinnerCategory)
    Spinner spinnerCategory;
    @BindView(R.id.spinnerSubcategory)
    Spinner spinnerSubcategory;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.etName)
    YummyEditText etName;
    @BindView(R.id.etExperts)
    YummyEditText etExperts;
    @BindView(R.id.etResume)
    YummyEditText etResume;
    @BindView(R.id.circleImgAvatar)
    CircleImageView circleImgAvatar;
    @BindView(R.id.recyclerPictureUpload)
    RecyclerView recyclerPictureUpload;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.etPhone)
    YummyEditText etPhone;
    /**
     * Used as the tap target for choosing a new profile picture; the avatar view itself has no
     * listener.
     */
    @BindView(R.id.coordinatorSelectProfilePicture)
    CoordinatorLayout coordinatorSelectProfilePicture;
    @BindView(R.id.etTitle)
    YummyEditText etTitle;
    private String TAG = MobileJobEditActivity.class.getName();
    /**
     * Id of the listing being edited, read from the Intent extra "id" and sent with both the info
     * request and the update request.
     */
    private int mobile_job_id;
    private DateHelper dateHelper;
    /**
     * Stays null until the info request succeeds; the category and city callbacks dereference it,
     * which is why they are started only from setData.
     */
    private MobileJobInfoResponse mobileJobInfoResponse;
    /**
     * Spinner positions map straight to indexes in this response, because listCategories is built
     * from it in the same order.
     */
    private MobileJobCategoriesResponse mobileJobCategoriesResponse;
    /**
     * Set back to null whenever a subcategory load starts, so an update attempted before the load
     * finishes fails inside the update's try block and shows the info dialog.
     */
    private MobileJobSubCategoriesResponse mobileJobSubCategoriesResponse;
    private ArrayList<String> listCategories;
    private ArrayList<String> listSubCategories;
    /**
     * Routes the next crop result: true sends it to the avatar, false adds it to the gallery
     * adapter; it is set just before each crop screen is started.
     */
    private boolean isRequestProfileImagePick = true;
    /**
     * A null value means no new avatar was picked, and the upload then carries no profile file
     * part.
     */
    private File fileProfileImage = null;
    private CitiesResponse citiesResponse;
    private ArrayList<String> listCity;
    private AdapterPictureUpload adapterPictureUpload;
    /**
     * Passed to the date dialog and checked again in onDateSelected, so results carrying any other
     * code are ignored.
     */
    private int REQUEST_DATE_BIRTHDAY = 1002;
    /**
     * Filled from the server in setData or from the date dialog; the update refuses to send unless
     * it is exactly 10 characters long.
     */
    private String birthday = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageViewBack:
                onBackPressed();
                break;
            case R.id.coordinatorSelectProfilePicture:
                // Set before the permission check so a crop started by this tap lands on the
                // avatar and not in the gallery.
                isRequestProfileImagePick = true;
                // Without the read-storage permission this only asks for it and does not open the
                // cropper; the crop screen opens only on a tap made while the permission is held.
                if (checkReadExternalPermission(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)) {
                    // Fixed 16:16 ratio, so the avatar is always cropped square.
                    CropImage.activity()
                            .setFixAspectRatio(true)
                            .setCropShape(CropImageView.CropShape.RECTANGLE)
                            .setAspectRatio(16, 16)
                            .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                            .start(this);

                }
                break;
            case R.id.btnConfirm:
                requestMobileJobUpdate();
                break;
            case R.id.tvBirthday:
                // The picked date comes back through onDateSelected tagged with
                // REQUEST_DATE_BIRTHDAY.
                dateHelper.getDateDialog(this, REQUEST_DATE_BIRTHDAY);
                break;
        }
    }

    /**
     * Returns true only when read-storage access is already granted; otherwise it requests it
     * using the given number as the request code and returns false at once.
     */
    private boolean checkReadExternalPermission(int PERMISSION_NUMBER) {
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    PERMISSION_NUMBER);
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_job_edit);
        // Binding has to follow setContentView, since the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        dateHelper = new DateHelper();
        // Registering the presenter is what routes dialog results to onDateSelected.
        dateHelper.setDateHelperPresenter(this);
        tvBirthday.setOnClickListener(this);
        // getInt returns 0 if the bundle has no "id" key.
        mobile_job_id = getIntent().getExtras().getInt("id");
        // The lists are created before any request starts, because the network callbacks clear and
        // fill them.
        listCategories = new ArrayList<>();
        listSubCategories = new ArrayList<>();
        listCity = new ArrayList<>();
        initViews();
        preparePictureUpload();
        // Called last because it starts the whole load chain: info, then form fields, then
        // categories, subcategories and cities.
        requestProfileInfo();
    }

    private void initViews() {
        imageViewBack.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        coordinatorSelectProfilePicture.setOnClickListener(this);
    }


    private void preparePictureUpload() {
        // GridLayoutManager extends LinearLayoutManager, so the cast works; with one span and
        // horizontal orientation the pictures form a single scrolling row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mLayoutManager;
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerPictureUpload.setLayoutManager(linearLayoutManager);
        adapterPictureUpload = new AdapterPictureUpload(new ArrayList<>());
        adapterPictureUpload.setiPictureUpload(this);
        recyclerPictureUpload.setAdapter(adapterPictureUpload);
        // The limit of three gallery images is handed to the adapter.
        adapterPictureUpload.setMaxImages(3);
    }

    /**
     * Fills the category spinner with a single placeholder entry, then swaps in the real names
     * when the response arrives.
     */
    private void requestCategories() {
        listCategories.clear();
        listCategories.add("\u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f...");
        AdapterStringSpinner adapterString = new AdapterStringSpinner(this, R.layout.list_popup_region, R.id.tvTitle, listCategories);
        spinnerCategory.setAdapter(adapterString);
        String url = Endpoints.BASE_URL_MOBILE_JOB_CATEGORIES;
        VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse:categories: " + response);
                // Removes the placeholder before the real names are added, so list index i matches
                // category i in the response.
                listCategories.clear();
                mobileJobCategoriesResponse = DataParser.fromJson(response, MobileJobCategoriesResponse.class);
                for (MobileJobCategoriesResponse.Category category : mobileJobCategoriesResponse.getCategories())
                    listCategories.add(category.getName());
                AdapterStringSpinner adapterString = new AdapterStringSpinner(MobileJobEditActivity.this, R.layout.list_popup_region, R.id.tvTitle, listCategories);
                spinnerCategory.setAdapter(adapterString);
                // Defaults to the first category if none matches; if several match, the loop keeps
                // the last one. Example: category ids 4, 7, 9 and a listing category id of 7 give
                // position 1.
                int categoryPosition = 0;
                for (int i = 0; i < mobileJobCategoriesResponse.getCategories().size(); i++) {
                    if (mobileJobCategoriesResponse.getCategories().get(i).getId().intValue() == mobileJobInfoResponse.getMobileJob().getSubCategory().getCategory_id()) {
                        categoryPosition = i;
                    }
                }
                spinnerCategory.setSelection(categoryPosition);
                // Subcategories for the preselected category are requested directly, without
                // waiting for a user selection.
                requestSubCategories(mobileJobCategoriesResponse.getCategories().get(categoryPosition).getId());
                // Attached after the initial selection; each later pick reloads subcategories for
                // the category at that spinner position.
                spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        requestSubCategories(mobileJobCategoriesResponse.getCategories().get(position).getId());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // The shared error handler decides what to show for the failed status code.
                new VolleyErrorHandler(MobileJobEditActivity.this).handleErrorStatusCode(error);
            }
        });
        MobileJobCategoriesRequest parameters = new MobileJobCategoriesRequest();
        parameters.setIcon(0);
        // The parameter object is handed to the request controller, which sends it with the GET.
        volleyRequestController.setParameters(parameters);
        volleyRequestController.start();
    }


    /**
     * Loads the cities of the given province through a query-string URL and preselects the
     * listing's current city.
     */
    private void requestCities(int province_id) {
        String url = App.getMainUrl() + "cities?province_id=" + province_id;
        VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                try {
                    citiesResponse = DataParser.fromJson(response, CitiesResponse.class);
                    int position = 0;
                    int i = 0;
                    for (CitiesResponse.City city : citiesResponse.getCities()) {
                        // Names are appended in response order, so spinner position i maps to
                        // getCities().get(i) when the update is sent.
                        listCity.add(city.getName());
                        // Records the index of the listing's city, and position stays 0 if nothing
                        // matches. Example: city ids 11, 12, 13 and a listing city id of 13 give
                        // position 2.
                        if (mobileJobInfoResponse.getMobileJob().getCity_id().intValue() == city.getId()) {
                            position = i;
                        }
                        i++;
                    }
                    AdapterStringSpinner adapterString = new AdapterStringSpinner(MobileJobEditActivity.this, R.layout.list_popup_region, R.id.tvTitle, listCity);
                    spinnerCity.setAdapter(adapterString);
                    spinnerCity.setSelection(position);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "onResponse: " + e.getLocalizedMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "onErrorResponse: ");
                new VolleyErrorHandler(MobileJobEditActivity.this).handleErrorStatusCode(error);
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                return new JSONObject().toString().getBytes();
            }
        };
        volleyRequestController.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the crop request code is handled here; other results are passed to super and then
        // ignored.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Any exception while reading the crop result is printed, and the pick is dropped.
            try {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                Uri uri = result.getUri();
                // A File is built from the URI path so the image can later be attached as a
                // multipart file.
                File file = new File(uri.getPath());
                if (isRequestProfileImagePick) {
                    circleImgAvatar.setImageURI(uri);
                    fileProfileImage = file;
                } else {
                    // The adapter keeps the URI for display and the File for the upload.
                    adapterPictureUpload.addItem(uri, file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the checks in order, shows a toast for the first one that fails and sends nothing; only
     * when all pass is the multipart upload built.
     */
    private void requestMobileJobUpdate() {
        if (birthday == null || birthday.length() != 10) {
            Toast.makeText(this, "\u062a\u0627\u0631\u06cc\u062e \u062a\u0648\u0644\u062f \u0628\u0647 \u062f\u0631\u0633\u062a\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0634\u062f\u0647 \u0627\u0633\u062a.", Toast.LENGTH_SHORT).show();
        } else if (DateHelper.diffDateDays(birthday).intValue() <= 0) {
            Toast.makeText(this, "\u062a\u0627\u0631\u06cc\u062e \u062a\u0648\u0644\u062f \u0646\u0645\u06cc \u062a\u0648\u0627\u0646\u062f \u062f\u0631 \u0622\u06cc\u0646\u062f\u0647 \u0628\u0627\u0634\u062f.", Toast.LENGTH_SHORT).show();
        } else if (!etName.isValid()) {
            Toast.makeText(this, "\u0646\u0627\u0645 \u0648 \u0646\u0627\u0645 \u062e\u0627\u0646\u0627\u0648\u062f\u06af\u06cc \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.", Toast.LENGTH_SHORT).show();
        } else if (!etExperts.isValid()) {
            Toast.makeText(this, "\u062a\u0648\u0627\u0646\u0627\u06cc\u06cc \u0647\u0627\u06cc \u062e\u0648\u062f \u0631\u0627 \u0628\u0647 \u062f\u0631\u0633\u062a\u06cc \u0628\u0646\u0648\u06cc\u0633\u06cc\u062f.", Toast.LENGTH_SHORT).show();
        } else if (!etPhone.isValid()) {
            Toast.makeText(this, "\u0634\u0645\u0627\u0631\u0647 \u062a\u0645\u0627\u0633 \u0628\u0647 \u062f\u0631\u0633\u062a\u06cc \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a.", Toast.LENGTH_SHORT).show();
        } else if (!etResume.isValid()) {
            Toast.makeText(this, "\u0644\u0637\u0641\u0627 \u0633\u0627\u0628\u0642\u0647 \u06a9\u0627\u0631\u06cc \u062e\u0648\u062f \u0631\u0627 \u0628\u0646\u0648\u06cc\u0633\u06cc\u062f.", Toast.LENGTH_SHORT).show();
        } else if (!etTitle.isValid()) {
            Toast.makeText(this, "\u0644\u0637\u0641\u0627 \u0639\u0646\u0648\u0627\u0646 \u0622\u06af\u0647\u06cc \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.", Toast.LENGTH_SHORT).show();
        } else {
            // The loading view is cleared on every outcome: success, upload error and exception
            // during building.
            showLoadingViewWithoutMargin();
            String url = Endpoints.BASE_URL_MOBILE_JOB_UPDAET;
            MobileJobEditRequest params = new MobileJobEditRequest();
            try {
                params.setName(etName.getText());
                params.setBirthday(birthday);
                params.setMobile_job_id(mobile_job_id);
                params.setExperts(etExperts.getText().toString());
                params.setUser_id(getPreferencesHelper().getUserId());
                params.setResume(etResume.getText().toString());
                // Only a leading zero is removed, since startsWith guards replaceFirst. Example:
                // "0123456789" becomes "123456789".
                params.setPhone(etPhone.getText().startsWith("0") ? etPhone.getText().toString().replaceFirst("0", "") : etPhone.getText().toString());
                // Reads the subcategory id at the spinner's position; if the subcategory response
                // is still null, this throws and the catch block shows the info dialog.
                params.setSubcategory_id(mobileJobSubCategoriesResponse.getCategories().get(spinnerSubcategory.getSelectedItemPosition()).getId());
                params.setTitle(etTitle.getText().toString());
                params.setType("default");
                // The city id is found the same way, by spinner position within the loaded cities.
                params.setCity_id(citiesResponse.getCities().get(spinnerCity.getSelectedItemPosition()).getId());
                ANRequest.MultiPartBuilder multiPartBuilder = AndroidNetworking.upload(url)
                        .setTag("uploadTest")
                        .addHeaders(App.getHeaders())
                        .addMultipartParameter(params)
                        .setPriority(com.androidnetworking.common.Priority.HIGH);
                // A profile file part is added only when a new avatar was cropped in this session.
                if (fileProfileImage != null)
                    multiPartBuilder.addMultipartFile("profile[0]", fileProfileImage.getAbsoluteFile());
                // The index i follows the adapter position, and null files are skipped but still
                // use up an index. Example: files [a, null, c] produce slider[0] and slider[2].
                for (int i = 0; i < adapterPictureUpload.getFiles().size(); i++) {
                    File file = adapterPictureUpload.getFiles().get(i);
                    if (file != null) {
                        multiPartBuilder.addMultipartFile("slider[" + i + "]", file.getAbsoluteFile());
                    }
                }
                // Ids of server images the user removed are sent as indexed parameters
                // deleted_images_ids[0], deleted_images_ids[1], and so on.
                for (int i = 0; i < adapterPictureUpload.getDeleted_ids().size(); i++) {
                    multiPartBuilder.addMultipartParameter("deleted_images_ids[" + i + "]", "" + adapterPictureUpload.getDeleted_ids().get(i));
                }
                multiPartBuilder.build()
                        .setUploadProgressListener(new UploadProgressListener() {
                            @Override
                            public void onProgress(long bytesUploaded, long totalBytes) {
                                Log.d(TAG, "onProgress: " + bytesUploaded);
                            }
                        })
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // On success a dialog is shown, and closing it also finishes the
                                // activity.
                                clearLoadingViews();
                                DialogMessage dialogMessage = new DialogMessage(MobileJobEditActivity.this, DialogMessage.DIALOG_MESSAGE_SUCCESS);
                                dialogMessage.setTitle("\u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f.")
                                        .setDescription("\u0622\u06af\u0647\u06cc \u0634\u0645\u0627 \u067e\u0633 \u0627\u0632 \u062a\u0627\u06cc\u06cc\u062f \u062a\u0648\u0633\u0637 \u06a9\u0627\u0631\u0634\u0646\u0627\u0633\u0627\u0646 \u0645\u0646\u062a\u0634\u0631 \u062e\u0648\u0627\u0647\u062f \u0634\u062f.").setOnCancelClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogMessage.dismiss();
                                        finish();
                                    }
                                });
                                dialogMessage.show();
                                Log.e(TAG, "onResponse:upload " + response.toString());
                            }
                            @Override
                            public void onError(ANError anError) {
                                // On failure the warning dialog only dismisses, so the form stays
                                // open for another try.
                                clearLoadingViews();
                                DialogMessage dialogMessage = new DialogMessage(MobileJobEditActivity.this, DialogMessage.DIALOG_MESSAGE_WARNING);
                                dialogMessage.setTitle("\u0645\u0634\u06a9\u0644\u06cc \u062f\u0631 \u0630\u062e\u06cc\u0631\u0647 \u0622\u06af\u0647\u06cc \u0631\u062e \u062f\u0627\u062f.")
                                        .setDescription("\u0644\u0637\u0641\u0627 \u067e\u0633 \u0627\u0632 \u0627\u0637\u0645\u06cc\u0646\u0627\u0646 \u0627\u0632 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0648 \u0628\u0631\u0631\u0633\u06cc \u0641\u06cc\u0644\u062f\u0647\u0627\u06cc \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f.").setOnCancelClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogMessage.dismiss();
                                    }
                                });
                                dialogMessage.show();
                                Log.e(TAG, "onError:upload " + anError.getErrorBody());
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
                clearLoadingViews();
                DialogMessage dialogMessage = new DialogMessage(this, DialogMessage.DIALOG_MESSAGE_INFO);
                dialogMessage.setTitle("\u062a\u06a9\u0645\u06cc\u0644 \u0641\u0631\u0645 \u062b\u0628\u062a \u0622\u06af\u0647\u06cc")
                        .setDescription("\u0644\u0637\u0641\u0627 \u0641\u06cc\u0644\u062f\u0647\u0627\u06cc \u0644\u0627\u0632\u0645 \u0631\u0627 \u062a\u06a9\u0645\u06cc\u0644 \u06a9\u0631\u062f\u0647 \u0648 \u0645\u062c\u062f\u062f\u0627 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u062f\u0647\u06cc\u062f.").setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogMessage.dismiss();
                    }
                });
                dialogMessage.show();
            }
        }
    }

    /**
     * Requests the listing by mobile_job_id; on success it stores the response and calls setData,
     * which starts the remaining loads.
     */
    private void requestProfileInfo() {
        String url = Endpoints.BASE_URL_MOBILE_JOB_INFO;
        VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse:profile " + response);
                mobileJobInfoResponse = DataParser.fromJson(response, MobileJobInfoResponse.class);
                setData();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Toast.makeText(MobileJobEditActivity.this, "\u062e\u0637\u0627\u06cc\u06cc \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u06a9\u0633\u0628 \u0648 \u06a9\u0627\u0631 \u067e\u06cc\u0634 \u0622\u0645\u062f.", Toast.LENGTH_SHORT).show();
                // The toast appears first, and then the shared handler deals with the status code.
                new VolleyErrorHandler(MobileJobEditActivity.this).handleErrorStatusCode(error);
            }
        });
        MobileJobInfoRequest parameters = new MobileJobInfoRequest();
        parameters.setMobile_job_id(mobile_job_id);
        volleyRequestController.setParameters(parameters);
        volleyRequestController.start();
    }

    /**
     * Shows a placeholder and clears the previous subcategory response before loading the
     * subcategories of the given category.
     */
    private void requestSubCategories(int category_id) {
        listSubCategories.clear();
        mobileJobSubCategoriesResponse = null;
        listSubCategories.add("\u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f...");
        AdapterStringSpinner adapterString = new AdapterStringSpinner(this, R.layout.list_popup_region, R.id.tvTitle, listSubCategories);
        spinnerSubcategory.setAdapter(adapterString);
        String url = Endpoints.BASE_URL_MOBILE_JOB_SUB_CATEGORIES;
        Log.d(TAG, "requestSubCategories: " + url);
        VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    listSubCategories.clear();
                    mobileJobSubCategoriesResponse = DataParser.fromJson(response, MobileJobSubCategoriesResponse.class);
                    // Names are added in response order, so spinner position i maps to subcategory
                    // i when the update is sent.
                    for (MobileJobSubCategoriesResponse.SubCategory category : mobileJobSubCategoriesResponse.getCategories()) {
                        listSubCategories.add(category.getName());
                    }
                    AdapterStringSpinner adapterString = new AdapterStringSpinner(MobileJobEditActivity.this, R.layout.list_popup_region, R.id.tvTitle, listSubCategories);
                    spinnerSubcategory.setAdapter(adapterString);
                    // Preselects the listing's subcategory only when the listing is loaded; if
                    // several ids match, the last match stays selected.
                    if (mobileJobInfoResponse != null)
                        for (int i = 0; i < mobileJobSubCategoriesResponse.getCategories().size(); i++) {
                            if (mobileJobSubCategoriesResponse.getCategories().get(i).getId().intValue() == mobileJobInfoResponse.getMobileJob().getSubCategory().getId()) {
                                spinnerSubcategory.setSelection(i);
                            }
                        }
                } catch (Exception e) {
                    AdapterStringSpinner adapterString = new AdapterStringSpinner(MobileJobEditActivity.this, R.layout.list_popup_region, R.id.tvTitle, listSubCategories);
                    spinnerSubcategory.setAdapter(adapterString);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                new VolleyErrorHandler(MobileJobEditActivity.this).handleErrorStatusCode(error);
            }
        });
        MobileJobSubCategoriesRequest parameters = new MobileJobSubCategoriesRequest();
        // Sent together with the category id as the request parameters.
        parameters.setPicture(0);
        parameters.setCategory_id(category_id);
        volleyRequestController.setParameters(parameters);
        volleyRequestController.start();
    }

    /**
     * Copies the loaded listing into the form, overwriting a field only when the server value is
     * non-null; the empty-string concatenation turns each value into a String.
     */
    private void setData() {
        if (mobileJobInfoResponse.getMobileJob().getPicture() != null)
            Glide.with(this).load("https://app.example" + mobileJobInfoResponse.getMobileJob().getPicture()).into(circleImgAvatar);
        if (mobileJobInfoResponse.getMobileJob().getTitle() != null)
            etTitle.setText("" + mobileJobInfoResponse.getMobileJob().getTitle());
        if (mobileJobInfoResponse.getMobileJob().getExperts() != null)
            etExperts.setText("" + mobileJobInfoResponse.getMobileJob().getExperts());
        if (mobileJobInfoResponse.getMobileJob().getPhone() != null)
            etPhone.setText("" + mobileJobInfoResponse.getMobileJob().getPhone());
        if (mobileJobInfoResponse.getMobileJob().getName() != null)
            etName.setText("" + mobileJobInfoResponse.getMobileJob().getName());
        // The raw server value is kept for the upload, while the text view shows it converted to a
        // Jalali date.
        if (mobileJobInfoResponse.getMobileJob().getBirthday() != null) {
            tvBirthday.setText("" + dateHelper.getDateJalaliByAD(mobileJobInfoResponse.getMobileJob().getBirthday(), false));
            this.birthday = mobileJobInfoResponse.getMobileJob().getBirthday();
        }
        if (mobileJobInfoResponse.getMobileJob().getResume() != null)
            etResume.setText("" + mobileJobInfoResponse.getMobileJob().getResume());
        // Existing images are added by URL together with their server ids, so the adapter can
        // report which ones the user removes.
        for (MobileJobInfoResponse.MobileJob.Images images : mobileJobInfoResponse.getMobileJob().getImages())
            adapterPictureUpload.addItemUrl("https://app.example" + images.getPath(), images.getId());

        // Both requests start here because their callbacks read mobileJobInfoResponse to choose
        // the initial spinner selections.
        requestCategories();
        // The province id comes from the shared static AppData field.
        requestCities(AppData.province_id);
    }

    @Override
    public void onDateSelected(String persianDateTime, String gregorianDateTime, String jalaliDate, String birthday, String time, int requestCode) {
        if (requestCode == REQUEST_DATE_BIRTHDAY) {
            Log.d(TAG, "onDateSelected: " + DateHelper.diffDateDays(birthday));
            if (DateHelper.diffDateDays(birthday).intValue() <= 0) {
                Toast.makeText(this, "\u062a\u0627\u0631\u06cc\u062e \u062a\u0648\u0644\u062f \u0646\u0645\u06cc \u062a\u0648\u0627\u0646\u062f \u062f\u0631 \u0622\u06cc\u0646\u062f\u0647 \u0628\u0627\u0634\u062f.", Toast.LENGTH_SHORT).show();
            } else {
                tvBirthday.setText(jalaliDate);
                this.birthday = birthday;
            }
        }
    }

    @Override
    public void onPictureClick() {
        isRequestProfileImagePick = false;
        if (checkReadExternalPermission(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)) {
            CropImage.activity()
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                    .start(this);
        }
    }
}
