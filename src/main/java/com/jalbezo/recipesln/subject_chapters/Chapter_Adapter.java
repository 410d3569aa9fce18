/*
 * Fills the horizontal list of chapters for one subject. Each item shows a round image or, when
 * there is no image name, the first character of the subject. The attempt value is checked
 * afterwards and can replace that choice with drawable a or b. The chapter name is set last,
 * parsed as HTML.
 */
package com.jalbezo.recipesln.subject_chapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbezo.recipesln.R;
import com.jalbezo.recipesln.dbhelper.DBHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Chapter_Adapter extends RecyclerView.Adapter<Chapter_Adapter.Chapter_Viewholder>{
    Context context;
    DBHelper db;
    /**
     * The constructor replaces this with the caller's list and keeps that same reference, so items
     * the caller adds or changes appear after a notify.
     */
    ArrayList<Chapter_Model> model=new ArrayList<>();
    ArrayList<Chapter_Model> chapter=new ArrayList<>();
    ArrayList<Chapter_Model> chaps=new ArrayList<>();
    /**
     * Holds only the most recently created view holder; each onCreateViewHolder call overwrites
     * it.
     */
    Chapter_Viewholder holder;
    public Chapter_Adapter(Context context, ArrayList<Chapter_Model> model) {
        this.context = context;
        this.model = model;
        db=new DBHelper(context);
    }

    @NonNull
    @Override
    public Chapter_Viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_homebox, viewGroup, false);
        holder=new Chapter_Viewholder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Chapter_Viewholder holder, final int position) {
        final TextView letter=holder.icon;
        final TextView chap_name=holder.chap_name;
        final CircleImageView iv_chapter_image=holder.iv_chapter_image;

        Log.d("chapter_model" , String.valueOf(model.get(position)));

        // With no image name, the image is hidden and the letter shows the subject's first
        // character, parsed as HTML.
        if(model.get(position).getImage()==null)
        {
            iv_chapter_image.setVisibility(View.GONE);


            letter.setVisibility(View.VISIBLE);
            letter.setText(Html.fromHtml(model.get(position).getSubject().substring(0,1)));

        }else {
            iv_chapter_image.setVisibility(View.VISIBLE);
            letter.setVisibility(View.GONE);
            // The names are compared case-sensitively, and only "a.PNG" and "b.PNG" set a drawable
            // here; any other name sets none in this branch.
            if (model.get(position).getImage().equals("a.PNG")) {
                iv_chapter_image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.a));
            } else if (model.get(position).getImage().equals("b.PNG")) {
                iv_chapter_image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.b));
            }


        }
        // This check runs after the image check and overrides it. "1" and "2" both show drawable
        // a, and "0" shows b, each hiding the letter. For example, a chapter with a null image and
        // attempt "0" shows b, not the letter. Any other attempt value keeps the result of the
        // image check.
        if (model.get(position).getAttempt().equals("1")){
            iv_chapter_image.setVisibility(View.VISIBLE);
            letter.setVisibility(View.GONE);
            iv_chapter_image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.a));
        }else if (model.get(position).getAttempt().equals("2")){
            iv_chapter_image.setVisibility(View.VISIBLE);
            letter.setVisibility(View.GONE);
            iv_chapter_image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.a));
        }else
        if (model.get(position).getAttempt().equals("0")){
            iv_chapter_image.setVisibility(View.VISIBLE);
            letter.setVisibility(View.GONE);
            iv_chapter_image.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.b));
        }
        Log.e("model_chapname",model.get(position).getName());
        // Html.fromHtml renders entities or markup in the stored name instead of showing them as
        // raw text.
        chap_name.setText(Html.fromHtml(model.get(position).getName()));
    }

    @Override
    public int getItemCount() {
        return model.size();
    }

    public class Chapter_Viewholder extends RecyclerView.ViewHolder {
        CircleImageView iv_chapter_image;
        TextView icon;
        TextView chap_name;
        RelativeLayout card;
        View views;
        int pos=0;
        /**
         * The child views are looked up once per holder and reused each time the row is rebound.
         */
        public Chapter_Viewholder(@NonNull View itemView) {
            super(itemView);
            iv_chapter_image= itemView.findViewById(R.id.iv_chapter_image);
            icon= itemView.findViewById(R.id.letter);
            chap_name= itemView.findViewById(R.id.chap_name);
            card =itemView.findViewById(R.id.card);
            views =itemView;
        }
    }
}
