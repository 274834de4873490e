/*
 * Static helpers that shrink a view's height to gone, grow it from 1 px to the height its content
 * needs, or rotate it about its centre.
 */
package africa.roam.horizontal.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

/**
 * utils for animations
 */
public class AnimationUtils {

    private AnimationUtils() {
    }

    /*
     * Animate collapsing a view
     */
    public static void collapse(final View view, int duration)
    {
        // Uses the last measured height, so the view must already have been measured. Each frame
        // sets the height to that value minus the elapsed fraction, e.g. 200 px at time 0.25 gives
        // 200 - 50 = 150.
        final int initialHeight = view.getMeasuredHeight();//get the height

        Animation animation = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {

                // On the final frame the view is hidden instead of being set to zero height, so
                // its layout height stays at the value set on the frame before.
                if(interpolatedTime == 1){
                    view.setVisibility(View.GONE);
                }else{

                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.height = initialHeight - (int)(initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                // True tells the animation framework that the view's bounds change on every frame.
                return true;
            }
        };

        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    /**
     * Animate expanding the view
     * @param view
     */
    public static void expand(final View view, final int duration) {


        // Measures at the parent's current width with no height limit to find the height the
        // content needs, so the parent must already have a width.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();

        // Starts from 1 px and makes the view visible, so it grows from almost nothing.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation()
        {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the height returns to WRAP_CONTENT, so later content changes
                // can still resize the view. Before that it is the target times the fraction, e.g.
                // 300 px at 0.5 gives 150.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int)(targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(duration);
        view.startAnimation(a);
    }

    /**
     * Rotate the view
     * @param view
     * @param startAngle
     * @param endAngle
     * @param duration
     */
    public static void rotate(View view, int startAngle, int endAngle, int duration)
    {
        // The pivot sits at half the view's own width and height, so it spins about its centre,
        // and the linear interpolator keeps the rate constant.
        RotateAnimation animation = new RotateAnimation(startAngle, endAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);//keep at rotation state

        view.startAnimation(animation);
    }
}
