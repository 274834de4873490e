/*
 * Watches an editable text and reports to its Listener a State for each edit. When an edit keeps
 * the text non-empty and the earlier text was also non-empty, it also reports the latest text once
 * two seconds pass with no further such edit. One Handler and one reusable DelayedSubmitTask are
 * created on the first delayed edit. Each later edit removes the queued task, swaps its text and
 * posts it again, which restarts the two-second wait. lastText is saved at the end of each
 * callback and separates a continuing edit from the first character typed.
 */
package africa.roam.horizontal.ui.views.predicitveinput;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public class TextWatcherDelayed implements TextWatcher{

    private Listener listener;
    private DelayedSubmitTask pendingSubmit;
    private Handler handler;
    private String lastText;


    public TextWatcherDelayed(Listener listener)
    {
        setListener(listener);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();

        // Example: typing "a" into an empty field gives HAS_TEXT and no submit, because lastText
        // is still empty. Typing "b" next gives TYPING and schedules "ab".
        if(!TextUtils.isEmpty(text) && !TextUtils.isEmpty(lastText)) //was previously not empty
        {
            //run delayed
            if(pendingSubmit != null && handler != null)
            {
                //text change with in delay
                handler.removeCallbacks(pendingSubmit);
                pendingSubmit.setText(text);
            }
            else
            {
                // new Handler() binds to the calling thread's looper, so the submit runs on the
                // thread that delivered the text change.
                handler = new Handler();
                pendingSubmit = new DelayedSubmitTask(text);
            }

            handler.postDelayed(pendingSubmit, 2000);
            updateState(State.TYPING);
        }
        else if(TextUtils.isEmpty(editable.toString()))
        {
            // Emptying the field cancels any pending submit, so text typed before the clear is not
            // delivered.
            if(pendingSubmit != null && handler != null)
                handler.removeCallbacks(pendingSubmit);
            updateState(State.EMPTY);
        }
        else
        {
            updateState(State.HAS_TEXT);
        }

        lastText = text;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void updateState(State state)
    {
        if(listener != null)
            listener.onDelayedStateChanged(state);
    }

    private class DelayedSubmitTask implements Runnable
    {
        private String text;

        public DelayedSubmitTask(String text)
        {
            this.text = text;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public void run() {

            if(listener != null)
                listener.onDelayedTextSubmitted(text);
        }
    }

    public interface Listener
    {
        void onDelayedTextSubmitted(String text);
        void onDelayedStateChanged(State state);
    }
}
