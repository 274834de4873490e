/*
 * Describes the kinds of listing: each has an integer ID, a type-name string, a category ID, an
 * analytics source tag and the image group its pictures belong to. getTypeText turns the name into
 * text through a Context.
 */
package africa.roam.horizontal.enums;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.listings.ListingImage;

import android.content.Context;

public enum ListingType {
  /**
   * UNKNOWN has category 0 and a null analytics source, so getAnalyticsSource can return null.
   */
  UNKNOWN(0, R.string.listing_type_unknown, 0l, null, ListingImage.Group.LISTING),
  LISTING(1, R.string.listing_type_listing, 168l, "listings", ListingImage.Group.LISTING),
  /**
   * BUSINESS is the only type that stores images in the BUSINESS_GALLERY group.
   */
  BUSINESS(2, R.string.listing_type_business, 167l, "business", ListingImage.Group.BUSINESS_GALLERY);

  private int mId;
  private int mTypeTextResId;
  private long mCategoryId;
  private String mAnalyticsSource;
  private ListingImage.Group mImageGroup;

  ListingType(int id, int typeTextResId, long categoryId, String analyticsSource, ListingImage.Group imageGroup) {
    this.mId = id;
    this.mTypeTextResId = typeTextResId;
    this.mCategoryId = categoryId;
    this.mAnalyticsSource = analyticsSource;
    this.mImageGroup = imageGroup;
  }

  public String getAnalyticsSource() {
    return this.mAnalyticsSource;
  }

  public long getCategoryId() {
    return this.mCategoryId;
  }

  public int getId() {
    return mId;
  }

  public ListingImage.Group getImageGroup() {
    return this.mImageGroup;
  }

  public String getTypeText(Context context) {
    return context.getString(mTypeTextResId);
  }

  public int getTypeTextResId() {
    return mTypeTextResId;
  }
}
