/*
 * Runs the checkout screen where the user picks a product for a listing being created, upgraded or
 * boosted, sees its cost against their credits, and posts the purchase. The listing and products
 * either arrive in the arguments or, given only a listing id, come from a listing fetch followed
 * by a products fetch. Both paths end in bindListing, which renders the listing, moves the NORMAL
 * product to the front and builds a selector that preselects a product through onUpgradeSelected.
 * checkout posts the listing and product ids, and CheckoutResponse branches on the returned order:
 * a payment page in BuyActivity, an already-paid dialog, a not-enough-credits prompt, or a success
 * dialog that notifies the hosting Listener. Progress and error display go through the host
 * activity when it implements UserCommunicationListener, and are skipped otherwise.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.definitions.ListingStatus;
import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.interfaces.OnSelectedListener;
import africa.roam.horizontal.interfaces.UserCommunicationListener;
import africa.roam.horizontal.objects.ConfigPrefs;
import africa.roam.horizontal.objects.checkout.Order;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.lookups.BaseFieldSelectOption;
import africa.roam.horizontal.objects.lookups.FieldSelect;
import africa.roam.horizontal.objects.lookups.FieldSelectOption;
import africa.roam.horizontal.objects.product.Product;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.activities.BuyActivity;
import africa.roam.horizontal.ui.activities.CreditBundleActivity;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.ui.activities.MyListingsActivity;
import africa.roam.horizontal.ui.dialog.ImageDialog;
import africa.roam.horizontal.ui.views.ListingView;
import africa.roam.horizontal.ui.views.TitleValueView;
import africa.roam.horizontal.utils.Constant;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.FormatUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * activities that contain this fragment may implement {@link Listener}
 * to be notified when the checkout is complete.
 */
public class CheckoutFragment extends BaseFragment
{
	/**
	 * Argument keys: a listing id alone makes onViewCreated fetch everything, while a listing
	 * passed with products is bound at once.
	 */
	public static final String EXTRA_LISTING_ID = "listing_id";
	public static final String EXTRA_LISTING = "listing";

	public interface Listener
	{
		/**
		 * indicate checkout completion to the hosting activity
		 * @param listing the created or upgraded listing
		 */
		void checkoutComplete( Listing listing );
	}

	/**
	 * Holds the string resources for each checkout kind: the success wording, the activity title
	 * and the submit button text.
	 */
	public enum Type
	{
		CREATE( R.string.text_created, R.string.title_activity_listing_create,
				R.string.button_post_advert ),
		UPGRADE( R.string.text_upgraded, R.string.title_activity_listing_upgrade,
				R.string.button_upgrade_advert ),
		BOOST( R.string.text_boosted, R.string.title_activity_listing_boost,
				R.string.button_boost_advert );

		@StringRes
		private int mSubmitButtonTextResId;

		@StringRes
		private int mActivityTitleResId;

		@StringRes
		private int mSuccessResId;

		/**
		 * The constructor takes success, title, button in that order, which differs from the order
		 * the fields are declared in, so new constants must follow the constructor order.
		 */
		Type( int successResId, int activityTitleResId,
		      int submitButtonTextResId )
		{
			mSuccessResId = successResId;
			mActivityTitleResId = activityTitleResId;
			mSubmitButtonTextResId = submitButtonTextResId;
		}

		public int getActivityTitleResId()
		{
			return mActivityTitleResId;
		}

		public int getSubmitButtonTextResId()
		{
			return mSubmitButtonTextResId;
		}

		public int getSuccessResId()
		{
			return mSuccessResId;
		}
	}

	/**
	 * Replaced by the server copy after a listing fetch or after a checkout that refreshes it, and
	 * handed to Listener on completion.
	 */
	private Listing listing;

	/**
	 * Must hold at least one product before bindListing, because buildProductSelect falls back to
	 * the first item; moveNormalProductFirst may replace it with a reordered list.
	 */
	private ArrayList<Product> products;

	/**
	 * Set by onUpgradeSelected; submitCheckout reads it and may swap it for the first free
	 * product.
	 */
	private Product selectedProduct;

	@Nullable
	private UserCommunicationListener communicationListener;

	private Type type;
	/**
	 * -1 means nothing has been chosen yet; checkout tests for >= 0 to choose between submitting
	 * and the no-product branch.
	 */
	private long selectedProductId = -1;
	/**
	 * Set from the "credits_only" config flag in onViewCreated; it switches costs between credits
	 * and currency and makes an order without an id mean "not enough credits".
	 */
	private boolean creditsOnly;
	/**
	 * Holds the listing id as text; fetchProducts parses it as a long, and the paid branch of
	 * CheckoutResponse resets it from the listing so returnToMyAds can refetch.
	 */
	private String listingId = null;
	private LinearLayoutCompat productDetailsLayout;
	private LinearLayoutCompat paymentDetailsLayout;
	private TitleValueView productTimeView;
	private TitleValueView productCostView;
	private TitleValueView paymentCostView;
	private TitleValueView currentCreditsView;
	private TitleValueView paymentTotalView;
	private TextView descriptionText;
	private ScrollView scrollView;
	private ListingView listingView;

	@Inject
	UserBroker userBroker;

	@Inject
	SettingsRepository settingsRepository;

	/**
	 * Created in initAnalytics during bindListing, so it stays null until a listing is bound; the
	 * dialog listeners log through it.
	 */
	private AnalyticsBuilder analytics;

	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult( requestCode, resultCode, data );

		// Request code 12 is the one CheckoutResponse passes when starting BuyActivity;
		// FRAGMENT_ID_CHECKOUT is passed by CreditPromptListener when it opens the credit-bundle
		// screen.
		switch ( requestCode )
		{
			case 12:
				hideProgress();

				// An OK result shows the success dialog with any message BuyActivity returned
				// appended; any other result offers the retry dialog.
				if ( resultCode == Activity.RESULT_OK )
				{
					String message = null;

					if ( data != null && data.hasExtra( BuyActivity.KEY_MESSAGE ) )
					{
						message = data.getStringExtra( BuyActivity.KEY_MESSAGE );
					}

					showCreatedMessage( message );
				}
				else
				{
					showUpgradeFailed();
				}
				break;

			// Returning from the credit-bundle screen resubmits with the product still selected,
			// whatever the result code.
			case Constant.FRAGMENT_ID_CHECKOUT:
				submitCheckout();
				break;

			default:
				super.onActivityResult( requestCode, resultCode, data );
				break;
		}
	}

	@Override
	public void onCreate( @Nullable Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// Injection fills userBroker and settingsRepository, and reading the arguments here means
		// type is known before the view is built.
		HorizontalApplication.component().inject( this );
		readArguments();
	}

	@Nullable
	@Override
	public View onCreateView(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState )
	{
		return inflater.inflate( R.layout.fragment_checkout, null );
	}

	/**
	 * when an upgrade option is selected
	 *
	 * @param product the selected product
	 */
	public void onUpgradeSelected( Product product )
	{
		// Records the choice, highlights it on the listing preview and scrolls the preview into
		// view, then fills the cost rows and shows both detail layouts.
		selectedProduct = product;
		selectedProductId = product.getId();
		listingView.setPriority( selectedProduct );
		scrollView.scrollTo( 0, listingView.getTop() );

		// The total due is the product cost less the user's credits, floored at zero: with 30
		// credits and a 50-credit product the total is 20, and with 60 credits it is 0.
		float credits = listing.getListingUser().getCredits();
		String itemCostText;
		String totalCostText;
		float totalCost = 0;

		if ( creditsOnly )
		{
			// The test is strictly greater, but equal amounts still give 0 through the
			// subtraction.
			if ( credits > selectedProduct.getCredits() )
			{
				totalCost = 0;
			}
			else
			{
				totalCost = selectedProduct.getCredits() - credits;
			}

			itemCostText = String.format( getString( R.string.product_price_credits ),
					selectedProduct.getCredits() );
			// The total is cast to int, so a fractional amount such as 19.5 is shown as 19.
			totalCostText = String.format( getString( R.string.total_price_credits ),
					( int ) totalCost );
		}
		else
		{
			// In currency mode the same credit balance is subtracted from the price, so one credit
			// counts as one currency unit here.
			if ( credits > selectedProduct.getPrice() )
			{
				totalCost = 0;
			}
			else
			{
				totalCost = selectedProduct.getPrice() - credits;
			}

			itemCostText = selectedProduct.getPriceFormatted();
			totalCostText = FormatUtils.currency(
					getContext(), totalCost );
		}

		productTimeView.setValue( selectedProduct.getLifetime() );
		productCostView.setValue( itemCostText );
		paymentCostView.setValue( itemCostText );
		currentCreditsView.setValue(
				String.format( getString( R.string.your_credits ), ( int ) credits ) );
		paymentTotalView.setValue( totalCostText );

		productDetailsLayout.setVisibility( View.VISIBLE );
		paymentDetailsLayout.setVisibility( View.VISIBLE );
		descriptionText.setText( selectedProduct.getDescription() );

		// analytics must already exist; the first call comes from buildProductSelect, which runs
		// after initAnalytics inside bindListing.
		analytics.addOneTimeExtra( "listing_type",
				selectedProduct.getType().getAnalyticsValue() );
	}

	@Override
	public void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState )
	{
		super.onViewCreated( view, savedInstanceState );

		// The host is optional; without it the progress and error wrappers below do nothing.
		if ( getActivity() instanceof UserCommunicationListener )
		{
			communicationListener = ( UserCommunicationListener ) getActivity();
		}

		scrollView = view.findViewById( R.id.scrollview_products );
		listingView = view.findViewById( R.id.listing_view );

		//product details information
		productDetailsLayout = view.findViewById( R.id.layout_product_details );
		paymentDetailsLayout = view.findViewById( R.id.layout_payment_details );
		productCostView = view.findViewById( R.id.title_value_product_cost );
		productTimeView = view.findViewById( R.id.title_value_product_time );
		paymentCostView = view.findViewById( R.id.title_value_payment_cost );
		currentCreditsView = view.findViewById( R.id.title_value_current_credits );
		paymentTotalView = view.findViewById( R.id.title_value_payment_total );
		descriptionText = view.findViewById( R.id.text_product_description );

		ConfigPrefs configPrefs = ConfigPrefs.getInstance( getContext() );
		setCreditsOnly( configPrefs.getBoolean( "credits_only" ) );

		// The product description is shown only for upgrade and boost checkouts.
		if ( type == Type.CREATE )
		{
			descriptionText.setVisibility( View.GONE );
		}
		else
		{
			descriptionText.setVisibility( View.VISIBLE );
		}

		// Three entry paths: bind the data that was passed in, fetch by id, or show an error that
		// closes the activity when neither was supplied.
		if ( listing != null && products != null )
		{
			bindListing();
		}
		else if ( ! TextUtils.isEmpty( listingId ) )
		{
			showProgress();
			fetchListing( false );
		}
		else
		{
			DialogUtil.error( getActivity(),
					R.string.error_generic,
					new DialogUtil.FinishActivityListener( getActivity() ) )
					.show();
		}
	}

	/**
	 * called when the activity is to return to ads
	 */
	public void returnToMyAds()
	{
		// Refetches the listing with returnToAds set, so ListingResponse opens MyListingsActivity
		// with the fresh copy instead of loading products; listingId must be set.
		showProgress();
		fetchListing( true );
	}

	/**
	 * format the product cost as credits or as a price
	 *
	 * @param product the product to format
	 *
	 * @return the formatted credits or price
	 */
	public String displayCreditOrPrice( Product product )
	{
		// creditsOnly must already be set by onViewCreated for the right format to be chosen.
		if ( creditsOnly )
		{
			return String.format( getString( R.string.product_price_credits ),
					product.getCredits() );
		}

		return product.getPriceFormatted();
	}

	/**
	 * sets whether to use credits only
	 *
	 * @param creditsOnly true for credits only, false for credits and fiat
	 */
	private void setCreditsOnly( boolean creditsOnly )
	{
		this.creditsOnly = creditsOnly;
	}

	/**
	 * bind the listing to the view
	 */
	private void bindListing()
	{
		// initAnalytics must run before setupProductSelector, because preselecting the default
		// product writes an analytics extra; reordering first lists the NORMAL product at the top.
		listingView.setup( listing );
		initAnalytics();
		moveNormalProductFirst();
		setupProductSelector();
	}

	/**
	 * read the listing, products and checkout type from the arguments
	 */
	private void readArguments()
	{
		Bundle args = getArguments();

		if ( args != null )
		{
			if ( args.containsKey( EXTRA_LISTING ) )
			{
				listing = args.getParcelable( EXTRA_LISTING );
			}

			if ( args.containsKey( EXTRA_LISTING_ID ) )
			{
				listingId = args.getString( EXTRA_LISTING_ID );
			}

			if ( args.containsKey( "products" ) )
			{
				products = args.getParcelableArrayList( "products" );
			}

			if ( args.containsKey( "type" ) )
			{
				type = ( Type ) args.getSerializable( "type" );
			}
		}

		// A missing or absent type argument defaults to CREATE.
		if ( type == null )
		{
			type = Type.CREATE;
		}
	}

	/**
	 * The progress and error methods below forward to the host activity and do nothing when no
	 * UserCommunicationListener host is attached.
	 */
	public void showProgress()
	{
		if ( communicationListener != null )
		{
			communicationListener.showProgress();
		}
	}

	public void showProgress( int messageResId )
	{
		if ( communicationListener != null )
		{
			communicationListener.showProgress( messageResId );
		}
	}

	private void hideProgress()
	{
		if ( communicationListener != null )
		{
			communicationListener.hideProgress();
		}
	}

	protected void showError( String message )
	{
		if ( communicationListener != null )
		{
			communicationListener.showError( message );
		}
	}

	protected void showError( String message, DialogInterface.OnClickListener listener )
	{
		if ( communicationListener != null )
		{
			communicationListener.showError( message, listener );
		}
	}

	protected void showError( int messageResId )
	{
		if ( communicationListener != null )
		{
			communicationListener.showError( messageResId );
		}
	}

	/**
	 * initialise the analytics object
	 */
	private void initAnalytics()
	{
		String area;

		// BOOST falls to the default branch, so it is logged under the "new" area; the category is
		// "upgrade" for every type.
		switch ( type )
		{
			case UPGRADE:
				area = "upgrade";
				break;

			case CREATE:
			default:
				area = "new";
				break;
		}

		analytics = AnalyticsBuilder.init()
				.setCategory( "upgrade" )
				.setArea( area )
				.setSource( "listings" )
				.addOneTimeExtra( "listing_id", Long.toString( listing.getId() ) );
	}

	/**
	 * find a free product
	 *
	 * @return a free product to use
	 */
	private Product findFreeProduct()
	{
		// Returns the first product whose price and credits are both exactly zero, or null when
		// there is none.
		for ( Product product : products )
		{
			if ( product.getPrice() == 0 && product.getCredits() == 0 )
			{
				return product;
			}
		}

		return null;
	}

	/**
	 * fetch the listing detail for the upgrade
	 *
	 * @param returnToAds true to return to the adverts screen once the download is complete
	 */
	private void fetchListing( boolean returnToAds )
	{
		// The request runs asynchronously and its result is handled by ListingResponse.
		Api.with( getContext() ).listings( listingId )
				.into( new ListingResponse( getActivity(), returnToAds ) )
				.get();
	}

	private void fetchProducts()
	{
		// listingId must be numeric, since Long.parseLong throws NumberFormatException otherwise;
		// this runs only after a successful listing fetch.
		Api.with( getContext() ).products( Long.parseLong( listingId ) )
				.into( new ProductsResponse( getActivity() ) )
				.get();
	}

	/**
	 * alert that the listing is kept as a draft
	 */
	private void confirmSaveDraft()
	{
		hideProgress();

		String message;

		// The wording depends on whether the listing is still a draft; closing the alert goes
		// through SuccessDialogListener, which logs success and notifies completion.
		if ( listing.getStatus() == ListingStatus.DRAFT )
		{
			message = getString( R.string.dialog_message_listing_save_draft,
					getString( ListingType.LISTING.getTypeTextResId() ) );
		}
		else
		{
			message = getString( R.string.dialog_message_listing_upgrade_draft,
					getString( ListingType.LISTING.getTypeTextResId() ) );
		}

		DialogUtil.alert( getActivity(), message,
				new SuccessDialogListener() )
				.show();
	}

	private void showCreated()
	{
		showCreatedMessage( null );
	}

	private void showCreatedMessage( String message )
	{
		hideProgress();

		// Combines the listing type text with the type-specific success word, e.g. created,
		// upgraded or boosted.
		String successMessage =
				getString( R.string.dialog_listing_created,
						getString( ListingType.LISTING.getTypeTextResId() ),
						getString( type.getSuccessResId() ) );

		if ( !TextUtils.isEmpty( message ) )
		{
			successMessage += "\n\n" + message;
		}

		DialogUtil.success( getActivity(), successMessage,
				new SuccessDialogListener() )
				.show();
	}

	/**
	 * ensure the normal product is the first item in the product list
	 */
	private void moveNormalProductFirst()
	{
		// Moves the first NORMAL product to the front: [A, N, B] gives pos 1 and becomes [N, A,
		// B]; pos 0 or -1 leaves the list as it is.
		ArrayList<Product> tmpProducts = new ArrayList<>();
		int pos = - 1;

		for ( int i = 0; i < products.size(); i ++ )
		{
			if ( products.get( i ).getType() == Product.Type.NORMAL )
			{
				pos = i;
				break;
			}
		}

		if ( pos > 0 )
		{
			tmpProducts.add( products.get( pos ) );
			products.remove( pos );
			tmpProducts.addAll( products );
			products = tmpProducts;
		}
	}

	/**
	 * checkout
	 */
	public void checkout()
	{
		// With a product selected it shows saving progress and submits; with none, UPGRADE shows
		// an error, CREATE submits anyway, and BOOST does nothing.
		if ( selectedProductId >= 0 )
		{
			showProgress( R.string.dialog_progress_saving );
			submitCheckout();
		}
		else
		{
			switch ( type )
			{
				case UPGRADE:
					DialogUtil.error( getActivity(),
							R.string.dialog_error_upgrade_no_product ).show();
					break;

				case CREATE:
					submitCheckout();
					break;
			}
		}
	}

	/**
	 * submits the checkout
	 */
	private void submitCheckout()
	{
		// A zero-cost selection is swapped for the first zero-cost product and flagged, so the
		// response refreshes the listing instead of reading an order; if no such product exists,
		// no request is sent.
		boolean isRemovingProduct = false;

		//a free product is selected
		if ( selectedProduct.getPrice() <= 0 && selectedProduct.getCredits() <= 0 )
		{
			isRemovingProduct = true;
			selectedProduct = findFreeProduct();
		}

		if ( selectedProduct != null )
		{
			// Posts the listing and product ids; CheckoutResponse handles the result.
			Api.with( getContext() ).checkout()
					.verboseResponse()
					.into( new CheckoutResponse( getContext(),
							isRemovingProduct ) )
					.argument( "listing_id", listing.getId() )
					.argument( "product_id", selectedProduct.getId() )
					.post();
		}
	}

	/**
	 * handle the redirect to the buy credits screen or the draft alert, when the user is
	 * out of credits
	 */
	private class CreditPromptListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick( DialogInterface dialog, int which )
		{
			// The positive button opens the credit-bundle screen with FRAGMENT_ID_CHECKOUT so that
			// onActivityResult resubmits; the negative button keeps the listing as a draft.
			switch ( which )
			{
				case DialogInterface.BUTTON_POSITIVE:
					startActivityForResult( CreditBundleActivity.getIntent( getContext() ),
							Constant.FRAGMENT_ID_CHECKOUT );
					break;

				case DialogInterface.BUTTON_NEGATIVE:
					confirmSaveDraft();
					break;
			}
		}
	}

	/**
	 * handles when the products are fetched
	 */
	private class ProductsResponse extends ApiResponse
	{
		public ProductsResponse( Context context )
		{
			super( context );
		}

		@Override
		public void onFail()
		{
			super.onFail();
			hideProgress();
			DialogUtil.error( getActivity(), getErrorMessage() ).show();
		}

		@Override
		public void onSuccess()
		{
			super.onSuccess();
			// The products are replaced from the response's "products" array and then bound, so
			// bindListing sees a fresh list.
			products = Product.fromApi( getDataHelper().getArray( "products" ) );
			bindListing();
			hideProgress();
		}
	}

	/**
	 * handles the listing response, then either returns to the listings or fetches the
	 * products for the user to buy
	 */
	private class ListingResponse extends ApiResponse
	{
		private boolean returnToListings;
		private Activity activity;

		public ListingResponse( Activity activity, boolean returnToListings )
		{
			// The base context goes to the superclass, while the activity is kept so it can be
			// finished.
			super( activity.getBaseContext() );
			this.activity = activity;
			this.returnToListings = returnToListings;
		}

		@Override
		public void onComplete()
		{
			super.onComplete();
		}

		@Override
		public void onFail()
		{
			super.onFail();
			hideProgress();
			// Dismissing the error closes the activity through FinishActivityListener.
			showError( getErrorMessage(),
					new DialogUtil.FinishActivityListener( activity ) );
		}

		@Override
		public void onSuccess()
		{
			super.onSuccess();
			listing = Listing.fromApi( getDataHelper().getObject( "listing" ) );

			if ( returnToListings )
			{
				Intent intent = MyListingsActivity.getIntent( getContext(), listing,
						false );
				// CLEAR_TOP makes an existing MyListingsActivity in the task come to the front and
				// drops the screens above it, and this activity is then finished.
				intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
				startActivity( intent );
				activity.finish();
			}
			else
			{
				fetchProducts();
			}
		}
	}

	/**
	 * checkout response handler
	 */
	private class CheckoutResponse extends ApiResponse
	{
		/**
		 * True when a free product was submitted; the response then carries the updated listing
		 * rather than an order.
		 */
		private boolean refreshListing;

		public CheckoutResponse( Context context, boolean refreshListing )
		{
			super( context );
			this.refreshListing = refreshListing;
		}

		@Override
		public void onFail()
		{
			super.onFail();
			hideProgress();
			showUpgradeFailed();
		}

		@Override
		public void onSuccess()
		{
			super.onSuccess();
			hideProgress();

			if ( refreshListing )
			{
				listing = Listing.fromApi( getDataHelper().getObject( "listing" ) );
				showCreated();
			}
			else
			{
				Order order = Order.fromApi( getDataHelper().getObject( "order" ) );

				//check if an order was created
				if ( order.getId() > 0 )
				{
					String redirectUrl = order.getRedirectUrl();
					String method = order.getPaymentMethod();

					//we are redirecting to pay
					if ( ! TextUtils.isEmpty( redirectUrl ) )
					{
						hideProgress();
						// Request code 12 routes the payment result back to the matching case in
						// onActivityResult.
						startActivityForResult(
								BuyActivity.newIntent( getContext(), redirectUrl, method ),
								12 );
					}
					else
					{
						//the order is already paid
						if ( order.isPaid() )
						{
							// Reset from the listing so returnToMyAds can refetch even when the
							// fragment was started with a passed listing and no id.
							listingId = String.valueOf( listing.getId() );

							// Both the return button and the dialog's own listener go back to My
							// Ads, and the second button opens the home page.
							ImageDialog.show( ImageDialog.Type.UPGRADE_COMPLETE,
									getActivity().getSupportFragmentManager(),
									new ReturnToAdsButtonClick(),
									new HomePageButtonClick(),
									new ReturnToAdsListener() );
						}
						else
						{
							showCreated();
						}
					}
				}
				//user didn't have enough credits to buy this product
				else if ( creditsOnly )
				{
					// The cast requires the host to be an AppCompatActivity.
					DialogUtil.confirm( ( ( AppCompatActivity ) getActivity() ),
							R.string.not_enough_credits, new CreditPromptListener() )
							.show();
				}
				else
				{
					showCreated();
				}
			}
		}

		private class ReturnToAdsButtonClick extends ImageDialog.OnButtonClick
		{
			@Override
			public void onClick( View v )
			{
				super.onClick( v );
				returnToMyAds();
			}
		}

		private class HomePageButtonClick extends ImageDialog.OnButtonClick
		{
			@Override
			public void onClick( View v )
			{
				super.onClick( v );
				// The home-page intent is built from the response's context and started from the
				// enclosing fragment.
				getCheckoutFragment().startActivity(
						MainActivity.getHomePageIntent( CheckoutResponse.this.getContext() ) );
			}
		}

		/**
		 * returns to the adverts screen
		 */
		private class ReturnToAdsListener implements View.OnClickListener
		{
			@Override
			public void onClick( View v )
			{
				returnToMyAds();
			}
		}

		/**
		 * Gives the nested button handlers access to the enclosing fragment.
		 */
		private CheckoutFragment getCheckoutFragment()
		{
			return CheckoutFragment.this;
		}
	}

	/**
	 * @param listingId the id of the listing to upgrade
	 */
	public static CheckoutFragment getInstanceUpgrade( String listingId )
	{
		// Only the id and the type are stored, so onViewCreated takes the fetch path.
		Bundle args = new Bundle();
		args.putString( EXTRA_LISTING_ID, listingId );
		args.putSerializable( "type", Type.UPGRADE );
		CheckoutFragment fragment = new CheckoutFragment();
		fragment.setArguments( args );
		return fragment;
	}


	/**
	 * The listing and products are passed directly, so onViewCreated binds them without a network
	 * call.
	 */
	private static CheckoutFragment newInstance(
			Listing listing, ArrayList<Product> products, Type type )
	{
		Bundle args = new Bundle();
		args.putParcelable( EXTRA_LISTING, listing );
		args.putParcelableArrayList( "products", products );
		args.putSerializable( "type", type );
		CheckoutFragment fragment = new CheckoutFragment();
		fragment.setArguments( args );
		return fragment;
	}

	public static CheckoutFragment getInstanceUpgrade( Listing listing,
	                                                   ArrayList<Product> products )
	{
		return newInstance( listing, products, Type.UPGRADE );
	}

	public static CheckoutFragment getInstanceCreate( Listing listing,
	                                                  ArrayList<Product> products )
	{
		return newInstance( listing, products, Type.CREATE );
	}

	/**
	 * retries the checkout, or logs the failure when the retry is postponed
	 */
	private class RetryDialogListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick( DialogInterface dialog, int which )
		{
			// The positive button retries through checkout; any other button logs the attempt as a
			// failure.
			switch ( which )
			{
				case DialogInterface.BUTTON_POSITIVE:
					checkout();
					break;

				default:
					analytics.setLabel( "failure" ).log();
					break;
			}
		}
	}

	private void showUpgradeFailed()
	{
		RetryDialogListener listener = new RetryDialogListener();
		String message = getString( R.string.dialog_message_upgrade_failed,
				getString( R.string.text_venture_name ) );
		// Both buttons share one listener, which tells them apart by the button id.
		new AlertDialog.Builder( getActivity() )
				.setPositiveButton( R.string.button_retry, listener )
				.setNegativeButton( R.string.button_retry_later, listener )
				.setMessage( message )
				.setTitle( R.string.dialog_title_error )
				.create()
				.show();
	}

	private class SuccessDialogListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick( DialogInterface dialog, int which )
		{
			// Any button on the success dialog logs success and reports completion.
			analytics.setLabel( "success" ).log();
			notifyCheckoutComplete();
		}
	}

	private void notifyCheckoutComplete()
	{
		// Completion is reported only when the host activity implements Listener.
		if ( getActivity() instanceof Listener )
		{
			( ( Listener ) getActivity() ).checkoutComplete( listing );
		}
	}

	private class ProductSelectListener implements OnSelectedListener
	{
		@Override
		public void itemSelected( FieldSelectOption selectedItem )
		{
			// A null selection re-resolves the current product's id; otherwise the option id is
			// parsed back from the string that buildProductSelect set.
			long id;

			if ( selectedItem == null )
			{
				id = selectedProduct.getId();
			}
			else
			{
				id = Long.parseLong( selectedItem.getId() );
			}

			try
			{
				Product match = null;

				for ( Product product : products )
				{
					if ( product.getId() == id )
					{
						match = product;
						break;
					}
				}

				// An id that matches no product leaves the current selection unchanged.
				if ( match != null )
				{
					onUpgradeSelected( match );
				}
			}
			catch ( NumberFormatException e )
			{
				//ignore
			}
		}
	}

	private void setupProductSelector()
	{
		// Needs the fragment's view, so this may only run after onCreateView.
		FrameLayout selectFrame = getView().findViewById( R.id.frame_product_select );
		buildProductSelect().getViewHelper( selectFrame, true, null )
				.setFragmentManager( getFragmentManager() );
	}

	private FieldSelect buildProductSelect()
	{
		FieldSelect productField = new FieldSelect();
		ArrayList options = new ArrayList<>();
		BaseFieldSelectOption<String> option;
		Product normalProduct = null;

		// Each product becomes an option with its title, its cost text as the subtitle and its id
		// as a string, and the last NORMAL product seen is remembered.
		for ( Product product : products )
		{
			option = new FieldSelectOption();
			option.setTitle( product.getTitle() );
			option.setSubTitle( displayCreditOrPrice( product ) );
			option.setId( Long.toString( product.getId() ) );
			options.add( option );

			if ( product.getType() == Product.Type.NORMAL )
			{
				normalProduct = product;
			}
		}

		productField.setOptions( options );
		productField.setRequired( true );
		productField.setLabel( getString( R.string.title_listing_product_select ) );
		productField.setDisplay( true );
		productField.setOnSelectedListener( new ProductSelectListener() );

		// With no NORMAL product the first one is used; an empty list would throw here.
		if ( normalProduct == null )
		{
			normalProduct = products.get( 0 );
		}

		productField.setDefaultValue( Long.toString( normalProduct.getId() ) );
		// Preselecting fills the cost rows before the user touches the selector.
		onUpgradeSelected( normalProduct );
		return productField;
	}

}
