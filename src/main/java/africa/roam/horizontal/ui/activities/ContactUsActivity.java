/*
 * Shows a contact screen built from the Contact stored in ConfigPrefs, and sends a contact form to
 * the API. onCreate sets up analytics, injects dependencies, inflates the layout and loads the
 * contact. It then calls populateViews to fill the info blocks, maps button and social icons, and
 * setupContactForm to wire the submit button. On submit, SubmitClickListener posts the form values
 * through Api, and ContactSubmitResponse hides the shared progress dialog on completion. It then
 * shows either an error dialog or a success dialog that closes the screen.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.objects.ConfigPrefs;
import africa.roam.horizontal.objects.Contact;
import africa.roam.horizontal.ui.helpers.ExternalClickListener;
import africa.roam.horizontal.ui.views.ContactForm;
import africa.roam.horizontal.ui.views.ImageSocialCircle;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.StringUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

public class ContactUsActivity extends DrawerActivity {

    /**
     * Assigned by ContactUsActivity_MembersInjector.injectMRemoteConfig when onCreate calls
     * inject(this); it is not private so that static method can write it directly.
     */
    @Inject
    RemoteConfig mRemoteConfig;
    /**
     * One dialog shared by both inner classes: SubmitClickListener shows it before posting and
     * ContactSubmitResponse hides it in onComplete.
     */
    private DialogUtil.Progress progress;
    /**
     * Base builder carrying the category and area set in onCreate; consumers receive clones, so
     * the "maps" label set for the button does not carry over to the social icons.
     */
    private AnalyticsBuilder analytics;
    private Contact contact;

    /**
     * Adds an icon only for a non-empty URL, so null or "" skips that network and the wrapper ends
     * up holding just the configured ones, in call order.
     */
    private void addSocialLink(LinearLayout wrapper, ImageSocialCircle.Type type, String url) {
        if(!TextUtils.isEmpty(url)) {
            ImageSocialCircle imageCircle = new ImageSocialCircle(this);
            imageCircle.setup(type, url, analytics.clone());
            wrapper.addView(imageCircle);
        }
    }

    /**
     * Hides the whole block when StringUtils.hasData rejects the contents; otherwise it sets the
     * title and passes the contents to StringUtils.concat with a newline separator, giving one
     * line per part.
     */
    private void fillInfoBlock(int resId, int titleRes,  String... contents) {
        LinearLayout vLayout = (LinearLayout) findViewById(resId);
        if(!StringUtils.hasData(contents)) {
            vLayout.setVisibility(View.GONE);
        } else {
            TextView vTitle = (TextView) vLayout.findViewById(R.id.text_title);
            TextView vContent = (TextView) vLayout.findViewById(R.id.text_content);
            vTitle.setText(getString(titleRes));
            vContent.setText(StringUtils.concat("\n", contents));
        }
    }

    /**
     * Needs contact set and the layout inflated first, as every lookup here goes through
     * findViewById and the contact getters.
     */
    private void populateViews() {
        Button button = (Button) findViewById(R.id.button_open_maps);
        // Without an address URL the maps button is hidden rather than left without a click
        // action.
        if(!TextUtils.isEmpty(contact.getAddressUrl())) {
            button.setOnClickListener(new ExternalClickListener(
                    this, ExternalClickListener.Type.WEBSITE, contact.getAddressUrl(),
                    analytics.clone().setLabel("maps"), null
            ));
        } else {
            button.setVisibility(View.GONE);
        }
        fillInfoBlock(
                R.id.block_business_address, R.string.title_business_address,
                contact.getAddress("|")
        );
        fillInfoBlock(R.id.block_working_hours, R.string.title_working_hours, contact.getWorktimes());
        fillInfoBlock(
                R.id.block_contact_methods, R.string.title_contact_us,
                contact.getContactsFormatted(getBaseContext())
        );
        fillInfoBlock(R.id.block_postal_address, R.string.title_postal_address, contact.getAddressPostal("|"));
        // Icons are appended in the fixed order Facebook, Twitter, Google Plus, Instagram,
        // Pinterest, with empty ones skipped.
        LinearLayout vSocialWrapper = (LinearLayout) findViewById(R.id.layout_social_links);
        addSocialLink(vSocialWrapper, ImageSocialCircle.Type.FACEBOOK, contact.getSocialFacebook());
        addSocialLink(vSocialWrapper, ImageSocialCircle.Type.TWITTER, contact.getSocialTwitter());
        addSocialLink(vSocialWrapper, ImageSocialCircle.Type.GOOGLE_PLUS, contact.getSocialGoogle());
        addSocialLink(vSocialWrapper, ImageSocialCircle.Type.INSTAGRAM, contact.getSocialInstagram());
        addSocialLink(vSocialWrapper, ImageSocialCircle.Type.PINTEREST, contact.getSocialPinterest());
    }

    private void setContact(Contact contact) {
        this.contact = contact;
    }

    /**
     * The submit button sits outside the form view, so its listener keeps a reference to the form
     * to read values when clicked; userBroker is a field of the base activity.
     */
    private void setupContactForm() {
        ContactForm contactForm = (ContactForm) findViewById(R.id.form_contact_us);
        contactForm.setup(getSupportFragmentManager(), userBroker, ContactForm.Type.CONTACT_US);
        findViewById(R.id.button_submit).setOnClickListener(new SubmitClickListener(this, contactForm));
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, ContactUsActivity.class);
    }

    /**
     * Analytics must exist before populateViews clones it. setContentView must come before any
     * findViewById, and setContact must come before populateViews reads the contact. The progress
     * dialog is created before the submit button can be clicked.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = AnalyticsBuilder.init().setCategory("app_tracking").setArea("contact_us");
        HorizontalApplication.component().inject(this);
        setContentView(R.layout.activity_contact_us);
        setActionbarTitle(R.string.title_activity_contact_us);
        setContact(ConfigPrefs.getInstance(getBaseContext()).getContact());
        progress = new DialogUtil.Progress();
        populateViews();
        setupContactForm();
    }

    /**
     * Reads the form on each click and, if values are available, shows progress and starts the
     * POST; a null value set sends nothing and shows nothing.
     */
    private class SubmitClickListener implements View.OnClickListener {

        private AppCompatActivity activity;
        private ContactForm form;

        public SubmitClickListener (AppCompatActivity activity, ContactForm form) {
            this.activity = activity;
            this.form = form;
        }

        @Override
        public void onClick(View view) {
            if(form.getValues() != null) {
                progress.show(activity, R.string.dialog_progress_sending);
                // Sends the values to the contactUs endpoint as a form POST after converting them
                // with Api.toObjectMap; callbacks go to a new ContactSubmitResponse per click.
                Api.with(activity.getBaseContext()).contactUs().into(new ContactSubmitResponse(activity))
                        .asForm().arguments(Api.toObjectMap(form.getValues())).post();
            }
        }
    }

    /**
     * Turns the request outcome into UI: progress is hidden on completion, failures keep the
     * screen open, success closes it.
     */
    private class ContactSubmitResponse extends ApiResponse {

        private AppCompatActivity activity;

        public ContactSubmitResponse(AppCompatActivity activity) {
            super(activity.getBaseContext());
            this.activity = activity;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            progress.hide();
        }

        @Override
        public void onFail() {
            super.onFail();
            // The error dialog has no finish listener, so the form stays on screen and the user
            // can submit again.
            DialogUtil.error(activity, getErrorMessage()).show();
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            // FinishActivityListener closes the activity once the success dialog is dismissed.
            DialogUtil.success(activity, R.string.dialog_message_success_contact_us, new DialogUtil.FinishActivityListener(activity)).show();
        }
    }

}
