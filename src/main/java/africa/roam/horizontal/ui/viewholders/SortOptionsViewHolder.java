/*
 * Shows one category sort option and reports a tap on its row to the owning SortOptionsAdapter.
 * The constructor sets this holder as the row's click listener once. bindView stores the option it
 * displays, so each click passes the adapter the option currently bound.
 */
package africa.roam.horizontal.ui.viewholders;

import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.SortOptionsAdapter;
import africa.roam.horizontal.objects.categories.CategorySortOption;
import africa.roam.list.BaseViewHolder;

import android.view.View;
import android.widget.TextView;

public class SortOptionsViewHolder extends BaseViewHolder<CategorySortOption> implements View.OnClickListener {

    private CategorySortOption sortOption;
    private TextView titleView;

    private SortOptionsAdapter adapter;

    public SortOptionsViewHolder(View root, SortOptionsAdapter adapter) {
        super(root);
        titleView = root.findViewById(R.id.text_sort_title);

        this.adapter = adapter;

        root.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click before the first bindView passes null, because sortOption is assigned only in
        // bindView.
        adapter.onItemClicked(sortOption);
    }

    @Override
    public void bindView(CategorySortOption option) {
        sortOption = option;
        titleView.setText(option.getTitle());
    }
}
