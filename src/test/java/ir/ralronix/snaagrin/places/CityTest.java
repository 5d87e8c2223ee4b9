/*
 * Checks that picking a city from the home feeds back into it. The city button starts
 * SelectCityActivity for a result, and choosing the second of three cities finishes it with
 * UPDATE_ACTIVITY. Once that result reaches the home, its button shows Saqqez. A place list
 * started afterwards for subcategory 10 then holds only the Saqqez restaurant.
 */
package ir.ralronix.snaagrin.places;

import static ir.ralronix.snaagrin.places.Screens.count;
import static ir.ralronix.snaagrin.places.Screens.findText;
import static ir.ralronix.snaagrin.places.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.AppTest;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.list_jobs.view.ListJobsActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.view.MainActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.select_city.view.SelectCityActivity;
import ir.ralronix.snaagrin.UTILS.AppData;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** Choosing the city from home; the home and the place lists follow it. */
public class CityTest extends AppTest {

    @Test
    public void aChosenCityIsShownOnHomeAndNarrowsThePlaceLists() throws Exception {
        signIn();
        MainActivity home = start(MainActivity.class, new Intent(app(), MainActivity.class));
        home.findViewById(R.id.btnSelectCity).performClick();
        // The intent is taken from the for-result queue and passed back in receiveResult below so
        // that it matches the request.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SelectCityActivity.class.getName(), pick.intent.getComponent().getClassName());

        SelectCityActivity select = start(SelectCityActivity.class, pick.intent);
        ListView cities = select.findViewById(R.id.listview);
        waitFor("cities", () -> cities.getAdapter() != null && cities.getAdapter().getCount() == 3);
        // The item view comes from the adapter, so the click goes through the list's item listener
        // for position 1.
        cities.performItemClick(cities.getAdapter().getView(1, null, cities), 1, cities.getAdapter().getItemId(1));
        assertTrue(select.isFinishing());
        assertEquals(SelectCityActivity.UPDATE_ACTIVITY, shadowOf(select).getResultCode());

        // The result is handed to the home by hand with null data, so the new city label can't
        // come from a result intent.
        shadowOf(home).receiveResult(pick.intent, shadowOf(select).getResultCode(), null);
        assertTrue(((Button) home.findViewById(R.id.btnSelectCity)).getText().toString().contains("Saqqez"));

        ListJobsActivity places = start(ListJobsActivity.class, new Intent(app(), ListJobsActivity.class)
                .putExtra(AppData.id_order2, "10").putExtra(AppData.name_order1, "Restaurants").putExtra(AppData.name_order2, "Food & Drink"));
        RecyclerView list = places.findViewById(R.id.recycler_list_job);
        // A single row shows that the list is narrowed to the chosen city.
        waitFor("places of Saqqez", () -> count(list) == 1);
        assertNotNull(findText(row(places, list, 0), "Saqqez Central Restaurant"));
    }
}
