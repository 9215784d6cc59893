/*
 * Maps an internal type key to its localized resource text for display.
 */
package eu.prilelin.meineerstewohnung;

import android.content.Context;

public class Converter {

	Context context;

	public Converter(Context context) {
		this.context = context;
	}
	public String checklistObjectTypeEnumToString(String type) {

		// Any key not listed falls through and is returned unchanged. A null key throws
		// NullPointerException, because switch on a String needs a value.
		switch (type) {
			case "moebel":
				type = context.getString(R.string.moebel);
				break;
			case "elektronik":
				type = context.getString(R.string.elektronik);
				break;
			case "reinigung":
				type = context.getString(R.string.reinigung);
				break;
			case "zubehoer":
				type = context.getString(R.string.zubehoer);
				break;
			case "werkzeug":
				type = context.getString(R.string.werkzeug);
				break;
			case "organisation":
				type = context.getString(R.string.organisation);
				break;

		}

		return type;
	}
}
