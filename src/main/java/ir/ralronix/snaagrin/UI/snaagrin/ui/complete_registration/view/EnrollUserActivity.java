/*
 * Lets the user edit profile details and an avatar image, then uploads them to the server as a
 * multipart request. onCreate builds the form, and initializeValue prefills it from stored
 * preferences. The avatar button asks for storage permissions, then opens a square crop screen
 * whose result sets fileProfileAvatar and the static pathFileLogo. The accept card calls
 * requestUserUpdate, which sends the form fields and the avatar file if one is set; on success it
 * refreshes the stored user and closes. The birthday field opens a Persian date picker that writes
 * dates back as yyyy/mm/dd.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.complete_registration.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.SERVICE.ServiceGetUser;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.mobile_job.helper.DialogMessage;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.user_update.UpdateUserRequest;
import ir.ralronix.snaagrin.helper.FontHelper;

import java.io.File;

import org.json.JSONObject;

public class EnrollUserActivity extends BaseActivity {
    private Button btnSelectProfileImage;
    EditText inputName;
    EditText inputMobile;
    EditText inputJob;
    EditText inputAddress;
    EditText inputEducation;
    EditText inputBirthday;
    RelativeLayout cardAccept;
    RelativeLayout birthdayLayout;
    AppCompatRadioButton menRadio;
    AppCompatRadioButton womenRadio;
    ImageView avatarImage;
    /**
     * Static, so the last cropped image path outlives this activity instance within the process.
     * It restores the preview when no server avatar is stored.
     */
    public static String pathFileLogo;
    /**
     * The file attached as the avatar part on upload. It is set after a crop, or when the saved
     * path still decodes to an image.
     */
    private File fileProfileAvatar;
    private String TAG = EnrollUserActivity.class.getName();


    private int STORAGE_PERMISSION_REQUEST = 10003;
    /**
     * Read from preferences in initializeValue: 0 checks the men radio, and any other value checks
     * the women radio.
     */
    int gender = 0;

    /**
     * Returns true only when both read and write storage permissions are granted. Otherwise it
     * starts the permission request and returns false, and onRequestPermissionsResult continues
     * the flow from there.
     */
    private boolean checkReadExternalPermission() {
        if (ContextCompat.checkSelfPermission(EnrollUserActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(EnrollUserActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                STORAGE_PERMISSION_REQUEST);
        return false;
    }

    private void initializeValue() {
        btnSelectProfileImage = findViewById(R.id.btnSelectProfileImage);
        inputName = findViewById(R.id.input_name);
        inputMobile = findViewById(R.id.input_mobile);
        inputJob = findViewById(R.id.input_tel);
        inputAddress = findViewById(R.id.input_address);
        inputEducation = findViewById(R.id.input_education);
        inputBirthday = findViewById(R.id.input_birthday);
        birthdayLayout = findViewById(R.id.rl6);
        birthdayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A 10-character text is parsed as yyyy/mm/dd. For 1370/05/12, year is 1370, month
                // is 5 minus 1 (the zero-based 4), and day is 12. Any other length opens the
                // picker on today's date.
                if (inputBirthday.getText().toString().length() == 10) {
                    int year = Integer.parseInt(inputBirthday.getText().toString().substring(0, 4));
                    int month = Integer.parseInt(inputBirthday.getText().toString().substring(5, 7)) - 1;
                    int day = Integer.parseInt(inputBirthday.getText().toString().substring(8, 10));
                    showDate(year, month, day);
                } else {
                    showDate(0, 0, 0);
                }
            }
        });
        // Same parsing as the layout listener, so tapping the field itself also reopens the picker
        // at its current date.
        inputBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputBirthday.getText().toString().length() == 10) {
                    int year = Integer.parseInt(inputBirthday.getText().toString().substring(0, 4));
                    int month = Integer.parseInt(inputBirthday.getText().toString().substring(5, 7)) - 1;
                    int day = Integer.parseInt(inputBirthday.getText().toString().substring(8, 10));
                    showDate(year, month, day);
                } else {
                    showDate(0, 0, 0);
                }
            }
        });
        menRadio = findViewById(R.id.men);
        womenRadio = findViewById(R.id.women);
        RelativeLayout relativeLayoutAvatar = findViewById(R.id.rl_img);
        avatarImage = findViewById(R.id.img);
        cardAccept = findViewById(R.id.card_accept);
        cardAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestUserUpdate();
            }
        });
        btnSelectProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkReadExternalPermission()) {
                    startImageCrop();
                }
            }
        });
        String userId = getPreferencesHelper().getUserId() + "";
        // Each stored value prefills its field only when it is non-empty and not the literal text
        // null.
        if (getPreferencesHelper().getUserName().length() != 0 && !getPreferencesHelper().getUserName().equals("null")) {
            inputName.setText(getPreferencesHelper().getUserName() + "");
        }
        if (getPreferencesHelper().getUserAddress().length() != 0 && !getPreferencesHelper().getUserAddress().equals("null")) {
            inputAddress.setText(getPreferencesHelper().getUserAddress() + "");
        }
        if (getPreferencesHelper().getUserBirthDay().length() != 0 && !getPreferencesHelper().getUserBirthDay().equals("null")) {
            inputBirthday.setText(getPreferencesHelper().getUserBirthDay() + "");
        }
        if (getPreferencesHelper().getUserEducation().length() != 0 && !getPreferencesHelper().getUserEducation().equals("null")) {
            inputEducation.setText(getPreferencesHelper().getUserEducation() + "");
        }
        if (getPreferencesHelper().getUserMobile().length() != 0 && !getPreferencesHelper().getUserMobile().equals("null")) {
            inputMobile.setText(getPreferencesHelper().getUserMobile() + "");
        }
        if (getPreferencesHelper().getUserJob().length() != 0 && !getPreferencesHelper().getUserJob().equals("null")) {
            inputJob.setText(getPreferencesHelper().getUserJob() + "");
        }

        String userName = getPreferencesHelper().getUserName() + "";
        String jobN = getPreferencesHelper().getUserJob() + "";
        String educationN = getPreferencesHelper().getUserEducation() + "";
        String birthDayN = getPreferencesHelper().getUserBirthDay() + "";
        String addressN = getPreferencesHelper().getUserAddress() + "";
        // If reading the gender throws, neither radio is checked, and requestUserUpdate then sends
        // 0.
        try {
            gender = getPreferencesHelper().getUserGender();

            if (gender == 0) {
                menRadio.setChecked(true);
                womenRadio.setChecked(false);
            } else {
                menRadio.setChecked(false);
                womenRadio.setChecked(true);
            }
        } catch (Exception e) {
            menRadio.setChecked(false);
            womenRadio.setChecked(false);
        }
        try {
            // A stored avatar path longer than one character is loaded from a fixed host followed
            // by that path. Otherwise the preview falls back to the last cropped file.
            if (getPreferencesHelper().getUserAvatar() != null && getPreferencesHelper().getUserAvatar().length() > 1) {
                Log.e(TAG, "initializeValue1: " + getPreferencesHelper().getUserAvatar());
                Glide.with(this).load("https://catalog.example" + getPreferencesHelper().getUserAvatar()).into(avatarImage);
            } else {
                // If pathFileLogo is still null, new File throws and the empty catch leaves the
                // preview unset. A path that does not decode gives a null bitmap, which clears the
                // preview without setting fileProfileAvatar.
                Bitmap bmp = BitmapFactory.decodeFile(new File(pathFileLogo).getAbsolutePath());
                Log.e(TAG, "initializeValue2: " + bmp);
                if (bmp != null)
                    fileProfileAvatar = new File(pathFileLogo);
                avatarImage.setImageBitmap(bmp);

            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the loading view, copies the form into an UpdateUserRequest, and posts it as multipart
     * parameters with the app headers at high priority. Both callbacks clear the loading view
     * before showing their dialog.
     */
    private void requestUserUpdate() {
        showLoadingView();
        String url = App.getMainUrl() + "user/update";
        UpdateUserRequest updateUserRequest = new UpdateUserRequest();
        updateUserRequest.setUser_id(getPreferencesHelper().getUserId());
        updateUserRequest.setName(inputName.getText().toString());
        updateUserRequest.setAddress(inputAddress.getText().toString());
        updateUserRequest.setEducation(inputEducation.getText().toString());
        updateUserRequest.setJob(inputJob.getText().toString());
        updateUserRequest.setBirthday(inputBirthday.getText().toString());
        updateUserRequest.setGender(womenRadio.isChecked() ? 1 : 0);//0:men 1:women
        ANRequest.MultiPartBuilder anRequest = AndroidNetworking.upload(url)
                .setTag("uploadTest")
                .addHeaders(App.getHeaders())
                .addMultipartParameter(updateUserRequest)
                .setPriority(Priority.HIGH);
        // The avatar part is sent when an image was cropped, in this session or before if its
        // preview was restored from pathFileLogo. Otherwise only the text fields are uploaded.
        if(fileProfileAvatar!=null)
            anRequest.addMultipartFile("avatar", fileProfileAvatar.getAbsoluteFile());
        // Upload progress is only logged; the JSON response or error is what drives the dialogs.
        anRequest.build()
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
                        DialogMessage dialogMessage = new DialogMessage(EnrollUserActivity.this, DialogMessage.DIALOG_MESSAGE_SUCCESS);
                        dialogMessage
                                .setTitle("با موفقیت ذخیره شد.")
                                .setDescription("اطلاعات کسب و کار پس از تایید کارشناسان قابل دسترس خواهد بود.")
                                .setOnCancelClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogMessage.dismiss();
                                        // Dismissing the success dialog refreshes the stored user
                                        // through ServiceGetUser and then closes this screen. The
                                        // error dialog below only dismisses, leaving the filled
                                        // form in place for another try.
                                        new ServiceGetUser(EnrollUserActivity.this).getUser();
                                        finish();
                                    }
                                });
                        dialogMessage.show();
                        Log.d(TAG, "onResponse:upload " + response.toString());
                    }

                    @Override
                    public void onError(ANError anError) {
                        clearLoadingViews();
                        DialogMessage dialogMessage = new DialogMessage(EnrollUserActivity.this, DialogMessage.DIALOG_MESSAGE_WARNING);
                        dialogMessage
                                .setTitle("مشکلی در ذخیره کسب و کار رخ داد.")
                                .setDescription("لطفا پس از اطمینان از اتصال به اینترنت و بررسی فیلدهای وارد شده مجددا امتحان کنید.")
                                .setOnCancelClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialogMessage.dismiss();
                                    }
                                });
                        dialogMessage.show();
                        Log.d(TAG, "onError:upload " + anError.getErrorBody());
                        Log.d(TAG, "onError: " + anError.getErrorCode());
                    }
                });

    }

    /**
     * Opens the crop screen with a fixed 16:16 ratio, which is a square rectangle with guidelines
     * shown on touch. Its result returns to onActivityResult under
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    void startImageCrop() {
        CropImage.activity()
                .setFixAspectRatio(true)
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                .setAspectRatio(16, 16)
                .start(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        switch (requestCode) {
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    try {
                        // The cropped file's path goes into fileProfileAvatar for the upload and
                        // into the static pathFileLogo for later restores. Any failure while
                        // reading the result is only printed, leaving both unchanged.
                        CropImage.ActivityResult result = CropImage.getActivityResult(imageReturnedIntent);
                        Uri resultUri = result.getUri();
                        avatarImage.setImageURI(resultUri);
                        Log.e(TAG, "onActivityResult: " + resultUri);
                        fileProfileAvatar = new File(resultUri.getPath());
                        pathFileLogo = fileProfileAvatar.getAbsolutePath();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // On an OK result for request code 2001, the crop screen opens again and a short toast
            // is shown.
            case 2001:
                if (resultCode == RESULT_OK) {
                    startImageCrop();

                    Toast.makeText(this, " مجددا انتخاب کنید", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_enroll_user, null);
        FontHelper.setFont(view, this);
        setContentView(view);

        // Forces left-to-right layout on API 17 and above, where setLayoutDirection exists. The
        // soft keyboard also starts hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initializeValue();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the write permission is rechecked here. If it is granted, the crop starts;
        // otherwise an indefinite snackbar offers to open this app's system settings page.
        if (requestCode == STORAGE_PERMISSION_REQUEST) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                startImageCrop();

            } else {
                Snackbar.make(findViewById(android.R.id.content),
                        "از صفحه تنظیمات، دسترسی ها، دسترسی فایل را فعال کنید.", Snackbar.LENGTH_INDEFINITE).setAction("باشه", new View.OnClickListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);


                    }
                }).show();
            }
        }
    }

    public void showDate(int year, int month, int day) {
        PersianCalendar persianCalendar = new PersianCalendar();
        // A year of 0 means no date was parsed, so today's Persian date replaces all three values.
        if (year == 0) {
            year = persianCalendar.getPersianYear();
            month = persianCalendar.getPersianMonth();
            day = persianCalendar.getPersianDay();
        }

        com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog datePickerDialog = com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog.newInstance(new com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                // Builds yyyy/mm/dd with zero padding and a one-based month. For example, year
                // 1370, monthOfYear 4 and day 3 give 1370/05/03, the same form the click listeners
                // parse.
                String date = year + "/";
                if ((monthOfYear + 1) < 10) {
                    date = date + "0";
                }
                date = date + (monthOfYear + 1) + "/";
                if ((dayOfMonth) < 10) {

                    date = date + "0";
                }
                date = date + dayOfMonth;
                inputBirthday.setText(date);
            }
        }, year, month, day);
        datePickerDialog.setThemeDark(true);
        datePickerDialog.show(getFragmentManager(), "tpd");
    }

}
