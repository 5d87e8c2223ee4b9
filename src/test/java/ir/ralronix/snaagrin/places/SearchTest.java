/*
 * Exercises place search from the home search screen through the tabbed results screen.
 * MainSearchActivity keeps recent words and starts SearchSharinoActivity with the word in the
 * title extra. That screen's pager holds text, address and nearby fragments, and tab() reaches
 * each one's list. Results come from the test server asynchronously, so the tests wait on list
 * counts, and they read started intents with nextStarted instead of running the next screen.
 */
package ir.ralronix.snaagrin.places;

import static ir.ralronix.snaagrin.places.Screens.count;
import static ir.ralronix.snaagrin.places.Screens.findText;
import static ir.ralronix.snaagrin.places.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ir.ralronix.snaagrin.AppTest;
import ir.ralronix.snaagrin.FRAGMENTS.FragmentAddressSearch;
import ir.ralronix.snaagrin.FRAGMENTS.FragmentOrderSearch;
import ir.ralronix.snaagrin.FRAGMENTS.FragmentSearchNearby;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.all_category.view.AllCategoriesActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.list_jobs.view.ListJobsActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.search.view.MainSearchActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.search.view.SearchSharinoActivity;
import ir.ralronix.snaagrin.UTILS.AppData;

import org.junit.Test;

/** Searching places from home: recent searches, then the three tabs (text, address, near me). */
public class SearchTest extends AppTest {

    /**
     * Finds the tab's fragment by class among those the fragment manager holds, because all three
     * tabs use the same list id, recycler_address_search. Fails the test when no fragment of that
     * type is attached.
     */
    private static RecyclerView tab(SearchSharinoActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView().findViewById(R.id.recycler_address_search);
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    @Test
    public void homeSearchKeepsRecentWordsAndOpensThePlacesSearch() throws Exception {
        signIn();
        MainSearchActivity search = start(MainSearchActivity.class, new Intent(app(), MainSearchActivity.class));
        RecyclerView rows = search.findViewById(R.id.recyclerVeiwSearch);
        // Before any search in this test the recent list already shows four rows.
        assertEquals(4, count(rows));
        EditText word = search.findViewById(R.id.etSearch);
        word.setText("k");
        pressAction(word);
        // The single letter starts no screen, so such a short word is not searched.
        assertNull(nextStarted());

        word.setText("Rose Cafe");
        pressAction(word);
        Intent places = nextStarted();
        assertEquals(SearchSharinoActivity.class.getName(), places.getComponent().getClassName());
        assertEquals("Rose Cafe", places.getStringExtra("title"));
        word.setText("Kebab House");
        pressAction(word);
        assertEquals("Kebab House", nextStarted().getStringExtra("title"));

        // each saved search comes back as it was typed, the newest first
        MainSearchActivity again = start(MainSearchActivity.class, new Intent(app(), MainSearchActivity.class));
        RecyclerView recent = again.findViewById(R.id.recyclerVeiwSearch);
        // Four earlier rows plus the two words searched above make six; the one-letter word was
        // not added.
        assertEquals(6, count(recent));
        // Clicking a row puts its word into the search field; the words typed here sit at
        // positions 4 and 5, Kebab House before Rose Cafe.
        row(again, recent, 5).performClick();
        assertEquals("Rose Cafe", ((EditText) again.findViewById(R.id.etSearch)).getText().toString());
        // A click on row 3 starts the places search with Rose Cafe as its title.
        row(again, recent, 3).performClick();
        assertEquals("Rose Cafe", nextStarted().getStringExtra("title"));
        row(again, recent, 4).performClick();
        assertEquals("Kebab House", ((EditText) again.findViewById(R.id.etSearch)).getText().toString());
        // The remove icon on Kebab House's row drops it, leaving five rows, so Rose Cafe moves up
        // to position 4.
        row(again, recent, 4).findViewById(R.id.imgRemoveTextFromCacheManager).performClick();
        assertEquals(5, count(recent));
        row(again, recent, 4).performClick();
        assertEquals("Rose Cafe", ((EditText) again.findViewById(R.id.etSearch)).getText().toString());
        MainSearchActivity later = start(MainSearchActivity.class, new Intent(app(), MainSearchActivity.class));
        // A fresh screen still shows five rows, so the removal was saved and not only taken from
        // the shown list.
        assertEquals(5, count(later.findViewById(R.id.recyclerVeiwSearch)));
    }

    @Test
    public void textSearchOffersMatchingSubcategoriesAndAppSectionsThatOpenTheirScreens() {
        SearchSharinoActivity a = start(SearchSharinoActivity.class,
                new Intent(app(), SearchSharinoActivity.class).putExtra("title", "pharmac"));
        RecyclerView rows = tab(a, FragmentOrderSearch.class);
        // For "pharmac" the text tab lists three matches; the first row opens ListJobsActivity
        // with 255 as a String extra under AppData.id_order2.
        waitFor("pharmacy matches", () -> count(rows) == 3);
        row(a, rows, 0).performClick();
        Intent list = nextStarted();
        assertEquals(ListJobsActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("255", list.getStringExtra(AppData.id_order2));

        EditText word = a.findViewById(R.id.etSearch);
        word.setText("all places");
        pressAction(word);
        // A new word searched from the same screen refills the same list, here with one row whose
        // cardSee button opens AllCategoriesActivity.
        waitFor("section match", () -> count(rows) == 1);
        row(a, rows, 0).findViewById(R.id.cardSee).performClick();
        assertEquals(AllCategoriesActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void anAddressPageOfAnEarlierSearchIsNotMixedIntoANewOne() throws Exception {
        // Location 1's address contains Sanandaj, so twenty copies raise the address matches from
        // 13 to 33, more than the first page of 30 shows.
        for (int i = 0; i < 20; i++) server.store().insert("locations", server.store().get("locations", 1).deepCopy());
        SearchSharinoActivity a = start(SearchSharinoActivity.class,
                new Intent(app(), SearchSharinoActivity.class).putExtra("title", "Sanandaj"));
        RecyclerView address = tab(a, FragmentAddressSearch.class);
        waitFor("first page", () -> count(address) == 30);
        // the end of the list asks for the second page, and a new search starts before it comes;
        // the window is laid out here without running the main looper, which would deliver it
        address.scrollToPosition(29);
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        EditText word = a.findViewById(R.id.etSearch);
        word.setText("Abidar");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The sleep lets the next-page request and the new search reach the server, and the wait
        // then holds until server.quiet(200) reports no more traffic, so the late page has been
        // answered.
        Thread.sleep(300);
        waitFor("both pages", () -> server.quiet(200));
        // Abidar has one address match; a count of 1 shows the late Sanandaj page was dropped
        // instead of being appended to the new results.
        assertEquals(1, count(address));
    }

    @Test
    public void placesSearchShowsMatchesByTextByAddressAndNearMe() {
        SearchSharinoActivity a = start(SearchSharinoActivity.class,
                new Intent(app(), SearchSharinoActivity.class).putExtra("title", "Sanandaj"));
        // For Sanandaj the text tab finds 2 and the address tab 13, while the nearby tab stays
        // empty because no location is known yet.
        waitFor("text matches", () -> count(tab(a, FragmentOrderSearch.class)) == 2);
        waitFor("address matches", () -> count(tab(a, FragmentAddressSearch.class)) == 13);
        assertEquals(0, count(tab(a, FragmentSearchNearby.class)));

        // Permissions and an enabled GPS provider have to be set before the pager moves to the
        // nearby tab at index 2.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(2);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.3121);
        here.setLongitude(46.9951);
        // The simulated fix is the point the nearby tab searches around; its two rows are checked
        // in list order.
        shadowOf(lm).simulateLocation(here);
        RecyclerView nearby = tab(a, FragmentSearchNearby.class);
        waitFor("nearby matches", () -> count(nearby) == 2);
        assertNotNull(findText(row(a, nearby, 0), "Sanandaj Central Pharmacy"));
        assertNotNull(findText(row(a, nearby, 1), "Book Cafe Sanandaj"));
    }
}
