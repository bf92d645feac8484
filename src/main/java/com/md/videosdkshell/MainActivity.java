/*
 * Demo screen for the video helper VideoSdk. onCreate turns on its debug mode and starts the
 * readiness check, which reports through toasts. Two button handlers play a stimulate video or an
 * interstitial video, but only when VideoSdk.isCanPlay() returns true, and playback outcomes are
 * shown as toasts. The exit handler releases the helper with this activity before ending the
 * process.
 */
package com.md.videosdkshell;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.md.listener.OnPlayListenner;
import com.md.listener.OnReadyListenner;
import com.xd.global.and.beatevo.R;

public class MainActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.txwy_webview_show);

        VideoSdk.setDebugModel(true);
        //1、初始化，获取视频信息
        VideoSdk.inReady(new OnReadyListenner() {

            @Override
            public void onNotReady(String errMsg) {
                // The errMsg passed to onNotReady is not shown; this toast uses a fixed text.
                Toast.makeText(MainActivity.this, "没有准备好", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onIsReady() {
                Toast.makeText(MainActivity.this, "已经准备好", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Public and taking one View, the signature that an XML onClick attribute requires.
     */
    public void doClickStimulateVideo(View view) {
        //2、判断是否可以进行播放
        boolean isCanPlay = VideoSdk.isCanPlay();
        // When playback isn't possible, the click does nothing and shows no toast.
        if (isCanPlay) {
            //3、播放视频
            VideoSdk.playStimulateVideo(true, new OnPlayListenner() {

                @Override
                public void onPlayFinish() {
                    Toast.makeText(MainActivity.this, "播放完成", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onPlayFail(String errMsg) {
                    // A failure shows the helper's own error message.
                    Toast.makeText(MainActivity.this, errMsg, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onVideoDetailClose() {

                }

                @Override
                public void onDownloadAction() {
                    Toast.makeText(MainActivity.this, "点击下载", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * 播放插屏视频
     *
     * @param view
     */
    public void doClickInterstitialVideo(View view) {
        //2、判断是否可以进行播放
        boolean isCanPlay = VideoSdk.isCanPlay();
        // Uses the same gate as the stimulate video, but this listener ignores the download
        // action.
        if (isCanPlay) {
            //3、播放视频
            VideoSdk.playInterstitialVideo(true, new OnPlayListenner() {

                @Override
                public void onPlayFinish() {
                    Toast.makeText(MainActivity.this, "播放完成", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onPlayFail(String errMsg) {
                    Toast.makeText(MainActivity.this, errMsg, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onVideoDetailClose() {

                }

                @Override
                public void onDownloadAction() {
                }
            });
        }
    }

    public void doClickExit(View view) {
        // Releases the helper with this activity before the process is ended.
        VideoSdk.unInit(this);
        System.exit(0);
        this.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true shows the inflated menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any action; other items go to the superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
