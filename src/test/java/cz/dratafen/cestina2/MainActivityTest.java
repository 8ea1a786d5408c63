/*
 * Robolectric tests of the main screen. They cover the language picker and its stored choice, the
 * page the web view loads, the no-connection view driven by the network callback and its delays,
 * the retry button's wait, back navigation through web history, and the picker's spacing at three
 * screen heights. start waits one frame, and idle moves the paused main looper's clock so posted
 * and delayed work runs. Both rely on frames being paused in pauseFrames.
 */
package cz.dratafen.cestina2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.helper.widget.Flow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import app.ui.Language;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void pauseFrames() {
        // LayoutSpacingListener sets layout params on every pre-draw, so frames never settle:
        // they run only as the clock is moved on.
        ShadowChoreographer.setPaused(true);
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // One frame attaches the views to the window.
        idle(ShadowChoreographer.getFrameDelay().toMillis());
        return activity;
    }

    private static WebView webView(MainActivity activity) {
        return activity.findViewById(R.id.webView);
    }

    private static int visibility(MainActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * This runs the tasks due within the given time and advances the clock by it, which is what
     * releases the activity's delayed work.
     */
    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void firstStartShowsPickerWithCzechSelectedAndLoadsNothing() {
        MainActivity activity = start();
        LanguageSelectionView picker = activity.findViewById(R.id.languageSelectionView);
        assertEquals(View.VISIBLE, picker.getVisibility());
        // With nothing stored, Czech is the preselected language.
        assertTrue(picker.getFlagView(Language.CS).getCurrentlySelected());
        // No page loads until a language is confirmed.
        assertNull(shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void storedLanguageSkipsPickerAndLoadsStoredLanguage() {
        // Activity.getPreferences names its file after the activity's local class name, so this
        // write is read back as an earlier stored choice. commit writes it before the activity
        // starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE)
                .edit().putString("language", "vn").commit();
        MainActivity activity = start();
        assertEquals(View.GONE, visibility(activity, R.id.languageSelectionView));
        // The loaded address carries the stored code as its lang parameter.
        assertEquals("https://www.lessons.example/app?lang=vn", shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void choosingMovesBorderAndConfirmStoresAndLoadsLanguage() {
        MainActivity activity = start();
        LanguageSelectionView picker = activity.findViewById(R.id.languageSelectionView);
        activity.findViewById(R.id.vietnameseFlagView).performClick();
        activity.findViewById(R.id.russianFlagView).performClick();
        // Clicking the already chosen flag again keeps it chosen rather than clearing it.
        activity.findViewById(R.id.russianFlagView).performClick();
        for (Language language : Language.values()) {
            // Only the chosen flag shows its border, and every other flag's border is GONE.
            int border = picker.getFlagView(language).findViewById(R.id.flagBorderImage).getVisibility();
            assertEquals(language.name(), language == Language.RU ? View.VISIBLE : View.GONE, border);
        }

        activity.findViewById(R.id.selectLanguageButton).performClick();
        // Confirming stores the language code, hides the picker and loads the page for that
        // language.
        assertEquals("ru", activity.getPreferences(MainActivity.PREFS_MODE).getString("language", null));
        assertEquals(View.GONE, picker.getVisibility());
        assertEquals("https://www.lessons.example/app?lang=ru", shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void eachFlagShowsItsOwnImage() {
        LanguageSelectionView picker = start().findViewById(R.id.languageSelectionView);
        // The array is indexed by ordinal, so it must list the images in the order Language
        // declares its values.
        int[] images = {R.drawable.flag_cs, R.drawable.flag_en, R.drawable.flag_ru, R.drawable.flag_uk, R.drawable.flag_vn};
        for (Language language : Language.values()) {
            assertEquals(language.name(), images[language.ordinal()],
                    shadowOf(picker.getFlagView(language).getImage()).getCreatedFromResId());
        }
    }

    @Test
    public void noNetworkAtStartShowsNoConnectionView() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network at start is expected to show the no-connection view.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = start();
        assertEquals(View.VISIBLE, visibility(activity, R.id.noConnectionView));
    }

    @Test
    public void networkCallbackShowsAfterDelayCancelsAndReloadsOnce() {
        MainActivity activity = start();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = connectivity.getActiveNetwork();
        // This is the callback the activity registered.
        ConnectivityManager.NetworkCallback callback = shadowOf(connectivity).getNetworkCallbacks().iterator().next();

        callback.onLost(network);
        idle(150);
        callback.onAvailable(network);
        // A loss answered within 150 ms never shows the view.
        idle(500);
        assertEquals(View.GONE, visibility(activity, R.id.noConnectionView));

        callback.onLost(network);
        idle(150);
        assertEquals(View.GONE, visibility(activity, R.id.noConnectionView));
        idle(50);
        // The view shows only once the loss has lasted 200 ms in total: it is still gone at 150
        // and visible at 200.
        assertEquals(View.VISIBLE, visibility(activity, R.id.noConnectionView));

        callback.onAvailable(network);
        callback.onAvailable(network);
        // The network's return hides the view at once, with no delay.
        assertEquals(View.GONE, visibility(activity, R.id.noConnectionView));
        // Across both returns and the doubled callback, the page is reloaded only once.
        assertEquals(1, shadowOf(webView(activity)).getReloadInvocations());
    }

    @Test
    public void retryWaitsThenRestoresButton() {
        MainActivity activity = start();
        View button = activity.findViewById(R.id.retryButton);
        button.performClick();
        // During the wait the button is INVISIBLE, so it keeps its space but cannot be pressed,
        // and the progress bar shows.
        assertEquals(View.INVISIBLE, button.getVisibility());
        assertFalse(button.isEnabled());
        assertEquals(View.VISIBLE, visibility(activity, R.id.progressBar));

        // After 1500 ms the button is visible and enabled again and the progress bar is gone.
        idle(1500);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(button.isEnabled());
        assertEquals(View.GONE, visibility(activity, R.id.progressBar));
    }

    @Test
    public void backWalksWebViewHistoryFirst() {
        MainActivity activity = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // With no history, back does not call goBack.
        assertEquals(0, shadowOf(webView(activity)).getGoBackInvocations());

        shadowOf(webView(activity)).setCanGoBack(true);
        // With history, back is consumed and calls goBack once.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(webView(activity)).getGoBackInvocations());
    }

    @Test
    public void pickerSpacingFollowsHeightBand() throws Exception {
        MainActivity activity = start();
        LanguageSelectionView picker = activity.findViewById(R.id.languageSelectionView);
        Flow flow = activity.findViewById(R.id.flow);
        View button = activity.findViewById(R.id.selectLanguageButton);
        // This gives pixels per dp from the horizontal dpi, used to set the picker to each band's
        // height.
        float scale = activity.getResources().getDisplayMetrics().xdpi / 160;
        // height, then the flow's gap and top margin and the button's top margin, in dp
        int[][] bands = {{599, 10, 48, 12}, {600, 20, 60, 24}, {700, 30, 70, 34}};
        // Each band sets the height and fires pre-draw so the spacing listener runs, then checks
        // three values. 599 dp gets the smallest spacing, 600 the middle and 700 the largest.
        for (int[] band : bands) {
            picker.layout(0, 0, 100, Math.round(band[0] * scale));
            picker.getViewTreeObserver().dispatchOnPreDraw();
            assertEquals(dp(activity, band[1]), verticalGap(flow));
            assertEquals(dp(activity, band[2]), ((ViewGroup.MarginLayoutParams) flow.getLayoutParams()).topMargin);
            assertEquals(dp(activity, band[3]), ((ViewGroup.MarginLayoutParams) button.getLayoutParams()).topMargin);
        }
    }

    private static int dp(MainActivity activity, int dp) {
        // The cast truncates applyDimension's float, so the expected values are compared as ints.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }

    /** Flow keeps the gap in its core layout object, which has no getter. */
    private static int verticalGap(Flow flow) throws Exception {
        // mFlow and mVerticalGap are private library fields found by reflection, and a missing
        // name makes this throw NoSuchFieldException.
        Field flowField = Flow.class.getDeclaredField("mFlow");
        flowField.setAccessible(true);
        Object core = flowField.get(flow);
        Field gap = core.getClass().getDeclaredField("mVerticalGap");
        gap.setAccessible(true);
        return gap.getInt(core);
    }
}
