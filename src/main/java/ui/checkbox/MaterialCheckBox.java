/*
 * Checkbox that can tint its box from theme colors. The constructor reads buttonTint and
 * useMaterialThemeColors from XML. On attach, the theme-derived tint is applied only if the flag
 * is set and no tint exists yet. That tint list is built once, cached in tintList and reused by
 * later setUseMaterialThemeColors calls.
 */
package ui.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.color.MaterialColors;

import com.valnevio.weighttracker.R;

import com.google.android.material.resources.MaterialResources;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.google.android.material.internal.ThemeEnforcement;

/**
 * Extension of {@link AppCompatCheckBox} to provide more customization for Material Design.
 *
 */
public class MaterialCheckBox extends AppCompatCheckBox {
    /**
     * Row order must match the colorStates indices in getMaterialThemeColorsTintList. A negative
     * attribute means the state is absent, so the rows cover enabled or disabled combined with
     * checked or unchecked.
     */
    public static final int[][] CHECKBOX_STATES =
            new int[][] {
                    new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };

    public ColorStateList tintList;

    public boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        // The overlay-wrapped context goes to super, so getContext() below returns it and
        // attributes resolve against the overlay theme.
        super(MaterialThemeOverlay.wrap(context, attrs, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox), attrs, R.attr.checkboxStyle);
        Context context2 = getContext();

        TypedArray a =
                ThemeEnforcement.obtainStyledAttributes(
                        context2,
                        attrs,
                        R.styleable.MaterialCheckBox,
                        R.attr.checkboxStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
        // The indexes are positions in R.styleable.MaterialCheckBox. The tint is set only
        // when the attribute exists, so a missing value does not clear it.
        if (a.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
            setButtonTintList(MaterialResources.getColorStateList(context2, a, R.styleable.MaterialCheckBox_buttonTint));
        }
        useMaterialThemeColors = a.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        a.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A tint that is already set, such as one from buttonTint in XML, is left in place rather
        // than replaced by theme colors.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false clears the tint to null; it does not restore an earlier buttonTint.
        ColorStateList tintList = useMaterialThemeColors ? getMaterialThemeColorsTintList() : null;
        setButtonTintList(tintList);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Theme colors are read only on the first call, so later theme changes do not reach the
        // cached list.
        if (tintList == null) {
            int controlActivatedColor = MaterialColors.getColor(this, R.attr.colorControlActivated);

            int surfaceColor = MaterialColors.getColor(this, R.attr.colorSurface);
            int disabledTextColor = MaterialColors.getColor(this, R.attr.colorOnSurface);

            int[] colorStates = new int[CHECKBOX_STATES.length];
            // Enabled and checked gets the activated color at full strength over the surface.
            // Enabled and unchecked layers onSurface at 0.54, and both disabled rows use onSurface
            // at 0.38, so a disabled box looks the same checked or unchecked.
            colorStates[0] = MaterialColors.layer(surfaceColor, controlActivatedColor, 1.0f);
            colorStates[1] = MaterialColors.layer(surfaceColor, disabledTextColor, 0.54f);
            colorStates[2] = MaterialColors.layer(surfaceColor, disabledTextColor, 0.38f);
            colorStates[3] = MaterialColors.layer(surfaceColor, disabledTextColor, 0.38f);

            tintList = new ColorStateList(CHECKBOX_STATES, colorStates);
        }
        return tintList;
    }
}
