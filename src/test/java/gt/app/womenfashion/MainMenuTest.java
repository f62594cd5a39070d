/*
 * Checks the MainMenu screen: its start, share and remove-ads buttons, and the ads a free user
 * sees. BillingService answers from a static paid flag that setPaid sets and tearDown resets. The
 * pro flag lives in the default SharedPreferences, so a paid purchase changes what MainMenu and
 * MainActivity show when they are built later.
 */
package gt.app.womenfashion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;

import com.android.vending.billing.BillingService;
import com.ironsource.mobilcore.MobileCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import gt.inappbilling.StartUpActivity;
import px.camera.util.FunUtil;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	private ActivityController<MainMenu> controller;
	private MainMenu menu;

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(MainMenu.class).setup();
		menu = controller.get();
	}

	@After
	public void tearDown() {
		// paid is static, so without this reset one paid test would leave later purchases paid.
		BillingService.setPaid(false);
	}

	/**
	 * Returns the next activity intent the click started, or null when it started none.
	 */
	private Intent click(int id) {
		menu.findViewById(id).performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	/**
	 * Both banners must be visible to count as shown.
	 */
	private static boolean bannersShown(Activity activity) {
		return activity.findViewById(R.id.startAppBanner1).getVisibility() == View.VISIBLE
				&& activity.findViewById(R.id.startAppBanner2).getVisibility() == View.VISIBLE;
	}

	private StartUpActivity removeAds() {
		Intent intent = click(R.id.remove_ads);
		assertEquals(StartUpActivity.class.getName(), intent.getComponent().getClassName());
		// The purchase runs inside onCreate, so StartUpActivity has already answered and called
		// finish by the end of setup.
		return Robolectric.buildActivity(StartUpActivity.class, intent).setup().get();
	}

	@Test
	public void startOpensCameraScreen() {
		// Only the target class is checked, not extras or flags.
		assertEquals(MainActivity.class.getName(), click(R.id.app_start).getComponent().getClassName());
	}

	@Test
	public void shareOpensChooserWithStoreLink() {
		Intent chooser = click(R.id.app_share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The text is compared exactly, the line break included.
		assertEquals("Hey,\nfind this cool app on https://play.google.com/store/apps/details?id=gt.app.womenfashion"
				+ "&feature=search_result", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void freeUserGetsBannersAndStickeezUntilPause() {
		assertTrue(bannersShown(menu));
		// The stickee shows while the menu is resumed, and pausing hides it.
		assertTrue(MobileCore.isStickeeShowing());
		controller.pause();
		assertFalse(MobileCore.isStickeeShowing());
	}

	@Test
	public void unpaidRemoveAdsLeavesUserFree() {
		StartUpActivity purchase = removeAds();
		assertTrue(purchase.isFinishing());
		assertEquals(menu.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
		assertFalse(FunUtil.isproUser(menu));
		// A newly built MainMenu still shows banners, because nothing was stored.
		assertTrue(bannersShown(Robolectric.buildActivity(MainMenu.class).setup().get()));
	}

	@Test
	public void paidRemoveAdsHidesBanners() {
		BillingService.setPaid(true);
		assertTrue(removeAds().isFinishing());
		assertTrue(FunUtil.isproUser(menu));
		// MainActivity's camera screen needs camera 0 registered to start.
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		// Both activities built after the purchase must hide both banners with GONE, not merely
		// INVISIBLE.
		for (Activity activity : new Activity[] { Robolectric.buildActivity(MainMenu.class).setup().get(),
				Robolectric.buildActivity(MainActivity.class).setup().get() }) {
			assertEquals(View.GONE, activity.findViewById(R.id.startAppBanner1).getVisibility());
			assertEquals(View.GONE, activity.findViewById(R.id.startAppBanner2).getVisibility());
		}
	}
}
