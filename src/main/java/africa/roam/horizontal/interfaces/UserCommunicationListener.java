/*
 * A contract for showing and hiding a progress indicator and for showing errors, given as a string
 * resource ID or as text, optionally with a click listener.
 */
package africa.roam.horizontal.interfaces;

import android.content.DialogInterface;

public interface UserCommunicationListener {

  void hideProgress();

  void showError(int messageResId);

  void showError(String message);

  void showError(String message, DialogInterface.OnClickListener listener);

  void showProgress();

  void showProgress(int messageResId);

}
