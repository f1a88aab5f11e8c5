/*
 * Checks how the checkbox picks its button tint: an explicit buttonTint attribute wins, otherwise
 * material theme colours are applied once the view is attached to the themed activity, and turning
 * them off clears the tint.
 */
package ui.checkbox;

import static com.google.android.material.color.MaterialColors.*;
import static org.junit.Assert.*;

import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;

import com.valnevio.weighttracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MaterialCheckBoxTest {
    @Test
    public void tintFromAttributeOrThemeColors() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MaterialCheckBox box = new MaterialCheckBox(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.buttonTint, "#ff0000").build());
        activity.setContentView(box);
        assertEquals(Color.RED, box.getButtonTintList().getDefaultColor());
        box = new MaterialCheckBox(activity, null);
        // Before setContentView there is no tint; the theme colours only appear after the view is
        // attached.
        assertNull(box.getButtonTintList());
        activity.setContentView(box);
        int surface = getColor(box, R.attr.colorSurface), on = getColor(box, R.attr.colorOnSurface);
        int[] expected = {getColor(box, R.attr.colorControlActivated), layer(surface, on, 0.54f), layer(surface, on, 0.38f)};
        // The first three of the four CHECKBOX_STATES map to the activated colour and to onSurface
        // layered over surface at 0.54 and 0.38; Math.min makes the fourth reuse the 0.38 colour.
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[Math.min(i, 2)],
                    box.getButtonTintList().getColorForState(MaterialCheckBox.CHECKBOX_STATES[i], 0));
        }
        box.setUseMaterialThemeColors(false);
        assertNull(box.getButtonTintList());
    }
}
