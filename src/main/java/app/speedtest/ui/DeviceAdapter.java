/*
 * Shows ListItem entries as title/value rows. Each row is styled as a heading or a normal entry,
 * judged from its text alone. Recycled rows reuse a DeviceItemHolder from the view tag, and their
 * style is reset on every bind.
 */
package app.speedtest.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syletro.gamebooster.wifi5g4g3g2g.testspeed.R;

import java.util.ArrayList;

public class DeviceAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public ArrayList<ListItem> items;

    public DeviceAdapter(Context context, ArrayList<ListItem> items) {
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
        // Ids are positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceItemHolder deviceItemHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_device, null);

            deviceItemHolder = new DeviceItemHolder();
            deviceItemHolder.titleView = convertView.findViewById(R.id.textView11);
            deviceItemHolder.valueView = convertView.findViewById(R.id.textView12);
            convertView.setTag(deviceItemHolder);

        } else {
            deviceItemHolder = (DeviceItemHolder) convertView.getTag();
        }

        String title = items.get(position).title;
        String subtitle = items.get(position).subtitle;

        deviceItemHolder.titleView.setText(title);
        deviceItemHolder.valueView.setText(subtitle);

        // A heading row has a title but an empty value
        if (subtitle != null && title != null && subtitle.length() == 0 && title.length() > 0) {
            deviceItemHolder.titleView.setTextColor(Color.RED);
            // The one-argument setTextSize is in scaled pixels, so headings are 18 sp.
            deviceItemHolder.titleView.setTextSize(18);
        } else {
            // Normal rows get a fixed hex color at 14 sp.
            deviceItemHolder.titleView.setTextColor(Color.parseColor("#0199ab"));
            deviceItemHolder.titleView.setTextSize(14);
        }


        return convertView;
    }

    public static class DeviceItemHolder {
        public TextView titleView, valueView;
    }
}
