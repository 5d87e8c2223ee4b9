/*
 * Lets the user pick a point on a Google map and hands its coordinates back to the screen that
 * opened it. onCreate reads an optional saved point ("lnt"/"lng") and a city center from the
 * intent extras, then requests the map asynchronously. onMapReady centers the camera on the saved
 * point or the city center, and each long press moves the single marker through setMarker, which
 * also overwrites lnt/lng. Tapping the confirm card returns those strings with setResult and
 * closes the screen. Presenter callbacks only show or dismiss the progress dialog.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.new_location_map.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.RETROFIT.INTERFACES.NewMapsInterface;
import ir.ralronix.snaagrin.RETROFIT.PRESENTER.NewMapsPresenter;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_map.LocationsResponseMap;

public class NewLocationMapActivity extends BaseActivity implements OnMapReadyCallback, NewMapsInterface {

    private String TAG = "NewLocationMapActivity";
    private GoogleMap mMap;
    private String lnt;
    private String lng;
    Marker marker;
    private String city_lat = "0.0";
    private String city_lng = "0.0";
    private int city_id = 0;
    public static int REQUEST_CODE = 1002;
    NewMapsPresenter presenter;
    ProgressDialog progressDialog;

    /**
     * Creates a new bitmap with bmp1's size and config, then draws bmp1 and draws bmp2 at its
     * top-left corner; any part of bmp2 beyond bmp1's bounds is cut off.
     */
    public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, 0, 0, null);
        return bmOverlay;
    }


    /**
     * getDimension returns pixels as a float, and the cast truncates it (48.9 becomes 48).
     * ThumbnailUtils.extractThumbnail scales and center-crops to that square, so a non-square
     * source loses its edges instead of being stretched.
     */
    private Bitmap resizeImage(Bitmap image) {

        int width = image.getWidth();
        int height = image.getHeight();
        int newWidth = (int) getResources().getDimension(R.dimen.markerSize);
        int newHeight = (int) getResources().getDimension(R.dimen.markerSize);
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return ThumbnailUtils.extractThumbnail(image, newWidth, newHeight);
    }


    /**
     * Keeps at most one marker by removing the previous one first. Needs mMap, so it only works
     * after onMapReady has run.
     */
    private void setMarker(LatLng l) {

        if (marker != null) {
            marker.remove();
        }

        // These strings are what the confirm card returns, so a long press changes the result
        // (35.7 becomes "35.7").
        lnt = l.latitude + "";
        lng = l.longitude + "";

        Bitmap icon = null;

        Bitmap ic_marker = BitmapFactory.decodeResource(getResources(), R.drawable.ic_location_placeholder);
        icon = resizeImage(ic_marker);
        BitmapDescriptor ico = BitmapDescriptorFactory.fromBitmap(icon);
        MarkerOptions markerOptions = new MarkerOptions().position(l).icon(ico).flat(true);
        marker = mMap.addMarker(markerOptions);
        // Zoom 18 is closer than the zoom 16 that onMapReady uses for a saved point, so after
        // setMarker the camera ends at 18.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(l, 18));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_location_map);

        // A missing "lnt" extra leaves lnt null, and onMapReady reads that as "no saved point".
        // Any exception here is only logged.
        try {
            lnt = getIntent().getExtras().getString("lnt");
            lng = getIntent().getExtras().getString("lng");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both city values must be numeric strings because onMapReady parses them even when a
        // saved point exists.
        city_lat = getIntent().getExtras().getString("city_lat");
        city_lng = getIntent().getExtras().getString("city_lng");
        city_id = getIntent().getExtras().getInt("city_id");

        // setLayoutDirection exists only from API 17, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        try {

            SupportMapFragment mapFragment =
                    (SupportMapFragment) getSupportFragmentManager()
                            .findFragmentById(R.id.map);
            // onMapReady is called later; until then mMap is null.
            mapFragment.getMapAsync(this);
            mapFragment.getView();
            presenter = new NewMapsPresenter(this, this);

            try {
                CardView card_point_ = findViewById(R.id.card_point_);
                card_point_.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping does nothing until both coordinates are non-empty.
                        if (lnt != null &&
                                lnt.length() > 0 &&
                                lng != null
                                && lng.length() > 0
                        ) {


                            // The result is set when either "id1" or "id2" differs from "noID".
                            // When both equal "noID", the screen finishes without setting a
                            // result.
                            if (!getIntent().getExtras().getString("id1").equals("noID") || !getIntent().getExtras().getString("id2").equals("noID")) {
                                App.selectedPoint_add_new_location = true;
                                Intent intent = new Intent();
                                intent.putExtra("lnt", lnt);
                                intent.putExtra("lng", lng);
                                setResult(REQUEST_CODE, intent);
                            }

                            finish();

                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }

            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(true);
            progressDialog.setMessage("لطفا صبر کنید");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json));
        mMap.getUiSettings().setMapToolbarEnabled(false);
        LatLng defaultLatLng = new LatLng(Double.parseDouble(city_lat), Double.parseDouble(city_lng));
        // A null lnt means no saved point, so the camera shows the city center at the wider zoom
        // 14.
        if (lnt == null) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(defaultLatLng, 14));
        } else {
            defaultLatLng = new LatLng(Double.parseDouble(lnt), Double.parseDouble(lng));
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(defaultLatLng, 16));
        }


        // A long press is the only way the marker moves here.
        mMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                setMarker(latLng);
            }
        });

        mMap.setOnCameraChangeListener(getCameraChangeListener());

        // Shows the saved point as a marker; setMarker's zoom-18 animation then replaces the
        // zoom-16 one above.
        if (lnt != null) {
            LatLng l = new LatLng(Double.parseDouble(lnt), Double.parseDouble(lng));
            setMarker(l);
        }
    }

    public GoogleMap.OnCameraChangeListener getCameraChangeListener() {
        return new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
            }
        };
    }

    @Override
    public void showError(int error_id, String error_message) {
        // An error_id of 1 marks a request in progress and shows the dialog; any other value
        // dismisses it.
        if (error_id == 1) {// making request
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void updateLocation(LocationsResponseMap r) {
        progressDialog.dismiss();
    }

    /**
     * Queries the presenter only when neither argument equals "noID", and passes just lng. The
     * response arrives in updateLocation, which dismisses the dialog.
     */
    public void showJobs(String lat, String lng, int zoomLevel) {
        if (!lat.equals("noID") && !lng.equals("noID")) {
            LocationsResponseMap result = new LocationsResponseMap();
            presenter.getLocationMap(lng);
        }
    }

}
