/*
 * Lets the user choose between posting an employer's job ad and a job-seeker ad, shows the
 * matching form, and uploads the filled form with up to three cropped images as one multipart
 * request. onCreateView wires only the two chooser buttons. A chooser click animates the card away
 * and, 500 ms later, calls setEmploymentMode or setJobSeekerMode, which show the form, set
 * addType, bind its views and start the category and city requests. Image slot taps record the
 * slot and launch the crop screen. The host activity must hand the result back through
 * onImageSelected, and must set the IEmploymentAdd callback before an ad is sent, because the
 * success dialog calls it.
 */
package ir.ralronix.snaagrin.UI.employment_ads.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.cardview.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import ir.ralronix.snaagrin.App.AmjiAES;
import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.MODEL.AppUser;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.RETROFIT.ApiService;
import ir.ralronix.snaagrin.UI.karyabi.adapters.AdapterListRegionSpinner;
import ir.ralronix.snaagrin.UI.employment_ads.helper.SettingHelperKaryabi;
import ir.ralronix.snaagrin.UI.employment_ads.models.OrigionStateObject;
import ir.ralronix.snaagrin.data.ApiModels.employment.employment_cats.EmploymentCatsResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.helper.AppSessionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AddEmploySelectFragment extends Fragment implements View.OnClickListener {
    /**
     * Log tag used by the request callbacks below.
     */
    private String TAG = AddEmploySelectFragment.class.getName();
    private View rootView;
    private View include_add_employment;
    private View include_add_job_seeker;
    private Button btnAddEmployment;
    private Button btnAddJobSeeker;
    private CardView cardViewEmployment;
    private AppUser appUser;

    /**
     * Parsed category list from the last category request; it stays null until that request
     * succeeds, and both send methods refuse to post while it is null. Spinner positions index
     * straight into its category list.
     */
    private EmploymentCatsResponse employmentCatsResponse;
    /**
     * 0 for the employer form and 1 for the job-seeker form; it decides which form's city spinner
     * and image slots receive asynchronous results.
     */
    private int addType = 0; // employment mode or jobSeeker mode
    private EditText edtTitle, edtPhone, edtDescription, edtTime, edtSalary, edtAddress;
    private Spinner spinnerSelectCategory, spinnerCity;
    /**
     * Category names shared by both forms, recreated on each mode switch; until categories arrive
     * it holds one placeholder line.
     */
    private ArrayList<String> listCategories;
    /**
     * Cities in the same order as the city spinner items, so a spinner position maps directly to a
     * city id.
     */
    private ArrayList<OrigionStateObject> listCities;
    private Button btnCreate;
    /**
     * Sent as the ad's type part, either "gold" or "default".
     */
    private String employment_type_selected = "default";
    /**
     * Whether each employer image slot holds a picked image; a tap on a filled slot deletes the
     * image instead of picking a new one.
     */
    private boolean one, two, three;
    private ImageView img1, img2, img3;
    private TextView tvTypeGold, tvTypeNormal;
    /**
     * Slot 1 to 3 last tapped on the employer form; onImageSelected and delete read it later, and
     * any value other than 1 or 2 is treated as slot 3.
     */
    private int whichImageClick = 1;
    /**
     * Image files for the employer slots; null means empty, and only non-null files are uploaded.
     */
    private File imgFile1, imgFile2, imgFile3;


    /**
     * Job-seeker counterparts of the employer form fields above, plus a resume field.
     */
    private EditText edtTitleJobSeeker, edtPhoneJobSeeker, edtDescriptionJobSeeker, edtTimeJobSeeker, edtSalaryJobSeeker, edtAddressJobSeeker, edtResumeJobSeeker;
    private Spinner spinnerSelectCategoryJobSeeker, spinnerCityJobSeeker;
    private Button btnCreateJobSeeker;
    private String employment_type_selectedJobSeeker = "default";
    private boolean oneJobSeeker, twoJobSeeker, threeJobSeeker;
    private ImageView img1JobSeeker, img2JobSeeker, img3JobSeeker;
    private TextView tvTypeGoldJobSeeker, tvTypeNormalJobSeeker;
    /**
     * Slot last tapped on the job-seeker form, read the same way as whichImageClick.
     */
    private int whichImageClickJobSeeker = 1;
    /**
     * Job-seeker image files; null means the slot is empty and it is skipped on upload.
     */
    private File imgFile1JobSeeker, imgFile2JobSeeker, imgFile3JobSeeker;
    private EditText etWorkExperienceJobSeeker;
    /**
     * A button whose text holds the birthday as yyyy/mm/dd, filled by the date picker or from the
     * stored user.
     */
    private Button etBirthdayJobSeeker;
    private EditText etNameJobSeeker;

    /**
     * Notified after the user confirms the success dialog; set through setiEmploymentAdd and
     * called directly, so it must be set before any ad is sent.
     */
    private IEmploymentAdd iEmploymentAdd;

    /**
     * Public no-argument constructor, which the framework needs in order to recreate the fragment.
     */
    public AddEmploySelectFragment() {
    }

    /**
     * Inflates the layout, reads the session user once and wires the chooser buttons; the form
     * views are bound only when a mode is chosen.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_employment_add_select, container, false);
        // The user read here is used to prefill the job-seeker name and birthday.
        appUser = new AppSessionHelper(getContext()).getUser();
        initViews();
        return rootView;
    }

    /**
     * Binds the chooser card, both form containers and the two chooser buttons, with this fragment
     * as their click listener.
     */
    private void initViews() {
        include_add_employment = rootView.findViewById(R.id.include_add_employment);
        include_add_job_seeker = rootView.findViewById(R.id.include_add_job_seeker);
        cardViewEmployment = rootView.findViewById(R.id.cardViewEmployment);
        btnAddEmployment = rootView.findViewById(R.id.btnAddEmployment);
        btnAddJobSeeker = rootView.findViewById(R.id.btnAddJobSeeker);
        btnAddEmployment.setOnClickListener(this);
        btnAddJobSeeker.setOnClickListener(this);
    }

    /**
     * Binds the employer form views and attaches their listeners; called each time employer mode
     * is entered, so listeners are reattached to the same views.
     */
    private void initViewEmployment() {
        spinnerSelectCategory = rootView.findViewById(R.id.spinnerSelectCategory);
        spinnerCity = rootView.findViewById(R.id.spinner);
        edtTitle = rootView.findViewById(R.id.etTitle);
        edtDescription = rootView.findViewById(R.id.etDescription);
        edtTime = rootView.findViewById(R.id.etTime);
        edtSalary = rootView.findViewById(R.id.etSalary);
        edtAddress = rootView.findViewById(R.id.etAddress);
        edtPhone = rootView.findViewById(R.id.etPhone);
        btnCreate = rootView.findViewById(R.id.btnCreate);
        img1 = rootView.findViewById(R.id.imageView1);
        img2 = rootView.findViewById(R.id.imageView2);
        img3 = rootView.findViewById(R.id.imageView3);
        tvTypeGold = rootView.findViewById(R.id.tvTypeGold);
        tvTypeNormal = rootView.findViewById(R.id.tvTypeNormal);

        // Marks the gold type, swaps the two backgrounds and shows a notice asking the user to
        // fill in every field to earn the verified badge.
        tvTypeGold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvTypeGold.setBackground(getResources().getDrawable(R.drawable.bg_btn_selected));
                tvTypeNormal.setBackground(getResources().getDrawable(R.drawable.bg_btn_not_selected));
                employment_type_selected = "gold";
                new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("انتخاب فرم مورد تایید")
                        .setContentText("برای دریافت نشان مورد تایید لطفا تمامی اطلاعات درخواستی را تکمیل نمایید.")
                        .setConfirmText("باشه")
                        .show();
            }
        });

        // Returns the type to "default" and swaps the backgrounds back.
        tvTypeNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvTypeNormal.setBackground(getResources().getDrawable(R.drawable.bg_btn_selected));
                tvTypeGold.setBackground(getResources().getDrawable(R.drawable.bg_btn_not_selected));
                employment_type_selected = "default";
            }
        });

        // Only the title and the phone are required; every other field may be sent empty.
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtTitle.getText().toString().length() > 0 && edtPhone.getText().toString().length() > 0) {
                    sendRequestCreate();
                } else {
                    Toast.makeText(getContext(), "عنوان و شماره تلفن باید وارد شود", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The slot number is stored before delete or selectImage runs, because both delete and the
        // later onImageSelected read it.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whichImageClick = 1;
                if (one)
                    delete();
                else
                    selectImage();
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whichImageClick = 2;
                if (two)
                    delete();
                else
                    selectImage();
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whichImageClick = 3;
                if (three)
                    delete();
                else
                    selectImage();
            }
        });

    }

    /**
     * Binds the job-seeker form views, including name, birthday, experience and resume, and
     * attaches listeners that mirror the employer form.
     */
    private void initViewJobSeeker() {
        etWorkExperienceJobSeeker = rootView.findViewById(R.id.etWorkExperienceJobSeeker);
        etNameJobSeeker = rootView.findViewById(R.id.etNameJobSeeker);
        etBirthdayJobSeeker = rootView.findViewById(R.id.etBirthdayJobSeeker);
        spinnerSelectCategoryJobSeeker = rootView.findViewById(R.id.spinnerSelectCategoryJobSeeker);
        spinnerCityJobSeeker = rootView.findViewById(R.id.spinnerJobSeeker);
        edtTitleJobSeeker = rootView.findViewById(R.id.etTitleJobSeeker);
        edtDescriptionJobSeeker = rootView.findViewById(R.id.etDescriptionJobSeeker);
        edtTimeJobSeeker = rootView.findViewById(R.id.etTimeJobSeeker);
        edtSalaryJobSeeker = rootView.findViewById(R.id.etSalaryJobSeeker);
        edtAddressJobSeeker = rootView.findViewById(R.id.etAddressJobSeeker);
        edtPhoneJobSeeker = rootView.findViewById(R.id.etPhoneJobSeeker);
        edtResumeJobSeeker = rootView.findViewById(R.id.etResumeJobSeeker);
        btnCreateJobSeeker = rootView.findViewById(R.id.btnCreateJobSeeker);
        img1JobSeeker = rootView.findViewById(R.id.imageView1JobSeeker);
        img2JobSeeker = rootView.findViewById(R.id.imageView2JobSeeker);
        img3JobSeeker = rootView.findViewById(R.id.imageView3JobSeeker);
        tvTypeGoldJobSeeker = rootView.findViewById(R.id.tvTypeGoldJobSeeker);
        tvTypeNormalJobSeeker = rootView.findViewById(R.id.tvTypeNormalJobSeeker);

        // Same gold selection as the employer form, shown as a warning-style dialog.
        tvTypeGoldJobSeeker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvTypeGoldJobSeeker.setBackground(getResources().getDrawable(R.drawable.bg_btn_selected));
                tvTypeNormalJobSeeker.setBackground(getResources().getDrawable(R.drawable.bg_btn_not_selected));
                employment_type_selectedJobSeeker = "gold";
                new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("انتخاب فرم مورد تایید")
                        .setContentText("برای دریافت نشان مورد تأیید لطفا تمامی اطلاعات درخواستی را تکمیل نمایید.")
                        .setConfirmText("باشه")
                        .show();
            }
        });

        tvTypeNormalJobSeeker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvTypeNormalJobSeeker.setBackground(getResources().getDrawable(R.drawable.bg_btn_selected));
                tvTypeGoldJobSeeker.setBackground(getResources().getDrawable(R.drawable.bg_btn_not_selected));
                employment_type_selectedJobSeeker = "default";
            }
        });

        // As on the employer form, only the title and the phone are checked before sending.
        btnCreateJobSeeker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtTitleJobSeeker.getText().toString().length() > 0 && edtPhoneJobSeeker.getText().toString().length() > 0) {
                    sendRequestCreateJobSeeker();
                } else {
                    Toast.makeText(getContext(), "عنوان و شماره تلفن باید وارد شود", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Records the job-seeker slot before deleting or picking, for the same reason as on the
        // employer form.
        img1JobSeeker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whichImageClickJobSeeker = 1;
                if (oneJobSeeker)
                    deleteJobSeeker();
                else
                    selectImageJobSeeker();
            }
        });
        img2JobSeeker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whichImageClickJobSeeker = 2;
                if (twoJobSeeker)
                    deleteJobSeeker();
                else
                    selectImageJobSeeker();
            }
        });
        img3JobSeeker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whichImageClickJobSeeker = 3;
                if (threeJobSeeker)
                    deleteJobSeeker();
                else
                    selectImageJobSeeker();
            }
        });

        // A 10-character birthday is read as yyyy/mm/dd to open the picker on it. For example,
        // "1370/05/12" gives y=1370, m=4 (the month is made zero-based) and d=12. Any other length
        // passes zeros, which showDate treats as today.
        etBirthdayJobSeeker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (etBirthdayJobSeeker.getText().toString().length() == 10) {
                    int y = Integer.parseInt(etBirthdayJobSeeker.getText().toString().substring(0, 4));
                    int m = Integer.parseInt(etBirthdayJobSeeker.getText().toString().substring(5, 7)) - 1;
                    int d = Integer.parseInt(etBirthdayJobSeeker.getText().toString().substring(8, 10));
                    showDate(y, m, d);
                } else {
                    showDate(0, 0, 0);
                }
            }
        });
    }

    /**
     * Chooser clicks hide the card and open the chosen form 500 ms later, matching the delay
     * before hideView removes the card.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAddEmployment:
                hideCards();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setEmploymentMode();
                    }
                }, 500);
                break;
            case R.id.btnAddJobSeeker:
                hideCards();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setJobSeekerMode();
                    }
                }, 500);
                break;
        }
    }

    /**
     * Sets the view to GONE after ms milliseconds on the main thread, which lets an animation that
     * is already running play first.
     */
    private void hideView(final View view, int ms) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        }, ms);
    }

    /**
     * Plays the left_to_right animation on the chooser card and removes the card once the 500 ms
     * delay has passed.
     */
    private void hideCards() {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.left_to_right);
        cardViewEmployment.startAnimation(anim);
        hideView(cardViewEmployment, 500);
    }

    /**
     * The form is made visible before requestCategories runs, because that method picks its
     * spinner by checking this form's visibility. The views are bound before either request
     * starts, because the callbacks write to the spinners.
     */
    private void setEmploymentMode() {
        include_add_employment.setVisibility(View.VISIBLE);
        // Makes the city response fill the employer city spinner.
        addType = 0;
        // A fresh list, so entries from an earlier mode are not shown again.
        listCategories = new ArrayList<>();
        initViewEmployment();
        requestCategories();
        // Cities are always loaded for province id 20.
        requestCities(20);
    }

    /**
     * Shows the job-seeker form, binds it, prefills name and birthday from the session user when
     * they are non-empty, then loads cities and categories.
     */
    private void setJobSeekerMode() {
        include_add_job_seeker.setVisibility(View.VISIBLE);
        // Makes the city response and image results go to the job-seeker form.
        addType = 1;
        listCategories = new ArrayList<>();
        initViewJobSeeker();

        // Prefilling a 10-character yyyy/mm/dd birthday lets the birthday click open the picker on
        // that date.
        if (appUser.getBirthday() != null && appUser.getBirthday().length() > 0)
            etBirthdayJobSeeker.setText(appUser.getBirthday());
        if (appUser.getName() != null && appUser.getName().length() > 0)
            etNameJobSeeker.setText(appUser.getName());
        requestCities(20);
        requestCategories();
    }

    /**
     * Builds the employer ad as multipart parts, encrypts the session credentials with a fresh IV
     * and enqueues the upload; the result is shown in a dialog or a toast.
     */
    public void sendRequestCreate() {
        Retrofit retro = new Retrofit.Builder().baseUrl(App.getMainUrl()).addConverterFactory(GsonConverterFactory.create()).build();
        List<MultipartBody.Part> filePartList = new ArrayList<>();
        ApiService service = retro.create(ApiService.class);
        int count = 0;
        // Part names use a running index that grows only for present images, so they stay
        // contiguous. For example, with images in slots 1 and 3 only, the parts are files[0] and
        // files[1].
        if (imgFile1 != null) {
            filePartList.add(prepareFilePart("files[" + count + "]", imgFile1));
            count++;
        }
        if (imgFile2 != null) {
            filePartList.add(prepareFilePart("files[" + count + "]", imgFile2));
            count++;
        }
        if (imgFile3 != null) {
            filePartList.add(prepareFilePart("files[" + count + "]", imgFile3));
        }
        createPartFromString(appUser.get_Id() + "");
        final RequestBody title = createPartFromString(edtTitle.getText().toString() + "");
        final RequestBody mobile = createPartFromString(edtPhone.getText().toString() + "");
        final RequestBody type = createPartFromString(employment_type_selected + "");
        final RequestBody description = createPartFromString(edtDescription.getText().toString() + "");
        final RequestBody work_hours = createPartFromString(edtTime.getText().toString() + "");
        final RequestBody salary = createPartFromString(edtSalary.getText().toString() + "");
        final RequestBody address = createPartFromString(edtAddress.getText().toString() + "");
        // Refuses to send until both cities and categories have loaded, returning before the
        // progress indicator is shown, so the form keeps its input.
        if (listCities == null || employmentCatsResponse == null) {
            Toast.makeText(getContext(), "اطلاعات هنوز بارگیری نشده است", Toast.LENGTH_SHORT).show();
            return;
        }
        // The spinner position indexes listCities, which setSpinner built in the same order.
        final RequestBody city_id = createPartFromString(listCities.get(spinnerCity.getSelectedItemPosition()).getId() + "");
        final RequestBody post_type = createPartFromString("employment_ad");
        // The category position maps to the id in the same order in which requestCategories filled
        // the spinner.
        final RequestBody employment_category_id = createPartFromString(employmentCatsResponse.getEmploymentCategories().get(spinnerSelectCategory.getSelectedItemPosition()).getId() + "");
        // Shown here and closed by App.dismiss in both callbacks.
        App.show(getActivity());
        // The user is read again from the session for the credential fields.
        AppUser user = new AppSessionHelper(App.context).getUser();
        AmjiAES aesUtils = null;
        String ivKey;
        // A new random IV is made for each request and sent in Base64 as a plain argument next to
        // the encrypted values.
        ivKey = AmjiAES.toBase64(AmjiAES.generateRandomIv());
        aesUtils = new AmjiAES("YOUR_AES_KEY_128", 128, ivKey);

        // Token, key, mobile and app version are each encrypted with the same key and IV.
        String api_token_encrypted = aesUtils.encrypt(user.getApi_token());
        String api_key_encrypted = aesUtils.encrypt(user.getApi_key());
        String mobile_encrypted = aesUtils.encrypt(user.getMobile());
        String app_version_encrypted = aesUtils.encrypt("2.5");
        // The arguments go by position, so their order must match ApiService. The nulls fill the
        // resume link, experiences, name and birthday slots, which the employer ad does not send.
        // The user id is passed once encrypted and once as a plain int.
        service.sendAllImageEmployment(
                api_key_encrypted,
                aesUtils.encrypt(user.get_Id() + ""),
                aesUtils.encrypt(user.getDevice_id() + ""),
                ivKey,
                app_version_encrypted,
                api_token_encrypted,
                mobile_encrypted,
                user.get_Id(),
                title, mobile, type, description, null, null, work_hours, salary, address, city_id, post_type,
                employment_category_id, null, null, filePartList
        ).enqueue(new Callback<ResponseBody>() {
            // The progress indicator is closed first; a non-2xx response only shows an error
            // toast, and a success shows a dialog whose confirm button notifies iEmploymentAdd.
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                try {
                    App.dismiss();
                    if (!response.isSuccessful()) {
                        Toast.makeText(getContext(), "خطا در ثبت آگهی", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    SweetAlertDialog alert = new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE);
                    alert.setTitleText("ثبت آگهی");
                    alert.setContentText("آگهی شما ثبت شد و تا ساعاتی دیگر در بخش کاریابی سامانه نمونه (نمونه یار) در دسترس می باشد.");
                    alert.setConfirmText("باشه!");
                    alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            iEmploymentAdd.onEmploymentAdded();
                        }
                    });
                    alert.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On a network or conversion failure the progress indicator is closed and the error
            // printed; the user sees no message.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                App.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Same flow as sendRequestCreate, with post type "job_seeker_ad" and the extra name, birthday,
     * experience and resume parts.
     */
    public void sendRequestCreateJobSeeker() {
        Retrofit retro = new Retrofit.Builder().baseUrl(App.getMainUrl()).addConverterFactory(GsonConverterFactory.create()).build();
        List<MultipartBody.Part> filePartList = new ArrayList<>();
        ApiService service = retro.create(ApiService.class);
        int count = 0;
        // Same contiguous files[n] numbering as the employer upload.
        if (imgFile1JobSeeker != null) {
            filePartList.add(prepareFilePart("files[" + count + "]", imgFile1JobSeeker));
            count++;
        }
        if (imgFile2JobSeeker != null) {
            filePartList.add(prepareFilePart("files[" + count + "]", imgFile2JobSeeker));
            count++;
        }
        if (imgFile3JobSeeker != null) {
            filePartList.add(prepareFilePart("files[" + count + "]", imgFile3JobSeeker));
        }
        final RequestBody title = createPartFromString(edtTitleJobSeeker.getText().toString() + "");
        final RequestBody mobile = createPartFromString(edtPhoneJobSeeker.getText().toString() + "");
        final RequestBody type = createPartFromString(employment_type_selectedJobSeeker + "");
        final RequestBody post_type = createPartFromString("job_seeker_ad");
        final RequestBody experiences = createPartFromString(etWorkExperienceJobSeeker.getText().toString());
        // This guard runs before any loaded list is indexed; the parts built above are simply
        // dropped when it returns.
        if (listCities == null || employmentCatsResponse == null) {
            Toast.makeText(getContext(), "اطلاعات هنوز بارگیری نشده است", Toast.LENGTH_SHORT).show();
            return;
        }
        final RequestBody employment_category_id = createPartFromString(employmentCatsResponse.getEmploymentCategories().get(spinnerSelectCategoryJobSeeker.getSelectedItemPosition()).getId() + "");
        final RequestBody jobseekername = createPartFromString(etNameJobSeeker.getText().toString() + "");
        final RequestBody birthday = createPartFromString(etBirthdayJobSeeker.getText().toString() + "");
        final RequestBody description = createPartFromString(edtDescriptionJobSeeker.getText().toString() + "");
        final RequestBody resume_link = createPartFromString(edtResumeJobSeeker.getText().toString() + "");
        final RequestBody workhours = createPartFromString(edtTimeJobSeeker.getText().toString() + "");
        final RequestBody salary = createPartFromString(edtSalaryJobSeeker.getText().toString() + "");
        final RequestBody address = createPartFromString(edtAddressJobSeeker.getText().toString() + "");
        // The position indexes listCities, which setSpinnerJobSeeker built in the same order.
        final RequestBody city_id = createPartFromString(listCities.get(spinnerCityJobSeeker.getSelectedItemPosition()).getId() + "");

        App.show(getActivity());
        AppUser user = new AppSessionHelper(App.context).getUser();
        AmjiAES aesUtils = null;
        String ivKey;
        ivKey = AmjiAES.toBase64(AmjiAES.generateRandomIv());
        // A fresh IV per request, sent next to the values it encrypts.
        aesUtils = new AmjiAES("YOUR_AES_KEY_128", 128, ivKey);

        String api_token_encrypted = aesUtils.encrypt(user.getApi_token());
        String api_key_encrypted = aesUtils.encrypt(user.getApi_key());
        String mobile_encrypted = aesUtils.encrypt(user.getMobile());
        String app_version_encrypted = aesUtils.encrypt("2.5");

        // Here every slot is filled, including resume link, experiences, name and birthday, in the
        // order ApiService expects.
        service.sendAllImageEmployment(api_key_encrypted, aesUtils.encrypt(user.get_Id() + ""), aesUtils.encrypt(user.getDevice_id() + ""), ivKey, app_version_encrypted, api_token_encrypted, mobile_encrypted, user.get_Id(), title, mobile, type, description,
                resume_link, experiences, workhours, salary, address, city_id, post_type, employment_category_id,
                jobseekername, birthday, filePartList
        ).enqueue(new Callback<ResponseBody>() {
            // The message, body and error body are logged in separate try blocks, so a missing
            // body, which is null on one of the two paths, does not stop the later steps.
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                try {
                    Log.d(TAG, "onResponse: " + response.message());
                } catch (Exception e) {
                }
                try {
                    Log.d(TAG, "onResponse: " + response.body().string());
                } catch (Exception e) {
                }
                try {
                    Log.d(TAG, "onResponse: " + response.errorBody().string());
                } catch (Exception e) {
                }

                // Same result handling as the employer upload: the progress indicator is closed,
                // then an error toast or a success dialog is shown.
                try {
                    App.dismiss();
                    if (!response.isSuccessful()) {
                        Toast.makeText(getContext(), "خطا در ثبت آگهی", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    SweetAlertDialog alert = new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE);
                    alert.setTitleText("ثبت آگهی");
                    alert.setContentText("آگهی شما ثبت شد و تا ساعاتی دیگر در بخش کاریابی سامانه نمونه (نمونه یار) در دسترس می باشد.");
                    alert.setConfirmText("باشه!");
                    alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            iEmploymentAdd.onEmploymentAdded();
                        }
                    });
                    alert.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failure only closes the progress indicator and prints the error.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                App.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Shows a placeholder item at once, then fetches the categories and replaces the list.
     * listCategories must already exist, which both mode methods ensure.
     */
    private void requestCategories() {
        listCategories.add("در حال بارگیری دسته بندی ها...");
        // The target spinner is chosen by the employer form's visibility, not by addType.
        if (include_add_employment.getVisibility() == View.VISIBLE) {
            spinnerSelectCategory.setAdapter(new AdapterListRegionSpinner(getContext(), R.layout.list_popup_region, R.id.tvTitle, listCategories));
        } else {
            spinnerSelectCategoryJobSeeker.setAdapter(new AdapterListRegionSpinner(getContext(), R.layout.list_popup_region, R.id.tvTitle, listCategories));
        }
        VolleyRequestController volleyRequestController = new VolleyRequestController(getContext(), Request.Method.GET, Endpoints.BASE_URL_EMPLOYMENT_CATS, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The list is cleared before it is refilled, so the placeholder goes. Names are
                // added in the response order so that spinner positions match category ids.
                listCategories.clear();
                employmentCatsResponse = DataParser.fromJson(response, EmploymentCatsResponse.class);
                for (EmploymentCatsResponse.EmploymentCategory item : employmentCatsResponse.getEmploymentCategories()) {
                    listCategories.add(item.getName());
                }
                // The spinner is chosen again at response time, so a mode switch during the
                // request sends the names to the form that is now showing.
                if (include_add_employment.getVisibility() == View.VISIBLE) {
                    spinnerSelectCategory.setAdapter(new AdapterListRegionSpinner(getContext(), R.layout.list_popup_region, R.id.tvTitle, listCategories));
                } else {
                    spinnerSelectCategoryJobSeeker.setAdapter(new AdapterListRegionSpinner(getContext(), R.layout.list_popup_region, R.id.tvTitle, listCategories));
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The toast is shown only while the fragment still has a context.
                error.printStackTrace();
                if (getContext() != null)
                    Toast.makeText(getContext(), "خطا در دریافت لیست دسته بندی ها", Toast.LENGTH_SHORT).show();
            }

        });
        volleyRequestController.start();
    }

    /**
     * Fetches the cities of one province as JSON with a "cities" array whose items carry
     * province_id, id and name, and fills the city spinner of the current form.
     */
    private void requestCities(int province_id) {
        String url = App.getMainUrl() + "cities?province_id=" + province_id;
        VolleyRequestController volleyRequestController = new VolleyRequestController(getContext(), Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    JSONArray jArray = jsonObject.getJSONArray("cities");
                    // A new list each time, so the send methods never see a half-replaced list
                    // from an earlier call.
                    listCities = new ArrayList<>();
                    for (int i = 0; i < jArray.length(); i++) {
                        jsonObject = jArray.getJSONObject(i);
                        OrigionStateObject city = new OrigionStateObject();
                        city.setProvince_id(jsonObject.getInt("province_id"));
                        city.setId(jsonObject.getInt("id"));
                        city.setText(jsonObject.getString("name"));
                        listCities.add(city);
                    }
                    // addType is read when the response arrives, so the cities go to the form that
                    // is active at that moment.
                    if (addType == 0)
                        setSpinner(listCities);
                    else if (addType == 1)
                        setSpinnerJobSeeker(listCities);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "onResponse: " + e.getLocalizedMessage());
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            // Request errors are logged only, with no message to the user.
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "onErrorResponse: ");
            }

        }) {
            // The request body is the bytes of an empty JSON object.
            @Override
            public byte[] getBody() throws AuthFailureError {
                JSONObject jsonRequest = new JSONObject();
                return jsonRequest.toString().getBytes();
            }
        };
        volleyRequestController.start();
    }

    /**
     * Fills the employer city spinner from the city list and preselects the city whose id equals
     * the saved city id. If none matches, the first city is selected; if several match, the last
     * one is. For example, a saved id of 7 with ids [3, 7, 9] selects position 1.
     */
    private void setSpinner(ArrayList<OrigionStateObject> listState) {
        ArrayList<String> list = new ArrayList<>();

        int selectedPosition = 0;
        for (int i = 0; i < listState.size(); i++) {
            list.add(listState.get(i).getText());
            if (listState.get(i).getId() == new SettingHelperKaryabi(getContext()).getCityId()) {
                selectedPosition = i;
            }
        }

        AdapterListRegionSpinner adapterCity = new AdapterListRegionSpinner(getContext(), R.layout.list_popup_region, R.id.tvTitle, list);
        spinnerCity.setAdapter(adapterCity);
        spinnerCity.setSelection(selectedPosition);
    }

    /**
     * Same as setSpinner, for the job-seeker city spinner.
     */
    private void setSpinnerJobSeeker(ArrayList<OrigionStateObject> listState) {
        ArrayList<String> list = new ArrayList<>();
        int selectedPosition = 0;
        for (int i = 0; i < listState.size(); i++) {
            list.add(listState.get(i).getText());
            if (listState.get(i).getId() == new SettingHelperKaryabi(getContext()).getCityId()) {
                selectedPosition = i;
            }
        }
        AdapterListRegionSpinner adapterCity = new AdapterListRegionSpinner(getContext(), R.layout.list_popup_region, R.id.tvTitle, list);
        spinnerCityJobSeeker.setAdapter(adapterCity);
        spinnerCityJobSeeker.setSelection(selectedPosition);
    }

    /**
     * Entry point for the host activity once a crop finishes; it routes the image by addType and
     * the last tapped slot, and sets the slot's flag so the next tap deletes it.
     */
    public void onImageSelected(Bitmap bitmap, File file) {
        if (addType == 0) {
            if (whichImageClick == 1) {
                img1.setImageBitmap(bitmap);
                one = true;
                imgFile1 = file;
            } else if (whichImageClick == 2) {
                img2.setImageBitmap(bitmap);
                two = true;
                imgFile2 = file;
            } else {
                img3.setImageBitmap(bitmap);
                three = true;
                imgFile3 = file;
            }
        } else if (addType == 1) {
            if (whichImageClickJobSeeker == 1) {
                img1JobSeeker.setImageBitmap(bitmap);
                oneJobSeeker = true;
                imgFile1JobSeeker = file;
            } else if (whichImageClickJobSeeker == 2) {
                img2JobSeeker.setImageBitmap(bitmap);
                twoJobSeeker = true;
                imgFile2JobSeeker = file;
            } else {
                img3JobSeeker.setImageBitmap(bitmap);
                threeJobSeeker = true;
                imgFile3JobSeeker = file;
            }
        }
    }

    /**
     * Must be called before an ad is sent, because the success dialog invokes this callback.
     */
    public void setiEmploymentAdd(IEmploymentAdd iEmploymentAdd) {
        this.iEmploymentAdd = iEmploymentAdd;
    }

    /**
     * True while one of the two forms is open, so that back first closes the form.
     */
    public boolean isIncludeAddIsVisible() {
        return include_add_employment.getVisibility() == View.VISIBLE
                || include_add_job_seeker.getVisibility() == View.VISIBLE;
    }

    /**
     * Closes the open form and brings back the card that offers the two ad kinds.
     */
    public void hideIncludeAdd() {
        include_add_employment.setVisibility(View.GONE);
        include_add_job_seeker.setVisibility(View.GONE);
        cardViewEmployment.setVisibility(View.VISIBLE);
    }

    /**
     * Called once, after the user confirms the success dialog of either form.
     */
    public interface IEmploymentAdd {
        public void onEmploymentAdded();
    }

    /**
     * Clears the employer slot last tapped: it resets the flag, shows the empty placeholder and
     * drops the file so it is left out of the next upload.
     */
    public void delete() {
        if (whichImageClick == 1) {
            one = false;
            img1.setImageResource(R.drawable.create_employ_bg_no_image);
            imgFile1 = null;
        } else if (whichImageClick == 2) {
            two = false;
            img2.setImageResource(R.drawable.create_employ_bg_no_image);
            imgFile2 = null;
        } else {
            three = false;
            img3.setImageResource(R.drawable.create_employ_bg_no_image);
            imgFile3 = null;
        }
    }

    /**
     * Job-seeker counterpart of delete, driven by whichImageClickJobSeeker.
     */
    public void deleteJobSeeker() {
        if (whichImageClickJobSeeker == 1) {
            oneJobSeeker = false;
            img1JobSeeker.setImageResource(R.drawable.create_employ_bg_no_image);
            imgFile1JobSeeker = null;
        } else if (whichImageClickJobSeeker == 2) {
            twoJobSeeker = false;
            img2JobSeeker.setImageResource(R.drawable.create_employ_bg_no_image);
            imgFile2JobSeeker = null;
        } else {
            threeJobSeeker = false;
            img3JobSeeker.setImageResource(R.drawable.create_employ_bg_no_image);
            imgFile3JobSeeker = null;
        }
    }

    /**
     * Starts the crop screen with a fixed square aspect. It is started from the activity, so the
     * result reaches the activity and must come back through onImageSelected.
     */
    public void selectImage() {
        CropImage.activity()
                .setFixAspectRatio(true)
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                .setAspectRatio(16, 16)
                .start(getActivity());
    }

    /**
     * Same square crop for the job-seeker form; slot routing depends only on addType and
     * whichImageClickJobSeeker.
     */
    public void selectImageJobSeeker() {
        CropImage.activity()
                .setFixAspectRatio(true)
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                .setAspectRatio(16, 16)
                .start(getActivity());
    }

    /**
     * Wraps a string as a text part with the multipart form content type.
     */
    @NonNull
    private RequestBody createPartFromString(String value) {
        return RequestBody.create(
                MultipartBody.FORM, value);
    }

    /**
     * Wraps a file as a form-data part named partName, carrying the file's own name.
     */
    @NonNull
    private MultipartBody.Part prepareFilePart(String partName, File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Opens a Persian date picker on the given date, or on today when year is 0. The chosen date
     * is written as yyyy/mm/dd with a zero-padded month and day, so the next birthday click can
     * parse it back.
     */
    public void showDate(int year, int month, int day) {
        final PersianCalendar persianCalendar = new PersianCalendar();

        if (year == 0) {
            year = persianCalendar.getPersianYear();
            month = persianCalendar.getPersianMonth();
            day = persianCalendar.getPersianDay();
        }

        int birthYear = year;
        int birthMonth = month;
        int birthDay = day;

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        // The month from the picker is zero-based, so 1 is added before padding.
                        // For example, year 1370, monthOfYear 4 and day 3 give "1370/05/03".
                        String date = "" + year + "/";
                        if ((monthOfYear + 1) < 10) {
                            date += "0";
                        }
                        date += (monthOfYear + 1) + "/";
                        if (dayOfMonth < 10) {
                            date += "0";
                        }
                        date += dayOfMonth;
                        etBirthdayJobSeeker.setText(date);
                    }
                }, birthYear, birthMonth, birthDay);
        datePickerDialog.setThemeDark(false);
        // Shown with the activity's fragment manager.
        datePickerDialog.show(getActivity().getFragmentManager(), "tag");
    }
}
