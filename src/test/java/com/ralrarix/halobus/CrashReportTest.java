/*
 * Sets uid 42 before initBugly, then checks that the callback fired once with no arguments and
 * that CrashReport holds the uid as a string and the app version.
 */
package com.ralrarix.halobus;

import static org.junit.Assert.assertEquals;

import com.ralrarix.halobus.bridge.BuglyModule;
import com.ralrarix.halobus.common.IUserInfoHolder;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The crash-report SDK is set up with the user and JS is called back.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void initBuglyReportsAsTheUserAndCallsBack() {
        TestApp.launch();
        IUserInfoHolder.userInfo.uid = 42;
        TestApp.Answer answer = new TestApp.Answer();
        TestApp.reactContext().getNativeModule(BuglyModule.class).initBugly(answer);
        // answers keeps one argument array per invocation. It is read right after the call without
        // waiting.
        assertEquals(1, answer.answers.size());
        assertEquals(0, answer.answers.get(0).length);
        assertEquals("42", CrashReport.getUserId());
        assertEquals("1.0.0", CrashReport.getAppVer());
    }
}
