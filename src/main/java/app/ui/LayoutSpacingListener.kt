/*
 * Adjusts the vertical spacing of the language picker just before it draws, picking one of three
 * size bands from the view's height measured against the screen's horizontal dpi. Each band sets
 * the Flow's vertical gap and its top margin, and the select button's top margin. All of these
 * values are given in dp and converted to pixels with the display metrics.
 */
package app.ui

import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import cz.dratafen.cestina2.LanguageSelectionView
import cz.dratafen.cestina2.R
import kotlin.math.roundToInt

class LayoutSpacingListener(
    val selectionView: LanguageSelectionView
) : ViewTreeObserver.OnPreDrawListener {
    /**
     * Runs on every pre-draw pass, so the spacing is worked out again each time the view is about
     * to draw.
     */
    override fun onPreDraw(): Boolean {
        val context = selectionView.context
        val metrics = context.resources.displayMetrics
        // View height scaled by the horizontal dpi, used to pick the spacing
        val normalizedHeight = selectionView.height / (
                metrics.xdpi /
                        DisplayMetrics.DENSITY_DEFAULT
                )
        // roundToInt picks the band. A view 1920 px tall at 480 xdpi gives 1920 / (480 / 160) =
        // 640, which falls in the middle band. A value of 599.5 rounds to 600 and also lands
        // there. A height of 0, before layout, falls into the first band.
        when (normalizedHeight.roundToInt()) {
            in (Int.MIN_VALUE until 600) -> {
                // The Flow's parent must be a ConstraintLayout, or the layoutParams cast below
                // throws ClassCastException.
                with(selectionView.findViewById<Flow>(R.id.flow)) {
                    // applyDimension multiplies dp by the display density, so 10 dp at density 3
                    // gives 30 px; toInt then drops any fraction.
                    setVerticalGap(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10.0F, metrics
                    ).toInt())
                    // The changed params are assigned back through the setter so the view requests
                    // a new layout; changing them in place alone would not.
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 48.0F, metrics
                        ).toInt()
                    }
                }
                // The button's parent must be a FrameLayout for this cast to hold.
                with(selectionView.findViewById<Button>(R.id.selectLanguageButton)) {
                    layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                        topMargin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 12.0F, metrics
                        ).toInt()
                    }
                }
            }
            in (600 until 700) -> {
                with(selectionView.findViewById<Flow>(R.id.flow)) {
                    setVerticalGap(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 20.0F, metrics
                    ).toInt())
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 60.0F, metrics
                        ).toInt()
                    }
                }
                with(selectionView.findViewById<Button>(R.id.selectLanguageButton)) {
                    layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                        topMargin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 24.0F, metrics
                        ).toInt()
                    }
                }
            }
            else -> {
                // Any normalized height of 700 or more gets the widest spacing.
                with(selectionView.findViewById<Flow>(R.id.flow)) {
                    setVerticalGap(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 30.0F, metrics
                    ).toInt())
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 70.0F, metrics
                        ).toInt()
                    }
                }
                with(selectionView.findViewById<Button>(R.id.selectLanguageButton)) {
                    layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                        topMargin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 34.0F, metrics
                        ).toInt()
                    }
                }
            }
        }
        // Returning true lets the current frame go on to draw.
        return true
    }
}
