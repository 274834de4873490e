/*
 * Details step of listing creation: it builds input views for the chosen category's fields,
 * manages the listing-photo and business-logo selections, and submits everything to the listings
 * API as a form. The order of calls is: onCategorySelected stores category_id, populate builds a
 * FieldViewHandler, and Continue validates the inputs, turns the values into requestArguments and
 * files, and posts. An existing listing id posts to that listing's endpoint, and no id posts a new
 * listing. ListingSubmitCallback passes the result to onListingSaved. That method keeps the
 * returned listing and products, uploads the images, and then either calls the listener's proceed
 * or shows a success dialog that finishes the activity. Progress counts required fields and
 * required image selections into the maximum and raises the current value as each one becomes
 * valid.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiErrorListener;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.definitions.ListingStatus;
import africa.roam.horizontal.loaders.MyBusinessesLoader;
import africa.roam.horizontal.objects.ConfigPrefs;
import africa.roam.horizontal.objects.listings.Document;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.listings.ListingImage;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldFile;
import africa.roam.horizontal.objects.lookups.FieldSelect;
import africa.roam.horizontal.objects.lookups.FieldSelectOption;
import africa.roam.horizontal.objects.product.Product;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.helpers.FieldView;
import africa.roam.horizontal.ui.helpers.FieldViewHandler;
import africa.roam.horizontal.ui.views.ImageSelection;
import africa.roam.horizontal.utils.BaseDataLoader;
import africa.roam.horizontal.utils.Constant;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.FieldUtils;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

public class CreateListingSegmentDetailsFragment
        extends BaseCreateListingSegmentFragment<CreateListingSegmentDetailsFragment.Listener>
        implements ImageSelection.Listener, FieldViewHandler.Listener
{
    @Inject public RemoteConfig mRemoteConfig;
    @Inject public SettingsRepository mSharedPrefs;
    @Inject public UserBroker mUserBroker;

    private FieldViewHandler fieldHandler;
    /**
     * Shared across submissions and never cleared here, so category_id, is_business and earlier
     * delete keys stay in later posts unless they are overwritten.
     */
    private HashMap<String, Object> requestArguments = new HashMap<>();
    private ArrayList<Product> products;
    /**
     * Filled in later by MyBusinessesLoaderCallback. Until that load finishes it is null, and
     * populate then adds no business selector.
     */
    private ArrayList<Listing> businessListings;
    private Listing listing;

    private LinearLayout propertiesWrapper;
    private ImageSelection listingImages;
    private ImageSelection logoImages;
    private boolean imageSelectionEnabled = true;
    /**
     * True only while the first selected listing image has gone out inside the form post, so
     * finishSubmission knows to drop it from the selection.
     */
    private boolean listingImagePosted = false;

    /**
     * Adds indexed form keys for one group. For example, apiKey "documents" with ids [7, 9] adds
     * delete[documents][0]=7 and delete[documents][1]=9. A null list adds nothing.
     */
    private void addDeleteIds(String apiKey, ArrayList<Long> ids)
    {
        if (ids != null) {
            for (int i = 0; i < ids.size(); i++) {
                requestArguments.put(String.format("delete[%s][%d]", apiKey, i), ids.get(i));
            }
        }
    }

    /**
     * Create field for business listing select
     *
     * @return field
     */
    private FieldSelect createBusinessSelectField()
    {
        // Builds one option per business from its slug, title and id string. businessListings must
        // be non-null here, which populate checks before calling.
        ArrayList<FieldSelectOption> options = new ArrayList<>();
        for (Listing business : this.businessListings) {
            FieldSelectOption option = new FieldSelectOption();
            option.setSlug(business.getSlug());
            option.setTitle(business.getTitle());
            option.setId(business.getIdString());
            options.add(option);
        }
        FieldSelect businessSelectField = FieldUtils.getSelectField(getContext(), R.string.title_listing_business_select, "business_listing_id", options);
        businessSelectField.setDefaultOption(getString(R.string.default_option_field_business));
        // The selector is optional, so the required-progress count in populate does not include
        // it.
        businessSelectField.setRequired(false);
        return businessSelectField;
    }

    /**
     * Add progress of required fields
     *
     * @param fields fields to add to progress
     */
    private void addRequiredProgress(ArrayList<Field> fields)
    {
        // Null entries are skipped. For example, five fields with three required raise the maximum
        // progress by 3.
        int requiredCount = 0;
        for (Field field : fields) {
            if (field != null && field.isRequired()) {
                requiredCount++;
            }
        }
        increaseMaxProgress(requiredCount);
    }

    /**
     * Called when listing has been saved to remote, will advance process if not running in edit mode
     *
     * @param success    if creation was successful
     * @param listing    listing that was created
     * @param createdProducts created products
     */
    private void onListingSaved(boolean success, Listing listing, ArrayList<Product> createdProducts)
    {
        // Only ListingSubmitCallback.onSuccess calls this in the shown code, and it always passes
        // true. The analytics event records the returned listing's id and the flow type's source.
        if (success) {
            this.listing = listing;
            this.products = createdProducts;
            AnalyticsBuilder.init()
                    .setCategory("listing")
                    .setArea("new")
                    .addOneTimeExtra("listing_id", Long.toString(this.listing.getId()))
                    .setSource(getType().getAnalyticsSource())
                    .log();
            finishSubmission();
        } else {
            hideProgress();
            showErrorDialog(getString(R.string.error_generic));
        }
    }

    private void showSuccessDialog()
    {
        // The message combines the type's display text with "updated" or "created", depending on
        // edit mode.
        @StringRes int title;
        if (isEdit()) {
            title = R.string.text_updated;
        } else {
            title = R.string.text_created;
        }
        hideProgress();
        DialogUtil.success(getActivity(),
                getString(R.string.dialog_listing_created, getString(getType().getTypeTextResId()), getString(title)),
                this::onSuccessDismissed
        ).show();
    }

    private void onSuccessDismissed(DialogInterface dialog, int which){
        // Dismissing the success dialog finishes the activity with the saved listing.
        finishActivity(listing);
    }

    /**
     * Called after listing has been saved server side; uploads the selected images and proceeds to checkout or shows success
     */
    private void finishSubmission()
    {
        if (listingImagePosted) {
            // The flag is reset here so that a later submission starts without it.
            listingImagePosted = false;
            listingImages.removeUri(0);
        }
        listing.setPrimaryImageLocal(getMainListingImage());
        uploadImages(listing.getId());
        // The posted state is stored in settings together with the new listing's id.
        mSharedPrefs.setListingPosted(true, listing.getId());
        // Checkout follows only when the server returned products and the user is either creating
        // a listing or editing a draft. For example, editing a published listing that has products
        // still ends at the success dialog.
        if (products != null && !products.isEmpty() && (!isEdit() || listing.getStatus() == ListingStatus.DRAFT)) {
            hideProgress();
            getListener().proceed();
        } else {
            showSuccessDialog();
        }
    }

    /**
     * Post listing to remote server
     *
     * @param fileList files to upload
     */
    private void postListing(HashMap<String, Uri> fileList)
    {
        // Only a new listing sends its first image inside the form. The update path in
        // onContinueClicked posts without it, so all its images go through uploadImages.
        fileList = addListingImages(fileList);
        Api.with(getContext()).listings()
                .verboseResponse()
                .into(new ListingSubmitCallback())
                .files(fileList)
                .arguments(requestArguments)
                .asForm()
                .post();
    }

    /**
     * Add listing images to queued upload files
     *
     * @param fileList the existing list
     * @return A hashmap containing the files to be uploaded
     */
    public HashMap<String, Uri> addListingImages(HashMap<String, Uri> fileList)
    {
        // The flag is cleared first so it reflects only this call.
        listingImagePosted = false;
        if (listingImages.getSelectedUris() != null && listingImages.getSelectedUris().size() > 0) {
            try {
                // The image is removed from the selection once the listing is saved, so
                // uploadImages does not send it again.
                fileList.put("files[]", listingImages.getSelectedUris().get(0));
                listingImagePosted = true;
            } catch (ArrayIndexOutOfBoundsException ex) {
                Log.e("ListingCreateFragment", ex.getMessage(), ex);
            }
        }
        return fileList;
    }

    public ArrayList<Long> getDeleteListingImageIds()
    {
        return listingImages.getDeleteImageIds();
    }

    public ArrayList<Long> getDeleteLogoImageIds()
    {
        return logoImages.getDeleteImageIds();
    }

    /**
     * Get instance and their details as Strings in hashmap
     *
     * @return hashmap of instances and their details
     */
    @Nullable
    public HashMap<String, String> getInstanceDetails()
    {
        // Returns null until populate has created the field handler.
        return fieldHandler != null ? FieldUtils.valuesToHashMap(fieldHandler.getValues()) : null;
    }

    public Listing getListing()
    {
        return listing;
    }

    /**
     * Get main listing image
     *
     * @return uri of main image
     */
    public Uri getMainListingImage()
    {
        return listingImages.getMainImage();
    }

    public ArrayList<Product> getProducts()
    {
        return products;
    }

    /**
     * Get die values in field handler
     *
     * @return list of values
     */
    public ArrayList<Field.Value> getValues()
    {
        // Throws if populate has not yet created the handler. isValid checks for that case first.
        return fieldHandler.getValues();
    }

    /**
     * Handle allowed image selection
     */
    public void handleImageSelection()
    {
        // Both selections start hidden. Types other than LISTING and BUSINESS leave them hidden.
        listingImages.setVisibility(View.GONE);
        logoImages.setVisibility(View.GONE);

        switch (getType()) {
            case LISTING:
                listingImages.setTitle(R.string.title_add_photos);
                showImageSelection();
                break;
            case BUSINESS:
                listingImages.setTitle(R.string.title_add_business_photos);
                logoImages.setTitle(R.string.title_add_business_logo);
                showImageSelection();
                showLogoSelection();
                break;
        }
    }

    /**
     * Handle premium fields
     *
     * @param isPremium weather the listing is a premium or not
     */
    public void handlePremiumFields(boolean isPremium)
    {
        // populate always calls this with false, so the contact-seller-for-price field starts
        // ignored until a caller passes true.
        if (isPremium) {
            fieldHandler.includeField("contact-seller-for-price");
        } else {
            fieldHandler.ignoreField("contact-seller-for-price");
        }
    }

    /**
     * Cancel the pending request of the other image selection
     *
     * @param id id of the image selection making the request
     */
    @Override
    public void imageRequested(int id)
    {
        // Only one selection keeps a pending image request, so a request from one cancels the
        // other's. An id matching neither selection changes nothing.
        if (id == listingImages.getId()) {
            logoImages.cancelRequest();
        } else if (id == logoImages.getId()) {
            listingImages.cancelRequest();
        }
    }

    /**
     * Check is the fragments have been valid based on the requirements
     *
     * @return weather current inputs are all valid
     */
    public boolean isValid()
    {
        // A missing handler counts as invalid, so pressing Continue before populate shows the
        // required-fields error.
        return fieldHandler != null && fieldHandler.isValid() && listingImages.isValid() && logoImages.isValid();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        // The result is offered first to the listing images, then to the logo, then to the field
        // views. A true return from a selection means it handled the result. super receives the
        // result only when there is no field handler.
        if (!listingImages.handleActivityResult(requestCode, resultCode, data)) {
            if (!logoImages.handleActivityResult(requestCode, resultCode, data)) {
                // fields might use this too
                if (fieldHandler != null) {
                    fieldHandler.onActivityResult(requestCode, resultCode, data);
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    protected int getContentResId()
    {
        return R.layout.fragment_create_listing_segment_details;
    }

    /**
     * Called whenever a category has been cleared
     */
    public void onCategoryCleared()
    {
        // fieldHandler itself is kept, so populate's first branch can still reuse its values.
        resetProgress();
        propertiesWrapper.removeAllViews();
    }

    /**
     * Action to take when a new category has been selected
     *
     * @param categoryId    the selected category's id
     * @param disableImages should image selection be disabled
     */
    public void onCategorySelected(long categoryId, boolean disableImages)
    {
        // The id stays in requestArguments for every later post.
        requestArguments.put("category_id", categoryId);
        // The flag is read only the next time showImageSelection runs. An image selection that is
        // already visible is not hidden here.
        if (disableImages) {
            imageSelectionEnabled = false;
        } else {
            imageSelectionEnabled = true;
        }
    }

    @Override
    protected void onContinueClicked(View v)
    {
        if (isValid()) {
            showProgress();
            ArrayList<Field.Value> values = getValues();
            HashMap<String, Uri> files = new HashMap<>();
            HashMap<String, ArrayList<Object>> multiSelectValues = new HashMap<>();
            ArrayList<Long> deleteDocumentIds = new ArrayList<>();
            for (Field.Value value : values) {
                if (value.getType() == Field.Type.FILE) {
                    // A removed existing document adds its file_id to the delete list. A value
                    // holding a Uri is also uploaded under its key, so a replaced file does both.
                    if (value.hasExtra("is_deleted") && (Boolean) value.getExtra("is_deleted")) {
                        Long fileId = (Long) value.getExtra("file_id");
                        if (fileId != null) {
                            deleteDocumentIds.add(fileId);
                        }
                    }
                    if (value.hasValue()) {
                        files.put(value.getKey(), (Uri) value.getValue());
                    }
                } else if (value.getType() == Field.Type.SELECT && value.hasExtra("in_multi_select_field")) {
                    String key = value.getKey();
                    // Each press builds a new list, replacing the one stored by an earlier press.
                    ArrayList<Object> selectedValues = multiSelectValues.get(key);
                    if (selectedValues == null) {
                        selectedValues = new ArrayList<>();
                        multiSelectValues.put(key, selectedValues);
                    }
                    selectedValues.add(value.getValue());
                    requestArguments.put(key, selectedValues);
                } else {
                    // All other values go through FieldUtils.valueToHashMap, which may produce
                    // several entries for one value.
                    requestArguments.putAll(FieldUtils.valueToHashMap(value));
                }
            }
            addDeleteIds("documents", deleteDocumentIds);
            addDeleteIds(ListingImage.Group.LISTING.getApiKey(), getDeleteListingImageIds());
            // Only BUSINESS sends logo deletions and is_business. A plain listing sends only
            // document and listing-image deletions.
            switch (getType()) {
                case BUSINESS:
                    addDeleteIds(ListingImage.Group.BUSINESS_LOGO.getApiKey(), getDeleteLogoImageIds());
                    requestArguments.put("is_business", true);
                    break;
            }
            // An id above 0 means the listing already exists, so the post goes to that listing
            // with fast-track set. Otherwise postListing creates it.
            if (listing != null && listing.getId() > 0) {
                Api.with(getContext()).listings(listing.getId())
                        .verboseResponse()
                        .into(new ListingSubmitCallback())
                        .files(files)
                        .arguments(requestArguments)
                        .param("fast-track", true)
                        .asForm()
                        .post();
            } else {
                postListing(files);
            }
        } else {
            showErrorDialog(getString(R.string.error_required_fields_empty));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate so that mRemoteConfig and the other fields are set before
        // onViewCreated reads them.
        HorizontalApplication.component().inject(this);
    }

    /**
     * Reduce progress when a required field is being edited
     *
     * @param field the field being edited
     */
    @Override
    public void onEditing(FieldView field)
    {
        // Editing a required field takes one unit off progress, and onInputReceived adds it back
        // once the input is valid again.
        if (field.getField().isRequired()) {
            decreaseProgress(1);
        }
    }

    @Override
    public void onFieldAdded(FieldView field)
    {
        // Each field view registers itself with the handler as it is added.
        fieldHandler.addField(field);
    }

    /**
     * On field gain/lose focus, refresh other fields if the parent list has changed
     *
     * @param field the field with focus change
     */
    @Override
    public void onFocusChange(FieldView field)
    {
        // In edit mode, focus changes leave dependent fields alone, so the values loaded from the
        // listing are not reset.
        if (!isEdit()) {
            if (fieldHandler != null) {
                fieldHandler.resetChildValues(field);
                fieldHandler.updateAutoGeneratedFields(field.getField().getId());
            }
        }
    }

    /**
     * Adjust progress whenever a new image has been selected
     *
     * @param imageSelection the image selection an image was added to
     */
    @Override
    public void onImageAdded(ImageSelection imageSelection)
    {
        // Progress rises only for a required selection that passes isValid(false) after the image
        // is added.
        if (imageSelection.isRequired() && imageSelection.isValid(false)) {
            increaseProgress(1);
        }
    }

    /**
     * Adjust progress as images have been removed
     *
     * @param imageSelection the image selection an image was removed from
     */
    @Override
    public void onImageRemoved(ImageSelection imageSelection)
    {
        // Progress falls only when removing an image leaves a required selection failing
        // isValid(false).
        if (imageSelection.isRequired() && !imageSelection.isValid(false)) {
            decreaseProgress(1);
        }
    }

    /**
     * Adjust progress for when valid input has been received
     *
     * @param fieldView the field that has new input
     */
    @Override
    public void onInputReceived(FieldView fieldView)
    {
        if (fieldView.getField().isRequired() && fieldView.isValid(false)) {
            increaseProgress(1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Both selections receive every permission result.
        listingImages.onRequestPermissionsResult(requestCode, permissions, grantResults);
        logoImages.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Only the listing image Uris are saved, under listing_images. Logo selections are not
        // kept across recreation.
        if (listingImages != null) {
            outState.putSerializable("listing_images", listingImages.getSelectedUris());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        setTitle(R.string.text_details);
        setTitleIcon(R.drawable.ic_assignment);

        // The business list loads asynchronously with loader id 5, so a populate call that runs
        // before the load finishes gets no business selector.
        new MyBusinessesLoaderCallback((AppCompatActivity) getActivity()).load();

        propertiesWrapper = (LinearLayout) view.findViewById(R.id.layout_properties_wrapper);
        listingImages = (ImageSelection) view.findViewById(R.id.image_selection_listing);
        logoImages = (ImageSelection) view.findViewById(R.id.image_selection_logo);

        listingImages.setImageDisplayConfig(Constant.DEFAULT_IMAGE_CONFIG);
        listingImages.setImageUpload(ConfigPrefs.getInstance(getContext()).getImageUpload());
        // Image count limits and minimums come from remote config. The minimum is taken into
        // account wherever isRequired and isValid are checked.
        listingImages.setImageCountLimit(mRemoteConfig.getListingImageLimit());
        listingImages.setMinRequired(mRemoteConfig.getListingMinImages());
        listingImages.setListener(this);

        logoImages.setImageDisplayConfig(Constant.DEFAULT_IMAGE_CONFIG);
        logoImages.setImageUpload(ConfigPrefs.getInstance(getContext()).getImageUpload());
        logoImages.setImageCountLimit(mRemoteConfig.getBusinessLogoLimit());
        logoImages.setMinRequired(mRemoteConfig.getBusinessMinLogo());
        logoImages.setListener(this);
        if (savedInstanceState != null) {
            // Restores the Uris saved by onSaveInstanceState under the same key.
            listingImages.setSelectedUris((ArrayList<Uri>) savedInstanceState.getSerializable("listing_images"));
        }
    }

    /**
     * Populate field views, keeps existing field data if combined and the previous view holds data and has previously been loaded
     *
     * @param fields       fields to populate
     * @param markDocument weather to mark document fields as synchronised
     * @param listing      listing whose documents and properties are used
     */
    public void populate(ArrayList<Field> fields, boolean markDocument, Listing listing, HashMap<String, String> existingValues)
    {
        // populate fills oldValues in priority order: the current handler's values first, then
        // existingValues, then the listing's properties. It adds the user's number and location
        // only when none of these supplied anything.
        boolean addUserDefaults = true;
        HashMap<String, Object> oldValues = new HashMap<>();

        // Each FILE field takes the id of the first listing document whose lookup key matches the
        // field's key, so submitting can later report that document as deleted.
        if (markDocument && listing != null && listing.getDocuments() != null) {
            for (Field field : fields) {
                for (Document doc : listing.getDocuments()) {
                    if (field.getType() == Field.Type.FILE) {
                        if (field.getKey().equals(doc.getLookupKey())) {
                            FieldFile ff = (FieldFile) field;
                            ff.setFileId(doc.getId());
                            break;
                        }
                    }
                }
            }
        }

        // The selector is added only when the user owns more than one business, and it is appended
        // to the caller's own list.
        if (businessListings != null && businessListings.size() > 1) {
            fields.add(createBusinessSelectField());
        }

        // Counting happens after the business selector is added, but that selector is not
        // required, so it adds nothing.
        addRequiredProgress(fields);

        propertiesWrapper.removeAllViews();

        if (fieldHandler != null && fieldHandler.getValuesHashMap() != null && !fieldHandler.getValuesHashMap().isEmpty()) {
            oldValues.putAll(fieldHandler.getValuesHashMap());
            addUserDefaults = false;
        } else if (existingValues != null && !existingValues.isEmpty()) {
            oldValues.putAll(existingValues);
            addUserDefaults = false;
        } else if (listing != null && listing.getProperties() != null) {
            // This branch uses the listing's properties map as it is, instead of copying it into
            // the new map.
            oldValues = listing.getProperties();
            addUserDefaults = false;
        }

        if (addUserDefaults) {
            FieldUtils.addUserNumber(oldValues, mUserBroker);
            FieldUtils.addUserLocation(oldValues, mUserBroker);
        }

        // The new handler replaces any previous one, and its field views fill the cleared wrapper.
        fieldHandler = new FieldViewHandler(propertiesWrapper, fields, (AppCompatActivity) getActivity(), getType(), oldValues, this);
        handlePremiumFields(false);
        handleImageSelection();
    }

    public void populateListingImages(ArrayList<ListingImage> images, ListingImage.Group group)
    {
        // LISTING and BUSINESS_GALLERY images both go to the listing selection. Any other group is
        // ignored.
        switch (group) {
            case LISTING:
                // no break
            case BUSINESS_GALLERY:
                listingImages.populateImages(images);
                break;
            case BUSINESS_LOGO:
                logoImages.populateImages(images);
                break;
        }
    }

    public void setFieldError(String key, String message)
    {
        // Throws if populate has not yet created the handler. The submit callback's onError uses
        // this to attach server messages to fields by key.
        fieldHandler.setErrorMessage(key, message);
    }

    public void setListing(Listing listing)
    {
        this.listing = listing;
    }

    /**
     * Show listing image selection if image selection is enabled
     */
    protected void showImageSelection()
    {
        if (imageSelectionEnabled) {
            showImageSelection(listingImages);
        }
    }

    /**
     * Show logo image selection
     */
    protected void showLogoSelection()
    {
        showImageSelection(logoImages);
    }

    /**
     * Upload loaded image selection files to remote server
     *
     * @param listingId listing id to attach uploaded images to
     */
    public void uploadImages(long listingId)
    {
        // Listing images upload into the flow type's image group. The logo selection always
        // uploads into BUSINESS_LOGO.
        listingImages.uploadImages(listingId, getType().getImageGroup());
        logoImages.uploadImages(listingId, ListingImage.Group.BUSINESS_LOGO);
    }

    /**
     * Show given image selection
     *
     * @param imageSelection image selection to show
     */
    protected void showImageSelection(ImageSelection imageSelection)
    {
        // A required selection adds one unit to the maximum, and one to current progress if it is
        // already valid, for example with restored images.
        imageSelection.setVisibility(View.VISIBLE);
        if (imageSelection.isRequired()) {
            increaseMaxProgress(1);
            if (imageSelection.isValid(false)) {
                increaseProgress(1);
            }
        }
    }

    public interface Listener
            extends BaseCreateListingSegmentFragment.Listener
    {
    }

    /**
     * Inner class, so its callbacks reach this fragment's progress, dialogs and fields directly.
     */
    private class ListingSubmitCallback
            extends ApiResponse
            implements ApiErrorListener
    {
        public ListingSubmitCallback()
        {
            super(getActivity().getBaseContext());
        }

        @Override
        public void onError(String key, String message)
        {
            setFieldError(key, message);
        }

        @Override
        public void onFail()
        {
            super.onFail();
            hideProgress();
            // A general message shows in a dialog. Otherwise handleErrors receives this callback,
            // whose onError puts each keyed message on the matching field.
            if (shouldShowError()) {
                showErrorDialog(getErrorMessage());
            } else {
                handleErrors(getActivity(), this);
            }
        }

        @Override
        public void onSuccess()
        {
            super.onSuccess();
            // The saved listing is read from the response's data.listing, and the products from
            // meta.products.
            onListingSaved(true,
                    Listing.fromApi(getDataHelper().getObject("listing")),
                    Product.fromApi(getMetaHelper().getArray("products"))
            );
        }

    }

    private class MyBusinessesLoaderCallback
            extends BaseDataLoader
    {
        public MyBusinessesLoaderCallback(AppCompatActivity activity)
        {
            // Loader id 5 identifies this load.
            super(5, activity);
        }

        @Override
        public Loader onCreateLoader(int id, Bundle args)
        {
            return new MyBusinessesLoader(getActivity().getBaseContext());
        }

        @Override
        public void onLoadFinished(Loader loader, Object data)
        {
            // The result replaces businessListings and is used the next time populate runs.
            businessListings = (ArrayList<Listing>) data;
        }

    }

}
