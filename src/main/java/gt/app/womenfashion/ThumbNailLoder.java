package gt.app.womenfashion;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Loads MediaStore mini thumbnails for image paths on one background thread and caches them by
 * path.
 */
public class ThumbNailLoder {

	ContentResolver contentResolver;
	/**
	 * Grows without limit; only clearCache empties it. Synchronized, as the loader thread fills it.
	 */
	private Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	final Bitmap defaultimage ;
	final int stub_id = R.drawable.ic_launcher;

	PhotosQueue photosQueue = new PhotosQueue();
	PhotosLoader photoLoaderThread = new PhotosLoader();

	public ThumbNailLoder(Context cxt) {
		contentResolver = cxt.getContentResolver();
		defaultimage  = BitmapFactory.decodeResource(cxt.getResources(),R.drawable.ic_launcher);
	}

	public void DisplayImage(String path, Context activity, ImageView imageView) {

		// A failed load is cached as null, so later calls show no image instead of reloading.
		if (cache.containsKey(path)) {
			imageView.setImageBitmap(cache.get(path));
		} else {
			queuePhoto(path, activity, imageView);
			imageView.setImageResource(stub_id);
		}
	}

	private void queuePhoto(String path, Context activity, ImageView imageView) {
		// This ImageView might have been used for other images, so we clear
		// the queue of old tasks before starting.
		photosQueue.Clean(imageView);
		PhotoToLoad p = new PhotoToLoad(path, imageView);
		// Push and notify under the stack's lock so a waiting loader wakes up.
		synchronized (photosQueue.photosToLoad) {
			photosQueue.photosToLoad.push(p);
			photosQueue.photosToLoad.notifyAll();
		}

		// start thread if it's not started yet
		if (photoLoaderThread.getState() == Thread.State.NEW)
			photoLoaderThread.start();
	}

	// stop thread if running
	public void stopThread() {
		// Ends the loader loop; a finished Thread cannot be started again, so this instance stops
		// loading for good.
		photoLoaderThread.interrupt();
	}

	// Task for the queue
	private class PhotoToLoad {
		public String path;
		public ImageView imageView;

		public PhotoToLoad(String p, ImageView i) {
			path = p;
			imageView = i;
		}
	}

	class PhotosQueue {

		/**
		 * A stack, so the most recently requested view loads first.
		 */
		private Stack<PhotoToLoad> photosToLoad = new Stack<PhotoToLoad>();

		public void Clean(ImageView imageView) {
			// Under the stack's lock, so the loader cannot pop between the size check and get.
			synchronized (photosToLoad) {
				if (photosToLoad.size() > 0) {
					// j advances only when nothing is removed, because remove shifts later items down.
					for (int j = 0; j < photosToLoad.size();) {
						if (photosToLoad.get(j).imageView == imageView)
							photosToLoad.remove(j);
						else
							++j;
					}
				}
			}

		}

	}

	class PhotosLoader extends Thread {
		public void run() {
			try {
				while (true) {

					// thread waits until there are images in the
					// queue to be retrieved; the check is under the lock that push and notify take
					synchronized (photosQueue.photosToLoad) {
						if (photosQueue.photosToLoad.size() == 0) {
							photosQueue.photosToLoad.wait();
						}
					}

					// When we have images to be loaded
					if (photosQueue.photosToLoad.size() != 0) {

						// Getting an element from the photosQueue
						PhotoToLoad photoToLoad;
						synchronized (photosQueue.photosToLoad) {
							// Clean may have emptied the stack since the size check.
							if (photosQueue.photosToLoad.isEmpty())
								continue;
							photoToLoad = photosQueue.photosToLoad.pop();
						}

						final Bitmap bmp = getThumbNail(photoToLoad.path);

						// adding the image to the cache
						cache.put(photoToLoad.path, bmp);

						// Only display if the view is still tagged with this image
						if (photoToLoad.imageView.getTag()
								.equals(photoToLoad.path)) {

							// Callers must tag each view with its path; a view retagged since
							// queuing skips this stale result.
							BitmapDisplayer bd = new BitmapDisplayer(bmp,
									photoToLoad.imageView);

							// display the bitmap
							Activity a = (Activity) photoToLoad.imageView
									.getContext();
							a.runOnUiThread(bd);
						}
					}

					// An interrupt during wait() throws instead and also ends the loop.
					if (Thread.interrupted())
						break;
				}
			} catch (InterruptedException e) {
			}
		}
	}

	// Used to display bitmap in the UI thread
	class BitmapDisplayer implements Runnable {
		Bitmap bitmap;
		ImageView imageView;

		public BitmapDisplayer(Bitmap b, ImageView i) {
			bitmap = b;
			imageView = i;
		}

		public void run() {
			if (bitmap != null)
				imageView.setImageBitmap(bitmap);
			else
				imageView.setImageResource(stub_id);
		}
	}

	public Bitmap getThumbNail(String imagePath) {
		Bitmap bitmapThumb = null;
		try {

			// Pauses 100 ms per thumbnail; an interrupt arriving here is set again, so the loader
			// loop still ends.
			Thread.sleep(100);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}

		try {

			int imageID = 0;

			/*
			 * ============= Getting IMAGE ID ==================
			 */

			Cursor cur = null;
			String[] projection = { MediaStore.Images.Media._ID };

			cur = contentResolver.query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
					"_data=?", new String[] { imagePath }, null);
			if (cur != null) {
				try {
					cur.moveToFirst();
					// With no matching row getInt throws and the method returns null; the cursor
					// is closed either way.
					imageID = cur.getInt(0);
				} finally {
					cur.close();
				}
			}

			bitmapThumb = MediaStore.Images.Thumbnails.getThumbnail(
					contentResolver, imageID, MediaStore.Images.Thumbnails.MINI_KIND,
					null);

		} catch (Exception e) {
		}
		return bitmapThumb;

	}


	public void clearCache() {

		if (cache.size() > 0) {
			cache.clear();
		}

	}

}
