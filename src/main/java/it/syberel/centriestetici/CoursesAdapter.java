/*
 * Feeds a pinned-section list with course rows. Each entry in items is either a ContentItem, drawn
 * as a course cell with an upper-cased title and an image, or another ListEntry, drawn as a
 * centered section header from its ValueRow text. getItemViewType decides the row kind, and
 * getView inflates the matching layout and caches a ViewHolder for it. isEnabled keeps headers
 * from being clicked.
 */
package it.syberel.centriestetici;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import it.syberel.sestosenso.R;

import java.util.ArrayList;

import app.content.AppUtility;
import app.content.ContentItem;
import app.content.ListEntry;
import app.content.ValueRow;

/**
 * An adapter class that displays the courses
 */
public final class CoursesAdapter extends BaseAdapter implements PinnedSectionListView.SectionAdapter {

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<ListEntry> items;

    public CoursesAdapter(Context context, ArrayList<ListEntry> items) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
          int rowType = this.getItemViewType(position);
          // A fresh holder is filled only when a new row is inflated. For a recycled view it is
          // replaced by the holder stored in the view's tag, so each layout keeps its own holder.
          ViewHolder holder = new ViewHolder();
          if (converView == null) {
            if (rowType != 1) {
              if (rowType == 2) {
                 converView = this.inflater.inflate(R.layout.section_table, parent, false);
                 holder.sectionText = converView.findViewById(R.id.list_item_section_text);
                 holder.sectionText.setTextColor(ContextCompat.getColor(this.context, R.color.coloreSecondo));
                 holder.sectionText.setGravity(Gravity.CENTER);
                 converView.setTag(holder);
              }
            } else {
               converView = this.inflater.inflate(R.layout.corsi_cell, parent, false);
 
               holder.title = converView.findViewById(R.id.titleLabelCorsi);
               holder.image = converView.findViewById(R.id.imageCorsi);
               converView.setTag(holder);
            }
         } else {
            holder = (ViewHolder)converView.getTag();
         }

         Object item = this.getItem(position);
         if (rowType == 2) {
            // Any entry that is not a ContentItem is cast to ValueRow here, so items may only hold
            // those two kinds or the cast throws ClassCastException.
            ValueRow row = (ValueRow)item;
            holder.sectionText.setText(row.value);
         } else {
            ContentItem content = (ContentItem)item;
            holder.title.setText(content.title.toUpperCase());
            // The subtitle field carries the image address for the course cell.
            String imageUrl = content.subtitle;
            AppUtility.loadImageSized(this.context, holder.image, imageUrl, 0, 0);
        }
        
        return converView;
    }

    /**
     * The types returned are 1 and 2, and Android requires each type to be below this count, so 3
     * is the smallest value that works.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        int returnValue;
        if (this.getItem(position) instanceof ContentItem) {
           returnValue = 1;
        } else {
           returnValue = 2;
        }

        return returnValue;
   }

    /**
     * Header rows (type 2) cannot be selected or clicked.
     */
    @Override
    public boolean isEnabled(int position) {
        return this.getItemViewType(position) != 2;
    }

    @Override
    public boolean isPinnedViewType(int position) {
        return position == 2;
    }

    /**
     * A holder for the list view items
     */
    public static final class ViewHolder {
        public TextView sectionText;
        public TextView title;
        public ImageView image;
  }
}
