/*
 * Shows the title screen and opens GameActivity on any tap on it. It also binds a check box to the
 * shared SoundState.IS_SOUND flag, which decides whether the game's music plays.
 */
package com.dordaria.game.Trans_sms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/** 启动界面：显示 MainScreen，点击进入游戏，并可开关声音 */
public class MainActivity extends Activity {
	/** 画布宽高，游戏按 480x800 的屏幕绘制 */
	public static final int CANVAS_W = 480, CANVAS_H = 800;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainscreen);
		findViewById(R.id.mainscreen).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(MainActivity.this,
								GameActivity.class));
					}
				});
		CheckBox sound = findViewById(R.id.sound_switch);
		// The box is set before its listener is attached, so this first setChecked does not write
		// the flag back.
		sound.setChecked(SoundState.IS_SOUND);
		sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				SoundState.IS_SOUND = isChecked;
			}
		});
	}
}
