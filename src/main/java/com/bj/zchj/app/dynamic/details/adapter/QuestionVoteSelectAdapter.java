/*
 * Binds vote options. Each row is a RadioButton whose text joins the option with its vote count,
 * plus a ProgressBar scaled to the option's max value. setNewData stores the vote type along with
 * the list, and a type of "1" switches the button to a checkbox drawable for multiple choice. Rows
 * whose option is already selected are disabled.
 */
package com.bj.zchj.app.dynamic.details.adapter;

import android.os.Build;
import android.text.Html;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import com.bj.zchj.app.dynamic.R;
import com.bj.zchj.app.entities.dynamic.QuestionVoteDetailsEntity;
import com.bj.zchj.app.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * <p>投票问题选项适配器</p>
 */

public class QuestionVoteSelectAdapter extends BaseQuickAdapter<QuestionVoteDetailsEntity.VoteOptionsBean, BaseViewHolder> {

    /**
     * Null until the two-argument setNewData is called; only "1" changes how rows are drawn.
     */
    private String mVoteType; //投票类型：0=单选；1=多选

    public QuestionVoteSelectAdapter(int layoutResId, List<QuestionVoteDetailsEntity.VoteOptionsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Stores the type together with the new list so that rows bound from that list can read it.
     */
    public void setNewData(List<QuestionVoteDetailsEntity.VoteOptionsBean> data, String voteType) {
        super.setNewData(data);
        mVoteType = voteType;
    }


    @Override
    protected void convert(BaseViewHolder helper, QuestionVoteDetailsEntity.VoteOptionsBean item) {
        try {

            // Raw count for the progress bar; stays 0 when the count string is empty.
            int tempVoteCount = 0;
            String voteCount = "0";
            if (!StringUtils.isEmpty(item.getVoteCount())) {
                // Counts of 1000 and above are shortened by integer division: 2500 becomes "2k+",
                // while 999 stays "999". A non-numeric string throws, and the row is left unbound.
                int voteCountNum = Integer.parseInt(item.getVoteCount());
                tempVoteCount = voteCountNum;
                if (voteCountNum >= 1000) {
                    voteCount = voteCountNum / 1000 + "k+";
                } else {
                    voteCount = voteCountNum + "";
                }
            }


            RadioButton singleElectionRadioButton = helper.getView(R.id.rb_single_election);

            singleElectionRadioButton.setChecked(item.isChecked());
            //选择的人数
            singleElectionRadioButton.setText(Html.fromHtml("<font color='#141E32'>" + item.getOptionContent() + " </font>" + "<font color='#6E7686'>(" + voteCount + ")</font>"));

            // Any other value, including null, keeps the layout's default button drawable.
            if (!StringUtils.isEmpty(mVoteType) && mVoteType.equals("1")) {
                singleElectionRadioButton.setButtonDrawable(R.drawable.basic_selector_check_box_button);
            }

            ProgressBar progressbar = helper.getView(R.id.pb_progressbar);
            // 先设最大值，否则进度会被旧的最大值截断
            progressbar.setMax(item.getMaxValue());
            // Animated progress exists only from API 24 (N); older devices set the value directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progressbar.setProgress(tempVoteCount, true);
            } else {
                progressbar.setProgress(tempVoteCount);
            }

            // An option already marked selected cannot be toggled again.
            if (item.isSelected()) {
                singleElectionRadioButton.setEnabled(false);
            } else {
                singleElectionRadioButton.setEnabled(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
