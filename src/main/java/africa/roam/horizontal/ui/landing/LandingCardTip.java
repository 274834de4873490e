/*
 * Dismissible tip card: setTip fills in the text and makes the card visible, and the close image
 * hides the card with GONE so it takes no space. Setting a new tip after closing shows the card
 * again.
 */
package africa.roam.horizontal.ui.landing;

import africa.roam.horizontal.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class LandingCardTip extends LandingCard {
    private TextView tipView;

    public LandingCardTip(Context context) {
        super(context);
    }

    public LandingCardTip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LandingCardTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getViewResId() {
        return R.layout.landing_card_tip;
    }

    /**
     * super.init() runs first, because text_tip and image_close come from the landing_card_tip
     * layout that the base class inflates.
     */
    @Override
    protected void init() {
        super.init();

        tipView = findViewById(R.id.text_tip);

        findViewById(R.id.image_close).setOnClickListener(new CloseClickListener());
    }

    public void setTip(int tipResId) {
        setTip(getContext().getString(tipResId));
    }

    public void setTip(String tip) {
        tipView.setText(tip);
        setVisibility(View.VISIBLE);
    }

    private class CloseClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            setVisibility(View.GONE);
        }
    }
}
