package ir.ralronix.snaagrin.places;

import static ir.ralronix.snaagrin.places.Screens.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.MarkerOptions;

import ir.ralronix.snaagrin.AppTest;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.view.ProfileJobActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.map.view.MapsActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.search.view.SearchSharinoActivity;
import ir.ralronix.snaagrin.UTILS.AppData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The places map. The Google map itself can't load under Robolectric; the screen gets a FakeMap
 * in onMapReady, which keeps the markers that the screen adds.
 */
public class MapTest extends AppTest {

    @Before
    public void mapsLibraryManifestEntry() {
    }

    /** What a subcategory row's map switch (CustomAdapterSubCategory) starts. */
    private static Intent mapOf(String subcatId) {
        return new Intent(app(), MapsActivity.class).putExtra("numberLocations", "multipleLocation").putExtra("subcatID", subcatId);
    }

    private static List<String> titles(FakeMap map) {
        List<String> out = new ArrayList<>();
        for (MarkerOptions m : map.markers) out.add(m.getTitle());
        return out;
    }

    @Test
    public void advertisedPlacesOfTheCityAreMarkedAndASecondTapOpensAPlace() throws Exception {
        MapsActivity a = start(MapsActivity.class, mapOf("341"));
        RecyclerView categories = a.findViewById(R.id.listView);
        waitFor("map categories", () -> count(categories) == 5);

        FakeMap map = new FakeMap();
        a.onMapReady(map.map);
        Screens.waitWithClock("markers", () -> map.markers.size() == 4);
        assertEquals(List.of("Kurdistan Kebab House", "Abidar Restaurant", "Book Cafe Sanandaj", "Sanandaj Central Pharmacy"), titles(map));
        assertEquals("2", map.markers.get(1).getSnippet());

        Intent permissions = nextStarted();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", permissions.getAction());
        map.tapMarker(1);
        assertNull(nextStarted());
        map.tapMarker(1);
        Intent profile = nextStarted();
        assertEquals(ProfileJobActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("2", profile.getStringExtra(AppData.idJobs));
    }

    @Test
    public void mapSearchNeedsThreeLettersAndOpensThePlacesSearch() {
        MapsActivity a = start(MapsActivity.class, new Intent(app(), MapsActivity.class).putExtra("mapclick", true));
        a.findViewById(R.id.textViewSearch).performClick();
        EditText search = a.findViewById(R.id.etSearch);
        assertEquals(View.VISIBLE, search.getVisibility());
        search.setText("ke");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("حداقل سه حرف و بیشتر وارد کنید", lastToast());
        assertNull(nextStarted());

        search.setText("kebab");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = nextStarted();
        assertEquals(SearchSharinoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("kebab", next.getStringExtra("title"));
        assertEquals(View.GONE, search.getVisibility());
    }
}
