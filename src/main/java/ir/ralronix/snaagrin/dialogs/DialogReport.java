/*
 * Builds a report dialog in which the user picks one reason from a list fetched from the server
 * for a given content type. The constructor inflates the layout and wires the cancel button to
 * dismiss, and chainable setters fill in the title, text, image and button handlers. show()
 * displays the dialog and then starts the reasons request, whose response replaces the radio
 * buttons. getReasonId() later turns the checked button back into the server's reason id, using
 * the parsed response kept in a field.
 */
package ir.ralronix.snaagrin.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.data.ApiModels.employment.report_reason.ReportReasonResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.helper.FontHelper;

public class DialogReport {
    /**
     * Values for the type constructor argument; the chosen one is sent as the type query parameter
     * of the reasons request.
     */
    public static String TYPE_LOCATION = "location";
    public static String TYPE_EMPLOYMENT_AD = "employment_ad";
    public static String TYPE_MOBILE_JOB = "mobile_job";
    private String TAG = DialogReport.class.getName();
    private Context context;
    private View customView;
    private AlertDialog alertDialog;
    private Button btnCancel;
    private Button btnConfirm;
    private TextView tvTitle;
    private TextView tvDescription;
    private ImageView imageView;
    private String type;
    private RadioGroup radioGroup;
    /**
     * Last parsed reasons list; it is null until the first successful response, which getReasonId
     * checks.
     */
    private ReportReasonResponse reportReasonResponse;

    public DialogReport(Context context, String type) {
        this.type = type;
        this.context = context;
        alertDialog = new AlertDialog.Builder(context).create();
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_employment_report, null);
        // Window.FEATURE_NO_TITLE has to be requested before the dialog is shown, so it is done
        // here rather than in show().
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setView(customView);
        radioGroup = customView.findViewById(R.id.radioGroup);
        tvTitle = customView.findViewById(R.id.tvTitle);
        tvDescription = customView.findViewById(R.id.tvDescription);
        imageView = customView.findViewById(R.id.imageView);
        btnCancel = customView.findViewById(R.id.btnCancel);
        // Default cancel action; setOnCancelClick replaces this listener, so a custom one has to
        // dismiss the dialog itself if needed.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnConfirm = customView.findViewById(R.id.btnConfirm);
    }

    private void requestReasons() {

        // For type TYPE_MOBILE_JOB the query becomes "?type=mobile_job", appended to the base
        // reasons URL.
        String url = Endpoints.BASE_URL_REPORT_REASONS + "?type=" + type;
        VolleyRequestController volleyRequestController = new VolleyRequestController(context, Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: " + response);
                        reportReasonResponse = DataParser.fromJson(response, ReportReasonResponse.class);
                        int counter = 0;
                        // Clearing the check and removing the old buttons first means a second
                        // show() rebuilds the list instead of appending duplicates.
                        radioGroup.clearCheck();
                        radioGroup.removeAllViews();
                        for (ReportReasonResponse.ReportReasons reportReasons : reportReasonResponse.getReportReasons()) {

                            RadioButton rbn = new RadioButton(context);
                            rbn.setText(reportReasons.getTitle());
                            // Padding values are in pixels, 10 on each side.
                            rbn.setPadding(10, 10, 10, 10);
                            rbn.setTypeface(FontHelper.getFontDiroz(context));
                            rbn.setTextColor(context.getResources().getColor(R.color.colorBlack));
                            // the button id is the reason's index in the list
                            rbn.setId(counter);
                            radioGroup.addView(rbn);
                            counter++;
                            Log.d(TAG, "onResponse: " + rbn.getId());

                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the stack trace is printed; the radio group keeps whatever
                // buttons it had and reportReasonResponse keeps its old value.
                error.printStackTrace();
            }
        });

        volleyRequestController.start();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }


    /**
     * Reads the checked button id, which equals the reason's list index, and returns that reason's
     * server id. With reasons [id 7, id 9] and the second button checked, checkedId is 1 and the
     * result is 9. Before any response has been parsed it returns 1.
     */
    public int getReasonId() {
        if (reportReasonResponse != null) {
            int checkedId = radioGroup.getCheckedRadioButtonId();
            Log.d(TAG, "getReasonId: " + checkedId);
            return reportReasonResponse.getReportReasons().get(checkedId).getId();
        }
        return 1;
    }

    /**
     * Setters act on views found in the constructor, so they can be called before or after show();
     * each returns this for chaining.
     */
    public DialogReport setCancelText(String text) {
        btnCancel.setText(text);
        return this;
    }


    public DialogReport setConfirmText(String text) {
        btnConfirm.setText(text);
        return this;
    }

    public DialogReport setConfirmVisibility(int visibility) {
        btnConfirm.setVisibility(visibility);
        return this;
    }


    public DialogReport setDescription(String description) {
        tvDescription.setText(description);
        return this;
    }


    public DialogReport setImageView(Drawable resource) {
        imageView.setImageDrawable(resource);
        return this;
    }


    public DialogReport setOnCancelClick(View.OnClickListener onCancelClick) {
        btnCancel.setOnClickListener(onCancelClick);
        return this;
    }


    public DialogReport setOnConfirmClick(View.OnClickListener onConfirmClick) {
        btnConfirm.setOnClickListener(onConfirmClick);
        return this;
    }


    public DialogReport setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    /**
     * The reasons request starts on every show, after the dialog is visible, so the list fills in
     * once the response arrives.
     */
    public void show() {
        alertDialog.show();
        requestReasons();
    }
}
