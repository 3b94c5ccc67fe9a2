/*
 * Tests the contact screen: an empty form is refused one field at a time with a toast, a filled
 * one is logged under "message" and later delivered by MainActivity, and a log the backend cannot
 * take stays stored.
 */
package com.BelvoDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import host.Host;
import server.Backend;

public class ContactUsTest extends AppTestBase {
    @Test
    public void aMessageWithoutEmailOrTextIsRefused() throws Exception {
        // The server task creates the account whose id and status the message log carries.
        serverTask();
        Contact_us contact = Robolectric.buildActivity(Contact_us.class).setup().get();
        // Without an email the first toast asks for one; with an email but no text the second asks
        // for the text, and nothing is logged either time.
        contact.findViewById(R.id.send).performClick();
        assertEquals(contact.getString(R.string.write_email), ShadowToast.getTextOfLatestToast());
        ((TextView) contact.findViewById(R.id.email)).setText("me@example.com");
        contact.findViewById(R.id.send).performClick();
        assertEquals(contact.getString(R.string.msg_write), ShadowToast.getTextOfLatestToast());
        assertFalse(contact.isFinishing());
        assertEquals("", prefs.getString("message", ""));
    }

    @Test
    public void aSentMessageReachesTheBackend() throws Exception {
        serverTask();
        Contact_us contact = Robolectric.buildActivity(Contact_us.class).setup().get();
        ((TextView) contact.findViewById(R.id.email)).setText("me@example.com");
        ((TextView) contact.findViewById(R.id.msg_body)).setText("It works");
        contact.findViewById(R.id.send).performClick();
        assertEquals(contact.getString(R.string.msg_sent), ShadowToast.getTextOfLatestToast());
        assertTrue(contact.isFinishing());
        // An entry begins email|text| and goes on with fields the screen adds, so only this prefix
        // is checked.
        String entry = "me@example.com|It works|";
        assertTrue(decoded("message").startsWith(entry));

        // the banner's impression took the screen's upload thread: MainActivity's uploads send it
        Robolectric.buildActivity(MainActivity.class).setup();
        // The backend's record must end with the account's id and the "red" status the server task
        // gave it.
        Host.until(() -> Backend.records.stream().anyMatch(r -> r.startsWith("message: " + entry) && r.endsWith("|" + accountId() + "|red")));
        // doSomething clears the log once the backend answers "ok".
        Host.until(() -> prefs.getString("message", "").isEmpty());
    }

    @Test
    public void aLogThatCannotBeSentStays() throws Exception {
        serverTask();
        prefs.edit().putString("message", Message_Serverlist_reg_impression.encode("me@example.com|Hello|date|1|red")).commit();
        // With the backend down, send() fails to connect and doSomething throws before it reaches
        // the clearing step.
        Backend.stop();
        try {
            assertThrows(IOException.class, () -> new Message_Serverlist_reg_impression().doSomething("message", prefs));
            assertEquals("me@example.com|Hello|date|1|red", decoded("message"));
        } finally {
            // Restarting in finally keeps the backend up for later tests even when an assertion
            // fails.
            Backend.start();
        }
    }
}
