/*
 * Moves an ImageViewPager one page left or right per click, in the direction fixed at
 * construction.
 */
package africa.roam.image;

import android.view.View;

public class OnImageScrollClicked implements View.OnClickListener {

    private ImageViewPager viewPager;
    private Direction direction;

    public enum Direction {
        LEFT, RIGHT
    }

    public OnImageScrollClicked(ImageViewPager viewPager, OnImageScrollClicked.Direction direction) {
        this.viewPager = viewPager;
        this.direction = direction;
    }

    @Override
    public void onClick(View v) {
        int currentPage = viewPager.getCurrentItem();
        switch (direction) {
            case LEFT:
                currentPage--;
                break;

            case RIGHT:
                currentPage++;
                break;
        }

        // Goes through ImageViewPager's smooth-scrolling setCurrentItem, which also refreshes the
        // position text and arrows.
        viewPager.setCurrentItem(currentPage);
    }
}
