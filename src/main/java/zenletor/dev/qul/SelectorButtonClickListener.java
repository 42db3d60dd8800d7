/*
 * Opens or closes the surah selector when its button is clicked, by delegating to
 * Surah_Activity.toggleSelector.
 */
package zenletor.dev.qul;

import android.view.View;

class SelectorButtonClickListener implements View.OnClickListener {

    final Surah_Activity activity;

    SelectorButtonClickListener(Surah_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleSelector();
    }
}
