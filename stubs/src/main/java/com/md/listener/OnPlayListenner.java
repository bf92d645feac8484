package com.md.listener;

/**
 * Stand-in for the video ad SDK's playback listener, which is not served.
 */
public interface OnPlayListenner {
    void onPlayFinish();

    void onPlayFail(String errMsg);

    void onVideoDetailClose();

    void onDownloadAction();
}
