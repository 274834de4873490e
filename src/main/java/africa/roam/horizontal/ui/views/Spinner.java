/*
 * Lets code change the selection without the caller's listener hearing about it. The spinner
 * registers itself as the platform listener and forwards callbacks to the caller's listener. A
 * one-shot flag, which updateSelection clears, causes the next callback to be dropped.
 */
package africa.roam.horizontal.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

public class Spinner extends AppCompatSpinner implements AdapterView.OnItemSelectedListener  {
    private OnItemSelectedListener onItemSelectedListener;
    private boolean notifyEnabled = true;

    public Spinner(Context context) {
        super(context);
    }

    public Spinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Spinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Spinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
    }

    public Spinner(Context context, int mode) {
        super(context, mode);
    }

    public Spinner(Context context, AttributeSet attrs, int defStyleAttr, int mode, Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, mode, popupTheme);
    }

    /**
     * Get whether spinner should notify of selection
     *
     * @return Notify state
     */
    private boolean shouldNotify() {
        // Reading the flag consumes it: it goes back to true, so only one callback is swallowed
        // per cleared flag.
        boolean notify = onItemSelectedListener != null && notifyEnabled;
        notifyEnabled = true;
        return notify;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (shouldNotify()) {
            onItemSelectedListener.onItemSelected(parent, view, position, id);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        if (shouldNotify()) {
            onItemSelectedListener.onNothingSelected(parent);
        }
    }

    @Override
    public void setOnItemSelectedListener(@Nullable OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
        // The caller's listener is kept and this class is registered in its place, so every
        // callback passes through shouldNotify.
        super.setOnItemSelectedListener(this);
    }

    /***
     * Select an item but do not notify of selection
     * @param position Position of data item being selected
     */
    public void updateSelection(int position) {
        // When the position is already selected, setSelection is expected to produce no callback.
        // The flag therefore stays true, so the next real selection is not swallowed.
        notifyEnabled = position == getSelectedItemPosition();
        setSelection(position);
    }
}
