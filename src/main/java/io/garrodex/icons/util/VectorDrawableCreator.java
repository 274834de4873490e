/*
 * Turns SVG path strings and colours into a Drawable. getVectorDrawable parses each string into a
 * Path, converts the dp size to pixels, and keeps everything in a PathState. Each PathDrawable
 * draws that state by mapping the viewport onto its bounds. The state is shared by every drawable
 * made from it, while each drawable keeps its own paint, colour filter, tint and alpha.
 */
package io.garrodex.icons.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.PathParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a drawable from SVG path data, like a vector drawable with one group: a size in dp, a
 * viewport the paths are drawn in, and one fill colour per path. A tint replaces the colours.
 */
public class VectorDrawableCreator {

    public static Drawable getVectorDrawable(Context context, int width, int height,
                                             float viewportWidth, float viewportHeight,
                                             List<PathData> paths) {
        // Example: 24 dp at density 2.75 gives Math.round(66.0) = 66 pixels.
        float density = context.getResources().getDisplayMetrics().density;
        ArrayList<Path> parsed = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        for (PathData pathData : paths) {
            parsed.add(PathParser.createPathFromPathData(pathData.path));
            // Colours are kept in the same order as the paths, because draw pairs them by index.
            colors.add(pathData.color);
        }
        return new PathDrawable(new PathState(Math.round(width * density), Math.round(height * density),
                viewportWidth, viewportHeight, parsed, colors));
    }

    public static class PathData {
        private final String path;
        @ColorInt
        private final int color;

        public PathData(String path, @ColorInt int color) {
            this.path = path;
            this.color = color;
        }
    }

    /**
     * Shared by every drawable made from it, so the parsed paths are never changed.
     */
    private static class PathState extends Drawable.ConstantState {
        /**
         * width and height are in pixels; the viewport fields are in the units of the path data.
         */
        private final int width;
        private final int height;
        private final float viewportWidth;
        private final float viewportHeight;
        private final List<Path> paths;
        private final List<Integer> colors;

        PathState(int width, int height, float viewportWidth, float viewportHeight, List<Path> paths, List<Integer> colors) {
            this.width = width;
            this.height = height;
            this.viewportWidth = viewportWidth;
            this.viewportHeight = viewportHeight;
            this.paths = paths;
            this.colors = colors;
        }

        @NonNull
        @Override
        public Drawable newDrawable() {
            return new PathDrawable(this);
        }

        @Override
        public int getChangingConfigurations() {
            // 0 because no configuration change alters the parsed paths or sizes.
            return 0;
        }
    }

    private static class PathDrawable extends Drawable {
        private final PathState state;
        /**
         * Each drawable has its own paint, so changing the tint or alpha of one does not change
         * the others that share its state.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private ColorFilter colorFilter;
        private ColorFilter tintFilter;
        private int alpha = 255;

        PathDrawable(PathState state) {
            this.state = state;
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect bounds = getBounds();
            // Drawing is skipped when there are no bounds, for example before setBounds.
            if (bounds.isEmpty()) {
                return;
            }
            // A colour filter set on the drawable wins over the tint, as in VectorDrawable.
            paint.setColorFilter(colorFilter != null ? colorFilter : tintFilter);

            int saveCount = canvas.save();
            canvas.translate(bounds.left, bounds.top);
            // Example: bounds of 66 by 66 and a viewport of 24 by 24 scale by 2.75, so path point
            // 12 lands at pixel 33. A different aspect ratio stretches the paths unevenly.
            canvas.scale(bounds.width() / state.viewportWidth, bounds.height() / state.viewportHeight);
            for (int i = 0; i < state.paths.size(); i++) {
                int color = state.colors.get(i);
                // setColor also sets the paint's alpha, so setAlpha must follow it to apply the
                // drawable alpha.
                paint.setColor(color);
                // Combines both alphas: colour alpha 128 with drawable alpha 128 gives 16384 / 255
                // = 64 after integer division.
                paint.setAlpha(Color.alpha(color) * alpha / 255);
                canvas.drawPath(state.paths.get(i), paint);
            }
            // Undoes the translate and scale, so the caller's canvas is left as it was.
            canvas.restoreToCount(saveCount);
        }

        @Override
        public void setTintList(@Nullable ColorStateList tint) {
            // Only the default colour of the list is used, so state colours are not applied.
            // SRC_IN keeps each path's shape and alpha but takes the tint's colour.
            tintFilter = tint == null ? null : new PorterDuffColorFilter(tint.getDefaultColor(), PorterDuff.Mode.SRC_IN);
            invalidateSelf();
        }

        @Override
        public void setAlpha(int alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }

        @Override
        public int getAlpha() {
            return alpha;
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            this.colorFilter = colorFilter;
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            // TRANSLUCENT because the paths need not cover the bounds and their colours may carry
            // alpha.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public int getIntrinsicWidth() {
            return state.width;
        }

        @Override
        public int getIntrinsicHeight() {
            return state.height;
        }

        @Override
        public ConstantState getConstantState() {
            // Returning the shared state lets newDrawable make copies that reuse the parsed paths,
            // each with its own filters.
            return state;
        }
    }
}
