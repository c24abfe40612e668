package com.blogspot.solveno.repetidordevoz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CrashReportTest extends AppTest {

    @Test
    @SuppressWarnings("removal")
    public void anUncaughtExceptionIsMailed() {
        startMain(60);
        // Kept so the finally block can put it back; otherwise later tests in this JVM would still
        // have every exit turned into an exception.
        SecurityManager before = System.getSecurityManager();
        // the handler ends the process; here that only throws
        System.setSecurityManager(new SecurityManager() {
            // Every other permission is granted, so only exiting is blocked.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("broken"));
            // Reaching this line means the handler returned without trying to end the process.
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 2", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The report leaves as a send intent started from the application.
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(AppSettings.contactEmail, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String report = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(report, report.startsWith("Voice Repeater\nAndroid " + Build.VERSION.RELEASE + "\n"
                + Build.MANUFACTURER + " " + Build.MODEL + "\nversion 1.0\n"));
        assertTrue(report, report.contains("java.lang.IllegalStateException: broken"));
    }
}
