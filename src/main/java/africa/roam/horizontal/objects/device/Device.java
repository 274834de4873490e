package africa.roam.horizontal.objects.device;

import africa.roam.networking.JsonHelper;

import android.os.Build;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * A data class for reporting devices to the API
 */

public class Device
{
    public long id;
    /**
     * The Gson names match the keys used by fromApi and toHashMap.
     */
    @SerializedName("user_id")
    public long userId;
    public String manufacturer;
    public String model;
    @SerializedName("operating_system")
    public String operatingSystem;
    @SerializedName("operating_system_version")
    public String operatingSystemVersion;
    @SerializedName("instance_id")
    public String instanceId; // See `FirebaseInstanceId`

    /**
     * Parse a device from the API's schema
     *
     * @param object The API's response
     *
     * @return The device info
     */

    public static Device fromApi(JSONObject object)
    {
        JsonHelper jsonHelper = new JsonHelper(object);

        Device device = new Device();
        device.id = jsonHelper.getLong("id");
        device.userId = jsonHelper.getLong("user_id");
        device.manufacturer = jsonHelper.getString("manufacturer");
        device.model = jsonHelper.getString("model");
        device.operatingSystem = jsonHelper.getString("operating_system");
        device.operatingSystemVersion = jsonHelper.getString("operating_system_version");
        device.instanceId = jsonHelper.getString("instance_id");

        return device;
    }

    /**
     * Request the current system details
     * 
     * @param instanceId The device's instance Id
     *
     * @return The device details
     * 
     * @see FirebaseInstanceId#getToken()
     */

    public static Device getCurrent(String instanceId)
    {
        // id, userId and model stay unset (0 or null). The API assigns id and userId.
        Device device = new Device();
        
        device.manufacturer = Build.MANUFACTURER;
        // The code name is the name of the Build.VERSION_CODES field whose value equals
        // SDK_INT.
        for (Field field : Build.VERSION_CODES.class.getFields())
        {
            try
            {
                if (field.getType() == int.class && field.getInt(null) == Build.VERSION.SDK_INT)
                {
                    device.operatingSystem = field.getName();
                    break;
                }
            }
            catch (IllegalAccessException ignored)
            {
            }
        }
        device.operatingSystemVersion = Build.VERSION.RELEASE;
        device.instanceId = instanceId;

        return device;
    }

    /**
     * Request the current system details
     *
     * @return The device details
     *
     * @deprecated Prefer {@link #getCurrent(String)} with an instance token obtained beforehand.
     */

    @Deprecated
    public static Device getCurrent()
    {
        // getToken() returns null while no token has been generated yet, so instanceId can be null
        // here.
        return getCurrent(FirebaseInstanceId.getInstance().getToken());
    }

    /**
     * The keys mirror the API names read in fromApi. model is not sent.
     */
    public HashMap<String, Object> toHashMap()
    {
        HashMap<String, Object> map = new HashMap<>();

        map.put("id", id);
        map.put("manufacturer", manufacturer);
        map.put("operating_system", operatingSystem);
        map.put("operating_system_version", operatingSystemVersion);
        map.put("instance_id", instanceId);
        map.put("user_id", userId);

        return map;
    }
}
