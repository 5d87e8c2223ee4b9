/*
 * Loads one saved business location by the id passed in the launching intent, fills an edit form
 * with it, and sends the edited form back as a multipart upload. Loading is chained: the location
 * info request fills the name, address, logo and coordinates, then starts the category and city
 * requests, and each category selection starts a subcategory request. Each list response selects
 * the spinner row whose id matches the saved location. The three list responses are shared fields
 * that both the map launch and the confirm button need to be non-null, and the selected spinner
 * positions index straight into them. New coordinates and a cropped logo file come back through
 * onActivityResult from the map and crop screens and are read when the update is sent.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.profilejob_update_no_package.view;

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
 * Acts as its own click listener for the back image and the three buttons, while the spinners use
 * anonymous listeners set in onCreate.
 */
public class ProfileJobUpdateNoPackageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.imageViewLogo)
    ImageView imageViewLogo;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.spinnerSubcategory)
    Spinner spinnerSubcategory;
    @BindView(R.id.spinnerCategory)
    Spinner spinnerCategory;
    @BindView(R.id.spinnerCity)
    Spinner spinnerCity;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.btnSelectLogo)
    Button btnSelectLogo;
    @BindView(R.id.btnSelectPoint)
    Button btnSelectPoint;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    private String TAG = ProfileJobUpdateNoPackageActivity.class.getName();

    /**
     * Each list response stays null until its request succeeds. A spinner row's position equals
     * its index in the matching list, because each adapter is built from that list in order.
     */
    private CategoriesResponse categoriesResponse;
    private SubCategoriesResponse subCategoriesResponse;
    private CitiesResponse citiesResponse;
    /**
     * Set by requestLocationInfo. The category, subcategory and city callbacks read the saved ids
     * from it, so they depend on it having loaded first.
     */
    private LocationInfoResponse locationInfoResponse;
    /**
     * Read once from the launching intent in onCreate and used both in the info query and in the
     * update request.
     */
    private int location_id;
    /**
     * Coordinates kept as strings. They start as the saved location's values, are replaced when
     * the map screen returns a point, and are sent unchanged if no new point is picked.
     */
    private String lnt, lng;
    /**
     * Null until a crop result arrives; requestUpdate adds a logo part only when it is set.
     */
    private File fileProfileImage;
    /**
     * This is set to false 2000 ms after the cities load. Until then, city selections do not show
     * the map prompt.
     */
    private boolean isFirstTime = true;

    /**
     * Binds the views, reads the location id, wires the listeners and starts the load chain. The
     * city listener is set after the request starts, but its callback cannot fire before the
     * cities arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_job_update_no_package);
        ButterKnife.bind(ProfileJobUpdateNoPackageActivity.this);

        // Bundle.getInt returns 0 when the key is absent, so a missing extra leads to a request
        // for id 0 rather than an error here.
        location_id = getIntent().getExtras().getInt("location_id");

        imageViewBack.setOnClickListener(this);
        btnSelectLogo.setOnClickListener(this);
        btnSelectPoint.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        // Fires when requestCategories sets the adapter and selection, and again on each later
        // user pick. Every fire replaces the subcategory list with that category's children.
        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // categoriesResponse is assigned before the adapter is set, so the first automatic
                // selection already sees it. The guard only skips selections made before any data
                // exists.
                if (categoriesResponse != null) {
                    requestSubcategories(categoriesResponse.getCategories().get(spinnerCategory.getSelectedItemPosition()).getId());

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Starts the chain; categories and cities are requested only from this call's success
        // callback.
        requestLocationInfo();

        spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Ignores the automatic setSelection in requestCities and any selection inside the
                // delay after it, so only later user picks open the prompt.
                if (citiesResponse != null && !isFirstTime) {
                    AlertSweet alertSweet = new AlertSweet(ProfileJobUpdateNoPackageActivity.this);
                    alertSweet.setTitle("انتخاب نقطه")
                            .setDescription("لطفا محل مورد نظرتان را نیز بر روی نقشه مشخص کنید.")
                            .setCancelable(true)
                            .setYesButtonText("باشه")
                            .hideNOButton()
                            .setOnYesClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertSweet.dismiss();

                                    // Reading the selected ids needs all three lists. If any is
                                    // missing, a toast is shown instead of opening the map.
                                    if (categoriesResponse != null &&
                                            subCategoriesResponse != null &&
                                            citiesResponse != null) {

                                        Intent intent = new Intent(ProfileJobUpdateNoPackageActivity.this, NewLocationMapActivity.class);
                                        // The category and subcategory ids go as strings built by
                                        // concatenation, while city_id goes as an int. The map
                                        // screen must read each extra with the matching type.
                                        intent.putExtra("id1", "" + categoriesResponse.getCategories().get(spinnerCategory.getSelectedItemPosition()).getId());
                                        intent.putExtra("id2", "" + subCategoriesResponse.getCategories().get(spinnerSubcategory.getSelectedItemPosition()).getId());
                                        int city_id = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getId();
                                        String city_lat = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getLnt();
                                        String city_lng = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getLng();
                                        intent.putExtra("city_id", city_id);
                                        intent.putExtra("city_lat", city_lat);
                                        intent.putExtra("city_lng", city_lng);
                                        Log.d(TAG, "onClick: " + city_lat);
                                        Log.d(TAG, "onClick: " + city_lng);

                                        // Unlike the map button, this launch does not pass the
                                        // saved coordinates. The chosen point returns in
                                        // onActivityResult under this request code.
                                        startActivityForResult(intent, NewLocationMapActivity.REQUEST_CODE);
                                    } else {
                                        Toast.makeText(ProfileJobUpdateNoPackageActivity.this, "ابتدا سایر فیلدها را تکمیل کنید.", Toast.LENGTH_SHORT).show();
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


    }

    /**
     * Returns true only when the permission was already granted. Otherwise it asks for the
     * permission and returns false, so the tap that shows the permission prompt does not open the
     * cropper and the user must tap again after granting. The crop request code is reused as the
     * permission request code.
     */
    private boolean checkReadExternalPermission(int requestCode) {
        boolean granted = false;
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
        } else {
            granted = true;
        }
        return granted;
    }

    /**
     * Fetches every category and fills the category spinner, preselecting the saved location's
     * category.
     */
    private void requestCategories() {
        String URL = Endpoints.BASE_URL_SNAAGRIN_CATEGORIES;
        VolleyRequestController controller = new VolleyRequestController(this, Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                categoriesResponse = DataParser.fromJson(response, CategoriesResponse.class);

                ArrayList<String> strings = new ArrayList<>();

                // index stays 0 when no id matches, so the first row is selected, and if several
                // ids match the last one wins. Example: ids 4, 7 and 9 with a saved cat_id of 7
                // give index 1.
                int index = 0;
                int position = 0;
                for (CategoriesResponse.Category category : categoriesResponse.getCategories()) {
                    strings.add(category.getName());
                    if (category.getId() == locationInfoResponse.getLocation().getCat_id()) {
                        index = position;
                    }
                    position++;
                }
                AdapterStringSpinner adapterStringSpinner = new AdapterStringSpinner(ProfileJobUpdateNoPackageActivity.this, R.layout.list_popup_region, R.id.tvTitle, strings);
                // Setting the adapter and the selection fires the category listener, which loads
                // the subcategories for this selection.
                spinnerCategory.setAdapter(adapterStringSpinner);
                spinnerCategory.setSelection(index);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                new VolleyErrorHandler(ProfileJobUpdateNoPackageActivity.this).handleErrorStatusCode(error);
            }
        });
        controller.start();
    }

    /**
     * Fetches the cities of the province held in AppData and fills the city spinner, preselecting
     * the saved city. Each city entry's getLnt and getLng values are later forwarded to the map
     * screen.
     */
    private void requestCities(int province_id) {
        String URL = Endpoints.BASE_URL_SNAAGRIN_CITIES + "?province_id=" + province_id + "&coordinates=true";
        VolleyRequestController controller = new VolleyRequestController(this, Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse:cities " + response);
                citiesResponse = DataParser.fromJson(response, CitiesResponse.class);

                ArrayList<String> strings = new ArrayList<>();

                // Same matching as the category list: the last matching row is selected, or row 0
                // when none matches.
                int index = 0;
                int position = 0;
                for (CitiesResponse.City city : citiesResponse.getCity()) {
                    strings.add(city.getName());
                    if (city.getId() == locationInfoResponse.getLocation().getCity_id()) {
                        index = position;
                    }
                    position++;
                }

                AdapterStringSpinner adapterStringSpinner = new AdapterStringSpinner(ProfileJobUpdateNoPackageActivity.this, R.layout.list_popup_region, R.id.tvTitle, strings);
                spinnerCity.setAdapter(adapterStringSpinner);
                // This selection also fires the city listener, but isFirstTime is still true at
                // this point, so no prompt appears.
                spinnerCity.setSelection(index);

                // City selections made while the screen is still loading do not prompt for a map
                // point
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isFirstTime = false;
                    }
                }, 2000);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                new VolleyErrorHandler(ProfileJobUpdateNoPackageActivity.this).handleErrorStatusCode(error);
            }
        });

        controller.start();
    }

    /**
     * A loading view covers the form until either callback clears it.
     */
    private void requestLocationInfo() {

        showLoadingViewWithoutMargin();
        // Built from App.getMainUrl rather than Endpoints, with the location id and a path value
        // as query parameters.
        String URL = App.getMainUrl() + "locations/show?id=" + location_id + "&path=profile";
        VolleyRequestController controller = new VolleyRequestController(this, Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                clearLoadingViews();
                Log.d(TAG, "onResponse: " + response);
                locationInfoResponse = DataParser.fromJson(response, LocationInfoResponse.class);

                etName.setText("" + locationInfoResponse.getLocation().getName());
                etAddress.setText("" + locationInfoResponse.getLocation().getAddress());
                // The logo loads only when the server returns a path, which is appended to a fixed
                // media host.
                if (locationInfoResponse.getLocation().getLogo() != null)
                    Glide.with(ProfileJobUpdateNoPackageActivity.this).load("https://media.example" + locationInfoResponse.getLocation().getLogo()).into(imageViewLogo);

                // Until the map returns a point, these saved values are what requestUpdate sends.
                lnt = locationInfoResponse.getLocation().getLnt();
                lng = locationInfoResponse.getLocation().getLng();

                // Both requests start only after locationInfoResponse is stored, because both
                // callbacks read the saved ids from it.
                requestCategories();
                requestCities(AppData.province_id);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                clearLoadingViews();
                error.printStackTrace();
                new VolleyErrorHandler(ProfileJobUpdateNoPackageActivity.this).handleErrorStatusCode(error);
            }
        });
        controller.start();
    }

    /**
     * Loads the children of parent_id and preselects the saved subcategory, falling back to the
     * first row.
     */
    private void requestSubcategories(int parent_id) {
        String URL = Endpoints.BASE_URL_SNAAGRIN_SUBCATEGORIES + "?parent_id=" + parent_id;

        VolleyRequestController controller = new VolleyRequestController(this, Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Replaced on every category change, so the map launch and the update read ids
                // from the latest response.
                subCategoriesResponse = DataParser.fromJson(response, SubCategoriesResponse.class);


                ArrayList<String> strings = new ArrayList<>();

                int index = 0;
                int position = 0;
                for (SubCategoriesResponse.Category category : subCategoriesResponse.getCategories()) {
                    strings.add(category.getName());

                    // The saved subcat_id is compared even after the user changes category. When
                    // the new list lacks that id, row 0 is selected.
                    if (category.getId() == locationInfoResponse.getLocation().getSubcat_id()) {
                        index = position;
                    }
                    position++;
                }
                AdapterStringSpinner adapterStringSpinner = new AdapterStringSpinner(ProfileJobUpdateNoPackageActivity.this, R.layout.list_popup_region, R.id.tvTitle, strings);
                spinnerSubcategory.setAdapter(adapterStringSpinner);
                spinnerSubcategory.setSelection(index);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                new VolleyErrorHandler(ProfileJobUpdateNoPackageActivity.this).handleErrorStatusCode(error);
            }
        });
        controller.start();
    }

    /**
     * Precondition: all three list responses are non-null, which the confirm button checks before
     * calling. Collects the form into a LocationUpdateRequest and posts it as multipart with the
     * app's headers and high priority.
     */
    private void requestUpdate() {
        showLoadingView();
        String URL = Endpoints.BASE_URL_SNAAGRIN_LOCATION_UPDATE;

        LocationUpdateRequest data = new LocationUpdateRequest();
        data.setLocation_id(location_id);
        data.setUser_id(getPreferencesHelper().getUserId());
        data.setName("" + etName.getText().toString());
        data.setAddress("" + etAddress.getText().toString());
        // Holds either the saved coordinates or the point last returned by the map screen.
        data.setLnt(lnt);
        data.setLng(lng);
        // Each selected position indexes the list its adapter was built from, which yields the
        // chosen id.
        data.setCat_id(categoriesResponse.getCategories().get(spinnerCategory.getSelectedItemPosition()).getId());
        data.setSubcat_id(subCategoriesResponse.getCategories().get(spinnerSubcategory.getSelectedItemPosition()).getId());
        data.setCity_id(citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getId());

        ANRequest.MultiPartBuilder builder = AndroidNetworking.upload(URL)
                .setTag("uploadTest")
                .addHeaders(App.getHeaders())

                .addMultipartParameter(data)
                .setPriority(Priority.HIGH);
        // Without a newly cropped image, no logo part is sent and only the form fields go up.
        if (fileProfileImage != null) {
            builder.addMultipartFile("logo", fileProfileImage.getAbsoluteFile());
        }
        builder.build()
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
                        final DialogMessage dialogMessage = new DialogMessage(ProfileJobUpdateNoPackageActivity.this, DialogMessage.DIALOG_MESSAGE_SUCCESS);
                        dialogMessage.setTitle("با موفقیت ذخیره شد.")
                                .setDescription("اطلاعات کسب و کار پس از تایید کارشناسان قابل دسترس خواهد بود.")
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
                        clearLoadingViews();
                        final DialogMessage dialogMessage = new DialogMessage(ProfileJobUpdateNoPackageActivity.this, DialogMessage.DIALOG_MESSAGE_WARNING);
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

    }

    /**
     * Handles two request codes: the map screen's point and the cropper's image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Replaces lnt and lng with the map screen's extras and marks the point button. If data or
        // its extras are null, the exception is caught and the previous coordinates stay.
        if (requestCode == NewLocationMapActivity.REQUEST_CODE) {
            try {
                lnt = data.getExtras().getString("lnt");
                lng = data.getExtras().getString("lng");
                btnSelectPoint.setText("انتخاب شده");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The cropped image's path becomes the logo file to upload and the preview shows it. Any
        // exception while reading the result leaves the previous file in place.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            try {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                Uri resultUri = result.getUri();
                File fileProfileImage = new File(resultUri.getPath());
                imageViewLogo.setImageURI(resultUri);
                this.fileProfileImage = fileProfileImage;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Dispatches on the clicked view's id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imageViewBack:
                onBackPressed();
                break;
            case R.id.btnSelectLogo:
                // Opens the cropper with a fixed 16:16 ratio, giving a square rectangle. The
                // result arrives in onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                if (checkReadExternalPermission(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)) {
                    CropImage.activity()
                            .setFixAspectRatio(true)
                            .setCropShape(CropImageView.CropShape.RECTANGLE)
                            .setAspectRatio(16, 16)
                            .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                            .start(this);
                }
                break;
            case R.id.btnSelectPoint:
                // Same precondition as the city prompt: all three lists must be loaded to read the
                // selected ids.
                if (categoriesResponse != null &&
                        subCategoriesResponse != null &&
                        citiesResponse != null) {

                    Intent intent = new Intent(ProfileJobUpdateNoPackageActivity.this, NewLocationMapActivity.class);
                    intent.putExtra("id1", "" + categoriesResponse.getCategories().get(spinnerCategory.getSelectedItemPosition()).getId());
                    intent.putExtra("id2", "" + subCategoriesResponse.getCategories().get(spinnerSubcategory.getSelectedItemPosition()).getId());
                    int city_id = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getId();
                    String city_lat = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getLnt();
                    String city_lng = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getLng();
                    intent.putExtra("city_id", city_id);
                    intent.putExtra("city_lat", city_lat);
                    intent.putExtra("city_lng", city_lng);

                    // Unlike the city prompt path, this launch also passes the saved location's
                    // coordinates from locationInfoResponse.
                    intent.putExtra("lnt", locationInfoResponse.getLocation().getLnt());
                    intent.putExtra("lng", locationInfoResponse.getLocation().getLng());
                    startActivityForResult(intent, NewLocationMapActivity.REQUEST_CODE);
                } else {
                    Toast.makeText(ProfileJobUpdateNoPackageActivity.this, "ابتدا سایر فیلدها را تکمیل کنید.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btnConfirm:
                // requestUpdate reads the selected ids from all three lists, so it runs only once
                // they are loaded; otherwise a toast is shown.
                if (categoriesResponse != null &&
                        subCategoriesResponse != null &&
                        citiesResponse != null) {
                    requestUpdate();
                } else {
                    Toast.makeText(ProfileJobUpdateNoPackageActivity.this, "ابتدا سایر فیلدها را تکمیل کنید.", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
