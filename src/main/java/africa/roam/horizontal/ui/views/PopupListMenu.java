/*
 * Pops up a modal list whose width is sized to its widest row. Each time a non-null adapter is
 * set, every row is built and measured at its natural size, and the largest width becomes the
 * popup's content width. The context kept at construction supplies the throwaway parent view used
 * for that measurement.
 */
package africa.roam.horizontal.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;

public class PopupListMenu extends ListPopupWindow {
    private Context context;

    public PopupListMenu(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PopupListMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PopupListMenu(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PopupListMenu(@NonNull Context context,
                         @Nullable AttributeSet attrs,
                         int defStyleAttr,
                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor funnels here; the stored context is needed later because measurement
     * creates a parent view.
     */
    private void init(Context context) {
        this.context = context;
        setModal(true);
    }

    /**
     * Unspecified measure specs let each row report its natural width rather than one limited by
     * the popup. An empty adapter leaves the content width at 0.
     */
    private void measureContentWidth(ListAdapter listAdapter) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int count = listAdapter.getCount();

        View itemView = null;
        int maxWidth = 0, itemType = 0, position;
        FrameLayout hostView = null;

        for (position = 0; position < count; position++) {
            int positionType = listAdapter.getItemViewType(position);
            // A row view is reused as convertView only while consecutive positions share a view
            // type; a type change drops the cached view so the adapter never receives a view of
            // the wrong kind.
            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }

            if (hostView == null) {
                hostView = new FrameLayout(context);
            }

            itemView = listAdapter.getView(position, itemView, hostView);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);

            int itemWidth = itemView.getMeasuredWidth();
            if (itemWidth > maxWidth) {
                maxWidth = itemWidth;
            }
        }

        setContentWidth(maxWidth);
    }

    @Override
    public void setAdapter(@Nullable ListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null) {
            measureContentWidth(adapter);
        }
    }
}
