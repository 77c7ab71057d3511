/*
 * Ad listener for the Activities page: when its a() method runs, it makes the page's AdView
 * visible, then calls the inherited a().
 */
package com.dorvatia.rootmasterpro.process;

import android.view.View;

import com.google.android.gms.ads.AdView;

class ActivitiesAdListener extends com.google.android.gms.ads.AdListener {
	final ActivitiesFragment fragment;
	final AdView adView;

	ActivitiesAdListener(ActivitiesFragment fragment, AdView adView) {
		this.fragment = fragment;
		this.adView = adView;
	}

	@Override
	public void a() {
		adView.setVisibility(View.VISIBLE);
		super.a();
	}

}
