/*
 * Loads an existing business location from the server, fills an edit form with its data, and
 * submits the edited profile as a multipart upload. The form covers text, two phones, category,
 * subcategory, city, map point, logo and gallery pictures. onCreate reads the ids and limits from
 * the intent, prepares the picture list and calls requestLocationInfo. That callback fills the
 * fields and then starts the category and city requests, and each category selection loads its
 * subcategories. The three list responses and the lnt/lng pair are shared state read by
 * requestProfileJob and the map button. Logo and gallery picks share one crop request code, so the
 * isRequestProfileImagePick flag decides where each cropped image goes.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.profilejob_request;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import br.com.sapereaude.maskedEditText.MaskedEditText;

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
import ir.ralronix.snaagrin.MODEL.AppUser;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.NewLocationMapActivity;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.karyabi.adapters.AdapterListRegionSpinner;
import ir.ralronix.snaagrin.UI.mobile_job.adapter.AdapterPictureUpload;
import ir.ralronix.snaagrin.UI.mobile_job.helper.DialogMessage;
import ir.ralronix.snaagrin.UI.snaagrin.MainActivity;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.categories.CategoriesResponse;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.cities.CitiesResponse;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.location_info.LocationInfoResponse;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.location_ownership_store.LocationOwnershipStoreRequest;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.subcategories.SubCategoriesResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.helper.AppSessionHelper;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class ProfileJobRequestActivity extends BaseActivity implements View.OnClickListener, AdapterPictureUpload.IPictureUpload {

    private String TAG = ProfileJobRequestActivity.class.getName();

    /**
     * Cropped logo file set in onActivityResult; it stays null until a logo is picked, and then no
     * logo part is uploaded.
     */
    private File fileProfileImage;

    /**
     * Routes the next crop result: true puts it in the logo view and fileProfileImage, false
     * appends it to the gallery adapter. It must be set before the cropper starts, because both
     * picks use the same request code.
     */
    private boolean isRequestProfileImagePick = true;
    /**
     * Filled by requestLocationInfo; the category, city and subcategory callbacks read its ids to
     * preselect entries, so those requests must only start after it arrives.
     */
    private LocationInfoResponse locationInfoResponse;

    private int location_id;
    private int package_id;
    /**
     * Exclusive upper bound on each description's length: with 200, a 199-character text passes
     * and a 200-character text is rejected. If the extra is absent, getInt yields 0 and every
     * text, even an empty one, is rejected.
     */
    private int number_of_characters;
    /**
     * Passed to the picture adapter as its image limit in preparePictureUpload.
     */
    private int number_of_images;
    private AppUser appUser;
    private CategoriesResponse categoriesResponse;
    private SubCategoriesResponse subCategoriesResponse;
    private CitiesResponse citiesResponse;
    /**
     * Chosen map point, first taken from the saved location and replaced by the map activity's
     * result; submission requires both to be non-null.
     */
    private String lnt, lng;
    private AdapterPictureUpload adapterPictureUpload;

    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.btnSelectLogo)
    Button btnSelectLogo;
    @BindView(R.id.btnSelectPoint)
    Button btnSelectPoint;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etDescription)
    EditText etDescription;
    @BindView(R.id.etExtraDescription)
    EditText etExtraDescription;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone1)
    MaskedEditText etPhone1;
    @BindView(R.id.etPhone2)
    MaskedEditText etPhone2;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.imageViewLogo)
    ImageView imageViewLogo;
    @BindView(R.id.recyclerPictureUpload)
    RecyclerView recyclerPictureUpload;
    @BindView(R.id.spinnerCategory)
    Spinner spinnerCategory;
    @BindView(R.id.spinnerCity)
    Spinner spinnerCity;
    @BindView(R.id.spinnerSubcategory)
    Spinner spinnerSubcategory;

    /**
     * Returns true only when read-storage permission is already granted. Otherwise it requests the
     * permission with the given code and returns false, so the caller skips opening the cropper.
     * Nothing in this class resumes the pick after a grant, so the user has to tap again.
     */
    private boolean checkReadExternalPermission(int code_permission) {
        int permission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {

            String[] PERMISSIONS_STORAGE = {
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
            //If the app does not has permission then the user will be prompted to grant permissions
            ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS_STORAGE,
                    code_permission
            );
            return false;
        }
        return true;
    }

    private void preparePictureUpload() {
        // A grid with span 1 and horizontal orientation gives a single scrolling row of pictures.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        ((GridLayoutManager) mLayoutManager).setOrientation(GridLayoutManager.HORIZONTAL);
        recyclerPictureUpload.setLayoutManager(mLayoutManager);
        adapterPictureUpload = new AdapterPictureUpload(new ArrayList<>());
        adapterPictureUpload.setiPictureUpload(this);
        recyclerPictureUpload.setAdapter(adapterPictureUpload);
        // number_of_images must already hold its intent value, which onCreate sets before calling
        // this method.
        adapterPictureUpload.setMaxImages(number_of_images);

    }

    /**
     * Loads all categories into the category spinner and preselects the location's current
     * category. The spinner listener set in onCreate then requests subcategories for the selected
     * entry.
     */
    private void requestCategories() {
        String url = Endpoints.BASE_URL_SNAAGRIN_CATEGORIES;
        VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                categoriesResponse = DataParser.fromJson(response, CategoriesResponse.class);
                ArrayList<String> names = new ArrayList<>();
                int j = 0;
                int pos = 0;
                // j tracks the list index so the spinner position matches the list order. With ids
                // [3, 7, 9] and cat_id 7, pos becomes 1. With no match pos stays 0, and with
                // duplicate ids the last match wins.
                for (CategoriesResponse.Category c : categoriesResponse.getCategories()) {
                    names.add(c.getName());
                    // Safe to dereference here only because this request is started from the
                    // location-info callback, after locationInfoResponse is set.
                    if (c.getId() == locationInfoResponse.getLocation().getCat_id())
                        pos = j;
                    j++;
                }
                AdapterListRegionSpinner adapter = new AdapterListRegionSpinner(ProfileJobRequestActivity.this, R.layout.list_popup_region, R.id.tvTitle, names);
                spinnerCategory.setAdapter(adapter);
                spinnerCategory.setSelection(pos);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();

            }
        });
        volleyRequestController.start();
    }

    /**
     * Loads the cities of the given province. coordinates=true asks for each city's coordinates,
     * which the map button reads through getLnt and getLng. Preselection works the same way as for
     * categories, using the location's city_id.
     */
    private void requestCities(int province_id) {
        String url = Endpoints.BASE_URL_SNAAGRIN_CITIES + "?province_id=" + province_id + "&coordinates=true";
        VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                citiesResponse = DataParser.fromJson(response, CitiesResponse.class);
                ArrayList<String> names = new ArrayList<>();
                int j = 0;
                int pos = 0;
                for (CitiesResponse.City c : citiesResponse.getCity()) {
                    names.add(c.getName());
                    if (c.getId() == locationInfoResponse.getLocation().getCity_id())
                        pos = j;
                    j++;
                }
                AdapterListRegionSpinner adapter = new AdapterListRegionSpinner(ProfileJobRequestActivity.this, R.layout.list_popup_region, R.id.tvTitle, names);
                spinnerCity.setAdapter(adapter);
                spinnerCity.setSelection(pos);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();

            }
        });
        volleyRequestController.start();
    }

    /**
     * Shows the loading indicator and fetches the location profile by location_id. On success it
     * fills the form and chains the list requests; on failure it toasts.
     */
    private void requestLocationInfo() {
        showLoading();
        String url = App.getMainUrl() + "locations/show?id=" + location_id + "&path=profile";
        VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hideLoading();
                Log.d(TAG, "onResponse: " + response);
                locationInfoResponse = DataParser.fromJson(response, LocationInfoResponse.class);
                etName.setText(locationInfoResponse.getLocation().getName() + "");
                etAddress.setText(locationInfoResponse.getLocation().getAddress() + "");
                if (locationInfoResponse.getLocation().getText() != null)
                    etDescription.setText(locationInfoResponse.getLocation().getText() + "");
                if (locationInfoResponse.getLocation().getExtra_desc() != null)
                    etExtraDescription.setText(locationInfoResponse.getLocation().getExtra_desc() + "");
                if (locationInfoResponse.getLocation().getMobile() != null) {
                    // The masked field is always given a leading zero: "1234567890" becomes
                    // "01234567890". requestProfileJob strips that zero again before sending.
                    if (locationInfoResponse.getLocation().getMobile().startsWith("0")) {
                        etPhone1.setText(locationInfoResponse.getLocation().getMobile() + "");
                    } else {
                        etPhone1.setText("0" + locationInfoResponse.getLocation().getMobile() + "");
                    }
                }
                if (locationInfoResponse.getLocation().getPhone() != null) {
                    if (locationInfoResponse.getLocation().getPhone().startsWith("0")) {
                        etPhone2.setText(locationInfoResponse.getLocation().getPhone() + "");
                    } else {
                        etPhone2.setText("0" + locationInfoResponse.getLocation().getPhone() + "");
                    }
                }

                if (locationInfoResponse.getLocation().getLogo() != null) {
                    // The server returns a relative logo path, so a fixed host prefix is prepended
                    // before Glide loads it into the logo view.
                    Glide.with(ProfileJobRequestActivity.this).load("https://media-host.example" + locationInfoResponse.getLocation().getLogo()).into(imageViewLogo);
                }

                // Keeping the saved coordinates lets the user submit without reopening the map.
                lnt = locationInfoResponse.getLocation().getLnt();
                lng = locationInfoResponse.getLocation().getLng();

                // Existing images go into the adapter with their server id, while new picks carry
                // a local file. The submit step reads getFiles and getDeleted_ids from this same
                // adapter, so it must already exist, as onCreate ensures.
                for (LocationInfoResponse.Location.Image image : locationInfoResponse.getLocation().getImages()) {
                    adapterPictureUpload.addItemUrl("https://media-host.example" + image.getPath(), image.getId());
                }
                // Categories and cities are requested only here, after locationInfoResponse is
                // stored, because their callbacks read it for preselection.
                requestCategories();
                requestCities(AppData.province_id);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the list requests never start, so the three responses stay null and a
                // later submit stops at the "complete the other fields" toast.
                hideLoading();
                volleyError.printStackTrace();
                Toast.makeText(ProfileJobRequestActivity.this, "خطا در دریافت اطلاعات. لطفا اتصال به اینترنت را بررسی کنید.", Toast.LENGTH_LONG).show();

            }
        });
        volleyRequestController.start();

    }

    /**
     * Builds a LocationOwnershipStoreRequest from the form, checks it, and uploads it with the
     * logo, new pictures and deleted picture ids. Every exit path hides the loading indicator
     * shown at the start.
     */
    private void requestProfileJob() {
        showLoading();
        String url = Endpoints.BASE_URL_SNAAGRIN_LOCATION_OWNERSHIP_STORE;
        LocationOwnershipStoreRequest locationOwnershipStoreRequest = new LocationOwnershipStoreRequest();
        locationOwnershipStoreRequest.setUser_id(appUser.get_Id());
        locationOwnershipStoreRequest.setLocation_id(location_id);
        locationOwnershipStoreRequest.setPackage_id(package_id);
        locationOwnershipStoreRequest.setName(etName.getText().toString() + "");
        locationOwnershipStoreRequest.setAddress(etAddress.getText().toString() + "");

        try {
            // getRawText gives the unmasked digits. A leading zero is removed and only a 10-digit
            // result is sent: "01234567890" becomes "1234567890" and is sent, while "0123" becomes
            // "123" and the phone is omitted. Any exception is logged and leaves the phone unset.
            String phone = etPhone1.getRawText();
            if (phone.startsWith("0")) {
                phone = phone.substring(1);
            }

            if (phone.length() == 10) {
                locationOwnershipStoreRequest.setPhone(phone + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Same normalisation as the first phone, stored as the second phone number.
            String phone2 = etPhone2.getRawText();
            if (phone2.startsWith("0")) {
                phone2 = phone2.substring(1);
            }

            if (phone2.length() == 10) {
                locationOwnershipStoreRequest.setSecond_phone_number(phone2 + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Collects failures so each failing check can show its toast before one decision at the
        // end chooses between uploading and stopping.
        boolean hasError = false;
        if (etDescription.getText().toString().length() >= number_of_characters) {
            hasError = true;
            Toast.makeText(ProfileJobRequestActivity.this, "تعداد کاراکتر وارد شده مجاز نمی باشد.", Toast.LENGTH_SHORT).show();
        } else {
            locationOwnershipStoreRequest.setText(etDescription.getText().toString() + "");
        }

        if (etExtraDescription.getText().toString().length() >= number_of_characters) {
            hasError = true;
            Toast.makeText(ProfileJobRequestActivity.this, "تعداد کاراکتر وارد شده مجاز نمی باشد.", Toast.LENGTH_SHORT).show();
        } else {
            locationOwnershipStoreRequest.setExtra_desc(etExtraDescription.getText().toString() + "");
        }

        // Guards the index lookups below. getSelectedItemPosition returns -1 when nothing is
        // selected. This check returns at once, before the coordinate check runs.
        if (categoriesResponse == null || subCategoriesResponse == null || citiesResponse == null
                || spinnerCategory.getSelectedItemPosition() < 0
                || spinnerSubcategory.getSelectedItemPosition() < 0
                || spinnerCity.getSelectedItemPosition() < 0) {
            hideLoading();
            Toast.makeText(ProfileJobRequestActivity.this, "ابتدا سایر فیلدها را تکمیل کنید.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Spinner positions map directly to list indices, because each spinner's adapter was built
        // from its response list in the same order.
        locationOwnershipStoreRequest.setCat_id(categoriesResponse.getCategories().get(spinnerCategory.getSelectedItemPosition()).getId());
        locationOwnershipStoreRequest.setSubcat_id(subCategoriesResponse.getCategories().get(spinnerSubcategory.getSelectedItemPosition()).getId());
        locationOwnershipStoreRequest.setCity_id(citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getId());

        // Coordinates come from the saved location or the map screen; without both, the upload is
        // blocked.
        if (lnt != null && lng != null) {
            locationOwnershipStoreRequest.setLnt(lnt);
            locationOwnershipStoreRequest.setLng(lng);
        } else {
            hasError = true;
            Toast.makeText(ProfileJobRequestActivity.this, "لطفا محل کسب وکارتان را انتخاب کنید.", Toast.LENGTH_SHORT).show();
        }

        if (!hasError) {
            // The request object's fields are added as multipart parameters, together with the app
            // headers from App.getHeaders.
            ANRequest.MultiPartBuilder multiPartBuilder = AndroidNetworking.upload(url)
                    .setTag("uploadTest")
                    .addHeaders(App.getHeaders())
                    .addMultipartParameter(locationOwnershipStoreRequest)
                    .setPriority(Priority.HIGH);


            // A logo part is added only when a new logo was cropped in this session.
            if (fileProfileImage != null)
                multiPartBuilder.addMultipartFile("logo", fileProfileImage.getAbsoluteFile());


            // Each part name uses the file's index in getFiles. Null entries are skipped but i
            // still advances, so the indices can have gaps: files [null, a, b] are sent as
            // images[1] and images[2].
            for (int i = 0; i < adapterPictureUpload.getFiles().size(); i++) {
                File f = adapterPictureUpload.getFiles().get(i);
                if (f != null)
                    multiPartBuilder.addMultipartFile("images[" + i + "]", f.getAbsoluteFile());
            }

            // Each deleted picture id is sent as an indexed text parameter.
            for (int i = 0; i < adapterPictureUpload.getDeleted_ids().size(); i++) {
                multiPartBuilder.addMultipartParameter("deleted_images_ids[" + i + "]", adapterPictureUpload.getDeleted_ids().get(i) + "");
            }

            // Upload progress is only logged; the loading indicator is the only visible feedback.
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
                            hideLoading();

                            // Closing the success dialog returns to MainActivity with CLEAR_TOP
                            // and finishes this activity, so the form cannot be submitted twice
                            // from the back stack.
                            DialogMessage dialogMessage = new DialogMessage(ProfileJobRequestActivity.this, DialogMessage.DIALOG_MESSAGE_SUCCESS);
                            dialogMessage.setTitle("با موفقیت ذخیره شد.")
                                    .setDescription("اطلاعات کسب و کار پس از تایید کارشناسان قابل دسترس خواهد بود.")
                                    .setOnCancelClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogMessage.dismiss();
                                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });

                            dialogMessage.show();

                            Log.d(TAG, "onResponse:upload " + response.toString());
                        }

                        @Override
                        public void onError(ANError error) {
                            hideLoading();
                            // The warning dialog only dismisses itself, leaving the form filled so
                            // the user can retry.
                            DialogMessage dialogMessage = new DialogMessage(ProfileJobRequestActivity.this, DialogMessage.DIALOG_MESSAGE_WARNING);
                            dialogMessage.setTitle("مشکلی در ذخیره کسب و کار رخ داد.")
                                    .setDescription("لطفا پس از اطمینان از اتصال به اینترنت و بررسی فیلدهای وارد شده مجددا امتحان کنید.")
                                    .setOnCancelClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialogMessage.dismiss();
                                        }
                                    });
                            dialogMessage.show();
                            Log.d(TAG, "onError:upload " + error.getErrorBody());
                            Log.d(TAG, "onError: " + error.getErrorCode());
                        }
                    });

        } else {
            // Validation failed: the toasts above have already been shown, and only the loading
            // indicator needs hiding.
            hideLoading();
        }

    }

    /**
     * Called from the category spinner listener for each category selection; every response
     * replaces subCategoriesResponse. The location's subcat_id picks the initial entry, with
     * position 0 as the fallback. No loading indicator is shown for this request.
     */
    private void requestSubcategories(int parentID) {
        String url = Endpoints.BASE_URL_SNAAGRIN_SUBCATEGORIES + "?parent_id=" + parentID;
        VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                subCategoriesResponse = DataParser.fromJson(response, SubCategoriesResponse.class);
                ArrayList<String> names = new ArrayList<>();
                int j = 0;
                int pos = 0;
                for (SubCategoriesResponse.Category c : subCategoriesResponse.getCategories()) {
                    names.add(c.getName());
                    if (c.getId() == locationInfoResponse.getLocation().getSubcat_id())
                        pos = j;
                    j++;
                }

                AdapterListRegionSpinner adapter = new AdapterListRegionSpinner(ProfileJobRequestActivity.this, R.layout.list_popup_region, R.id.tvTitle, names);
                spinnerSubcategory.setAdapter(adapter);
                spinnerSubcategory.setSelection(pos);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();

            }
        });

        volleyRequestController.start();
    }

    /**
     * Handles the map and crop results. resultCode is not checked, so a cancelled screen with null
     * data throws inside the try; the exception is caught and logged, and the stored state is left
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == NewLocationMapActivity.REQUEST_CODE) {
            try {
                // The map screen returns the point as string extras under the same keys this
                // activity sends it.
                lnt = data.getExtras().getString("lnt");
                lng = data.getExtras().getString("lng");
                btnSelectPoint.setText("انتخاب شده");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            try {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                Uri resultUri = result.getUri();
                // The cropped image is read back as a local file, which the upload later attaches.
                File file = new File(resultUri.getPath());
                Log.d(TAG, "onActivityResult: 99999999999999");
                // The flag was set by whichever control started the crop: the logo button sets it
                // true, and onPictureClick sets it false.
                if (isRequestProfileImagePick) {
                    Log.d(TAG, "onActivityResult: -------------------");
                    Log.d(TAG, "onActivityResult: " + resultUri);
                    imageViewLogo.setImageURI(resultUri);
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:

                requestProfileJob();
                break;


            case R.id.btnSelectLogo:
                // The flag is set before the permission check, so a crop started by a later tap
                // still routes its result to the logo.
                isRequestProfileImagePick = true;
                // The logo crop is locked to a square, since 16:16 is a 1:1 ratio; gallery crops
                // in onPictureClick have no fixed ratio.
                if (checkReadExternalPermission(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE))
                    CropImage.activity()
                            .setFixAspectRatio(true)
                            .setCropShape(CropImageView.CropShape.RECTANGLE)
                            .setAspectRatio(16, 16)
                            .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                            .start(this);
                break;

            case R.id.btnSelectPoint:
                // The map screen needs the chosen category, subcategory and city ids plus the
                // city's coordinates, so all three lists must be loaded first. The current point
                // is passed too.
                if (categoriesResponse != null && subCategoriesResponse != null && citiesResponse != null) {
                    Intent intent = new Intent(this, NewLocationMapActivity.class);
                    intent.putExtra("id1", categoriesResponse.getCategories().get(spinnerCategory.getSelectedItemPosition()).getId() + "");
                    intent.putExtra("id2", subCategoriesResponse.getCategories().get(spinnerSubcategory.getSelectedItemPosition()).getId() + "");
                    int id = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getId();
                    String lat = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getLnt();
                    // This local lng shadows the field, which is why the saved point below is read
                    // through this.lng.
                    String lng = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getLng();


                    intent.putExtra("city_id", id);
                    intent.putExtra("city_lat", lat);
                    intent.putExtra("city_lng", lng);
                    intent.putExtra("lnt", lnt);
                    intent.putExtra("lng", this.lng);
                    startActivityForResult(intent, NewLocationMapActivity.REQUEST_CODE);
                } else {
                    Toast.makeText(ProfileJobRequestActivity.this, "ابتدا سایر فیلدها را تکمیل کنید.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_job_request);
        ButterKnife.bind(this);
        // getExtras must be non-null, so this activity has to be started with extras; an absent
        // int key reads as 0.
        location_id = getIntent().getExtras().getInt("location_id");
        package_id = getIntent().getExtras().getInt("package_id");
        number_of_characters = getIntent().getExtras().getInt("number_of_characters");
        number_of_images = getIntent().getExtras().getInt("number_of_images");
        // The session user's id is sent as user_id on submit.
        appUser = new AppSessionHelper(this).getUser();

        btnSelectPoint.setOnClickListener(this);
        btnSelectLogo.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // This fires for user choices and for the selection set by requestCategories. The null
        // check skips calls made before the categories arrive.
        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (categoriesResponse != null)
                    requestSubcategories(categoriesResponse.getCategories().get(spinnerCategory.getSelectedItemPosition()).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The adapter must exist before requestLocationInfo, because its response adds the
        // existing pictures to it.
        preparePictureUpload();
        requestLocationInfo();
    }

    /**
     * Called by the picture adapter when a new gallery picture is requested. The flag is cleared
     * so the crop result is appended to the gallery, and the crop uses a free aspect ratio.
     */
    @Override
    public void onPictureClick() {
        isRequestProfileImagePick = false;

        if (checkReadExternalPermission(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE))
            CropImage.activity()
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                    .start(this);
    }
}
