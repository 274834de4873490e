/*
 * Toolbar content block holding a title, a subtitle and an image, inflated from a layout and
 * attached to this RelativeLayout. The setters write straight into the found views.
 * setCollapsingToolbar separately adjusts the expanded title of a CollapsingToolbarLayout passed
 * in by the caller.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ToolbarSubtitle extends RelativeLayout {

    private TextView titleView;
    private TextView subtitleView;
    private ImageView imageView;

    public ToolbarSubtitle(Context context) {
        super(context);

        initViews(null);
    }

    public ToolbarSubtitle(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(attrs);
    }

    public ToolbarSubtitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(attrs);
    }

    private TextView getTextTitle() {
        return titleView;
    }

    public void setCollapsingToolbar(CollapsingToolbarLayout collapsingToolbarLayout) {
        collapsingToolbarLayout.setExpandedTitleGravity(Gravity.CENTER_VERTICAL);

        // getDimensionPixelOffset converts the dimension to whole pixels by truncation, matching
        // the int pixel margin the setter takes.
        int dimensionValue = getContext().getResources().getDimensionPixelOffset(R.dimen.padding_collapsing_toolbar_content);

        collapsingToolbarLayout.setExpandedTitleMarginStart(dimensionValue);
    }

    public void setImage(@DrawableRes int imageResId) {
        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), imageResId));
        // Setting an image also makes the view visible; nothing here hides it again, so the layout
        // decides whether it shows before the first call.
        imageView.setVisibility(VISIBLE);
    }

    public void setSubtitle(@StringRes int textResId) {
        setSubtitle(getContext().getString(textResId));
    }

    public void setSubtitle(String text) {
        subtitleView.setText(text);
    }

    public void setTitle(@StringRes int textResId) {
        // Passes the resource id to TextView.setText(int), which resolves it itself, whereas
        // setSubtitle(int) resolves it through the context first.
        titleView.setText(textResId);
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }

    private void initViews(AttributeSet attrs) {
        // attachToRoot true adds the inflated views as children of this layout, so the
        // findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_toolbar_subtitle, this, true);

        imageView = findViewById(R.id.image_main);
        subtitleView = findViewById(R.id.text_subtitle);
        titleView = findViewById(R.id.text_title);
    }

}
