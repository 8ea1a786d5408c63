/*
 * Holds a child's layout settings for the coordinator: gravity, anchor, keyline, inset edges and
 * an optional behavior. The XML constructor reads these through ThemeAttrs.listAttrs and builds
 * the behavior by reflection. It keeps constructors in the per-thread cache
 * CoordinatorLayout.sConstructors and attaches the behavior last. The copy constructors set only
 * the superclass fields.
 */
package app.coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.attrs.ThemeAttrs;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
   public View dependentView;
   public boolean acceptedNestedScrollTouch;
   public boolean acceptedNestedScrollNonTouch;
   public View anchorView;
   /**
    * -1 means no keyline was set. anchorId uses -1 the same way for "no anchor".
    */
   public int keyline = -1;
   public CoordinatorBehavior behavior;
   public int insetTop;
   public int insetLeft;
   public final Rect tempRect = new Rect();
   public int anchorId = -1;
   public int anchorGravity = 0;
   public int gravity = 0;
   public int dodgeInsetEdge;
   public int insetEdge;
   public boolean blocksInteraction;
   public boolean hasBehavior = false;

   public CoordinatorLayoutParams() {
      // Defaults to wrap_content in both directions.
      super(WRAP_CONTENT, WRAP_CONTENT);
   }

   /**
    * Type 0 is the touch flag and type 1 the non-touch flag. Any other type reports false.
    */
   public final boolean hasAcceptedNestedScroll(int type) {
      switch(type) {
      case 0:
         return this.acceptedNestedScrollTouch;
      case 1:
         return this.acceptedNestedScrollNonTouch;
      default:
         return false;
      }
   }

   public CoordinatorLayoutParams(Context context, AttributeSet attrs) {
      super(context, attrs);
      // The indices below follow listAttrs order: 0 gravity, 1 anchor, 2 anchor gravity, 3
      // behavior, 4 dodge inset edges, 5 inset edge, 6 keyline.
      TypedArray attributes = context.obtainStyledAttributes(attrs, ThemeAttrs.listAttrs);
      this.gravity = attributes.getInteger(0, 0);
      this.anchorId = attributes.getResourceId(1, -1);
      this.anchorGravity = attributes.getInteger(2, 0);
      this.keyline = attributes.getInteger(6, -1);
      this.insetEdge = attributes.getInt(5, 0);
      this.dodgeInsetEdge = attributes.getInt(4, 0);
      boolean hasBehaviorValue = attributes.hasValue(3);
      this.hasBehavior = hasBehaviorValue;
      if (hasBehaviorValue) {
         String behaviorName = attributes.getString(3);
         String widgetPackageName = CoordinatorLayout.WIDGET_PACKAGE_NAME;
         CoordinatorBehavior parsedBehavior;
         // An empty behavior name leaves behavior null while hasBehavior stays true.
         if (TextUtils.isEmpty(behaviorName)) {
            parsedBehavior = null;
         } else {
            // Resolve names relative to the app package or the widget package
            if (behaviorName.startsWith(".")) {
               // For example, .MyBehavior in package com.example becomes com.example.MyBehavior. A
               // name that already contains a dot after its first character is kept as given.
               behaviorName = context.getPackageName() + behaviorName;
            } else if (behaviorName.indexOf('.') < 0) {
               String packageName = CoordinatorLayout.WIDGET_PACKAGE_NAME;
               if (!TextUtils.isEmpty(packageName)) {
                  behaviorName = packageName + "." + behaviorName;
               }
            }
            try {
               // Constructors are cached by resolved name in a map created on first use per
               // thread, so a class is looked up by reflection once per thread.
               ThreadLocal constructors = CoordinatorLayout.sConstructors;
               Map cache = (Map) constructors.get();
               if (cache == null) {
                  cache = new HashMap();
                  constructors.set(cache);
               }
               Constructor constructor = (Constructor) cache.get(behaviorName);
               if (constructor == null) {
                  // The class is loaded without being initialized, and it must have a public
                  // constructor matching CONSTRUCTOR_PARAMS. newInstance then receives the context
                  // and attrs.
                  constructor = Class.forName(behaviorName, false, context.getClassLoader())
                        .getConstructor(CoordinatorLayout.CONSTRUCTOR_PARAMS);
                  constructor.setAccessible(true);
                  cache.put(behaviorName, constructor);
               }
               parsedBehavior = (CoordinatorBehavior) constructor.newInstance(context, attrs);
            } catch (Exception e) {
               // Any failure in loading, lookup, construction or the cast is rethrown unchecked
               // with the resolved name, which stops the layout from inflating.
               throw new RuntimeException("Could not inflate Behavior subclass " + behaviorName, e);
            }
         }
         this.behavior = parsedBehavior;
      }

      attributes.recycle();
      CoordinatorBehavior  attachedBehavior = this.behavior;
      // Only a behavior built from XML is attached here, because the other constructors leave
      // behavior null.
      if (attachedBehavior != null) {
         attachedBehavior.onAttachedToLayoutParams(this);
      }

   }

   /**
    * Copies only the size and margin fields. Anchor, keyline, gravity, insets and behavior keep
    * their initial values.
    */
   public CoordinatorLayoutParams(CoordinatorLayoutParams source) {
      super(source);
   }

   public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams source) {
      super(source);
   }

   /**
    * A plain LayoutParams source supplies only width and height, so all margins start at zero.
    */
   public CoordinatorLayoutParams(ViewGroup.LayoutParams source) {
      super(source);
   }
}
