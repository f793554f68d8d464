/*
 * Checks the WeChat paths end to end under Robolectric. Each test installs a fake WeChat package
 * and starts AgainstWar. It then reads the Intent that share, login or pay sent to WeChat, or
 * feeds login and pay responses to the entry activities and checks the lines the engine got.
 */
package com.braratro.against.sango.mopo.zimon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;

import com.braratro.against.sango.mopo.zimon.wxapi.WXEntryActivity;
import com.braratro.against.sango.mopo.zimon.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

	@Before
	public void installWeChat() {
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		// The package needs a signature so the WeChat SDK treats it as installed.
		weChat.signatures = new Signature[] {new Signature("0123")};
		// WeChat names the activity that takes pay requests in its metadata.
		weChat.applicationInfo = new ApplicationInfo();
		weChat.applicationInfo.packageName = "com.tencent.mm";
		weChat.applicationInfo.metaData = new Bundle();
		weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
		// Starting the activity sets up m_handler and the WeChat API that every test here relies
		// on.
		AgainstWarTest.start();
	}

	/** The request that WeChat was started with. */
	private static Intent sentToWeChat() {
		// Idles first, because the request is only sent from the handler.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void shareSendsTheLinkAndTitleToTheChosenScene() {
		// A share type of 1 selects the timeline scene; 0 in the next call selects a chat.
		JniProxy.shareWeiXin("Join me", "http://localhost/invite", 1);
		Intent req = sentToWeChat();
		assertEquals("http://localhost/invite", req.getStringExtra("_wxwebpageobject_webpageUrl"));
		assertEquals("Join me", req.getStringExtra("_wxobject_title"));
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
		JniProxy.shareWeiXin("Join me", "http://localhost/invite", 0);
		assertEquals(SendMessageToWX.Req.WXSceneSession, sentToWeChat().getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
	}

	@Test
	public void loginAsksForUserInfo() {
		// The argument is not used by the login path that this test checks; only the scope of the
		// request is checked.
		JniProxy.reqSessionid("");
		assertEquals("snsapi_userinfo", sentToWeChat().getStringExtra("_wxapi_sendauth_req_scope"));
	}

	@Test
	public void payRequestCarriesTheOrder() {
		// The package value is sent as Sign%3DWXPay because decodeUrl drops a pair with a second
		// raw '=', so the inner '=' must stay encoded.
		JniProxy.purchaseByItemAndWxInfo("gold_60", "appid=wx1&partnerid=p1&prepayid=pre-9&package=Sign%3DWXPay&noncestr=n&timestamp=1&sign=S1");
		Intent req = sentToWeChat();
		assertEquals("pre-9", req.getStringExtra("_wxapi_payreq_prepayid"));
		assertEquals("S1", req.getStringExtra("_wxapi_payreq_sign"));
	}

	@Test
	public void loginAnswerReachesTheEngine() {
		SendAuth.Resp ok = new SendAuth.Resp();
		ok.errCode = 0;
		ok.code = "c-1";
		Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(ok);
		SendAuth.Resp refused = new SendAuth.Resp();
		// A non-zero error code has to reach the engine as -1 with an empty code.
		refused.errCode = -4;
		Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(refused);
		// The login answers reach the engine only after the looper is idled; the order of the two
		// lines follows the order of the calls.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("rspSessionid 0 c-1", AgainstWarTest.engineLines().get(0));
		assertEquals("rspSessionid -1 ", AgainstWarTest.engineLines().get(1));
	}

	@Test
	public void payAnswerReachesTheEngine() {
		PayResp paid = new PayResp();
		paid.errCode = 0;
		paid.transaction = "t-42";
		Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
		PayResp cancelled = new PayResp();
		cancelled.errCode = -2;
		Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(cancelled);
		// A paid response reports 2 with WeChat's transaction id, and a cancelled one reports -1;
		// these lines are present without idling the looper.
		assertTrue(AgainstWarTest.engineLines().contains("rspPurchase 2 t-42"));
		assertTrue(AgainstWarTest.engineLines().contains("rspPurchase -1 "));
	}
}
