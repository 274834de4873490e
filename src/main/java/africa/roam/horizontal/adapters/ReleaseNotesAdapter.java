/*
 * Shows release notes, one row each, using a single view type. The notes are loaded through
 * setItems at construction. Each row is inflated from the release-note layout and bound to the
 * note at its position.
 */
package africa.roam.horizontal.adapters;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.ReleaseNote;
import africa.roam.horizontal.ui.viewholders.ReleaseNotesViewHolder;
import africa.roam.list.BaseListAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ReleaseNotesAdapter extends BaseListAdapter<ReleaseNote> {

    public ReleaseNotesAdapter(Context context, ArrayList<ReleaseNote> items) {
        super(context);

        // Loads the notes right away, so the adapter has content before it is attached.
        setItems(items);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ReleaseNotesViewHolder)holder).bindView(getItem(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context and without attaching to the parent, because
        // RecyclerView adds the row itself.
        return new ReleaseNotesViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_row_release_note, parent,false
        ));
    }
}
