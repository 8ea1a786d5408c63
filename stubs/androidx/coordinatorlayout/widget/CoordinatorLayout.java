/*
 * Stand-in for androidx.coordinatorlayout's CoordinatorLayout. The served library keeps the members
 * that app.coordinator uses package-private, so this plain ViewGroup takes its place, with only
 * those members. Its children carry CoordinatorLayoutParams; it places each at its margins.
 */
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.Map;

import app.coordinator.CoordinatorLayoutParams;
import app.coordinator.HierarchyChangeForwarder;

/**
 * Places each child at the top-left padding plus its margins and measures itself to the size each
 * spec allows, or zero when unspecified, whereas the library CoordinatorLayout positions children
 * by gravity, anchors and behaviors and sizes itself from its children; here the child-change hook
 * only clears anchors and dependencies no longer parented here.
 */
public class CoordinatorLayout extends ViewGroup {
    public static final String WIDGET_PACKAGE_NAME = CoordinatorLayout.class.getPackage().getName();
    public static final Class<?>[] CONSTRUCTOR_PARAMS = new Class<?>[]{Context.class, AttributeSet.class};
    public static final ThreadLocal<Map<String, Constructor>> sConstructors = new ThreadLocal<>();

    public OnHierarchyChangeListener mOnHierarchyChangeListener;

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnHierarchyChangeListener(new HierarchyChangeForwarder(this));
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        mOnHierarchyChangeListener = listener;
    }

    /**
     * After a removal, clears any child's anchor or dependency that is no longer in this layout.
     */
    public final void onChildViewsChanged(int type) {
        for (int i = 0; i < getChildCount(); i++) {
            CoordinatorLayoutParams params = (CoordinatorLayoutParams) getChildAt(i).getLayoutParams();
            if (params.anchorView != null && params.anchorView.getParent() != this) {
                params.anchorView = null;
            }
            if (params.dependentView != null && params.dependentView.getParent() != this) {
                params.dependentView = null;
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof CoordinatorLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new CoordinatorLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return new CoordinatorLayoutParams(params);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new CoordinatorLayoutParams();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        measureChildren(widthSpec, heightSpec);
        setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = getPaddingLeft() + params.leftMargin;
            int childTop = getPaddingTop() + params.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }
}
