/*
 * Robolectric tests that drive the listing screens and check both what they show and what the
 * server that JobSupport.call reaches has recorded. Each test builds an activity, waits for
 * background work with JobSupport.settle, and then reads the shown text, the started intents or
 * the activity result. It then queries the server for view counts, favourites or enquiries. The
 * @Before method makes the device report a validated network and a battery that is not low, so the
 * app's stats work can run. The helpers open a listing by id, poll a stat until it rises, find
 * contact buttons by label and inputs by hint, and supply a GoogleMap whose delegates are
 * do-nothing proxies.
 */
package africa.roam.horizontal;

import static africa.roam.horizontal.JobSupport.basic;
import static africa.roam.horizontal.JobSupport.click;
import static africa.roam.horizontal.JobSupport.createBike;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.activities.BusinessDetailsActivity;
import africa.roam.horizontal.ui.activities.BusinessDirectoryActivity;
import africa.roam.horizontal.ui.activities.ContactFormActivity;
import africa.roam.horizontal.ui.activities.FavouriteListActivity;
import africa.roam.horizontal.ui.activities.ListingDetailsActivity;
import africa.roam.horizontal.ui.activities.LocationPickerActivity;
import africa.roam.horizontal.ui.activities.LoginActivity;
import africa.roam.horizontal.ui.activities.TheatresActivity;
import africa.roam.horizontal.ui.fragments.BusinessDetailsFragment;
import africa.roam.horizontal.ui.fragments.TheatreListFragment;
import africa.roam.horizontal.ui.views.FavouriteIcon;
import africa.roam.image.ImagePagerFullScreenFragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import za.co.lorrono.library.core.file.FilePicker;

/**
 * An ad's details and view count, sharing, favourites, contacting the
 * seller, an enquiry with a CV; businesses and their ads, a movie's theatres, the location picker.
 */
@RunWith(RobolectricTestRunner.class)
public class ListingJobsTest {

  /** The stats worker waits for a validated network and a battery that is not low: the device reports both. */
  @Before
  public void onlineWithBattery() {
    Application app = RuntimeEnvironment.getApplication();
    // As on a device, the app runs in its default process (WorkManager schedules nothing elsewhere).
    app.getApplicationInfo().processName = app.getPackageName();
    // Level 90 over scale 90 of 100 is 90%, well clear of a low battery. The broadcast is sticky,
    // so a receiver registered after this line still receives it.
    app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, 90).putExtra(BatteryManager.EXTRA_SCALE, 100)
        .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
    ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
    // The capabilities carry both INTERNET and VALIDATED and are attached to the active network,
    // so a check for a validated connection passes.
    NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
    shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);
    // WorkManager keeps its constraint trackers for the whole JVM: they read the device state anew.
    Trackers trackers = Trackers.getInstance(app, WorkManagerImpl.getInstance(app).getWorkTaskExecutor());
    // getInitialState reads the battery broadcast and capabilities set above, so these refreshes
    // must come after them. Otherwise the trackers keep whatever state an earlier test left.
    trackers.getNetworkStateTracker().setState(trackers.getNetworkStateTracker().getInitialState());
    trackers.getBatteryNotLowTracker().setState(trackers.getBatteryNotLowTracker().getInitialState());
    // Gives the refreshed tracker states time to reach any work already waiting on them.
    JobSupport.settle(500);
  }

  @Test
  public void detailsShowTheAdAndCountAView() throws Exception {
    // A newly registered seller gets a new ad, so one opening of the details screen should raise
    // its view count to exactly 1.
    String seller = JobSupport.newMobileNumber();
    JobSupport.register(seller, "secret123");
    long id = createBike(seller, "Honda details test", 123000);

    Activity details = details(id);
    String shown = JobSupport.shownText(details.getWindow().getDecorView());
    // The "\n" between title and price requires the price to follow the title directly; 123000
    // must appear formatted as "KSh 123,000".
    assertTrue(shown, shown.contains("Honda details test\nKSh 123,000"));
    assertTrue(shown, shown.contains("Description\nRuns well."));
    assertTrue(shown, shown.contains("Location\nKisumu"));
    // awaitStat polls because the view count is raised by background work after the screen opens.
    assertEquals(1, awaitStat(id, "views", 1));
  }

  @Test
  public void photosShowWhetherTheAdIsHandedOverOrFetchedAndOpenFullScreen() throws Exception {
    // The full listing is fetched first so that one of the intents below can hand the whole object
    // over.
    Listing cinema = Listing.fromApi(JobSupport.call("GET", "v2/listings/6", null, null).getJSONObject("data").getJSONObject("listing"));
    // The first intent carries the Listing object itself; the second carries only id 6, so the
    // screen has to fetch the ad. Both must end with the same two photos.
    for (Intent intent : new Intent[] {ListingDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), cinema, true),
        ListingDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), 6)}) {
      ListingDetailsActivity details = Robolectric.buildActivity(ListingDetailsActivity.class, intent).setup().get();
      JobSupport.settle(2000);
      ViewPager pager = details.findViewById(R.id.fragment_listing_images_viewpager);
      assertTrue(pager.isShown());
      assertEquals(2, pager.getAdapter().getCount()); // its photo, then a cinema's primary image
      // Clicking the first page should open the full-screen image fragment, which is looked up by
      // its tag.
      pager.getChildAt(0).performClick();
      JobSupport.settle(500);
      assertNotNull(details.getSupportFragmentManager().findFragmentByTag(ImagePagerFullScreenFragment.FRAGMENT_TAG));
    }
  }

  @Test
  public void shareOffersTheAdLinkThroughTheChooser() {
    Activity details = details(3);
    details.findViewById(R.id.image_share_listing).performClick();

    // getNextStartedActivity removes and returns the next recorded intent, so each later call in a
    // test sees the following one.
    Intent chooser = shadowOf(details).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser wraps the real share intent in its EXTRA_INTENT extra.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("text/plain", send.getType());
    // Only the path's end is checked: the id, then the title slug.
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/listings/3-boxer-motorbike-2019"));
  }

  @Test
  public void favouriteIconSavesAndRemovesTheAdOnTheServer() throws Exception {
    String mobile = JobSupport.logIn();
    Activity details = details(3);
    // The icon is created directly on the details activity rather than found in its layout.
    // setListing below gives it the ad it toggles.
    FavouriteIcon icon = new FavouriteIcon(details);
    icon.setListing(Listing.fromApi(JobSupport.call("GET", "v2/listings/3", null, null).getJSONObject("data").getJSONObject("listing")));
    assertEquals(View.VISIBLE, icon.getVisibility());

    icon.performClick();
    JobSupport.settle(1500);
    // favouriteIds formats the server's favourites for this user, so one click must leave exactly
    // ad 3 saved.
    assertEquals("[3]", favouriteIds(mobile));

    // A second click on the same icon removes the ad again, leaving an empty list.
    icon.performClick();
    JobSupport.settle(1500);
    assertEquals("[]", favouriteIds(mobile));
  }

  @Test
  public void favouritesListShowsTheSavedAds() throws Exception {
    String mobile = JobSupport.logIn();
    for (String id : new String[] {"2", "3"}) {
      // The favourites are added through the API before the screen opens, so the list can only
      // show them by loading them from the server.
      JobSupport.call("POST", "v2/favourites", basic(mobile, "secret123"), new JSONObject().put("listing_id", id).toString());
    }
    Activity favourites = Robolectric.buildActivity(FavouriteListActivity.class, FavouriteListActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
    JobSupport.settle(2000);

    String shown = JobSupport.shownText(favourites.getWindow().getDecorView());
    assertTrue(shown, shown.contains("Boxer motorbike 2019"));
    assertTrue(shown, shown.contains("Nissan X-Trail 2012"));
    // Tapping a row by its title must start the details screen for that ad.
    click(favourites.getWindow().getDecorView(), "Boxer motorbike 2019");
    Intent next = shadowOf(favourites).getNextStartedActivity();
    assertEquals(ListingDetailsActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void contactButtonsDialWhatsAppAndOpenTheWebsite() throws Exception {
    // The counts are read first and the checks below expect one more. Ad 2 is shared across tests,
    // so its absolute count is unknown.
    int calls = stat(2, "phone_number_views");
    int whatsapps = stat(2, "whatsapp_views");
    Activity details = details(2);

    // fabButton finds the contact menu button by its label and fails the test if none matches.
    fabButton(details, "Call").performClick();
    Intent dial = shadowOf(details).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:+254700000100", dial.getDataString());
    // The dial must also raise the phone-number view count on the server, which happens in the
    // background, hence the polling.
    assertEquals(calls + 1, awaitStat(2, "phone_number_views", calls + 1));

    fabButton(details, "WhatsApp").performClick();
    Intent whatsapp = shadowOf(details).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, whatsapp.getAction());
    // Only the start of the link is checked, since the text after "?text=" is not asserted.
    assertTrue(whatsapp.getDataString(), whatsapp.getDataString().startsWith("https://wa.me/+254700000100/?text="));
    assertEquals(whatsapps + 1, awaitStat(2, "whatsapp_views", whatsapps + 1));

    // The Website button is checked on ad 5, opened on its own details screen.
    Activity business = details(5);
    fabButton(business, "Website").performClick();
    Intent web = shadowOf(business).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, web.getAction());
    assertEquals("https://motors.example", web.getDataString());
  }

  @Test
  public void jobApplicationNeedsLoginAndACvThenReachesTheAdvertiser() throws Exception {
    // The controller is kept so the same activity can be paused and resumed after logging in.
    ActivityController<ListingDetailsActivity> controller = Robolectric.buildActivity(ListingDetailsActivity.class,
        ListingDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), 4)).setup();
    JobSupport.settle(2000);
    Activity details = controller.get();
    // With nobody logged in, applying must first start LoginActivity for a result.
    click(details.getWindow().getDecorView(), "Apply for job");
    IntentForResult login = shadowOf(details).getNextStartedActivityForResult();
    assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

    String mobile = JobSupport.logIn(); // back from the login screen
    // Pausing and resuming runs the activity's resume steps again, letting it see the login made
    // since the first tap.
    controller.pause().resume();
    click(details.getWindow().getDecorView(), "Apply for job");
    IntentForResult request = shadowOf(details).getNextStartedActivityForResult();
    // Once logged in, applying starts the contact form for a result with request code 6.
    assertEquals(6, request.requestCode);

    // The form is built from the exact intent the details screen started, as the system would
    // start it.
    ContactFormActivity form = Robolectric.buildActivity(ContactFormActivity.class, request.intent).setup().get();
    JobSupport.settle(1000);
    // nanoTime makes the message unique, so the enquiry can be picked out from those sent by
    // earlier runs.
    String message = "Ten years driving " + System.nanoTime();
    type(form.getWindow().getDecorView(), "Enter your name", "Jane Driver");
    type(form.getWindow().getDecorView(), "Enter email", "jane@example.com");
    type(form.getWindow().getDecorView(), "Enter your message", message);
    form.getFab().performClick(); // no CV yet: refused before anything is sent
    assertTrue(JobSupport.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Please choose a CV"));
    assertFalse(form.isFinishing());
    // A small file with a PDF header is written to the app's files directory to serve as the
    // chosen CV.
    File cv = new File(RuntimeEnvironment.getApplication().getFilesDir(), "jane-cv.pdf");
    Files.write(cv.toPath(), "%PDF-1.4 cv".getBytes(StandardCharsets.UTF_8));
    form.onNewFile(Collections.singletonList(Uri.fromFile(cv)), FilePicker.Type.FILE); // as the file picker hands it over
    JobSupport.settle(1000);
    form.getFab().performClick();
    // After the CV is attached, submitting should send the enquiry and finish the form with
    // RESULT_OK.
    JobSupport.settle(2000);

    assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    assertTrue(form.isFinishing());
    // The enquiry is read back with the advertiser's credentials, which is where an application
    // must arrive.
    JSONArray enquiries = JobSupport.call("GET", "v2/enquiries", basic("+254700000100", "secret123"), null).getJSONObject("data").getJSONArray("enquiries");
    JSONObject sent = null;
    // The loop scans every enquiry and keeps the one whose description is this run's unique
    // message.
    for (int i = 0; i < enquiries.length(); i++) {
      if (message.equals(enquiries.getJSONObject(i).getString("description"))) {
        sent = enquiries.getJSONObject(i);
      }
    }
    assertNotNull(sent);
    assertEquals("Jane Driver", sent.getString("name"));
    assertEquals("jane@example.com", sent.getString("user_email"));
    assertEquals(mobile, sent.getString("mobile_number"));
    // Exactly one CV must have been uploaded with the enquiry.
    assertEquals(1, sent.getJSONArray("cvs").length());
  }

  @Test
  public void businessDetailsShowTheBusinessAndItsAds() {
    // Business 5 is opened; a longer settle than the details screens gives both the business and
    // its ads time to load.
    BusinessDetailsActivity business = Robolectric.buildActivity(BusinessDetailsActivity.class,
        BusinessDetailsActivity.getIntent(RuntimeEnvironment.getApplication(), 5)).setup().get();
    JobSupport.settle(3000);

    String shown = JobSupport.shownText(business.getWindow().getDecorView());
    assertTrue(shown, shown.contains("Example Motors\n"));
    assertTrue(shown, shown.contains("Used car showroom in Westlands."));
    assertTrue(shown, shown.contains("Toyota Corolla 2015"));
    // The ads fragment sits in the activity's content view; index 1 below means the second ad in
    // its order.
    BusinessDetailsFragment ads = (BusinessDetailsFragment) business.getSupportFragmentManager().findFragmentById(android.R.id.content);
    assertEquals("Nissan X-Trail 2012", ads.getItems().get(1).getTitle());
    // Tapping an ad of the business must start its details screen.
    click(business.getWindow().getDecorView(), "Toyota Corolla 2015");
    assertEquals(ListingDetailsActivity.class.getName(), shadowOf(business).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void businessDirectoryListsBusinessesOnly() {
    // An empty map passes no filters, so the directory loads its default list.
    Activity directory = Robolectric.buildActivity(BusinessDirectoryActivity.class,
        BusinessDirectoryActivity.getIntent(RuntimeEnvironment.getApplication(), new HashMap<>())).setup().get();
    JobSupport.settle(3000);

    String shown = JobSupport.shownText(directory.getWindow().getDecorView());
    assertTrue(shown, shown.contains("Example Motors"));
    // The business's ad must be absent, which shows that the directory holds businesses and not
    // their ads.
    assertFalse(shown, shown.contains("Toyota Corolla 2015"));
    click(directory.getWindow().getDecorView(), "Example Motors");
    Intent next = shadowOf(directory).getNextStartedActivity();
    assertEquals(BusinessDetailsActivity.class.getName(), next.getComponent().getClassName());
    // The started intent must carry business id 5; 0 is only the default returned when the extra
    // is missing.
    assertEquals(5, next.getLongExtra("business_id", 0));
  }

  @Test
  public void movieTheatresShowTheirShowTimes() {
    // Ad 8 has a "Showing in theatres" entry that leads to TheatresActivity.
    Activity movie = details(8);
    click(movie.getWindow().getDecorView(), "Showing in theatres");
    Intent next = shadowOf(movie).getNextStartedActivity();
    assertEquals(TheatresActivity.class.getName(), next.getComponent().getClassName());

    // The theatres screen is built from the intent the ad started, so it gets whatever that intent
    // passes.
    TheatresActivity theatres = Robolectric.buildActivity(TheatresActivity.class, next).setup().get();
    JobSupport.settle(2000);
    String shown = JobSupport.shownText(theatres.getWindow().getDecorView());
    assertTrue(shown, shown.contains("Example Cinema Westlands"));
    assertTrue(shown, shown.contains("Example Cinema Nyali"));
    TheatreListFragment list = (TheatreListFragment) theatres.getSupportFragmentManager().findFragmentById(R.id.activity_theatre_container);
    List<Listing> items = list.getItems();
    assertEquals(2, items.size());
    // Each theatre's show times are kept as a property, and the expected string is chosen by
    // whether the title ends with "Westlands".
    for (Listing theatre : items) {
      Object times = theatre.getProperties().get("daily-show-times");
      assertEquals(theatre.getTitle(), theatre.getTitle().endsWith("Westlands") ? "14:00, 17:30, 20:45" : "15:00, 19:00", times);
    }
  }

  @Test
  public void locationPickerReturnsTheChosenAddressAsAMapLink() {
    // The address carries both a line and coordinates: the search field shows the line, and the
    // saved link is built from the coordinates.
    Address address = new Address(Locale.US);
    address.setAddressLine(0, "Kenyatta Avenue, Nairobi");
    address.setLatitude(-1.2864);
    address.setLongitude(36.8172);
    LocationPickerActivity picker = Robolectric.buildActivity(LocationPickerActivity.class,
        LocationPickerActivity.getIntent(RuntimeEnvironment.getApplication(), address, -0.0236, 37.9062, 6f)).setup().get();
    picker.onMapReady(map()); // what Google's map hands over once it is shown

    assertEquals("Kenyatta Avenue, Nairobi", ((EditText) picker.findViewById(R.id.search_main)).getText().toString());
    picker.findViewById(R.id.fab_save).performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    Intent result = shadowOf(picker).getResultIntent();
    // The result link is the coordinates joined as "q=lat,lng", for example -1.2864 and 36.8172
    // give "q=-1.2864,36.8172".
    assertEquals("https://maps.google.com/?q=-1.2864,36.8172", result.getStringExtra(LocationPickerActivity.RESULT_GOOGLE_URL));
    // The address itself is returned as a parcelable extra with its first line kept.
    assertEquals("Kenyatta Avenue, Nairobi", ((Address) result.getParcelableExtra(LocationPickerActivity.RESULT_ADDRESS)).getAddressLine(0));

    // A tap where the geocoder finds nothing keeps no address; saving then returns none.
    LocationPickerActivity empty = Robolectric.buildActivity(LocationPickerActivity.class,
        LocationPickerActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
    empty.onMapReady(map());
    // The tap is made after onMapReady so that the activity has a map to work with.
    empty.onMapClick(new LatLng(0, 0));
    empty.findViewById(R.id.fab_save).performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(empty).getResultCode());
    assertFalse(shadowOf(empty).getResultIntent().hasExtra(LocationPickerActivity.RESULT_GOOGLE_URL));
  }

  /** The search field shows over the map, and a place typed into it is where the pin goes and what is saved. */
  @Test
  @Config(shadows = MombasaGeocoder.class)
  public void locationPickerSearchMovesThePinToTheTypedPlace() {
    // This picker starts without an address, so anything saved must come from the search.
    LocationPickerActivity picker = Robolectric.buildActivity(LocationPickerActivity.class,
        LocationPickerActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
    picker.onMapReady(map());
    EditText search = picker.findViewById(R.id.search_main);
    JobSupport.settle(200);
    // getGlobalVisibleRect returns true only if some part of the field lies on screen and is not
    // clipped away.
    assertTrue(search.getGlobalVisibleRect(new Rect()));

    // Typing "M" first makes the geocoder answer with nothing. Only the final text "Mombasa"
    // should decide where the pin goes.
    search.setText("M");
    search.setText("Mombasa");
    // Idling the main looper for two seconds runs any search the activity has posted with a delay.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    picker.findViewById(R.id.fab_save).performClick();
    // The saved link holds MombasaGeocoder's coordinates, -4.05 and 39.67.
    assertEquals("https://maps.google.com/?q=-4.05,39.67", shadowOf(picker).getResultIntent().getStringExtra(LocationPickerActivity.RESULT_GOOGLE_URL));
  }

  // ---- helpers -------------------------------------------------------------------------------

  /** The device's geocoder, which finds Mombasa by its name. */
  @Implements(Geocoder.class)
  public static class MombasaGeocoder {
    /**
     * Replaces the geocoder's name lookup for the test it is configured on; maxResults is ignored.
     */
    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
      Address mombasa = new Address(Locale.US);
      mombasa.setAddressLine(0, "Mombasa");
      mombasa.setLatitude(-4.05);
      mombasa.setLongitude(39.67);
      // Only the exact string "Mombasa" is found; any other name, including "M" or another case,
      // gives an empty list.
      return "Mombasa".equals(name) ? Collections.singletonList(mombasa) : Collections.emptyList();
    }
  }

  /** A GoogleMap whose drawing does nothing: Google's map renderer does not run here. */
  private static GoogleMap map() {
    // An inert camera-update delegate is handed to CameraUpdateFactory.zza before the map, so
    // camera updates the activity builds call into the proxy.
    CameraUpdateFactory.zza(inert(ICameraUpdateFactoryDelegate.class));
    return new GoogleMap(inert(IGoogleMapDelegate.class));
  }

  /** An object of the interface whose methods do nothing and return inert objects or defaults. */
  private static <T> T inert(Class<T> type) {
    // Every call on the proxy goes through this one handler, which answers by return type alone
    // and ignores the arguments.
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
      Class<?> returned = method.getReturnType();
      // asBinder and void methods get null.
      if (method.getName().equals("asBinder") || returned == void.class) {
        return null;
      } else if (returned == boolean.class) {
        return false;
      } else if (returned.isPrimitive()) {
        // A float, double or long return gets a zero of that type; every other primitive is given
        // the int 0.
        return returned == float.class ? 0f : returned == double.class ? 0d : returned == long.class ? 0L : 0;
      }
      // An interface return type gets another inert proxy, built only when that method is called;
      // any class type gets null.
      return returned.isInterface() ? inert(returned) : null;
    }));
  }

  /**
   * Opens the details screen for an ad id and waits two seconds for it to load before the test
   * reads it.
   */
  private static Activity details(long id) {
    Activity details = Robolectric.buildActivity(ListingDetailsActivity.class,
        ListingDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
    JobSupport.settle(2000);
    return details;
  }

  private static int stat(long id, String key) throws Exception {
    // Reads the count fresh from the server on every call; getInt throws if the listing lacks the
    // key.
    return JobSupport.call("GET", "v2/listings/" + id, null, null).getJSONObject("data").getJSONObject("listing").getInt(key);
  }

  /** The stats worker runs in the background: waits until the stand-in's count reaches the expected one. */
  private static int awaitStat(long id, String key, int expected) throws Exception {
    // The loop polls at most 50 times, 100 ms apart, which is about five seconds plus the
    // requests' own time.
    for (int i = 0; i < 50 && stat(id, key) < expected; i++) {
      JobSupport.settle(100);
    }
    // The final count is returned even if it never reached the expected value, so the caller's
    // assertEquals reports what the count actually was.
    return stat(id, key);
  }

  private static String favouriteIds(String mobile) throws Exception {
    JSONArray favourites = JobSupport.call("GET", "v2/favourites", basic(mobile, "secret123"), null).getJSONObject("data").getJSONArray("favourites");
    StringBuilder ids = new StringBuilder();
    for (int i = 0; i < favourites.length(); i++) {
      // The ids are comma-joined in the server's order, for example 3 then 2 gives "[3,2]", and no
      // favourites gives "[]".
      ids.append(ids.length() > 0 ? "," : "").append(favourites.getJSONObject(i).getLong("id"));
    }
    return "[" + ids + "]";
  }

  /** One of the contact menu's buttons, by its label. */
  private static View fabButton(Activity activity, String label) {
    // Only the menu's direct children are searched, and only FloatingActionButtons with a matching
    // label count.
    ViewGroup menu = activity.findViewById(R.id.fab_contact);
    for (int i = 0; i < menu.getChildCount(); i++) {
      View child = menu.getChildAt(i);
      if (child instanceof com.github.clans.fab.FloatingActionButton
          && label.equals(((com.github.clans.fab.FloatingActionButton) child).getLabelText())) {
        return child;
      }
    }
    throw new AssertionError("no contact button " + label);
  }

  private static void type(View view, String hint, String text) {
    TextInputLayout input = input(view, hint);
    assertNotNull("no input " + hint, input);
    // The text goes into the EditText held by the TextInputLayout found by its hint.
    input.getEditText().setText(text);
  }

  /**
   * Searches depth-first in child order and returns the first match. The hint only has to start
   * with the given text, so longer hints still match.
   */
  private static TextInputLayout input(View view, String hint) {
    if (view instanceof TextInputLayout && ((TextInputLayout) view).getHint() != null
        && ((TextInputLayout) view).getHint().toString().startsWith(hint)) {
      return (TextInputLayout) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        TextInputLayout found = input(((ViewGroup) view).getChildAt(i), hint);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
