/*
 * Searches for places near the device using the search text shared through SearchSharinoActivity,
 * and lists them page by page. search() checks the text and GPS, resets the page to 1, clears the
 * adapter and checks permissions. It then gets one fix from ProviderGPS and passes the
 * coordinates, page size and page to SearchPresenter.searchNearBy. The presenter answers through
 * updateLocationNearBy, which turns each result into a LocationSearchModel, appends it to the
 * adapter and stores the next page number. onLoadMore requests that page 2.5 seconds later with
 * the saved coordinates, and showDialogForTurnOnGps offers the location settings when GPS is off.
 */
package ir.ralronix.snaagrin.FRAGMENTS;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import ir.ralronix.snaagrin.ADAPTER.AdapterSearch;
import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.RETROFIT.INTERFACES.SearchInterface;
import ir.ralronix.snaagrin.RETROFIT.PRESENTER.SearchPresenter;
import ir.ralronix.snaagrin.UI.snaagrin.ui.search.view.SearchSharinoActivity;
import ir.ralronix.snaagrin.UTILS.StatefulRecyclerView;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locationResponseSearch.LocationSearchModel;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locationResponseSearch.LocationsResponseSearch;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locationResponseSearch.LocationsResponseSearchNearby;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locationResponseSearchAddress.LocationsResponseSearchAddress;
import ir.ralronix.snaagrin.dialogs.DialogMessageConfirm;
import ir.ralronix.snaagrin.helper.ProviderGPS;

import java.util.ArrayList;

public class FragmentSearchNearby  extends Fragment implements  SearchInterface, LoadMoreData {
    private ViewGroup layout;

    /**
     * Number of results asked for in every nearby request.
     */
    int pageSize = 15;
    /**
     * The page the next accepted response must report as its current page; search() sets it to 1
     * and each accepted response advances it.
     */
    int page = 1;
    AdapterSearch adapter;
    SearchPresenter presenter;
    LottieAnimationView loadingAnimation;
    StatefulRecyclerView recyclerView;
    Location location;
    private FusedLocationProviderClient fusedLocationProviderClient;

    private String TAG = FragmentSearchNearby.class.getName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = (ViewGroup) inflater.inflate(R.layout.fragment_address_search, null);
        presenter=new SearchPresenter(getActivity(),FragmentSearchNearby.this);

        loadingAnimation = layout.findViewById(R.id.lottieAnimationView);
        recyclerView = layout.findViewById(R.id.recycler_address_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts empty and carries the search text that is current at creation;
        // search() updates it later.
        adapter = new AdapterSearch(getActivity(), getActivity(), new ArrayList<LocationSearchModel>(),recyclerView,SearchSharinoActivity.textSearch);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);

        fusedLocationProviderClient= LocationServices.getFusedLocationProviderClient(getActivity());
        loadingAnimation.playAnimation();

        if (isVisible()){
            showDialogForTurnOnGps();
        }
        return layout;
    }

    /**
     * Returns true only when both coarse and fine location are granted. Otherwise it requests both
     * with code 1 and returns false at once without waiting for the answer, so the caller does not
     * search this time.
     */
    private boolean checkPermission() {
        if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;

        } else {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return false;
        }
    }

    private void getDeviceLocation() {
        // Does nothing when the GPS provider is off.
        if (isLocationEnabled()){
            try {
                // Uses the last known fused location rather than a fresh fix; a SecurityException
                // from missing permission is caught below.
                Task locationTask = fusedLocationProviderClient.getLastLocation();
                locationTask.addOnCompleteListener(new OnCompleteListener() {
                    @Override
                    public void onComplete(@NonNull Task task) {
                        if (task.isSuccessful()) {
                            Log.d(TAG, "onComplete: Found Location");
                            FragmentSearchNearby.this.location = (Location) task.getResult();
                            Log.d(TAG, "onComplete: " + FragmentSearchNearby.this.location.getProvider() + FragmentSearchNearby.this.location.getLatitude() + FragmentSearchNearby.this.location.getLongitude());

                            // Sends whatever page is currently stored, with the fused-location
                            // coordinates.
                            presenter.searchNearBy(SearchSharinoActivity.textSearch,
                                    FragmentSearchNearby.this.location.getLatitude() + "",
                                    FragmentSearchNearby.this.location.getLongitude() + "",
                                    pageSize, page,null
                            );
                        } else {
                            Log.d(TAG, "onComplete: currnet Location is Null");
                        }
                    }
                });
            } catch (SecurityException e) {
                Log.d("salam", "getDeviceLocation: SecurityException " + e.getMessage());
            }
        }
    }

    /**
     * Only the GPS provider is checked, so network-only location counts as disabled.
     */
    private boolean isLocationEnabled() {
        LocationManager lm = (LocationManager)getContext().getSystemService(Context.LOCATION_SERVICE);

        if(!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Log.d(TAG, "isLocationEnabled? no gps is disabled ");
            return false;
        }else {
            Log.d(TAG, "isLocationEnabled? yse gps is enabled ");
            return true;
        }
    }

    @Override
    public void updateLocation(LocationsResponseSearch model) {
    }

    @Override
    public void updateLocationNearBy(LocationsResponseSearchNearby model) {
        // A response that arrives while the fragment is not visible, or for another page than the
        // one awaited (an earlier search's), is dropped entirely, so page is not advanced.
        if (FragmentSearchNearby.this.isVisible() && model.getLocations().getCurrentPage() == page) {
            Log.d(TAG, "updateLocationNearBy: 2222");
            // For example, a page-1 response whose next page is 2 sets page to 2. onLoadMore then
            // asks for page 2, and any late copy of page 1 fails the check above.
            page=model.getLocations().getNextPage();
            loadingAnimation.setVisibility(View.GONE);
            for (int i=0;i< model.getLocations().getData().size();i++){
                Log.d(TAG, "updateLocationNearBy: 33333");
                LocationSearchModel locationSearchModel =   new LocationSearchModel();
                locationSearchModel.setType(0);
                LocationSearchModel.Locations locations = new LocationSearchModel().new Locations();
                locations.setId(model.getLocations().getData().get(i).getId());
                locations.setName(model.getLocations().getData().get(i).getName());
                locations.setAddress(model.getLocations().getData().get(i).getAddress());
                locations.setLogo(model.getLocations().getData().get(i).getLogo());
                locations.setVisits(model.getLocations().getData().get(i).getVisits());
                locations.setProfileId(model.getLocations().getData().get(i).getProfileId());
                locations.setPoints(model.getLocations().getData().get(i).getPoints());

                LocationSearchModel.Profile profile =new LocationSearchModel().new Profile();
                // A result with no profile gets an empty package type instead of null.
                profile.setPackageType(model.getLocations().getData().get(i).getProfile()!=null?model.getLocations().getData().get(i).getProfile().getPackageType():"");
                locations.setProfile(profile);

                locationSearchModel.setLocation(locations);
                adapter.addItem(locationSearchModel);
            }
            Log.d(TAG, "updateLocationNearBy: 4444");
            // Marks the load finished on the adapter only after the whole batch is appended.
            adapter.setLoaded();
        }
    }

    @Override
    public void updateLocationAddress(LocationsResponseSearchAddress model) {

    }

    @Override
    public void onLoadMore() {
        // The delayed request is posted to the looper of the thread calling onLoadMore.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips load-more while page is still 1, meaning the first page has not been
                // accepted. It reuses gpsCoordinates from the last search() fix instead of taking
                // a new one.
                if (FragmentSearchNearby.this.page != 1)
                   presenter.searchNearBy(SearchSharinoActivity.textSearch,
                    gpsCoordinates.latitude + "",
                    gpsCoordinates.longitude + "",
                    pageSize, page,null
            );
            }

        }, 2500);
    }
    /**
     * Written only by the location callback in search() and read by onLoadMore.
     */
    ProviderGPS.GPSCoordinates gpsCoordinates;

    public void search(){
        // Empty search text, or a call before onCreateView has built the views, is ignored.
        if (SearchSharinoActivity.textSearch.length()<=0 || loadingAnimation==null)
         return;
        // The loading animation is shown before the GPS check, so it stays visible when the GPS
        // dialog is shown instead.
        loadingAnimation.setVisibility(View.VISIBLE);

        if (!isLocationEnabled()){
            showDialogForTurnOnGps();
            return;
        }

        // Resetting to page 1 makes responses for any other page from an earlier search fail the
        // page check in updateLocationNearBy.
        page = 1;
        if (adapter!=null){
            adapter.clearAll();
            adapter.setSearchText(SearchSharinoActivity.textSearch);
            if (checkPermission()) {
                // Asks for one location update; the search request is sent only once that fix
                // arrives.
                ProviderGPS.requestSingleUpdate(getContext(),new ProviderGPS.LocationCallback() {
                    @Override
                    public void onNewLocationAvailable(ProviderGPS.GPSCoordinates loc, float accuracy) {
                        gpsCoordinates=loc;
                        presenter.searchNearBy(SearchSharinoActivity.textSearch,
                                gpsCoordinates.latitude + "",
                                gpsCoordinates.longitude + "",
                                pageSize, page,null
                        );
                    }
                });
            }
        }
    }

    /**
     * With GPS on this goes straight to search(); otherwise the dialog's confirm button opens the
     * system location settings and dismisses the dialog.
     */
    public void showDialogForTurnOnGps(){
        if (!isLocationEnabled()){
            final DialogMessageConfirm dialog =new DialogMessageConfirm(getContext(), DialogMessageConfirm.DialogType.DIALOG_MESSAGE_WARNING);
            dialog.setTitle("جی پی اس خاموش است")
                    .setDescription("کاربر گرامی جهت سرچ بر اساس موقعیت مکانی شما،ابتدا باید جی پی اس گوشی را روشن نمایید در غیر اینصورت عملیات سرچ با مشکل مواجه خواهد شد")
                    .setConfirmText("روشن کردن GPS")
                    .setCancelText("انصراف")
                    .setOnConfirmClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    })
                    .show();
        }else {
            search();
        }
    }
}
