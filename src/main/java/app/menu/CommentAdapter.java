/*
 * Binds a list of comment maps to talk_view_inneritems rows, showing each map's FirstName followed
 * by " :" and its Comments text.
 */
package app.menu;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentAdapter extends BaseAdapter {
    public ArrayList<HashMap<String, String>> comments;
    /**
     * Static, so each new CommentAdapter replaces the inflater used by every instance.
     */
    public static LayoutInflater inflater;

    public CommentAdapter(Activity activity, ArrayList<HashMap<String, String>> comments) {
        this.comments = comments;
        inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        return this.comments.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the comment map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            // Inflated only when no recycled row is offered; a reused row keeps its views and just
            // gets new text below.
            view = inflater.inflate(R.layout.talk_view_inneritems, null);
        }

        TextView nameView = (TextView)view.findViewById(R.id.commentername);
        TextView commentView = (TextView)view.findViewById(R.id.commentercomment);
        new HashMap<String, String>();
        HashMap<String, String> comment = this.comments.get(position);
        // A fresh builder per row keeps earlier names from piling up; a missing FirstName appends
        // the text "null".
        StringBuilder builder = new StringBuilder();
        TextAppender.appendAndSet(builder, comment.get("FirstName"), " :", nameView);
        commentView.setText(comment.get("Comments"));
        return view;
    }
}
