/*
 * Robolectric tests that start AppActivity and then call TXWYSdk's static methods as Lua would.
 * Results are read from two log tags: "nativeActionCallback" lines hold plugin, code and message
 * separated by spaces, and "SDKTxwyPassport" lines name each SDK call with its arguments. logged
 * idles the main looper first, so anything queued on the main thread has run before the logs are
 * read. PayingPassport replaces payWithProductIDv2 in the one test that needs a completed payment.
 */
package com.garrerex.YGFamily.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.txwy.passport.sdk.SDKTxwyPassport;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Makes the calls Lua makes once AppActivity has started. */
@RunWith(RobolectricTestRunner.class)
public class TXWYSdkTest {

    private AppActivity activity;

    @Before
    public void startGame() {
        // Starting the activity runs AppActivity.onCreate, which registers it with TXWYSdk, and
        // every test here relies on that.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Lets the main looper run, then gives what was logged under the tag, oldest first. */
    private static List<String> logged(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> nativeResults() {
        return logged("nativeActionCallback");
    }

    private static List<String> sdkCalls() {
        return logged("SDKTxwyPassport");
    }

    @Test
    public void loginReportsThePassportOnlyAfterInitSdk() throws Exception {
        // Called before initSdk, login is expected to report plugin 32, code 5 and an empty
        // message.
        TXWYSdk.login();
        TXWYSdk.initSdk("appid", "appkey", "fuid");
        // initSdk runs twice, yet only one setAppInfo is expected below, so a repeated init must
        // not reach the SDK again.
        TXWYSdk.initSdk("appid", "appkey", "fuid");
        TXWYSdk.login();

        List<String> results = nativeResults();
        assertEquals("32 5 ", results.get(0));
        assertTrue(results.get(1).startsWith("32 2 "));
        // Everything after the five characters "32 2 " is the passport as JSON: a guest sign-in
        // gives non-empty ids, isGuest true and no bound phone.
        JSONObject user = new JSONObject(results.get(1).substring(5));
        assertFalse(user.getString("uid").isEmpty());
        assertFalse(user.getString("uname").isEmpty());
        assertFalse(user.getString("sid").isEmpty());
        assertTrue(user.getBoolean("isGuest"));
        assertFalse(user.getBoolean("isBindPhoneNum"));
        assertEquals(List.of("setAppInfo[appid, appkey, fuid]"), sdkCalls());
    }

    @Test
    public void logoutForgetsThePassport() {
        TXWYSdk.initSdk("appid", "appkey", "fuid");
        TXWYSdk.login();
        TXWYSdk.logout();
        // Idled so that any logout work queued on the main thread has run before the passport is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(SDKTxwyPassport.getPassportInfo(activity));
    }

    @Test
    public void productPricesListEachKnownProductAndAnEmptyMessageWhenTheStoreGivesNone() throws Exception {
        // Before initSdk the price query is expected to give plugin 8, code 30001 and an empty
        // message.
        TXWYSdk.getProductPrice("s1", "id1,id2", "mark");
        TXWYSdk.initSdk("appid", "appkey", "fuid");
        // The empty id between the commas is expected to be left out, so only id1 and id2 appear,
        // in request order, each with amount, cur and displayPrice.
        TXWYSdk.getProductPrice("s1", "id1,,id2", "mark");
        TXWYSdk.getProductPrice("s1", "", "mark");

        List<String> results = nativeResults();
        assertEquals("8 30001 ", results.get(0));
        // "8 30001 " is eight characters long, so the substring is the JSON array alone.
        JSONArray prices = new JSONArray(results.get(1).substring("8 30001 ".length()));
        assertEquals(2, prices.length());
        assertEquals("id1", prices.getJSONObject(0).getString("productId"));
        assertEquals("id2", prices.getJSONObject(1).getString("productId"));
        for (String key : new String[] {"amount", "cur", "displayPrice"}) {
            assertTrue(key, prices.getJSONObject(1).has(key));
        }
        // An empty id list still gets an answer, with an empty JSON array.
        assertEquals("8 30001 []", results.get(2));
    }

    @Test
    public void unpaidPaymentReportsCancelled() {
        TXWYSdk.payWithProductID("p1", "s1", "mark", 3);

        // An unpaid purchase is expected to report code 1 with an empty message, after the SDK has
        // received the four arguments in order.
        assertEquals(List.of("8 1 "), nativeResults());
        assertEquals(List.of("payWithProductIDv2[p1, s1, mark, 3]"), sdkCalls());
    }

    /** Test-only: a store that takes the payment. */
    @Implements(SDKTxwyPassport.class)
    public static class PayingPassport {
        @Implementation
        protected static void payWithProductIDv2(Activity activity, String productId, String serverId, String mark, int level, SDKTxwyPassport.PassportPayDelegete delegate) {
            // Answers at once with a paid result of 0.99 USD, stage 1 and the caller's mark, so
            // TXWYSdk's success path runs.
            delegate.txwyDidPay(productId, 0.99, "USD", 1, mark);
        }
    }

    @Test
    @Config(shadows = PayingPassport.class, instrumentedPackages = "com.txwy.passport.sdk")
    public void paidPaymentReportsItsDetails() throws Exception {
        TXWYSdk.payWithProductID("p1", "s1", "mark", 3);

        String result = nativeResults().get(0);
        assertTrue(result.startsWith("8 0 "));
        // substring(4) drops "8 0 "; the JSON is expected to carry the delegate's values, with the
        // price as a double.
        JSONObject paid = new JSONObject(result.substring(4));
        assertEquals("p1", paid.getString("productId"));
        assertEquals(0.99, paid.getDouble("price"), 0);
        assertEquals("USD", paid.getString("cur"));
        assertEquals(1, paid.getInt("num"));
        assertEquals("mark", paid.getString("mark"));
    }

    @Test
    public void trackingAndServiceCallsReachTheSdkOnTheUiThread() throws Exception {
        // The calls come from a plain thread, as they would from Lua, and the thread is joined
        // before the checks.
        Thread lua = new Thread(() -> {
            TXWYSdk.setLanguage("en");
            TXWYSdk.trackAccount("s1", 7);
            TXWYSdk.evtCreateRole();
            TXWYSdk.evtCompletedTutorial();
            TXWYSdk.evtUnlockedAchievement();
            TXWYSdk.bugReport("s1", "nick", "1.2");
            TXWYSdk.userCenter("s1", "nick", "1.2");
            TXWYSdk.storeReview();
        });
        lua.start();
        lua.join();

        // Nothing is logged yet, because the calls are expected to be queued for the main thread
        // instead of running on the calling one.
        assertTrue(ShadowLog.getLogsForTag("SDKTxwyPassport").isEmpty());
        // sdkCalls idles the main looper, after which all eight calls appear in the order they
        // were made.
        assertEquals(List.of("setLanguage[en]", "trackAccount[s1, 7]", "evtCreateRole[]",
                "evtCompletedTutorial[]", "evtUnlockedAchievement[]", "bugReport[s1, nick, 1.2]",
                "userCenter[s1, nick, 1.2]", "storeReview[]"), sdkCalls());
    }

    @Test
    public void appActivityHandsResultsToTheSdk() {
        shadowOf(activity).callOnActivityResult(9, Activity.RESULT_OK, null);
        activity.onRequestPermissionsResult(3, new String[] {"android.permission.CAMERA"}, new int[] {0});

        // -1 is Activity.RESULT_OK; both results reach the SDK only through AppActivity's
        // overrides.
        assertEquals(List.of("handleActivityResult[9, -1, null]",
                "onRequestPermissionsResult[3, [android.permission.CAMERA], [0]]"), sdkCalls());
    }
}
