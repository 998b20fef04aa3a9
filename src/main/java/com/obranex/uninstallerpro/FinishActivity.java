/*
 * Plays a Lottie animation and, once it ends, works with the static MainActivity.interstitialAd
 * object, so MainActivity.onCreate must have run first. The end handler reads a loaded flag
 * through the object's a_5 field and calls its e() only when that flag is true. It then hands the
 * object a c_2 callback whose a() makes the same a(new e.a_2().a()) call that
 * MainActivity.onCreate makes. The up arrow in the action bar acts like the back key.
 */
package com.obranex.uninstallerpro;

import a.t.t;

import android.animation.Animator;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import b.e.b.a.a.c_2;
import b.e.b.a.a.e;
import b.e.b.a.e.a.wn2;

import com.airbnb.lottie.LottieAnimationView;

public class FinishActivity extends AppCompatActivity {

    public LottieAnimationView animationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);

        // Shows the up arrow, whose clicks arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        animationView = findViewById(R.id.lottie);

        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // Check whether the interstitial ad has loaded
                wn2 adManager = MainActivity.interstitialAd.a_5;
                // isLoaded stays false when adManager.e is null or B0 throws, and then e() is not
                // called.
                boolean isLoaded = false;
                try {
                    if (adManager.e != null) {
                        isLoaded = adManager.e.B0();
                    }
                } catch (RemoteException ex) {
                    t.e3("#007 Could not call remote method.", ex);
                }
                if(isLoaded){
                    MainActivity.interstitialAd.e();
                }
                // This callback is passed whether or not e() ran.
                MainActivity.interstitialAd.b(new c_2() {
                    @Override
                    public void a() {
                            MainActivity.interstitialAd.a(new e.a_2().a());
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
