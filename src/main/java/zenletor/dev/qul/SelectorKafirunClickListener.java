/*
 * Switches to kafirun from the selector by starting a new Surah_Activity with surah_ID 1 and
 * finishing the current one, so surah screens don't pile up.
 */
package zenletor.dev.qul;

import android.content.Intent;
import android.view.View;

class SelectorKafirunClickListener implements View.OnClickListener {

    final Surah_Activity activity;

    SelectorKafirunClickListener(Surah_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity.getBaseContext(), Surah_Activity.class);
        i.putExtra("surah_ID", 1);
        activity.startActivityForResult(i, 0);
        activity.finish();
    }
}
