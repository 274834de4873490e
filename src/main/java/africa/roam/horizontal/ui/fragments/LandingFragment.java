/*
 * Builds the landing screen as a column of cards: featured listings, featured businesses, a
 * categories card, at most one of an upgrade or boost card from buildCards, and a login card for
 * logged-out users on chosen app opens. Cards live in the cards list and are laid into cardsLayout
 * in importance order, so the list and the layout must be changed together. Each listing card
 * first shows cached listings, then a network or loader call fetches data, and its response finds
 * the card by tag to fill or remove it. Login state is kept in wasLoggedIn so that a change, seen
 * by event or on resume, rebuilds every card.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.api.response.FavouritesGetResponse;
import africa.roam.horizontal.brokers.ListingsBroker;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.comparators.LandingCardImportanceComparator;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.loaders.CategoriesLoader;
import africa.roam.horizontal.objects.ConfigPrefs;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.user.UserStateChanged;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.helpers.CategorySelectHelper;
import africa.roam.horizontal.ui.landing.LandingCard;
import africa.roam.horizontal.ui.landing.LandingCardAction;
import africa.roam.horizontal.ui.landing.LandingCardCategory;
import africa.roam.horizontal.ui.landing.LandingCardListingList;
import africa.roam.horizontal.utils.BaseDataLoader;
import africa.roam.horizontal.utils.CacheListings;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LandingFragment extends BaseFragment
		implements LandingCardListingList.ListenerData, SwipeRefreshLayout.OnRefreshListener
{
	@Inject RemoteConfig remoteConfig;
	@Inject UserBroker userBroker;
	@Inject ListingsBroker listingsBroker;
	@Inject SettingsRepository settingsRepository;

	private Listener listener;
	private LinearLayout cardsLayout;
	private SwipeRefreshLayout swipeRefresh;
	/**
	 * Held by the fragment instance, not the view, so cards outlive a view rebuild and are
	 * re-parented by sortAndLayoutCards instead of being built again.
	 */
	private ArrayList<LandingCard> cards = new ArrayList<>();
	/**
	 * Tags that refreshUpgradeCard re-checks on each resume; only "action_upgrade" has a case
	 * there, so any other tag would be ignored.
	 */
	private ArrayList<String> pendingActionTags = new ArrayList<>(Arrays.asList("action_upgrade"));
	/**
	 * App-open counts on which the login card may appear: a count of 5 can show it, a count of 2
	 * or 7 cannot.
	 */
	private Integer[] loginCardOpenCounts = {1, 5, 6};

	/**
	 * Login state at the last build or check; onResume compares it with the current state to
	 * decide on a full redraw.
	 */
	boolean wasLoggedIn;

	@Override
	public void onCreate( @Nullable Bundle savedInstanceState )
	{
		HorizontalApplication application = (HorizontalApplication) getActivity().getApplication();
		// Injection runs before super.onCreate and before userBroker is read below; without it
		// that read would hit a null field.
		HorizontalApplication.component().inject(this);

		super.onCreate(savedInstanceState);

		// When the host activity does not implement Listener, listener stays null and every card
		// is handed null.
		if (getActivity() instanceof Listener)
		{
			this.listener = (Listener) getActivity();
		}

		wasLoggedIn = userBroker.isLoggedIn();
	}

	@Nullable
	@Override
	public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState )
	{
		// Inflated with no parent, so the root's XML layout params are dropped; they are set to
		// fill the parent by hand below.
		View view = inflater.inflate(R.layout.fragment_landing, null);
		view.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
		));

		return view;
	}

	@Override
	public void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		cardsLayout = view.findViewById(R.id.layout_cards);
		swipeRefresh = view.findViewById(R.id.swipe_refresh_landing_cards);
		// Pull-to-refresh is handled by this fragment's onRefresh.
		swipeRefresh.setOnRefreshListener(this);

		addContentBottomPadding(R.id.layout_cards);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Cards are built only the first time; when the view is recreated the existing cards are
		// laid out again, so no second round of loads starts.
		if (this.cards == null || this.cards.isEmpty())
		{
			buildCards();
		}

		sortAndLayoutCards();
	}

	private void addActionCard( String tag, int titleId, int messageId, int iconId, int actionTextId, int importance )
	{
		final LandingCardAction upgradeCard = createActionCard(tag, titleId, messageId, iconId, actionTextId, importance);
		addCard(upgradeCard);
	}

	/**
	 * Only appends to the list; unlike addCardView nothing is laid out, and buildCards leaves
	 * layout to its caller.
	 */
	private void addCard(LandingCard card)
	{
		cards.add(card);
	}

	/**
	 * Adds the card and lays out all cards again in importance order.
	 */
	private void addCardView(LandingCard card)
	{
		cards.add(card);
		sortAndLayoutCards();
	}

	/**
	 * Fills the list with every card that applies now without touching the layout. The upgrade
	 * card wins: the boost card is only checked when the upgrade card does not qualify.
	 * Importances given are categories 1, login 2, upgrade 3, featured listings 8, boost 9,
	 * featured businesses 10; screen order comes from LandingCardImportanceComparator.
	 */
	private void buildCards()
	{
		int appOpenCount = settingsRepository.getAppOpenCount();
		addListingsCard("listing_featured", R.string.text_title_landing_premium, 8);
		addListingsCard("business_featured", R.string.text_title_landing_premium_businesses, 10);
		addCategoriesCard();

		if (shouldShowUpgradeCard())
		{
			addActionCard(
					"action_upgrade",
					R.string.title_upgrade_your_ads,
					R.string.description_upgrade_your_ads,
					R.drawable.ic_info_pop_up,
					R.string.title_upgrade_your_ads,
					3
			);
		}
		else if (shouldShowBoostCard())
		{
			addActionCard(
					"action_boost",
					R.string.activity_title_boost,
					R.string.description_landing_action_boost,
					R.drawable.ic_info_pop_up,
					R.string.activity_title_boost,
					9
			);
		}

		// The login card is only considered when logged out, and then only on the open counts in
		// loginCardOpenCounts.
		if (!userBroker.isLoggedIn())
		{
			if (shouldShowLoginCard("action_login_register", loginCardOpenCounts))
			{
				addActionCard(
						"action_login_register",
						R.string.activity_title_login,
						R.string.description_landing_action_login_register,
						R.drawable.ic_info_pop_up,
						R.string.activity_title_login,
						2
				);
			}
		}
	}

	/**
	 * The categories card starts empty; loadListings("categories") fills it through
	 * CategoriesLoadCallback.
	 */
	private void addCategoriesCard()
	{
		final LandingCardCategory card = new LandingCardCategory(getContext());
		card.setListener(this.listener);
		card.setImportance(1);
		card.setTag("categories");
		addCard(card);
		loadListings("categories");
	}

	private void addListingsCard( String tag, int titleResId, int importance )
	{
		addListingsCardWithFilters(tag, titleResId, importance, null);
	}

	/**
	 * Cached listings, if any, are shown at once; a load starts only when the cache reports the
	 * tag is due for an update, and its response then goes through updateListingsCard. filters is
	 * null when called from addListingsCard.
	 */
	private void addListingsCardWithFilters( String tag, int titleResId, int importance, HashMap<String, String> filters )
	{
		ArrayList<Listing> listings = CacheListings.getInstance().get(tag);
		LandingCardListingList listingsCard = new LandingCardListingList(getContext());
		listingsCard.setType(LandingCardListingList.Type.getByTag(tag));
		listingsCard.setTitle(titleResId);
		listingsCard.setTag(tag);
		listingsCard.setImportance(importance);
		listingsCard.setListener(this.listener);
		listingsCard.setListenerData(this);

		if (listings != null)
		{
			listingsCard.setListings(listings, filters);
		}

		addCard(listingsCard);

		if (CacheListings.getInstance().shouldUpdate(tag))
		{
			loadListings(tag);
		}
	}

	/**
	 * Linear scan of the cards list by tag; an empty list gives false.
	 */
	private boolean hasCard( String tag )
	{
		for (LandingCard card : this.cards)
		{
			if (card.getTag() == tag) return true;
		}

		return false;
	}

	/**
	 * Empties both the layout and the list so they stay in step before a rebuild.
	 */
	private void clearCards()
	{
		cardsLayout.removeAllViews();
		cards.clear();
	}

	/**
	 * Sorts the list in place, so afterwards cards holds the same order as the screen.
	 */
	private void sortAndLayoutCards()
	{
		// Remove any existing views, just in case.
		cardsLayout.removeAllViews();

		//noinspection ComparatorCombinators
		Collections.sort(cards, new LandingCardImportanceComparator());

		for (LandingCard card : cards)
		{
			// A view can have only one parent; adding a card still attached elsewhere, such as the
			// layout of an earlier view, would throw IllegalStateException.
			if (card.getParent() != null)
			{
				((ViewGroup) card.getParent()).removeView(card);
			}

			cardsLayout.addView(card);
		}
	}

	/**
	 * Builds the card without adding it; the caller chooses addCard or addCardView.
	 */
	private LandingCardAction createActionCard( String tag, int titleId, int messageId, int iconId, int actionTextId, int importance )
	{
		final LandingCardAction card = new LandingCardAction(getContext());
		card.setTitle(titleId);
		card.setDescription(messageId);
		card.setImportance(importance);
		card.setTag(tag);
		card.setImage(iconId);
		card.setButtonText(actionTextId);
		card.setListener(this.listener);

		return card;
	}

	/**
	 * Tags known to CategoryListing load page 1 of listings with that entry's filters merged into
	 * the params; other tags go to the fixed cases below, and an unknown tag loads nothing.
	 */
	private void loadListings( String tag )
	{
		final LandingCard.CategoryListing categoryListing = LandingCard.CategoryListing.getByTag(tag);

		if (categoryListing != null)
		{
			final HashMap<String, Object> params = new HashMap<>();
			params.put("page", 1);
			params.putAll(categoryListing.getFilters());

			Api.with(getContext())
					.listings()
					.into(new ListingsResponse(getContext(), categoryListing))
					.params(params)
					.get();
		}
		else
		{
			switch (tag)
			{
				// The featured listings and featured businesses requests differ only in the second
				// argument passed with "premium", "0" or "1".
				case "listing_featured":
					Api.with(getContext()).listings("premium", "0").into(new ListingsResponse(getContext(), tag)).get();
					break;
				case "business_featured":
					Api.with(getContext()).listings("premium", "1").into(new ListingsResponse(getContext(), tag)).get();
					break;
				case "listing_saved_ads":
					// Favourites use their own response, which always replaces the card's
					// listings.
					Api.with(getContext()).favourites().into(new FavouritesResponse(getContext())).get();
					break;
				case "categories":
					// Categories come from a loader rather than the API; the cast requires the
					// host to be an AppCompatActivity.
					new CategoriesLoadCallback((AppCompatActivity) getActivity()).load();
					break;
			}
		}
	}

	/**
	 * Takes no arguments; all state is built in the lifecycle methods.
	 */
	public static LandingFragment newInstance()
	{
		LandingFragment fragment = new LandingFragment();
		return fragment;
	}

	/**
	 * Removes the first card with a matching tag from both list and layout; the break ends the
	 * loop right after the removal, since the list iterator would throw
	 * ConcurrentModificationException on its next step.
	 */
	private void removeCard( String tag )
	{
		for (LandingCard card : this.cards)
		{
			if (card.getTag() == tag)
			{
				this.cards.remove(card);
				this.cardsLayout.removeView(card);
				break;
			}
		}
	}

	/**
	 * All four conditions must hold; hasCard keeps a second boost card from being added.
	 */
	private boolean shouldShowBoostCard()
	{
		return ConfigPrefs.getInstance(getContext()).getBoolean("show_product_upgrades")
				&& userBroker.isLoggedIn()
				&& settingsRepository.listingPosted()
				&& !hasCard("action_boost");
	}

	/**
	 * Valid only when the current app-open count is in openCounts and the repository still allows
	 * this tag: count 6 with the flag set shows the card, count 6 with the flag cleared does not.
	 */
	private boolean shouldShowLoginCard( String tag, Integer[] openCounts )
	{
		int appOpenCount = settingsRepository.getAppOpenCount();
		boolean showToThisUser = Arrays.asList(openCounts).contains(appOpenCount);
		boolean shouldShow = settingsRepository.shouldShowLandingCard(tag);
		boolean valid = showToThisUser && shouldShow;

		// A logged-in user clears the stored flag, so the login card is not offered again later.
		if (valid && tag.equals("action_login_register") && userBroker.isLoggedIn())
		{
			settingsRepository.shouldShowLandingCard("action_login_register", false);
			valid = false;
		}

		return valid;
	}

	/**
	 * The feature flag is checked first, so with show_product_upgrades off none of the later
	 * values are read.
	 */
	private boolean shouldShowUpgradeCard()
	{
		// Shown for at most 5 opens after the listing was posted. Posted at open 10 means it shows
		// through open 15 but not on 16.
		return ConfigPrefs.getInstance(getContext()).getBoolean("show_product_upgrades")
				&& settingsRepository.getAppOpenCount() - settingsRepository.getAppOpenAtListingPost() <= 5
				&& userBroker.isLoggedIn()
				&& settingsRepository.listingPosted();
	}

	/**
	 * Adds the upgrade card in place unless it is there, or removes it once it no longer qualifies.
	 */
	private void refreshUpgradeCard()
	{
		for (String tag : pendingActionTags)
		{
			switch (tag)
			{
				case "action_upgrade":
					boolean showUpgradeCard = shouldShowUpgradeCard();
					// A card already present is left as it is, so repeated resumes do not stack
					// copies; addCardView shows a new one sorted at once.
					if (showUpgradeCard && !hasCard(tag))
					{
						final LandingCard upgradeCard = createActionCard("action_upgrade",
								R.string.title_upgrade_your_ads,
								R.string.description_upgrade_your_ads,
								R.drawable.ic_info_pop_up,
								R.string.upgrade,
								3
						);
						addCardView(upgradeCard);
					}
					else if (!showUpgradeCard)
					{
						// When no upgrade card exists, removeCard finds nothing and changes
						// nothing.
						removeCard(tag);
					}

					break;
			}
		}
	}

	/**
	 * Finds the card in the layout, not the list, so only an attached card is updated; an empty
	 * tag returns at once. Null or empty listings remove the card entirely, which is how failed
	 * loads show. Otherwise a full update only fills a card with no listings yet, so cached
	 * listings already shown stay; a partial update always replaces them.
	 */
	private void updateListingsCard( String tag, ArrayList<Listing> listings, HashMap<String, String> filters, boolean partialUpdate )
	{
		if (TextUtils.isEmpty(tag)) return;

		LandingCardListingList card = this.cardsLayout.findViewWithTag(tag);

		if (card != null)
		{
			if (listings == null || listings.isEmpty())
			{
				this.cardsLayout.removeView(card);
				this.cards.remove(card);
			}
			else
			{
				if (partialUpdate || !card.hasListings())
				{
					card.setListings(listings, filters);
				}
			}
		}
	}

	/**
	 * Registered only between onResume and onPause, so a change while paused is caught instead by
	 * the wasLoggedIn check in onResume.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent( UserStateChanged event )
	{
		redraw();
		// Updated after the redraw so the next onResume sees no change and does not redraw again.
		wasLoggedIn = userBroker.isLoggedIn();
	}

	@Override
	public void onListingCardRefresh( String tag )
	{
		this.loadListings(tag);
	}

	@Override
	public void onListingCardRetryClick( String tag )
	{
		loadListings(tag);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Paired with register in onResume; EventBus throws when an already registered subscriber
		// is registered again.
		EventBus.getDefault().unregister(this);
		// Writes the listings cache each time the screen is left.
		CacheListings.getInstance().save();
	}

	@Override
	public void onRefresh()
	{
		// Each card decides what its refresh does; the spinner stops straight away rather than
		// when loads finish.
		for (LandingCard card : this.cards)
			card.refresh();

		swipeRefresh.setRefreshing(false);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		cardsLayout.requestFocus();
		EventBus.getDefault().register(this);

		// Login changed while away: rebuild everything; otherwise only the upgrade card is
		// re-evaluated.
		if (wasLoggedIn != userBroker.isLoggedIn())
		{
			redraw();
			wasLoggedIn = userBroker.isLoggedIn();
		}
		else
		{
			refreshUpgradeCard();
		}
	}

	/**
	 * Order matters: clearing first keeps earlier cards out, buildCards only fills the list, and
	 * sortAndLayoutCards puts it on screen.
	 */
	public void redraw()
	{
		clearCards();
		buildCards();
		sortAndLayoutCards();
	}

	/**
	 * Combines the three card listener types so the host activity, cast once in onCreate, can be
	 * handed to every kind of card.
	 */
	public interface Listener extends LandingCardCategory.Listener, LandingCardListingList.Listener, LandingCardAction.Listener {}

	/**
	 * Fills the categories card from CategoriesLoader; a null or empty result falls back to
	 * loadFromNetwork.
	 */
	private class CategoriesLoadCallback extends BaseDataLoader
	{

		public CategoriesLoadCallback( AppCompatActivity activity )
		{
			super(1, activity);
		}

		@Override
		public Loader onCreateLoader( int i, Bundle bundle )
		{
			return new CategoriesLoader(
					getActivity().getBaseContext(),
					ListingType.LISTING.getCategoryId(),
					CategorySelectHelper.Type.LISTING_FILTER
			);
		}

		@Override
		public void onLoadFinished( Loader loader, Object o )
		{
			ArrayList categories = (ArrayList) o;

			if (categories != null && !categories.isEmpty())
			{
				// Found through the layout by tag, so the categories card must be attached when
				// the load finishes.
				LandingCardCategory card = LandingFragment.this.cardsLayout.findViewWithTag("categories");
				card.setCategories(categories);
			}
			else
			{
				loadFromNetwork(false);
			}
		}
	}

	private class ListingsResponse extends ApiResponse
	{
		private String tag;
		private HashMap<String, String> filters;

		/**
		 * All three constructors end in the last one; the CategoryListing form takes tag and
		 * filters from that entry, and the tag-only form leaves filters null.
		 */
		public ListingsResponse( Context context, LandingCard.CategoryListing categoryListing )
		{
			this(context, categoryListing.getTag(), categoryListing.getFilters());
		}

		public ListingsResponse( Context context, String tag )
		{
			this(context, tag, null);
		}

		public ListingsResponse( Context context, String tag, HashMap<String, String> filters )
		{
			super(context);
			this.tag = tag;
			this.filters = filters;
		}

		@Override
		public void onSuccess()
		{
			super.onSuccess();
			// The result is cached even when updateListingsCard leaves the card unchanged, so a
			// later build shows it.
			ArrayList<Listing> listings = Listing.fromApi(getDataHelper().getArray("listings"));
			updateListingsCard(tag, listings, filters, false);
			CacheListings.getInstance().put(tag, listings);
		}

		@Override
		public void onFail()
		{
			super.onFail();
			// Null listings make updateListingsCard drop the card.
			updateListingsCard(tag, null, filters, false);
		}
	}

	private class FavouritesResponse extends FavouritesGetResponse
	{
		public FavouritesResponse( Context context )
		{
			super(context);
		}

		@Override
		public void onSuccess()
		{
			super.onSuccess();
			ArrayList<Listing> listings = Listing.fromApi(getDataHelper().getArray("favourites"));
			// Partial update, so the favourites list always replaces what the card shows.
			updateListingsCard("listing_saved_ads", listings, null, true);
		}

		@Override
		public void onFail()
		{
			super.onFail();
			updateListingsCard("listing_saved_ads", null,null, true);
		}

	}
}
