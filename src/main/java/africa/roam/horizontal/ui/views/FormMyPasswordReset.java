/*
 * A form for setting a new password with a single titled password field. The field is not marked
 * required, and the list is returned without passing through enableFields. After a success, the
 * dialog's button is wired to OnLogoutClickListener.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldMobileNumberInterface;
import africa.roam.horizontal.objects.lookups.FieldPassword;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.FieldUtils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public class FormMyPasswordReset extends BaseForm {

    public FormMyPasswordReset(Context context) {
        super(context);
    }

    public FormMyPasswordReset(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FormMyPasswordReset(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public ArrayList<Field> getFields() {
        ArrayList<Field> fields = new ArrayList<>();
        // The key "password" names the value that the base form collects.
        FieldPassword fieldPassword = FieldUtils.getPasswordField(getContext(), "password", true);
        fieldPassword.showTitle(true);
        // Marked not required after creation, which overrides whatever FieldUtils set.
        fieldPassword.setRequired(false);
        fields.add(fieldPassword);
        return fields;
    }

    @Override
    protected Type getType() {
        return Type.PASSWORD;
    }

    @Override
    protected void showSuccess() {
        // The success dialog carries a logout click listener rather than null, unlike the email
        // form.
        DialogUtil.success(getActivity(), africa.roam.horizontal.R.string.dialog_message_success_updated_password_logout, new OnLogoutClickListener()).show();
    }

    public interface Listener extends FieldMobileNumberInterface {

    }


}
