/*
 * Draws the animated start screen: a full-canvas cover image with a looping character animation
 * centred over it. The constructor creates the paints, an off-screen bitmap and the cover, then
 * load() decodes a backdrop strip and four character strips, each holding four frames side by
 * side. onDraw paints the cover, the current frame and the buffer, then calls invalidate() so the
 * next frame is drawn again and the animation keeps advancing. The bitmaps, paints and drawables
 * are static, so every instance shares them.
 */
package com.dordaria.game.Trans_sms;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/** 该类继承自View，用于实现启动游戏之后游戏的那个一直变化右的界面 */
public class MainScreen extends View {

	public boolean start = false;

	public static Paint mPaint;

	public static Paint bPaint;

	// 控制启动游戏界面上的男孩运动状态
	public int menu_animat_who;

	public int menu_animat_index;

	public int menu_animat_time;
 
	public static Bitmap menu_animat_img;

	public static Bitmap menu_animat_bg_img;

	public static Bitmap menu_animat1;

	public static Bitmap menu_animat2;

	public static Bitmap menu_animat3;

	public static Bitmap menu_animat4;

	public static Drawable background;

	public static Bitmap backBuffer;

	public MainScreen(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint();
		bPaint = new Paint();
		mPaint.setAntiAlias(true);
		backBuffer = Bitmap.createBitmap(MainActivity.CANVAS_W,
				MainActivity.CANVAS_H, Bitmap.Config.ARGB_8888);
		background = context.getResources().getDrawable(
				R.drawable.cover);
		background.setBounds(0, 0, MainActivity.CANVAS_W, MainActivity.CANVAS_H);
		menu_animat_who = 1;
		menu_animat_index = 0;
		menu_animat_time = 0;
		// start stays false until load() has decoded the strips, so onDraw never draws the
		// character before its bitmaps exist.
		start = false;
		load();
		start = true;
	}

	public void load() {
		menu_animat_bg_img = BitmapFactory.decodeResource(getContext()
				.getResources(), R.drawable.menu_animat_bg);
		menu_animat1 = BitmapFactory.decodeResource(getContext().getResources(),
				R.drawable.menu_animat_1);
		menu_animat2 = BitmapFactory.decodeResource(getContext().getResources(),
				R.drawable.menu_animat_2);
		menu_animat3 = BitmapFactory.decodeResource(getContext().getResources(),
				R.drawable.menu_animat_3);
		menu_animat4 = BitmapFactory.decodeResource(getContext().getResources(),
				R.drawable.menu_animat_4);
		change_menu_animat_role(menu_animat_who);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		background.draw(canvas);
		if (start) {
			// The strip holds four frames, so one frame is a quarter of its width; for example,
			// with a 480-wide canvas and a 400-wide strip, the frame is 100 wide and x = (480 -
			// 100) / 2 = 190.
			draw_menu_animat(canvas, (MainActivity.CANVAS_W - menu_animat_bg_img.getWidth() / 4)
					/ 2, (MainActivity.CANVAS_H- menu_animat_bg_img.getHeight())
					/ 2);
		}
		canvas.drawBitmap(backBuffer, 0.0F, 0.0F, mPaint);
		invalidate();
	}

	/** 画出启动游戏男生 */
	private void draw_menu_animat(Canvas g, int x, int y) {
		draw_item(g, menu_animat_bg_img, menu_animat_index, x, y,
				menu_animat_bg_img.getWidth() / 4, menu_animat_bg_img
						.getHeight());
		draw_item(g, menu_animat_img, menu_animat_index, x, y, menu_animat_img
				.getWidth() / 4, menu_animat_img.getHeight());
		// Post-increment means the check sees 0, 1, 2, so a frame normally lasts three draws;
		// frame 1 restarts from -10 and so lasts thirteen draws (-10 to 2) as a pause.
		if (menu_animat_time++ > 1) {
			menu_animat_index++;
			// After the fourth frame the sequence wraps to frame 0 and switches to the next
			// character, cycling 1 to 4.
			if (menu_animat_index > 3) {
				menu_animat_index = 0;
				menu_animat_who++;
				if (menu_animat_who > 4) {
					menu_animat_who = 1;
				}
				change_menu_animat_role(menu_animat_who);
			}
			if (menu_animat_index == 1)
				menu_animat_time = -10;
			else
				menu_animat_time = 0;
		}
	}

	/**
	 * Values outside 1 to 4 leave the current strip unchanged.
	 */
	public void change_menu_animat_role(int who) {
		switch (who) {
		case 1:
			menu_animat_img = menu_animat1;
			break;
		case 2:
			menu_animat_img = menu_animat2;
			break;
		case 3:
			menu_animat_img = menu_animat3;
			break;
		case 4:
			menu_animat_img = menu_animat4;
			break;
		}
	}

	/** 每一个图片的绘制方式,就是截取矩形 */
	public void draw_item(Canvas g, Bitmap image, int idx, int x, int y,
			int img_w, int img_h) {
		// save/restore confines the clip to this one draw, so the next draw_item and later draws
		// are not cut to this frame.
		g.save();
		// 先得到矩形的大小
		Rect rect = new Rect(x, y, x + img_w, y + img_h);
		// 然后进行对图形的裁剪
		g.clipRect(rect);
		// 画出整幅图像,因为我们裁剪的是N个图形之中的一段,
		// idx*img_w 是到该部分的X轴偏移量
		g.drawBitmap(image, x - idx * img_w, y, bPaint);
		// For example, with idx 2, img_w 100 and x 190, the strip is drawn at -10, so its pixels
		// 200 to 299 fall in the visible 190 to 289 window.
		g.restore();

	}
}
