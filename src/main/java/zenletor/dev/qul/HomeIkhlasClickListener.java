/*
 * Opens the surah screen for ikhlas from the home screen, passing surah_ID 2, which Surah_Activity
 * reads to pick its background.
 */
package zenletor.dev.qul;

import android.content.Intent;
import android.view.View;

class HomeIkhlasClickListener implements View.OnClickListener {

    final Home_Activity activity;

    HomeIkhlasClickListener(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    	Intent i = new Intent(activity.getBaseContext(), Surah_Activity.class);
        i.putExtra("surah_ID", 2);
        activity.startActivity(i);
    }
}
