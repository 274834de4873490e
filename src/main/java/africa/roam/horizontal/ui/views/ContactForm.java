/*
 * Builds a contact or enquiry form inside this layout and collects its entries as a key-to-text
 * map. setup stores the form Type and listener, then creates a FieldViewHandler over four fields,
 * prefilled from the broker's user name, email and mobile number. getValues asks the handler to
 * validate and returns the map only when the form is valid. setup must run before getValues,
 * because the constructors create no handler.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.enums.InputType;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldMobileNumberInterface;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.ui.helpers.FieldViewHandler;
import africa.roam.horizontal.utils.FieldUtils;
import africa.roam.horizontal.utils.ViewUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactForm extends LinearLayout {

    private AppCompatActivity activity;
    private FieldViewHandler fieldViewHandler;
    private Type type;

    private Listener listener;

    public ContactForm(Context context) {
        super(context);
    }

    public ContactForm(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactForm(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setup(FragmentManager fragmentManager, UserBroker userBroker, Type type){
        setup(fragmentManager, userBroker, type, null);
    }

    /**
     * type and listener are assigned before getFields runs, since that method reads both; a null
     * type fails there.
     */
    public void setup(FragmentManager fragmentManager, UserBroker userBroker, Type type, Listener listener){
        this.type = type;
        this.listener = listener;
        fieldViewHandler = new FieldViewHandler(this, getFields(), getActivity(), null, buildUserValues(userBroker));
    }

    private HashMap<String, Object> buildUserValues(UserBroker userBroker) {
        // The keys match the field keys used in getFields, so each value prefills its field; with
        // no user, the map stays empty.
        HashMap<String, Object> userValues = new HashMap<>(4);

        User user = userBroker.getUser();
        if (user != null) {
            StringBuilder nameBuilder = new StringBuilder("");
            String firstName = user.getFirstName();
            String lastName = user.getLastName();

            if (!TextUtils.isEmpty(firstName)) {
                nameBuilder.append(firstName);
            }
            // The parts are joined with one space only when both are present: first "Ann" and last
            // "Lee" give "Ann Lee", while a missing first name gives just "Lee".
            if (!TextUtils.isEmpty(lastName)) {
                if (!TextUtils.isEmpty(nameBuilder)) {
                    nameBuilder.append(" ");
                }
                nameBuilder.append(lastName);
            }

            userValues.put("user_email", user.getEmail());
            userValues.put("name", nameBuilder.toString());

            // The mobile number is added to the same map by FieldUtils, using the broker.
            FieldUtils.addUserNumber(userValues, userBroker);
        }

        return userValues;
    }

    private ArrayList<Field> getFields() {
        ArrayList<Field> fields = new ArrayList<>();

        fields.add(FieldUtils.getText(getContext(), R.string.your_name, "name", 0));
        fields.add(FieldUtils.getText(getContext(), R.string.title_email, "user_email", InputType.EMAIL, 0));
        fields.add(FieldUtils.getMobileNumber(listener, false));
        // The message field's key depends on the form type, "message" or "description", so the map
        // returned by getValues holds the message under that key.
        fields.add(FieldUtils.getTextArea(getContext(), R.string.your_message, type.getApiKeyMessage(), true));

        return fields;
    }

    /**
     * Resolved from the context on first use and cached afterwards.
     */
    private AppCompatActivity getActivity() {
        if (activity == null) {
            activity = ViewUtils.getActivity(getContext());
        }
        return activity;
    }

    /**
     * Returns null when validation fails, so callers must check for it before reading entries.
     */
    public HashMap<String,String> getValues() {
        // turn the returned array of values into a [key value] hashmap
        if (fieldViewHandler.isValid()) {
            HashMap<String, String> map = new HashMap<>();
            for (Field.Value value : fieldViewHandler.getValues()) {
                map.put(value.getKey(), value.getValue().toString());
            }
            return map;
        }
        return null;
    }

    /**
     * Form flavour; each constant carries the key used for the free-text field.
     */
    public enum Type {
        CONTACT_US("message"),
        ENQUIRY("description");

        private String mApiKeyMessage;

        Type(String apiKey) {
            this.mApiKeyMessage = apiKey;
        }

        public String getApiKeyMessage() {
            return mApiKeyMessage;
        }
    }

    /**
     * Adds no methods; an instance is what FieldUtils.getMobileNumber receives for the
     * mobile-number field.
     */
    public interface Listener extends FieldMobileNumberInterface {

    }

}
