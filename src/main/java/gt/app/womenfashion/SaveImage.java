/*
 * Wires a save and a share button to a fragment that must implement ImageAction, forwarding each
 * click to its save() or share(). saveImageAction and shareImageAction each run a background task
 * that shows a progress dialog, writes the bitmap as a quality-100 JPEG into
 * AppConstant.storeFldrPath1, then dismisses the dialog on the UI thread. Saving uses a new
 * timestamp name and, on success, has the media scanner index the file, calling complete() when
 * scanning ends. Sharing overwrites one fixed file and opens a chooser for ACTION_SEND.
 */
package gt.app.womenfashion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

import px.camera.util.AppConstant;

public class SaveImage {

	public static interface ImageAction {
		public void save();

		public void share();
		
		public void complete();
		
		public void cancel();
	}

	private WeakReference<Activity> mcontext;
	private ImageButton save, share;
	private ProgressHUD mProgressHUD;
	private ImageAction imageAction;

	private void setImageAction(ImageAction imageAction) {
		this.imageAction = imageAction;
	}

	public SaveImage(Activity context, ImageButton save, ImageButton share,Fragment frag) {
		// The cast throws ClassCastException if the fragment does not implement ImageAction.
		setImageAction((ImageAction) frag);
		// The activity is held weakly, so get() returns null once it has been collected; every
		// later use goes through get().
		this.mcontext = new WeakReference<Activity>(context);
		this.save = save;
		this.share = share;
		init();
	}

	private void init() {
		save.setOnClickListener(onClickListener);
		share.setOnClickListener(onClickListener);
	}

	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Views are matched by identity against the two buttons from the constructor; any
			// other view does nothing.
			if (v == save) {
				imageAction.save();
			} else if (v == share) {
				imageAction.share();
			}

		}

	};

	// Save File /////////////////
	class SaveImageinSdCard extends AsyncTask<Bitmap, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog();

		}

		protected String doInBackground(Bitmap... args) {

			// A millisecond timestamp gives each save its own name, so earlier saved images are
			// kept.
			String image_name = System.currentTimeMillis() + ".jpeg";

			// A failed write returns null, so nothing is scanned and complete() is not reported.
			if (!saveImage(AppConstant.storeFldrPath1, image_name, args[0]))
				return null;

			return AppConstant.storeFldrPath1 + image_name;
		}

		protected void onPostExecute(String file_url) {

			if (file_url != null)
				ScanMedia(file_url, mcontext.get());
			super.onPostExecute(file_url);
			dismissDialog();

		}
	}

	private boolean saveImage(String folder_store_path, String image_name,
			Bitmap bitmap) {

		Bitmap image = Bitmap.createBitmap(bitmap);

		String file = folder_store_path + image_name;

		FileOutputStream fo = null;
		try {
			fo = new FileOutputStream(new File(file));
			// The encoder's boolean is returned, so a false from compress also counts as a failed
			// save.
			return image.compress(Bitmap.CompressFormat.JPEG, 100, fo);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {

			try {
				// When the stream constructor threw, fo is still null and the resulting exception
				// is swallowed here.
				fo.close();
			} catch (Throwable t) {
			}
		}

	}

	class ShareImageinSocial extends AsyncTask<Bitmap, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog();

		}

		protected String doInBackground(Bitmap... args) {
			// The name is always temp.jpeg, so each share overwrites the file from the previous
			// one.
			String path = getShareImagePath(AppConstant.storeFldrPath1,"temp.jpeg", args[0]);
			try {
				Thread.sleep(200);
			} catch (InterruptedException ie) {
				ie.printStackTrace();
			}
			
			return path;
		}

		protected void onPostExecute(String file_url) {
			super.onPostExecute(file_url);
			dismissDialog();
			System.out.println("<<<vlaue="+file_url);
			if (file_url != null)
				shareImage(file_url);
		}
	}

	private String getShareImagePath(String folder_store_path,
			String image_name, Bitmap bitmap) {

		Bitmap image = Bitmap.createBitmap(bitmap);

		String file = folder_store_path + image_name;

		FileOutputStream fo = null;
		try {
			fo = new FileOutputStream(new File(file));
			// Unlike saveImage, the result of compress is ignored; only an exception clears the
			// returned path.
			image.compress(Bitmap.CompressFormat.JPEG, 100, fo);
		} catch (Exception e) {
			e.printStackTrace();
			// No file was written, so there is nothing to share.
			file = null;
		} finally {

			try {
				fo.close();
			} catch (Throwable t) {
			}
		}

		return file;
	}

	private void shareImage(String pathofImage) {

		Uri uri = Uri.parse("file://" + pathofImage);

		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_STREAM, uri);
		// Intent.createChooser lets the user pick the receiving app, with "Share" as the chooser
		// title.
		mcontext.get().startActivity(Intent.createChooser(share, "Share"));

	}

	private void showDialog() {
		// Both tasks call this in onPreExecute and dismissDialog in onPostExecute, so cancel
		// always finds a shown HUD.
		mProgressHUD = ProgressHUD.show(mcontext.get(), "", false, false, null);
	}

	private void dismissDialog() {
		mProgressHUD.cancel();
	}

	public void ScanMedia(String filePath, Context context) {

		// Passing null MIME types lets the scanner judge the type by itself; the callback fires
		// after scanning.
		MediaScannerConnection.scanFile(context, new String[] { filePath },
				null, new MediaScannerConnection.OnScanCompletedListener() {

					@Override
					public void onScanCompleted(String path, Uri uri) {

						imageAction.complete();
					}

				});

	}
	
	/**
	 * A new task is built per call because an AsyncTask instance may be executed only once.
	 */
	public void saveImageAction(Bitmap btp){
		new SaveImageinSdCard().execute(btp);
	}
	
	
	public void shareImageAction(Bitmap btp){
		new ShareImageinSocial().execute(btp);
	}
}
