package com.obranex.uninstallerpro;

import android.app.Activity;

import org.junit.Test;

/**
 * The app's start under Robolectric, the host here (run by the README's start command, not by the
 * test run): opens SplashScreen on the apps that the host's package manager reports, lets the
 * splash delay pass, and prints the screen that opened and the texts it shows.
 */
public class StartApp extends AppTestSupport {
    @Test
    public void start() {
        Activity screen = startApp();
        System.out.println("Opened: " + screen.getClass().getSimpleName());
        for (String text : texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
