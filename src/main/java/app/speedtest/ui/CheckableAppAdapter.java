/*
 * Binds an ArrayList of CheckableApp to rows showing a name, an icon and a checkbox. Each checkbox
 * click is written back into the matching item's checked field, so the list itself holds the
 * selection. Rows are recycled through an AppRowHolder kept in the view tag.
 */
package app.speedtest.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.R;

import java.util.ArrayList;

public class CheckableAppAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public ArrayList<CheckableApp> items;


    public CheckableAppAdapter(Context context, ArrayList<CheckableApp> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AppRowHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_application, null);

            holder = new AppRowHolder();
            holder.titleView = convertView.findViewById(R.id.textView5);
            holder.checkBox = convertView.findViewById(R.id.checkBox);
            holder.iconView = convertView.findViewById(R.id.imageView4);
            convertView.setTag(holder);

        } else {
            holder = (AppRowHolder) convertView.getTag();
        }

        holder.titleView.setText(items.get(position).name);
        holder.iconView.setImageDrawable(items.get(position).icon);
        // The box is set from the model on every bind because a recycled row still shows the
        // previous item's state. An item whose flag is null throws when unboxed here.
        holder.checkBox.setChecked(items.get(position).checked);

        // A new listener replaces the one left from the row's earlier position, so a click always
        // updates the item now shown. The setChecked call above does not fire an OnClickListener,
        // so binding never writes back to the model.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                // The click has already toggled the box, so isChecked gives the new state.
                items.get(position).checked = checkBox.isChecked();
            }
        });

        return convertView;
    }


    public static class AppRowHolder {
        public TextView titleView;
        public CheckBox checkBox;
        public ImageView iconView;
    }
}
