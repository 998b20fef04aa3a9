// Stand-in for the ad SDK (play-services-ads, not served here), under the short names that the app
// calls. It reaches no network, and no ad ever loads.
package b.e.b.a.e.a;

import b.e.b.a.a.p;

/** The request configuration as sent to the SDK. */
public class f {
    public f(p configuration) {
    }
}
