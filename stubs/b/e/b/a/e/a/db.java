// Stand-in for the ad SDK (play-services-ads, not served here), under the short names that the app
// calls. It reaches no network, and no ad ever loads.
package b.e.b.a.e.a;

/** A listener for the SDK's initialization status. */
public class db {
}
