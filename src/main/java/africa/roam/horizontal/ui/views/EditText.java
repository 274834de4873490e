/*
 * Wraps a title and a TextInputLayout into one compound input whose title, hint, icon, input type
 * and spinner arrow can come from XML attributes or from setters. Text changes are forwarded to a
 * ValidationListener once validate is called. Errors can be set directly, or only when a given API
 * key matches this field's key. Setting a click listener makes the whole view take touches, so the
 * inner edit text no longer receives them.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.databinding.ViewEdittextBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import org.jetbrains.annotations.NotNull;

public class EditText extends LinearLayout implements TextWatcher {

    /**
     * True only while a click listener is set; read by onInterceptTouchEvent.
     */
    private boolean interceptTouches = false;

    private ViewEdittextBinding binding;

    private ValidationListener validationListener;
    /**
     * Identifies this field for setError(String, String); while it is null or empty, that method
     * never applies an error.
     */
    private String apiKey;


    public EditText(@NonNull @NotNull Context context) {
        super(context);
        init(null);
    }

    public EditText(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EditText(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        binding = ViewEdittextBinding.inflate(LayoutInflater.from(getContext()), this, true);

        if (attrs != null) {
            // Values are read by position within the EditText styleable. When an attribute is
            // absent, the getter's default (null, 0 or false) applies, and the empty checks in
            // setTitle, setHint and setIcon then leave the layout's own values.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.EditText);
            if (typedArray != null) {
                setTitle(typedArray.getString(4));
                setHint(typedArray.getString(2));
                setIcon(typedArray.getResourceId(3, 0));
                setInputType(typedArray.getInt(0, 0));
                setAsSpinner(typedArray.getBoolean(1, false));
                // Recycling returns the array to the framework, so it must not be read afterwards.
                typedArray.recycle();
            }
        }
    }

    public android.widget.EditText getEditText(){
        return binding.inputMain.getEditText();
    }

    public boolean hasError(){
        return binding.inputMain.isErrorEnabled();
    }

    /**
     * Returning true sends the touch stream to this layout's own touch handling, which is what
     * fires the click listener, instead of to the child edit text.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // intercept touches when a click listener is set,
        // otherwise let the edit text handle them
        return interceptTouches;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only fires after validate has supplied a listener; the wrapper itself is passed so the
        // listener can set an error on it.
        if (validationListener != null) {
            validationListener.onTextChanged(s, this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * true puts a drop-down arrow at the right of the input and false removes it; in both cases
     * the left, top and bottom compound drawables are cleared.
     */
    public void setAsSpinner(boolean spinner) {
        Drawable drawable = null;

        if(spinner) {
            drawable = ContextCompat.getDrawable(getContext(),R.drawable.ic_spinner_drop_down_arrow_black);
        }
        binding.inputMain.getEditText().setCompoundDrawablesWithIntrinsicBounds(null,null, drawable,null);
    }

    public void setError(String apiKey, String error) {
        // Lets one error be offered to many fields: only the field whose apiKey equals the given
        // key shows it, e.g. key "email" affects just the field set up with "email".
        if (!TextUtils.isEmpty(this.apiKey) && this.apiKey.equals(apiKey)) {
            setError(error);
        }
    }

    public void setHint(String hint){
        if (!TextUtils.isEmpty(hint)){
            binding.inputMain.getEditText().setHint(hint);
        }
    }

    public void setIcon(@DrawableRes int resId){
        // 0, the default when no icon attribute is given, leaves the title's drawables unchanged.
        if (resId != 0) {
            Drawable icon = ContextCompat.getDrawable(getContext(), resId);
            binding.textTitle.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
    }

    public void setInputType(int inputType){
        binding.inputMain.getEditText().setInputType(inputType);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
        interceptTouches = l != null;
    }

    public void setText(String text) {
        binding.inputMain.getEditText().setText(text);
    }

    public void setTitle(String title){
        if (!TextUtils.isEmpty(title)){
            binding.textTitle.setText(title);
        }
    }

    /**
     * Registers this view as a watcher of the inner edit text, so onTextChanged can forward each
     * change to the listener.
     */
    public void validate(ValidationListener validationListener) {
        this.validationListener = validationListener;
        binding.inputMain.getEditText().addTextChangedListener(this);
    }

    /**
     * A null or empty error also turns error mode off, so hasError then returns false.
     */
    public void setError(String error) {
        binding.inputMain.setError(error);
        if (!TextUtils.isEmpty(error)) {
            binding.inputMain.setErrorEnabled(true);
        } else {
            binding.inputMain.setErrorEnabled(false);
        }
    }

    public interface ValidationListener {
        void onTextChanged(CharSequence s, EditText editText);
    }
}
