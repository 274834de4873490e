/*
 * A ViewPager that tells an ImagePagerListener the current 1-based page, the page count and which
 * scroll arrows should show, after every scroll frame and every setCurrentItem call.
 */
package africa.roam.image;

import africa.roam.image.interfaces.ImagePagerListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ImageViewPager extends ViewPager {

    private ImagePagerListener listener;

    public ImageViewPager(Context context) {
        super(context);
    }

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        notifyPageChanged();
    }


    @Override
    public void setCurrentItem(int item) {
        // Single-argument calls smooth scroll, so arrow clicks animate.
        this.setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
        notifyPageChanged();
    }

    /**
     * Needs an adapter already set, as it reads the count. With 3 images on page 0 it reports 1 of
     * 3, hides left and shows right; on page 2 it reports 3 of 3 and hides right. With no images
     * both arrows hide, since 0 >= -1.
     */
    public void notifyPageChanged() {
        int currentPage = getCurrentItem();
        int numberOfImages = getAdapter().getCount();

        if (listener != null) {
            listener.updateImagePosition(currentPage + 1, numberOfImages);
            if (currentPage == 0) {
                listener.visibilityLeft(View.INVISIBLE);
            } else {
                listener.visibilityLeft(View.VISIBLE);
            }
            if (currentPage >= numberOfImages - 1) {
                listener.visibilityRight(View.INVISIBLE);
            } else {
                listener.visibilityRight(View.VISIBLE);
            }
        }
    }

    public void setListener(ImagePagerListener listener) {
        this.listener = listener;
    }
}
