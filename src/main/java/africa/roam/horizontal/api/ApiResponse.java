/*
 * Turns a finished network response into data and meta JSON helpers, then sends success to
 * onSuccess and any failure through a status-code switch. Most failure codes post one EventBus
 * error event. The field-validation code instead collects per-field messages into mErrors. Every
 * failure then builds a combined message in mErrorMessage and calls onFail. mMeta, the helpers,
 * mErrors and mErrorMessage are all filled during onComplete, so the getters and the error methods
 * only hold useful values after it has run.
 */
package africa.roam.horizontal.api;

import africa.roam.horizontal.R;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorAuthentication;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorEndpointRemoved;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorGeneral;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorPermissions;
import africa.roam.horizontal.jobqueue.networkcodes.NetworkErrorSocialLogin;
import africa.roam.horizontal.objects.ResponseMeta;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.networking.JsonHelper;
import africa.roam.networking.NetworkResponse;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class ApiResponse extends NetworkResponse {
	private Context mContext;
	private HashMap<String, ArrayList<String>> mErrors;
	private ResponseMeta mMeta;
	private String mErrorMessage;
	private ApiErrorListener mErrorListener;
	private JsonHelper mDataHelper;
	private JsonHelper mMetaHelper;

	public ApiResponse(Context context) {
		this.mContext = context;
	}

	public ApiResponse() {
	}

	@Override
	public void onComplete() {
		super.onComplete();

		if (getResponse() != null) {
			var json = new JsonHelper(getResponse());
			mDataHelper = new JsonHelper(json.getObject("data"));
			mMetaHelper = new JsonHelper(json.getObject("meta"));
			mMeta = ResponseMeta.fromApi(json.getObject("data"), json.getObject("meta"));
			if (mMeta.isSuccess()) {
				onSuccess(getDataHelper(), getMetaHelper());
			} else {
				checkStatusCode();
			}
		} else {
			checkStatusCode();
		}
	}

	/**
	 * Returns false for the authentication and field-validation codes and true for every other
	 * code.
	 */
	protected boolean shouldShowError() {
		return getCode() != ApiCode.CODE_AUTHENTICATION_ERROR && getCode() != ApiCode.CODE_FIELD_VALIDATION_ERROR;
	}

	@Deprecated
	protected String getErrorMessage() {
		return getErrorMessage(R.string.error_generic);
	}

	@Deprecated
	protected String getErrorMessage(int resId) {
		if(getMeta() != null && !TextUtils.isEmpty(getMeta().getMessage())) {
			return getMeta().getMessage();
		} else {
			return mContext.getString(resId);
		}
	}

	/**
	 * Every case except field validation posts exactly one event with -1 as its last argument. An
	 * expired social token posts the same authentication event as an authentication error.
	 */
	private void checkStatusCode() {
		switch (getCode()) {
			case ApiCode.CODE_AUTHENTICATION_ERROR:
				EventBus.getDefault().post(new NetworkErrorAuthentication(getMeta(), getErrorMessage(), -1));
				break;
			case ApiCode.CODE_SOCIAL_TOKEN_EXPIRED:
				EventBus.getDefault().post(new NetworkErrorAuthentication(getMeta(), getErrorMessage(), -1));
				break;
			case ApiCode.CODE_ENDPOINT_REMOVED:
				EventBus.getDefault().post(new NetworkErrorEndpointRemoved(getMeta(), getErrorMessage(), -1));
				break;
			case ApiCode.CODE_PERMISSION_ERROR:
				EventBus.getDefault().post(new NetworkErrorPermissions(getMeta(), getErrorMessage(), -1));
				break;
			case ApiCode.CODE_FIELD_VALIDATION_ERROR:
				// A fresh map is built on each call, so errors from an earlier response are not
				// carried over.
				mErrors = new HashMap<>();
				for (Map.Entry<String, Object> entry : getDataHelper().getHashMap("errors").entrySet()) {
					String key = entry.getKey();
					// At runtime the cast checks only that the value is an ArrayList; the element
					// types are not checked until the strings are read.
					@SuppressWarnings("unchecked") ArrayList<String> value = (ArrayList<String>) entry.getValue();
					mErrors.put(key, value);
				}
				break;
			case ApiCode.CODE_SOCIAL_LOGIN_ERROR:
				EventBus.getDefault().post(new NetworkErrorSocialLogin(getMeta(), getErrorMessage(), -1));
				break;
			default:
				EventBus.getDefault().post(new NetworkErrorGeneral(getMeta(), getErrorMessage(), -1));
				break;
		}

		handleErrors();
		// mErrorMessage includes the field errors appended by handleErrors, while
		// getErrorMessage() gives only the meta message or the generic text.
		if (hasOnFail()) {
			onFail(mErrorMessage);
		} else {
			onFail(getErrorMessage());
		}

	}

	/**
	 * Example: meta message "Invalid input" with errors {email: ["taken", "too long"]} gives
	 * "Invalid input\n\n- taken, too long", and the listener gets ("email", "taken, too long").
	 * Lines follow HashMap iteration order, which is not defined.
	 */
	private void handleErrors() {
		if (getMeta() != null && !TextUtils.isEmpty(getMeta().getMessage())) {
			mErrorMessage = getMeta().getMessage();
		} else {
			mErrorMessage = mContext.getString(R.string.error_generic);
		}
		if (mErrors != null && !mErrors.isEmpty()) {
			mErrorMessage += "\n";
			Iterator<Map.Entry<String, ArrayList<String>>> iterator = mErrors.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, ArrayList<String>> entry = iterator.next();
				String error = entry.getKey();
				String errorMessage = "";
				for (String message : entry.getValue()) {
					// A comma goes only before the second and later messages. An empty list yields
					// "", so the listener still receives the key, but no line is added.
					if (!TextUtils.isEmpty(errorMessage)) {
						errorMessage += ", ";
					}
					errorMessage += message;
				}
				if (mErrorListener != null) {
					mErrorListener.onError(error, errorMessage);
				}
				if (!TextUtils.isEmpty(errorMessage)) {
					mErrorMessage += "\n- " + errorMessage;
				}
			}
		}
	}

	@Deprecated
	public void handleErrors(Activity activity) {
		handleErrors(activity, null);
	}

	@Deprecated
	public void handleErrors(Activity activity, ApiErrorListener listener) {
		if (mErrors != null && !mErrors.isEmpty()) {
			String message = getErrorMessage() + "\n";
			Iterator<Map.Entry<String, ArrayList<String>>> iterator = mErrors.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, ArrayList<String>> entry = iterator.next();
				String error = entry.getKey();
				String errorMessage = "";
				for (String s : entry.getValue()) {
					if (!TextUtils.isEmpty(errorMessage)) {
						errorMessage += ", ";
					}
					errorMessage += s;
				}
				if (listener != null) {
					listener.onError(error, errorMessage);
				}
				if (!TextUtils.isEmpty(errorMessage)) {
					message += "\n- " + errorMessage;
				}
			}
			DialogUtil.error(activity, message, null).show();
		}
	}

	public Context getContext() {
		return mContext;
	}

	public void setErrorListener(ApiErrorListener listener) {
		mErrorListener = listener;
	}

	/**
	 * Null until onComplete has parsed a non-null response.
	 */
	public JsonHelper getDataHelper() {
		return mDataHelper;
	}

	public JsonHelper getMetaHelper() {
		return mMetaHelper;
	}

	public ResponseMeta getMeta() {
		return mMeta;
	}
}
