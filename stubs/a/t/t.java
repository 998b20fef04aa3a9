// Stand-in for the ad SDK (play-services-ads, not served here), under the short names that the app
// calls. It reaches no network, and no ad ever loads.
package a.t;

import android.util.Log;

/** The SDK's log helper: writes to the Android log. */
public class t {
    public static void V2(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void Z2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void e3(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void p3(String message) {
        Log.i("Ads", message);
    }
}
