// Stand-in for the ad SDK (play-services-ads, not served here), under the short names that the app
// calls. It reaches no network, and no ad ever loads.
package b.e.b.a.c;

/** Wraps an object handed to the SDK. */
public class b_2<T> {
    public final T value;

    public b_2(T value) {
        this.value = value;
    }
}
