package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.objects.ConfigPrefs;
import africa.roam.horizontal.objects.Contact;
import africa.roam.horizontal.utils.IntentUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.cardview.widget.CardView;

import javax.inject.Inject;

/**
 * View to a support and plans {@link Contact}.
 */
public class CardSupportPlans extends CardView implements View.OnClickListener {
    private Contact contact;

    @Inject
    RemoteConfig remoteConfig;

    public CardSupportPlans(Context context) {
        super(context);
        initialize();
    }

    public CardSupportPlans(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public CardSupportPlans(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Formats a string resource with the venture name.
     *
     * @param resId The string resource to be formatted.
     * @return The formatted string.
     */
    private String getPlanString(@StringRes int resId) {
        // The venture name is passed as the first format argument of the resource string.
        return getContext().getString(resId, getContext().getString(R.string.text_venture_name));
    }

    /**
     * Initialization of views, directly from the layout.
     */
    private void initialize() {
        // Injection happens first, before inflation and before the contact is read.
        HorizontalApplication.component().inject(this);
        inflate(getContext(), R.layout.view_card_support_plans, this);

        // The contact is read once, at construction. Later changes to ConfigPrefs are not picked
        // up by this card.
        setContact(ConfigPrefs.getInstance(getContext()).getContact());

        TextView instructions = findViewById(R.id.text_contact_card_instructions);
        TextView action = findViewById(R.id.text_contact_card_call);

        instructions.setText(getPlanString(R.string.message_contact_plan_support));
        action.setText(getPlanString(R.string.action_contact_plan_support));
        setOnClickListener(this);
    }

    /**
     * Setter for {@link #contact}.
     *
     * @param contact The {@link Contact} to be set.
     */
    private void setContact(Contact contact) {
        this.contact = contact;
    }

    /**
     * Opens a call to the sales number of the contact.
     *
     * @param v the view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Uses the clicked view's context. Assumes ConfigPrefs supplied a non-null contact.
        v.getContext().startActivity(IntentUtils.getCallIntent(contact.getNumberSales()));
    }
}
