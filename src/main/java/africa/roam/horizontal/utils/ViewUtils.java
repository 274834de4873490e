package africa.roam.horizontal.utils;

import africa.roam.horizontal.objects.Deal;
import africa.roam.horizontal.objects.listings.Listing;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class ViewUtils {

    private ViewUtils() {
    }

    /**
     * A view's context may be wrapped (for example by a ContextThemeWrapper), so the wrappers are
     * unwrapped until the activity is found. Returns null when there is none.
     */
    public static AppCompatActivity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof AppCompatActivity) {
                return (AppCompatActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * With an active deal the deal price is shown and the usual price goes, struck through, into
     * the original price view. Without one the usual price is shown and the original price view
     * is hidden.
     */
    public static void populateDealPrice(Context context, Listing listing, TextView priceView, TextView originalPriceView) {
        Deal deal = listing.getActiveDeal();

        if (deal != null) {
            priceView.setText(FormatUtils.currency(context, deal.getPrice()));
            originalPriceView.setText(StringUtils.strikeThrough(listing.getPriceFormatted(context)));
            originalPriceView.setVisibility(View.VISIBLE);
        } else {
            priceView.setText(listing.getPriceFormatted(context));
            originalPriceView.setVisibility(View.GONE);
        }
    }

    public static Drawable tintDrawable(Context context, @DrawableRes int drawableResId, @ColorInt int colour) {
        return tintDrawable(ContextCompat.getDrawable(context, drawableResId), colour);
    }

    /**
     * Tints a mutated copy, so other users of the same drawable resource keep their colour.
     */
    public static Drawable tintDrawable(Drawable drawable, @ColorInt int colour) {
        Drawable tinted = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(tinted, colour);
        return tinted;
    }

    /**
     * Gives the view a background in the colour with fully rounded ends once it has been laid
     * out, since the corner radius is half its height. Removes itself after that first layout.
     */
    public static class RoundedBackgroundGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private final View view;
        private final int colourResId;
        private final Resources resources;

        public RoundedBackgroundGlobalLayoutListener(View view, @ColorRes int colourResId, Resources resources) {
            this.view = view;
            this.colourResId = colourResId;
            this.resources = resources;
        }

        @Override
        public void onGlobalLayout() {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            GradientDrawable background = new GradientDrawable();
            background.setColor(ResourcesCompat.getColor(resources, colourResId, null));
            background.setCornerRadius(view.getHeight() / 2f);
            view.setBackground(background);
        }
    }
}
