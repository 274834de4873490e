/*
 * Shows the user's orders in a fragment declared in the layout, above heading and instruction text
 * that includes a sales phone number. A "show_orders" config flag decides between building this
 * screen and showing an error dialog that closes the activity. The fragment reports through its
 * Listener whether there are any orders, and the heading and instructions are hidden or shown to
 * match.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.objects.ConfigPrefs;
import africa.roam.horizontal.objects.Contact;
import africa.roam.horizontal.ui.fragments.OrdersListFragment;
import africa.roam.horizontal.ui.helpers.ExternalClickListener;
import africa.roam.horizontal.utils.DialogUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import javax.inject.Inject;

public class OrdersListActivity extends DrawerActivity implements OrdersListFragment.Listener {

  @Inject
  RemoteConfig mRemoteConfig;

  private TextView headingView, instructionsView;
  /**
   * Set in onCreate before setupViews reads its sales number.
   */
  private Contact contact;

  private void setContact(Contact contact) {
    this.contact = contact;
  }

  public static Intent getIntent(Context context) {
    return new Intent(context, OrdersListActivity.class);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The component is reached through a static accessor here rather than through
    // getApplication().
    HorizontalApplication.component().inject(this);
    // When the flag is false, no layout is set and setupViews never runs. The dialog's listener
    // finishes the activity.
    if (ConfigPrefs.getInstance(this).getBoolean("show_orders")) {
      setContact(ConfigPrefs.getInstance(getBaseContext()).getContact());
      setContentView(R.layout.activity_orders_list);
      setActionbarTitle(R.string.title_activity_orders);
      setupViews();
    } else {
      DialogUtil.error(this, R.string.disabled_feature, new DialogUtil.FinishActivityListener(this))
          .show();
    }
  }

  @Override
  public int getMenuItemResId() {
    return R.id.nav_my_account;
  }

  private void setupViews() {
    headingView = (TextView) findViewById(R.id.text_heading);
    instructionsView = (TextView) findViewById(R.id.text_instructions);

    // The sales number is placed into the instructions text, and tapping the text opens it as a
    // phone action that carries the analytics builder.
    String telephone = contact.getNumberSales();

    AnalyticsBuilder builder = AnalyticsBuilder.init()
        .setSource("orders_overview")
        .setCategory("app_tracking")
        .setArea("contact_us");

    instructionsView.setText(getString(R.string.order_overview_instructions,
        getString(R.string.text_venture_name), telephone));
    instructionsView.setOnClickListener(
        new ExternalClickListener(
            this, ExternalClickListener.Type.PHONE, telephone, builder, null));

    // The fragment comes from the layout, so it is looked up by id. Setting the listener is what
    // drives onNoResults and onResults.
    OrdersListFragment fragment =
        (OrdersListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_orders);
    fragment.setListener(this);
  }

  @Override
  public void onNoResults() {
    instructionsView.setVisibility(View.GONE);
    headingView.setVisibility(View.GONE);
  }

  @Override
  public void onResults() {
    // When results arrive, both views are shown again, undoing any earlier onNoResults.
    instructionsView.setVisibility(View.VISIBLE);
    headingView.setVisibility(View.VISIBLE);
  }
}
