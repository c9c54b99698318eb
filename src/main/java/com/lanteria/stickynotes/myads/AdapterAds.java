/*
 * Adapter that inflates the given row layout for each more-apps item and fills in the item's name.
 */
package com.lanteria.stickynotes.myads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanteria.stickynotes.R;

import java.util.List;

/**
 * Shows each app of the more-apps list by its name.
 */
public class AdapterAds extends ArrayAdapter<ItemAds> {
    private final int resource;

    public AdapterAds(Context context, int resource, List<ItemAds> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the list offers one. A new row is inflated without
        // attaching it, because the list adds the row itself.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        ((TextView) view.findViewById(R.id.tv_app_name)).setText(getItem(position).getName());
        return view;
    }
}
