/*
 * Translates color space descriptions between Compose and the Android framework, one function per
 * direction, with no state held in the object. Both directions test the same sixteen predefined
 * spaces first, then rebuild other RGB spaces from their parts. The white point is converted each
 * way: Android receives a three-component XYZ array with Y set to 1, and the array Android returns
 * is turned into Compose xy chromaticity. Non-parametric transfers are wrapped in lambdas that
 * call back into the source space, so the result keeps a reference to it.
 */
package app.color

import android.graphics.ColorSpace as AndroidColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.graphics.colorspace.TransferParameters
import androidx.compose.ui.graphics.colorspace.WhitePoint

/**
 * Converts between Compose's [ColorSpace] and Android's, mapping named spaces
 * directly and rebuilding RGB spaces from primaries, white point and transfer
 * functions. Anything else falls back to sRGB.
 */
object ColorSpaceMapper {
    /**
     * The named branches must stay ahead of is Rgb: most predefined Compose spaces are Rgb
     * instances, and reaching the Rgb branch would build a new Android space instead of returning
     * the shared named one. CieLab and CieXyz are not Rgb, so without their own branches they
     * would fall through to sRGB.
     */
    fun toColorSpace(colorSpace: ColorSpace): AndroidColorSpace = when (colorSpace) {
        ColorSpaces.Srgb -> AndroidColorSpace.get(AndroidColorSpace.Named.SRGB)
        ColorSpaces.Aces -> AndroidColorSpace.get(AndroidColorSpace.Named.ACES)
        ColorSpaces.Acescg -> AndroidColorSpace.get(AndroidColorSpace.Named.ACESCG)
        ColorSpaces.AdobeRgb -> AndroidColorSpace.get(AndroidColorSpace.Named.ADOBE_RGB)
        ColorSpaces.Bt2020 -> AndroidColorSpace.get(AndroidColorSpace.Named.BT2020)
        ColorSpaces.Bt709 -> AndroidColorSpace.get(AndroidColorSpace.Named.BT709)
        ColorSpaces.CieLab -> AndroidColorSpace.get(AndroidColorSpace.Named.CIE_LAB)
        ColorSpaces.CieXyz -> AndroidColorSpace.get(AndroidColorSpace.Named.CIE_XYZ)
        ColorSpaces.DciP3 -> AndroidColorSpace.get(AndroidColorSpace.Named.DCI_P3)
        ColorSpaces.DisplayP3 -> AndroidColorSpace.get(AndroidColorSpace.Named.DISPLAY_P3)
        ColorSpaces.ExtendedSrgb -> AndroidColorSpace.get(AndroidColorSpace.Named.EXTENDED_SRGB)
        ColorSpaces.LinearExtendedSrgb -> AndroidColorSpace.get(AndroidColorSpace.Named.LINEAR_EXTENDED_SRGB)
        ColorSpaces.LinearSrgb -> AndroidColorSpace.get(AndroidColorSpace.Named.LINEAR_SRGB)
        ColorSpaces.Ntsc1953 -> AndroidColorSpace.get(AndroidColorSpace.Named.NTSC_1953)
        ColorSpaces.ProPhotoRgb -> AndroidColorSpace.get(AndroidColorSpace.Named.PRO_PHOTO_RGB)
        ColorSpaces.SmpteC -> AndroidColorSpace.get(AndroidColorSpace.Named.SMPTE_C)
        is Rgb -> {
            // Closed-form transfer → TransferParameters; otherwise bridge a
            // non-parametric transfer through the Rgb(name, primaries, white,
            // oetf, eotf, min, max) constructor.
            val whitePoint = colorSpace.whitePoint.let { floatArrayOf(it.x / it.y, 1f, (1f - it.x - it.y) / it.y) }
            // Compose keeps gamma as its first parameter, while Android's constructor takes a
            // through f first and the exponent g last, so gamma moves to the end; null when the
            // Compose space has no parametric form.
            val transferParameters = colorSpace.transferParameters
                ?.let { AndroidColorSpace.Rgb.TransferParameters(it.a, it.b, it.c, it.d, it.e, it.f, it.gamma) }
            if (transferParameters != null) {
                // whitePoint holds X = x/y, Y = 1, Z = (1 - x - y)/y: for D65 (x 0.3127, y 0.3290)
                // that is about 0.9505, 1, 1.0891.
                AndroidColorSpace.Rgb(
                    colorSpace.name,
                    colorSpace.getPrimaries(),
                    whitePoint,
                    transferParameters,
                )
            } else {
                // The lambdas are converted to Android's operator type and call the Compose space
                // on every evaluation; the range read from component 0 is used for all three
                // channels.
                AndroidColorSpace.Rgb(
                    colorSpace.name,
                    colorSpace.getPrimaries(),
                    whitePoint,
                    { x -> colorSpace.oetf(x) },   // oetf
                    { x -> colorSpace.eotf(x) },   // eotf
                    colorSpace.getMinValue(0),
                    colorSpace.getMaxValue(0),
                )
            }
        }
        else -> AndroidColorSpace.get(AndroidColorSpace.Named.SRGB)
    }

    /**
     * Matches by id rather than by instance: each predefined Android space has an id equal to its
     * Named ordinal, so any Display P3 instance maps to ColorSpaces.DisplayP3. A space whose id
     * matches none of the ordinals goes on to the type checks below.
     */
    fun fromColorSpace(androidColorSpace: AndroidColorSpace): ColorSpace {
        fun named(n: AndroidColorSpace.Named) = androidColorSpace.id == n.ordinal
        return when {
            named(AndroidColorSpace.Named.SRGB) -> ColorSpaces.Srgb
            named(AndroidColorSpace.Named.ACES) -> ColorSpaces.Aces
            named(AndroidColorSpace.Named.ACESCG) -> ColorSpaces.Acescg
            named(AndroidColorSpace.Named.ADOBE_RGB) -> ColorSpaces.AdobeRgb
            named(AndroidColorSpace.Named.BT2020) -> ColorSpaces.Bt2020
            named(AndroidColorSpace.Named.BT709) -> ColorSpaces.Bt709
            named(AndroidColorSpace.Named.CIE_LAB) -> ColorSpaces.CieLab
            named(AndroidColorSpace.Named.CIE_XYZ) -> ColorSpaces.CieXyz
            named(AndroidColorSpace.Named.DCI_P3) -> ColorSpaces.DciP3
            named(AndroidColorSpace.Named.DISPLAY_P3) -> ColorSpaces.DisplayP3
            named(AndroidColorSpace.Named.EXTENDED_SRGB) -> ColorSpaces.ExtendedSrgb
            named(AndroidColorSpace.Named.LINEAR_EXTENDED_SRGB) -> ColorSpaces.LinearExtendedSrgb
            named(AndroidColorSpace.Named.LINEAR_SRGB) -> ColorSpaces.LinearSrgb
            named(AndroidColorSpace.Named.NTSC_1953) -> ColorSpaces.Ntsc1953
            named(AndroidColorSpace.Named.PRO_PHOTO_RGB) -> ColorSpaces.ProPhotoRgb
            named(AndroidColorSpace.Named.SMPTE_C) -> ColorSpaces.SmpteC
            // A custom Android Rgb space is rebuilt from its primaries and white point: with its
            // parametric transfer when it has one, else with its transfer functions.
            androidColorSpace is AndroidColorSpace.Rgb -> {
                // Null when the Android space was built from transfer functions rather than
                // parameters; this picks which Compose constructor runs below.
                val transferParameters = androidColorSpace.transferParameters
                val whitePointXyz = androidColorSpace.whitePoint
                // Android stores the white point as CIE XYZ (3 components,
                // sometimes unnormalized). Compose wants it as xyY chromaticity
                // (x, y): normalize via X+Y+Z, else pass through if already 2-comp.
                val whitePoint = if (whitePointXyz.size == 3) {
                    // For the XYZ above (0.9505, 1, 1.0891) the sum is 3.0396, giving x ≈ 0.3127
                    // and y ≈ 0.3290.
                    val sum = whitePointXyz[0] + whitePointXyz[1] + whitePointXyz[2]
                    WhitePoint(whitePointXyz[0] / sum, whitePointXyz[1] / sum)
                } else {
                    WhitePoint(whitePointXyz[0], whitePointXyz[1])
                }
                // As in toColorSpace, the range of component 0 stands for every channel, and the
                // lambdas call the Android space's operators on each evaluation.
                if (transferParameters == null) Rgb(
                    name = androidColorSpace.name,
                    primaries = androidColorSpace.primaries,
                    whitePoint = whitePoint,
                    oetf = { x -> androidColorSpace.oetf.applyAsDouble(x) },
                    eotf = { x -> androidColorSpace.eotf.applyAsDouble(x) },
                    min = androidColorSpace.getMinValue(0),
                    max = androidColorSpace.getMaxValue(0),
                ) else Rgb(
                    androidColorSpace.name,
                    androidColorSpace.primaries,
                    whitePoint,
                    transferParameters.let {
                        // Reverses the reordering in toColorSpace: Android's exponent g becomes
                        // Compose's first argument, gamma.
                        TransferParameters(it.g, it.a, it.b, it.c, it.d, it.e, it.f)
                    },
                )
            }
            else -> ColorSpaces.Srgb  // any other space → sRGB
        }
    }
}
