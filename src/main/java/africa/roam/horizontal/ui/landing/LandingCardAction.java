/*
 * Action card with a title, description, image and button. A click on the button or anywhere on
 * the card sends the card's tag to a listener.
 */
package africa.roam.horizontal.ui.landing;

import africa.roam.horizontal.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public class LandingCardAction extends LandingCard implements View.OnClickListener {
    private MaterialButton actionButton;
    private ImageView imageView;
    private Listener listener;
    private TextView descriptionView;
    private TextView cardTitleView;

    public LandingCardAction(Context context) {
        super(context);
    }

    public LandingCardAction(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LandingCardAction(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both the card and its button use this class as their click listener.
     */
    @Override
    protected void init() {
        super.init();

        descriptionView = findViewById(R.id.text_description);
        cardTitleView = findViewById(R.id.text_card_title);
        imageView = findViewById(R.id.image_action_landing_card);
        actionButton = findViewById(R.id.button_action);
        actionButton.setOnClickListener(this);
        setOnClickListener(this);
    }

    @Override
    protected int getViewResId() {
        return R.layout.landing_card_action;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The tag is cast to String, so it must be a String or null. When no listener is set,
            // clicks are ignored.
            listener.onActionCardClicked((String)getTag());
        }
    }

    public void setButtonText(int stringId) {
        actionButton.setText(stringId);
    }

    public void setDescription(int stringId) {
        setDescription(getContext().getString(stringId));
    }

    /**
     * Makes the whole card visible as well as setting the description.
     */
    public void setDescription(String text) {
        descriptionView.setText(text);
        setVisibility(View.VISIBLE);
    }

    @Override
    public void setImage(int drawableResId) {
        imageView.setImageDrawable(getResources().getDrawable(drawableResId));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Writes the card's own title view and leaves the base title view untouched.
     */
    @Override
    public void setTitle(String title) {
        cardTitleView.setText(title);
    }

    public interface Listener {
        void onActionCardClicked(String landingCardTag);
    }
}
