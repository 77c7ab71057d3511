/*
 * Follows a WebView's chain of URL loads, recording each URL it is asked to navigate to and
 * cancelling loads that UrlUtils flags. The first page start launches a background RedirectTask
 * that holds this client, and the flags pageFinished, stopped and redirecting are shared with it.
 * When a flagged URL is reached and the client isn't stopped, it resets and records state through
 * UrlUtils, reports a wrong-package event or a sampled success event, then runs onRedirect. Failed
 * http or https loads are reported as failed redirects.
 */
package com.e.a.a.webredirect;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.e.a.a.d.EventTracker;
import com.e.a.a.d.EventType;
import com.e.a.a.g.SettingsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of WebViewClient to handle the smart redirect logic
 */
class SmartRedirectWebViewClient extends WebViewClient {

	
	/**
	 * Set true only when the page that finished is the latest URL given to
	 * shouldOverrideUrlLoading, and cleared again on every page start.
	 */
	boolean pageFinished;
	
	/**
	 * Never set in this class; when true it blocks pageFinished updates and the redirect handling.
	 */
	boolean stopped;

	
	Context context;
	
	Runnable onRedirect;	
	long startTime;
	
	/**
	 * Replaced by each URL passed to shouldOverrideUrlLoading, so onPageFinished can ignore an
	 * older page that finishes after a newer navigation began.
	 */
	String currentUrl = "";
	
	private ProgressDialog progressDialog;
	
	/**
	 * Once a flagged URL sets this, it is never cleared here, so later finishes no longer mark
	 * pageFinished.
	 */
	boolean redirecting = false;
	
	private boolean pageStarted = false;

	private String expectedPackage;
	
	/**
	 * Every URL offered for navigation, in order; its toString is sent with the success event.
	 */
	private List urlHistory = new ArrayList();
	
	String trackingData;

	
	public SmartRedirectWebViewClient(Context context, long startTime, ProgressDialog progressDialog, String startUrl, String expectedPackage, String trackingData, Runnable onRedirect) {
		this.context = context;
		this.startTime = startTime;
		this.progressDialog = progressDialog;
		this.currentUrl = startUrl;
		this.expectedPackage = expectedPackage;
		
		this.trackingData = trackingData;
		this.onRedirect = onRedirect;
	}

	private void startRedirectThread() {
		new Thread(new RedirectTask(this)).start();
	}

	@Override
	public void onPageFinished(WebView viewCtr, String url)
	{
		Logger.log(2, "MyWebViewClientSmartRedirect::onPageFinished - ["+url+"]");
	
		if (!redirecting) {
			if (!stopped) {
				if (currentUrl.equals(url)) {
					if (url != null && !UrlUtils.isIgnoredUrl(url)){
						if (url.startsWith("http://") || url.startsWith("https://")){
							pageFinished = true;
							
						}
					}
				}
			}
		}

		super.onPageFinished(viewCtr, url);
	}

	
	@Override
	public void onPageStarted(WebView webview, String url, Bitmap favicon)
	{
		Logger.log(2, "MyWebViewClientSmartRedirect::onPageStarted - ["+url+"]");
		super.onPageStarted(webview, url, favicon);
		
		// onPageStarted fires for each redirect hop, so this guard keeps it to one RedirectTask
		// per client.
		if (!pageStarted) {
			startRedirectThread();
			pageStarted = true;
		}	
		
		// A new load means any earlier finish no longer counts.
		pageFinished = false;

	}

	/**
	 * For failed pages.
	 */
	@Override
	public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl)
	{	
		Logger.log(2, "MyWebViewClientSmartRedirect::onReceivedError - ["+description+"], ["+failingUrl+"]");
		
		if (failingUrl != null && !UrlUtils.isIgnoredUrl(failingUrl)){
			if (failingUrl.startsWith("http://") || failingUrl.startsWith("https://")){
				EventTracker.track(context, EventType.FAILED_SMART_REDIRECT, Integer.toString(errorCode), failingUrl, trackingData);
			}
		}
		
		
		super.onReceivedError(webview, errorCode, description, failingUrl);

	}
	

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
		
		Logger.log(2, "MyWebViewClientSmartRedirect::shouldOverrideUrlLoading - ["+urlNewString+"]");
		
		boolean ignored = true;
		try {	

			// This is set before the check, so even a cancelled URL becomes current and is added
			// to the history.
			currentUrl = urlNewString;
			urlHistory.add(currentUrl);
			
			if (UrlUtils.isIgnoredUrl(urlNewString.toLowerCase())) {
				
				if (!stopped) {
					
					redirecting = true;
					
					UrlUtils.resetState(context);
					
					UrlUtils.track(context, urlNewString);
					
					// The check is a case-insensitive substring test, and a null or empty expected
					// package skips it; for example, an expected package of com.x.app matches a
					// URL containing id=Com.X.App.
					if (expectedPackage != null && !expectedPackage.equals("") && !currentUrl.toLowerCase().contains(expectedPackage.toLowerCase())){
						EventTracker.track(context, EventType.WRONG_PACKAGE_REACHED, "Wrong package name reached", "Expected: "+expectedPackage+" Link: "+currentUrl, trackingData);
					} else {
						// random times 100 lies in [0, 100), so a chance of 25 reports about a
						// quarter of successes, 0 reports none, and 100 reports all.
						if (Math.random()*100 < SettingsManager.getInstance().getSettings().getSmartRedirectChance()) {
							EventTracker.track(context, EventType.SUCCEEDED_SMART_REDIRECT, "Smart redirect succeeded", urlHistory.toString(), trackingData);
						}
					}

					if (onRedirect != null) {
						onRedirect.run();
					}
					
				} 
				
			} else {
				ignored = false;
			}
			
		} catch(Exception e){
			Logger.log(6, "PromoPanel.UtilExcpetion - view to attached to window - Load Progress");		
		}
		
		
		// Returning true cancels the WebView's own load. This happens for flagged URLs and,
		// because ignored starts true, after any exception; other URLs return false and load
		// normally.
		return ignored;
	}

}
