package com.dorvatia.rootmasterpro;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows whose title starts with "divider" use the divider layout and show the title with that word
 * removed.
 */
public class ItemListAdapter extends ArrayAdapter {

    private ArrayList items;
    private Context context;

    public ItemListAdapter(Context context, int textViewResourceId,
                           ArrayList objects) {
        super(context, textViewResourceId, objects);
        this.items = objects;
        this.context = context;
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup parent) {
        // A recycled view of the other row kind (a divider shows BoldText) is not reused: the
        // row's own layout is inflated instead.
        View v = convertView;

        // two holders to retrieve the views

        RelativeLayout wrap = null;
        ItemViewHolder holder = null;

        // create the view if it doesn't exist (this is being reused! don't do anything
        // else to it

        if (v == null || ((ExpandableListItem) items.get(position)).getTitle().toString().startsWith("divider")
                != (v.findViewById(R.id.text) instanceof com.dorvatia.rootmasterpro.process.typefaces.BoldText)) {

            // need to create it
            // get the layout inflater
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // use it to grab the layout
            if (((ExpandableListItem) items.get(position)).getTitle().toString().startsWith("divider")) {
                // Inflated with a null parent, so layout params are set explicitly below.
                v = vi.inflate(R.layout.fragment_list_item_divider, null);
            } else {
                v = vi.inflate(R.layout.fragment_list_item, null);
            }

            // wrap will hold everything in it
            wrap = (RelativeLayout) v.findViewById(R.id.text_wrap);

            // Both layouts must contain R.id.text and R.id.text_wrap, or the holder gets null
            // views.
            TextView tt = (TextView) v.findViewById(R.id.text);
            // create a new holder
            holder = new ItemViewHolder(tt);

            // give the wrap to the holder
            holder.a(wrap);

        // else this is called with a reused view so use the holder
        } else {

            // Reused views must have been tagged by an earlier call; setTag below runs on every
            // path.
            holder = (ItemViewHolder) v.getTag();
        }

        // set the height from the menu if it is variable
       int height = ((ExpandableListItem)items.get(position)).b();
        // set the layout

        holder.a().setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));

        // Height and content are applied on every call because recycled views still carry the
        // previous row's values.
        ExpandableListItem o = (ExpandableListItem) items.get(position);

        if (!o.getTitle().toString().startsWith("divider")) {
            holder.getTextView().setText(o.getTitle());
            // Icon goes on the left; the zeros clear the other three sides.
            holder.getTextView().setCompoundDrawablesWithIntrinsicBounds(o.getIcon(), 0,0, 0);
        } else {
            holder.getTextView().setText(o.getTitle().toString().replace("divider", ""));
        }
        // Keeps the holder on the view for reuse and links it back to the item.
        v.setTag(holder);
        o.a(holder);

        // return the row view
        return v;
    }
}
