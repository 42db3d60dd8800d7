/*
 * Starts an ACTION_VIEW intent for the app's own market listing from the given About activity.
 * When no installed app can handle that URI, it shows a short toast instead, and nothing is
 * thrown.
 */
package zenletor.dev.qul;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Opens this app's own store listing, as the Rate item of the options menus does.
 */
class RateClickListener implements View.OnClickListener {

    final About_Activity activity;

    RateClickListener(About_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=zenletor.dev.qul"));
        try {
            activity.startActivity(i);
        } catch (ActivityNotFoundException e) {
            // The catch keeps a device with no store app from crashing on the tap.
            Toast.makeText(activity, "No app can open the store", Toast.LENGTH_SHORT).show();
        }
    }
}
