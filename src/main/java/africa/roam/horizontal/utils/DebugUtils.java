/*
 * Debug helpers around the Firebase instance ID: fetch its token into a listener, log it, or
 * delete the ID and optionally fetch the replacement. FirebaseTokenListener combines the success
 * and failure callbacks so that one object can be registered for both outcomes of the token Task.
 */
package africa.roam.horizontal.utils;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.io.IOException;

public class DebugUtils {

    private DebugUtils() {

    }

    /**
     * Passes no listener, so the ID is only deleted and no new token is requested.
     */
    public static void firebaseDeleteToken() {
        firebaseDeleteToken(null);
    }

    /**
     * Both callbacks are attached to the Task from getInstanceId and run asynchronously: onSuccess
     * receives the InstanceIdResult and onFailure receives the exception.
     */
    public static void firebaseGetToken(final FirebaseTokenListener listener) {
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(listener);
        FirebaseInstanceId.getInstance().getInstanceId().addOnFailureListener(listener);
    }

    public static void firebaseLogToken() {
        firebaseGetToken(new FirebaseTokenListener() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                Log.w("FirebaseDebug", "Token: Get Success: " + instanceIdResult.getToken());
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                Log.w("FirebaseDebug", "Token: Get Failed: " + e);
            }
        });
    }

    public static void firebaseDeleteToken(final FirebaseTokenListener listener) {
        // deleteInstanceId is a blocking call, so it runs on a new thread instead of the caller's.
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    FirebaseInstanceId.getInstance().deleteInstanceId();
                    Log.i("FirebaseDebug", "Token: Delete Success");
                } catch (IOException e) {
                    Log.e("FirebaseDebug", "Token: Delete Failed: " + e.getMessage(), e);
                }
                // The follow-up token fetch runs whether or not the deletion threw.
                if (listener != null) {
                    firebaseGetToken(listener);
                }
            }
        });
        thread.start();
    }

    /**
     * Subclasses must implement both onSuccess and onFailure.
     */
    public static abstract class FirebaseTokenListener implements OnFailureListener, OnSuccessListener<InstanceIdResult> {

    }
}
