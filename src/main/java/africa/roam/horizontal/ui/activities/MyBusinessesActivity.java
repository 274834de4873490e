/*
 * Shows the signed-in user's own businesses in a fragment and lets them start creating a business
 * from the floating button. A tap on the button first loads the user's businesses in the
 * background. If that load finds none, the create-business screen opens; if it finds any, an error
 * is shown, because only one business is allowed. When the create screen returns RESULT_OK, the
 * fragment is found by its tag and told to reload.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.loaders.MyBusinessesLoader;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.listings.ListingListType;
import africa.roam.horizontal.ui.fragments.BusinessesFragment;
import africa.roam.horizontal.utils.BaseDataLoader;
import africa.roam.horizontal.utils.Constant;
import africa.roam.list.FabOnScrollListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class MyBusinessesActivity extends DrawerActivity implements FabOnScrollListener.Listener {

  /**
   * Filled by the component's inject call in onCreate.
   */
  @Inject
  UserBroker mUserBroker;

  public static Intent getIntent(Context context) {
    return new Intent(context, MyBusinessesActivity.class);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((HorizontalApplication) getApplication()).component().inject(this);
    setContentView(R.layout.activity_my_businesses);
    setActionbarTitle(R.string.title_activity_my_businesses);
    initFragment();
  }

  private void initFragment() {
    // An empty filter map, so the fragment is limited only by the MINE list type.
    HashMap<String, String> filters = new HashMap<>();
    getSupportFragmentManager()
        .beginTransaction()
        .replace(
            R.id.business_fragment_container,
            BusinessesFragment.newInstance(ListingListType.MINE, filters), "BUSINESS_FRAGMENT")
        .commit();
    // A tap runs a load instead of opening the create screen directly, so the existing-business
    // check always comes first.
    getFab().setOnClickListener(new CreateBusinessLoader(this));
  }

  @Override
  public void hideFab() {
    getFab().hide();
  }

  @Override
  public void showFab() {
    getFab().show();
  }

  @Override
  public int getMenuItemResId() {
    return R.id.nav_my_account;
  }

  /**
   * Listens for button taps and loads the user's businesses. It then either opens creation or
   * reports the limit.
   */
  private class CreateBusinessLoader extends BaseDataLoader implements View.OnClickListener {

    public CreateBusinessLoader(AppCompatActivity activity) {
      super(5, activity);
    }

    @Override
    public void onClick(View view) {
      load();
    }

    @NonNull
    @Override
    public Loader onCreateLoader(int id, Bundle args) {
      return new MyBusinessesLoader(getActivity().getBaseContext());
    }

    @Override
    public void onLoadFinished(@NonNull Loader loader, Object data) {

      // An unchecked cast: the loader's result is treated as a list of listings. A null result is
      // handled the same as an empty list.
      ArrayList<Listing> myBusinesses = (ArrayList<Listing>) data;

      // A user who already has a business may not create another
      if (myBusinesses == null || myBusinesses.isEmpty()) {
        launchCreateBusiness();
      } else {
        // The count selects the plural form. For example, one business picks the singular wording
        // of the error.
        MyBusinessesActivity.this.showError(
            MyBusinessesActivity.this.getResources()
                .getQuantityString(
                    R.plurals.error_max_business_reached, myBusinesses.size()));
      }
      // The loader is removed on both branches once the result has been handled.
      removeLoader();
    }

    @Override
    protected void onNoData() {
      // When the loader reports no data, that counts as having no business, so creation opens just
      // as it does for an empty list.
      super.onNoData();
      launchCreateBusiness();
      removeLoader();
    }

    private void launchCreateBusiness() {
      // The request code links the returned result to the matching case in onActivityResult.
      MyBusinessesActivity.this.startActivityForResult(
          ListingCreateActivity.getBusinessIntent(MyBusinessesActivity.this.getBaseContext()), Constant.ACTIVITY_ID_CREATE_BUSINESS);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only the create-business request is handled here; every other request code goes to the
    // superclass.
    switch (requestCode) {
      case Constant.ACTIVITY_ID_CREATE_BUSINESS:
        if (resultCode == Activity.RESULT_OK) {
          BusinessesFragment fragment = (BusinessesFragment) getSupportFragmentManager().findFragmentByTag(
              "BUSINESS_FRAGMENT");
          // The fragment may not be found under its tag. The null check keeps the refresh from
          // throwing in that case.
          if (fragment != null) {
            fragment.forceUpdate();
          }
        }
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
        break;
    }
  }
}
