/*
 * Array adapter for a spinner of strings that draws each item with list_popup_region. It reuses
 * convertView when given and writes the item text into tvTitle. Only getView is overridden, so
 * dropdown rows use ArrayAdapter's own drawing from the resource ids passed to the constructor.
 */
package ir.ralronix.snaagrin.UI.employment_ads.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ir.ralronix.snaagrin.R;

import java.util.List;

public class AdapterStringSpinner extends ArrayAdapter<String> {

    private Context context;
    private LayoutInflater inflater;

    public AdapterStringSpinner(Context context, int resource, int textViewResourceId, List<String> regions) {
        super(context, resource, textViewResourceId, regions);
        this.context = context;
        this.inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the root attributes of the row layout do not get
            // parent layout params.
            convertView = inflater.inflate(R.layout.list_popup_region, null, true);
        }
        String item = getItem(position);
        TextView tvTitle = convertView.findViewById(R.id.tvTitle);
        // A null item shows as the text "null".
        tvTitle.setText("" + item);
        return convertView;
    }
}
