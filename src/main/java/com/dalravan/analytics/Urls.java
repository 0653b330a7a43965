package com.dalravan.analytics;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

/**
 * Helper class used to provide urls for different purposes
 */
public class Urls {

	/** The app context. */
	public static Context appContext;

	/**
	 * Url to init an endpoint.
	 * 
	 * @return the url
	 */
	public static String endpointInitUrl() {
		Uri.Builder uriBuilder = new Uri.Builder();
		// The app key is appended without encoding, so it must already be a valid path segment.
		uriBuilder.scheme("https").authority("api.videohost.example")
				.appendEncodedPath("v2")
				.appendEncodedPath("client")
				.appendEncodedPath("device")
				.appendEncodedPath("init")
				.appendEncodedPath(		//SMV_AppKey
						Endpoint.appKeys[ConfigKey.SMV_AppKey.ordinal()]);
		return uriBuilder.toString();
	}
	/**
	 * Menu url.
	 * 
	 * @param level
	 *            the level
	 * @return the string
	 */
	public static String menuUrl(String level) {
		Uri.Builder uriBuilder = new Uri.Builder();
		// Segments are added pre-encoded, so the "?" starts a query. Level "main" yields
		// ".../menu/main?_" plus the current milliseconds, distinct on every call.
		uriBuilder.scheme("https")
				.authority("api.videohost.example")
				.appendEncodedPath(		// SMV_VersionApp/client/SMV_AppKey
						Endpoint.appKeys[ConfigKey.SMV_VersionApp.ordinal()]
								+ "/client/"
								+ Endpoint.appKeys[ConfigKey.SMV_AppKey
										.ordinal()])
				.appendEncodedPath("menu")
				.appendEncodedPath(
						level + "?_" + String.valueOf(System.currentTimeMillis()));

		return uriBuilder.toString();
	}

	public static String liveStreamUrl(String appId, String sourceId) {
		// Uri.parse does not encode. Ids "7" and "3" with token "abc" give
		// ".../index-7-3-0-abc.m3u8", and a missing token becomes "0".
		String url = "https://apps.videohost.example/index-" + appId + "-" + sourceId + "-0-"
				+ Endpoint.prefs.getString("access_token", "0") + ".m3u8";
		return Uri.parse(url).toString();
	}

	/**
	 * Statistic url.
	 * 
	 * @param params
	 *            the params
	 * @return the string
	 */
	public static String statisticUrl(HashMap<String, String> params) {

		Uri.Builder uriBuilder = new Uri.Builder();
		// appendPath encodes each segment. Only type and app key go in the URL; the other fields
		// go as request params.
		uriBuilder.scheme("https")
				.authority("api.videohost.example")
				.appendPath("v2").appendPath("statistic")
				.appendPath(params.get("type"))
				.appendPath(Endpoint.appKeys[ConfigKey.SMV_AppKey.ordinal()]);


		return uriBuilder.toString();
	}

	/**
	 * Stores the application context.
	 *
	 * @param context the context
	 */
	public static void setContext(Context context){
		appContext = context;
	}

	public static String receiptUrl() {

		Uri.Builder uriBuilder = new Uri.Builder();
		// An unregistered endpoint yields the literal segment "null".
		uriBuilder
				.scheme("https").authority("api.videohost.example")
				.appendPath("v2").appendPath("endpoint").appendPath("receipt")
				.appendPath(Endpoint.prefs.getString("endpoint_key", "null"));

		return uriBuilder.toString();
	}
	/**
	 * Notification token url.
	 *
	 * @param notificationToken
	 *            the notification token
	 * @return the string
	 */
	public static String notificationTokenUrl(String notificationToken) {
		Uri.Builder uriBuilder = new Uri.Builder();
		// There is no path: everything travels as query parameters, with the identity key as
		// device_token.
		uriBuilder
				.scheme("https").authority("apps.videohost.example")
				.appendQueryParameter("aid", "setNotificationToken")
				.appendQueryParameter("type", "android")
				.appendQueryParameter("notification_token", notificationToken)
				.appendQueryParameter("device_token",Endpoint.prefs.getString("identity_key","null"))
				.appendQueryParameter("device_status","prod");

		return uriBuilder.toString();
	}


	/**
	 * Url for a private live channel.
	 * 
	 * @param sourceId
	 *            the source id
	 * @return the string
	 */
	public static String liveUrl(String sourceId) {

		// Unlike liveStreamUrl, a missing token becomes the literal "null".
		String url = "https://apps.videohost.example/index-live-" + sourceId
				+ "-0-"
				+ Endpoint.prefs.getString("access_token", "null")
				+ ".m3u8";
		return Uri.parse(url).toString();
	}

	/**
	 * Url used to check access.
	 * 
	 * @param sourceId
	 *            the source id
	 * @return the string
	 */
	public static String accessCheckUrl(String sourceId) {

		Uri.Builder uriBuilder = new Uri.Builder();
		// The access token goes in the query; without one, the literal "null" is sent.
		uriBuilder
				.scheme("https").authority("api.videohost.example")
				.path("v2/client/access/Dalravan.Video.Live.id:"
						+ sourceId
						+ ":READ")
				.appendQueryParameter(
						"access_token",
						Endpoint.prefs
								.getString("access_token", "null"));
		return uriBuilder.toString();
	}

}
