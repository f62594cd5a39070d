/*
 * Checks the My Gallery screen against Robolectric's MediaStore. Only images whose relative path
 * is PhotoGallery appear, newest DATE_TAKEN first, and each one is identified by the path set as
 * its cell's tag. Leaving the screen must end the loader's thread. setUp registers one camera so
 * that MainActivity's camera screen can open, and it runs AsyncTask work inline.
 */
package gt.app.womenfashion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	private MainActivity activity;

	@Before
	public void setUp() {
		// Camera.open in the camera fragment needs camera 0 registered with ShadowCamera.
		ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
		// Background work runs on the calling thread, so the gallery load is done once the main
		// looper idles.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Inserts a row with no file behind it and returns the DATA path MediaStore gave it; that
	 * string is what a gallery cell gets as its tag.
	 */
	private String addPhoto(String bucket, String name, long taken) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		values.put(MediaStore.Images.Media.RELATIVE_PATH, bucket + "/");
		values.put(MediaStore.Images.Media.DATE_TAKEN, taken);
		Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		Cursor cursor = activity.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA },
				null, null, null);
		cursor.moveToFirst();
		String path = cursor.getString(0);
		cursor.close();
		return path;
	}

	private GridView openGallery() {
		// The menu item replaces the content of fragment_container. idle runs that transaction and
		// the posted load result, after which the fragment's view is the GridView itself.
		shadowOf(activity).clickMenuItem(R.id.menu_my_gallery);
		shadowOf(Looper.getMainLooper()).idle();
		return (GridView) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
	}

	@Test
	public void myGalleryShowsSavedPhotosNewestFirst() {
		String older = addPhoto("PhotoGallery", "older.jpeg", 1000);
		String newer = addPhoto("PhotoGallery", "newer.jpeg", 2000);
		// This photo is in the Camera bucket and is the newest of the three, so the count of 2
		// shows the filter is by folder, not by time.
		addPhoto("Camera", "other.jpeg", 3000);
		GridView grid = openGallery();
		assertEquals(2, grid.getAdapter().getCount());
		// The tag is set before the thumbnail is requested, so the order check needs no image to
		// load.
		assertEquals(newer, grid.getAdapter().getView(0, null, grid).getTag());
		assertEquals(older, grid.getAdapter().getView(1, null, grid).getTag());
	}

	@Test
	public void leavingTheGalleryStopsTheThumbnailLoader() throws Exception {
		addPhoto("PhotoGallery", "saved.jpeg", 1000);
		GridView grid = openGallery();
		grid.getAdapter().getView(0, null, grid);
		// Private fields are read by reflection, so the names thumbNailLoder and photoLoaderThread
		// are part of this test.
		Object loader = ReflectionHelpers.getField(
				activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container), "thumbNailLoder");
		Thread thread = ReflectionHelpers.getField(loader, "photoLoaderThread");
		// Back comes while the loader is in its pause before the thumbnail.
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		// Waits up to two seconds; a thread still alive after that fails the assertion.
		thread.join(2000);
		assertFalse(thread.isAlive());
	}

	@Test
	public void emptyBucketGivesEmptyGrid() {
		// An empty result still sets an adapter, with zero items.
		assertEquals(0, openGallery().getAdapter().getCount());
	}
}
