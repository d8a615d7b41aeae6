/*
 * Groups a name TextView with an icon ImageView for one row.
 */
package com.zalmevik.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView name;
    ImageView icon;
}
