package it.syberel.centriestetici;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import it.syberel.sestosenso.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import app.content.AppUtility;
import app.content.ListEntry;
import app.content.Navigation;
import app.content.SortableRow;

/**
 * Adapter for a questionnaire list. Rows are SortableRow entries where sequence 0 is the header,
 * sequence 999 is the footer with the result button, and any other sequence is a question with a
 * switch. The answers are stored per questionnaire id in SharedPreferences.
 */
public final class QuestionnaireAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

	/**
	 * Questionnaire id
	 */
	public int questionnaireId;

	/**
	 * List of elements in the list view.
	 */
	public ArrayList<ListEntry> items;

	/**
	 * Context contains runtime information about application.
	 * A reference to the context is required by some API used by this class.
	 */
	public Context context;

	public LayoutInflater inflater;

	public QuestionnaireAdapter(Context context, ArrayList<ListEntry> items, int questionnaireId) {
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.questionnaireId = questionnaireId;
	}

	@Override
	public boolean isItemViewTypePinned(int position) {
		return position == 4;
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
		// Maps each row to a view type: 2 for the header, 3 for the footer, 1 for a question and 4
		// for any other entry.
		Object row = getItem(position);
		if (row instanceof SortableRow) {
			int sequence = ((SortableRow)row).sequence;
			if (sequence == 0) return 2;
			else if (sequence == 999) return 3;
			else return 1;
		}
		return 4;
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}

	@Override
	public boolean isEnabled(int position) {
		// Only question rows react to taps. The header, the footer and any other entries are not
		// selectable.
		int viewType = getItemViewType(position);
		return viewType == 1;
	}

	@Override
	@SuppressWarnings("ConstantConditions")
	public View getView(final int position, View cell, ViewGroup parent) {
		final int viewType = getItemViewType(position);

		QuestionnaireHolder holder = new QuestionnaireHolder();

		// Check if the view can be reused, otherwise inflate and configure the layout.
		if (cell == null) {

			switch (viewType) {
				case 1:
					cell = inflater.inflate(R.layout.questionario_cell1, parent, false);

					// Get reference to the objects in the view using the cell object.
					holder.switchView = cell.findViewById(R.id.titleLabelQuestionario);

					// Associate the holder object to the cell.
					cell.setTag(holder);
					break;
				case 2:
					cell = inflater.inflate(R.layout.questionario_cell2, parent, false);

					// Get reference to the objects in the view using the cell object.
					holder.nameView = cell.findViewById(R.id.nomeQuestionario);
					holder.titleView = cell.findViewById(R.id.titoloQuestionario);

					// Associate the holder object to the cell.
					cell.setTag(holder);
					break;
				case 3:
					cell = inflater.inflate(R.layout.questionario_cell3, parent,false);

					// Get reference to the objects in the view using the cell object.
					holder.resultButton = cell.findViewById(R.id.esito_questionario);
					holder.resultButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View source) {
							String text = "";
							int countQuestionManifesteImmediate = 0;
							int countQuestionManifesteSecondarie = 0;
							int countQuestionForeImmediate = 0;
							// The first and last rows are skipped as header and footer, so every
							// row in between must be a SortableRow with a non-null thumbnail. A
							// null thumbnail makes the string switch throw.
							for(int i = 0; i < items.size(); i++){
								if(i == 0 || i == (items.size() -1)) continue;
								SortableRow qps = (SortableRow)items.get(i);
								if(qps.enabled){
									switch(qps.thumbnail){
										case "1": countQuestionManifesteImmediate++; break;
										case "2": countQuestionManifesteSecondarie++; break;
										case "3": countQuestionForeImmediate++; break;
										// A type 4 answer counts both as type 2 and as type 3.
										case "4": countQuestionManifesteSecondarie++; countQuestionForeImmediate++; break;
									}
								}
							}
							// Only the first row of each category supplies text, whether or not
							// that row is enabled. The text is appended in the order 1, 3, 2.
							if(countQuestionManifesteImmediate > 0){
								for(int i = 0; i < items.size(); i++){
									if(i == 0 || i == (items.size() -1)) continue;
									SortableRow qps = (SortableRow)items.get(i);
									if(qps.thumbnail.equals("1")){
										text += qps.description;
										break;
									}
								}
							}
							if(countQuestionForeImmediate > 0){
								for(int i = 0; i < items.size(); i++){
									if(i == 0 || i == (items.size() -1)) continue;
									SortableRow qpi = (SortableRow)items.get(i);
									if(qpi.thumbnail.equals("3")){
										text += qpi.description;
										break;
									}
								}
							}
							if(countQuestionManifesteSecondarie > 0){
								// Category 2 text is added only when a category 1 or 3 answer is
								// also enabled.
								if(countQuestionManifesteImmediate > 0 || countQuestionForeImmediate > 0){
									for(int i = 0; i < items.size(); i++){
										if(i == 0 || i == (items.size() -1)) continue;
										SortableRow qps = (SortableRow)items.get(i);
										if(qps.thumbnail.equals("2")){
											text += qps.description;
											break;
										}
									}
								}
							}
							SortableRow footer = (SortableRow)items.get(items.size() -1);
							String localizedDescription = footer.description;
							// When no answer produced text, the footer name becomes the message.
							// The footer description is always used as the alert title.
							if(text.equals("")) text = footer.name;

							AppUtility.showAlert(context, localizedDescription, text, false);
						}
					});

					// Associate the holder object to the cell.
					cell.setTag(holder);
					break;
				default:
					break;
			}
		} else {
			holder = (QuestionnaireHolder)cell.getTag();
		}

		// Update the cell content
		final SortableRow row;

		switch(viewType){
			case 1:
				row = (SortableRow)getItem(position);
				holder.switchView.setText(row.name);
				holder.switchView.setChecked(row.enabled);
				break;
			case 2:
				row = (SortableRow)getItem(position);
				holder.nameView.setText(row.description);
				holder.titleView.setText(row.name);
				break;
			case 3:
				row = (SortableRow)getItem(position);
				holder.resultButton.setText(row.description);
				break;
			default:
				return cell;
		}

		switch(viewType){
			case 1:

				// The listener is set again on every bind because it captures position. A recycled
				// cell would otherwise write to the row it showed before.
				holder.switchView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Update the selected value in the array (actually is only a pointer to the item).
						SortableRow row = (SortableRow) getItem(position);
						boolean checked = ((Switch)v).isChecked();
						row.enabled = checked;

						// Write in permanent store
						SharedPreferences sp = context.getSharedPreferences(
								Navigation.packageName + ".questionario" + questionnaireId,
								Context.MODE_PRIVATE
						);
						SharedPreferences.Editor spe = sp.edit();

						spe.remove("questionario" + questionnaireId);
						spe.apply();

						Set<String> values = new LinkedHashSet<>();
						for (int i = 0; i < items.size(); i++) {
							row = (SortableRow) items.get(i);
							// The index is zero-padded to two digits and suffixed with S or N. For
							// example, row 3 enabled gives "03S". The index keeps entries unique
							// inside the Set, where equal strings would merge.
							String key = ((i < 10)? "0": "") + i;
							values.add(row.enabled ? (key + "S") : (key + "N"));
						}
						spe.putStringSet("questionario" + questionnaireId, values);
						spe.apply();
					}
				});
				break;
			case 2:
			case 3:
				break;
		}

		return cell;
	}

	/**
	 * static inner class used to cache the objects in the layout, improving lists performance.
	 */
	public static final class QuestionnaireHolder {
		public TextView nameView;
		public TextView titleView;
		public Switch switchView;
		public Button resultButton;
	}
}
