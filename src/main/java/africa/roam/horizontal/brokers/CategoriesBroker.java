/*
 * Declares category access: deleting and saving the stored set, and looking categories up by
 * parent id and selection type or by a list of slugs. It also checks whether a slug is a business
 * category.
 */
package africa.roam.horizontal.brokers;

import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.ui.helpers.CategorySelectHelper;

import java.util.ArrayList;
import java.util.List;

public interface CategoriesBroker {

    void deleteCategories();

    ArrayList<Category> get(final long categoryId, final CategorySelectHelper.Type type);

    ArrayList<Category> get(final List<String> categorySlugs);

    boolean isBusinessCategory(final String slug);

    void save(final ArrayList<Category> categories);

}
