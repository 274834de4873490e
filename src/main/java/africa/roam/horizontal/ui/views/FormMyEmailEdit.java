/*
 * A form with a single email field, prefilled from the logged-in user. setup(UserBroker) builds
 * the initial values and hands them to the base form's setup. getType tells the base form which
 * update this is, and showSuccess shows the confirmation dialog once the update succeeds.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.enums.InputType;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.FieldUtils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

public class FormMyEmailEdit extends BaseForm {

    public FormMyEmailEdit(Context context) {
        super(context);
    }

    public FormMyEmailEdit(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FormMyEmailEdit(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * With no user, the map is empty and the field starts blank; otherwise the "email" key matches
     * the field key declared in getFields.
     */
    private HashMap<String, Object> buildValues(UserBroker userBroker) {
        HashMap<String, Object> values = new HashMap<>(4);
        User user = userBroker.getUser();
        if (user != null){
            values.put("email", user.getEmail());
        }
        return values;
    }

    @Override
    public ArrayList<Field> getFields() {
        ArrayList<Field> fields = new ArrayList<>();

        fields.add(FieldUtils.getText(getContext(), R.string.title_email, "email", InputType.EMAIL, false, 6));

        // The single field goes through enableFields like the other edit forms.
        return enableFields(fields);
    }

    @Override
    protected Type getType() {
        return Type.EMAIL;
    }

    public void setup(UserBroker userBroker) {
        setup(buildValues(userBroker));
    }

    @Override
    protected void showSuccess() {
        DialogUtil.success(getActivity(), africa.roam.horizontal.R.string.dialog_message_success_updated_email, null).show();
    }


}
