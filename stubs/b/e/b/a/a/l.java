// Stand-in for the ad SDK (play-services-ads, not served here), under the short names that the app
// calls. It reaches no network, and no ad ever loads.
package b.e.b.a.a;

import android.content.Context;

import b.e.b.a.e.a.wn2;

/** An interstitial ad: it keeps its request count and listener, and never loads. */
public class l {
    public final wn2 a_5 = new wn2();
    public int requests;
    public c_2 listener;

    public l(Context context) {
    }

    public void c(String adUnitId) {
    }

    public void a(e request) {
        requests++;
    }

    public void b(c_2 listener) {
        this.listener = listener;
    }

    /** Shows the ad if one has loaded, which never happens here. */
    public void e() {
    }
}
