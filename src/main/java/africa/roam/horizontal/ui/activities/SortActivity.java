/*
 * Lets the user pick one sort option from a list passed in by the caller and hands its slug back
 * as the activity result. The caller builds the intent with getIntent, and the options are read
 * from the extras before the adapter is created. Tapping a row sets RESULT_OK with the slug and
 * finishes. The close button finishes without setting a result, so the caller receives
 * RESULT_CANCELED.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.R;
import africa.roam.horizontal.adapters.SortOptionsAdapter;
import africa.roam.horizontal.objects.categories.CategorySortOption;
import africa.roam.list.BaseListAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SortActivity extends BaseActivity implements BaseListAdapter.OnItemClickListener<CategorySortOption> {

    /**
     * Key for the incoming serializable list of options.
     */
    public static final String EXTRA_SORT_OPTIONS = "sort_options";
    /**
     * Key under which the chosen option's slug is returned.
     */
    public static final String EXTRA_SORT_OPTION = "sort_option";

    private ArrayList<CategorySortOption> sortOptions;


    public static Intent getIntent(Context ctx, ArrayList<CategorySortOption> sortList) {
        Intent intent = new Intent(ctx, SortActivity.class);
        intent.putExtra(EXTRA_SORT_OPTIONS, sortList);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort);
        // Must run before the adapter is built, because the adapter receives sortOptions.
        handleExtras();
        RecyclerView rvSort = findViewById(R.id.rv_sort_options);
        SortOptionsAdapter adapter = new SortOptionsAdapter(this, sortOptions);
        adapter.setOnItemClickListener(this);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvSort.setAdapter(adapter);
        rvSort.setLayoutManager(llm);
        findViewById(R.id.image_close).setOnClickListener(new CloseClickListener());
    }

    /**
     * Leaves sortOptions unchanged when there are no extras or the key is absent.
     */
    protected void handleExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(EXTRA_SORT_OPTIONS)) {
                if (extras.containsKey(EXTRA_SORT_OPTIONS)) {
                    sortOptions = (ArrayList<CategorySortOption>) extras.getSerializable(EXTRA_SORT_OPTIONS);
                }
            }
        }
    }

    /**
     * Only the slug is returned, not the whole option object.
     */
    @Override
    public void onItemClicked(CategorySortOption item) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SORT_OPTION, item.getSlug());
        setResult(RESULT_OK, intent);
        finish();
    }

    private class CloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }
}
