/*
 * Default empty-state view: a LinearLayout that inflates its own layout in every constructor. It
 * exposes the retry button's color and click handler and the no-results message text.
 */
package africa.roam.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class EmptyViewDefault extends LinearLayout
{
    private Button retryButton;
    private TextView noResultsText;

    public EmptyViewDefault(Context context)
    {
        super(context);
        initView();
    }

    public EmptyViewDefault(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public EmptyViewDefault(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView()
    {
        // Inflates with this view as the parent, so the layout's children become this
        // LinearLayout's children and can be found by id right away.
        inflate(getContext(), R.layout.view_empty_default, this);
        retryButton = findViewById(R.id.button_retry);
        noResultsText = findViewById(R.id.text_no_results);
    }

    public void setButtonColorResId(int colorResId)
    {
        // Takes a color resource id, resolved through the view's context, not a color value.
        retryButton.setBackgroundColor(ContextCompat.getColor(getContext(), colorResId));
    }

    public void setEmptyTextResId(int messageResId)
    {
        noResultsText.setText(messageResId);
    }

    public void setOnRetryClick(View.OnClickListener onClickListener)
    {
        retryButton.setOnClickListener(onClickListener);
    }
}
