/*
 * Handles WeChat SDK payment callbacks and reports the outcome to native code through
 * JniProxy.rspPurchase. onCreate registers an IWXAPI and hands the launching intent to
 * handleIntent, and onNewIntent does the same for later intents. The SDK then calls onResp, which
 * maps the pay errCode to a status and finishes the activity.
 */
package com.braratro.against.sango.mopo.zimon.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.braratro.against.sango.mopo.zimon.JniProxy;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	private IWXAPI wxApi;
	private static final String APP_ID = "YOUR_WECHAT_APP_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		wxApi = WXAPIFactory.createWXAPI(this, APP_ID, true);
		wxApi.registerApp(APP_ID);
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp)
	{
		// Every response is cast to PayResp, so only pay responses are expected to arrive here.
		PayResp respPay = (PayResp)resp;
		if(respPay.getType() == ConstantsAPI.COMMAND_PAY_BY_WX)
		{
			// ERR_OK reports 2 with the transaction, ERR_COMM and ERR_USER_CANCEL both report -1
			// with an empty string, and other codes report nothing.
			switch(respPay.errCode)
			{
			case BaseResp.ErrCode.ERR_OK:
				JniProxy.rspPurchase(2, respPay.transaction);
				break;
			case BaseResp.ErrCode.ERR_COMM:
				Log.v("TAG", "onResp  -1");
				JniProxy.rspPurchase(-1, "");
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				Log.v("TAG", "onResp  -2");
				JniProxy.rspPurchase(-1, "");
			}
	    }
		finish();
	}
	
	@Override
	protected void onNewIntent(Intent intent) 
	{  
	    super.onNewIntent(intent);  
	    // Keeps getIntent returning this latest intent rather than the one that first started the
	    // activity.
	    setIntent(intent); 
	    Log.v("TAG", "onNewIntent ");
	    wxApi.handleIntent(intent, this);  
	}  


}
