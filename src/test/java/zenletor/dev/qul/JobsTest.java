/*
 * Robolectric tests that start the app from its manifest launcher, then drive the home screen, the
 * options menus, the About screen and the surah screen with clicks, raw touch events, key events
 * and main-looper time. They check the intents started, the drawables shown and the views hidden.
 * Each surah screen is built from the intent a real home-button tap produced, so its extras arrive
 * as they do in the app. The started-activity queue is read one intent per action, and the
 * selector tests advance the paused looper by exact milliseconds to land on animation ends.
 */
package zenletor.dev.qul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewConfiguration;

/** One test a job of the app, each started as Android starts it, then the branches they rest on. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    private static final String LISTING = "market://details?id=zenletor.dev.qul";
    /**
     * Home buttons in surah order, so index n pairs with surah_ID n + 1 in the tests below.
     */
    private static final int[] HOME = {R.id.kafirun, R.id.ikhlas, R.id.falak, R.id.naas};
    private static final int[] NAMES = {R.id.selector_name_kafirun, R.id.selector_name_ikhlas,
            R.id.selector_name_falak, R.id.selector_name_naas};
    /**
     * The seven views that the selector shows and hides together, as checked by assertOverlay.
     */
    private static final int[] OVERLAY = {R.id.shade, R.id.selector_slate, R.id.iv_selector_button,
            R.id.selector_name_kafirun, R.id.selector_name_ikhlas, R.id.selector_name_falak, R.id.selector_name_naas};

    /**
     * Resolves the launcher intent the way Android would and first asserts that it names
     * Home_Activity, so a manifest change fails here rather than later.
     */
    private static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Home_Activity.class.getName(), launch.getComponent().getClassName());
        // setup() carries the activity through create, start and resume, so its views are laid out
        // before any test touches them.
        return Robolectric.buildActivity(Home_Activity.class, launch).setup().get();
    }

    /** Taps the view and returns the intent that the tap started. */
    private static Intent tap(Activity activity, int id) {
        // performClick returns true only when the view has a click listener, so the assert also
        // proves that the view is wired.
        assertTrue(activity.findViewById(id).performClick());
        // Pops the oldest intent queued by the activity, or null when the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Surah_Activity surah(int homeButton) {
        // Builds the surah screen from the intent a real home tap started, so it reads the same
        // surah_ID extra the app passes.
        return Robolectric.buildActivity(Surah_Activity.class, tap(launch(), homeButton)).setup().get();
    }

    private static int shown(Activity activity, int id) {
        // Returns the resource id the drawable was loaded from, so images are compared by resource
        // rather than by pixels.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int child(Activity activity, int id) {
        // ImageSwitcher shows child 0 or child 1; the tests treat 1 as the switched-on image.
        return ((ImageSwitcher) activity.findViewById(id)).getDisplayedChild();
    }

    /**
     * Every event uses zero times and the same point outside the view; the tests check only which
     * header or footer image each action leaves.
     */
    private static void touch(Activity activity, int id, int... actions) {
        for (int action : actions)
            activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, -500, -500, 0));
    }

    private static void pressBack(Activity activity) {
        // A down and an up are both sent, since the activity's back handling may act on either
        // one.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static void idle(long millis) {
        // Runs main-looper tasks due within the given time, so animation callbacks fire exactly
        // when that much time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void assertOverlay(Activity activity, int visibility) {
        for (int id : OVERLAY)
            assertEquals(visibility, activity.findViewById(id).getVisibility());
    }

    @Test
    public void launcherOpensHomeWithEachButtonShown() {
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        Activity home = launch();
        for (int id : HOME)
            assertEquals(1, child(home, id));
        assertEquals(View.VISIBLE, home.findViewById(R.id.txtMenu).getVisibility());
    }

    /**
     * With a hardware menu key, the menu hint is gone on both screens and the discretion text is
     * pinned to the bottom of the parent instead.
     */
    @Test
    public void permanentMenuKeyHidesHintAndPinsDiscretion() {
        ShadowViewConfiguration.setHasPermanentMenuKey(true);
        Activity home = launch();
        assertEquals(View.GONE, home.findViewById(R.id.txtMenu).getVisibility());
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) home.findViewById(R.id.txtDiscretion).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(View.GONE, surah(R.id.kafirun).findViewById(R.id.txtMenu).getVisibility());
    }

    @Test
    public void homeButtonsOpenTheirSurahs() {
        Activity home = launch();
        for (int n = 0; n < HOME.length; n++) {
            Intent intent = tap(home, HOME[n]);
            assertEquals(Surah_Activity.class.getName(), intent.getComponent().getClassName());
            // The default of 0 makes a missing extra fail; for example, falak at index 2 must
            // carry 3.
            assertEquals(n + 1, intent.getIntExtra("surah_ID", 0));
        }
    }

    @Test
    public void menusOpenStoreListingAndAbout() {
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        for (Activity activity : new Activity[] {launch(), surah(R.id.ikhlas)}) {
            // The menu is first opened through the on-screen hint, and then a RoboMenu is inflated
            // directly to check that both items exist.
            assertTrue(activity.findViewById(R.id.txtMenu).performClick());
            Menu menu = new RoboMenu(activity);
            assertTrue(activity.onCreateOptionsMenu(menu));
            assertNotNull(menu.findItem(R.id.rate));
            assertNotNull(menu.findItem(R.id.about));
            shadowOf(activity).clickMenuItem(R.id.rate);
            // Each menu click queues one intent, and they are read back in click order: rate
            // first, then about.
            Intent rate = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            assertEquals(LISTING, rate.getDataString());
            shadowOf(activity).clickMenuItem(R.id.about);
            assertEquals(About_Activity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aboutShowsVersionAndRateLineOpensListing() {
        Activity home = launch();
        shadowOf(home).clickMenuItem(R.id.about);
        Activity about = Robolectric.buildActivity(About_Activity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The version label is read at run time, so this expects the build's version name to be
        // 1.0.
        assertEquals("Version: 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        Intent rate = tap(about, R.id.tv_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(LISTING, rate.getDataString());
    }

    @Test
    public void surahShowsItsPageWithOverlayHidden() {
        int[] pages = {R.drawable.background_kafirun, R.drawable.background_ikhlas,
                R.drawable.background_falak, R.drawable.background_naas};
        for (int n = 0; n < HOME.length; n++) {
            Surah_Activity surah = surah(HOME[n]);
            assertEquals(pages[n], shown(surah, R.id.iv_surah));
            assertOverlay(surah, View.GONE);
        }
    }

    @Test
    public void unknownSurahIdShowsErrorToast() {
        // Id 5 lies past the four surahs, so the activity must fall to its error branch instead of
        // showing a page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Surah_Activity.class).putExtra("surah_ID", 5);
        Robolectric.buildActivity(Surah_Activity.class, intent).setup();
        assertEquals("Unresolveable Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void urduToggleShowsTranslationAndLatchesFooter() {
        int[] urdu = {R.drawable.urdu_kafirun, R.drawable.urdu_ikhlas, R.drawable.urdu_falak, R.drawable.urdu_naas};
        for (int n = 0; n < HOME.length; n++) {
            Surah_Activity surah = surah(HOME[n]);
            // The first click shows the translation and latches the footer in its pressed image;
            // the second click turns both back.
            assertTrue(surah.findViewById(R.id.btn_toggle).performClick());
            assertEquals(urdu[n], shown(surah, R.id.iv_surah_urdu_img));
            assertEquals(1, child(surah, R.id.iv_surah_urdu));
            assertEquals(R.drawable.toggle_pressed, shown(surah, R.id.iv_footer));
            surah.findViewById(R.id.btn_toggle).performClick();
            assertEquals(0, child(surah, R.id.iv_surah_urdu));
            assertEquals(R.drawable.toggle_normal, shown(surah, R.id.iv_footer));
        }
    }

    @Test
    public void toggleDragReleaseRestoresNormalOnlyWhileUrduOff() {
        Surah_Activity surah = surah(R.id.falak);
        touch(surah, R.id.btn_toggle, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.toggle_pressed, shown(surah, R.id.iv_footer));
        // While the translation is off, a down followed by move and up returns the footer to
        // normal.
        touch(surah, R.id.btn_toggle, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.toggle_normal, shown(surah, R.id.iv_footer));
        surah.findViewById(R.id.btn_toggle).performClick();
        // Once the translation is on, the same gesture leaves the footer pressed, because the
        // toggle state holds it there.
        touch(surah, R.id.btn_toggle, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.toggle_pressed, shown(surah, R.id.iv_footer));
    }

    @Test
    public void backSwapsHeaderAndClosesScreen() {
        Surah_Activity surah = surah(R.id.naas);
        // The header image follows the finger: pressed on down, normal on up. Only the click
        // closes the screen.
        touch(surah, R.id.btn_back, MotionEvent.ACTION_DOWN);
        assertEquals(R.drawable.back_pressed, shown(surah, R.id.iv_header));
        touch(surah, R.id.btn_back, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.back_normal, shown(surah, R.id.iv_header));
        assertTrue(surah.findViewById(R.id.btn_back).performClick());
        assertTrue(surah.isFinishing());
    }

    @Test
    public void selectorOpensAndHidesAfterClosingAnimation() {
        Surah_Activity surah = surah(R.id.kafirun);
        assertTrue(surah.findViewById(R.id.btn_selector).performClick());
        assertOverlay(surah, View.VISIBLE);
        for (int id : new int[] {R.id.selector_slate, R.id.selector_name_kafirun, R.id.selector_name_naas})
            assertEquals(1, child(surah, id));
        // After the 750 ms opening animation the overlay stays shown until something closes it.
        idle(750);
        assertOverlay(surah, View.VISIBLE);
        assertTrue(surah.findViewById(R.id.shade).performClick());
        // The closing animation also takes 750 ms: the views are still shown at 749 ms and go at
        // 750 ms, when the slate also returns to child 0.
        idle(749);
        assertOverlay(surah, View.VISIBLE);
        idle(1);
        assertOverlay(surah, View.GONE);
        assertEquals(0, child(surah, R.id.selector_slate));
    }

    @Test
    public void tapsDuringAnimationAreIgnored() {
        Surah_Activity surah = surah(R.id.kafirun);
        surah.findViewById(R.id.btn_selector).performClick();
        // This second click lands while the opening animation runs; if it were taken as a close,
        // the overlay would be gone after 750 ms.
        surah.findViewById(R.id.btn_selector).performClick();
        idle(750);
        assertOverlay(surah, View.VISIBLE);
        assertEquals(1, child(surah, R.id.selector_slate));
    }

    @Test
    public void backKeyClosesOpenSelectorBeforeScreen() {
        Surah_Activity surah = surah(R.id.ikhlas);
        surah.findViewById(R.id.btn_selector).performClick();
        idle(750);
        // With the selector open, the first back closes only the selector; the screen finishes on
        // the second back.
        pressBack(surah);
        assertFalse(surah.isFinishing());
        idle(750);
        assertOverlay(surah, View.GONE);
        pressBack(surah);
        assertTrue(surah.isFinishing());
    }

    @Test
    public void selectorNameOpensThatSurahAndFinishesThisOne() {
        for (int n = 0; n < NAMES.length; n++) {
            // The naas screen is used for every name, so even picking naas itself starts a fresh
            // activity and finishes this one.
            Surah_Activity surah = surah(R.id.naas);
            surah.findViewById(R.id.btn_selector).performClick();
            idle(750);
            Intent intent = tap(surah, NAMES[n]);
            assertEquals(Surah_Activity.class.getName(), intent.getComponent().getClassName());
            assertEquals(n + 1, intent.getIntExtra("surah_ID", 0));
            assertTrue(surah.isFinishing());
        }
    }
}
