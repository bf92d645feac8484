/*
 * Robolectric tests of ToLuaFunction's static helpers after AppActivity has started: package name,
 * version and context, the language and country codes taken from the default Locale, and
 * filterException, which must pass only null, also checked on SingleChat's instance.
 */
package com.garrerex.YGFamily;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ToLuaFunctionTest {

    @Test
    public void appActivityStartsAndGivesPackageVersionAndContext() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertEquals("com.xd.global.and.beatevo", ToLuaFunction.getPackName());
        assertEquals("1.0", ToLuaFunction.getAppVersion());
        assertSame(activity, ToLuaFunction.getContext());
    }

    @Test
    public void languageAndCountryFollowTheDefaultLocale() {
        // Each row is language, country and expected code: Chinese splits by region (CN and SG
        // give zhcn, TW and an empty region give zhtw), an unlisted language such as fr falls back
        // to enus, and the country is expected back unchanged.
        String[][] cases = {{"zh", "CN", "zhcn"}, {"zh", "SG", "zhcn"}, {"zh", "TW", "zhtw"},
                {"zh", "", "zhtw"}, {"en", "GB", "enus"}, {"ja", "JP", "jp"}, {"ko", "KR", "kr"},
                {"es", "MX", "es"}, {"th", "TH", "th"}, {"vi", "VN", "vi"}, {"fr", "FR", "enus"}};
        // The default Locale is shared by the whole JVM, so it is restored in finally to keep
        // later tests from seeing the last case.
        Locale saved = Locale.getDefault();
        try {
            for (String[] c : cases) {
                Locale.setDefault(new Locale(c[0], c[1]));
                assertEquals(c[0] + "-" + c[1], c[2], ToLuaFunction.getCurrentLanguage());
                assertEquals(c[1], ToLuaFunction.getCurrentCountry());
            }
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void filterExceptionPassesOnlyNull() {
        assertTrue(ToLuaFunction.filterException(null));
        assertFalse(ToLuaFunction.filterException(new Exception("lost")));
        assertTrue(SingleChat.getInstance().filterException(null));
        assertFalse(SingleChat.getInstance().filterException(new Exception("lost")));
    }
}
