/*
 * Runs WaitActivity against a local billing server, which the app finds through the billing.server
 * system property. It checks what the check button does for an unpaid number, a charged number and
 * an unreachable server.
 */
package com.dordaria.game.Trans_sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WaitActivityTest {
	private BillingServer billing;

	private WaitActivity activity;

	@Before
	public void start() throws Exception {
		billing = new BillingServer();
		System.setProperty("billing.server", billing.url());
		// The phone extra is the number the activity asks the server about, and the one that
		// chargedOpensSuccessWhichCloses marks as charged.
		activity = Robolectric.buildActivity(WaitActivity.class,
				new Intent().putExtra("phone", "13800000000")).setup().get();
	}

	@After
	public void stop() {
		billing.stop();
		// The property is cleared so that later tests don't point at a stopped server.
		System.clearProperty("billing.server");
	}

	@Test
	public void unpaidShowsToastAndStays() {
		activity.findViewById(R.id.CheckBtn).performClick();
		assertEquals("尚未找到购买记录，请稍后再试。", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void chargedOpensSuccessWhichCloses() {
		billing.markCharged("13800000000");
		activity.findViewById(R.id.CheckBtn).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(Buy_succ.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());

		// The success screen is built from the very intent the wait screen sent.
		Buy_succ succ = Robolectric.buildActivity(Buy_succ.class, next).setup().get();
		succ.findViewById(R.id.successBtn).performClick();
		assertTrue(succ.isFinishing());
	}

	@Test
	public void serverDownOpensNothing() {
		// With the server stopped the query fails, and the test expects that failure to show
		// nothing and open nothing.
		billing.stop();
		activity.findViewById(R.id.CheckBtn).performClick();
		assertNull(ShadowToast.getLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}
}
