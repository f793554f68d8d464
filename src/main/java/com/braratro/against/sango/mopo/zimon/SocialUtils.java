/*
 * Posts URL-encoded forms with Apache HttpClient and returns the reply as a string, parses query
 * strings into Bundles, and sends result codes to a shared handler. getHttpResponseStringGetOrder
 * builds a five-field form and passes it to getHttpRespStr, which gets a fresh client from
 * initHttpClient on each call. postMsg is separate from the HTTP path and writes to
 * AgainstWar.m_handler.
 */
package com.braratro.against.sango.mopo.zimon;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class SocialUtils {

	private static final String TAG = "SocialUtils";

	public static String getHttpResponseStringGetOrder(String url, String sig,
			String arg, String timeStamp, String item_id, String pid) {
		// The five fields are sent in this order, and the form entity encodes each value as UTF-8.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("sig", sig));
		params.add(new BasicNameValuePair("arg", arg));
		params.add(new BasicNameValuePair("timestamp", timeStamp));
		params.add(new BasicNameValuePair("item_id", item_id));
		params.add(new BasicNameValuePair("pid", pid));
		return getHttpRespStr(url, params);
	}

	public static String getHttpRespStr(String url, List<NameValuePair> params) {

		String strResult = null;

		Log.v(TAG, url);

		// A new client is built for every request, and execute below runs synchronously on the
		// calling thread.
		HttpClient httpClient = initHttpClient();
		HttpPost httpPost = new HttpPost(url);

		httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");

		try {

			UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(params,
					HTTP.UTF_8);
			httpPost.setEntity(formEntity);

			HttpResponse httpResponse = httpClient.execute(httpPost);

			StatusLine status = httpResponse.getStatusLine();
			// There are three outcomes: 200 returns the body decoded as UTF-8, 502 returns the
			// literal string "502" without reading the body, and any other status logs the body
			// and leaves the result null, so callers must tell null apart from the "502" marker.
			if (status.getStatusCode() == HttpStatus.SC_OK) {
				byte[] data = EntityUtils.toByteArray(httpResponse.getEntity());
				strResult = new String(data, "UTF-8");
			} else if (status.getStatusCode() == HttpStatus.SC_BAD_GATEWAY) {
				strResult = "502";
			} else {
				byte[] data = EntityUtils.toByteArray(httpResponse.getEntity());
				Log.e(TAG, "error response= " + new String(data, "UTF-8"));
				Log.e(TAG, "statusCode is" + status.getStatusCode()
						+ ", json failed");
			}

		} catch (Throwable t) {
			// Any Throwable from encoding, connecting or reading ends here and yields null, the
			// same as a status other than 200 or 502.
			t.printStackTrace();
			strResult = null;
		}

		return strResult;
	}

	private static HttpClient initHttpClient() {
		SSLSocketFactory sslSocketFactory = null;
		X509HostnameVerifier hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		sslSocketFactory = SSLSocketFactory.getSocketFactory();
		sslSocketFactory.setHostnameVerifier(hostnameVerifier);
		schemeRegistry
				.register(new Scheme("https", sslSocketFactory, 443));
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));

		HttpClient tempClient = new DefaultHttpClient();
		// A throwaway DefaultHttpClient supplies default parameters for a single-connection
		// manager bound to the custom scheme registry, and the returned client reuses those
		// parameters.
		ClientConnectionManager tempConnectionManager = new SingleClientConnManager(tempClient.getParams(), schemeRegistry);
		DefaultHttpClient defaultClient = new DefaultHttpClient(tempConnectionManager, tempClient.getParams());
		// This sets the default verifier for every HttpsURLConnection the process opens later, not
		// just for this client, and it is reset on every call.
		HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);

		return defaultClient;

	}

	/**
	 * Parse a URL query into a key-value bundle.
	 * 
	 * @param query
	 *            the query string to parse
	 * @return a dictionary bundle of keys and values
	 */
	public static Bundle decodeUrl(String query) {
		Bundle params = new Bundle();
		if (query != null) {
			// For "a=1&b&c=x=y&d=", a becomes "1", b becomes "", c is dropped because splitting on
			// "=" yields three parts, and d becomes "" because split drops trailing empty strings;
			// decoding happens after the split, so an encoded "%3D" inside a value does not break
			// pairing.
			String array[] = query.split("&");
			for (String parameter : array) {
				String v[] = parameter.split("=");
				if (v.length == 2) {
					params.putString(URLDecoder.decode(v[0]),
							URLDecoder.decode(v[1]));
				} else if (v.length == 1) {
					params.putString(URLDecoder.decode(v[0]), "");
				}
			}
		}
		return params;
	}
	
		
	public static void postMsg(int code, int ret, String show) {
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putInt("result", ret);
		b.putString("data", show);
		msg.setData(b);
		msg.what = code;
		// The message carries code in what, plus ret under "result" and show under "data", and is
		// queued on the Handler stored in AgainstWar.m_handler.
		AgainstWar.m_handler.sendMessage(msg);
	}

}
