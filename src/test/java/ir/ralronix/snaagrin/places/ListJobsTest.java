/*
 * Exercises the place list of one subcategory, started with the extras a subcategory row sends.
 * addPlace writes places straight into the server's locations table. This lets the tests check the
 * cache, paging in pages of 30, paged search results, the near-me flow with GPS off and then on,
 * and the pharmacy card of subcategory 255.
 */
package ir.ralronix.snaagrin.places;

import static ir.ralronix.snaagrin.places.Screens.count;
import static ir.ralronix.snaagrin.places.Screens.findText;
import static ir.ralronix.snaagrin.places.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import ir.ralronix.snaagrin.AppTest;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.onlinePharmacy.activity.PharmacyActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.list_jobs.view.ListJobsActivity;
import ir.ralronix.snaagrin.UTILS.AppData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The places of one subcategory: paged, cached, near me, searched, and the pharmacy card. */
public class ListJobsTest extends AppTest {

    /** What a subcategory row (CustomAdapterSubCategory) starts. */
    private static Intent places(int subcatId, String name, String category) {
        // The id is sent as a string, "10" for 10, with the subcategory and category names that
        // the list joins into its title, as in "Restaurants (Food & Drink)".
        return new Intent(app(), ListJobsActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(AppData.id_order2, subcatId + "")
                .putExtra(AppData.name_order1, name)
                .putExtra(AppData.name_order2, category);
    }

    private static RecyclerView list(ListJobsActivity a) {
        return a.findViewById(R.id.recycler_list_job);
    }

    /**
     * Each added place is in category 2 at the same point, stored as strings under lnt and lng,
     * with zero points and visits.
     */
    private static void addPlace(String name, int subcat, int city) {
        JsonObject p = new JsonObject();
        p.addProperty("name", name);
        p.addProperty("address", "Test St");
        p.addProperty("city_id", city);
        p.addProperty("cat_id", 2);
        p.addProperty("subcat_id", subcat);
        p.addProperty("lnt", "35.31");
        p.addProperty("lng", "46.99");
        p.addProperty("points", 0);
        p.addProperty("visits", 0);
        server.store().insert("locations", p);
    }

    @Test
    public void placesOfASubcategoryAreListedForTheCityAndKeptInTheCache() {
        ListJobsActivity first = start(ListJobsActivity.class, places(10, "Restaurants", "Food & Drink"));
        waitFor("places", () -> count(list(first)) == 5);
        assertEquals("Restaurants (Food & Drink)", ((TextView) first.findViewById(R.id.txtTitle)).getText().toString());
        assertNotNull(findText(row(first, list(first), 0), "Kurdistan Kebab House"));
        assertEquals(View.GONE, first.findViewById(R.id.cardViewParmecy).getVisibility());

        // A sixth restaurant in city 1 is added after the first load, yet the next start shows 5
        // rows at once with no wait, so that list comes from the cache rather than the server.
        addPlace("New Kebab", 10, 1);
        ListJobsActivity again = start(ListJobsActivity.class, places(10, "Restaurants", "Food & Drink"));
        assertEquals(5, count(list(again)));
    }

    @Test
    public void scrollingToTheEndOfAPageLoadsTheNextOne() {
        // With the one clinic already there, 32 more make 33, which gives a first page of 30 and a
        // second page of 3.
        for (int i = 0; i < 32; i++) addPlace("Clinic " + i, 21, 1);
        ListJobsActivity a = start(ListJobsActivity.class, places(21, "Clinics", "Health"));
        waitFor("first page", () -> count(list(a)) == 30);
        // Binding row 29, the last row of the first page, is what asks for the next page.
        row(a, list(a), 29);
        waitFor("second page", () -> count(list(a)) == 33);
        assertNotNull(findText(row(a, list(a), 32), "Clinic 31"));
    }

    @Test
    public void nearMeAsksForGpsThenListsTheNearestFirst() {
        ListJobsActivity a = start(ListJobsActivity.class, places(10, "Restaurants", "Food & Drink"));
        waitFor("places", () -> count(list(a)) == 5);
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, the near-me button only shows a dialog.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        a.findViewById(R.id.fabNearby).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Both location permissions and GPS are on for the second tap; the fix at 35.3053, 46.9765
        // must put Abidar Restaurant first and Hawraman Grill last.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        a.findViewById(R.id.fabNearby).performClick();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.3053);
        here.setLongitude(46.9765);
        shadowOf(lm).simulateLocation(here);
        waitFor("nearest first", () -> count(list(a)) == 5 && findText(row(a, list(a), 0), "Abidar Restaurant") != null);
        assertNotNull(findText(row(a, list(a), 4), "Hawraman Grill"));
    }

    @Test
    public void searchInsideASubcategoryNeedsTwoLettersAndListsTheMatches() {
        ListJobsActivity a = start(ListJobsActivity.class, places(10, "Restaurants", "Food & Drink"));
        waitFor("places", () -> count(list(a)) == 5);
        a.findViewById(R.id.imageViewOpenSearch).performClick();
        EditText search = a.findViewById(R.id.etSearch);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_search_box).getVisibility());

        // A one-letter query is refused with a toast, and the five rows stay as they were.
        search.setText("G");
        pressAction(search);
        assertEquals("حداقل دو حرف و بیشتر وارد کنید", lastToast());
        assertEquals(5, count(list(a)));

        // The lower-case query still finds Hawraman Grill.
        search.setText("grill");
        pressAction(search);
        waitFor("search result", () -> count(list(a)) == 1);
        assertNotNull(findText(row(a, list(a), 0), "Hawraman Grill"));
    }

    @Test
    public void searchResultsInsideASubcategoryArePagedToTheEnd() {
        // Clinic 1 to Clinic 64 plus the existing clinic give 65 matches for "clinic", paged as
        // 30, then 60, then 65.
        for (int i = 1; i < 65; i++) addPlace("Clinic " + i, 21, 1);
        ListJobsActivity a = start(ListJobsActivity.class, places(21, "Clinics", "Health"));
        waitFor("places", () -> count(list(a)) == 30);
        EditText search = a.findViewById(R.id.etSearch);
        // The search is typed without opening the search box, and its results start again from a
        // first page.
        search.setText("clinic");
        pressAction(search);
        waitFor("first page", () -> list(a).getAdapter() != null && count(list(a)) == 30);
        row(a, list(a), 29);
        waitFor("second page", () -> count(list(a)) == 60);
        row(a, list(a), 59);
        waitFor("last page", () -> count(list(a)) == 65);
        assertNotNull(findText(row(a, list(a), 64), "Clinic 64"));
    }

    @Test
    public void aPharmacySubcategoryShowsThePharmacyCardThatOpensThePharmacy() {
        // The list receives 255 as the string "255", while the card's intent below carries it as
        // an int.
        ListJobsActivity a = start(ListJobsActivity.class, places(255, "Pharmacies", "Health"));
        View card = a.findViewById(R.id.cardViewParmecy);
        waitFor("pharmacy card", () -> card.getVisibility() == View.VISIBLE);
        waitFor("pharmacies", () -> count(list(a)) == 2);
        card.performClick();
        Intent next = nextStarted();
        assertEquals(PharmacyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(255, next.getIntExtra("subcat_id", 0));
    }
}
