/*
 * Shows subject names in an outer list; each row holds its own horizontal list of that subject's
 * chapters from DBHelper.get_chapters. On each bind the chapters are copied into new models, the
 * first is marked attempt "1", and that state is written back to the database. Tapping a chapter
 * reads the subject's chapters again and opens Topic_List if the chapter's attempt is "1" or "2",
 * or if the chapter before it is "2"; otherwise a toast appears. The arrow buttons move the row's
 * list one item at a time. chaps, adapter, recyclerView and layoutManager are shared fields that
 * hold whatever the latest bind set.
 */
package com.jalbezo.recipesln.subject_chapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalbezo.recipesln.R;
import com.jalbezo.recipesln.dbhelper.DBHelper;
import com.jalbezo.recipesln.topic_list.Topic_List;
import com.jalbezo.recipesln.utils.RecyclerItemClickListener;

import java.util.ArrayList;

public class Subject_Adapter extends RecyclerView.Adapter<Subject_Adapter.Subject_Viewholder> {
    Context context;
    /**
     * Subject names; each is the key passed to db.get_chapters for its row.
     */
    ArrayList<String> model=new ArrayList<>();
    ArrayList<Chapter_Model> chapter=new ArrayList<>();
    ArrayList<Chapter_Model> chaps=new ArrayList<>();
    ArrayList<Chapter_Model> tmp_arr_chapter=new ArrayList<>();
    String chap_id="";
    DBHelper db;
    RecyclerView.Adapter adapter;
    Subject_Viewholder holder;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    public Subject_Adapter(Context context, ArrayList<String> model) {
        this.context = context;
        this.model = model;
        db=new DBHelper(context);
    }

    @NonNull
    @Override
    public Subject_Viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_subject, viewGroup, false);
        holder=new Subject_Viewholder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Subject_Viewholder holder, final int position) {
        final TextView name=holder.sub_name;
        // The shared field now points at this row's list, so after several binds it refers to the
        // last bound row.
        recyclerView=holder.recyclerView;
        name.setText( Html.fromHtml(model.get(position)));
        // A new list on every bind, so earlier Chapter_Adapters keep the lists they were given;
        // chaps then refers only to the most recently bound subject.
        chaps=new ArrayList<>();
        get_chaps(position);
        // Each bind builds a new Chapter_Adapter over this subject's fresh chaps list, using the
        // application context.
        adapter=new Chapter_Adapter(context.getApplicationContext(),chaps);
        adapter.getItemViewType(position);
        adapter.notifyDataSetChanged();
        layoutManager=new LinearLayoutManager(context.getApplicationContext(),LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);
       recyclerView.setAdapter(adapter);
    }
    private void get_chaps(int position)
    {
        chaps.clear();
       // Chapters are fetched by subject name, the same string shown in the row.
       chapter=db.get_chapters(model.get(position));
        for(int j=0;j<chapter.size();j++)
        {
            // Each field is copied into a new model, so the setAttempt below changes only the
            // copy, not the element in chapter.
            Chapter_Model models=new Chapter_Model();
            models.setName(chapter.get(j).getName());
            models.setAttempt(chapter.get(j).getAttempt());
            models.setSubject(chapter.get(j).getSubject());
            models.setChapter_id(chapter.get(j).getChapter_id());
            models.setImage(chapter.get(j).getImage());
            chaps.add(models);
        }
        // the first chapter is always unlocked
        chaps.get(0).setAttempt("1");
        // The first chapter's unlocked state is also stored through set_chapter_Attempt1, with two
        // empty strings as the other arguments.
        db.set_chapter_Attempt1(chaps.get(0).getChapter_id(),"","");
        Log.e("chapter_list",chaps.toString());
    }
    @Override
    public int getItemCount() {
        return model.size();
    }
    public class Subject_Viewholder extends RecyclerView.ViewHolder {
        TextView sub_name;
        ImageView img_left;
        ImageView img_right;
        RecyclerView recyclerView;
        // Each row keeps its own arrow position.
        int pos=0;
        public Subject_Viewholder(@NonNull View itemView) {
            super(itemView);
            sub_name=itemView.findViewById(R.id.name);
            recyclerView=itemView.findViewById(R.id.recycler);
            img_left=itemView.findViewById(R.id.img_left);
            img_right=itemView.findViewById(R.id.img_right);

            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    // Chapters are read again from the database on each tap, so attempt values
                    // written since the last bind are seen; getAdapterPosition gives the subject
                    // row.
                    tmp_arr_chapter=db.get_chapters(model.get(getAdapterPosition()));

                    // chap_id is the next chapter's id, or the tapped chapter's id when it is the
                    // last. With 4 chapters, tapping index 1 sends the id at index 2, and tapping
                    // index 3 sends its own id.
                    if (position+1<tmp_arr_chapter.size())
                    chap_id=String.valueOf(tmp_arr_chapter.get(position+1).getChapter_id());
                    else
                        chap_id=String.valueOf(tmp_arr_chapter.get(position).getChapter_id());

                        Log.e("chap_id",chap_id);
                    final Chapter_Model chapter_model=tmp_arr_chapter.get(position);
                    if(chapter_model.getAttempt().equals("2")){
                        Intent intent=new Intent(context,Topic_List.class);
                        // The flag lets startActivity work when context is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("subject",chapter_model.getSubject());
                        intent.putExtra("chapter",chapter_model.getName());
                        intent.putExtra("attempt",chapter_model.getAttempt());
                        intent.putExtra("position",chap_id);
                        intent.putExtra("chapter_position",position);

                        context.startActivity(intent);
                    }else
                    if(chapter_model.getAttempt().equals("1")){
                        Intent intent=new Intent(context,Topic_List.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("subject",chapter_model.getSubject());
                        intent.putExtra("chapter",chapter_model.getName());
                        intent.putExtra("attempt",chapter_model.getAttempt());
                        intent.putExtra("position",chap_id);
                        intent.putExtra("chapter_position",position);

                        context.startActivity(intent);
                    }else {
                        // A chapter whose attempt is neither "1" nor "2" opens only when the one
                        // before it is "2". For example, with attempts "2","0", tapping index 1
                        // records it through set_chapter_Attempt and opens it; with "1","0" it
                        // shows the toast.
                        if (tmp_arr_chapter.get(position - 1).getAttempt().equals("2")) {
                            db.set_chapter_Attempt(chapter_model.getSubject(), chapter_model.getName());

                            Intent intent = new Intent(context, Topic_List.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("subject", chapter_model.getSubject());
                            intent.putExtra("chapter", chapter_model.getName());
                            // The attempt extra still holds the value read before
                            // set_chapter_Attempt, because chapter_model is not read again.
                            intent.putExtra("attempt", chapter_model.getAttempt());
                            intent.putExtra("position", chap_id);
                            intent.putExtra("chapter_position", position);

                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, "Study previous chapter first!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onLongItemClick(View view, int position) {

                }
            }));
            chaps.size();
            img_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // layoutManager is the shared field from the last bind, so these logged
                    // positions may belong to another row.
                    Log.e("firstvisibleposition",String.valueOf(layoutManager.findFirstVisibleItemPosition())+" "+layoutManager.findFirstCompletelyVisibleItemPosition());

                    // pos is this row's target index and never goes below 0. From pos 2 the list
                    // scrolls to 1; at 0 it scrolls to 0 again.
                    if(pos>0) {
                        recyclerView.smoothScrollToPosition(pos - 1);
                        pos=(pos-1);
                    }
                    else {
                        recyclerView.smoothScrollToPosition(0);
                    }
                }
            });
            img_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("lastvisibleposition",String.valueOf(layoutManager.findLastVisibleItemPosition())+" "+layoutManager.findLastCompletelyVisibleItemPosition());
                    // The bound is this row's own chapter count.
                    int last=recyclerView.getAdapter().getItemCount()-1;
                    // pos stops at this row's last index. With 5 chapters last is 4: from pos 3 it
                    // moves to 4, and at 4 it stays and scrolls to 4 again.
                    if(pos< last) {
                        pos=(pos+1);
                        recyclerView.smoothScrollToPosition(pos);
                    }
                    else
                        recyclerView.smoothScrollToPosition(last);
                }
            });
        }
    }
}
