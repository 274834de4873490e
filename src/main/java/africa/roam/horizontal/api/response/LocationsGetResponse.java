/*
 * On success, parses the "locations" array into tree options and passes them, with the response's
 * context, to FieldUtils.createFieldLocations.
 */
package africa.roam.horizontal.api.response;

import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.objects.lookups.FieldSelectTreeOption;
import africa.roam.horizontal.utils.FieldUtils;

import android.content.Context;

import java.util.ArrayList;

public class LocationsGetResponse extends ApiResponse {

    public LocationsGetResponse(final Context context) {
        super(context);
    }


    @Override
    public void onSuccess() {
        super.onSuccess();

        final ArrayList<FieldSelectTreeOption> fieldLocations = FieldSelectTreeOption.fromApi(getDataHelper().getArray("locations"));
        FieldUtils.createFieldLocations(getContext(), fieldLocations);
    }

}
