/*
 * Feeds an ArrayList of AppInfo to a grid, one cell per entry, showing a shortened name and the
 * icon. The list is kept by reference, so the adapter always reads its current contents. Cells are
 * recycled: a fresh inflate builds a GridItemHolder and stores it as the view's tag, and later
 * binds take the holder from that tag.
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

public class AppGridAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public ArrayList<AppInfo> items;

    public AppGridAdapter(Context context, ArrayList<AppInfo> items) {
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
        // The position doubles as the id, so an entry's id changes when entries before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gridview, null);

            holder = new GridItemHolder();
            holder.titleView = convertView.findViewById(R.id.textView4);
            holder.iconView = convertView.findViewById(R.id.imageView5);
            convertView.setTag(holder);

        } else {
            holder = (GridItemHolder) convertView.getTag();
        }

        String title = items.get(position).name;
        // Names over 18 characters become their first 15 plus "...", so a cell never shows more
        // than 18 characters. A 20-character name shows 15 letters and the dots, while an
        // 18-character name is kept whole. A null name throws here.
        if (title.length() > 18) {
            title = title.substring(0, 15) + "...";
        }

        holder.titleView.setText(title);
        holder.iconView.setImageDrawable(items.get(position).icon);

        return convertView;
    }

    public static class GridItemHolder {
        public TextView titleView;
        public ImageView iconView;
    }

}
