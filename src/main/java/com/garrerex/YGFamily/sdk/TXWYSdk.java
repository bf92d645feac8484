/*
 * Connects a Cocos2d-x game to the passport SDK for account, analytics, support and store actions.
 * setActivity must run first, since the other methods use the stored activity, and most calls post
 * their SDK work to the UI thread with runOnUiThread. Results for the native side flow back
 * through onActionListener, which moves to the GL thread and calls nativeActionCallback with a
 * plugin number, a result code and a message string that is usually JSON. Login reports under
 * plugin 32, and price queries and purchases report under plugin 8.
 */
package com.garrerex.YGFamily.sdk;

import android.content.Intent;
import android.util.Log;

import com.txwy.passport.sdk.SDKTxwyPassport;
import com.txwy.passport.sdk.SDKTxwyPassportInfo;
import com.txwy.passport.sdk.billing.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TXWYSdk {
	
	/**
	 * Guards setAppInfo so it runs once; setActivity resets it, so a newly set activity gets
	 * initialised again.
	 */
	private static Boolean mAlreadyInit;
	private static Cocos2dxActivity mActivity;

	/**
	 * Call this before any other method here, because the others dereference mActivity.
	 */
	public static void setActivity(Cocos2dxActivity activity){
		mAlreadyInit = false;
		mActivity = activity;
	}

	/**
	 * Reposts onto the GL thread so the native callback runs on the game's render thread, whatever
	 * thread the caller is on.
	 */
	public static void onActionListener(int plugin, int code, String msg)
	{
		mActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				nativeActionCallback(plugin, code, msg);
			}
		});
	}

	/**
	 * The hosting activity forwards its onActivityResult here, and the SDK's answer is returned
	 * unchanged.
	 */
	public static Boolean handleActivityResult(int requestCode, int resultCode, Intent data) {

		return SDKTxwyPassport.handleActivityResult(mActivity, requestCode, resultCode, data);
	}

	//do init and set the appid, key and formid
	public static void initSdk(final String appid, final String appkey, final String fuid) {

		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The check and the set both happen on the UI thread, so several queued initSdk
				// calls reach setAppInfo only once until setActivity clears the flag.
				if (!mAlreadyInit) {
					SDKTxwyPassport.setAppInfo(mActivity, appid, appkey, fuid);
					mAlreadyInit = true;
				}
			}
		});
	}

	/**
	 * Forwards permission results from the hosting activity to the SDK.
	 */
	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		SDKTxwyPassport.onRequestPermissionsResult(mActivity, requestCode, permissions, grantResults);
	}

	//set the language used by the sdk
	public static void setLanguage(final String language) {

		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d("SDK::SetLanguage", language);
				SDKTxwyPassport.setLanguage(mActivity, language);
			}
		});
	}

	//do login, call after init sdk to show a passport window,
	//after the passport is show to user, you will get the result of it,
	//as userInfo json string should be:
	//{
	// "uid": "",
	// "uname": "",
	// "sid" : "",
	// "isGuest": true/false,
	// "isBindPhoneNum":true/false
	// }
	public static void login() {
	
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDKTxwyPassport.signIn(mActivity, new SDKTxwyPassport.SignInDelegete() {
					@Override
					public void txwyDidPassport() {
						SDKTxwyPassportInfo passportInfo = SDKTxwyPassport.getPassportInfo(mActivity);

						// A finished sign-in without passport info is reported as code 5 with an
						// empty message; otherwise code 2 carries the JSON described above.
						if (passportInfo == null) {
							onActionListener(32, 5, "");
						}
						else {
							JSONObject json = new JSONObject();
							try {
								json.put("uid", passportInfo.uid);
								json.put("uname", passportInfo.uname);
								json.put("sid", passportInfo.sid);
								json.put("isGuest", passportInfo.isGuest);
								json.put("isBindPhoneNum", passportInfo.isBindPhoneNum);
							} catch (JSONException e) {
								// A failed put still sends the object with the fields added so
								// far.
								e.printStackTrace();
							}
							onActionListener(32, 2, json.toString());
						}
					}
				});
			}
		});
	}

	//do logout
	public static void logout() {
		
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDKTxwyPassport.signOut(mActivity);
			}
		});
	}

	//request Store Review
	public static void storeReview() {

		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The three choices are received but not reported anywhere.
				SDKTxwyPassport.storeReview(mActivity, new SDKTxwyPassport.storeReviewListener() {
					@Override
					public void onClickReview() {

					}

					@Override
					public void onClickWait() {

					}

					@Override
					public void onClickRefuse() {

					}
				});
			}
		});
	}

	//do trackAccount
	public static void trackAccount(final String serverId, final int playerLevel) {

		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDKTxwyPassport.trackAccount(mActivity, serverId, playerLevel);
			}
		});
	}

	//do evtCreateRole
	public static void evtCreateRole() {

		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDKTxwyPassport.evtCreateRole(mActivity);
			}
		});
	}

	//do evtCompletedTutorial
	public static void evtCompletedTutorial() {

		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDKTxwyPassport.evtCompletedTutorial(mActivity);
			}
		});
	}

	//do evtUnlockedAchievement
	public static void evtUnlockedAchievement() {
		
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDKTxwyPassport.evtUnlockedAchievement(mActivity);
			}
		});
	}

	//do bugReport
	public static void bugReport(final String serverId, final String nickname, final String clientVersion) {
		
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDKTxwyPassport.bugReport(mActivity, serverId, nickname, clientVersion);
			}
		});
	}

	//do userCenter
	public static void userCenter(final String serverId, final String nickname, final String clientVersion) {

		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SDKTxwyPassport.userCenter(mActivity, serverId, nickname, clientVersion);
			}
		});
	}

	//get product price, products is product id split by ','
	/*
	JSON format as below:
	[
		{productId:"...", amount:"...", cur:"...", displayPrice:"..."},
		{...}
	]
	*/
	public static void getProductPrice(final String serverId, final String products, final String mark) {

		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d("TXWYSdk", "Call getProductPrice in UIThread");

				final List<String> productIds = new ArrayList<>();
				// Splits on commas without trimming: "a,b," yields ids a and b, since String.split
				// drops trailing empty parts, while "a, b" keeps the leading space in the second
				// id.
				String[] productArray = products.split(",");
				for(int i = 0; i < productArray.length; i++) {
					productIds.add(productArray[i]);
				}

				SDKTxwyPassport.queryWithProducts(mActivity, productIds, new SDKTxwyPassport.ProductQueringListener() {
					@Override
					public void onQuery(final List<SkuDetails> skus) {
						// Both outcomes use code 30001: a null list sends an empty message and
						// success sends the JSON array, so the receiver tells them apart by the
						// message.
						if (skus == null) {
							onActionListener(8, 30001, "");
						}
						else {
							JSONArray json = new JSONArray();

							// The counter starts at one and is read at i - 1, so two skus give i =
							// 1 and 2 and read indexes 0 and 1. Null entries are skipped, and a
							// sku whose put fails is left out because json.put(jsonSku) comes last
							// in the try.
							for (int i = 1; i <= skus.toArray().length; i++) {
								SkuDetails sku = (SkuDetails)skus.toArray()[i - 1];
								if(sku!=null){
									JSONObject jsonSku = new JSONObject();
									try {
										jsonSku.put("productId", sku.getSku());
										jsonSku.put("amount", sku.getAmount());
										jsonSku.put("cur", sku.getCur());
										jsonSku.put("displayPrice", sku.getDisplayPrice());
										json.put(jsonSku);
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							}

							onActionListener(8, 30001, json.toString());
						}
					}
				});
			}
		});
	}

	//pay for a product
	public static void payWithProductID(final String productId, final String serverId, final String mark, final int level) {
		
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d("TXWYSdk", "Call getProductPrice in UIThread");

				// A completed payment reports code 0 with JSON and a cancel reports code 1 with an
				// empty message; the will-pay and ad-exchange callbacks report nothing.
				SDKTxwyPassport.payWithProductIDv2(mActivity, productId, serverId, mark, level, new SDKTxwyPassport.PassportPayDelegete() {
					@Override
					public void txwyWillPay(String productId, Number amount, String currency, Number stage) {

					}

					@Override
					public void txwyDidPay(String productId, Number amount, String currency, Number stage, String mark) {
						JSONObject json = new JSONObject();
						try {
							json.put("productId", productId);
							// The SDK's amount goes out under the key price and stage under num,
							// unlike the price query, which sends an amount field.
							json.put("price", amount);
							json.put("cur", currency);
							json.put("num", stage);
							json.put("mark", mark);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						onActionListener(8, 0, json.toString());
					}

					@Override
					public void txwyDidBindAdExchange(String productId, Number amount, String currency, Number stage) {

					}

					@Override
					public void txwyPayCancelled(String mark) {
						onActionListener(8, 1, "");
					}
				});
			}
		});
	}

	/**
	 * Implemented in native code; within this class it is called only from onActionListener on the
	 * GL thread.
	 */
	public static native void nativeActionCallback(int plugin, int code, String msg);
}
