package com.md.videosdkshell;

import android.content.Context;
import android.util.Log;

import com.md.listener.OnPlayListenner;
import com.md.listener.OnReadyListenner;

/**
 * Stand-in for the video ad SDK, which is not served: it has no videos, so inReady makes it ready
 * at once and each play finishes at once; unInit makes it not ready again.
 */
public class VideoSdk {

    private static boolean debugModel;
    private static boolean ready;

    public static void setDebugModel(boolean debug) {
        debugModel = debug;
    }

    public static void inReady(OnReadyListenner listener) {
        Log.d("VideoSdk", "inReady, debug " + debugModel);
        ready = true;
        listener.onIsReady();
    }

    public static boolean isCanPlay() {
        return ready;
    }

    public static void playStimulateVideo(boolean option, OnPlayListenner listener) {
        listener.onPlayFinish();
    }

    public static void playInterstitialVideo(boolean option, OnPlayListenner listener) {
        listener.onPlayFinish();
    }

    public static void unInit(Context context) {
        ready = false;
    }
}
