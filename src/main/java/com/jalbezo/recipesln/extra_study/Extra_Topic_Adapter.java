/*
 * Binds a list of strings into rows inflated from custom_topiclist, showing each string, parsed as
 * HTML, in the row's name TextView.
 */
package com.jalbezo.recipesln.extra_study;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbezo.recipesln.R;

import java.util.ArrayList;

public class Extra_Topic_Adapter extends RecyclerView.Adapter<Extra_Topic_Adapter.Extra_topic_Viewholder> {
    ArrayList<String> models=new ArrayList<String>();
    Context context;



    /**
     * Keeps a reference to the list it is given, and getItemCount reads that list's size on every
     * call.
     */
    public Extra_Topic_Adapter(Context context, ArrayList<String> models){
        this.context=context;
        this.models=models;
    }

    public class Extra_topic_Viewholder extends RecyclerView.ViewHolder{
       TextView txt_name;


        public Extra_topic_Viewholder(@NonNull View itemView) {
            super(itemView);
           txt_name=(TextView) itemView.findViewById(R.id.name);
         }
    }

    @NonNull
    @Override
    public Extra_topic_Viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View v= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_topiclist,viewGroup,false);
        Extra_topic_Viewholder extra_topic_viewholder=new Extra_topic_Viewholder(v);
        return extra_topic_viewholder;
    }

    @Override
    public void onBindViewHolder(@NonNull Extra_topic_Viewholder extra_topic_viewholder, int i) {
        // Html.fromHtml turns markup into styled text. For example, "<b>Soup</b>" is shown as a
        // bold "Soup".
        extra_topic_viewholder.txt_name.setText(Html.fromHtml(models.get(i)));

    }

    @Override
    public int getItemCount() {
        return models.size();
    }


}
