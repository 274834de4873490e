/*
 * Supplies one inflated page per image URL to a ViewPager, loading each image with Glide into the
 * view with id image_image inside the chosen layout. The URL list is held by reference:
 * setImageUrls swaps it and addImageUrls appends to it. Both rebuild every page, because
 * getItemPosition reports each page as gone.
 */
package africa.roam.image;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    /**
     * May be null, which counts as zero pages; addImageUrls appends into the very list object the
     * caller passed in.
     */
    private List<String> imageUrls;
    private Context context;
    private LayoutInflater inflater;
    private int layoutResId;
    private View.OnClickListener itemClickListener;

    public static final int LAYOUT_FRAGMENT_IMAGE = R.layout.adapter_item_image;
    public static final int LAYOUT_FULLSCREEN_IMAGE = R.layout.adapter_item_full_screen_image;

    public ImagePagerAdapter(Context context, List<String> imageUrls, int layoutResId) {
        this(context, imageUrls, layoutResId, null);
    }

    public ImagePagerAdapter(Context context, List<String> imageUrls, int layoutResId, View.OnClickListener itemClickListener) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.layoutResId = layoutResId;
        this.inflater = LayoutInflater.from(context);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Each page view is its own key, as instantiateItem returns it, so the object can be
        // removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return (imageUrls == null) ? 0 : imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        final String imageUrl = imageUrls.get(position);

        // Inflated unattached and then added to the container explicitly below, since a
        // PagerAdapter must add its page view itself.
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(layoutResId, container, false);
        final ImageView imageView = viewGroup.findViewById(R.id.image_image);

        if (TextUtils.isEmpty(imageUrl)) {
            // An empty or null URL clears any load Glide has pending on this view instead of
            // starting one.
            Glide.clear(imageView);
        } else {
            Glide.with(context)
                    .load(imageUrl)
                    .into(imageView);
        }

        if (itemClickListener != null) {
            viewGroup.setOnClickListener(itemClickListener);
        }

        container.addView(viewGroup);

        return viewGroup;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so a replaced
        // or grown list is redrawn even at positions that already existed.
        return POSITION_NONE;
    }

    public void addImageUrls(List<String> additionalUrls) {
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        imageUrls.addAll(additionalUrls);
        notifyDataSetChanged();
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        notifyDataSetChanged();
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }
}
