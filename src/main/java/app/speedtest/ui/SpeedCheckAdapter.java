/*
 * Shows NamedValue pairs as two-column rows in the item_listview_speedcheck layout. The name goes
 * in the left view and the value in the right. The first inflate of a row stores a
 * SpeedCheckHolder in its tag, and recycled rows reuse it.
 */
package app.speedtest.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.R;

import java.util.ArrayList;

public class SpeedCheckAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public ArrayList<NamedValue> items;

    public SpeedCheckAdapter(Context context, ArrayList<NamedValue> items) {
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
        // Ids equal positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpeedCheckHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_listview_speedcheck, null);

            holder = new SpeedCheckHolder();
            holder.titleView = convertView.findViewById(R.id.textView30);
            holder.valueView = convertView.findViewById(R.id.textView31);
            convertView.setTag(holder);

        } else {
            holder = (SpeedCheckHolder) convertView.getTag();
        }

        holder.titleView.setText(items.get(position).name);
        // Both texts are set on every bind, so a recycled row never keeps the previous pair. Null
        // strings show as empty.
        holder.valueView.setText(items.get(position).value);

        return convertView;
    }

    public static class SpeedCheckHolder {
        public TextView titleView, valueView;
    }
}
