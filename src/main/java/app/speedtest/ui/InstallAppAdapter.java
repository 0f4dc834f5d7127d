/*
 * Adapter over an ArrayList of InstalledApp that follows the same recycling pattern as the other
 * adapters. Each bind reads only the subtitle and icon. The list is held by reference, so later
 * changes to it reach the adapter on the next bind.
 */
package app.speedtest.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.R;

import java.util.ArrayList;

/**
 * Rows of InstalledApp showing the subtitle field and the icon with the item_app_intall layout.
 */
public class InstallAppAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public ArrayList<InstalledApp> items;

    public InstallAppAdapter(Context context, ArrayList<InstalledApp> items) {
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
        // Position is returned as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InstallItemHolder holder;
        // With no view to recycle, a row is inflated and both child views are looked up once. The
        // holder is stored as the tag so that reused rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_app_intall, null);

            holder = new InstallItemHolder();
            holder.titleView = convertView.findViewById(R.id.textView79);
            holder.iconView = convertView.findViewById(R.id.imageView32);
            convertView.setTag(holder);

        } else {
            holder = (InstallItemHolder) convertView.getTag();
        }

        // A null subtitle shows as empty text.
        holder.titleView.setText(items.get(position).subtitle);
        holder.iconView.setImageDrawable(items.get(position).icon);

        return convertView;
    }

    public static class InstallItemHolder {
        public TextView titleView;
        public ImageView iconView;
    }
}
