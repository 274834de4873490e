/*
 * Lets the user pick an address either by tapping the map, which reverse-geocodes the point, or by
 * typing a place name, which is geocoded once the delayed text watcher submits it, and returns the
 * chosen Address plus a maps query URL as the activity result. The flow runs onCreate, then
 * handleExtras, then an asynchronous map request, then onMapReady; views and listeners are wired
 * only in onMapReady, so no search, clear or tap callback can run while googleMap is still null.
 * selectedAddress is the shared state: it is seeded from extras, replaced by each successful
 * geocode, cleared by the clear action, and read by the back button and returnResult.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.predicitveinput.ImageInputPredictive;
import africa.roam.horizontal.ui.views.predicitveinput.State;
import africa.roam.horizontal.ui.views.predicitveinput.TextWatcherDelayed;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.List;

public class LocationPickerActivity extends BaseActivity
    implements OnMapReadyCallback, GoogleMap.OnMapClickListener,
    TextWatcherDelayed.Listener,
    ImageInputPredictive.Listener{

    public static final String RESULT_ADDRESS = "address";
    public static final String RESULT_GOOGLE_URL = "google_url";

    /**
     * Camera centre used when no latitude/longitude extras are supplied.
     */
    private static final LatLng DEFAULT_LOCATION = new LatLng(-8.7832, 34.5085);

    private EditText searchInput;
    private FloatingActionButton saveButton;
    private ImageInputPredictive predictiveInput;
    private LatLng initialLocation = DEFAULT_LOCATION;
    /**
     * Default zoom, paired with DEFAULT_LOCATION, unless a "zoom_level" extra overrides it.
     */
    private float initialZoom = 1f;
    private GoogleMap googleMap;
    private Address selectedAddress;

    /**
     * Removes every earlier marker, so at most one marker is on the map, then labels the new one
     * with the first address line. The camera moves only when animate is true, zooming to level
     * 14.
     */
    private void showAddress(Address address, boolean animate){
        googleMap.clear();
        String snippet = address.getAddressLine(0);
        LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title(snippet);
        Marker marker = googleMap.addMarker(markerOptions);
        marker.showInfoWindow();
        if(animate){
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f));
        }
        selectedAddress = address;
    }

    /**
     * Resets map, text and selection together so the back button no longer asks for confirmation.
     */
    private void clearSelection(){
        googleMap.clear();
        searchInput.setText(null);
        selectedAddress = null;
        setPredictiveState(State.CLEARED );
    }

    /**
     * With no selection the intent is still returned with RESULT_OK but carries no extras. With a
     * selection, %s formats each double through its string form, so latitude 1.5 and longitude
     * 2.25 give a q parameter of "1.5,2.25".
     */
    private void returnResult(){
        Intent intent = new Intent();
        if(selectedAddress != null) {
            intent.putExtra(RESULT_ADDRESS, selectedAddress);
            String googleUrl = String.format("https://maps.google.com/?q=%1$s,%2$s",
                selectedAddress.getLatitude(),
                selectedAddress.getLongitude());
            intent.putExtra(RESULT_GOOGLE_URL, googleUrl);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A null list arrives when the geocoder threw IOException; it is handled like an empty result.
     * Only the first address is used, and both callers ask for at most one.
     */
    private void handleGeocodeResults(List<Address> addresses){
        if(addresses == null || addresses.isEmpty()) {
            showErrorMessage(R.string.error_no_address_found);
            setPredictiveState(State.HAS_NO_RESULT);
        } else {
            showAddress(addresses.get(0), true);
            setPredictiveState(State.HAS_RESULT);
        }
    }

    @Override
    protected boolean shouldShowConfirm() {
        return true;
    }

    @Override
    protected int getConfirmExitMessageResId() {
        return R.string.dialog_message_confirm_cancel_selection;
    }

    public static Intent getIntent(Context context){
        return new Intent(context, LocationPickerActivity.class);
    }

    /**
     * The keys written here are the ones handleExtras reads back. "address" matches
     * RESULT_ADDRESS, so an address returned by this screen can be passed back in to reopen it
     * with that selection.
     */
    public static Intent getIntent(Context context,
                    Address address, double latitude, double longitude, float zoomLevel){
        Intent intent = new Intent(context, LocationPickerActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("zoom_level", zoomLevel);
        intent.putExtra("address", address);
        return intent;
    }

    private void showErrorMessage(int stringId){
        showSnackbar(getString(stringId));
    }

    private void handleExtras(){
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            // Latitude and longitude are applied only as a pair; a lone coordinate leaves
            // DEFAULT_LOCATION in place.
            if(extras.containsKey("latitude") && extras.containsKey("longitude")){
                double latitude = extras.getDouble("latitude");
                double longitude = extras.getDouble("longitude");
                initialLocation = new LatLng(latitude, longitude);
            }
            if (extras.containsKey("zoom_level")){
                initialZoom = extras.getFloat("zoom_level");
            }
            if(extras.containsKey("address")) {
                // A preset address takes priority over the initial location and zoom in
                // onMapReady.
                selectedAddress = extras.getParcelable("address");
            }
        }
    }

    private void showSnackbar(String message){
        // Anchored to the search field, so it needs setupViews to have run first.
        Snackbar snackbar = Snackbar.make(searchInput, message, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    private void setPredictiveState(State state){
        predictiveInput.setState(state);
    }

    private void setupViews(){
        searchInput = findViewById(R.id.search_main);
        saveButton  = findViewById(R.id.fab_save);
        predictiveInput = findViewById(R.id.image_input_predictive);

        TextWatcherDelayed watcherDelayed = new TextWatcherDelayed(this);
        searchInput.addTextChangedListener(watcherDelayed);

        View backButton = findViewById(R.id.image_arrow_back);
        backButton.setOnClickListener(new BackButtonListener());
        saveButton.setOnClickListener(new ConfirmButtonListener());
        predictiveInput.setShowSearchIcon(true);
        predictiveInput.setListener(this);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_picker);
        handleExtras();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
            .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        setupViews();
        this.googleMap.setOnMapClickListener(this);
        this.googleMap.getUiSettings().setAllGesturesEnabled(true);
        // A preset address gets its marker and search text. Otherwise the camera only moves to the
        // initial location and nothing is selected.
        if(selectedAddress != null){
            showAddress(selectedAddress, true);
            searchInput.setText(selectedAddress.getAddressLine(0));
        } else {
            googleMap.animateCamera(CameraUpdateFactory
                .newLatLngZoom(initialLocation , initialZoom));
        }
    }

    @Override
    public void onClearClicked() {
        clearSelection();
    }

    @Override
    public void onDelayedTextSubmitted(String text) {
        Geocoder geocoder = new Geocoder(getBaseContext());
        List<Address> addresses = null;
        try {
            addresses = geocoder.getFromLocationName(text, 1);
        } catch (IOException e) {
            Log.e("locPicker", e.getMessage(), e);
        }
        handleGeocodeResults(addresses);
        setPredictiveState(State.HAS_TEXT);
    }

    @Override
    public void onDelayedStateChanged(State state) {
        setPredictiveState(state);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        Geocoder geocoder = new Geocoder(getBaseContext());
        List<Address> addresses = null;
        try {
            addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
        } catch (IOException e) {
            Log.e("locPicker", e.getMessage(), e);
        }
        handleGeocodeResults(addresses);
    }

    private class BackButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Leaving without a selection just finishes. With one, it goes through confirmExit,
            // which this class enables through shouldShowConfirm and the cancel-selection message.
            if(selectedAddress != null){
                confirmExit();
            } else {
                finish();
            }
        }
    }

    private class ConfirmButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            returnResult();
        }
    }

}
