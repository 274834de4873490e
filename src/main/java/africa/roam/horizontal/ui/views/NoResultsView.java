package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * Use to initialize an empty view layout
 */
public class NoResultsView extends NestedScrollView {
    private ImageView imageMain;
    private TextView titleView;
    private TextView descriptionView;
    private TextView connectivityView;
    private Button retryButton;
    private FullScreenLinearLayout layoutWrapperContent;

    /**
     * Get wrapper content view
     *
     * @return Layout wrapper content view
     */
    public FullScreenLinearLayout getLayoutWrapperContent() {
        return layoutWrapperContent;
    }

    private void initViews() {
        // Without fillViewport, content shorter than the screen would not stretch to the
        // viewport's height.
        setFillViewport(true);
        // The inflated layout is attached as this scroll view's only child, since NestedScrollView
        // accepts at most one direct child.
        inflate(getContext(), R.layout.view_no_results, this);
        // Each cast must match the view type declared under that id in view_no_results, or
        // construction fails.
        imageMain = (ImageView) findViewById(R.id.image_main);
        titleView = (TextView) findViewById(R.id.text_title);
        descriptionView = (TextView) findViewById(R.id.text_description);
        connectivityView = (TextView) findViewById(R.id.text_connectivity);
        retryButton = (Button) findViewById(R.id.button_retry);
        layoutWrapperContent = (FullScreenLinearLayout) findViewById(R.id.layout_wrapper_content);
    }

    public NoResultsView(Context context) {
        super(context);
        initViews();
    }

    public NoResultsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NoResultsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Toggle retry button visibility
     *
     * @param show boolean
     */
    public void setButtonRetryVisible(boolean show) {
        // INVISIBLE rather than GONE keeps the space reserved, so the rest of the layout does not
        // shift when toggled.
        retryButton.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        connectivityView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Set description text
     *
     * @param description Text to set
     */
    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    /**
     * Set main image resource
     *
     * @param resourceId Image resource ID
     */
    public void setImageMain(int resourceId) {
        imageMain.setImageResource(resourceId);
    }

    /**
     * Set retry listener
     *
     * @param listener On click listener
     */
    public void setOnRetryClick(OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

    /**
     * Set title text
     *
     * @param title Title to set
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Set description text with string resource
     *
     * @param resourceId Resource id
     */
    public void setDescription(int resourceId) {
        setDescription(getContext().getString(resourceId));
    }

    /**
     * Set title text with string resource
     *
     * @param resourceId Resource id
     */
    public void setTitle(int resourceId) {
        setTitle(getContext().getString(resourceId));
    }
}
