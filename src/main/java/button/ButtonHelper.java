/*
 * Builds and maintains the background of a MaterialButton: a ripple drawn over an inset pair of
 * shape drawables, clipped by a shape mask. The public fields hold the style values, and
 * updateInternalBackground reads them to create a fresh RippleDrawable, which it stores in layers
 * and sets on the button. The lookup methods reach back into that stack by fixed indexes, so
 * setShapeAppearance and updateBackgroundColors only affect drawables once a background has been
 * built. updatePadding changes the vertical insets, rebuilds the background unless backgroundSet
 * is true, and shifts the padding by the same amount.
 */
package button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.button.MaterialButton;
import com.valnevio.weighttracker.R;

import java.util.WeakHashMap;

import com.google.android.material.ripple.RippleUtils;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;
import com.google.android.material.shape.MaterialShapeDrawable;

import androidx.core.view.ViewCompat;

public class ButtonHelper {

    public final MaterialButton button;

    public int insetLeft;
    public int insetRight;

    public int insetTop;
    public int insetBottom;

    public ShapeAppearanceModel shapeAppearance;

    public int cornerRadius;
    public int strokeWidth;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList backgroundTintList;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public Drawable rippleMask;
    public boolean checkable;
    public LayerDrawable layers;
    public int elevation;

    /**
     * When true, the ripple layer's stroke is drawn in the theme's colorSurface instead of
     * transparent; it is read on each rebuild and each color refresh.
     */
    public boolean useSurfaceColor = false;

    public boolean backgroundSet = false;

    public boolean hasInternalBackground = false;

    public ButtonHelper(
            MaterialButton button,
            ShapeAppearanceModel shapeAppearance
    ) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * Stores the model for later rebuilds and pushes it into the fill, ripple-stroke and mask
     * drawables of the current stack. Each getter returns null when no stack exists, so a call
     * made before the first build only updates the field.
     */
    public void setShapeAppearance(ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        if (getBackgroundDrawable() != null) {
            MaterialShapeDrawable backgroundDrawable = getBackgroundDrawable();
            backgroundDrawable.setShapeAppearanceModel(shapeAppearance);
            backgroundDrawable.invalidateSelf();
        }
        if (getRippleBackgroundDrawable() != null) {
            MaterialShapeDrawable rippleBackgroundDrawable = getRippleBackgroundDrawable();
            rippleBackgroundDrawable.setShapeAppearanceModel(shapeAppearance);
            rippleBackgroundDrawable.invalidateSelf();
        }
        if (getMaterialShapeDrawable() != null) {
            getMaterialShapeDrawable().setShapeAppearanceModel(shapeAppearance);
        }
    }

    public final void updatePadding(int top, int bottom) {
        int paddingStart = ViewCompat.getPaddingStart(button);
        int paddingTop = button.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(button);
        int paddingBottom = button.getPaddingBottom();

        // Shift the vertical padding by the inset change so the content keeps its place.
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;

        // The old insets must be read before these assignments. Example: top padding 10, old inset
        // top 6 and new top 4 give 10 + 4 - 6 = 8, so the padding shrinks by the 2 the inset lost.
        this.insetBottom = bottom;
        this.insetTop = top;
        // New insets only reach the InsetDrawable through a rebuild, because they are read only
        // when the stack is created.
        if (!backgroundSet) {
            updateInternalBackground();
        }
        ViewCompat.setPaddingRelative(
                button, paddingStart, (paddingTop + top - oldInsetTop), paddingEnd,
                (paddingBottom + bottom - oldInsetBottom));
    }

    public final void updateInternalBackground() {

        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(shapeAppearance);
        shapeDrawable.initializeElevationOverlay(button.getContext());
        shapeDrawable.setTintList(backgroundTintList);
        if (backgroundTintMode != null) {
            shapeDrawable.setTintMode(backgroundTintMode);
        }
        shapeDrawable.setStroke(strokeWidth, strokeColor);

        // A transparent layer under the fill whose only visible part is its stroke, colored
        // according to useSurfaceColor.
        MaterialShapeDrawable rippleShapeDrawable = new MaterialShapeDrawable(shapeAppearance);
        rippleShapeDrawable.setTint(Color.TRANSPARENT);
        rippleShapeDrawable.setStroke(strokeWidth, useSurfaceColor ? MaterialColors.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT);

        // The mask limits the ripple to the shape outline, so its white tint matters only as
        // opacity; it is also kept in rippleMask.
        MaterialShapeDrawable maskDrawable = new MaterialShapeDrawable(shapeAppearance);
        rippleMask = maskDrawable;
        maskDrawable.setTint(Color.WHITE);
        ColorStateList sanitizedRippleColor = RippleUtils.sanitizeRippleDrawableColor(rippleColor);

        // Index 0 (the ripple stroke) is drawn before index 1 (the fill), and
        // findBackgroundDrawable relies on this order.
        LayerDrawable layerDrawable =
                new LayerDrawable(
                        new Drawable[]{rippleShapeDrawable, shapeDrawable});

        // RippleDrawable places the inset content at layer 0 and the mask at layer 1; the insets
        // shrink only the content, not the mask.
        layers =  new RippleDrawable(sanitizedRippleColor,
                new InsetDrawable(layerDrawable, insetLeft, insetTop, insetRight, insetBottom), rippleMask);

        button.setBackground(layers);

        MaterialShapeDrawable background = getBackgroundDrawable();
        if (background != null) {
            background.setElevation(elevation);
        }
    }

    /**
     * With the two-layer stack built here, this returns layer 1, the mask shape; if a third layer
     * were present it would be chosen instead. Returns null until a background exists.
     */
    public Shapeable getMaterialShapeDrawable() {
        if (layers != null && layers.getNumberOfLayers() > 1) {
            return (Shapeable) (layers.getNumberOfLayers() > 2
                    ? layers.getDrawable(2)
                    : layers.getDrawable(1));
        }
        return null;
    }

    public MaterialShapeDrawable getBackgroundDrawable() {
        return findBackgroundDrawable(false);
    }

    /**
     * Expects layer 0 to be an InsetDrawable around a LayerDrawable of MaterialShapeDrawables.
     * Any other layout throws ClassCastException. Index 0 is the ripple stroke layer and index 1
     * is the filled background.
     */
    public final MaterialShapeDrawable findBackgroundDrawable(boolean isRipple) {
        if (this.layers != null && this.layers.getNumberOfLayers() > 0) {
            return (MaterialShapeDrawable)
                    ((LayerDrawable)
                            ((InsetDrawable) this.layers
                                    .getDrawable(0)).getDrawable())
                            .getDrawable(isRipple ? 0 : 1);
        }
        return null;
    }

    public final MaterialShapeDrawable getRippleBackgroundDrawable() {
        return findBackgroundDrawable(true);
    }

    /**
     * Refreshes strokes only, not tints. The ripple stroke is updated only when the fill is found,
     * so nothing happens before the first build.
     */
    public final void updateBackgroundColors() {
        MaterialShapeDrawable material = getBackgroundDrawable();
        MaterialShapeDrawable rippleMaterial = getRippleBackgroundDrawable();
        if (material != null) {
            material.setStroke(strokeWidth, strokeColor);
            if (rippleMaterial != null) {
                rippleMaterial.setStroke(strokeWidth, useSurfaceColor ? MaterialColors.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT);
            }
        }
    }
}
