/*
 * The screen reads a subject and a message and checks that the trimmed message is not blank. It
 * then builds a ContactUsRequest from the stored user id, AppData's province id and the saved city
 * id, and posts it through VolleyRequestController. The send button stays disabled from the moment
 * the request is built until either listener runs. The fields are cleared only after a success.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.contact_us.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.mobile_job.helper.DialogMessage;
import ir.ralronix.snaagrin.UI.snaagrin.ui.contact_us.model.ContactUsRequest;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.Endpoints;

/**
 * Contact support (drawer item "ارتباط با ما"): the user writes a subject and a message, which are
 * stored on the server (E.SNAAGRIN_CONTACT_US_STORE). An empty message is not sent.
 */
public class ContactUsActivity extends BaseActivity {

    private String TAG = ContactUsActivity.class.getName();
    private EditText edtTitle;
    private EditText edtMessage;
    private Button btnSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because findViewById before it would return null.
        setContentView(R.layout.activity_contact_us);

        ImageButton buttonBack = findViewById(R.id.img_back);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edtTitle = findViewById(R.id.edtContactTitle);
        edtMessage = findViewById(R.id.edtContactMessage);
        btnSend = findViewById(R.id.btnSendContact);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
    }

    private void sendMessage() {
        String text = edtMessage.getText().toString().trim();
        // Only the message is required; a blank subject is sent as an empty string.
        if (text.isEmpty()) {
            edtMessage.setError("متن پیام را بنویسید");
            Toast.makeText(this, "متن پیام را بنویسید", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled so repeated taps cannot queue duplicate posts while one is in flight; both
        // listeners turn it back on.
        btnSend.setEnabled(false);
        VolleyRequestController request = new VolleyRequestController(this, Request.Method.POST,
                Endpoints.BASE_URL_SNAAGRIN_CONTACT_US_STORE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                btnSend.setEnabled(true);
                // The inputs are cleared only on success; on error they stay as typed so the user
                // can send again.
                edtTitle.setText("");
                edtMessage.setText("");
                new DialogMessage(ContactUsActivity.this, DialogMessage.DIALOG_MESSAGE_SUCCESS)
                        .setDescription("پیام شما ارسال شد.")
                        .show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                btnSend.setEnabled(true);
                Toast.makeText(ContactUsActivity.this, R.string.err_server, Toast.LENGTH_SHORT).show();
            }
        });
        ContactUsRequest body = new ContactUsRequest();
        body.setUser_id(getPreferencesHelper().getUserId());
        body.setProvince_id(AppData.province_id);
        // A negative stored city id is clamped to 0, the body's value for no city; for example -1
        // becomes 0, while 12 stays 12.
        body.setCity_id(Math.max(getPreferencesHelper().getSharinooCityId(), 0));
        body.setTitle(edtTitle.getText().toString().trim());
        body.setText(text);
        // The body is attached after the listeners are set up and before start() is called on the
        // request.
        request.setBody(body);
        request.start();
    }
}
