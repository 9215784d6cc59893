package eu.prilelin.meineerstewohnung;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows checklist entries and type headings with one row layout. Rows are recycled, so each branch
 * resets the size, typeface and visibility that the other branch changes.
 */
public class ChecklistItemAdapter extends ArrayAdapter<ChecklistObject> {

	private static class ViewHolder {
		CheckBox checkBox;
		TextView text;
		TextView stateText;
	}

	// Adapter that connects the checklist data with the ListView

	public ChecklistItemAdapter(Context context, ArrayList<ChecklistObject> list) {
		super(context, 0, list);
	}

	@Override
	public void add(ChecklistObject object) {
		super.add(object);
	}
	// creates a ChecklistObject-Heading in the listview, meant to be used for the different types of checklistobjects
	public void add(String type) {
		ChecklistObject object = new ChecklistObject();
		Converter converter = new Converter(getContext());
		object.setName(converter.checklistObjectTypeEnumToString(type));
		object.isTypeHeading = true;
		object.setType(type);
		super.add(object);
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View resultView = convertView;
		int resource = R.layout.item_checklist;

		final ChecklistObject checklistObject = getItem(position);

		// Inflates only when there is no recycled row to reuse.
		if (convertView == null) {
			resultView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
		}

		// handle the TypeHeading-like entries first
		if (checklistObject != null && checklistObject.isTypeHeading != null && checklistObject.getTypeHeading() == true) {
			TextView textView = (TextView) resultView.findViewById(R.id.itemChecklistText);
			CheckBox checkBoxView = (CheckBox) resultView.findViewById(R.id.itemChecklistCheckbox);
			TextView stateTextView = (TextView) resultView.findViewById(R.id.stateIconsTextView);
			textView.setText(checklistObject.getName());
			textView.setTextSize(30);
			textView.setTypeface(null, Typeface.BOLD);
			// a recycled entry row would still open its old entry on a click
			textView.setOnClickListener(null);
			// INVISIBLE keeps the checkbox's space, so heading text lines up with entries.
			checkBoxView.setVisibility(View.INVISIBLE);
			stateTextView.setVisibility(View.INVISIBLE);
		}
		// the entry is an element from checklistObject - handle this element....
		else {
			TextView textView = (TextView) resultView.findViewById(R.id.itemChecklistText);
			CheckBox checkBoxView = (CheckBox) resultView.findViewById(R.id.itemChecklistCheckbox);
			TextView stateTextView = (TextView) resultView.findViewById(R.id.stateIconsTextView);
			textView.setText(checklistObject.getName());
			checkBoxView.setVisibility(View.VISIBLE);

			// letters that mark if an item has a plan or an istCost value
			textView.setTypeface(null, Typeface.NORMAL);
			textView.setTextSize(20);
			String stateText = "";

			if ((checklistObject.getPlanCost() != null) && !checklistObject.getPlanCost().equals("")) {
				// "P" marks a planned cost and "I" an actual cost. An entry with both shows "PI".
				stateText += "P";
			}
			if ((checklistObject.getIsCost() != null) && !checklistObject.getIsCost().equals("")) {
				stateText += "I";
			}
			stateTextView.setText(stateText);
			stateTextView.setVisibility(View.VISIBLE);

			// change the color of the checkbox of single objects
			checkBoxView.getBackground().setColorFilter(Color.parseColor("#6da5ff"), PorterDuff.Mode.SRC_IN);

			// set the checkbox state from the data
			if (checklistObject.getDone() == null) {
				checkBoxView.setChecked(false);
			} else {
				checkBoxView.setChecked(checklistObject.getDone());
			}
			// writes data from checkboxes to the data structure instantly
			checkBoxView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The data is written only while the checkbox is shown on screen.
					if (buttonView.isShown()) {
						checklistObject.setDone(isChecked);
					}
				}
			});

			// handle onclick for the checklistObject (text)
			textView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					TextView tv = ((TextView) view);
					Log.d("#+#", tv.getText().toString());
					// startIntent is done AFTER the scroll position is saved and restored
					final ListView listView = (ListView) tv.getParent().getParent();
					// The scroll position is kept in MainActivity statics so the list can be
					// restored on return.
					MainActivity.indexTopElementListView = listView.getFirstVisiblePosition();

					// this is some magic that takes the top coordinate of the first visible row and substracts the top padding of the listview to get its offset
					MainActivity.topElementOffsetListView = listView.getChildAt(0) == null ? 0 : listView.getChildAt(0).getTop() - listView.getPaddingTop();
					// The detail screen looks the entry up by this name, and getObjectByName
					// returns the first match. Duplicate names therefore all open the first entry.
					ChecklistItemAdapter.this.startIntent(tv.getText().toString());
				}
			});

			// long clicks are not handled
			textView.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View view) {
					// Returning false leaves the long press unconsumed.
					return false;
				}
			});
		}
		return resultView;
	}

	public void startIntent(String text) {
		// the current first visible item position is saved in onClick
		Intent intent = new Intent(getContext(), DetailChecklistObjectActivity.class);
		intent.putExtra(DetailChecklistObjectActivity.OBJECT_NAME, text);
		getContext().startActivity(intent);
	}
}
