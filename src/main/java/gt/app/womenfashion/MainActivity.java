/*
 * Hosts the camera, photo, dress and gallery screens in one fragment container and keeps the
 * action bar menu in step with them. The camera fragment is added once under the tag
 * CameraFagment; every other screen replaces it through replaceFragment, which pushes a back stack
 * entry, shows an interstitial ad and sets mState to HIDE_MENU. mState returns to SHOW_MENU when
 * the last entry is popped or a screen calls onBack or onDressClick, and each change re-runs
 * onCreateOptionsMenu. Flash, flip and dress choices go to the camera fragment through
 * camreaHandler.
 */
package gt.app.womenfashion;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mobilcore.MobileCore;
import com.ironsource.mobilcore.OnReadyListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;

import gt.app.fragmenthandle.CameraFagment;
import gt.app.fragmenthandle.DressFragment;
import gt.app.fragmenthandle.GalleryFragment;
import gt.app.fragmenthandle.ImageFragment;

import px.camera.util.FunUtil;

public class MainActivity extends ActionBarActivity implements CameraFagment.CapturePictureListner ,ImageFragment.OnMyGalleyClickListner,DressHandler {
	/**
	 * Display width in pixels, set in onCreate and static so other classes can read it.
	 */
	public static int width=0;
	private CamreaHandler camreaHandler;
	/**
	 * Read by onCreateOptionsMenu; HIDE_MENU hides every menu item.
	 */
	public String mState=SHOW_MENU;
	FrameLayout fragment_container;
	public static final String SHOW_MENU ="show_menu";
	public static final String HIDE_MENU ="hide_menu";
	/**
	 * Matches the pick started in onGalleryOpen with its result in onActivityResult.
	 */
	private static final int GALLERY_REQUEST_CODE = 20;
	private StartAppAd startAppAd= new StartAppAd(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
				// The SDK is set up before setContentView inflates the layout holding the banners
				// that showAds looks up.
				StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setIcon(R.drawable.icon_mix);
		actionBar.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.header));
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		LayoutInflater inflator = LayoutInflater.from(this);
		View v = inflator.inflate(R.layout.customtitile, null);
		getSupportActionBar().setCustomView(v);
        setContentView(R.layout.main);
        Display display=getWindowManager().getDefaultDisplay(); 
        width=display.getWidth();
        FunUtil.createFolder();
        
        showAds(this);
        // On a restart with saved state the fragment manager brings the camera fragment and the
        // back stack back itself, so the camera fragment is found by its tag, not added again.
        Fragment fragment=savedInstanceState==null ? new CameraFagment()
                : getSupportFragmentManager().findFragmentByTag("CameraFagment");
        // The camera fragment must implement CamreaHandler, or this cast throws.
        setCameraHandlerClick((CamreaHandler) fragment);
        if(savedInstanceState==null)
            setFragment(fragment);
        else if(getSupportFragmentManager().getBackStackEntryCount()>0)
            mState=HIDE_MENU;
        
        
	
	}
	private void setFragment(Fragment fragment)
	{
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// Added without a back stack entry, so it stays as the base screen; the tag must match the
		// findFragmentByTag lookup in onCreate.
		fragmentTransaction.add(R.id.fragment_container, fragment, "CameraFagment");
		fragmentTransaction.commit();
	}
	private void replaceFragment(Fragment fragment,String backstack)
	{
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.addToBackStack(backstack);
		// The back stack entry lets the back button undo this replace and bring the previous
		// screen back.
		fragmentTransaction.replace(R.id.fragment_container, fragment);
		fragmentTransaction.commit();
		startAppAd.showAd();// show the Ad
        startAppAd.loadAd();// load the next Ad
		// Invalidating re-runs onCreateOptionsMenu, which now hides every item.
		mState=HIDE_MENU;
		supportInvalidateOptionsMenu();
	}
	@Override
	public void onPicComplete(int pos,int camera_id)
	{
		
		// ImageFragment needs all three arguments: the capture file path, the camera id and the
		// chosen dress index.
		Fragment fragment=new ImageFragment();
		Bundle bundle=new Bundle();
		bundle.putString("path", FunUtil.FILE_PATH);
		bundle.putInt("camid", camera_id);
		bundle.putInt("dress", pos);
		fragment.setArguments(bundle);
		replaceFragment(fragment,"CameraFagment");
	}
   public String getGalleryPath(Intent data)
   {
	   Uri photoUri = data.getData();
	   // A provider may give no cursor, no DATA column or no row; then there is no path (null).
	   Cursor actualimagecursor = getContentResolver().query(photoUri,
			null, null, null, null);
	   if (actualimagecursor == null)
		   return null;
	   int actual_image_column_index = actualimagecursor
			.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
	   String path=null;
	   if (actual_image_column_index >= 0 && actualimagecursor.moveToFirst())
		   path=actualimagecursor.getString(actual_image_column_index);
	   actualimagecursor.close();
	   return path;	   
   }
	@Override
	public void onGalleryOpen()
	{
		Intent i = new Intent(Intent.ACTION_PICK);
    	i.setType("image/*");
    	startActivityForResult(i, GALLERY_REQUEST_CODE);
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for the gallery request opens the image; cancelled picks and other
		// results change nothing.
		switch (resultCode)
		{
		case RESULT_OK:
			if (requestCode == GALLERY_REQUEST_CODE)
	       	{	    
	       		String path=getGalleryPath(data);
	       		// With no file path the pick is dropped, as a cancelled pick is.
	       		if (path == null)
	       			break;
	       		// Only the path is passed, so ImageFragment reads the dress index and camera id as
	       		// 0.
	       		Fragment fragment=new ImageFragment();
	       		Bundle bundle=new Bundle();
	       		bundle.putString("path", path);
	       		fragment.setArguments(bundle);
	       		replaceFragment(fragment,"CameraFagment");
	       	}
			break;

		default:
			break;
		}
	}
	
	private void showAds(Context context)
	{
		// Pro users get both layout banners hidden; others keep them as the layout shows them.
		if(FunUtil.isproUser(context))
		{
			Banner startAppBanner1 = (Banner) findViewById(R.id.startAppBanner1);
			startAppBanner1.hideBanner();
			Banner startAppBanner2 = (Banner) findViewById(R.id.startAppBanner2);
			startAppBanner2.hideBanner();
		} 
	}
	@Override
	public void onBackPressed() 
	{
		if(getSupportFragmentManager().getBackStackEntryCount()>=1)
		{
			// Popping the last entry returns to the camera screen, so the menu is made visible
			// again before the pop.
			if(getSupportFragmentManager().getBackStackEntryCount()==1)
			{
				mState=SHOW_MENU;
				supportInvalidateOptionsMenu();
			}
			
		  super.onBackPressed();
		}
		else
		{
			// With an empty back stack the ad SDK sees the press before super.onBackPressed
			// finishes the activity.
			startAppAd.onBackPressed();
			
			super.onBackPressed();
		}
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
		startAppAd.onResume();
	}
	@Override
	protected void onPause() 
	{
		super.onPause();
		startAppAd.onPause();
	}
	@Override
	public void onMyGalleryClick()
	{
	   Fragment fragment=new GalleryFragment();
	   // Opened from the photo screen, so the gallery stacks on top of it and back returns there.
	   replaceFragment(fragment,"ImageFagment");	   
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
	    switch (item.getItemId())
	    {
	        case R.id.menu_flash:
	        	// Flash and camera flip are forwarded to the camera fragment set in onCreate.
	        	camreaHandler.flashClick();
	            return true;
	        case R.id.menu_switch_cam:
	        	//flip camera
	        	camreaHandler.flipCameraClick();
	            return true;
	        case R.id.menu_my_gallery:
	        	Fragment fragment=new GalleryFragment();
	  		    replaceFragment(fragment,"CameraFagment");
	        	return true;
	       
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
	    // Inflate the menu; this adds items to the action bar if it is present.
	    getMenuInflater().inflate(R.menu.camera_menu, menu);
	    // Every item is hidden rather than left out, so the same inflated menu serves both states.
	    if(mState.equalsIgnoreCase(HIDE_MENU))
	    {
	    	for(int i=0;i<menu.size();i++)
	    	{
	    		MenuItem item=menu.getItem(i);
	    		item.setVisible(false);
	    	}
	    }
	    return super.onCreateOptionsMenu(menu);
	}

	public void setCameraHandlerClick(CamreaHandler camreaHandler) {
		this.camreaHandler = camreaHandler;
	}
	
	@Override
	public void onBack()
	{
		// ImageFragment calls this after popping itself, returning to the camera menu.
		mState=SHOW_MENU;
		supportInvalidateOptionsMenu();
	}
	
	@Override
	public void onShowDress()
	{
	   Fragment fragment=new DressFragment();
	   replaceFragment(fragment,"CameraFagment");
		
	}
	
	@Override
	public void onDressClick(int dressid)
	{
		// Shows the menu again and hands the chosen dress index to the camera fragment.
		mState=SHOW_MENU;
		supportInvalidateOptionsMenu();
		camreaHandler.setDress(dressid);
	}

	
	
            private void showStickeezWhenReady() {
		MobileCore.setStickeezReadyListener(new OnReadyListener() {

			@Override
			public void onReady(MobileCore.AD_UNITS adUnit) {
				// Only the ready event of the sticky unit shows it; other units are ignored.
				if (adUnit == MobileCore.AD_UNITS.STICKEEZ) {
					MobileCore.showStickee(MainActivity.this);
				}

			}
		});
	}
	

}
