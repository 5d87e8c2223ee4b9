/*
 * Shows a platform AlertDialog with a title, a city spinner and an OK button. The caller fills the
 * spinner with setSpinner2, sets the text, attaches the OK action, and reads the chosen position
 * with getSelectedSpinner2. It uses android.app.AlertDialog rather than the AppCompat dialog.
 */
package ir.ralronix.snaagrin.dialogs;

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
import ir.ralronix.snaagrin.UI.employment_ads.adapters.AdapterStringSpinner;
import ir.ralronix.snaagrin.UI.employment_ads.models.OrigionStateObject;

import java.util.ArrayList;

public class AlertSelectRegion {

    private Context context;
    private AlertDialog alertDialog;
    private View customView;
    private String TAG="AlertSelectRegion";

    private TextView textView;
    private Button btnOk;
    private Spinner spinner1__,spinner2;

    private ArrayList<OrigionStateObject> listStates;
    private ArrayList<OrigionStateObject> listCities;

    public AlertSelectRegion(Context context){

        this.context=context;
        alertDialog=new AlertDialog.Builder(context).create();
        LayoutInflater inflater=LayoutInflater.from(context);
        customView=inflater.inflate(R.layout.popup_select_region,null);
        alertDialog.setView(customView);

        textView=customView.findViewById(R.id.tvTitle);
        btnOk=customView.findViewById(R.id.btnOk);
        spinner2=customView.findViewById(R.id.spinner2);

        listStates=new ArrayList<>();
        listCities=new ArrayList<>();

    }

    /**
     * Names are added in the same order as the list last passed to setSpinner2, so this position
     * indexes that list. With no adapter or no items it returns AdapterView.INVALID_POSITION (-1).
     */
    public int getSelectedSpinner2(){
        return spinner2.getSelectedItemPosition();
    }

    public void setSpinner1(ArrayList<OrigionStateObject> list){
        ArrayList<String> s=new ArrayList<>();
        for (OrigionStateObject item:
             list) {
            s.add(item.getText());
        }
    }

    public void setSpinner2(ArrayList<CityObject> list){
        ArrayList<String> s=new ArrayList<>();
        for (CityObject item:
                list) {
            s.add(item.getName());
        }

        // Each row uses list_popup_region with its text in tvTitle. The names sit in a list built
        // here, so later changes to the caller's city list do not reach the spinner.
        AdapterStringSpinner adapter= new AdapterStringSpinner(context, R.layout.list_popup_region, R.id.tvTitle, s);
        spinner2.setAdapter(adapter);
    }

    public void setText(String text){
        // Concatenating with an empty string turns a null text into the word null instead of
        // throwing.
        textView.setText(""+text);
    }

    public void setTextTypeface(Typeface typeface){
        textView.setTypeface(typeface);
    }

    public void dismiss(){
        alertDialog.dismiss();
    }

    public void show(){
        alertDialog.show();
    }


    /**
     * The OK listener does not dismiss; the caller reads the selection and then calls dismiss.
     */
    public void setBtnOkListener(View.OnClickListener onClickListener){
        btnOk.setOnClickListener(onClickListener);
    }
}
