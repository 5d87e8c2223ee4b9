/*
 * Supplies city rows to a list or picker widget. Rows are reused when given, and the font is
 * applied only when a row is first inflated. Each row is a radio button checked by comparing the
 * city's id with the id chosen at construction.
 */
package ir.ralronix.snaagrin.ADAPTER;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import ir.ralronix.snaagrin.MODEL.CityObject;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.helper.FontHelper;

import java.util.List;

/**
 * City rows of the city pickers: each row shows the city's name, and the row of the city whose id
 * is selectedCityId is shown checked.
 */
public class CustomAdapterCityList extends BaseAdapter {
    private final Context context;
    private final List<CityObject> list;
    /**
     * An id that matches no city leaves every row unchecked.
     */
    private final int selectedCityId;

    public CustomAdapterCityList(Context context, List<CityObject> list, int selectedCityId) {
        this.context = context;
        this.list = list;
        this.selectedCityId = selectedCityId;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CityObject getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The city's id is returned instead of the position, so item-click callbacks receive the
        // city id.
        return list.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row keeps the font it got when it was inflated, so setFont runs only for new
        // rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_city_item, parent, false);
            FontHelper.setFont(convertView, context);
        }
        CityObject city = list.get(position);
        RadioButton radioButtonCity = convertView.findViewById(R.id.radioButtonCity);
        radioButtonCity.setText(city.getName());
        // The check is set to true or false on every call, because a reused row may still be
        // checked from another city.
        radioButtonCity.setChecked(city.getId() == selectedCityId);
        return convertView;
    }
}
