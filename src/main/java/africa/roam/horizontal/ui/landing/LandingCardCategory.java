/*
 * Landing card that shows categories as tappable tiles in a flexbox. setCategories stores the list
 * and rebuilds the tiles. Until it is called the list is null, and showLoading() keeps the loader
 * up. Each tile reports its category to the listener. After layout, a global layout listener sets
 * every tile to a third of the flexbox width.
 */
package africa.roam.horizontal.ui.landing;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.ui.helpers.BrandColor;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import io.garrodex.icons.view.IconImageView;

import java.util.ArrayList;

public class LandingCardCategory extends LandingCard {
    private ArrayList<Category> categories;
    private FlexboxLayout categoriesLayout;
    private Listener listener;

    private boolean limitEnabled = true;

    public LandingCardCategory(Context context) {
        super(context);
    }

    public LandingCardCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LandingCardCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void applyVisibilityLimit() {
        int limit = 9;

        if (limitEnabled) {
            limit = categories.size();
        }

        for (int i = 0; i < categoriesLayout.getChildCount(); i++) {
            View childView = categoriesLayout.getChildAt(i);

            if (i < limit) {
                childView.setVisibility(View.VISIBLE);
            } else {
                childView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getViewResId() {
        return R.layout.landing_card_categories;
    }

    /**
     * This runs within the base constructor, before this class's field initializers, so categories
     * is still null and the first populateView() leaves the loader showing. The title goes through
     * the overridden setTitle(String).
     */
    @Override
    protected void init() {
        super.init();

        categoriesLayout = findViewById(R.id.flex_categories);

        setTitle(R.string.title_category);
    }

    /**
     * Each call removes all tiles and rebuilds them from categories, so repeated setCategories
     * calls do not pile up tiles. Nothing is built while the list is null.
     */
    @Override
    public void populateView() {
        super.populateView();

        if (categories != null) {
            categoriesLayout.removeAllViews();

            for (int i = 0; i < categories.size(); i++) {
                Category category = categories.get(i);

                // Inflated without a parent. The flexbox assigns layout params on addView, and the
                // width listener later casts those params to FlexboxLayout.LayoutParams.
                ViewGroup categoryView = (ViewGroup) LayoutInflater.from(getContext())
                        .inflate(R.layout.element_landing_category, null);

                TextView titleView = categoryView.findViewById(R.id.text_category_title);
                IconImageView iconView = categoryView.findViewById(R.id.image_category);

                titleView.setText(category.getTitle());
                // The tint colour depends on the tile's index, with 3 passed alongside it.
                iconView.setColorFilter(BrandColor.get(getContext(), i, 3));
                iconView.setImageResource(category.getIconResourceId(getContext().getResources()));

                categoryView.setOnClickListener(new CategoryClickListener(category));

                categoriesLayout.addView(categoryView);
            }

            applyVisibilityLimit();

            // Widths are only known after layout, so sizing is deferred. Every populateView call
            // that has categories adds another listener.
            categoriesLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ColumnWidthListener());
        }
    }


    public void setCategories(ArrayList<Category> categories) {
        // A null list becomes an empty one, so showLoading() turns false and the card leaves the
        // loader and shows an empty grid.
        if (categories == null) {
            categories = new ArrayList<>();
        }

        this.categories = categories;

        populateView();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Writes the alternate title view and always shows it, even for empty text, unlike the base
     * version.
     */
    @Override
    public void setTitle(String title) {
        TextView titleAlt = findViewById(R.id.text_card_title);
        titleAlt.setText(title);
        titleAlt.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean showLoading() {
        return categories == null;
    }

    public interface Listener {
        void onCategorySelected(Category category);
    }

    private class CategoryClickListener implements OnClickListener {
        private Category category;

        public CategoryClickListener(Category category) {
            this.category = category;
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onCategorySelected(category);
            }
        }
    }

    private class ColumnWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private void removeLayoutListener() {
            // removeOnGlobalLayoutListener exists only from API 16. Older versions use the
            // earlier-named method.
            if (Build.VERSION.SDK_INT >= 16) {
                LandingCardCategory.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                LandingCardCategory.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        }

        @Override
        public void onGlobalLayout() {
            // Waits until tiles exist. With no tiles the listener stays registered and checks
            // again on the next layout pass.
            if (categoriesLayout.getChildCount() > 0) {
                // Uses integer division. For example, a 1000-pixel flexbox gives each tile 333
                // pixels, three per row, with 1 pixel left over.
                int columns = categoriesLayout.getMeasuredWidth() / 3;

                // The listener is removed before resizing, because the setLayoutParams calls below
                // trigger another layout pass.
                removeLayoutListener();

                for (int i = 0; i < categoriesLayout.getChildCount(); i++) {
                    View childView = categoriesLayout.getChildAt(i);
                    FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) childView.getLayoutParams();
                    layoutParams.width = columns;

                    childView.setLayoutParams(layoutParams);
                }
            }
        }
    }
}
