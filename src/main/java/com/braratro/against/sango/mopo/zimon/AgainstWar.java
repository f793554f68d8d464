package com.braratro.against.sango.mopo.zimon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.io.File;
import java.util.UUID;

public class AgainstWar extends Activity {

	public static Handler m_handler;
	public static Context mContext;
	public static String Pem_Path;
	// Item catalogue: {item id, title, price}.
	public static String[][] itemsInfo = {
		{"gold_60", "60金币", "6"},
		{"gold_300", "300金币", "30"},
		{"gold_980", "980金币", "98"},
	};
	// Server settings: this machine.
	public static String g_netServerUrl = "http://localhost:8080/";
	public static String g_accNetServerUrl = "http://localhost:8081/";
	public static String g_pvpMatchServerUrl = "http://localhost:8082/";
	public static boolean g_isDebug = false;
	public static String uuid;
	public static String DeviceSystemVersion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		DeviceSystemVersion = Build.VERSION.RELEASE;
		// The device id is made once and kept across starts.
		SharedPreferences prefs = getSharedPreferences("device", MODE_PRIVATE);
		uuid = prefs.getString("uuid", null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			prefs.edit().putString("uuid", uuid).apply();
		}
		Pem_Path = new File(getFilesDir(), "server.pem").getPath();
		setContentView(R.layout.game_demo);
		m_handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				Bundle data = msg.getData();
				// Codes it doesn't know are ignored.
				switch (msg.what) {
				case 0:
					showWebView(data);
					break;
				case 1:
					findViewById(R.id.webView1).setVisibility(View.GONE);
					break;
				case 2:
				case 9:
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getString("url"))));
					break;
				case 7:
					startActivity(new Intent(AgainstWar.this, SendMail.class)
							.putExtra("userName", data.getString("userName")));
					break;
				}
			}
		};
		JniProxy.init(this);
	}

	private void showWebView(Bundle data) {
		WebView webView = (WebView) findViewById(R.id.webView1);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(data.getInt("width"), data.getInt("height"));
		params.leftMargin = data.getInt("x");
		params.topMargin = data.getInt("y");
		webView.setLayoutParams(params);
		webView.loadDataWithBaseURL(null, data.getString("htmlStr"), "text/html", "utf-8", null);
		webView.setVisibility(View.VISIBLE);
	}
}
