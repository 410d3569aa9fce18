/*
 * Binds each ExtraStudyResultModel to one row of item_extra_study_result. Each row shows a serial
 * number, the topic name, the correct and incorrect counts, and the total answer value in the
 * score column. The adapter keeps the caller's list as given, and the row count always follows
 * that list's size.
 */
package com.jalbezo.recipesln.extra_study_result;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbezo.recipesln.R;
import com.jalbezo.recipesln.viewpager.ExtraStudyResultModel;

import java.util.ArrayList;

public class ExtraStudyResultAdapter extends RecyclerView.Adapter<ExtraStudyResultAdapter.ExtraStudyResultViewholder>{

    private Context mContext;
    private ArrayList<ExtraStudyResultModel> arrExtraStudyResult;

    public ExtraStudyResultAdapter(Context mContext, ArrayList<ExtraStudyResultModel> arrExtraStudyResult) {
        this.mContext = mContext;
        this.arrExtraStudyResult = arrExtraStudyResult;
    }

    @NonNull
    @Override
    public ExtraStudyResultViewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row view to itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_extra_study_result,viewGroup,false);
        return new ExtraStudyResultViewholder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ExtraStudyResultViewholder extraStudyResultViewholder, int i) {
        // The serial number counts from one, so position 0 shows "1".
        extraStudyResultViewholder.tv_sr_no.setText(String.valueOf(i+1));
        extraStudyResultViewholder.tv_topic.setText(arrExtraStudyResult.get(i).getTopic_name());
        // String.valueOf turns each count into text; passing an int straight to setText would look
        // it up as a string resource id.
        extraStudyResultViewholder.tv_correct_ans.setText(String.valueOf(arrExtraStudyResult.get(i).getCorrect_ans()));
        extraStudyResultViewholder.tv_incorrect_ans.setText(String.valueOf(arrExtraStudyResult.get(i).getIncorrect_ans()));
        // The score column shows getTotal_answer rather than a separate score field.
        extraStudyResultViewholder.tv_score.setText(String.valueOf(arrExtraStudyResult.get(i).getTotal_answer()));
    }

    @Override
    public int getItemCount() {
        // An empty result list shows no rows.
        return arrExtraStudyResult.size();
    }

    public class ExtraStudyResultViewholder extends RecyclerView.ViewHolder {

        /**
         * The views are looked up once per holder and then reused each time the holder is rebound.
         */
        TextView tv_sr_no,tv_topic,tv_correct_ans,tv_incorrect_ans,tv_score;
        public ExtraStudyResultViewholder(@NonNull View itemView) {
            super(itemView);

            tv_sr_no = (TextView)itemView.findViewById(R.id.tv_sr_no);
            tv_topic = (TextView)itemView.findViewById(R.id.tv_topic_name);
            tv_correct_ans = (TextView)itemView.findViewById(R.id.tv_correct_ans);
            tv_incorrect_ans = (TextView)itemView.findViewById(R.id.tv_incorrect_ans);
            tv_score = (TextView)itemView.findViewById(R.id.tv_score);

        }
    }
}
