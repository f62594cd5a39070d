/*
 * App-wide string constants, including two folder paths built under the external storage root.
 */
package px.camera.util;

import android.os.Environment;

public class AppConstant {
 
	public  static final String image_folder_nmae="PhotoGallery";
    public static final String DEVELOPER_ID="YOUR_DEVELOPER_ID";
    public static final String PRODUCT_ID="YOUR_PRODUCT_ID";
    public static final String DEV_HASH="YOUR_DEV_HASH";
	/**
	 * Computed once at class load and ending in a slash, so a file name can be appended directly.
	 */
	public  static final String storeFldrPath = Environment.getExternalStorageDirectory().getAbsolutePath()
	+ "/"+"PhotoFashionGallery"+"/";
	/**
	 * The first path plus image_folder_nmae, giving root/PhotoFashionGallery/PhotoGallery/.
	 */
	public  static final String storeFldrPath1 = Environment.getExternalStorageDirectory().getAbsolutePath()
	+ "/"+"PhotoFashionGallery"+"/"+image_folder_nmae+"/";
}
