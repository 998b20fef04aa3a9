// Stand-in for the ad SDK (play-services-ads, not served here), under the short names that the app
// calls. It reaches no network, and no ad ever loads.
package b.e.b.a.e.a;

import android.content.Context;

/** The SDK's measurement setup, kept in b once made. */
public class ua {
    public static ua b;

    public void b(Context context, String appId) {
    }
}
