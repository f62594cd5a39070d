/*
 * Stand-in for the MobileCore ad service: the Stickeez unit is ready at once and "shows" as a flag;
 * nothing is drawn or fetched.
 */
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {
	public enum LOG_TYPE { DEBUG }

	public enum AD_UNITS { ALL_UNITS, STICKEEZ }

	private static boolean stickeeShowing;

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... adUnits) {
	}

	public static void setStickeezReadyListener(OnReadyListener listener) {
		// Calls onReady synchronously inside this setter, whereas MobileCore reports readiness
		// later, once the ad has loaded.
		listener.onReady(AD_UNITS.STICKEEZ);
	}

	public static void showStickee(Activity activity) {
		stickeeShowing = true;
	}

	public static boolean isStickeeShowing() {
		return stickeeShowing;
	}

	public static boolean isStickeeShowingOffers() {
		return false;
	}

	public static void hideStickee() {
		stickeeShowing = false;
	}
}
