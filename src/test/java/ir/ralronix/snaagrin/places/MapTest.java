/*
 * Tests the places map in three entry modes: a subcategory's places (multipleLocation with
 * subcatID), one place (oneLocation with a place id) and the home's map icon (mapclick). Markers
 * are read back from MapStandIn and tapped through it. A first tap on a marker only zooms in, and
 * a second tap on it opens the place profile. The map's search box rejects queries under three
 * letters and otherwise hands the text to the places search.
 */
package ir.ralronix.snaagrin.places;

import static ir.ralronix.snaagrin.places.Screens.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import ir.ralronix.snaagrin.AppTest;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.view.ProfileJobActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.map.view.MapsActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.search.view.SearchSharinoActivity;
import ir.ralronix.snaagrin.UTILS.AppData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import snaagrin.maps.MapStandIn;

/**
 * The places map. The screens get their map from the map stand-in (stubs/maps), through the map
 * fragment's getMapAsync; the test taps its markers as a user would.
 */
public class MapTest extends AppTest {

    /** What a subcategory row's map switch (CustomAdapterSubCategory) starts. */
    private static Intent mapOf(String subcatId) {
        return new Intent(app(), MapsActivity.class).putExtra("numberLocations", "multipleLocation").putExtra("subcatID", subcatId);
    }

    /**
     * Titles keep the order that markers() returns, so the list assertions check that order as
     * well.
     */
    private static List<String> titles(MapStandIn map) {
        List<String> out = new ArrayList<>();
        for (MarkerOptions m : map.markers()) out.add(m.getTitle());
        return out;
    }

    @Test
    public void advertisedPlacesOfTheCityAreMarkedAndASecondTapOpensAPlace() {
        MapsActivity a = start(MapsActivity.class, mapOf("341"));
        RecyclerView categories = a.findViewById(R.id.listView);
        waitFor("map categories", () -> count(categories) == 5);

        MapStandIn map = MapStandIn.of(a);
        Screens.waitWithClock("markers", () -> map.markers().size() == 4);
        assertEquals(List.of("Kurdistan Kebab House", "Abidar Restaurant", "Book Cafe Sanandaj", "Sanandaj Central Pharmacy"), titles(map));
        // The snippet carries the place id as a string: Abidar Restaurant, the second marker, has
        // "2", which is the id the profile gets below.
        assertEquals("2", map.markers().get(1).getSnippet());

        // The screen asks for location permissions when it starts; that request is the first
        // queued intent and is taken off before the taps.
        Intent permissions = nextStarted();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", permissions.getAction());
        map.tapMarker(1);
        // The first tap starts nothing and moves the camera to zoom 16; only the second tap on the
        // same marker opens the profile.
        assertNull(nextStarted());
        assertEquals(16, map.camera().zoom, 0);
        map.tapMarker(1);
        Intent profile = nextStarted();
        assertEquals(ProfileJobActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("2", profile.getStringExtra(AppData.idJobs));
    }

    /** The markers wait for the subcategory's icon, which the pictures' host serves. */
    @Test
    public void aSubcategorysPlacesAreMarkedWithItsIcon() {
        MapStandIn map = MapStandIn.of(start(MapsActivity.class, mapOf("11")));
        Screens.waitWithClock("markers", () -> map.markers().size() == 2);
        assertEquals(List.of("Book Cafe Sanandaj", "Nanaleh Cafe"), titles(map));
    }

    /** A search result's map button shows that one place. */
    @Test
    public void onePlaceIsMarkedAndCentred() {
        // a rating may have a fractional part
        server.store().get("locations", 13).addProperty("points", 4.5);
        // In oneLocation mode the place id goes under AppData.idJobs, and the camera must centre
        // on place 13's stored point.
        Intent one = new Intent(app(), MapsActivity.class).putExtra("numberLocations", "oneLocation").putExtra(AppData.idJobs, "13");
        MapStandIn map = MapStandIn.of(start(MapsActivity.class, one));
        Screens.waitWithClock("marker", () -> map.markers().size() == 1);
        assertEquals("Tohid Clinic", map.markers().get(0).getTitle());
        assertEquals(new LatLng(35.3090, 46.9870), map.camera().target);
    }

    /** The home's map icon: the map of the user's city, with the user's location allowed. */
    @Test
    public void mapSearchNeedsThreeLettersAndOpensThePlacesSearch() {
        // Permissions are granted before the screen starts, and in mapclick mode the camera opens
        // at zoom 12.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MapsActivity a = start(MapsActivity.class, new Intent(app(), MapsActivity.class).putExtra("mapclick", true));
        assertEquals(12, MapStandIn.of(a).camera().zoom, 0);
        a.findViewById(R.id.textViewSearch).performClick();
        EditText search = a.findViewById(R.id.etSearch);
        assertEquals(View.VISIBLE, search.getVisibility());
        // "ke" is one letter short of three, so only a toast appears and nothing starts.
        search.setText("ke");
        pressAction(search);
        assertEquals("حداقل سه حرف و بیشتر وارد کنید", lastToast());
        assertNull(nextStarted());

        search.setText("kebab");
        pressAction(search);
        // "kebab" goes to the search under the title extra, and the map's search box is hidden
        // again.
        Intent next = nextStarted();
        assertEquals(SearchSharinoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("kebab", next.getStringExtra("title"));
        assertEquals(View.GONE, search.getVisibility());
    }
}
