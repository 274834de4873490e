/*
 * Shows a progress spinner, a clear icon and a search icon at the end of a predictive input, and
 * picks which of them is visible from the State passed to setState. Each constructor inflates the
 * layout and wires the clear icon's click to the Listener given through setListener, so a click
 * before a listener is set does nothing. The showSearchIcon flag is set through setShowSearchIcon
 * and read each time the EMPTY state is applied, where it decides whether the search icon appears.
 */
package africa.roam.horizontal.ui.views.predicitveinput;

import africa.roam.horizontal.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImageInputPredictive extends FrameLayout {

    private ProgressBar progressBar;
    private ImageView clearIcon, searchIcon;
    private Listener listener;
    private boolean showSearchIcon = true;

    public ImageInputPredictive(@NonNull Context context) {
        super(context);
        initViews();
    }

    /**
     * Starts from spinner visible, search invisible and clear gone, and each state overrides some
     * of these. For example, TYPING only hides search, so the spinner stays visible and clear
     * stays gone. CLEARED and MANUAL take the default branch, which leaves all three hidden.
     */
    private void updateVisibility(State state)
    {
        int progressVisibility = View.VISIBLE, searchVisibility = View.INVISIBLE, clearVisibility = View.GONE;

        switch(state){
            case HAS_RESULT:
            case HAS_NO_RESULT:
            case HAS_TEXT:
                searchVisibility = View.GONE;
                progressVisibility = View.GONE;
                clearVisibility = View.VISIBLE;
                break;
            case EMPTY:
                // With the flag off, search keeps its INVISIBLE start value, so it still takes up
                // its space in the layout.
                if(showSearchIcon)
                    searchVisibility = View.VISIBLE;
                progressVisibility = View.GONE;
                break;
            case TYPING:
                searchVisibility = View.GONE;
                break;
            default:
                searchVisibility = View.GONE;
                progressVisibility = View.GONE;
                break;
        }

        progressBar.setVisibility(progressVisibility);
        searchIcon.setVisibility(searchVisibility);
        clearIcon.setVisibility(clearVisibility);
    }

    private void initViews()
    {
        FrameLayout.inflate(getContext(), R.layout.view_image_input_predictive, this);

        progressBar = findViewById(R.id.progress_search);
        clearIcon = findViewById(R.id.image_clear);
        searchIcon = findViewById(R.id.image_search_icon);

        clearIcon.setOnClickListener(new ClearClickListener());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setShowSearchIcon(boolean showSearchIcon) {
        this.showSearchIcon = showSearchIcon;

        //if disable search icon and icon visible then hide
        if(!showSearchIcon)
        {
            // Only an icon that is visible right now is changed, and it is made INVISIBLE to match
            // what updateVisibility does when the flag is off. Turning the flag back on does not
            // show the icon until the next EMPTY state.
            if(searchIcon.getVisibility() == View.VISIBLE)
                searchIcon.setVisibility(View.INVISIBLE);
        }
    }

    public void setState(State state) {
        updateVisibility(state);
    }

    public ImageInputPredictive(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ImageInputPredictive(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private class ClearClickListener implements OnClickListener
    {

        @Override
        public void onClick(View v) {
            // Does nothing until setListener has been given a non-null listener.
            if(listener != null)
                listener.onClearClicked();
        }
    }

    public interface Listener{
        void onClearClicked();
    }
}
