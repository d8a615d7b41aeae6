/*
 * Feeds a list of Item entries to an adapter view, one cell per entry, built from R.layout.item
 * and filled with the entry's icon and name. getView reuses recycled cells: a new cell keeps a
 * ViewHolder with its image and text views in its tag, and a recycled cell takes that holder back,
 * so the view lookups run once per cell.
 */
package com.zalmevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalmevik.activity.R;
import com.zalmevik.model.Item;

import java.util.List;

/**
 * Adapter of the choice grids: each entry shows its icon and name in R.layout.item. Ids are the
 * positions, which the click handlers turn into 1-based ids.
 */
public class ListAdapter extends BaseAdapter {
    private List<Item> items;
    private Context context;

    public ListAdapter(List<Item> items, Context context) {
        // The list is kept as passed, so the count and the cells follow later changes to it.
        this.items = items;
        this.context = context;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against the parent for its layout params but not attached, because the
            // adapter view adds the cell itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item, parent, false);
            holder = new ViewHolder();
            holder.icon = convertView.findViewById(R.id.itemImage);
            holder.name = convertView.findViewById(R.id.itemName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Item item = items.get(position);
        holder.icon.setImageDrawable(item.getIcon());
        holder.name.setText(item.getName());
        return convertView;
    }
}
