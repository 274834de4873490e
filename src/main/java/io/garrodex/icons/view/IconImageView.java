/*
 * Displays a named icon by handing the loading to an IconViewHelper, which reports back through
 * the IconViewListener callbacks this view implements. Each constructor runs the same setup,
 * creating the helper and starting a load from the XML attributes. The view then shows a
 * placeholder, the loaded icon or a missing-icon drawable as the helper calls back. Loaded and
 * missing drawables go through Icon.tint with the helper's current color, and tint setters
 * re-apply the color to an icon that is already shown.
 */
package io.garrodex.icons.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import io.garrodex.icons.Icon;
import io.garrodex.icons.listener.IconViewListener;
import io.garrodex.icons.util.IconViewHelper;

public class IconImageView extends AppCompatImageView implements IconViewListener {

    /**
     * Created in init by every constructor, so it is set before any public method can run; it
     * keeps the color and the loaded state that the tint logic reads.
     */
    private IconViewHelper helper;

    public IconImageView(Context context) {
        super(context);
        init(null, 0);
    }

    public IconImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public IconImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    /**
     * The listener is registered before load so that any callback the initial load triggers
     * already reaches this view.
     */
    private void init(AttributeSet attrs, int defStyle) {
        helper = new IconViewHelper(this);
        helper.setListener(this);
        helper.load(attrs, defStyle);
    }

    /**
     * Runs only once the helper reports a loaded icon and a drawable is present; before that,
     * onIconLoaded applies the stored color when the icon arrives.
     */
    private void applyTint() {
        if (helper.isLoaded() && getDrawable() != null) {
            Icon.tint(getDrawable(), helper.getColor());
        }
    }

    public void setPlaceholder(int placeholderResId) {
        helper.setPlaceholderResId(placeholderResId);
    }

    public void setMissing(int missingResId) {
        helper.setIconMissingResId(missingResId);
    }

    public void setIcon(String iconName) {
        helper.load(iconName);
    }

    /**
     * The color is stored first, so a tint set before loading finishes is still used later by
     * onIconLoaded.
     */
    public void setTint(String color) {
        helper.setColor(color);
        applyTint();
    }

    public void setTint(@ColorRes int colorResId) {
        helper.setColorResId(colorResId);
        applyTint();
    }

    /**
     * The placeholder is set as given, without the tint that loaded and missing drawables receive.
     */
    @Override
    public void showPlaceholder(AnimatedVectorDrawableCompat drawable) {
        setImageDrawable(drawable);
    }

    @Override
    public void onIconLoaded(Drawable drawable) {
        setImageDrawable(Icon.tint(drawable, helper.getColor(), true));
    }

    @Override
    public void showMissing(Drawable drawable) {
        setImageDrawable(Icon.tint(drawable, helper.getColor(), true));
    }

    /**
     * Clears the shown image before resetting the helper's state.
     */
    public void reset() {
        setImageDrawable(null);
        helper.reset();
    }
}
