// Stand-in for the ad SDK (play-services-ads, not served here), under the short names that the app
// calls. It reaches no network, and no ad ever loads.
package b.e.b.a.e.a;

import android.content.Context;

/** The initialization callback. */
public class yn2 {
    public yn2(zn2 manager, Context context) {
    }
}
