/*
 * Handles WeChat SDK login callbacks. onCreate builds an IWXAPI and passes the launching intent to
 * handleIntent, which calls back onResp. For an auth response, onResp posts a what 11 message to
 * the shared AgainstWar.m_handler and closes the activity.
 */
package com.braratro.against.sango.mopo.zimon.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.braratro.against.sango.mopo.zimon.AgainstWar;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	private IWXAPI api = null;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("AgainstWar", "LOGIN_WEIXIN WXEntryActivity onCreate++++++++++++++++");
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // The api must be created first, since handleIntent uses it to dispatch the intent's
        // response to onResp below.
        api.handleIntent(getIntent(), this);
        
    }

	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.v("WXEntryActivity", "LOGIN_WEIXIN onResp++++++++++++++++" + resp.errCode);
		if(resp instanceof SendAuth.Resp)
		{
			if(resp.errCode == BaseResp.ErrCode.ERR_OK)
			{
				// On success the Bundle carries both the auth code and success true.
				String code = ((SendAuth.Resp)resp).code;
				
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putString("code", code);
				data.putBoolean("success", true);
				msg.setData(data);
				msg.what = 11;
				AgainstWar.m_handler.sendMessage(msg);
				
			}
			else   //登陆失败
			{
				// Any non-OK errCode, such as a user cancel, sends the same what 11 but with
				// success false and no code key, so the receiver must read success before code.
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putBoolean("success", false);
				msg.setData(data);
				msg.what = 11;
				AgainstWar.m_handler.sendMessage(msg);
			}
			
			finish();
		}
		else if(resp instanceof SendMessageToWX.Resp)
		{
			// A share response only closes the activity; other response types leave it open.
			finish();
		}
	}

}
