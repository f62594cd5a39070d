/*
 * Keeps a zone ID string; the constructor does nothing with its context.
 */
package gt.app.womenfashion;

import android.content.Context;

public class FullAds {
	
public String ZONEID="YOUR_ZONE_ID";
    public FullAds(Context context) {
    }
}
