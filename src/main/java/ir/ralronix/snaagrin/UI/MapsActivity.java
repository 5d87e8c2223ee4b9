/*
 * Shows business locations as map markers, with a left menu drawer, a second drawer on the right,
 * a category grid, a search box and a one-time information popup. Location data arrives through
 * ListJobPresenter callbacks: updateLocationMap and updateLocationMapAds draw one page of markers,
 * one marker every markerDelayMs, and then ask for the next page; updateLocationShowMap draws a
 * single location. Marker drawing shares state across calls: currentMarkerIndex, outMapIcon,
 * nextPage and boundsBuilder. onMapReady must run before anything touches mMap. onPause, onResume
 * and onBackPressed gate the page requests and the marker chain through noNeedMoreDownload,
 * firstPageDeferred and backPressWhenLoadingData.
 */
package ir.ralronix.snaagrin.UI;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import androidx.annotation.NonNull;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SwitchCompat;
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
import com.google.firebase.analytics.FirebaseAnalytics;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.ADAPTER.AdapterMenuLeft;
import ir.ralronix.snaagrin.ADAPTER.CustomAdapterCategory;
import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.INTERFACE.LeftMenu;
import ir.ralronix.snaagrin.MODEL.AppUser;
import ir.ralronix.snaagrin.MODEL.CityObject;
import ir.ralronix.snaagrin.RETROFIT.INTERFACES.ListJobsInterface;
import ir.ralronix.snaagrin.RETROFIT.MODELS.Category;
import ir.ralronix.snaagrin.RETROFIT.PRESENTER.ListJobPresenter;
import ir.ralronix.snaagrin.RETROFIT.RetrofitSettings;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.karyabi.helper.SettingHelperSnaAgrin;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_list.LocationsResponse;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_map.LocationShowMap;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_map.LocationsResponseMap;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_map.LocationsResponseMapAds;
import ir.ralronix.snaagrin.helper.AppSessionHelper;
import ir.ralronix.snaagrin.helper.FontHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MapsActivity extends BaseActivity implements OnMapReadyCallback, LeftMenu, ListJobsInterface, LocationListener
{
	AppSessionHelper appSessionHelper=new AppSessionHelper(App.context);
	String inventCode="";
	boolean hasUsedInventCode=false;
	/**
	 * Static, so other classes can reach the drawer. onDestroy clears it only while it still
	 * points at this activity's own view.
	 */
	public static DrawerLayout drawerlayout;
	private String TAG=MapsActivity.class.getName();
	
	private ListJobPresenter listJobPresenter;
	/**
	 * Holds the current page of locations. Each updateLocationMap call replaces it, and
	 * clearLocations empties it.
	 */
	private List<LocationsResponseMap.LocationClass.Datum> list=new ArrayList<>();

	private GoogleMap mMap;
	/**
	 * Page number for the next request. It is reset to 1 in onMapReady and then taken from each
	 * response; the marker chain asks for more only while it is not 1.
	 */
	private int nextPage=1;
	/**
	 * Page size sent with every getLocationsMap request.
	 */
	private int limit=50;
	private AppUser appUser;
	private CityObject city;

	/**
	 * Index of the marker being drawn in the current page. Each response resets it to 0, and each
	 * scheduled step advances it by one.
	 */
	int currentMarkerIndex=0;
	/**
	 * Pause between two markers. A 50-item page takes about 49 × 20 = 980 ms to draw.
	 */
	int markerDelayMs = 20;

	/**
	 * True while the activity is paused. onMapReady then defers the first page request instead of
	 * sending it.
	 */
	public boolean noNeedMoreDownload=false;

	/**
	 * Gathers every drawn marker position, so the camera can fit all of them once a page is
	 * finished.
	 */
	LatLngBounds.Builder boundsBuilder;
	/**
	 * Once true, no further marker step or page request is scheduled.
	 */
	private boolean backPressWhenLoadingData=false;
	/**
	 * Snippet (location id) of the last tapped marker. A second tap on the same marker opens its
	 * profile.
	 */
	private String id_click ="";
	private boolean isOpenDrawer =false;

	/**
	 * Map type used whenever the stored typeMap preference equals it; otherwise the map is set to
	 * MAP_TYPE_NORMAL.
	 */
	private int type_map = GoogleMap.MAP_TYPE_HYBRID;
	private boolean issearch=false;

	public ArrayList<Category> listCategories;

	public static List<String> idOrder2=new ArrayList<>();
	public static List<Bitmap> bitOrder2=new ArrayList<>();

	private EditText etSearch;
	private TextView textViewSearch;

	private View mapView;
	private RecyclerView recyclerViewCategory;
	/**
	 * Pin bitmap used for every marker of the current page. It is scaled to mapIconSize, and star
	 * overlays are drawn onto copies of it.
	 */
	private Bitmap outMapIcon =null;

	private FirebaseAnalytics mFirebaseAnalytics;

	private boolean isMapClick;

	private DrawerLayout.DrawerListener menuDrawerListener;

	/**
	 * Set when the first page request was skipped during a pause, so onResume sends it.
	 */
	private boolean firstPageDeferred=false;


	/**
	 * This activity, used for loading resources inside the marker-drawing code.
	 */
	private MapsActivity context;

	private SwitchCompat switchLayers;
	
	/**
	 * Wiring order matters here. The map fragment is only asked for the map here, so mMap stays
	 * null until onMapReady. setupViews must run before showPopupInfo and requestCatList, because
	 * it assigns the static drawerlayout that the menu code uses.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.root);

		// setLayoutDirection exists only from API 17, so older devices keep their default
		// direction.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		appUser = appSessionHelper.getUser();

		city = new SettingHelperSnaAgrin(MapsActivity.this).getCity();

		// Obtain the SupportMapFragment and get notified when the map is ready to be used.
		listJobPresenter=new ListJobPresenter(this,this,new RetrofitSettings());
		context = this;
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map);
		if(mapFragment != null) {
			// onMapReady is called later on this activity.
			mapFragment.getMapAsync(this);
		}
		mapView = mapFragment != null ? mapFragment.getView() : null;

		setupViews();

		boundsBuilder = new LatLngBounds.Builder();

		showPopupInfo();

		requestCatList();

		// Decides whether onMapReady also centers the camera on the saved city.
		if(this.getIntent().hasExtra("mapclick")){
			isMapClick = this.getIntent().getExtras().getBoolean("mapclick");
		}

		switchLayers = findViewById(R.id.switch_layers);
		// Any change of the switch clears the markers. clearLocations then unchecks the switch 300
		// ms later.
		switchLayers.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				clearLocations();
			}
		});
	}

	/**
	 * Fits the camera to every point gathered so far, with 10 px padding.
	 * LatLngBounds.Builder.build throws when no point was included, for example on an empty page,
	 * and that case is swallowed here.
	 */
	private void afterShowOnMapOneToOne(){
		try{
			mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 10));
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * If either location permission is missing, requests both under request code 1. The answer
	 * comes back in onRequestPermissionsResult.
	 */
	private void checkPermission() {
		// Check the permission to see if we can access
		// the current location of the device.
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
				||
				ContextCompat.checkSelfPermission(this,
						Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

			// The permission is not there, ask the user for permission.
			ActivityCompat.requestPermissions(this,
					new String[] { Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION },
					1);
		}
	}

	/**
	 * Needs both fine and coarse permission; otherwise it only asks for them, and
	 * onRequestPermissionsResult calls this method again after a grant.
	 */
	private void enableMyLocation() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
				PackageManager.PERMISSION_GRANTED
				&&
				ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION ) ==
						PackageManager.PERMISSION_GRANTED) {
			LocationManager locationManager = (LocationManager)this.getSystemService(Context.LOCATION_SERVICE);
			try {
				// Asks for GPS updates with 0 ms and 0 m thresholds. The listener callbacks in
				// this class are empty. Failures are ignored, so the location layer is still
				// enabled.
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
			}catch (Exception ignore){}

			mMap.setMyLocationEnabled(true);


			// Finds the view stored in locationButton through the map view's children with ids 1
			// and 2. It gets 48dp-square params at the parent's bottom-right corner, 30 px from
			// the right and 20 px from the bottom.
			View locationButton = ((View) mapView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.size48), (int) getResources().getDimension(R.dimen.size48));
			// position on right bottom
			rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			rlp.setMargins(0, 0, 30, 20);

			locationButton.setLayoutParams(rlp);

			// Returning false keeps the map's default handling of the button. The snackbar only
			// warns when the GPS provider is off.
			mMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {

				@Override
				public boolean onMyLocationButtonClick() {
					if(!Settings.Secure.isLocationProviderEnabled(getBaseContext().getContentResolver(), LocationManager.GPS_PROVIDER)){
						showMessage(1);
					}
					return false;
				}
			});

		} else {
			checkPermission();
		}
	}

	/**
	 * Builds the left drawer: profile header, drawer animation, user name, avatar and menu items.
	 * onResume calls it again, so it must stay safe to repeat.
	 */
	private void initializeMenuLeft()
	{
		RelativeLayout rlProfile;

		rlProfile=findViewById(R.id.rl_header_menu_left);
		rlProfile.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view) {
				startActivity(new Intent(MapsActivity.this,ProfileUserActivity.class));
				drawerlayout.closeDrawer(Gravity.LEFT);
			}
		});

		final AnimatorSet animatorSet=new AnimatorSet();
		final ImageView menuIcon=findViewById(R.id.img_menu);
		// The drawer listener is added only once per activity. Repeated calls therefore do not
		// stack listeners, and the first call's animatorSet is the one the listener keeps using.
		if(menuDrawerListener==null)
			drawerlayout.addDrawerListener(menuDrawerListener=new DrawerLayout.DrawerListener()
		{
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset)
			{
			}

			@Override
			public void onDrawerOpened(@NonNull View drawerView)
			{
				isOpenDrawer=true;
				// While the drawer is open, the menu icon pulses twice to 1.6× scale and sways 20
				// px to each side over 30 s. The animation is cancelled when the drawer closes.
				ObjectAnimator animatorTX=ObjectAnimator.ofFloat(menuIcon,"scaleX",1,1.6f ,1,1.6f,1);
				ObjectAnimator animatorTY=ObjectAnimator.ofFloat(menuIcon,"scaleY",1,1.6f,1,1.6f,1);
				ObjectAnimator animatorT=ObjectAnimator.ofFloat(menuIcon,"translationX",0, 20,0 ,-20,0);

				animatorT.setDuration(30000);
				animatorTX.setDuration(30000);
				animatorTY.setDuration(30000);
				animatorSet.playTogether(animatorT,animatorTX,animatorTY);
				if(animatorSet.isRunning())
					animatorSet.cancel();
				animatorSet.start();
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				isOpenDrawer=false;
				if(animatorSet.isRunning())
					animatorSet.cancel();
			}
			@Override
			public void onDrawerStateChanged(int newState)
			{
			}
		});

		CircleImageView imgProfile = findViewById(R.id.img_profile);
		TextView txtName = findViewById(R.id.txt_name);
		TextView txtProfile = findViewById(R.id.txt_profile);
		txtProfile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(MapsActivity.this,ProfileUserActivity.class));
				drawerlayout.closeDrawer(Gravity.LEFT);
			}
		});
		String name = appSessionHelper.getUser().getName();
		// Long names get a smaller font. A 25-character name is shown at size 16, cut to its first
		// 20 characters; an 18-character name is shown at size 16 in full.
		if(name.length()>=16){
			int count=name.length();
			txtName.setTextSize(16);
			if(count>=21){
				name=name.substring(0,20);
			}
		}
		txtName.setText(name);

		Glide.with(this).load("https://maps-app.example" + appSessionHelper.getUser().getAvatar()).into(imgProfile);


		String usedInventCode= appSessionHelper.getUser().getUsed_invent_code();
		// Counts as used only when the value is non-null, non-empty and not the literal text
		// "null".
		hasUsedInventCode=usedInventCode!=null && usedInventCode.length()>0 && !usedInventCode.equals("null");

		String idOrder="" + appSessionHelper.getUser().get_Id();
		String[] mTitles;
		int[] mIcons;

		// The concatenation turns a null code into the text "null", which the check below replaces
		// with the plain label.
		inventCode=""+ appSessionHelper.getUser().getInvent_code();

		String inventCode2="کد معرف ( " + inventCode;
		String inventCode3=inventCode2 +") ";
		if(inventCode.equals("null"))
			inventCode3="کد معرف";

		// Titles and icons are built in parallel: 8 entries when the code has been used, 9 when
		// not. The extra item sits at index 5 and shifts every item after it by one.
		if(hasUsedInventCode)
		{
			mTitles = new String[] {"ثبت مکان جدید", "سوالات متداول", "ارتباط با ما", "راهنما", inventCode3, "علاقه مندی ها", "بروزرسانی برنامه", "آموزش اولیه"};
			mIcons = new int[] {R.drawable.ic_add_place, R.drawable.ic_question, R.drawable.ic_phone_receiver_contact, R.drawable.ic_info_, R.drawable.ic_code_moaref, R.drawable.ic_favorite_, R.drawable.ic_reload, R.drawable.ic_alarm_notice_info};
		}
		else
		{
			mTitles = new String[] {"ثبت مکان جدید", "سوالات متداول", "ارتباط با ما", "راهنما", inventCode3, "وارد کردن کد معرف", "علاقه مندی ها", "بروزرسانی برنامه", "آموزش اولیه"};
			mIcons = new int[] {R.drawable.ic_add_place, R.drawable.ic_question, R.drawable.ic_phone_receiver_contact, R.drawable.ic_info_, R.drawable.ic_code_moaref, R.drawable.ic_code_moaref, R.drawable.ic_favorite_, R.drawable.ic_reload, R.drawable.ic_alarm_notice_info};
		}

		RecyclerView recyclerView=findViewById(R.id.recycler_menu_left);
		recyclerView.setAdapter(new AdapterMenuLeft(this, mTitles, mIcons, this));
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
	}

	/**
	 * Any failure of the package lookup, including a missing package, gives false.
	 */
	private boolean isPackageInstalled(String packagename, Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			return true;
		} catch(Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns a new bitmap the size of bmp1, with bmp2 drawn over its top-left corner. Any part of
	 * bmp2 beyond bmp1's size is cut off. bmp1 must not be null.
	 */
	public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
		Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
		Canvas canvas = new Canvas(bmOverlay);
		canvas.drawBitmap(bmp1, new Matrix(), null);
		canvas.drawBitmap(bmp2, 0, 0, null);
		return bmOverlay;
	}

	/**
	 * Logs a "search" analytics event with the user id and query, then hands the query to
	 * SearchActivity as its "title" extra.
	 */
	private void performSearch(String query) {

		Bundle bundle = new Bundle();
		bundle.putString("user_id", "" + appUser.get_Id());
		bundle.putString("query", query);
		bundle.putString("from", "MapsActivity");
		mFirebaseAnalytics.logEvent("search", bundle);

		Intent intent = new Intent(this, SearchActivity.class);
		intent.putExtra("title", query);
		startActivity(intent);

	}

	/**
	 * Fetches categories with a Volley GET and fills the two-column category grid from the
	 * "categories" array of the response.
	 */
	private void requestCatList(){

		String URL=App.getMainUrl()+"locations/categories?icon=1";

		VolleyRequestController request = new VolleyRequestController(this, Request.Method.GET, URL, new Response.Listener<String>()
		{
			@Override
			public void onResponse(String response)
			{
				try {
					// The list is replaced before parsing. If parsing throws midway, it keeps the
					// items read so far and the grid gets no adapter.
					listCategories = new ArrayList<>();

					listCategories.clear();

					JSONObject jsonObject = new JSONObject(response);
					JSONArray categoriesJson = jsonObject.getJSONArray("categories");

					for (int i = 0; i < categoriesJson.length(); i++) {

						JSONObject categoryJson = categoriesJson.getJSONObject(i);

						Category category = new Category();
						category.setId(categoryJson.getInt("id"));
						category.setName(categoryJson.getString("name"));
						// The server's relative pic path is prefixed with the base address.
						category.setPic("https://maps-app.example" + categoryJson.getString("pic"));

						listCategories.add(category);

					}

					// Two columns laid out vertically.
					recyclerViewCategory = findViewById(R.id.listview);
					CustomAdapterCategory adapter = new CustomAdapterCategory(listCategories, "map_page");
					GridLayoutManager layoutManager = new GridLayoutManager(MapsActivity.this, 2);
					layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
					recyclerViewCategory.setLayoutManager(layoutManager);
					recyclerViewCategory.setAdapter(adapter);



				}catch (Exception e){
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
			}
		});
		request.start();

	}

	/**
	 * Removes every marker and empties the page list. Both require onMapReady to have run.
	 */
	public void clearLocations(){
		mMap.clear();

		list.clear();

		// The Thread object is never started; only its run() executes, on this thread's looper.
		// setChecked(false) fires the switch listener again only if the switch was checked, which
		// calls clearLocations once more.
		new Handler().postDelayed(new Thread() {
			@Override
			public void run() {
				try
				{
					switchLayers.setChecked(false);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}, 300);

	}


	/**
	 * Ids 7 and 5 both open JayezeActivity. Id 6 opens an app-store page.
	 */
	@Override
	public void clickMenu(int id)
	{
		if (id==7){
			showCode();
		}
		else if (id==5)
		{
			sendCodeInvent();
		}
		else if (id==6){
			Intent intent;
			// Opens the listing in the store app when that package is installed; otherwise opens
			// the site link from resources in a new task.
			if(isPackageInstalled("com.farsitel.bazaar", this)){
				intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("bazaar://details?id=ir.ralronix.snaagrin"));
				intent.setPackage("com.farsitel.bazaar");
			}
			else{
				String url = getResources().getString(R.string.link_app_site);
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			startActivity(intent);
		}
		// After any menu action, closes whichever drawer is open, checking the right one first.
		if(isOpenDrawer)
		{
			isOpenDrawer=false;
			try {
				drawerlayout.closeDrawer(drawerlayout.isDrawerOpen(Gravity.RIGHT)?Gravity.RIGHT:Gravity.LEFT);
			}catch (Exception ignore){}

		}
	}


	/**
	 * Wires the drawers, the map type toggle and the search box.
	 */
	void setupViews()
	{
		// Must be assigned before initializeMenuLeft, which adds its listener to this drawer.
		drawerlayout = findViewById(R.id.drawerlayout);


		initializeMenuLeft();

		RelativeLayout rlMenu = findViewById(R.id.rl_menu);
		rlMenu.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (drawerlayout.isDrawerOpen(Gravity.LEFT))
				{
					drawerlayout.closeDrawer(Gravity.LEFT);
				}
				else
				{
					drawerlayout.openDrawer(Gravity.LEFT);
				}
			}
		});

		RelativeLayout rlorder = findViewById(R.id.rl_order);
		rlorder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
					if (drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
						drawerlayout.closeDrawer(Gravity.RIGHT);
					} else {
						drawerlayout.openDrawer(Gravity.RIGHT);
					}
				}
			});

		// Writes the default map type only on the first run, so a user's later choice survives.
		final SharedPreferences prefs = getSharedPreferences(AppData.shareName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		if(!prefs.contains("typeMap")){
			editor.putInt("typeMap", GoogleMap.MAP_TYPE_HYBRID);
		}
		editor.commit();

		CardView card_switch = findViewById(R.id.card_switch);
		card_switch.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view) {
				// Flips between MAP_TYPE_NORMAL and type_map, storing the new choice. The map is
				// changed only if it is ready; otherwise onMapReady reads the stored value.
				if(prefs.getInt("typeMap", type_map) == type_map) {

					if(mMap != null)
						mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("typeMap", GoogleMap.MAP_TYPE_NORMAL);
					editor.commit();
				}
				else{

					if(mMap != null)
						mMap.setMapType(type_map);

					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("typeMap", type_map);
					editor.commit();
				}
			}
		});

		etSearch =  findViewById(R.id.etSearch);
		textViewSearch = findViewById(R.id.textViewSearch);

		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search action is handled. Queries shorter than three characters show a
				// toast and are not sent. After a search the box is emptied and swapped back for
				// the label, and the keyboard is toggled.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {

					if(etSearch.getText().toString().length() > 2){
						performSearch(etSearch.getText().toString());

						etSearch.setText("");
						etSearch.setVisibility(View.GONE);
						textViewSearch.setVisibility(View.VISIBLE);
						issearch=false;
						InputMethodManager imm1 = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
						imm1.toggleSoftInputFromWindow(etSearch.getApplicationWindowToken(),InputMethodManager.SHOW_FORCED, 0);
					} else {
						Toast.makeText(MapsActivity.this, "حداقل سه حرف و بیشتر وارد کنید", Toast.LENGTH_SHORT).show();
					}
					return true;
				}
				return false;
			}
		});

		textViewSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// issearch is never set true in this class, so every tap on the label opens the
				// edit box.
				if(!issearch){
						etSearch.setVisibility(View.VISIBLE);
						etSearch.requestFocus();
						textViewSearch.setVisibility(View.GONE);
						InputMethodManager imm1 = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
						imm1.toggleSoftInputFromWindow(etSearch.getApplicationWindowToken(),InputMethodManager.SHOW_FORCED, 0);
				}
			}
		});

		etSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});
	}

	/**
	 * Back first closes an open drawer. Otherwise the flag is raised before leaving, so the
	 * scheduled marker steps stop.
	 */
	@Override
	public void onBackPressed() {
		if (isOpenDrawer && drawerlayout!=null)
		{
			isOpenDrawer = false;
			drawerlayout.closeDrawer(drawerlayout.isDrawerOpen(Gravity.RIGHT)?Gravity.RIGHT:Gravity.LEFT);
			return;
		}
		if(!isOpenDrawer)
		{
			// Set when leaving, so a running marker chain stops.
			backPressWhenLoadingData=true;
			super.onBackPressed();
		}
	}

	/**
	 * Configures the map, then starts the location request chosen by the intent extras. Until this
	 * runs, mMap is null and clearLocations, showOneLocationOnMap and the marker chain cannot
	 * work.
	 */
	@Override
	public void onMapReady(GoogleMap googleMap)
	{
		mMap = googleMap;

		if (mMap != null) {
			mMap.getUiSettings().setTiltGesturesEnabled(false);
			mMap.setBuildingsEnabled(false);
			mMap.setMapType(type_map);
			mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json));

			mMap.getUiSettings().setMapToolbarEnabled(false);

			final SharedPreferences prefs = getSharedPreferences(AppData.shareName, Context.MODE_PRIVATE);

			// The stored typeMap wins: any stored value other than type_map gives MAP_TYPE_NORMAL.
			if(!prefs.contains("typeMap")){
				mMap.setMapType(type_map);
			}
			if(prefs.getInt("typeMap", type_map) != type_map){
				mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			}
			else{
				mMap.setMapType(type_map);
			}

			// The camera target is kept inside this fixed box: latitudes 34.74 to 36.61 and
			// longitudes 45.38 to 48.15.
			LatLng southwest = new LatLng(34.740745,45.380397);
			LatLng northeast = new LatLng(36.609155,48.150519);

			LatLngBounds latLngBounds = new LatLngBounds(southwest, northeast);
			mMap.setLatLngBoundsForCameraTarget(latLngBounds);

			mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
				@Override
				public boolean onMarkerClick(Marker marker) {

					// The first tap only records the marker's id and shows its title. A second tap
					// on the same marker opens its profile.
					if(id_click.equals(marker.getSnippet()))
					{
						Bundle bundle = new Bundle();
						bundle.putString("user_id", "" + appUser.get_Id());
						bundle.putString("location_id", "" + marker.getSnippet());
						bundle.putString("from", "Map");
						mFirebaseAnalytics.logEvent("open_location", bundle);

						Intent i = new Intent(MapsActivity.this, ProfileJobActivity.class);
						i.putExtra(AppData.idJobs, marker.getSnippet());
						startActivity(i);
					}
					else{
						id_click = marker.getSnippet();
					}
					float zoomLevel = mMap.getCameraPosition().zoom;
					marker.showInfoWindow();

					// Zooms in to 16 only when the current zoom is lower, so a closer view is
					// kept.
					if(zoomLevel < 16.0) {
						mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 16));

					}
					// True stops the map's default marker handling; the info window is shown above
					// by hand.
					return true;
				}
			});

			// Tapping the title bubble opens the location profile right away, with the same
			// analytics event as a second marker tap.
			mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
				@Override
				public void onInfoWindowClick(Marker marker) {

					Bundle bundle = new Bundle();
					bundle.putString("user_id", "" + appUser.get_Id());
					bundle.putString("location_id", "" + marker.getSnippet());
					bundle.putString("from", "Map");
					mFirebaseAnalytics.logEvent("open_location", bundle);

					Intent i=new Intent(MapsActivity.this, ProfileJobActivity.class);
					i.putExtra(AppData.idJobs, marker.getSnippet());
					startActivity(i);
				}
			});

			// Custom info window content that shows the marker title
			mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
				// Returning null keeps the default window frame, and getInfoContents supplies its
				// inside.
				@Override
				public View getInfoWindow(Marker arg0) {
					return null;
				}

				@Override
				public View getInfoContents(Marker marker) {

					LinearLayout info = new LinearLayout(MapsActivity.this);
					info.setOrientation(LinearLayout.VERTICAL);

					TextView title = new TextView(MapsActivity.this);
					title.setTextColor(Color.BLACK);
					title.setGravity(Gravity.CENTER);
					title.setTypeface(FontHelper.getFont(MapsActivity.this), Typeface.BOLD);
					title.setText(marker.getTitle());

					info.addView(title);

					return info;
				}
			});
		}

		enableMyLocation();


		// An intent without extras, or without "numberLocations", throws at the equals call. It
		// then lands in the catch, which only logs "open_map_activity", and no locations are
		// requested.
		try{
			Bundle bundle;
			if(getIntent().getExtras().getString("numberLocations").equals("oneLocation")){
				listJobPresenter.getOneLocationsMap(getIntent().getExtras().getString(AppData.idJobs));

				bundle = new Bundle();
				bundle.putString("user_id", "" + appUser.get_Id());
				bundle.putString("job_id", getIntent().getExtras().getString(AppData.idJobs));

			}else{

				nextPage=1;

				// Page 1 is requested now, or deferred to onResume if the activity is paused.
				if(!noNeedMoreDownload)
					listJobPresenter.getLocationsMap(getIntent().getExtras().getString("subcatID"), nextPage, limit);
				else
					firstPageDeferred=true;

				bundle = new Bundle();
				bundle.putString("user_id", "" + appUser.get_Id());
				bundle.putString("sub_cat_id", getIntent().getExtras().getString("subcatID"));

			}
			// The event name depends on the branch taken: only the single-location branch puts
			// "job_id".
			mFirebaseAnalytics.logEvent(bundle.containsKey("job_id") ? "show_one_location_on_map" : "show_multiple_location_on_map", bundle);
		}catch (Exception e){
			Bundle bundle = new Bundle();
			bundle.putString("user_id", "" + appUser.get_Id());
			mFirebaseAnalytics.logEvent("open_map_activity", bundle);
		}


		// Centers on the city read from settings at zoom 12. This can run alongside the camera
		// moves of the location requests.
		if(isMapClick){
			LatLng latLng = new LatLng(city.getLat(), city.getLng());

			Log.d(TAG, "onMapReady: " + city.getLat() + "_" + city.getLng());

			mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));

		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume: a map that becomes ready while paused defers the first page
		// request until then.
		noNeedMoreDownload=true;
		// Stops GPS updates while paused; onResume asks for them again.
		try {
			((LocationManager)getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
		}catch (Exception ignore){}
	}

	@Override
	protected void onDestroy() {
		// A newer instance may already have replaced the static reference, so it is cleared only
		// when it still holds this activity's drawer.
		if(drawerlayout == findViewById(R.id.drawerlayout))
			drawerlayout = null;
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first result of request code 1 is checked. That is coarse location, as ordered
		// in checkPermission.
		if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			// Enable the my location layer if the permission has been granted.
			enableMyLocation();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears the pause flag before sending any deferred first page, so the marker chain can
		// request later pages.
		noNeedMoreDownload=false;
		if(firstPageDeferred)
		{
			firstPageDeferred=false;
			listJobPresenter.getLocationsMap(getIntent().getExtras().getString("subcatID"), nextPage, limit);
		}
		// Resumes GPS updates only after the map exists and fine location is granted.
		if(mMap != null && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			try {
				((LocationManager)getSystemService(Context.LOCATION_SERVICE)).requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
			}catch (Exception ignore){}
		}


		// Rebuilds the menu so that name, avatar and referral items reflect the latest stored
		// user.
		initializeMenuLeft();
	}

	/**
	 * The location callbacks are empty; the listener only keeps GPS updates active for the
	 * location layer.
	 */
	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}


	@Override
	public void showError(int status, String message) {

	}

	/**
	 * Opens JayezeActivity, the same screen as showCode.
	 */
	public void sendCodeInvent(){

		Intent i = new Intent(MapsActivity.this, JayezeActivity.class);
		startActivity(i);

	}

	public void showCode(){
					Intent i = new Intent(MapsActivity.this, JayezeActivity.class);
					startActivity(i);
	}

	/**
	 * Status 1 warns that GPS is off and offers the location settings. Statuses 2 and 3 put their
	 * message in the action label and leave the main text empty. Any other status shows nothing.
	 */
	public void showMessage(int status){



		Snackbar snackbar1;
		if(status == 1){
			snackbar1 = Snackbar
					.make(mapView, "GPSخاموش است ", Snackbar.LENGTH_LONG)
					.setAction("روشن کردن", new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

						}
					});
		}else if(status == 2){
			snackbar1 = Snackbar
					.make(mapView, "", Snackbar.LENGTH_LONG)
					.setAction("کد معرف شما با موفقیت ثبت شد. و امکان استفاده مجدد از کد معرف برای شما وجود ندارد", new View.OnClickListener() {
						@Override
						public void onClick(View view) {
						}
					});
		}else if(status == 3){
			snackbar1 = Snackbar
					.make(mapView, "", Snackbar.LENGTH_LONG)
					.setAction("شما قبلا از کد معرف استفاده کرده اید.", new View.OnClickListener() {
						@Override
						public void onClick(View view) {
						}
					});
		} else {
			return;
		}

		View sbView = snackbar1.getView();
		TextView textView = sbView.findViewById(R.id.snackbar_text);
		// Colors only the main text; the action label keeps its own style.
		textView.setTextColor(Color.YELLOW);

		snackbar1.show();
	}

	@Override
	public void updateLocation(LocationsResponse locationResponse) {

	}

	/**
	 * Handles one page of locations: stores the next page number, replaces the list and starts the
	 * marker chain once the pin icon is known.
	 */
	@Override
	public void updateLocationMap(LocationsResponseMap.LocationClass locationResponse) {

		try{
			// Read in its own try, so a missing page number still lets the markers be drawn.
			nextPage=locationResponse.getLocations().getNextPage();
		}catch (Exception e){
			e.printStackTrace();
		}

		try{

			// The chain for the new page starts again from the first item.
			currentMarkerIndex=0;

			list = locationResponse.getLocations().getData();

			// Without a subcategory icon the default pin is used at once. Otherwise drawing starts
			// when Glide delivers the icon, or with the default pin if the load fails.
			if(locationResponse.getSubcatIcon() == null){
				showOnMapWithBundledMarker();
			} else {
				Glide.with(MapsActivity.this)
						.load("https://maps-app.example" + locationResponse.getSubcatIcon().getIcon())
						.asBitmap()
						.into(new SimpleTarget<Bitmap>() {
							@Override
							public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> anim) {
								try{
									// If scaling fails, outMapIcon keeps the icon of the previous
									// page, or stays null and the drawing code falls back to the
									// default pin.
									outMapIcon = Bitmap.createScaledBitmap(bitmap,
											(int) MapsActivity.this.getResources().getDimension(R.dimen.mapIconSize),
											(int) MapsActivity.this.getResources().getDimension(R.dimen.mapIconSize),
											true);
								}catch (Exception e){
									e.printStackTrace();
								}
								showOnMapAddOneToOne(list);
							}

							@Override
							public void onLoadFailed(Exception e, Drawable errorDrawable) {
								showOnMapWithBundledMarker();
							}
						});
			}


		}catch (Exception e){
			e.printStackTrace();
		}


	}

	/** Draws this page's locations with the default pin scaled to mapIconSize. */
	private void showOnMapWithBundledMarker(){
		// Decoded and scaled anew on every call, replacing any icon left by an earlier page.
		outMapIcon = Bitmap.createScaledBitmap(BitmapFactory.decodeResource
				(App.context.getResources(), R.drawable.maps_and_flags_png),
				(int) getResources().getDimension(R.dimen.mapIconSize),
				(int) getResources().getDimension(R.dimen.mapIconSize),
				true);
		showOnMapAddOneToOne(list);
	}

	/**
	 * The ads variant always uses the default pin and draws locationResponse.getData() through the
	 * same timed chain.
	 */
	@Override
	public void updateLocationMapAds(LocationsResponseMapAds.LocationClass locationResponse) {
		try{
			nextPage=locationResponse.getNextPage();
		}catch (Exception e){
			e.printStackTrace();
		}

		try{
			currentMarkerIndex=0;

			outMapIcon = Bitmap.createScaledBitmap(BitmapFactory.decodeResource
							(App.context.getResources(), R.drawable.maps_and_flags_png),
					(int) getResources().getDimension(R.dimen.mapIconSize),
					(int) getResources().getDimension(R.dimen.mapIconSize),
					true);

			showOnMapAddOneToOneAds(locationResponse.getData());

		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void updateLocationShowMap(LocationShowMap locationResponse) {
		showOneLocationOnMap(locationResponse);
	}

	/**
	 * Draws datums[currentMarkerIndex] and schedules the next step. With three items, index 0 is
	 * drawn now, index 1 after 20 ms and index 2 after 40 ms. The step after that finds 2 < 2
	 * false, so it fits the camera and asks for nextPage. Each step's runnable is posted before
	 * the current marker is drawn.
	 */
	public void showOnMapAddOneToOne(final List<LocationsResponseMap.LocationClass.Datum> datums){
		if(datums.size()>0){
			// Once back was pressed, no further step is scheduled; the current marker is still
			// drawn below.
			if(!backPressWhenLoadingData)
			{
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if(currentMarkerIndex < datums.size()-1)
						{
							currentMarkerIndex++;
							showOnMapAddOneToOne(datums);
						}
						else
						{
							afterShowOnMapOneToOne();
							// A next page value of 1 ends paging. Otherwise the following page is
							// requested, and its response starts a new chain.
							if(nextPage != 1) {
								listJobPresenter.getLocationsMap(getIntent().getExtras().getString("subcatID"), nextPage, limit);
							}
						}
					}
				}, markerDelayMs);

			}
			LocationsResponseMap.LocationClass.Datum datum = datums.get(currentMarkerIndex);

			Bitmap mapIcon = outMapIcon;
			// Copies the pin with a gray or gold star when the package type contains the silver or
			// gold marker. When mapIcon is null, overlay throws, and the catch below retries on a
			// default pin.
			try{
				Bitmap starIcon;
				if(datum.getPackageType() != null) {
					if (datum.getPackageType().contains(AppData.silver)) {
						starIcon = BitmapFactory.decodeResource
								(context.getResources(),
										R.drawable.gray_star);
						mapIcon = overlay(mapIcon, starIcon);
					} else if (datum.getPackageType().contains(AppData.gold)) {
						starIcon = BitmapFactory.decodeResource
								(context.getResources(),
										R.drawable.gold_star);
						mapIcon = overlay(mapIcon, starIcon);
					}
				}
			}catch (Exception e){
				// Default pin at 40% of its decoded size: a 128 px pin gives 51 px.
				if(mapIcon == null) {
					Bitmap defaultPin = BitmapFactory.decodeResource(App.context.getResources(), R.drawable.maps_and_flags_png);
					mapIcon = Bitmap.createScaledBitmap(defaultPin, (int) (defaultPin.getWidth() * (0.4)), (int) (defaultPin.getHeight() * (0.4)), true);
				}

				Bitmap starIcon;
				if(datum.getPackageType() != null) {
					if (datum.getPackageType().contains(AppData.silver)) {
						starIcon = BitmapFactory.decodeResource
								(context.getResources(),
										R.drawable.gray_star);
						mapIcon = overlay(mapIcon, starIcon);
					} else if (datum.getPackageType().contains(AppData.gold)) {
						starIcon = BitmapFactory.decodeResource
								(context.getResources(),
										R.drawable.gold_star);
						mapIcon = overlay(mapIcon, starIcon);
					}
				}
			}

			// Covers items without a star when no page icon was set.
			if(mapIcon == null) {

				Bitmap defaultPin = BitmapFactory.decodeResource(App.context.getResources(), R.drawable.maps_and_flags_png);

				mapIcon = Bitmap.createScaledBitmap(defaultPin, (int) (defaultPin.getWidth() * (0.4)), (int) (defaultPin.getHeight() * (0.4)), true);

			}

			Log.d(TAG, "showOnMapAddOneToOne: "  + datum.getName() + " ---+--- " + datum.getLnt());

			// Both coordinates must be present and not the text "null", otherwise the item gets no
			// marker. getLnt supplies the latitude.
			if(datum.getLnt() != null && datum.getLng() != null && !datum.getLnt().equals("null") && !datum.getLng().equals("null")){
				LatLng latlng=new LatLng(Double.parseDouble(datum.getLnt()),Double.parseDouble(datum.getLng()));
				// Points from every page build up here, so each camera fit covers everything drawn
				// so far.
				boundsBuilder.include(latlng);
				MarkerOptions markerOptions = new MarkerOptions();
				markerOptions.position(latlng);
				markerOptions.title(datum.getName());

				markerOptions.icon(BitmapDescriptorFactory.fromBitmap(mapIcon));

				// The snippet carries the location id, which the click handlers pass to
				// ProfileJobActivity.
				markerOptions.snippet("" + datum.getId());
				mMap.addMarker(markerOptions);
			}

		}else{
			afterShowOnMapOneToOne();
		}
	}

	/**
	 * Same timed chain as showOnMapAddOneToOne, for ad items, with the same star and fallback
	 * logic.
	 */
	public void showOnMapAddOneToOneAds(final List<LocationsResponseMapAds.LocationClass.Datum> datums){
		if(datums.size()>0){

			if(!backPressWhenLoadingData)
			{
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if(currentMarkerIndex < datums.size()-1)
						{
							currentMarkerIndex++;
							showOnMapAddOneToOneAds(datums);
						}
						else
						{
							afterShowOnMapOneToOne();
							if(nextPage != 1) {
								// Later pages are requested through getLocationsMap, so their
								// responses arrive through updateLocationMap.
								listJobPresenter.getLocationsMap(getIntent().getExtras().getString("subcatID"), nextPage, limit);
							}
						}
					}
				}, markerDelayMs);

			}


			LocationsResponseMapAds.LocationClass.Datum datum = datums.get(currentMarkerIndex);

			Bitmap mapIcon = outMapIcon;
			try{
				Bitmap starIcon;
				if(datum.getPackageType() != null) {
					if (datum.getPackageType().contains(AppData.silver)) {
						starIcon = BitmapFactory.decodeResource
								(context.getResources(),
										R.drawable.gray_star);
						mapIcon = overlay(mapIcon, starIcon);
					} else if (datum.getPackageType().contains(AppData.gold)) {
						starIcon = BitmapFactory.decodeResource
								(context.getResources(),
										R.drawable.gold_star);
						mapIcon = overlay(mapIcon, starIcon);
					}
				}
			}catch (Exception e){
				if(mapIcon == null) {
					Bitmap defaultPin = BitmapFactory.decodeResource(App.context.getResources(), R.drawable.maps_and_flags_png);
					mapIcon = Bitmap.createScaledBitmap(defaultPin, (int) (defaultPin.getWidth() * (0.4)), (int) (defaultPin.getHeight() * (0.4)), true);
				}

				Bitmap starIcon;
				if(datum.getPackageType() != null) {
					if (datum.getPackageType().contains(AppData.silver)) {
						starIcon = BitmapFactory.decodeResource
								(context.getResources(),
										R.drawable.gray_star);
						mapIcon = overlay(mapIcon, starIcon);
					} else if (datum.getPackageType().contains(AppData.gold)) {
						starIcon = BitmapFactory.decodeResource
								(context.getResources(),
										R.drawable.gold_star);
						mapIcon = overlay(mapIcon, starIcon);
					}
				}
			}

			if(mapIcon == null) {
				Bitmap defaultPin = BitmapFactory.decodeResource(App.context.getResources(), R.drawable.maps_and_flags_png);
				mapIcon = Bitmap.createScaledBitmap(defaultPin, (int) (defaultPin.getWidth() * (0.4)), (int) (defaultPin.getHeight() * (0.4)), true);
			}

			if(datum.getLnt() != null && datum.getLng() != null && !datum.getLnt().equals("null") && !datum.getLng().equals("null")){
				LatLng latlng=new LatLng(Double.parseDouble(datum.getLnt()),Double.parseDouble(datum.getLng()));
				boundsBuilder.include(latlng);
				MarkerOptions markerOptions = new MarkerOptions();
				markerOptions.position(latlng);
				markerOptions.title(datum.getName());
				markerOptions.icon(BitmapDescriptorFactory.fromBitmap(mapIcon));

				markerOptions.snippet("" + datum.getId());
				mMap.addMarker(markerOptions);
			}

		}else{
			afterShowOnMapOneToOne();
		}
	}


	/**
	 * Clears the map and shows one location at zoom 16, with its subcategory icon and an optional
	 * star.
	 */
	public void showOneLocationOnMap(final LocationShowMap location){

		mMap.clear();

		// Parsed before any null check, so both coordinates must be numeric text here.
		final LatLng latLng=new LatLng(Double.parseDouble(location.getLocation().getLnt()),Double.parseDouble(location.getLocation().getLng()));
		final MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(latLng);
		markerOptions.title(location.getLocation().getName());

		// Only the ready callback is overridden. If the icon fails to load, no marker is added and
		// the camera does not move.
		Glide.with(this)
				.load("https://maps-app.example" + location.getLocation().getSubcatIcon().getIcon())
				.asBitmap()
				.into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> anim) {
						Log.d(TAG, "onResourceReady: 11111111111111111");
						try{
							outMapIcon = Bitmap.createScaledBitmap(bitmap,
									(int) MapsActivity.this.getResources().getDimension(R.dimen.mapIconSize),
									(int) MapsActivity.this.getResources().getDimension(R.dimen.mapIconSize),
									true);


							try
							{
								// The star depends on the location's profile package type, which
								// is read only when both the profile and the type are non-null.
								if (location.getLocation().getProfile() != null &&
										location.getLocation().getProfile().getPackageType()!=null)
								{
									if(location.getLocation().getProfile().getPackageType().contains(AppData.silver)){
										Bitmap starIcon = BitmapFactory.decodeResource
												(MapsActivity.this.context.getResources(),
														R.drawable.gray_star);
										outMapIcon = overlay(outMapIcon, starIcon);
									}
									else if(location.getLocation().getProfile().getPackageType().contains(AppData.gold)){
										Bitmap starIcon = BitmapFactory.decodeResource
												(MapsActivity.this.context.getResources(),
														R.drawable.gold_star);
										outMapIcon = overlay(outMapIcon, starIcon);
									}
								}
							}
							catch (Exception ignore){
								if(outMapIcon == null) {
									Bitmap defaultPin = BitmapFactory.decodeResource(App.context.getResources(), R.drawable.maps_and_flags_png);
									outMapIcon = Bitmap.createScaledBitmap(defaultPin, (int) (defaultPin.getWidth() * (0.4)), (int) (defaultPin.getHeight() * (0.4)), true);
								}
								if (location.getLocation().getProfile() != null &&
										location.getLocation().getProfile() .getPackageType()!=null)
								{
									if(location.getLocation().getProfile() .getPackageType().contains(AppData.silver)){
										Bitmap starIcon = BitmapFactory.decodeResource
												(MapsActivity.this.context.getResources(),
														R.drawable.gray_star);
										outMapIcon = overlay(outMapIcon, starIcon);
									}
									else if(location.getLocation().getProfile() .getPackageType().contains(AppData.gold)){
										Bitmap starIcon = BitmapFactory.decodeResource
												(MapsActivity.this.context.getResources(),
														R.drawable.gold_star);
										outMapIcon = overlay(outMapIcon, starIcon);
									}
								}
							}

							if(outMapIcon == null) {
								Bitmap defaultPin = BitmapFactory.decodeResource(App.context.getResources(), R.drawable.maps_and_flags_png);
								outMapIcon = Bitmap.createScaledBitmap(defaultPin, (int) (defaultPin.getWidth() * (0.4)), (int) (defaultPin.getHeight() * (0.4)), true);
							}

							markerOptions.icon(BitmapDescriptorFactory.fromBitmap(outMapIcon));
							markerOptions.snippet("" + location.getLocation().getId());
							mMap.addMarker(markerOptions);
							// Moves the camera only after the marker is on the map.
							mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
						} catch (Exception e){
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Shows the stored information popup at most once per message: the flag must be 1, and it is
	 * reset together with the text after showing.
	 */
	public void showPopupInfo(){
		final SharedPreferences preferences = getSharedPreferences(AppData.shareName, Context.MODE_PRIVATE);
		if(preferences.contains(AppData.popup_info_set)){
			if(preferences.getInt(AppData.popup_info_set, 0) == 1){
				final RelativeLayout rl_popupLayer = findViewById(R.id.rl_popup_information);
				rl_popupLayer.setVisibility(View.VISIBLE);

				RelativeLayout rl_close = findViewById(R.id.rl_btn_popup);
				rl_close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						rl_popupLayer.setVisibility(View.GONE);
					}
				});

				TextView txtInformation = findViewById(R.id.txt_popup_information);
				String information = preferences.getString(AppData.popup_info_body, "");
				txtInformation.setText(information);

				// An empty body hides the popup again at once, but the flag is still cleared
				// below.
				if(information.length() == 0)
					rl_popupLayer.setVisibility(View.GONE);

				// commit writes synchronously, so a quick restart will not show the same popup
				// again.
				SharedPreferences.Editor editor = preferences.edit();
				editor.putInt(AppData.popup_info_set, 0);
				editor.putString(AppData.popup_info_body, "");
				editor.commit();
			}
		}
	}

}
