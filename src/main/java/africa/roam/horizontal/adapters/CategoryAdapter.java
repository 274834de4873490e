package africa.roam.horizontal.adapters;

import africa.roam.horizontal.databinding.ListRowCategoryBinding;
import africa.roam.horizontal.objects.categories.Category;
import africa.roam.horizontal.ui.viewholders.CategoryViewHolder;
import africa.roam.list.BaseListAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * One level of the category tree. Clicks go to the listener given at construction.
 */
public class CategoryAdapter extends BaseListAdapter<Category> {

    private static final int TYPE_PLAIN = 0;
    private static final int TYPE_ICON = 1;

    private Listener listener;
    private boolean showIcons;

    public CategoryAdapter(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * The caller passes true for the root level, whose categories show icons; child levels show
     * none.
     */
    public void setItems(ArrayList<Category> categories, boolean showIcons) {
        this.showIcons = showIcons;
        setItems(categories);
    }

    @Override
    public int getItemViewType(int position) {
        // A holder shows or hides its icon for good, so each setting has its own view type.
        return showIcons ? TYPE_ICON : TYPE_PLAIN;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CategoryViewHolder) holder).bindView(getItem(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryViewHolder(
                ListRowCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot(),
                listener,
                viewType == TYPE_ICON
        );
    }

    public interface Listener extends CategoryViewHolder.Listener {
    }
}
