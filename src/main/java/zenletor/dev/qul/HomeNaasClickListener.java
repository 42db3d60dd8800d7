/*
 * Opens the surah screen for naas from the home screen, passing surah_ID 4, which Surah_Activity
 * reads to pick its background.
 */
package zenletor.dev.qul;

import android.content.Intent;
import android.view.View;

class HomeNaasClickListener implements View.OnClickListener {

    final Home_Activity activity;

    HomeNaasClickListener(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    	Intent i = new Intent(activity.getBaseContext(), Surah_Activity.class);
        i.putExtra("surah_ID", 4);
        activity.startActivity(i);
    }
}
