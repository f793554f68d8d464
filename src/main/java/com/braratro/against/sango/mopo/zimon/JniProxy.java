/*
 * Pairs static Java entry points with native methods from the "game" library, which the static
 * block loads when the class initializes. Requests that need UI or payment work are packed into a
 * Message, with a numeric what code and a Bundle of named arguments, and posted to
 * AgainstWar.m_handler. The handler's code then does the work on that handler's thread. Plain
 * getters read static fields of AgainstWar and SendMail. The crypto helpers hand off to AESUtil,
 * DESUtil and LocalCrypt.
 */
package com.braratro.against.sango.mopo.zimon;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.Display;

import com.braratro.against.sango.mopo.zimon.rsa.LocalCrypt;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JniProxy {

	private static final String TAG = "JniProxy";
    /**
     * Set by init and kept statically, so the activity stays referenced until init is called
     * again.
     */
    public static Activity s_activity;
    static Display display;
    
    /**
     * Stores the activity and the default Display from its WindowManager. The activity must be
     * non-null, or the second assignment throws.
     */
    public static void init(Activity activity) {
    	
        s_activity = activity;
        display = activity.getWindowManager().getDefaultDisplay();
    }

    /**
     * Posts what 0, carrying the HTML and the rectangle; the meaning of type is decided by the
     * handler.
     */
    public static void showWebView(String htmlStr, int x, int y, int width,
            int height, int type){
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putString("htmlStr", htmlStr);
        data.putInt("x", x);
        data.putInt("y", y);
        data.putInt("width", width);
        data.putInt("height", height);
        data.putInt("type", type);
        msg.setData(data);
        // The handler tells requests apart only by what. This class uses 0 show, 1 close, 2 web
        // page, 3 purchase, 7 mail, 8 share, 9 update, 10 session, 12 and 13 paid purchases. These
        // codes and the Bundle keys must stay in step with the handler.
        msg.what = 0;
        AgainstWar.m_handler.sendMessage(msg);
    }

    /**
     * Posts what 1 with no Bundle.
     */
    public static void closeWebView(){
    	Message msg = new Message();
    	msg.what = 1;
    	AgainstWar.m_handler.sendMessage(msg);
    }

    public static void callWebPage(String url){
    	Message msg = new Message();
    	Bundle data = new Bundle();
    	data.putString("url", url);
    	msg.setData(data);
    	msg.what = 2;
    	AgainstWar.m_handler.sendMessage(msg);
    }

    public static native void finish();

    public static String getPemPath() {
    	return AgainstWar.Pem_Path;
    }
	
    /**
     * Posts what 10 with no Bundle, so the handler receives no arguments with this request.
     */
    public static void reqSessionid(String sign) {
    	Message msg=new Message();
    	msg.what = 10;
    	AgainstWar.m_handler.sendMessage(msg);
    }
    public static native int rspSessionid(int seqid, String sessionid);
    

    public static native String getPId();

    public static native String getUserId();

    public static native String getPlatform();

    public static native String getArgValue();

    /**
     * Searches itemsInfo from the last row down, comparing column 0 with equals, and returns
     * column 1 of the last matching row. For ids "a","b","a", a search for "a" stops at index 2. A
     * missing id, or a null one, leaves iIndex at -1 and gives "".
     */
    public static String getTitleByItem(String strItemId) {
    	int iIndex = AgainstWar.itemsInfo.length-1;
    	while (iIndex >= 0) {
    		if (AgainstWar.itemsInfo[iIndex][0].equals(strItemId)) {
    			break;
    		}

    		--iIndex;
    	}

    	// Only a break can leave iIndex at 0 or above; running off the front of the array ends at
    	// -1.
    	if (iIndex >= 0) {
    		return AgainstWar.itemsInfo[iIndex][1];
    	}

    	return "";
    }

    /**
     * Same search as getTitleByItem, but returns column 2.
     */
    public static String getPriceByItem(String strItemId) {
    	int iIndex = AgainstWar.itemsInfo.length-1;
    	while (iIndex >= 0) {
    		if (AgainstWar.itemsInfo[iIndex][0].equals(strItemId)) {
    			break;
    		}

    		--iIndex;
    	}

    	if (iIndex >= 0) {
    		return AgainstWar.itemsInfo[iIndex][2];
    	}

    	return "";
    }

    /**
     * Also returns column 2, the same column that getPriceByItem reads.
     */
    public static String getPriceRealyByItem(String strItemId) {
        int iIndex = AgainstWar.itemsInfo.length-1;
    	while (iIndex >= 0) {
    		if (AgainstWar.itemsInfo[iIndex][0].equals(strItemId)) {
    			break;
    		}

    		--iIndex;
    	}

    	if (iIndex >= 0) {
    		return AgainstWar.itemsInfo[iIndex][2];
    	}
    	return "";
    }

    /*
     * 内购
     */
    public static void purchaseByItem(String strItemId) {
    	// Posts what 3 with only the item id.
    	Message msg=new Message();
       	Bundle data=new Bundle();
       	data.putString("itemId", strItemId);
       	msg.setData(data);
       	msg.what = 3;
       	AgainstWar.m_handler.sendMessage(msg);
    }
    
    /*
     * 支付宝
     */
    public static void purchaseByItemAndInfo(String strItemId,String itemData) {
    	// Posts what 13, with the order data under the key "alipayInfo".
    	Message msg=new Message();
       	Bundle data=new Bundle();
       	data.putString("itemId", strItemId);
       	data.putString("alipayInfo", itemData);
       	msg.setData(data);
       	msg.what = 13;
       	AgainstWar.m_handler.sendMessage(msg);
    }
    
    /*
     * 微信
     */
    public static void purchaseByItemAndWxInfo(String strItemId,String itemData) {
    	// Posts what 12, with the order data under the key "wxpayInfo".
    	Message msg=new Message();
       	Bundle data=new Bundle();
       	data.putString("itemId", strItemId);
       	data.putString("wxpayInfo", itemData);
       	msg.setData(data);
       	msg.what = 12;
       	AgainstWar.m_handler.sendMessage(msg);
    }

    public static native int rspPurchase(int nFlag, String strOrderInfo);

    public static native int rspPreResUpdate();

    public static native String getAppVersion();

    public static String getNetServerUrl() {
        return AgainstWar.g_netServerUrl;
    }

    public static String getAccNetServerUrl() {
        return AgainstWar.g_accNetServerUrl;
    }

    public static String getPvpMatchServerUrl() {
        return AgainstWar.g_pvpMatchServerUrl;
    }

    public static boolean getIsDebug() {
        return AgainstWar.g_isDebug;
    }
    
    /**
     * Posts what 7 with the user name.
     */
    public static void showMailViewController(String userName){
     	Message msg = new Message();
     	Bundle data = new Bundle();
     	data.putString("userName", userName);
     	msg.setData(data);
     	msg.what = 7;
     	AgainstWar.m_handler.sendMessage(msg);

    }
    /**
     * Reads the flag that SendMail keeps statically.
     */
    public static boolean getIsHasSentMail(){
    	return SendMail.isSendMail;

    }
    public static String getMailText(){

    	return SendMail.mailContent;
    }
    /**
     * Resets the flag, so getIsHasSentMail reports false until SendMail sets it again.
     */
    public static void deleteMailViewController(){
    	SendMail.isSendMail = false;
    }
    
    /**
     * text goes under "title" and linkUrl under "description", the keys the handler reads for a
     * what 8 share.
     */
    public static void shareWeiXin(String text,String linkUrl,int type){
    	Message msg = new Message();
     	Bundle data = new Bundle();
     	data.putString("title", text);
     	data.putString("description", linkUrl);
    	data.putInt("share_type", type);

     	msg.setData(data);
     	msg.what = 8;
     	AgainstWar.m_handler.sendMessage(msg);
    }
    
    public static boolean isEmail(String email){
    	String str="^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$";                     
    	Pattern p = Pattern.compile(str);                                               
    	Matcher m = p.matcher(email); 
    	return m.matches();       
    	
    }
    
    public static native void shareSuccess();
    
    public static void updateApp(String url){
    	Message msg = new Message();
     	Bundle data = new Bundle();
     	data.putString("url", url);
     	msg.setData(data);
     	msg.what = 9;
     	AgainstWar.m_handler.sendMessage(msg);
    }
    
    public static String getUuid(){
    	return AgainstWar.uuid;
    }
    
    public static String getDeviceSystemVersion(){
    	Log.v(TAG, "DeviceSoftwareVersion  "+AgainstWar.DeviceSystemVersion);
    	return AgainstWar.DeviceSystemVersion;
    }
    
    /**
     * Returns Build.MODEL.
     */
    public static String getPhoneModule(){
    	
    	Log.v(TAG, "SystemModel  "+AgainstWar.DeviceSystemVersion);

    	return Build.MODEL;
   }
    
   /**
    * Reads versionCode from the app's own package info, and returns 0 if the package lookup fails.
    */
   public static int getVersionCode(){
		try {
			return AgainstWar.mContext.getPackageManager().getPackageInfo(AgainstWar.mContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		
		}
		return 0;
   }
   
    /**
     * Encrypts the default-charset bytes of content with LocalCrypt.encrypt and makes a String
     * from the returned bytes in the default charset.
     */
    public static String getContentRsa(String content){
    	
    	String rsaContent= new String(LocalCrypt.encrypt(content.getBytes()));
    	Log.v(rsaContent, "rsaContent  "+rsaContent);
    	return rsaContent;
    }
    /**
     * Encrypts with DESUtil, Base64-encodes without line breaks, then URL-encodes so the text
     * survives in a query string: "+" becomes "%2B", "/" becomes "%2F", "=" becomes "%3D". If the
     * URL-encode step threw, the Base64 text would be returned unencoded.
     */
    public static String getContentDes(String content){
    	String desContent ="";
    	byte[] data = DESUtil.encrypt(content.getBytes());
    	
    	try {
    		desContent = Base64.encodeToString(data, Base64.NO_WRAP);
    		desContent =URLEncoder.encode(desContent,"UTF-8");
    	} catch (UnsupportedEncodingException e) {
    		e.printStackTrace();
    	}
    	return desContent;

    }
    // aes256 Encrypt
    public static String aes256EncryptWithKey(String key,String plaintext) throws NullPointerException {
    	// Same argument checks and empty-string failure result as AESUtil.
    	return AESUtil.aes256EncryptWithKey(key, plaintext);
    }
    // aes256 Decrypt
    public static String aes256DecryptWithKey(String key,String ciphertext) throws NullPointerException {
    	return AESUtil.aes256DecryptWithKey(key, ciphertext);
    }
    
    static {
        // Loads libgame.so while the class initializes, before any native method here is linked.
        // If loading fails, an UnsatisfiedLinkError is thrown at that point.
        System.loadLibrary("game");
    }

}
