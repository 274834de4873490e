package africa.roam.horizontal;

import static africa.roam.horizontal.JobSupport.basic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import africa.roam.horizontal.objects.ConfigPrefs;
import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.activities.BuyActivity;
import africa.roam.horizontal.ui.activities.CategorySelectActivity;
import africa.roam.horizontal.ui.activities.DealCreateActivity;
import africa.roam.horizontal.ui.activities.DealListActivity;
import africa.roam.horizontal.ui.activities.DrawerActivity;
import africa.roam.horizontal.ui.activities.ListingConfirmProductActivity;
import africa.roam.horizontal.ui.activities.ListingCreateActivity;
import africa.roam.horizontal.ui.activities.ListingCreateConfirmActivity;
import africa.roam.horizontal.ui.activities.ListingUpgradeActivity;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.ui.activities.MyBusinessesActivity;
import africa.roam.horizontal.ui.activities.MyListingsActivity;
import africa.roam.horizontal.ui.activities.SplashActivity;
import africa.roam.horizontal.ui.helpers.CategorySelectHelper;
import africa.roam.horizontal.ui.views.CardStepProgress;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.time.LocalDate;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import stubs.api.PaidOrders;

/** Selling jobs: create, edit, categories, upgrades, my listings, deals and businesses. */
@RunWith(RobolectricTestRunner.class)
public class SellingJobsTest {

  static final String PASSWORD = "secret123";

  /**
   * The create screen, category select, fields, a location and a photo: the stand-in holds
   * the listing with its photo; the landing page left open offers its upgrade in importance order
   * when resumed, and so does the next start.
   */
  @Test
  public void createListingWithPhoto() throws Exception {
    String mobile = seller();
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, MainActivity.getIntent(app())).setup();
    settle(2000);
    main.pause().stop();
    Activity create = start(ListingCreateActivity.class, ListingCreateActivity.getListingIntent(app()));
    pickCategory(create, "Vehicles", "Motorbikes in Vehicles");
    fillMotorbike(create, "Honda bike 2020");
    open(create, "Location *");
    option("Mombasa");
    option("Nyali");
    assertNotNull(find(create, "Nyali"));
    addPhoto(create);
    tap(create, "Continue");
    settle(3000);

    JSONObject listing = mine(mobile, "online").getJSONObject(0);
    assertEquals("Honda bike 2020", listing.getString("title"));
    assertEquals("Nyali", listing.getJSONObject("location").getString("area"));
    assertEquals(1, listing.getJSONArray("images").length());
    // The server offered products, so the checkout segment opens on the saved listing.
    assertNotNull(find(create, "Upgrade"));

    // Back on the landing page, the upgrade card comes right after the categories (importance 1, then 3).
    main.restart().resume();
    settle(1000);
    ViewGroup cards = main.get().findViewById(R.id.layout_cards);
    assertNotNull(JobSupport.shownText(cards), JobSupport.find(cards.getChildAt(1), "Upgrade your ads"));

    // The next start's landing page offers to upgrade the posted ad.
    Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
    settle(1500);
    assertNotNull(find(start(MainActivity.class, MainActivity.getIntent(app())), "Upgrade your ads"));
  }

  /** Editing a car: its multi-select field (features) opens its sheet with every option shown, and Apply puts a ticked one in the field. */
  @Test
  public void multiSelectFieldShowsItsOptionsAndAppliesTheTicked() throws Exception {
    String mobile = seller();
    JSONObject car = new JSONObject().put("category_id", 2).put("title", "Toyota Vitz 2014").put("description", "Good condition")
        .put("price", "700000").put("make", "toyota").put("year", "2014").put("location_id", "11").put("contacts[phone][0][mobile_number]", mobile);
    long id = JobSupport.call("POST", "v2/listings", basic(mobile, PASSWORD), car.toString()).getJSONObject("data").getJSONObject("listing").getLong("id");
    Activity edit = start(ListingCreateActivity.class, ListingCreateActivity.getListingIntent(app(), Long.toString(id)));
    open(edit, "Features");
    for (String option : new String[] {"Air conditioning", "ABS", "Sunroof"}) {
      assertTrue(dialogText(), dialogText().contains(option + "\n"));
    }
    ((View) JobSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "ABS").getParent()).findViewById(R.id.check_option).performClick();
    option("Apply");
    assertNotNull(find(edit, "ABS"));
  }

  /** Rule: a value the server refuses (422) is shown on its own field; corrected, the ad is posted with its photo. */
  @Test
  public void refusedFieldShownOnCreate() throws Exception {
    String mobile = seller();
    Activity create = start(ListingCreateActivity.class, ListingCreateActivity.getListingIntent(app()));
    pickCategory(create, "Vehicles", "Motorbikes in Vehicles");
    fillMotorbike(create, "ab");
    addPhoto(create);
    tap(create, "Continue");
    settle(3000);

    assertEquals(0, mine(mobile, "online").length());
    View title = (View) find(create, "Title *").getParent().getParent();
    assertTrue(JobSupport.shownText(title), JobSupport.shownText(title).contains("The title must be at least 3 characters."));

    type(create, "Title *", "Honda bike");
    tap(create, "Continue");
    settle(3000);
    JSONObject listing = mine(mobile, "online").getJSONObject(0);
    assertEquals("Honda bike", listing.getString("title"));
    assertEquals(1, listing.getJSONArray("images").length());
  }

  /**
   * Rule: the category picker of the create screen, left by a tap outside while in Jobs, then
   * reopened: a job offer picked there makes a job ad, which takes no photos.
   */
  @Test
  public void jobPickedAfterReopeningCategoryPickerTakesNoPhotos() throws Exception {
    seller();
    Activity create = start(ListingCreateActivity.class, ListingCreateActivity.getListingIntent(app()));
    IntentForResult select = shadowOf(create).getNextStartedActivityForResult();
    Activity categories = start(CategorySelectActivity.class, select.intent);
    tap(categories, "Choose a category yourself");
    tap(categories, "Vehicles");
    tap(categories, "Motorbikes in Vehicles");
    settle(1000);
    shadowOf(create).receiveResult(select.intent, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
    settle(1000);
    open(create, "Select category");
    option("Jobs");
    ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.touch_outside).performClick();
    settle(1000);
    open(create, "Select category");
    // The user picks Job offers where the sheet lists it: under Jobs when the list starts from the top.
    View rows = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_items);
    if (JobSupport.find(rows, "Vehicles") != null) {
      JobSupport.click(rows, "Jobs");
      settle(1000);
    }
    JobSupport.click(rows, "Job offers");
    settle(1000);
    tap(create, "Continue");
    settle(1000);
    assertNotNull(find(create, "Job type *"));
    assertFalse(create.findViewById(R.id.image_add_image).isShown());
  }

  /**
   * The quick create picks its category from a suggestion for the typed words; choosing
   * the free product ends the screen with the listing online.
   */
  @Test
  public void quickCreateListing() throws Exception {
    String mobile = seller();
    Activity create = start(ListingCreateActivity.class, ListingCreateActivity.getQuickListingIntent(app()));
    IntentForResult select = shadowOf(create).getNextStartedActivityForResult();
    Activity categories = start(CategorySelectActivity.class, select.intent);
    EditText words = edit(categories.findViewById(R.id.edit_category_suggestion));
    words.setText("b");
    words.setText("boda");
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    settle(2000);
    tap(categories, "Motorbikes in Vehicles in Motorbikes");
    shadowOf(create).receiveResult(select.intent, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
    settle(1000);
    tap(create, "Continue");
    fillMotorbike(create, "Boxer quick post");
    addPhoto(create);
    tap(create, "Continue");
    settle(2000);
    tap(create, "Continue");
    settle(2000);
    clickDialog(DialogInterface.BUTTON_POSITIVE);

    assertTrue(create.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
    assertEquals("Boxer quick post", mine(mobile, "online").getJSONObject(0).getString("title"));
  }

  /** Editing from my listings loads the listing into its fields; the changed title is saved on the stand-in and shown in my listings. */
  @Test
  public void editListing() throws Exception {
    String mobile = seller();
    long id = listing(mobile, "Old title bike");
    photo(mobile, id);
    Activity mine = start(MyListingsActivity.class, MyListingsActivity.getIntent(app()));
    tap(mine, "Old title bike");
    IntentForResult opened = shadowOf(mine).getNextStartedActivityForResult();
    Activity edit = start(ListingCreateActivity.class, opened.intent);
    settle(2000);
    type(edit, "Title *", "New title bike");
    tap(edit, "Continue");
    settle(2000);
    assertEquals("New title bike", mine(mobile, "online").getJSONObject(0).getString("title"));
    clickDialog(DialogInterface.BUTTON_POSITIVE);
    shadowOf(mine).receiveResult(opened.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    settle(2000);
    assertNotNull(find(mine, "New title bike"));
  }

  /**
   * The category screen walks the tree and returns the chosen category; a category
   * whose free ads are used up shows the limit and its action opens the credit page.
   */
  @Test
  public void categorySelectAndLimit() throws Exception {
    String mobile = seller();
    Intent intent = CategorySelectActivity.getIntent(app(), CategorySelectHelper.Type.LISTING_CREATE, true);
    Activity select = start(CategorySelectActivity.class, intent);
    tap(select, "Vehicles");
    tap(select, "Cars in Vehicles");
    settle(1000);
    assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
    Category chosen = shadowOf(select).getResultIntent().getParcelableExtra(CategorySelectActivity.EXTRA_CATEGORY);
    assertEquals("cars", chosen.getSlug());

    for (int i = 0; i < 5; i++) {
      listing(mobile, "Bike " + i);
    }
    Activity limited = start(CategorySelectActivity.class, intent);
    tap(limited, "Vehicles");
    tap(limited, "Motorbikes in Vehicles");
    settle(1000);
    assertFalse(limited.isFinishing());
    assertNotNull(find(limited, "Free ad limit reached"));
    tap(limited, "Buy credits");
    Intent web = shadowOf(limited).getNextStartedActivity();
    assertEquals(HorizontalTestApplication.apiUrl() + "/user/credit-bundles", web.getDataString());
  }

  /**
   * The confirm screen offers the listing's products; a paid one goes through its
   * confirmation to the payment page of the order the stand-in now holds.
   */
  @Test
  public void confirmAndChooseProduct() throws Exception {
    String mobile = seller();
    long id = listing(mobile, "Bike to feature");
    Activity confirm = start(ListingCreateConfirmActivity.class, ListingCreateConfirmActivity.getIntentUpgrade(app(), Long.toString(id)));
    tap(confirm, "Gold");
    confirm.findViewById(R.id.button_post).performClick();
    settle(1000);
    Activity product = start(ListingConfirmProductActivity.class, shadowOf(confirm).getNextStartedActivity());
    assertNotNull(find(product, "Cost of Gold"));
    tap(product, "Pay now");
    settle(1000);
    BuyActivity pay = start(BuyActivity.class, shadowOf(product).getNextStartedActivityForResult().intent);
    String page = PaymentJobsTest.read(shadowOf((WebView) pay.findViewById(R.id.buy_credits_webview)).getLastLoadedUrl());
    assertTrue(page, page.contains("Gold") && page.contains("Status: pending"));
  }

  /** The steps card, given icons without captions, marks the steps up to its position. */
  @Test
  public void stepCardWithoutCaptionsShowsItsPosition() {
    CardStepProgress steps = new CardStepProgress(app());
    steps.setIconArray(R.array.step_icons_create);
    steps.setPosition(2);
    assertEquals(2, ((ProgressBar) steps.findViewById(R.id.progress_step_progress_bar)).getProgress());
  }

  /** Upgrade from my listings, paid with the account's credits: the stand-in's listing gets the product. */
  @Test
  public void upgradeListingWithCredits() throws Exception {
    String mobile = seller();
    long id = listing(mobile, "Bike to upgrade");
    credits(mobile, 1);
    Activity mine = start(MyListingsActivity.class, MyListingsActivity.getIntent(app()));
    tap(mine, "Upgrade");
    settle(1000);
    IntentForResult next = shadowOf(mine).getNextStartedActivityForResult();
    Activity upgrade = start(ListingUpgradeActivity.class, next.intent);
    select(upgrade, "Standard", "Silver");
    upgrade.findViewById(R.id.button_upgrade).performClick();
    settle(2000);
    clickDialog(DialogInterface.BUTTON_POSITIVE);

    assertEquals(MyListingsActivity.class.getName(), shadowOf(upgrade).getNextStartedActivity().getComponent().getClassName());
    JSONObject upgraded = JobSupport.call("GET", "v2/listings/" + id, basic(mobile, PASSWORD), null).getJSONObject("data").getJSONObject("listing");
    assertEquals("silver", upgraded.getString("priority"));
    assertEquals(5, PaymentJobsTest.credits(mobile));
  }

  /** My listings show the account's listing; delete asks, then the stand-in no longer holds it. */
  @Test
  public void myListingsDelete() throws Exception {
    String mobile = seller();
    listing(mobile, "Bike to delete");
    Activity mine = start(MyListingsActivity.class, MyListingsActivity.getIntent(app()));
    tap(mine, "Actions");
    choose("Delete");
    clickDialog(DialogInterface.BUTTON_POSITIVE);
    assertTrue(dialogText(), dialogText().contains("deleted"));
    assertEquals(0, mine(mobile, "online").length());
  }

  /** Rule: deleting a listing that is already gone (deleted on another device) shows the server's error. */
  @Test
  public void deleteOfVanishedListingShowsError() throws Exception {
    String mobile = seller();
    long id = listing(mobile, "Bike sold elsewhere");
    Activity mine = start(MyListingsActivity.class, MyListingsActivity.getIntent(app()));
    JobSupport.call("DELETE", "v2/listings/" + id, basic(mobile, PASSWORD), null);
    tap(mine, "Actions");
    choose("Delete");
    clickDialog(DialogInterface.BUTTON_POSITIVE);
    assertTrue(dialogText(), dialogText().contains("Listing not found."));
  }

  /** A deal made on the create screen is held by the stand-in, listed, and deleted again. */
  @Test
  public void dealsCreateListDelete() throws Exception {
    String mobile = seller();
    long id = listing(mobile, "Bike on offer");
    Listing listing = Listing.fromApi(JobSupport.call("GET", "v2/listings/" + id, basic(mobile, PASSWORD), null).getJSONObject("data").getJSONObject("listing"));
    Activity create = start(DealCreateActivity.class, DealCreateActivity.getIntent(app(), listing));
    ((africa.roam.horizontal.ui.views.EditText) create.findViewById(R.id.edit_price)).getEditText().setText("45000");
    create.findViewById(R.id.edit_date_start).performClick();
    settle(1000);
    View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    GridView month = picker.findViewById(R.id.month_grid);
    View today = JobSupport.find(month, Integer.toString(LocalDate.now().getDayOfMonth()));
    for (int i = 0; i < 2; i++) {
      month.performItemClick(today, month.getPositionForView(today), 0);
    }
    picker.findViewById(R.id.confirm_button).performClick();
    settle(500);
    tap(create, "Save");
    settle(2000);
    clickDialog(DialogInterface.BUTTON_POSITIVE);
    assertEquals(101, shadowOf(create).getResultCode());
    JSONObject held = JobSupport.call("GET", "v2/listings/" + id, basic(mobile, PASSWORD), null).getJSONObject("data").getJSONObject("listing");
    assertEquals(45000, held.getJSONArray("deals").getJSONObject(0).getInt("deal_price"));

    Activity deals = start(DealListActivity.class, DealListActivity.getIntent(app(), Listing.fromApi(held)));
    assertNotNull(find(deals, "KES 45,000.00"));
    tap(deals, "Delete");
    clickDialog(DialogInterface.BUTTON_POSITIVE);
    clickDialog(DialogInterface.BUTTON_POSITIVE);
    assertEquals(101, shadowOf(deals).getResultCode());
    held = JobSupport.call("GET", "v2/listings/" + id, basic(mobile, PASSWORD), null).getJSONObject("data").getJSONObject("listing");
    assertEquals(0, held.getJSONArray("deals").length());
  }

  /** Rule: a deal's days from the API show as the same calendar days in the device's zone, east and west of UTC. */
  @Test
  public void dealDaysShownInDeviceZone() throws Exception {
    String mobile = seller();
    long id = listing(mobile, "Bike with a deal");
    JSONObject deal = new JSONObject().put("listing_id", Long.toString(id)).put("price", "45000")
        .put("start_at", "2030-03-05").put("end_at", "2030-03-12");
    JobSupport.call("POST", "v2/deals", basic(mobile, PASSWORD), deal.toString());
    TimeZone zone = TimeZone.getDefault();
    try {
      for (String device : new String[] {"Africa/Nairobi", "America/New_York"}) {
        TimeZone.setDefault(TimeZone.getTimeZone(device));
        JSONObject held = JobSupport.call("GET", "v2/listings/" + id, basic(mobile, PASSWORD), null).getJSONObject("data").getJSONObject("listing");
        Activity deals = start(DealListActivity.class, DealListActivity.getIntent(app(), Listing.fromApi(held)));
        assertNotNull(device + ":\n" + JobSupport.shownText(deals.getWindow().getDecorView()), find(deals, "5 Mar - 12 Mar"));
      }
    } finally {
      TimeZone.setDefault(zone);
    }
  }

  /**
   * For an account without a business the add button opens the business create screen;
   * a business of the account is listed.
   */
  @Test
  public void myBusinesses() throws Exception {
    String mobile = seller();
    Activity none = start(MyBusinessesActivity.class, MyBusinessesActivity.getIntent(app()));
    ((DrawerActivity) none).getFab().performClick();
    settle(2000);
    IntentForResult create = shadowOf(none).getNextStartedActivityForResult();
    assertNotNull(find(start(ListingCreateActivity.class, create.intent), "Create business"));

    JSONObject business = new JSONObject().put("category_id", 7).put("title", "Westlands Motors").put("description", "Used cars")
        .put("location_id", "11").put("contacts[phone][0][mobile_number]", mobile);
    JobSupport.call("POST", "v2/listings", basic(mobile, PASSWORD), business.toString());
    Activity mine = start(MyBusinessesActivity.class, MyBusinessesActivity.getIntent(app()));
    assertNotNull(find(mine, "Westlands Motors"));
  }

  // ---- helpers shared by the job tests of this area ----------------------------------------

  static Application app() {
    return RuntimeEnvironment.getApplication();
  }

  /** A fresh account with a location, logged in in the app, with the app's config loaded. */
  static String seller() throws Exception {
    String mobile = JobSupport.newMobileNumber();
    JobSupport.register(mobile, PASSWORD);
    JobSupport.call("PUT", "v2/me", basic(mobile, PASSWORD), "{\"location_id\": 11}");
    JobSupport.logIn(mobile, PASSWORD);
    ConfigPrefs.load(app(), null);
    settle(500);
    return mobile;
  }

  /** A motorbike listing of the account, made on the stand-in as another device would; returns its id. */
  static long listing(String mobile, String title) throws Exception {
    JSONObject body = new JSONObject().put("category_id", 3).put("title", title).put("description", "Good condition")
        .put("price", "50000").put("location_id", "11").put("contacts[phone][0][mobile_number]", mobile);
    return JobSupport.call("POST", "v2/listings", basic(mobile, PASSWORD), body.toString()).getJSONObject("data").getJSONObject("listing").getLong("id");
  }

  /** Adds a photo to a listing of the account on the stand-in, as the app's upload does. */
  static void photo(String mobile, long id) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL(HorizontalTestApplication.apiUrl() + "/v2/listings/" + id + "/files/picture").openConnection();
    connection.setRequestMethod("POST");
    connection.setRequestProperty("authorization", basic(mobile, PASSWORD));
    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=XX");
    connection.setDoOutput(true);
    try (OutputStream out = connection.getOutputStream(); InputStream png = new URL(HorizontalTestApplication.apiUrl() + "/images/p.png").openStream()) {
      out.write("--XX\r\nContent-Disposition: form-data; name=\"files[]\"; filename=\"p.png\"\r\nContent-Type: image/png\r\n\r\n".getBytes(StandardCharsets.UTF_8));
      png.transferTo(out);
      out.write("\r\n--XX--\r\n".getBytes(StandardCharsets.UTF_8));
    }
    assertEquals(201, connection.getResponseCode());
  }

  /** Credits bought with the credit bundle and paid (by this test: payments never complete by themselves). */
  static void credits(String mobile, int bundle) throws Exception {
    JSONObject order = JobSupport.call("POST", "v2/credit-bundles/checkout", basic(mobile, PASSWORD), "{\"id\": " + bundle + "}");
    assertTrue(PaidOrders.markPaid(HorizontalTestApplication.server(), order.getJSONObject("data").getJSONObject("order").getLong("id")));
  }

  /** The account's listings in one state, as the stand-in holds them. */
  static JSONArray mine(String mobile, String state) throws Exception {
    return JobSupport.call("GET", "v2/user/listings/" + state, basic(mobile, PASSWORD), null).getJSONObject("data").getJSONArray("listings");
  }

  static <T extends Activity> T start(Class<T> type, Intent intent) {
    T activity = Robolectric.buildActivity(type, intent).setup().get();
    settle(2000);
    return activity;
  }

  /** Runs the main thread while requests come back, then lets posted frames and short delays run. */
  static void settle(long millis) {
    JobSupport.settle(millis);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
  }

  static View find(Activity activity, String text) {
    return JobSupport.find(activity.getWindow().getDecorView(), text);
  }

  /** Taps the shown text as the user does: the click goes to the first clickable view holding it. */
  static void tap(Activity activity, String text) {
    View view = find(activity, text);
    assertNotNull("not shown: " + text + " in\n" + JobSupport.shownText(activity.getWindow().getDecorView()), view);
    while (!view.isClickable()) {
      view = (View) view.getParent();
    }
    view.performClick();
    settle(500);
  }

  /** Types into the field whose title is shown as the label. */
  static void type(Activity activity, String label, String value) {
    View title = find(activity, label);
    assertNotNull("no field " + label, title);
    edit((View) title.getParent().getParent()).setText(value);
  }

  static EditText edit(View view) {
    if (view instanceof EditText) {
      return (EditText) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        EditText found = edit(((ViewGroup) view).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The category select screen the create screen opens, used as the user does; its result goes back. */
  static void pickCategory(Activity create, String... path) {
    IntentForResult select = shadowOf(create).getNextStartedActivityForResult();
    Activity categories = start(CategorySelectActivity.class, select.intent);
    tap(categories, "Choose a category yourself");
    for (String title : path) {
      tap(categories, title);
    }
    settle(1000);
    shadowOf(create).receiveResult(select.intent, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
    settle(1000);
    tap(create, "Continue");
    settle(1000);
  }

  static void fillMotorbike(Activity create, String title) {
    type(create, "Title *", title);
    type(create, "Description *", "Runs well, papers ready.");
    type(create, "Price * (KSh)", "90000");
  }

  /** Picks a photo from the gallery: the picker's result carries a PNG file. */
  static void addPhoto(Activity create) throws Exception {
    shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    create.findViewById(R.id.image_add_image).performClick();
    IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
    File png = new File(create.getCacheDir(), "photo-" + System.nanoTime() + ".png");
    try (InputStream in = new URL(HorizontalTestApplication.apiUrl() + "/images/photo.png").openStream()) {
      Files.copy(in, png.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
    shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    settle(1000);
  }

  /** Opens the select field showing the value and picks the option in its sheet. */
  static void select(Activity activity, String shown, String option) {
    View view = find(activity, shown);
    assertNotNull("not shown: " + shown, view);
    while (view.getId() != R.id.layout_select_wrapper) {
      view = (View) view.getParent();
    }
    view.performClick();
    settle(1000);
    option(option);
  }

  /** Opens the select field whose title is shown as the label. */
  static void open(Activity activity, String label) {
    View title = find(activity, label);
    assertNotNull("no field " + label + " in\n" + JobSupport.shownText(activity.getWindow().getDecorView()), title);
    ((View) title.getParent().getParent()).findViewById(R.id.layout_select_wrapper).performClick();
    settle(1000);
  }

  /** Taps the option in the select sheet just shown. */
  static void option(String option) {
    View row = JobSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option);
    assertNotNull("no option " + option, row);
    while (!row.isClickable()) {
      row = (View) row.getParent();
    }
    row.performClick();
    settle(1000);
  }

  /** Chooses the row with the text in the popup menu just shown. */
  static void choose(String text) {
    ListView list = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      View row = list.getAdapter().getView(i, null, list);
      if (texts(row).contains(text)) {
        list.performItemClick(row, i, i);
        settle(1000);
        return;
      }
    }
    throw new AssertionError("no menu row " + text);
  }

  /** Every text under the view, shown or not. */
  static String texts(View view) {
    if (view instanceof TextView) {
      return ((TextView) view).getText() + "\n";
    }
    StringBuilder text = new StringBuilder();
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        text.append(texts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return text.toString();
  }

  static void clickDialog(int button) {
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertNotNull(dialog);
    if (dialog instanceof AlertDialog) {
      ((AlertDialog) dialog).getButton(button).performClick();
    } else {
      ((android.app.AlertDialog) dialog).getButton(button).performClick();
    }
    settle(1000);
  }

  static String dialogText() {
    return ShadowDialog.getLatestDialog() == null ? "" : JobSupport.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
  }
}
