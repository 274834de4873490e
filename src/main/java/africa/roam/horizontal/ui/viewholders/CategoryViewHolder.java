/*
 * Binds a Category to a list row with its title, an optional icon, a forward arrow and a
 * separator, and reports row taps to a Listener. The whole row is the click target. The category
 * stored by the latest bind is the one onClick reports, so a recycled row reports the category it
 * currently shows.
 */
package africa.roam.horizontal.ui.viewholders;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.categories.Category;
import africa.roam.list.BaseListAdapter;
import africa.roam.list.BaseViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CategoryViewHolder extends BaseViewHolder<Category> implements View.OnClickListener {

    private TextView titleText;
    private ImageView iconImage;
    private ImageView forwardArrow;
    private View separatorView;

    private Listener listener;
    private Category category;

    /**
     * Fixed for each holder; when false, the icon view is hidden on every bind.
     */
    private boolean showIcon;

    public CategoryViewHolder(View itemView, Listener listener, boolean showIcon) {
        super(itemView);

        this.listener = listener;
        this.showIcon = showIcon;
        titleText = itemView.findViewById(R.id.text_title);
        iconImage = itemView.findViewById(R.id.image_icon);
        separatorView = itemView.findViewById(R.id.view_separator);
        forwardArrow = itemView.findViewById(R.id.image_forward);
        itemView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemClicked(category);
        }
    }

    @Override
    public void bindView(Category category) {
        // The first row has no separator above it and every other row shows one; both branches set
        // the visibility, so recycled rows are reset.
        if(getAdapterPosition() == 0){
            separatorView.setVisibility(View.GONE);
        }else{
            separatorView.setVisibility(View.VISIBLE);
        }
        this.category = category;
        titleText.setText(category.getDisplayTitle());
        if (showIcon) {
            iconImage.setVisibility(View.VISIBLE);
            iconImage.setImageResource(category.getIconResourceId(iconImage.getResources()));
        } else {
            iconImage.setVisibility(View.GONE);
        }
        // The forward arrow is shown only for categories that have children.
        if (category.hasChildren()) {
            forwardArrow.setVisibility(View.VISIBLE);
        } else {
            forwardArrow.setVisibility(View.GONE);
        }
    }

    public interface Listener extends BaseListAdapter.OnItemClickListener<Category> {
    }
}
