/*
 * Runs a tile-matching memory game as an Android View on a 7-row by 6-column grid: the player
 * turns face-down tiles up two at a time, matching pairs (or a pair that includes a bomb) are
 * cleared, and a new bottom row rises on a timer. Each frame, onDraw paints the background and the
 * current state into an off-screen bitmap, calls update to advance the logic, copies the bitmap to
 * the screen and calls invalidate to request the next frame, so every timer and animation counter
 * here counts frames. In i_map, 0 means empty, 1–8 a face-down tile of that kind, 9–11 the three
 * props, 12–19 a kind turning up and 23–30 a kind face up; 35 marks a cell in the starting layout.
 * A tap changes cell codes through keyGame, and the drawing methods then carry the animations
 * forward and change codes themselves, so drawing and game state cannot be separated. Level and
 * score are kept in SharedPreferences, and the level selects images, grid layout, speed and goal.
 */
package com.dordaria.game.Trans_sms;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Random;

import org.apache.http.util.EncodingUtils;

public class GameScreen extends View {
	/**
	 * Static, so one background track is shared by every GameScreen; play_sound and stop_sound act
	 * on whichever player the most recent constructor created.
	 */
	private static MediaPlayer player;
	/** 加载状态 */
	public static final int STATE_LOAD = 0;
	/** 游戏状态 */
	public static final int STATE_GAME = 1;
	/** 暂停状态 */
	public static final int STATE_PAUSE = 2;
	/** 过关状态 */
	public static final int STATE_PASS = 3;
	/** 游戏结束状态 */
	public static final int STATE_OVER = 4;
	/** 游戏通关 */
	public static final int STATE_WIN = 5;
	/** 游戏菜单 */
	public static final int STATE_MENU = 6;
	/** 游戏状态 */
	public int gameStates;
	/** 上一次状态 */
	public int lastStates;
	/** 屏幕宽高 */
	public int width, height;
	/**
	 * mPaint, with anti-aliasing, is used only to copy the back buffer to the screen; bPaint, with
	 * default settings, is used by draw_item for every sprite.
	 */
	public static Paint mPaint, bPaint;// 画笔
	/**
	 * A full-size off-screen bitmap; each frame is composed on backCanvas and then copied to the
	 * view in one drawBitmap call.
	 */
	public static Bitmap backBuffer;
	public static Canvas backCanvas;// 绘图表面
	/**
	 * Set from the constructor's context, so the view must be created inside a GameActivity or the
	 * cast fails.
	 */
	public static GameActivity ga;
	public static Drawable background;
	public static boolean is_pass = false;
	public static boolean is_over = false;

	public static desUtil ds;
	Handler h = null;

	{
		// A failure here is only printed, so ds keeps its previous value, which is null on the
		// first construction.
		try {
			ds = new desUtil("DES_KEY_PLACEHOLDER");
		} catch (Exception e) {
			e.printStackTrace();
		}
		h = new Handler() {

			@Override
			public void handleMessage(Message msg) {
			}

		};

	}

	/**
	 * The order matters: ga and the canvas size come first, the saved level must be read before
	 * any load_* call because those methods switch on level, and gameStates is set last so the
	 * first frame shows the level banner.
	 */
	public GameScreen(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The cast throws ClassCastException for any other Context type.
		ga = (GameActivity) context;
		// 设置宽高
		width = MainActivity.CANVAS_W;
		height = MainActivity.CANVAS_H;

		mPaint = new Paint();
		bPaint = new Paint();
		mPaint.setAntiAlias(true);
		// 加载资源类
		ga.init_game(this);
		// 创建一张画布
		backBuffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// Everything drawn later goes onto this canvas; onDraw repaints the background on it each
		// frame to wipe the previous frame.
		backCanvas = new Canvas(backBuffer);
		// 读取记录
		sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		// Defaults to level 1 and score 0 when nothing has been saved yet; level must lie between
		// 1 and 8 because the switches below have no default and the tables are indexed by level -
		// 1.
		level = load_record_level();
		score = load_record_score();
		// 背景音乐
		// The player of an earlier game view is released before it is replaced.
		if (player != null)
			player.release();
		// The track loops until stop_sound pauses it; it is started by play_sound when the level
		// banner finishes.
		player = MediaPlayer.create(context, R.raw.back_music);
		player.setLooping(true);
		player.setVolume(10, 10);
		// Routes the hardware volume keys to the music stream that both the player and the
		// SoundPool use.
		ga.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// A pool with room for one stream; the effect loaded here is the sample play_effect later
		// plays as sound ID 1.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
		soundPool.load(context, R.raw.effect, 1);
		// 获取当前关数 设置背景图片
		load_game_bg();
		// 加载游戏
		load_game();
		load_level_info_res();
		load_level_info_bg();
		// Starting in STATE_LOAD makes paint run drawLoad, whose banner animation switches to
		// STATE_GAME when it ends.
		is_animat = false;
		gameStates = STATE_LOAD;
	}

	/**
	 * 切换每关背景图
	 */
	public void load_game_bg() {
		// Four backgrounds are cycled: levels 1–4 use sheets 1–4 and levels 5–8 repeat them; a
		// level outside 1–8 matches no case and leaves background unchanged.
		switch (level) {
		case 1:
		case 5:
			background = getResources().getDrawable(R.drawable.bgroud01);
			background.setBounds(0, 0, MainActivity.CANVAS_W,
					MainActivity.CANVAS_H);
			break;
		case 2:
		case 6:
			background = getResources().getDrawable(R.drawable.bgroud02);
			background.setBounds(0, 0, MainActivity.CANVAS_W,
					MainActivity.CANVAS_H);
			break;
		case 3:
		case 7:
			background = getResources().getDrawable(R.drawable.bgroud03);
			background.setBounds(0, 0, MainActivity.CANVAS_W,
					MainActivity.CANVAS_H);
			break;
		case 4:
		case 8:
			background = getResources().getDrawable(R.drawable.bgroud04);
			background.setBounds(0, 0, MainActivity.CANVAS_W,
					MainActivity.CANVAS_H);
			break;
		}
	}

	/**
	 * 切换每关的资源<br>
	 * 并初始化游戏
	 * **/
	public void load_game() {
		change_level_res();
		load_game_res();
		load_level_game();
	}

	/**
	 * 切换每关的资源
	 * **/
	public void change_level_res() {
		// Picks the tile sheet for the level, pairing levels differently from the backgrounds (1
		// with 7, 2 with 5, 3 with 8, 4 with 6).
		switch (level) {
		case 1:
		case 7:
			item_bg = BitmapFactory.decodeResource(getContext().getResources(),
					R.drawable.obres001);
			break;
		case 2:
		case 5:
			item_bg = BitmapFactory.decodeResource(getContext().getResources(),
					R.drawable.obres002);
			break;
		case 3:
		case 8:
			item_bg = BitmapFactory.decodeResource(getContext().getResources(),
					R.drawable.obres003);
			break;
		case 4:
		case 6:
			item_bg = BitmapFactory.decodeResource(getContext().getResources(),
					R.drawable.obres004);
			break;
		}
		// item_bg is a horizontal strip of 8 frames: frame 0 is the face-down back, frames 1–7 are
		// the turning animation and frame 7 is the face-up base, so one grid cell is exactly one
		// frame wide.
		map_item_w = item_bg.getWidth() / 8;
		map_item_h = item_bg.getHeight();
	}

	/**
	 * 加载关卡信息的资源
	 * **/
	public void load_level_info_res() {
		// Loads the fixed parts of the level banner: the level caption, a 10-frame digit strip,
		// the goal caption and the start caption.
		level_level_img = BitmapFactory.decodeResource(getContext()
				.getResources(), R.drawable.uicha04);
		level_info_num_img = BitmapFactory.decodeResource(getContext()
				.getResources(), R.drawable.uicha01);
		level_miss_img = BitmapFactory.decodeResource(getContext()
				.getResources(), R.drawable.uicha03);
		level_start_img = BitmapFactory.decodeResource(getContext()
				.getResources(), R.drawable.uicha02);
	}

	/**
	 * 切换每关的背景图
	 * **/
	public void load_level_info_bg() {
		// level_info_img is a 14-frame strip that draw_level_info steps through; the pairing of
		// levels matches change_level_res.
		switch (level) {
		case 1:
		case 7:
			level_info_img = BitmapFactory.decodeResource(getContext()
					.getResources(), R.drawable.uibox01);
			break;
		case 2:
		case 5:
			level_info_img = BitmapFactory.decodeResource(getContext()
					.getResources(), R.drawable.uibox02);
			break;
		case 3:
		case 8:
			level_info_img = BitmapFactory.decodeResource(getContext()
					.getResources(), R.drawable.uibox03);
			break;
		case 4:
		case 6:
			level_info_img = BitmapFactory.decodeResource(getContext()
					.getResources(), R.drawable.uibox04);
			break;
		}
	}

	/**
	 * 加载游戏进行中的资源<br>
	 * **/
	public void load_game_res() {
		// item_a to item_h are the faces for kinds 1 to 8, and item_i, item_j and item_k are drawn
		// for codes 9, 10 and 11; every face strip is read with frame indexes 0 to 2.
		item_a = BitmapFactory.decodeResource(getContext().getResources(),
				R.drawable.obpor001);
		item_b = BitmapFactory.decodeResource(getContext().getResources(),
				R.drawable.obpor002);
		item_c = BitmapFactory.decodeResource(getContext().getResources(),
				R.drawable.obpor003);
		item_d = BitmapFactory.decodeResource(getContext().getResources(),
				R.drawable.obpor004);
		item_e = BitmapFactory.decodeResource(getContext().getResources(),
				R.drawable.obpor005);
		item_f = BitmapFactory.decodeResource(getContext().getResources(),
				R.drawable.obpor006);
		item_g = BitmapFactory.decodeResource(getContext().getResources(),
				R.drawable.obpor007);
		item_h = BitmapFactory.decodeResource(getContext().getResources(),
				R.drawable.obpor008);
		item_i = BitmapFactory.decodeResource(getContext().getResources(),
				R.drawable.obres007);
		item_j = BitmapFactory.decodeResource(getContext().getResources(),
				R.drawable.obres008);
		item_k = BitmapFactory.decodeResource(getContext().getResources(),
				R.drawable.obres006);
		img_gameBlast = BitmapFactory.decodeResource(getContext()
				.getResources(), R.drawable.obres005);
		level_img = BitmapFactory.decodeResource(getContext().getResources(),
				R.drawable.uicha15);
		score_img = BitmapFactory.decodeResource(getContext().getResources(),
				R.drawable.uicha06);
		mission_img = BitmapFactory.decodeResource(getContext().getResources(),
				R.drawable.uicha07);
		score_num_img = BitmapFactory.decodeResource(getContext()
				.getResources(), R.drawable.uicha08);
		slash_img = BitmapFactory.decodeResource(getContext().getResources(),
				R.drawable.uicha14);
		img_gameTimeA = BitmapFactory.decodeResource(getContext()
				.getResources(), R.drawable.uicha05);
		img_gameTimeB = BitmapFactory.decodeResource(getContext()
				.getResources(), R.drawable.uipic01);
		// The blast strip holds 5 frames, and faces have their own height, face_item_h, which may
		// differ from the cell height.
		score_img_w = score_img.getWidth();
		gameBlast_w = img_gameBlast.getWidth() / 5;
		gameBlast_h = img_gameBlast.getHeight();
		face_item_h = item_a.getHeight();
	}

	/**
	 * 初始化每关的游戏状态
	 * **/
	public void load_level_game() {
		// At level 8 the tally is not reset, so on reaching it through nextlevel the pair count
		// from level 7 carries over.
		if (level != 8)
			i_tally = 0;
		// Every case below replaces this array, so it is only a default for a level outside 1–8.
		i_map = new int[7][6];
		level_counts = new int[8];
		switch (level) {
		case 1:
			// Math.abs(nextInt() % 8) lies in 0–7, so adding 1 gives a kind from 1 to 8; the while
			// loops redraw until each kind differs from those already chosen, for example 3 then 3
			// again is redrawn until it becomes, say, 6.
			level_counts[0] = Math.abs(ran.nextInt() % 8) + 1;
			level_counts[1] = Math.abs(ran.nextInt() % 8) + 1;
			while (level_counts[1] == level_counts[0]) {
				level_counts[1] = Math.abs(ran.nextInt() % 8) + 1;
			}
			// Level 1 fills the two bottom rows (5 and 6) from the first two chosen kinds; 35 at
			// row 5, column 0 is a marker that draw_item_list replaces on the first frame.
			i_map = new int[][] {
					{ 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0 },
					{
							35,
							level_counts[Math.abs(ran.nextInt() % 2)],
							level_counts[Math.abs(ran.nextInt() % 2)],
							level_counts[Math.abs(ran.nextInt() % 2)],
							level_counts[Math.abs(ran.nextInt() % 2)],
							level_counts[Math.abs(ran.nextInt() % 2)] },
					{
							level_counts[Math.abs(ran.nextInt() % 2)],
							level_counts[Math.abs(ran.nextInt() % 2)],
							level_counts[Math.abs(ran.nextInt() % 2)],
							level_counts[Math.abs(ran.nextInt() % 2)],
							level_counts[Math.abs(ran.nextInt() % 2)],
							level_counts[Math.abs(ran.nextInt() % 2)] } };
			break;
		// Levels 2 and 3 choose three distinct kinds and still fill only the two bottom rows.
		case 2:
		case 3:
			level_counts[0] = Math.abs(ran.nextInt() % 8) + 1;
			level_counts[1] = Math.abs(ran.nextInt() % 8) + 1;
			while (level_counts[1] == level_counts[0]) {
				level_counts[1] = Math.abs(ran.nextInt() % 8) + 1;
			}
			level_counts[2] = Math.abs(ran.nextInt() % 8) + 1;
			while (level_counts[2] == level_counts[0]
					|| level_counts[2] == level_counts[1]) {
				level_counts[2] = Math.abs(ran.nextInt() % 8) + 1;
			}
			i_map = null;
			System.gc();
			i_map = new int[][] {
					{ 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0 },
					{
							35,
							level_counts[Math.abs(ran.nextInt() % 3)],
							level_counts[Math.abs(ran.nextInt() % 3)],
							level_counts[Math.abs(ran.nextInt() % 3)],
							level_counts[Math.abs(ran.nextInt() % 3)],
							level_counts[Math.abs(ran.nextInt() % 3)] },
					{
							level_counts[Math.abs(ran.nextInt() % 3)],
							level_counts[Math.abs(ran.nextInt() % 3)],
							level_counts[Math.abs(ran.nextInt() % 3)],
							level_counts[Math.abs(ran.nextInt() % 3)],
							level_counts[Math.abs(ran.nextInt() % 3)],
							level_counts[Math.abs(ran.nextInt() % 3)] } };
			break;
		// Level 4 chooses four distinct kinds and fills three rows (4, 5 and 6), putting the 35
		// marker in row 4.
		case 4:
			level_counts[0] = Math.abs(ran.nextInt() % 8) + 1;
			level_counts[1] = Math.abs(ran.nextInt() % 8) + 1;
			while (level_counts[1] == level_counts[0]) {
				level_counts[1] = Math.abs(ran.nextInt() % 8) + 1;
			}
			level_counts[2] = Math.abs(ran.nextInt() % 8) + 1;
			while (level_counts[2] == level_counts[0]
					|| level_counts[2] == level_counts[1]) {
				level_counts[2] = Math.abs(ran.nextInt() % 8) + 1;
			}
			level_counts[3] = Math.abs(ran.nextInt() % 8) + 1;
			while (level_counts[3] == level_counts[0]
					|| level_counts[3] == level_counts[1]
					|| level_counts[3] == level_counts[2]) {
				level_counts[3] = Math.abs(ran.nextInt() % 8) + 1;
			}
			i_map = null;
			System.gc();
			i_map = new int[][] {
					{ 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0 },
					{
							35,
							level_counts[Math.abs(ran.nextInt() % 4)],
							level_counts[Math.abs(ran.nextInt() % 4)],
							level_counts[Math.abs(ran.nextInt() % 4)],
							level_counts[Math.abs(ran.nextInt() % 4)],
							level_counts[Math.abs(ran.nextInt() % 4)] },
					{
							level_counts[Math.abs(ran.nextInt() % 4)],
							level_counts[Math.abs(ran.nextInt() % 4)],
							level_counts[Math.abs(ran.nextInt() % 4)],
							level_counts[Math.abs(ran.nextInt() % 4)],
							level_counts[Math.abs(ran.nextInt() % 4)],
							level_counts[Math.abs(ran.nextInt() % 4)] },
					{
							level_counts[Math.abs(ran.nextInt() % 4)],
							level_counts[Math.abs(ran.nextInt() % 4)],
							level_counts[Math.abs(ran.nextInt() % 4)],
							level_counts[Math.abs(ran.nextInt() % 4)],
							level_counts[Math.abs(ran.nextInt() % 4)],
							level_counts[Math.abs(ran.nextInt() % 4)] } };
			break;
		// Levels 5 and 6 choose five distinct kinds, with the same three-row layout as level 4.
		case 5:
		case 6:
			level_counts[0] = Math.abs(ran.nextInt() % 8) + 1;
			level_counts[1] = Math.abs(ran.nextInt() % 8) + 1;
			while (level_counts[1] == level_counts[0]) {
				level_counts[1] = Math.abs(ran.nextInt() % 8) + 1;
			}
			level_counts[2] = Math.abs(ran.nextInt() % 8) + 1;
			while (level_counts[2] == level_counts[0]
					|| level_counts[2] == level_counts[1]) {
				level_counts[2] = Math.abs(ran.nextInt() % 8) + 1;
			}
			level_counts[3] = Math.abs(ran.nextInt() % 8) + 1;
			while (level_counts[3] == level_counts[0]
					|| level_counts[3] == level_counts[1]
					|| level_counts[3] == level_counts[2]) {
				level_counts[3] = Math.abs(ran.nextInt() % 8) + 1;
			}
			level_counts[4] = Math.abs(ran.nextInt() % 8) + 1;
			while (level_counts[4] == level_counts[0]
					|| level_counts[4] == level_counts[1]
					|| level_counts[4] == level_counts[2]
					|| level_counts[4] == level_counts[3]) {
				level_counts[4] = Math.abs(ran.nextInt() % 8) + 1;
			}
			i_map = null;
			System.gc();
			i_map = new int[][] {
					{ 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0 },
					{
							35,
							level_counts[Math.abs(ran.nextInt() % 5)],
							level_counts[Math.abs(ran.nextInt() % 5)],
							level_counts[Math.abs(ran.nextInt() % 5)],
							level_counts[Math.abs(ran.nextInt() % 5)],
							level_counts[Math.abs(ran.nextInt() % 5)] },
					{
							level_counts[Math.abs(ran.nextInt() % 5)],
							level_counts[Math.abs(ran.nextInt() % 5)],
							level_counts[Math.abs(ran.nextInt() % 5)],
							level_counts[Math.abs(ran.nextInt() % 5)],
							level_counts[Math.abs(ran.nextInt() % 5)],
							level_counts[Math.abs(ran.nextInt() % 5)] },
					{
							level_counts[Math.abs(ran.nextInt() % 5)],
							level_counts[Math.abs(ran.nextInt() % 5)],
							level_counts[Math.abs(ran.nextInt() % 5)],
							level_counts[Math.abs(ran.nextInt() % 5)],
							level_counts[Math.abs(ran.nextInt() % 5)],
							level_counts[Math.abs(ran.nextInt() % 5)] } };
			break;
		// Levels 7 and 8 choose six distinct kinds; runGame later draws new tiles only from the
		// first five of them.
		case 7:
		case 8:
			level_counts[0] = Math.abs(ran.nextInt() % 8) + 1;
			level_counts[1] = Math.abs(ran.nextInt() % 8) + 1;
			while (level_counts[1] == level_counts[0]) {
				level_counts[1] = Math.abs(ran.nextInt() % 8) + 1;
			}
			level_counts[2] = Math.abs(ran.nextInt() % 8) + 1;
			while (level_counts[2] == level_counts[0]
					|| level_counts[2] == level_counts[1]) {
				level_counts[2] = Math.abs(ran.nextInt() % 8) + 1;
			}
			level_counts[3] = Math.abs(ran.nextInt() % 8) + 1;
			while (level_counts[3] == level_counts[0]
					|| level_counts[3] == level_counts[1]
					|| level_counts[3] == level_counts[2]) {
				level_counts[3] = Math.abs(ran.nextInt() % 8) + 1;
			}
			level_counts[4] = Math.abs(ran.nextInt() % 8) + 1;
			while (level_counts[4] == level_counts[0]
					|| level_counts[4] == level_counts[1]
					|| level_counts[4] == level_counts[2]
					|| level_counts[4] == level_counts[3]) {
				level_counts[4] = Math.abs(ran.nextInt() % 8) + 1;
			}
			level_counts[5] = Math.abs(ran.nextInt() % 8) + 1;
			while (level_counts[5] == level_counts[0]
					|| level_counts[5] == level_counts[1]
					|| level_counts[5] == level_counts[2]
					|| level_counts[5] == level_counts[3]
					|| level_counts[5] == level_counts[4]) {
				level_counts[5] = Math.abs(ran.nextInt() % 8) + 1;
			}
			i_map = null;
			System.gc();
			i_map = new int[][] {
					{ 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0 },
					{ 0, 0, 0, 0, 0, 0 },
					{
							35,
							level_counts[Math.abs(ran.nextInt() % 6)],
							level_counts[Math.abs(ran.nextInt() % 6)],
							level_counts[Math.abs(ran.nextInt() % 6)],
							level_counts[Math.abs(ran.nextInt() % 6)],
							level_counts[Math.abs(ran.nextInt() % 6)] },
					{
							level_counts[Math.abs(ran.nextInt() % 6)],
							level_counts[Math.abs(ran.nextInt() % 6)],
							level_counts[Math.abs(ran.nextInt() % 6)],
							level_counts[Math.abs(ran.nextInt() % 6)],
							level_counts[Math.abs(ran.nextInt() % 6)],
							level_counts[Math.abs(ran.nextInt() % 6)] },
					{
							level_counts[Math.abs(ran.nextInt() % 6)],
							level_counts[Math.abs(ran.nextInt() % 6)],
							level_counts[Math.abs(ran.nextInt() % 6)],
							level_counts[Math.abs(ran.nextInt() % 6)],
							level_counts[Math.abs(ran.nextInt() % 6)],
							level_counts[Math.abs(ran.nextInt() % 6)] } };
			break;
		}
		// Every grid loop uses these bounds: 6 columns and 7 rows for every layout above.
		i_lenX = i_map[0].length;
		i_lenY = i_map.length;
		i_time = 0;
		// For levels above 1 the pick state, rise timer and pending row are cleared so nothing
		// from the previous level carries into the new grid; at level 1 these fields keep their
		// current values.
		if (level != 1) {
			b_tempCellIndex = 0;
			i_time = 0;
			b_stopTime = 0;
			is_fire = false;
			i_tempIndex = 0;
			i_tempCell = null;
			i_temp = null;
			System.gc();
			i_tempCell = new int[2][3];
			i_temp = new int[6];
		}
	}

	/**
	 * invalidate at the end requests another frame right away, which makes this method the game
	 * loop; it runs on the UI thread together with onTouchEvent, so the two never overlap.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		/* 透过父类进行初始化的调用 */
		super.onDraw(canvas);
		// Repainting the background over the whole back buffer wipes the previous frame before
		// anything else is drawn.
		background.draw(backCanvas);
		paint(backCanvas);
		// update runs after painting, so each frame shows the state from before this tick's logic.
		update();
		/* 画布显示到画笔视图中 */
		canvas.drawBitmap(backBuffer, 0, 0, mPaint);
		/* 通知刷屏，下一次界面刷新时，会重新执行 */
		invalidate(); // 游戏逻辑与刷屏线程
	}

	/**
	 * STATE_WIN has no case, so only the background is drawn then; pause, pass, over and menu
	 * still draw the board, while update advances play only in STATE_GAME.
	 */
	public void paint(Canvas canvas) {
		switch (gameStates) {
		case STATE_LOAD:
			drawLoad(canvas);
			break;
		case STATE_GAME:
		case STATE_PAUSE:
		case STATE_PASS:
		case STATE_OVER:
		case STATE_MENU:
			drawGame(canvas);
			break;
		}
	}

	/**
	 * 绘制游戏进行中相关事件
	 * **/
	public void drawGame(Canvas canvas) {

		// Draw order decides what lies on top: tiles, the current pick animation, prop effects,
		// pair resolution with its blasts, and the score bar last.
		draw_item_list(canvas);
		draw_tran_trex(canvas);
		draw_Props_effect(canvas);
		draw_retran_trex(canvas);
		draw_game_info(canvas);
	}

	/**
	 * 绘制加载资源时界面
	 * **/
	public void drawLoad(Canvas canvas) {
		// While loading, the board and score bar are shown under the level banner, and
		// draw_level_info itself ends the loading state.
		draw_item_list(canvas);
		draw_game_info(canvas);
		draw_level_info(canvas);
	}

	/** 绘制游戏方砖 **/
	public void draw_item_list(Canvas canvas) {
		// The class-wide i and j serve as loop counters here and in several other methods, so
		// nothing called from inside these loops may loop on them as well.
		for (i = 0; i < i_lenY; i++) {
			for (j = 0; j < i_lenX; j++) {
				// The starting marker is turned into a tile from level_counts[0] or
				// level_counts[1], and its position goes into i_rimX and i_rimY, which keyGame and
				// draw_tran_trex read as the current cell.
				if (i_map[i][j] == 35) {
					i_rimX = j;
					i_rimY = i;
					i_map[i][j] = level_counts[Math.abs(ran.nextInt() % 2)];
				}
				// Face-down tiles of all kinds use sheet frame 0, so they look alike until turned.
				if (i_map[i][j] >= 1 && i_map[i][j] <= 8) {
					draw_item(canvas, item_bg, 0, i_offsetX + j * map_item_w,
							i_offsetY + i * map_item_h, map_item_w, map_item_h);
				}
				if (i_map[i][j] == 9) {
					draw_item(canvas, item_i, 0, i_offsetX + j * map_item_w,
							i_offsetY + i * map_item_h, map_item_w, map_item_h);
				}
				// A king bomb is drawn here when neither effect window is open, or when it shares
				// neither the row nor the column of king_bomb_x and king_bomb_y.
				if ((i_map[i][j] == 10 && turn_time_bomb < 6
						&& turn_time_rotation < 20)
						|| (i_map[i][j] == 10 && king_bomb_x != j && king_bomb_y != i)) {
					draw_item(canvas, item_j, 0, i_offsetX + j * map_item_w,
							i_offsetY + i * map_item_h, map_item_w, map_item_h);
				}
				if (i_map[i][j] == 11) {
					draw_item(canvas, item_k, 0, i_offsetX + j * map_item_w,
							i_offsetY + i * map_item_h, map_item_w, map_item_h);
				}
				// Face-up cells are drawn here only outside the king bomb blast (turn_time_bomb <
				// 6) and the luck star flip-back (turn_time_rotation < 20). Inside those windows
				// draw_kind_bomb or draw_rotation draws them instead, so a cell is never drawn
				// twice.
				if (i_map[i][j] == 23 && turn_time_bomb < 6
						&& turn_time_rotation < 20) {
					// The face-up look is sheet frame 7 under face frame 2, the last frames of the
					// turning animation.
					draw_item(canvas, item_bg, 7, i_offsetX + j * map_item_w,
							i_offsetY + i * map_item_h, map_item_w, map_item_h);
					draw_item(canvas, item_a, 2, i_offsetX + j * map_item_w,
							i_offsetY + i * map_item_h, map_item_w, face_item_h);
				}
				if (i_map[i][j] == 24 && turn_time_bomb < 6
						&& turn_time_rotation < 20) {
					draw_item(canvas, item_bg, 7, i_offsetX + j * map_item_w,
							i_offsetY + i * map_item_h, map_item_w, map_item_h);
					draw_item(canvas, item_b, 2, i_offsetX + j * map_item_w,
							i_offsetY + i * map_item_h, map_item_w, face_item_h);
				}
				if (i_map[i][j] == 25 && turn_time_bomb < 6
						&& turn_time_rotation < 20) {
					draw_item(canvas, item_bg, 7, i_offsetX + j * map_item_w,
							i_offsetY + i * map_item_h, map_item_w, map_item_h);
					draw_item(canvas, item_c, 2, i_offsetX + j * map_item_w,
							i_offsetY + i * map_item_h, map_item_w, face_item_h);
				}
				if (i_map[i][j] == 26 && turn_time_bomb < 6
						&& turn_time_rotation < 20) {
					draw_item(canvas, item_bg, 7, i_offsetX + j * map_item_w,
							i_offsetY + i * map_item_h, map_item_w, map_item_h);
					draw_item(canvas, item_d, 2, i_offsetX + j * map_item_w,
							i_offsetY + i * map_item_h, map_item_w, face_item_h);
				}
				if (i_map[i][j] == 27 && turn_time_bomb < 6
						&& turn_time_rotation < 20) {
					draw_item(canvas, item_bg, 7, i_offsetX + j * map_item_w,
							i_offsetY + i * map_item_h, map_item_w, map_item_h);
					draw_item(canvas, item_e, 2, i_offsetX + j * map_item_w,
							i_offsetY + i * map_item_h, map_item_w, face_item_h);
				}
				if (i_map[i][j] == 28 && turn_time_bomb < 6
						&& turn_time_rotation < 20) {
					draw_item(canvas, item_bg, 7, i_offsetX + j * map_item_w,
							i_offsetY + i * map_item_h, map_item_w, map_item_h);
					draw_item(canvas, item_f, 2, i_offsetX + j * map_item_w,
							i_offsetY + i * map_item_h, map_item_w, face_item_h);
				}
				if (i_map[i][j] == 29 && turn_time_bomb < 6
						&& turn_time_rotation < 20) {
					draw_item(canvas, item_bg, 7, i_offsetX + j * map_item_w,
							i_offsetY + i * map_item_h, map_item_w, map_item_h);
					draw_item(canvas, item_g, 2, i_offsetX + j * map_item_w,
							i_offsetY + i * map_item_h, map_item_w, face_item_h);
				}
				if (i_map[i][j] == 30 && turn_time_bomb < 6
						&& turn_time_rotation < 20) {
					draw_item(canvas, item_bg, 7, i_offsetX + j * map_item_w,
							i_offsetY + i * map_item_h, map_item_w, map_item_h);
					draw_item(canvas, item_h, 2, i_offsetX + j * map_item_w,
							i_offsetY + i * map_item_h, map_item_w, face_item_h);
				}
			}
		}
	}

	/** 绘制转场特效 **/
	public void draw_tran_trex(Canvas canvas) {

		// Picks are animated only while b_stopTime is 0, that is, before draw_retran_trex starts
		// counting down to resolve a pair.
		if (b_stopTime < 1) {
			if (is_fire) {
				// Code 12 is kind 1 turning; codes 13–19 below repeat the same steps for kinds 2–8
				// with their own face images.
				if (i_map[i_rimY][i_rimX] == 12) {
					draw_item(canvas, item_bg, i_courseA, i_offsetX + i_rimX
							* map_item_w, i_offsetY + i_rimY * map_item_h,
							map_item_w, map_item_h);
					if (i_courseA >= 5)
						draw_item(canvas, item_a, i_courseA - 5, i_offsetX
								+ i_rimX * map_item_w, i_offsetY + i_rimY
								* map_item_h, map_item_w, face_item_h);
					// i_courseA runs 1 to 7, one frame per call, and the post-increment test fires
					// when it reads 7, so the turn takes 7 frames; faces appear from frame 5 as
					// face frames 0, 1 and 2.
					if (i_courseA++ > 6) {
						i_courseA = 1;
						// A finished pick is stored as kind (1–8), column and row in the next slot
						// of i_tempCell.
						i_tempCell[b_tempCellIndex][0] = 1;
						i_tempCell[b_tempCellIndex][1] = i_rimX;
						i_tempCell[b_tempCellIndex][2] = i_rimY;
						b_tempCellIndex++;
						// After the first pick, clearing is_fire lets onTouchEvent accept a second
						// tap; after the second pick, is_fire stays set, and together with
						// b_tempCellIndex == 2 that keeps taps ignored until the pair is resolved.
						if (b_tempCellIndex == 1)
							is_fire = false;
						// Code 23 is kind 1 face up; after this no branch here matches the cell,
						// so the animation stops.
						i_map[i_rimY][i_rimX] = 23;
					}
				} else if (i_map[i_rimY][i_rimX] == 13) {
					draw_item(canvas, item_bg, i_courseA, i_offsetX + i_rimX
							* map_item_w, i_offsetY + i_rimY * map_item_h,
							map_item_w, map_item_h);
					if (i_courseA >= 5)
						draw_item(canvas, item_b, i_courseA - 5, i_offsetX
								+ i_rimX * map_item_w, i_offsetY + i_rimY
								* map_item_h, map_item_w, face_item_h);
					if (i_courseA++ > 6) {
						i_courseA = 1;
						i_tempCell[b_tempCellIndex][0] = 2;
						i_tempCell[b_tempCellIndex][1] = i_rimX;
						i_tempCell[b_tempCellIndex][2] = i_rimY;
						b_tempCellIndex++;
						if (b_tempCellIndex == 1)
							is_fire = false;
						i_map[i_rimY][i_rimX] = 24;
					}
				} else if (i_map[i_rimY][i_rimX] == 14) {
					draw_item(canvas, item_bg, i_courseA, i_offsetX + i_rimX
							* map_item_w, i_offsetY + i_rimY * map_item_h,
							map_item_w, map_item_h);
					if (i_courseA >= 5)
						draw_item(canvas, item_c, i_courseA - 5, i_offsetX
								+ i_rimX * map_item_w, i_offsetY + i_rimY
								* map_item_h, map_item_w, face_item_h);
					if (i_courseA++ > 6) {
						i_courseA = 1;
						i_tempCell[b_tempCellIndex][0] = 3;
						i_tempCell[b_tempCellIndex][1] = i_rimX;
						i_tempCell[b_tempCellIndex][2] = i_rimY;
						b_tempCellIndex++;
						if (b_tempCellIndex == 1)
							is_fire = false;
						i_map[i_rimY][i_rimX] = 25;
					}
				} else if (i_map[i_rimY][i_rimX] == 15) {
					draw_item(canvas, item_bg, i_courseA, i_offsetX + i_rimX
							* map_item_w, i_offsetY + i_rimY * map_item_h,
							map_item_w, map_item_h);
					if (i_courseA >= 5)
						draw_item(canvas, item_d, i_courseA - 5,
								i_offsetX + i_rimX * map_item_w, i_offsetY
										+ i_rimY * map_item_h, map_item_w,
								face_item_h);
					if (i_courseA++ > 6) {
						i_courseA = 1;
						i_tempCell[b_tempCellIndex][0] = 4;
						i_tempCell[b_tempCellIndex][1] = i_rimX;
						i_tempCell[b_tempCellIndex][2] = i_rimY;
						b_tempCellIndex++;
						if (b_tempCellIndex == 1)
							is_fire = false;
						i_map[i_rimY][i_rimX] = 26;
					}
				} else if (i_map[i_rimY][i_rimX] == 16) {
					draw_item(canvas, item_bg, i_courseA, i_offsetX + i_rimX
							* map_item_w, i_offsetY + i_rimY * map_item_h,
							map_item_w, map_item_h);
					if (i_courseA >= 5)
						draw_item(canvas, item_e, i_courseA - 5, i_offsetX
								+ i_rimX * map_item_w, i_offsetY + i_rimY
								* map_item_h, map_item_w, face_item_h);
					if (i_courseA++ > 6) {
						i_courseA = 1;
						i_tempCell[b_tempCellIndex][0] = 5;
						i_tempCell[b_tempCellIndex][1] = i_rimX;
						i_tempCell[b_tempCellIndex][2] = i_rimY;
						b_tempCellIndex++;
						if (b_tempCellIndex == 1)
							is_fire = false;
						i_map[i_rimY][i_rimX] = 27;
					}
				} else if (i_map[i_rimY][i_rimX] == 17) {
					draw_item(canvas, item_bg, i_courseA, i_offsetX + i_rimX
							* map_item_w, i_offsetY + i_rimY * map_item_h,
							map_item_w, map_item_h);
					if (i_courseA >= 5)
						draw_item(canvas, item_f, i_courseA - 5, i_offsetX
								+ i_rimX * map_item_w, i_offsetY + i_rimY
								* map_item_h, map_item_w, face_item_h);
					if (i_courseA++ > 6) {
						i_courseA = 1;
						i_tempCell[b_tempCellIndex][0] = 6;
						i_tempCell[b_tempCellIndex][1] = i_rimX;
						i_tempCell[b_tempCellIndex][2] = i_rimY;
						b_tempCellIndex++;
						if (b_tempCellIndex == 1)
							is_fire = false;
						i_map[i_rimY][i_rimX] = 28;
					}
				} else if (i_map[i_rimY][i_rimX] == 18) {
					draw_item(canvas, item_bg, i_courseA, i_offsetX + i_rimX
							* map_item_w, i_offsetY + i_rimY * map_item_h,
							map_item_w, map_item_h);
					if (i_courseA >= 5)
						draw_item(canvas, item_g, i_courseA - 5, i_offsetX
								+ i_rimX * map_item_w, i_offsetY + i_rimY
								* map_item_h, map_item_w, face_item_h);
					if (i_courseA++ > 6) {
						i_courseA = 1;
						i_tempCell[b_tempCellIndex][0] = 7;
						i_tempCell[b_tempCellIndex][1] = i_rimX;
						i_tempCell[b_tempCellIndex][2] = i_rimY;
						b_tempCellIndex++;
						if (b_tempCellIndex == 1)
							is_fire = false;
						i_map[i_rimY][i_rimX] = 29;
					}
				} else if (i_map[i_rimY][i_rimX] == 19) {
					draw_item(canvas, item_bg, i_courseA, i_offsetX + i_rimX
							* map_item_w, i_offsetY + i_rimY * map_item_h,
							map_item_w, map_item_h);
					if (i_courseA >= 5)
						draw_item(canvas, item_h, i_courseA - 5, i_offsetX
								+ i_rimX * map_item_w, i_offsetY + i_rimY
								* map_item_h, map_item_w, face_item_h);
					if (i_courseA++ > 6) {
						i_courseA = 1;
						i_tempCell[b_tempCellIndex][0] = 8;
						i_tempCell[b_tempCellIndex][1] = i_rimX;
						i_tempCell[b_tempCellIndex][2] = i_rimY;
						b_tempCellIndex++;
						if (b_tempCellIndex == 1)
							is_fire = false;
						i_map[i_rimY][i_rimX] = 30;
					}
				} else if (i_map[i_rimY][i_rimX] == 9) {
					// When slot 0 already holds a prop the tap is dropped and the prop stays on
					// the board, so two props are never paired.
					if (i_tempCell[0][0] == 9 || i_tempCell[0][0] == 10
							|| i_tempCell[0][0] == 11) {
						is_fire = false;
					} else {
						i_tempCell[b_tempCellIndex][0] = 9;
						i_tempCell[b_tempCellIndex][1] = i_rimX;
						i_tempCell[b_tempCellIndex][2] = i_rimY;
						b_tempCellIndex++;
						if (b_tempCellIndex == 1)
							is_fire = false;
					}
				} else if (i_map[i_rimY][i_rimX] == 10) {
					if (i_tempCell[0][0] == 9 || i_tempCell[0][0] == 10
							|| i_tempCell[0][0] == 11) {
						is_fire = false;
					} else {
						i_tempCell[b_tempCellIndex][0] = 10;
						i_tempCell[b_tempCellIndex][1] = i_rimX;
						i_tempCell[b_tempCellIndex][2] = i_rimY;
						b_tempCellIndex++;
						if (b_tempCellIndex == 1)
							is_fire = false;
					}
				} else if (i_map[i_rimY][i_rimX] == 11) {
					if (i_tempCell[0][0] == 9 || i_tempCell[0][0] == 10
							|| i_tempCell[0][0] == 11) {
						is_fire = false;
					} else {
						i_tempCell[b_tempCellIndex][0] = 11;
						i_tempCell[b_tempCellIndex][1] = i_rimX;
						i_tempCell[b_tempCellIndex][2] = i_rimY;
						b_tempCellIndex++;
						if (b_tempCellIndex == 1)
							is_fire = false;
					}
				}
			}
		}
	}

	/** 绘制转转特效 **/
	public void draw_retran_trex(Canvas canvas) {
		// b_stopTime counts frames from the moment both picks are face up.
		if (b_tempCellIndex == 2) {
			b_stopTime++;
		}
		// Resolution starts on the ninth such frame, so both faces stay visible for eight frames
		// first.
		if (b_tempCellIndex == 2 && b_stopTime > 8) {
			// Same kind: both cells are cleared with a 5-frame blast.
			if (i_tempCell[0][0] == i_tempCell[1][0]) {
				play_effect();
				// The cells are zeroed at once so draw_item_list stops drawing them under the
				// blast; repeating this each frame changes nothing.
				i_map[i_tempCell[0][2]][i_tempCell[0][1]] = 0;
				i_map[i_tempCell[1][2]][i_tempCell[1][1]] = 0;
				// The blast sprite is offset 47 pixels up and left of the cell, and blast_index
				// selects frames 0 to 4 over successive frames.
				draw_item(canvas, img_gameBlast, blast_index, i_offsetX
						+ i_tempCell[0][1] * map_item_w - 47, i_offsetY
						+ i_tempCell[0][2] * map_item_h - 47, gameBlast_w,
						gameBlast_h);
				draw_item(canvas, img_gameBlast, blast_index, i_offsetX
						+ i_tempCell[1][1] * map_item_w - 47, i_offsetY
						+ i_tempCell[1][2] * map_item_h - 47, gameBlast_w,
						gameBlast_h);
				blast_index++;
				// The score work waits for the last blast frame; a first match scores 5, and each
				// further match with no mismatch in between scores 15 because combo is already
				// above 0.
				if (blast_index > 4) {
					i_tally++;
					if (combo > 0)
						score += 10;
					score += 5;
					combo++;
					// Resetting the pick state lets taps through again, and realign drops tiles
					// into the emptied cells.
					b_tempCellIndex = 0;
					b_stopTime = 0;
					realign();
					is_fire = false;
					blast_index = 0;
				}

			} else {
				// A bomb in either slot clears both picked cells whatever the other one holds,
				// with the same scoring as a match.
				if (i_tempCell[0][0] == 9 || i_tempCell[1][0] == 9) {
					play_effect();
					i_map[i_tempCell[0][2]][i_tempCell[0][1]] = 0;
					i_map[i_tempCell[1][2]][i_tempCell[1][1]] = 0;
					draw_item(canvas, img_gameBlast, blast_index, i_offsetX
							+ i_tempCell[0][1] * map_item_w - 47, i_offsetY
							+ i_tempCell[0][2] * map_item_h - 47, gameBlast_w,
							gameBlast_h);
					draw_item(canvas, img_gameBlast, blast_index, i_offsetX
							+ i_tempCell[1][1] * map_item_w - 47, i_offsetY
							+ i_tempCell[1][2] * map_item_h - 47, gameBlast_w,
							gameBlast_h);
					blast_index++;
					if (blast_index > 4) {
						i_tally++;
						if (combo > 0)
							score += 10;
						score += 5;
						combo++;
						// Slot 0 is zeroed, as the luck star does, so that a bomb picked first
						// does not leave its code 9 behind.
						i_tempCell[0][0] = 0;
						b_tempCellIndex = 0;
						b_stopTime = 0;
						realign();
						is_fire = false;
						blast_index = 0;
					}
				} else if (i_tempCell[0][0] == 10 || i_tempCell[1][0] == 10) {
					// The kind of the other picked tile goes to kind_turn, so every face-down tile
					// of that kind starts turning; king_bomb_x and king_bomb_y record the bomb's
					// cell so draw_kind_bomb blasts it.
					if (i_tempCell[0][0] == 10) {
						kind_turn(i_tempCell[1][0]);
						king_bomb_x = i_tempCell[0][1];
						king_bomb_y = i_tempCell[0][2];
					} else {
						kind_turn(i_tempCell[0][0]);
						king_bomb_x = i_tempCell[1][1];
						king_bomb_y = i_tempCell[1][2];
					}
					// Dropping b_tempCellIndex to 0 ends this method's work; is_fire stays set and
					// b_stopTime stays above 0, so taps and draw_tran_trex stay idle until
					// kind_bomb finishes and clears both.
					kind_turn = true;
					b_tempCellIndex = 0;
				} else {
					// Mismatch: combo is reset, and both cells are zeroed while the turn-back
					// animation below draws them, so draw_item_list does not draw them at the same
					// time.
					combo = 0;
					i_map[i_tempCell[0][2]][i_tempCell[0][1]] = 0;
					i_map[i_tempCell[1][2]][i_tempCell[1][1]] = 0;
					// Draws slot 0's tile turning back with the same sheet and face frames as the
					// forward turn, indexed by i_courseB.
					if (i_tempCell[0][0] == 1) {
						draw_item(canvas, item_bg, i_courseB, i_offsetX
								+ i_tempCell[0][1] * map_item_w, i_offsetY
								+ i_tempCell[0][2] * map_item_h, map_item_w,
								map_item_h);
						if (i_courseB >= 5)
							draw_item(canvas, item_a, i_courseB - 5, i_offsetX
									+ i_tempCell[0][1] * map_item_w, i_offsetY
									+ i_tempCell[0][2] * map_item_h,
									map_item_w, face_item_h);
					} else if (i_tempCell[0][0] == 2) {
						draw_item(canvas, item_bg, i_courseB, i_offsetX
								+ i_tempCell[0][1] * map_item_w, i_offsetY
								+ i_tempCell[0][2] * map_item_h, map_item_w,
								map_item_h);
						if (i_courseB >= 5)
							draw_item(canvas, item_b, i_courseB - 5, i_offsetX
									+ i_tempCell[0][1] * map_item_w, i_offsetY
									+ i_tempCell[0][2] * map_item_h,
									map_item_w, face_item_h);
					} else if (i_tempCell[0][0] == 3) {
						draw_item(canvas, item_bg, i_courseB, i_offsetX
								+ i_tempCell[0][1] * map_item_w, i_offsetY
								+ i_tempCell[0][2] * map_item_h, map_item_w,
								map_item_h);
						if (i_courseB >= 5)
							draw_item(canvas, item_c, i_courseB - 5, i_offsetX
									+ i_tempCell[0][1] * map_item_w, i_offsetY
									+ i_tempCell[0][2] * map_item_h,
									map_item_w, face_item_h);
					} else if (i_tempCell[0][0] == 4) {
						draw_item(canvas, item_bg, i_courseB, i_offsetX
								+ i_tempCell[0][1] * map_item_w, i_offsetY
								+ i_tempCell[0][2] * map_item_h, map_item_w,
								map_item_h);
						if (i_courseB >= 5)
							draw_item(canvas, item_d, i_courseB - 5, i_offsetX
									+ i_tempCell[0][1] * map_item_w, i_offsetY
									+ i_tempCell[0][2] * map_item_h,
									map_item_w, face_item_h);
					} else if (i_tempCell[0][0] == 5) {
						draw_item(canvas, item_bg, i_courseB, i_offsetX
								+ i_tempCell[0][1] * map_item_w, i_offsetY
								+ i_tempCell[0][2] * map_item_h, map_item_w,
								map_item_h);
						if (i_courseB >= 5)
							draw_item(canvas, item_e, i_courseB - 5, i_offsetX
									+ i_tempCell[0][1] * map_item_w, i_offsetY
									+ i_tempCell[0][2] * map_item_h,
									map_item_w, face_item_h);
					} else if (i_tempCell[0][0] == 6) {
						draw_item(canvas, item_bg, i_courseB, i_offsetX
								+ i_tempCell[0][1] * map_item_w, i_offsetY
								+ i_tempCell[0][2] * map_item_h, map_item_w,
								map_item_h);
						if (i_courseB >= 5)
							draw_item(canvas, item_f, i_courseB - 5, i_offsetX
									+ i_tempCell[0][1] * map_item_w, i_offsetY
									+ i_tempCell[0][2] * map_item_h,
									map_item_w, face_item_h);
					} else if (i_tempCell[0][0] == 7) {
						draw_item(canvas, item_bg, i_courseB, i_offsetX
								+ i_tempCell[0][1] * map_item_w, i_offsetY
								+ i_tempCell[0][2] * map_item_h, map_item_w,
								map_item_h);
						if (i_courseB >= 5)
							draw_item(canvas, item_g, i_courseB - 5, i_offsetX
									+ i_tempCell[0][1] * map_item_w, i_offsetY
									+ i_tempCell[0][2] * map_item_h,
									map_item_w, face_item_h);
					} else if (i_tempCell[0][0] == 8) {
						draw_item(canvas, item_bg, i_courseB, i_offsetX
								+ i_tempCell[0][1] * map_item_w, i_offsetY
								+ i_tempCell[0][2] * map_item_h, map_item_w,
								map_item_h);
						if (i_courseB >= 5)
							draw_item(canvas, item_h, i_courseB - 5, i_offsetX
									+ i_tempCell[0][1] * map_item_w, i_offsetY
									+ i_tempCell[0][2] * map_item_h,
									map_item_w, face_item_h);
					}

					// Slot 1's tile is drawn turning back on the same frame so both turn together.
					if (i_tempCell[1][0] == 1) {
						draw_item(canvas, item_bg, i_courseB, i_offsetX
								+ i_tempCell[1][1] * map_item_w, i_offsetY
								+ i_tempCell[1][2] * map_item_h, map_item_w,
								map_item_h);
						if (i_courseB >= 5)
							draw_item(canvas, item_a, i_courseB - 5, i_offsetX
									+ i_tempCell[1][1] * map_item_w, i_offsetY
									+ i_tempCell[1][2] * map_item_h,
									map_item_w, face_item_h);
					} else if (i_tempCell[1][0] == 2) {
						draw_item(canvas, item_bg, i_courseB, i_offsetX
								+ i_tempCell[1][1] * map_item_w, i_offsetY
								+ i_tempCell[1][2] * map_item_h, map_item_w,
								map_item_h);
						if (i_courseB >= 5)
							draw_item(canvas, item_b, i_courseB - 5, i_offsetX
									+ i_tempCell[1][1] * map_item_w, i_offsetY
									+ i_tempCell[1][2] * map_item_h,
									map_item_w, face_item_h);
					} else if (i_tempCell[1][0] == 3) {
						draw_item(canvas, item_bg, i_courseB, i_offsetX
								+ i_tempCell[1][1] * map_item_w, i_offsetY
								+ i_tempCell[1][2] * map_item_h, map_item_w,
								map_item_h);
						if (i_courseB >= 5)
							draw_item(canvas, item_c, i_courseB - 5, i_offsetX
									+ i_tempCell[1][1] * map_item_w, i_offsetY
									+ i_tempCell[1][2] * map_item_h,
									map_item_w, face_item_h);
					} else if (i_tempCell[1][0] == 4) {
						draw_item(canvas, item_bg, i_courseB, i_offsetX
								+ i_tempCell[1][1] * map_item_w, i_offsetY
								+ i_tempCell[1][2] * map_item_h, map_item_w,
								map_item_h);
						if (i_courseB >= 5)
							draw_item(canvas, item_d, i_courseB - 5, i_offsetX
									+ i_tempCell[1][1] * map_item_w, i_offsetY
									+ i_tempCell[1][2] * map_item_h,
									map_item_w, face_item_h);
					} else if (i_tempCell[1][0] == 5) {
						draw_item(canvas, item_bg, i_courseB, i_offsetX
								+ i_tempCell[1][1] * map_item_w, i_offsetY
								+ i_tempCell[1][2] * map_item_h, map_item_w,
								map_item_h);
						if (i_courseB >= 5)
							draw_item(canvas, item_e, i_courseB - 5, i_offsetX
									+ i_tempCell[1][1] * map_item_w, i_offsetY
									+ i_tempCell[1][2] * map_item_h,
									map_item_w, face_item_h);
					} else if (i_tempCell[1][0] == 6) {
						draw_item(canvas, item_bg, i_courseB, i_offsetX
								+ i_tempCell[1][1] * map_item_w, i_offsetY
								+ i_tempCell[1][2] * map_item_h, map_item_w,
								map_item_h);
						if (i_courseB >= 5)
							draw_item(canvas, item_f, i_courseB - 5, i_offsetX
									+ i_tempCell[1][1] * map_item_w, i_offsetY
									+ i_tempCell[1][2] * map_item_h,
									map_item_w, face_item_h);
					} else if (i_tempCell[1][0] == 7) {
						draw_item(canvas, item_bg, i_courseB, i_offsetX
								+ i_tempCell[1][1] * map_item_w, i_offsetY
								+ i_tempCell[1][2] * map_item_h, map_item_w,
								map_item_h);
						if (i_courseB >= 5)
							draw_item(canvas, item_g, i_courseB - 5, i_offsetX
									+ i_tempCell[1][1] * map_item_w, i_offsetY
									+ i_tempCell[1][2] * map_item_h,
									map_item_w, face_item_h);
					} else if (i_tempCell[1][0] == 8) {
						draw_item(canvas, item_bg, i_courseB, i_offsetX
								+ i_tempCell[1][1] * map_item_w, i_offsetY
								+ i_tempCell[1][2] * map_item_h, map_item_w,
								map_item_h);
						if (i_courseB >= 5)
							draw_item(canvas, item_h, i_courseB - 5, i_offsetX
									+ i_tempCell[1][1] * map_item_w, i_offsetY
									+ i_tempCell[1][2] * map_item_h,
									map_item_w, face_item_h);
					}
					// i_courseB counts 7 down to 0 (8 frames), then the codes 1–8 stored in the
					// slots are put back, so both tiles return face down where they were.
					if (i_courseB-- < 1) {
						i_courseB = 7;
						i_map[i_tempCell[0][2]][i_tempCell[0][1]] = i_tempCell[0][0];
						i_map[i_tempCell[1][2]][i_tempCell[1][1]] = i_tempCell[1][0];
						b_tempCellIndex = 0;
						b_stopTime = 0;
						is_fire = false;
					}
				}
			}
		}

	}

	/** 绘制王炸 **/
	private void draw_kind_bomb(Canvas canvas) {
		// bomb_counts is rebuilt on each call, and the caller calls only while blast_index is
		// below 5, so the final count comes from the frame with blast_index 4, when the cells are
		// cleared.
		bomb_counts = 0;
		for (i = 0; i < i_lenY; i++) {
			for (j = 0; j < i_lenX; j++) {
				switch (i_map[i][j]) {
				case 23:
					// Every face-up cell (codes 23–30) is blasted, which at this point means the
					// tiles turned by kind_turn and the tile picked with the bomb.
					if (blast_index == 4) {
						i_map[i][j] = 0;
						bomb_counts++;
					}
					draw_item(canvas, img_gameBlast, blast_index, i_offsetX + j
							* map_item_w - 47, i_offsetY + i * map_item_h - 47,
							gameBlast_w, gameBlast_h);
					break;
				case 24:
					if (blast_index == 4) {
						i_map[i][j] = 0;
						bomb_counts++;
					}
					draw_item(canvas, img_gameBlast, blast_index, i_offsetX + j
							* map_item_w - 47, i_offsetY + i * map_item_h - 47,
							gameBlast_w, gameBlast_h);
					break;
				case 25:
					if (blast_index == 4) {
						i_map[i][j] = 0;
						bomb_counts++;
					}
					draw_item(canvas, img_gameBlast, blast_index, i_offsetX + j
							* map_item_w - 47, i_offsetY + i * map_item_h - 47,
							gameBlast_w, gameBlast_h);
					break;
				case 26:
					if (blast_index == 4) {
						i_map[i][j] = 0;
						bomb_counts++;
					}
					draw_item(canvas, img_gameBlast, blast_index, i_offsetX + j
							* map_item_w - 47, i_offsetY + i * map_item_h - 47,
							gameBlast_w, gameBlast_h);
					break;
				case 27:
					if (blast_index == 4) {
						i_map[i][j] = 0;
						bomb_counts++;
					}
					draw_item(canvas, img_gameBlast, blast_index, i_offsetX + j
							* map_item_w - 47, i_offsetY + i * map_item_h - 47,
							gameBlast_w, gameBlast_h);
					break;
				case 28:
					if (blast_index == 4) {
						i_map[i][j] = 0;
						bomb_counts++;
					}
					draw_item(canvas, img_gameBlast, blast_index, i_offsetX + j
							* map_item_w - 47, i_offsetY + i * map_item_h - 47,
							gameBlast_w, gameBlast_h);
					break;
				case 29:
					if (blast_index == 4) {
						i_map[i][j] = 0;
						bomb_counts++;
					}
					draw_item(canvas, img_gameBlast, blast_index, i_offsetX + j
							* map_item_w - 47, i_offsetY + i * map_item_h - 47,
							gameBlast_w, gameBlast_h);
					break;
				case 30:
					if (blast_index == 4) {
						i_map[i][j] = 0;
						bomb_counts++;
					}
					draw_item(canvas, img_gameBlast, blast_index, i_offsetX + j
							* map_item_w - 47, i_offsetY + i * map_item_h - 47,
							gameBlast_w, gameBlast_h);
					break;
				// Only the king bomb at king_bomb_x and king_bomb_y blasts and is cleared; any
				// other code-10 cell is drawn as usual.
				case 10:
					if (king_bomb_x == j && king_bomb_y == i) {
						if (blast_index == 4)
							i_map[i][j] = 0;
						draw_item(canvas, img_gameBlast, blast_index, i_offsetX + j
								* map_item_w - 47, i_offsetY + i * map_item_h
								- 47, gameBlast_w, gameBlast_h);
					} else
						draw_item(canvas, item_j, 0, i_offsetX + j * map_item_w,
								i_offsetY + i * map_item_h, map_item_w, map_item_h);
					break;

				default:
					break;
				}
			}
		}

	}

	/** 绘制六转特效 **/
	private void draw_turn(Canvas canvas) {
		// Draws every turning cell (12–19) at the shared frame turn_index, with faces from frame 5
		// on, so all of them turn in step.
		for (i = 0; i < i_lenY; i++) {
			for (j = 0; j < i_lenX; j++) {
				switch (i_map[i][j]) {
				case 12:
					draw_item(canvas, item_bg, turn_index, i_offsetX + j
							* map_item_w, i_offsetY + i * map_item_h, map_item_w,
							map_item_h);
					if (turn_index >= 5)
						draw_item(canvas, item_a, turn_index - 5, i_offsetX + j
								* map_item_w, i_offsetY + i * map_item_h,
								map_item_w, face_item_h);
					break;
				case 13:
					draw_item(canvas, item_bg, turn_index, i_offsetX + j
							* map_item_w, i_offsetY + i * map_item_h, map_item_w,
							map_item_h);
					if (turn_index >= 5)
						draw_item(canvas, item_b, turn_index - 5, i_offsetX + j
								* map_item_w, i_offsetY + i * map_item_h,
								map_item_w, face_item_h);
					break;
				case 14:
					draw_item(canvas, item_bg, turn_index, i_offsetX + j
							* map_item_w, i_offsetY + i * map_item_h, map_item_w,
							map_item_h);
					if (turn_index >= 5)
						draw_item(canvas, item_c, turn_index - 5, i_offsetX + j
								* map_item_w, i_offsetY + i * map_item_h,
								map_item_w, face_item_h);
					break;
				case 15:
					draw_item(canvas, item_bg, turn_index, i_offsetX + j
							* map_item_w, i_offsetY + i * map_item_h, map_item_w,
							map_item_h);
					if (turn_index >= 5)
						draw_item(canvas, item_d, turn_index - 5, i_offsetX + j
								* map_item_w, i_offsetY + i * map_item_h,
								map_item_w, face_item_h);
					break;
				case 16:
					draw_item(canvas, item_bg, turn_index, i_offsetX + j
							* map_item_w, i_offsetY + i * map_item_h, map_item_w,
							map_item_h);
					if (turn_index >= 5)
						draw_item(canvas, item_e, turn_index - 5, i_offsetX + j
								* map_item_w, i_offsetY + i * map_item_h,
								map_item_w, face_item_h);
					break;
				case 17:
					draw_item(canvas, item_bg, turn_index, i_offsetX + j
							* map_item_w, i_offsetY + i * map_item_h, map_item_w,
							map_item_h);
					if (turn_index >= 5)
						draw_item(canvas, item_f, turn_index - 5, i_offsetX + j
								* map_item_w, i_offsetY + i * map_item_h,
								map_item_w, face_item_h);
					break;
				case 18:
					draw_item(canvas, item_bg, turn_index, i_offsetX + j
							* map_item_w, i_offsetY + i * map_item_h, map_item_w,
							map_item_h);
					if (turn_index >= 5)
						draw_item(canvas, item_g, turn_index - 5, i_offsetX + j
								* map_item_w, i_offsetY + i * map_item_h,
								map_item_w, face_item_h);
					break;
				case 19:
					draw_item(canvas, item_bg, turn_index, i_offsetX + j
							* map_item_w, i_offsetY + i * map_item_h, map_item_w,
							map_item_h);
					if (turn_index >= 5)
						draw_item(canvas, item_h, turn_index - 5, i_offsetX + j
								* map_item_w, i_offsetY + i * map_item_h,
								map_item_w, face_item_h);
					break;

				default:
					break;
				}
			}
		}
	}

	/** 绘制八转特效 **/
	private void draw_rotation(Canvas canvas) {
		// Draws every face-up cell (23–30) at frame turn_index; draw_Props_effect counts
		// turn_index down so the tiles turn back face down.
		for (i = 0; i < i_lenY; i++) {
			for (j = 0; j < i_lenX; j++) {
				switch (i_map[i][j]) {
				case 23:
					draw_item(canvas, item_bg, turn_index, i_offsetX + j
							* map_item_w, i_offsetY + i * map_item_h, map_item_w,
							map_item_h);
					if (turn_index >= 5)
						draw_item(canvas, item_a, turn_index - 5, i_offsetX + j
								* map_item_w, i_offsetY + i * map_item_h,
								map_item_w, face_item_h);
					break;
				case 24:
					draw_item(canvas, item_bg, turn_index, i_offsetX + j
							* map_item_w, i_offsetY + i * map_item_h, map_item_w,
							map_item_h);
					if (turn_index >= 5)
						draw_item(canvas, item_b, turn_index - 5, i_offsetX + j
								* map_item_w, i_offsetY + i * map_item_h,
								map_item_w, face_item_h);
					break;
				case 25:
					draw_item(canvas, item_bg, turn_index, i_offsetX + j
							* map_item_w, i_offsetY + i * map_item_h, map_item_w,
							map_item_h);
					if (turn_index >= 5)
						draw_item(canvas, item_c, turn_index - 5, i_offsetX + j
								* map_item_w, i_offsetY + i * map_item_h,
								map_item_w, face_item_h);
					break;
				case 26:
					draw_item(canvas, item_bg, turn_index, i_offsetX + j
							* map_item_w, i_offsetY + i * map_item_h, map_item_w,
							map_item_h);
					if (turn_index >= 5)
						draw_item(canvas, item_d, turn_index - 5, i_offsetX + j
								* map_item_w, i_offsetY + i * map_item_h,
								map_item_w, face_item_h);
					break;
				case 27:
					draw_item(canvas, item_bg, turn_index, i_offsetX + j
							* map_item_w, i_offsetY + i * map_item_h, map_item_w,
							map_item_h);
					if (turn_index >= 5)
						draw_item(canvas, item_e, turn_index - 5, i_offsetX + j
								* map_item_w, i_offsetY + i * map_item_h,
								map_item_w, face_item_h);
					break;
				case 28:
					draw_item(canvas, item_bg, turn_index, i_offsetX + j
							* map_item_w, i_offsetY + i * map_item_h, map_item_w,
							map_item_h);
					if (turn_index >= 5)
						draw_item(canvas, item_f, turn_index - 5, i_offsetX + j
								* map_item_w, i_offsetY + i * map_item_h,
								map_item_w, face_item_h);
					break;
				case 29:
					draw_item(canvas, item_bg, turn_index, i_offsetX + j
							* map_item_w, i_offsetY + i * map_item_h, map_item_w,
							map_item_h);
					if (turn_index >= 5)
						draw_item(canvas, item_g, turn_index - 5, i_offsetX + j
								* map_item_w, i_offsetY + i * map_item_h,
								map_item_w, face_item_h);
					break;
				case 30:
					draw_item(canvas, item_bg, turn_index, i_offsetX + j
							* map_item_w, i_offsetY + i * map_item_h, map_item_w,
							map_item_h);
					if (turn_index >= 5)
						draw_item(canvas, item_h, turn_index - 5, i_offsetX + j
								* map_item_w, i_offsetY + i * map_item_h,
								map_item_w, face_item_h);
					break;

				default:
					break;
				}
			}
		}
	}

	/** 绘制方砖特效 **/
	public void draw_Props_effect(Canvas canvas) {
		/** 绘制六转 特效 */
		if (all_turn) {
			// First phase of the luck star: all_turn has set every face-down tile turning, and
			// turn_index steps from 0.
			draw_turn(canvas);
			// When turn_index reads 7 the turning codes become face-up codes; turn_index is then
			// set to 6 so the turn-back starts from frame 6.
			if (turn_index++ > 6) {
				for (i = 0; i < i_lenY; i++) {
					for (j = 0; j < i_lenX; j++) {
						switch (i_map[i][j]) {
						case 12:
							i_map[i][j] = 23;
							break;
						case 13:
							i_map[i][j] = 24;
							break;
						case 14:
							i_map[i][j] = 25;
							break;
						case 15:
							i_map[i][j] = 26;
							break;
						case 16:
							i_map[i][j] = 27;
							break;
						case 17:
							i_map[i][j] = 28;
							break;
						case 18:
							i_map[i][j] = 29;
							break;
						case 19:
							i_map[i][j] = 30;
							break;
						}
					}
				}
				all_turn = false;
				all_rotation = true;
				turn_index = 6;
				turn_time_rotation = 0;
			}
		}
		/** 绘制八转 特效 */
		if (all_rotation) {
			// The face-up tiles stay shown by draw_item_list while turn_time_rotation is below 20;
			// draw_rotation takes over once it passes 21.
			turn_time_rotation++;
			if (turn_time_rotation > 21) {
				draw_rotation(canvas);
				// turn_index falls from 6 to 0 over 7 frames; when it passes below 0 every face-up
				// code goes back to its face-down code.
				turn_index--;
				if (turn_index < 0) {
					for (i = 0; i < i_lenY; i++) {
						for (j = 0; j < i_lenX; j++) {
							switch (i_map[i][j]) {
							case 23:
								i_map[i][j] = 1;
								break;
							case 24:
								i_map[i][j] = 2;
								break;
							case 25:
								i_map[i][j] = 3;
								break;
							case 26:
								i_map[i][j] = 4;
								break;
							case 27:
								i_map[i][j] = 5;
								break;
							case 28:
								i_map[i][j] = 6;
								break;
							case 29:
								i_map[i][j] = 7;
								break;
							case 30:
								i_map[i][j] = 8;
								break;
							}
						}
					}
					turn_time_rotation = 0;
					is_fire = false;
					turn_index = 0;
					all_rotation = false;
					// star_bomb starts the blast on the star's own cell, whose position keyGame
					// stored in slot 0, and that cell is cleared right away.
					star_bomb = true;
					play_effect();
					blast_index = 0;
					i_map[i_tempCell[0][2]][i_tempCell[0][1]] = 0;
				}
			}
		}
		/** 绘制幸运之星 特效 */
		if (star_bomb) {
			// The blast plays one frame per call until blast_index passes 5.
			draw_item(canvas, img_gameBlast, blast_index, i_offsetX
					+ i_tempCell[0][1] * map_item_w - 47, i_offsetY
					+ i_tempCell[0][2] * map_item_h - 47, gameBlast_w,
					gameBlast_h);
			blast_index++;
			if (blast_index > 5) {
				// Clearing slot 0 keeps code 11 from being read later by the prop check in
				// draw_tran_trex.
				i_tempCell[0][0] = 0;
				i_tempCell[0][1] = 0;
				i_tempCell[0][2] = 0;
				realign();
				b_tempCellIndex = 0;
				star_bomb = false;
				blast_index = 0;
			}
		}
		/** 绘制同类炸弹 */
		if (kind_turn) {
			// King bomb turn: the same turning animation as the luck star, starting from the
			// turn_index of 1 that keyGame set when the bomb was tapped.
			draw_turn(canvas);
			if (turn_index++ > 6) {
				for (i = 0; i < i_lenY; i++) {
					for (j = 0; j < i_lenX; j++) {
						switch (i_map[i][j]) {
						case 12:
							i_map[i][j] = 23;
							break;
						case 13:
							i_map[i][j] = 24;
							break;
						case 14:
							i_map[i][j] = 25;
							break;
						case 15:
							i_map[i][j] = 26;
							break;
						case 16:
							i_map[i][j] = 27;
							break;
						case 17:
							i_map[i][j] = 28;
							break;
						case 18:
							i_map[i][j] = 29;
							break;
						case 19:
							i_map[i][j] = 30;
							break;
						}
					}
				}
				kind_turn = false;
				kind_bomb = true;
				// The effect sound plays when the turned tiles are revealed; kind_bomb then blasts
				// them.
				play_effect();
			}
		}
		/** 绘制同类炸弹相关事件 */
		if (kind_bomb) {
			// The blast waits 6 frames; once turn_time_bomb reaches 6, draw_item_list stops
			// drawing face-up cells so draw_kind_bomb is the only one drawing them.
			if (turn_time_bomb++ > 5) {
				if (blast_index < 5) {
					draw_kind_bomb(canvas);
				}
				blast_index++;
				// Finishes once the blast frames are spent and the wait has passed; both picked
				// cells are zeroed, although the picked tile was already cleared as a face-up
				// cell.
				if (blast_index > 5 && turn_time_bomb > 10) {
					i_map[i_tempCell[0][2]][i_tempCell[0][1]] = 0;
					i_map[i_tempCell[1][2]][i_tempCell[1][1]] = 0;
					// Slot 0 is zeroed, as the luck star does, so that no code 10 is left behind.
					i_tempCell[0][0] = 0;
					// Every two blasted tiles count as one pair, rounding down: 5 blasted tiles
					// give a tally of 2 and 10 points.
					i_tally += (bomb_counts / 2);
					score += (bomb_counts / 2) * 5;
					if (combo > 0)
						score += 10;
					combo++;
					realign();
					kind_bomb = false;
					is_fire = false;
					b_tempCellIndex = 0;
					b_stopTime = 0;
					blast_index = 0;
					turn_time_bomb = 0;
				}
			}
		}
	}

	/** 绘制游戏信息 **/
	public void draw_game_info(Canvas canvas) {
		// The score bar sits 70 pixels above the bottom edge, the level display at the top left
		// and the rise bar 35 pixels above the bottom.
		draw_item(canvas, score_img, 0, 5, height - 70, score_img.getWidth(),
				score_img.getHeight());
		// The score is shown as five digits from the 10-frame digit strip, highest first: 1234
		// gives frames 0, 1, 2, 3, 4; higher digits above 99999 are not shown.
		draw_item(canvas, score_num_img, score / 10000 % 10, score_img_w + 20,
				height - 70, score_num_img.getWidth() / 10,
				score_img.getHeight());
		draw_item(canvas, score_num_img, score / 1000 % 10, score_img_w + 20
				+ score_num_img.getWidth() / 10, height - 70,
				score_num_img.getWidth() / 10, score_img.getHeight());
		draw_item(canvas, score_num_img, score / 100 % 10, score_img_w + 20
				+ score_num_img.getWidth() * 2 / 10, height - 70,
				score_num_img.getWidth() / 10, score_img.getHeight());
		draw_item(canvas, score_num_img, score / 10 % 10, score_img_w + 20
				+ score_num_img.getWidth() * 3 / 10, height - 70,
				score_num_img.getWidth() / 10, score_img.getHeight());
		draw_item(canvas, score_num_img, score % 10, score_img_w + 20
				+ score_num_img.getWidth() * 4 / 10, height - 70,
				score_num_img.getWidth() / 10, score_img.getHeight());
		draw_item(canvas, mission_img, 0, width / 2, height - 70,
				mission_img.getWidth(), mission_img.getHeight());
		// The tally is capped at 99 so it fits its two digits.
		if (i_tally > 99)
			i_tally = 99;
		draw_item(canvas, score_num_img, i_tally / 10 % 10, width / 2
				+ mission_img.getWidth() + 20, height - 70,
				score_num_img.getWidth() / 10, score_img.getHeight());
		draw_item(canvas, score_num_img, i_tally % 10, width / 2 + 20
				+ mission_img.getWidth() + score_num_img.getWidth() * 1 / 10,
				height - 70, score_num_img.getWidth() / 10,
				score_img.getHeight());
		draw_item(canvas, slash_img, 0, width / 2 + 20
				+ mission_img.getWidth() + score_num_img.getWidth() * 2 / 10,
				height - 70, slash_img.getWidth(), slash_img.getHeight());
		// The level's goal is shown after the slash as two digits, so 6 appears as 0 and 6.
		draw_item(canvas, score_num_img,
				mission_counts[level - 1] / 10 % 10, width / 2
						+ mission_img.getWidth() + 20
						+ score_num_img.getWidth() * 3 / 10, height - 70,
				score_num_img.getWidth() / 10, score_img.getHeight());
		draw_item(canvas, score_num_img, mission_counts[level - 1] % 10, width
				/ 2 + 20 + mission_img.getWidth() + score_num_img.getWidth()
				* 4 / 10, height - 70, score_num_img.getWidth() / 10,
				score_img.getHeight());
		draw_item(canvas, level_img, 0, 5, 5, level_img.getWidth(),
				level_img.getHeight());
		// The level is drawn as a single digit frame, which fits levels 1 to 8.
		draw_item(canvas, score_num_img, level, level_img.getWidth() + 10, 7,
				score_num_img.getWidth() / 10, score_num_img.getHeight());
		draw_item(canvas, img_gameTimeA, 0, 5, height - 35,
				img_gameTimeA.getWidth(), img_gameTimeA.getHeight());
		// i_time is used as the pixel width of the rise bar, so the bar grows to 350 pixels before
		// a row is pushed.
		draw_item(canvas, img_gameTimeB, 0, img_gameTimeA.getWidth() + 20, height - 35,
				i_time, img_gameTimeB.getHeight());

	}

	/** 绘制每关的关卡信息 ，滚屏 **/
	public void draw_level_info(Canvas canvas) {
		// Banner frame level_info_index of the 14-frame strip, centred on the screen.
		draw_item(canvas, level_info_img, level_info_index, (width - level_info_img
				.getWidth() /14 ) / 2, (height - level_info_img
				.getHeight()) / 2, level_info_img.getWidth() / 14,
				level_info_img.getHeight());
		// The level number, goal and start captions are drawn only on the held frame 10.
		if (level_info_index == 10) {
			draw_item(canvas, level_level_img, 0, (width - level_info_img
					.getWidth() / 14) / 2 + 30, (height - level_info_img
					.getHeight()) / 2 + 20, level_level_img.getWidth(),
					level_level_img.getHeight());
			draw_item(canvas, level_info_num_img, level, (width - level_info_img
					.getWidth() / 14) / 2 + 180, (height - level_info_img
					.getHeight()) / 2 + 20, level_info_num_img.getWidth() / 10,
					level_info_num_img.getHeight());
			draw_item(canvas, level_miss_img, 0, (width - level_info_img
					.getWidth() / 14) / 2 + 17, (height - level_info_img
					.getHeight()) / 2 + 70, level_miss_img.getWidth(),
					level_miss_img.getHeight());
			// Goals below 10 are centred as one digit; larger ones are drawn as two digits meeting
			// at the screen's centre.
			if (mission_counts[level - 1] < 10) {
				draw_item(canvas, level_info_num_img, mission_counts[level - 1], (width -level_info_num_img
						.getWidth() / 10 )/ 2,
						(height - level_info_img.getHeight()) / 2 + 125,
						level_info_num_img.getWidth() / 10,
						level_info_num_img.getHeight());
			} else {
				draw_item(canvas, level_info_num_img, mission_counts[level - 1] / 10, width / 2
						- level_info_num_img.getWidth() / 10,
						(height - level_info_img.getHeight()) / 2 + 125,
						level_info_num_img.getWidth() / 10,
						level_info_num_img.getHeight());
				draw_item(canvas, level_info_num_img, mission_counts[level - 1] % 10, width / 2,
						(height - level_info_img.getHeight()) / 2 + 125,
						level_info_num_img.getWidth() / 10,
						level_info_num_img.getHeight());
			}
			draw_item(canvas, level_start_img, 0, (width - level_info_img
					.getWidth() / 14) / 2 + 29, (height - level_info_img
					.getHeight()) / 2 + 180, level_start_img.getWidth(),
					level_start_img.getHeight());
		}
		// Frame 10 is held while info_stop_index counts 0 to 21 (22 frames); every other frame
		// advances once per call.
		if (level_info_index == 10) {
			if (info_stop_index++ > 20) {
				level_info_index++;
			}
		} else
			level_info_index++;
		// After frame 14 the game starts and the music begins; both counters are reset so the next
		// level's banner runs from the start.
		if (level_info_index == 15) {
			gameStates = STATE_GAME;
			play_sound();
			level_info_index = 0;
			info_stop_index = 0;
		}
	}

	/**
	 * Only STATE_GAME plays; STATE_PASS and STATE_OVER wait 21 frames, counted in the shared
	 * pass_index, before moving on.
	 */
	public void update() {

		switch (gameStates) {
		case STATE_GAME:
			runGame();
			break;
		case STATE_PASS:
			if (pass_index++ > 20) {
				nextlevel();
				pass_index = 0;
			}
			break;
		case STATE_OVER:
			if (pass_index++ > 20) {
				game_over();
				pass_index = 0;
			}
			break;
		}
	}

	/** 游戏主干线 **/
	public void runGame() {
		// One tick of play: it advances the rise timer, fills the pending row, checks the goal,
		// and pushes a row when the timer is full.
		// i_num wraps to 30, which is a multiple of 3 and of every divisor used below, so the
		// cadence stays steady across the wrap.
		if (i_num++ > 100000) {
			i_num = 30;
		}
		// Every level adds 3 to i_time and fills one pending-row slot on each third tick; from
		// level 2 on, a second divisor adds 3 more on ticks that are not multiples of 3, so higher
		// levels rise faster.
		switch (level) {
		case 1:// 产生 2种方砖 || 2种方砖 + 所有道具
			// i_temp[5] == 0 means the pending row is not yet full; filling takes 6 slots at one
			// per third tick, that is 18 ticks.
			if (i_num % 3 == 0) {
				i_time += 3;
				if (i_temp[5] == 0) {
					// Math.abs(nextInt() % p) lies in 0 to p-1, so the test passes with a chance
					// of 1 in p (1 in 10 on level 1); has_prop allows at most one prop per pending
					// row.
					if ((Math.abs(ran.nextInt() % probit_counts[level - 1]) == 1)
							&& has_prop == false) {
						has_prop = true;
						i_temp[i_tempIndex++] = prop_counts[Math.abs(ran
								.nextInt() % 3)];
					} else
						i_temp[i_tempIndex++] =  level_counts[Math.abs(ran.nextInt() % 2)];
				}
			}
			// win is called on every tick while the tally meets the goal.
			if (i_tally >= mission_counts[level - 1]) {
				win();
			}
			break;
		// On level 2, out of 30 consecutive ticks, 10 are multiples of 3 and 2 (10 and 20) are
		// multiples of 10 only, so i_time gains 12 steps of 3 instead of 10.
		case 2:// 产生 3种方砖 || 3种方砖 + 所有道具
			if (i_num % 3 == 0) {
				i_time += 3;
				if (i_temp[5] == 0) {
					if ((Math.abs(ran.nextInt() % probit_counts[level - 1]) == 1)
							&& has_prop == false) {
						has_prop = true;
						i_temp[i_tempIndex++] = prop_counts[Math.abs(ran
								.nextInt() % 3)];
					} else
						i_temp[i_tempIndex++] = level_counts[Math.abs(ran
								.nextInt() % 3)];
				}
			} else if (i_num % 10 == 0)
				i_time += 3;
			if (i_tally >= mission_counts[level - 1]) {
				win();
			}
			break;
		case 3:// 产生 3种方砖 || 3种方砖 + 所有道具
			if (i_num % 3 == 0) {
				i_time += 3;
				if (i_temp[5] == 0) {
					if ((Math.abs(ran.nextInt() % probit_counts[level - 1]) == 1)
							&& has_prop == false) {
						has_prop = true;
						i_temp[i_tempIndex++] = prop_counts[Math.abs(ran
								.nextInt() % 3)];
					} else
						i_temp[i_tempIndex++] = level_counts[Math.abs(ran
								.nextInt() % 3)];
				}
			} else if (i_num % 9 == 0)
				i_time += 3;
			if (i_tally >= mission_counts[level - 1]) {
				win();
			}
			break;
		case 4:// 产生 4种方砖 || 4种方砖 + 所有道具
			if (i_num % 3 == 0) {
				i_time += 3;
				if (i_temp[5] == 0) {
					if ((Math.abs(ran.nextInt() % probit_counts[level - 1]) == 1)
							&& has_prop == false) {
						has_prop = true;
						i_temp[i_tempIndex++] = prop_counts[Math.abs(ran
								.nextInt() % 3)];
					} else
						i_temp[i_tempIndex++] = level_counts[Math.abs(ran
								.nextInt() % 4)];
				}
			} else if (i_num % 8 == 0)
				i_time += 3;
			if (i_tally >= mission_counts[level - 1]) {
				win();
			}
			break;
		case 5:// 产生 5种方砖 || 5种方砖 + 所有道具
			if (i_num % 3 == 0) {
				i_time += 3;
				if (i_temp[5] == 0) {
					if ((Math.abs(ran.nextInt() % probit_counts[level - 1]) == 1)
							&& has_prop == false) {
						has_prop = true;
						i_temp[i_tempIndex++] = prop_counts[Math.abs(ran
								.nextInt() % 3)];
					} else
						i_temp[i_tempIndex++] = level_counts[Math.abs(ran
								.nextInt() % 5)];
				}
			} else if (i_num % 7 == 0)
				i_time += 3;
			if (i_tally >= mission_counts[level - 1]) {
				win();
			}
			break;
		case 6:// 产生 5种方砖 || 5种方砖 + 所有道具
			if (i_num % 3 == 0) {
				i_time += 3;
				if (i_temp[5] == 0) {
					if ((Math.abs(ran.nextInt() % probit_counts[level - 1]) == 1)
							&& has_prop == false) {
						has_prop = true;
						i_temp[i_tempIndex++] = prop_counts[Math.abs(ran
								.nextInt() % 3)];
					} else
						i_temp[i_tempIndex++] = level_counts[Math.abs(ran
								.nextInt() % 5)];
				}
			} else if (i_num % 6 == 0)
				i_time += 3;
			if (i_tally >= mission_counts[level - 1]) {
				win();
			}
			break;
		case 7:// 产生 5种方砖 || 5种方砖 + 所有道具
			if (i_num % 3 == 0) {
				i_time += 3;
				if (i_temp[5] == 0) {
					if ((Math.abs(ran.nextInt() % probit_counts[level - 1]) == 1)
							&& has_prop == false) {
						has_prop = true;
						i_temp[i_tempIndex++] = prop_counts[Math.abs(ran
								.nextInt() % 3)];
					} else
						i_temp[i_tempIndex++] = level_counts[Math.abs(ran
								.nextInt() % 5)];
				}
			} else if (i_num % 5 == 0)
				i_time += 3;
			if (i_tally >= mission_counts[level - 1]) {
				win();
			}
			break;
		// Level 8 has no goal check, so play goes on until the stack reaches the top.
		case 8:// 产生 5种方砖 || 5种方砖 + 所有道具，最后一关不判定过关
			if (i_num % 3 == 0) {
				i_time += 3;
				if (i_temp[5] == 0) {
					if ((Math.abs(ran.nextInt() % probit_counts[level - 1]) == 1)
							&& has_prop == false) {
						has_prop = true;
						i_temp[i_tempIndex++] = prop_counts[Math.abs(ran
								.nextInt() % 3)];
					} else
						i_temp[i_tempIndex++] = level_counts[Math.abs(ran
								.nextInt() % 5)];
				}
			} else if (i_num % 4 == 0)
				i_time += 3;
			break;
		}
		// Wrapping the index to 0 makes the next fill start at slot 0; i_temp[5] stays non-zero
		// until the row is pushed.
		if (i_tempIndex == 6)
			i_tempIndex = 0;
		// 最底层生成道具，并产生失败事件
		if (i_time >= 350) {
			// Any tile still in the top row when a row is due means there is no room to rise,
			// which ends the game; the push below still runs.
			for (i = 0; i < 6; i++) {
				if (i_map[0][i] != 0) {
					gameStates = STATE_OVER;
					ga.animat_over(this);
					is_over = true;
					is_animat = true;
				}
			}
			is_deal = true;
			// Scanning from the top, each tile moves up into an empty cell directly above it; on
			// columns packed at the bottom by realign, this raises each column by exactly one row.
			for (i = 0; i < i_lenY - 1; i++) {
				for (j = 0; j < i_lenX; j++) {
					if (i_map[i][j] == 0 && i_map[i + 1][j] != 0) {
						i_map[i][j] = i_map[i + 1][j];
						i_map[i + 1][j] = 0;
					}
				}
			}
			// The stored picks and the current cell move up with the tiles so running animations
			// keep pointing at the same tiles.
			i_tempCell[0][2]--;
			i_tempCell[1][2]--;
			// The pending row becomes the new bottom row.
			for (i = 0; i < 6; i++) {
				i_map[6][i] = i_temp[i];
			}
			// Zeroing the last slot reopens filling for the next row; the other slots are
			// overwritten as filling proceeds.
			i_temp[5] = 0;
			has_prop = false;
			i_time = 0;
			if (i_rimY != 0)
				i_rimY--;
			is_deal = false;
		}
	}

	/** 过关 **/
	public void win() {
		// The pass animation and any state change are left to GameActivity; is_animat blocks taps
		// meanwhile.
		ga.animat_pass(this);
		is_animat = true;
	}

	/**
	 * 透过音频声音播放方法，进行操作控制
	 * **/
	public void play_effect() {
		// Plays sound ID 1 once at priority 1 with no loop and normal rate, only when sound is
		// turned on.
		if (SoundState.IS_SOUND) {
			soundPool.play(1, 10, 10, 1, 0, 1f);
		}
	}

	/**
	 * 透过音频声音播放方法，进行操作控制
	 * **/
	public void play_sound() {
		// Starts or resumes the looping music when sound is on; stop_sound pauses it without
		// releasing it.
		if (SoundState.IS_SOUND)
			player.start();
	}

	/**
	 * 透过音频声音停止方法，停止音乐播放
	 * **/
	public void stop_sound() {
		player.pause();
	}

	/** 透过触屏事件，进行处理 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		/* 获取触屏的每个位置 */
		float x = event.getX();
		float y = event.getY();
		/* 获取触屏动作，并进行动作处理 */
		switch (event.getAction()) {
		// Only a finger going down in STATE_GAME is handled, and only when no turn, resolution,
		// push or animation is running.
		case MotionEvent.ACTION_DOWN:
			switch (gameStates) {
			case STATE_GAME:
				// 动画或特效进行中时不响应点击
				if (!is_animat && !is_fire && !is_deal && !all_rotation
						&& !all_turn && b_tempCellIndex != 2) {
					Touch(x, y);
				}
				break;
			}
			break;
		}
		// Returning true consumes every event, so later moves and the release are also delivered
		// to this view.
		return true;
	}

	/** 触屏事件 */
	public void Touch(float x, float y) {
		// 计算触屏区域处于下标
		for (i = 0; i < i_lenY; i++) {
			for (j = 0; j < i_lenX; j++) {
				// Cell edges are open on the left and top and closed on the right and bottom: with
				// a cell width of 80, x = 108 is column 0 and x = 109 is column 1; a touch outside
				// the grid leaves i_rimX and i_rimY unchanged, so keyGame looks at the previous
				// cell again.
				if ((i_offsetX + j * map_item_w < x) && (x <= i_offsetX + (j + 1) * map_item_w)) {
					if ((i_offsetY + i * map_item_h < y) && (y <= i_offsetY + (i + 1) * map_item_h)) {
						i_rimX = j;
						i_rimY = i;
					}
				}
			}
		}
		// keyGame acts on whatever cell i_rimX and i_rimY now name.
		keyGame();
	}

	/** 消除后方砖下落，填补空位 **/
	public void realign() {
		// Gravity pass per column; here the local i is the column and j the row, the reverse of
		// the other loops, and the locals hide the fields of the same names.
		for (int i = 0; i < i_lenX; i++) {
			for (int j = i_lenY - 1; j > -1; j--) {
				if (i_map[j][i] == 0) {
					// For an empty cell, x climbs to the nearest non-empty cell above, stopping at
					// row 0; that tile moves down into the gap. Column 0,0,0,5,0,0,3 (top to
					// bottom) becomes 0,0,0,0,0,5,3 in one pass.
					if (j > 1) {
						x = j;
						hasmore = true;
						while (i_map[x - 1][i] == 0 && hasmore) {
							if (x > 1) {
								x--;
								continue;
							}
							hasmore = false;
						}
						i_map[j][i] = i_map[x - 1][i];
						i_map[x - 1][i] = 0;
					} else if (j == 1) {
						i_map[1][i] = i_map[0][i];
						i_map[0][i] = 0;
					} else if (j == 0) {
						i_map[0][i] = 0;
					}
				}
			}
		}
	}

	/** 游戏进行中的按键设置 **/
	private void keyGame() {

		/** 生成一种方砖 */
		if (i_map[i_rimY][i_rimX] == 1) {
			// Tapping face-down kind k (1–8) turns it into turning code k + 11 and sets is_fire
			// for draw_tran_trex; face-up, turning and empty cells match no branch, so such a tap
			// does nothing.
			is_fire = true;
			i_map[i_rimY][i_rimX] = 12;
		}
		/** 生成一种方砖 */
		else if (i_map[i_rimY][i_rimX] == 2) {
			is_fire = true;
			i_map[i_rimY][i_rimX] = 13;
		}
		/** 生成一种方砖 */
		else if (i_map[i_rimY][i_rimX] == 3) {
			is_fire = true;
			i_map[i_rimY][i_rimX] = 14;
		}
		/** 生成一种方砖 */
		else if (i_map[i_rimY][i_rimX] == 4) {
			is_fire = true;
			i_map[i_rimY][i_rimX] = 15;
		}
		/** 生成一种方砖 */
		else if (i_map[i_rimY][i_rimX] == 5) {
			is_fire = true;
			i_map[i_rimY][i_rimX] = 16;
		}
		/** 生成一种方砖 */
		else if (i_map[i_rimY][i_rimX] == 6) {
			is_fire = true;
			i_map[i_rimY][i_rimX] = 17;
		}
		/** 生成一种方砖 */
		else if (i_map[i_rimY][i_rimX] == 7) {
			is_fire = true;
			i_map[i_rimY][i_rimX] = 18;
		}
		/** 生成一种方砖 */
		else if (i_map[i_rimY][i_rimX] == 8) {
			is_fire = true;
			i_map[i_rimY][i_rimX] = 19;
		}
		/** 生成一炸弹 */
		else if (i_map[i_rimY][i_rimX] == 9) {
			// A bomb keeps its code; draw_tran_trex records it as a pick on the next frame.
			is_fire = true;
		}
		/** 生成一王炸弹 */
		else if (i_map[i_rimY][i_rimX] == 10) {
			is_fire = true;
			// turn_index is set here so a later king bomb turn starts from frame 1.
			turn_index = 1;
		}
		/** 幸运之星 */
		else if (i_map[i_rimY][i_rimX] == 11) {
			// The luck star skips the pick slots' normal path: it writes slot 0 itself and starts
			// turning every face-down tile at once.
			i_tempCell[0][0] = 11;
			i_tempCell[0][1] = i_rimX;
			i_tempCell[0][2] = i_rimY;
			turn_index = 0;
			all_turn = true;
			all_turn();
		}
	}

	/** 触发王炸弹特效 **/
	private void kind_turn(int kind) {
		// kind is the stored kind 1–8 of the tile picked with the king bomb; only face-down cells
		// of that kind become turning codes, and a kind outside 1–8 changes nothing.
		for (i = 0; i < i_lenY; i++) {
			for (j = 0; j < i_lenX; j++) {
				if (i_map[i][j] == kind) {
					switch (kind) {
					case 1:
						i_map[i][j] = 12;
						break;
					case 2:
						i_map[i][j] = 13;
						break;
					case 3:
						i_map[i][j] = 14;
						break;
					case 4:
						i_map[i][j] = 15;
						break;
					case 5:
						i_map[i][j] = 16;
						break;
					case 6:
						i_map[i][j] = 17;
						break;
					case 7:
						i_map[i][j] = 18;
						break;
					case 8:
						i_map[i][j] = 19;
						break;
					}
				}
			}
		}
	}

	/** 触发幸运中点特效 **/
	private void all_turn() {
		// Every face-down tile on the board, of any kind, is set turning for the luck star.
		for (i = 0; i < i_lenY; i++) {
			for (j = 0; j < i_lenX; j++) {
				switch (i_map[i][j]) {
				case 1:
					i_map[i][j] = 12;
					break;
				case 2:
					i_map[i][j] = 13;
					break;
				case 3:
					i_map[i][j] = 14;
					break;
				case 4:
					i_map[i][j] = 15;
					break;
				case 5:
					i_map[i][j] = 16;
					break;
				case 6:
					i_map[i][j] = 17;
					break;
				case 7:
					i_map[i][j] = 18;
					break;
				case 8:
					i_map[i][j] = 19;
					break;
				}
			}
		}
	}

	/** 绘制图 端口 **/
	public void draw_item(Canvas canvas, Bitmap itemImg, int index, int x,
			int y, int width, int height) {
		// Draws frame index of a horizontal sprite strip: the canvas is clipped to the target box
		// and the whole strip is shifted left by index frames, so only that frame shows; save and
		// restore undo the clip.
		canvas.save();
		canvas.clipRect(new Rect(x, y, x + width, y + height)); // 裁剪画布
		// With index 3 and width 60 the strip is drawn at x - 180, so its pixels 180 to 239 land
		// in the box.
		canvas.drawBitmap(itemImg, x - index * width, y, bPaint);
		canvas.restore();
	}

	/**
	 * 切换到下一关，重置游戏资源<br>
	 * 并保存游戏记录
	 * **/
	public void nextlevel() {
		// Only level-dependent images are reloaded; face, prop and HUD images stay loaded from the
		// constructor.
		is_animat = false;
		level++;
		// The level is raised before saving, so the record resumes at the new level with the score
		// earned so far.
		save_record();
		load_game_bg();
		load_level_info_bg();
		change_level_res();
		load_level_game();
		gameStates = STATE_LOAD;
	}

	/**
	 * 游戏结束
	 * **/
	public void game_over() {
		pass_index = 0;
		ga.game_over();
	}

	/**
	 * 游戏保存记录
	 * **/
	public void save_record() {
		// commit writes synchronously; the keys match those read by load_record_level and
		// load_record_score.
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("level", level);
		editor.putInt("score", score);
		editor.commit();
	}

	/**
	 * 游戏加载关卡记录
	 * **/
	public int load_record_level() {
		// Returns 1 when no level has been saved.
		return sp.getInt("level", 1);
	}

	/**
	 * 游戏加载分数记录
	 * **/
	public int load_record_score() {
		// Returns 0 when no score has been saved.
		return sp.getInt("score", 0);
	}

	/**
	 * 读取内部数据
	 * 
	 * @param String
	 *            fileName 文件路径
	 * @return 文件内容
	 * **/
	public String readFileSdcard(String fileName) {
		// Returns the empty string when the file cannot be read, after logging the exception
		// message.
		String res = "";
		try {
			FileInputStream fin = new FileInputStream(fileName);
			// The buffer is sized from available() and filled by one read call, and the bytes are
			// decoded as UTF-8.
			byte[] buffer = new byte[fin.available()];
			fin.read(buffer);
			res = EncodingUtils.getString(buffer, "UTF-8");
			fin.close();
			Log.v("String=", res);
		} catch (Exception e) {
			Log.v("error:", e.getMessage());
		}
		return res;
	}

	/**
	 * 创建内部文件
	 * 
	 * @param String
	 *            fileName 文件路径<br>
	 *            String message 文件内容
	 * **/
	public void createFile(String fileName, String message) {
		// An existing file is appended to; otherwise the directory is created first and the file
		// is written fresh.
		final File file = new File(fileName);
		if (file.exists()) {
			create(fileName, message, true);
		} else {
			new File("/mnt/sdcard/SAVE/").mkdirs();
			create(fileName, message, false);
		}
	}

	/**
	 * 创建新内部文件
	 * 
	 * @param String
	 *            fileName 文件路径<br>
	 *            String message 文件内容<br>
	 *            Boolean exists 文本是否存在<br>
	 * **/
	public void create(String fileName, String message, Boolean exists) {
		try {
			// The flag is FileOutputStream's append switch, so true adds to the end and false
			// replaces the contents; failures are printed and ignored.
			final FileOutputStream fos = new FileOutputStream(fileName, exists);
			fos.write(message.getBytes());
			fos.close();
		} catch (final Exception e) {
			System.out.print(e.getMessage());
		}
	}

	/** 指引线 **/
	private int i = 0, j = 0;
	/** 当前关数 **/
	private int level = 1;
	/** 地图方砖的宽度 **/
	private int map_item_w;
	/** 地图方砖的高度 **/
	private int map_item_h;
	/** 地图方砖 横偏移量 **/
	private int i_offsetX = 28;
	/** 地图方砖 竖偏移量 **/
	private int i_offsetY = 180;
	/** 地图方砖 横界 ，游戏中使用 **/
	private int i_rimX = 0;
	/** 地图方砖 竖界 ，游戏中使用 **/
	private int i_rimY = 0;
	/** 地图方砖 横宽 **/
	private int i_lenX = 0;
	/** 地图方砖 竖宽 **/
	private int i_lenY = 0;
	/**
	 * One generator serves layout, pending rows, props and the starting-marker tile.
	 */
	private Random ran = new Random();
	/** 关卡信息 ，滚屏下标 **/
	private int level_info_index = 0;
	/**
	 * Counts the frames that banner frame 10 is held.
	 */
	private int info_stop_index = 0;
	/**
	 * The first few slots hold the level's distinct kinds (2 to 6 of them, as load_level_game
	 * chooses); the rest stay 0.
	 */
	private int[] level_counts = new int[8];
	/**
	 * Cell codes of the bomb, the king bomb and the luck star, chosen with equal chance when a
	 * prop is placed.
	 */
	private int[] prop_counts = new int[] { 9, 10, 11 };
	/**
	 * Per-level chance, 1 in n, that a pending-row slot becomes a prop.
	 */
	private int[] probit_counts = new int[] { 10, 10, 15, 15, 20, 20, 25, 25 };
	/**
	 * Pairs to clear on each level; level 8's 99 is never checked, since runGame skips the goal
	 * there.
	 */
	private int[] mission_counts = new int[] {6, 10, 15, 20, 25, 35, 45, 99};

	/**
	 * Frames since a king bomb blast became due; at 6 or more, face-up cells are drawn only by
	 * draw_kind_bomb.
	 */
	private int turn_time_bomb = 0;
	/**
	 * Frames into the luck star's reveal phase; below 20 draw_item_list draws face-up tiles, above
	 * 21 draw_rotation does.
	 */
	private int turn_time_rotation = 0;
	/**
	 * Current frame of whichever blast is playing; reset to 0 when each blast ends.
	 */
	private int blast_index = 0;
	/**
	 * Tiles cleared in the current king bomb blast.
	 */
	private int bomb_counts = 0;
	/**
	 * Frame counter shared by the pass and game-over waits in update.
	 */
	private int pass_index = 0;
	/**
	 * Cell of the king bomb being detonated, used by draw_item_list and draw_kind_bomb.
	 */
	private int king_bomb_x, king_bomb_y;
	/**
	 * Shared frame for the luck star and king bomb turning animations.
	 */
	private int turn_index;
	/**
	 * Successful clears since the last mismatch; any value above 0 earns the 10-point bonus.
	 */
	private int combo;
	public int ob_index;
	/**
	 * Luck star phase flags run all_turn, then all_rotation, then star_bomb; the king bomb runs
	 * kind_turn, then kind_bomb.
	 */
	private boolean all_turn = false;
	private boolean all_rotation = false;
	private boolean kind_turn = false;
	private boolean kind_bomb = false;
	private boolean star_bomb = false;
	/**
	 * Set when the pending row gets a prop, cleared when the row is pushed.
	 */
	private boolean has_prop = false;
	/** 是否正在播动画 **/
	private boolean is_animat = false;
	/** 是否正在生成方砖 **/
	private boolean is_fire = false;
	/** 处理数据 **/
	private boolean is_deal = false;
	/**
	 * Height of a face sprite, used in place of the cell height when faces are drawn.
	 */
	private int face_item_h;
	/**
	 * The pending bottom row, filled one slot at a time by runGame and copied into row 6 on each
	 * push.
	 */
	private int[] i_temp = new int[6];
	/** 填充方砖的下标 **/
	private int i_tempIndex = 0;
	// 临时参数
	private int i_num = 30;
	/** 下降时间 **/
	private int i_time = 0;
	/** 消除方砖的组 **/
	private int i_tally = 0;
	/** 消除方砖图片的倍数，指定的类型 **/
	private int i_courseA = 1, i_courseB = 7;
	/** 二维数组临时数 , b_tempCellIndex 临时下标 **/
	private int[][] i_tempCell = new int[2][3];
	/**
	 * b_tempCellIndex counts picks from 0 to 2; b_stopTime counts the frames since both picks were
	 * made.
	 */
	private byte b_tempCellIndex = 0, b_stopTime = 0;
	/**
	 * Rows 0 (top) to 6 (bottom) by columns 0 to 5, holding the cell codes.
	 */
	private int[][] i_map;
	/** 方砖及界面图片 **/
	private static Bitmap item_bg, item_a, item_b, item_c, item_d, item_e,
			item_f, item_g, item_h, level_level_img,
			img_gameTimeA, img_gameTimeB, level_img, score_img, mission_img,
			score_num_img, level_miss_img, level_info_img, level_info_num_img,
			slash_img, level_start_img, img_gameBlast,
			item_i, item_j, item_k;
	private static SoundPool soundPool;
	private int score_img_w;
	public int gameBlast_w, gameBlast_h;
	/**
	 * Preferences file named by name, holding the saved level and score.
	 */
	SharedPreferences sp;
	private final String name = "Game_Record";
	/**
	 * Work fields for realign's upward search: x is the row being checked and hasmore stops the
	 * search at row 0.
	 */
	boolean hasmore=false;
	int x;
	/**
	 * Total score: 5 per pair, plus 10 while combo is above 0; saved on each level change.
	 */
	private int score ;
	}
