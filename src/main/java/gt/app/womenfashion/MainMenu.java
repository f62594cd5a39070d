/*
 * Start screen with three buttons: open the camera activity, open the purchase screen that removes
 * ads, and share a text with the app's store address. onCreate sets up both ad SDKs, inflates the
 * layout and wires the buttons; users who are not pro get a splash and a slider, while pro users
 * get both banners hidden instead. The sticky ad listener is registered in each onResume for
 * non-pro users, and the sticky is hidden in onPause whenever it is showing.
 */
package gt.app.womenfashion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.OnReadyListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.splash.SplashConfig;

import gt.inappbilling.StartUpActivity;

import px.camera.util.FunUtil;

public class MainMenu extends ActionBarActivity implements View.OnClickListener {
	private ImageButton start,remove_ads,app_share;
	
	private StartAppAd startAppAd= new StartAppAd(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		//coda init
		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.ALL_UNITS);
		
		setContentView(R.layout.main_menu);
		// findViewById in init needs the layout already inflated, hence this order.
		init();
		 if(!FunUtil.isproUser(this))
		 {
		     // The splash is given savedInstanceState along with its theme, logo and the app name
		     // string.
		     StartAppAd.showSplash(this, savedInstanceState,
	        				new SplashConfig()
	        						.setTheme(SplashConfig.Theme.SKY) 
	        						.setLogo(R.drawable.icon_mix)
	        						.setAppName(getResources().getString(R.string.app_name)));
		 }
		showAds(this);
	}
	private void init() 
	{   
		start=(ImageButton) findViewById(R.id.app_start);
		remove_ads=(ImageButton) findViewById(R.id.remove_ads);
		app_share=(ImageButton) findViewById(R.id.app_share);
		start.setOnClickListener(this);
		remove_ads.setOnClickListener(this);
		app_share.setOnClickListener(this);
	}
	private void showAds(Context context)
	{
		if(!FunUtil.isproUser(context))
		{
			StartAppAd.showSlider(this);
		}
		else
		{
			Banner startAppBanner1 = (Banner) findViewById(R.id.startAppBanner1);
			startAppBanner1.hideBanner();
			Banner startAppBanner2 = (Banner) findViewById(R.id.startAppBanner2);
			startAppBanner2.hideBanner();
		} 
	}
	@Override
	public void onClick(View v)
	{
		if(v==start)
		{
		   Intent intent=new Intent(MainMenu.this,MainActivity.class);
		   startActivity(intent);
		}
		else if(v==remove_ads)
		{
			Intent intent=new Intent(getApplicationContext(),StartUpActivity.class);
			startActivity(intent);
		}
		else if(v==app_share)
		{
			// The content text ends in a space because the store address is appended directly
			// after it.
			showShareOption("find this cool app on ",getApplicationContext().getPackageName());
		}
	}
	private String showShareOption(String Content,String PkgName)
	{
		String mailBody="";
		// The body is "Hey," and a newline, then the content, then the store address ending with
		// the package name and a feature parameter.
		mailBody+="Hey,"+"\n";
		mailBody+=Content;
		mailBody+="https://play.google.com/store/apps/details?id=";
		mailBody+=PkgName;
		mailBody+="&feature=search_result";
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,mailBody);
		// The chooser lets the user pick which app sends the plain text.
		startActivity(Intent.createChooser(sharingIntent,"Share using"));
		return mailBody;
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
		startAppAd.onResume();
		//coda ads
		if(!FunUtil.isproUser(this))
		{   
		
		showStickeezWhenReady();
		}
	}
	@Override
	protected void onPause() 
	{
		super.onPause();
		startAppAd.onPause();
		//coda 
		if (MobileCore.isStickeeShowing() || MobileCore.isStickeeShowingOffers()) {
			MobileCore.hideStickee();
		} 
	}
	
	
	//coda
	private void showStickeezWhenReady() {
		MobileCore.setStickeezReadyListener(new OnReadyListener() {

			@Override
			public void onReady(MobileCore.AD_UNITS adUnit) {
				if (adUnit == MobileCore.AD_UNITS.STICKEEZ) {
					MobileCore.showStickee(MainMenu.this);
				}

			}
		});

	}
}
