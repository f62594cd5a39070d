/*
 * Finds the launcher activity from the package manager's launch intent, without naming a class,
 * and builds it with that intent through Robolectric's create-start-resume setup. The view tree is
 * then walked depth first. Only views with an id are printed, but the children of unnamed groups
 * are still visited, and a hidden view cuts off its whole subtree.
 */
package gt.app.womenfashion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (mvn -q test -Dtest=AppStart): starts the manifest's launcher
 * activity as Android would and prints each visible view's id and text. It is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage gives null when the manifest declares no launcher activity.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		System.out.println("Started " + launcher.getName() + ", showing:");
		print(Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// A TextView (a Button included) prints its text; any other view prints its content
		// description, which may be null.
		CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
		if (view.getId() != View.NO_ID) {
			// getResourceEntryName gives the id's bare name, such as capture_button.
			System.out.println("  " + view.getResources().getResourceEntryName(view.getId())
					+ (text == null ? "" : ": " + text));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
