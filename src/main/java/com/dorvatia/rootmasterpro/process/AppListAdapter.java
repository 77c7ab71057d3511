package com.dorvatia.rootmasterpro.process;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.widgets.dialog.DialogBuilder;
import com.dorvatia.rootmasterpro.MainActivity;
import com.dorvatia.rootmasterpro.R;

import java.util.ArrayList;

/**
 * Adapter for app and process rows, with divider rows marked by a "my_divider" prefix in the
 * description.
 */
public class AppListAdapter extends ArrayAdapter {

  Context context;
  private ArrayList items;

  Boolean showBoosted;
  public AppListAdapter(Context context, int textViewResourceId, ArrayList items, Boolean boosted) {
    super(context, textViewResourceId, items);
    this.items = items;
    this.context = context;
    this.showBoosted=boosted;
  }

  public static void confirmRemoveProtection(ProcessInfo appModel){
    new DialogBuilder(MainActivity.appContext).setTitle("Remove protection?").setMessage(appModel.getDescription() + "\n" + appModel.getName()).setPositiveButton("Yes", new ResetPrefsListener(appModel)).setNegativeButton("No", new DismissDialogListener()).show();
  }
  
  public static void confirmEnable(ProcessInfo appModel){
    new DialogBuilder(MainActivity.appContext).setTitle("Enable?").setMessage(Html.fromHtml("<font color=#454545>" + appModel.getDescription() + "<br>" + appModel.getName()+"</font>")).setPositiveButton("Yes", new EnableAppClickListener(appModel)).setNegativeButton("No", new DismissListener()).show();
  }
  
  public ArrayList getItems(){
    return items;
  }
  
  public int countEnabled(){
    int _enabled=0;
    for(ProcessInfo processModel:(ArrayList<ProcessInfo>)items){
      if(processModel.getSelected())
        _enabled ++;
    }
    return _enabled;
  }

  public int sumBoostedMemory(){
    int _enabled=0;
    for(ProcessInfo processModel:(ArrayList<ProcessInfo>)items){
      // Weights are added to an int, so each one's fractional megabytes are dropped.
      if(processModel.getSelected())
        _enabled += processModel.getWeight();
    }
    return _enabled;
  }
  
  
  @Override
  public int getCount() {
    return items.size();
  }

  public ArrayList getSelectableItems() {
    ArrayList<ProcessInfo> list = new ArrayList<>();
    for(ProcessInfo processModel: (ArrayList<ProcessInfo>)items){
      // Excludes system rows, rows with position 100, dividers and rows that carry a listener.
      if(!processModel.isEnabled() &&  processModel.getPosition() != 100 &&  !processModel.getDescription().startsWith("my_divider") && processModel.getListener()==null)
        list.add(processModel);
    }
    return list;
  }

  @Override
  public int getViewTypeCount() {

    // Two view types, divider and item, must match getItemViewType so recycled views keep the
    // right layout.
    return 2;
  }

  @Override
  public int getItemViewType(int position) {
    ProcessInfo processModel= (ProcessInfo)getItem(position);
    if(processModel.getDescription().startsWith("my_divider"))
      return 0; 
    else 
      return 1;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView == null) {
      holder = new ViewHolder();
      if(getItemViewType(position)== 0) {
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.main_item_divider, null);
      }
      else{
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.main_item, null);
        holder.icon = (ImageView)convertView.findViewById(R.id.imageView);
        holder.titleText=(TextView) convertView.findViewById(R.id.mem_text);
        holder.summaryText=(TextView) convertView.findViewById(R.id.sys_text);
        holder.badgeText=(TextView) convertView.findViewById(R.id.time_text);
      }
      // Looked up for both layouts; in a divider layout these ids may not exist.
      holder.toggleButton = (ImageButton)convertView.findViewById(R.id.button);
      holder.valueText = (TextView)convertView.findViewById(R.id.text);
      
      convertView.setTag(holder);
    } 
    else {
      holder = (ViewHolder) convertView.getTag();
    }
    
    ProcessInfo processModel = (ProcessInfo)getItem(position);
    
    if (processModel.getDescription().startsWith("my_divider")) //if its divider
      holder.valueText.setText(Html.fromHtml("<u>" + processModel.getDescription().replace("my_divider", "") + "</u>"));
    else
    {
      // Weight is shown with two decimals, e.g. 12.345 becomes "12.35 MB".
      String value = String.format("%.2f MB", processModel.getWeight());
      if(processModel.getVisible()) // if process is boosted
        value = "BOOSTED: "+ value;
      
      holder.valueText.setText(processModel.getDescription());
      holder.titleText.setText(value);

      holder.icon.setImageDrawable(processModel.getIcon());
      
      // Rows with a listener or position 777 show no SYSTEM or USER label.
      if(processModel.getListener()!=null || processModel.getPosition()==777){
        holder.summaryText.setText("");
      }else  if(processModel.isEnabled()){
          if(processModel.getVisible())
            holder.summaryText.setTextColor(-6316129); //gray
          else
            holder.summaryText.setTextColor(context.getResources().getColor(R.color.pink));
          holder.summaryText.setText("SYSTEM ");
        }
      else{
          if(processModel.getVisible())
            holder.summaryText.setTextColor(-6316129); //gray
          else
            holder.summaryText.setTextColor(context.getResources().getColor(R.color.green_light));
          holder.summaryText.setText("USER ");
        }

      if(processModel.getSelected() && processModel.getVisible())
        holder.toggleButton.setImageResource(R.drawable.on_boost);
      else if(processModel.getSelected())
        holder.toggleButton.setImageResource(R.drawable.on);
      else
        holder.toggleButton.setImageResource(R.drawable.off);
      
      if(processModel.getVisible()) {
        holder.valueText.setTextColor(Color.parseColor("#ff565656")); //gray
        holder.toggleButton.setBackgroundColor(0xEFF7E7E7);
        holder.titleText.setTextColor(context.getResources().getColor(R.color.green_light)); //green
        holder.valueText.setTypeface(null,Typeface.BOLD);
      }
      else {
        holder.valueText.setTextColor(Color.parseColor("#90000000"));
        holder.toggleButton.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        holder.titleText.setTextColor(context.getResources().getColor(R.color.best_blue));
        holder.valueText.setTypeface(null,Typeface.NORMAL);
      }
    
      // Disabled and protected rows have no toggle image.
      if(processModel.getCount()==777 || processModel.getCount()==888){
        holder.toggleButton.setImageDrawable(null);
      }

      // Listener rows override the text, icon and button set above.
      if(processModel.getListener()!=null){
        holder.valueText.setText(processModel.getListener().getTitle());
        holder.titleText.setText(processModel.getListener().getSubtitle());
        holder.toggleButton.setImageResource(R.drawable.download);
        holder.icon.setImageBitmap(processModel.getListener().getIconBitmap());
      }

    }
    
    // The row position is stored as the tag so the click listener can find the item.
    holder.toggleButton.setTag(position);
    holder.toggleButton.setOnClickListener(new AppItemClickListener(this));
    return convertView;
  }

}
