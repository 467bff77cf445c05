package co.normerio.fonstergarage.print.utils;

import android.content.res.Resources;

/**
 * Converts density-independent pixels without a Context, from the system display metrics.
 */
public class MeasureUtil {

    public static int convertDpToPixel(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
