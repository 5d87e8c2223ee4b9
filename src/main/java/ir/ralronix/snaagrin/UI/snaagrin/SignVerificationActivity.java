/*
 * Second sign-in step: shows where the code was sent, waits for it to be typed or filled in from
 * an incoming SMS, then posts the number, code, device ID and, for new users, a name to
 * auth/verify. A successful reply is saved through AppSessionHelper as the logged-in user before
 * MainActivity opens. A countdown gates the resend link; each resend lengthens the next countdown
 * by 10 seconds and repeats the auth/enter call. onCreate registers the screen as the static
 * SmsReceiver callback and registers an SMS broadcast receiver, and onDestroy undoes both and
 * cancels the timer.
 */
package ir.ralronix.snaagrin.UI.snaagrin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Telephony;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.AmjiAES;
import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestControllerWithEnc;
import ir.ralronix.snaagrin.INTERFACE.SMSReceive;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.view.MainActivity;
import ir.ralronix.snaagrin.RECEIVER.SmsReceiver;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.helper.AppSessionHelper;
import ir.ralronix.snaagrin.helper.LoadingDialog;

import org.json.JSONObject;

public class SignVerificationActivity  extends BaseActivity implements View.OnClickListener, SMSReceive {

    private String TAG = SignVerificationActivity.class.getSimpleName();
    private TextView tvPhone ,
                   tvTimer,
                   tvSendSMSAgian;
    private TextView tvChangeMobile;
    private EditText etCode , etName;
    private Button btnNext;
    private String mobile;
    /**
     * Stays null unless READ_PHONE_STATE is granted when onCreate or onRequestPermissionsResult
     * runs; when null, org.json's put drops the device_id key from the verify body.
     */
    private String device_id;

    /**
     * Becomes true only when a countdown finishes; onClick ignores the resend link until then.
     */
    private boolean sendAgain = false;
    /**
     * Seconds for the next countdown: 30 at first, then 40 after one resend and 50 after two.
     */
    private int timerCountTime = 30;
    /**
     * Value shown by onTick, reset from timerCountTime by timer().
     */
    private int counter;

    private SmsReceiver smsReceiver;

    /**
     * Parsed from etCode in requestVerify and read later by that request's getBody.
     */
    private int code;

    /**
     * Overwritten in onCreate from the has_registered extra before initViews reads it; false means
     * a new user, whose name field is shown and required.
     */
    private boolean hasRegistered = true;

    private void initObjects(){

    }

    /**
     * Must run after onCreate reads mobile and hasRegistered, since the phone text and the name
     * field's visibility depend on them.
     */
    private void initViews(){

        tvPhone = findViewById(R.id.tvPhone);
        tvPhone.setText("کد تایید به شماره " + mobile + " ارسال شد.");

        etCode = findViewById(R.id.etCode);
        etName = findViewById(R.id.etName);
        btnNext = findViewById(R.id.btnNext);
        tvTimer = findViewById(R.id.tvTimer);
        tvSendSMSAgian = findViewById(R.id.tvSendSMSAgian);
        tvChangeMobile = findViewById(R.id.tvChangeMobile);

        btnNext.setOnClickListener(this);
        tvChangeMobile.setOnClickListener(this);
        tvSendSMSAgian.setOnClickListener(this);
        btnNext.setAlpha(0);


        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fades Next in once the code has 6 or more characters; onClick itself only needs
                // a non-empty code.
                if(etCode.getText().toString().length() > 5){
                    btnNext.animate().alpha(1).setDuration(300).start();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etName.setVisibility(hasRegistered? View.GONE : View.VISIBLE);

    }


    /**
     * Repeats the auth/enter request with the same encrypted body format as SignActivity; the
     * reply is only logged.
     */
    private void requestEnter(){

        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        final String url = App.getMainUrl() + "auth/enter" ;

        Log.d(TAG, "requestSign: " + url);

        VolleyRequestControllerWithEnc volleyRequestControllerWithEnc = new VolleyRequestControllerWithEnc(this, Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                loadingDialog.dismiss();
                Log.d(TAG, "onResponse: " + response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                loadingDialog.dismiss();
                Log.d(TAG, "onErrorResponse: " + error.getLocalizedMessage());
                error.printStackTrace();
                Toast.makeText(SignVerificationActivity.this, "لطفا مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {

                try {

                    JSONObject params = new JSONObject();

                    try {

                        // Rewrites the shared mobile field, so requestVerify later sends the same
                        // form: "09121234567" and "+989121234567" both become "9121234567". A
                        // number SignActivity already stripped, such as "9121234567", matches no
                        // branch and is sent unchanged.
                        if (mobile.startsWith("09")){
                            mobile = mobile.substring(1);
                        } else if (mobile.startsWith("+989")){
                            mobile = mobile.substring(3);
                        } else if (mobile.startsWith("989")){
                            mobile = mobile.substring(2);
                        }

                        params.put("mobile", "" + mobile);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String strParams = params.toString();
                    String IV = AmjiAES.toBase64(AmjiAES.generateRandomIv());
                    strParams = new AmjiAES("YOUR_AES_KEY_HERE", 128, IV).encrypt(strParams) + ":" + IV;
                    JSONObject json = new JSONObject();

                    json.put("parameters", strParams);
                    return json.toString().getBytes();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached only when building or encrypting the body threw.
                return null;

            }
        };

        volleyRequestControllerWithEnc.start();

    }
    /**
     * Parses the code before anything is sent; both callbacks close the loading dialog.
     */
    private void requestVerify(){

        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        try {

            // On a non-numeric entry the request is not sent and the wrong-code toast shows.
            code = Integer.parseInt(etCode.getText().toString());

        } catch (Exception e){
            e.printStackTrace();
            loadingDialog.dismiss();
            Toast.makeText(SignVerificationActivity.this, "کد واردشده صحیح نمی باشد.", Toast.LENGTH_SHORT).show();
            return;
        }

        final String url = App.getMainUrl() + "auth/verify" ;
        VolleyRequestControllerWithEnc volley_str = new VolleyRequestControllerWithEnc(this , Request.Method.POST , url , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                loadingDialog.dismiss();

                // The reply must hold "user" and "keys" objects; if either is missing or the reply
                // is not JSON, the catch shows the wrong-code toast instead of logging in.
                try {
                    JSONObject result = new JSONObject(response);

                    AppSessionHelper appSessionHelper = new AppSessionHelper(SignVerificationActivity.this);
                    // Saves the user with the device ID captured earlier, which may be null,
                    // before the login flag is set and MainActivity opens.
                    appSessionHelper.setUser(
                            result.getJSONObject("user"),
                            result.getJSONObject("keys"),
                            device_id
                    );
                    appSessionHelper.setLogin(true);

                    startActivity(new Intent(SignVerificationActivity.this , MainActivity.class));
                    finish();

                } catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(SignVerificationActivity.this, "کد واردشده صحیح نمی باشد.", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                loadingDialog.dismiss();
                error.printStackTrace();
                Toast.makeText(SignVerificationActivity.this, "لطفا مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {

                try {

                    JSONObject params = new JSONObject();

                    try {

                        params.put("mobile", "" + mobile);
                        // Sent as the parsed int, not the typed text.
                        params.put("verification_code", code);
                        params.put("device_id", device_id);

                        // The name is added only for unregistered users, matching the check in
                        // onClick.
                        if (!hasRegistered){
                            params.put("name" , "" + etName.getText().toString());
                        }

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
    private CountDownTimer countDownTimer;

    /**
     * Starts a countdown of timerCountTime seconds that ticks once a second, and greys out the
     * resend link until it ends. It is called only from onCreate and from a resend, which needs
     * sendAgain and so a finished previous countdown, so reassigning countDownTimer never replaces
     * a running one.
     */
    private void timer(){

        counter = timerCountTime;
        sendAgain = false;
        tvSendSMSAgian.setTextColor(Color.parseColor("#aacccccc"));

        countDownTimer = new CountDownTimer(timerCountTime * 1000 , 1000) {
            @Override
            public void onTick(long l) {

                // Shows the value, then decrements: with 30 seconds the first tick shows 30, and
                // the shake plays from the tick that shows 10 onward, because counter is then
                // already 9.
                tvTimer.setText(String.valueOf(counter));
                counter--;

                if (counter < 10) {
                    final Animation shake = AnimationUtils.loadAnimation(SignVerificationActivity.this, R.anim.shake);
                    tvTimer.startAnimation(shake); // starts animation
                }

            }

            @Override
            public void onFinish() {

                // Forces the display to 0 and re-enables the resend link in white.
                tvTimer.setText("0");
                sendAgain = true;
                tvSendSMSAgian.setTextColor(Color.parseColor("#ffffff"));

            }
        };

        try {
            countDownTimer.start();
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        countDownTimer.cancel();
        startActivity(new Intent(this , SignActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.btnNext:

                // A new user needs a name of at least 3 characters; registered users pass because
                // hasRegistered is true.
                if (etName.getText().toString().length() < 3 && !hasRegistered){
                    Toast.makeText(this, "لطفا نام خود را وارد کنید.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // An empty code does nothing; requestVerify rejects a non-numeric code.
                if (etCode.getText().toString().length() != 0) {
                    requestVerify();
                }

                break;

            case R.id.tvChangeMobile:

                // Changing the number takes the same path as Back.
                onBackPressed();
                break;

            case R.id.tvSendSMSAgian:

                // timerCountTime grows before timer() reads it, so each new wait is 10 seconds
                // longer than the last.
                if (sendAgain){
                    timerCountTime += 10;
                    timer();
                    requestEnter();
                }

                break;
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_verification_2_3);

        // getExtras() must be non-null, so this screen needs the mobile and has_registered extras
        // that SignActivity supplies.
        mobile = getIntent().getExtras().getString("mobile");
        hasRegistered = getIntent().getExtras().getBoolean("has_registered");
        // Static hook that SmsReceiver calls; onSmsReceived writes the message into etCode.
        SmsReceiver.smsReceive = this;

        initObjects();
        initViews();
        timer();

        smsReceiver = new SmsReceiver();
        // Unregistered in onDestroy.
        registerReceiver(smsReceiver, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));

        if (ContextCompat.checkSelfPermission(SignVerificationActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            device_id = telephonyManager.getDeviceId();
        }

    }

    @Override
    protected void onDestroy() {

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Clears the static hook only if it still points here, so a newer instance that replaced
        // it keeps receiving codes.
        if (SmsReceiver.smsReceive == this) {
            SmsReceiver.smsReceive = null;
        }

        try {
            // unregisterReceiver throws for a receiver that is not registered, so the call is
            // guarded.
            unregisterReceiver(smsReceiver);
        } catch (Exception e){
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode){
            case 101:
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // Reads the device ID only if READ_PHONE_STATE is now granted; otherwise device_id
                // keeps its earlier value.
                if (ContextCompat.checkSelfPermission(SignVerificationActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                device_id = telephonyManager.getDeviceId();
                break;
        }

    }

    @Override
    public void onSmsReceived(String message) {
        // The whole message text goes into the code field, which fires the text watcher and may
        // reveal Next; verification still waits for a click.
        etCode.setText(message);
    }
}
