package com.BelvoDor;

import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Backend;
import server.VpnServer;

/** What every test of the app starts from: the app's servers of stubs/ running, and its preferences. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    SharedPreferences prefs;

    @Before
    public void servers() throws Exception {
        Backend.start();
        VpnServer.start();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("pig_vpn", 0);
    }

    /** What Splash_screen's server task leaves: the server list and a new account. */
    void serverTask() throws Exception {
        new Message_Serverlist_reg_impression().doSomething("server", prefs);
    }

    String decoded(String key) {
        return Message_Serverlist_reg_impression.decode(prefs.getString(key, ""));
    }

    String accountId() {
        return decoded("register").split("\\|")[0];
    }
}
