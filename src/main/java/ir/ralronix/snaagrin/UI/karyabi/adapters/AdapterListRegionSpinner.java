/*
 * Spinner adapter for a list of region names that draws each item from list_popup_region in bold.
 * It reuses the recycled view when it gets one. Only getView is overridden, so dropdown rows use
 * ArrayAdapter's own dropdown layout.
 */
package ir.ralronix.snaagrin.UI.karyabi.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.helper.FontHelper;

import java.util.List;

public class AdapterListRegionSpinner extends ArrayAdapter<String> {
    private Context context;
    private LayoutInflater inflater;

    public AdapterListRegionSpinner(Context context, int resource, int textViewResourceId, List<String> objects) {
        super(context, resource, textViewResourceId, objects);
        this.context = context;
        inflater = LayoutInflater.from(this.context);

    }

    @Override
    public View getView(int position, View viewConvert, ViewGroup parent) {
        // A new view is inflated only when no recycled view is passed in; a recycled view just
        // gets its text and font set again.
        if (viewConvert == null) {
            viewConvert = inflater.inflate(R.layout.list_popup_region, null, true);
        }

        // Get the data item for this position
        String item = getItem(position);

        TextView textView = viewConvert.findViewById(R.id.tvTitle);
        textView.setTypeface(FontHelper.getFontBold(context));
        // A null item is shown as the text "null".
        textView.setText("" + item);

        return viewConvert;
    }


}
