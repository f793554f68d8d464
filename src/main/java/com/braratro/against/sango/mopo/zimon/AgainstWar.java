/*
 * Hosts the game as an Android activity and serves as the main-thread end of a message bridge.
 * Callers post Messages to the static m_handler, with a code in what and arguments in a Bundle.
 * The handler shows or hides an in-game web view, opens URLs, starts the mail screen, runs
 * billing, WeChat and Alipay purchases, and starts WeChat share and login. onCreate must run
 * first, because it sets the static context, device id, handler and WeChat API before it calls
 * JniProxy.init. Purchase and login outcomes go back through JniProxy.rspPurchase and
 * JniProxy.rspSessionid.
 */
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

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.UUID;

import billing.Billing;

public class AgainstWar extends Activity {

	/**
	 * Static so that code without an activity reference can post to it; it stays null until
	 * onCreate runs, and each new instance replaces it.
	 */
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
	/**
	 * Stays the same across restarts because onCreate keeps it in private preferences.
	 */
	public static String uuid;
	public static String DeviceSystemVersion;

	private static final String APP_ID = "YOUR_WECHAT_APP_ID";
	// The Alipay outcome, handed back from its worker thread.
	private static final int ALIPAY_RESULT = 14;
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		DeviceSystemVersion = Build.VERSION.RELEASE;
		// The device id is made once and kept across starts.
		SharedPreferences prefs = getSharedPreferences("device", MODE_PRIVATE);
		// A null default marks the first start; only then is a random UUID made and saved, and
		// apply() writes it in the background.
		uuid = prefs.getString("uuid", null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			prefs.edit().putString("uuid", uuid).apply();
		}
		// Only the path is built here; this method neither creates nor reads the file.
		Pem_Path = new File(getFilesDir(), "server.pem").getPath();
		setContentView(R.layout.game_demo);
		api = WXAPIFactory.createWXAPI(this, APP_ID, false);
		api.registerApp(APP_ID);
		// Bound to the main looper, so every case runs on the UI thread whichever thread posted
		// the message.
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
				// Codes 2 and 9 take the same path: each opens the Bundle's url with ACTION_VIEW.
				case 9:
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getString("url"))));
					break;
				case 7:
					startActivity(new Intent(AgainstWar.this, SendMail.class)
							.putExtra("userName", data.getString("userName")));
					break;
				case 3:
					String itemId = data.getString("itemId");
					// Runs on the main thread at the catalogue price; true reports 1 with the item
					// id, false reports -1 with an empty string.
					if (Billing.purchase(itemId, JniProxy.getPriceByItem(itemId))) {
						JniProxy.rspPurchase(1, itemId);
					} else {
						JniProxy.rspPurchase(-1, "");
					}
					break;
				case 8:
					shareWeiXin(data);
					break;
				case 10:
					SendAuth.Req auth = new SendAuth.Req();
					auth.scope = "snsapi_userinfo";
					api.sendReq(auth);
					break;
				case 11:
					if (data.getBoolean("success")) {
						JniProxy.rspSessionid(0, data.getString("code"));
					} else {
						JniProxy.rspSessionid(-1, "");
					}
					break;
				case 12:
					// wxpayInfo arrives as a URL query string, and decodeUrl turns it into the
					// Bundle whose keys payWeiXin reads.
					payWeiXin(SocialUtils.decodeUrl(data.getString("wxpayInfo")));
					break;
				case 13:
					payAlipay(data.getString("itemId"), data.getString("alipayInfo"));
					break;
				// Receives what payAlipay's worker thread posted: the code as result and the item
				// as data.
				case ALIPAY_RESULT:
					JniProxy.rspPurchase(data.getInt("result"), data.getString("data"));
					break;
				}
			}
		};
		// Called after the handler exists, so the handler is already in place when the engine is
		// joined.
		JniProxy.init(this);
	}

	private void showWebView(Bundle data) {
		WebView webView = findViewById(R.id.webView1);
		// For example, x 10, y 20, width 300 and height 200 give a 300×200 view whose margins
		// place its corner at (10, 20).
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(data.getInt("width"), data.getInt("height"));
		params.leftMargin = data.getInt("x");
		params.topMargin = data.getInt("y");
		webView.setLayoutParams(params);
		webView.loadDataWithBaseURL(null, data.getString("htmlStr"), "text/html", "utf-8", null);
		webView.setVisibility(View.VISIBLE);
	}

	private void shareWeiXin(Bundle data) {
		WXWebpageObject webpage = new WXWebpageObject();
		// The description key holds the link to share, and title is the text shown with it.
		webpage.webpageUrl = data.getString("description");
		WXMediaMessage message = new WXMediaMessage(webpage);
		message.title = data.getString("title");
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = message;
		// A share_type of 1 posts to the timeline; any other value, including a missing key (read
		// as 0), goes to a chat.
		req.scene = data.getInt("share_type") == 1 ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}

	private void payWeiXin(Bundle order) {
		PayReq req = new PayReq();
		req.appId = order.getString("appid");
		req.partnerId = order.getString("partnerid");
		req.prepayId = order.getString("prepayid");
		req.packageValue = order.getString("package");
		req.nonceStr = order.getString("noncestr");
		req.timeStamp = order.getString("timestamp");
		req.sign = order.getString("sign");
		api.sendReq(req);
	}

	// Alipay must not run on the main thread; its outcome comes back through the handler.
	private void payAlipay(final String itemId, final String orderInfo) {
		new Thread() {
			@Override
			public void run() {
				String status = new PayTask(AgainstWar.this).payV2(orderInfo, true).get("resultStatus");
				// Only "9000" counts as paid; any other or missing status reports -1 with an empty
				// item.
				if ("9000".equals(status)) {
					SocialUtils.postMsg(ALIPAY_RESULT, 1, itemId);
				} else {
					SocialUtils.postMsg(ALIPAY_RESULT, -1, "");
				}
			}
		}.start();
	}
}
