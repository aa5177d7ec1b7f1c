/*
 * Shows a ranked list of bonus pool records in a RecyclerView. setData copies the supplied records
 * into the adapter's own list along with a current-week flag. Each bound row shows its 1-based
 * place, the name followed by getPsEmpno in parentheses, and the score. Except for the current
 * week, the row also shows a bonus divided by 100 after a yuan sign. The first three places get
 * their own red and orange text colours; the rest use the normal theme colour.
 */
package com.evritro.distribution.ui.distribution.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.evritro.distribution.model.distribution.BonusPoolRecordParser;
import com.evritro.distribution.utils.common.ThemeColors;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BonusPoolAdapter extends RecyclerView.Adapter<BonusPoolAdapter.BonusPoolViewHolder> {

    /**
     * Null until the first setData, which getItemCount treats as empty; after that, setData keeps
     * reusing this same list instance.
     */
    private List<BonusPoolRecordParser> data;
    private final int RED_SECOND = Color.parseColor("#ff5d00");
    private final int RED_THIRD = Color.parseColor("#ff8900");

    /**
     * Written by setData; when true, every row hides its bonus.
     */
    private boolean isCurrentWeek;

    /**
     * Returns the live internal list, or null before the first setData; edits made through it are
     * not reported to the RecyclerView.
     */
    public List<BonusPoolRecordParser> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(BonusPoolViewHolder holder, int position) {
        final BonusPoolRecordParser bonusPoolRecordParser = data.get(position);

        // The place comes from the position, not from the record, so the list must arrive already
        // in rank order.
        holder.tvPlace.setText(String.valueOf(position + 1));
        holder.tvName.setText(bonusPoolRecordParser.getName() + "(" + bonusPoolRecordParser.getPsEmpno() + ")");
        holder.tvScore.setText(String.valueOf(bonusPoolRecordParser.getScore()));
        if (isCurrentWeek) {
            // INVISIBLE rather than GONE keeps the bonus view's space in the layout.
            holder.tvBonus.setVisibility(View.INVISIBLE);
        } else {
            // Example: a bonus of 1250 shows as ￥12.5, and 1200 shows as ￥12.0, since the double
            // is printed with Java's default formatting.
            holder.tvBonus.setText("￥" + bonusPoolRecordParser.getPsDeliverBonus() / 100.0);
            holder.tvBonus.setVisibility(View.VISIBLE);
        }

        // The colour is set for every position, including the default branch, because recycled
        // holders otherwise keep the colour of their previous row.
        switch (position) {
            case 0:  //第一名
                holder.tvPlace.setTextColor(Color.RED);
                break;
            case 1: //第二名
                holder.tvPlace.setTextColor(RED_SECOND);
                break;
            case 2: //第三名
                holder.tvPlace.setTextColor(RED_THIRD);
                break;
            default:
                holder.tvPlace.setTextColor(ThemeColors.TEXT_NORMAL);
                break;
        }

    }

    @Override
    public BonusPoolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BonusPoolViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bonus_pool_m, parent, false));
    }

    /**
     * Clears and refills the same list, records isCurrentWeek, then redraws everything; a null
     * data argument makes addAll throw after the list has already been cleared.
     */
    public void setData(List<BonusPoolRecordParser> data, boolean isCurrentWeek) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        } else {
            this.data.clear();
        }
        this.isCurrentWeek = isCurrentWeek;
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Looks up the four TextViews once per inflated row, so binding does no view searches.
     */
    class BonusPoolViewHolder extends BaseViewHolder {
        TextView tvPlace;
        TextView tvName;
        TextView tvScore;
        TextView tvBonus;

        BonusPoolViewHolder(View itemView) {
            super(itemView);
            tvPlace = (TextView) itemView.findViewById(R.id.tv_place);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvScore = (TextView) itemView.findViewById(R.id.tv_score);
            tvBonus = (TextView) itemView.findViewById(R.id.tv_bonus);
        }
    }
}
