/*
 * Orders categories alphabetically by display title, using String.compareTo, which is
 * case-sensitive and throws if either title is null.
 */
package africa.roam.horizontal.comparators;

import africa.roam.horizontal.objects.categories.Category;

import java.util.Comparator;

public class CategoriesComparator implements Comparator<Category>
{
    @Override
    public int compare(Category lhs, Category rhs)
    {
        return lhs.getDisplayTitle().compareTo(rhs.getDisplayTitle());
    }

}
