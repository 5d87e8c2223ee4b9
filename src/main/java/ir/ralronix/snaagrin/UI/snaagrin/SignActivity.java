/*
 * Collects a mobile number, checks its format and the terms checkbox, and makes sure SMS and
 * phone-state permissions are granted or asked for before requestEnter runs. requestEnter strips a
 * leading prefix, keeps the result in the shared mobile field, and posts it AES-encrypted to
 * auth/enter. On a parseable reply the number and the server's has_registered flag go to
 * SignVerificationActivity and this screen finishes. When the permission dialog was shown,
 * onRequestPermissionsResult with request code 101 resumes the same call.
 */
package ir.ralronix.snaagrin.UI.snaagrin;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.AmjiAES;
import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestControllerWithEnc;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.mobile_job.helper.DialogMessage;
import ir.ralronix.snaagrin.helper.AlertSweet;
import ir.ralronix.snaagrin.helper.FontHelper;
import ir.ralronix.snaagrin.helper.LoadingDialog;

import org.json.JSONObject;

public class SignActivity extends BaseActivity implements View.OnClickListener{

    private String TAG = SignActivity.class.getSimpleName();
    private EditText etMobile;
    private Button btnNext;
    private CheckBox checkBox;
    private TextView tvRules;

    private void initObjects(){

    }

    /**
     * Looks up views from activity_sign_2_3, so it must run after setContentView in onCreate. The
     * Next button starts transparent and gone and only the text watcher below reveals it.
     */
    private void initViews(){

        checkBox = findViewById(R.id.checkbox);
        checkBox.setTypeface(FontHelper.getFontBold(this));

        tvRules = findViewById(R.id.tvRules);
        tvRules.setOnClickListener(this);

        etMobile = findViewById(R.id.etMobile);
        btnNext = findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);
        btnNext.setAlpha(0);
        btnNext.setVisibility(View.GONE);

        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reveals the button when the field holds exactly 10 characters, the length of a
                // number with no prefix. Nothing hides it again, so after typing on to 11 or 13
                // characters it stays visible and onClick does the full format check.
                if(etMobile.getText().length() == 10) {
                    btnNext.animate().alpha(1).setDuration(300).start();
                    btnNext.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Shows a loading dialog that both callbacks dismiss, then normalises the number and sends it.
     */
    private void requestEnter(){

        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        mobile = etMobile.getText().toString();

        // Strips one prefix so the server gets the bare number: "09121234567" becomes "9121234567"
        // and "+989121234567" becomes "9121234567". The result lives in the mobile field because
        // getBody and onResponse run later and read it from there.
        if (mobile.startsWith("0")){
            mobile = mobile.substring(1);
        } else if (mobile.startsWith("98")){
            mobile = mobile.substring(2);
        } else if (mobile.startsWith("+98")){
            mobile = mobile.substring(3);
        }

        final String url = App.getMainUrl() + "auth/enter" ;
        VolleyRequestControllerWithEnc volley_str = new VolleyRequestControllerWithEnc(this , Request.Method.POST , url , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                loadingDialog.dismiss();

                Log.d(TAG, "onResponse: " + response);
                try {
                    // A reply that is not JSON or lacks a boolean has_registered is caught below;
                    // the dialog is already gone, only a stack trace is printed and the user stays
                    // on this screen.
                    JSONObject result = new JSONObject(response);

                    Intent intent = new Intent(SignActivity.this , SignVerificationActivity.class);
                    // SignVerificationActivity reads both extras through getExtras() in onCreate,
                    // so both must be present.
                    intent.putExtra("mobile" , mobile);
                    intent.putExtra("has_registered" , result.getBoolean("has_registered"));
                    startActivity(intent);
                    finish();

                } catch (Exception e){
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                loadingDialog.dismiss();
                error.printStackTrace();
                Toast.makeText(SignActivity.this, "لطفا مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();

            }
        }) {
            // Builds {"mobile": ...}, encrypts its JSON text with AmjiAES under a fresh random IV,
            // and sends {"parameters": "<ciphertext>:<base64 IV>"} so the IV travels after the
            // colon. Any exception yields a null body.
            @Override
            public byte[] getBody() {

                try {

                    JSONObject params = new JSONObject();

                    try {

                        params.put("mobile", "" + mobile);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String strParams = params.toString();
                    String IV = AmjiAES.toBase64(AmjiAES.generateRandomIv());
                    strParams = new AmjiAES("YOUR_AES_KEY_HERE", 128, IV).encrypt(strParams) + ":" + IV;
                    JSONObject json = new JSONObject();

                    json.put("parameters", strParams);
                    Log.d(TAG, "getBody: " + strParams);
                    Log.d(TAG, "getBody: " + json.toString());
                    return json.toString().getBytes();

                } catch (Exception ee) {
                    Log.i("LOG_RESPONSE" , "EE = " + ee.toString());
                    return null;
                }

            }
        };

        volley_str.start();

    }
    /**
     * Normalised number shared by requestEnter, its request body and its response handler; null
     * until requestEnter first runs.
     */
    private String mobile;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnNext){

            String mobileNO = etMobile.getText().toString();

            // Accepts four shapes: 11 characters starting with 0, 12 starting with 98, 13 starting
            // with +98, or any 10 characters. For example "09121234567" passes the first rule,
            // while "0912" fails all four and gets a toast.
            if (
                    !((mobileNO.startsWith("0") && mobileNO.length() == 11)
                    || (mobileNO.startsWith("98") && mobileNO.length() == 12)
                    || (mobileNO.startsWith("+98") && mobileNO.length() == 13)
                    || (mobileNO.length() == 10))
            ){

                Toast.makeText(this, "شماره همراه را به درستی وارد کنید.", Toast.LENGTH_SHORT).show();
                return;
            }

            // Checked after the format, so a bad number is reported first; the terms box must be
            // ticked before anything is sent.
            if (!checkBox.isChecked()){

                Toast.makeText(this, "لطفا پس از مطالعه قوانین و موافقت، برای ادامه مجددا کلیک کنید.", Toast.LENGTH_SHORT).show();
                return;
            }

            // Only when both permissions are already granted is the explanation dialog skipped;
            // otherwise its single button asks for both under code 101 and the flow continues in
            // onRequestPermissionsResult.
            if (
                    (ContextCompat.checkSelfPermission(SignActivity.this, Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED)
                            && (ContextCompat.checkSelfPermission(SignActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                    ) {

                requestEnter();

            } else {

                final AlertSweet alertSweet = new AlertSweet(SignActivity.this);
                alertSweet.setTitle("دسترسی به برنامه")
                        .setDescription("سنه آگرین (شارینو) برای دریافت خودکار پیامک ورود و همچنین استفاده از حساب کاربری رو دستگاه های مختلف نیازمند دسترسی شما می باشد. دسترسی ها اختیاری است.")
                        .setCancelable(true)
                        .setYesButtonText("باشه")
                        .hideNOButton();
                alertSweet.setOnYesClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertSweet.dismiss();
                        ActivityCompat.requestPermissions(SignActivity.this , new String[]{Manifest.permission.RECEIVE_SMS , Manifest.permission.READ_PHONE_STATE} , 101);
                    }
                });
                alertSweet.show();

            }

        } else if (view.getId() == R.id.tvRules){

            final DialogMessage dialogMessage = new DialogMessage(SignActivity.this , DialogMessage.DIALOG_MESSAGE_INFO);
            dialogMessage.setTitle("قوانین و مقررات استفاده");
            dialogMessage.setDescription(getResources().getString(R.string.text_rules));
            dialogMessage.setOnCancelClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogMessage.dismiss();
                }
            });
            dialogMessage.show();

        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_2_3);

        initObjects();
        initViews();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestEnter runs whatever grantResults holds, so sign-in continues even if both
        // permissions are denied.
        switch (requestCode){
            case 101:
                requestEnter();
                break;
        }
    }
}
