/*
 * Shows the Apps page's AdView, attached by AppsFragment, each time a() runs, then hands on to the
 * superclass a().
 */
package com.dorvatia.rootmasterpro.process;

import android.view.View;

import com.google.android.gms.ads.AdView;

class AppsAdListener extends com.google.android.gms.ads.AdListener {
	final AppsFragment fragment;
	final AdView adView;

	AppsAdListener(AppsFragment fragment, AdView adView) {
		this.fragment = fragment;
		this.adView = adView;
	}
	@Override
	public void a() {
		adView.setVisibility(View.VISIBLE);
		super.a();
	}

}
