/*
 * Runs a map screen that, once the Google map is ready, shows either one location looked up by id
 * or a subcategory's locations page by page, next to a left drawer menu, a category grid, a search
 * box and a map-type toggle. onCreate builds the views and asks for the map. onMapReady configures
 * the map and calls the presenter. The ListJobsInterface callbacks (updateLocationMap,
 * updateLocationMapAds, updateLocationShowMap) pick a base marker icon and start drawing. A
 * self-scheduling Handler chain adds one marker of a page per tick, sharing markerIndex,
 * outMapIcon, boundsBuilder and nextPage; after a page's last marker the camera fits all drawn
 * positions and the next page is requested unless nextPage is 1. onPause and onResume use
 * noNeedMoreDownload and firstPageDeferred so that a first-page request falling while paused runs
 * on resume, and they stop and restart GPS updates.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.map.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import ir.ralronix.snaagrin.ADAPTER.AdapterMenuLeft;
import ir.ralronix.snaagrin.ADAPTER.CustomAdapterCategory;
import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.INTERFACE.LeftMenu;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.RETROFIT.INTERFACES.ListJobsInterface;
import ir.ralronix.snaagrin.RETROFIT.MODELS.Category;
import ir.ralronix.snaagrin.RETROFIT.PRESENTER.ListJobPresenter;
import ir.ralronix.snaagrin.RETROFIT.RetrofitSettings;
import ir.ralronix.snaagrin.UI.UI_V2.CHAT.FrequentlyAskedQuestionsActivity;
import ir.ralronix.snaagrin.UI.UI_V2.NoticesActivity.NoticesActivity;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.contact_us.view.ContactUsActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.favorite.view.FavoriteActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.view.ProfileJobActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.new_location.view.NewLocationActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.reward.view.JayezeActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.search.view.SearchSharinoActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.select_city.view.SelectCityActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.user_profile.view.ProfileUserActivity;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_list.LocationsResponse;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_map.LocationShowMap;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_map.LocationsResponseMap;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_map.LocationsResponseMapAds;
import ir.ralronix.snaagrin.handler.VolleyErrorHandler;
import ir.ralronix.snaagrin.helper.FontHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MapsActivity extends BaseActivity implements OnMapReadyCallback, LeftMenu, ListJobsInterface, LocationListener {
    /**
     * Static, so it outlives this instance; onDestroy nulls it only while it still points at this
     * instance's drawer, so a newer instance's drawer is kept.
     */
    public static DrawerLayout drawerlayout = null;
    public static List<String> idOrder2 = new ArrayList<>();
    public static List<Bitmap> bitOrder2 = new ArrayList<>();
    /**
     * Rebuilt from scratch on each successful category response in requestCatList and handed to
     * the grid adapter.
     */
    public ArrayList<Category> listCategories;
    /**
     * Collects the position of every marker drawn by the paging chains and is created only in
     * onCreate, so positions from earlier pages stay in it when afterShowOnMapOneToOne fits the
     * camera.
     */
    LatLngBounds.Builder boundsBuilder;
    private String TAG = MapsActivity.class.getName();
    private MapsActivity context;
    private GoogleMap mMap;
    /**
     * Holds the current page of map locations; updateLocationMap replaces it and clearLocations
     * empties it.
     */
    private List<LocationsResponseMap.LocationClass.Datum> list = new ArrayList<>();
    /**
     * Page number for the next request, overwritten from each map response. The chains request
     * more only while it differs from 1: a response with next page 3 makes the chain fetch page 3
     * after drawing, and one that reports 1 ends paging.
     */
    private int nextPage = 1;
    /**
     * Page size sent with every getLocationsMap call.
     */
    private int limit = 50;
    private ListJobPresenter listJobPresenter;
    /**
     * Taken from the "mapclick" extra; when true, onMapReady centers the camera on the stored
     * city.
     */
    private boolean isMapClick;
    private View mapView;
    private RecyclerView recyclerViewCategory;
    private EditText etSearch;
    private TextView textViewSearch;
    private SwitchCompat switchLayers;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Index of the marker being drawn in the current chain. Each page callback resets it to 0, and
     * both the normal and the ads chain advance it.
     */
    int markerIndex = 0;
    /**
     * Milliseconds between marker steps; a full page of 50 markers takes about 50 × 20 = 1000 ms
     * to draw.
     */
    int markerDelay = 20;
    private boolean backPressWhenLoadingData = false;
    /**
     * Snippet (location id) of the most recently tapped marker; a second tap on the same marker
     * opens its profile.
     */
    private String id_click = "";
    /**
     * Mirrors the drawer state via the drawer listener so onBackPressed can close a drawer instead
     * of leaving.
     */
    private boolean isOpenDrawer = false;
    /**
     * Default map type; the toggle and onMapReady compare the stored "typeMap" value against it to
     * decide between this and the normal type.
     */
    private int type_map = GoogleMap.MAP_TYPE_HYBRID;
    public boolean noNeedMoreDownload = false;
    private boolean issearch = false;
    /**
     * Base marker icon for the current page. Per-marker badges are drawn onto new bitmaps, so this
     * stays badge-free, except in showOneLocationOnMap, which overlays onto it directly.
     */
    private Bitmap outMapIcon = null;
    /**
     * Kept so initializeMenuLeft, which runs on every onResume, registers the drawer listener only
     * once.
     */
    private DrawerLayout.DrawerListener menuDrawerListener;
    private boolean firstPageDeferred = false;

    /**
     * Fits the camera around every position collected in boundsBuilder with 10 px padding. build()
     * throws when no position was included, for example an empty first page, and the catch turns
     * that into a logged stack trace.
     */
    private void afterShowOnMapOneToOne() {
        try {
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 10));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks for both location permissions when either one is missing; request code 1 is matched in
     * onRequestPermissionsResult, which calls enableMyLocation again on a grant.
     */
    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    /**
     * Needs both permissions and a ready mMap. It registers for GPS updates, turns on the
     * my-location layer, moves its button to a size48 square at the bottom right, and shows the
     * GPS-off snackbar when that button is tapped with GPS disabled. Without permission it only
     * requests them.
     */
    private void enableMyLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
            try {
                // Request location updates
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
            } catch (Exception ignored) {
            } // GPS not found
            // Enable the my-location layer
            mMap.setMyLocationEnabled(true);
            // Get the my-location button view
            View locationButton = ((View) mapView.findViewById(Integer.parseInt("1")).
                    getParent()).findViewById(Integer.parseInt("2"));
            // Place it at the bottom right
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.size48), (int) getResources().getDimension(R.dimen.size48));
            // RelativeLayout.TRUE (-1) turns the rule on.
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            // Both alignment rules pin the button to the bottom-right corner of its RelativeLayout
            // parent.
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            // Margins are in pixels: 30 from the right edge and 20 from the bottom.
            rlp.setMargins(0, 0, 30, 20);
            locationButton.setLayoutParams(rlp);
            // Returning false lets the map run its default behavior of centering on the user; the
            // listener only adds the GPS-off snackbar in front of it.
            mMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                @Override
                public boolean onMyLocationButtonClick() {
                    if (!android.provider.Settings.Secure.isLocationProviderEnabled(MapsActivity.this.getBaseContext().getContentResolver(), LocationManager.GPS_PROVIDER)) {
                        showMessage(1);
                    }

                    return false;
                }
            });
        } else {
            // Permission to access the location is missing.
            checkPermission();
        }
    }

    /**
     * Fills the left drawer header and menu from stored preferences. It runs from setupViews and
     * again on every onResume, so the name, avatar and city label pick up changes made on other
     * screens. setOnClickListener replaces earlier click listeners, while the drawer listener is
     * added only once.
     */
    private void initializeMenuLeft() {
        RelativeLayout wrapperHeader = findViewById(R.id.rl_header_menu_left);
        wrapperHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapsActivity.this.startActivity(new Intent(MapsActivity.this, ProfileUserActivity.class));
                drawerlayout.closeDrawer(Gravity.LEFT);
            }
        });

        // addDrawerListener adds rather than replaces, so without this guard every resume would
        // stack another listener.
        if (menuDrawerListener == null)
            drawerlayout.addDrawerListener(menuDrawerListener = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                isOpenDrawer = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                isOpenDrawer = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        ImageView imageViewAvatar = findViewById(R.id.img_profile);
        TextView txtName = findViewById(R.id.txt_name);
        TextView txtProfile = findViewById(R.id.txt_profile);
        txtProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MapsActivity.this.startActivity(new Intent(MapsActivity.this, ProfileUserActivity.class));
                drawerlayout.closeDrawer(Gravity.LEFT);

            }
        });

        // Long names get smaller text, and very long ones are cut: 25 characters gives text size
        // 16 and the first 20 characters, 18 characters gives size 16 and the full name, and under
        // 16 characters stays unchanged.
        String userName = getPreferencesHelper().getUserName();
        int nameLength = userName.length();
        if (nameLength >= 16) {
            txtName.setTextSize(16);
            if (nameLength >= 21) {
                userName = userName.substring(0, 20);
            }
        }
        txtName.setText(userName);

        // The stored avatar path is appended to a fixed host before Glide loads it into the header
        // image.
        Glide.with(this).load("https://maps-service.example" + getPreferencesHelper().getUserAvatar()).into(imageViewAvatar);
        String usedInviteCode = getPreferencesHelper().getUserUsedInviteCode();
        if (usedInviteCode != null && usedInviteCode.length() > 0 && !usedInviteCode.equals("null")) {

        }

        String UserId = "" + getPreferencesHelper().getUserId();
        String userInviteCode = "" + getPreferencesHelper().getUserInviteCode();

        // menuItem and itemImage are parallel arrays of nine entries, and their order must match
        // the positions handled in clickMenu; entry 2 is the city label from getCityName.
        String menuItem[] = new String[]{
                "پروفایل",
                "ثبت مکان جدید",
                getCityName(),
                "علاقه مندی ها",
                "کد معرف",
                "راهنما",
                "ارتباط با ما",
                "سوالات متداول",
                "بروزرسانی برنامه"};
        int itemImage[] = new int[]{
                R.drawable.ic_menu_profile,
                R.drawable.ic_menu_location2,
                R.drawable.ic_menu_city2,
                R.drawable.ic_menu_favorite2,
                R.drawable.ic_menu_code2,
                R.drawable.ic_menu_help2,
                R.drawable.ic_menu_relation2,
                R.drawable.ic_menu_question2,
                R.drawable.ic_menu_update2
        };


        RecyclerView menuRecyclerView = findViewById(R.id.recycler_menu_left);
        // The adapter receives this activity, which implements LeftMenu, as its fourth argument,
        // alongside the labels and icons.
        menuRecyclerView.setAdapter(new AdapterMenuLeft(this, menuItem, itemImage, this));
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * getPackageInfo throws when the package is not installed; any exception gives false.
     */
    private boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }

    /**
     * Returns a new bitmap the size of bmp1 with bmp1 drawn first and bmp2 laid over it from the
     * top-left corner; parts of bmp2 beyond bmp1's size are clipped and neither input is drawn on.
     * A null bmp1 throws, which the marker code catches to fall back to the bundled marker.
     */
    public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, 0, 0, null);
        return bmOverlay;
    }

    /**
     * Logs a "search" analytics event with user id, query and source, then hands the query to the
     * search screen as its "title" extra; nothing is filtered on this map.
     */
    private void performSearch(String query) {
        Bundle params = new Bundle();
        params.putString("user_id", "" + getPreferencesHelper().getUserId());
        params.putString("query", query);
        params.putString("from", "MapsActivity");
        mFirebaseAnalytics.logEvent("search", params);

        Intent intent = new Intent(MapsActivity.this, SearchSharinoActivity.class);
        intent.putExtra("title", query);
        startActivity(intent);
    }

    /**
     * Fetches categories with Volley and shows them as a two-column vertical grid. Each entry must
     * have id, name and pic; a missing or mistyped key throws inside the loop, and the catch then
     * leaves the grid without an adapter for this response.
     */
    private void requestCatList() {
        final String URL = App.getMainUrl() + "locations/categories?icon=" + "1";

        VolleyRequestController volleyRequestController = new VolleyRequestController(
                this,
                Request.Method.GET,
                URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            listCategories = new ArrayList<>();
                            listCategories.clear();
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("categories");
                            for (int index = 0; index < jsonArray.length(); index++) {
                                JSONObject jo = jsonArray.getJSONObject(index);
                                Category category = new Category();
                                category.setId(jo.getInt("id"));
                                category.setName(jo.getString("name"));
                                // The picture path from the response is appended to a fixed host
                                // to form the image address.
                                category.setPic("https://maps-service.example" + jo.getString("pic"));
                                listCategories.add(category);
                            }


                            recyclerViewCategory = findViewById(R.id.listView);
                            CustomAdapterCategory adapterCategory = new CustomAdapterCategory(listCategories, "map_page");
                            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(MapsActivity.this, 2);
                            ((GridLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);

                            recyclerViewCategory.setLayoutManager(mLayoutManager);
                            recyclerViewCategory.setAdapter(adapterCategory);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        // Failed requests go to VolleyErrorHandler, which is given the error's
                        // status code.
                        new VolleyErrorHandler(MapsActivity.this).handleErrorStatusCode(error);
                    }
                }
        );
        volleyRequestController.start();
    }

    /**
     * Removes every marker and the page data, then unchecks the layers switch 300 ms later. The
     * switch listener calls this method on any change, so a user check clears the map, the delayed
     * uncheck clears it once more, and the next delayed setChecked(false) changes nothing and
     * fires no listener, which ends the cycle.
     */
    public void clearLocations() {
        mMap.clear();
        list.clear();

        // The Thread object is only used as a Runnable; it is never started, and the Handler runs
        // it on the thread that created the Handler.
        new Handler().postDelayed(new Thread() {
            @Override
            public void run() {

                try {
                    switchLayers.setChecked(false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, 300);
    }

    /**
     * Closes the drawer first, then acts on the tapped position, which follows the menuItem order
     * built in initializeMenuLeft.
     */
    @Override
    public void clickMenu(int position) {
        drawerlayout.closeDrawer(Gravity.LEFT);
        switch (position) {
            case 0:
                startActivity(new Intent(this, ProfileUserActivity.class));
                break;
            case 1:
                startActivity(new Intent(this, NewLocationActivity.class));
                break;
            case 2:
                selectCity();
                break;
            case 3:
                startActivity(new Intent(this, FavoriteActivity.class));
                break;
            case 4:
                sendCodeInvent();
                break;
            case 5:
                startActivity(new Intent(this, NoticesActivity.class));
                break;
            case 6:
                startActivity(new Intent(this, ContactUsActivity.class));
                break;
            case 7://menu_question
                Intent intent = new Intent(this, FrequentlyAskedQuestionsActivity.class);
                intent.putExtra("value", 2);
                startActivity(intent);
                break;
            case 8:
                // When a particular store app is installed, the update item opens this app's
                // details page inside it; otherwise it opens the link_app_site string in any
                // viewer, and both paths log "menu_update".
                Intent intentUp;
                if (isPackageInstalled("com.farsitel.bazaar", this)) {
                    intentUp = new Intent(Intent.ACTION_VIEW);
                    intentUp.setData(Uri.parse("bazaar://details?id=com.example.mapsapp"));
                    intentUp.setPackage("com.farsitel.bazaar");
                } else {
                    String link = getResources().getString(R.string.link_app_site);
                    intentUp = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    // NEW_TASK sets the browser-style intent to start in a new task.
                    intentUp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                startActivity(intentUp);

                Bundle paramsJob = new Bundle();
                paramsJob.putString("user_id", "" + getPreferencesHelper().getUserId());
                mFirebaseAnalytics.logEvent("menu_update", paramsJob);
                break;
        }
    }

    /**
     * Wires the drawer, menu buttons, map-type toggle and search box. drawerlayout must be
     * assigned before initializeMenuLeft, which attaches a listener to it.
     */
    void setupViews() {
        drawerlayout = findViewById(R.id.drawerlayout);

        initializeMenuLeft();

        RelativeLayout rlMenu = findViewById(R.id.rl_menu);
        rlMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu button toggles the left drawer, and the order button below toggles the
                // right one.
                if (drawerlayout.isDrawerOpen(Gravity.LEFT))
                    drawerlayout.closeDrawer(Gravity.LEFT);
                else
                    drawerlayout.openDrawer(Gravity.LEFT);
            }
        });

        RelativeLayout rlOrder = findViewById(R.id.rl_order);
        rlOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerlayout.isDrawerOpen(Gravity.RIGHT))
                    drawerlayout.closeDrawer(Gravity.RIGHT);
                else
                    drawerlayout.openDrawer(Gravity.RIGHT);
            }
        });

        // Stores the hybrid type under "typeMap" on first run so later reads find a value; commit
        // writes synchronously.
        final SharedPreferences prefs = getSharedPreferences(AppData.shareName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains("typeMap")) {
            editor.putInt("typeMap", GoogleMap.MAP_TYPE_HYBRID);
        }
        editor.commit();

        // Toggle between the default map type and the normal map type
        CardView card = findViewById(R.id.card_switch);
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between hybrid and normal: a stored hybrid becomes normal and anything
                // else goes back to hybrid. mMap may still be null before onMapReady, in which
                // case only the preference changes and onMapReady applies it.
                if (prefs.getInt("typeMap", type_map) == type_map) {
                    if (mMap != null) mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("typeMap", GoogleMap.MAP_TYPE_NORMAL);
                    editor.commit();
                } else {
                    if (mMap != null) mMap.setMapType(type_map);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("typeMap", type_map);
                    editor.commit();
                }
            }
        });

        // Search in map
        etSearch = findViewById(R.id.etSearch);
        textViewSearch = findViewById(R.id.textViewSearch);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts only to the keyboard's search action and always consumes it. Three or
                // more characters start a search and reset the box, so "abc" opens results while
                // "ab" only shows the toast.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (etSearch.getText().toString().length() > 2) {
                        performSearch(etSearch.getText().toString());
                        etSearch.setText("");
                        etSearch.setVisibility(View.GONE);
                        textViewSearch.setVisibility(View.VISIBLE);
                        issearch = false;


                        // Toggles the soft keyboard for the search field's window after the query
                        // is sent.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInputFromWindow(etSearch.getApplicationWindowToken(),
                                InputMethodManager.SHOW_FORCED, 0);
                    } else {
                        Toast.makeText(MapsActivity.this, "حداقل سه حرف و بیشتر وارد کنید", Toast.LENGTH_SHORT).show();
                    }
                    handled = true;
                }
                return handled;
            }
        });

        textViewSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the edit field in place of the label, focuses it and toggles the keyboard
                // so typing can start at once.
                if (!issearch) {
                    etSearch.setVisibility(View.VISIBLE);
                    etSearch.requestFocus();
                    textViewSearch.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInputFromWindow(etSearch.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                }
            }
        });
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Builds the drawer's city entry: the stored city name in parentheses after the label, or the
     * bare label when no city is stored.
     */
    public String getCityName() {

        String contentMenuChangeCity = "";
        if (getPreferencesHelper().getSharinooCityName() != null) {
            contentMenuChangeCity = "انتخاب شهر (" + getPreferencesHelper().getSharinooCityName() + ")";
        } else {
            contentMenuChangeCity = "انتخاب شهر";
        }
        return contentMenuChangeCity;
    }

    /**
     * With a drawer open, a back press closes the right drawer if it is the open one, otherwise
     * the left, and stays on the screen; only with both drawers closed does it leave.
     */
    @Override
    public void onBackPressed() {
        if (isOpenDrawer && drawerlayout != null) {
            isOpenDrawer = false;
            if (drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerlayout.closeDrawer(Gravity.RIGHT);
            } else {
                drawerlayout.closeDrawer(Gravity.LEFT);
            }
            return;
        }
        if (!isOpenDrawer) {
            // Set when leaving, so the marker chain stops; a press that only closes a drawer
            // leaves the chain running.
            backPressWhenLoadingData = true;
            super.onBackPressed();
        }
    }

    /**
     * Builds the screen before the map exists: views, popup, category request and layers switch.
     * The first log line reads the intent's extras, so the activity must be started with extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root);
        Log.e(TAG, "onCreate: " + getIntent().getExtras().getString("subcatID"));
        // Sets a left-to-right layout direction on API 17 and later, where setLayoutDirection
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        // Keeps the soft keyboard hidden when the screen opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        // The presenter gets this activity both as its context and as the ListJobsInterface that
        // receives its results.
        listJobPresenter = new ListJobPresenter(this, this, new RetrofitSettings());

        context=this;

        // getMapAsync calls onMapReady later; mapView is the fragment's view, used for snackbars
        // and for finding the my-location button.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        mapView = (mapFragment != null ? mapFragment.getView() : null);

        setupViews();
        boundsBuilder = new LatLngBounds.Builder();
        // Runs once per creation and may show the stored information popup.
        showPopupInfo();
        requestCatList();
        // Set when coming back from a job profile, to center the map on the selected city
        if (getIntent().hasExtra("mapclick")) {
            Log.e(TAG, "onCreate: mapclicked");
            // Read only when the extra is present; otherwise isMapClick stays false.
            isMapClick = getIntent().getExtras().getBoolean("mapclick");

        }

        // Any change to the layers switch clears the map through clearLocations.
        switchLayers = findViewById(R.id.switch_layers);
        switchLayers.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                clearLocations();
            }
        });

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    /**
     * Configures the map, applies the stored map type, limits the camera target, installs marker
     * and info-window handlers and enables location. It then starts loading one location or the
     * first page of a subcategory, and finally centers on the stored city when isMapClick is set.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        if (mMap != null) {
            mMap.getUiSettings().setTiltGesturesEnabled(false);
            mMap.setBuildingsEnabled(false);
            // Applies the default type first; the stored "typeMap" preference read below decides
            // the final type.
            mMap.setMapType(type_map);
            mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json));
            mMap.getUiSettings().setMapToolbarEnabled(false);

            final SharedPreferences prefs = getSharedPreferences(AppData.shareName,
                    Context.MODE_PRIVATE);
            if (!prefs.contains("typeMap")) {
                mMap.setMapType(type_map);
            }

            if (prefs.getInt("typeMap", type_map) == type_map) {
                mMap.setMapType(type_map);
            } else {
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }

            // The first corner is south-west and the second north-east, so the camera center is
            // kept within latitudes 34.74 to 36.61 and longitudes 45.38 to 48.15.
            mMap.setLatLngBoundsForCameraTarget(new LatLngBounds(
                    new LatLng(34.740745, 45.380397), new LatLng(36.609155, 48.150519)));


            // Two taps on the same marker open its profile: tapping A stores A's snippet and shows
            // its title, tapping A again logs "open_location" and starts the profile screen, and
            // tapping B only switches the stored snippet to B. Any tap below zoom 16 also zooms to
            // 16 on the marker; returning true skips the map's default marker handling.
            mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    if (id_click.equals(marker.getSnippet())) {

                        Bundle paramsJob = new Bundle();
                        paramsJob.putString("user_id", "" + getPreferencesHelper().getUserId());
                        paramsJob.putString("location_id", "" + marker.getSnippet());
                        paramsJob.putString("from", "Map");
                        mFirebaseAnalytics.logEvent("open_location", paramsJob);

                        Intent intent = new Intent(MapsActivity.this, ProfileJobActivity.class);
                        intent.putExtra(AppData.idJobs, marker.getSnippet());
                        MapsActivity.this.startActivity(intent);
                    } else {
                        id_click = marker.getSnippet();
                    }
                    float zoomLevel = mMap.getCameraPosition().zoom;
                    marker.showInfoWindow();
                    if (zoomLevel < 16) {
                        mMap.animateCamera(CameraUpdateFactory
                                .newLatLngZoom(marker.getPosition(), 16));
                    }

                    return true;
                }
            });
            // Tapping the shown title opens the profile straight away, with the same analytics
            // event as the second marker tap.
            mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {

                    Bundle paramsJob = new Bundle();
                    paramsJob.putString("user_id", "" + getPreferencesHelper().getUserId());
                    paramsJob.putString("location_id", "" + marker.getSnippet());
                    paramsJob.putString("from", "Map");
                    mFirebaseAnalytics.logEvent("open_location", paramsJob);

                    Intent intent = new Intent(MapsActivity.this, ProfileJobActivity.class);
                    intent.putExtra(AppData.idJobs, marker.getSnippet());
                    MapsActivity.this.startActivity(intent);
                }
            });
            // Returning null from getInfoWindow keeps the default window frame and fills it with
            // getInfoContents: one centered, bold, black line holding the marker title.
            mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {
                    return null;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    LinearLayout layout = new LinearLayout(MapsActivity.this);
                    layout.setOrientation(LinearLayout.VERTICAL);

                    TextView tvName = new TextView(MapsActivity.this);
                    tvName.setTextColor(Color.BLACK);
                    tvName.setGravity(Gravity.CENTER);

                    tvName.setTypeface(FontHelper.getFontDiroz(MapsActivity.this), Typeface.BOLD);
                    tvName.setText(marker.getTitle());
                    layout.addView(tvName);

                    return layout;
                }
            });

        }
        enableMyLocation();
        try {
            // The "numberLocations" extra picks the mode. If it is absent, getString gives null
            // and equals throws, so control goes to the catch, which only logs "open_map_activity"
            // and loads no locations; exceptions from the presenter calls end there too.
            if (getIntent().getExtras().getString("numberLocations").equals("oneLocation")) {
                // Single mode requests the location whose id is in the idJobs extra; its result
                // arrives through updateLocationShowMap.
                listJobPresenter.getOneLocationsMap(getIntent().getExtras().getString(AppData.idJobs));

                Bundle paramsJob = new Bundle();
                paramsJob.putString("user_id", "" + getPreferencesHelper().getUserId());
                paramsJob.putString("job_id", getIntent().getExtras().getString(AppData.idJobs));
                mFirebaseAnalytics.logEvent("show_one_location_on_map", paramsJob);
            } else {
                // Multiple mode always starts from page 1; later pages are requested by the marker
                // chains.
                nextPage = 1;

                // noNeedMoreDownload is true between onPause and onResume, so while the activity is
                // paused the first page request is deferred to onResume.
                if (!noNeedMoreDownload) {
                    Log.e(TAG, "onCreate: onMapReady: Multiple");
                    Log.e(TAG, "onCreate: onMapReady: " + getIntent().getExtras().getString("subcatID"));
                    listJobPresenter.getLocationsMap(getIntent().getExtras().getString("subcatID"), nextPage, limit);
                } else {
                    firstPageDeferred = true;
                }

                // The multiple-location analytics event is logged whether the request is sent now
                // or deferred.
                Bundle paramsJob = new Bundle();
                paramsJob.putString("user_id", "" + getPreferencesHelper().getUserId());
                paramsJob.putString("sub_cat_id", getIntent().getExtras().getString("subcatID"));
                mFirebaseAnalytics.logEvent("show_multiple_location_on_map", paramsJob);
            }


        } catch (Exception ignored) {
            Bundle paramsJob = new Bundle();
            paramsJob.putString("user_id", "" + getPreferencesHelper().getUserId());
            mFirebaseAnalytics.logEvent("open_map_activity", paramsJob);
        }
        // Center the map on the selected city
        if (isMapClick) {
            LatLng latLng = new LatLng(Double.parseDouble(getPreferencesHelper().getSharinooCityLat())
                    , Double.parseDouble(getPreferencesHelper().getSharinooCityLng()));
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
        }


    }


    /**
     * Sets noNeedMoreDownload and stops GPS updates while the activity is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Lets onMapReady defer the first page request to onResume if the map becomes ready while
        // paused; onResume clears it.
        noNeedMoreDownload = true;
        try {
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        } catch (Exception ignored) {
        }
    }

    /**
     * Clears the static drawer reference only if it still refers to this instance's view, so
     * another live instance keeps its reference.
     */
    @Override
    protected void onDestroy() {
        if (drawerlayout == findViewById(R.id.drawerlayout))
            drawerlayout = null;
        super.onDestroy();
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    /**
     * Request code 1 comes from checkPermission. Only the first result, coarse location, is
     * checked here, and enableMyLocation checks both permissions again before using them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Enable the my location layer if the permission has been granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                enableMyLocation();
            }
        }
    }

    /**
     * Clears the pause flag, sends any first-page request that onMapReady deferred, restarts GPS
     * updates once the map exists and fine location is granted, and refreshes the drawer contents.
     */
    @Override
    protected void onResume() {
        super.onResume();
        noNeedMoreDownload = false;
        if (firstPageDeferred) {
            firstPageDeferred = false;
            // nextPage was set to 1 by onMapReady before it deferred, so this sends the same
            // first-page request it would have sent.
            listJobPresenter.getLocationsMap(getIntent().getExtras().getString("subcatID"), nextPage, limit);
        }
        if (mMap != null && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            try {
                ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
            } catch (Exception ignored) {
            }
        }
        initializeMenuLeft();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Opens city selection for a result, using SelectCityActivity.UPDATE_ACTIVITY as the request
     * code.
     */
    public void selectCity() {
        startActivityForResult(new Intent(this, SelectCityActivity.class), SelectCityActivity.UPDATE_ACTIVITY);
    }

    public void sendCodeInvent() {
        startActivity(new Intent(this, JayezeActivity.class));
    }

    public void showCode() {
        startActivity(new Intent(MapsActivity.this, JayezeActivity.class));
    }

    @Override
    public void showError(int code, String message) {
    }

    /**
     * Type 1 shows the GPS-off text with an action that opens the system location settings. Types
     * 2 and 3 make a snackbar with empty text and put their message into the action label, whose
     * tap does nothing. Any other type shows nothing. mapView must be non-null because every
     * snackbar is attached to it.
     */
    public void showMessage(int type) {

        Snackbar snackbar = null;
        View.OnClickListener listener = null;
        String strMessage = "";
        if (type == 1) {
            snackbar = Snackbar.make(mapView, "GPSخاموش است ", Snackbar.LENGTH_LONG);
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            };
            strMessage = "روشن کردن";
        } else if (type == 2) {
            snackbar = Snackbar.make(mapView, "", Snackbar.LENGTH_LONG);
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            };
            strMessage = "کد معرف شما با موفقیت ثبت شد. و امکان استفاده مجدد از کد معرف برای شما وجود ندارد";
        } else if (type == 3) {
            snackbar = Snackbar.make(mapView, "", Snackbar.LENGTH_LONG);
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            };
            strMessage = "شما قبلا از کد معرف استفاده کرده اید.";
        }
        if (snackbar != null) {
            Snackbar snackbar1 = snackbar.setAction(strMessage, listener);
            TextView textView = snackbar1.getView().findViewById(R.id.snackbar_text);
            // The yellow colour applies only to the snackbar's text view, not to its action label.
            textView.setTextColor(Color.YELLOW);
            snackbar1.show();
        }
    }

    /**
     * Draws one marker per call and schedules the next call markerDelay ms later. For three
     * locations, calls at index 0, 1 and 2 each draw a marker; the tick after index 2 fits the
     * camera and requests nextPage unless it is 1. An empty list fits the camera at once and
     * requests no further page.
     */
    public void showOnMapAddOneToOne(final List<LocationsResponseMap.LocationClass.Datum> locations) {
        Log.e(TAG, "onCreate: showOnMapAddOneToOne: " + locations);

        if (locations.size() > 0) {

            // A back press that leaves the screen sets this flag and nothing here clears it, so no
            // further markers are scheduled. The marker for the current index is still drawn below.
            if (!backPressWhenLoadingData) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (markerIndex < locations.size() - 1) {
                            Log.e(TAG, "onCreate: run: i < list_.size() - 1");
                            markerIndex++;
                            showOnMapAddOneToOne(locations);
                        } else {
                            Log.e(TAG, "onCreate: run: i > list_.size() - 1");
                            afterShowOnMapOneToOne();
                            if (nextPage != 1) {
                                listJobPresenter.getLocationsMap(getIntent().getExtras().getString("subcatID"), nextPage, limit);
                            }
                        }
                    }
                }, markerDelay);
            }
            // The locations list is captured by the runnable, but markerIndex is a field, so a new
            // page callback that resets it also moves this chain's position.
            LocationsResponseMap.LocationClass.Datum location = locations.get(markerIndex);
            // Starts from the page's base icon; overlay returns a new bitmap, so the badge for
            // this marker does not carry over to the next one.
            Bitmap markerIcon = this.outMapIcon;


            try {

                // Package types containing the silver constant get the gray star, and those
                // containing gold get the gold star; silver is tested first, so a value containing
                // both gets the gray star.
                if (location.getPackageType() != null) {
                    if (location.getPackageType().contains(AppData.silver)) {
                        Log.e(TAG, "onCreate: run: location.getPackageType().contains(AppData.silver");
                        final Bitmap starBadge = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_map_marker_gray_star);
                        markerIcon = overlay(markerIcon, starBadge);
                    } else if (location.getPackageType().contains(AppData.gold)) {
                        Log.e(TAG, "onCreate: run: location.getPackageType().contains(AppData.gold");
                        final Bitmap starBadge = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_map_marker_gold_star);
                        markerIcon = overlay(markerIcon, starBadge);
                    }
                }

            } catch (Exception e) {
                // Reached when the base icon is null and overlay fails on it. The bundled marker
                // is scaled to 40 percent (100×120 becomes 40×48) and the badge is applied again.
                Log.e(TAG, "onCreate: run: Exception: " + e);

                if (markerIcon == null) {

                    Log.e(TAG, "onCreate: run: foo == null");
                    Bitmap b = BitmapFactory.decodeResource(App.context.getResources(), R.drawable.ic_map_marker);
                    markerIcon = Bitmap.createScaledBitmap(b, (int) (b.getWidth() * .4), (int) (b.getHeight() * .4), true);
                }


                if (location.getPackageType() != null) {
                    if (location.getPackageType().contains(AppData.silver)) {
                        final Bitmap starBadge = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_map_marker_gray_star);
                        markerIcon = overlay(markerIcon, starBadge);
                    } else if (location.getPackageType().contains(AppData.gold)) {
                        final Bitmap starBadge = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_map_marker_gold_star);
                        markerIcon = overlay(markerIcon, starBadge);
                    }
                }


            }
            // Covers a null base icon for locations without a package type, where no overlay ran
            // to throw.
            if (markerIcon == null) {
                Bitmap b = BitmapFactory.decodeResource(App.context.getResources(), R.drawable.ic_map_marker);

                markerIcon = Bitmap.createScaledBitmap(b, (int) (b.getWidth() * .4), (int) (b.getHeight() * .4), true);
            }


            // Skips locations whose coordinates are null or the literal text "null"; getLnt is
            // used as latitude and getLng as longitude.
            if (location.getLnt() != null && location.getLng() != null && !location.getLnt().equals("null") && !location.getLng().equals("null")) {
                LatLng latLng = new LatLng(Double.parseDouble(location.getLnt()), Double.parseDouble(location.getLng()));
                // Every drawn position widens the bounds used by afterShowOnMapOneToOne.
                boundsBuilder.include(latLng);
                MarkerOptions options = new MarkerOptions();
                options.position(latLng);
                options.title(location.getName());
                options.icon(BitmapDescriptorFactory.fromBitmap(markerIcon));
                // The location id goes into the snippet, which the marker and info-window handlers
                // read to open the profile.
                options.snippet("" + location.getId());
                mMap.addMarker(options);
            }

        } else {
            afterShowOnMapOneToOne();
        }
    }

    /**
     * Same chain as showOnMapAddOneToOne for ads data, sharing markerIndex, outMapIcon and
     * boundsBuilder. After the last ad marker it requests the next regular page through
     * getLocationsMap when nextPage is not 1.
     */
    public void showOnMapAddOneToOneAds(final List<LocationsResponseMapAds.LocationClass.Datum> locations) {
        if (locations.size() > 0) {

            if (!backPressWhenLoadingData) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (markerIndex < locations.size() - 1) {
                            markerIndex++;
                            showOnMapAddOneToOneAds(locations);
                        } else {
                            afterShowOnMapOneToOne();
                            if (nextPage != 1) {
                                listJobPresenter.getLocationsMap(getIntent().getExtras().getString("subcatID"), nextPage, limit);
                            }
                        }
                    }
                }, markerDelay);
            }
            // Reads the marker at the shared index for this call, after the next step has already
            // been scheduled.
            LocationsResponseMapAds.LocationClass.Datum location = locations.get(markerIndex);
            Bitmap markerIcon = this.outMapIcon;

            try {

                if (location.getPackageType() != null) {
                    if (location.getPackageType().contains(AppData.silver)) {
                        final Bitmap starBadge = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_map_marker_gray_star);
                        markerIcon = overlay(markerIcon, starBadge);
                    } else if (location.getPackageType().contains(AppData.gold)) {
                        final Bitmap starBadge = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_map_marker_gold_star);
                        markerIcon = overlay(markerIcon, starBadge);
                    }
                }

            } catch (Exception e) {
                // A null base icon makes overlay throw; the bundled marker at 40 percent size
                // replaces it before the badge is applied again.
                if (markerIcon == null) {
                    Bitmap b = BitmapFactory.decodeResource(App.context.getResources(), R.drawable.ic_map_marker);
                    markerIcon = Bitmap.createScaledBitmap(b, (int) (b.getWidth() * .4), (int) (b.getHeight() * .4), true);
                }


                if (location.getPackageType() != null) {
                    if (location.getPackageType().contains(AppData.silver)) {
                        final Bitmap starBadge = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_map_marker_gray_star);
                        markerIcon = overlay(markerIcon, starBadge);
                    } else if (location.getPackageType().contains(AppData.gold)) {
                        final Bitmap starBadge = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_map_marker_gold_star);
                        markerIcon = overlay(markerIcon, starBadge);
                    }
                }


            }
            // Covers a null base icon when no package type led to an overlay attempt.
            if (markerIcon == null) {
                Bitmap b = BitmapFactory.decodeResource(App.context.getResources(), R.drawable.ic_map_marker);

                markerIcon = Bitmap.createScaledBitmap(b, (int) (b.getWidth() * .4), (int) (b.getHeight() * .4), true);
            }

            // Same coordinate rule as the regular chain: null or "null" text skips the marker, and
            // getLnt is the latitude.
            if (location.getLnt() != null && location.getLng() != null && !location.getLnt().equals("null") && !location.getLng().equals("null")) {
                LatLng latLng = new LatLng(Double.parseDouble(location.getLnt()), Double.parseDouble(location.getLng()));
                boundsBuilder.include(latLng);
                MarkerOptions options = new MarkerOptions();
                options.position(latLng);
                options.title(location.getName());
                options.icon(BitmapDescriptorFactory.fromBitmap(markerIcon));
                options.snippet("" + location.getId());
                mMap.addMarker(options);
            }

        } else {
            afterShowOnMapOneToOne();
        }
    }

    /**
     * Clears the map and prepares one marker, but adds it only after Glide delivers the
     * subcategory icon; only onResourceReady adds the marker and zooms to 16, so no marker appears
     * until the icon loads.
     */
    public void showOneLocationOnMap(LocationShowMap location) {
        Log.e(TAG, "showOneLocationOnMap: " + Double.parseDouble(location.getLocation().getLnt()) + "  " + Double.parseDouble(location.getLocation().getLng()));
        Log.e(TAG, "showOneLocationOnMap: " + location.getLocation().getLnt() + "  " + location.getLocation().getLng());
        // Clearing first removes markers from any earlier display, so only this location is shown.
        mMap.clear();
        final LatLng markerPosition = new LatLng(Double.parseDouble(location.getLocation().getLnt()), Double.parseDouble(location.getLocation().getLng()));
        final MarkerOptions options = new MarkerOptions();
        options.position(markerPosition);
        options.title(location.getLocation().getName());

        Log.e(TAG, "showOneLocationOnMap: aaaaaaaa");

        Glide.with(MapsActivity.this)
                .load(App.getPictureUrl("https://maps-service.example" + location.getLocation().getSubcatIcon().getIcon()))
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Bitmap scaledIcon = null;
                        try {
                            Log.e(TAG, "onResourceReady: " + resource);

                            // The downloaded icon is scaled to a mapIconSize square and stored in
                            // outMapIcon, which then receives the star badge in place.
                            scaledIcon = Bitmap.createScaledBitmap(resource,
                                    (int) MapsActivity.this.getResources().getDimension(R.dimen.mapIconSize),
                                    (int) MapsActivity.this.getResources().getDimension(R.dimen.mapIconSize), true);
                            outMapIcon = scaledIcon;
                            try {
                                if (location.getLocation().getProfile() != null && location.getLocation().getProfile().getPackageType() != null) {
                                    Log.e(TAG, "onResourceReady: 1");
                                    if (location.getLocation().getProfile().getPackageType().contains(AppData.silver)) {
                                        final Bitmap starBadge = BitmapFactory.decodeResource(MapsActivity.this.context.getResources(), R.drawable.ic_map_marker_gray_star);
                                        outMapIcon = overlay(outMapIcon, starBadge);
                                    } else if (location.getLocation().getProfile().getPackageType().contains(AppData.gold)) {
                                        final Bitmap starBadge = BitmapFactory.decodeResource(MapsActivity.this.context.getResources(), R.drawable.ic_map_marker_gold_star);
                                        outMapIcon = overlay(outMapIcon, starBadge);
                                    }
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "onResourceReady: 2");
                                if (outMapIcon == null) {
                                    Log.e(TAG, "onResourceReady: 3");
                                    Bitmap b = BitmapFactory.decodeResource(App.context.getResources(), R.drawable.ic_map_marker);
                                    outMapIcon = Bitmap.createScaledBitmap(b, (int) (b.getWidth() * .4), (int) (b.getHeight() * .4), true);
                                }
                                if (location.getLocation().getProfile() != null && location.getLocation().getProfile().getPackageType() != null) {
                                    Log.e(TAG, "onResourceReady: 4");
                                    if (location.getLocation().getProfile().getPackageType().contains(AppData.silver)) {
                                        final Bitmap starBadge = BitmapFactory.decodeResource(MapsActivity.this.context.getResources(), R.drawable.ic_map_marker_gray_star);
                                        outMapIcon = overlay(outMapIcon, starBadge);
                                    } else if (location.getLocation().getProfile().getPackageType().contains(AppData.gold)) {
                                        final Bitmap starBadge = BitmapFactory.decodeResource(MapsActivity.this.context.getResources(), R.drawable.ic_map_marker_gold_star);
                                        outMapIcon = overlay(outMapIcon, starBadge);
                                    }
                                }
                            }
                            // Falls back to the bundled marker at 40 percent size when no icon
                            // could be produced.
                            if (outMapIcon == null) {
                                Log.e(TAG, "onResourceReady: (outMapIcon == null");
                                Bitmap b = BitmapFactory.decodeResource(App.context.getResources(), R.drawable.ic_map_marker);
                                outMapIcon = Bitmap.createScaledBitmap(b, (int) (b.getWidth() * .4), (int) (b.getHeight() * .4), true);
                            }
                            options.icon(BitmapDescriptorFactory.fromBitmap(outMapIcon));
                            options.snippet("" + location.getLocation().getId());
                            mMap.addMarker(options);
                            // Zoom 16 matches the level the marker tap handler zooms to.
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markerPosition, 16));

                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e(TAG, "onResourceReady:error: " + e);
                        }
                    }
                });


    }

    /**
     * Shows the information popup only when popup_info_set is 1, filling it with the stored body.
     * It then resets the flag to 0 and the body to empty, so each stored message is shown once; an
     * empty body hides the popup again but still uses up the flag.
     */
    public void showPopupInfo() {
        final SharedPreferences sharedPreferences = getSharedPreferences(AppData.shareName,
                Context.MODE_PRIVATE);
        if (sharedPreferences.contains(AppData.popup_info_set)) {
            if (sharedPreferences.getInt(AppData.popup_info_set, 0) == 1) {

                final RelativeLayout popupLayout = findViewById(R.id.rl_popup_information);
                popupLayout.setVisibility(View.VISIBLE);

                RelativeLayout btnClose = findViewById(R.id.rl_btn_popup);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupLayout.setVisibility(View.GONE);
                    }
                });

                TextView txtBody = findViewById(R.id.txt_popup_information);
                String body = sharedPreferences.getString(AppData.popup_info_body, "");
                txtBody.setText(body);
                // An empty body leaves nothing to show, so the popup is hidden right after being
                // made visible.
                if (body.length() == 0) {
                    popupLayout.setVisibility(View.GONE);
                }

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt(AppData.popup_info_set, 0);
                editor.putString(AppData.popup_info_body, "");
                editor.commit();
            }
        }
    }

    @Override
    public void updateLocation(LocationsResponse locations) {


    }

    /**
     * Receives one page of map locations: it stores the page's next-page number, restarts
     * markerIndex at 0, replaces list and starts the drawing chain with a base icon. If reading
     * the next page throws, the trace is printed and nextPage keeps its previous value.
     */
    @Override
    public void updateLocationMap(LocationsResponseMap.LocationClass location) {
        Log.e(TAG, "onCreate: updateLocationMap: " + location.getLocations().getData());
        try {
            nextPage = location.getLocations().getNextPage();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        }
        try {
            markerIndex = 0;
            list = location.getLocations().getData();

            // Without a subcategory icon, the bundled marker scaled to mapIconSize is used at
            // once. Otherwise drawing waits for the icon to load, or uses the bundled marker if the
            // load fails.
            if (location.getSubcatIcon() == null) {
                Log.e(TAG, "onCreate: updateLocationMap: locationClass.getSubcatIcon() == null");
                showOnMapWithBundledMarker();
                return;
            }

            Log.e(TAG, "onCreate: updateLocationMap: locationClass.getSubcatIcon() != null");
            // The subcategory icon path is appended to a fixed host and loaded as a bitmap;
            // drawing starts only from this target's callbacks.
            Glide.with(this)
                    .load(App.getPictureUrl("https://maps-service.example" + location.getSubcatIcon().getIcon()))
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            Bitmap scaledIcon = null;
                            try {
                                // Scales the icon to a mapIconSize square. If scaling throws,
                                // outMapIcon keeps its previous value, and a null value leads each
                                // marker to the bundled 40 percent fallback.
                                scaledIcon = Bitmap.createScaledBitmap(resource, (int) MapsActivity.this.getResources().getDimension(R.dimen.mapIconSize), (int) MapsActivity.this.getResources().getDimension(R.dimen.mapIconSize), true);
                                outMapIcon = scaledIcon;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            showOnMapAddOneToOne(list);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // A failed icon load still draws the page, using the bundled marker
                            // instead.
                            showOnMapWithBundledMarker();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Draws this page's locations with the bundled marker scaled to mapIconSize. */
    private void showOnMapWithBundledMarker() {
        // Runs after updateLocationMap has replaced list and reset markerIndex, so drawing starts
        // from the first item of the new page.
        Bitmap b = BitmapFactory.decodeResource(App.context.getResources(), R.drawable.ic_map_marker);
        outMapIcon = Bitmap.createScaledBitmap(b, (int) MapsActivity.this.getResources().getDimension(R.dimen.mapIconSize), (int) MapsActivity.this.getResources().getDimension(R.dimen.mapIconSize), true);
        showOnMapAddOneToOne(list);
    }


    /**
     * Receives a page of ads locations. It takes nextPage from the response, restarts markerIndex
     * and draws with the bundled marker at mapIconSize; no subcategory icon is fetched on this
     * path.
     */
    @Override
    public void updateLocationMapAds(LocationsResponseMapAds.LocationClass location) {
        try {
            nextPage = location.getNextPage();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        }
        try {
            markerIndex = 0;
            Bitmap b = BitmapFactory.decodeResource(App.context.getResources(), R.drawable.ic_map_marker);
            outMapIcon = Bitmap.createScaledBitmap(b, (int) MapsActivity.this.getResources().getDimension(R.dimen.mapIconSize), (int) MapsActivity.this.getResources().getDimension(R.dimen.mapIconSize), true);
            showOnMapAddOneToOneAds(location.getData());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Single-location result: passes it to showOneLocationOnMap, which clears the map and adds one
     * marker.
     */
    @Override
    public void updateLocationShowMap(LocationShowMap location) {
        showOneLocationOnMap(location);
    }
}
