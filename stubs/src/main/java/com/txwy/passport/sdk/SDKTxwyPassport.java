package com.txwy.passport.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.txwy.passport.sdk.billing.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the sign-in, billing and tracking SDK, which is not served. It signs in guests
 * only, once setAppInfo has been called for the activity; its store gives a stand-in price and
 * never takes a payment. setAppInfo, payment and the calls that only report something to the SDK
 * log what they got with Log.d under the tag "SDKTxwyPassport".
 */
public class SDKTxwyPassport {

    public interface SignInDelegete {
        void txwyDidPassport();
    }

    public interface storeReviewListener {
        void onClickReview();

        void onClickWait();

        void onClickRefuse();
    }

    public interface ProductQueringListener {
        void onQuery(List<SkuDetails> skus);
    }

    public interface PassportPayDelegete {
        void txwyWillPay(String productId, Number amount, String currency, Number stage);

        void txwyDidPay(String productId, Number amount, String currency, Number stage, String mark);

        void txwyDidBindAdExchange(String productId, Number amount, String currency, Number stage);

        void txwyPayCancelled(String mark);
    }

    private static Activity app;
    private static SDKTxwyPassportInfo passport;

    private static void log(String call, Object... values) {
        Log.d("SDKTxwyPassport", call + Arrays.deepToString(values));
    }

    public static void setAppInfo(Activity activity, String appid, String appkey, String fuid) {
        log("setAppInfo", appid, appkey, fuid);
        app = activity;
        passport = null;
    }

    public static void signIn(Activity activity, SignInDelegete delegate) {
        if (activity == app) {
            passport = new SDKTxwyPassportInfo();
            passport.uid = UUID.randomUUID().toString();
            passport.uname = "guest-" + passport.uid.substring(0, 8);
            passport.sid = UUID.randomUUID().toString();
            passport.isGuest = true;
        }
        delegate.txwyDidPassport();
    }

    public static SDKTxwyPassportInfo getPassportInfo(Activity activity) {
        return activity == app ? passport : null;
    }

    public static void signOut(Activity activity) {
        passport = null;
    }

    public static void queryWithProducts(Activity activity, List<String> productIds, ProductQueringListener listener) {
        if (activity != app) {
            listener.onQuery(null);
            return;
        }
        List<SkuDetails> skus = new ArrayList<>();
        for (String id : productIds) {
            skus.add(id.isEmpty() ? null : new SkuDetails(id, "0.99", "USD"));
        }
        listener.onQuery(skus);
    }

    public static void payWithProductIDv2(Activity activity, String productId, String serverId, String mark, int level, PassportPayDelegete delegate) {
        log("payWithProductIDv2", productId, serverId, mark, level);
        delegate.txwyPayCancelled(mark);
    }

    public static void storeReview(Activity activity, storeReviewListener listener) {
        log("storeReview");
        listener.onClickWait();
    }

    public static boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("handleActivityResult", requestCode, resultCode, data);
        return false;
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult", requestCode, permissions, grantResults);
    }

    public static void setLanguage(Activity activity, String language) {
        log("setLanguage", language);
    }

    public static void trackAccount(Activity activity, String serverId, int playerLevel) {
        log("trackAccount", serverId, playerLevel);
    }

    public static void evtCreateRole(Activity activity) {
        log("evtCreateRole");
    }

    public static void evtCompletedTutorial(Activity activity) {
        log("evtCompletedTutorial");
    }

    public static void evtUnlockedAchievement(Activity activity) {
        log("evtUnlockedAchievement");
    }

    public static void bugReport(Activity activity, String serverId, String nickname, String clientVersion) {
        log("bugReport", serverId, nickname, clientVersion);
    }

    public static void userCenter(Activity activity, String serverId, String nickname, String clientVersion) {
        log("userCenter", serverId, nickname, clientVersion);
    }
}
