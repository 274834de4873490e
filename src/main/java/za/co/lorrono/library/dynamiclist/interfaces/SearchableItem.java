/*
 * A single-method contract for the text that search matches against; ListItem always shows items
 * whose text is null or empty.
 */
package za.co.lorrono.library.dynamiclist.interfaces;

public interface SearchableItem {

    String getSearchableText();
}
