/*
 * Loads categories from the injected CategoriesBroker in one of two modes, fixed by the
 * constructor used: by a category id and select type, or by a single slug. Each constructor
 * injects fields before setting its mode, and load switches on that mode to choose the broker
 * call.
 */
package africa.roam.horizontal.loaders;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.brokers.CategoriesBroker;
import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.ui.helpers.CategorySelectHelper;

import android.content.Context;

import java.util.ArrayList;

import javax.inject.Inject;

public class CategoriesLoader extends BaseAsyncLoader<ArrayList<Category>> {
    private LoadMode loadMode;
    private long categoryId;
    private ArrayList<String> slugs;
    /**
     * Only set in id mode; it stays null for slug loads.
     */
    private CategorySelectHelper.Type type;

    @Inject
    public CategoriesBroker mCategoriesBroker;

    public CategoriesLoader(Context context, long categoryId,
                            CategorySelectHelper.Type type) {
        super(context);
        HorizontalApplication app = (HorizontalApplication) context.getApplicationContext();
        HorizontalApplication.component().inject(this);

        this.categoryId = categoryId;
        this.loadMode = LoadMode.FROM_ID;
        this.type = type;
    }

    public CategoriesLoader(Context context, String slug) {
        super(context);
        HorizontalApplication app = (HorizontalApplication) context.getApplicationContext();
        HorizontalApplication.component().inject(this);

        // The single slug is wrapped in a one-element list to match the list-taking broker call in
        // load.
        this.slugs = new ArrayList<>();
        this.slugs.add(slug);
        this.loadMode = LoadMode.FROM_SLUG;
    }

    @Override
    public ArrayList<Category> load() {
        switch (loadMode) {
            case FROM_ID:
                return mCategoriesBroker.get(categoryId, type);
            case FROM_SLUG:
                return mCategoriesBroker.get(slugs);
        }

        // Both constructors set loadMode, so each shown path returns from the switch before this
        // line.
        return null;
    }

    private enum LoadMode {
        FROM_ID,
        FROM_SLUG
    }
}
