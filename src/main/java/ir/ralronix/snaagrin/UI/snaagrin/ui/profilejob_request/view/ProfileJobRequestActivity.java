/*
 * Lets a user edit and resubmit the profile of an existing business location, starting from the
 * server's saved values. onCreate reads the location, package, character limit and image limit
 * from the launching intent. It then prepares the picture list and fetches the location record.
 * That reply fills the form and starts the category and city requests, and each category selection
 * fetches its subcategories; all three spinners preselect the record's saved IDs. Logo and gallery
 * pictures arrive from the crop screen, and the map point from the location picker, through
 * onActivityResult. Confirm validates the form and sends one multipart upload; on success the user
 * is sent back to the main screen.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.profilejob_request.view;

import android.Manifest;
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

import ir.ffaa00.yummyvalidationlibrary.YummyEditText;
import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.employment_ads.adapters.AdapterStringSpinner;
import ir.ralronix.snaagrin.UI.mobile_job.helper.DialogMessage;
import ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.adapter.AdapterPictureUploadProfileJob;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.view.MainActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.new_location_map.view.NewLocationMapActivity;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.categories.CategoriesResponse;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.cities.CitiesResponse;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.location_info.LocationInfoResponse;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.location_ownership_store.LocationOwnershipStoreRequest;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.subcategories.SubCategoriesResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.handler.VolleyErrorHandler;
import ir.ralronix.snaagrin.helper.AlertSweet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Also serves as the picture adapter's callback, so a tap on the adapter's add slot reaches
 * onPictureClick and opens the cropper in gallery mode.
 */
public class ProfileJobRequestActivity extends BaseActivity implements View.OnClickListener ,AdapterPictureUploadProfileJob.IPictureUpload{

    /**
     * ID of the location being edited, read from the "location_id" extra; it goes into both the
     * info request URL and the submitted request model.
     */
    private int location_id;
    private String TAG = ProfileJobRequestActivity.class.getName();


    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.btnSelectPoint)
    Button btnSelectPoint;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etDescription)
    EditText etDescription;
    @BindView(R.id.etExtraDescription)
    EditText etExtraDescription;
    @BindView(R.id.spinnerCity)
    Spinner spinnerCity;
    @BindView(R.id.spinnerCategory)
    Spinner spinnerCategory;
    @BindView(R.id.spinnerSubcategory)
    Spinner spinnerSubcategory;
    @BindView(R.id.recyclerPictureUpload)
    RecyclerView recyclerPictureUpload;

    private AdapterPictureUploadProfileJob adapterPictureUpload;
    @BindView(R.id.btnSelectLogo)
    Button btnSelectLogo;
    @BindView(R.id.etPhone1)
    YummyEditText etPhone1;
    @BindView(R.id.etPhone2)
    YummyEditText etPhone2;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.imageViewLogo)
    ImageView imageViewLogo;
    /**
     * Decides where the next crop result goes: true puts it in the logo, false adds it to the
     * gallery adapter. The logo button and onPictureClick set it before the cropper starts, and
     * onActivityResult reads it when the crop returns.
     */
    private boolean isRequestProfileImagePick = true;
    /**
     * The three responses back the category, city and subcategory spinners, and a spinner's
     * selected position indexes straight into the matching list. Each stays null until its request
     * succeeds, and both the confirm and map buttons refuse to act while any of them is null.
     */
    private CategoriesResponse categoriesResponse;
    private CitiesResponse citiesResponse;
    private SubCategoriesResponse subCategoriesResponse;
    /**
     * Cropped logo picked in this session. It is attached to the upload only when non-null, so a
     * logo that was left unchanged is not sent again.
     */
    private File fileProfileImage;
    /**
     * Coordinates kept as strings. They are first taken from the server record, then replaced by
     * whatever the map picker returns; submission is refused while either one is null.
     */
    private String lnt;
    private String lng;
    private LocationInfoResponse locationInfoResponse;
    /**
     * package_id is passed through to the request model unchanged. number_of_characters is the
     * exclusive upper bound on both description lengths, and number_of_images is handed to the
     * picture adapter as its maximum.
     */
    private int package_id;
    private int number_of_characters;
    private int number_of_images;
    /**
     * Suppresses the map prompt for the city selection the code makes itself. requestCities sets
     * it to true just before attaching a new adapter; it is cleared by the next city selection
     * event or by the 2000 ms timer started in onCreate, whichever comes first.
     */
    private boolean isFirstTime = true;


    /**
     * Returns true only if read access is already granted. Otherwise it requests the permission
     * with the given code and returns false, so the caller does not open the cropper on that tap
     * and the user has to tap again once access is granted.
     */
    private boolean checkReadExternalPermission(int requestCode) {
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        int res = ContextCompat.checkSelfPermission(ProfileJobRequestActivity.this, permission);
        if (!(res == PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(ProfileJobRequestActivity.this, new String[]{permission}, requestCode);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Lays the pictures out in a single horizontal row and starts the adapter with an empty list.
     * number_of_images must already hold the intent value when this runs, which onCreate ensures
     * by reading the extras first.
     */
    private void preparePictureUpload() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ProfileJobRequestActivity.this, 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerPictureUpload.setLayoutManager(gridLayoutManager);
        adapterPictureUpload = new AdapterPictureUploadProfileJob(new ArrayList<>());
        adapterPictureUpload.setiPictureUpload(ProfileJobRequestActivity.this);
        recyclerPictureUpload.setAdapter(adapterPictureUpload);
        adapterPictureUpload.setMaxImages(number_of_images);

    }

    /**
     * Loads all categories into the category spinner and preselects the one whose ID equals the
     * location's cat_id; if none matches, position 0 stays selected. For example, IDs [4, 7, 9]
     * with cat_id 9 give pos 2. Because it reads locationInfoResponse, it is started only from the
     * location info reply. Attaching the adapter fires the category listener, which then fetches
     * the subcategories.
     */
    private void requestCategories() {
        String url = Endpoints.BASE_URL_SNAAGRIN_CATEGORIES;
        VolleyRequestController volleyRequestController = new VolleyRequestController(ProfileJobRequestActivity.this, Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: " + response);
                        categoriesResponse = DataParser.fromJson(response, CategoriesResponse.class);
                        List<String> values = new ArrayList<>();
                        int counter = 0, pos = 0;
                        for (CategoriesResponse.Category category : categoriesResponse.getCategories()) {
                            values.add(category.getName());
                            if (category.getId() == locationInfoResponse.getLocation().getCat_id()) {
                                pos = counter;
                            }
                            counter++;
                        }
                        AdapterStringSpinner adapterStringSpinner = new AdapterStringSpinner(ProfileJobRequestActivity.this, R.layout.list_popup_region, R.id.tvTitle, values);
                        spinnerCategory.setAdapter(adapterStringSpinner);
                        spinnerCategory.setSelection(pos);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        new VolleyErrorHandler(ProfileJobRequestActivity.this).handleErrorStatusCode(error);
                    }
                }
        );
        volleyRequestController.start();
    }

    /**
     * Fetches the province's cities with coordinates=true, so each city carries the lnt/lng that
     * is later sent to the map picker as its starting centre. The spinner preselects the
     * location's city_id the same way the category loader does.
     */
    private void requestCities(int province_id) {
        String url = Endpoints.BASE_URL_SNAAGRIN_CITIES + "?province_id=" + province_id + "&coordinates=true";
        VolleyRequestController volleyRequestController = new VolleyRequestController(ProfileJobRequestActivity.this, Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: " + response);
                        citiesResponse = DataParser.fromJson(response, CitiesResponse.class);
                        List<String> values = new ArrayList<>();
                        int counter = 0;
                        int position = 0;
                        for (CitiesResponse.City city : citiesResponse.getCity()) {
                            values.add(city.getName());
                            if (city.getId() == locationInfoResponse.getLocation().getCity_id()) {
                                position = counter;
                            }
                            counter++;
                        }
                        AdapterStringSpinner adapterStringSpinner = new AdapterStringSpinner(ProfileJobRequestActivity.this, R.layout.list_popup_region, R.id.tvTitle, values);
                        // Re-arming the flag before setAdapter means the selection event triggered
                        // by this code-driven fill is counted as the initial one, so it clears the
                        // flag without showing the map prompt.
                        isFirstTime = true;
                        spinnerCity.setAdapter(adapterStringSpinner);
                        spinnerCity.setSelection(position);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        new VolleyErrorHandler(ProfileJobRequestActivity.this).handleErrorStatusCode(error);
                    }
                }
        );
        volleyRequestController.start();
    }

    /**
     * Shows the loading view and fetches the location record for the profile path. On success it
     * fills every form field, seeds the coordinates and existing images, and only then starts the
     * category and city requests, because both of their replies read locationInfoResponse. Either
     * outcome clears the loading view.
     */
    private void requestLocationInfo() {
        showLoadingView();
        String url = App.getMainUrl() + "locations/show" +
                "?id=" + location_id + "&path=profile";
        VolleyRequestController volleyRequestController = new VolleyRequestController(ProfileJobRequestActivity.this, Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        clearLoadingViews();
                        Log.d(TAG, "onResponse: " + response);
                        locationInfoResponse = DataParser.fromJson(response, LocationInfoResponse.class);
                        // Name and address are always written into their fields, while
                        // description, extra description and both phones are written only when the
                        // server sends a non-null value.
                        etName.setText("" + locationInfoResponse.getLocation().getName());
                        etAddress.setText("" + locationInfoResponse.getLocation().getAddress());
                        if (locationInfoResponse.getLocation().getText() != null) {
                            etDescription.setText("" + locationInfoResponse.getLocation().getText());
                        }
                        if (locationInfoResponse.getLocation().getExtra_desc() != null) {
                            etExtraDescription.setText("" + locationInfoResponse.getLocation().getExtra_desc());
                        }
                        if (locationInfoResponse.getLocation().getMobile() != null) {
                            // A mobile number is shown as is only if it already starts with "0"
                            // and has more than 9 characters; otherwise a "0" is put in front. For
                            // example, "9123456789" is shown as "09123456789".
                            if (locationInfoResponse.getLocation().getMobile().startsWith("0") && locationInfoResponse.getLocation().getMobile().length() > 9) {
                                etPhone1.setText(locationInfoResponse.getLocation().getMobile() + "");
                            } else {
                                etPhone1.setText("0" + locationInfoResponse.getLocation().getMobile() + "");
                            }
                        }
                        // The second phone is filled only when the mobile number is also present
                        // and longer than 9 characters. A "0" is added in front if it is missing,
                        // so "2133334444" is shown as "02133334444".
                        if (locationInfoResponse.getLocation().getPhone() != null && locationInfoResponse.getLocation().getMobile() != null) {
                            if (locationInfoResponse.getLocation().getMobile().length() > 9) {
                                if (locationInfoResponse.getLocation().getPhone().startsWith("0")) {
                                    etPhone2.setText(locationInfoResponse.getLocation().getPhone() + "");
                                } else {
                                    etPhone2.setText("0" + locationInfoResponse.getLocation().getPhone() + "");
                                }
                            }
                        }
                        if (locationInfoResponse.getLocation().getLogo() != null) {
                            // The logo comes back as a relative path and is loaded by Glide from a
                            // fixed host prefix; the gallery image paths below use the same
                            // prefix.
                            Glide.with(ProfileJobRequestActivity.this).load("https://business-directory.example" + locationInfoResponse.getLocation().getLogo()).into(imageViewLogo);
                        }
                        // Seeding the coordinates from the record means a user who never opens the
                        // map still passes the coordinate check on submit.
                        lnt = locationInfoResponse.getLocation().getLnt();
                        lng = locationInfoResponse.getLocation().getLng();

                        // Existing images are added by URL together with their server IDs. On
                        // submit, the code sends whatever IDs the adapter returns from
                        // getDeleted_ids.
                        for (LocationInfoResponse.Location.Image image : locationInfoResponse.getLocation().getImages()) {
                            adapterPictureUpload.addItemUrl("https://business-directory.example" + image.getPath(), image.getId());
                        }
                        requestCategories();
                        requestCities(AppData.province_id);


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        clearLoadingViews();
                        error.printStackTrace();
                        new VolleyErrorHandler(ProfileJobRequestActivity.this).handleErrorStatusCode(error);
                    }
                }
        );
        volleyRequestController.start();
    }

    /**
     * Builds the update request from the form, runs every check in turn and uploads only if none
     * failed. The checks do not stop at the first failure: each failing one shows its own toast
     * and sets isError, so several toasts can appear together. The loading view is shown at the
     * start and is cleared on every exit path, including the validation-failure branch at the end.
     */
    private void requestProfileJob() {

        showLoadingView();
        String url = Endpoints.BASE_URL_SNAAGRIN_LOCATION_OWNERSHIP_STORE;

        LocationOwnershipStoreRequest requestModel = new LocationOwnershipStoreRequest();
        requestModel.setUser_id(getPreferencesHelper().getUserId());
        requestModel.setLocation_id(location_id);
        requestModel.setPackage_id(package_id);
        requestModel.setName("" + etName.getText().toString());
        requestModel.setAddress("" + etAddress.getText().toString());

        // Each phone is trimmed and one leading zero is removed, and the number is set only if
        // exactly 10 characters remain; otherwise it is silently left out. For example,
        // "09123456789" becomes "9123456789" and is sent, while "021234" becomes "21234" and is
        // dropped. Any exception here is caught and logged.
        try {
            String number = etPhone1.getText().trim();
            if (number.startsWith("0")) {
                number = number.substring(1);
            }
            if (number.length() == 10) {
                requestModel.setPhone(number);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String number2 = etPhone2.getText().trim();
            if (number2.startsWith("0")) {
                number2 = number2.substring(1);
            }
            if (number2.length() == 10) {
                requestModel.setSecond_phone_number(number2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean isError = false;
        // The limit is exclusive: with number_of_characters set to 500, a 499-character text is
        // accepted and a 500-character one is rejected. The extra description follows the same
        // rule.
        if (etDescription.getText().toString().length() < number_of_characters) {
            requestModel.setText(etDescription.getText().toString());
        } else {
            isError = true;
            Toast.makeText(ProfileJobRequestActivity.this, "تعداد کاراکتر وارد شده مجاز نمی باشد.", Toast.LENGTH_SHORT).show();
        }
        if (etExtraDescription.getText().toString().length() < number_of_characters) {
            requestModel.setExtra_desc(etExtraDescription.getText().toString());
        } else {
            isError = true;
            Toast.makeText(ProfileJobRequestActivity.this, "تعداد کاراکتر وارد شده مجاز نمی باشد.", Toast.LENGTH_SHORT).show();
        }

        // IDs are taken by spinner position from the cached lists. onClick has already checked
        // that all three lists are loaded and that every position is non-negative before calling
        // this method.
        requestModel.setCat_id(categoriesResponse.getCategories().get(spinnerCategory.getSelectedItemPosition()).getId());
        requestModel.setSubcat_id(subCategoriesResponse.getCategories().get(spinnerSubcategory.getSelectedItemPosition()).getId());
        requestModel.setCity_id(citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getId());
        if (lnt != null && lng != null) {
            requestModel.setLnt(lnt);
            requestModel.setLng(lng);
        } else {
            Toast.makeText(ProfileJobRequestActivity.this, "لطفا محل کسب وکارتان را انتخاب کنید.", Toast.LENGTH_SHORT).show();
            isError = true;
        }

        // Both phone fields must also pass their own YummyEditText validation, separately from the
        // 10-digit rule above.
        if (!etPhone1.isValid() || !etPhone2.isValid()) {
            isError = true;
            Toast.makeText(ProfileJobRequestActivity.this, "شماره تماس را به درستی وارد کنید.", Toast.LENGTH_SHORT).show();
        }
        if (!isError) {
            // All fields of the request model go in as multipart parameters, along with the app's
            // common headers.
            ANRequest.MultiPartBuilder multiPartBuilder = AndroidNetworking.upload(url)
                    .setTag("uploadTest")
                    .addHeaders(App.getHeaders())
                    .addMultipartParameter(requestModel)
                    .setPriority(Priority.HIGH);

            // The new logo is attached under the "logo" part only when one was cropped in this
            // session.
            if (fileProfileImage != null) {
                multiPartBuilder.addMultipartFile("logo", fileProfileImage.getAbsoluteFile());
            }
            // Gallery files are numbered by their index in the adapter's file list, and null
            // entries are skipped without renumbering. For example, the list [null, f1, f2] is
            // sent as images[1] and images[2].
            for (int i = 0; i < adapterPictureUpload.getFiles().size(); i++) {
                File file = adapterPictureUpload.getFiles().get(i);
                if (file != null) {
                    multiPartBuilder.addMultipartFile("images[" + i + "]", file.getAbsoluteFile());
                }
            }
            // The IDs of removed server images are sent as indexed parameters,
            // deleted_images_ids[0], deleted_images_ids[1] and so on.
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
                            clearLoadingViews();
                            DialogMessage dialogMessage = new DialogMessage(ProfileJobRequestActivity.this, DialogMessage.DIALOG_MESSAGE_SUCCESS);
                            dialogMessage
                                    .setTitle("با موفقیت ذخیره شد.")
                                    .setDescription("اطلاعات کسب و کار پس از تایید کارشناسان قابل دسترس خواهد بود.")
                                    .setOnCancelClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialogMessage.dismiss();

                                            Intent i = new Intent(getApplicationContext(), MainActivity.class);
                                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(i);
                                            finish();
                                        }
                                    });
                            dialogMessage.show();
                            Log.d(TAG, "onResponse:upload " + response.toString());
                        }
                        @Override
                        public void onError(ANError anError) {
                            clearLoadingViews();
                            Log.e(TAG, "onErrasdsadasdsadsor: " +anError.getErrorBody());
                            Log.e(TAG, "onErrasdsadasdsadsor: " +anError.getErrorDetail());
                            Log.e(TAG, "onErrasdsadasdsadsor: " +anError.toString());
                            Log.e(TAG, "onErrasdsadasdsadsor: " +anError.getLocalizedMessage());
                            Log.e(TAG, "onErrasdsadasdsadsor: " +anError.getMessage());
                            Log.e(TAG, "onErrasdsadasdsadsor: " +anError.getResponse());
                            DialogMessage dialogMessage = new DialogMessage(ProfileJobRequestActivity.this, DialogMessage.DIALOG_MESSAGE_WARNING);
                            dialogMessage
                                    .setTitle("مشکلی در ذخیره کسب و کار رخ داد.")
                                    .setDescription("لطفا پس از اطمینان از اتصال به اینترنت و بررسی فیلدهای وارد شده مجددا امتحان کنید.")
                                    .setOnCancelClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialogMessage.dismiss();
                                        }
                                    });
                            dialogMessage.show();
                            // log the error body in chunks of 1000 characters
                            if (anError.getErrorBody() != null) {
                                // A 2500-character body gives i = 0, 1 and 2, which prints
                                // [0,1000), [1000,2000) and [2000,2500). A body of exactly 2000
                                // characters also runs to i = 2, and its last chunk is empty.
                                for (int i = 0; i <= anError.getErrorBody().length() / 1000; i++) {
                                    Log.v(TAG, anError.getErrorBody().substring(i * 1000, Math.min(anError.getErrorBody().length(), (i + 1) * 1000)));
                                }
                            }
                            Log.d(TAG, "onError: " + anError.getErrorCode());
                        }
                    });
        } else {
            // A validation failure still clears the loading view shown at the start of the method.
            clearLoadingViews();
        }

    }

    /**
     * Fetches the children of the selected category and replaces subCategoriesResponse, so confirm
     * always indexes the newest list. The location's subcat_id is preselected, or position 0 if it
     * is not in the new list. Until the first reply arrives, the null response blocks confirm and
     * the map button.
     */
    private void requestSubcategories(int parentId) {
        String url = Endpoints.BASE_URL_SNAAGRIN_SUBCATEGORIES + "?parent_id=" + parentId;
        VolleyRequestController volleyRequestController = new VolleyRequestController(ProfileJobRequestActivity.this, Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        subCategoriesResponse = DataParser.fromJson(response, SubCategoriesResponse.class);
                        List<String> values = new ArrayList<>();
                        int counter = 0, pos = 0;
                        for (SubCategoriesResponse.Category category : subCategoriesResponse.getCategories()) {
                            values.add(category.getName());
                            if (category.getId() == locationInfoResponse.getLocation().getSubcat_id()) {
                                pos = counter;
                            }
                            counter++;
                        }
                        AdapterStringSpinner adapterStringSpinner = new AdapterStringSpinner(ProfileJobRequestActivity.this, R.layout.list_popup_region, R.id.tvTitle, values);
                        spinnerSubcategory.setAdapter(adapterStringSpinner);
                        spinnerSubcategory.setSelection(pos);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        new VolleyErrorHandler(ProfileJobRequestActivity.this).handleErrorStatusCode(error);
                    }
                }
        );
        volleyRequestController.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == NewLocationMapActivity.REQUEST_CODE) {

            try {
                lnt = intent.getExtras().getString("lnt");
                lng = intent.getExtras().getString("lng");
                // The map button's label changes to mark that a point has been picked in this
                // session.
                btnSelectPoint.setText("انتخاب شده");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            try {
                // The cropped image's URI is turned into a File and sent to the logo or to the
                // gallery, depending on which button last opened the cropper.
                CropImage.ActivityResult result = CropImage.getActivityResult(intent);
                Uri resultUri = result.getUri();
                File file = new File(resultUri.getPath());
                Log.d(TAG, "onActivityResult: 99999999999999");
                if (isRequestProfileImagePick) {
                    Log.d(TAG, "onActivityResult: -------------------");
                    Log.d(TAG, "onActivityResult: " + resultUri);
                    Log.e(TAG, "onActivityResult:1 " + isRequestProfileImagePick);
                    imageViewLogo.setImageURI(resultUri);
                    fileProfileImage = file;
                } else {
                    Log.e(TAG, "onActivityResult:2 " + isRequestProfileImagePick);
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
            // The logo cropper uses a fixed 16:16 ratio, which is a square.
            case R.id.btnSelectLogo:
                isRequestProfileImagePick = true;
                // The crop request code is also used as the permission request code.
                if (checkReadExternalPermission(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)) {
                    CropImage.activity()
                            .setFixAspectRatio(true)
                            .setCropShape(CropImageView.CropShape.RECTANGLE)
                            .setAspectRatio(16, 16)
                            .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                            .start(ProfileJobRequestActivity.this);

                }
                break;
            case R.id.btnConfirm:
                // Submit requires all three lists to be loaded and every spinner to have a
                // selection; a position of -1 would otherwise make the lookups in
                // requestProfileJob fail.
                if (categoriesResponse == null || subCategoriesResponse == null || citiesResponse == null
                        || spinnerCategory.getSelectedItemPosition() < 0 || spinnerSubcategory.getSelectedItemPosition() < 0 || spinnerCity.getSelectedItemPosition() < 0) {
                    Toast.makeText(ProfileJobRequestActivity.this, "ابتدا سایر فیلدها را تکمیل کنید.", Toast.LENGTH_SHORT).show();
                } else {
                    requestProfileJob();
                }
                break;
            case R.id.btnSelectPoint:
                // Only checks that the three lists are loaded before opening the picker. The
                // category and subcategory IDs are sent as strings, the city ID as an int, along
                // with the city's centre and the current lnt/lng so the picker can show the
                // existing point.
                if (categoriesResponse == null || subCategoriesResponse == null || citiesResponse == null) {
                    Toast.makeText(ProfileJobRequestActivity.this, "ابتدا سایر فیلدها را تکمیل کنید.", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(ProfileJobRequestActivity.this, NewLocationMapActivity.class);
                    intent.putExtra("id1", "" + categoriesResponse.getCategories().get(spinnerCategory.getSelectedItemPosition()).getId());
                    intent.putExtra("id2", "" + subCategoriesResponse.getCategories().get(spinnerSubcategory.getSelectedItemPosition()).getId());
                    int id = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getId();
                    String city_lat = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getLnt();
                    String city_lng = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getLng();
                    intent.putExtra("city_id", id);
                    intent.putExtra("city_lat", city_lat);
                    intent.putExtra("city_lng", city_lng);
                    intent.putExtra("lnt", lnt);
                    intent.putExtra("lng", lng);
                    startActivityForResult(intent, NewLocationMapActivity.REQUEST_CODE);
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_job_request);
        ButterKnife.bind(this);

        // getExtras() must return a bundle here. Any missing int extra falls back to getInt's
        // default of 0.
        location_id = getIntent().getExtras().getInt("location_id");
        package_id = getIntent().getExtras().getInt("package_id");

        number_of_characters = getIntent().getExtras().getInt("number_of_characters");
        number_of_images = getIntent().getExtras().getInt("number_of_images");

        btnSelectPoint.setOnClickListener(this);
        btnSelectLogo.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Runs for every category selection, including the one made by requestCategories itself;
        // the null check covers events that fire before the category list has loaded.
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
        // The adapter is created before the location request starts, because that request's reply
        // adds the existing images into it.
        preparePictureUpload();
        requestLocationInfo();


        // Once the initial selection has passed, a city change shows a one-button dialog, and
        // confirming it opens the map picker centred on the new city. Unlike the map button, it
        // does not pass the current lnt/lng.
        spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (citiesResponse != null) {
                    if (!isFirstTime) {
                        AlertSweet alertSweet = new AlertSweet(ProfileJobRequestActivity.this);

                        alertSweet.setTitle("انتخاب نقطه")
                                .setDescription("لطفا محل مورد نظرتان را نیز بر روی نقشه مشخص کنید.")
                                .setCancelable(true)
                                .setYesButtonText("باشه")
                                .hideNOButton()
                                .setOnYesClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertSweet.dismiss();
                                        if (categoriesResponse == null || subCategoriesResponse == null || citiesResponse == null) {
                                            Toast.makeText(ProfileJobRequestActivity.this, "ابتدا سایر فیلدها را تکمیل کنید.", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Intent intent = new Intent(ProfileJobRequestActivity.this, NewLocationMapActivity.class);
                                            intent.putExtra("id1", "" + categoriesResponse.getCategories().get(spinnerCategory.getSelectedItemPosition()).getId());
                                            intent.putExtra("id2", "" + subCategoriesResponse.getCategories().get(spinnerSubcategory.getSelectedItemPosition()).getId());
                                            int id = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getId();
                                            String city_lat = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getLnt();
                                            String city_lng = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getLng();
                                            intent.putExtra("city_id", id);
                                            intent.putExtra("city_lat", city_lat);
                                            intent.putExtra("city_lng", city_lng);
                                            Log.d(TAG, "onClick: " + city_lat);
                                            Log.d(TAG, "onClick: " + city_lng);
                                            startActivityForResult(intent, NewLocationMapActivity.REQUEST_CODE);
                                        }
                                    }
                                });
                        alertSweet.show();
                    } else {
                        isFirstTime = false;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // ignore the city selection made while the form is first filled in
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A city list that arrives after these 2000 ms sets the flag again, and its first
                // selection clears it without showing the map prompt.
                isFirstTime = false;
            }
        },2000);

    }

    @Override
    public void onPictureClick() {
        isRequestProfileImagePick = false;
        if (checkReadExternalPermission(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)) {


            CropImage.activity()
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .setAspectRatio(6, 4)
                    .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                    .start(ProfileJobRequestActivity.this);

        }
    }

}
