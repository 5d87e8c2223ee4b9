/*
 * Drives the category screens against the test server: the all-categories grid, a category push
 * tapped before the home has loaded, and the home's category row leading through the subcategory
 * tabs to a place list or a map. Each test starts a screen, waits for server data to fill its
 * list, taps a row, then checks the next started intent and starts the following screen from that
 * same intent. The last test also reads the server's analytics records for the category and map
 * taps.
 */
package ir.ralronix.snaagrin.places;

import static ir.ralronix.snaagrin.places.Screens.count;
import static ir.ralronix.snaagrin.places.Screens.findText;
import static ir.ralronix.snaagrin.places.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import ir.ralronix.snaagrin.AppTest;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.all_category.view.AllCategoriesActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.list_jobs.view.ListJobsActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.view.MainActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.map.view.MapsActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.sub_category.view.SubCatActivity;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.helper.NotificationClickHelper;

import java.util.ArrayList;

import org.junit.Test;

/** Place categories and their subcategories. */
public class CategoriesTest extends AppTest {

    @Test
    public void allCategoriesShowInAGridAndATapOpensTheirSubcategories() {
        AllCategoriesActivity all = start(AllCategoriesActivity.class, new Intent(app(), AllCategoriesActivity.class));
        RecyclerView grid = all.findViewById(R.id.recyclerview);
        // Five categories arrive from the server, and three columns lay them out as two rows, one
        // of three and one of two.
        waitFor("categories", () -> count(grid) == 5);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, all.findViewById(R.id.progressBar).getVisibility());

        // Row index 1 is the second category, and its id extra must be 2; a missing extra would
        // read as the default 0.
        row(all, grid, 1).performClick();
        Intent next = nextStarted();
        assertEquals(SubCatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("id", 0));
    }

    /** A push for one category, tapped while the home isn't loaded (NotificationClickHelper). */
    @Test
    public void aPushForOneCategoryOpensItsTabWithTheListTheGridLoaded() {
        // Clearing the static category list reproduces a home that hasn't loaded; the push
        // handler's next intent is then used to start AllCategoriesActivity.
        MainActivity.listCategories = new ArrayList<>();
        new NotificationClickHelper(app()).goToLocation("category_single", 2);
        AllCategoriesActivity all = start(AllCategoriesActivity.class, nextStarted());
        waitFor("categories", () -> count(all.findViewById(R.id.recyclerview)) == 5);
        Intent[] open = new Intent[1];
        // The lambda stores the dequeued intent into a one-element array because it can't assign
        // to a local variable.
        Screens.waitWithClock("subcategories opened", () -> (open[0] = nextStarted()) != null);
        assertEquals(SubCatActivity.class.getName(), open[0].getComponent().getClassName());

        SubCatActivity subcats = start(SubCatActivity.class, open[0]);
        ViewPager pager = subcats.findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    /** From the home's category row, as a user gets there. */
    @Test
    public void subcategoriesShowInATabPerCategoryAndOpenThePlacesOrTheMap() throws Exception {
        signIn();
        MainActivity home = start(MainActivity.class, new Intent(app(), MainActivity.class));
        RecyclerView row = home.findViewById(R.id.recyvlerView_category);
        waitFor("home categories", () -> count(row) == 5);
        // The map icon is tapped first, so the wait below must see exactly one map record and one
        // cat record with cat_id 2.
        home.findViewById(R.id.imageViewMap).performClick();
        row(home, row, 1).performClick();
        waitFor("category and map use recorded", () -> server.store().where("analytics",
                e -> e.get("kind").getAsString().equals("cat") && e.get("cat_id").getAsInt() == 2).size() == 1
                && server.store().where("analytics", e -> e.get("kind").getAsString().equals("map")).size() == 1);
        // Both taps can queue intents, so all of them are drained and the last SubCatActivity
        // intent is kept; the order they were queued in doesn't matter.
        Intent open = null;
        for (Intent i; (i = nextStarted()) != null; ) {
            if (SubCatActivity.class.getName().equals(i.getComponent().getClassName())) open = i;
        }
        assertNotNull(open);

        SubCatActivity subcats = start(SubCatActivity.class, open);
        SmartTabLayout tabs = subcats.findViewById(R.id.viewpagertab);
        ViewPager pager = subcats.findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(findText(tabs.getTabAt(4), "Specials"));
        layout(subcats);
        // Layout is repeated on each check so that rows arriving later are bound into views before
        // Clinics is searched for.
        waitFor("subcategories of Health", () -> {
            layout(subcats);
            return findText(pager, "Clinics") != null;
        });

        // The card and the map switch are found inside the parent of the Clinics text, so neither
        // belongs to another subcategory.
        ViewGroup clinics = (ViewGroup) findText(pager, "Clinics").getParent();
        clinics.findViewById(R.id.cardView).performClick();
        Intent list = nextStarted();
        assertEquals(ListJobsActivity.class.getName(), list.getComponent().getClassName());
        // Subcategory 21 goes out as a string, with the subcategory and category names in separate
        // extras.
        assertEquals("21", list.getStringExtra(AppData.id_order2));
        assertEquals("Clinics", list.getStringExtra(AppData.name_order1));
        assertEquals("Health", list.getStringExtra(AppData.name_order2));

        clinics.findViewById(R.id.rl_switch_child).performClick();
        Intent map = nextStarted();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("multipleLocation", map.getStringExtra("numberLocations"));
        assertEquals("21", map.getStringExtra("subcatID"));
    }
}
