/*
 * Turns a listing and an enquiry type into a click listener for its contact button, or into null
 * when none can be built. getOnClickListener picks the listener by enquiry type. Failures while
 * reading phone numbers, properties or the WhatsApp link are caught right there, logged and shown
 * in a generic error dialog, so the error appears when the listener is built, not when it is
 * tapped. OnJobInstructionsClick, OnContactFormClick and OnChatClick extend LeadClickListener,
 * whose onClick logs a "leads" analytics event and an RtbTracking conversion before the subclass
 * opens its dialog, form, chat or login screen. LoginRedirectListener does not extend it, so a
 * redirect records nothing.
 */
package africa.roam.horizontal.utils;

import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.listings.PhoneNumber;
import africa.roam.horizontal.ui.activities.ChatDetailActivity;
import africa.roam.horizontal.ui.activities.ContactFormActivity;
import africa.roam.horizontal.ui.activities.LoginActivity;
import africa.roam.horizontal.ui.helpers.ExternalClickListener;
import africa.roam.rtb.RtbTracking;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Static helpers only; the private constructor blocks instances.
 */
public class ContactUtils {
    private ContactUtils() {}

    /**
     * Used for job adverts when no user is logged in; the calling activity receives the login
     * result under ACTIVITY_ID_LOGIN (8).
     */
    private static class LoginRedirectListener implements View.OnClickListener {

        private final Activity activity;

        public LoginRedirectListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), Constant.ACTIVITY_ID_LOGIN);
        }
    }

    /**
     * Returns null when listing is null, when the type reaches default, when a PHONE listing has
     * no numbers, or when building the listener threw one of the caught exceptions, so callers
     * must handle null. When listing is non-null, enquiryType must be non-null as well, because a
     * switch on a null enum throws NullPointerException outside every catch here.
     */
    public static View.OnClickListener getOnClickListener(
            final Activity activity,
            final UserBroker userBroker,
            final Listing listing,
            AnalyticsBuilder analyticsBuilder,
            Listing.EnquiryType enquiryType) {
        View.OnClickListener onClickListener = null;
        if (listing != null) {
            switch (enquiryType) {
                case EMAIL:
                    // Job adverts need a login before the form, and a null userBroker counts as
                    // logged out: a job advert with userBroker null gets LoginRedirectListener,
                    // while a listing that is not a job advert always gets the form.
                    onClickListener = (listing.isJobAdvert() && (userBroker == null || !userBroker.isLoggedIn())) ?
                            new LoginRedirectListener(activity) :
                            new OnContactFormClick(activity, listing, analyticsBuilder);
                    break;
                case CHAT:
                // Both chat types share one listener that checks login at click time, not now;
                // OnChatClick calls isLoggedIn on userBroker at every click, so this path needs a
                // non-null broker.
                case LOGIN_CHAT:
                    onClickListener = new OnChatClick(activity, userBroker, listing, analyticsBuilder);
                    break;
                case PHONE:
                    try {
                        final ArrayList<PhoneNumber> phoneNumbers = listing.getPhoneNumbers();
                        // Only the first number is dialled: with numbers A and B the listener gets
                        // A. An empty or null list leaves the result null and shows no error
                        // dialog.
                        if (phoneNumbers != null && phoneNumbers.size() > 0) {
                            onClickListener =
                                    new ExternalClickListener(activity, ExternalClickListener.Type.PHONE, phoneNumbers.get(0).getNumber(), analyticsBuilder,
                                            listing.getIdString());
                        }
                    } catch (ClassCastException | NullPointerException e) {
                        Log.e("ContactUtils", e.getMessage(), e);
                        DialogUtil.error(activity, R.string.error_generic).show();
                    }
                    break;
                case LINK_OUT:
                    try {
                        // LINK_OUT opens the canonical_url property; a non-String value throws
                        // ClassCastException and a null properties object throws
                        // NullPointerException, and both are caught below.
                        onClickListener =
                                new ExternalClickListener(activity, ExternalClickListener.Type.WEBSITE,
                                        (String) listing.getProperties().get(Constant.LISTING_ATTRIBUTE_CANONICAL_URL),
                                        analyticsBuilder, listing.getIdString());
                    } catch (ClassCastException | NullPointerException e) {
                        Log.e("ContactUtils", e.getMessage(), e);
                        DialogUtil.error(activity, R.string.error_generic).show();
                    }
                    break;
                case WEBSITE:
                    try {
                        // Same handling as LINK_OUT, but reads the application-url property.
                        onClickListener =
                                new ExternalClickListener(activity, ExternalClickListener.Type.WEBSITE,
                                        (String) listing.getProperties().get(Constant.LISTING_ATTRIBUTE_WEBSITE),
                                        analyticsBuilder, listing.getIdString());
                    } catch (ClassCastException | NullPointerException e) {
                        Log.e("ContactUtils", e.getMessage(), e);
                        DialogUtil.error(activity, R.string.error_generic).show();
                    }
                    break;
                case WHATSAPP:
                    try {
                        // IOException is in the catch because the WhatsApp link is built here;
                        // Java rejects catching a checked exception that the try block cannot
                        // throw.
                        onClickListener =
                                new ExternalClickListener(activity, ExternalClickListener.Type.WHATSAPP, ExternalClickListener.buildWhatsappLink(listing, activity),
                                        analyticsBuilder, listing.getIdString());
                    } catch (ClassCastException | NullPointerException | IOException e) {
                        Log.e("ContactUtils", e.getMessage(), e);
                        DialogUtil.error(activity, R.string.error_generic).show();
                    }
                    break;
                case OTHER:
                    onClickListener = new OnJobInstructionsClick(activity, listing, analyticsBuilder);
                    break;
                default:
                    break;
            }
        }
        return onClickListener;
    }

    /**
     * Subclasses supply the analytics action and call super.onClick first, so the event and the
     * conversion are recorded before the subclass acts, even if that action then fails.
     */
    private static abstract class LeadClickListener implements View.OnClickListener {
        private final Activity activity;
        private final Listing listing;
        private final AnalyticsBuilder analytics;

        public LeadClickListener(Activity activity, Listing listing,
                            AnalyticsBuilder analyticsBuilder) {
            this.activity = activity;
            this.listing = listing;
            this.analytics = analyticsBuilder;
        }

        @Override
        public void onClick(View v) {
            // Logs category "leads" with the subclass's action, such as "chat" for OnChatClick, so
            // analyticsBuilder must be non-null for any click.
            analytics.setCategory("leads")
                    .setAction(getAnalyticsAction())
                    .log();
            // The conversion is tracked with the listing's id string and the clicked view's
            // context, not the stored activity.
            RtbTracking.getInstance().conversion(listing.getIdString()).track(v.getContext());
        }

        public abstract String getAnalyticsAction();

        public Activity getActivity() {
            return activity;
        }

        public Listing getListing() {
            return listing;
        }
    }

    public static class OnJobInstructionsClick extends LeadClickListener {

        public OnJobInstructionsClick(Activity activity, Listing listing,
                                      AnalyticsBuilder analyticsBuilder) {
            super(activity, listing, analyticsBuilder);
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            try {
                // The title comes from R.string.button_apply_for_job and the body from the
                // instructions property; a null properties object or a non-String value is caught
                // and shown as a generic error, after the lead was already logged.
                DialogUtil.statementDialog(getActivity(),
                        getActivity().getString(R.string.button_apply_for_job),
                        (String) getListing().getProperties().get(Constant.LISTING_PROPERTY_INSTRUCTIONS)).show();
            } catch (ClassCastException | NullPointerException e) {
                Log.e("ContactUtils", e.getMessage(), e);
                DialogUtil.error(getActivity(), R.string.error_generic).show();
            }
        }

        @Override
        public String getAnalyticsAction() {
            return "job_instructions";
        }
    }

    public static class OnContactFormClick extends LeadClickListener {

        public OnContactFormClick(Activity activity, Listing listing, AnalyticsBuilder analyticsBuilder) {
            super(activity, listing, analyticsBuilder);
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            final Activity activity = getActivity();
            // ACTIVITY_ID_CONTACT_FORM (6) lets the caller's onActivityResult recognise the
            // contact form's result.
            activity.startActivityForResult(
                    ContactFormActivity.newIntent(activity, getListing()),
                    Constant.ACTIVITY_ID_CONTACT_FORM);
        }

        @Override
        public String getAnalyticsAction() {
            return "enquire";
        }
    }

    public static class OnChatClick extends LeadClickListener {

        private final UserBroker broker;

        public OnChatClick(Activity activity, UserBroker broker, Listing listing,
                           AnalyticsBuilder analyticsBuilder) {
            super(activity, listing, analyticsBuilder);
            this.broker = broker;
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            // The lead is tracked before this check, so a tap while logged out still counts as a
            // chat lead even though it only opens login, under ACTIVITY_ID_LOGIN_FOR_CHAT (26).
            if (!broker.isLoggedIn()) {
                getActivity().startActivityForResult(LoginActivity.getIntent(getActivity().getBaseContext()),
                        Constant.ACTIVITY_ID_LOGIN_FOR_CHAT);
            } else {
                final Listing listing = getListing();
                final Activity activity = getActivity();
                // The seller id is held as a string and parsed to long, so "42" becomes 42L; a
                // non-numeric id throws NumberFormatException, which no code here catches. The
                // chat screen's result returns under ACTIVITY_ID_CHAT_FORM (7).
                activity
                    .startActivityForResult(ChatDetailActivity.getChatDetailActivityIntentFromListing(activity,
                            listing.getId(),
                            Long.valueOf(Long.parseLong(listing.getListingUser().getId())),
                            listing.getTitle(),
                            listing.getSellerName(),
                            listing.getChatThreadId()),
                            Constant.ACTIVITY_ID_CHAT_FORM);
            }
        }

        @Override
        public String getAnalyticsAction() {
            return "chat";
        }
    }
}
