/*
 * Lists the headings of bookmarked notes in a RecyclerView and turns taps on a row into navigation
 * or deletion. The constructor keeps the caller's list as it is, and both binding and the click
 * handlers index into it by adapter position, so any change to it needs a notify call. Tapping a
 * heading opens Bookmarked_Notes for that row's note id. Tapping the delete view removes the
 * bookmark through DBHelper, then restarts Bookmarked_Notes_List and finishes the host so the list
 * is rebuilt from the database.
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

public class Bookmark_list_adapter extends RecyclerView.Adapter<Bookmark_list_adapter.Bookmark_list_viewholder> { // class for bookmarked note listing

    ArrayList<Bookmarked_note_model> head;
    Context context;
    /**
     * Host screen, which is finished after a delete so the restarted list replaces it.
     */
    Activity activity;
    DBHelper db;

    public Bookmark_list_adapter(ArrayList<Bookmarked_note_model> head, Context context, Activity activity) {

        this.head = head;
        this.context = context;
        this.activity = activity;
        // One helper for the whole adapter, used by every row's delete handler.
        db = new DBHelper(context);
    }

    @NonNull
    @Override
    public Bookmark_list_viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view; // view for inflating
        Bookmark_list_viewholder holder; // viewholder for recyclerview

        view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.custom_bookmark, viewGroup, false);

        holder = new Bookmark_list_viewholder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Bookmark_list_viewholder bookmark_list_viewholder, int i) {

        String nt = ""; // note string

        nt = head.get(i).getNote_head();
        Log.e("heading_here", nt);
        // Headings are stored as HTML, so any markup in them is rendered rather than shown as raw
        // tags.
        bookmark_list_viewholder.name.setText(Html.fromHtml(nt));


    }

    @Override
    public int getItemCount() {
        return head.size();
    }

    public class Bookmark_list_viewholder extends RecyclerView.ViewHolder {


        TextView name; // textview for showing bookmarked title and deleting

        {
            // The instance block runs after super(itemView) has set itemView, so these lookups
            // find views inside the inflated row.
            name = itemView.findViewById(R.id.name);
            delete = itemView.findViewById(R.id.txt_letter);

            name.setOnClickListener(new View.OnClickListener() { // onclick on title to open bookmark notes act
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, Bookmarked_Notes.class);
                    // SINGLE_TOP reuses the note screen if it is already on top instead of
                    // stacking another copy.
                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The position is read at tap time, so a recycled holder sends the id of the
                    // row it currently shows.
                    intent.putExtra("note_id", head.get(getAdapterPosition()).getNote_id());
                    context.startActivity(intent);
                }
            });

            this.delete.setOnClickListener(new View.OnClickListener() { // on click to delete note act
                @Override
                public void onClick(View v) {

                    // method for deleting note given by db helper class
                    db.delete_bookmarked__list(head.get(getAdapterPosition()).getNote_id());
                    // The row is not removed from the adapter; reopening the list reloads it, so
                    // what is shown matches the database.
                    Intent intent = new Intent(activity, Bookmarked_Notes_List.class);
                    intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    context.startActivity(intent);
                    // Finishing the old list keeps it from staying under the new one on the back
                    // stack.
                    activity.finish();
                }
            });

        }

        /**
         * Declared below the block that uses it; a plain assignment and a this-qualified read are
         * forward references Java accepts.
         */
        TextView delete; // textview for deleting note


        public Bookmark_list_viewholder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
