package com.dorvatia.rootmasterpro;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes every placed widget from a context that has no activity, such as BootService.
 */
public class ModeStatus {

    public static void update(Context context) {
        Intent intent = new Intent(context, ModeWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // The extra carries the ids of every placed ModeWidgetProvider widget. With none placed
        // the array is empty and the broadcast still goes out.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, ModeWidgetProvider.class)));
        context.sendBroadcast(intent);
    }
}
