package africa.roam.horizontal.objects;

import africa.roam.horizontal.utils.Constant;

import java.util.ArrayList;

import za.co.lorrono.library.dynamiclist.filteritem.NestedListItem;
import za.co.lorrono.library.dynamiclist.interfaces.ListItem;

/**
 * A NestedListItem whose getType result marks it as an expand-select parent. It can carry an
 * optional icon.
 */
public class ExpandSelectParentListItem extends NestedListItem
{
    private int mIconResId;

    public ExpandSelectParentListItem(String title, ArrayList<ListItem> items, boolean allowMultiChoice)
    {
        // EXPAND_NO_ICON is passed as the icon resource id when no icon is given.
        this(title, Constant.EXPAND_NO_ICON, items, allowMultiChoice);
    }

    public ExpandSelectParentListItem(String title, int iconResId, ArrayList<ListItem> items, boolean allowMultiChoice)
    {
        super(title, items, allowMultiChoice);
        mIconResId = iconResId;
    }

    public int getIconResId()
    {
        return mIconResId;
    }

    @Override
    public int getType()
    {
        // list item type of an expand-select parent
        return 2;
    }
}
