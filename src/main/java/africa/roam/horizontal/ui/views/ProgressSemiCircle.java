/*
 * Draws a gauge as a circular arc slightly wider than a half circle, filled from the left in
 * proportion to a percent of a configurable maximum, with min and max labels under its ends. Two
 * one-shot layout listeners size it. The first records a label's height. The second, once that
 * height is known, sets the view's height to fit the arc plus labels and adds a centred inner
 * frame that is handed to LoadCompleteListener. The percent can be set at once or stepped toward a
 * target by a Timer.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.utils.FormatUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;

public class ProgressSemiCircle extends RelativeLayout {
    private int backgroundColor;
    private TextView minText;
    private TextView maxText;
    private int foregroundColor;
    /**
     * Padding is half the stroke so the thick stroke, centred on the arc's bounds, stays inside
     * the view edges.
     */
    private int strokeWidth = 40;
    private int padding = strokeWidth / 2;
    private int textHeight = 0;
    private float percent;
    private LoadCompleteListener loadCompleteListener;
    private PercentChangedListener percentChangedListener;
    private float maxPercent = 100;
    /**
     * Degrees the arc extends below the horizontal on each side.
     */
    private int gapAngle = 15;
    private Timer timer;

    public ProgressSemiCircle(@NonNull @NotNull Context context) {
        super(context);
        init(null);
    }

    public ProgressSemiCircle(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ProgressSemiCircle(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void addLayoutFrame(int width, int height) {
        FrameLayout layoutFrame = new FrameLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(width, height);
        layoutParams.addRule(CENTER_HORIZONTAL, TRUE);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        layoutFrame.setLayoutParams(layoutParams);
        addView(layoutFrame);
        if (loadCompleteListener != null) {
            loadCompleteListener.onLoadComplete(layoutFrame);
        }
    }

    /**
     * Square bounds built from the width alone, so the arc follows a circle whose diameter is the
     * width minus the stroke.
     */
    private RectF getProgressBarRectF() {
        return new RectF(
          padding,
          padding,
          getMeasuredWidth() - padding,
          getMeasuredWidth() - padding
        );
    }

    private void addLabels() {
        minText = createLabel(ALIGN_PARENT_BOTTOM, ALIGN_PARENT_LEFT);
        maxText = createLabel(ALIGN_PARENT_BOTTOM, ALIGN_PARENT_RIGHT);
        addView(minText);
        addView(maxText);

        // Only the min label is observed; its height stands for both labels.
        minText
          .getViewTreeObserver()
          .addOnGlobalLayoutListener(new MeasuredHeightListener(minText));
    }

    private TextView createLabel(Integer... rules) {
        TextView text = (TextView) inflate(getContext(), R.layout.element_credit_saving_min_max, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        for (int rule : rules) {
            layoutParams.addRule(rule, TRUE);
        }
        text.setLayoutParams(layoutParams);
        text.setPadding(0, padding, 0, 0);
        return text;
    }

    private Paint createPaint(int color, int strokeWidth) {
        Paint strokePaint = new Paint();
        strokePaint.setColor(color);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        return strokePaint;
    }

    /**
     * Giving this ViewGroup a background, even a transparent one, lets the framework call onDraw;
     * without it the arcs would not be drawn.
     */
    private void init(@Nullable AttributeSet set) {
        addLabels();
        getViewTreeObserver().addOnGlobalLayoutListener(new SizeLayoutListener());
        setBackgroundColor(Color.TRANSPARENT);
        backgroundColor = ContextCompat.getColor(getContext(), R.color.bg_credits_loader);
        foregroundColor = ContextCompat.getColor(getContext(), R.color.fg_credits_loader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Angles run clockwise from the right. Starting at 180 - 15 = 165 degrees with a 210
        // degree sweep runs from 15 degrees below the left end, over the top, to 15 degrees below
        // the right end. With maxPercent 100 each percent is 2.1 degrees, so 50 percent fills 105
        // degrees.
        float sweepAngle = 180 + (gapAngle * 2);
        float perDegree = sweepAngle / maxPercent;
        float gradientSweep = percent * perDegree;
        float backgroundSweep = sweepAngle;

        canvas.drawArc(
          getProgressBarRectF(),
          180 - gapAngle,
          backgroundSweep,
          false,
          createPaint(backgroundColor, strokeWidth)
        );

        canvas.drawArc(
          getProgressBarRectF(),
          180 - gapAngle,
          gradientSweep,
          false,
          createPaint(foregroundColor, strokeWidth)
        );
    }

    public void setLoadCompleteListener(LoadCompleteListener listener) {
        loadCompleteListener = listener;
    }

    public void setMinMaxPercent(float min, float max) {
        minText.setText(getContext().getString(R.string.text_percent, FormatUtils.formatFloat(min)));
        maxText.setText(getContext().getString(R.string.text_percent, FormatUtils.formatFloat(max)));
        // The max also rescales the arc; the min only changes its label.
        maxPercent = max;
    }

    public void setPercent(float percent) {
        this.percent = percent;

        if (percentChangedListener != null) {
            percentChangedListener.onPercentChange(percent);
        }

        // postInvalidate lets this run from the animation's timer thread as well as the UI thread;
        // the listener is called on whichever thread calls this method.
        postInvalidate();
    }

    public void setPercentChangedListener(PercentChangedListener listener) {
        percentChangedListener = listener;
    }

    public void setPercentWithAnimation(float target) {
        // A running animation is cancelled so that a newer target replaces the old one.
        if (timer != null) {
            timer.cancel();
        }

        final Timer animationTimer = new Timer();
        timer = animationTimer;
        timer.scheduleAtFixedRate(new TimerTask() {
            // Steps one whole percent every 15 ms from the truncated current value toward the
            // floor of the target, then lands exactly on the target and stops its own timer.
            // Post-increment and post-decrement pass the value from before the step: going from
            // 3.7 toward 1.2 it sets 3, 2, then 1.2.
            int current = (int) percent;
            Double lowerTarget = Math.floor(target);

            @Override
            public void run() {
                if (current > lowerTarget) {
                    setPercent(current--);
                } else if (current < lowerTarget) {
                    setPercent(current++);
                } else {
                    setPercent(target);
                    this.cancel();
                    animationTimer.cancel();
                }
            }
        }, 0, 15);
    }

    public interface LoadCompleteListener {
        void onLoadComplete(FrameLayout frame);
    }

    public interface PercentChangedListener {
        void onPercentChange(float percent);
    }

    private class MeasuredHeightListener
      implements ViewTreeObserver.OnGlobalLayoutListener {
        private TextView label;

        public MeasuredHeightListener(TextView label) {
            this.label = label;
        }

        @Override
        public void onGlobalLayout() {
            label.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            textHeight = label.getMeasuredHeight();
            postInvalidate();
        }
    }
    private class SizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Stays registered until a layout pass happens after the label height is known. With a
            // width of 400 the radius is 200, the gap is sin 15 degrees times 200, which is 51,
            // and the height is 251 plus the text height.
            if (textHeight > 0) {
                int width = getMeasuredWidth() / 2;
                int gaugeWidth = getMeasuredWidth() - (padding * 2);
                int gapHeight = (int)(Math.sin(Math.toRadians(gapAngle)) * width);
                int semicircleHeight = width + gapHeight;
                int allHeight = semicircleHeight + textHeight;
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = allHeight;
                setLayoutParams(layoutParams);

                // This is the side of a square inscribed in the gauge circle: a gauge width of 360
                // gives 254. The frame is half that tall plus the gap and label heights.
                int layoutWidth = (int) Math.sqrt((gaugeWidth * gaugeWidth) / 2);
                int layoutHeight = layoutWidth / 2;

                addLayoutFrame(layoutWidth, layoutHeight + gapHeight + textHeight);
            }
        }
    }
}
