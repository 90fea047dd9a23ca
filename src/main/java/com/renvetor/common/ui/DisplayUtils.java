/*
 * Small helpers that read the current configuration and display metrics from resources, plus a
 * lookup of an activity's root content view.
 */
package com.renvetor.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.renvetor.common.util.MathUtil;

public class DisplayUtils
{
    public static int getScreenWidthDp(Context context)
    {
        return context.getResources().getConfiguration().screenWidthDp;
    }

    public static int dpToPx(Context context, float dp)
    {
        // Multiplies dp by the density scale and rounds the result. For example, 16dp at density
        // 2.0 becomes 32px.
        return MathUtil.roundToInt(context.getResources().getDisplayMetrics().density * dp);
    }

    public static View getContentView(Activity activity){
        // Returns the first child of the framework content frame, which is the layout given to
        // setContentView. It is null if nothing has been set yet.
        return ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static boolean isLandscape(Context context)
    {
        int orientation = context.getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
