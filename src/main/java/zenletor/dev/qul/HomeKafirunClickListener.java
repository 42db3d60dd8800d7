/*
 * Opens the surah screen for kafirun from the home screen, passing surah_ID 1, which
 * Surah_Activity reads to pick its background.
 */
package zenletor.dev.qul;

import android.content.Intent;
import android.view.View;

class HomeKafirunClickListener implements View.OnClickListener {

    final Home_Activity activity;

    HomeKafirunClickListener(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, Surah_Activity.class);
        i.putExtra("surah_ID", 1);
        activity.startActivity(i);
    }
}
