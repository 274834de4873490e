/*
 * A parcelable list item holding a title, given either as text or as a string resource id, plus an
 * icon resource id. When a title resource id is set, getTitle resolves it on every call and stores
 * the result as the text title, so a resource id overrides any setTitle(String). Parceling writes
 * the title, the title resource id and the icon id in that order, and the Parcel constructor reads
 * them back in the same order.
 */
package com.lorreza.library.core.selectordialog.object;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import com.lorreza.library.core.selectordialog.interfaces.SelectDialogInterface;

public class BasicSelectorDialogItem implements SelectDialogInterface {


    private String  mTitle;
    private int     mIconResId;
    /**
     * -1 marks that no string resource is set; only then does the plain text title stand.
     */
    private int     mTitleResId = -1;

    public BasicSelectorDialogItem() {
    }

    public BasicSelectorDialogItem(String title, int iconResId) {
        mTitle = title;
        mIconResId = iconResId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Drawable getIcon(Context context) {
        return ContextCompat.getDrawable(context, mIconResId);
    }

    public int getIconResId() {
        return mIconResId;
    }

    @Override
    public String getTitle(Context context) {
        // For example, setTitle("A") followed by setTitle(R.string.x) makes this return the text
        // of R.string.x and overwrite "A". SelectorDialog matches the selected item by title
        // equality, so this value decides which row is checked.
        if (mTitleResId != -1) {
            setTitle(context.getString(mTitleResId));
        }
        return mTitle;
    }

    public void setIconResId(int iconResId) {
        mIconResId = iconResId;
    }

    public void setTitle(int titleResId) {
        mTitleResId = titleResId;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String toString() {
        return "BasicSelectorDialogItem{" +
                "mTitle='" + mTitle + '\'' +
                ", mTitleResId=" + mTitleResId +
                ", mIconResId=" + mIconResId +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mTitle);
        dest.writeInt(this.mTitleResId);
        dest.writeInt(this.mIconResId);
    }

    protected BasicSelectorDialogItem(Parcel in) {
        this.mTitle = in.readString();
        this.mTitleResId = in.readInt();
        this.mIconResId = in.readInt();
    }

    public static final Parcelable.Creator<BasicSelectorDialogItem> CREATOR = new Parcelable.Creator<BasicSelectorDialogItem>() {
        @Override
        public BasicSelectorDialogItem createFromParcel(Parcel source) {
            return new BasicSelectorDialogItem(source);
        }

        @Override
        public BasicSelectorDialogItem[] newArray(int size) {
            return new BasicSelectorDialogItem[size];
        }
    };

}
