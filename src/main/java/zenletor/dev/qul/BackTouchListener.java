/*
 * Gives the back control pressed feedback by swapping the header image while a finger is down.
 */
package zenletor.dev.qul;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class BackTouchListener implements View.OnTouchListener {

    final Surah_Activity activity;
    private final ImageView backImage;

    BackTouchListener(Surah_Activity activity, ImageView backImage) {
        this.activity = activity;
        this.backImage = backImage;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                backImage.setImageResource(R.drawable.back_pressed);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                backImage.setImageResource(R.drawable.back_normal);
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still runs
        // and BackClickListener gets its click.
        return false;
    }
}
