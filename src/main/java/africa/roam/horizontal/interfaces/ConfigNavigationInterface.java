package africa.roam.horizontal.interfaces;

import android.content.Intent;

/**
 * Interface to provide a contract for Activities and Fragments on navigating away from the current activity.
 */
public interface ConfigNavigationInterface {

  /**
   * Same signature as Activity and Fragment, so either can implement it directly.
   */
  void startActivity(final Intent intent);

}
