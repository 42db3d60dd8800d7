/*
 * Runs after the selector animation delay: it hides the overlay if the selector was closed, and
 * clears animating so toggles are accepted again.
 */
package zenletor.dev.qul;

class SurahHideSelectorTask implements Runnable {

    final Surah_Activity activity;

    SurahHideSelectorTask(Surah_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.selectorOpen)
            activity.setOverlayVisible(false);
        activity.animating = false;
    }
}
