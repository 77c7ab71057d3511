/*
 * Adapts a list of ProcessInfo rows for a ListView and draws two kinds of row. Divider headers are
 * rows whose label starts with "my_divider". App or process rows show an icon, label, size, a
 * SYSTEM/USER tag and a toggle button whose image follows the selected and boosted flags. Helper
 * methods count or sum the selected rows, or pick out the rows a user may toggle. Two static
 * helpers open Yes/No confirmation dialogs on MainActivity.appContext.
 */
package com.dorvatia.rootmasterpro.process;

import android.app.ActivityManager;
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

public class AppListAdapter extends ArrayAdapter {

  /**
   * Used in getView to look up row colours from resources.
   */
  Context context;
  /**
   * Same list that is passed to the superclass, so getCount and getItem see the same rows; every
   * element is cast to ProcessInfo when read.
   */
  private ArrayList items;

  Boolean apps;
  public AppListAdapter(Context context, int textViewResourceId, ArrayList items, Boolean apps) {
    super(context, textViewResourceId, items);
    this.items = items;
    this.context = context;
    this.apps=apps;
  }

  /**
   * The message puts the label and package name on two lines; Yes runs a ResetPrefsListener built
   * for this model, and No only dismisses the dialog.
   */
  public static void confirmRemoveProtection(ProcessInfo appModel){
    new DialogBuilder(MainActivity.appContext).setTitle("Remove protection?").setMessage(appModel.getLabel() + "\n" + appModel.getName()).setPositiveButton("Yes", new ResetPrefsListener(appModel)).setNegativeButton("No", new DismissDialogListener()).show();
  }
  
  /**
   * Follows the same pattern as confirmRemoveProtection, but the message is HTML with the label
   * and package name in dark gray. Yes goes to an EnableAppClickListener for the model, and No
   * uses DismissListener.
   */
  public static void confirmEnable(ProcessInfo appModel){
    new DialogBuilder(MainActivity.appContext).setTitle("Enable?").setMessage(Html.fromHtml("<font color=#454545>" + appModel.getLabel() + "<br>" + appModel.getName()+"</font>")).setPositiveButton("Yes", new EnableAppClickListener(appModel)).setNegativeButton("No", new DismissListener()).show();
  }
  
  public ArrayList getItems(){
    return items;
  }
  
  public int countSelected(){
    int count=0;
    for(ProcessInfo processModel:(ArrayList<ProcessInfo>)items){
      if(processModel.getSelected())
        count ++;
    }
    return count;
  }

  /**
   * Worked example: selected sizes 12.7 and 3.9 give 12 after the first row and 15 after the
   * second, because each compound addition casts back to int.
   */
  public int sumSelectedMegabytes(){
    int total=0;
    for(ProcessInfo processModel:(ArrayList<ProcessInfo>)items){
      // Sizes are added to an int, so each one's fractional megabytes are dropped.
      if(processModel.getSelected())
        total += processModel.getMegabytes();
    }
    return total;
  }
  
  
  @Override
  public int getCount() {
    return items.size();
  }

  /**
   * Builds a new list on each call and leaves the adapter's own rows untouched.
   */
  public ArrayList getSelectableItems() {
    ArrayList<ProcessInfo> list = new ArrayList<>();
    for(ProcessInfo processModel: (ArrayList<ProcessInfo>)items){
      // Excludes system rows, foreground processes, dividers and ad rows.
      if(!processModel.isSystem() &&  processModel.getImportance() != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&  !processModel.getLabel().startsWith("my_divider") && processModel.getAd()==null)
        list.add(processModel);
    }
    return list;
  }

  @Override
  public int getViewTypeCount() {

    // Must match the two values getItemViewType returns, so the ListView keeps separate recycle
    // pools and never hands a divider view back for an app row.
    return 2;
  }

  @Override
  public int getItemViewType(int position) {
    // Divider rows are recognised only by the label prefix; any other label is type 1.
    ProcessInfo processModel= (ProcessInfo)getItem(position);
    if(processModel.getLabel().startsWith("my_divider"))
      return 0; 
    else 
      return 1;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // A new view gets a holder cached in its tag. A recycled view already has one of the matching
    // type, because the ListView recycles views per view type.
    if (convertView == null) {
      holder = new ViewHolder();
      // Divider views fill only the label and button slots, so the other holder fields stay null;
      // the divider branch below touches only labelText.
      if(getItemViewType(position)== 0) {
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.main_item_divider, null);
      }
      else{
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.main_item, null);
        holder.icon = (ImageView)convertView.findViewById(R.id.imageView);
        holder.sizeText=(TextView) convertView.findViewById(R.id.mem_text);
        holder.typeText=(TextView) convertView.findViewById(R.id.sys_text);
        holder.timeText=(TextView) convertView.findViewById(R.id.time_text);
      }
      holder.toggleButton = (ImageButton)convertView.findViewById(R.id.button);
      holder.labelText = (TextView)convertView.findViewById(R.id.text);
      
      convertView.setTag(holder);
    } 
    else {
      holder = (ViewHolder) convertView.getTag();
    }
    
    ProcessInfo processModel = (ProcessInfo)getItem(position);
    
    // Strips the prefix and underlines the rest, e.g. "my_dividerSYSTEM APPS" is shown as SYSTEM
    // APPS.
    if (processModel.getLabel().startsWith("my_divider")) //if its divider
      holder.labelText.setText(Html.fromHtml("<u>" + processModel.getLabel().replace("my_divider", "") + "</u>"));
    else
    {
      // The size is shown with two decimals, e.g. 12.345 becomes "12.35 MB".
      String value = String.format("%.2f MB", processModel.getMegabytes());
      if(processModel.getBoosted()) // if process is boosted
        value = "BOOSTED: "+ value;
      
      holder.labelText.setText(processModel.getLabel());
      holder.sizeText.setText(value);

      holder.icon.setImageDrawable(processModel.getIcon());
      
      // Ad rows and installed-app rows (importance 777) show no SYSTEM or USER label.
      if(processModel.getAd()!=null || processModel.getImportance()==777){
        holder.typeText.setText("");
      }else  if(processModel.isSystem()){
          if(processModel.getBoosted())
            holder.typeText.setTextColor(-6316129); //gray
          else
            holder.typeText.setTextColor(context.getResources().getColor(R.color.pink));
          holder.typeText.setText("SYSTEM ");
        }
      else{
          if(processModel.getBoosted())
            holder.typeText.setTextColor(-6316129); //gray
          else
            holder.typeText.setTextColor(context.getResources().getColor(R.color.green_light));
          holder.typeText.setText("USER ");
        }

      // Selected and boosted rows get their own "on" image; unselected rows show "off" whatever
      // their boost state.
      if(processModel.getSelected() && processModel.getBoosted())
        holder.toggleButton.setImageResource(R.drawable.on_boost);
      else if(processModel.getSelected())
        holder.toggleButton.setImageResource(R.drawable.on);
      else
        holder.toggleButton.setImageResource(R.drawable.off);
      
      // Every style is set in both branches, because a recycled view may still carry the previous
      // row's boosted look.
      if(processModel.getBoosted()) {
        holder.labelText.setTextColor(Color.parseColor("#ff565656")); //gray
        holder.toggleButton.setBackgroundColor(0xEFF7E7E7);
        holder.sizeText.setTextColor(context.getResources().getColor(R.color.green_light)); //green
        holder.labelText.setTypeface(null,Typeface.BOLD);
      }
      else {
        holder.labelText.setTextColor(Color.parseColor("#90000000"));
        holder.toggleButton.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        holder.sizeText.setTextColor(context.getResources().getColor(R.color.best_blue));
        holder.labelText.setTypeface(null,Typeface.NORMAL);
      }
    
      // Disabled (777) and protected (888) rows from the installed-app list show no toggle image,
      // which overrides the choice made above.
      if(processModel.getStatus()==777 || processModel.getStatus()==888){
        holder.toggleButton.setImageDrawable(null);
      }

      // Ad rows override the text, icon and button set above.
      if(processModel.getAd()!=null){
        holder.labelText.setText(processModel.getAd().getTitle());
        holder.sizeText.setText(processModel.getAd().getSubtitle());
        holder.toggleButton.setImageResource(R.drawable.download);
        holder.icon.setImageBitmap(processModel.getAd().getIconBitmap());
      }

    }
    
    // Set on every bind, so a recycled button carries the position of the row it now shows rather
    // than the one it last showed.
    holder.toggleButton.setTag(position);
    holder.toggleButton.setOnClickListener(new AppItemClickListener(this));
    return convertView;
  }

}
