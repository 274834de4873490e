/*
 * A text tag shown only for priority product types, with the type's label, a background tinted in
 * the type's colour, and fixed padding; it is hidden for any other type.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.product.Product;
import africa.roam.horizontal.utils.ViewUtils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

public class ListingPriorityBanner extends AppCompatTextView
{
    public ListingPriorityBanner(Context context)
    {
        super(context);
        init(null);
    }

    public ListingPriorityBanner(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public ListingPriorityBanner(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs)
    {

    }

    public void setPriority(String priority)
    {
        // The type is resolved from the priority string and passed on as is.
        Product.Type type = Product.Type.getFromPriorityString(priority);
        setPriority(type);
    }

    public void setPriority(Product.Type type)
    {
        if(type.isPriority())
        {
            int colour = ContextCompat.getColor(getContext(), type.getColourResId());
            setVisibility(VISIBLE);
            setText(type.getLabelResId());
            // Setting a background can replace the view's padding with the drawable's, so the
            // padding is applied after it.
            setBackground(ViewUtils.tintDrawable(getContext(), R.drawable.bg_priority, colour));
            int paddingHorizontal = getContext().getResources().getDimensionPixelOffset(R.dimen.padding_horizontal_priority_tag);
            int paddingVertical = getContext().getResources().getDimensionPixelOffset(R.dimen.padding_vertical_priority_tag);
            setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        }
        else
        {
            setVisibility(GONE);
        }
    }
}
