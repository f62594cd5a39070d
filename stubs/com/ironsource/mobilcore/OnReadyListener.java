/* Stand-in for the MobileCore ad service's ready callback. */
package com.ironsource.mobilcore;

public interface OnReadyListener {
	void onReady(MobileCore.AD_UNITS adUnit);
}
