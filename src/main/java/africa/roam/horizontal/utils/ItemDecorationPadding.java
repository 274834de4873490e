/*
 * A RecyclerView decoration that places transparent gaps between items. It relies on
 * DividerItemDecoration's own drawing, with a plain transparent rectangle as the divider.
 */
package africa.roam.horizontal.utils;

import africa.roam.horizontal.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public class ItemDecorationPadding extends DividerItemDecoration
{
    public ItemDecorationPadding(Context context, @RecyclerView.Orientation int orientation, Size size)
    {
        super(context, orientation);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.TRANSPARENT);
        drawable.setShape(GradientDrawable.RECTANGLE);
        // DividerItemDecoration uses the drawable's height as the gap in vertical lists and its
        // width in horizontal ones, so both are set to the padding.
        int padding = context.getResources().getDimensionPixelSize(size.getPadding());
        // getDimensionPixelSize rounds the dimension to whole pixels.
        drawable.setSize(padding, padding);
        setDrawable(drawable);
    }

    /**
     * Each constant holds a dimension resource id; the constructor turns it into pixels.
     */
    public enum Size
    {
        SMALL(R.dimen.v2_padding_small),
        MEDIUM(R.dimen.v2_padding_medium),
        LARGE(R.dimen.v2_padding_large),
        EXTRA_LARGE(R.dimen.v2_padding_extra_large);

        private @DimenRes
        int mPadding;

        Size(int padding)
        {
            this.mPadding = padding;
        }

        public int getPadding()
        {
            return mPadding;
        }
    }
}
