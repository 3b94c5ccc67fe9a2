/*
 * Lays out the main screen and the server menu at 480 x 854 and checks by window coordinates that
 * the banner has a height and ends above the connect button, that the listed views end on screen,
 * and that the first server row ends above the menu's banner.
 */
package com.BelvoDor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The screens at a phone's size (480 x 854 px): the banner leaves room for what is below it. */
@Config(qualifiers = "w480dp-h854dp-mdpi")
public class PhoneScreenTest extends AppTestBase {
    @Test
    public void theConnectButtonAndTheServerRowsShowBesideTheBanner() throws Exception {
        serverTask();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs the pending layout passes, so heights and positions are
        // real.
        shadowOf(Looper.getMainLooper()).idle();
        View banner = main.findViewById(R.id.banner);
        assertTrue(banner.getHeight() > 0 && bottom(banner) < top(main.findViewById(R.id.btn)));
        for (int id : new int[] {R.id.btn, R.id.connect_statue, R.id.timeer, R.id.mb_download, R.id.server_menu}) {
            // 854 is the screen's height in pixels at mdpi; the resource name is the failure
            // message.
            assertTrue(main.getResources().getResourceName(id), bottom(main.findViewById(id)) <= 854);
        }

        Activity menu = Robolectric.buildActivity(Server_menu.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = menu.findViewById(R.id.list_view);
        // In the menu the banner lies below the list, so the first row must end at or above its
        // top.
        assertTrue(list.getChildCount() > 0 && bottom(list.getChildAt(0)) <= top(menu.findViewById(R.id.banner)));
    }

    private static int top(View view) {
        int[] at = new int[2];
        // getLocationInWindow fills x then y; only y is used.
        view.getLocationInWindow(at);
        return at[1];
    }

    private static int bottom(View view) {
        return top(view) + view.getHeight();
    }
}
