package com.garrerex.YGFamily.sdk;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native side, which implements TXWYSdk.nativeActionCallback: a
 * Robolectric shadow that logs each result it receives under the tag "nativeActionCallback".
 */
@Implements(TXWYSdk.class)
public class ShadowTXWYSdk {

    @Implementation
    protected static void nativeActionCallback(int plugin, int code, String msg) {
        Log.d("nativeActionCallback", plugin + " " + code + " " + msg);
    }
}
