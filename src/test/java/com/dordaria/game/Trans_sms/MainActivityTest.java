/*
 * Checks the title screen under Robolectric. Its animation should reach the second frame within 30
 * draws, and a tap should start GameActivity. Turning sound off should keep the game's music from
 * playing even after play begins.
 */
package com.dordaria.game.Trans_sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.getStaticField;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.widget.CheckBox;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class MainActivityTest {
	/**
	 * JUnit makes a new test instance per method, so each test gets a freshly set-up activity.
	 */
	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	@After
	public void soundOn() {
		// IS_SOUND is static and outlives a test, so it is reset to on after each one; otherwise
		// soundSwitchOffSilencesGame would leave later tests silent.
		SoundState.IS_SOUND = true;
	}

	@Test
	public void titleAnimationAdvances() {
		MainScreen ms = activity.findViewById(R.id.mainscreen);
		assertEquals(1, ms.menu_animat_who);
		Canvas canvas = new Canvas(Bitmap.createBitmap(MainActivity.CANVAS_W,
				MainActivity.CANVAS_H, Bitmap.Config.ARGB_8888));
		for (int k = 0; k < 30; k++)
			ms.draw(canvas);
		assertEquals(2, ms.menu_animat_who);
		// Once the second frame shows, menu_animat_img is expected to be the very bitmap object
		// held in menu_animat2.
		assertSame(MainScreen.menu_animat2, MainScreen.menu_animat_img);
	}

	@Test
	public void tapOpensGame() {
		activity.findViewById(R.id.mainscreen).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void soundSwitchOffSilencesGame() {
		CheckBox sound = activity.findViewById(R.id.sound_switch);
		// Sound is on by default, so the box starts checked.
		assertTrue(sound.isChecked());
		sound.performClick();
		assertFalse(SoundState.IS_SOUND);

		// The game's music player needs media info for its source before the game activity can
		// open.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		GameActivity ga = Robolectric.buildActivity(GameActivity.class).setup().get();
		GameScreen gs = getField(ga, "gameScreen");
		Canvas canvas = new Canvas(Bitmap.createBitmap(MainActivity.CANVAS_W,
				MainActivity.CANVAS_H, Bitmap.Config.ARGB_8888));
		for (int k = 0; k < 40; k++)
			gs.draw(canvas);
		// Play is reached after 40 frames, yet the player must not be running.
		assertEquals(GameScreen.STATE_GAME, gs.gameStates);
		assertFalse(((MediaPlayer) getStaticField(GameScreen.class, "player")).isPlaying());
	}
}
