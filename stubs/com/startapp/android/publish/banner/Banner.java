/* Stand-in for the StartApp ad service's banner: a plain strip with the word "Ad". */
package com.startapp.android.publish.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class Banner extends TextView {
	public Banner(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
	}

	public void hideBanner() {
		setVisibility(View.GONE);
	}
}
