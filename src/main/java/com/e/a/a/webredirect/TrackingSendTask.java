/*
 * Runnable that sends one tracking request to baseUrl with the string from TrackingParams.build()
 * appended, and logs a TrackingException instead of rethrowing it.
 */
package com.e.a.a.webredirect;

import android.content.Context;

import com.e.a.a.e.NetworkSender;

/**
 * Helper class to send tracking data in a thread
 */
final class TrackingSendTask implements Runnable {

	
	final Context context;

	
	final String baseUrl;

	
	TrackingSendTask(Context context, String baseUrl) {
		this.context = context;
		this.baseUrl = baseUrl;
	}

	@Override
	public void run() {
		try {
			NetworkSender.send(context, baseUrl + TrackingParams.build(), null);
		} catch (TrackingException e) {
			Logger.log(6, "Error sending tracking message", e);
		}
	}
	
}
