/*
 * Drives MainActivity through Robolectric: the camera screen, the dress picker, a gallery pick,
 * and the image screen's save, share, discard and dress stepping, plus the action bar font and
 * FunUtil.decodeFile. setUp registers a back camera 0 at 90 degrees and a front camera 1 at 270,
 * and runs AsyncTask work inline. Each helper clicks, then idles the main looper, so queued
 * fragment transactions and posted results settle before any assert. Camera state is read from the
 * current fragment's private camera field.
 */
package gt.app.womenfashion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import gt.app.fragmenthandle.CameraFagment;
import gt.app.fragmenthandle.ImageFragment;
import mig.app.font.FontText;
import mig.app.font.Typefaces;
import px.camera.util.AppConstant;
import px.camera.util.FunUtil;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() {
		// The sensor angles differ, so the rotation parameter shows which camera is open.
		addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
		addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private static void addCamera(int id, int facing, int orientation) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		info.facing = facing;
		info.orientation = orientation;
		ShadowCamera.addCameraInfo(id, info);
	}

	/**
	 * performClick runs the listener at once; idle then runs any fragment transaction it queued.
	 */
	private void click(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void menu(int id) {
		shadowOf(activity).clickMenuItem(id);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Fragment screen() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	/**
	 * The flash item's visibility tells whether the camera menu is up; the dress and image screens
	 * hide it.
	 */
	private boolean menuShown() {
		return shadowOf(activity).getOptionsMenu().findItem(R.id.menu_flash).isVisible();
	}

	/**
	 * Gives the resource id the ImageView's drawable was made from, for comparison with
	 * DataHandler.image_list.
	 */
	private int dressShown(int viewId) {
		return shadowOf(((ImageView) activity.findViewById(viewId)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Valid only while the current fragment is a resumed CameraFagment, the only time its camera
	 * field is set.
	 */
	private Camera.Parameters cameraParameters() {
		Camera camera = ReflectionHelpers.getField(screen(), "camera");
		return camera.getParameters();
	}

	@Test
	public void captureOpensImageScreenWithPhotoDressAndCamera() {
		// The front camera and dress 3 are chosen first, so the image screen's arguments prove
		// both pass through: camid 1 and dress 3.
		menu(R.id.menu_switch_cam);
		activity.onDressClick(3);
		click(R.id.capture_button);
		assertTrue(screen() instanceof ImageFragment);
		assertEquals(FunUtil.FILE_PATH, screen().getArguments().getString("path"));
		assertEquals(3, screen().getArguments().getInt("dress"));
		assertEquals(1, screen().getArguments().getInt("camid"));
		assertTrue(new File(FunUtil.FILE_PATH).exists());
		// imageView2 is the overlay on the image screen.
		assertEquals(DataHandler.image_list[3], dressShown(R.id.imageView2));
		assertFalse(menuShown());
	}

	@Test
	public void flashSwitchesBetweenOnAndOff() {
		// From the default mode, the first press turns the flash on and the second turns it off,
		// as flashClick toggles.
		menu(R.id.menu_flash);
		assertEquals(Camera.Parameters.FLASH_MODE_ON, cameraParameters().getFlashMode());
		menu(R.id.menu_flash);
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, cameraParameters().getFlashMode());
	}

	@Test
	public void switchCameraFlipsBetweenBackAndFront() {
		// The rotation equals the open sensor's orientation: 90 for back, then 270 after the
		// switch to front.
		assertEquals(90, cameraParameters().getInt("rotation"));
		menu(R.id.menu_switch_cam);
		// 1 - camera_id takes 0 to 1, then back to 0.
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		assertEquals(270, cameraParameters().getInt("rotation"));
		menu(R.id.menu_switch_cam);
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
	}

	@Test
	public void chosenDressComesBackOnTheCamera() {
		click(R.id.dress_button);
		assertFalse(menuShown());
		GridView grid = (GridView) screen().getView();
		assertEquals(29, grid.getAdapter().getCount());
		// Clicks position 5 with id 5 and no item view; idle then runs the back-stack pop.
		grid.performItemClick(null, 5, 5);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen() instanceof CameraFagment);
		// The camera screen that comes back shows dress 5 and brings the menu back.
		assertEquals(DataHandler.image_list[5], dressShown(R.id.dress_image));
		assertTrue(menuShown());
	}

	@Test
	public void pickedPhotoOpensOnTheFirstDress() {
		// A MediaStore row with only a display name; the image screen must get its DATA path,
		// which lies under Pictures.
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.jpeg");
		Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		click(R.id.gallery_button);
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen().getArguments().getString("path").matches(".*/Pictures/picked.*\\.jpeg"));
		// A picked photo starts on dress 0.
		assertEquals(DataHandler.image_list[0], dressShown(R.id.imageView2));
	}

	@Test
	public void pickWithoutFilePathStaysOnCamera() {
		click(R.id.gallery_button);
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		// No provider answers this Uri, so the query gives no cursor.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://none/1")));
		shadowOf(Looper.getMainLooper()).idle();
		// Without a path the activity stays on the camera screen and does not open the image
		// screen.
		assertTrue(screen() instanceof CameraFagment);
		assertTrue(menuShown());
	}

	@Test
	public void restartKeepsOneCameraScreenUnderTheImageScreen() {
		click(R.id.capture_button);
		// recreate rebuilds the activity from saved fragment state. The image screen must come
		// back on top, and after Back the camera screen under it must hold a live camera, which
		// the flash toggle proves.
		controller.recreate();
		activity = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen() instanceof ImageFragment);
		assertFalse(menuShown());
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		menu(R.id.menu_flash);
		assertEquals(Camera.Parameters.FLASH_MODE_ON, cameraParameters().getFlashMode());
	}

	@Test
	public void previousAndNextStopAtTheFirstAndLastDress() {
		click(R.id.capture_button);
		// From dress 0, previous stays at 0. Thirty presses of next stop at 28, the last of 29,
		// and one previous then gives 27.
		click(R.id.previous_button);
		assertEquals(DataHandler.image_list[0], dressShown(R.id.imageView2));
		for (int i = 0; i < 30; i++) {
			click(R.id.next_button);
		}
		assertEquals(DataHandler.image_list[28], dressShown(R.id.imageView2));
		click(R.id.previous_button);
		assertEquals(DataHandler.image_list[27], dressShown(R.id.imageView2));
	}

	@Test
	public void saveWritesJpegInGalleryFolderAndScansIt() {
		click(R.id.capture_button);
		// Saving writes a non-empty JPEG under storeFldrPath1 and passes exactly that one path to
		// the media scanner.
		click(R.id.save_icon);
		assertEquals(1, ShadowMediaScannerConnection.getSavedPaths().size());
		String saved = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
		assertTrue(saved.startsWith(AppConstant.storeFldrPath1) && saved.endsWith(".jpeg"));
		assertTrue(new File(saved).length() > 0);
	}

	@Test
	public void saveIntoMissingFolderIsNotScanned() {
		click(R.id.capture_button);
		// The gallery folder is emptied and removed after the capture, and the save must then lead
		// to no scan.
		File folder = new File(AppConstant.storeFldrPath1);
		for (File file : folder.listFiles()) {
			file.delete();
		}
		folder.delete();
		click(R.id.save_icon);
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
	}

	@Test
	public void shareWritesTempJpegAndOpensChooser() {
		click(R.id.capture_button);
		click(R.id.share_image_icon);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", share.getType());
		Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals(AppConstant.storeFldrPath1 + "temp.jpeg", stream.getPath());
		assertTrue(new File(stream.getPath()).length() > 0);
	}

	@Test
	public void discardGoesBackToCameraWithMenu() {
		click(R.id.capture_button);
		click(R.id.delete_icon);
		assertTrue(screen() instanceof CameraFagment);
		assertTrue(menuShown());
	}

	@Test
	public void backReturnsToCameraThenLeaves() {
		// The gallery screen sits on the back stack over the camera screen. The first Back pops to
		// the camera with its menu, and the second finishes the activity.
		menu(R.id.menu_my_gallery);
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen() instanceof CameraFagment);
		assertTrue(menuShown());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void actionBarShowsTitleInTheAppFont() {
		FontText title = (FontText) activity.getSupportActionBar().getCustomView();
		assertEquals(activity.getString(R.string.app_name), title.getText().toString());
		// assertSame holds because Typefaces returns the one cached object for BRADHITC.TTF.
		assertSame(Typefaces.get(activity, "BRADHITC.TTF"), title.getTypeface());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void decodeFileTurnsByExifAndMirrorsTheFrontCamera() throws Exception {
		// 40x20 photo, red top-left quarter, the rest blue, taken turned by 90 degrees.
		Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		Paint red = new Paint();
		red.setColor(Color.RED);
		new Canvas(photo).drawRect(0, 0, 20, 10, red);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		photo.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
		File file = new File(activity.getCacheDir(), "photo.jpeg");
		Files.write(file.toPath(), jpeg.toByteArray());
		ExifInterface exif = new ExifInterface(file.getPath());
		// Only the EXIF tag changes; the pixels stay 40x20 and unrotated.
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
		exif.saveAttributes();

		// Camera 0 faces back. The 90-degree turn gives 20x40 and moves the red quarter to the top
		// right (x 10 to 20, y 0 to 20), so (15, 5) is red.
		Bitmap back = FunUtil.decodeFile(file.getPath(), 0);
		assertEquals(20, back.getWidth());
		assertEquals(40, back.getHeight());
		assertEquals(Color.RED, nearest(back.getPixel(15, 5)));
		// Camera 1 faces front, so the turned image is also mirrored: the red quarter moves to the
		// top left, which makes (5, 5) red and (15, 5) blue.
		Bitmap front = FunUtil.decodeFile(file.getPath(), 1);
		assertEquals(Color.RED, nearest(front.getPixel(5, 5)));
		assertEquals(Color.BLUE, nearest(front.getPixel(15, 5)));
	}

	/**
	 * JPEG shifts colours slightly, so each pixel is rounded to whichever of red and blue is
	 * stronger.
	 */
	private static int nearest(int pixel) {
		return Color.red(pixel) > Color.blue(pixel) ? Color.RED : Color.BLUE;
	}
}
