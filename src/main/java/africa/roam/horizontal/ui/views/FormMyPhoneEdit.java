/*
 * A form with a single mobile-number field, prefilled from the logged-in user. setup(UserBroker,
 * Listener) stores the listener and then passes the values to the base setup. After a success, a
 * dialog wired to OnLogoutClickListener is shown.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldMobileNumberInterface;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.FieldUtils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

public class FormMyPhoneEdit extends BaseForm {

    /**
     * getFields hands this to the mobile-number field, so it stays null unless setup(UserBroker,
     * Listener) ran before getFields.
     */
    private Listener listener;


    public FormMyPhoneEdit(Context context) {
        super(context);
    }

    public FormMyPhoneEdit(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FormMyPhoneEdit(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With no user, the map is empty; otherwise FieldUtils adds the user's number under whatever
     * key it uses.
     */
    private HashMap<String, Object> buildValues(UserBroker userBroker) {
        HashMap<String, Object> values = new HashMap<>(4);
        User user = userBroker.getUser();
        if (user != null) {
            FieldUtils.addUserNumber(values, userBroker);
        }
        return values;
    }

    @Override
    public ArrayList<Field> getFields() {
        ArrayList<Field> fields = new ArrayList<>();
        Field field;
        field = FieldUtils.getMobileNumber(listener, true);
        // Replaces the field's default label with the phone-number label.
        field.setLabel(getContext().getString(africa.roam.horizontal.R.string.field_label_phone_number));
        fields.add(field);
        return enableFields(fields);
    }

    @Override
    protected Type getType() {
        return Type.PHONE;
    }

    public void setup(UserBroker userBroker, Listener listener) {
        this.listener = listener;
        setup(buildValues(userBroker));
    }

    @Override
    protected void showSuccess() {
        DialogUtil.success(getActivity(), africa.roam.horizontal.R.string.dialog_message_success_updated_phone_logout, new OnLogoutClickListener()).show();
    }

    public interface Listener extends FieldMobileNumberInterface {

    }

}
