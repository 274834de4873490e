package africa.roam.horizontal.jobqueue.nav;

/**
 * Event fired when new views on the user's listings are fetched.
 */
public class ListingsViewsUpdated {}
