/*
 * Groups listing statuses into the states shown to the user, such as online, draft or expired.
 * Each state bundles display resources: a title string, a list icon, an image for an empty list, a
 * share flag, a filter string, an info title and description, and the view ID of the action
 * button. ListingStatus maps each status onto one of these states, and UI code reads the values
 * through the getters. Only getTitle needs a Context, to turn the stored string ID into text.
 */
package africa.roam.horizontal.definitions;

import africa.roam.horizontal.R;

import android.content.Context;

/**
 * Enum for grouping listing status into publish states
 */
public enum ListingPublishStates {
  /**
   * ONLINE is the only state whose canShare flag is true. It is also the only one with the green
   * check icon.
   */
  ONLINE(R.string.state_title_online, R.drawable.ic_check_green, R.drawable.image_no_results_my_online_listings, true, "online", R.string.online_info_title,
      R.string.online_info_description, R.id.button_upgrade),
  DRAFT(R.string.state_title_draft, R.drawable.ic_draft, R.drawable.image_no_results_my_draft_listings, false, "drafts", R.string.draft_info_title,
      R.string.draft_info_description, R.id.button_upgrade),
  /**
   * AWAITING_APPROVAL, OFFLINE, EXPIRED, EXPIRING_SOON and REJECTED all share the ic_pending icon.
   */
  AWAITING_APPROVAL(R.string.state_title_awaiting_approval, R.drawable.ic_pending, R.drawable.image_no_results_my_awaiting_approval_listings, false,
      "awaiting-approval", R.string.awaiting_approval_info_title, R.string.awaiting_approval_info_description, R.id.button_upgrade),
  OFFLINE(R.string.state_title_offline, R.drawable.ic_pending, R.drawable.image_no_results_my_offline_listings, false, "offline",
      R.string.offline_info_title, R.string.offline_info_description, R.id.button_upgrade),
  /**
   * EXPIRED is the only state whose button is button_renew; every other state uses button_upgrade.
   */
  EXPIRED(R.string.state_title_expired, R.drawable.ic_pending, R.drawable.image_no_results_my_expired_listings, false, "expired",
      R.string.expired_info_title, R.string.expired_info_description, R.id.button_renew),
  EXPIRING_SOON(R.string.state_title_expiring_soon, R.drawable.ic_pending, R.drawable.image_no_results_my_expiring_soon_listings, false,
      "expiring-soon", R.string.expiring_soon_info_title, R.string.expiring_soon_info_description, R.id.button_upgrade),
  REJECTED(R.string.state_title_rejected, R.drawable.ic_pending, R.drawable.image_no_results_my_rejected_listings, false, "rejected",
      R.string.rejected_info_title, R.string.rejected_info_description, R.id.button_upgrade);

  private int mTitleResId;
  private int mIconResId;
  private int mNoResultsImageResId;
  private boolean mCanShare;
  /**
   * Filter strings are lowercase and hyphenated. DRAFT's filter is "drafts", while
   * ListingStatus.DRAFT's slug is "draft", so the two values are not interchangeable.
   */
  private String mFilterString;

  private int mInfoTitleResId;
  private int mInfoDescriptionResId;
  /**
   * This is a view ID from R.id, unlike the other int fields, which hold string or drawable
   * resource IDs.
   */
  private int mButtonId;

  ListingPublishStates(int titleResId, int iconResId, int noResultsImageResId, boolean canShare, String filterString, int infoTitleResId, int infoDescriptionResId, int buttonId) {
    this.mTitleResId = titleResId;
    this.mIconResId = iconResId;
    this.mNoResultsImageResId = noResultsImageResId;
    this.mCanShare = canShare;
    this.mFilterString = filterString;
    this.mInfoTitleResId = infoTitleResId;
    this.mInfoDescriptionResId = infoDescriptionResId;
    this.mButtonId = buttonId;
  }

  /**
   * Returns the ID of the button that should be displayed
   */
  public int getButtonId() {
    return mButtonId;
  }

  /**
   * Returns the filter string of the publish state
   */
  public String getFilterString() {
    return this.mFilterString;
  }

  public int getIconResId() {
    return this.mIconResId;
  }

  /**
   * Returns the resource id for the info description associated with the publish state
   */
  public int getInfoDescriptionResId() {
    return this.mInfoDescriptionResId;
  }

  /**
   * Returns the resource id for the info title associated with the publish state
   */
  public int getInfoTitleResId() {
    return this.mInfoTitleResId;
  }

  public int getNoResultsImageResId() {
    return this.mNoResultsImageResId;
  }

  /**
   * Resolves the title ID against the given Context, so the text follows that context's locale;
   * getTitleResId returns the raw ID instead.
   */
  public String getTitle(Context context) {
    return context.getString(mTitleResId);
  }

  public int getTitleResId() {
    return this.mTitleResId;
  }

  public boolean isCanShare() {
    return this.mCanShare;
  }
}
