/*
 * Edits the signed-in user's profile: it fills a form from the user stored in the session, lets
 * the user pick a birthday with a Persian date picker and a square-cropped avatar, and uploads
 * everything as one multipart request. onCreate creates appSessionHelper before calling
 * initializeValue, which reads the stored user to prefill the views and wire their listeners.
 * Picking an image goes through a storage permission check, then the crop activity, whose result
 * in onActivityResult sets fileProfileAvatar and the static pathFileLogo. Saving calls
 * requestUserUpdate, and closing its success dialog writes the sent values back into the session
 * and finishes the activity.
 */
package ir.ralronix.snaagrin.UI;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.annotation.NonNull;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatRadioButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.UploadProgressListener;
import com.bumptech.glide.Glide;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.MODEL.AppUser;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.mobile_job.helper.DialogMessage;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.user_update.UpdateUserRequest;
import ir.ralronix.snaagrin.helper.AppSessionHelper;
import ir.ralronix.snaagrin.helper.FontHelper;

import java.io.File;

import org.json.JSONObject;

public class EnrollUserActivity extends BaseActivity {

    private Button btnSelectProfileImage;
    private AppSessionHelper appSessionHelper;
    /**
     * Cropped avatar file to attach on save; null means this instance has no avatar to upload.
     */
    private File fileProfileAvatar;
    private String TAG = EnrollUserActivity.class.getName();

    EditText nameInput, mobileInput, jobInput, addressInput, educationInput, birthdayInput;
    /**
     * Absolute path of the last cropped avatar, written in onActivityResult and read by
     * initializeValue; null until a crop finishes.
     */
    public static String pathFileLogo = null;
    RelativeLayout acceptCard, birthdayLayout;
    AppCompatRadioButton maleRadio, femaleRadio;
    CircleImageView img;
    /**
     * Used as the permission request code, so onRequestPermissionsResult can match the request
     * made by checkReadExternalPermission.
     */
    private int PICK_IMAGE = 10003;
    /**
     * Parsed from the stored user: 0 checks the male button and any other number checks the female
     * one.
     */
    int gender = 0;

    /**
     * Returns true only when both read and write storage are granted. Otherwise it requests both
     * and returns false, and the crop is started later from onRequestPermissionsResult instead.
     */
    private boolean checkReadExternalPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PICK_IMAGE);
            return false;
        }
    }

    /**
     * Needs appSessionHelper to be set already, because it reads the stored user at the end to
     * prefill the form.
     */
    private void initializeValue() {
        btnSelectProfileImage = findViewById(R.id.btnSelectProfileImage);
        nameInput = findViewById(R.id.input_name);
        mobileInput = findViewById(R.id.input_mobile);
        jobInput = findViewById(R.id.input_tel);
        addressInput = findViewById(R.id.input_address);
        educationInput = findViewById(R.id.input_education);
        birthdayInput = findViewById(R.id.input_birthday);

        birthdayLayout = findViewById(R.id.rl6);
        birthdayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A length of 10 matches the yyyy/MM/dd text that showDate writes, so "1370/05/09"
                // gives year 1370, month index 4 (the picker counts months from zero) and day 9.
                // Any other length, including empty, passes a zero year so the picker opens at
                // today.
                if (birthdayInput.getText().toString().length() == 10) {
                    int year = Integer.parseInt(birthdayInput.getText().toString().substring(0, 4));
                    int month = Integer.parseInt(birthdayInput.getText().toString().substring(5, 7)) - 1;
                    int day = Integer.parseInt(birthdayInput.getText().toString().substring(8, 10));
                    showDate(year, month, day);
                } else {
                    showDate(0, 0, 0);
                }
            }
        });

        // Same handler as the surrounding layout, so tapping either the row or the field opens the
        // picker.
        birthdayInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (birthdayInput.getText().toString().length() == 10) {
                    int year = Integer.parseInt(birthdayInput.getText().toString().substring(0, 4));
                    int month = Integer.parseInt(birthdayInput.getText().toString().substring(5, 7)) - 1;
                    int day = Integer.parseInt(birthdayInput.getText().toString().substring(8, 10));
                    showDate(year, month, day);
                } else {
                    showDate(0, 0, 0);
                }
            }
        });

        maleRadio = findViewById(R.id.men);
        femaleRadio = findViewById(R.id.women);

        RelativeLayout imgText = findViewById(R.id.rl_img);
        img = findViewById(R.id.img);

        acceptCard = findViewById(R.id.card_accept);
        acceptCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestUserUpdate();
            }
        });
        btnSelectProfileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When permission is missing, the system request dialog is shown and the crop
                // waits for onRequestPermissionsResult.
                if (checkReadExternalPermission()) {
                    startImageCrop();
                } else {
                    Toast.makeText(EnrollUserActivity.this, "" + false, Toast.LENGTH_SHORT).show();
                }
            }
        });

        AppUser appUser = appSessionHelper.getUser();
        String userId = "" + appUser.get_Id();

        // Each field is prefilled only when the stored value is non-empty and not the literal text
        // "null", so that word never appears in the form.
        if (appUser.getName().length() != 0 && !appUser.getName().equals("null")) {
            nameInput.setText("" + appUser.getName());
        }
        if (appUser.getAddress().length() != 0 && !appUser.getAddress().equals("null")) {
            addressInput.setText("" + appUser.getAddress());
        }
        if (appUser.getBirthday().length() != 0 && !appUser.getBirthday().equals("null")) {
            birthdayInput.setText("" + appUser.getBirthday());
        }
        if (appUser.getEducation().length() != 0 && !appUser.getEducation().equals("null")) {
            educationInput.setText("" + appUser.getEducation());
        }
        if (appUser.getMobile().length() != 0 && !appUser.getMobile().equals("null")) {
            mobileInput.setText("" + appUser.getMobile());
        }

        if (appUser.getJob().length() != 0 && !appUser.getJob().equals("null")) {
            jobInput.setText("" + appUser.getJob());
        }

        String name = appUser.getName() + "";
        String job = appUser.getJob() + "";
        String education = appUser.getEducation() + "";
        String birthday = appUser.getBirthday() + "";
        String address = appUser.getAddress() + "";
        try {
            // A numeric value picks one radio button; a non-numeric or null value throws, leaves
            // both buttons unchecked and keeps gender at 0.
            gender = Integer.parseInt(appUser.getGender());
            if (gender == 0) {
                maleRadio.setChecked(true);
                femaleRadio.setChecked(false);
            } else {
                maleRadio.setChecked(false);
                femaleRadio.setChecked(true);
            }
        } catch (Exception e) {
            maleRadio.setChecked(false);
            femaleRadio.setChecked(false);
        }


        // pathFileLogo is static, so a crop chosen earlier in the same process is still shown when
        // this screen is opened again, instead of the server avatar, and it is uploaded on save.
        if (pathFileLogo == null) {
            // With no local crop, the current avatar is loaded by appending the stored avatar path
            // to a fixed base address.
            Glide.with(this)
                    .load("https://app.example" + appSessionHelper.getUser().getAvatar())
                    .into(img);
        } else {
            // The saved crop file is decoded for the preview and also assigned to
            // fileProfileAvatar, so the next save uploads it again.
            File fileImage = new File(pathFileLogo);
            Bitmap avatarBitmap = BitmapFactory.decodeFile(fileImage.getAbsolutePath());
            fileProfileAvatar = fileImage;
            img.setImageBitmap(avatarBitmap);
        }
    }


    /**
     * Builds the request from what the form holds now, not from the stored user, and shows the
     * loading view until either callback hides it.
     */
    private void requestUserUpdate() {
        showLoading();
        String url = App.getMainUrl() + "user/update";
        // Final so the success dialog's callback can copy the values that were actually sent into
        // the session.
        final UpdateUserRequest request = new UpdateUserRequest();
        request.setUser_id(appSessionHelper.getUser().get_Id());
        request.setName(nameInput.getText().toString());
        request.setAddress(addressInput.getText().toString());
        request.setEducation(educationInput.getText().toString());
        request.setJob(jobInput.getText().toString());
        request.setBirthday(birthdayInput.getText().toString());
        // Sends 1 only when the female button is checked; with neither checked, 0 is sent.
        request.setGender(femaleRadio.isChecked() ? 1 : 0);
        ANRequest.MultiPartBuilder builder = AndroidNetworking.upload(url)
                .setTag("uploadTest")
                .addHeaders(App.getHeaders())
                .addMultipartParameter(request)
                .setPriority(Priority.HIGH);

        // The avatar is attached when a crop finished in this activity instance, or when the
        // preview was restored from the static pathFileLogo.
        if (fileProfileAvatar != null) {
            builder.addMultipartFile("avatar", fileProfileAvatar.getAbsoluteFile());
        }
        // Upload progress is only logged, and the JSON response body is logged but not otherwise
        // read.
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
                        hideLoading();
                        final DialogMessage message = new DialogMessage(EnrollUserActivity.this, DialogMessage.DIALOG_MESSAGE_SUCCESS);
                        message.setTitle("با موفقیت ذخیره شد.")
                                .setDescription("اطلاعات کسب و کار پس از تایید کارشناسان قابل دسترس خواهد بود.")
                                .setOnCancelClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        message.dismiss();

                                        // The session is updated only when the success dialog is
                                        // closed, with the fields from the request; gender is read
                                        // again from the radio button at that moment, and mobile
                                        // and avatar are not written back.
                                        AppUser user = appSessionHelper.getUser();
                                        user.setName(request.getName());
                                        user.setAddress(request.getAddress());
                                        user.setBirthday(request.getBirthday());
                                        user.setEducation(request.getEducation());
                                        user.setJob(request.getJob());
                                        user.setGender((femaleRadio.isChecked() ? 1 : 0) + "");
                                        appSessionHelper.setUser(user);

                                        // Ends the screen after the session holds the new values,
                                        // so the screen shown next can read them from the session.
                                        finish();
                                    }
                                });
                        message.show();
                        Log.d(TAG, "onResponse:upload " + response.toString());
                    }

                    @Override
                    public void onError(final ANError anError) {
                        // Nothing is stored on failure; closing the dialog leaves the user on the
                        // form with the input intact, so a second tap on the accept card sends it
                        // again.
                        hideLoading();
                        final DialogMessage message = new DialogMessage(EnrollUserActivity.this, DialogMessage.DIALOG_MESSAGE_WARNING);
                        message.setTitle("مشکلی در ذخیره کسب و کار رخ داد.")
                                .setDescription("لطفا پس از اطمینان از اتصال به اینترنت و بررسی فیلدهای وارد شده مجددا امتحان کنید.")
                                .setOnCancelClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        message.dismiss();
                                    }
                                });
                        message.show();

                        Log.d(TAG, "onError:upload " + anError.getErrorBody());
                        Log.d(TAG, "onError: " + anError.getErrorCode());
                    }
                });
    }

    /**
     * A fixed 16:16 ratio gives a square crop. The result comes back through onActivityResult with
     * the crop library's request code.
     */
    void startImageCrop() {
        CropImage.activity()
                .setFixAspectRatio(true) // fix aspect ratio to maintain in resize rectangle
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                .setAspectRatio(16, 16)
                .start(this);
    }

    /**
     * Only RESULT_OK is handled, so a cancelled crop leaves the previous preview and file as they
     * were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        if (resultCode == Activity.RESULT_OK) {
            //Start cropping again and ask the user to pick once more
            if (requestCode == 2001) {
                startImageCrop();
                Toast.makeText(this, " مجددا انتخاب کنید", Toast.LENGTH_SHORT).show();
            }

            //Cropping finished, set the cropped image to image view and save its path
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                try {
                    // Any failure while reading the crop result is only printed, and the screen
                    // keeps showing the image it had.
                    CropImage.ActivityResult cropResult = CropImage.getActivityResult(result);

                    final Uri resultUri = cropResult.getUri();
                    // The path is kept both per instance for the next upload and statically so a
                    // reopened screen shows and uploads the same crop.
                    fileProfileAvatar = new File(resultUri.getPath());
                    pathFileLogo = fileProfileAvatar.getAbsolutePath();

                    img.setImageURI(resultUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_enroll_user, null);
        // Fonts are applied to the inflated tree before it becomes the content view.
        FontHelper.setFont(view, this);
        setContentView(view);
        // Must come before initializeValue, which reads the stored user through it.
        appSessionHelper = new AppSessionHelper(this);
        // Forces left-to-right layout; the check is needed because setLayoutDirection exists only
        // from API 17.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // Keeps the keyboard hidden when the screen opens, even though it contains text fields.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        initializeValue();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the write permission decides the outcome: when granted the crop starts at once;
        // otherwise an indefinite snackbar stays on screen, and its action opens this app's page
        // in system settings so the user can grant access there.
        if (requestCode == PICK_IMAGE) {
            // Check whether storage write permission has been granted
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                startImageCrop();
            } else {
                Snackbar.make(findViewById(android.R.id.content),
                        "از صفحه تنظیمات، دسترسی ها، دسترسی فایل را فعال کنید.",
                        Snackbar.LENGTH_INDEFINITE).setAction("باشه",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The package-scheme URI built from this app's own package name
                                // makes the settings screen open on this app's details.
                                Intent intent = new Intent();
                                intent.setAction(
                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", EnrollUserActivity.this.getPackageName(), null));
                                EnrollUserActivity.this.startActivity(intent);
                            }
                        }).show();
            }
        }
    }

    /**
     * A zero year marks "no usable date" and is replaced by today's Persian date. The month is
     * zero-based, as the picker expects, which is why the click handlers subtract 1 before
     * calling.
     */
    public void showDate(int year, int month, int day) {
        PersianCalendar now = new PersianCalendar();
        if (year == 0) {
            year = now.getPersianYear();
            month = now.getPersianMonth();
            day = now.getPersianDay();
        }
        DatePickerDialog dpd =
                DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        // The picker reports a zero-based month, so it is shifted back and padded:
                        // year 1370, monthOfYear 4 and day 9 give "1370/05/09", the 10-character
                        // form the click handlers parse.
                        monthOfYear = (monthOfYear + 1);

                        // Each part below zero-pads values under 10, so a month of 12 or a day of
                        // 25 is written as it is.
                        String date = "" + year + "/";
                        if (monthOfYear < 10) {
                            date += "0" + monthOfYear + "/";
                        } else {
                            date += monthOfYear + "/";
                        }

                        if (dayOfMonth < 10) {
                            date += "0" + dayOfMonth;
                        } else {
                            date += dayOfMonth;
                        }
                        birthdayInput.setText("" + date);
                    }
                }, year, month, day);
        // Dark theme for the dialog; the "tpd" tag names the fragment in the fragment manager.
        dpd.setThemeDark(true);
        dpd.show(getFragmentManager(), "tpd");
    }

}
