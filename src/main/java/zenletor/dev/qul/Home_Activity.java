/*
 * Runs the home screen, where four image switchers, one per surah, each open Surah_Activity with
 * their own surah_ID through a dedicated click listener. onCreate must set the layout before
 * bindSwitchers looks up the views, and the listeners are attached only after the fields are
 * bound. The options menu offers a store rating link and the about screen.
 */
package zenletor.dev.qul;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageSwitcher;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Home_Activity extends Activity {	
	
    ImageSwitcher kafirunSwitcher;
    ImageSwitcher ikhlasSwitcher;
    ImageSwitcher falakSwitcher;
    ImageSwitcher naasSwitcher;

    private void bindSwitchers() {
        kafirunSwitcher = (ImageSwitcher) findViewById(R.id.kafirun);
        ikhlasSwitcher = (ImageSwitcher) findViewById(R.id.ikhlas);
        falakSwitcher = (ImageSwitcher) findViewById(R.id.falak);
        naasSwitcher = (ImageSwitcher) findViewById(R.id.naas);

        // Each switcher is advanced once, so it starts on its next image rather than its first.
        kafirunSwitcher.showNext();
        ikhlasSwitcher.showNext();
        falakSwitcher.showNext();
        naasSwitcher.showNext();

        this.hideMenuHintForPermanentKey();
    }
    
	private void hideMenuHintForPermanentKey() {
        // ViewConfiguration.hasPermanentMenuKey needs API 14, hence the version check; older
        // devices keep the hint shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (ViewConfiguration.get(this).hasPermanentMenuKey()) {
                TextView menuHint = (TextView) findViewById(R.id.txtMenu);
                menuHint.setVisibility(View.GONE);
                TextView discretion = (TextView) findViewById(R.id.txtDiscretion);
                // The cast assumes txtDiscretion sits in a RelativeLayout; pinning it to the
                // parent bottom moves it into the space the hidden hint leaves.
                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) discretion.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                discretion.setLayoutParams(params);
            }
        }
    }

    /**
     * It is public and takes a single View, the form Android needs for a method named in a layout
     * onClick attribute.
     */
    public void OpenOptionsMenu(View v) {
        openOptionsMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_);

        this.bindSwitchers();

        kafirunSwitcher.setOnClickListener(new HomeKafirunClickListener(this));
        ikhlasSwitcher.setOnClickListener(new HomeIkhlasClickListener(this));
        falakSwitcher.setOnClickListener(new HomeFalakClickListener(this));
        naasSwitcher.setOnClickListener(new HomeNaasClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_home, menu);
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
        }
        // True is returned for every item, including ids not handled above.
        return true;
    }
}
