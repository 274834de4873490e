/*
 * A contract for a selectable item in an expandable tree of children of type T. It exposes a
 * display title, an icon and an image name, and it tracks selection. setSelected takes a lookup
 * slug and returns a boolean.
 */
package africa.roam.horizontal.interfaces;

import android.content.res.Resources;

import java.util.ArrayList;

public interface ExpandingSelectItem<T> {

  ArrayList<T> getChildren();

  String getDisplayTitle();

  int getIconResourceId(Resources resources, int defaultResourceId);

  String getImageName();

  boolean isSelected();

  void setAllItem(boolean allItem);

  void setChildren(ArrayList<T> children);

  void setImageName(String iconName);

  boolean setSelected(String selectedLookupSlug);

}
