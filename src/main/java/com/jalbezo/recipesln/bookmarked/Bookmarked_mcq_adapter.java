/*
 * Shows the headings of bookmarked questions in a RecyclerView, using the same row layout as the
 * note bookmarks. The list passed in is held directly and read by adapter position in both binding
 * and clicks. Tapping a heading opens Bookmarked_question with the row's id as "question_id".
 * Tapping the delete view removes the bookmark through delete_mcqbookmarked__list, then restarts
 * Bookmarked_mcq_list and finishes the host so the list is read again from the database.
 */
package com.jalbezo.recipesln.bookmarked;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbezo.recipesln.R;
import com.jalbezo.recipesln.dbhelper.DBHelper;

import java.util.ArrayList;

public class Bookmarked_mcq_adapter extends RecyclerView.Adapter<Bookmarked_mcq_adapter.Bookmarked_mcq_viewholder> { // class for bookmarked question listing

    ArrayList<Bookmarked_note_model> head;
    Context context;
    /**
     * Host screen, finished after a delete so the restarted list replaces it.
     */
    Activity activity;
    DBHelper db;

    public Bookmarked_mcq_adapter(ArrayList<Bookmarked_note_model> head, Context context, Activity activity) {

        this.head = head;
        this.context = context;
        this.activity = activity;
        // One helper for the whole adapter, used by every row's delete handler.
        db = new DBHelper(context);
    }

    @NonNull
    @Override
    public Bookmarked_mcq_viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view; // view for inflating
        Bookmarked_mcq_viewholder holder; // viewholder for recyclerview

        view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.custom_bookmark, viewGroup, false);

        holder = new Bookmarked_mcq_viewholder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Bookmarked_mcq_viewholder bookmarked_mcq_viewholder, int i) {

        String nt = ""; // note string

        nt = head.get(i).getNote_head();
        Log.e("heading_here", nt);
        // Headings are HTML, so markup is rendered rather than shown literally.
        bookmarked_mcq_viewholder.name.setText(Html.fromHtml(nt));


    }

    @Override
    public int getItemCount() {
        return head.size();
    }

    public class Bookmarked_mcq_viewholder extends RecyclerView.ViewHolder {


        TextView name; // textview for showing bookmarked title and deleting

        {
            // Runs after super(itemView) has set itemView, so the lookups search the inflated row.
            name = itemView.findViewById(R.id.name);
            delete = itemView.findViewById(R.id.txt_letter);

            name.setOnClickListener(new View.OnClickListener() { // onclick on title to open bookmarked question act
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Bookmarked_question.class);
                    // SINGLE_TOP reuses the question screen if it is already on top instead of
                    // stacking another.
                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The position is read when tapped, so a recycled holder sends the id of the
                    // row it now shows.
                    intent.putExtra("question_id", head.get(getAdapterPosition()).getNote_id());
                    context.startActivity(intent);
                }
            });

            this.delete.setOnClickListener(new View.OnClickListener() { // on click to delete bookmark
                @Override
                public void onClick(View v) {

                    // method for deleting bookmark given by db helper class
                    db.delete_mcqbookmarked__list(head.get(getAdapterPosition()).getNote_id());
                    // The row is not removed locally; reopening the list reloads it from the
                    // database after the delete.
                    Intent intent = new Intent(activity, Bookmarked_mcq_list.class);
                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    context.startActivity(intent);
                    // Finishing the old list keeps it from staying under the restarted one.
                    activity.finish();
                }
            });

        }

        /**
         * Declared below the block that uses it; a plain assignment and a this-qualified read are
         * the forward references Java accepts.
         */
        TextView delete; // textview for deleting bookmark


        public Bookmarked_mcq_viewholder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
