/*
 * Robolectric tests that drive MainActivity, FilterActivity and SortActivity through the browsing
 * flows against the API server the app is pointed at. They check the text that is actually shown,
 * and the list fragment's loaded items and filters. Several tests seed their own motorbike ads
 * with createBike, under a fresh random keyword and a newly registered seller, so the results do
 * not depend on data from other tests. Most flows first open the landing page, which loads the
 * category tree that the list and filter screens read, and then show the list through a new
 * intent. JobSupport.settle runs the main looper in wall-clock time so that server replies arrive
 * and render before the assertions run.
 */
package africa.roam.horizontal;

import static africa.roam.horizontal.JobSupport.click;
import static africa.roam.horizontal.JobSupport.createBike;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.lookups.FieldNumber;
import africa.roam.horizontal.objects.lookups.FieldNumberRange;
import africa.roam.horizontal.ui.activities.FilterActivity;
import africa.roam.horizontal.ui.activities.ListingDetailsActivity;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.ui.activities.SortActivity;
import africa.roam.horizontal.ui.activities.WebviewActivity;
import africa.roam.horizontal.ui.fragments.ListingListFragment;
import africa.roam.rtb.RtbTracking;

import android.app.Activity;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** Landing page, keyword search, category browsing, filters and sort; with the list's paging and empty rules. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

  @Test
  public void landingShowsFeaturedAdsBusinessesAndCategories() {
    // setup() takes the activity through create, start and resume with the plain launch intent.
    MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
    JobSupport.settle(3000);

    // shownText joins every visible, non-empty TextView in tree order, one per line, so the
    // contains check proves the three texts appear next to each other in this order.
    String shown = JobSupport.shownText(main.getWindow().getDecorView());
    assertTrue(shown, shown.contains("Category\nVehicles\nJobs"));
    // Cards without ads are dropped: both featured cards show the seed's gold ads (and any newer ones).
    assertTrue(shown, shown.contains("Featured ads\n"));
    assertTrue(shown, shown.contains("Featured businesses\n"));

    // The first line after the "Featured ads" header is taken as the first featured card's title,
    // which assumes the header's next shown text belongs to a card.
    String firstFeatured = shown.split("Featured ads\n")[1].split("\n")[0];
    // click walks up from the matching TextView to the first ancestor with a click listener, so
    // the tap lands on the whole card.
    click(main.getWindow().getDecorView(), firstFeatured);
    // getNextStartedActivity removes the queued intent, so a later call in the same test would not
    // see it again.
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(ListingDetailsActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void searchByKeywordListsMatchingAds() throws Exception {
    // newWord gives "zq" plus eight random lowercase letters, so only the ad seeded below can
    // match the search.
    String word = newWord();
    // The seller is registered with password secret123, which createBike uses to authenticate as
    // that seller.
    String seller = newSeller();
    createBike(seller, "Bajaj " + word, 90000);

    ActivityController<MainActivity> controller = landing();
    // The toolbar search; Android then hands the searchable activity an ACTION_SEARCH intent.
    SearchView search = controller.get().findViewById(R.id.search_toolbar);
    search.setQuery(word, true);
    // The ACTION_SEARCH intent is delivered through the controller's newIntent, with the query
    // under SearchManager.QUERY.
    controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, word));
    JobSupport.settle(2000);

    String shown = JobSupport.shownText(controller.get().getWindow().getDecorView());
    // The header shows the query and then the count, and the word is fresh, so exactly one item
    // matches.
    assertTrue(shown, shown.contains(word + "\n1 items"));
    assertTrue(shown, shown.contains("Bajaj " + word));

    // A motorbike ad offers a call and a chat: the row shows those icons and its seller, and a tap dials the seller.
    View row = JobSupport.find(controller.get().getWindow().getDecorView(), "Bajaj " + word);
    // This climbs from the title TextView to the row's frame_listing_light root so the icon
    // lookups stay inside this row. If no ancestor had that id, the cast would fail once the walk
    // reached the non-View root.
    while (row.getId() != R.id.frame_listing_light) {
      row = (View) row.getParent();
    }
    assertTrue(row.findViewById(R.id.image_chat).isShown());
    assertTrue(row.findViewById(R.id.text_advertiser_name).isShown());
    assertFalse(row.findViewById(R.id.image_whatsapp).isShown());
    row.findViewById(R.id.image_phone).performClick();
    Intent dial = shadowOf(controller.get()).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    // The dial URI carries the seller's number exactly as registered, for example
    // "tel:+254711000123".
    assertEquals("tel:" + seller, dial.getDataString());
  }

  /** A decimal number field that the filter screen turns into a range stays decimal. */
  @Test
  public void decimalNumberFieldStaysDecimalAsARange() {
    // Only the decimal flag is set, so the assertion shows that copy carries that flag onto the
    // range type.
    FieldNumber number = new FieldNumber();
    number.setDecimal(true);
    FieldNumberRange range = new FieldNumberRange();
    range.copy(number);
    assertTrue(range.isDecimal());
  }

  /** A contact tap's conversion (ContactUtils passes the ad's id) sends the ad as the basket, under a transaction id of its own. */
  @Test
  public void contactConversionSendsTheAdAsItsBasket() {
    RtbTracking rtb = RtbTracking.getInstance();
    // The advertiser id is set on the shared RtbTracking singleton before the conversion URL is
    // built.
    rtb.onAdvertiserIdSuccess("advertiser-id");
    // Decoding first lets the pattern match the literal underscores and dot.
    String url = Uri.decode(rtb.conversion("42").getUrl());
    // The ad id 42 must follow "_orderstatus2_1.0_", then a six-digit transaction id, then
    // optionally more query parameters; for example "..._orderstatus2_1.0_42_123456&x=1" matches.
    assertTrue(url, url.matches(".*_orderstatus2_1\\.0_42_\\d{6}(&.*)?"));
  }

  @Test
  public void searchAfterTheScreenIsRecreatedListsTheNewResults() throws Exception {
    String word = newWord();
    createBike(newSeller(), "Bajaj " + word, 90000);
    // Launched to show the filter screen, which the user leaves.
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
        MainActivity.getIntent(RuntimeEnvironment.getApplication(), true)).setup();
    JobSupport.settle(2000);
    // The launch starts the filter screen for a result with request code 9, the same code the
    // filter button uses below. This call also removes it from the queue.
    assertEquals(9, shadowOf(controller.get()).getNextStartedActivityForResult().requestCode);
    // A search for an unseeded word moves the activity on to the listing screen before it is
    // recreated.
    controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, newWord()));
    JobSupport.settle(2000);

    controller.recreate(); // a rotation on the listing screen: the launch is not handled again
    JobSupport.settle(2000);
    // Because the first request was already removed at the earlier check, a null here means the
    // recreated activity started no new filter screen.
    assertEquals(null, shadowOf(controller.get()).getNextStartedActivityForResult());
    // After recreate, controller.get() returns the new instance, so this search must reach the
    // recreated screen.
    controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, word));
    JobSupport.settle(2000);
    String shown = JobSupport.shownText(controller.get().getWindow().getDecorView());
    assertTrue(shown, shown.contains(word + "\n1 items"));
    assertTrue(shown, shown.contains("Bajaj " + word));
  }

  @Test
  public void categoryTileListsItsAdsAndSponsorBannerLinksOut() {
    ActivityController<MainActivity> controller = landing();
    MainActivity main = controller.get();
    click(main.getWindow().getDecorView(), "Vehicles");
    JobSupport.settle(2000);

    String shown = JobSupport.shownText(main.getWindow().getDecorView());
    assertTrue(shown, shown.contains("Vehicles\n"));
    // The category tile sets the fragment's "category" filter to the slug, not to the shown label.
    assertEquals("vehicles", fragment(main).getFilters().get("category"));
    assertFalse(titles(main).isEmpty());
    // Each loaded ad's first category slug must be "vehicles". The ad's title is used as the
    // failure message.
    for (Listing listing : titles(main)) {
      assertEquals(listing.getTitle(), "vehicles", listing.getCategorySlugs().get(0));
    }

    // Cars has a sponsor: its banner takes the toolbar and opens the sponsor's page.
    controller.newIntent(MainActivity.getIntent(main, "cars", ""));
    JobSupport.settle(2000);
    FrameLayout toolbarContent = main.findViewById(R.id.frame_toolbar_content);
    // The sponsor banner is the first child of the toolbar content frame, and a tap on it starts
    // WebviewActivity.
    toolbarContent.getChildAt(0).performClick();
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
    // Only the suffix of the url extra is checked, so the host part can differ with the server
    // address.
    assertTrue(next.getStringExtra("url"), next.getStringExtra("url").endsWith("/listings/5"));
  }

  @Test
  public void filterScreenReturnsPriceRangeAndTheListReloads() throws Exception {
    String word = newWord();
    String seller = newSeller();
    createBike(seller, "Cheap " + word, 50000);
    // The two prices, 50000 and 200000, fall on either side of the 40000 to 60000 range typed
    // below, so only the first ad should survive the filter.
    createBike(seller, "Dear " + word, 200000);
    ActivityController<MainActivity> controller = list("motorbikes", word);
    MainActivity main = controller.get();

    // The filter button starts FilterActivity for a result. The test then builds that activity
    // itself from the captured intent.
    main.findViewById(R.id.filter_container).performClick();
    IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
    assertEquals(9, request.requestCode);
    FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, request.intent).setup().get();
    JobSupport.settle(2000);
    // The price range's min and max inputs sit inside layout_fields_extra.
    View range = filter.findViewById(R.id.layout_fields_extra);
    type(range.findViewById(R.id.input_min), "40000");
    type(range.findViewById(R.id.input_max), "60000");
    filter.findViewById(R.id.action_save).performClick();

    Intent result = shadowOf(filter).getResultIntent();
    assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
    HashMap<String, String> filters = (HashMap<String, String>) result.getSerializableExtra("filters");
    // Typed bounds come back as decimal strings, so "40000" becomes "40000.0".
    assertEquals("40000.0", filters.get("price[min]"));
    assertEquals("60000.0", filters.get("price[max]"));
    // The category and query that the list was showing carry through the filter screen unchanged.
    assertEquals("motorbikes", filters.get("category"));
    assertEquals(word, filters.get("q"));

    // deliver pauses MainActivity, hands it the result, resumes it and waits, so the list reloads
    // with the returned filters.
    deliver(controller, request, result);
    String shown = JobSupport.shownText(main.getWindow().getDecorView());
    assertTrue(shown, shown.contains("Cheap " + word));
    assertFalse(shown, shown.contains("Dear " + word));
  }

  @Test
  public void filterScreenReturnsAPriceRangeWithOnlyAMinimum() {
    // filterScreen loads the landing page first, so the category tree the filter screen needs is
    // present.
    FilterActivity filter = filterScreen("motorbikes");
    type(filter.findViewById(R.id.layout_fields_extra).findViewById(R.id.input_min), "40000");
    filter.findViewById(R.id.action_save).performClick();

    HashMap<String, String> filters = (HashMap<String, String>) shadowOf(filter).getResultIntent().getSerializableExtra("filters");
    assertEquals("40000.0", filters.get("price[min]"));
    // An empty max field leaves the "price[max]" key out entirely rather than sending it with an
    // empty value.
    assertFalse(filters.toString(), filters.containsKey("price[max]"));
  }

  @Test
  public void filterMakeShowsItsModelsAndTheListReloads() {
    // A null query takes the category branch of list with no keyword.
    ActivityController<MainActivity> controller = list("cars", null);
    MainActivity main = controller.get();
    main.findViewById(R.id.filter_container).performClick();
    IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
    FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, request.intent).setup().get();
    JobSupport.settle(2000);
    // The SellingJobsTest helpers open a field's picker dialog and pick an option. The Model
    // options depend on the Make chosen first.
    SellingJobsTest.open(filter, "Make");
    SellingJobsTest.option("Toyota");
    SellingJobsTest.open(filter, "Model");
    // dialogText lists the dialog's options one per line, so this checks the three models appear
    // in this order.
    assertTrue(SellingJobsTest.dialogText(), SellingJobsTest.dialogText().contains("Corolla\nVitz\nLand Cruiser"));
    SellingJobsTest.option("Corolla");
    filter.findViewById(R.id.action_save).performClick();

    deliver(controller, request, shadowOf(filter).getResultIntent());
    String shown = JobSupport.shownText(main.getWindow().getDecorView());
    // Only seed ads of the chosen make and model remain after the reload.
    assertTrue(shown, shown.contains("Toyota Corolla 2015"));
    assertFalse(shown, shown.contains("Nissan X-Trail 2012"));
  }

  @Test
  public void filterYearRangePickedThenClearedIsNotSent() {
    FilterActivity filter = filterScreen("cars");
    // The click listener that opens the year range dialog sits on the input's parent, not on the
    // input itself.
    View year = (View) filter.findViewById(R.id.input_year_range).getParent();
    year.performClick();
    JobSupport.settle(500);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    year.performClick();
    JobSupport.settle(500);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    JobSupport.settle(500);
    filter.findViewById(R.id.action_save).performClick();

    HashMap<String, String> filters = (HashMap<String, String>) shadowOf(filter).getResultIntent().getSerializableExtra("filters");
    assertEquals("cars", filters.get("category"));
    // Neither year bound may be sent after the range is cleared.
    assertFalse(filters.toString(), filters.containsKey("year[min]") || filters.containsKey("year[max]"));
  }

  @Test
  public void sortScreenReturnsTheChosenOrderAndTheListReloads() throws Exception {
    String word = newWord();
    String seller = newSeller();
    createBike(seller, "Cheap " + word, 50000);
    createBike(seller, "Dear " + word, 200000);
    ActivityController<MainActivity> controller = list("motorbikes", word);
    MainActivity main = controller.get();
    // Before sorting, the list's default order puts the 200000 ad first.
    assertEquals("Dear " + word, titles(main).get(0).getTitle());

    main.findViewById(R.id.sort_container).performClick();
    IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
    // The sort screen uses request code 31, unlike the filter screen's 9.
    assertEquals(31, request.requestCode);
    SortActivity sort = Robolectric.buildActivity(SortActivity.class, request.intent).setup().get();
    // Picking an option sets the result at once, with no save step, and the chosen order comes
    // back as "price-asc".
    click(sort.getWindow().getDecorView(), "Lowest price first");
    assertEquals("price-asc", shadowOf(sort).getResultIntent().getStringExtra(SortActivity.EXTRA_SORT_OPTION));

    deliver(controller, request, shadowOf(sort).getResultIntent());
    List<Listing> shown = titles(main);
    // After the reload with ascending price, 50000 comes before 200000.
    assertEquals("Cheap " + word, shown.get(0).getTitle());
    assertEquals("Dear " + word, shown.get(1).getTitle());
  }

  @Test
  public void nextPageIsAppendedUntilTheLastPage() throws Exception {
    String word = newWord();
    String seller = null;
    // There are 101 ads, one more than a page of 100, so page 2 holds exactly one ad.
    for (int i = 0; i < 101; i++) {
      // A new seller at i = 0, 5, ..., 100 gives 21 sellers, each with five ads except the last,
      // which has one.
      if (i % 5 == 0) {
        seller = newSeller(); // five bikes each stay within a seller's free ads
      }
      // Prices 1000 + i make each ad distinct, from 1000 to 1100.
      createBike(seller, "Bike " + i + " " + word, 1000 + i);
    }
    ActivityController<MainActivity> controller = list(null, word);
    ListingListFragment fragment = fragment(controller.get());
    assertEquals(100, fragment.getItemCount()); // the app's per-page count: it asks for page 2 only now

    // The user scrolls to the end of the list: its paging listener asks for page 2.
    RecyclerView list = controller.get().findViewById(R.id.fragment_listings_recyclerview);
    // Scrolling in 50 px steps until the list can no longer move down lets the paging listener see
    // the end and request the next page.
    while (list.canScrollVertically(1)) {
      list.scrollBy(0, 50);
    }
    JobSupport.settle(2000);
    assertEquals(101, fragment.getItemCount());
    assertEquals("2", fragment.getFilters().get("page"));
    // Index 100, the first and only item of page 2, is the ad created first (i = 0).
    assertEquals("Bike 0 " + word, fragment.getItems().get(100).getTitle());
    // Scrolled on to the end, the last row shown is the new page's one.
    while (list.canScrollVertically(1)) {
      list.scrollBy(0, 50);
    }
    JobSupport.settle(500);
    // The multiline regex drops every line that does not start with "Bike ", which leaves only the
    // row titles in the order they are shown.
    String rows = JobSupport.shownText(list).replaceAll("(?m)^(?!Bike ).*\n", "");
    assertTrue(rows, rows.endsWith("Bike 0 " + word + "\n"));

    // Calling getNextPage directly after the last page must leave the item count and the page
    // count unchanged.
    fragment.getNextPage(); // page 2 of 2: nothing more is asked for
    JobSupport.settle(1000);
    assertEquals(101, fragment.getItemCount());
    assertEquals(2, fragment.getPageCount());

    // The same search again, and a jump past the paging point in one step: page 2 is asked for too.
    controller.newIntent(MainActivity.getIntent(controller.get()).putExtra("q", word));
    JobSupport.settle(2000);
    // The fragment and the RecyclerView are looked up again because the new intent may have
    // replaced them.
    fragment = fragment(controller.get());
    assertEquals(100, fragment.getItemCount());
    list = controller.get().findViewById(R.id.fragment_listings_recyclerview);
    // Jumping straight to position 99, the last item of page 1, without gradual scrolling must
    // still trigger the page 2 request.
    list.scrollToPosition(99);
    JobSupport.settle(2000);
    assertEquals(101, fragment.getItemCount());
  }

  @Test
  public void filterValuesArePrefilledAndSentInTheApiForm() {
    // The current filters are in the form the filter screen returns, with ".0" on the price
    // bounds, so the saved map can equal them exactly.
    HashMap<String, String> current = new HashMap<>();
    current.put("category", "motorbikes");
    current.put("q", "boxer");
    current.put("price[min]", "40000.0");
    current.put("price[max]", "90000.0");
    landing(); // loads the category tree the filter screen reads
    Intent intent = FilterActivity.getIntent(RuntimeEnvironment.getApplication(), current,
        africa.roam.horizontal.ui.helpers.CategorySelectHelper.Type.LISTING_FILTER);
    FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
    JobSupport.settle(2000);

    View range = filter.findViewById(R.id.layout_fields_extra);
    // The prefilled inputs show the bounds without the ".0" suffix.
    assertEquals("40000", text(range.findViewById(R.id.input_min)));
    assertEquals("90000", text(range.findViewById(R.id.input_max)));
    assertEquals("boxer", ((EditText) filter.findViewById(R.id.edit_search)).getText().toString());
    filter.findViewById(R.id.action_save).performClick();
    HashMap<String, String> saved = (HashMap<String, String>) shadowOf(filter).getResultIntent().getSerializableExtra("filters");
    assertEquals(current, saved); // an unticked safe mode adds no is_verified_seller

    // A deep-linked search gets ".0" on its price bounds, the form the filter screen sends.
    HashMap<String, Object> indexed = new HashMap<>();
    // getIntentAppIndex takes a map of Object values. The bound here is given as "40000", without
    // the suffix.
    indexed.put("q", "boxer");
    indexed.put("price[min]", "40000");
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
        MainActivity.getIntentAppIndex(RuntimeEnvironment.getApplication(), indexed)).setup();
    JobSupport.settle(2000);
    ListingListFragment fragment = fragment(controller.get());
    assertEquals("40000.0", fragment.getFilters().get("price[min]"));
    boolean found = false;
    // This scans every loaded item for the seed ad's title instead of checking a fixed position.
    for (Listing listing : fragment.getItems()) {
      found |= listing.getTitle().equals("Boxer motorbike 2019");
    }
    assertTrue(found);
  }

  @Test
  public void searchWithoutMatchesShowsTheNoResultsView() {
    // No ad uses a fresh word, so the search is sure to find nothing.
    String word = newWord();
    ActivityController<MainActivity> controller = list(null, word);
    String shown = JobSupport.shownText(controller.get().getWindow().getDecorView());
    assertTrue(shown, shown.contains(word + "\n0 items"));
    // The empty view shows this fixed heading and hint when the count is 0.
    assertTrue(shown, shown.contains("No ads found\nTry another search, or log in to see more."));
    assertEquals(0, fragment(controller.get()).getItemCount());
  }

  @Test
  public void listFailureShowsTheServerMessage() {
    HashMap<String, Object> indexed = new HashMap<>();
    indexed.put("price[max]", "cheap"); // a bound the server cannot read
    MainActivity main = Robolectric.buildActivity(MainActivity.class,
        MainActivity.getIntentAppIndex(RuntimeEnvironment.getApplication(), indexed)).setup().get();
    JobSupport.settle(2000);

    String shown = JobSupport.shownText(main.getWindow().getDecorView());
    // The server's own error message is shown under the generic heading.
    assertTrue(shown, shown.contains("Something went wrong\nThe given data was invalid."));
    assertEquals(0, fragment(main).getItemCount());
  }

  // ---- helpers -------------------------------------------------------------------------------

  private static ActivityController<MainActivity> landing() {
    // This is the plain launch of the landing page, which also loads the category tree that later
    // screens read.
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
        MainActivity.getIntent(RuntimeEnvironment.getApplication())).setup();
    JobSupport.settle(2000);
    return controller;
  }

  /** The landing page first (it loads the categories), then the list as a new intent shows it. */
  private static ActivityController<MainActivity> list(String category, String q) {
    ActivityController<MainActivity> controller = landing();
    // With no category, the plain launch intent gets a "q" extra. Otherwise the category-and-query
    // form of getIntent is used.
    Intent intent = category == null ? MainActivity.getIntent(controller.get()).putExtra("q", q)
        : MainActivity.getIntent(controller.get(), category, q);
    controller.newIntent(intent);
    JobSupport.settle(2000);
    return controller;
  }

  /** The filter screen opened on a category, once the landing page has loaded the category tree it reads. */
  private static FilterActivity filterScreen(String category) {
    // The filter map holds only the category, so every other field starts empty.
    HashMap<String, String> current = new HashMap<>();
    current.put("category", category);
    landing();
    FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, FilterActivity.getIntent(
        RuntimeEnvironment.getApplication(), current, africa.roam.horizontal.ui.helpers.CategorySelectHelper.Type.LISTING_FILTER))
        .setup().get();
    JobSupport.settle(2000);
    return filter;
  }

  private static ListingListFragment fragment(MainActivity main) {
    // The fragment is found by its tag. This returns null if the list has not been shown, and
    // callers then fail when they dereference it.
    return (ListingListFragment) main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TAG_LISTING");
  }

  private static List<Listing> titles(MainActivity main) {
    // This returns the fragment's loaded Listing objects in the order they are shown.
    return fragment(main).getItems();
  }

  /** Hands a screen's result back to the list, as Android does when the list comes back to the front. */
  private static void deliver(ActivityController<MainActivity> controller, IntentForResult request, Intent result) {
    // The activity is paused before the result arrives and resumed after it, matching the order on
    // a device when the list returns to the front.
    controller.pause();
    shadowOf(controller.get()).receiveResult(request.intent, Activity.RESULT_OK, result);
    controller.resume();
    JobSupport.settle(2000);
  }

  private static String newWord() {
    // Eight random letters give 26^8, about 2.1e11, possible words, so a clash with earlier seeds
    // is unlikely.
    Random random = new Random();
    StringBuilder word = new StringBuilder("zq");
    for (int i = 0; i < 8; i++) {
      word.append((char) ('a' + random.nextInt(26)));
    }
    return word.toString();
  }

  private static String newSeller() throws Exception {
    // Numbers come from a shared counter in JobSupport, so each call gets a different account.
    String mobile = JobSupport.newMobileNumber();
    JobSupport.register(mobile, "secret123");
    return mobile;
  }

  /**
   * The view must be a TextInputLayout, otherwise the cast throws. The text is set on its inner
   * EditText.
   */
  private static void type(View input, String text) {
    ((com.google.android.material.textfield.TextInputLayout) input).getEditText().setText(text);
  }

  private static String text(View input) {
    // This reads the inner EditText of a TextInputLayout, the counterpart of type.
    return ((com.google.android.material.textfield.TextInputLayout) input).getEditText().getText().toString();
  }
}
