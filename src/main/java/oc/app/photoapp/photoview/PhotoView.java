/*
 * Subclass of the PhotoView library's view under this package's name; it adds only the constructor
 * used by layout inflation.
 */
package oc.app.photoapp.photoview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The zoomable image view of the image screen's layout.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
