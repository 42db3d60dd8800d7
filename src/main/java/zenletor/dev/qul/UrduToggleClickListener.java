/*
 * Switches the surah screen between the plain text and its Urdu translation, loading the
 * translation image for the current surahId and flipping urduMode along with the matching toggle
 * image.
 */
package zenletor.dev.qul;

import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

class UrduToggleClickListener implements View.OnClickListener {

    final Surah_Activity activity;
    private final ImageView urduImage;
    private final ImageSwitcher urduSwitcher;
    private final ImageView toggleImage;

    UrduToggleClickListener(Surah_Activity activity, ImageView urduImage, ImageSwitcher urduSwitcher, ImageView toggleImage) {
        this.activity = activity;
        this.urduImage = urduImage;
        this.urduSwitcher = urduSwitcher;
        this.toggleImage = toggleImage;
    }

    @Override
    public void onClick(View view) {
		// An id outside 1 to 4 changes no image and does not advance the switcher, yet urduMode
		// below still flips.
		switch (activity.surahId) {
		case 1:
			urduImage.setImageResource(R.drawable.urdu_kafirun);
			urduSwitcher.showNext();
			break;
		case 2:
			urduImage.setImageResource(R.drawable.urdu_ikhlas);
			urduSwitcher.showNext();
			break;
		case 3:
			urduImage.setImageResource(R.drawable.urdu_falak);
			urduSwitcher.showNext();
			break;
		case 4:
			urduImage.setImageResource(R.drawable.urdu_naas);
			urduSwitcher.showNext();
			break;
		}

		// For example, the first click sets urduMode true and shows the pressed toggle, and a
		// second click sets it false and restores the normal image.
		if (!activity.urduMode) {
			activity.urduMode = true;
			toggleImage.setImageResource(R.drawable.toggle_pressed);
		} else {
			activity.urduMode = false;
			toggleImage.setImageResource(R.drawable.toggle_normal);
		}
	}
}
