/*
 * Shows the purchase-success layout, and its button only finishes this activity, which returns the
 * user to whatever activity lies beneath it.
 */
package com.dordaria.game.Trans_sms;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/** 购买成功界面，确定后回到下面的游戏 */
public class Buy_succ extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_success);
		findViewById(R.id.successBtn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}
}
