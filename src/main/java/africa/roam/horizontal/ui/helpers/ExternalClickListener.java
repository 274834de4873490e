/*
 * Opens an external app when a contact or link view is tapped. The Type decides how the stored
 * text becomes an intent, and the same text fills the no-app error message. After passing the
 * intent to IntentUtils.showExternal, it logs the optional analytics event with an action name.
 * With a conversion id it also records an RTB conversion and, for phone and WhatsApp, queues a
 * stats update. A static helper builds the WhatsApp link such a listener can be given.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.StatsUpdateWorker;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.IntentUtils;
import africa.roam.rtb.RtbTracking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import java.io.IOException;
import java.net.URLEncoder;

import javax.inject.Inject;

public class ExternalClickListener implements View.OnClickListener {
    /**
     * Filled by the application component in the constructor; not read in this class.
     */
    @Inject
    SettingsRepository mSharedPrefs;

    private String url;
    private Type type;
    private Activity activity;
    private String conversionId;
    private AnalyticsBuilder analyticsBuilder;

    /**
     * Shorter form with no analytics event.
     */
    public ExternalClickListener(Activity activity, Type type, String option, String conversionId) {
        this(activity, type, option, null, conversionId);
    }

    public ExternalClickListener(Activity activity,
                                 Type type,
                                 String option,
                                 AnalyticsBuilder analyticsBuilder,
                                 String conversionId) {
        // Injection runs first, so mSharedPrefs is set before the other fields.
        HorizontalApplication.component().inject(this);

        this.url = option;
        this.type = type;
        this.activity = activity;
        this.analyticsBuilder = analyticsBuilder;
        this.conversionId = conversionId;
    }

    /**
     * Returns null when the listing has no contact number. Otherwise a message built from the app
     * name and the listing URL is URL-encoded as UTF-8 and placed in a WhatsApp link after the
     * number, which goes in as it is. The IOException comes from the encoding call's checked
     * exception.
     */
    public static String buildWhatsappLink(Listing listing, Context context) throws IOException {
        String number = listing.getContactNumber();

        if (number != null && !number.isEmpty()) {
            // build a message
            String shareMessage = context
                    .getString(R.string.message_contact_whatsapp,
                            context.getString(R.string.text_venture_name),
                            listing.getUrl());

            shareMessage = URLEncoder.encode(shareMessage, "UTF-8").toString();

            return String.format("https://wa.me/%1$s/?text=%2$s", number, shareMessage);
        }

        return null;
    }

    /**
     * An empty target shows a generic error instead. contactType is set only for PHONE and
     * WHATSAPP, so only those two queue a stats update.
     */
    @Override
    public void onClick(View v) {
        Context context = v.getContext();

        if (! TextUtils.isEmpty(this.url)) {
            Intent intent = null;
            String action = null;
            String contactType = null;

            switch (this.type) {
                case WEBSITE:
                    intent = IntentUtils.getWebIntent(this.url);
                    action = "website";

                    break;

                case EMAIL:
                    intent = new Intent(Intent.ACTION_SENDTO);
                    // ACTION_SENDTO with a mailto address is answered by mail apps.
                    intent.setData(Uri.parse("mailto:" + this.url));

                    action = "email";
                    break;

                case PHONE:
                    intent = IntentUtils.getCallIntent(this.url);
                    contactType = this.type.getContactTypeName();
                    action = "call";

                    break;

                case WHATSAPP:
                    intent = IntentUtils.getWebIntent(this.url);
                    contactType = this.type.getContactTypeName();
                    action = "whatsapp";

                    break;
            }

            // The type's error string is formatted with the url, so the message can name the
            // address or number that no app could open.
            IntentUtils.showExternal(this.activity,
                                     intent,
                                     this.activity.getString(this.type.getErrorMessageResId(),
                                                             this.url),
                                     this.url);

            if (this.analyticsBuilder != null) {
                if(!TextUtils.isEmpty(action)){
                    this.analyticsBuilder.setAction(action);
                }

                this.analyticsBuilder.log();
            }

            // Conversion tracking needs only a conversion id; the stats update also needs a
            // contact type.
            if (this.conversionId != null) {
                RtbTracking.getInstance().conversion(this.conversionId).track(context);

                if (contactType != null) {
                    StatsUpdateWorker.enqueue(context, this.conversionId, contactType);
                }
            }
        } else {
            DialogUtil.error(this.activity, R.string.error_generic).show();
        }
    }

    /**
     * Each type pairs the string shown when no app can handle it with the contact name sent to the
     * stats worker.
     */
    public enum Type {
        WEBSITE(R.string.error_no_app_website, "website"),
        EMAIL(R.string.error_no_app_email, "email"),
        PHONE(R.string.error_no_app_phone, "phone"),
        WHATSAPP(R.string.error_no_whatsapp, "whatsapp");

        private int mErrorMessageResId;
        private String mContactTypeName;

        Type(int errorMessageResId, String contactTypeName) {
            this.mErrorMessageResId = errorMessageResId;
            this.mContactTypeName = contactTypeName;
        }

        public String getContactTypeName() {
            return mContactTypeName;
        }

        public int getErrorMessageResId() {
            return mErrorMessageResId;
        }
    }
}
