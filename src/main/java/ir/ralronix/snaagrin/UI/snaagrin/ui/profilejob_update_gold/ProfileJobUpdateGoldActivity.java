/*
 * Lets the user edit an existing business location and send the changes back as one multipart
 * upload. onCreate reads the location id and limits from the intent, then requestLocationInfo
 * loads the location and fills the form. Its success handler then starts the category and city
 * requests, and a category selection starts the subcategory request. All three match the server's
 * saved ids against the loaded location. Crop results come back through onActivityResult and go
 * either to the logo or to the picture gallery, depending on a flag set just before the crop
 * screen opens. requestUpdate builds the request from the form, the spinner positions and the
 * adapter's new and deleted pictures.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.profilejob_update_gold;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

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
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.categories.CategoriesResponse;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.cities.CitiesResponse;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.location_info.LocationInfoResponse;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.location_update.LocationUpdateRequest;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.subcategories.SubCategoriesResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.helper.AppSessionHelper;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Handles its own button clicks through onClick and gallery taps through onPictureClick, so every
 * crop screen is launched from this class with the same request code.
 */
public class ProfileJobUpdateGoldActivity extends BaseActivity implements View.OnClickListener, AdapterPictureUpload.IPictureUpload {


    @BindView(R.id.recyclerPictureUpload)
    RecyclerView recyclerPictureUpload;
    @BindView(R.id.spinnerCity)
    Spinner spinnerCity;
    @BindView(R.id.spinnerSubcategory)
    Spinner spinnerSubcategory;
    @BindView(R.id.spinnerCategory)
    Spinner spinnerCategory;
    @BindView(R.id.etExtraDescription)
    EditText etExtraDescription;
    @BindView(R.id.etDescription)
    EditText etDescription;
    @BindView(R.id.etPhone2)
    EditText etPhone2;
    @BindView(R.id.etPhone1)
    EditText etPhone1;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.btnSelectPoint)
    Button btnSelectPoint;
    @BindView(R.id.imageViewLogo)
    ImageView imageViewLogo;
    private String TAG = ProfileJobUpdateGoldActivity.class.getName();
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.btnSelectLogo)
    Button btnSelectLogo;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    /**
     * Read from the intent in onCreate. max_images is handed to the picture adapter; max_chars is
     * stored but not read anywhere below.
     */
    private int max_images;
    private int max_chars;
    /**
     * Id of the location being edited. It is used both in the show query and as location_id in the
     * update request.
     */
    private int location_id;
    /**
     * Decides where the next crop result goes: true puts it in the logo, false adds it to the
     * gallery adapter. Each launcher sets it just before starting the crop screen, because the
     * result arrives later in onActivityResult.
     */
    private boolean isRequestProfileImagePick=true;
    /**
     * Stays null unless a new logo is cropped; requestUpdate attaches a logo file only when it is
     * set.
     */
    private File fileProfileImage;
    private LocationInfoResponse locationInfoResponse;
    /**
     * Coordinates sent with the update. They are first taken from the loaded location and replaced
     * when the map screen returns a point.
     */
    private String lnt,lng;
    /**
     * All three stay null until their request succeeds. onClick and requestUpdate refuse to go on
     * while any of them is missing, since spinner positions are looked up in their lists.
     */
    private CategoriesResponse categoriesResponse;
    private SubCategoriesResponse subCategoriesResponse;
    private CitiesResponse citiesResponse;
    private AppUser appUser;
    private AdapterPictureUpload adapterPictureUpload;
    /**
     * Returns true when read access is already granted. Otherwise it asks for the permission with
     * the given request code and returns false, so the caller does not start the crop screen on
     * that click.
     */
    private boolean checkReadExternalPermission(int requestCode){
        int resultStorage= ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean granted = true;
        if (resultStorage != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},requestCode);
            granted = false;
        }
        return granted;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Map screen result. If data or its extras are missing, the exception is caught and lnt
        // and lng keep their earlier values.
        if(requestCode==NewLocationMapActivity.REQUEST_CODE){
            try {
                lnt = data.getExtras().getString("lnt");
                lng = data.getExtras().getString("lng");
                btnSelectPoint.setText("انتخاب شده");
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        // result of the image crop activity
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // getActivityResult and getUri fail on a cancelled or empty result; the catch leaves
            // both the logo and the gallery unchanged in that case.
            try {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                Uri resultUri = result.getUri();
                File file = new File(resultUri.getPath());
                // The flag routes the file. A logo crop replaces fileProfileImage, so only the
                // last one picked is uploaded, while gallery crops are added to the adapter one by
                // one.
                if(isRequestProfileImagePick){
                    imageViewLogo.setImageURI(resultUri);
                    fileProfileImage =file;

                }else {
                    adapterPictureUpload.addItem(resultUri,file);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }

    /**
     * A grid with span 1 in horizontal orientation lays the pictures out as a single row that
     * scrolls sideways.
     */
    private void preparePictureUpload() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerPictureUpload.setLayoutManager(gridLayoutManager);
        adapterPictureUpload = new AdapterPictureUpload(new ArrayList<>());
        adapterPictureUpload.setiPictureUpload(this);
        recyclerPictureUpload.setAdapter(adapterPictureUpload);
        // The limit comes from the intent extra read in onCreate, which must run before this
        // method.
        adapterPictureUpload.setMaxImages(max_images);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_job_update_gold);
        ButterKnife.bind(this);
        // Assumes the intent carries extras; getInt yields 0 for any key that is absent.
        location_id=getIntent().getExtras().getInt("location_id");
        max_images=getIntent().getExtras().getInt("max_images");
        max_chars=getIntent().getExtras().getInt("max_chars");
        appUser=new AppSessionHelper(this).getUser();

        imageViewBack.setOnClickListener(this);
        btnSelectLogo.setOnClickListener(this);
        btnSelectPoint.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
               // The guard skips selections made before categories have loaded. Once
               // requestCategories sets the adapter and position, this listener fires and loads
               // the subcategories of the chosen category.
               if(categoriesResponse!=null){
                   requestSubcategories(categoriesResponse.getCategories().get(spinnerCategory.getSelectedItemPosition()).getId());
               }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        preparePictureUpload();
        // Called last, so the views, the listeners and the adapter exist before any response tries
        // to fill them.
        requestLocationInfo();
    }

    /**
     * Entry point of the loading chain. The category, city and subcategory handlers read
     * locationInfoResponse to preselect items, so they are started only from this success handler.
     */
    private void requestLocationInfo() {
        c();
      // path=profile is sent as a query parameter next to the location id.
      String url=App.getMainUrl()+"locations/show?id="+location_id+"&path=profile";
      new VolleyRequestController(ProfileJobUpdateGoldActivity.this, Request.Method.GET, url, new Response.Listener<String>() {
          @Override
          public void onResponse(String response) {
             b();
              Log.d(TAG, "onResponse:info "+response);
              locationInfoResponse = DataParser.fromJson(response, LocationInfoResponse.class);
                // Each text field is filled only when the server value is non-null, so missing
                // values leave the field empty instead of showing "null".
                if(locationInfoResponse.getLocation().getName()!=null){
                    etName.setText(""+locationInfoResponse.getLocation().getName());
                }
              if(locationInfoResponse.getLocation().getAddress()!=null){
                  etAddress.setText(""+locationInfoResponse.getLocation().getAddress());
              }
              if(locationInfoResponse.getLocation().getText()!=null){
                  etDescription.setText(""+locationInfoResponse.getLocation().getText());
              }
              if(locationInfoResponse.getLocation().getExtra_desc()!=null){
                  etExtraDescription.setText(""+locationInfoResponse.getLocation().getExtra_desc());
              }
              if(locationInfoResponse.getLocation().getMobile()!=null){
                  // A leading 0 is added for display when the stored number lacks one, for example
                  // 123 shows as 0123. requestUpdate strips one leading 0 again, so 0123 goes back
                  // as 123.
                  if(locationInfoResponse.getLocation().getMobile().startsWith("0")){
                      etPhone1.setText(""+locationInfoResponse.getLocation().getMobile()+"");
                  }else {
                      etPhone1.setText("0"+locationInfoResponse.getLocation().getMobile()+"");
                  }
              }
              if(locationInfoResponse.getLocation().getPhone()!=null){
                  if(locationInfoResponse.getLocation().getPhone().startsWith("0")){
                      etPhone2.setText(""+locationInfoResponse.getLocation().getPhone());
                  }else {
                      etPhone2.setText("0"+locationInfoResponse.getLocation().getPhone());
                  }
              }

              // The logo and gallery paths from the server are relative and are joined to a fixed
              // image host.
              Glide.with(ProfileJobUpdateGoldActivity.this).load("https://images.example"+locationInfoResponse.getLocation().getLogo()).into(imageViewLogo);
              // The saved coordinates become the defaults that requestUpdate sends if the user
              // never opens the map.
              lnt=locationInfoResponse.getLocation().getLnt();
              lng=locationInfoResponse.getLocation().getLng();
              // Existing server images go into the adapter by URL and id. Deleting one in the
              // gallery is what later fills the adapter's deleted id list.
              for (LocationInfoResponse.Location.Image image:locationInfoResponse.getLocation().getImages()){
                  adapterPictureUpload.addItemUrl("https://images.example"+image.getPath(),image.getId());
              }

              // Both requests run in parallel. The city list always uses AppData.province_id, not
              // a province read from the location.
              requestCategories();
              requestCities(AppData.province_id);

          }
      }, new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
              b();
              error.printStackTrace();
          }
      }).start();
    }

    private void requestCities(int province_id) {
        String url = Endpoints.BASE_URL_SNAAGRIN_CITIES+"?province_id="+province_id+"&coordinates=true";
        new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                citiesResponse = DataParser.fromJson(response, CitiesResponse.class);
                ArrayList<String> stringArrayList = new ArrayList<>();
                // pos stays 0 when no city id matches the location's city_id, so the first city is
                // selected. For example, ids 5, 8, 9 with city_id 8 give pos 1.
                int pos=0;
                int index=0;
                for (CitiesResponse.City city : citiesResponse.getCity()) {
                    stringArrayList.add(city.getName());
                    if (city.getId()== locationInfoResponse.getLocation().getCity_id()){
                        pos=index;
                    }
                    index++;
                }
                // The names are added in the same order as citiesResponse.getCity(), so a spinner
                // position is also an index into that list.
                AdapterListRegionSpinner regionSpinnerAdapter = new AdapterListRegionSpinner(ProfileJobUpdateGoldActivity.this, R.layout.list_popup_region, R.id.tvTitle, stringArrayList);
                spinnerCity.setAdapter(regionSpinnerAdapter);
                spinnerCity.setSelection(pos);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }).start();
    }

    /**
     * Its success handler indirectly triggers requestSubcategories through the category spinner
     * listener set in onCreate.
     */
    private void requestCategories() {
        String url = Endpoints.BASE_URL_SNAAGRIN_CATEGORIES;
        new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                categoriesResponse = DataParser.fromJson(response, CategoriesResponse.class);
                ArrayList<String> stringArrayList = new ArrayList<>();
                int pos=0;
                int index=0;
                for (CategoriesResponse.Category category : categoriesResponse.getCategories()) {
                    stringArrayList.add(category.getName());
                    // Same matching as for cities, against cat_id; with no match the first
                    // category is selected.
                    if (category.getId()==locationInfoResponse.getLocation().getCat_id()){
                        pos=index;
                    }
                    index++;
                }
                AdapterListRegionSpinner regionSpinnerAdapter = new AdapterListRegionSpinner(ProfileJobUpdateGoldActivity.this, R.layout.list_popup_region, R.id.tvTitle, stringArrayList);
                spinnerCategory.setAdapter(regionSpinnerAdapter);
                spinnerCategory.setSelection(pos);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }).start();
    }private void requestSubcategories(int parentId) {
        // Each category change replaces subCategoriesResponse and the subcategory adapter, so the
        // subcategory position always refers to the latest list.
        String url = Endpoints.BASE_URL_SNAAGRIN_SUBCATEGORIES + "?parent_id=" + parentId;
        new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                subCategoriesResponse = DataParser.fromJson(response, SubCategoriesResponse.class);
                ArrayList<String> stringArrayList = new ArrayList<>();
                int pos=0;
                int index=0;
                for (SubCategoriesResponse.Category category : subCategoriesResponse.getCategories()) {
                    stringArrayList.add(category.getName());
                    // Matched against the saved subcat_id. Under another category there is usually
                    // no match, so the first subcategory is selected.
                    if (category.getId()==locationInfoResponse.getLocation().getSubcat_id()){
                        pos=index;
                    }
                    index++;
                }
                AdapterListRegionSpinner regionSpinnerAdapter = new AdapterListRegionSpinner(ProfileJobUpdateGoldActivity.this, R.layout.list_popup_region, R.id.tvTitle, stringArrayList);
                spinnerSubcategory.setAdapter(regionSpinnerAdapter);
                spinnerSubcategory.setSelection(pos);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }).start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnSelectLogo:
                // Set before the permission check so the crop result is routed to the logo.
                isRequestProfileImagePick=true;
                if (checkReadExternalPermission(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)) {
                    // A fixed 16:16 ratio forces a square crop for the logo, unlike the free crop
                    // used for gallery pictures.
                    CropImage.activity()
                            .setFixAspectRatio(true)
                            .setCropShape(CropImageView.CropShape.RECTANGLE)
                            .setAspectRatio(16, 16)
                            .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                            .start(this);
                }
                break;
            case R.id.btnConfirm:
                requestUpdate();
                break;
            case R.id.btnSelectPoint:
                // All three lists must be loaded, because the selected category, subcategory and
                // city ids are read by spinner position.
                if(categoriesResponse!=null) {
                    if(subCategoriesResponse!=null) {
                        if(citiesResponse!=null) {
                            Intent intent = new Intent(this, NewLocationMapActivity.class);
                            intent.putExtra("id1", "" + categoriesResponse.getCategories().get(spinnerCategory.getSelectedItemPosition()).getId());
                            intent.putExtra("id2", "" + subCategoriesResponse.getCategories().get(spinnerSubcategory.getSelectedItemPosition()).getId());
                            int city_id = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getId();
                            String city_lat = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getLnt();
                            String city_lng = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getLng();
                            // The map starts from the loaded location's saved coordinates, not
                            // from lnt and lng, which may already hold a point picked earlier. The
                            // chosen city's coordinates are passed alongside.
                            intent.putExtra("lnt", locationInfoResponse.getLocation().getLnt());
                            intent.putExtra("lng", locationInfoResponse.getLocation().getLng());
                            intent.putExtra("city_id", city_id);
                            intent.putExtra("city_lat", city_lat);
                            intent.putExtra("city_lng", city_lng);
                            startActivityForResult(intent, NewLocationMapActivity.REQUEST_CODE);
                        }else {
                            Toast.makeText(this, "\u0627\u0628\u062a\u062f\u0627 \u0633\u0627\u06cc\u0631 \u0641\u06cc\u0644\u062f\u0647\u0627 \u0631\u0627 \u062a\u06a9\u0645\u06cc\u0644 \u06a9\u0646\u06cc\u062f.", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(this, "\u0627\u0628\u062a\u062f\u0627 \u0633\u0627\u06cc\u0631 \u0641\u06cc\u0644\u062f\u0647\u0627 \u0631\u0627 \u062a\u06a9\u0645\u06cc\u0644 \u06a9\u0646\u06cc\u062f.", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(this, "\u0627\u0628\u062a\u062f\u0627 \u0633\u0627\u06cc\u0631 \u0641\u06cc\u0644\u062f\u0647\u0627 \u0631\u0627 \u062a\u06a9\u0645\u06cc\u0644 \u06a9\u0646\u06cc\u062f.", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Collects every form field and the current picture state into one multipart request. It is
     * sent only when all three lookup lists have loaded.
     */
    private void requestUpdate() {
        if(categoriesResponse==null||subCategoriesResponse==null||citiesResponse==null){
            Toast.makeText(this, "\u0627\u0628\u062a\u062f\u0627 \u0633\u0627\u06cc\u0631 \u0641\u06cc\u0644\u062f\u0647\u0627 \u0631\u0627 \u062a\u06a9\u0645\u06cc\u0644 \u06a9\u0646\u06cc\u062f.", Toast.LENGTH_SHORT).show();
            return;
        }
        c();
        String url=Endpoints.BASE_URL_SNAAGRIN_LOCATION_UPDATE;
        LocationUpdateRequest locationUpdateRequest=new LocationUpdateRequest();
        locationUpdateRequest.setLocation_id(location_id);
        locationUpdateRequest.setUser_id(appUser.get_Id());
        locationUpdateRequest.setName(""+etName.getText().toString());
        locationUpdateRequest.setAddress(""+etAddress.getText().toString());
        // Only one leading zero is removed: 0912 becomes 912, and 00912 becomes 0912.
        String mobileNumber=etPhone1.getText().toString();
        if(mobileNumber.startsWith("0")){
            mobileNumber=mobileNumber.substring(1);
        }
        String phoneNumber=etPhone2.getText().toString();
        if(phoneNumber.startsWith("0")){
            phoneNumber=phoneNumber.substring(1);
        }
        locationUpdateRequest.setPhone(phoneNumber);
        locationUpdateRequest.setMobile(mobileNumber);
        locationUpdateRequest.setExtra_desc(""+etExtraDescription.getText().toString());
        locationUpdateRequest.setText(""+etDescription.getText().toString());
        locationUpdateRequest.setLnt(lnt);
        locationUpdateRequest.setLng(lng);
        // Categories, subcategories and cities have all loaded, as checked above. Each spinner
        // position is an index into the list its adapter was built from.
        locationUpdateRequest.setCat_id(categoriesResponse.getCategories().get(spinnerCategory.getSelectedItemPosition()).getId());
        locationUpdateRequest.setSubcat_id(subCategoriesResponse.getCategories().get(spinnerSubcategory.getSelectedItemPosition()).getId());
        locationUpdateRequest.setCity_id(citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getId());

        // The LocationUpdateRequest object is sent as multipart parameters together with the auth
        // headers from App.
        ANRequest.MultiPartBuilder multiPartBuilder=AndroidNetworking.upload(url)
                .setTag("uploadTest")
                .addHeaders(App.getHeaders())
                .addMultipartParameter(locationUpdateRequest)
                .setPriority(Priority.HIGH);
        if(fileProfileImage!=null)
        multiPartBuilder.addMultipartFile("logo",fileProfileImage.getAbsoluteFile());
        // The index i follows the adapter's file list, and null entries are skipped without
        // closing the gap. Files [null, a, b] are sent as images[1] and images[2].
        for (int i = 0; i < adapterPictureUpload.getFiles().size(); i++) {
            File f = adapterPictureUpload.getFiles().get(i);
            if (f != null) {
                multiPartBuilder.addMultipartFile("images[" + i + "]", f.getAbsoluteFile());
            }
        }
        // Ids of server images removed in the gallery are sent so the server can drop them,
        // numbered from 0 in list order.
        for (int i = 0; i < adapterPictureUpload.getDeleted_ids().size(); i++) {
           multiPartBuilder.addMultipartParameter("deleted_images_ids[" + i + "]", "" + String.valueOf(adapterPictureUpload.getDeleted_ids().get(i)));
            }
        multiPartBuilder.build()
                .setUploadProgressListener(new UploadProgressListener() {
                    @Override
                    public void onProgress(long bytesUploaded, long totalBytes) {
                        Log.d(TAG, "onProgress: "+bytesUploaded);
                    }
                })
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        b();

                        // On success the dialog's cancel action also finishes the activity, so the
                        // user leaves the edit screen only after seeing the confirmation.
                        DialogMessage dialogMessage = new DialogMessage(ProfileJobUpdateGoldActivity.this, DialogMessage.DIALOG_MESSAGE_SUCCESS);
                        dialogMessage.setTitle("\u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f.")
                                .setDescription("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u06a9\u0633\u0628 \u0648 \u06a9\u0627\u0631 \u067e\u0633 \u0627\u0632 \u062a\u0627\u06cc\u06cc\u062f \u06a9\u0627\u0631\u0634\u0646\u0627\u0633\u0627\u0646 \u0642\u0627\u0628\u0644 \u062f\u0633\u062a\u0631\u0633 \u062e\u0648\u0627\u0647\u062f \u0628\u0648\u062f.")
                                .setOnCancelClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogMessage.dismiss();
                                        finish();
                                    }
                                });
                        dialogMessage.show();
                        Log.d(TAG, "onResponse:upload "+response.toString());
                    }

                    @Override
                    public void onError(ANError anError) {
                        b();

                        // On failure the dialog only closes, leaving the form and the picked
                        // pictures in place for another try.
                        DialogMessage dialogMessage = new DialogMessage(ProfileJobUpdateGoldActivity.this, DialogMessage.DIALOG_MESSAGE_WARNING);
                        dialogMessage.setTitle("\u0645\u0634\u06a9\u0644\u06cc \u062f\u0631 \u0630\u062e\u06cc\u0631\u0647 \u0622\u06af\u0647\u06cc \u0631\u062e \u062f\u0627\u062f.")
                                .setDescription("\u0644\u0637\u0641\u0627 \u067e\u0633 \u0627\u0632 \u0627\u0637\u0645\u06cc\u0646\u0627\u0646 \u0627\u0632 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0648 \u0628\u0631\u0631\u0633\u06cc \u0641\u06cc\u0644\u062f\u0647\u0627\u06cc \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0645\u062c\u062f\u062f\u0627 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646\u06cc\u062f.")
                                .setOnCancelClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogMessage.dismiss();
                                    }
                                });
                        dialogMessage.show();
                        Log.d(TAG, "onError:upload "+anError.getErrorBody());
                    }
                });

    }

    @Override
    public void onPictureClick() {
        // Cleared so the next crop result is added to the gallery instead of replacing the logo.
        isRequestProfileImagePick=false;
        if (checkReadExternalPermission(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)) {
            // No fixed aspect ratio is set here, so gallery pictures can be cropped to any shape.
            CropImage.activity()
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                    .start(this);
        }

    }
}
