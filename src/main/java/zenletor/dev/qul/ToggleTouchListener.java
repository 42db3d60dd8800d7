/*
 * Gives the Urdu toggle pressed feedback and tracks movement in the activity's touchMoved flag;
 * returning false lets UrduToggleClickListener still handle the click.
 */
package zenletor.dev.qul;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class ToggleTouchListener implements View.OnTouchListener {

    final Surah_Activity activity;
    private final ImageView toggleImage;

    ToggleTouchListener(Surah_Activity activity, ImageView toggleImage) {
        this.activity = activity;
        this.toggleImage = toggleImage;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                toggleImage.setImageResource(R.drawable.toggle_pressed);
                break;
            // Any move event marks the gesture as moved, and the flag lives on the activity so it
            // outlasts this event.
            case MotionEvent.ACTION_MOVE:
                activity.touchMoved = true;
                break;
            case MotionEvent.ACTION_UP:
                // A moved gesture in English mode restores the normal image; in Urdu mode the
                // pressed image already matches, and an unmoved tap leaves the image to the click
                // listener.
                if (activity.touchMoved && !activity.urduMode) {
                    toggleImage.setImageResource(R.drawable.toggle_normal);
                    activity.touchMoved = false;
                } else
                    activity.touchMoved = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                // No click follows a cancelled gesture, so put back the picture that matches the mode.
                if (!activity.urduMode)
                    toggleImage.setImageResource(R.drawable.toggle_normal);
                activity.touchMoved = false;
        }
        return false;
    }
}
