/*
 * Stand-in for Play's in-app billing service. It answers every purchase unpaid; only a test's own
 * call to setPaid may make it answer paid. It checks no key and makes none.
 */
package com.android.vending.billing;

import android.app.Activity;

public class BillingService {
	private static boolean paid;

	public interface OnPurchaseFinishedListener {
		void onPurchaseFinished(String sku, boolean paid);
	}

	public BillingService(Activity activity, String base64Key) {
	}

	/** For tests only. */
	public static void setPaid(boolean paid) {
		BillingService.paid = paid;
	}

	public void purchase(String sku, OnPurchaseFinishedListener listener) {
		listener.onPurchaseFinished(sku, paid);
	}
}
