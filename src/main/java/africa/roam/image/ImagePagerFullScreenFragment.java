/*
 * Displays image URLs full screen in a dialog with left and right arrows and a page-count text.
 * newInstance packs the URLs, start page and a builder of resource ids into the arguments.
 * onCreateView inflates the builder's layout and onViewCreated finds views by the builder's ids.
 * The fragment then acts as the pager's listener, so every page change updates the text and hides
 * the arrow at either end.
 */
package africa.roam.image;

import africa.roam.image.interfaces.ImagePagerListener;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

public class ImagePagerFullScreenFragment extends DialogFragment implements ImagePagerListener {

    public static final String FRAGMENT_TAG = "ImagePagerFullScreenFragment";

    private ArrayList<String> imageUrls;
    private ImageViewPager viewPager;
    private View leftScrollView;
    private View rightScrollView;
    private TextView positionText;
    private ImagePagerFullScreenBuilder builder;

    public static ImagePagerFullScreenFragment newInstance(ArrayList<String> images,
                                                           ImagePagerFullScreenBuilder builder,
                                                           int position) {

        ImagePagerFullScreenFragment fragment = new ImagePagerFullScreenFragment();

        Bundle args = new Bundle();
        args.putSerializable("EXTRA_IMAGE_MODELS", images);
        // The position is boxed into an Integer here; onViewCreated reads it back with getInt,
        // which returns that Integer's value.
        args.putSerializable("EXTRA_POSITION", position);
        args.putParcelable("EXTRA_BUILDER", builder);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent theme with no title bar; the window's colour is set in onCreateView.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Needed first for the layout id, and onViewCreated relies on this field already being
        // set.
        builder = getArguments().getParcelable("EXTRA_BUILDER");

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(
                ContextCompat.getColor(
                        getActivity(),
                        R.color.full_screen_image_dialog_background))
        );

        return inflater.inflate(builder.getLayoutResId(), container);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Sizing comes after super.onStart, which shows the dialog; MATCH_PARENT in both
            // directions makes its window cover the screen.
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = view.findViewById(builder.getViewPagerResId());
        leftScrollView = view.findViewById(builder.getScrollLeftResId());
        rightScrollView = view.findViewById(builder.getScrollRightResId());
        positionText = view.findViewById(builder.getTextPositionResId());

        leftScrollView.setOnClickListener(new OnImageScrollClicked(viewPager, OnImageScrollClicked.Direction.LEFT));
        rightScrollView.setOnClickListener(new OnImageScrollClicked(viewPager, OnImageScrollClicked.Direction.RIGHT));

        //noinspection unchecked
        imageUrls = ((ArrayList<String>) getArguments().getSerializable("EXTRA_IMAGE_MODELS"));

        // Listener and adapter are set before setCurrentItem, because that call runs
        // ImageViewPager.notifyPageChanged, which reads the adapter's count and reports back to
        // this fragment.
        viewPager.setListener(this);
        viewPager.setAdapter(new ImagePagerAdapter(
                getActivity(), imageUrls, ImagePagerAdapter.LAYOUT_FULLSCREEN_IMAGE)
        );
        viewPager.setCurrentItem(getArguments().getInt("EXTRA_POSITION"));
    }

    @Override
    public void updateImagePosition(int page, int totalImages) {
        // The builder's string resource receives the 1-based page and the total as two string
        // arguments, e.g. the second of five images gives "2" and "5".
        positionText.setText(getString(builder.getTextResId(), Integer.toString(page), Integer.toString(totalImages)));
    }

    @Override
    public void visibilityLeft(int visibility) {
        leftScrollView.setVisibility(visibility);
    }

    @Override
    public void visibilityRight(int visibility) {
        rightScrollView.setVisibility(visibility);
    }
}
