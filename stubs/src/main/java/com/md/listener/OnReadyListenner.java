package com.md.listener;

/**
 * Stand-in for the video ad SDK's readiness listener, which is not served.
 */
public interface OnReadyListenner {
    void onNotReady(String errMsg);

    void onIsReady();
}
