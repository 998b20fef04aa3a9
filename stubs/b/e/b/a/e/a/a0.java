// Stand-in for the ad SDK (play-services-ads, not served here), under the short names that the app
// calls. It reaches no network, and no ad ever loads.
package b.e.b.a.e.a;

import android.content.Context;

/** The SDK's flags; y2 tells whether its initialization is available. */
public class a0 {
    public static final Boolean y2 = Boolean.TRUE;

    public static void a(Context context) {
    }
}
