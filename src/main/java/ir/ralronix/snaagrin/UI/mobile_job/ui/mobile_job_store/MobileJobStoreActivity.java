/*
 * Runs the screen where a user fills in and submits a mobile-job ad. On creation it loads the
 * category list and the city list for AppData.province_id over Volley, and each category selection
 * loads that category's subcategories. The parsed subcategory and city responses are kept in
 * fields, and submission maps the selected spinner positions back to ids through them. Images come
 * from the cropper, and isRequestProfileImagePick decides whether a crop result becomes the avatar
 * or a slider picture. Submission sends the form fields and image files as one multipart upload
 * and reports the outcome in a dialog.
 */
package ir.ralronix.snaagrin.UI.mobile_job.ui.mobile_job_store;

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

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;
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
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.mobile_job_store.MobileJobStoreRequest;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.subcategories.MobileJobSubCategoriesRequest;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.subcategories.MobileJobSubCategoriesResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.handler.VolleyErrorHandler;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Receives clicks from the back button, the confirm button and the avatar area, and receives
 * picture-tile clicks from AdapterPictureUpload through IPictureUpload.
 */
public class MobileJobStoreActivity extends BaseActivity implements View.OnClickListener, AdapterPictureUpload.IPictureUpload {


    private String TAG = MobileJobStoreActivity.class.getName();

    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.etTitle)
    YummyEditText etTitle;
    @BindView(R.id.etResume)
    YummyEditText etResume;
    @BindView(R.id.etExperts)
    YummyEditText etExperts;
    @BindView(R.id.etPhone)
    YummyEditText etPhone;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.circleImgAvatar)
    CircleImageView circleImgAvatar;
    @BindView(R.id.coordinatorSelectProfilePicture)
    CoordinatorLayout coordinatorSelectProfilePicture;
    @BindView(R.id.spinnerCategory)
    Spinner spinnerCategory;
    @BindView(R.id.spinnerSubcategory)
    Spinner spinnerSubcategory;
    @BindView(R.id.spinnerCity)
    Spinner spinnerCity;
    @BindView(R.id.recyclerPictureUpload)
    RecyclerView recyclerPictureUpload;

    /**
     * Hold the labels shown by the three spinners. Each list is filled in the same order as its
     * response list, so a spinner position is also an index into that response.
     */
    private ArrayList<String> listCategories,listSubCategories,listCity;
    /**
     * Set just before a cropper is launched and read in onActivityResult. True sends the cropped
     * image to the avatar; false sends it to the slider adapter.
     */
    private boolean isRequestProfileImagePick = true;
    /**
     * Stays null until an avatar crop succeeds. Submission only adds a profile part when it is
     * set.
     */
    private File fileProfileImage = null;
    private AdapterPictureUpload adapterPictureUpload;
    /**
     * Null until the city response has been parsed. A submit before then throws inside the try in
     * requestMobileJobStore and shows the form-incomplete dialog.
     */
    private CitiesResponse citiesResponse;

    /**
     * Returns true when read access is already granted. Otherwise it asks for the permission with
     * requestCode and returns false, so callers do not open the cropper on that tap.
     */
    private boolean checkReadExternalPermission(int requestCode) {
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        int res = ContextCompat.checkSelfPermission(this, permission);
        if (res != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return false;
        } else
            return true;
    }

    /**
     * All three views share this activity as their listener, and onClick tells them apart by view
     * id.
     */
    private void initViews() {
        imageViewBack.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        coordinatorSelectProfilePicture.setOnClickListener(this);

    }

    private void preparePictureUpload() {
        // A span count of 1 with horizontal orientation gives a single row of pictures that
        // scrolls sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerPictureUpload.setLayoutManager(layoutManager);
        // Starts empty; crop results are added to it in onActivityResult.
        adapterPictureUpload = new AdapterPictureUpload(new ArrayList<>());
        adapterPictureUpload.setiPictureUpload(this);
        recyclerPictureUpload.setAdapter(adapterPictureUpload);
        adapterPictureUpload.setMaxImages(3);
    }

    /**
     * Shows a single placeholder entry in the category spinner until the response replaces it. If
     * the request fails, the placeholder stays and no selection listener is attached.
     */
    private void requestCategories() {
        listCategories.clear();
        listCategories.add("صبر کنید...");
        AdapterStringSpinner spinnerCategoriesAdapter = new AdapterStringSpinner(this, R.layout.list_popup_region, R.id.tvTitle, listCategories);
        spinnerCategory.setAdapter(spinnerCategoriesAdapter);
        String requestaddress = Endpoints.BASE_URL_MOBILE_JOB_CATEGORIES;
        VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.GET, requestaddress, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse:categories: " + response);
                    // Removes the placeholder so list indexes match getCategories(). For example,
                    // categories [A, B] give the list [A, B], and position 1 maps back to B.
                    listCategories.clear();
                    MobileJobCategoriesResponse mobileJobCategoriesResponse = DataParser.fromJson(response, MobileJobCategoriesResponse.class);
                    for (MobileJobCategoriesResponse.Category category : mobileJobCategoriesResponse.getCategories()) {
                        listCategories.add(category.getName());
                    }


                    AdapterStringSpinner categorySpinnerAdapter = new AdapterStringSpinner(MobileJobStoreActivity.this, R.layout.list_popup_region, R.id.tvTitle, listCategories);
                    spinnerCategory.setAdapter(categorySpinnerAdapter);
                    // The listener is attached only after the real names are bound, so every
                    // position it receives is a valid index into mobileJobCategoriesResponse.
                    spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Each selection starts a new subcategory request, which first resets
                            // the stored subcategory response.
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
                new VolleyErrorHandler(MobileJobStoreActivity.this).handleErrorStatusCode(error);
            }
        });


        // The parameters must be set before start(), because start() sends the request.
        MobileJobCategoriesRequest mobileJobCategoriesRequest = new MobileJobCategoriesRequest();
        mobileJobCategoriesRequest.setIcon(0);

        volleyRequestController.setParameters(mobileJobCategoriesRequest);
        volleyRequestController.start();
    }

    /**
     * The province id goes into the query string of the URL.
     */
    private void requestCities(int province_id) {

        String requestaddress = App.getMainUrl() + "cities?province_id=" + province_id;
        VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.GET, requestaddress,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: " + response);
                        try {
                            // Stored in the field so that submission can turn the city spinner
                            // position into a city id.
                            citiesResponse = DataParser.fromJson(response, CitiesResponse.class);
                            for (CitiesResponse.City city : citiesResponse.getCities()) {
                                // onCreate calls this once while listCity is still empty, so list
                                // index i matches getCities().get(i).
                                listCity.add(city.getName());
                            }

                            AdapterStringSpinner spinnerCitiesAdapter = new AdapterStringSpinner(MobileJobStoreActivity.this, R.layout.list_popup_region, R.id.tvTitle, listCity);
                            spinnerCity.setAdapter(spinnerCitiesAdapter);

                        } catch (Exception e) {
                            // On a parse failure the city spinner gets no adapter, and
                            // citiesResponse may still be null.
                            e.printStackTrace();
                            Log.e(TAG, "onResponse: " + e.getLocalizedMessage());
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "onErrorResponse: ");
                new VolleyErrorHandler(MobileJobStoreActivity.this).handleErrorStatusCode(error);
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                return new JSONObject().toString().getBytes();
            }
        };
        volleyRequestController.start();

    }

    /**
     * Shows the loading view first, then reads every field inside one try block. A missing
     * response or an invalid spinner index throws and goes to the catch below, while network
     * results go to the upload listeners. Every path clears the loading view again.
     */
    private void requestMobileJobStore() {
        showLoadingViewWithoutMargin();
        String requestaddress = Endpoints.BASE_URL_MOBILE_JOB_STORE;
        MobileJobStoreRequest mobileJobStoreRequest = new MobileJobStoreRequest();
        try {
            mobileJobStoreRequest.setExperts(etExperts.getText().toString());
            mobileJobStoreRequest.setUser_id(getPreferencesHelper().getUserId());
            mobileJobStoreRequest.setResume(etResume.getText().toString());
            // Strips only the leading zero: "09121234567" becomes "9121234567". The startsWith
            // check guarantees that the first '0' replaceFirst finds is that leading one.
            mobileJobStoreRequest.setPhone(etPhone.getText().startsWith("0")?etPhone.getText().toString().replaceFirst("0",""):etPhone.getText().toString());
            // Throws while the subcategory response is null (for example, while it is still
            // loading). It also throws when the spinner is empty, because getSelectedItemPosition
            // then returns -1. Both cases end in the form-incomplete dialog.
            mobileJobStoreRequest.setSubcategory_id(mobileJobSubCategoriesResponse.getCategories().get(spinnerSubcategory.getSelectedItemPosition()).getId());
            Log.d(TAG, "requestMobileJobStore:++++++++++++++++++++++++++++++++++++ " + etTitle.getText().toString());
            mobileJobStoreRequest.setTitle(etTitle.getText().toString());
            mobileJobStoreRequest.setType("default");
            // Looks up the city id the same way, from the selected spinner position in
            // citiesResponse.
            mobileJobStoreRequest.setCity_id(citiesResponse.getCities().get(spinnerCity.getSelectedItemPosition()).getId());

            // The request object is passed as multipart parameters, and the headers come from
            // App.getHeaders().
            ANRequest.MultiPartBuilder anRequestBuilder = AndroidNetworking.upload(requestaddress)
                    .setTag("uploadTest")
                    .addHeaders(App.getHeaders())
                    .addMultipartParameter(mobileJobStoreRequest)
                    .setPriority(Priority.HIGH);


            if (this.fileProfileImage != null)
                anRequestBuilder.addMultipartFile("profile[0]", this.fileProfileImage.getAbsoluteFile());
            // Part names use the adapter position, so null slots leave gaps. For example, files
            // [a, null, c] are sent as slider[0] and slider[2].
            for (int i = 0; i < this.adapterPictureUpload.getFiles().size(); i++) {
                File file = this.adapterPictureUpload.getFiles().get(i);
                if (file != null) {
                    anRequestBuilder.addMultipartFile("slider[" + i + "]", file.getAbsoluteFile());
                }
            }
            // Upload progress is only logged; the UI shows the loading view until a result
            // arrives.
            anRequestBuilder.build()
                    .setUploadProgressListener(new UploadProgressListener() {
                        @Override
                        public void onProgress(long bytesUploaded, long totalBytes) {
                            Log.d(TAG, "onProgress: " + bytesUploaded);
                        }
                    })
                    .getAsJSONObject(new JSONObjectRequestListener() {
                        @Override
                        public void onResponse(JSONObject response) {

                            // Clears the loading view before showing the dialog. Closing the
                            // success dialog also finishes the activity.
                            clearLoadingViews();
                            DialogMessage dialogMessage = new DialogMessage(MobileJobStoreActivity.this, DialogMessage.DIALOG_MESSAGE_SUCCESS);
                            dialogMessage.setTitle("با موفقیت ذخیره شد.")
                                    .setDescription("آگهی شما پس از تایید توسط کارشناسان منتشر خواهد شد.")
                                    .setOnCancelClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialogMessage.dismiss();
                                            finish();
                                        }
                                    });
                            dialogMessage.show();
                            Log.d(TAG, "onResponse:upload " + response.toString());

                        }

                        @Override
                        public void onError(ANError anError) {
                            // Closing the warning dialog keeps the activity and its entered data,
                            // so the user can retry.
                            clearLoadingViews();
                            DialogMessage dialogMessage = new DialogMessage(MobileJobStoreActivity.this, DialogMessage.DIALOG_MESSAGE_WARNING);
                            dialogMessage.setTitle("مشکلی در ذخیره آگهی رخ داد.")
                                    .setDescription("لطفا پس از اطمینان از اتصال به اینترنت و بررسی فیلدهای وارد شده مجددا امتحان کنید.")
                                    .setOnCancelClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialogMessage.dismiss();

                                        }
                                    });
                            dialogMessage.show();
                            Log.d(TAG, "onError:upload " + anError.getErrorBody());

                        }
                    });


        }catch (Exception e){
            e.printStackTrace();
            // The upload was never built, so only the loading view needs to be undone here.
            clearLoadingViews();
            DialogMessage dialogMessage = new DialogMessage(MobileJobStoreActivity.this, DialogMessage.DIALOG_MESSAGE_INFO);
            dialogMessage.setTitle("تکمیل فرم ثبت آگهی")
                    .setDescription("لطفا فیلدهای لازم را تکمیل کرده و مجددا درخواست دهید.")
                    .setOnCancelClick(new View.OnClickListener() {
                        // Closing this dialog keeps the activity, so what was entered can be
                        // completed and sent again.
                        @Override
                        public void onClick(View v) {
                            dialogMessage.dismiss();
                        }
                    });
            dialogMessage.show();
        }


    }

    /**
     * Null until a subcategory response is parsed, and reset to null at the start of each new
     * subcategory request.
     */
    private MobileJobSubCategoriesResponse mobileJobSubCategoriesResponse;

    private void requestSubCategories(int id) {
        // Clearing this first stops a submit from using ids that belong to the previously selected
        // category.
        mobileJobSubCategoriesResponse = null;
        listSubCategories.clear();
        listSubCategories.add("صبر کنید...");
        AdapterStringSpinner subCategorySpinnerAdapter = new AdapterStringSpinner(this, R.layout.list_popup_region, R.id.tvTitle, listSubCategories);
        spinnerSubcategory.setAdapter(subCategorySpinnerAdapter);
        String requestaddress = Endpoints.BASE_URL_MOBILE_JOB_SUB_CATEGORIES;
        Log.d(TAG, "requestSubCategories: "+requestaddress);
        VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.GET, requestaddress, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse:subcategories: " + response);
                try {
                    // Removes the placeholder before the real names are added, so list and
                    // response indexes line up.
                    listSubCategories.clear();
                    mobileJobSubCategoriesResponse = DataParser.fromJson(response, MobileJobSubCategoriesResponse.class);
                    for (MobileJobSubCategoriesResponse.SubCategory category : mobileJobSubCategoriesResponse.getCategories()) {
                        listSubCategories.add(category.getName());
                    }
                    AdapterStringSpinner subCategorySpinnerAdapter = new AdapterStringSpinner(MobileJobStoreActivity.this, R.layout.list_popup_region, R.id.tvTitle, listSubCategories);
                    spinnerSubcategory.setAdapter(subCategorySpinnerAdapter);
                }catch (Exception e){
                    // After a failure the spinner is rebound to whatever listSubCategories holds
                    // at that point. This is empty or partly filled, and it replaces the
                    // placeholder adapter.
                    AdapterStringSpinner subCategorySpinnerAdapter = new AdapterStringSpinner(MobileJobStoreActivity.this, R.layout.list_popup_region, R.id.tvTitle, listSubCategories);
                    spinnerSubcategory.setAdapter(subCategorySpinnerAdapter);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the placeholder stays, and the response field stays null, so
                // a submit shows the form-incomplete dialog.
                error.printStackTrace();
                new VolleyErrorHandler(MobileJobStoreActivity.this).handleErrorStatusCode(error);
            }
        });
        MobileJobSubCategoriesRequest request = new MobileJobSubCategoriesRequest();
        // The id comes from the category the user selected in the category spinner's listener.
        request.setCategory_id(id);
        request.setPicture(0);
        volleyRequestController.setParameters(request);
        volleyRequestController.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE is the request code the cropper library uses for its
        // result. The permission requests in this class reuse the same number.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            try {
                // If a crop is cancelled or fails, result or its URI can be missing. The exception
                // is then swallowed by the catch below, leaving the avatar and the adapter
                // unchanged.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                Uri resultUri = result.getUri();
                // The same cropped output is used both for the preview and as the file that gets
                // uploaded.
                File file = new File(resultUri.getPath());
                if (isRequestProfileImagePick) {
                    circleImgAvatar.setImageURI(resultUri);
                    fileProfileImage = file;
                } else {
                    adapterPictureUpload.addItem(resultUri, file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imageViewBack:
                onBackPressed();
                break;
            case R.id.btnConfirm:
                requestMobileJobStore();
                break;
            case R.id.coordinatorSelectProfilePicture:
                // The flag is set before the permission check, so a crop started from this tap is
                // routed to the avatar.
                isRequestProfileImagePick = true;
                if (checkReadExternalPermission(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)) {
                    CropImage
                            .activity()
                            .setFixAspectRatio(true)
                            .setCropShape(CropImageView.CropShape.RECTANGLE)
                            .setAspectRatio(16, 16)
                            .setGuidelines(CropImageView.Guidelines.ON_TOUCH).start(this);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_job_store);
        // Binding has to come after setContentView, because it looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        // The lists are created before the two requests below, because both requests write into
        // them.
        listCategories = new ArrayList<>();
        listSubCategories = new ArrayList<>();
        listCity = new ArrayList<>();
        initViews();
        preparePictureUpload();
        requestCategories();
        requestCities(AppData.province_id);
    }

    @Override
    public void onPictureClick() {
        // Routes the next crop result to the slider adapter. Unlike the avatar crop, the aspect
        // ratio is left free here.
        isRequestProfileImagePick = false;
        if (checkReadExternalPermission(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)) {
            CropImage
                    .activity()
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .setGuidelines(CropImageView.Guidelines.ON_TOUCH).start(this);
        }
    }
}
