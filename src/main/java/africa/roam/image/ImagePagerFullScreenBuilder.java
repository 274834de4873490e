/*
 * Carries the resource ids the full-screen image dialog needs: its layout, pager, arrow views,
 * position text view and position format string. It is parcelable so it can travel in that
 * dialog's arguments Bundle. Setters return this so calls chain, and any id never set stays 0.
 */
package africa.roam.image;

import android.os.Parcel;
import android.os.Parcelable;

public class ImagePagerFullScreenBuilder implements Parcelable {

    private int layoutResId;
    private int scrollLeftResId;
    private int scrollRightResId;
    private int textPositionResId;
    private int textResId;
    private int viewPagerResId;

    public ImagePagerFullScreenBuilder() {
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public int getScrollLeftResId() {
        return scrollLeftResId;
    }

    public int getScrollRightResId() {
        return scrollRightResId;
    }

    public int getTextPositionResId() {
        return textPositionResId;
    }

    public int getTextResId() {
        return textResId;
    }

    public int getViewPagerResId() {
        return viewPagerResId;
    }

    public ImagePagerFullScreenBuilder setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
        return this;
    }

    public ImagePagerFullScreenBuilder setScrollLeftResId(int scrollLeftResId) {
        this.scrollLeftResId = scrollLeftResId;
        return this;
    }

    public ImagePagerFullScreenBuilder setScrollRightResId(int scrollRightResId) {
        this.scrollRightResId = scrollRightResId;
        return this;
    }

    public ImagePagerFullScreenBuilder setTextPositionResId(int textPositionResId) {
        this.textPositionResId = textPositionResId;
        return this;
    }

    public ImagePagerFullScreenBuilder setTextResId(int textResId) {
        this.textResId = textResId;
        return this;
    }

    public ImagePagerFullScreenBuilder setViewPagerResId(int viewPagerResId) {
        this.viewPagerResId = viewPagerResId;
        return this;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The six ints are written in a fixed order that the Parcel constructor reads back in the
        // same order; adding, removing or reordering a field must change both, or values land in
        // the wrong fields.
        dest.writeInt(this.layoutResId);
        dest.writeInt(this.scrollLeftResId);
        dest.writeInt(this.scrollRightResId);
        dest.writeInt(this.textPositionResId);
        dest.writeInt(this.textResId);
        dest.writeInt(this.viewPagerResId);
    }

    /**
     * Called by CREATOR when the builder is unpacked from a Parcel; other callers use the
     * no-argument constructor and setters.
     */
    protected ImagePagerFullScreenBuilder(Parcel in) {
        this.layoutResId = in.readInt();
        this.scrollLeftResId = in.readInt();
        this.scrollRightResId = in.readInt();
        this.textPositionResId = in.readInt();
        this.textResId = in.readInt();
        this.viewPagerResId = in.readInt();
    }

    /**
     * Android looks up this public static field by name when reading the builder from a Parcel, so
     * it must keep the name CREATOR.
     */
    public static final Parcelable.Creator<ImagePagerFullScreenBuilder> CREATOR = new Parcelable.Creator<ImagePagerFullScreenBuilder>() {
        @Override
        public ImagePagerFullScreenBuilder createFromParcel(Parcel source) {
            return new ImagePagerFullScreenBuilder(source);
        }

        @Override
        public ImagePagerFullScreenBuilder[] newArray(int size) {
            return new ImagePagerFullScreenBuilder[size];
        }
    };
}
