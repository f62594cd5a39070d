/*
 * Static helpers for the photo flow: the fixed camera file path, creation of the gallery folder,
 * the pro-user flag, and decoding a saved photo for display. decodeFile shrinks the photo only
 * when MainActivity.width is above zero. Its cameraId must be valid for Camera.getCameraInfo.
 */
package px.camera.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.IOException;

import gt.app.womenfashion.MainActivity;
import gt.inappbilling.Passport;

public class FunUtil {

	/**
	 * Where the camera writes its photo, outside the PhotoGallery folder.
	 */
	public static final String FILE_PATH = AppConstant.storeFldrPath + "camera.jpeg";

	public static void createFolder() {
		// mkdirs also creates missing parents, and its result is ignored, so a folder that already
		// exists is no error.
		new File(AppConstant.storeFldrPath1).mkdirs();
	}

	/**
	 * True once StartUpActivity has stored the remove-ads purchase.
	 */
	public static boolean isproUser(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(Passport.SKU, false);
	}

	/**
	 * The photo scaled down to about the screen width, turned upright by its EXIF orientation and,
	 * from the front camera, mirrored as its preview showed it.
	 */
	public static Bitmap decodeFile(String path, int cameraId) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// First pass: read only the size. inSampleSize then doubles while one more halving still
		// leaves the width at least MainActivity.width. Example: a 4000-wide photo on a 1080
		// screen gives 4000/2 = 2000 ≥ 1080, so the size becomes 2; then 4000/4 = 1000 < 1080
		// stops it, and the photo decodes 2000 wide.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		while (MainActivity.width > 0 && options.outWidth / (options.inSampleSize * 2) >= MainActivity.width) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);

		Matrix matrix = new Matrix();
		// Only the three plain rotations are handled. A missing tag or a mirrored EXIF orientation
		// leaves the matrix unchanged.
		switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
				ExifInterface.ORIENTATION_NORMAL)) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			// Example: a 40x20 photo tagged ROTATE_90 comes out 20x40, and its top-left quarter
			// moves to the top right.
			matrix.postRotate(90);
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			matrix.postRotate(180);
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			matrix.postRotate(270);
			break;
		}
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			// Applied after the rotation, so it mirrors the already upright image left to right.
			matrix.postScale(-1, 1);
		}
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
