/*
 * A contact menu of floating buttons for a listing that starts hidden and appears as soon as its
 * first button is added. setup(Listing) walks the listing's enquiry types and adds buttons for
 * them. Phone numbers, WhatsApp links and email values go through addExternalButton, which drops
 * empty values and wraps the value in an ExternalClickListener. The other types use a click
 * listener built by ContactUtils. setAnalyticsBuilder must run before setup, because setup clones
 * the stored builder without a null check, and each button receives its own clone.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.listings.PhoneNumber;
import africa.roam.horizontal.ui.helpers.ExternalClickListener;
import africa.roam.horizontal.utils.ContactUtils;
import africa.roam.horizontal.utils.ViewUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

public class FabContact extends FloatingActionMenu {

    /**
     * Cached host activity; it is filled on the first getActivity() call and is null until then.
     */
    private AppCompatActivity activity;

    @Inject
    UserBroker userBroker;

    private Listing listing;
    private AnalyticsBuilder analyticsBuilder;

    public FabContact(Context context) {
        super(context);
        initView();
    }

    public FabContact(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FabContact(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Resolves the activity from the view's context only once; later calls return the cached
     * value.
     */
    private AppCompatActivity getActivity() {
        if (activity == null){
            activity = ViewUtils.getActivity(getContext());
        }
        return activity;
    }

    /**
     * A null or empty value adds no button and leaves visibility untouched. The analytics builder
     * is cloned per button, and the clone is null when no builder has been set.
     */
    private void addExternalButton(@StringRes int labelResId, @DrawableRes int imageResId, @IdRes int tagId, int number, ExternalClickListener.Type type, String value, String listingId) {
        if (!TextUtils.isEmpty(value)) {
            AnalyticsBuilder analyticsBuilderClone = analyticsBuilder!=null?analyticsBuilder.clone():null;
            addButton(labelResId, imageResId, tagId, number, new ExternalClickListener(getActivity(), type, value,analyticsBuilderClone, listingId));
        }
    }

    /**
     * Only GONE is switched to VISIBLE, so a menu that was made INVISIBLE stays invisible after
     * buttons are added.
     */
    private void addButton(@StringRes int labelResId, @DrawableRes int imageResId, @IdRes final int tagId, int number, OnClickListener onClickListener) {
        FloatingActionButton floatingActionButton = createButton(labelResId, imageResId, tagId, number, onClickListener);
        addMenuButton(floatingActionButton);

        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }

    }

    private FloatingActionButton createButton(@StringRes int labelResId, @DrawableRes int imageResId, @IdRes final int tagId, int number, OnClickListener onClickListener) {
        String label = getLabel(labelResId);
        // A positive number is appended to the label: label "Call" with 2 gives "Call 2", while -1
        // gives plain "Call".
        String value = number>0? label+" "+ number : label;
        // The button is inflated without a parent; it only joins the menu later, through
        // addMenuButton.
        FloatingActionButton floatingActionButton = (FloatingActionButton) LayoutInflater.from(getContext()).inflate(R.layout.view_fab_contact_button, null);
        floatingActionButton.setLabelText(value);
        floatingActionButton.setOnClickListener(onClickListener);
        floatingActionButton.setImageResource(imageResId);
        // The tag marks the kind of button under tagId; several enquiry types share
        // tag_fab_contact_message.
        floatingActionButton.setTag(tagId, Boolean.TRUE);
        return floatingActionButton;
    }

    private String getLabel(@StringRes int labelResId) {
        return getResources().getString(labelResId);
    }


    /**
     * Injection fills userBroker, which setup later passes to ContactUtils; the menu stays GONE
     * until a button is added.
     */
    private void initView() {
        HorizontalApplication.component().inject(this);
        setIconAnimated(false);
        setVisibility(GONE);
    }

    public void enableEmail(String value, String listingId) {
        addExternalButton(R.string.text_email, R.drawable.ic_email, R.id.tag_fab_contact_email, -1, ExternalClickListener.Type.EMAIL, value, listingId);
    }

    public void enablePhoneNumber(String number, String listingId) {
        enablePhoneNumber(number, -1, listingId);
    }

    public void enablePhoneNumber(String number, int size, String listingId) {
        addExternalButton(R.string.text_call, R.drawable.ic_call, R.id.tag_fab_contact_phone, size, ExternalClickListener.Type.PHONE, number, listingId);
    }

    /**
     * A null or empty list adds nothing. One number gives a single unnumbered "Call" button.
     * Several numbers are numbered from 1, so three numbers give "Call 1", "Call 2" and "Call 3".
     */
    public void enablePhoneNumbers(ArrayList<PhoneNumber> phoneNumbers, String listingId) {
        if (phoneNumbers != null && !phoneNumbers.isEmpty()) {
            if (phoneNumbers.size() == 1) {
                Log.i("FabContact", "enablePhoneNumbers: numbers are here");
                enablePhoneNumber(phoneNumbers.get(0).getNumber(), listingId);
            } else {
                for (int i = 0; i < phoneNumbers.size(); i++) {
                    enablePhoneNumber(phoneNumbers.get(i).getNumber(), i + 1, listingId);
                }
            }
        }

    }

    /**
     * The category and area are set on the builder passed in, and the field stores whatever
     * setArea returns; a null argument throws here.
     */
    public void setAnalyticsBuilder(AnalyticsBuilder analyticsBuilder) {
        this.analyticsBuilder = analyticsBuilder
                .setCategory("leads")
                .setArea("floating");
    }

    public void setup(Listing listing) {
        this.listing = listing;
        // A listener is built for every enquiry type before the switch, even for PHONE and
        // WHATSAPP, which do not use it; building it also fills the cached activity through
        // getActivity().
        for (Listing.EnquiryType enquiryType : listing.getEnquiryTypes()) {
            OnClickListener clickListener = ContactUtils.getOnClickListener(getActivity(), userBroker, listing, analyticsBuilder.clone(), enquiryType);
            switch (enquiryType) {
                case EMAIL:
                    addButton(R.string.text_contact, R.drawable.ic_message, R.id.tag_fab_contact_message, -1, clickListener);
                    break;
                case PHONE:
                    enablePhoneNumbers(listing.getPhoneNumbers(), listing.getIdString());
                    break;
                case CHAT:
                case LOGIN_CHAT:
                    addButton(R.string.text_chat, R.drawable.ic_message, R.id.tag_fab_contact_message, -1, clickListener);
                    break;
                case WEBSITE:
                    addButton(R.string.contact_title_website, R.drawable.ic_website_white_24dp, R.id.tag_fab_contact_message, -1, clickListener);
                    break;
                case LINK_OUT:
                    addButton(R.string.text_view_more, R.drawable.ic_link, R.id.tag_fab_contact_message, -1, clickListener);
                    break;
                case WHATSAPP:
                    try {
                        // Reads the activity field directly; it is already set because
                        // getActivity() ran for this type just above. A null link or an
                        // IOException adds no button, and the exception is only logged.
                        String whatsappLink = ExternalClickListener.buildWhatsappLink(FabContact.this.listing, activity);
                        if (whatsappLink != null) {
                            addExternalButton(R.string.text_whatsapp, R.drawable.ic_whatsapp, R.id.tag_fab_contact_whatsapp, -1, ExternalClickListener.Type.WHATSAPP, whatsappLink, listing.getIdString());
                        }
                    } catch (IOException e) {
                        Log.e("FabContact", e.getMessage(), e);
                    }
                    break;
                case OTHER:
                    addButton(R.string.contact_title_instructions, R.drawable.ic_announcement_white_24dp, R.id.tag_fab_contact_message, -1, clickListener);
                    break;
            }
        }

    }


}
