package africa.roam.horizontal.brokers.horizontal;

import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.repositories.FileRepository;
import africa.roam.horizontal.ui.helpers.CategorySelectHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Category lookups backed by the category file in FileRepository.
 */
public class CategoriesBroker implements africa.roam.horizontal.brokers.CategoriesBroker {

    private FileRepository fileRepository;

    public CategoriesBroker(final FileRepository fileRepository) {
        this.fileRepository = fileRepository;
    }


    /**
     * Recurse through categories, and return only those that you can add listings to
     *
     * @param categories
     * @return All categories that you should be able to add a listing to
     */
    private ArrayList<Category> filterCreatable(final ArrayList<Category> categories) {
        final ArrayList<Category> returnCategories = new ArrayList<>();

        // Loop through provided categories
        for (Category category : categories) {
            // Filtering changes the given categories in place, since each kept parent gets its
            // children list replaced. A non-creatable category drops its whole subtree, creatable
            // descendants included.
            if (category.isCreatable()) {
                if (category.hasChildren()) {
                    category.setChildren(filterCreatable(category.getChildren()));
                }

                returnCategories.add(category);
            }
        }

        return returnCategories;
    }


    @Override
    public void deleteCategories() {
        fileRepository.deleteCategories();
    }

    @Override
    public ArrayList<Category> get(final long parentId, final CategorySelectHelper.Type type) {
        // Get the stored categories
        ArrayList<Category> categories = fileRepository.getCategories();
        final ArrayList<Category> returnCategories = new ArrayList<>();

        // With no stored categories the result is an empty list, never null.
        if (categories != null) {
            // If a parentId is set and found, we should only look at that parent's children
            if (parentId != 0) {
                for (final Category category : categories) {
                    if (category.getId() == parentId) {
                        categories = category.getChildren();
                        break;
                    }
                }
            }

            // Loop through the categories
            for (final Category category : categories) {
                boolean shouldShow = false;

                // When viewing with ignored ids, show the category if removing the ignored ids from it succeeds
                if (type.isView() && type.getIgnoreCategoryIds() != null && category.remove(type.getIgnoreCategoryIds())) {
                    shouldShow = true;
                }
                // If the user is creating a listing, we only want to show creatable categories
                else if (type.isCreate() && category.isCreatable()) {
                    // If there are children, we only want to show creatable categories from the children
                    if (category.hasChildren()) {
                        // The objects returned by fileRepository are modified here, not copies.
                        category.setChildren(filterCreatable(category.getChildren()));
                    }

                    shouldShow = true;
                }

                if (shouldShow) {
                    returnCategories.add(category);
                }
            }
        }

        return returnCategories;
    }

    @Override
    public boolean isBusinessCategory(final String categorySlug) {
        final ArrayList<Category> categories = get(167, CategorySelectHelper.Type.SELECT);
        if (categories != null) {
            for (Category category : categories) {
                if (category.getBySlug(categorySlug) != null) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void save(final ArrayList<Category> categories) {
        fileRepository.saveCategories(categories);
    }

    @Override
    public ArrayList<Category> get(final List<String> categorySlugs) {
        // Get the stored categories
        final ArrayList<Category> categories = fileRepository.getCategories();
        final ArrayList<Category> returnCategories = new ArrayList<>();

        // The result follows slug order. Each slug adds the first top-level subtree that contains
        // it, unmatched slugs are skipped, and a duplicate slug adds the same category twice.
        if (categories != null) {
            // Loop through the provided slugs
            for (final String slug : categorySlugs) {
                // Loop through categories
                for (Category category : categories) {
                    // Reassigning the loop variable affects only this iteration; the stored list
                    // is unchanged.
                    category = category.getBySlug(slug);

                    // Add category that matches the slug
                    if (category != null) {
                        returnCategories.add(category);
                        break;
                    }
                }
            }
        }

        return returnCategories;
    }

}
