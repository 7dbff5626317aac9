/*
 * Checks CamColor against known hue, chroma and lightness for pure red, and that converting a set
 * of colours to CAM form and back through the default viewing conditions gives each sRGB channel
 * within 1.
 */
package androidx.core.content.res;

import static org.junit.Assert.*;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CamColorTest {
    @Test
    public void srgbRoundTripAndPublishedCam16Values() {
        CamColor red = CamColor.fromArgb(0xFFFF0000);
        assertArrayEquals(new float[] {27.408f, 113.357f, 46.445f}, new float[] {red.hue, red.chroma, red.lightness}, 0.05f);
        // -1 is opaque white; the list covers the primaries, two other colours, grey and black.
        for (int argb : new int[] {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFF3F51B5, 0xFFFFC107, 0xFF808080, -1, 0xFF000000}) {
            CamColor cam = CamColor.fromArgb(argb);
            // fromJch takes lightness, chroma, hue, the reverse of the order asserted above.
            int back = CamColor.fromJch(cam.lightness, cam.chroma, cam.hue).viewed(ViewingConditions.DEFAULT);
            String at = Integer.toHexString(argb);
            assertEquals(at, Color.red(argb), Color.red(back), 1);
            assertEquals(at, Color.green(argb), Color.green(back), 1);
            assertEquals(at, Color.blue(argb), Color.blue(back), 1);
        }
    }
}
