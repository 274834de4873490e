/*
 * Base for account-editing forms. A subclass supplies its fields, a success action and a Type, and
 * this class turns the fields into views through a FieldViewHandler, validates them, and posts
 * them as a form to the user endpoint for that Type. setup must run before values are read or
 * submitted, because it creates the handler. setListener must be called before submitting, because
 * progress and error display go through the listener. Server results come back to
 * UpdateResponseHandler, which marks field errors, shows a dialog or calls showSuccess.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiErrorListener;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.interfaces.UserCommunicationListener;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.ui.activities.MainActivity;
import africa.roam.horizontal.ui.helpers.FieldViewHandler;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.UserFlowHelper;
import africa.roam.horizontal.utils.ViewUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

public abstract class BaseForm extends LinearLayout {
    /**
     * Filled in by the application component from the base constructor, before any subclass
     * constructor body runs.
     */
    @Inject
    UserBroker mUserBroker;
    private FieldViewHandler fieldHandler;
    private Listener listener;
    private AppCompatActivity activity;

    public BaseForm(Context context) {
        super(context);

        injectDependencies(null);
    }

    public BaseForm(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        injectDependencies(attrs);
    }

    public BaseForm(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        injectDependencies(attrs);
    }

    /**
     * Every constructor injects here, so mUserBroker is set however the view is created; attrs is
     * not used.
     */
    private void injectDependencies(AttributeSet attrs) {
        HorizontalApplication.component().inject(this);
    }

    protected abstract void showSuccess();
    public abstract ArrayList<Field> getFields();
    protected abstract Type getType();

    /**
     * Returns a new list of the non-null fields, each made editable, optional and without its
     * icon; the fields passed in are changed in place. For the input a, null, b the result is a,
     * b.
     */
    public ArrayList<Field> enableFields(ArrayList<Field> fields) {
        ArrayList<Field> unlocked = new ArrayList<>();

        for (Field field : fields) {
            if (field == null) {
                continue;
            }

            field.setEditable(true);
            field.setRequired(false);
            field.showIcon(false);

            unlocked.add(field);
        }

        return unlocked;
    }

    public AppCompatActivity getActivity() {
        // Resolved once from the view's context and then cached.
        if (activity == null) {
            activity = ViewUtils.getActivity(getContext());
        }
        return activity;
    }

    /**
     * Returns only the cached value, so it is null until getActivity has run.
     */
    public AppCompatActivity getAppCompatActivity() {
        return activity;
    }

    public FieldViewHandler getFieldHandler() {
        return fieldHandler;
    }

    public Listener getListener() {
        return listener;
    }

    /**
     * Returns null when validation fails; otherwise each value is turned into a string and stored
     * under its key, and a later duplicate key overwrites an earlier one.
     */
    public HashMap<String, String> getValues() {
        if (fieldHandler.isValid()) {
            HashMap<String, String> result = new HashMap<>();
            for (Field.Value value : fieldHandler.getValues()) {
                result.put(value.getKey(), value.getValue().toString());
            }

            return result;
        }

        return null;
    }

    public boolean hasInput() {
        return fieldHandler.hasInput();
    }

    public void onSubmitClick(View view) {
        // Validation runs before empty fields are removed, and getValues validates again
        // afterwards; a null result ends the submit before any progress is shown.
        if (fieldHandler.isValid()) {
            removeEmpty();

            HashMap<String, String> params = getValues();
            if (params == null) {
                return;
            }

            listener.showProgress(R.string.dialog_progress_sending);
            // The request itself is sent as a POST, with PUT named in the _method form field.
            params.put("_method", "PUT");
            Api request = Api.with(getActivity().getBaseContext())
                    .verboseResponse()
                    .into(new UpdateResponseHandler());

            // PROFILE has an empty route and goes to the bare user endpoint; EMAIL, for example,
            // adds the route email.
            if (getType().getRoute().isEmpty()) {
                request.user();
            } else {
                request.user(getType().getRoute());
            }

            request.asForm().arguments(Api.toObjectMap(params)).post();
        }
    }

    public void removeEmpty() {
        fieldHandler.removeEmpty();
    }

    public void setErrorMessage(String field, String message) {
        fieldHandler.setErrorMessage(field, message);
    }

    public void setFieldHandler(FieldViewHandler fieldHandler) {
        this.fieldHandler = fieldHandler;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSubmitView(View view) {
        view.setOnClickListener(this::onSubmitViewClicked);
    }

    private void onSubmitViewClicked(View view) {
        onSubmitClick(view);
    }

    public void setup(HashMap<String, Object> values) {
        fieldHandler = new FieldViewHandler(this, getFields(), getActivity(), null, values);
    }

    /**
     * Builds on the shared user-update response handling; the overrides add hiding progress on
     * completion, error display per field, and the subclass's success action.
     */
    private class UpdateResponseHandler extends UserFlowHelper.OnUserUpdateResponse implements ApiErrorListener {

        public UpdateResponseHandler() {
            super(getActivity().getBaseContext(), mUserBroker);
        }

        @Override
        public void onComplete() {
            super.onComplete();

            listener.hideProgress();
        }

        @Override
        public void onError(String node, String message) {
            // Each server validation error is shown against the field named by node.
            BaseForm.this.setErrorMessage(node, message);
        }

        @Override
        public void onFail() {
            super.onFail();

            // A general error message is shown in a dialog; otherwise handleErrors gets this
            // handler as its ApiErrorListener, whose onError marks the named fields.
            if (shouldShowError()) {
                DialogUtil.error(getActivity(), getErrorMessage()).show();
            } else {
                handleErrors(getActivity(), this);
            }
        }

        @Override
        public void onSuccess() {
            super.onSuccess();

            showSuccess();
        }
    }

    /**
     * Dialog button handler that logs the user out: on success it opens MainActivity, and on
     * failure the message goes to the form listener.
     */
    protected class OnLogoutClickListener implements DialogInterface.OnClickListener, UserFlowHelper.Listener {

        @Override
        public void onClick(DialogInterface dialog, int pos) {
            UserFlowHelper.logout(getContext(), mUserBroker, this);
        }

        @Override
        public void onFail(String message) {
            listener.showError(message);
        }

        @Override
        public void onSuccess() {
            getActivity().startActivity(MainActivity.getIntent(getContext()));
        }
    }

    public interface Listener extends UserCommunicationListener {
    }

    /**
     * Route segment under the user endpoint for each kind of form; PROFILE uses the empty string.
     */
    public enum Type {
        PROFILE (""),
        EMAIL ("email"),
        PASSWORD ("password"),
        PHONE ("mobile");

        private String mRoute;

        Type(String route) {
            mRoute = route;
        }

        public String getRoute() {
            return mRoute;
        }
    }
}
