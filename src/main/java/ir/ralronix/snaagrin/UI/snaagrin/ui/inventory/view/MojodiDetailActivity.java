/*
 * Shows the user's reward details on three swipeable tab pages and, when the activity opens, tells
 * the server which gift badges have been seen. onCreate loads the stored user into a static field,
 * wires the tabs to the ViewPager and opens on the third page, then starts the badge chain.
 * sendRequestSeenBadge posts one gift badge id at a time and calls itself after each success until
 * none are left. The static PlaceholderFragment inflates one layout per page; the third page
 * fetches reward transactions and draws them as a collapsible tree.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.inventory.view;

import android.graphics.Color;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import ir.ralronix.snaagrin.ADAPTER.CustomTreeNode;
import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.MODEL.AppUser;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.reward.view.JayezeActivity;
import ir.ralronix.snaagrin.helper.AppSessionHelper;
import ir.ralronix.snaagrin.helper.BadgeHelper;
import ir.ralronix.snaagrin.helper.FontHelper;
import ir.ralronix.snaagrin.helper.TextHelper;

import java.util.Arrays;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class MojodiDetailActivity extends BaseActivity {

    /**
     * Log tag for the badge requests; the fragment's request logs under its own literal tag
     * instead.
     */
    private String TAG = "MojodiDetailActivity";



    /**
     * Created anew on every sendRequestSeenBadge call; the response listener and getBody read
     * whichever instance the latest call set.
     */
    BadgeHelper badgeHelper;
    /**
     * The {@link androidx.viewpager.widget.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory. If this becomes too memory intensive, it
     * may be best to switch to a
     * {@link androidx.fragment.app.FragmentStatePagerAdapter}.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;

    private AppSessionHelper appSessionHelper;

    private ImageView imageViewBack;
    /**
     * Static so the static nested PlaceholderFragment can read the user id in its request body. It
     * is filled in onCreate, so the fragment's request relies on onCreate having run first.
     */
    private static AppUser appUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated by hand so FontHelper can apply the font to the whole tree before
        // it becomes the content view.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_mojodi_detail, null);
        FontHelper.setFont(view,this);
        setContentView(view);
        appSessionHelper = new AppSessionHelper(this);
        appUser = appSessionHelper.getUser();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Create the adapter that will return a fragment for each of the three
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);

        // Two listeners keep the tabs and the pager in step: swiping moves the tab indicator, and
        // tapping a tab moves the pager.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        // Forcing left-to-right keeps tab order matching pager positions 0 to 2, even when the
        // system layout is right-to-left.
        tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ffffff"));
        // Index 2 is the page the adapter builds with section number 3, the rewards tree, so that
        // page loads and requests its data first.
        mViewPager.setCurrentItem(2);
        imageViewBack = findViewById(R.id.img_back);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Runs once per onCreate; the chain continues on its own through the response listener.
        sendRequestSeenBadge();

    }

    /**
     * Shared between the request body and the response listener: it holds the id sent in the
     * current request, so the listener removes exactly that id.
     */
    String giftBadgeId = "";

    /**
     * Sends the requests one after another, never in parallel. For example, with gift badge ids
     * {a, b}, it posts a, removes a on success, calls itself, posts b, removes b, then finds the
     * set empty and returns. An error stops the chain and leaves the unsent ids stored for the
     * next time the screen opens.
     */
    public void sendRequestSeenBadge() {
        Log.d(TAG, "sendRequestSeenBadge: called");
        badgeHelper = new BadgeHelper(this);
        // Only the first id the set's iterator returns is taken; the rest wait for later passes of
        // the chain.
        if (badgeHelper.getBadge(badgeHelper.TYPE_GIFT).size() > 0) {
            for (String id : badgeHelper.getBadge(badgeHelper.TYPE_GIFT)) {
                giftBadgeId = id;
                break;
            }
        } else {
            return;
        }

//----------------------request for seen badge -------------------------------------
        String url = App.getMainUrl() + "view_badges";
        Log.d(TAG, "sendRequestSeenBadge: " + url);
        com.android.volley.Response.Listener<String> listener = new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.i(TAG, "view_badge" + giftBadgeId);
                Set<String> giftBadgeIds = badgeHelper.getBadge(badgeHelper.TYPE_GIFT);
                // Removing the id and saving the set again is what makes the recursive call below
                // move on to the next id and end once the set is empty.
                giftBadgeIds.remove(giftBadgeId);
                Log.i(TAG, "view_badge:" + Arrays.toString(giftBadgeIds.toArray()));
                badgeHelper.setBadge(badgeHelper.TYPE_GIFT, giftBadgeIds);

                sendRequestSeenBadge();
            }
        };

        com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "error in send push = " + error.toString());
            }
        };

        VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.POST, url, listener, errorListener) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                JSONObject json = new JSONObject();
                try {
                    // The id is sent as a string here, while the rewards request sends it as a raw
                    // value.
                    json.put("user_id", appSessionHelper.getUser().get_Id() + "");
                    json.put("type", badgeHelper.TYPE_GIFT);
                    json.put("type_id", giftBadgeId);
                    Log.d(TAG, "getBody: " + json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return json.toString().getBytes();
            }
        };
        volleyRequestController.start();
    }

    /**
     * Maps pager positions 0 to 2 to section numbers 1 to 3. FragmentPagerAdapter calls getItem
     * only when it has no fragment for a position, so each page is built once.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Adds one because section numbers start at 1: position 2 becomes section 3.
            return PlaceholderFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            // Show 3 total pages.
            return 3;
        }
    }

    /**
     * Static so the framework can recreate it through the empty constructor; the section number
     * survives because it lives in the arguments Bundle rather than in a field.
     */
    public static class PlaceholderFragment extends Fragment {

        private static final String ARG_SECTION_NUMBER = "section_number";


        public PlaceholderFragment() {
        }

        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = null;
            // Section 3 shows the rewards tree and starts the network request; sections 1 and 2
            // show static pages.
            if (getArguments().getInt(ARG_SECTION_NUMBER) == 3) {
                rootView = inflater.inflate(R.layout.fragment_mojodi_detail_hedie, container, false);
                requestData(rootView);
            } else {
                // Section 2 uses the card layout and section 1 the info layout; both are expected
                // to contain textView52.
                rootView = inflater.inflate(getArguments().getInt(ARG_SECTION_NUMBER) == 2
                        ? R.layout.fragment_buy_card : R.layout.fragment_buy_info, container, false);
               TextView textView52 = rootView.findViewById(R.id.textView52);
                // Copies text from a static field of JayezeActivity, so it shows whatever that
                // field held when this page was created.
                textView52.setText(JayezeActivity.txt1);
            }

            return rootView;
        }

        /**
         * Shows the progress dialog, posts the user id and, on a status 200 reply, builds a tree
         * with up to three branches. Each branch is parsed inside its own try, so a missing or
         * malformed section drops only that branch and the others still appear. App.dismiss runs
         * in both the success and the error listeners, so the dialog closes either way.
         */
        private void requestData(final View view) {

            String url = App.getMainUrl() + "user/rewards/transactions";
            App.show(getActivity());
            VolleyRequestController volleyRequestController = new VolleyRequestController(
                    getContext(), Request.Method.POST, url, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    App.dismiss();
                    // The user may have left the screen before the reply arrived.
                    if (getContext() == null) return;
                    try {
                        JSONObject json = new JSONObject(response);
                        if (json.getInt("status") == 200) {
                            LinearLayout linearLayout = view.findViewById(R.id.container);
                            CustomTreeNode.IconTreeItem iconTreeItem = new CustomTreeNode.IconTreeItem();

                            TreeNode root = TreeNode.root();


                            try {
                                //nasb
                                JSONObject jsonNasb = json.getJSONObject("enroll");
                                int points = jsonNasb.getInt("points");
                                // Stays empty when the date is missing or shorter than ten
                                // characters, so the enroll branch still shows with a blank date.
                                String createdAt = "";
                                try {
                                    String raw = jsonNasb.getString("created_at_jalali");
                                    // The first ten characters of the Jalali timestamp keep only
                                    // the date part.
                                    createdAt = raw.substring(0, 10);
                                } catch (Exception e) {
                                }
                                TreeNode treeNodeNasb;
                                (treeNodeNasb = new TreeNode(iconTreeItem)).setViewHolder(new CustomTreeNode(PlaceholderFragment.this.getContext(), " نصب اولیه", points, true));
                                treeNodeNasb.addChildren(new TreeNode(iconTreeItem).setViewHolder(new CustomTreeNode(PlaceholderFragment.this.getContext(), "هدیه از نمونه", createdAt, points, false)));

                                // Never reached if "enroll" or its "points" are missing; then the
                                // tree has no enroll branch.
                                root.addChild(treeNodeNasb);


                            } catch (Exception e) {
                            }

                            TreeNode treeNodeWard = new TreeNode(iconTreeItem);


                            try {
                                //ward
                                JSONObject jsonWard = json.getJSONObject("user_as_invited");

                                if (jsonWard != null) {
                                    // Unlike the enroll branch, a missing or short date here
                                    // throws, and the whole branch is dropped.
                                    String createdAtWard = jsonWard.getString("created_at_jalali").substring(0, 10);
                                    String username = TextHelper.hidePhone(jsonWard.getJSONObject("host_user").getString("mobile"));
                                    int ward = jsonWard.getInt("invited_user_points");
                                    treeNodeWard.addChild(new TreeNode(iconTreeItem).setViewHolder(new CustomTreeNode(PlaceholderFragment.this.getContext(), username, createdAtWard, ward, false)));
                                    // Parent and child both show the same points value, because a
                                    // user is invited by at most one host.
                                    treeNodeWard.setViewHolder(new CustomTreeNode(PlaceholderFragment.this.getContext(), "واردکردن کد معرف", ward, true));
                                }
                                // Added only after every field has parsed; on any failure the
                                // catch gives the node a zero-point holder, but the node is never
                                // added, so this branch does not appear.
                                root.addChild(treeNodeWard);
                            } catch (Exception e) {
                                treeNodeWard.setViewHolder(new CustomTreeNode(PlaceholderFragment.this.getContext(), "واردکردن کد معرف", 0, true));
                                e.printStackTrace();
                            }

                            TreeNode treeNodeErsal = new TreeNode(iconTreeItem);

                            try {
                                //ersal
                                JSONArray jsonErsalArray = json.getJSONArray("user_as_host");

                                // Accumulates the points of all invitees for the parent row. For
                                // example, entries of 5 and 10 points give two child rows and a
                                // parent showing 15. An empty array gives a parent showing 0 with
                                // no children.
                                int ward = 0;
                                for (int i = 0; i < jsonErsalArray.length(); i++) {
                                    JSONObject objErsal = jsonErsalArray.getJSONObject(i);
                                    int points = objErsal.getInt("host_user_points");
                                    ward += points;
                                    // One malformed entry throws out of the loop and drops the
                                    // whole branch, including entries that had already parsed.
                                    String createdAtErsal = objErsal.getString("created_at_jalali").substring(0, 10);
                                    String username = TextHelper.hidePhone(objErsal.getJSONObject("invited_user").getString("mobile"));
                                    treeNodeErsal.addChild(new TreeNode(iconTreeItem).setViewHolder(new CustomTreeNode(PlaceholderFragment.this.getContext(), username, createdAtErsal, points, false)));
                                }
                                treeNodeErsal.setViewHolder(new CustomTreeNode(PlaceholderFragment.this.getContext(), "ارسال کد معرف", ward, true));
                                root.addChild(treeNodeErsal);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            AndroidTreeView tView = new AndroidTreeView(getActivity(), root);


                            // The tree view is appended to the container in the page layout; the
                            // rows keep the order in which the branches were added to the root.
                            linearLayout.addView(tView.getView());

                        } else {
                            // A reply that parses but has a status other than 200 shows the same
                            // failure toast as a reply that fails to parse.
                            Toast.makeText(PlaceholderFragment.this.getContext(), "به روزرسانی انجام نشد.", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(PlaceholderFragment.this.getContext(), "به روزرسانی انجام نشد.", Toast.LENGTH_SHORT).show();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    App.dismiss();
                }
            }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // Reads the static user loaded by the activity's onCreate; if that
                            // read fails, the body is sent as an empty JSON object.
                            jsonObject.put("user_id", appUser.get_Id());
                        } catch (Exception e) {
                        }
                        return jsonObject.toString().getBytes();
                    } catch (Exception e) {
                        Log.i("LOG_RESPONSE", "EE = " + e.toString());
                    }
                    // Reached only if building or encoding the body throws; the request then goes
                    // out with no body.
                    return null;
                }
            };
            volleyRequestController.start();
        }
    }
}
