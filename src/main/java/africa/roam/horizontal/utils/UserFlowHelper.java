/*
 * Registers this install's device with the backend under its push token, removes it again on
 * logout, and saves a user returned by a profile update. Registration runs in a loop:
 * deviceRegister takes the token from its argument or from preferences. If neither has one, it
 * asks Firebase, and TokenSaveListener stores the token and calls deviceRegister again.
 * DeviceRegisterResponse stores the returned device, which deviceDeRegister later reads to send
 * the DELETE whose response clears it. The token and the logged-in device both live in
 * SharedPrefsRepository.
 */
package africa.roam.horizontal.utils;

import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.objects.device.Device;
import africa.roam.horizontal.objects.user.User;
import africa.roam.horizontal.repositories.horizontal.SharedPrefsRepository;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

public class UserFlowHelper {

	public interface Listener {

		void onFail(String error);

		void onSuccess();
	}

	private static SharedPrefsRepository getPrefsRepository(Context context) {
		return new SharedPrefsRepository(context);
	}

	public static void deviceDeRegister(Context context) {
		Device loggedInDevice = getPrefsRepository(context).getLoggedInDevice();
		// With no stored device there is nothing to delete, so no request is sent.
		if (loggedInDevice != null) {
			Api.with(context)
					.user("devices", loggedInDevice.id)
					.into(new DeviceDeregisterResponse(context, loggedInDevice.id))
					.delete();
		}
	}

	public static void deviceRegister(Context context, UserBroker broker, String token) {
		if (broker != null && broker.getUser() != null) {
			if (token == null) {
				token = getPrefsRepository(context).getFirebaseToken();
				if (token == null) {
					// The token request is asynchronous, so token is still null below and nothing
					// is posted now; TokenSaveListener re-enters this method with the token once
					// Firebase returns it.
					UserFlowHelper.getToken(context, broker);
				}
			}

			if (token != null) {
				Api.with(context.getApplicationContext())
						.user("devices")
						.verboseResponse()
						.into(new DeviceRegisterResponse(context.getApplicationContext()))
						.arguments(Device.getCurrent(token).toHashMap())
						.post();
			}
		}
	}

	/**
	 * Only success is handled: if Firebase fails, no token is saved and the device stays
	 * unregistered until a later call.
	 */
	public static void getToken(Context context, final UserBroker broker) {
		FirebaseInstanceId.getInstance()
				.getInstanceId()
				.addOnSuccessListener(new TokenSaveListener(context, broker));
	}

	public static void logout(Context context, UserBroker broker) {
		logout(context, broker, null);
	}

	public static void verifyMobile(UserBroker broker) {
		User user = broker.getUser();
		user.setMobileVerified(true);
		broker.saveUser(user);
	}

	/**
	 * Firebase sign-out and the DELETE start first, but the DELETE is asynchronous, so
	 * broker.logout and the listener run without waiting for the server; with a null broker the
	 * listener gets no callback.
	 */
	public static void logout(Context context, UserBroker broker, Listener listener) {
		FirebaseAuth.getInstance().signOut();
		deviceDeRegister(context);

		if (broker != null) {
			broker.logout();
			if (listener != null) {
				listener.onSuccess();
			}
		}
	}

	public abstract static class OnUserUpdateResponse extends ApiResponse {

		private UserBroker broker;

		public OnUserUpdateResponse(Context context, UserBroker broker) {
			super(context);
			this.broker = broker;
		}

		public void onSuccess() {
			super.onSuccess();

			// Read before saveUser replaces the stored user, so the new user built from the
			// response keeps the current basic auth, while the JWT from the response meta becomes
			// its Firebase custom token.
			String basicAuth = broker.getUser().getAuth();
			User userApi = User.fromApi(getDataHelper().getObject("user"));
			userApi.setFirebaseCustomToken(getMetaHelper().getString("jwt"));
			userApi.setBasicAuth(basicAuth);

			broker.saveUser(userApi);
		}
	}

	private static class TokenSaveListener implements OnSuccessListener<InstanceIdResult> {

		Context context;
		UserBroker broker;

		public TokenSaveListener(Context context, UserBroker broker) {
			this.context = context;
			this.broker = broker;
		}

		@Override
		public void onSuccess(InstanceIdResult instanceIdResult) {
			String token = instanceIdResult.getToken();
			// Saved before registering so later deviceRegister calls with a null token find it in
			// preferences and skip another Firebase request.
			UserFlowHelper.getPrefsRepository(context).saveFirebaseToken(token);

			UserFlowHelper.deviceRegister(context, broker, token);
		}
	}

	private static class DeviceDeregisterResponse extends ApiResponse {

		private long deviceId;

		public DeviceDeregisterResponse(Context context, long deviceId) {
			super(context);
			this.deviceId = deviceId;
		}

		@Override
		public void onFail() {
			super.onFail();
			// Any failure (404: the server no longer has this device; 401: stale credentials)
			// drops the local record just as on success, so no later logout sends it again.
			UserFlowHelper.getPrefsRepository(getContext()).saveLoggedInDevice(null);
		}

		@Override
		public void onSuccess() {
			super.onSuccess();
			SharedPrefsRepository prefsHelper = new SharedPrefsRepository(getContext());
			// Clears the stored device only if it is still the one this DELETE targeted; a device
			// stored by a newer registration while the request was in flight is kept.
			if (prefsHelper.getLoggedInDevice().id == deviceId) {
				prefsHelper.saveLoggedInDevice(null);
			}
		}
	}

	private static class DeviceRegisterResponse extends ApiResponse {

		public DeviceRegisterResponse(Context context) {
			super(context);
		}

		@Override
		public void onFail() {
			super.onFail();
		}

		@Override
		public void onSuccess() {
			super.onSuccess();
			// The response's user_device object becomes the logged-in device that deviceDeRegister
			// will later delete.
			Device device = Device.fromApi(getDataHelper().getObject("user_device"));

			UserFlowHelper.getPrefsRepository(getContext()).saveLoggedInDevice(device);
		}
	}
}
