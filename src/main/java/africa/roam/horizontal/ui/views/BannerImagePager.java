/*
 * Shows a listing's images in a swipeable pager fragment inside a container of the host activity,
 * and hides the fragment when there are no images. Callers collect URLs with addImage or setImages
 * and then call display, which adds the fragment. When the fragment creates its view it calls back
 * into PagerSetupListener, which configures the pager from the collected list. Images added after
 * that are pushed with showAddedImages. When the host is a CollapsingActivity, its toolbar content
 * is toggled to match whether the pager is shown.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.activities.CollapsingActivity;
import africa.roam.image.ImagePagerFragment;
import africa.roam.image.ImagePagerFullScreenBuilder;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BannerImagePager {
    /**
     * Null until display is called; showAddedImages reads its view, so display must come first.
     */
    private ImagePagerFragment imagesFragment;
    private AppCompatActivity activity;
    private TabLayout tabLayout;
    /**
     * Created by the first addImage call, so it stays null if no image was ever added, which the
     * setup listener handles like an empty list.
     */
    private List<String> images;

    public BannerImagePager(AppCompatActivity activity) {
        this.activity = activity;
        // Inflated without a parent; the tab layout is later handed to the fragment in setup.
        this.tabLayout = (TabLayout) activity.getLayoutInflater().inflate(R.layout.tab_layout, null);
    }

    private void hideImages() {
        if (activity instanceof CollapsingActivity) {
            ((CollapsingActivity)activity).toggleToolbarContent(false);
        }

        activity.getSupportFragmentManager().beginTransaction().hide(imagesFragment).commit();
    }

    private void showImages() {
        if (activity instanceof CollapsingActivity) {
            ((CollapsingActivity)activity).toggleToolbarContent(true);
        }

        activity.getSupportFragmentManager().beginTransaction().show(imagesFragment).commit();
    }

    public void addImage(String image) {
        if (images == null) {
            images = new ArrayList<>();
        }

        images.add(image);
    }

    /**
     * The image list is read when the fragment's view-creation callback fires. Images added after
     * that reach the fragment through showAddedImages.
     */
    public void display(@IdRes int containerViewId) {
        imagesFragment = new ImagePagerFragment();
        imagesFragment.setOnCreateViewListener(new PagerSetupListener());

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(containerViewId, imagesFragment);
        transaction.commit();
    }

    /**
     * Before the fragment's view exists this does nothing: its creation shows the images.
     */
    public void showAddedImages() {
        if (imagesFragment.getView() != null) {
            new PagerSetupListener().setupImagePagerFragment();
        }
    }

    public ImagePagerFragment getImagesFragment() {
        return imagesFragment;
    }

    public void setImages(Listing listing) {
        // A null or empty image list adds nothing; each call appends to any images already
        // collected.
        List<String> images = listing.getImages();
        if (images != null && !images.isEmpty()) {
            for (String image : images) {
                addImage(image);
            }
        }
    }


    private class PagerSetupListener implements ImagePagerFragment.OnCreateViewListener {

        @Override
        public void setupImagePagerFragment() {
            // Runs both when the fragment's view is created and from showAddedImages; with no
            // images collected, the fragment is hidden.
            if (images != null && images.size() > 0) {
                ImagePagerFullScreenBuilder customBuilder = new ImagePagerFullScreenBuilder();
                customBuilder.setLayoutResId(R.layout.fragment_full_screen_image)
                        .setScrollLeftResId(R.id.image_scroll_left)
                        .setScrollRightResId(R.id.image_scroll_right)
                        .setTextPositionResId(R.id.text_image_position)
                        .setViewPagerResId(R.id.fragment_full_screen_image_viewpager)
                        .setTextResId(R.string.text_image_position);

                imagesFragment.setup(tabLayout, customBuilder, null);
                // Every image collected so far is passed on each run, not only the newly added
                // ones.
                imagesFragment.addImages(images, true);

                showImages();
            } else {
                hideImages();
            }
        }
    }
}
