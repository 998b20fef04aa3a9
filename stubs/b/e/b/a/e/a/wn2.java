// Stand-in for the ad SDK (play-services-ads, not served here), under the short names that the app
// calls. It reaches no network, and no ad ever loads.
package b.e.b.a.e.a;

import android.os.RemoteException;

/** The interstitial's manager; e answers whether an ad has loaded. */
public class wn2 {
    public final Ad e = new Ad();

    public static class Ad {
        public boolean B0() throws RemoteException {
            return false;
        }
    }
}
