/*
 * A section row with an icon, title and description, filled only from its XML attributes at
 * inflation. The setters are private, so the content cannot be changed from outside after
 * construction.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

public class MyAccountSectionView extends LinearLayout
{
    private TextView titleView;
    private TextView descriptionView;
    private ShapeableImageView iconView;

    public MyAccountSectionView(Context context)
    {
        super(context);
        init(null);
    }

    public MyAccountSectionView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public MyAccountSectionView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs)
    {
        // Inflation must come before the lookups below, which search the inflated children.
        inflate(getContext(), R.layout.view_my_account_section, this);

        titleView = (TextView) findViewById(R.id.text_section_title);
        descriptionView = (TextView) findViewById(R.id.text_section_description);
        iconView = (ShapeableImageView) findViewById(R.id.image_section_icon);

        applyAttributes(attrs);
    }


    /**
     * Indices follow the styleable's attribute order: 3 is the title, 2 the description, 0 the
     * icon and 1 the background colour. Missing resource ids default to 0; the background colour
     * is read as a colour value or reference and is applied only when it is given.
     */
    private void applyAttributes(AttributeSet attrs)
    {
        if(attrs!=null)
        {
            TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.MyAccountSectionView);
            if(styledAttributes != null)
            {
                // A missing text attribute yields null, which leaves that text view empty.
                setTitle(styledAttributes.getString(3));
                setDescription(styledAttributes.getString(2));
                // A missing icon passes 0, which leaves the image empty.
                setIcon(styledAttributes.getResourceId(0, 0));
                if(styledAttributes.hasValue(1))
                {
                    // The colour is applied to the icon view, not to the whole row.
                    iconView.setBackgroundColor(styledAttributes.getColor(1, 0));
                }
            }
            styledAttributes.recycle();
        }
    }

    private void setIcon(int resId)
    {
        iconView.setImageResource(resId);
    }

    private void setDescription(String description)
    {
        descriptionView.setText(description);
    }

    private void setTitle(String title)
    {
        titleView.setText(title);
    }
}
