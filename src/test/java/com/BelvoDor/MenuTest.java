/*
 * Tests that the main menu shows "ID: " with the account id from the server task and that its
 * message, settings and privacy rows open Contact_us, Language and Privacy, where the policy text
 * appears once and the back arrow finishes the screen.
 */
package com.BelvoDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

import host.Host;

public class MenuTest extends AppTestBase {
    @Test
    public void theMenuShowsTheIdAndOpensItsScreens() throws Exception {
        serverTask();
        Main_menu menu = Robolectric.buildActivity(Main_menu.class).setup().get();
        assertEquals("ID: " + accountId(), ((TextView) menu.findViewById(R.id.id)).getText().toString());

        menu.findViewById(R.id.message).performClick();
        Host.follow(Contact_us.class);
        menu.findViewById(R.id.ssetting).performClick();
        Host.follow(Language.class);
        menu.findViewById(R.id.privacy).performClick();
        Privacy privacy = Host.follow(Privacy.class);
        ArrayList<View> shown = new ArrayList<>();
        privacy.getWindow().getDecorView().findViewsWithText(shown, privacy.getString(R.string.privacy_policy), View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches views whose text contains the policy string; exactly one must.
        assertEquals(1, shown.size());
        privacy.findViewById(R.id.arrow_back).performClick();
        assertTrue(privacy.isFinishing());
    }
}
