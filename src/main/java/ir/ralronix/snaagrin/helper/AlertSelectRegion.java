/*
 * Builds a region picker dialog from popup_select_region with a title, an OK button and a city
 * spinner. The caller fills the spinner through setSpinner2, sets the title and an OK listener,
 * and calls show(); on OK it reads getSelectedSpinner2 and uses that index in the same list it
 * passed in. The OK button has no default action, so the caller's listener decides whether the
 * dialog closes.
 */
package ir.ralronix.snaagrin.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import ir.ralronix.snaagrin.MODEL.CityObject;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.karyabi.adapters.AdapterListRegionSpinner;
import ir.ralronix.snaagrin.UI.karyabi.models.OrigionStateObject;

import java.util.ArrayList;
import java.util.Iterator;

public class AlertSelectRegion {
    private String TAG = "AlertSelectRegion";
    private Button btnOk;
    private View customView;
    private Context context;
    private ArrayList<OrigionStateObject> listCities;
    private ArrayList<OrigionStateObject> listStates;
    private AlertDialog alertDialog;
    private TextView textView;
    private Spinner spinner1;
    private Spinner spinner2;

    public AlertSelectRegion(Context mContext) {
        this.context = mContext;
        this.alertDialog = new AlertDialog.Builder(this.context).create();
        this.customView = LayoutInflater.from(this.context).inflate(R.layout.popup_select_region, null);
        this.alertDialog.setView(this.customView);
        this.textView = this.customView.findViewById(R.id.tvTitle);
        this.btnOk = this.customView.findViewById(R.id.btnOk);
        // The title and the button each load the bold font from assets; if that asset path is
        // missing, createFromAsset fails while the dialog is being constructed.
        this.textView.setTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/iran_yekan_bold.ttf"));
        this.btnOk.setTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/iran_yekan_bold.ttf"));
        this.spinner2 = this.customView.findViewById(R.id.spinner2);
        this.listStates = new ArrayList();
        this.listCities = new ArrayList();
    }

    public void dismiss() {
        this.alertDialog.dismiss();
    }

    /**
     * Returns the selected index, which matches the position in the list last passed to
     * setSpinner2 because the labels are added in list order. With no adapter or no entries the
     * Spinner reports INVALID_POSITION, which is -1.
     */
    public int getSelectedSpinner2() {
        return this.spinner2.getSelectedItemPosition();
    }

    public void setBtnOkListener(View.OnClickListener listener) {
        this.btnOk.setOnClickListener(listener);
    }

    public void setSpinner1(ArrayList<OrigionStateObject> items) {
        ArrayList<String> li = new ArrayList();
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            li.add(((OrigionStateObject) iterator.next()).getText());
        }
    }

    /**
     * Turns each city into its name and installs a new adapter, replacing any earlier entries; an
     * empty list leaves the spinner with nothing to select.
     */
    public void setSpinner2(ArrayList<CityObject> items) {
        ArrayList<String> li = new ArrayList();
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            li.add(((CityObject) iterator.next()).getName());
        }
        this.spinner2.setAdapter(new AdapterListRegionSpinner(this.context, R.layout.list_popup_region, R.id.tvTitle, li));
    }

    public void setText(String mText) {
        // Appending "" turns a null argument into the text "null" instead of passing null to
        // setText.
        this.textView.setText(mText + "");
    }

    /**
     * Overrides the bold asset font set in the constructor for the title only; the OK button keeps
     * its own font.
     */
    public void setTextTypeface(Typeface tf) {
        this.textView.setTypeface(tf);
    }

    public void show() {
        this.alertDialog.show();
    }
}
