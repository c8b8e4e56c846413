/*
 * Stores the display width and density from init, so code can read the width and convert dp to px.
 */
package com.ixvivel.ex.iconpack;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {

    /**
     * The screen width in px, set by init.
     */
    public static int screenWidth;

    private static float density;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        density = metrics.density;
    }

    public static int dip2px(float dp) {
        // Rounds to the nearest px: 1.3 dp at density 2 gives 2.6, then 3. Before init the density
        // is 0, so every result is 0.
        return Math.round(dp * density);
    }
}
