/*
 * A profile form with name, location, a delivery-offered checkbox and delivery details, prefilled
 * from the logged-in user. buildValues maps the user onto the field keys, and getValues converts
 * the entered values back into strings for submission. getValues returns null when the field
 * handler reports invalid input.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.ui.helpers.FieldViewHandler;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.FieldUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

public class FormMyProfileEdit extends BaseForm {

    public FormMyProfileEdit(Context context) {
        super(context);
    }

    public FormMyProfileEdit(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FormMyProfileEdit(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With no user, the map is empty. Otherwise the name joins the non-empty parts with one space:
     * a first name and a last name give "first last", and either one alone gives just that part
     * without a space.
     */
    private HashMap<String, Object> buildValues(UserBroker userBroker) {
        HashMap<String,Object> values = new HashMap<>(4);
        User user = userBroker.getUser();
        if (user != null){
            StringBuilder fullName = new StringBuilder("");
            String firstName = user.getFirstName();
            String lastName = user.getLastName();
            if (!TextUtils.isEmpty(firstName)) {
                fullName.append(firstName);
            }
            if (!TextUtils.isEmpty(lastName)) {
                // A space is added only when a first name was appended, so a lone last name has no
                // leading space.
                if (!TextUtils.isEmpty(fullName)) {
                    fullName.append(" ");
                }
                fullName.append(lastName);
            }
            values.put("username", fullName.toString());
            values.put("location_id", user.getLocationId());
            values.put("properties[delivery-offered]", user.getIsDeliveryOffered());
            values.put("properties[delivery-details]", user.getDeliveryDetails());
            // Adds the user's number through FieldUtils alongside the profile keys.
            FieldUtils.addUserNumber(values, userBroker);
        }
        return values;
    }

    @Override
    public ArrayList<Field> getFields() {
        ArrayList<Field> fields = new ArrayList<>();

        fields.add(FieldUtils.getText(getContext(), R.string.your_name, "username", false));

        fields.add(FieldUtils.getFieldLocations());

        fields.add(FieldUtils.getCheckBox(getContext(), R.string.delivery_offered, "properties[delivery-offered]"));

        fields.add(FieldUtils.getTextArea(getContext(), R.string.delivery_details, "properties[delivery-details]", false));

        return enableFields(fields);
    }

    @Override
    protected Type getType() {
        return Type.PROFILE;
    }

    /**
     * Returns null when the form is invalid. Otherwise every value is turned into a string keyed
     * by its field key, with two conversions: the location drops its "Location:" text, so
     * "Location:42" becomes "42", and the checkbox maps "true" to "yes" and anything else to "no".
     */
    @Override
    public HashMap<String, String> getValues() {
        FieldViewHandler fieldHandler = getFieldHandler();
        if (fieldHandler.isValid()){
            HashMap<String, String> values = new HashMap<>();
            for (Field.Value field : fieldHandler.getValues()){
                String value;
                switch (field.getKey()) {
                    case "location_id":
                        // replace removes every occurrence of "Location:", not only a leading one.
                        value = field.getValue().toString().replace("Location:", "");
                        break;
                    case "properties[delivery-offered]":
                        if (field.getValue().toString().equals("true")){
                            value = "yes";
                        }else {
                            value = "no";
                        }
                        break;
                    default:
                        value = field.getValue().toString();
                        break;
                }
                values.put(field.getKey(), value);
            }
            return values;
        }
        return null;
    }

    public void setup(UserBroker userBroker) {
        setup(buildValues(userBroker));
    }

    @Override
    protected void showSuccess() {
        DialogUtil.success(getActivity(), R.string.dialog_profile_update_success, null).show();
    }
}
