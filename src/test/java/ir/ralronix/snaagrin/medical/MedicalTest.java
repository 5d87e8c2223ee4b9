/*
 * Robolectric tests of the medical consultant screens and the online pharmacy, run against the
 * records of the in-process server's store. The tests follow the app's own flow: category list,
 * consultant list, profile, chat or dialer on one side, and pharmacy, pharmacist page and product
 * page on the other. Each step starts a screen with the extras the previous screen handed over and
 * waits for its asynchronous data. It then checks texts, the started intents (resolved to classes
 * with `classOf`), and the comment and contact records written to the store. Paging is triggered
 * by scrolling to a list's last row with the local `row` helper.
 */
package ir.ralronix.snaagrin.medical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import ir.ralronix.snaagrin.AppTest;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.medical_consultant.ui.consultants.view.ConsultantsActivity;
import ir.ralronix.snaagrin.UI.medical_consultant.ui.main.view.MedicalConsultantMainActivity;
import ir.ralronix.snaagrin.UI.medical_consultant.view.doctor_profile.view.DoctorProfileActivity;
import ir.ralronix.snaagrin.UI.onlinePharmacy.activity.DoctorActivity;
import ir.ralronix.snaagrin.UI.onlinePharmacy.activity.PharmacyActivity;
import ir.ralronix.snaagrin.UI.onlinePharmacy.activity.PharmacyProductActivity;
import ir.ralronix.snaagrin.UI.socket_chat.activity.ChatActivity;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Medical consultants and the online pharmacy. */
public class MedicalTest extends AppTest {

    /**
     * Subcategory id of the seeded pharmacy. The tests pass it as the list would and expect it
     * back on logged contacts.
     */
    private static final int PHARMACY_SUBCAT = 244;

    /**
     * Returns -1 when the list or its adapter is missing, not 0, so a polled check such as `== 0`
     * or `>= 15` cannot pass before the adapter is set.
     */
    private static int count(RecyclerView r) {
        return r == null || r.getAdapter() == null ? -1 : r.getAdapter().getItemCount();
    }

    /** Number of pages of a slider (both slider stand-ins hold a ViewPager as their only child). */
    private static int slides(View slider) {
        // The first child of the slider is taken as its pager. Without an adapter the slider
        // counts 0 pages.
        ViewPager pager = (ViewPager) ((ViewGroup) slider).getChildAt(0);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }


    /**
     * Scrolls to the row and lays out the activity before looking up the holder. A row that still
     * does not exist fails at once, with its position in the message. Scrolling to a last row is
     * also how the tests trigger the next page.
     */
    private static View row(Activity a, RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(a);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Resolves the intent's explicit target to a class for exact comparison. An intent without a
     * component throws here.
     */
    private static Class<?> classOf(Intent i) throws ClassNotFoundException {
        return Class.forName(i.getComponent().getClassName());
    }

    /**
     * Builds the intent as the pharmacy list does: only the `subcat_id` extra selects which
     * pharmacy the screen loads.
     */
    private static Intent pharmacyFromTheList(int subcatId) {
        return new Intent(app(), PharmacyActivity.class).putExtra("subcat_id", subcatId);
    }

    /** Rates and writes in the new-comment dialog, then confirms it. */
    private static void comment(Dialog d, float points, String text) {
        // Zero points leaves the rating bar untouched, so the dialog is confirmed with no rating
        // at all.
        if (points > 0) ((RatingBar) d.findViewById(R.id.ratingBar)).setRating(points);
        ((EditText) d.findViewById(R.id.etComment)).setText(text);
        d.findViewById(R.id.btnConfirm).performClick();
    }

    @Test
    public void mainScreenShowsTheCategoriesAndTheSliderAndOpensACategory() throws Exception {
        // No sign-in here: the category screen loads without a user.
        MedicalConsultantMainActivity a = start(MedicalConsultantMainActivity.class, new Intent(app(), MedicalConsultantMainActivity.class));
        RecyclerView cats = a.findViewById(R.id.recyclerViewCategories);
        waitFor("categories", () -> count(cats) == 3);
        assertEquals("Psychologist", text(row(a, cats, 1), R.id.txtCategoryName));
        assertEquals(2, slides(a.findViewById(R.id.imageSlider)));
        assertEquals(View.GONE, a.findViewById(R.id.coordinatorLoading).getVisibility());

        // Category row 1 opens the consultant list with `category_id` 2, so the extra carries the
        // category's id, not its row index.
        row(a, cats, 1).performClick();
        Intent next = nextStarted();
        assertEquals(ConsultantsActivity.class, classOf(next));
        assertEquals(2, next.getIntExtra("category_id", 0));
    }

    @Test
    public void aCategoryListsItsConsultantsWhoOpenTheirProfileOrAChat() throws Exception {
        signIn();
        // Sign-in comes first, because the chat button and comments need a user.
        ConsultantsActivity a = start(ConsultantsActivity.class, new Intent(app(), ConsultantsActivity.class).putExtra("category_id", 1));
        RecyclerView list = a.findViewById(R.id.recyclerViewConsultants);
        waitFor("consultants", () -> count(list) == 2);
        View hana = row(a, list, 0);
        assertEquals("Dr. Hana Moradi", text(hana, R.id.txtDoctorName));
        assertEquals("از 12 رای", text(hana, R.id.txtCommentsNumber));
        // The consultant list shows its own slider, which holds 1 page.
        assertEquals(1, slides(a.findViewById(R.id.imageSlider)));

        hana.performClick();
        Intent profile = nextStarted();
        assertEquals(DoctorProfileActivity.class, classOf(profile));
        assertEquals(1, profile.getIntExtra("consultant_id", 0));

        // The start-conversation button opens `ChatActivity` with no room id, so the chat screen
        // has to create or find the room itself.
        hana.findViewById(R.id.coordinatorStartConversation).performClick();
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class, classOf(chat));
        assertNull(chat.getStringExtra("room_id"));
        assertEquals("Dr. Hana Moradi", chat.getStringExtra("doctor_name"));
    }

    @Test
    public void consultantProfilePagesItsCommentsAndOpensTheChat() throws Exception {
        signIn();
        DoctorProfileActivity a = start(DoctorProfileActivity.class, new Intent(app(), DoctorProfileActivity.class).putExtra("consultant_id", 1));
        waitForText(a, "Dr. Hana Moradi");
        assertEquals("Family doctor in Sanandaj", text(a.getWindow().getDecorView(), R.id.txtAboutDoctor));
        RecyclerView comments = a.findViewById(R.id.recyclerViewCommentsDoctor);
        // The profile loads 10 comments at first, and scrolling to row 9 requests the next page,
        // which brings the total to 12.
        assertEquals(10, count(comments));
        row(a, comments, 9);
        waitFor("second page of comments", () -> count(comments) == 12);
        // The second page's rows are appended after the first.
        assertEquals("Patient 1", text(row(a, comments, 11), R.id.tvUser));

        assertTrue(a.findViewById(R.id.btnStartConversation).isEnabled());
        a.findViewById(R.id.btnStartConversation).performClick();
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class, classOf(chat));
        assertNull(chat.getStringExtra("room_id"));
        assertEquals(1, chat.getIntExtra("consultant_id", 0));
    }

    @Test
    public void aNewCommentOnAConsultantNeedsARating() throws Exception {
        signIn();
        // Consultant 3 is used, so the new comment is stored with `type_id` 3.
        DoctorProfileActivity a = start(DoctorProfileActivity.class, new Intent(app(), DoctorProfileActivity.class).putExtra("consultant_id", 3));
        waitForText(a, "Leila Azizi");
        // The store size is taken before commenting, so the wait further down looks for exactly
        // one new record.
        int before = server.store().list("medical_comments").size();
        a.findViewById(R.id.btnCommentNew).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Confirming with no rating is refused: a toast appears and the dialog stays open.
        comment(d, 0, "Kind and clear");
        assertEquals("لطفا امیتاز دهید.", lastToast());
        assertTrue(d.isShowing());

        // With 4 points the dialog closes, and the record is stored for consultant 3 and the
        // signed-in user 1, with `points` 4.0.
        comment(d, 4, "Kind and clear");
        assertFalse(d.isShowing());
        waitFor("comment stored", () -> server.store().list("medical_comments").size() == before + 1);
        JsonObject stored = server.store().first("medical_comments", c -> c.get("comment").getAsString().equals("Kind and clear"));
        assertEquals(3, stored.get("type_id").getAsInt());
        assertEquals(1, stored.get("user_id").getAsInt());
        assertEquals(4.0, stored.get("points").getAsDouble(), 0.001);
        // The thanks toast follows the server's reply, so it is polled.
        waitFor("thanks", () -> "نظر شما با موفقیت ثبت شد".equals(lastToast()));
    }

    @Test
    public void callingAConsultantOpensTheDialerAndIsLogged() throws Exception {
        signIn();
        DoctorProfileActivity a = start(DoctorProfileActivity.class, new Intent(app(), DoctorProfileActivity.class).putExtra("consultant_id", 1));
        waitForText(a, "Dr. Hana Moradi");
        // The call button opens the dialer through `ACTION_DIAL` with a `tel:` URI. It also logs a
        // contact record of kind `consultant`/`phone` for user 1.
        a.findViewById(R.id.ll_nav_call).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:8733123456", dial.getDataString());
        waitFor("contact logged", () -> server.store().list("medical_contacts").size() == 1);
        JsonObject logged = server.store().list("medical_contacts").get(0).getAsJsonObject();
        assertEquals("consultant", logged.get("of").getAsString());
        assertEquals("phone", logged.get("contact_type").getAsString());
        assertEquals(1, logged.get("user_id").getAsInt());
    }

    @Test
    public void pharmacyShowsItsSliderAboutPharmacistsProductsAndComments() throws Exception {
        signIn();
        // The pharmacy is opened with the seeded subcategory, just as the list would open it.
        PharmacyActivity a = start(PharmacyActivity.class, pharmacyFromTheList(PHARMACY_SUBCAT));
        waitForText(a, "Online pharmacy of Sanandaj, open day and night");
        assertEquals("Ask a pharmacist", text(a.getWindow().getDecorView(), R.id.txt_advice));
        assertEquals(2, slides(a.findViewById(R.id.header_pharmacy)));
        RecyclerView pharmacists = a.findViewById(R.id.recycler);
        RecyclerView products = a.findViewById(R.id.recyclerProducts);
        RecyclerView comments = a.findViewById(R.id.recyclerViewComments);
        // The first page shows at least 15 products, together with 2 pharmacists and 3 comments.
        waitFor("pharmacists, products and comments", () -> count(pharmacists) == 2 && count(products) >= 15 && count(comments) == 3);
        assertEquals("Dr. Sima Rostami", text(row(a, pharmacists, 0), R.id.tvName));
        assertEquals("Customer 3", text(row(a, comments, 0), R.id.tvUser));

        // A further layout lets the product list reach its end, which loads the second page and
        // brings it to 18.
        layout(a);
        waitFor("second page of products", () -> count(products) == 18);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvProductsLabel).getVisibility());

        // A pharmacy call is logged as `pharmacy` with the subcategory id, not with a consultant
        // id.
        a.findViewById(R.id.ll_nav_call).performClick();
        assertEquals("tel:08733999999", nextStarted().getDataString());
        waitFor("contact logged", () -> server.store().list("medical_contacts").size() == 1);
        JsonObject logged = server.store().list("medical_contacts").get(0).getAsJsonObject();
        assertEquals("pharmacy", logged.get("of").getAsString());
        assertEquals(PHARMACY_SUBCAT, logged.get("subcat_id").getAsInt());
    }

    @Test
    public void pharmacyCommentsArePagedAndANewOneIsStored() throws Exception {
        signIn();
        // Six pharmacy comments without a `type_id` are added. With the 3 already seeded that
        // makes 9, shown as a first page of 7 and a second page of 2.
        for (int i = 1; i <= 6; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("type", "pharmacy");
            c.add("type_id", JsonNull.INSTANCE);
            c.addProperty("user_id", 100);
            c.addProperty("writer_name", "Buyer " + i);
            c.addProperty("comment", "Fast delivery " + i);
            c.addProperty("points", 5);
            c.add("pic", JsonNull.INSTANCE);
            server.store().insert("medical_comments", c);
        }
        PharmacyActivity a = start(PharmacyActivity.class, pharmacyFromTheList(PHARMACY_SUBCAT));
        RecyclerView comments = a.findViewById(R.id.recyclerViewComments);
        waitFor("first page of comments", () -> count(comments) == 7);
        // Row 0 holds the last inserted comment, so the list is ordered with the newest insert
        // first.
        assertEquals("Buyer 6", text(row(a, comments, 0), R.id.tvUser));
        row(a, comments, 6);
        waitFor("second page of comments", () -> count(comments) == 9);
        assertEquals("Customer 1", text(row(a, comments, 8), R.id.tvUser));

        a.findViewById(R.id.btnCommentNew).performClick();
        // A 3-point comment is written through the same dialog.
        comment(ShadowDialog.getLatestDialog(), 3, "Good prices and kind staff");
        waitFor("comment stored", () -> server.store().first("medical_comments", c -> c.get("comment").getAsString().equals("Good prices and kind staff")) != null);
        JsonObject stored = server.store().first("medical_comments", c -> c.get("comment").getAsString().equals("Good prices and kind staff"));
        // A pharmacy comment is stored with a null `type_id` and the signed-in user 1.
        assertTrue(stored.get("type_id").isJsonNull());
        assertEquals(1, stored.get("user_id").getAsInt());
    }

    @Test
    public void pharmacyOfTheSubcategoryTheListHandsOverIsShown() throws Exception {
        signIn();
        // A second pharmacy with subcategory 250 is added. Opening with 250 must show its text, so
        // the screen picks its pharmacy by the handed-over extra.
        JsonObject other = new JsonObject();
        other.addProperty("subcat_id", 250);
        other.addProperty("about", "Night pharmacy of Saqqez");
        other.addProperty("btn_title", "Ask us");
        other.addProperty("instagram", "saqqez.pharmacy");
        other.addProperty("telegram", "saqqez_pharmacy");
        other.addProperty("phone", "08736000000");
        other.add("slider_images", new com.google.gson.JsonArray());
        server.store().insert("pharmacies", other);
        PharmacyActivity a = start(PharmacyActivity.class, pharmacyFromTheList(250));
        waitForText(a, "Night pharmacy of Saqqez");
    }

    @Test
    public void aPharmacistOpensHisOwnPage() throws Exception {
        signIn();
        PharmacyActivity pharmacy = start(PharmacyActivity.class, pharmacyFromTheList(PHARMACY_SUBCAT));
        RecyclerView pharmacists = pharmacy.findViewById(R.id.recycler);
        waitFor("pharmacists", () -> count(pharmacists) == 2);
        // Pharmacist row 1 is opened through its card. The page it leads to matches store record
        // 2, so row order follows the record ids.
        row(pharmacy, pharmacists, 1).findViewById(R.id.cardView).performClick();
        Intent next = nextStarted();
        assertEquals(DoctorActivity.class, classOf(next));

        DoctorActivity a = start(DoctorActivity.class, next);
        JsonObject second = server.store().get("pharmacists", 2);
        waitForText(a, second.get("name").getAsString());
        assertEquals(second.get("about").getAsString(), text(a.getWindow().getDecorView(), R.id.tvDossier));
    }

    @Test
    public void aProductOpensItsOwnPage() throws Exception {
        signIn();
        PharmacyActivity pharmacy = start(PharmacyActivity.class, pharmacyFromTheList(PHARMACY_SUBCAT));
        RecyclerView products = pharmacy.findViewById(R.id.recyclerProducts);
        waitFor("products", () -> count(products) >= 15);
        // Product row 0 opens `PharmacyProductActivity`, and that screen loads the product named
        // in the handed-over intent.
        row(pharmacy, products, 0).performClick();
        Intent next = nextStarted();
        assertEquals(PharmacyProductActivity.class, classOf(next));

        PharmacyProductActivity a = start(PharmacyProductActivity.class, next);
        waitForText(a, "Vitamin C 500");
        assertEquals("Vitamin C 500 from the pharmacy shelf", text(a.getWindow().getDecorView(), R.id.tvDescription));
        // The price is shown with thousands separators, as "120,000".
        assertEquals("120,000", text(a.getWindow().getDecorView(), R.id.tvPrice));
    }
}
