/*
 * Holds the fixed dress catalogue and loads the app's saved photos from the media store.
 * image_list holds the full dress drawables and image_thumb_list their thumbnails, 29 each and
 * matched by index, so a thumbnail's position also picks its full dress. getGalleryData queries
 * external images whose bucket is named PhotoGallery, newest first, and returns each one's ID and
 * file path as MediaData.
 */
package gt.app.womenfashion;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public class DataHandler
{
	/**
	 * ImageFragment steps through this array by index, so order here is the order the user pages
	 * through.
	 */
	public static int image_list[]={R.drawable.dress_01,R.drawable.dress_02
		,R.drawable.dress_03,R.drawable.dress_04,R.drawable.dress_05
		,R.drawable.dress_06,R.drawable.dress_07,R.drawable.dress_08
		,R.drawable.dress_09,R.drawable.dress_010,R.drawable.dress_011
		,R.drawable.dress_012,R.drawable.dress_013,R.drawable.dress_014
		,R.drawable.dress_015,R.drawable.dress_016,R.drawable.dress_017
		,R.drawable.dress_018,R.drawable.dress_019,R.drawable.dress_020
		,R.drawable.dress_021,R.drawable.dress_022,R.drawable.dress_023
		,R.drawable.dress_024,R.drawable.dress_025,R.drawable.dress_026
		,R.drawable.dress_027,R.drawable.dress_028,R.drawable.dress_029};
	
	
	public static int image_thumb_list[]={R.drawable.dress_t01,R.drawable.dress_t02
		,R.drawable.dress_t03,R.drawable.dress_t04,R.drawable.dress_t05
		,R.drawable.dress_t06,R.drawable.dress_t07,R.drawable.dress_t08
		,R.drawable.dress_t09,R.drawable.dress_t010,R.drawable.dress_t011
		,R.drawable.dress_t012,R.drawable.dress_t013,R.drawable.dress_t014
		,R.drawable.dress_t015,R.drawable.dress_t016,R.drawable.dress_t017
		,R.drawable.dress_t018,R.drawable.dress_t019,R.drawable.dress_t020
		,R.drawable.dress_t021,R.drawable.dress_t022,R.drawable.dress_t023
		,R.drawable.dress_t024,R.drawable.dress_t025,R.drawable.dress_t026
		,R.drawable.dress_t027,R.drawable.dress_t028,R.drawable.dress_t029};
	
	
	/**
	 * Column order matters: getGalleryData reads index 0 as the image ID and index 2 as the file
	 * path.
	 */
	public static String[] projectionImage = new String[] { 
		MediaStore.Images.ImageColumns._ID,
		MediaStore.Images.ImageColumns.DISPLAY_NAME,
		MediaStore.Images.ImageColumns.DATA, 
		MediaStore.Images.ImageColumns.DATE_TAKEN,
		MediaStore.Images.ImageColumns.MIME_TYPE,
		MediaStore.Images.ImageColumns.BUCKET_ID,
		MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME };
	
	/**
	 * It does not let an exception escape and does not return null: any failure, including a null
	 * cursor or null context, yields the rows read so far, often an empty list.
	 */
	public static List<MediaData> getGalleryData(Context context) {
		Cursor galCursor = null;
		List<MediaData> gallerydata = new ArrayList<MediaData>();
		
		try {

				galCursor = context
						.getContentResolver()
						.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								projectionImage,
								MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = 'PhotoGallery'", null,
								MediaStore.Images.Media.DATE_TAKEN + " DESC");
				// On an empty result moveToFirst fails, but getCount is 0, so the loop body never
				// runs.
				galCursor.moveToFirst();

				// Each pass reads the current row, then advances; the count, not moveToNext's
				// result, ends the loop.
				for (int i = 0; i < galCursor.getCount(); i++) {
					MediaData galData = new MediaData();
					String id = galCursor.getString(0);// image ID
					String path = galCursor.getString(2);// DATA
					galData.setId(id);
					galData.setPath(path);
					gallerydata.add(galData);
					galCursor.moveToNext();
				}

		} catch (Exception e) {
		
		} finally {
			// Closing in finally releases the cursor even when a read fails partway through.
			if (galCursor != null) {
				galCursor.close();
			}
		}
		return gallerydata;
	}
}
