/*
 * Static helpers for Lua that return the package name, the app version, a language code and the
 * device country, read from the running activity and the default locale, plus empty chat hooks and
 * an exception check. The constructor stores the activity in a static field that getContext
 * returns, while the package and version helpers use AppActivity.getActivity() instead.
 */
package com.garrerex.YGFamily;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.Locale;

import org.cocos2dx.lua.AppActivity;

/**
 * 所有lua回调事件
 */
public class ToLuaFunction {

	private static AppActivity context;


	public ToLuaFunction(AppActivity context) {
		ToLuaFunction.context = context;
	}

	public static AppActivity getContext() {
		return context;
	}

	//初始化sdk
	public static void init(String appid,String appkey){

	}

	//配置广场聊天拉取历史消息条数
	public static void setSquareChatHistoryMessageCount(int messageCount){

    }


	//拉取聊天记录
	public static void fetchMessage(String conversationId,int fetchCallBackFunction){

    }

	public static void exitChatroom(int quitSquareChatCallBackFunction){

    }

	//获取包名
	public static String getPackName(){
		return AppActivity.getActivity().getPackageName();
	}
	//获取当前版本号
	public static String getAppVersion(){

		PackageManager pm = AppActivity.getActivity().getPackageManager();// 获得包管理器

		String versionName = "";
		PackageInfo packinfo =null;
		try {
			// Looks up this package's own info with no flags; if the lookup throws
			// NameNotFoundException, the trace is printed and the empty string is returned.
			packinfo = pm.getPackageInfo(getPackName(),0);
			versionName = packinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static String getCurrentLanguage(){
		String lang = "enus";

		String languageStr = Locale.getDefault().getLanguage();
		String countryStr = Locale.getDefault().getCountry();

		Log.d("BeatEvo","===================");
		Log.d("BeatEvo::Language", languageStr);
		Log.d("BeatEvo::Country", countryStr);
		Log.d("BeatEvo","===================");
		// Maps the default locale to a code: Chinese in CN or SG gives zhcn, and Chinese in any
		// other region, such as TW, gives zhtw. English, Japanese, Korean, Spanish, Thai and
		// Vietnamese map to their own codes, and every other language falls back to enus.
		if (Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage())){
			if (Locale.getDefault().getCountry().equals(Locale.CHINA.getCountry()) || Locale.getDefault().getCountry().toLowerCase().equals("sg")){
				lang = "zhcn";
			}
			else {
				lang = "zhtw";
			}
		}
		else if (Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage())){
			lang = "enus";
		}
		else if (Locale.getDefault().getLanguage().equals(Locale.JAPANESE.getLanguage())){
			lang = "jp";
		}
		else if (Locale.getDefault().getLanguage().equals(Locale.KOREAN.getLanguage())){
			lang = "kr";
		}
		else if (Locale.getDefault().getLanguage().toLowerCase().equals("es")){
			lang = "es";
		}
		else if (Locale.getDefault().getLanguage().toLowerCase().equals("th")){
			lang = "th";
		}
		else if (Locale.getDefault().getLanguage().toLowerCase().equals("vi")){
			lang = "vi";
		}
		else{
			lang = "enus";
		}
		return lang;
	}

	public static String getCurrentCountry(){
		return Locale.getDefault().getCountry();
	}


	/**
	 * Same contract as in SingleChat: false after printing a non-null exception's trace, true for
	 * null.
	 */
	public static boolean filterException(Exception exception){
		if(exception != null){
			exception.printStackTrace();
			return  false;
		}
		return true;
	}
}
