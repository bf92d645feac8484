/*
 * Robolectric tests of MainActivity, a screen whose two buttons play a rewarded and an
 * interstitial video through VideoSdk and report each outcome as a toast. start runs the activity
 * through setup, and press clicks a button by its id. ShadowVideoSdk keeps the play listeners, so
 * one test can fire failure and download callbacks itself. The other tests expect a play to finish
 * at once.
 */
package com.md.videosdkshell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.md.listener.OnPlayListenner;
import com.xd.global.and.beatevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void press(MainActivity activity, int button) {
        activity.findViewById(button).performClick();
    }

    @Test
    public void opensWithItsLayoutAndActionBarAndPreparesTheSdkInDebugMode() {
        MainActivity activity = start();

        assertNotNull(activity.findViewById(R.id.stimulate_video));
        assertTrue(activity.getSupportActionBar().isShowing());
        // "debug true" in the first VideoSdk log means setDebugModel(true) ran before inReady.
        assertEquals("inReady, debug true", ShadowLog.getLogsForTag("VideoSdk").get(0).msg);
        assertEquals("已经准备好", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardedVideoPlaysWhenReadyAndNoButtonPlaysAfterUnInit() {
        MainActivity activity = start();

        press(activity, R.id.stimulate_video);
        assertEquals("播放完成", ShadowToast.getTextOfLatestToast());

        // After unInit the SDK reports that it cannot play, and neither button is then expected to
        // show any toast.
        VideoSdk.unInit(activity);
        // Clears earlier toasts so that the count below sees only those shown after unInit.
        ShadowToast.reset();
        press(activity, R.id.stimulate_video);
        press(activity, R.id.interstitial_video);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void interstitialVideoPlaysWhenReady() {
        MainActivity activity = start();

        press(activity, R.id.interstitial_video);
        assertEquals("播放完成", ShadowToast.getTextOfLatestToast());
    }

    /** Test-only: hands the test the listener each play got, so it can answer a failure or a download. */
    @Implements(VideoSdk.class)
    public static class ShadowVideoSdk {
        /**
         * Static so the test can reach them; they keep the last listener across tests, so each
         * test that reads them presses the buttons first.
         */
        static OnPlayListenner stimulate;
        static OnPlayListenner interstitial;

        @Implementation
        protected static void playStimulateVideo(boolean option, OnPlayListenner listener) {
            stimulate = listener;
        }

        @Implementation
        protected static void playInterstitialVideo(boolean option, OnPlayListenner listener) {
            interstitial = listener;
        }
    }

    @Test
    @Config(shadows = ShadowVideoSdk.class, instrumentedPackages = "com.md.videosdkshell")
    public void playFailureShowsTheSdkMessageAndOnlyTheRewardedVideoShowsItsDownload() {
        MainActivity activity = start();
        press(activity, R.id.stimulate_video);
        press(activity, R.id.interstitial_video);

        // The SDK's failure text is expected to be shown unchanged as a toast, for both kinds of
        // video.
        ShadowVideoSdk.stimulate.onPlayFail("网络错误");
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        ShadowVideoSdk.stimulate.onDownloadAction();
        assertEquals("点击下载", ShadowToast.getTextOfLatestToast());

        ShadowVideoSdk.interstitial.onPlayFail("超时");
        assertEquals("超时", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Only the rewarded listener shows a toast for a download, which is why toasts are reset
        // and the count checked for zero here.
        ShadowVideoSdk.interstitial.onDownloadAction();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void settingsMenuItemIsConsumedAndOtherItemsGoToTheSuperclass() {
        MainActivity activity = start();
        // AppCompat builds the options menu in a step posted to the main thread, so the looper is
        // idled before the menu is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The support Toolbar that serves as the action bar, found by appcompat's id, holds the
        // inflated options menu.
        Toolbar actionBar = (Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        Menu menu = actionBar.getMenu();

        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
        // A fake item with any other id, here R.id.exit, is expected to reach the superclass and
        // give false.
        assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(R.id.exit)));
    }
}
