/*
 * Tests the new-place form. It waits for the category, subcategory and city spinners to fill,
 * picks Health and Clinics, and types a name and address. The point comes from
 * NewLocationMapActivity through a start-for-result round trip delivered by hand. Sending stores
 * the place with its subcategory, city, latitude and registrant, and the Clinics list then shows
 * it second. Another test walks through the form's three refusal toasts and checks that nothing
 * was stored.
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import ir.ralronix.snaagrin.AppTest;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.list_jobs.view.ListJobsActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.new_location.view.NewLocationActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.new_location_map.view.NewLocationMapActivity;
import ir.ralronix.snaagrin.UTILS.AppData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import snaagrin.maps.MapStandIn;

/** Registering a new place (home drawer item 1), with its point picked on the map screen. */
public class NewPlaceTest extends AppTest {

    /** Robolectric otherwise reports a spinner selection at once and again on layout. */
    @Before
    public void setUp() throws Exception {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        signIn();
    }

    @After
    public void tearDown() {
        // Cleared so that the setting doesn't carry over into other tests running in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** The form, once its categories, subcategories and cities have arrived. */
    private static NewLocationActivity form() {
        NewLocationActivity form = start(NewLocationActivity.class, new Intent(app(), NewLocationActivity.class));
        Spinner cat = spinner(form, R.id.spinnerCategory);
        Spinner sub = spinner(form, R.id.spinnerSubcategory);
        Spinner city = spinner(form, R.id.spinnerCity);
        // Both tests go on only once all three lists are full: 5 categories, 3 subcategories and 3
        // cities.
        Screens.waitWithClock("form lists", () -> cat.getCount() == 5 && sub.getCount() == 3 && city.getCount() == 3);
        return form;
    }

    /**
     * The form's own spinner: the spinner row layout (list_popup_region) holds views with the
     * same ids, so a search of the whole screen can find one of those first.
     */
    private static Spinner spinner(NewLocationActivity form, int id) {
        // The first child of the content frame is the activity's root layout. Only its direct
        // children are compared, so views with matching ids deeper inside spinner rows are never
        // returned.
        ViewGroup root = (ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == id) return (Spinner) root.getChildAt(i);
        }
        throw new AssertionError("no spinner " + id);
    }

    private static void type(NewLocationActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void aNewPlaceWithItsPointIsStoredAndListedInItsSubcategory() throws Exception {
        NewLocationActivity form = form();
        Spinner sub = spinner(form, R.id.spinnerSubcategory);
        // Choosing Health reloads the subcategories, so Clinics must sit at index 1 before it is
        // selected; otherwise the old list's item would be chosen.
        spinner(form, R.id.spinnerCategory).setSelection(1);
        Screens.waitWithClock("subcategories of Health", () -> "Clinics".equals(String.valueOf(sub.getItemAtPosition(1))));
        sub.setSelection(1);
        type(form, R.id.input_title, "Hana Clinic");
        type(form, R.id.input_address, "Abidar Blvd, Sanandaj");

        form.findViewById(R.id.card_point_).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(NewLocationMapActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker gets the subcategory id and the city latitude as strings and the city id as
        // an int.
        assertEquals("21", pick.intent.getStringExtra("id2"));
        assertEquals(1, pick.intent.getIntExtra("city_id", 0));
        assertEquals("35.3219", pick.intent.getStringExtra("city_lat"));

        NewLocationMapActivity picker = start(NewLocationMapActivity.class, pick.intent);
        MapStandIn map = MapStandIn.of(picker);
        // Zoom 14 shows that the camera has moved to the city.
        Screens.waitWithClock("the city on the map", () -> map.camera().zoom == 14);
        // The long press sets the one marker, and the picker's card_point_ then finishes it with
        // that point in its result.
        map.longPress(new LatLng(35.3101, 46.9902));
        assertEquals(1, map.markers().size());
        picker.findViewById(R.id.card_point_).performClick();
        assertTrue(picker.isFinishing());
        // The picker's result is passed to the form by hand, after which the form's point label
        // reads as chosen.
        shadowOf(form).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("انتخاب نقطه (انتخاب شده)", ((TextView) form.findViewById(R.id.txt3)).getText().toString());

        form.findViewById(R.id.card_send).performClick();
        // Waiting on isFinishing lets the send complete before the toast and the stored row are
        // checked.
        waitFor("stored", form::isFinishing);
        assertEquals(form.getString(R.string.success_store), lastToast());
        JsonObject place = server.store().first("locations", p -> p.get("name").getAsString().equals("Hana Clinic"));
        assertEquals(21, place.get("subcat_id").getAsInt());
        assertEquals(1, place.get("city_id").getAsInt());
        // The latitude is stored under lnt as the string "35.3101", taken from the long-pressed
        // point.
        assertEquals("35.3101", place.get("lnt").getAsString());
        assertEquals(1, place.get("registrant_id").getAsInt());

        ListJobsActivity clinics = start(ListJobsActivity.class, new Intent(app(), ListJobsActivity.class)
                .putExtra(AppData.id_order2, "21").putExtra(AppData.name_order1, "Clinics").putExtra(AppData.name_order2, "Health"));
        RecyclerView list = clinics.findViewById(R.id.recycler_list_job);
        // Subcategory 21 already held one clinic, so the new one makes two and is listed second.
        waitFor("clinics", () -> count(list) == 2);
        assertNotNull(findText(row(clinics, list, 1), "Hana Clinic"));
    }

    @Test
    public void theFormRefusesAMissingNameAddressOrPoint() {
        NewLocationActivity form = form();
        // The count is taken first so that the end can show no refused send stored a place.
        int places = server.store().list("locations").size();
        form.findViewById(R.id.card_send).performClick();
        assertEquals("نام مکان را وارد کنید", lastToast());
        type(form, R.id.input_title, "Hana Clinic");
        // An address of " a " is refused like an empty one, while "Abidar Blvd" below passes.
        type(form, R.id.input_address, " a ");
        form.findViewById(R.id.card_send).performClick();
        assertEquals("آدرس مکان را وارد کنید", lastToast());
        type(form, R.id.input_address, "Abidar Blvd");
        form.findViewById(R.id.card_send).performClick();
        assertEquals("لطفا مکان کسب و کار را از روی نقشه انتخاب کنید.", lastToast());
        assertEquals(places, server.store().list("locations").size());
    }
}
