/*
 * Shows NamedValue pairs as two-column rows in the item_listview_analysic_wifi layout. The name
 * goes on the left and the value on the right. Rows are recycled through a TextPairHolder stored
 * in the view tag when first inflated.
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

public class TextPairAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public ArrayList<NamedValue> items;

    public TextPairAdapter(Context context, ArrayList<NamedValue> items) {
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
        // The position is reused as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextPairHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_listview_analysic_wifi, null);

            holder = new TextPairHolder();
            holder.titleView = convertView.findViewById(R.id.textView30);
            holder.valueView = convertView.findViewById(R.id.textView31);
            convertView.setTag(holder);

        } else {
            holder = (TextPairHolder) convertView.getTag();
        }

        holder.titleView.setText(items.get(position).name);
        // Both views are set on every bind, so a recycled row never carries over the previous
        // pair's text. Null strings show as empty.
        holder.valueView.setText(items.get(position).value);

        return convertView;
    }

    public static class TextPairHolder {
        public TextView titleView, valueView;
    }
}
