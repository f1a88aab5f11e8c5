/*
 * Drives a ButtonHelper wrapped around a themed MaterialButton through building its layered
 * background, recoloring, reshaping and padding. The test sets the helper's color fields first,
 * and updateInternalBackground then installs the layers as the button's background. Later calls
 * therefore act on the same fill and stroke drawables, which the test keeps and checks after each
 * step.
 */
package button;

import static android.content.res.ColorStateList.valueOf;
import static android.graphics.Color.*;
import static org.junit.Assert.*;

import android.view.ContextThemeWrapper;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.*;
import com.valnevio.weighttracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ButtonHelperTest {
    @Test
    public void buildsReshapesRestrokesAndPads() {
        // MaterialButton needs a themed context, and the app theme also supplies the colorSurface
        // attribute read below.
        MaterialButton b = new MaterialButton(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ButtonHelper h = new ButtonHelper(b, new ShapeAppearanceModel());
        // No shape drawable exists until the background has been built.
        assertNull(h.getMaterialShapeDrawable());
        h.backgroundTintList = valueOf(RED);
        h.strokeColor = valueOf(BLUE);
        h.useSurfaceColor = true;
        h.updateInternalBackground();
        assertSame(h.layers, b.getBackground());
        MaterialShapeDrawable fill = h.getBackgroundDrawable(), stroke = h.getRippleBackgroundDrawable();
        assertEquals(RED, fill.getTintList().getDefaultColor());
        assertEquals(BLUE, fill.getStrokeColor().getDefaultColor());
        // With useSurfaceColor on, the second drawable gets a transparent fill and a stroke in the
        // theme's surface color.
        assertEquals(TRANSPARENT, stroke.getTintList().getDefaultColor());
        assertEquals(MaterialColors.getColor(b, R.attr.colorSurface), stroke.getStrokeColor().getDefaultColor());
        ShapeAppearanceModel m = new ShapeAppearanceModel();
        h.setShapeAppearance(m);
        assertSame(m, fill.getShapeAppearanceModel());
        assertSame(m, stroke.getShapeAppearanceModel());
        assertSame(m, ((MaterialShapeDrawable) h.getMaterialShapeDrawable()).getShapeAppearanceModel());
        h.useSurfaceColor = false;
        h.updateBackgroundColors();
        // After useSurfaceColor is turned off, updating the colors makes that stroke transparent.
        assertEquals(TRANSPARENT, stroke.getStrokeColor().getDefaultColor());
        b.setPadding(0, 12, 0, 12);
        h.insetTop = 6;
        h.updatePadding(10, 0);
        // A top padding of 12 with the old inset of 6 swapped for 10 ends at 12 - 6 + 10 = 16.
        assertEquals(16, b.getPaddingTop());
    }
}
