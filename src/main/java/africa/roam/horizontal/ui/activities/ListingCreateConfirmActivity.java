/*
 * Lets a user confirm a listing and pick a product tier for creating, upgrading or boosting it,
 * then runs the checkout. A launch intent carries either the listing with its product list or only
 * a listing id. With only an id, the listing and then its products are fetched in sequence before
 * the screen is built. populateViews sets up analytics, binds the views, moves the standard
 * product to the front and adds one selectable card per product. Submitting either hands a priced
 * product to ListingConfirmProductActivity or posts a checkout for the free product, and the
 * success dialog returns the listing to the caller.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.product.Product;
import africa.roam.horizontal.ui.views.CardListingUpgrade;
import africa.roam.horizontal.ui.views.CustomRadioGroup;
import africa.roam.horizontal.ui.views.ListingView;
import africa.roam.horizontal.utils.DialogUtil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.ArrayList;

import javax.inject.Inject;

public class ListingCreateConfirmActivity
  extends BaseActivity
  implements CardListingUpgrade.Listener
{
  /**
   * These are public extra keys, but the intent builders and handleExtras use the same literal
   * strings "listing" and "listing_id", so a key change must be made in every place.
   */
  public static final String EXTRA_LISTING = "listing";
  public static final String EXTRA_LISTING_ID = "listing_id";
  private CustomRadioGroup adRadioGroup;
  private AnalyticsBuilder analytics;
  private Button postButton;
  private Product selectedProduct;
  /**
   * -1 means no product card has been chosen yet; onUpgradeSelected stores the chosen product's
   * id, and onSubmit treats any value of zero or more as a selection.
   */
  private long selectedProductId = -1L;
  private ArrayList<Product> products;
  private Listing listing;
  private ListingView listingView;
  private ScrollView scrollView;
  /**
   * Selects the title, submit button text, success wording and which progress cards show;
   * handleExtras falls back to CREATE when the intent carries no type.
   */
  private Type type;
  private String listingId = null;
  
  /**
   * Moves the first NORMAL product to the front and keeps the others in order, e.g. [premium,
   * NORMAL, featured] finds index 1 and becomes [NORMAL, premium, featured]. When NORMAL is
   * already first (index 0) or absent (-1), the list is left as it is. addProductCards adds cards
   * in list order, so this places the standard card before the upgrade heading.
   */
  private void moveNormalProductFirst()
  {
    ArrayList<Product> reordered = new ArrayList<>();
    int normalIndex = -1;
    for (int i = 0; i < this.products.size(); i++) {
      if (this.products.get(i).getType() == Product.Type.NORMAL)
      {
        normalIndex = i;
        break;
      }
    }
    if (normalIndex > 0)
    {
      reordered.add(this.products.get(normalIndex));
      this.products.remove(normalIndex);
      reordered.addAll(this.products);
      this.products = reordered;
    }
  }
  
  public static Intent getIntentCreate(Context packageContext, Listing listing, ArrayList<Product> products) {
    return createIntent(packageContext, listing, products, Type.CREATE);
  }
  
  private static Intent createIntent(Context packageContext, Listing listing, ArrayList<Product> products, Type type) {
    Intent intent = new Intent(packageContext, ListingCreateConfirmActivity.class);
    intent.putExtra("listing", listing);
    intent.putExtra("products", products);
    intent.putExtra("type", type);
    return intent;
  }
  
  public static Intent getIntentUpgrade(Context packageContext, Listing listing, ArrayList<Product> products) {
    return createIntent(packageContext, listing, products, Type.UPGRADE);
  }
  
  public static Intent getIntentUpgrade(Context packageContext, String listingId) {
    Intent intent = new Intent(packageContext, ListingCreateConfirmActivity.class);
    intent.putExtra("listing_id", listingId);
    intent.putExtra("type", Type.UPGRADE);
    return intent;
  }
  
  /**
   * Adds one card per product to the radio group in list order, with this activity as the
   * listener. A click is performed only on the first NORMAL card so that it starts selected, and
   * the upgrade heading is inserted once, just before the first non-NORMAL card. For [NORMAL,
   * premium, featured] the group becomes: normal card, heading, premium card, featured card.
   * adRadioGroup must already be assigned by setupViews.
   */
  private void addProductCards()
  {
    boolean standardSelected = false;
    boolean headingAdded = false;
    for (Product product : this.products)
    {
      this.listing.setPriority(product.getType().getListingPriority());
      
      CardListingUpgrade card = new CardListingUpgrade(getBaseContext());
      card.setListener(this);
      card.setProduct(product);
      if (product.getType() == Product.Type.NORMAL)
      {
        if (!standardSelected)
        {
          card.performClick();
          standardSelected = true;
        }
      }
      else
      {
        if (!headingAdded)
        {
          TextView textTitle = new TextView(getBaseContext());
          textTitle.setTextAppearance(this, R.style.ListingUpgradeHeading);
          textTitle.setText(R.string.title_listing_upgrade);
          textTitle.setPadding(getResources().getDimensionPixelSize(R.dimen.padding_horizontal_section_heading_indent), getResources().getDimensionPixelSize(R.dimen.padding_vertical_listing_upgrade_title), 0, getResources().getDimensionPixelSize(R.dimen.padding_vertical_listing_upgrade_title));
          adRadioGroup.addView(textTitle);
          headingAdded = true;
        }
      }
      adRadioGroup.addView(card);
    }
  }
  
  /**
   * Reads whichever extras are present. An intent carrying only a listing id leaves listing and
   * products null, which sends onCreate down the loading path. A missing type defaults to CREATE,
   * so later switches and resource lookups never see null.
   */
  private void handleExtras() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null)
    {
      if (bundle.containsKey("listing")) {
        this.listing = ((Listing)bundle.getParcelable("listing"));
      }
      if (bundle.containsKey("listing_id")) {
        this.listingId = bundle.getString("listing_id");
      }
      if (bundle.containsKey("products")) {
        this.products = bundle.getParcelableArrayList("products");
      }
      if (bundle.containsKey("type")) {
        this.type = ((Type)bundle.getSerializable("type"));
      }
    }
    if (this.type == null) {
      this.type = Type.CREATE;
    }
  }
  
  /**
   * Needs a non-null listing because it reads its id. It is built before any card can be selected,
   * because onUpgradeSelected adds extras to it.
   */
  private void initAnalytics()
  {
    this.analytics = AnalyticsBuilder.init().setCategory("upgrade").setArea("upgrade").setSource("listings").addOneTimeExtra("listing_id", Long.toString(this.listing.getId()));
  }
  
  /**
   * First step of the id-only path: ListingResponse stores the fetched listing and then calls
   * loadProducts.
   */
  private void loadListing()
  {
    Api.with(getBaseContext()).listings(this.listingId).into(new ListingResponse(this)).get();
  }
  
  /**
   * The products endpoint takes a numeric id, so listingId must parse as a long; a non-numeric id
   * throws NumberFormatException here.
   */
  private void loadProducts()
  {
    Api.with(this).products(Long.parseLong(this.listingId)).into(new ProductsResponse(this)).get();
  }
  
  /**
   * With a selection, a priced product opens ListingConfirmProductActivity with the listing,
   * product and type, while a product priced 0 goes straight to checkout. With no selection,
   * UPGRADE shows an error, CREATE submits the free-product checkout, and any other type takes no
   * action.
   */
  private void onSubmit() {
    if (this.selectedProductId >= 0)
    {
      showProgress(R.string.dialog_progress_saving);
      if (this.selectedProduct.getPrice() > 0.0F)
      {
        startActivity(ListingConfirmProductActivity.getIntent(getBaseContext(), this.listing, this.selectedProduct, this.type));
        // Progress is hidden right after the launch, because the next screen handles the purchase.
        hideProgress();
      }
      else
      {
        // submitCheckout picks the first free product from the list by itself, not the selected
        // one.
        submitCheckout();
      }
    }
    else
    {
      switch (this.type) {
        case UPGRADE: 
          DialogUtil.error(this, R.string.dialog_error_upgrade_no_product).show();
          break;
        case CREATE: 
          submitCheckout();
          break;
      }
      
    }
  }
  
  /**
   * The order matters. Analytics must exist before a card can fire onUpgradeSelected, setupViews
   * assigns adRadioGroup, and the normal product must lead before the cards are added.
   */
  private void populateViews()
  {
    initAnalytics();
    
    setupViews();
    moveNormalProductFirst();
    addProductCards();
  }
  
  private void returnResult()
  {
    Intent intent = new Intent();
    intent.putExtra("listing", this.listing);
    // The caller receives the listing, which is the server copy after a checkout.
    setResult(RESULT_OK, intent);
    finish();
  }
  
  /**
   * Visibility values 8 and 0 are View.GONE and View.VISIBLE. BOOST hides both progress cards and
   * the create heading, UPGRADE shows only the upgrade progress card, and CREATE (the default
   * branch) hides only the upgrade progress card.
   */
  private void setupViews()
  {
    this.adRadioGroup = ((CustomRadioGroup)findViewById(R.id.radio_group_ad));
    this.postButton = ((Button)findViewById(R.id.button_post));
    this.postButton.setText(this.type.getSubmitButtonTextResId());
    this.postButton.setOnClickListener(new SubmitClickListener());
    this.scrollView = ((ScrollView)findViewById(R.id.scrollview_products));
    this.listingView = ((ListingView)findViewById(R.id.listing_view));
    this.listingView.setup(this.listing);
    this.listingView.toggleFavorite(false);
    switch (this.type) {
      case BOOST: 
        findViewById(R.id.card_step_progress).setVisibility(8);
        findViewById(R.id.card_step_progress_upgrade).setVisibility(8);
        findViewById(R.id.text_create_heading).setVisibility(8);
        break;
      case UPGRADE: 
        findViewById(R.id.card_step_progress).setVisibility(8);
        findViewById(R.id.card_step_progress_upgrade).setVisibility(0);
        findViewById(R.id.text_create_heading).setVisibility(8);
        break;
      default: 
        findViewById(R.id.card_step_progress_upgrade).setVisibility(8);
    }
  }
  
  /**
   * Builds the text from a format string that takes the listing type label and the type's verb,
   * e.g. text_created for CREATE. A non-empty extra message, such as the one BuyActivity returns,
   * is appended after a blank line. Progress is hidden first because both the checkout and the
   * purchase result lead here.
   */
  private void showSuccessDialog(String message)
  {
    hideProgress();
    
    String messageSuccess = getString(R.string.dialog_message_listing_save_success, new Object[] { getString(ListingType.LISTING.getTypeTextResId()), getString(this.type.getSuccessResId()) });
    if (!TextUtils.isEmpty(message)) {
      messageSuccess = messageSuccess + "\n\n" + message;
    }
    DialogUtil.success(this, messageSuccess, new SuccessDialogListener()).show();
  }
  
  /**
   * Posts a checkout for the listing with the first product whose price is exactly 0; if no
   * product is free, no request is sent. CheckoutResponse handles the reply.
   */
  private void submitCheckout()
  {
    this.selectedProduct = findFreeProduct();
    if (this.selectedProduct != null) {
      Api.with(getBaseContext()).checkout().verboseResponse().into(new CheckoutResponse(getBaseContext())).argument("listing_id", this.listing.getId()).argument("product_id", this.selectedProduct.getId()).post();
    }
  }
  
  private void onCheckoutComplete()
  {
    showSuccessDialog(null);
  }
  
  private void showUpgradeFailedDialog()
  {
    DialogInterface.OnClickListener listener = new RetryDialogListener();
    String message = getString(R.string.dialog_message_upgrade_failed, new Object[] { getString(R.string.text_venture_name) });
    new AlertDialog.Builder(this).setPositiveButton(R.string.button_retry, listener).setNegativeButton(R.string.button_retry_later, listener).setMessage(message).setTitle(R.string.dialog_title_error).create().show();
  }
  
  private Product findFreeProduct()
  {
    for (Product product : this.products)
    {
      if (product.getPrice() == 0.0F) {
        return product;
      }
    }
    return null;
  }
  
  /**
   * Request code 12 is the purchase result. RESULT_OK shows the success dialog with BuyActivity's
   * optional message, and any other result offers a retry.
   */
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 12: 
        hideProgress();
        if (resultCode == RESULT_OK)
        {
          // The message extra is optional; a null intent or a missing key gives null, which
          // showSuccessDialog ignores.
          String dialogMessage = (data != null) && (data.hasExtra(BuyActivity.KEY_MESSAGE)) ? data.getStringExtra(BuyActivity.KEY_MESSAGE) : null;
          showSuccessDialog(dialogMessage);
        }
        else
        {
          showUpgradeFailedDialog();
        }
        break;
      default: 
        super.onActivityResult(requestCode, resultCode, data);
    }
  }
  
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    HorizontalApplication.component().inject(this);
    setContentView(R.layout.activity_listing_create_confirm);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    handleExtras();
    setActionbarTitle(this.type.getActivityTitleResId());
    // A listing from the intent builds the screen at once. Otherwise a listing id starts the
    // asynchronous loading, and ProductsResponse builds the screen. With neither, an error dialog
    // closes the activity.
    if (this.listing != null) {
      populateViews();
    }
    if ((this.listing == null) || (this.products == null)) {
      if (this.listingId == null) {
        DialogUtil.error(this, R.string.error_generic, new DialogUtil.FinishActivityListener(this)).show();
      } else {
        showProgress();
        loadListing();
      }
    }
  }
  
  /**
   * A card calls this when its product is chosen. It records the product and its id for onSubmit,
   * shows the product's priority on the preview and scrolls the preview into view. It also tags
   * the next analytics event with the product type.
   */
  public void onUpgradeSelected(Product product)
  {
    this.selectedProduct = product;
    this.selectedProductId = product.getId();
    this.listingView.setPriority(this.selectedProduct);
    this.scrollView.scrollTo(0, this.listingView.getTop());
    this.analytics.addOneTimeExtra("listing_type", product.getType().getAnalyticsValue());
  }
  
  /**
   * Both outcomes hide the progress. On success the listing is replaced by the server's "listing"
   * object before the success dialog appears.
   */
  private class CheckoutResponse
    extends ApiResponse
  {
    public CheckoutResponse(Context context)
    {
      super(context);
    }
    
    public void onFail()
    {
      super.onFail();
      ListingCreateConfirmActivity.this.hideProgress();
    }
    
    public void onSuccess()
    {
      super.onSuccess();
      ListingCreateConfirmActivity.this.hideProgress();
      ListingCreateConfirmActivity.this.listing = Listing.fromApi(getDataHelper().getObject("listing"));
      ListingCreateConfirmActivity.this.onCheckoutComplete();
    }
  }
  
  private class ListingResponse
    extends ApiResponse
  {
    /**
     * Kept so the failure dialog can close this activity.
     */
    private Activity activity;
    
    public ListingResponse(Activity activity)
    {
      super(activity.getBaseContext());
      this.activity = activity;
    }
    
    public void onComplete()
    {
      super.onComplete();
    }
    
    /**
     * A listing that cannot be loaded leaves nothing to show, so the error dialog finishes the
     * activity.
     */
    public void onFail()
    {
      super.onFail();
      ListingCreateConfirmActivity.this.hideProgress();
      ListingCreateConfirmActivity.this.showError(getErrorMessage(), new DialogUtil.FinishActivityListener(this.activity));
    }
    
    /**
     * The products request starts only after the listing is stored, because populateViews needs
     * both.
     */
    public void onSuccess()
    {
      super.onSuccess();
      ListingCreateConfirmActivity.this.listing = Listing.fromApi(getDataHelper().getObject("listing"));
      ListingCreateConfirmActivity.this.loadProducts();
    }
  }
  
  private class ProductsResponse
    extends ApiResponse
  {
    public ProductsResponse(Context context)
    {
      super(context);
    }
    
    /**
     * Unlike a failed listing load, this failure leaves the activity open.
     */
    public void onFail()
    {
      super.onFail();
      ListingCreateConfirmActivity.this.hideProgress();
      DialogUtil.error(ListingCreateConfirmActivity.this, getErrorMessage()).show();
    }
    
    /**
     * The fetched products replace any earlier list, and the screen is built before the progress
     * is hidden.
     */
    public void onSuccess()
    {
      super.onSuccess();
      ListingCreateConfirmActivity.this.products = Product.fromApi(getDataHelper().getArray("products"));
      ListingCreateConfirmActivity.this.populateViews();
      ListingCreateConfirmActivity.this.hideProgress();
    }
  }
  
  /**
   * which == -1 is DialogInterface.BUTTON_POSITIVE: retry runs onSubmit again with the current
   * selection. Any other button logs a "failure" analytics event and leaves the screen as it is.
   */
  private class RetryDialogListener
    implements DialogInterface.OnClickListener
  {
    private RetryDialogListener() {}
    
    public void onClick(DialogInterface dialog, int which)
    {
      switch (which) {
        case -1: 
          ListingCreateConfirmActivity.this.onSubmit();
          break;
        default: 
          ListingCreateConfirmActivity.this.analytics.setLabel("failure").log();
      }
    }
  }
  
  private class SubmitClickListener
    implements View.OnClickListener
  {
    private SubmitClickListener() {}
    
    public void onClick(View v)
    {
      ListingCreateConfirmActivity.this.onSubmit();
    }
  }
  
  /**
   * Any button on the success dialog logs "success" and returns the listing to the caller.
   */
  private class SuccessDialogListener
    implements DialogInterface.OnClickListener
  {
    private SuccessDialogListener() {}
    
    public void onClick(DialogInterface dialog, int which)
    {
      ListingCreateConfirmActivity.this.analytics.setLabel("success").log();
      ListingCreateConfirmActivity.this.returnResult();
    }
  }
  
  /**
   * Holds string resources for each flow. The constructor takes the success text, the title and
   * the button text in that order, which differs from the order the fields are declared in.
   */
  public static enum Type
  {
    CREATE(R.string.text_created, R.string.title_activity_listing_create, R.string.button_post_advert),
    UPGRADE(R.string.text_upgraded, R.string.title_activity_listing_upgrade, R.string.button_upgrade_advert),
    BOOST(R.string.text_boosted, R.string.title_activity_listing_boost, R.string.button_boost_advert);
    
    private int mActivityTitleResId;
    private int mSubmitButtonTextResId;
    @StringRes
    private int mSuccessResId;
    
    private Type(@StringRes int successResId, @StringRes int activityTitleResId, @StringRes int submitButtonTextResId)
    {
      this.mSuccessResId = successResId;
      this.mActivityTitleResId = activityTitleResId;
      this.mSubmitButtonTextResId = submitButtonTextResId;
    }
    
    public int getActivityTitleResId()
    {
      return this.mActivityTitleResId;
    }
    
    @StringRes
    public int getSubmitButtonTextResId()
    {
      return this.mSubmitButtonTextResId;
    }
    
    @StringRes
    public int getSuccessResId()
    {
      return this.mSuccessResId;
    }
  }
}
