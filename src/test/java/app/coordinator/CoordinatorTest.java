/*
 * Robolectric tests of the coordinator helpers. They cover the child-order comparator for each
 * kind, and layout params read from an attribute set together with behaviour creation from a class
 * name. They also cover nested-scroll acceptance by type, the hierarchy listener, a behaviour's
 * defaults, and saved states surviving a Parcel round trip. Each test builds its own views and
 * params from the application context.
 */
package app.coordinator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Parcel;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cz.dratafen.cestina2.R;
import records.ChildRecord;
import ui.button.CheckedSavedState;

@RunWith(RobolectricTestRunner.class)
public class CoordinatorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A behavior as a caller names it in XML. */
    public static class TestBehavior extends CoordinatorBehavior {
        public CoordinatorLayoutParams attachedTo;

        /**
         * params builds this class from its name in the layout_behavior attribute, so it keeps a
         * (Context, AttributeSet) constructor.
         */
        public TestBehavior(Context context, AttributeSet attrs) {
        }

        @Override
        public void onAttachedToLayoutParams(CoordinatorLayoutParams params) {
            // This is kept so the test can check that the behaviour was attached to the very
            // params that built it.
            attachedTo = params;
        }
    }

    private View view(int z, int top) {
        View view = new View(context);
        view.setZ(z);
        view.setTop(top);
        return view;
    }

    private ChildRecord record(RecyclerView recyclerView, boolean flag, int primary, int secondary) {
        ChildRecord record = new ChildRecord();
        record.recyclerView = recyclerView;
        record.flag = flag;
        record.primary = primary;
        record.secondary = secondary;
        return record;
    }

    @Test
    public void comparatorOrdersByKind() {
        View lowOnTop = view(1, 10), highBelow = view(5, 30);
        List<View> views = new ArrayList<>(Arrays.asList(lowOnTop, highBelow));
        Collections.sort(views, new ChildOrderComparator(0));
        // Kind 0 puts the higher-z view first.
        assertEquals(Arrays.asList(highBelow, lowOnTop), views);
        Collections.sort(views, new ChildOrderComparator(2));
        // Kind 2 gives the opposite order for the same pair.
        assertEquals(Arrays.asList(lowOnTop, highBelow), views);

        RecyclerView recyclerView = new RecyclerView(context);
        // The records cover each branch of kind 1: no RecyclerView, a RecyclerView without the
        // flag, and flagged records that differ in primary and then in secondary.
        ChildRecord none = record(null, true, 9, 0);
        ChildRecord unflagged = record(recyclerView, false, 9, 0);
        ChildRecord primary3 = record(recyclerView, true, 3, 0);
        ChildRecord primary5second2 = record(recyclerView, true, 5, 2);
        ChildRecord primary5second1 = record(recyclerView, true, 5, 1);
        List<ChildRecord> records = new ArrayList<>(Arrays.asList(none, unflagged, primary3, primary5second2, primary5second1));
        Collections.sort(records, new ChildOrderComparator(1));
        // Flagged records come first, ordered by primary from high to low, and at the equal
        // primary of 5 by secondary from low to high. The unflagged record follows, and the record
        // with no RecyclerView comes last.
        assertEquals(Arrays.asList(primary5second1, primary5second2, primary3, unflagged, none), records);
    }

    private CoordinatorLayoutParams params(String behavior) {
        // Every attribute is set, so one call exercises each field the params read; only the
        // behaviour name varies between tests.
        return new CoordinatorLayoutParams(context, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "10px")
                .addAttribute(android.R.attr.layout_height, "10px")
                .addAttribute(android.R.attr.layout_gravity, "bottom")
                .addAttribute(R.attr.layout_anchor, "@id/webView")
                .addAttribute(R.attr.layout_anchorGravity, "3")
                .addAttribute(R.attr.layout_behavior, behavior)
                .addAttribute(R.attr.layout_dodgeInsetEdges, "48")
                .addAttribute(R.attr.layout_insetEdge, "80")
                .addAttribute(R.attr.layout_keyline, "2")
                .build());
    }

    @Test
    public void paramsReadAttributesAndBuildBehavior() {
        CoordinatorLayoutParams params = params(TestBehavior.class.getName());
        // Each value is checked as it was written into the attribute set, with the anchor resolved
        // to its view id.
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertEquals(R.id.webView, params.anchorId);
        assertEquals(3, params.anchorGravity);
        assertEquals(48, params.dodgeInsetEdge);
        assertEquals(80, params.insetEdge);
        assertEquals(2, params.keyline);
        assertTrue(params.hasBehavior);
        // Building the behaviour also attaches it to the params being built.
        assertSame(params, ((TestBehavior) params.behavior).attachedTo);

        // An empty name still counts as a behaviour attribute but yields no behaviour object.
        params = params("");
        assertTrue(params.hasBehavior);
        assertNull(params.behavior);
    }

    @Test
    public void paramsResolveBehaviorNamesAndRejectUnknownClass() {
        // Each pair holds the given name and the fully qualified name the error should report. A
        // leading dot is resolved against the application package, and a bare name against the
        // CoordinatorLayout widget package.
        String[][] names = {
                {".Missing", "cz.dratafen.cestina2.Missing"},
                {"Missing", "androidx.coordinatorlayout.widget.Missing"},
        };
        for (String[] name : names) {
            try {
                params(name[0]);
                fail(name[0]);
            } catch (RuntimeException e) {
                assertEquals("Could not inflate Behavior subclass " + name[1], e.getMessage());
            }
        }
    }

    @Test
    public void paramsReportAcceptedNestedScrollByType() {
        CoordinatorLayoutParams params = new CoordinatorLayoutParams();
        params.acceptedNestedScrollTouch = true;
        // Type 0 reads only the touch flag.
        assertTrue(params.hasAcceptedNestedScroll(0));
        assertFalse(params.hasAcceptedNestedScroll(1));
        params.acceptedNestedScrollNonTouch = true;
        assertTrue(params.hasAcceptedNestedScroll(1));
        // Type 1 reads the non-touch flag, and any other type is false even with both flags set.
        assertFalse(params.hasAcceptedNestedScroll(2));
    }

    @Test
    public void hierarchyListenerHearsChangesAfterRemovedAnchorIsCleared() {
        CoordinatorLayout layout = new CoordinatorLayout(context, null);
        View anchor = new View(context);
        View child = new View(context);
        CoordinatorLayoutParams childParams = new CoordinatorLayoutParams();
        List<String> heard = new ArrayList<>();
        layout.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View added) {
                heard.add("added");
            }

            @Override
            public void onChildViewRemoved(View parent, View removed) {
                // This records the anchor as it stands when the caller's listener is told of the
                // removal.
                heard.add("removed, anchor " + childParams.anchorView);
            }
        });
        layout.addView(anchor);
        layout.addView(child, childParams);
        // The anchor and dependent are set by hand after addView, so only the removal can clear
        // them.
        childParams.anchorView = anchor;
        childParams.dependentView = anchor;
        layout.removeView(anchor);
        // The list shows two adds, then one removal by whose report the anchor is already null.
        // The layout therefore clears the anchor before passing the event on.
        assertEquals(Arrays.asList("added", "added", "removed, anchor null"), heard);
        assertNull(childParams.dependentView);
    }

    @Test
    public void behaviorDefaultsConsumeDeltaAndSaveEmptyState() {
        CoordinatorBehavior behavior = new CoordinatorBehavior() {
        };
        int[] consumed = {1, 2};
        // The default adds the fourth and fifth arguments to consumed: 1 + 3 and 2 + 4.
        behavior.consumeScrollDelta(null, null, 0, 3, 4, consumed);
        assertArrayEquals(new int[]{4, 6}, consumed);
        assertSame(View.BaseSavedState.EMPTY_STATE, behavior.saveState(null));
    }

    private static Object throughParcel(android.os.Parcelable state) {
        Parcel parcel = Parcel.obtain();
        // writeParcelable stores the class name, so readParcelable can find the creator through
        // the given loader.
        parcel.writeParcelable(state, 0);
        // The parcel must be rewound before reading what was just written.
        parcel.setDataPosition(0);
        Object read = parcel.readParcelable(CoordinatorTest.class.getClassLoader());
        // The value is read before recycling, since the Parcel goes back to a pool.
        parcel.recycle();
        return read;
    }

    @Test
    public void savedStatesComeBackThroughParcel() {
        CheckedSavedState checked = new CheckedSavedState(View.BaseSavedState.EMPTY_STATE);
        checked.checked = true;
        SparseArraySavedState state = new SparseArraySavedState(View.BaseSavedState.EMPTY_STATE);
        state.childStates = new SparseArray<>();
        state.childStates.put(7, checked);
        // Key 7 goes in before key 3.
        state.childStates.put(3, new CheckedSavedState(View.BaseSavedState.EMPTY_STATE));

        SparseArraySavedState read = (SparseArraySavedState) throughParcel(state);
        assertSame(View.BaseSavedState.EMPTY_STATE, read.superState);
        assertEquals(2, read.childStates.size());
        // Key 3 comes back first because SparseArray keeps its keys sorted.
        assertEquals(3, read.childStates.keyAt(0));
        assertFalse(((CheckedSavedState) read.childStates.get(3)).checked);
        assertTrue(((CheckedSavedState) read.childStates.get(7)).checked);

        state.childStates = null;
        // Null childStates are asserted to come back as an empty array, not null.
        assertEquals(0, ((SparseArraySavedState) throughParcel(state)).childStates.size());
    }
}
