/*
 * Fills a dialog list with one row per item, showing the item's icon and title. SelectorDialog
 * uses it when no item is preselected. Positions map straight onto the list: getItem(i) is the
 * i-th element, and getItemId(i) is i itself.
 */
package com.lorreza.library.core.selectordialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorreza.library.core.R;
import com.lorreza.library.core.selectordialog.interfaces.SelectDialogInterface;

import java.util.ArrayList;

public class SelectorDialogAdapter<T extends SelectDialogInterface> extends BaseAdapter {

    private ArrayList<T> mItems;

    public SelectorDialogAdapter(ArrayList<T> mItems) {
        this.mItems = mItems;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder;
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // is kept in the tag. Recycled rows reuse that holder instead of looking up their views
        // again.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_selector_dialog_icon, null);
            viewHolder = new ItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }

        T item = getItem(position);
        viewHolder.bind(item);

        return convertView;
    }

    private class ItemViewHolder {

        private ImageView mIconView;
        private TextView mTitleView;

        public ItemViewHolder(View itemView) {
            mIconView = (ImageView) itemView.findViewById(R.id.image_icon);
            mTitleView = (TextView) itemView.findViewById(R.id.text_title);
        }

        public void bind(T item) {
            // The row view's own context resolves each item's title and icon, so items need no
            // context of their own.
            Context context = mTitleView.getContext();
            mTitleView.setText(item.getTitle(context));
            mIconView.setImageDrawable(item.getIcon(context));
        }
    }
}
