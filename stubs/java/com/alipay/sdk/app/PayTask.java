/*
 * Stand-in for the Alipay SDK's PayTask, which no registry here serves; Alipay is a billing
 * service and is not rebuilt. It has only what AgainstWar calls and answers unpaid: the status
 * "6001" (cancelled), never "9000". A test may set resultStatus to paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

	public static String resultStatus = "6001";

	public PayTask(Activity activity) {
	}

	public Map<String, String> payV2(String orderInfo, boolean showLoading) {
		Map<String, String> result = new HashMap<String, String>();
		result.put("resultStatus", resultStatus);
		return result;
	}
}
