// Stand-in for Material's RippleUtils: forRipple gives the colours a RippleDrawable takes,
// transparent when none are set.
package ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;

public final class RippleColors {
    public static ColorStateList forRipple(ColorStateList rippleColor) {
        return rippleColor != null ? rippleColor : ColorStateList.valueOf(Color.TRANSPARENT);
    }
}
