/*
 * Feeds a pinned-section list with teacher rows. Contact entries become cells with the full name,
 * the schedule times the teacher appears in, and either a photo or a colored badge of initials.
 * Other entries become centered section headers from their ValueRow text. For each teacher row,
 * getView scans every schedule in groups for tags matching the contact, so binding cost grows with
 * the size of the schedule.
 */
package it.syberel.centriestetici;

import android.content.Context;
import android.graphics.Color;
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
import java.util.Set;
import java.util.TreeSet;

import app.content.AppUtility;
import app.content.Contact;
import app.content.EntryList;
import app.content.ListEntry;
import app.content.Schedule;
import app.content.ValueRow;

/**
 * An adapter class that displays the teachers
 */
public final class TeachersAdapter extends BaseAdapter implements PinnedSectionListView.SectionAdapter {

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<ListEntry> items;
    /**
     * Schedule groups searched on every teacher row to list when that teacher appears.
     */
    public ArrayList<EntryList> groups;

    public TeachersAdapter(Context context, ArrayList<ListEntry> items, ArrayList<EntryList> groups) {
        this.context = context;
        this.items = items;
        this.groups = groups;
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
        // Replaced by the view's stored holder when a row is recycled, so each layout keeps the
        // holder made when it was inflated.
        ViewHolder holder = new ViewHolder();
        if(converView == null) {
            if(rowType != 1) {
                if (rowType == 2) {
                    converView = this.inflater.inflate(R.layout.section_table, parent, false);
                    holder.sectionText = converView.findViewById(R.id.list_item_section_text);
                    holder.sectionText.setTextColor(ContextCompat.getColor(this.context, R.color.coloreSecondo));
                    holder.sectionText.setGravity(Gravity.CENTER);
                    converView.setTag(holder);
                }
            } else {
                converView = this.inflater.inflate(R.layout.insegnanti_cell, parent, false);
                holder.name = converView.findViewById(R.id.titleLabel1Insegnanti);
                holder.subtitle = converView.findViewById(R.id.titleLabel2Insegnanti);
                holder.photo = converView.findViewById(R.id.imageInsegnanti);
                holder.letter = converView.findViewById(R.id.letterInsegnanti);
                converView.setTag(holder);
            }
        } else {
            holder = (ViewHolder)converView.getTag();
        }
        
        Object item = this.getItem(position);
        if(rowType == 2) {
            ValueRow row = (ValueRow)item;
            holder.sectionText.setText(row.value);
        } else {
            Contact contact = (Contact)item;
            // Visibility is reset on every bind because a recycled cell keeps the photo or badge
            // state of the row it showed before.
            holder.photo.setVisibility(View.GONE);
            holder.letter.setVisibility(View.VISIBLE);
            holder.name.setText(contact.getFullName());

            // Scan for schedule details
            ArrayList<String> details = new ArrayList<>();
            StringBuilder str = new StringBuilder();
            for(EntryList entry : groups) {
                for(Schedule schedule : entry.entries) {
                    ArrayList<Contact> staff = schedule.tags;
                    for(Contact tag : staff) {
                        // Contacts are matched by their age field, not by identity. A teacher
                        // collects the dateText of each schedule whose tags hold a contact with
                        // the same value.
                        if(contact.age == tag.age) {
                            details.add(schedule.dateText);
                        }
                    }
                }
            }
            // The TreeSet drops repeated texts and sorts the rest in natural string order. For
            // example, "B", "A", "B" becomes "A" then "B".
            Set<String> set = new TreeSet<>(details);

            for (String value : set) {
                str.append(value);
                // %n inserts the platform line separator, one after each line including the last.
                str.append(String.format("%n"));
            }

            // Assign details to view
            holder.subtitle.setText(str.toString());

            // Initials take the first character of each name and skip an empty one. Names "Xa" and
            // "Yb" give "XY", and an empty first name gives only "Y".
            String text = "";
            if(contact.firstName.length() > 0) {
                text = String.valueOf(contact.firstName.charAt(0));
            }
            if(contact.lastName.length() > 0) {
                text += String.valueOf(contact.lastName.charAt(0));
            }
            holder.letter.setTitleText(text);
            // A note starting with "#" is read as a color. Color.parseColor throws
            // IllegalArgumentException when the rest is not a valid color code.
            if(contact.note.startsWith("#")) {
                holder.letter.setBackgroundColor(Color.parseColor(contact.note));
            }
            // The phone field carries the photo address. When it is not blank, the photo replaces
            // the initials badge.
            String imageUrl = contact.phone;
            if(imageUrl != null && !imageUrl.trim().equals("")) {
                AppUtility.loadHeaderImage(this.context, holder.photo, imageUrl);
                holder.photo.setVisibility(View.VISIBLE);
                holder.letter.setVisibility(View.GONE);
            }
        }
        
        return converView;
    }

    /**
     * Types 1 and 2 are returned, and Android needs each type to be below this count, so it is 3.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        int returnValue;
        if (this.getItem(position) instanceof Contact) {
            returnValue = 1;
        } else {
            returnValue = 2;
        }

        return returnValue;
    }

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
        public TextView name;
        public TextView subtitle;
        public ImageView photo;
        public RoundedLetterView letter;

    }
}
