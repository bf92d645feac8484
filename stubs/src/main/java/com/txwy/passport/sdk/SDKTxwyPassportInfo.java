package com.txwy.passport.sdk;

/**
 * Stand-in for the passport SDK's signed-in user, which is not served.
 */
public class SDKTxwyPassportInfo {
    public String uid;
    public String uname;
    public String sid;
    public boolean isGuest;
    public boolean isBindPhoneNum;
}
