/*
 * Covers the favourites screen for a signed-in user. With stored favourites it lists two places,
 * newest first, and a tap opens the place profile. With every favourite deleted on the server,
 * only the empty notice shows.
 */
package ir.ralronix.snaagrin.places;

import static ir.ralronix.snaagrin.places.Screens.count;
import static ir.ralronix.snaagrin.places.Screens.findText;
import static ir.ralronix.snaagrin.places.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.AppTest;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.favorite.view.FavoriteActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.view.ProfileJobActivity;
import ir.ralronix.snaagrin.UTILS.AppData;

import org.junit.Test;

/** My favourite places (home drawer item 3). */
public class FavoriteTest extends AppTest {

    @Test
    public void favouritePlacesAreListedNewestFirstAndOpenTheirProfile() throws Exception {
        signIn();
        FavoriteActivity a = start(FavoriteActivity.class, new Intent(app(), FavoriteActivity.class));
        RecyclerView list = a.findViewById(R.id.recycler_favorite);
        waitFor("favourites", () -> count(list) == 2);
        // The shimmer placeholder must be hidden once both rows are in.
        assertEquals(View.GONE, a.findViewById(R.id.shimmer_view_container).getVisibility());
        // Nanaleh Cafe at index 0 is the newer favourite, and Sanandaj Central Pharmacy is the
        // older one.
        assertNotNull(findText(row(a, list, 0), "Nanaleh Cafe"));
        assertNotNull(findText(row(a, list, 1), "Sanandaj Central Pharmacy"));

        row(a, list, 0).performClick();
        Intent profile = nextStarted();
        assertEquals(ProfileJobActivity.class.getName(), profile.getComponent().getClassName());
        // The profile receives the place id as the string "8".
        assertEquals("8", profile.getStringExtra(AppData.idJobs));
    }

    @Test
    public void withoutFavouritesTheEmptyNoticeShows() throws Exception {
        signIn();
        // Every row of location_favorites is removed before the screen starts, so its first load
        // finds none.
        server.store().remove("location_favorites", f -> true);
        FavoriteActivity a = start(FavoriteActivity.class, new Intent(app(), FavoriteActivity.class));
        View empty = a.findViewById(R.id.linearNoItem);
        waitFor("empty notice", () -> empty.getVisibility() == View.VISIBLE);
        assertTrue(hasText(empty, "هنوز موردی اینجا نیست"));
        // The list must also stay without rows while the notice shows.
        assertEquals(0, count(a.findViewById(R.id.recycler_favorite)));
    }

}
