/*
 * Shows CategorySortOption rows inflated from view_sort_item and bound by SortOptionsViewHolder.
 * The items are set once in the constructor through the base adapter's setItems. Each holder
 * receives this adapter as its second argument.
 */
package africa.roam.horizontal.adapters;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.categories.CategorySortOption;
import africa.roam.horizontal.ui.viewholders.SortOptionsViewHolder;
import africa.roam.list.BaseListAdapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SortOptionsAdapter extends BaseListAdapter<CategorySortOption> {

    /**
     * Takes an AppCompatActivity, while the base constructor only needs it as a Context.
     */
    public SortOptionsAdapter(AppCompatActivity context, ArrayList<CategorySortOption> items) {
        super(context);
        setItems(items);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((SortOptionsViewHolder) holder).bindView(getItem(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated row is not attached to the parent; RecyclerView adds it itself, and the
        // holder receives this adapter.
        return new SortOptionsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sort_item, parent, false), this);
    }

}
