/*
 * Starts Splash_screen under Robolectric and checks what a start does to preferences: session
 * values reset, status texts shown in order, server lists filled or cleared, the account's
 * register state and the ad log. Many checks wait with Host.until, since the splash work and the
 * stub SDKs answer later on the main thread.
 */
package com.BelvoDor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.BelvoDor.databinding.MainBinding;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;

import host.Host;
import server.Backend;

public class SplashScreenTest extends AppTestBase {
    @Test
    public void startResetsTheSessionFillsTheListsAndHandsOverToMainActivity() {
        prefs.edit().putString("disconnect", "connected").putString("server_ip", "x|y").putString("notify", "n").commit();
        Splash_screen splash = Robolectric.buildActivity(Splash_screen.class).setup().get();
        assertEquals("false", prefs.getString("disconnect", null));
        assertEquals("", prefs.getString("server_ip", null));
        assertEquals("", prefs.getString("notify", null));
        TextView statues = splash.findViewById(R.id.statues);
        // The network status text must show before the find-server text, so the two waits run in
        // that order.
        Host.until(() -> statues.getText().toString().equals(splash.getString(R.string.network_statues)));
        Host.until(() -> statues.getText().toString().equals(splash.getString(R.string.find_server)));

        MainActivity main = Host.follow(MainActivity.class);
        assertEquals(20, decoded("server_select").split("\\*").length);
        assertEquals("0", prefs.getString("server_data_curapted", null));
        // MainActivity's upload thread registers the account that the server task created
        Host.until(() -> decoded("register").endsWith("|green"));
        assertTrue(Backend.accounts.containsKey(accountId()));
        // ViewBinding's bind throws when a required view is missing, so this checks the main
        // layout holds every view the binding needs.
        MainBinding.bind(main.findViewById(R.id.main_layout));
    }

    @Test
    public void startUpsPastTwoClearTheServerLists() {
        // A stored "2" is enough for a start to empty both lists.
        prefs.edit().putString("server_data_curapted", "2").putString("server_list", "a").putString("server_fixed", "b").commit();
        Robolectric.buildActivity(Splash_screen.class).setup();
        assertEquals("", prefs.getString("server_list", null));
        assertEquals("", prefs.getString("server_fixed", null));
    }

    @Test
    public void anAccountTheBackendDoesNotKnowTurnsRedAtTheNextStart() throws Exception {
        serverTask();
        // Registers directly, so the next start exercises only the check of a known account.
        new Message_Serverlist_reg_impression().doSomething("register", prefs);
        assertTrue(decoded("register").endsWith("|green"));
        // Dropping the account from the fake backend makes the next start's check fail and store
        // "red".
        Backend.accounts.remove(accountId());
        Robolectric.buildActivity(Splash_screen.class).setup();
        Host.until(() -> decoded("register").endsWith("|red"));
    }

    @Test
    public void theInterstitialImpressionIsLogged() {
        Robolectric.buildActivity(Splash_screen.class).setup();
        // The record is '|'-separated: source, event, account id, then the register state.
        Host.until(() -> decoded("ads").startsWith("splash|impression|" + accountId() + "|red|"));
    }

    @Test
    public void anInterstitialThatComesAfterTheStatusTextsIsStillShown() {
        // the ad arrives while the splash screen waits for it, after the status texts
        InterstitialAd.loadMillis = 3500;
        try {
            Robolectric.buildActivity(Splash_screen.class).setup();
            Host.until(() -> decoded("ads").startsWith("splash|impression|"));
        } finally {
            InterstitialAd.loadMillis = 0;
        }
    }
}
