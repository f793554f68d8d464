/*
 * Drives AgainstWar under Robolectric through JniProxy's entry points and checks the effects.
 * Views and started activities are checked after idling the main looper, and engine replies are
 * read back from lines logged under the tag "game". The purchase tests wait for replies that may
 * come from a worker thread. They switch the static PayTask.resultStatus or Billing.paid to paid
 * inside try/finally, so that later tests start unpaid again.
 */
package com.braratro.against.sango.mopo.zimon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.alipay.sdk.app.PayTask;

import billing.Billing;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AgainstWarTest {

	/** The lines that the engine stand-in wrote. */
	static List<String> engineLines() {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("game")) {
			lines.add(item.msg);
		}
		return lines;
	}

	static AgainstWar start() {
		// setup() takes the activity through onCreate, so the handler and JniProxy.init are in
		// place before any test calls in.
		return Robolectric.buildActivity(AgainstWar.class).setup().get();
	}

	@Test
	public void startJoinsTheActivityToTheEngine() {
		AgainstWar activity = start();
		assertSame(activity, JniProxy.s_activity);
		assertNotNull(AgainstWar.m_handler);
		// A session reply both writes an engine line and becomes the user id the proxy hands back.
		JniProxy.rspSessionid(0, "s-1");
		assertTrue(engineLines().contains("rspSessionid 0 s-1"));
		assertEquals("s-1", JniProxy.getUserId());
	}

	@Test
	public void webViewShowsTheHtmlInPlaceAndCloses() {
		AgainstWar activity = start();
		JniProxy.showWebView("<p>news</p>", 10, 20, 300, 200, 0);
		// The handler runs on the main looper, so nothing changes on screen until the looper is
		// idled.
		shadowOf(Looper.getMainLooper()).idle();
		WebView webView = (WebView) activity.findViewById(R.id.webView1);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) webView.getLayoutParams();
		assertEquals(View.VISIBLE, webView.getVisibility());
		assertEquals(10, params.leftMargin);
		assertEquals(20, params.topMargin);
		assertEquals(300, params.width);
		assertEquals(200, params.height);
		assertEquals("<p>news</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
		JniProxy.closeWebView();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, webView.getVisibility());
	}

	@Test
	public void webPageAndUpdateOpenTheirUrls() {
		AgainstWar activity = start();
		JniProxy.callWebPage("http://localhost/news");
		JniProxy.updateApp("http://localhost/game.apk");
		shadowOf(Looper.getMainLooper()).idle();
		// Started activities come back newest first.
		Intent update = shadowOf(activity).getNextStartedActivity();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://localhost/news", page.getDataString());
		assertEquals(Intent.ACTION_VIEW, update.getAction());
		assertEquals("http://localhost/game.apk", update.getDataString());
	}

	@Test
	public void mailViewStartsSendMailWithTheText() {
		AgainstWar activity = start();
		JniProxy.showMailViewController("bug report");
		shadowOf(Looper.getMainLooper()).idle();
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(SendMail.class.getName(), mail.getComponent().getClassName());
		assertEquals("bug report", mail.getStringExtra("userName"));
	}

	/** Waits for the engine's next line, idling the main looper. */
	static String nextEngineLine(int index) throws InterruptedException {
		// Polls for up to 500 rounds of 10 ms, about 5 s, and idles each round so a message posted
		// from a worker thread gets handled; if no line ever arrives, get throws.
		for (int i = 0; i < 500 && engineLines().size() <= index; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return engineLines().get(index);
	}

	@Test
	public void alipayPaysOnlyWhenAlipaySaysSo() throws InterruptedException {
		start();
		JniProxy.purchaseByItemAndInfo("gold_60", "out_trade_no=1");
		// PayTask starts with status "6001", so the first attempt fails; the trailing space comes
		// from the empty item text.
		assertEquals("rspPurchase -1 ", nextEngineLine(0));
		PayTask.resultStatus = "9000";
		try {
			JniProxy.purchaseByItemAndInfo("gold_60", "out_trade_no=2");
			assertEquals("rspPurchase 1 gold_60", nextEngineLine(1));
		} finally {
			// Restoring the static in finally keeps a failed assertion from leaving later tests
			// paid.
			PayTask.resultStatus = "6001";
		}
	}

	@Test
	public void inAppPurchasePaysOnlyWhenBillingSaysSo() throws InterruptedException {
		start();
		JniProxy.purchaseByItem("gold_300");
		// Billing.paid starts false, so the first purchase reports -1.
		assertEquals("rspPurchase -1 ", nextEngineLine(0));
		Billing.paid = true;
		try {
			JniProxy.purchaseByItem("gold_300");
			assertEquals("rspPurchase 1 gold_300", nextEngineLine(1));
		} finally {
			Billing.paid = false;
		}
	}
}
