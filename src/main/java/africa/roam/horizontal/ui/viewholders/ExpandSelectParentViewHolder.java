/*
 * Row for a parent entry in an expandable select list. It shows the title and an optional icon,
 * and on a tap it flips the item's expanded flag and then calls the base class's redraw. The arrow
 * is tinted once, in the constructor.
 */
package africa.roam.horizontal.ui.viewholders;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.ExpandSelectParentListItem;
import africa.roam.horizontal.utils.Constant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.garrodex.icons.view.IconImageView;

import za.co.lorrono.library.dynamiclist.viewholder.BaseItemViewHolder;

public class ExpandSelectParentViewHolder extends BaseItemViewHolder<ExpandSelectParentListItem> {

    /**
     * List type id for parent rows; it differs from the value 1 used by ExpandSelectViewHolder for
     * child rows.
     */
    public static final int DYNAMIC_LIST_TYPE_ID = 2;

    private ImageView arrowImage;
    private TextView titleText;
    private IconImageView iconImage;

    public ExpandSelectParentViewHolder(ViewGroup parent, Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.list_row_expand_select_parent, parent, false));
        this.titleText = findViewById(R.id.text_title);
        this.arrowImage = findViewById(R.id.image_arrow_more);
        this.iconImage = findViewById(R.id.image_icon);
        setContentWrapper(findViewById(R.id.layout_content_wrapper));
        arrowImage.setColorFilter(ContextCompat.getColor(context, R.color.field_next_arrow));
    }

    public static ExpandSelectParentViewHolder create(ViewGroup parent, Context context) {
        return new ExpandSelectParentViewHolder(parent, context);
    }

    @Override
    public void bind(ExpandSelectParentListItem item) {
        super.bind(item);
        // The title and icon are set on every bind, and the icon is cleared in the no-icon case,
        // so a recycled row never keeps a previous item's image.
        titleText.setText(item.getTitle());

        // EXPAND_NO_ICON marks an item without an icon, and the image is then cleared.
        if (item.getIconResId() != Constant.EXPAND_NO_ICON) {
            iconImage.setImageResource(item.getIconResId());
        } else {
            iconImage.setImageDrawable(null);
        }

        // remove the left padding of the title
        titleText.setPadding(0, titleText.getPaddingTop(), titleText.getPaddingRight(), titleText.getPaddingBottom());
    }

    @Override
    public void onItemClick(View v, ExpandSelectParentListItem item) {
        super.onItemClick(v, item);
        // The flag is changed on the item itself, so the new state survives rebinding; redraw runs
        // afterwards so it sees the flipped value.
        item.setExpanded(!item.isExpanded());
        redraw();
    }
}
