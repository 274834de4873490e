/*
 * Shows form-filling progress as one of three faces: an empty image, a bar with a percentage
 * label, or a completion image. Callers change the bar's max and progress through the public
 * methods. Each of these writes to the ProgressBar and then calls updateState, which works out the
 * state from the bar and swaps visibility only when that state changes.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ProgressFormCompletion extends RelativeLayout {
    private ProgressState state;

    private ProgressBar progressBar;
    private TextView percentageText;
    private ImageView completeImage;
    private ImageView emptyImage;

    public ProgressFormCompletion(Context context) {
        super(context);
        init(null);
    }

    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.view_progress_form_completion, this);
        // Set before updateState, so the first pass only touches visibility if the computed state
        // differs from EMPTY; otherwise the inflated layout's own visibilities stand.
        state = ProgressState.EMPTY;

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        percentageText = (TextView) findViewById(R.id.text_percentage);
        completeImage = (ImageView) findViewById(R.id.image_complete);
        emptyImage = (ImageView) findViewById(R.id.image_empty);

        updateState();
    }

    private void updateState() {
        // what is our current progress?
        int max = progressBar.getMax();
        float progress = progressBar.getProgress();
        // Float division keeps the fraction until the cast, which truncates: progress 3 of max 8
        // gives 37.5, shown as 37.
        int progressPercent = (int) (progress / max * 100);

        ProgressState newState;
        // Checked first, so a zero max yields EMPTY whatever the division produced.
        if (max <= 0) {
            // nothing to report
            newState = ProgressState.EMPTY;
        } else if (progressPercent >= 100) {
            // completed
            newState = ProgressState.COMPLETE;
        } else {
            // default state
            newState = ProgressState.PERCENTAGE;
            // The label is only rewritten in the PERCENTAGE state; in the other states it keeps
            // its last text while hidden.
            percentageText.setText(getContext().getString(
                    R.string.text_progress_form_completion_percentage, progressPercent
            ));
        }

        if (state != newState) {
            state = newState;
            updateVisibility();
        }
    }

    /**
     * Everything is hidden first so that exactly one face (bar plus label, or one image) is
     * visible afterwards.
     */
    private void updateVisibility() {
        progressBar.setVisibility(GONE);
        percentageText.setVisibility(GONE);
        completeImage.setVisibility(GONE);
        emptyImage.setVisibility(GONE);

        switch (state) {
            case PERCENTAGE:
                progressBar.setVisibility(VISIBLE);
                percentageText.setVisibility(VISIBLE);
                break;

            case COMPLETE:
                completeImage.setVisibility(VISIBLE);
                break;

            case EMPTY:
                emptyImage.setVisibility(VISIBLE);
        }
    }

    /**
     * Decrease progress by a step
     *
     * @param step Step to decrease progress with
     */
    public void decreaseProgress(int step) {
        // Routed through setProgress so the result is clamped: decreasing progress 3 by 5 gives 0.
        setProgress(progressBar.getProgress() - step);
    }

    /**
     * Increase max by a step
     *
     * @param step Step to increase max with
     */
    public void increaseMax(int step) {
        // Raising the max lowers the percentage for the same progress, e.g. progress 4 of max 4
        // (COMPLETE) becomes 4 of 8, or 50 percent.
        setMax(progressBar.getMax() + step);
    }

    /**
     * Increase progress by a step
     *
     * @param step Step to increase progress with
     */
    public void increaseProgress(int step) {
        setProgress(progressBar.getProgress() + step);
    }

    /**
     * Reset progress and max progress back to the beginning
     */
    public void reset() {
        // Max is zeroed first so that the zero progress lies within it, and updateState then
        // reports EMPTY.
        progressBar.setMax(0);
        progressBar.setProgress(0);
        updateState();
    }

    /**
     * Set progress max
     *
     * @param progress Progress to set
     */
    public void setMax(int progress) {
        progressBar.setMax(progress);
        updateState();
    }

    /**
     * Set current progress
     *
     * @param progress Progress to set
     */
    public void setProgress(int progress) {
        // ensure progress does not exceed max
        if (progress > progressBar.getMax()) {
            progress = progressBar.getMax();
        } else if (progress < 0) {
            progress = 0;
        }
        progressBar.setProgress(progress);
        updateState();
    }

    public ProgressFormCompletion(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ProgressFormCompletion(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private enum ProgressState {
        COMPLETE, EMPTY, PERCENTAGE
    }
}
