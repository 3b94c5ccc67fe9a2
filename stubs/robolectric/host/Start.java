// The app's start here (see README): launches Splash_screen as the launcher would, with the backend and
// the VPN servers of stubs/ running, then starts MainActivity when Splash_screen hands over, and prints
// what it shows. Run it with: mvn test -Dtest=Start
package host;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.BelvoDor.MainActivity;
import com.BelvoDor.Splash_screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Backend;
import server.VpnServer;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Backend.start();
        VpnServer.start();
        Robolectric.buildActivity(Splash_screen.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        MainActivity main = Host.follow(MainActivity.class);
        Host.run(1000);
        System.out.println("MainActivity shows:");
        print(main.getWindow().getDecorView());
    }

    private void print(View view) {
        if (view instanceof TextView && view.getId() != View.NO_ID) {
            System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + ": " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
