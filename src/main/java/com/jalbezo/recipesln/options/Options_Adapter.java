/*
 * Fills a RecyclerView with answer options, one row per string in option_models. Each row is
 * inflated from custom_options and shows its string in the row's option TextView. The row count
 * and row text come only from option_models.
 */
package com.jalbezo.recipesln.options;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbezo.recipesln.R;
import com.jalbezo.recipesln.mcqs.Question_model;

import java.util.ArrayList;

public class Options_Adapter extends RecyclerView.Adapter<Options_Adapter.Options_Viewholder> {
    ArrayList<Question_model> question_models;
    ArrayList<String> option_models;
    Context context;

public Options_Adapter(Context context, ArrayList<Question_model> question_models, ArrayList<String> option_models){
    this.context = context;
    this.question_models = question_models;
    this.option_models = option_models;
}

    @NonNull
    @Override
    public Options_Viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passes the parent with attachToRoot false so the row picks up the RecyclerView's layout
        // params but is attached by the RecyclerView itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_options,viewGroup,false);
        Options_Viewholder options_viewholder = new Options_Viewholder(view);
        return options_viewholder;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull Options_Viewholder options_viewholder, int i) {
        // Position i indexes option_models directly, so the list must not change size without
        // notifying the adapter, or a bind can go past its end.
        options_viewholder.txt_option.setText(option_models.get(i));
    }

    @Override
    public int getItemCount() {
        // An empty option list gives an empty RecyclerView with no rows.
        return option_models.size();
    }



    public class Options_Viewholder extends RecyclerView.ViewHolder{
        TextView txt_option;

        public Options_Viewholder(@NonNull View itemView) {
            super(itemView);
            // Looks up the TextView once per holder, so each bind only has to set text.
            txt_option = itemView.findViewById(R.id.option);
        }
    }
}
