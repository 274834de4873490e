/*
 * Uses the base ApiResponse handling unchanged and adds no success or failure steps of its own.
 */
package africa.roam.horizontal.api.response;

import africa.roam.horizontal.api.ApiResponse;

import android.content.Context;

public class UserUpdateResponse extends ApiResponse {


    public UserUpdateResponse(final Context context) {
        super(context);
    }

}
