package app.ui;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.obranex.uninstallerpro.MainActivity;

/**
 * Opens the drawer set at the start gravity and animates it.
 */
public class OpenDrawerListener implements View.OnClickListener
{
    public final MainActivity activity;

    public OpenDrawerListener(MainActivity activity)
    {
        this.activity = activity;

    } //#end of constructor

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        DrawerLayout x = activity.drawerLayout;
        // Same value as Gravity.START.
        int y = 8388611;
        // Throws if the layout holds no drawer at that gravity, so the tap crashes rather than
        // doing nothing.
        x.openDrawer(y, true);

    }
}
