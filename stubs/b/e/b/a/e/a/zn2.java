// Stand-in for the ad SDK (play-services-ads, not served here), under the short names that the app
// calls. It reaches no network, and no ad ever loads.
package b.e.b.a.e.a;

import android.content.Context;
import android.os.RemoteException;

import b.e.b.a.a.p;
import b.e.b.a.c.b_2;

/** The SDK's settings manager, one per process; the app's onCreate initializes it once. */
public class zn2 {
    private static final zn2 instance = new zn2();

    public final Object b_4 = new Object();
    public boolean d;
    public boolean e;
    public Settings c;
    public final p g = new p();
    public ao2 h;

    public static zn2 c() {
        return instance;
    }

    public void b(Context context) {
        c = new Settings();
    }

    /** The SDK version. */
    public String a() {
        return "0";
    }

    public static class Settings {
        public void b1(db listener) throws RemoteException {
        }

        public void X() throws RemoteException {
        }

        public void x7(String appId, b_2<?> callback) throws RemoteException {
        }

        public void F1(f configuration) throws RemoteException {
        }
    }
}
