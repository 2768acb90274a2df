/*
 * Launches whatever activity the manifest names as the launcher entry and prints its title, class
 * and every visible text in its view tree to standard output, asserting nothing.
 */
package gr.valsalio.games.snap;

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
 * Starts the app as the launcher would and prints what its first screen shows. Not part of the
 * test run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
	Context context = RuntimeEnvironment.getApplication();
	// The launch intent comes from the installed manifest, so the screen started is the launcher
	// activity, not one named here.
	Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
	Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName())
		.asSubclass(Activity.class);
	Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
	System.out.println("Screen: " + activity.getTitle() + " (" + screen.getName() + ")");
	print(activity.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first, in child order; an invisible or gone view is skipped
     * together with all its children, since the check returns before recursing.
     */
    private static void print(View view) {
	if (view.getVisibility() != View.VISIBLE) {
	    return;
	}
	if (view instanceof TextView) {
	    // Buttons and other TextView subclasses are printed too, as they pass the instanceof test.
	    System.out.println("  " + ((TextView)view).getText());
	}
	if (view instanceof ViewGroup) {
	    for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) {
		print(((ViewGroup)view).getChildAt(i));
	    }
	}
    }
}
