/*
 * Tests that a tapped language row stores its code under "lang" and that the MainActivity it opens
 * runs in that locale; the last tap, "ru", is the one checked.
 */
package com.BelvoDor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

import host.Host;

public class LanguageTest extends AppTestBase {
    @Test
    public void eachRowStoresItsLanguageAndOpensMainActivityInIt() throws Exception {
        serverTask();
        Language language = Robolectric.buildActivity(Language.class).setup().get();
        language.findViewById(R.id.lang_de).performClick();
        assertEquals("de", prefs.getString("lang", null));
        language.findViewById(R.id.lang_ru).performClick();
        assertEquals("ru", prefs.getString("lang", null));
        // The activity opened by the last tap must have its configuration set to Russian.
        MainActivity main = Host.follow(MainActivity.class);
        assertEquals("ru", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
