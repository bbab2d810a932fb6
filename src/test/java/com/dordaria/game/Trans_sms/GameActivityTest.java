/*
 * Drives GameActivity and its GameScreen under Robolectric on a 480x800 canvas, reading and
 * setting the view's private fields by reflection to lay out boards and check scores. Each test
 * starts a fresh activity and places a board with play. It then alternates taps with frames, since
 * the view moves its flips, blasts and timers on one draw at a time. Helpers turn board cells into
 * pixels and wrap the field reads. A test may call open again mid-test to start a new game on the
 * same saved record.
 */
package com.dordaria.game.Trans_sms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.getStaticField;
import static org.robolectric.util.ReflectionHelpers.setField;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameActivityTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private ActivityController<GameActivity> controller;

	private GameActivity ga;

	private GameScreen gs;

	private final Bitmap screen = Bitmap.createBitmap(MainActivity.CANVAS_W,
			MainActivity.CANVAS_H, Bitmap.Config.ARGB_8888);

	@Before
	public void start() {
		// Every data source gets a default media info so the music player can be prepared; without
		// one, the shadow player rejects the source.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		open();
	}

	private void open() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		ga = controller.get();
		// init_game fills this field during inflation, so it is set once setup returns.
		gs = getField(ga, "gameScreen");
	}

	/** Puts the game in play on the given board, with the rise timer at rest. */
	private void play(int[][] map) {
		setField(gs, "i_map", map);
		setField(gs, "i_time", 0);
		gs.gameStates = GameScreen.STATE_GAME;
	}

	private static int[][] board(int[] row5, int[] row6) {
		// Boards are 7 rows of 6 columns, and only the two bottom rows are given; rows 0 to 4 stay
		// 0, which the tests treat as empty cells.
		int[][] map = new int[7][6];
		map[5] = row5;
		map[6] = row6;
		return map;
	}

	private void frames(int n) {
		// Each draw advances the view by one frame, so the frame counts in the tests measure time.
		for (int k = 0; k < n; k++)
			gs.draw(new Canvas(screen));
	}

	private void tap(float x, float y) {
		// Only a down event is sent, and the view is expected to act on the press alone, without a
		// matching up.
		gs.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/** Taps the centre of a cell. */
	private void tapCell(int col, int row) {
		// The board's top-left corner is at (28, 180) and cells are 60 pixels wide, so cell (1, 6)
		// is tapped at (118, 570).
		tap(28 + col * 60 + 30, 180 + row * 60 + 30);
	}

	private int[][] map() {
		return getField(gs, "i_map");
	}

	private int field(String name) {
		return getField(gs, name);
	}

	private static MediaPlayer player() {
		return getStaticField(GameScreen.class, "player");
	}

	@Test
	public void levelPanelEndsInPlayWithMusic() {
		assertEquals(GameScreen.STATE_LOAD, gs.gameStates);
		frames(40);
		assertEquals(GameScreen.STATE_GAME, gs.gameStates);
		assertTrue(player().isPlaying());
	}

	@Test
	public void pairsScoreByComboAndMismatchFlipsBack() {
		play(board(new int[] { 3, 0, 0, 0, 0, 0 }, new int[] { 1, 1, 2, 2, 1, 2 }));
		tapCell(0, 6);
		frames(8);
		tapCell(1, 6);
		frames(30);
		// A match scores 5, tallies 1, and the 3 above falls into the cleared cell.
		assertEquals(5, field("score"));
		assertEquals(1, field("i_tally"));
		assertArrayEquals(new int[] { 3, 0, 2, 2, 1, 2 }, map()[6]);
		assertEquals(0, map()[5][0]);
		tapCell(2, 6);
		frames(8);
		tapCell(3, 6);
		frames(30);
		// The second match in a row adds 15, not 5, taking the score from 5 to 20.
		assertEquals(20, field("score"));
		assertEquals(2, field("i_tally"));
		// A mismatch turns both back face down and breaks the combo.
		tapCell(4, 6);
		frames(8);
		tapCell(5, 6);
		frames(30);
		// Cells 2 and 3 read 0 because that pair was cleared and row 5 above them is empty, so
		// nothing fell in.
		assertArrayEquals(new int[] { 3, 0, 0, 0, 1, 2 }, map()[6]);
		assertEquals(0, field("combo"));
		assertEquals(20, field("score"));
		assertFalse(getField(gs, "is_fire"));
	}

	@Test
	public void propsDoWhatTheirCodeSays() {
		// A bomb clears itself and any partner, scored as a match.
		play(board(new int[6], new int[] { 9, 3, 10, 2, 2, 1 }));
		tapCell(0, 6);
		frames(2);
		tapCell(1, 6);
		frames(30);
		// Both the bomb and its partner 3 are gone, and nothing falls into their cells because row
		// 5 is all 0.
		assertArrayEquals(new int[] { 0, 0, 10, 2, 2, 1 }, map()[6]);
		assertEquals(5, field("score"));
		assertEquals(1, field("i_tally"));
		// Once the bomb pair is gone, a prop picked first pairs again.
		tapCell(2, 6);
		frames(2);
		tapCell(3, 6);
		// Eighty frames give the blast time to finish before the row is read.
		frames(80);
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0, 1 }, map()[6]);

		// The king bomb blasts every tile of its partner's kind, one pair a tally.
		open();
		play(board(new int[] { 2, 0, 0, 0, 0, 0 }, new int[] { 10, 2, 2, 2, 3, 0 }));
		tapCell(0, 6);
		frames(2);
		tapCell(1, 6);
		frames(80);
		assertArrayEquals(new int[] { 0, 0, 0, 0, 3, 0 }, map()[6]);
		assertArrayEquals(new int[6], map()[5]);
		// The four 2s, three on row 6 and one above the bomb, make two pairs and so two tallies.
		// They score 5 each, 10 in all, with no combo increase such as the 5 then 15 seen above.
		assertEquals(2, field("i_tally"));
		assertEquals(10, field("score"));

		// The luck star shows every hidden tile a while, turns them back, and blasts itself.
		open();
		play(board(new int[6], new int[] { 11, 1, 2, 0, 0, 0 }));
		tapCell(0, 6);
		frames(10);
		// While shown, a hidden tile of kind k reads k + 22, so 1 becomes 23 and 2 becomes 24.
		assertArrayEquals(new int[] { 11, 23, 24, 0, 0, 0 }, map()[6]);
		frames(60);
		assertArrayEquals(new int[] { 0, 1, 2, 0, 0, 0 }, map()[6]);
		// The star clears itself without adding a tally or score.
		assertEquals(0, field("i_tally"));
		assertEquals(0, field("score"));
	}

	@Test
	public void fullTimeBarPushesRowAndTopRowEndsGame() {
		play(board(new int[6], new int[] { 3, 3, 0, 0, 0, 0 }));
		// i_temp holds the row that enters from the bottom when the bar fills.
		setField(gs, "i_temp", new int[] { 1, 2, 1, 2, 1, 2 });
		// At 350 the bar is full, so the next frame pushes every row up one, takes i_temp as the
		// new row 6 and restarts the timer below 350.
		setField(gs, "i_time", 350);
		frames(1);
		assertArrayEquals(new int[] { 3, 3, 0, 0, 0, 0 }, map()[5]);
		assertArrayEquals(new int[] { 1, 2, 1, 2, 1, 2 }, map()[6]);
		assertTrue(field("i_time") < 350);

		// With a tile in row 0, a full bar ends the game instead of pushing the rows.
		map()[0][0] = 1;
		setField(gs, "i_time", 350);
		frames(1);
		assertEquals(GameScreen.STATE_OVER, gs.gameStates);
		assertEquals(View.VISIBLE, ga.findViewById(R.id.break_image).getVisibility());
		// Twenty-two frames let the fail animation run and the activity finish.
		frames(22);
		assertTrue(ga.isFinishing());
		assertFalse(player().isPlaying());
		// The next game releases the music player that this one left paused.
		MediaPlayer old = player();
		open();
		// END is the shadow player's state after release.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
	}

	@Test
	public void goalPassesLevelAndSavesRecord() {
		play(board(new int[6], new int[] { 1, 2, 0, 0, 0, 0 }));
		// Six tallies meet the goal for level 1, so the next frame passes the level.
		setField(gs, "i_tally", 6);
		setField(gs, "score", 42);
		frames(1);
		assertEquals(GameScreen.STATE_PASS, gs.gameStates);
		View pass = ga.findViewById(R.id.pass_iamge);
		assertEquals(View.VISIBLE, pass.getVisibility());
		frames(22);
		assertEquals(GameScreen.STATE_LOAD, gs.gameStates);
		assertEquals(2, field("level"));
		// The record is kept in the Game_Record preferences under the keys level and score.
		SharedPreferences sp = ga.getSharedPreferences("Game_Record", Context.MODE_PRIVATE);
		assertEquals(2, sp.getInt("level", 0));
		assertEquals(42, sp.getInt("score", 0));
		// The pass image hides again when its animation ends.
		Animation anim = pass.getAnimation();
		// Stepping the animation from 0 to 1000 ms runs it to its end, which fires the listener
		// set in animat_pass.
		anim.getTransformation(0, new Transformation());
		anim.getTransformation(1000, new Transformation());
		assertEquals(View.INVISIBLE, pass.getVisibility());

		// A new game starts from the saved level and score.
		open();
		assertEquals(2, field("level"));
		assertEquals(42, field("score"));
	}

	@Test
	public void pauseKeepsStateAndResumeReturnsToIt() {
		// Forty frames get past the level panel into play, as in levelPanelEndsInPlayWithMusic.
		frames(40);
		controller.pause();
		assertEquals(GameScreen.STATE_PAUSE, gs.gameStates);
		assertEquals(GameScreen.STATE_GAME, gs.lastStates);
		assertFalse(player().isPlaying());
		controller.resume();
		assertEquals(GameScreen.STATE_GAME, gs.gameStates);
		assertTrue(player().isPlaying());
	}

	@Test
	public void touchOnEdgeOrOutsideBoard() {
		play(board(new int[6], new int[] { 1, 2, 1, 0, 0, 0 }));
		// Outside the board the previously selected cell is taken.
		setField(gs, "i_rimX", 2);
		setField(gs, "i_rimY", 6);
		tap(5, 100);
		assertEquals(12, map()[6][2]);
		frames(8);
		// A point on the edge between two cells belongs to the one before it.
		tap(88, 600);
		assertEquals(12, map()[6][0]);
		assertEquals(2, map()[6][1]);
	}

	@Test
	public void flippedFaceShowsFromFlipFrameFive() {
		int[] kinds = { 1, 4, 8 };
		int[] faces = { R.drawable.obpor001, R.drawable.obpor004, R.drawable.obpor008 };
		for (int k = 0; k < kinds.length; k++) {
			open();
			play(board(new int[6], new int[] { kinds[k], 0, 0, 0, 0, 0 }));
			tapCell(0, 6);
			// Five frames into the flip, the face must already be drawn: the pixel 20 below the
			// cell's top edge at its centre column is compared with the tile's drawable.
			frames(5);
			int face = BitmapFactory.decodeResource(ga.getResources(), faces[k]).getPixel(0, 0);
			assertEquals("kind " + kinds[k], face, screen.getPixel(28 + 30, 180 + 6 * 60 + 20));
		}
	}

	@Test
	public void fileHelpersWriteAppendAndRead() throws Exception {
		String name = new File(tmp.getRoot(), "record.txt").getPath();
		gs.createFile(name, "level 2");
		// A second write to the same file appends rather than replaces.
		gs.createFile(name, ", score 42");
		assertEquals("level 2, score 42", gs.readFileSdcard(name));
		// A missing file reads as an empty string.
		assertEquals("", gs.readFileSdcard(new File(tmp.getRoot(), "none.txt").getPath()));
	}
}
