/*
 * Checks framework rules that run under Robolectric with no app setup: an encryption round trip
 * for chat text, duration formatting, version comparison and e-mail validation.
 */
package com.drarerex.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.drarerex.frame.provider.manager.crypto.CryptoAesClient;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.EmailChecker;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The framework's rules that need no application: chat crypto, durations, versions, e-mails. */
@RunWith(RobolectricTestRunner.class)
public class FrameRulesTest {

    @Test
    public void chatTextSurvivesEncryptionOnlyWithItsAssociatedData() {
        CryptoAesClient client = new CryptoAesClient();
        // Waits for initialize to complete before any encrypt2 or decrypt2 call.
        client.initialize().blockingAwait();
        String secret = client.encrypt2("hello, event", "asmrocks42").blockingGet();
        assertNotEquals("hello, event", secret);
        assertEquals("hello, event", client.decrypt2(secret, "asmrocks42").blockingGet());
        // another message's key fails to decrypt, and the text is handed back as it came
        assertEquals(secret, client.decrypt2(secret, "asmrocks43").blockingGet());
        // Null text encrypts to an empty string rather than failing.
        assertEquals("", client.encrypt2(null, "asmrocks42").blockingGet());
    }

    @Test
    public void durationsShowOnlyTheUnitsThatAreThereOrAskedFor() {
        // 3,723,000 ms is 3723 s, which is 1 h 2 min 3 s, so the result is "1:02:03".
        assertEquals("1:02:03", DateHelper.formatDuration(3_723_000L, false, false, false));
        // 65 s with no hours and all flags false leaves out the hour part, giving "01:05".
        assertEquals("01:05", DateHelper.formatDuration(65_000L, false, false, false));
        assertEquals("0:01:05", DateHelper.formatDuration(65_000L, true, true, true));
        // A negative duration is shown as zero.
        assertEquals("0:00:00", DateHelper.formatDuration(-5_000L, true, true, true));
    }

    @Test
    public void versionsCompareByNumberedParts() {
        // Parts compare as numbers, so 10 beats 9, even though "1.10" sorts below "1.9" as text.
        assertTrue(TextUtilsFrame.compareVersions("1.10", "1.9") > 0);
        // A missing trailing part counts as 0.
        assertEquals(0, TextUtilsFrame.compareVersions("1.2", "1.2.0"));
        // Letters and words around the numbers are ignored.
        assertEquals(0, TextUtilsFrame.compareVersions("v1.2.3 beta", "1.2.3"));
        // Two empty strings do not compare as equal here: the result is below zero.
        assertTrue(TextUtilsFrame.compareVersions("", "") < 0);
        assertTrue(TextUtilsFrame.compareVersions("2.0", null) > 0);
    }

    @Test
    public void emailNeedsOneAtAndADottedDomain() {
        assertTrue(EmailChecker.isValid("ana.lee+events@mail.example.com"));
        // A domain without a dot fails.
        assertFalse(EmailChecker.isValid("ana.lee@localhost"));
        assertFalse(EmailChecker.isValid("ana@lee@example.com"));
        // Input is not trimmed, so a leading space makes the address invalid.
        assertFalse(EmailChecker.isValid(" ana@example.com"));
        assertFalse(EmailChecker.isValid(null));
    }
}
