/*
 * Shows the user's orders page by page in a vertical list. fetchData runs the base fetch and then
 * requests the orders for the current page count; OrdersResponse reports whether any orders came
 * back to an optional Listener, updates the page limit and hands the orders to update. Failures go
 * to the inherited onFail, and an empty view offers a retry.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.OrdersAdapter;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.objects.checkout.Order;
import africa.roam.horizontal.ui.views.NoResultsView;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

public class OrdersListFragment extends BaseListFragment<Order, OrdersAdapter> {
	private Listener listener;

	@Inject
	public RemoteConfig mRemoteConfig;


	@Override
	protected void fetchData() {
		super.fetchData();

		// The inherited page count is sent as the "page" parameter.
		Api.with(getContext())
				.ordersGet()
				.into(new OrdersResponse(getContext(), this))
				.param("page", getPageCount())
				.get();
	}

	@Override
	protected View getEmptyView() {
		NoResultsView emptyView = new NoResultsView(getContext());
		emptyView.setTitle(R.string.text_no_results_title_orders);
		emptyView.setDescription(R.string.text_no_results_orders);
		emptyView.setImageMain(R.drawable.image_no_results_order_overview);

		// Retry is handled by the inherited OnRetryClick.
		emptyView.setOnRetryClick(new OnRetryClick());

		return emptyView;
	}

	@Override
	protected RecyclerView.LayoutManager getLayoutManager() {
		return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
	}

	@Override
	protected OrdersAdapter createAdapter() {
		return new OrdersAdapter(getContext());
	}

	@Override
	protected void init() {
		registerForEventBus(false);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		HorizontalApplication application = (HorizontalApplication) getActivity().getApplication();
		// Injection happens before super.onCreate, so mRemoteConfig is set before the base class's
		// onCreate runs.
		HorizontalApplication.component().inject(this);
		super.onCreate(savedInstanceState);
	}


	@Override
	public void onItemClicked(Order item) {
	}

	@Override
	public int getPerPageCount() {
		return 10;
	}

	@Override
	public int getPagingIndex() {
		return 5;
	}

	/**
	 * Optional; while it is null, no result callbacks are made.
	 */
	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public interface Listener {
		public void onResults();
		public void onNoResults();
	}

	private class OrdersResponse extends ApiResponse {
		private OrdersListFragment ordersFragment;

		public OrdersResponse(Context context, OrdersListFragment ordersFragment) {
			super(context);

			this.ordersFragment = ordersFragment;
		}

		@Override
		public void onFail() {
			super.onFail();

			// The error message goes to the fragment first, then the listener is told there are no
			// results.
			ordersFragment.onFail(getErrorMessage());

			if (listener != null) {
				listener.onNoResults();
			}
		}

		@Override
		public void onSuccess() {
			super.onSuccess();

			ArrayList<Order> orders = Order.fromApi(getDataHelper().getArray("orders"));

			if (listener != null) {
				// A null or empty list counts as no results, and anything else as results.
				if (orders == null || orders.isEmpty()) {
					listener.onNoResults();
				} else {
					listener.onResults();
				}
			}
			setMaxPageCount(getMeta().getTotalPages());
			update(orders);
		}
	}
}
