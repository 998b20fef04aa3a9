/*
 * Mutable record of one installed app; the four-argument constructor fills label, package name,
 * icon and install time, and leaves the other fields at Java defaults.
 */
package app.model;

import android.graphics.drawable.Drawable;

public class AppInfo {

    public String label, packageName;
    public String versionName;
    public Drawable icon;
    public long size, installTime;
    public boolean selected;
    public String category;

    public AppInfo() {
    }

    public AppInfo(String label, String packageName, Drawable icon, long installTime) {
        this.label = label;
        this.packageName = packageName;
        this.icon = icon;
        this.installTime = installTime;
    }
}
