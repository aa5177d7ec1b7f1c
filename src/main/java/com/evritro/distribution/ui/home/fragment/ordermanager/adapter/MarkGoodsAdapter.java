/*
 * Backs a ListView of order items in which each row has a checkbox and the product name. The check
 * state of each row is kept in the public mChecked list, indexed by position. A click on a
 * checkbox writes its new state into mChecked at that row's position, and every getView call sets
 * the checkbox from mChecked, so the list holds the selection rather than the view. Inflated row
 * views are stored in a map keyed by the item's spItemId.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.evritro.distribution.model.order.ItemListParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @annotation mark 适配器
 */

public class MarkGoodsAdapter extends BaseAdapter {
    private Context mContext;
    private List<ItemListParser> pList;
    /**
     * Row views are stored here under the item's spItemId when they are inflated.
     */
    HashMap<Long, View> map = new HashMap<Long, View>();
    /**
     * Public so that callers can read which positions are checked. Entry i corresponds to item i
     * of pList.
     */
    public List<Boolean> mChecked;

    public MarkGoodsAdapter(Context context, List<ItemListParser> nList) {
        this.mContext = context;
        this.pList = nList;
        mChecked = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // Appends one false per item on each call, so the list has at least pList.size() entries
        // before getView reads mChecked.get(position). Entries already present, including checks
        // that were set, are kept.
        for (int i = 0; i < pList.size(); i++) {
            mChecked.add(false);
        }
        return pList.size();
    }

    @Override
    public Object getItem(int i) {
        return pList.get(i);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        View v;
        ViewHolder holder = null;
        if (map.get(position) == null) {
            v = ((LayoutInflater) mContext.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.item_list_view, null);
            holder = new ViewHolder();

            holder.selected = (CheckBox) v.findViewById(R.id.cb_chose);
            holder.name = (TextView) v.findViewById(R.id.list_name);
            map.put(pList.get(position).getSpItemId(), v);
            /**
             * 通过 setOnClickListener() 来改变 mChecked 里面的 boolean ，控制 checkbox 的状态
             */
            holder.selected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    // Writes the box's state at the position captured when this view was inflated,
                    // so later reads of mChecked reflect the click.
                    mChecked.set(position, cb.isChecked());
                }
            });
            v.setTag(holder);
        } else {
            v = map.get(position);
            holder = (ViewHolder) v.getTag();
        }
        // Sets the box from mChecked on every call, so the shown state follows the list.
        holder.selected.setChecked(mChecked.get(position));
        holder.name.setText(pList.get(position).getProductName());

        final ViewHolder finalHolder = holder;
        // Keeps the checkbox's selected state equal to its checked state, so a drawable keyed on
        // the selected state follows the check.
        holder.selected
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        finalHolder.selected.setSelected(isChecked);
                    }
                });
        return v;
    }

    class ViewHolder {
        CheckBox selected;
        TextView name;
    }
}
