/*
 * Release-note row that switches between a summary and the full note text, with matching expand
 * and contract arrows. The expanded flag lives on the ReleaseNote itself: bindView restores the
 * views from it, and expand and collapse both write it, so each note keeps its state when holders
 * are reused. Taps flip the state based on which text view is currently visible.
 */
package africa.roam.horizontal.ui.viewholders;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.ReleaseNote;
import africa.roam.list.BaseViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 *
 * Viewholder for displaying a particular version's release note items
 *
 */

public class ReleaseNotesViewHolder extends BaseViewHolder<ReleaseNote> implements View.OnClickListener {

    // region Variables

    private ReleaseNote     note;
    private TextView        noteView;
    private TextView        summaryView;
    private TextView        versionView;
    private ImageView       expandArrow;
    private ImageView       contractArrow;

    // endregion

    // region Construction

    public ReleaseNotesViewHolder(View view) {
        super(view);

        this.noteView = view.findViewById(R.id.text_note);
        this.summaryView = view.findViewById(R.id.text_note_summary);
        this.versionView = view.findViewById(R.id.text_version);
        this.contractArrow = view.findViewById(R.id.image_arrow_contract);
        this.expandArrow = view.findViewById(R.id.image_arrow_expand);
        // The whole row is the tap target for toggling.
        view.setOnClickListener(this);
    }

    // endregion

    // region Expanding the details

    private void collapse() {
        // Writing the flag back to the note means a later bind of the same note shows it collapsed
        // again.
        this.note.setExpanded(false);
        this.noteView.setVisibility(View.GONE);
        this.summaryView.setVisibility(View.VISIBLE);
        this.expandArrow.setVisibility(View.VISIBLE);
        this.contractArrow.setVisibility(View.GONE);
    }

    private void expand() {
        this.note.setExpanded(true);
        this.noteView.setVisibility(View.VISIBLE);
        this.summaryView.setVisibility(View.GONE);
        this.expandArrow.setVisibility(View.GONE);
        this.contractArrow.setVisibility(View.VISIBLE);
    }

    /**
     * Needs note assigned first, which is why bindView sets it before calling this.
     */
    private void applyExpandedState() {
        if (this.note.isExpanded()) {
            expand();
        } else {
            collapse();
        }
    }

    // endregion

    // region OnClickListener

    @Override
    public void onClick(View view) {
        // Decides from visibility rather than the note's flag; the two agree because expand and
        // collapse always set them together.
        if (this.noteView.getVisibility() == View.VISIBLE) {
            collapse();
        } else {
            expand();
        }
    }

    // endregion

    // region Binding View

    @Override
    public void bindView(ReleaseNote item) {
        this.note = item;

        applyExpandedState();

        this.noteView.setText(item.getNote());
        // Both views get the same note text; only their visibility differs between the expanded
        // and collapsed states.
        this.summaryView.setText(item.getNote());
        this.versionView.setText(item.getVersion());
    }

    // endregion
}
