/*
 * Stand-in for the phone that hosts the app, run by the README's start command under Robolectric.
 * It launches MainActivity (or the activity that -Dopen names, with key=value string extras),
 * follows each activity that the top one starts and returns to the one below when the top one
 * finishes. -Dtaps gives "x,y,frames ..." taps in screen pixels on the top activity's window, each
 * followed by that many drawn frames. After each step it writes the screen to target/phone-N.png
 * and prints the activity on top and any new toast. The billing stand-in runs on loopback.
 */
package com.dordaria.game.Trans_sms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();

	private final Bitmap screen = Bitmap.createBitmap(MainActivity.CANVAS_W,
			MainActivity.CANVAS_H, Bitmap.Config.ARGB_8888);

	private Toast lastToast;

	@Test
	public void run() throws Exception {
		// The music is taken as an hour long: a short looping clip floods the shadow player's looper.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		BillingServer billing = new BillingServer();
		System.setProperty("billing.server", billing.url());
		try {
			String[] open = System.getProperty("open", "MainActivity").trim().split("\\s+");
			Intent intent = new Intent();
			for (int i = 1; i < open.length; i++) {
				String[] kv = open[i].split("=", 2);
				intent.putExtra(kv[0], kv[1]);
			}
			start(intent.setClassName("com.dordaria.game.Trans_sms",
					"com.dordaria.game.Trans_sms." + open[0]));
			frames(1);
			show(0);
			String taps = System.getProperty("taps", "").trim();
			int step = 0;
			for (String tap : taps.isEmpty() ? new String[0] : taps.split("\\s+")) {
				if (stack.isEmpty())
					break;
				String[] t = tap.split(",");
				touch(MotionEvent.ACTION_DOWN, t);
				touch(MotionEvent.ACTION_UP, t);
				frames(t.length > 2 ? Integer.parseInt(t[2]) : 1);
				show(++step);
			}
		} finally {
			billing.stop();
		}
	}

	private Activity top() {
		return stack.get(stack.size() - 1).get();
	}

	private void start(Intent intent) throws Exception {
		if (!stack.isEmpty())
			stack.get(stack.size() - 1).pause().stop();
		Class<? extends Activity> cls = Class.forName(
				intent.getComponent().getClassName()).asSubclass(Activity.class);
		stack.add(Robolectric.buildActivity(cls, intent).setup());
	}

	private void touch(int action, String[] t) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action,
				Float.parseFloat(t[0]), Float.parseFloat(t[1]), 0);
		top().dispatchTouchEvent(e);
		e.recycle();
	}

	/** Draws the top window once a frame, runs what is due, then follows the activities. */
	private void frames(int count) throws Exception {
		for (int i = 0; i < Math.max(count, 1) && !stack.isEmpty(); i++) {
			screen.eraseColor(0);
			top().getWindow().getDecorView().draw(new Canvas(screen));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			follow();
		}
	}

	private void follow() throws Exception {
		Intent next = shadowOf(top()).getNextStartedActivity();
		if (next != null)
			start(next);
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = stack.get(i);
			if (c.get().isFinishing()) {
				stack.remove(i);
				if (i == stack.size()) {
					// Here the finished top is stopped before the one below restarts; on a device
					// the one below restarts and resumes right after the top's onPause, and the
					// top's onStop and onDestroy come after.
					c.pause().stop();
					if (!stack.isEmpty())
						stack.get(stack.size() - 1).restart().resume();
				}
				c.destroy();
			}
		}
	}

	private void show(int step) throws Exception {
		String file = "target/phone-" + step + ".png";
		FileOutputStream out = new FileOutputStream(file);
		screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("step " + step + ": "
				+ (stack.isEmpty() ? "no activity" : top().getClass().getSimpleName())
				+ " on top, screen in " + file);
		Toast toast = ShadowToast.getLatestToast();
		if (toast != null && toast != lastToast)
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		lastToast = toast;
	}
}
