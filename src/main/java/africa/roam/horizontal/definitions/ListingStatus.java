/*
 * Pairs each listing status with a numeric ID, a hyphenated slug and the ListingPublishStates
 * group it is shown under. Several statuses share one group; for example, BLOCKED, DISABLED,
 * LIMIT_REACHED and REJECTED all map to REJECTED. getById turns a numeric ID back into a status.
 */
package africa.roam.horizontal.definitions;

/**
 * Enum to represent the listings possible statuses
 */
public enum ListingStatus {
  ACTIVE(1l, "active", ListingPublishStates.ONLINE),
  TO_APPROVE(2l, "to-approve", ListingPublishStates.AWAITING_APPROVAL),
  BLOCKED(3l, "blocked", ListingPublishStates.REJECTED),
  FOLLOW_UP(4l, "follow-up", ListingPublishStates.AWAITING_APPROVAL),
  DRAFT(5l, "draft", ListingPublishStates.DRAFT),
  DELETED(6l, "deleted", ListingPublishStates.OFFLINE),
  DISABLED(7l, "disabled", ListingPublishStates.REJECTED),
  EXPIRED(8l, "expired", ListingPublishStates.EXPIRED),
  /**
   * UNKNOWN is also the fallback from getById, and it displays as the DRAFT publish state.
   */
  UNKNOWN(9l, "unknown", ListingPublishStates.DRAFT),
  LIMIT_REACHED(10l, "limit-reached", ListingPublishStates.REJECTED),
  REJECTED(11l, "rejected", ListingPublishStates.REJECTED);
  private long mId;
  private String mSlug;

  private ListingPublishStates mPublishState;

  ListingStatus(long id, String slug, ListingPublishStates publishState) {
    mId = id;
    mSlug = slug;
    mPublishState = publishState;
  }

  /**
   * Scans values() in declaration order and returns the first status whose ID matches. Any ID not
   * from 1 to 11, such as 0 or 12, falls back to UNKNOWN.
   */
  public static ListingStatus getById(long id) {
    for (ListingStatus status : values()) {
      if (status.getId() == id) {
        return status;
      }
    }
    return UNKNOWN;
  }

  public long getId() {
    return mId;
  }

  public ListingPublishStates getPublishState() {
    return mPublishState;
  }

  public String getSlug() {
    return mSlug;
  }

}
