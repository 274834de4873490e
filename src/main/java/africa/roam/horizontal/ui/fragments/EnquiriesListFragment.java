/*
 * Shows a paged list of enquiries, either for one listing or for all of them, using the shared
 * list behaviour of BaseListFragment. get stores the listing id in the arguments. onCreate injects
 * dependencies and then reads that id back. fetchData picks the API endpoint from the id, and
 * EnquiriesResponse passes either the parsed enquiries to update or the error to onFail. Tapping
 * an item opens the enquiry detail screen. If that screen reports a delete, the list reloads
 * behind an overlay.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.EnquiriesAdapter;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.objects.enquiries.Enquiry;
import africa.roam.horizontal.ui.activities.EnquiryDetailActivity;
import africa.roam.horizontal.ui.views.HorizontalLinearLayoutManager;
import africa.roam.horizontal.ui.views.NoResultsView;
import africa.roam.horizontal.utils.Constant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

public class EnquiriesListFragment extends BaseListFragment<Enquiry, EnquiriesAdapter> {

  // the listing id to fetch the enquiries for. if left at -1, we fetch all
  // enquiries available
  private long listingId;

  @Inject public RemoteConfig mRemoteConfig;

  public static EnquiriesListFragment get() {
    // -1 is the sentinel that fetchData treats as "all enquiries".
    return get(-1L);
  }

  public static EnquiriesListFragment get(long listingId) {
    EnquiriesListFragment fragment = new EnquiriesListFragment();
    Bundle bundle = new Bundle();
    bundle.putLong("listing_id", listingId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    HorizontalApplication application = (HorizontalApplication) getActivity().getApplication();
    // Injection runs before super.onCreate, so mRemoteConfig and the base class's settings
    // repository are already set for anything the base onCreate does.
    HorizontalApplication.component().inject(this);
    super.onCreate(savedInstanceState);
    // The id is read on every creation, including recreation, because it is kept in the arguments
    // bundle and not in a field that survives.
    readArguments();
  }

  @Override protected EnquiriesAdapter createAdapter() {
    return new EnquiriesAdapter((AppCompatActivity) getActivity(), new ArrayList<>());
  }

  @Override protected void init() {
  }

  /**
   * A missing bundle or a missing key both fall back to -1, so a fragment built without get lists
   * all enquiries.
   */
  private void readArguments() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      if (arguments.containsKey("listing_id")) {
        this.listingId = arguments.getLong("listing_id");
      } else {
        this.listingId = -1;
      }
    } else {
      this.listingId = -1;
    }
  }

  @Override protected View getEmptyView() {
    NoResultsView view = new NoResultsView(getContext());
    view.setTitle(R.string.text_no_results_title_enquiries);
    view.setDescription(R.string.text_no_results_enquiries);
    view.setImageMain(R.drawable.image_no_results_enquiries);
    view.setOnRetryClick(new africa.roam.list.BaseListFragment.OnRetryClick());
    return view;
  }

  @Override protected RecyclerView.LayoutManager getLayoutManager() {
    return new HorizontalLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
  }

  @Override protected int getRecyclerVerticalPadding(FragmentActivity context) {
    return context.getResources().getDimensionPixelSize(R.dimen.padding_vertical_recycler_view);
  }

  @Override public void onItemClicked(Enquiry object) {
    startActivityForResult(EnquiryDetailActivity.getIntent(getContext(), object), Constant.ACTIVITY_ID_ENQUIRY_DETAILS);
  }

  @Override public int getPerPageCount() {
    return 20;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case Constant.ACTIVITY_ID_ENQUIRY_DETAILS:
        // Only a successful result whose action extra equals ACTION_DELETE reloads the list. A
        // cancel, a missing intent or any other action leaves it as it is.
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(EnquiryDetailActivity.EXTRA_ACTION) && data
            .getIntExtra(EnquiryDetailActivity.EXTRA_ACTION, 0) == EnquiryDetailActivity.ACTION_DELETE) {
          showOverlay();
          refresh();
        }
        break;
      default:
        // Any other request code is passed to the base class, so its own results still arrive.
        super.onActivityResult(requestCode, resultCode, data);
        break;
    }
  }

  @Override public int getPagingIndex() {
    // This relies on onCreate having injected mRemoteConfig first.
    return mRemoteConfig.getPagingIndex();
  }

  /**
   * Fetches data specific to this list
   */
  @Override
  protected void fetchData() {
    // The base class does its own work before the request is built.
    super.fetchData();

    // make the network call
    EnquiriesResponse response = new EnquiriesResponse(getContext());

    Api api = Api.with(getContext()).into(response);
    // For example, get(42) calls listingEnquiries(42), while get() stores -1 and calls
    // enquiries().
    if (this.listingId != -1) {
      api.listingEnquiries(this.listingId);
    } else {
      api.enquiries();
    }
    // get sends the request, and the reply comes back through EnquiriesResponse's onSuccess or
    // onFail.
    api.get();
  }

  /**
   * Handles network failures that occur when trying to fetch the enquiries
   * from the api
   *
   * @param errorMessage The error message to display to the user, if any
   */
  private void handleFailure(String errorMessage) {
    onFail(errorMessage);
  }

  /**
   * Handles the retrieval of enquiries
   */
  private class EnquiriesResponse extends ApiResponse {

    public EnquiriesResponse(Context context) {
      super(context);
    }

    @Override
    public void onFail() {
      super.onFail();
      handleFailure(getErrorMessage());
    }

    @Override
    public void onSuccess() {
      super.onSuccess();
      // The "enquiries" array in the response data is converted by Enquiry.fromApi and handed to
      // the base list through update.
      EnquiriesListFragment.this.update(Enquiry.fromApi(getDataHelper().getArray("enquiries")));
    }
  }
}
