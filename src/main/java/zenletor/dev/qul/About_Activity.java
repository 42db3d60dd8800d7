/*
 * Shows the about screen: an underlined rate prompt whose clicks go to RateClickListener, and the
 * installed version name read from the package manager.
 */
package zenletor.dev.qul;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

public class About_Activity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		TextView tv_rate = (TextView) findViewById(R.id.tv_rate);
		SpannableString content = new SpannableString("Please take a moment to RATE the app!");
		// The span runs from index 0 to the string's length, so the whole prompt is underlined.
		content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
		tv_rate.setText(content);
		
		PackageInfo info = null;
		try {
			// Flags 0 ask for the basic PackageInfo, which is enough for versionName.
			info = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String versionName = info.versionName;
		
		TextView tv_version = (TextView) findViewById(R.id.tv_version);
		tv_version.setText("Version: " + versionName);
		
		tv_rate.setOnClickListener(new RateClickListener(this));
	}
}
