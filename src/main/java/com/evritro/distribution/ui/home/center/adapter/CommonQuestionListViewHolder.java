/*
 * Holds the question and answer TextViews of one row, looked up once when the holder is built.
 */
package com.evritro.distribution.ui.home.center.adapter;

import android.view.View;
import android.widget.TextView;

import com.evritro.distribution.R;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Row of CommonQuestionListAdapter: a question and its answer.
 */
public class CommonQuestionListViewHolder extends BaseViewHolder {
    /**
     * Package-private, so the adapter in this package sets their text directly.
     */
    TextView tvQuestion, tvAnswer;

    public CommonQuestionListViewHolder(View itemView) {
        super(itemView);

        tvQuestion = (TextView) itemView.findViewById(R.id.tv_question);
        tvAnswer = (TextView) itemView.findViewById(R.id.tv_answer);
    }
}
