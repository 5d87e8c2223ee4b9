/*
 * Builds a form for posting a mobile job ad. On creation it loads categories and cities from the
 * server into spinners, and it loads subcategories each time a category is picked. It also
 * collects a profile picture, extra pictures, a birthday and several text fields. Cropped images
 * come back through setImage, which the host must call; isRequestProfileImagePick decides whether
 * a result goes to the avatar or to the picture list. On confirm, requestMobileJobStore checks the
 * fields, maps spinner positions to ids held in the parsed responses, and sends everything as one
 * multipart upload whose success dialog, once closed, calls the host's OnAddJobListener.
 */
package ir.ralronix.snaagrin.UI.mobile_job.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import ir.ralronix.snaagrin.UI.base.BaseFragment;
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
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;
import ir.ralronix.snaagrin.helper.DateHelper;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Serves as the click listener for its own views, as the picture adapter's callback for adding a
 * picture, and as the DateHelper presenter that receives picked dates.
 */
public class AddJobFragment extends BaseFragment implements View.OnClickListener, AdapterPictureUpload.IPictureUpload, DateHelper.DateHelperPresenter {
    @BindView(R.id.recyclerPictureUpload)
    RecyclerView recyclerPictureUpload;


    /**
     * Holds the extra pictures; requestMobileJobStore reads its files back by index to name the
     * slider parts.
     */
    private AdapterPictureUpload adapterPictureUpload;


    @BindView(R.id.spinnerCategory)
    Spinner spinnerCategory;
    @BindView(R.id.spinnerSubcategory)
    Spinner spinnerSubcategory;
    @BindView(R.id.spinnerCity)
    Spinner spinnerCity;

    @BindView(R.id.circleImgAvatar)
    CircleImageView circleImgAvatar;


    private AppPreferencesHelper appPreferencesHelper;
    @BindView(R.id.coordinatorSelectProfilePicture)
    CoordinatorLayout coordinatorSelectProfilePicture;

    @BindView(R.id.etName)
    YummyEditText etName;
    @BindView(R.id.etExperts)
    YummyEditText etExperts;
    @BindView(R.id.etPhone)
    YummyEditText etPhone;
    @BindView(R.id.etResume)
    YummyEditText etResume;
    @BindView(R.id.etTitle)
    YummyEditText etTitle;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;

    private String TAG = AddJobFragment.class.getName();

    /**
     * Names shown in the category spinner. While loading it holds only a wait placeholder, so its
     * positions match the parsed categories only after the response has rebuilt it.
     */
    private ArrayList<String> listCategories;
    /**
     * Parsed subcategories. The subcategory spinner's selected position is used as an index into
     * its list to get the id to send. It is set to null whenever a new category is picked and
     * stays null until that category's response parses.
     */
    private MobileJobSubCategoriesResponse mobileJobSubCategoriesResponse;


    private ArrayList<String> listSubCategories;

    /**
     * Filled by requestCities in the order of citiesResponse.getCities(), so a city spinner
     * position maps back to a city id by the same index.
     */
    private ArrayList<String> listCity;

    /**
     * Tells setImage where the next cropped image goes: true for the avatar, false for the picture
     * list. It is set just before a crop is started and keeps its value until the next tap.
     */
    private boolean isRequestProfileImagePick = true;
    /**
     * Called only from the success dialog's close button, so the host has to set it before a
     * successful upload is closed.
     */
    private OnAddJobListener onAddJobListener;
    private DateHelper dateHelper;
    /**
     * Source of the city id in requestMobileJobStore. While it is null, building the request
     * throws and the form-incomplete dialog appears instead of an upload.
     */
    private CitiesResponse citiesResponse;

    public void setOnAddJobListener(OnAddJobListener onAddJobListener) {
        this.onAddJobListener = onAddJobListener;
    }

    /**
     * Only the confirm button and the avatar area are wired here; tvBirthday gets its listener in
     * onCreateView.
     */
    private void initViews() {
        btnConfirm.setOnClickListener(this);
        coordinatorSelectProfilePicture.setOnClickListener(this);

    }

    public interface OnAddJobListener {
        void OnSuccess();
    }

    /**
     * Dispatches by view id. The avatar tap and onPictureClick start the same square crop, since
     * 16:16 is a 1:1 ratio, but each sets a different destination flag first. If the permission is
     * missing, this tap only requests it and starts no crop.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.coordinatorSelectProfilePicture:
                isRequestProfileImagePick = true;
                if (checkReadExternalPermission(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE))
                    CropImage.activity()
                            .setFixAspectRatio(true)
                            .setCropShape(CropImageView.CropShape.RECTANGLE)
                            .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                            .setAspectRatio(16, 16)
                            .start(getActivity());
                break;

            case R.id.btnConfirm:
                requestMobileJobStore();
                break;
            // The request code comes back unchanged in onDateSelected, which ignores any other
            // code.
            case R.id.tvBirthday:
                dateHelper.getDateDialog(getContext(), REQUEST_DATE_BIRTHDAY);

                break;

            case R.id.imageViewBack:
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Returns true when READ_EXTERNAL_STORAGE is already granted. Otherwise it asks for the
     * permission through the activity with the given request code and returns false, so the caller
     * skips its action on this tap. Callers pass the crop library's request code, so the
     * permission result carries that same number.
     */
    private boolean checkReadExternalPermission(int REQUEST_CODE) {
        String permission = Manifest.permission.READ_EXTERNAL_STORAGE;

        if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE);
            return false;
        } else {
            return true;
        }
    }

    /**
     * A GridLayoutManager with a span of one and horizontal orientation lays the pictures out as a
     * single scrolling row. The adapter starts empty, and taps on it come back through
     * onPictureClick.
     */
    private void preparePictureUpload() {

        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 1);
        linearLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        recyclerPictureUpload.setLayoutManager(linearLayoutManager);
        adapterPictureUpload = new AdapterPictureUpload(new ArrayList<>());
        adapterPictureUpload.setiPictureUpload(this);
        recyclerPictureUpload.setAdapter(adapterPictureUpload);
        adapterPictureUpload.setMaxImages(3);


    }

    /**
     * Sets a one-item placeholder adapter so the spinner is not empty while the GET runs. On
     * success the list is rebuilt and a fresh adapter is set. The selection listener is attached
     * only then, so each position matches getCategories(): choosing position i loads the
     * subcategories of the i-th category's id. A spinner normally reports its first selection once
     * laid out, so the first category's subcategories load without a tap.
     */
    private void requestCategories() {

        listCategories.clear();
        listCategories.add("صبر کنید...");
        AdapterStringSpinner adapterStringSpinner = new AdapterStringSpinner(
                getContext(),
                R.layout.list_popup_region,
                R.id.tvTitle,
                listCategories
        );
        spinnerCategory.setAdapter(adapterStringSpinner);


        String url = Endpoints.BASE_URL_MOBILE_JOB_CATEGORIES;
        VolleyRequestController volleyRequestController = new VolleyRequestController(getContext(), Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse:categories: " + response);
                        // Clearing drops the placeholder first. If it stayed, every name would
                        // shift by one: position 1 would show category 0's name but send category
                        // 1's id.
                        listCategories.clear();
                        MobileJobCategoriesResponse mobileJobCategoriesResponse =
                                DataParser.fromJson(response, MobileJobCategoriesResponse.class);
                        for (MobileJobCategoriesResponse.Category category :
                                mobileJobCategoriesResponse.getCategories()) {
                            listCategories.add(category.getName());
                        }
                        AdapterStringSpinner adapterStringSpinner = new AdapterStringSpinner(getActivity(),
                                R.layout.list_popup_region, R.id.tvTitle, listCategories);
                        spinnerCategory.setAdapter(adapterStringSpinner);
                        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                requestSubCategories(mobileJobCategoriesResponse.getCategories().get(i).getId());
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Once the fragment is detached getContext() returns null, so the toast is shown
                // only while it is still attached.
                if (getContext() != null)
                    Toast.makeText(getContext(), "امکان دریافت لیست دسته بندی ها وجود ندارد.", Toast.LENGTH_SHORT).show();

            }
        }
        );
        // The parameters are attached after the controller is built and before start() sends the
        // request.
        MobileJobCategoriesRequest mobileJobCategoriesRequest = new MobileJobCategoriesRequest();
        mobileJobCategoriesRequest.setIcon(0);
        volleyRequestController.setParameters(mobileJobCategoriesRequest);
        volleyRequestController.start();

    }

    /**
     * The province id goes only into the query string. City names are appended to listCity, which
     * onCreateView creates empty. A parse failure is only logged, which leaves citiesResponse null
     * or partly usable and the spinner without cities. A network error is only logged.
     */
    private void requestCities(int province_id) {
        String url = App.getMainUrl() + "cities?province_id=" + province_id;

        VolleyRequestController volleyRequestController = new VolleyRequestController(getContext(), Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: " + response);
                        try {
                            citiesResponse = DataParser.fromJson(response, CitiesResponse.class);
                            for (CitiesResponse.City mCity : citiesResponse.getCities()) {
                                listCity.add(mCity.getName());
                            }
                            AdapterStringSpinner adapterStringSpinner = new AdapterStringSpinner(getContext(), R.layout.list_popup_region, R.id.tvTitle, listCity);
                            spinnerCity.setAdapter(adapterStringSpinner);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "onResponse: " + e.getLocalizedMessage());
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "onErrorResponse: ");
                    }
                }
        ) {
            // The body is always an empty JSON object, so nothing but the URL carries the
            // province.
            @Override
            public byte[] getBody() throws AuthFailureError {
                return new JSONObject().toString().getBytes();
            }

        };
        volleyRequestController.start();
    }

    /**
     * Checks run in order and stop at the first failure, each showing its own toast, so only one
     * problem is reported per tap. The birthday is optional here: when it is null, both date
     * checks are skipped. A set birthday must be exactly 10 characters and must give a positive
     * result from diffDateDays, the same rule onDateSelected applies. The remaining checks rely on
     * each YummyEditText's own isValid.
     */
    private void requestMobileJobStore() {
        if (birthday != null && birthday.length() != 10) {
            Toast.makeText(getContext(), "تاریخ تولد به درستی انتخاب نشده است.", Toast.LENGTH_SHORT).show();
        } else if (birthday != null && DateHelper.diffDateDays(birthday) <= 0) {
            Toast.makeText(getContext(), "تاریخ تولد نمی تواند در آینده باشد.", Toast.LENGTH_SHORT).show();
        } else if (!etName.isValid()) {
            Toast.makeText(getContext(), "نام و نام خانوادگی را وارد کنید.", Toast.LENGTH_SHORT).show();
        } else if (!etExperts.isValid()) {
            Toast.makeText(getContext(), "توانایی های خود را به درستی بنویسید.", Toast.LENGTH_SHORT).show();
        } else if (!etPhone.isValid()) {
            Toast.makeText(getContext(), "شماره تماس به درستی وارد نشده است.", Toast.LENGTH_SHORT).show();
        } else if (!etResume.isValid()) {
            Toast.makeText(getContext(), "لطفا سابقه کاری خود را بنویسید.", Toast.LENGTH_SHORT).show();
        } else if (!etTitle.isValid()) {
            Toast.makeText(getContext(), "لطفا عنوان آگهی را وارد کنید.", Toast.LENGTH_SHORT).show();
        } else {
            // The loading indicator stays up until the success listener, the error listener, or
            // the close button of the exception dialog hides it.
            showLoading();
            String url = Endpoints.BASE_URL_MOBILE_JOB_STORE;

            MobileJobStoreRequest mobileJobStoreRequest = new MobileJobStoreRequest();
            // Any exception while filling the request or building the upload lands in the catch
            // and shows the form-incomplete dialog instead of sending. That includes a null
            // subcategory or city response that has not arrived yet, or a spinner position with no
            // matching entry.
            try {
                mobileJobStoreRequest.setName(etName.getText());
                mobileJobStoreRequest.setBirthday(birthday);
                mobileJobStoreRequest.setExperts(etExperts.getText().toString());
                mobileJobStoreRequest.setUser_id(appPreferencesHelper.getUserId());
                mobileJobStoreRequest.setResume(etResume.getText().toString());
                // Only the first zero is removed, and because the text starts with "0" that is the
                // leading one. For example "0123" becomes "123", while "123" is sent as it is.
                mobileJobStoreRequest.setPhone(etPhone.getText().startsWith("0") ? etPhone.getText().toString().replaceFirst("0", "") : etPhone.getText().toString());
                // While the chosen category's subcategories are loading,
                // mobileJobSubCategoriesResponse is null, so confirming during that time ends in
                // the catch.
                mobileJobStoreRequest.setSubcategory_id(mobileJobSubCategoriesResponse.getCategories().get(spinnerSubcategory.getSelectedItemPosition()).getId());
                Log.d(TAG, "requestMobileJobStore:++++++++++++++++++++++++++++++++++++ " + etTitle.getText().toString());
                mobileJobStoreRequest.setTitle(etTitle.getText().toString());
                mobileJobStoreRequest.setType("default");
                mobileJobStoreRequest.setCity_id(citiesResponse.getCities().get(spinnerCity.getSelectedItemPosition()).getId());


                // Headers come from App.getHeaders(), and the fields of mobileJobStoreRequest are
                // passed as multipart parameters, so only the files are added below.
                ANRequest.MultiPartBuilder postRequest = AndroidNetworking.upload(url)
                        .setTag("uploadTest")
                        .addHeaders(App.getHeaders())
                        .addMultipartParameter(mobileJobStoreRequest)
                        .setPriority(Priority.HIGH);
                // A profile part is added only after a profile crop result has arrived through
                // setImage.
                if (fileProfileImage != null)
                    postRequest.addMultipartFile("profile[" + 0 + "]", fileProfileImage.getAbsoluteFile());
                // Each part name uses the file's index in the adapter, so null entries leave gaps.
                // For example, files [a, null, c] are sent as slider[0] and slider[2].
                for (int i = 0; i < adapterPictureUpload.getFiles().size(); i++) {
                    File file = adapterPictureUpload.getFiles().get(i);
                    if (file != null)
                        postRequest.addMultipartFile("slider[" + i + "]", file.getAbsoluteFile());

                }
                postRequest.build()
                        .setUploadProgressListener(new UploadProgressListener() {
                            @Override
                            public void onProgress(long bytesUploaded, long totalBytes) {
                                Log.d(TAG, "onProgress: " + bytesUploaded);
                            }
                        })
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // The host callback does not run here; it runs only when the user
                                // closes the success dialog.
                                hideLoading();
                                DialogMessage dialogMessageSuccess = new DialogMessage(getContext(), DialogMessage.DIALOG_MESSAGE_SUCCESS);
                                dialogMessageSuccess
                                        .setTitle("با موفقیت ذخیره شد.")
                                        .setDescription("آگهی شما پس از تایید توسط کارشناسان منتشر خواهد شد.")
                                        .setOnCancelClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialogMessageSuccess.dismiss();
                                                onAddJobListener.OnSuccess();

                                            }
                                        });
                                dialogMessageSuccess.show();

                                Log.d(TAG, "onResponse:upload " + response.toString());
                            }

                            @Override
                            public void onError(ANError anError) {
                                // On failure the form keeps its contents and the host is not
                                // notified, so the user can correct it and confirm again.
                                hideLoading();
                                DialogMessage dialogMessageConflict = new DialogMessage(getContext(), DialogMessage.DIALOG_MESSAGE_WARNING);
                                dialogMessageConflict
                                        .setTitle("مشکلی در ذخیره آگهی رخ داد.").
                                        setDescription("لطفا پس از اطمینان از اتصال به اینترنت و بررسی فیلدهای وارد شده مجددا امتحان کنید.")
                                        .setOnCancelClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialogMessageConflict.dismiss();
                                            }
                                        });
                                dialogMessageConflict.show();
                                Log.d(TAG, "onError:upload " + anError.getErrorBody());
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
                // Here the loading indicator is hidden only when this dialog's close button is
                // tapped.
                DialogMessage dialogMessageInfo = new DialogMessage(getContext(), DialogMessage.DIALOG_MESSAGE_INFO);
                dialogMessageInfo.setTitle("تکمیل فرم ثبت آگهی")
                        .setDescription("لطفا فیلدهای لازم را تکمیل کرده و مجددا درخواست دهید.").setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogMessageInfo.dismiss();
                        hideLoading();
                    }
                });
                dialogMessageInfo.show();
            }
        }


    }

    /**
     * Resets the list to a placeholder and clears the previous response, so a confirm made during
     * the load cannot pair new spinner positions with the previous category's ids. The category id
     * and a picture flag of 0 go with the GET as parameters.
     */
    private void requestSubCategories(int category_id) {
        listSubCategories.clear();
        listSubCategories.add("صبر کنید...");
        mobileJobSubCategoriesResponse = null;
        AdapterStringSpinner adapterStringSpinner = new AdapterStringSpinner(
                getContext(),
                R.layout.list_popup_region,
                R.id.tvTitle,
                listSubCategories
        );
        spinnerSubcategory.setAdapter(adapterStringSpinner);

        String url = Endpoints.BASE_URL_MOBILE_JOB_SUB_CATEGORIES;
        Log.d(TAG, "requestSubCategories: " + url);


        VolleyRequestController volleyRequestController = new VolleyRequestController(getContext(), Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse:subcategories: " + response);
                        try {
                            // Clearing drops the placeholder so that names line up by index with
                            // getCategories() of the parsed response.
                            listSubCategories.clear();

                            mobileJobSubCategoriesResponse = DataParser.fromJson(response, MobileJobSubCategoriesResponse.class);
                            for (MobileJobSubCategoriesResponse.SubCategory mSubCategory : mobileJobSubCategoriesResponse.getCategories()) {
                                listSubCategories.add(mSubCategory.getName());

                            }
                            AdapterStringSpinner adapterStringSpinner = new AdapterStringSpinner(getContext(), R.layout.list_popup_region, R.id.tvTitle, listSubCategories);
                            spinnerSubcategory.setAdapter(adapterStringSpinner);
                        } catch (Exception e) {
                            // On a parse error the spinner is still reset with whatever was
                            // collected, and mobileJobSubCategoriesResponse may stay null or
                            // incomplete.
                            AdapterStringSpinner adapterStringSpinner = new AdapterStringSpinner(getContext(), R.layout.list_popup_region, R.id.tvTitle, listSubCategories);
                            spinnerSubcategory.setAdapter(adapterStringSpinner);
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if (getContext() != null)
                    Toast.makeText(getContext(), "امکان دریافت لیست زیردسته ها وجود ندارد.", Toast.LENGTH_SHORT).show();


            }
        }
        );
        MobileJobSubCategoriesRequest mobileJobSubCategoriesRequest = new MobileJobSubCategoriesRequest();
        mobileJobSubCategoriesRequest.setCategory_id(category_id);
        mobileJobSubCategoriesRequest.setPicture(0);
        volleyRequestController.setParameters(mobileJobSubCategoriesRequest);
        volleyRequestController.start();
    }

    /**
     * Views are bound before anything touches them. The three lists are created before the
     * requests start because requestCategories writes to its list at once and the callbacks fill
     * the others. Categories and cities are requested in parallel, and each fills its own spinner
     * when its response arrives.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_job, container, false);
        ButterKnife.bind(this, view);
        appPreferencesHelper = new AppPreferencesHelper(getContext());
        dateHelper = new DateHelper();
        dateHelper.setDateHelperPresenter(this);

        tvBirthday.setOnClickListener(this);

        listCategories = new ArrayList<>();
        listSubCategories = new ArrayList<>();
        listCity = new ArrayList<>();

        initViews();
        preparePictureUpload();

        requestCategories();
        // Cities are loaded only for the province held in AppData.province_id when the view is
        // created.
        requestCities(AppData.province_id);
        return view;
    }

    /**
     * Stays null until a profile crop result arrives; while it is null, no profile part is
     * uploaded. A later avatar pick replaces it.
     */
    private File fileProfileImage = null;

    /**
     * Called by the picture adapter. It sets the flag to false so the next crop result goes to the
     * picture list, and otherwise follows the same permission and crop steps as the avatar tap.
     */
    @Override
    public void onPictureClick() {
        isRequestProfileImagePick = false;
        if (checkReadExternalPermission(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE))
            CropImage.activity()
                    .setFixAspectRatio(true)
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .setAspectRatio(16, 16)
                    .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                    .start(getActivity());
    }

    /**
     * The destination depends on whichever tap last set the flag before the crop started. An
     * avatar result replaces the previous image and file, while a picture result is added to the
     * adapter.
     */
    public void setImage(Uri resultUri, File file) {
        if (isRequestProfileImagePick) {
            circleImgAvatar.setImageURI(resultUri);
            this.fileProfileImage = file;
        } else {

            adapterPictureUpload.addItem(resultUri, file);
        }

    }

    /**
     * Tags the birthday date dialog so onDateSelected can tell its result apart.
     */
    private int REQUEST_DATE_BIRTHDAY = 1002;
    /**
     * Stays null until a date passes the check in onDateSelected. It holds the Gregorian date,
     * while the view shows the Persian one.
     */
    private String birthday = null;

    /**
     * A date for which diffDateDays gives zero or less is rejected with a toast, and the earlier
     * birthday and label stay as they were. An accepted date updates the label and the stored
     * birthday together.
     */
    @Override
    public void onDateSelected(String persianDateTime, String gregorianDateTime, String PersianDate, String gregorianDate, String time, int requestCode) {
        if (requestCode == REQUEST_DATE_BIRTHDAY) {
            Log.d(TAG, "onDateSelected: " + DateHelper.diffDateDays(gregorianDate));
            if (DateHelper.diffDateDays(gregorianDate) <= 0) {
                Toast.makeText(getContext(), "تاریخ تولد نمی تواند در آینده باشد.", Toast.LENGTH_SHORT).show();

            } else {
                tvBirthday.setText(PersianDate);
                this.birthday = gregorianDate;
            }
        }
    }
}
