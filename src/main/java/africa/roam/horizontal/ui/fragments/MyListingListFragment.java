/*
 * Shows the user's own listings for one publish state, with a category drop-down filter, per-item
 * actions and checkbox selection relayed to a toolbar listener. The state comes from the arguments
 * bundle built by get(), is read in onCreateView, and can later be replaced through setFilters.
 * performNetworkCall asks for the user's listings in that state with the current filters, and
 * ListingsResponse hands them to setItems; until a category is picked, it also turns the listings'
 * category slugs into drop-down options. Action handlers open editors, deal screens or dialogs,
 * and several activity results and a confirmed delete lead to fetchData. The boosting flag and the
 * shared progress dialog link the upgrade and boost handlers to BoostProductsResponse.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.listing.MyListingAdapter;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.api.response.ProductsGetResponse;
import africa.roam.horizontal.brokers.CategoriesBroker;
import africa.roam.horizontal.dagger.ApplicationComponent;
import africa.roam.horizontal.definitions.ListingPublishStates;
import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.interfaces.OnSelectedListener;
import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.listings.ListingListType;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldSelect;
import africa.roam.horizontal.objects.lookups.FieldSelectOption;
import africa.roam.horizontal.objects.product.Product;
import africa.roam.horizontal.ui.activities.DealCreateActivity;
import africa.roam.horizontal.ui.activities.DealListActivity;
import africa.roam.horizontal.ui.activities.ListingCreateActivity;
import africa.roam.horizontal.ui.viewholders.listing.MyListingViewHolder;
import africa.roam.horizontal.utils.Constant;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.FieldUtils;
import africa.roam.horizontal.utils.ItemDecorationPadding;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import javax.inject.Inject;

public class MyListingListFragment
    extends BaseListingListFragment<Listing, MyListingAdapter>
    implements MyListingViewHolder.Listener, OnSelectedListener {
  /**
   * Used when the fragment has no arguments or setFilters is given a null state.
   */
  public static final ListingPublishStates DEFAULT_STATE = ListingPublishStates.ONLINE;


  /**
   * Null until onCreateView runs; performNetworkCall skips the request while it is null, and
   * getEmptyView calls methods on it, so it must be set by then.
   */
  private ListingPublishStates publishState;
  /**
   * Set in onAttach and used for the listings request and for building the category field.
   */
  private Context context = null;
  /**
   * Set true by onBoostClicked and false by onUpgradeClicked; BoostProductsResponse reads whatever
   * value is current when its reply arrives.
   */
  private boolean boosting = false;
  private View rootView;
  private ToolbarListener toolbarListener = null;
  /**
   * Grows in collectCategories and is handed to the category select field in createCategoryFields.
   */
  private ArrayList<FieldSelectOption> categoryOptions = new ArrayList<>();
  /**
   * Starts true and turns false after the first category is chosen; it is never set back in this
   * class, so a cleared selection is acted on only once something was chosen.
   */
  private boolean noCategoryFilter = true;
  private HashMap<String, String> filters = new HashMap<>();
  /**
   * Every slug already looked up, so each category is fetched from the broker at most once.
   */
  private ArrayList<String> categorySlugs = new ArrayList<>();
  /**
   * Once true, ListingsResponse stops collecting categories, so the options reflect only listings
   * loaded before the first selection.
   */
  private boolean categoryFiltered = false;
  private DialogUtil.Progress progressDialog;

  @Inject
  public CategoriesBroker mCategoriesBroker;

  /**
   * Stores the state in the arguments under "publish_state", the key onCreateView reads; Android
   * keeps arguments across fragment recreation.
   */
  public static MyListingListFragment get(ListingPublishStates state) {
    MyListingListFragment listFragment = new MyListingListFragment();
    Bundle args = new Bundle();
    args.putSerializable("publish_state", state);
    listFragment.setArguments(args);

    return listFragment;
  }

  private void hideProgress() {
    if (progressDialog != null) {
      progressDialog.hide();
    }
  }

  /**
   * Keeps only products of type BOOST, in their original order; an empty input yields an empty
   * list.
   */
  private ArrayList<Product> filterBoostProducts(ArrayList<Product> allProducts) {
    ArrayList<Product> products = new ArrayList<>();

    for (Product p : allProducts) {
      if (p.getType() == Product.Type.BOOST) {
        products.add(p);
      }
    }

    return products;
  }

  /**
   * Builds a single optional, editable select field keyed "categories" with this fragment as its
   * listener, so picks arrive in itemSelected.
   */
  private ArrayList<Field> createCategoryFields() {
    ArrayList<Field> fields = new ArrayList<>();


    FieldSelect categories = FieldUtils.getSelectField(
        context,
        R.string.title_category,
        "categories",
        categoryOptions);
    categories.setEditable(true);
    categories.setDefaultOption(getString(R.string.default_option_field_category));
    categories.setOnSelectedListener(this);
    categories.setRequired(false);
    categories.setIncludeMarginTop(false);
    fields.add(categories);


    return fields;
  }

  @Override
  protected void fetchData() {
    // While the inherited filter map is empty, no fetch happens at all.
    if (!getFilters().isEmpty()) {
      super.fetchData();
    }
  }

  @Override
  public ListingListType getDefaultListType() {
    return ListingListType.MINE;
  }

  @Override
  protected View getEmptyView() {
    String title = String.format(
        getString(R.string.text_no_results_title_my_listings),
        publishState.getTitle(getContext()).toLowerCase());
    String description;

    // REJECTED gets an empty description; every other state gets the generic one.
    switch (publishState) {
      case REJECTED:
        description = "";
        break;
      default:
        description = getString(R.string.text_no_results_description_my_listings);
    }

    return defaultEmptyView(
        title,
        description,
        publishState.getNoResultsImageResId()
    );
  }

  /**
   * The reply goes to BoostProductsResponse, which uses the boosting flag to decide whether to
   * narrow the product list.
   */
  private void loadProducts(Listing l) {
    Api.with(getContext())
        .products(l.getId())
        .into(new BoostProductsResponse(getContext(), l))
        .get();
  }

  /**
   * Formats the given string resource with the listing type's label as its only argument.
   */
  private String getTypeLabel(int resId) {
    return getString(
        resId,
        getString(ListingType.LISTING.getTypeTextResId())
    );
  }

  @Override
  public void inject(ApplicationComponent component) {
    component.inject(this);
  }

  // user selects one item from category options drop down list
  // this item determines the category filter for my listings,
  // using the selected item's category slug
  @Override
  public void itemSelected(FieldSelectOption item) {
    // A pick copies the inherited filters into the local map and sets "category" to the slug.
    // Picking slug a and then slug b overwrites the key, so only b is sent.
    if (item != null) {
      filters.putAll(getFilters());
      filters.put("category", item.getSlug());
      setFilters(filters, publishState);
      noCategoryFilter = false;
      categoryFiltered = true;
    } else if (!noCategoryFilter) {
      filters.remove("category");
      setFilters(getFilters(), publishState);
    }
  }

  @Override
  public void onActionClicked(Listing.Actions action, Listing listing) {
    // DEAL_CREATE and DEAL_LIST use request codes that onActivityResult checks to decide on a
    // refetch.
    switch (action) {
      case EDIT:
        onEditClicked(listing);
        break;
      case DELETE:
        onDeleteClicked(listing);
        break;
      case UPGRADE:
        onUpgradeClicked(listing);
        break;
      case BOOST:
        onBoostClicked(listing);
        break;
      case DEAL_CREATE:
        startActivityForResult(
            DealCreateActivity.getIntent(getContext(), listing),
            Constant.ACTIVITY_ID_DEAL_CREATE);
        break;
      case DEAL_LIST:
        startActivityForResult(
            DealListActivity.getIntent(getContext(), listing),
            Constant.ACTIVITY_ID_DEAL_LIST
        );
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Refetches after a successful upgrade or after a deal screen reports RESULT_UPDATE_DEAL.
    // Other request codes, including the 5 used by openEditor, cause no refetch here.
    switch (requestCode) {
      case Constant.ACTIVITY_ID_UPGRADE_AD:
        if (resultCode == Activity.RESULT_OK) {
          fetchData();
        }
        break;
      case Constant.ACTIVITY_ID_DEAL_CREATE:
      case Constant.ACTIVITY_ID_DEAL_LIST:
        if (resultCode == Constant.RESULT_UPDATE_DEAL) {
          fetchData();
        }
        break;

    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  /**
   * boosting is set before the request starts, so the response narrows the products to boosts.
   */
  public void onBoostClicked(Listing l) {
    showProgress();

    boosting = true;
    loadProducts(l);
  }

  @Override
  public void onCheckBoxClicked(Long listingId, ListingPublishStates state) {
    // toolbarListener is used without a null check, so setToolbarListener must be called before
    // any checkbox can be clicked.
    toolbarListener.updateToolbar(listingId, state);
  }

  @Override
  public boolean isChecked(Long id) {
    // With no listener attached, every item reports unchecked.
    return toolbarListener != null && toolbarListener.isSelected(id);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    HorizontalApplication application = (HorizontalApplication) getActivity().getApplication();
    // Injection happens before super.onCreate, so the injected fields are already set when the
    // base class's onCreate runs.
    HorizontalApplication.component().inject(this);
    super.onCreate(savedInstanceState);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);

    Bundle args = getArguments();
    if (args != null) {
      // A missing bundle falls back to DEFAULT_STATE; the bundle written by get() always holds the
      // key.
      publishState = (ListingPublishStates) args.get("publish_state");
    } else {
      publishState = DEFAULT_STATE;
    }

    return rootView;
  }

  public void onDeleteClicked(Listing listing) {
    // The listing is deleted only when the positive button is pressed; see DeleteConfirmListener.
    DialogUtil.confirm(
        (AppCompatActivity) getActivity(),
        getTypeLabel(R.string.dialog_message_confirm_listing_delete),
        new DeleteConfirmListener(
            (AppCompatActivity) getActivity(),
            listing)
    ).show();
  }

  public void onEditClicked(Listing l) {
    openEditor(l);
  }

  @Override
  public void onItemClicked(Listing listing) {
    openEditor(listing);
  }

  /**
   * boosting is cleared, so BoostProductsResponse passes the full product list through.
   */
  public void onUpgradeClicked(Listing l) {
    boosting = false;
    showProgress();

    loadProducts(l);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    int padding = getContext().getResources().getDimensionPixelOffset(
        R.dimen.v2_padding_small
    );

    // Small padding on the left, top and right, none at the bottom, plus medium spacing between
    // items.
    getRecyclerView().setPadding(
        padding,
        padding,
        padding,
        0
    );

    getRecyclerView().addItemDecoration(
        new ItemDecorationPadding(
            getContext(),
            1,
            ItemDecorationPadding.Size.MEDIUM
        )
    );
  }

  /**
   * Request code 5 is not one of the codes handled in onActivityResult.
   */
  private void openEditor(Listing listing) {
    startActivityForResult(
        ListingCreateActivity.getListingIntent(getActivity(), listing.getIdString()),
        5);
  }

  @Override
  public void performNetworkCall() {
    if (publishState != null) {
      // Requests the user's listings for this state's filter string, with the current filters sent
      // as parameters.
      Api.with(context)
          .user("listings", publishState.getFilterString())
          .into(new ListingsResponse(context))
          .params(Api.toObjectMap(getFilters()))
          .get();
    }
  }

  public void setFilters(HashMap<String, String> filters, ListingPublishStates state) {
    // A null state falls back to DEFAULT_STATE before the filters are applied.
    if (state == null) {
      publishState = DEFAULT_STATE;
    } else {
      publishState = state;
    }

    update(filters);
  }

  public void setToolbarListener(ToolbarListener listener) {
    toolbarListener = listener;
  }

  /**
   * One dialog is created lazily and reused; hideProgress does nothing if none was ever created.
   */
  private void showProgress() {
    if (progressDialog == null) {
      progressDialog = new DialogUtil.Progress();
    }

    progressDialog.show(getActivity(), R.string.dialog_progress_loading);
  }

  public void update(HashMap<String, String> filters, ListingPublishStates state) {
    update(filters);
  }

  /**
   * Slugs not yet seen are gathered; adding each one to categorySlugs right away also removes
   * duplicates within a batch. For example, a first batch with slugs a, b, a looks up [a, b], and
   * a later batch with a, c looks up only [c].
   */
  private void collectCategories(ArrayList<Listing> data) {
    ArrayList<String> categories = new ArrayList<>();
    for (Listing l : data) {
      if (!categorySlugs.contains(l.getCategorySlug())) {
        categories.add(l.getCategorySlug());
        categorySlugs.add(l.getCategorySlug());
      }
    }

    ArrayList<Category> foundCategories = mCategoriesBroker.get(categories);
    // Collections.sort needs Category to be Comparable, so options are added in that natural order
    // within each batch.
    Collections.sort(foundCategories);

    for (Category category : foundCategories) {
      FieldSelectOption item = new FieldSelectOption();
      item.setSlug(category.getSlug());
      item.setId(Long.toString(category.getId()));
      item.setTitle(category.getTitle());

      // contains relies on FieldSelectOption.equals to skip an option that is already present.
      if (!categoryOptions.contains(item)) {
        categoryOptions.add(item);
      }
    }
  }

  @Override
  public MyListingAdapter instantiateAdapter() {
    // The adapter gets the current publishState and the category field, and this fragment becomes
    // its listener for item actions and checkboxes.
    MyListingAdapter adapter = new MyListingAdapter(getContext(),
        publishState,
        createCategoryFields(),
        (AppCompatActivity) getActivity());

    adapter.setListener(this);

    return adapter;
  }


  /**
   * Attached to the delete-success dialog; pressing its button reloads the list.
   */
  private class RefetchClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
      fetchData();
    }
  }

  private class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private AppCompatActivity activity;
    private Listing listing;

    public DeleteConfirmListener(AppCompatActivity activity, Listing listing) {
      this.activity = activity;
      this.listing = listing;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      // Only the positive button sends the DELETE request; any other button does nothing.
      switch (which) {
        case DialogInterface.BUTTON_POSITIVE:
          Api.with(activity.getBaseContext())
              .listings(listing.getId())
              .into(new OnListingDeleteResponse(activity))
              .verboseResponse()
              .delete();
          break;
      }
    }
  }

  private class BoostProductsResponse extends ProductsGetResponse {

    public BoostProductsResponse(Context context, Listing listing) {
      // Passes the fragment's inherited mUserBroker and its activity to the base response.
      super(context, MyListingListFragment.this.mUserBroker, listing,
          MyListingListFragment.this.getActivity());
    }

    @Override
    public void onComplete() {
      super.onComplete();
      // The progress dialog opened by the upgrade or boost handler is hidden when the request
      // completes.
      hideProgress();
    }

    @Override
    public void onSuccess() {
      // When boosting, the filtered product list is set before super.onSuccess runs.
      if (boosting) {
        ArrayList<Product> products = Product.fromApi(getDataHelper().getArray("products"));
        setProducts(filterBoostProducts(products));
      }

      super.onSuccess();
    }
  }

  public class OnListingDeleteResponse extends ApiResponse {
    private AppCompatActivity activity;

    public OnListingDeleteResponse(AppCompatActivity activity) {
      super(activity.getBaseContext());
      this.activity = activity;
    }

    @Override
    public void onFail() {
      super.onFail();
      hideProgress();

      if (shouldShowError()) {
        DialogUtil.error(activity, getErrorMessage()).show();
      }
    }

    @Override
    public void onSuccess() {
      // A success shows a confirmation whose button triggers fetchData through
      // RefetchClickListener.
      super.onSuccess();
      hideProgress();

      DialogUtil.success(
          activity,
          getTypeLabel(R.string.dialog_message_success_listing_delete),
          new RefetchClickListener()
      ).show();
    }
  }

  private class ListingsResponse extends ApiResponse {
    public ListingsResponse(Context context) {
      super(context);
    }

    @Override
    public void onFail() {
      super.onFail();
      networkFailed(getErrorMessage());
    }

    @Override
    public void onSuccess() {
      super.onSuccess();
      // The page limit is updated only when the reply carries pagination metadata.
      if (getMeta() != null && getMeta().hasPagination()) {
        setMaxPageCount(getMeta().getTotalPages());
      }
      ArrayList<Listing> listings = Listing.fromApi(getDataHelper().getArray("listings"));

      // Categories are collected only before any category has been chosen.
      if (!categoryFiltered) {
        collectCategories(listings);
      }

      setItems(listings);
    }
  }

  /**
   * Implemented by the host to track the selected listings and keep its toolbar in step with them.
   */
  public interface ToolbarListener {
    void updateToolbar(Long listingId, ListingPublishStates state);
    boolean isSelected(Long id);
  }
}
