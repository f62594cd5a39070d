/*
 * Button counterpart of FontText: the inflating constructor calls init, which sets the typeface
 * the OpenSens singleton returns.
 */
package mig.app.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class TextButton extends Button {

	public TextButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void init() {
		Typeface tf = OpenSens.getInstance(getContext()).getTypeFace();
		setTypeface(tf);
	}
}
