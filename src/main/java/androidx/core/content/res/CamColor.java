/*
 * Converts colors between sRGB color ints and CAM16 appearance values, with CAM16-UCS coordinates.
 * fromArgb runs the forward model under ViewingConditions.DEFAULT: it linearizes the channels,
 * maps them to XYZ and then to cone responses, discounts the illuminant, compresses each response
 * and derives hue, chroma and lightness. fromJch takes J, C and h as given and computes only the
 * UCS coordinates. viewed runs the model backwards under the conditions passed to it and reads
 * only hue, chroma and lightness.
 */
package androidx.core.content.res;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

/**
 * A color in appearance terms: hue in degrees, chroma, lightness J and the UCS lightness J*.
 */
public final class CamColor {
    /**
     * Hue in degrees; fromArgb wraps it into [0, 360), while fromJch stores whatever it is given.
     */
    public final float hue;
    public final float chroma;
    public final float lightness;
    /**
     * UCS lightness 1.7·J / (1 + 0.007·J); for J = 100 that is 170 / 1.7 = 100.
     */
    public final float jStar;
    /**
     * aStar and bStar place the UCS colorfulness mp on the hue angle as mp·cos(hue) and
     * mp·sin(hue), so their vector length is mp.
     */
    public final float aStar;
    public final float bStar;

    public CamColor(
            float hue,
            float chroma,
            float lightness,
            float jStar,
            float aStar,
            float bStar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.jStar = jStar;
        this.aStar = aStar;
        this.bStar = bStar;
    }

    /**
     * Always uses the default viewing conditions. viewed gives back the input only when it is
     * passed those same conditions.
     */
    public static CamColor fromArgb(int argb) {
        ViewingConditions vc = ViewingConditions.DEFAULT;

        // Transform ARGB int to XYZ.

        // Transform ARGB int to linear-RGB.
        final float r = CamUtils.linearized(Color.red(argb));
        final float g = CamUtils.linearized(Color.green(argb));
        final float b = CamUtils.linearized(Color.blue(argb));

        // Transform linear-RGB to XYZ.
        final float x = r * CamUtils.SRGB_TO_XYZ[0][0] + g * CamUtils.SRGB_TO_XYZ[0][1] + b * CamUtils.SRGB_TO_XYZ[0][2];
        final float y = r * CamUtils.SRGB_TO_XYZ[1][0] + g * CamUtils.SRGB_TO_XYZ[1][1] + b * CamUtils.SRGB_TO_XYZ[1][2];
        final float z = r * CamUtils.SRGB_TO_XYZ[2][0] + g * CamUtils.SRGB_TO_XYZ[2][1] + b * CamUtils.SRGB_TO_XYZ[2][2];

        // Transform XYZ to 'cone'/'rgb' responses
        final float rT = x * CamUtils.XYZ_TO_CAM16RGB[0][0] + y * CamUtils.XYZ_TO_CAM16RGB[0][1] + z * CamUtils.XYZ_TO_CAM16RGB[0][2];
        final float gT = x * CamUtils.XYZ_TO_CAM16RGB[1][0] + y * CamUtils.XYZ_TO_CAM16RGB[1][1] + z * CamUtils.XYZ_TO_CAM16RGB[1][2];
        final float bT = x * CamUtils.XYZ_TO_CAM16RGB[2][0] + y * CamUtils.XYZ_TO_CAM16RGB[2][1] + z * CamUtils.XYZ_TO_CAM16RGB[2][2];

        // Discount illuminant
        final float rD = vc.rgbD[0] * rT;
        final float gD = vc.rgbD[1] * gT;
        final float bD = vc.rgbD[2] * bT;

        // Chromatic adaptation
        final float rAF = (float) Math.pow(vc.fl * Math.abs(rD) / 100.0, 0.42);
        final float gAF = (float) Math.pow(vc.fl * Math.abs(gD) / 100.0, 0.42);
        final float bAF = (float) Math.pow(vc.fl * Math.abs(bD) / 100.0, 0.42);
        final float rA = Math.signum(rD) * 400.0f * rAF / (rAF + 27.13f);
        final float gA = Math.signum(gD) * 400.0f * gAF / (gAF + 27.13f);
        final float bA = Math.signum(bD) * 400.0f * bAF / (bAF + 27.13f);

        // redness-greenness
        final float redGreen = (float) (11.0 * rA + -12.0 * gA + bA) / 11.0f;
        // yellowness-blueness
        final float yellowBlue = (float) (rA + gA - 2.0 * bA) / 9.0f;

        // auxiliary components
        final float u = (20.0f * rA + 20.0f * gA + 21.0f * bA) / 20.0f;
        final float p2 = (40.0f * rA + 20.0f * gA + bA) / 20.0f;

        // hue
        final float atan2 = (float) Math.atan2(yellowBlue, redGreen);
        final float atanDegrees = atan2 * 180.0f / (float) Math.PI;
        // atan2 gives angles in (-180, 180], so a negative angle gains 360; for example, -30
        // becomes 330.
        final float hue =
                atanDegrees < 0
                        ? atanDegrees + 360.0f
                        : atanDegrees >= 360 ? atanDegrees - 360.0f : atanDegrees;
        final float hueRadians = hue * (float) Math.PI / 180.0f;

        // achromatic response to color
        final float ac = p2 * vc.nbb;

        // CAM lightness and brightness
        final float J = 100.0f * (float) Math.pow(ac / vc.aw, vc.z * vc.c);
        final float q = 4.0f / vc.aw * (float) Math.sqrt(J / 100.0) * (vc.aw + 4.0f) * vc.nbb;

        // CAM chroma, colorfulness, and saturation.
        final float huePrime = 20.14 > hue ? 360.0f + hue : hue;
        final float eHue = 0.25f * (float) (Math.cos(2.0 + huePrime * Math.PI / 180.0) + 3.8);
        final float p1 = 50000.0f / 13.0f * eHue * vc.nc * vc.ncb;
        // t grows with the length of the (redGreen, yellowBlue) vector, so a grey input gets t,
        // and therefore chroma, near zero.
        final float t = p1 * (float) Math.sqrt(redGreen * redGreen + yellowBlue * yellowBlue) / (u + 0.305f);
        final float alpha =
                (float) Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73) * (float) Math.pow(t, 0.9);
        final float C = alpha * (float) Math.sqrt(J / 100.0);
        final float M = C * vc.flRoot;
        final float s = 50.0f * (float) Math.sqrt((alpha * vc.c) / (vc.aw + 4.0f));

        // CAM aStar, bStar
        final float dp = 1.7f * J / (1.0f + 0.007f * J);
        final float mp = (float) Math.log(1.0f + 0.0228f * M) * 43.85965f;
        final float aStar = mp * (float) Math.cos(hueRadians);
        final float bStar = mp * (float) Math.sin(hueRadians);

        return new CamColor(hue, C, J, dp, aStar, bStar);
    }

    /**
     * Takes J, chroma and hue in degrees without range checks and stores them unchanged; only
     * jStar, aStar and bStar are derived, using the default flRoot.
     */
    public static CamColor fromJch(float j, float c, float h) {
        ViewingConditions vc = ViewingConditions.DEFAULT;

        // CAM lightness and brightness
        final float J = j;
        final float q = (4.0f / vc.aw) * (float) Math.sqrt(J / 100.0) * (vc.aw + 4.0f) * vc.nbb;

        // CAM chroma, colorfulness, saturation
        final float C = c;
        final float M = C * vc.flRoot;
        final float alpha = C / (float) Math.sqrt(J / 100.0);
        final float s = 50.0f * (float) Math.sqrt((alpha * vc.c) / (vc.aw + 4.0f));

        // CAM hue
        final float hRad = h * (float) Math.PI / 180.0f;

        // CAM aStar, bStar
        final float dp = 1.7f * J / (1.0f + 0.007f * J);
        final float mp = (float) Math.log(1.0 + 0.0228 * M) * 43.85965f;
        final float aStar = mp * (float) Math.cos(hRad);
        final float bStar = mp * (float) Math.sin(hRad);

        return new CamColor(h, c, j, dp, aStar, bStar);
    }

    /**
     * Converts this color, seen under the given viewing conditions, to a color int.
     */
    public final int viewed(ViewingConditions vc) {

        // Inverts chroma = alpha·sqrt(J/100). A chroma or lightness of 0 forces alpha to 0, which
        // avoids 0/0 at J = 0; t, gamma and both opponent values then become 0, giving a neutral
        // color.
        final float alpha =
                (chroma == 0.0 || lightness == 0.0) ? 0.0f : chroma / (float) Math.sqrt(lightness / 100.0);
        // Undoes the t^0.9 step and its n-dependent factor from fromArgb.
        final float t =
                (float)
                        Math.pow(
                                alpha
                                        / Math.pow(
                                        1.64 - Math.pow(0.29, vc.n), 0.73),
                                1.0 / 0.9);
        final float hRad = hue * (float) Math.PI / 180.0f;

        final float eHue = 0.25f * (float) (Math.cos(2.0 + hRad) + 3.8);
        // Inverts the lightness formula, so J = 100 gives ac = vc.aw; p2 then removes the nbb
        // factor.
        final float ac =
                vc.aw * (float) Math.pow(lightness / 100.0, 1.0 / vc.c / vc.z);
        final float p1 = eHue * (50000.0f / 13.0f) * vc.nc * vc.ncb;
        final float p2 = (ac / vc.nbb);

        final float hSin = (float) Math.sin(hRad);
        final float hCos = (float) Math.cos(hRad);

        // gamma is the opponent vector length solved from p2, t and the hue; cos and sin split it
        // back into redGreen and yellowBlue.
        final float gamma = 23.0f * (p2 + 0.305f) * t / (23.0f * p1 + 11 * t * hCos + 108.0f * t * hSin);
        final float redGreen = gamma * hCos;
        final float yellowBlue = gamma * hSin;
        final float rA = (460.0f * p2 + 451.0f * redGreen + 288.0f * yellowBlue) / 1403.0f;
        final float gA = (460.0f * p2 - 891.0f * redGreen - 261.0f * yellowBlue) / 1403.0f;
        final float bA = (460.0f * p2 - 220.0f * redGreen - 6300.0f * yellowBlue) / 1403.0f;

        // Inverts 400·x / (x + 27.13) on the magnitude; for |rA| = 200 the base is 27.13·200/200 =
        // 27.13. A magnitude above 400 makes the ratio negative, and max turns that into 0.
        final float rCBase = (float) Math.max(0, (27.13 * Math.abs(rA)) / (400.0 - Math.abs(rA)));
        final float rC = Math.signum(rA) * (100.0f / vc.fl) * (float) Math.pow(rCBase, 1.0 / 0.42);
        final float gCBase = (float) Math.max(0, (27.13 * Math.abs(gA)) / (400.0 - Math.abs(gA)));
        final float gC = Math.signum(gA) * (100.0f / vc.fl) * (float) Math.pow(gCBase, 1.0 / 0.42);
        final float bCBase = (float) Math.max(0, (27.13 * Math.abs(bA)) / (400.0 - Math.abs(bA)));
        final float bC = Math.signum(bA) * (100.0f / vc.fl) * (float) Math.pow(bCBase, 1.0 / 0.42);
        final float rF = rC / vc.rgbD[0];
        final float gF = gC / vc.rgbD[1];
        final float bF = bC / vc.rgbD[2];

        final float x = rF * CamUtils.CAM16RGB_TO_XYZ[0][0] + gF * CamUtils.CAM16RGB_TO_XYZ[0][1] + bF * CamUtils.CAM16RGB_TO_XYZ[0][2];
        final float y = rF * CamUtils.CAM16RGB_TO_XYZ[1][0] + gF * CamUtils.CAM16RGB_TO_XYZ[1][1] + bF * CamUtils.CAM16RGB_TO_XYZ[1][2];
        final float z = rF * CamUtils.CAM16RGB_TO_XYZ[2][0] + gF * CamUtils.CAM16RGB_TO_XYZ[2][1] + bF * CamUtils.CAM16RGB_TO_XYZ[2][2];

        return ColorUtils.XYZToColor(x, y, z);
    }
}
