/*
 * Drives the settings-related screens under Robolectric and checks what each one starts, saves,
 * loads or logs. Most tests build an activity, let its work run with JobSupport.settle, act
 * through the view tree, then read the activity it started with nextStarted. Analytics is checked
 * through lastEvent, which scans log lines captured under one log tag. Taps go through tap, which
 * climbs from the matching text to the nearest clickable ancestor. Some tests need a user logged
 * in by JobSupport.logIn, and others need the home page, banner and listing 1 data that the app
 * loads.
 */
package africa.roam.horizontal;

import static africa.roam.horizontal.JobSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import africa.roam.horizontal.definitions.DataSaverModes;
import africa.roam.horizontal.objects.Language;
import africa.roam.horizontal.ui.activities.DataModeActivity;
import africa.roam.horizontal.ui.activities.LanguageSelectActivity;
import africa.roam.horizontal.ui.activities.ListingDetailsActivity;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.ui.activities.MyAccountActivity;
import africa.roam.horizontal.ui.activities.ProfileWebViewActivity;
import africa.roam.horizontal.ui.activities.SettingsActivity;
import africa.roam.horizontal.ui.activities.WebviewActivity;
import africa.roam.horizontal.ui.views.Banner;
import africa.roam.horizontal.utils.LanguageManager;
import africa.roam.image.ImagePagerFullScreenFragment;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.navigation.NavigationView;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Settings, language, data saver, web views, and the app-wide helpers of
 * jobs 54-57 (recent searches, share analytics, analytics events, full-screen gallery).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

  /**
   * Application context from Robolectric, used to build intents and to reach resources and the
   * content resolver.
   */
  private final Context app = RuntimeEnvironment.getApplication();

  @Test
  public void drawerOpensSettingsWhoseRowsOpenLanguageAndDataSaver() throws Exception {
    JobSupport.logIn();
    // Starting the home page with ACTION_SEARCH and query corolla gives it the search term that
    // the drawer event below must carry.
    Intent search = new Intent(app, MainActivity.class).setAction(Intent.ACTION_SEARCH).putExtra("query", "corolla");
    Robolectric.buildActivity(MainActivity.class, search).setup();
    // Settling lets the home page finish its loading before the account screen is built on top.
    JobSupport.settle(1500);
    Activity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
    JobSupport.settle(500);
    ((NavigationView) account.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
    // nextStarted returns the intent that the menu action just started.
    Intent settings = nextStarted();
    assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
    // The tap is logged as area_source_action, with the search term the home page holds.
    String event = lastEvent("Action: burger_settings_clicked");
    assertTrue(event, event.contains("Category: app_tracking") && event.contains("search_term: corolla"));

    // The settings screen is built from the very intent the drawer started, so it sees whatever
    // extras were put in.
    Activity screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
    // The row label and its current value must appear as adjacent lines of the shown text.
    assertTrue(JobSupport.shownText(decor(screen)).contains("Language\nEnglish\n"));
    tap(decor(screen), "Language");
    // Each tap is followed by nextStarted, which reads the activity that this tap started.
    assertEquals(LanguageSelectActivity.class.getName(), nextStarted().getComponent().getClassName());
    tap(decor(screen), "Data saver");
    assertEquals(DataModeActivity.class.getName(), nextStarted().getComponent().getClassName());
  }

  @Test
  public void languageScreenOffersTheVenturesLanguages() {
    // English must be listed and Swahili must not.
    LanguageSelectActivity screen = Robolectric.buildActivity(LanguageSelectActivity.class).setup().get();
    String shown = JobSupport.shownText(decor(screen));
    assertTrue(shown, shown.contains("English") && !shown.contains("Swahili"));
    // The English radio button is found by its tag en inside the radio group.
    CompoundButton english = screen.findViewById(R.id.radio_group).findViewWithTag("en");
    // This venture offers English only (VentureConstant.SUPPORTED_LANGUAGES), so there is no
    // other language to pick and restart into.
    assertTrue(english.isChecked());
    // The stored language must match the checked button.
    assertEquals(Language.ENGLISH, LanguageManager.getLanguage(app));
  }

  @Test
  public void dataSaverModeIsSavedAndReported() {
    DataModeActivity screen = Robolectric.buildActivity(DataModeActivity.class).setup().get();
    // Before any tap, the repository holds the NORMAL mode.
    assertEquals(DataSaverModes.NORMAL, HorizontalApplication.component().settingsRepository().getDataSaverMode());
    tap(decor(screen), "Light: small images");
    // Leaving with back ends the screen; the checks after it read the saved mode and the result it
    // set.
    screen.onBackPressed();
    assertEquals(DataSaverModes.LIGHT, HorizontalApplication.component().settingsRepository().getDataSaverMode());
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra(DataModeActivity.EXTRA_SETTINGS_CHANGED, false));
    // The change event carries the chosen mode as its label, in lower case.
    assertTrue(lastEvent("Action: settings_data_mode_changed").contains("Label: light"));
  }

  @Test
  public void profilePageLoadsWithTheUsersCredentials() throws Exception {
    // logIn returns the mobile number of the logged-in user, and the expected header below pairs
    // it with the password secret123.
    String mobile = JobSupport.logIn();
    Activity screen = Robolectric.buildActivity(ProfileWebViewActivity.class).setup().get();
    WebView page = screen.findViewById(R.id.activity_profile_webview_webview);
    assertEquals("https://www.classifieds.example/user/profile", shadowOf(page).getLastLoadedUrl());
    // Expected value: the Basic scheme, then the UTF-8 bytes of mobile:secret123 in Base64 with no
    // line breaks. For example, a number 0711123456 would give Basic followed by the encoding of
    // 0711123456:secret123.
    String basic = "Basic " + Base64.encodeToString((mobile + ":secret123").getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    assertEquals(basic, shadowOf(page).getLastAdditionalHttpHeaders().get("Authorization"));
  }

  @Test
  public void heroBannerOpensItsLinkInTheWebView() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The home page needs about 2.5 s of settling for its banner to be loaded before find can
    // locate it.
    JobSupport.settle(2500);
    // find returns the first Banner in a depth-first walk of the window's views.
    find(decor(main), Banner.class).performClick();
    Intent web = nextStarted();
    assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());

    Activity screen = Robolectric.buildActivity(WebviewActivity.class, web).setup().get();
    // The web view screen reuses the profile web view's id; the URL it loaded must end with
    // /post-ad.
    String url = shadowOf((WebView) screen.findViewById(R.id.activity_profile_webview_webview)).getLastLoadedUrl();
    assertTrue(url, url.endsWith("/post-ad"));
  }

  @Test
  public void searchedQueriesComeBackAsSuggestions() throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    ((SearchView) main.findViewById(R.id.search_toolbar)).setQuery("boxer motorbike", true);

    // Asked as the search box asks, through the authority in the searchable config.
    XmlResourceParser searchable = app.getResources().getXml(R.xml.searchable);
    // Skips the XML prolog events until the first start tag, the searchable element, so that its
    // attributes can be read.
    while (searchable.next() != XmlResourceParser.START_TAG) {
    }
    // The attribute is read in the Android namespace, which is the namespace the searchable config
    // uses for it.
    String authority = searchable.getAttributeValue("http://schemas.android.com/apk/res/android", "searchSuggestAuthority");
    Uri suggest = Uri.parse("content://" + authority + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
    String found = null;
    // Polls up to 100 times, 20 ms apart, because the submitted query may be stored after setQuery
    // returns; the loop stops as soon as a row comes back.
    for (int i = 0; i < 100 && found == null; i++) {
      JobSupport.settle(20);
      // The prefix boxer is the selection argument, and try-with-resources closes each cursor.
      try (Cursor rows = app.getContentResolver().query(suggest, null, " ?", new String[] {"boxer"}, null)) {
        if (rows.moveToFirst()) {
          // SUGGEST_COLUMN_QUERY holds the full query that was saved, not the prefix typed.
          found = rows.getString(rows.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_QUERY));
        }
      }
    }
    // found stays null if no try returned a row, and the test then fails here.
    assertEquals("boxer motorbike", found);
  }

  @Test
  public void sharedListingLogsTheChosenApp() throws Exception {
    // Listing 1 is opened through its newIntent factory, and 2 s of settling lets its details load
    // before sharing.
    Activity details = Robolectric.buildActivity(ListingDetailsActivity.class, ListingDetailsActivity.newIntent(app, 1L)).setup().get();
    JobSupport.settle(2000);
    details.findViewById(R.id.image_share_listing).performClick();
    // Sharing starts a chooser with the share intent inside EXTRA_INTENT, and its text must end
    // with the listing's path.
    Intent chooser = nextStarted();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/listings/1-toyota-corolla-2015"));

    // The chooser reports the picked app back.
    IntentSender callback = chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER);
    // Sending the chooser's result IntentSender with EXTRA_CHOSEN_COMPONENT plays the part of the
    // system reporting which app was picked.
    callback.sendIntent(app, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT,
        new ComponentName(app.getPackageName(), "Picked")), null, null);
    // Settling lets the result be handled before the share event is looked up by its action.
    JobSupport.settle(200);
    String event = lastEvent("Action: action_bar_listings_share_horizontal");
    assertTrue(event, event.contains("Category: listing") && event.contains("listing_id: 1"));
  }

  @Test
  public void listingImageOpensTheFullScreenGallery() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    JobSupport.settle(2500);
    // Tapping the listing's title on the home page starts ListingDetailsActivity, which is then
    // built from that intent.
    tap(decor(main), "Toyota Corolla 2015");
    ListingDetailsActivity details = Robolectric.buildActivity(ListingDetailsActivity.class, nextStarted()).setup().get();
    JobSupport.settle(1000);
    ViewGroup pager = details.findViewById(R.id.fragment_listing_images_viewpager);
    // Clicking the pager's first page opens the full-screen gallery as a DialogFragment under
    // FRAGMENT_TAG.
    pager.getChildAt(0).performClick();
    JobSupport.settle(100);

    DialogFragment gallery = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag(ImagePagerFullScreenFragment.FRAGMENT_TAG);
    View view = gallery.requireView();
    TextView position = view.findViewById(R.id.text_image_position);
    // The position reads current / total; this listing has two images, so it starts at 1 / 2 and
    // reaches 2 / 2 after one scroll right.
    assertEquals("1 / 2", position.getText().toString());
    view.findViewById(R.id.image_scroll_right).performClick();
    JobSupport.settle(500);
    assertEquals("2 / 2", position.getText().toString());
    // At the last image the scroll-right arrow is not visible, whether it is hidden or gone.
    assertFalse(view.findViewById(R.id.image_scroll_right).getVisibility() == View.VISIBLE);
  }

  private static View decor(Activity activity) {
    // The window's decor view is the root that every view search here starts from.
    return activity.getWindow().getDecorView();
  }

  /** The last analytics event logged with the given line. */
  private static String lastEvent(String line) {
    // Starting from an empty string makes the assertion below fail when no logged event matches.
    String last = "";
    // Keeps the last message that has the line, so a repeated event yields its latest logging.
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleAnalyticsProvider")) {
      // Matching the line plus a newline stops Action: x from matching a longer action such as
      // Action: x_more.
      if (item.msg.contains(line + "\n")) {
        last = item.msg;
      }
    }
    assertFalse("no event with " + line, last.isEmpty());
    return last;
  }

  /** Taps what the user taps for the shown text: the text itself or the row around it. */
  private static void tap(View root, String text) {
    // A null lookup fails the next assertion with the missing text in its message.
    View view = JobSupport.find(root, text);
    assertNotNull("no " + text, view);
    // Climbs parents until one is clickable, and stops at the root, whose parent is not a View.
    // For example, a label inside a clickable row gets the row's click.
    while (!view.isClickable() && view.getParent() instanceof View) {
      view = (View) view.getParent();
    }
    view.performClick();
  }

  /**
   * Pre-order depth-first search: the view itself is checked before its children, the first match
   * in child order is returned, and null means no match.
   */
  private static <T extends View> T find(View view, Class<T> type) {
    if (type.isInstance(view)) {
      return type.cast(view);
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        T found = find(((ViewGroup) view).getChildAt(i), type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
