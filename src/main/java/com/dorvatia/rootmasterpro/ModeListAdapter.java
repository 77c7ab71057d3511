/*
 * Renders the navigation drawer rows by position: a header at 0 holding a BarGraph, dividers at 2,
 * 6 and 10, and icon rows elsewhere. The header's graph is kept in a static field so
 * updateBarGraph can refresh it from outside. Rows 3–5 and 7–9 reuse the three bar colours, the
 * same positions ModeWidgetProvider uses as mode indexes.
 */
package com.dorvatia.rootmasterpro;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.echo.holographlibrary.Bar;
import com.echo.holographlibrary.BarGraph;

import java.util.ArrayList;

public class ModeListAdapter extends ArrayAdapter {

    Context context;
    int layoutResId;
    DrawerItem items[] = null;
    /**
     * Replaced each time position 0 is inflated, and null until then.
     */
    public static BarGraph barGraph;

    public ModeListAdapter(Context context, int layoutResourceId,
                                 DrawerItem[] data) {
        super(context, layoutResourceId, data);
        this.layoutResId = layoutResourceId;
        this.context = context;
        this.items = data;
    }

    /**
     * Builds three bars in order using light_blue, green_light and purple_red with the speed,
     * battery and stability strings.
     */
    public static ArrayList createBarGraphItems(Context context){

        Resources res = context.getResources();
        ArrayList b=new ArrayList();
        Bar point=new Bar();
        point.a(res.getColor(R.color.light_blue));
        point.a(context.getResources().getString(R.string.speed));
        point.a(1.0F);
        point.b(-11119018);
        point.b("+0%");
        b.add(point);

        point=new Bar();
        point.a(res.getColor(R.color.green_light));
        point.a(context.getResources().getString(R.string.battery));
        point.a(1.0F);
        point.b(-11119018);
        point.b("+0%");
        b.add(point);

        point=new Bar();
        point.a(res.getColor(R.color.purple_red));
        point.a(1.0F);
        point.b("+0%");
        point.b(-11119018);
        point.a(context.getResources().getString(R.string.stability));
        b.add(point);
        return b;
    }

    /**
     * Does nothing for a null graph. count only advances in the else branch, so the first three
     * bars get 0 when init is true or else a random float in [0, 100). Any later bar gets 100.
     * With the three bars from createBarGraphItems, every bar takes the else branch.
     */
    public static void updateBarGraph(BarGraph barGraph,boolean init){
        if(barGraph!=null) {
            int count=0;
            for (Bar x : barGraph.getBars()) {
                if(count==3){
                    x.c(100.0F);
                }
                else {
                    if(init)
                        x.c(0.0F);
                    else
                        x.c((float)Math.random()*100);
                    x.d("%");
                    x.c("+");
                    count++;
                }
            }
            barGraph.setDuration(600);
            barGraph.setInterpolator(new AccelerateDecelerateInterpolator());
            barGraph.b();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=null;
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();

        // Each header inflation also resets its bars to zero.
        if(position==0){
            view = inflater.inflate(R.layout.drawner_list_current, parent, false);
            barGraph=(BarGraph)view.findViewById(R.id.bargraph);
            barGraph.setBars(createBarGraphItems(context));
            updateBarGraph(barGraph,true);
        }
        else if(position==2 || position==6 || position==10){
            view = inflater.inflate(R.layout.drawner_list_divider, parent, false);
            TextView tvDivider = ((TextView)view.findViewById(R.id.divider));
            if(position==6){
                tvDivider.setText(context.getResources().getString(R.string.extreme));
            }
            else if(position==10){
                tvDivider.setText(context.getResources().getString(R.string.others));
            }
            return view;

        }
        else{
            view = inflater.inflate(layoutResId, parent, false);
            ImageView imageViewIcon = (ImageView) view.findViewById(R.id.imageViewIcon);
            TextView textViewName = (TextView) view.findViewById(R.id.textViewName);
            View divider=view.findViewById(R.id.divider);
            // Hides the row's own divider on the rows just before dividers 2, 6 and 10, and on 11.
            if(position==1 || position==5 || position==9 || position==11){
                divider.setVisibility(View.GONE);
            }
            DrawerItem item = items[position];
            imageViewIcon.setImageResource(item.iconRes);
            textViewName.setText(item.label);
            // Paired cases colour 3 and 7, 4 and 8, and 5 and 9 alike; 11 and 12 use fixed colour
            // ints, and other rows keep the layout colour.
            switch (position) {
                case 7:
                case 3:
                    textViewName.setTextColor(context.getResources().getColor(R.color.light_blue));
                    break;

                case 8:
                case 4:
                    textViewName.setTextColor(context.getResources().getColor(R.color.green_light));
                    break;
                case 9:
                case 5:
                    textViewName.setTextColor(context.getResources().getColor(R.color.purple_red));
                    break;
                case 12:
                    textViewName.setTextColor(-16742682);
                    break;
                case 11:
                    textViewName.setTextColor(-14843201);
                    break;
                default:
                    break;
            }
        }

        return view;
    }
}
