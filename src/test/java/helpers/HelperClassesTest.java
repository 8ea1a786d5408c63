/*
 * Robolectric tests of several helpers. They cover the button helper's background layers and
 * padding, and registering a restarter under its fixed key. They also cover the coroutine context
 * chain's lookup, removal, printing and equality, turning an iterable into a list of the right
 * kind, and a handler that sends its messages asynchronously. Each test builds its own objects.
 */
package helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.savedstate.RegistryHolder;
import app.savedstate.RestarterRegistration;
import context.ElementChain;
import handler.HandlerFactoryKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import shape.MaterialShapeDrawable;
import shape.ShapeAppearanceModel;
import ui.button.MaterialButtonHelper;
import util.collections.IteratorIterable;
import util.collections.SourceLists;

@RunWith(RobolectricTestRunner.class)
public class HelperClassesTest {
    @Test
    public void buttonHelperBuildsAndUpdatesBackgroundLayers() {
        MaterialButton button = new MaterialButton(RuntimeEnvironment.getApplication(), null);
        MaterialButtonHelper helper = new MaterialButtonHelper(button, new ShapeAppearanceModel());
        ShapeAppearanceModel rounded = new ShapeAppearanceModel();
        helper.strokeColor = ColorStateList.valueOf(Color.RED);
        helper.updateStrokeColors();
        helper.setShapeAppearanceModel(rounded);
        // Before updateInternalBackground there are no layers: the stroke and shape updates do not
        // throw, and both getters return null.
        assertNull(helper.getMaterialShape(false));
        assertNull(helper.getRippleLayer());

        helper.strokeWidth = 3;
        helper.updateInternalBackground();
        // The ripple drawable becomes the button's background.
        assertSame(helper.rippleDrawable, button.getBackground());
        MaterialShapeDrawable background = helper.getMaterialShape(false);
        MaterialShapeDrawable border = helper.getMaterialShape(true);
        // true picks the border layer and false the background, and the two are distinct
        // drawables.
        assertNotEquals(background, border);
        assertSame(helper.maskDrawable, helper.getRippleLayer());
        assertEquals(3, background.drawableState.strokeWidth, 0);
        // The stroke width and colour are copied into the background's drawableState.
        assertSame(helper.strokeColor, background.drawableState.strokeColor);

        helper.strokeColor = ColorStateList.valueOf(Color.BLUE);
        helper.updateStrokeColors();
        assertSame(helper.strokeColor, background.drawableState.strokeColor);
        // After updateStrokeColors the border's stroke colour stays transparent while the
        // background takes the new colour.
        assertEquals(0, border.drawableState.strokeColor.getDefaultColor());
        helper.setShapeAppearanceModel(rounded);
        // A new shape model reaches the background, the border and the mask.
        for (MaterialShapeDrawable layer : Arrays.asList(background, border, helper.maskDrawable)) {
            assertSame(rounded, layer.shapeAppearanceModel);
        }

        button.setPadding(0, 16, 0, 0);
        helper.insetTop = 6;
        helper.updatePadding(10, 0);
        // The expected 20 equals the starting 16 minus the old insetTop of 6 plus the new value of
        // 10.
        assertEquals(20, button.getPaddingTop());
    }

    @Test
    public void restarterRegistersOnceUnderItsKey() {
        RegistryHolder registry = new RegistryHolder();
        RestarterRegistration registration = new RestarterRegistration(registry);
        // The registration stores itself in the registry's map under this key.
        assertSame(registration, registry.mapping.get("androidx.savedstate.Restarter").value);
        try {
            // A second registration under the same key throws.
            new RestarterRegistration(registry);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void elementChainFindsFoldsRemovesAndCompares() {
        CoroutineName oldName = new CoroutineName("old");
        CoroutineName newName = new CoroutineName("new");
        CoroutineContext.Element dispatcher = Dispatchers.getUnconfined();
        Job job = JobKt.Job(null);
        // The outer newName and the inner oldName share a key, and get returns the outer one.
        ElementChain chain = new ElementChain(newName, new ElementChain(dispatcher, oldName));
        assertSame(newName, chain.get(CoroutineName.Key));
        assertSame(dispatcher, chain.get(ContinuationInterceptor.Key));

        ElementChain three = new ElementChain(newName, new ElementChain(dispatcher, job));
        // Removing the outermost element returns the inner chain itself.
        assertSame(three.getLeft(), three.minusKey(CoroutineName.Key));
        // Removing a key that no element has returns the same chain.
        assertSame(three, three.minusKey(CoroutineExceptionHandler.Key));
        // When one element is left, it is returned bare rather than wrapped in a chain.
        assertSame(newName, new ElementChain(newName, job).minusKey(Job.Key));
        // toString lists the elements from the innermost outward, inside brackets with no
        // separators.
        assertEquals("[" + job + dispatcher + newName + "]", three.toString());

        // Equality ignores nesting order but needs the same elements on both sides.
        assertEquals(three, new ElementChain(dispatcher, new ElementChain(job, newName)));
        assertNotEquals(three, new ElementChain(newName, dispatcher));
        // The check runs both ways, so a smaller chain on either side is unequal.
        assertNotEquals(new ElementChain(newName, dispatcher), three);
    }

    @Test
    public void toListGivesEmptySingletonOrOrderedList() {
        // No elements gives the shared EmptyList instance.
        assertSame(EmptyList.INSTANCE, SourceLists.toList(new IteratorIterable(Collections.emptyIterator())));
        List one = SourceLists.toList(new IteratorIterable(Collections.singleton("a").iterator()));
        assertEquals(Collections.singletonList("a"), one);
        try {
            one.add("b");
            // One element gives a list that rejects add.
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        List more = SourceLists.toList(new IteratorIterable(Arrays.asList("a", "b", "c").iterator()));
        assertEquals(new ArrayList<>(Arrays.asList("a", "b", "c")), more);
        // Several elements give an ArrayList in iteration order.
        assertTrue(more instanceof ArrayList);
    }

    @Test
    public void createdHandlerSendsAsynchronousMessages() {
        Handler handler = HandlerFactoryKt.createHandler(Looper.getMainLooper());
        assertSame(Looper.getMainLooper(), handler.getLooper());
        Message message = Message.obtain(handler, () -> { });
        // The message is not asynchronous when obtained, and sending it through the created
        // handler marks it so.
        assertFalse(message.isAsynchronous());
        handler.sendMessageDelayed(message, 1000);
        assertTrue(message.isAsynchronous());
        // This removes the delayed message so it does not run during later work.
        handler.removeCallbacksAndMessages(null);
    }
}
