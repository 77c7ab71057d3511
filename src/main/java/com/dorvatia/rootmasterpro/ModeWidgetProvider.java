/*
 * Home-screen widget that shows the active mode name and three toggle labels as bitmaps drawn with
 * bundled Roboto fonts. onUpdate renders each widget instance and attaches click broadcasts, and
 * onReceive turns those broadcasts into a launch of TransparentActivity with a mode index. Indexes
 * into navigation_drawer_items_array come from the "prefs" preferences: "active" selects the large
 * label. The "speed", "battery" and "stability" flags each pick 3, 4 or 5 when false and 7, 8 or 9
 * when true.
 */
package com.dorvatia.rootmasterpro;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.RemoteViews;

public class ModeWidgetProvider extends AppWidgetProvider {

    private String[] modeNames;
    /**
     * Action strings for the three click broadcasts, compared in onReceive.
     */
    public static String speedAction="SpeedAction";
    public static String batteryAction="BatteryAction";
    public static String stabilityAction="StabilityAction";
    /**
     * Boxed flags reloaded from preferences in each callback before use.
     */
    private Boolean speedOn,batteryOn,stabilityOn;
    private SharedPreferences prefs= null;

    /**
     * Scales dp by display density and truncates, e.g. 15 dp at density 2.0 gives 30 px.
     */
    private int dpToPx(Context context,float dp) {
        Resources r = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, r.getDisplayMetrics());
    }

    /**
     * Sizes the bitmap to the text. Padding is a ninth of the pixel size per side, height is the
     * size divided by 0.75, and the baseline sits one text size down. At density 2.0 and 40 dp
     * that gives 80 px text, 8 px padding, width measured+16 and height 106. The font is loaded
     * from assets on every call.
     */
    private Bitmap createLabelBitmap(Context context,String label,int textColor,float textSize,Boolean thin) {
        int textSizePx = dpToPx(context, textSize);
        int horizontalPadding = textSizePx / 9;
        Paint paintGraphic = new Paint();
        Typeface tf;
        if(thin){
            tf = Typeface.createFromAsset(context.getAssets(), "Roboto-Thin.ttf");
        }
        else {
            tf = Typeface.createFromAsset(context.getAssets(), "RobotoCondensed-Regular.ttf");
        }
        paintGraphic.setAntiAlias(true);
        paintGraphic.setTypeface(tf);
        paintGraphic.setColor(textColor);
        paintGraphic.setTextSize(textSizePx);
        int width = (int) (paintGraphic.measureText(label) + horizontalPadding * 2);
        int height =(int) (textSizePx / 0.75);
        // ARGB_4444 keeps alpha so the undrawn background stays transparent.
        Bitmap result = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(result);
        canvas.drawText(label, horizontalPadding, textSizePx, paintGraphic);
        return result;
    }

    /**
     * Starts this app's TransparentActivity by explicit class name; mode is the index string that
     * activity reads from the "mode" extra.
     */
    private void startTransparentActivity(Context context,String mode){
        Intent intent=new Intent();
        intent.setClassName("com.dorvatia.rootmasterpro", "com.dorvatia.rootmasterpro.TransparentActivity");
        intent.putExtra("mode", mode);
        // NEW_TASK is required to start an activity from a receiver's context, and CLEAR_TASK with
        // it clears that task first.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Broadcast back to this provider class. All three share request code 0 but stay distinct
     * pending intents because their actions differ.
     */
    protected PendingIntent createActionIntent(Context context, String action) {
        Intent intent = new Intent(context, getClass());
        intent.setAction(action);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        prefs=context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        RemoteViews widget=new RemoteViews(context.getPackageName(), R.layout.widget);

        modeNames=context.getResources().getStringArray(R.array.navigation_drawer_items_array);

        prefs=context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // Defaults to index 4, and modeNames needs at least 10 entries for indexes up to 9.
        int activeMode=prefs.getInt("active", 4);

        widget.setImageViewBitmap(R.id.currMode, createLabelBitmap(context,modeNames[activeMode],Color.parseColor("#ffffff"),40,true));

        speedOn=prefs.getBoolean("speed", false);
        batteryOn=prefs.getBoolean("battery", false);
        stabilityOn=prefs.getBoolean("stability", false);

        int speedMode=(speedOn==true)?7:3;
        widget.setImageViewBitmap(R.id.text1, createLabelBitmap(context,modeNames[speedMode],Color.parseColor("#A0000000"),15,false));
        int batMode=(batteryOn==true)?8:4;
        widget.setImageViewBitmap(R.id.text2, createLabelBitmap(context,modeNames[batMode],Color.parseColor("#A0000000"),15,false));
        int stabMode=(stabilityOn==true)?9:5;
        widget.setImageViewBitmap(R.id.text3, createLabelBitmap(context,modeNames[stabMode],Color.parseColor("#A0000000"),15,false));

    }

    @Override
    public void onReceive(Context context, Intent intent){
        // super.onReceive dispatches standard widget broadcasts to onUpdate and onEnabled. Actions
        // other than the three below do nothing here.
        super.onReceive(context, intent);
        String action=intent.getAction();

        prefs=context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        speedOn=prefs.getBoolean("speed", false);
        batteryOn=prefs.getBoolean("battery", false);
        stabilityOn=prefs.getBoolean("stability", false);

        // Launches the index the matching label shows: 7 when speed is set, else 3. Battery and
        // stability use 8/4 and 9/5.
        if(action.equals(speedAction)){
            if(speedOn){
                startTransparentActivity(context,"7");
            }
            else {
                startTransparentActivity(context,"3");
            }
        }
        else if(action.equals(stabilityAction)){
            if(stabilityOn){
                startTransparentActivity(context,"9");
            }
            else {
                startTransparentActivity(context,"5");
            }
        }
        else if(action.equals(batteryAction)){
            if(batteryOn){
                startTransparentActivity(context,"8");
            }
            else {
                startTransparentActivity(context,"4");
            }
        }

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,int[] appWidgetIds){
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        prefs=context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        int appWidgetId;

        for (int i=0; i<appWidgetIds.length;i++){
            appWidgetId=appWidgetIds[i];

            RemoteViews widget=new RemoteViews(context.getPackageName(), R.layout.widget);

            widget.setOnClickPendingIntent(R.id.speed, createActionIntent(context,speedAction));
            widget.setOnClickPendingIntent(R.id.battery, createActionIntent(context,batteryAction));
            widget.setOnClickPendingIntent(R.id.stability, createActionIntent(context,stabilityAction));

            modeNames=context.getResources().getStringArray(R.array.navigation_drawer_items_array);

            prefs=context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
            int activeMode=prefs.getInt("active", 4);

            // The active mode is drawn as white 40 dp thin text, and the toggles as 15 dp
            // condensed translucent black.
            widget.setImageViewBitmap(R.id.currMode, createLabelBitmap(context,modeNames[activeMode],Color.parseColor("#ffffff"),40,true));

            speedOn=prefs.getBoolean("speed", false);
            batteryOn=prefs.getBoolean("battery", false);
            stabilityOn=prefs.getBoolean("stability", false);

            int speedMode=(speedOn==true)?7:3;
            widget.setImageViewBitmap(R.id.text1, createLabelBitmap(context,modeNames[speedMode],Color.parseColor("#A0000000"),15,false));
            int batMode=(batteryOn==true)?8:4;
            widget.setImageViewBitmap(R.id.text2, createLabelBitmap(context,modeNames[batMode],Color.parseColor("#A0000000"),15,false));
            int stabMode=(stabilityOn==true)?9:5;
            widget.setImageViewBitmap(R.id.text3, createLabelBitmap(context,modeNames[stabMode],Color.parseColor("#A0000000"),15,false));


            appWidgetManager.updateAppWidget(appWidgetId, widget);
        }
    }

}
