/*
 * Checks the start path: the splash screen opens the privacy policy until the acceptance flag in
 * the "UninstallerPref" store is true, and opens the main screen after that. It also checks that
 * continue with the box unticked shows a toast and stays, that continue with the box ticked stores
 * the flag, opens the main screen and finishes, and that the policy text and image each send a
 * view intent.
 */
package com.obranex.uninstallerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AppStartTest extends AppTestSupport {
    private SharedPreferences policyPrefs() {
        return context.getSharedPreferences("UninstallerPref", Context.MODE_PRIVATE);
    }

    @Test
    public void splashOpensThePolicyUntilItIsAcceptedAndThenTheMainScreen() {
        assertTrue(startApp() instanceof PrivacyPolicyActivity);
        // commit stores the flag before the second start reads it.
        policyPrefs().edit().putBoolean("isPrivacyChecked", true).commit();
        assertTrue(startApp() instanceof MainActivity);
    }

    @Test
    public void continueWithTheBoxUntickedShowsAToastAndStays() {
        PrivacyPolicyActivity policy = (PrivacyPolicyActivity) startApp();
        policy.continueButton.performClick();
        assertEquals("Please confirm that you are agree with the privacy policy", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(policy).getNextStartedActivity());
        assertFalse(policy.isFinishing());
        // A refused continue must not store the acceptance.
        assertFalse(policyPrefs().getBoolean("isPrivacyChecked", false));
    }

    @Test
    public void continueWithTheBoxTickedStoresTheAcceptanceAndOpensTheMainScreen() {
        PrivacyPolicyActivity policy = (PrivacyPolicyActivity) startApp();
        policy.agreeCheckBox.setChecked(true);
        policy.continueButton.performClick();
        assertTrue(policyPrefs().getBoolean("isPrivacyChecked", false));
        // The started intent names the main screen by class, and the policy screen finishes behind
        // it.
        assertEquals(MainActivity.class.getName(), shadowOf(policy).getNextStartedActivity().getComponent().getClassName());
        assertTrue(policy.isFinishing());
    }

    @Test
    public void aTapOnThePolicyTextOrImageAsksForABrowserAtThePolicyAddress() {
        PrivacyPolicyActivity policy = (PrivacyPolicyActivity) startApp();
        // Reading each started intent takes it out of the record, so the image's check sees its
        // own intent and not the text's.
        for (View view : new View[] {policy.policyText, policy.policyImage}) {
            view.performClick();
            Intent intent = shadowOf(policy).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("https://docs.example/policy", intent.getDataString());
        }
    }
}
