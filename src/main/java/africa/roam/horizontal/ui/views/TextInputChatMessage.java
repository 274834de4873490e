/*
 * Chat message input that pairs a Material text field with a send icon and reports results through
 * a Listener. Construction inflates the layout, wires the send click and installs a 255-character
 * counter plus a watcher that toggles an inline error as the length crosses that limit. A send
 * click checks the current text and either passes it to the listener's sendMessage or hands an
 * error string to showChatSendError. With no listener set, nothing is reported.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;

import com.google.android.material.textfield.TextInputLayout;

public class TextInputChatMessage extends LinearLayout {

    private TextInputLayout inputLayout;
    private ImageView sendButton;

    /**
     * When true, an empty field makes a send click report an error; when false, an empty string
     * goes straight to sendMessage.
     */
    private boolean textRequired = true;

    private Listener listener;

    public interface Listener {

        void sendMessage(String message);

        void showChatSendError(String error);

    }

    private class SendClickListener implements OnClickListener {

        @Override
        public void onClick(View view) {

            String message = inputLayout.getEditText().getText().toString();

            // Checks run in order: emptiness first, then the 255 limit, so a 300-character message
            // reports only the length error and is not sent.
            if (textRequired && TextUtils.isEmpty(message)) {
                notifySendErrorById(R.string.error_message_no_characters);
            } else if (message.length() > 255) {
                notifySendError(getContext().getString(R.string.error_message_length, 255));
            } else if (listener != null) {
                listener.sendMessage(message);
            }

        }

    }

    private void configureCounter() {
        // The watcher only drives the inline error; the Material counter set below shows the count
        // but does not stop typing past 255.
        inputLayout.getEditText().addTextChangedListener(new LengthWatcher());
        inputLayout.setCounterEnabled(true);
        inputLayout.setCounterMaxLength(255);
    }

    private void notifySendErrorById(@StringRes int errorMessage) {
        notifySendError(getContext().getString(errorMessage));
    }

    private void notifySendError(String errorMessage) {
        if (listener != null) {
            listener.showChatSendError(errorMessage);
        }
    }

    private class LengthWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            if (sequence.length() > 255) {
                // The error text is set only when the error is first enabled, so extra keystrokes
                // over 255 skip the repeated setError call; dropping back to 255 or fewer disables
                // it.
                if (!inputLayout.isErrorEnabled()) {
                    inputLayout.setErrorEnabled(true);
                    inputLayout.setError(getContext().getString(R.string.error_message_length, 255));
                }
            } else {
                if (inputLayout.isErrorEnabled()) {
                    inputLayout.setErrorEnabled(false);
                }
            }
        }
    }

    public TextInputChatMessage(Context context) {
        super(context);
        init(null);
    }

    public TextInputChatMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TextInputChatMessage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public String getText() {
        return inputLayout.getEditText().getText().toString();
    }

    public void init(AttributeSet attrs) {
        // Every field is assigned here, so the other methods rely on init having run; each
        // constructor calls it right after super.
        inflate(getContext(), R.layout.view_text_input_chat_message, this);
        inputLayout = findViewById(R.id.layout_text_input);
        sendButton = findViewById(R.id.image_send);

        sendButton.setOnClickListener(new SendClickListener());

        configureCounter();
    }

    public void requireText(boolean require) {
        textRequired = require;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setText(String message) {
        inputLayout.getEditText().setText(message);
    }
}
