/*
 * When the ad listener's a() callback runs, the measure fragment's ad view is made visible and
 * then the superclass behaviour runs.
 */
package com.dorvatia.rootmasterpro;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdVisibilityListener extends AdListener {

	final MeasureFragment owner;
	
	AdVisibilityListener(MeasureFragment owner){
		this.owner = owner;
	}
	@Override
	public void a() {
		owner.adView.setVisibility(View.VISIBLE);
		super.a();
	}

	
}
