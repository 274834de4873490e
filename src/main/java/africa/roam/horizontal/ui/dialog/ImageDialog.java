package africa.roam.horizontal.ui.dialog;

import africa.roam.horizontal.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Dialog with an image, a description and a main button, plus an optional title and secondary
 * button, all chosen by the Type stored in its arguments. Listeners are set on the instance by
 * show() and read in onCreateView.
 */
public class ImageDialog extends DialogFragment {

    /**
     * Bundle key for the Type; newInstance writes it and onCreateView reads it back.
     */
    public static final String IMAGE_DIALOG_TYPE = "type";
    /**
     * Defined types for this dialog.
     */
    public enum Type {
        /**
         * Constructor order is tag, description, main button text, image, title, secondary button
         * text. A title or secondary text of 0 hides that element in onCreateView.
         */
        QUICK_POST("quick_post_intro",      R.string.dialog_quick_post_intro_description,         R.string.button_quick_post_intro_dialog, R.drawable.image_dialog_quick_post_intro, 0, 0),
        LOCAL_NUMBER("local_numbers_only",  R.string.dialog_local_numbers_only_description,       R.string.button_local_numbers_only_dialog, R.drawable.ic_international_numbers_image, 0, 0),
        UPGRADE("upgrade", R.string.dialog_description_upgrade_your_ads, R.string.button_quick_post_upgrade_dialog, R.drawable.image_dialog_upgrade, 0 , 0),
        UPGRADE_COMPLETE("upgrade_complete", R.string.dialog_description_ad_upgraded, R.string.button_ads_upgraded_dialog, R.drawable.image_dialog_upgrade, R.string.dialog_title_ad_upgraded, R.string.secondary_button_ads_upgraded_dialog);

        @StringRes
        private int mDescriptionTextResId;

        @StringRes
        private int mButtonTextResId;

        @DrawableRes
        private int mImageRes;

        @StringRes
        private int mSecondaryButtonTextResId;

        @StringRes
        private int mTitleTextResId;

        /**
         * Also used as the fragment tag in show(), so a new dialog of one type replaces the one
         * already shown.
         */
        private String mTag;

        /**
         * Private constructor.
         */
        Type(String tag, @StringRes int descriptionTextResId, @StringRes int buttonTextResId,
             @DrawableRes int imageRes, @StringRes int titleTextResId, @StringRes int secondaryButtonTextResId) {
            mTag = tag;
            mDescriptionTextResId = descriptionTextResId;
            mButtonTextResId = buttonTextResId;
            mImageRes = imageRes;
            mSecondaryButtonTextResId = secondaryButtonTextResId;
            mTitleTextResId = titleTextResId;
        }

        /**
         * Returns the text resource for the main button.
         */
        @StringRes
        public int getButtonText() {
            return mButtonTextResId;
        }

        /**
         * Returns the text resource for the description.
         */
        @StringRes
        public int getDescriptionText() {
            return mDescriptionTextResId;
        }

        /**
         * Returns the image resource to show.
         */
        @DrawableRes
        public int getImageRes() {
            return mImageRes;
        }

        /**
         * Returns the button text resource id.
         *
         * @return id value for secondary button string.
         */
        @StringRes
        public int getSecondaryButtonText() {
            return mSecondaryButtonTextResId;
        }

        /**
         * Returns the tag used to identify this type.
         */
        public String getTag() {
            return mTag;
        }

        /**
         * Returns the title text resource id.
         *
         * @return id value for this types title text.
         */
        @StringRes
        public int getTitleText() {
            return mTitleTextResId;
        }
    }

    /**
     * Button click listener for the dialog.
     */
    public static class OnButtonClick implements View.OnClickListener {

        /**
         * Set by show() before the dialog is shown; onClick dismisses this dialog.
         */
        private ImageDialog dialog;

        /**
         * Only dismisses. To add an action, extend this class; calling super.onClick keeps the
         * dismissal.
         */
        @Override
        public void onClick(View view) {
            dialog.dismiss();
        }

        /**
         * Sets the image dialog
         * @param imageDialog Image dialog
         */
        public void setImageDialog(ImageDialog imageDialog) {
            dialog = imageDialog;
        }
    }

    private OnButtonClick mainButtonClickListener;
    private OnButtonClick secondaryButtonClickListener;
    private View.OnClickListener closeClickListener;

    /**
     * Creates new instance.
     */
    public static ImageDialog newInstance(Type type) {
        ImageDialog dialog = new ImageDialog();

        Bundle args = new Bundle();
        // Enum constants are Serializable, so the Type survives in the arguments bundle.
        args.putSerializable(IMAGE_DIALOG_TYPE, type);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Shows the dialog.
     * @param type dialog type
     * @param fragmentManger to add to.
     * @param mainButtonClickListener for the main button.
     * @param secondaryButtonClickListener for the secondary button, may be null.
     * @param closeListener for the close button.
     */
    public static void show(Type type, FragmentManager fragmentManger,
                            OnButtonClick mainButtonClickListener,
                            OnButtonClick secondaryButtonClickListener,
                            View.OnClickListener closeListener) {
        // A null type shows nothing and leaves the listeners untouched.
        if(type != null) {
            FragmentTransaction transaction = fragmentManger.beginTransaction();
            // An existing dialog under the same tag is removed in the same transaction, so
            // repeated calls replace it rather than stacking.
            Fragment fragment = fragmentManger.findFragmentByTag(type.getTag());
            if (fragment != null) {
                transaction.remove(fragment);
            }
            ImageDialog imageDialog = newInstance(type);
            // mainButtonClickListener must not be null; it is dereferenced here.
            mainButtonClickListener.setImageDialog(imageDialog);
            // The secondary listener is optional. For types with secondary text the button still
            // shows, but it has no click handler.
            if(secondaryButtonClickListener != null) {
                secondaryButtonClickListener.setImageDialog(imageDialog);
            }
            imageDialog.setOnButtonClickListener(mainButtonClickListener, secondaryButtonClickListener);
            imageDialog.setCloseButtonClickListener(closeListener);
            // show(transaction, tag) adds and commits, so the removal above and this add apply
            // together.
            imageDialog.show(transaction, type.getTag());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (closeClickListener == null) {
            setCloseButtonClickListener(null);
        }
        if (mainButtonClickListener == null) {
            mainButtonClickListener = new OnButtonClick();
            mainButtonClickListener.setImageDialog(this);
        }
    }

    /**
     * Inflates the view for the ImageDialog.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_image, container, false);

        Button mainButton = view.findViewById(R.id.button_main);
        Button secondaryButton = view.findViewById(R.id.button_secondary);
        TextView textDescription = view.findViewById(R.id.text_description);
        TextView textTitle = view.findViewById(R.id.text_title);
        ImageView image = view.findViewById(R.id.image_main);

        // With no arguments or no type, the bare layout is returned with no text, image or
        // listeners.
        if(getArguments() != null) {
            Type type = (Type) getArguments().getSerializable(IMAGE_DIALOG_TYPE);
            if(type != null) {
                mainButton.setText(type.getButtonText());
                textDescription.setText(type.getDescriptionText());
                image.setImageResource(type.getImageRes());
                // This is the CloseClickListener wrapper; onCreate supplies one if
                // setCloseButtonClickListener was never called.
                view.findViewById(R.id.image_close).setOnClickListener(closeClickListener);
                mainButton.setOnClickListener(mainButtonClickListener);
                // 0 marks "no title" in Type.
                if(type.getTitleText() != 0) {
                    textTitle.setText(type.getTitleText());
                    textTitle.setVisibility(View.VISIBLE);
                } else {
                    textTitle.setVisibility(View.GONE);
                }
                if(type.getSecondaryButtonText() != 0) {
                    secondaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setText(type.getSecondaryButtonText());
                    if(secondaryButtonClickListener != null) {
                        secondaryButton.setOnClickListener(secondaryButtonClickListener);
                    }
                } else {
                    secondaryButton.setVisibility(View.GONE);
                }
            }
        }

        return view;
    }

    /**
     * Sets the listener for the image dialog close button
     * @param closeClickListener Listener for close button
     */
    public void setCloseButtonClickListener(View.OnClickListener closeClickListener) {
        // Wrapped so that tapping close dismisses the dialog even when the given listener is null.
        this.closeClickListener = new CloseClickListener(closeClickListener);
    }

    /**
     * Sets the listener for the image dialog buttons
     * @param mainButtonClickListener Listener for main button
     * @param secondaryButtonClickListener Listener for secondary button
     */
    public void setOnButtonClickListener(OnButtonClick mainButtonClickListener, OnButtonClick secondaryButtonClickListener) {
        this.mainButtonClickListener = mainButtonClickListener;
        this.secondaryButtonClickListener = secondaryButtonClickListener;
    }

    /**
     * Inner helper class to handle dismissing the dialog on close button click.
     */
    private class CloseClickListener implements View.OnClickListener {

        private View.OnClickListener delegate;

        public CloseClickListener(View.OnClickListener listener) {
            delegate = listener;
        }

        @Override
        public void onClick(View view) {
            // The caller's listener runs first, while the dialog is still shown.
            if(delegate != null) {
                delegate.onClick(view);
            }
            dismiss();
        }
    }
}
