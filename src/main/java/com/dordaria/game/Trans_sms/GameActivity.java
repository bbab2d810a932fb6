/*
 * Hosts the game view and plays the pass and fail animations over it. The view hands itself to
 * init_game while the layout inflates. From then on this activity works the view directly:
 * animat_pass and animat_over take it as an argument, game_over stops its music and closes the
 * screen, and the pause and resume callbacks park its state and restore it.
 */
package com.dordaria.game.Trans_sms;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/** 游戏界面：承载 GameScreen，播放过关和失败动画 */
public class GameActivity extends Activity {
	private GameScreen gameScreen;

	private ImageView pass_iamge, break_image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// GameScreen calls init_game while this layout is inflated.
		setContentView(R.layout.gamescreen);
		pass_iamge = findViewById(R.id.pass_iamge);
		break_image = findViewById(R.id.break_image);
	}

	/** 保存游戏视图 */
	public void init_game(GameScreen gs) {
		gameScreen = gs;
	}

	/** 过关：进入过关状态，播放过关动画，动画结束后隐藏 */
	public void animat_pass(GameScreen gs) {
		// The state switches before the animation starts, so the view is in STATE_PASS for the
		// whole animation.
		gs.gameStates = GameScreen.STATE_PASS;
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.my_scale_action);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				pass_iamge.setVisibility(View.INVISIBLE);
			}
		});
		pass_iamge.setVisibility(View.VISIBLE);
		pass_iamge.startAnimation(anim);
	}

	/** 失败：播放失败动画 */
	public void animat_over(GameScreen gs) {
		break_image.setVisibility(View.VISIBLE);
		break_image.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.game_over_anim));
	}

	/** 游戏结束：停止音乐，回到启动界面 */
	public void game_over() {
		gameScreen.stop_sound();
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// This saves the running state before overwriting it, so that onResume can return to it;
		// if the two lines were swapped, lastStates would always read STATE_PAUSE.
		gameScreen.lastStates = gameScreen.gameStates;
		gameScreen.gameStates = GameScreen.STATE_PAUSE;
		gameScreen.stop_sound();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only a state parked by onPause is restored, so the first resume after onCreate leaves
		// the state alone. Music restarts only for STATE_GAME, so resuming into a load or pass
		// state stays silent.
		if (gameScreen.gameStates == GameScreen.STATE_PAUSE) {
			gameScreen.gameStates = gameScreen.lastStates;
			if (gameScreen.gameStates == GameScreen.STATE_GAME)
				gameScreen.play_sound();
		}
	}
}
