/*
 * Shows a paged list of listings for a set of search filters supplied through newInstance.
 * performNetworkCall sends the current filters to the listings API. Its response sets the page
 * count and items, builds a header from the selected category or the search text, turns on the
 * filter and sort controls and reports the search for tracking. Filter and sort clicks open their
 * activities from the host activity, so results go back there. An analytics area from the
 * arguments, "list" by default, tags contact events.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.listing.ListingAdapter;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.dagger.ApplicationComponent;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorFieldValidation;
import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.objects.categories.CategorySortOption;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.listings.ListingListType;
import africa.roam.horizontal.repositories.FileRepository;
import africa.roam.horizontal.ui.activities.BusinessDetailsActivity;
import africa.roam.horizontal.ui.activities.FilterActivity;
import africa.roam.horizontal.ui.activities.ListingDetailsActivity;
import africa.roam.horizontal.ui.activities.SortActivity;
import africa.roam.horizontal.ui.helpers.CategorySelectHelper;
import africa.roam.horizontal.utils.Constant;
import africa.roam.horizontal.utils.ContactUtils;
import africa.roam.rtb.RtbTracking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListingListFragment extends BaseListingListFragment<Listing, ListingAdapter>
	implements ListingAdapter.Listener, africa.roam.list.BaseListFragment.FilterOnClickListener,
	africa.roam.list.BaseListFragment.SortOnClickListener
{
	/**
	 * Argument key for the analytics area, written by newInstance and read back in init.
	 */
	public static final String EXTRA_ANALYTICS_AREA = "analytics_area";

	@Inject UserBroker userBroker;
	@Inject RemoteConfig remoteConfig;
	@Inject FileRepository fileRepository;

	private String analyticsArea;
	private AnalyticsBuilder analytics;

	/**
	 * Both values go into the arguments bundle, which is kept across fragment recreation: the
	 * filters under "filters", the area under EXTRA_ANALYTICS_AREA.
	 */
	public static ListingListFragment newInstance( HashMap<String, String> filters, String analyticsArea )
	{
		ListingListFragment fragment = new ListingListFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("filters", filters);
		bundle.putSerializable(EXTRA_ANALYTICS_AREA, analyticsArea);

		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public ListingAdapter instantiateAdapter()
	{
		return new ListingAdapter(getContext(), this);
	}

	@Override
	public ListingListType getDefaultListType()
	{
		return ListingListType.STANDARD;
	}

	@Override
	protected View getEmptyView()
	{
		// The description differs for logged-out users.
		return this.defaultEmptyView(
				R.string.text_no_results_title_listings,
				userBroker.isLoggedIn()
						? R.string.text_no_results_description_listings
						: R.string.text_no_results_description_listings_not_logged_in,
				R.drawable.image_no_results_listings
		);
	}

	@Override
	protected void init()
	{
		super.init();

		Bundle extras = getArguments();

		// Without the key the area falls back to "list".
		if (extras != null && extras.containsKey(EXTRA_ANALYTICS_AREA))
		{
			this.analyticsArea = extras.getString(EXTRA_ANALYTICS_AREA);
		}
		else
		{
			this.analyticsArea = "list"; // Default to list
		}
	}

	@Override
	public void inject( ApplicationComponent component )
	{
		component.inject(this);
	}

	@Override
	public void onAdvertiserLogoClicked( Listing listing )
	{
		startActivity(BusinessDetailsActivity.getIntent(getActivity(), listing.getBusinessId()));
	}

	@Override
	public void onContactClicked( Listing listing, View v, Listing.EnquiryType enquiryType )
	{
		// Uses a clone of the shared builder with category "leads"; when ContactUtils returns no
		// listener the click does nothing.
		final View.OnClickListener onClickListener = ContactUtils.getOnClickListener(getActivity(), this.userBroker, listing, this.analytics.clone().setCategory("leads"), enquiryType);

		if (onClickListener != null)
		{
			onClickListener.onClick(v);
		}
	}

	@Override
	public void onCreate( @Nullable Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		// Reads the analyticsArea that init has stored; the builder is kept for contact clicks.
		this.analytics = AnalyticsBuilder.init().setSource("listings").setArea(this.analyticsArea);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent( NetworkErrorFieldValidation event )
	{
		// Runs on the main thread because it shows a dialog on the host activity.
		event.showDialog(getActivity(), null);
	}

	@Override
	public void onFilterClick( View v )
	{
		if (getActivity() != null)
		{
			Intent intent = FilterActivity.getIntent(getContext(), mFilters, CategorySelectHelper.Type.LISTING_FILTER);
			// Started from the activity, so the result arrives in the activity's onActivityResult,
			// not this fragment's; both click handlers do nothing once the fragment is detached.
			getActivity().startActivityForResult(intent, Constant.ACTIVITY_ID_FILTER);
		}
	}

	@Override
	public void onSortClick( View v )
	{
		if (getActivity() != null)
		{
			// Sort options come from the selected category when the filters name a slug that
			// resolves; otherwise the default options are used.
			Category selected = this.mFilters.containsKey("category") ? findSelectedCategory() : null;
			ArrayList<CategorySortOption> sorts = selected != null
					? selected.getSortOrders()
					: CategorySortOption.getDefaultSortOptions(getContext());

			getActivity().startActivityForResult(
					SortActivity.getIntent(getContext(), sorts),
					Constant.ACTIVITY_ID_SORT
			);
		}
	}

	/**
	 * Checks every top-level category with getBySlug and keeps the last match; returns null when
	 * none matches.
	 */
	private Category findSelectedCategory()
	{
		Category category = null;
		String slug = this.mFilters.get("category");

		for (Category c : fileRepository.getCategories())
		{
			if (c.getBySlug(slug) != null)
			{
				category = c.getBySlug(slug);
			}
		}

		return category;
	}

	@Override
	public void onViewCreated( View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState )
	{
		super.onViewCreated(view, savedInstanceState);
		addContentBottomPadding(getRecyclerView());
	}

	@Override
	public void performNetworkCall()
	{
		// The filters are converted to an object map for the request params; ListingsResponse
		// handles both outcomes.
		Api.with(getContext()).listings()
				.into(new ListingsResponse(getContext()))
				.params(Api.toObjectMap(getFilters()))
				.get();
	}

	@Override
	public void onItemClicked(Listing listing)
	{
		startActivity(ListingDetailsActivity.newIntent(getActivity(), listing, true));
	}

	private class ListingsResponse extends ApiResponse
	{
		public ListingsResponse( Context context )
		{
			super(context);
		}

		@Override
		public void onSuccess()
		{
			super.onSuccess();
			final ArrayList<Listing> listings = Listing.fromApi(getDataHelper().getArray("listings"));

			// The page count is only set when the response carries pagination metadata.
			if (getMeta() != null && getMeta().hasPagination())
			{
				ListingListFragment.this.setMaxPageCount(getMeta().getTotalPages());
			}

			ListingListFragment.this.setItems(listings);
			String title = null;
			int icon = 0;
			int color = 0;

			// A category takes precedence over a search query: a category that resolves supplies
			// title, icon and colour; "q" alone shows the query text with the categories icon and
			// colour 0; otherwise the title is null and icon and colour stay 0.
			if (ListingListFragment.this.mFilters.containsKey("category"))
			{
				Category category = findSelectedCategory();

				if (category != null)
				{
					title = category.getTitle();
					icon = category.getIconResourceId(ListingListFragment.this.getResources());
					color = category.getIconColour();
				}
			}
			else if (ListingListFragment.this.mFilters.containsKey("q"))
			{
				title = ListingListFragment.this.mFilters.get("q");
				icon = R.drawable.ic_categories;
			}

			ListingListFragment.this.showTitleAndCount(title, icon, color, getMeta().getTotalResults());
			// This fragment serves as both the filter and the sort click listener.
			ListingListFragment.this.showFilter(ListingListFragment.this, ListingListFragment.this);
			trackSearch(listings);
		}

		@Override
		public void onFail()
		{
			super.onFail();
			// The error message is passed to the base class's failure handling.
			ListingListFragment.this.networkFailed(getErrorMessage());
		}
	}

	/**
	 * A search sends the ids of at most the first five listings, so 12 results give 5 ids and 3
	 * give 3; a category filter without a query sends its slug; with neither, nothing is tracked.
	 */
	private void trackSearch( ArrayList<Listing> listings )
	{
		if (this.mFilters.containsKey("q"))
		{
			int size = listings.size();
			size = size < 5 ? size : 5;

			String[] tmpList = new String[size];

			for (int i = 0; i < size; i++)
			{
				tmpList[i] = listings.get(i).getIdString();
			}

			RtbTracking.getInstance()
					.productList(tmpList)
					.track(getContext());
		}
		else if (mFilters.containsKey("category"))
		{
			RtbTracking.getInstance()
					.category(mFilters.get("category"))
					.track(getContext());
		}
	}

	public interface Listener
	{
		CoordinatorLayout getCoordinatorMain();
	}
}
