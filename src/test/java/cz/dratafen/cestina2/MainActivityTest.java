package cz.dratafen.cestina2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import app.ui.Language;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void pauseFrames() {
        // LayoutSpacingListener sets layout params on every pre-draw, so frames never settle.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void firstStartShowsPickerWithCzechSelected() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        LanguageSelectionView picker = activity.findViewById(R.id.languageSelectionView);
        assertEquals(View.VISIBLE, picker.getVisibility());
        assertTrue(picker.getFlagView(Language.CS).getCurrentlySelected());
    }
}
