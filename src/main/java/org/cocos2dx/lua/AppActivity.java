/*
 * When the activity is created it is stored statically, then passed to ToLuaFunction's constructor
 * and to TXWYSdk, so later static calls can reach it. Activity and permission results go to the
 * base class first and then on to TXWYSdk.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import com.garrerex.YGFamily.ToLuaFunction;
import com.garrerex.YGFamily.sdk.TXWYSdk;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: hands itself to the Lua helpers and the SDK bridge, and forwards the
 * results that the SDK waits for.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Null until onCreate runs; a later instance replaces it, and nothing here clears it.
     */
    private static AppActivity activity;

    public static AppActivity getActivity() {
        return activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        new ToLuaFunction(this);
        TXWYSdk.setActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TXWYSdk.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TXWYSdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
