package com.braratro.against.sango.mopo.zimon;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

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
				// Codes it doesn't know are ignored.
			}
		};
		JniProxy.init(this);
	}
}
