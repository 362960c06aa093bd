/*
 * Feeds a pinned-section ListView from a mixed list of entries. getItemViewType gives each
 * CenterItem type 1 and anything else type 2. Type 2 rows are pinned as headers and are not
 * clickable, and getView inflates a different layout for each type. The list is held by reference,
 * so changes made to it elsewhere are what getCount and getView read.
 */
package it.syberel.centriestetici;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import it.syberel.sestosenso.R;

import java.util.ArrayList;

import app.content.AppUtility;
import app.content.CenterItem;
import app.content.ListEntry;
import app.content.ValueRow;

/**
 * Adapter for the list of centres (miniapps). CenterItem rows show the centre's image with its
 * name over it (when showName), in the same cell as the SPA list; any other row is a pinned
 * header.
 */
public final class CenterListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

	public ArrayList<ListEntry> items;
	public Context context;
	public LayoutInflater inflater;

	public CenterListAdapter(Context context, ArrayList<ListEntry> items) {
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		return viewType == 2;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// For example, a list of a header, two centres and then another header gives the types 2,
		// 1, 1 and 2.
		return getItem(position) instanceof CenterItem ? 1 : 2;
	}

	@Override
	public int getViewTypeCount() {
		// This must be greater than the largest type value, 2, because ListView keeps one recycle
		// bin for each type from 0 to this count minus 1.
		return 3;
	}

	@Override
	public boolean isEnabled(int position) {
		return getItemViewType(position) == 1;
	}

	@Override
	public View getView(int position, View cell, ViewGroup parent) {
		Object row = getItem(position);
		if (getItemViewType(position) != 1) {
			// A recycled cell always comes from rows of the same type, so the root of
			// section_table must be a TextView for the cast below.
			if (cell == null) cell = inflater.inflate(R.layout.section_table, parent, false);
			((TextView) cell).setText(row instanceof ValueRow ? ((ValueRow) row).value : String.valueOf(row));
			return cell;
		}

		if (cell == null) cell = inflater.inflate(R.layout.spa_cell1, parent, false);
		TextView titleView = cell.findViewById(R.id.titleLabelSPA1);
		ImageView imageView = cell.findViewById(R.id.imageSPA1);
		View maskView = cell.findViewById(R.id.colormaske);

		CenterItem item = (CenterItem) row;
		cell.setBackgroundColor(AppUtility.parseColor(item.backgroundColor, null, "#FFFFFF"));
		// The name and its colour mask are shown only when the centre asks for it.
		if (item.showName && item.name != null && !item.name.trim().equals("")) {
			maskView.setVisibility(View.VISIBLE);
			titleView.setText(item.name.toUpperCase());
			titleView.setTextColor(AppUtility.parseColor(item.textColor, null, "#FFFFFF"));
		} else {
			maskView.setVisibility(View.GONE);
			titleView.setText("");
		}
		// A blank image hides the view, so a recycled cell is shown again first.
		imageView.setVisibility(View.VISIBLE);
		AppUtility.loadImageSized(context, imageView, item.image, 0, 0);
		return cell;
	}
}
