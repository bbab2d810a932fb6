/*
 * Shows a waiting screen while a purchase is pending. Its button posts the phone number from the
 * launching intent's "phone" extra and a service id to a charge-query endpoint, whose base address
 * comes from the "billing.server" system property or a built-in default. A true result opens
 * Buy_succ and closes this screen, false shows a retry toast, and exceptions are logged. The back
 * key closes GameScreen.ga, starts MainActivity and ends the process.
 */
package com.dordaria.game.Trans_sms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.xiangtong.game.util_sms.URLConnectionUtil;

import java.util.HashMap;
import java.util.Map;

public class WaitActivity extends Activity {
	private Button CheckBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_wait);
		init();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	public void init() {
		CheckBtn = (Button) findViewById(R.id.CheckBtn);
		CheckBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				URLConnectionUtil connectionUtil = new URLConnectionUtil();
				Map<String, String> map = new HashMap<String, String>();
				// If the intent has no "phone" extra, a null value is put into the map.
				map.put("msisdn", getIntent().getStringExtra("phone"));
				map.put("serviceId", "YOUR_SERVICE_ID");
				try {
					boolean boole = connectionUtil
							.submintDataByHttpClientDoPost(
									map,
									System.getProperty("billing.server",
											"http://203.0.113.17:8888")
											+ "/LoveCartoonCMCC/smsQueryChargeReq");
					if (boole) {
						Intent intent = new Intent(WaitActivity.this,
								Buy_succ.class);
						startActivity(intent);
						// Finishing here keeps the back button from returning to this waiting
						// screen after success.
						finish();
					} else
						Toast.makeText(WaitActivity.this, "尚未找到购买记录，请稍后再试。",
								Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					Log.e("e", e.getMessage());
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// GameScreen.ga is static and must be set before back is pressed here, or this call
			// fails.
			GameScreen.ga.finish();
			Intent intent = new Intent(WaitActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
			System.exit(0);
		}
		return false;
	}
}
