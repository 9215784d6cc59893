/*
 * Wraps the list of checklist entries and builds new entries from a name and an optional type. A
 * category entry uses its name as its type as well.
 */
package eu.prilelin.meineerstewohnung;

import java.util.ArrayList;

public class Checklist {

	ArrayList<ChecklistObject> checklist;

	public Checklist() {
		checklist = new ArrayList<ChecklistObject>();
	}

	public ArrayList<ChecklistObject> getChecklist() {
		return checklist;
	}

	public void setChecklist(ArrayList<ChecklistObject> checklist) {
		this.checklist = checklist;
	}
	
	public ChecklistObject generateObject(String name) {
		ChecklistObject item = new ChecklistObject();
		item.setName(name);
		return item;
	}

	public ChecklistObject generateObject(String name, String type) {
		ChecklistObject item = generateObject(name);
		item.setType(type);
		return item;
	}

	public ChecklistObject generateCategory(String name) {
		ChecklistObject item = new ChecklistObject();
		item.setName(name);
		item.setType(name);
		return item;
	}
	
	/**
	 * Returns the first entry whose name equals the argument, or null if there is none. Every
	 * entry must have a non-null name, or equals throws.
	 */
	public ChecklistObject getObjectByName(String name) {
		for (ChecklistObject object : checklist) {
			if (object.getName().equals(name))
				return object;
		}
		return null;
	}

}
