/*
 * Decides whether the running app version is below the remote "lowest supported version". If it
 * is, either the caller's onDeprecated runs or a dialog that cannot be cancelled offers an update.
 * Otherwise onNotDeprecated runs. Either dialog button finishes the activity, and the positive
 * button first opens the app's store page.
 */
package com.lorreza.library.gracefuldeprecation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.lorreza.library.firebase.remoteconfig.BaseRemoteConfig;

public class GracefulDeprecation {
	public interface OnCheckListener {
		int getAppVersionNumber();
		void onNotDeprecated();
	}
	
	public interface OnCheckCustomListener extends OnCheckListener {
		void onDeprecated();
	}
	
	private static class DialogClickListener implements DialogInterface.OnClickListener {
		private Activity activity;
		
		public DialogClickListener(Activity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Both buttons finish the activity. Only the positive one opens the store before that.
			if (which == DialogInterface.BUTTON_POSITIVE) {
				GracefulDeprecation.openPlayStore(activity);
			}
			activity.finish();
		}
	}
	
	private static boolean isDeprecated(BaseRemoteConfig config, OnCheckListener listener) {
		//Figure out if this is deprecated or not
		Long supportedVersion = config.get(GracefulDeprecationKey.LOWEST_VERSION_SUPPORTED.getKey()).asLong();
		// Deprecated only when the remote minimum is strictly greater. Minimum 12 with app 11 is
		// deprecated, 12 with 12 is not, and the default -1 marks no app version of -1 or above.
		boolean deprecated = supportedVersion > listener.getAppVersionNumber();
		return deprecated;
	}
	
	public static void openPlayStore(Activity activity) {
		final String appPackageName = activity.getPackageName();
		// Tries the store app's market: URI first. If no activity handles it, the https store page
		// is opened instead.
		try {
			activity.startActivity(new Intent(
				Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + appPackageName)));
		} catch (ActivityNotFoundException anfe) {
			activity.startActivity(new Intent(
				Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
		}
	}
	
	public static void resolve(Activity activity) {
		//Create dialog
		DialogClickListener dialogClickListener = new DialogClickListener(activity);
		
		//Show dialog to tell the user to upgrade their app
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		// Not cancellable, so back or an outside tap cannot dismiss it. The user must press a
		// button, which finishes the activity.
		alertDialog.setCancelable(false)
		           .setTitle(R.string.graceful_deprecation_dialog_title)
		           .setMessage(R.string.graceful_deprecation_dialog_message)
		           .setPositiveButton(R.string.graceful_deprecation_dialog_update, dialogClickListener)
		           .setNegativeButton(R.string.graceful_deprecation_dialog_close, dialogClickListener)
		           .create()
		           .show();
	}
	
	/**
	 * The caller handles deprecation through onDeprecated, and no dialog is shown.
	 */
	public static void check(BaseRemoteConfig config, OnCheckCustomListener listener) {
		if (isDeprecated(config, listener)) {
			listener.onDeprecated();
		} else {
			listener.onNotDeprecated();
		}
	}
	
	/**
	 * A plain listener has no onDeprecated, so deprecation always leads to the built-in dialog on
	 * this activity.
	 */
	public static void check(Activity activity, BaseRemoteConfig config, OnCheckListener listener) {
		if (isDeprecated(config, listener)) {
			resolve(activity);
		} else {
			listener.onNotDeprecated();
		}
	}
}
