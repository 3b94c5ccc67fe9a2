// The host's part (see README): what Android does around the app and Robolectric leaves undone. It runs
// the main thread, and starts the activities and the services that the app asks for.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

public final class Host {
    private Host() {
    }

    /** Runs the main thread for about ms milliseconds, as the device would while the app works. */
    public static void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main thread until check gives something other than null or false; fails after 30 s. */
    public static <T> T until(Supplier<T> check) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            T result = check.get();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            run(20);
        }
        throw new AssertionError("the app did not get there in 30 s");
    }

    /** Starts the next activity of this type that the app asks for; it passes over the others. */
    public static <A extends Activity> A follow(Class<A> type) {
        Intent intent = until(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next == null || next.getComponent() == null || !next.getComponent().getClassName().equals(type.getName()) ? null : next;
        });
        // what the main thread had queued before the start request runs first, as on the device
        run(0);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The user accepts what the activity asked for with startActivityForResult: the system's VPN consent. */
    public static void accept(Activity activity) {
        ShadowActivity.IntentForResult asked = until(() -> shadowOf(activity).getNextStartedActivityForResult());
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null);
    }

    /** Hands the next service start that the app asks for to the service, created on the first start. */
    public static <S extends Service> ServiceController<S> serve(Class<S> type, ServiceController<S> running) {
        Intent intent = until(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        ServiceController<S> service = running == null ? Robolectric.buildService(type, intent).create() : running.withIntent(intent);
        return service.startCommand(0, 1);
    }
}
