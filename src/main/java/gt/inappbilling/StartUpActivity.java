/*
 * Starts a purchase as soon as it is created and always finishes in onPurchaseFinished. Only a
 * paid answer for exactly Passport.SKU sets the flag, which is keyed by that SKU in the default
 * SharedPreferences. Any other answer shows purchase_failed and leaves the flag as it was.
 */
package gt.inappbilling;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.android.vending.billing.BillingService;

import gt.app.womenfashion.R;

/**
 * The remove-ads purchase: asks the billing service for Passport.SKU and stores a paid answer
 * where FunUtil.isproUser reads it.
 */
public class StartUpActivity extends Activity implements BillingService.OnPurchaseFinishedListener {

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		new BillingService(this, AppProperties.BASE_64_KEY).purchase(Passport.SKU, this);
	}

	@Override
	public void onPurchaseFinished(String sku, boolean paid)
	{
		if (paid && Passport.SKU.equals(sku))
		{
			// commit writes synchronously, so isproUser sees true as soon as this returns.
			PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(Passport.SKU, true).commit();
		}
		else
		{
			Toast.makeText(this, R.string.purchase_failed, Toast.LENGTH_LONG).show();
		}
		finish();
	}
}
