/*
 * Edits an existing business location profile: it loads the stored record, fills the form, lets
 * the user change category, subcategory, city, map point, logo and gallery pictures, and posts
 * everything back as one multipart upload. onCreate reads the location id and limits from the
 * intent, prepares the picture list and starts the info request. Only when that info arrives are
 * categories and cities requested, because their callbacks preselect entries by comparing against
 * the loaded record. Selecting a category chains into a subcategory request. The three list
 * responses, lnt and lng, the logo file and the picker flag are shared state that requestUpdate
 * and the map launch read together with the current spinner positions.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.profilejob_update_gold.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;
import com.bumptech.glide.Glide;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.employment_ads.adapters.AdapterStringSpinner;
import ir.ralronix.snaagrin.UI.mobile_job.helper.DialogMessage;
import ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.adapter.AdapterPictureUploadProfileJob;
import ir.ralronix.snaagrin.UI.snaagrin.ui.new_location_map.view.NewLocationMapActivity;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.categories.CategoriesResponse;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.cities.CitiesResponse;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.location_info.LocationInfoResponse;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.location_update.LocationUpdateRequest;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.subcategories.SubCategoriesResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.handler.VolleyErrorHandler;
import ir.ralronix.snaagrin.helper.AlertSweet;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Acts as its own click listener for the four buttons and as the picture adapter's callback, so
 * taps on a gallery slot arrive in onPictureClick.
 */
public class ProfileJobUpdateGoldActivity extends BaseActivity implements View.OnClickListener , AdapterPictureUploadProfileJob.IPictureUpload {

    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etPhone1)
    EditText etPhone1;
    @BindView(R.id.etPhone2)
    EditText etPhone2;
    @BindView(R.id.etExtraDescription)
    EditText etExtraDescription;
    @BindView(R.id.etDescription)
    EditText etDescription;
    @BindView(R.id.spinnerCategory)
    Spinner spinnerCategory;
    @BindView(R.id.spinnerSubcategory)
    Spinner spinnerSubcategory;
    @BindView(R.id.spinnerCity)
    Spinner spinnerCity;
    @BindView(R.id.btnSelectLogo)
    Button btnSelectLogo;
    @BindView(R.id.recyclerPictureUpload)
    RecyclerView recyclerPictureUpload;
    @BindView(R.id.btnSelectPoint)
    Button btnSelectPoint;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.imageViewLogo)
    ImageView imageViewLogo;

    /**
     * Id of the location being edited, read from the intent in onCreate; it goes into both the
     * info query and the update request.
     */
    private int location_id;
    /**
     * Upper bound on gallery pictures, handed to the adapter in preparePictureUpload; it is 0 if
     * the intent lacks the extra, since Bundle.getInt defaults to 0.
     */
    private int max_images;
    private int max_chars;
    private String TAG = ProfileJobUpdateGoldActivity.class.getName();
    /**
     * Point coordinates sent with the update: first taken from the loaded record, then replaced by
     * whatever the map screen returns.
     */
    private String lnt;
    private String lng;
    /**
     * Each list response holds the items behind one spinner in spinner order, so a selected
     * position maps to an id by plain indexing; each stays null until its request succeeds, which
     * is what the null guards test.
     */
    private CategoriesResponse categoriesResponse;
    private SubCategoriesResponse subCategoriesResponse;
    private CitiesResponse citiesResponse;
    /**
     * Set once the info request succeeds; the category, subcategory and city callbacks read it to
     * pick the initial spinner entry.
     */
    private LocationInfoResponse locationInfoResponse;

    private AdapterPictureUploadProfileJob adapterPictureUpload;

    /**
     * The logo picker and the gallery picker share one crop request code, so this flag, set just
     * before launching the cropper, tells onActivityResult which of the two the result belongs to.
     */
    private boolean isRequestProfileImagePick = true;

    /**
     * Cropped logo file, null until the user picks one; while null no logo part is added to the
     * upload.
     */
    private File fileProfileImage;
    /**
     * While true, the next city spinner selection is swallowed instead of prompting for a map
     * point; requestCities re-arms it before filling the spinner and a timer in onCreate clears
     * it.
     */
    private boolean isFirstTime = true;

    /**
     * Returns true when read access to storage is already granted; otherwise it asks for it with
     * the given request code and returns false, so the caller does not launch the cropper in this
     * call.
     */
    private boolean checkReadExternalPermission(int requestCode) {
        String permission = android.Manifest.permission.READ_EXTERNAL_STORAGE;
        int res = ContextCompat.checkSelfPermission(this, permission);
        if (!(res == PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sets the picture list up as a single horizontal row (a grid of span 1 turned sideways) with
     * an empty adapter capped at max_images. It must exist before requestLocationInfo's response,
     * which adds the stored pictures to this adapter.
     */
    private void preparePictureUpload() {
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(this ,  1);
        linearLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);

        recyclerPictureUpload.setLayoutManager(linearLayoutManager);
        adapterPictureUpload = new AdapterPictureUploadProfileJob(new ArrayList<>());
        adapterPictureUpload.setiPictureUpload(this);
        recyclerPictureUpload.setAdapter(adapterPictureUpload);
        adapterPictureUpload.setMaxImages(max_images);
    }

    /**
     * Fills the category spinner and preselects the stored category. Setting the adapter fires the
     * spinner's selection listener, and since categoriesResponse is assigned first, that listener
     * goes on to load the matching subcategories.
     */
    private void requestCategories() {
        String url = Endpoints.BASE_URL_SNAAGRIN_CATEGORIES;
        new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                categoriesResponse = DataParser.fromJson(response , CategoriesResponse.class);

                // position keeps the index of the last matching id and stays 0 when none matches,
                // so the first entry is chosen. Example: ids 3, 7, 9 with a stored cat_id of 7
                // give position 1.
                int index = 0;
                int position = 0;

                ArrayList<String> list = new ArrayList<>();
                for (CategoriesResponse.Category category : categoriesResponse.getCategories()) {
                    list.add(category.getName());
                    if(category.getId() == locationInfoResponse.getLocation().getCat_id()){
                        position = index;
                    }
                    index++;
                }
                AdapterStringSpinner adapterStringSpinner = new AdapterStringSpinner(ProfileJobUpdateGoldActivity.this , R.layout.list_popup_region , R.id.tvTitle , list);
                spinnerCategory.setAdapter(adapterStringSpinner);
                spinnerCategory.setSelection(position);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure is logged and passed to the shared handler; categoriesResponse stays
                // null, so requestUpdate and the map button keep refusing to proceed.
                error.printStackTrace();
                new VolleyErrorHandler(ProfileJobUpdateGoldActivity.this).handleErrorStatusCode(error);

            }
        }).start();
    }

    /**
     * Loads the cities of a province together with their coordinates and preselects the stored
     * city, using the same index search as requestCategories. The city coordinates are later
     * passed to the map screen.
     */
    private void requestCities(int provinceId){
        String url = Endpoints.BASE_URL_SNAAGRIN_CITIES + "?province_id=" + provinceId +"&coordinates=true";
        new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                citiesResponse = DataParser.fromJson(response , CitiesResponse.class);

                int index = 0;
                int position = 0;

                ArrayList<String> list = new ArrayList<>();
                for (CitiesResponse.City city : citiesResponse.getCity()) {
                    list.add(city.getName());
                    if(city.getId() == locationInfoResponse.getLocation().getCity_id()){
                        position = index;
                    }
                    index++;
                }
                AdapterStringSpinner adapterStringSpinner = new AdapterStringSpinner(ProfileJobUpdateGoldActivity.this , R.layout.list_popup_region , R.id.tvTitle , list);
                // Re-armed just before the adapter is set, so the selection event caused by
                // filling the spinner is ignored rather than prompting the user to pick a point.
                isFirstTime = true;
                spinnerCity.setAdapter(adapterStringSpinner);
                spinnerCity.setSelection(position);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                new VolleyErrorHandler(ProfileJobUpdateGoldActivity.this).handleErrorStatusCode(error);

            }
        }).start();
    }

    /**
     * Fetches the stored profile and fills the form from it; text fields are set only when their
     * value is not null and stay empty otherwise. The category and city requests start only at the
     * end of the success path, because their callbacks dereference locationInfoResponse.
     */
    private void requestLocationInfo() {
        showLoadingViewWithoutMargin();
        String baseUrlSnaagrinLoadLocationsInfo = App.getMainUrl() + "locations/show?id=" + location_id + "&path=profile";
        new VolleyRequestController(this, Request.Method.GET, baseUrlSnaagrinLoadLocationsInfo, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The loading view is cleared in both callbacks so that a failure does not leave
                // it on screen.
                clearLoadingViews();
                Log.d(TAG, "onResponse:info " + response);
                locationInfoResponse = DataParser.fromJson(response, LocationInfoResponse.class);

                if(locationInfoResponse.getLocation().getName() != null) etName.setText(locationInfoResponse.getLocation().getName() + "");
                if(locationInfoResponse.getLocation().getAddress() != null) etAddress.setText(locationInfoResponse.getLocation().getAddress() + "");
                if(locationInfoResponse.getLocation().getText() != null) etDescription.setText(locationInfoResponse.getLocation().getText() + "");
                if(locationInfoResponse.getLocation().getExtra_desc() != null) etExtraDescription.setText(locationInfoResponse.getLocation().getExtra_desc() + "");
                // A missing leading zero is added to each stored number. For example,
                // "1234567890" is displayed as "01234567890". requestUpdate
                // strips that zero again, so the value stored on the server keeps its format.
                if (locationInfoResponse.getLocation().getMobile() != null) {
                    if(locationInfoResponse.getLocation().getMobile().startsWith("0")){
                        etPhone1.setText(locationInfoResponse.getLocation().getMobile() + "");
                    }else {
                        etPhone1.setText("0" + locationInfoResponse.getLocation().getMobile() + "");
                    }
                }
                if (locationInfoResponse.getLocation().getPhone() != null) {
                    if(locationInfoResponse.getLocation().getPhone().startsWith("0")){
                        etPhone2.setText(locationInfoResponse.getLocation().getPhone() + "");
                    }else {
                        etPhone2.setText("0" + locationInfoResponse.getLocation().getPhone() + "");
                    }
                }
                // The logo and each gallery image arrive as paths that are appended to a fixed
                // host prefix before loading.
                if(locationInfoResponse.getLocation().getLogo() != null) {

                    Glide.with(ProfileJobUpdateGoldActivity.this).load("https://app.example" + locationInfoResponse.getLocation().getLogo()).into(imageViewLogo);
                }

                // Keeping the stored point means an update sent without visiting the map still
                // carries the current coordinates.
                lnt = locationInfoResponse.getLocation().getLnt();
                lng = locationInfoResponse.getLocation().getLng();

                // Each stored picture is added with its id, so the adapter can pair shown images
                // with their server ids, apart from files picked on this screen.
                for (LocationInfoResponse.Location.Image image : locationInfoResponse.getLocation().getImages()) {
                    adapterPictureUpload.addItemUrl("https://app.example" + image.getPath(), image.getId());
                }

                requestCategories();

                // The province comes from AppData.province_id, not from the loaded record.
                requestCities(AppData.province_id);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                clearLoadingViews();
                error.printStackTrace();
                new VolleyErrorHandler(ProfileJobUpdateGoldActivity.this).handleErrorStatusCode(error);

            }
        }).start();
    }

    /**
     * Reloads the subcategory spinner for the given parent category; it runs on every category
     * selection, including the automatic one right after the categories load. The stored subcat_id
     * is preselected if it appears in the new list, otherwise the first entry is.
     */
    private void requestSubcategories(final int parentId) {
        String url = Endpoints.BASE_URL_SNAAGRIN_SUBCATEGORIES + "?parent_id=" + parentId;
        new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                subCategoriesResponse = DataParser.fromJson(response, SubCategoriesResponse.class);
                int index = 0;
                int indexSelected = 0;
                ArrayList<String> list = new ArrayList<>();
                for (SubCategoriesResponse.Category category : subCategoriesResponse.getCategories()) {
                    list.add(category.getName());
                    if(category.getId() == locationInfoResponse.getLocation().getSubcat_id()){
                        indexSelected = index;
                    }
                    index++;
                }

                AdapterStringSpinner adapterStringSpinner = new AdapterStringSpinner(ProfileJobUpdateGoldActivity.this, R.layout.list_popup_region, R.id.tvTitle, list);
                spinnerSubcategory.setAdapter(adapterStringSpinner);
                spinnerSubcategory.setSelection(indexSelected);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                new VolleyErrorHandler(ProfileJobUpdateGoldActivity.this).handleErrorStatusCode(error);

            }
        }).start();
    }

    /**
     * Builds and posts the update. It refuses while any of the three list responses is missing,
     * because the category, subcategory and city ids are read by indexing those responses with the
     * current spinner positions.
     */
    private void requestUpdate() {
        if (categoriesResponse == null || subCategoriesResponse == null || citiesResponse == null) {
            Toast.makeText(this, "ابتدا سایر فیلدها را تکمیل کنید.", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadingView();
        String baseUrlSnaagrinLoadLocationsUpdate = Endpoints.BASE_URL_SNAAGRIN_LOCATION_UPDATE;

        LocationUpdateRequest locationUpdateRequest = new LocationUpdateRequest();

        locationUpdateRequest.setLocation_id(location_id);
        locationUpdateRequest.setUser_id(getPreferencesHelper().getUserId());
        locationUpdateRequest.setName(etName.getText().toString()+"");
        locationUpdateRequest.setAddress(etAddress.getText().toString() + "");

        // Only one leading zero is removed: "09123" becomes "9123" and "009" becomes "09". A value
        // without a leading zero, including an empty field, is sent unchanged.
        String useablePhone1 = etPhone1.getText().toString();
        if (useablePhone1.startsWith("0")) {
            useablePhone1 = useablePhone1.substring(1);
        }

        String useablePhone2 = etPhone2.getText().toString();
        if (useablePhone2.startsWith("0")) {
            useablePhone2 = useablePhone2.substring(1);
        }

        locationUpdateRequest.setMobile(useablePhone1);
        locationUpdateRequest.setPhone(useablePhone2);

        locationUpdateRequest.setExtra_desc(etExtraDescription.getText().toString()+"");
        locationUpdateRequest.setText(etDescription.getText().toString()+"");
        locationUpdateRequest.setLnt(lnt);
        locationUpdateRequest.setLng(lng);
        // Spinner positions index the same lists the spinners were built from; the subcategory
        // position matches only once the response for the currently selected category has arrived.
        locationUpdateRequest.setCat_id(categoriesResponse.getCategories().get(spinnerCategory.getSelectedItemPosition()).getId());
        locationUpdateRequest.setSubcat_id(subCategoriesResponse.getCategories().get(spinnerSubcategory.getSelectedItemPosition()).getId());
        locationUpdateRequest.setCity_id(citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getId());

        // The fields of the request object are added as multipart parameters; the files and
        // deleted ids are appended below before the request is built.
        ANRequest.MultiPartBuilder multiPartBuilder = AndroidNetworking.upload(baseUrlSnaagrinLoadLocationsUpdate)
                .setTag("uploadTest")
                .addHeaders(App.getHeaders())
                .addMultipartParameter(locationUpdateRequest)
                .setPriority(Priority.HIGH);

        // The logo part is added only when a new logo was cropped on this screen.
        if (fileProfileImage != null) {
            multiPartBuilder.addMultipartFile("logo", fileProfileImage.getAbsoluteFile());

        }

        // Indexes follow the adapter's file list and null entries are skipped, so gaps can appear:
        // files [a, null, c] upload as images[0] and images[2].
        for (int i = 0; i < adapterPictureUpload.getFiles().size(); i++) {
            File file = adapterPictureUpload.getFiles().get(i);
            if (file != null) {
                multiPartBuilder.addMultipartFile("images[" + i + "]", file.getAbsoluteFile());
            }
        }

        // Deleted image ids are sent as consecutive indexed parameters, each turned into a string.
        for (int i = 0; i < adapterPictureUpload.getDeleted_ids().size(); i++) {
            multiPartBuilder.addMultipartParameter("deleted_images_ids["+i+"]",  "" + adapterPictureUpload.getDeleted_ids().get(i));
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
                        // On success the dialog's cancel button also closes this screen; the error
                        // dialog below only dismisses itself, so the form stays filled for another
                        // try.
                        clearLoadingViews();
                        DialogMessage dialogMessage = new DialogMessage(ProfileJobUpdateGoldActivity.this, DialogMessage.DIALOG_MESSAGE_SUCCESS);
                        dialogMessage.
                                setTitle("با موفقیت ذخیره شد.").
                                setDescription("اطلاعات کسب و کار پس از تایید کارشناسان قابل دسترس خواهد بود.").
                                setOnCancelClick(new View.OnClickListener() {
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
                        clearLoadingViews();
                        DialogMessage dialogMessage = new DialogMessage(ProfileJobUpdateGoldActivity.this, DialogMessage.DIALOG_MESSAGE_WARNING);
                        dialogMessage.
                                setTitle("مشکلی در ذخیره آگهی رخ داد.").
                                setDescription("لطفا پس از اطمینان از اتصال به اینترنت و بررسی فیلدهای وارد شده مجددا امتحان کنید.").
                                setOnCancelClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogMessage.dismiss();
                                    }
                                });
                        dialogMessage.show();
                        Log.d(TAG, "onError:upload " + anError.getErrorBody());
                    }
                });

    }

    /**
     * resultCode is not checked; each branch relies on its try block, so a result that carries no
     * data throws inside it and leaves the previous values in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == NewLocationMapActivity.REQUEST_CODE) {

            try {
                // If data is null, getExtras throws a NullPointerException that the catch logs,
                // and lnt, lng and the button label stay as they were.
                lnt = data.getExtras().getString("lnt");
                lng = data.getExtras().getString("lng");
                btnSelectPoint.setText("انتخاب شده");
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            try {
                // The cropped file is routed by isRequestProfileImagePick: either shown as the
                // logo and kept in fileProfileImage, or appended to the gallery adapter.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                Uri uri = result.getUri();
                File file = new File(uri.getPath());


                if (isRequestProfileImagePick) {
                    imageViewLogo.setImageURI(uri);
                    fileProfileImage = file;
                } else {
                    adapterPictureUpload.addItem(uri, file);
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
            case R.id.btnSelectLogo:
                // Set before the permission check so that a later crop result is taken as the
                // logo.
                isRequestProfileImagePick = true;
                if (checkReadExternalPermission(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)) {
                    // The logo is cropped square, with the ratio fixed.
                    CropImage.activity()
                            .setFixAspectRatio(true)
                            .setCropShape(CropImageView.CropShape.RECTANGLE)
                            .setAspectRatio(16, 16)
                            .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                            .start(this);
                }
                break;

            case R.id.btnSelectPoint:
                // The map screen needs the selected category and subcategory ids and the selected
                // city's id and coordinates, so it opens only after all three lists have loaded.
                if (categoriesResponse != null && subCategoriesResponse != null && citiesResponse != null) {
                    Intent intent = new Intent(this, NewLocationMapActivity.class);


                    intent.putExtra("id1", categoriesResponse.getCategories().get(spinnerCategory.getSelectedItemPosition()).getId() + "");
                    intent.putExtra("id2", subCategoriesResponse.getCategories().get(spinnerSubcategory.getSelectedItemPosition()).getId() + "");

                    int city_id = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getId();
                    String city_lnt = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getLnt();
                    String city_lng = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getLng();
                    // The point passed here comes from locationInfoResponse, the loaded record,
                    // rather than from the lnt and lng fields.
                    intent.putExtra("lnt", locationInfoResponse.getLocation().getLnt());
                    intent.putExtra("lng", locationInfoResponse.getLocation().getLng());

                    intent.putExtra("city_id", city_id);
                    intent.putExtra("city_lat", city_lnt);
                    intent.putExtra("city_lng", city_lng);

                    startActivityForResult(intent, NewLocationMapActivity.REQUEST_CODE);

                } else {
                    Toast.makeText(this, "ابتدا سایر فیلدها را تکمیل کنید.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btnConfirm:
                requestUpdate();
                break;
        }
    }

    /**
     * Order matters: views must be bound before listeners are set, and preparePictureUpload must
     * run before requestLocationInfo so the adapter exists when stored pictures arrive. The
     * launching intent must carry extras, or getExtras() returns null and the reads throw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_job_update_gold);
        ButterKnife.bind(this);

        location_id = getIntent().getExtras().getInt("location_id");
        max_images = getIntent().getExtras().getInt("max_images");
        max_chars = getIntent().getExtras().getInt("max_chars");

        imageViewBack.setOnClickListener(this);
        btnSelectLogo.setOnClickListener(this);
        btnSelectPoint.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        // Each category selection reloads the subcategories; the null check skips events that come
        // before the categories have loaded.
        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (categoriesResponse != null) {
                    requestSubcategories(categoriesResponse.getCategories().get(spinnerCategory.getSelectedItemPosition()).getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        preparePictureUpload();

        requestLocationInfo();

        spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first event while isFirstTime is set is consumed and clears the flag. Each
                // later city change asks the user to mark a point and then opens the map with the
                // same extras as the point button, but without the stored point.
                if (citiesResponse != null && isFirstTime) {
                    isFirstTime = false;
                } else if (citiesResponse != null) {
                    AlertSweet alertSweet = new AlertSweet(ProfileJobUpdateGoldActivity.this);
                    alertSweet
                            .setTitle("انتخاب نقطه")
                            .setDescription("لطفا محل مورد نظرتان را نیز بر روی نقشه مشخص کنید.")
                            .setCancelable(true)
                            .setYesButtonText("باشه")
                            .hideNOButton()
                            .setOnYesClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertSweet.dismiss();

                                    if (categoriesResponse != null && subCategoriesResponse != null && citiesResponse != null) {
                                        Intent intent = new Intent(ProfileJobUpdateGoldActivity.this, NewLocationMapActivity.class);

                                        intent.putExtra("id1", categoriesResponse.getCategories().get(spinnerCategory.getSelectedItemPosition()).getId() + "");
                                        intent.putExtra("id2", subCategoriesResponse.getCategories().get(spinnerSubcategory.getSelectedItemPosition()).getId() + "");

                                        int city_id = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getId();
                                        String city_lnt = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getLnt();
                                        String city_lng = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getLng();

                                        intent.putExtra("city_id", city_id);
                                        intent.putExtra("city_lat", city_lnt);
                                        intent.putExtra("city_lng", city_lng);
                                        Log.d(TAG, "onClick: "
                                                + city_lnt);
                                        Log.d(TAG, "onClick: "
                                                + city_lng);

                                        startActivityForResult(intent, NewLocationMapActivity.REQUEST_CODE);
                                    } else {
                                        Toast.makeText(ProfileJobUpdateGoldActivity.this, "ابتدا سایر فیلدها را تکمیل کنید.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                    alertSweet.show();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Ignore the city spinner's selection events while the screen is first being filled
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After two seconds the guard is dropped even if the cities have not arrived yet;
                // requestCities sets it again before filling the spinner, so the initial selection
                // is still ignored.
                isFirstTime = false;
            }
        } , 2000);
    }

    /**
     * Called by the picture adapter when a gallery slot is tapped; it clears the logo flag so that
     * the crop result, at a 6 by 4 ratio, is added to the gallery.
     */
    @Override
    public void onPictureClick() {
        isRequestProfileImagePick = false;
        if (checkReadExternalPermission(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)) {
            CropImage.activity()
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .setAspectRatio(6, 4)
                    .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                    .start(this);
        }
    }
}
