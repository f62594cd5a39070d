package mig.app.font;

import android.content.Context;
import android.graphics.Typeface;

public class OpenSens {

	private static OpenSens instance;

	private Context context;

	private OpenSens(Context context) {
		this.context = context;
	}

	/**
	 * Only the first caller's application context is kept, so no activity is held; later calls
	 * return that instance whatever context is passed.
	 */
	public static OpenSens getInstance(Context context) {
		synchronized (OpenSens.class) {
			if (instance == null) {
				instance = new OpenSens(context.getApplicationContext());
			}
			return instance;
		}
	}

	public Typeface getTypeFace() {
		return Typefaces.get(context,"BRADHITC.TTF");
 }
}
