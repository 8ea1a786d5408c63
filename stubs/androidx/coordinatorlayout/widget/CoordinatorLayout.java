/*
 * Stand-in for androidx.coordinatorlayout's CoordinatorLayout. The served library keeps the members
 * that app.coordinator uses package-private, so this plain FrameLayout takes its place, with only
 * those members. It lays its children out as a FrameLayout does.
 */
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Constructor;
import java.util.Map;

import app.coordinator.CoordinatorLayoutParams;
import app.coordinator.HierarchyChangeForwarder;

public class CoordinatorLayout extends FrameLayout {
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
            if (getChildAt(i).getLayoutParams() instanceof CoordinatorLayoutParams) {
                CoordinatorLayoutParams params = (CoordinatorLayoutParams) getChildAt(i).getLayoutParams();
                if (params.anchorView != null && params.anchorView.getParent() != this) {
                    params.anchorView = null;
                }
                if (params.dependentView != null && params.dependentView.getParent() != this) {
                    params.dependentView = null;
                }
            }
        }
    }
}
