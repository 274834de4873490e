/*
 * Shows one node of an option tree, with a title, an icon and a forward arrow, and passes row
 * clicks to a Listener. bind chooses the icon source. When the option has an icon name, the
 * IconImageView loads that name, with the object type's missing icon as a fallback. Otherwise the
 * object type resolves a drawable resource from the resources and the option id. Whichever icon
 * ends up visible is tinted with the select_tree_icon color. The arrow reflects whether the node
 * has children.
 */
package africa.roam.horizontal.ui.viewholders;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.lookups.FieldSelectTreeOption;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.garrodex.icons.view.IconImageView;

import za.co.lorrono.library.dynamiclist.viewholder.BaseItemViewHolder;

public class SelectTreeOptionViewHolder extends BaseItemViewHolder<FieldSelectTreeOption> {

    private final TextView titleView;
    private final ImageView forwardImage;
    private final IconImageView iconImage;

    private final Listener listener;
    private final Context context;

    public SelectTreeOptionViewHolder(ViewGroup parent, Context context, Listener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.list_row_category, parent, false));

        titleView = findViewById(R.id.text_title);
        forwardImage = findViewById(R.id.image_forward);
        iconImage = findViewById(R.id.image_icon);

        this.listener = listener;
        this.context = context;

        setContentWrapper(findViewById(R.id.layout_content_wrapper));
    }

    public static BaseItemViewHolder create(ViewGroup parent, Listener listener) {
        return new SelectTreeOptionViewHolder(parent, parent.getContext(), listener);
    }

    @Override
    public void bind(FieldSelectTreeOption itemData) {
        super.bind(itemData);

        titleView.setText(itemData.getTitle());
        if (TextUtils.isEmpty(itemData.getIconName())) {
            // The object type maps the option id to a drawable id. The result is checked below,
            // before it is used.
            int imageId = itemData.getObjectType().getImageId(context.getResources(), itemData.getId());

            // A negative id hides the icon; zero or above is passed to setImageResource.
            if (imageId >= 0) {
                iconImage.setVisibility(View.VISIBLE);
                iconImage.setImageResource(imageId);
            } else {
                iconImage.setVisibility(View.GONE);
            }
        } else {
            iconImage.setVisibility(View.VISIBLE);
            // The fallback icon from the object type is set before the icon name is applied.
            iconImage.setMissing(itemData.getObjectType().getMissingIcon());
            iconImage.setIcon(itemData.getIconName());
        }

        // Every branch above sets visibility first, so this check reflects the current item and a
        // hidden icon is not tinted. SRC_IN keeps the icon's shape and replaces its colors with
        // the tint.
        if (iconImage.getVisibility() == View.VISIBLE) {
            iconImage.setColorFilter(ContextCompat.getColor(context, R.color.select_tree_icon), PorterDuff.Mode.SRC_IN);
        }

        // The arrow is hidden only when the children list exists and is empty. A null list shows
        // the arrow, as does a list with one or more entries.
        if (itemData.getChildren() != null && itemData.getChildren().size() <= 0) {
            forwardImage.setVisibility(View.GONE);
        } else {
            forwardImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View view, FieldSelectTreeOption fieldSelectTree) {
        super.onItemClick(view, fieldSelectTree);
        // Without a listener the click is handled only by the base holder.
        if (listener != null) {
            listener.onItemClicked(view, fieldSelectTree);
        }
    }

    public interface Listener {
        void onItemClicked(View view, FieldSelectTreeOption fieldSelectOption);
    }
}
