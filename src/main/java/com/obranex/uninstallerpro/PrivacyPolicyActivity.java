/*
 * Gates first use on consent. Continue with the box ticked stores isPrivacyChecked = true in the
 * "UninstallerPref" preferences, which SplashScreen checks on later starts; it then opens
 * MainActivity and finishes this screen. Without the tick, it shows a toast and stays. Tapping the
 * policy text or the image opens the policy page in a browser.
 */
package com.obranex.uninstallerpro;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class PrivacyPolicyActivity extends AppCompatActivity {
    public ImageView policyImage;
    public TextView policyText;
    public CheckBox agreeCheckBox;
    public Button continueButton;
    public SharedPreferences prefs;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        prefs = getSharedPreferences("UninstallerPref", Context.MODE_PRIVATE);

        continueButton = findViewById(R.id.btnContinue);
        policyText = findViewById(R.id.textview);
        agreeCheckBox = findViewById(R.id.checkbox);
        policyImage = findViewById(R.id.imageview);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agreeCheckBox.isChecked()) {
                    Intent intent = new Intent(PrivacyPolicyActivity.this, MainActivity.class);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("isPrivacyChecked", true);
                    // apply writes the flag in the background, so startActivity does not wait on
                    // disk.
                    editor.apply();
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so back from MainActivity
                    // does not return here.
                    finish();
                } else {
                    Toast.makeText(PrivacyPolicyActivity.this, "Please confirm that you are agree with the privacy policy", Toast.LENGTH_SHORT).show();
                }
            }
        });
        policyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPrivacyPolicy();
            }
        });

        policyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPrivacyPolicy();
            }
        });
    }

    private void openPrivacyPolicy() {
        // startActivity throws ActivityNotFoundException when nothing can open the link; the catch
        // prints it and the screen stays as it is.
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/policy"));
            startActivity(browserIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
