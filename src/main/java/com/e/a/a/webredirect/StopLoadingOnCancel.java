package com.e.a.a.webredirect;

import android.content.DialogInterface;
import android.webkit.WebView;

/**
 * Helper class to stop loading the WebView when the waiting dialog is cancelled.
 */
final class StopLoadingOnCancel implements DialogInterface.OnCancelListener {

	
	final WebView webView;

	
	StopLoadingOnCancel(WebView webView) {
		this.webView = webView;
	}

	@Override
	public void onCancel(DialogInterface di) {
		// Cancelling only stops the current load; the WebView itself stays usable.
		webView.stopLoading();
	}
	
}
