/*
 * Shows one surah chosen by the surah_ID extra, with a back control, an Urdu translation toggle
 * and an overlay selector for jumping to another surah. Its package-visible fields hold state
 * shared with the listener classes. toggleSelector flips selectorOpen, steps the switchers and
 * posts SurahHideSelectorTask, which hides the overlay after the delay when the selector is
 * closing and then clears animating.
 */
package zenletor.dev.qul;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class Surah_Activity extends Activity {

    ImageView shadeView;
    ImageView selectorButton;

    ImageSwitcher slateSwitcher;
    ImageSwitcher kafirunNameSwitcher;
    ImageSwitcher ikhlasNameSwitcher;
    ImageSwitcher falakNameSwitcher;
    ImageSwitcher naasNameSwitcher;

    /**
     * Shared with ToggleTouchListener: set on ACTION_MOVE and cleared on every ACTION_UP or
     * ACTION_CANCEL.
     */
    boolean touchMoved = false;    // Toggle switch
    /**
     * This is true from the moment the selector starts opening until it starts closing;
     * onBackPressed and the hide task both read it.
     */
    boolean selectorOpen = false;
    /**
     * This is set while an open or close animation runs; toggleSelector ignores calls until
     * SurahHideSelectorTask clears it.
     */
    boolean animating = false;
    /**
     * These are the milliseconds the hide task waits after an animation starts, so a closing
     * overlay stays on screen for 750 ms before it is hidden.
     */
    private final int animationDelay = 750;
    /**
     * Values 1 to 4 pick kafirun, ikhlas, falak and naas; onCreate reads it from the intent, and
     * UrduToggleClickListener reads it too.
     */
    int surahId = 1;
    /**
     * This is true while the Urdu translation is shown; UrduToggleClickListener flips it and
     * ToggleTouchListener reads it to choose the toggle image.
     */
    boolean urduMode = false;
    private final Handler handler = new Handler();
    private final Runnable hideSelectorTask = new SurahHideSelectorTask(this);

    /**
     * Hides the menu hint on API 14 and above when the device has a hardware menu key.
     */
    private void hideMenuHintForPermanentKey() {
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (ViewConfiguration.get(this).hasPermanentMenuKey()) {
                TextView menuHint = (TextView) findViewById(R.id.txtMenu);
                menuHint.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Shows or hides the shade, the selector slate and button, and the four surah names together,
     * so they change as one group.
     */
    final void setOverlayVisible(boolean visible) {
        if (visible) {
            shadeView.setVisibility(View.VISIBLE);
            slateSwitcher.setVisibility(View.VISIBLE);
            selectorButton.setVisibility(View.VISIBLE);
            kafirunNameSwitcher.setVisibility(View.VISIBLE);
            ikhlasNameSwitcher.setVisibility(View.VISIBLE);
            falakNameSwitcher.setVisibility(View.VISIBLE);
            naasNameSwitcher.setVisibility(View.VISIBLE);
        } else {
            shadeView.setVisibility(View.GONE);
            slateSwitcher.setVisibility(View.GONE);
            selectorButton.setVisibility(View.GONE);
            kafirunNameSwitcher.setVisibility(View.GONE);
            ikhlasNameSwitcher.setVisibility(View.GONE);
            falakNameSwitcher.setVisibility(View.GONE);
            naasNameSwitcher.setVisibility(View.GONE);
        }
    }

    final void toggleSelector() {
        if (!animating) {
            if (!selectorOpen) {
                selectorOpen = true;
                // The overlay must be visible before the animation starts, or the opening
                // transition would play on hidden views.
                setOverlayVisible(true);                
                startSelectorAnimation();
            } else {
                // Closing leaves the overlay visible; SurahHideSelectorTask hides it after the
                // delay, once the closing animation has had time to play.
                selectorOpen = false;
                startSelectorAnimation();
            }
        }
    }

    private void startSelectorAnimation() {
        animating = true;

        slateSwitcher.showNext();

        kafirunNameSwitcher.showNext();
        ikhlasNameSwitcher.showNext();
        falakNameSwitcher.showNext();
        naasNameSwitcher.showNext();
        // For example, a toggle at time t sets animating, and at t + 750 ms the task hides the
        // overlay if the selector is closed and accepts toggles again.
        handler.postDelayed(hideSelectorTask, animationDelay);
    }

    public void OpenOptionsMenu(View v) {
        openOptionsMenu();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open selector first, and leaves the screen only when the selector is
        // closed.
        if (selectorOpen) {
            toggleSelector();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah);
        
        ImageView headerView = (ImageView) findViewById(R.id.iv_header);
        ImageView surahView = (ImageView) findViewById(R.id.iv_surah);
        ImageView urduImageView = (ImageView) findViewById(R.id.iv_surah_urdu_img);
        ImageSwitcher urduSwitcher = (ImageSwitcher) findViewById(R.id.iv_surah_urdu);
        ImageView footerView = (ImageView) findViewById(R.id.iv_footer);
        TextView backText = (TextView) findViewById(R.id.btn_back);
        TextView toggleText = (TextView) findViewById(R.id.btn_toggle);
        TextView selectorText = (TextView) findViewById(R.id.btn_selector);

        selectorButton = (ImageView) findViewById(R.id.iv_selector_button);
        shadeView = (ImageView) findViewById(R.id.shade);

        slateSwitcher = (ImageSwitcher) findViewById(R.id.selector_slate);

        kafirunNameSwitcher = (ImageSwitcher) findViewById(R.id.selector_name_kafirun);
        ikhlasNameSwitcher = (ImageSwitcher) findViewById(R.id.selector_name_ikhlas);
        falakNameSwitcher = (ImageSwitcher) findViewById(R.id.selector_name_falak);
        naasNameSwitcher = (ImageSwitcher) findViewById(R.id.selector_name_naas);

        // getInt yields 0 when the bundle lacks the key, which lands in the default branch below.
        surahId = getIntent().getExtras().getInt("surah_ID");

        // The overlay is hidden at start, so the selector stays off screen until toggleSelector
        // opens it.
        setOverlayVisible(false);
        this.hideMenuHintForPermanentKey();

        switch(surahId) {
            case 1:
                surahView.setImageResource(R.drawable.background_kafirun);
                break;
            case 2:
                surahView.setImageResource(R.drawable.background_ikhlas);
                break;
            case 3:
                surahView.setImageResource(R.drawable.background_falak);
                break;
            case 4:
                surahView.setImageResource(R.drawable.background_naas);
                break;
            // Any id outside 1 to 4 leaves the layout's own surah image in place and only shows a
            // toast.
            default:
                Toast.makeText(getBaseContext(), "Unresolveable Error", Toast.LENGTH_SHORT).show();
        }

        // Back and toggle each get a touch listener for press images and a click listener for the
        // action; the touch listeners return false, so the clicks still arrive.
        backText.setOnTouchListener(new BackTouchListener(this, headerView));
        backText.setOnClickListener(new BackClickListener(this));
        toggleText.setOnClickListener(new UrduToggleClickListener(this, urduImageView, urduSwitcher, footerView));
        toggleText.setOnTouchListener(new ToggleTouchListener(this, footerView));
        selectorText.setOnClickListener(new SelectorButtonClickListener(this));
        kafirunNameSwitcher.setOnClickListener(new SelectorKafirunClickListener(this));
        ikhlasNameSwitcher.setOnClickListener(new SelectorIkhlasClickListener(this));
        falakNameSwitcher.setOnClickListener(new SelectorFalakClickListener(this));
        naasNameSwitcher.setOnClickListener(new SelectorNaasClickListener(this));
        shadeView.setOnClickListener(new ShadeClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_surah, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent i;
        switch (item.getItemId()) {
            case R.id.rate:
                i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=zenletor.dev.qul"));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getBaseContext(), "No app can open the store", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.about:
                i = new Intent(getBaseContext(), About_Activity.class);
                startActivityForResult(i, 0);
            default:
                break;
        }
        return true;
    }
}
