/*
 * Shows one category as a tappable tile with its icon and display title, and hands the tile's
 * category to a Listener when tapped. setCategory stores the category and fills both views, and
 * the click handler registered in init passes that same stored category on.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.categories.Category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class CategoryTile extends FrameLayout implements View.OnClickListener {

    private Category category;

    private Listener listener;

    private TextView titleView;
    private ImageView iconView;
    public interface Listener {
        void onCategorySelected(Category category);
    }

    public CategoryTile(Context context) {
        super(context);
        init();
    }

    public CategoryTile(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CategoryTile(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        CategoryTile.inflate(getContext(), R.layout.view_category_tile, this);
        iconView = (ImageView) findViewById(R.id.image_icon);
        titleView = (TextView) findViewById(R.id.text_title);
        setOnClickListener(this);
    }

    public Category getCategory() {
        return category;
    }

    /**
     * Reports whatever category was last set, which is null if setCategory has not been called;
     * with no listener, the tap is ignored.
     */
    @Override
    public void onClick(View view) {
        if (listener != null)
            listener.onCategorySelected(category);
    }

    /**
     * The category must be non-null, since its title and icon are read at once; the icon id is
     * resolved against this view's resources.
     */
    public void setCategory(Category category) {
        this.category = category;
        titleView.setText(category.getDisplayTitle());
        iconView.setImageResource(category.getIconResourceId(getContext().getResources()));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

}
