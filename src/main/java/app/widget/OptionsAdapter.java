/*
 * Shows a flat list of OptionRow entries and hides every row that has a collapsed ancestor.
 * visibleNodes is computed in the constructor and again only when Refresher.refresh runs
 * filterVisible in an AsyncTask and swaps in the result on the main thread with
 * notifyDataSetChanged. Toggling a row therefore changes nothing on screen until a refresh runs.
 */
package app.widget;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class OptionsAdapter extends BaseAdapter {
    public List<OptionRow> nodes;
    public List<TreeItem> visibleNodes;

    public OptionsAdapter(List<OptionRow> nodes) {
        this.nodes = nodes;
        this.visibleNodes = filterVisible();
    }

    public List<TreeItem> filterVisible() {
        List<TreeItem> filtered = new ArrayList<>();
        // Keeps the order of nodes; a row's own expanded flag never hides it, only its ancestors'
        // flags do. E.g. with A collapsed, its child B and grandchild C are skipped while A stays.
        for (OptionRow row : nodes) {
            if (row.getParent() != null) {
                TreeItem parent;
                boolean skip = false;
                TreeItem current = row;
                while ((parent = current.getParent()) != null) {
                    if (!parent.isExpanded()) {
                        skip = true;
                        break;
                    }
                    current = parent;
                }
                if (skip) continue;
            }
            filtered.add(row);
        }
        return filtered;
    }

    @Override
    public int getCount() {
        return visibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return visibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored; each row's renderer supplies the view.
        return visibleNodes.get(position).getView();
    }

    public class Refresher {
        public void refresh() {
            new RefreshTask().execute();
        }

        public class RefreshTask extends AsyncTask<Void, Void, ArrayList<TreeItem>> {
            @Override
            public ArrayList<TreeItem> doInBackground(Void... params) {
                // The cast holds because filterVisible builds an ArrayList.
                return (ArrayList<TreeItem>) filterVisible();
            }

            @Override
            public void onPostExecute(ArrayList<TreeItem> result) {
                visibleNodes = result;
                notifyDataSetChanged();
            }
        }
    }
}
