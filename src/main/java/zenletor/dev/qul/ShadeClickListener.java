/*
 * Clicking the shade behind the selector toggles it, so a tap on the shade closes an open
 * selector.
 */
package zenletor.dev.qul;

import android.view.View;

class ShadeClickListener implements View.OnClickListener {

    final Surah_Activity activity;

    ShadeClickListener(Surah_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleSelector();
    }
}
