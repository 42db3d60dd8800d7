/*
 * Closes the surah screen when its back control is clicked, returning to the screen that started
 * it.
 */
package zenletor.dev.qul;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final Surah_Activity activity;

    BackClickListener(Surah_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    	activity.finish();
    }
}
