/*
 * Hero banner view that inflates a layout holding one image and lets callers fill that image from
 * a drawable resource or from an image URL. Defaults maps preset screens to drawables and can
 * build a ready banner for each of them.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.utils.GlideUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import org.jetbrains.annotations.NotNull;

public class Banner extends RelativeLayout {
    private ImageView imageView;


    /**
     * Preset banners; POST_A_LISTING and UPGRADE_A_LISTING share the same drawable.
     */
    public enum Defaults {
        LOGIN(R.drawable.banner_login),
        REGISTER(R.drawable.banner_register),
        HOME(R.drawable.banner_homepage),
        JOB_LISTING(R.drawable.ic_category_jobs),
        POST_A_LISTING(R.drawable.banner_create_listing),
        UPGRADE_A_LISTING(R.drawable.banner_create_listing),
        MY_CREDITS(R.drawable.banner_my_credits);

        private int mResId;

        Defaults(int resId) {
            mResId = resId;
        }

        /**
         * Builds the banner with the context-only constructor, so no XML attributes apply, and
         * then sets this preset's drawable.
         */
        public Banner get(Context context) {
            Banner view = new Banner(context);
            view.setImage(getResId());
            return view;
        }

        public int getResId() {
            return mResId;
        }
    }

    public Banner(@NonNull @NotNull Context context) {
        super(context);

        initView(null);
    }

    public Banner(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(attrs);
    }

    public Banner(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(attrs);
    }

    /**
     * The inflated layout is attached to this view, so image_main must exist in
     * view_toolbar_hero_banner; attrs is accepted but not read.
     */
    private void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_toolbar_hero_banner, this, true);

        imageView = findViewById(R.id.image_main);
    }

    public void setImage(@DrawableRes int drawable) {
        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), drawable));
    }

    /**
     * Loads the URL through GlideUtils, with centerCrop followed by fitCenter on the same request.
     */
    public void setImage(String url) {
        GlideUtils.init(getContext(), url)
                .centerCrop()
                .fitCenter()
                .into(imageView);
    }
}
