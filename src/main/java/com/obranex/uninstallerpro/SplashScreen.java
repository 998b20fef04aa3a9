/*
 * Shows a full-screen splash and, after 1500 ms, opens MainActivity if the "UninstallerPref" flag
 * isPrivacyChecked is true, or PrivacyPolicyActivity otherwise, then finishes itself.
 */
package com.obranex.uninstallerpro;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

public class SplashScreen extends AppCompatActivity {
    public SharedPreferences prefs;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);

        prefs = getSharedPreferences("UninstallerPref", Context.MODE_PRIVATE);
        // A Handler made on the main thread posts the Runnable back to that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = prefs.getBoolean("isPrivacyChecked", false)
                        ? new Intent(SplashScreen.this,MainActivity.class) :
                        new Intent(SplashScreen.this, PrivacyPolicyActivity.class);

                startActivity(intent);
                // Finishing keeps the splash out of the back stack.
                finish();
            }
        },1500);
    }
}
