/*
 * Adds up the planned and actual cost strings of all checklist entries and shows both totals in a
 * short toast. showCosts calls the two summing methods, and each one walks the whole list on its
 * own.
 */
package eu.prilelin.meineerstewohnung;

import android.content.Context;
import android.widget.Toast;

public class Calculator {

	/**
	 * Starts at 0.0 and adds each entry's value in list order. For example, "12.5", "abc" and "7"
	 * give 19.5.
	 */
	public static Double getIsCost(Checklist checklist)
	{
		Double sumIsCost = 0.0;
		for (ChecklistObject checklistObject: checklist.checklist)
		{
			if (checklistObject.getIsCost() != "")
			{
				try {
					// A null or unparsable value throws here. The catch prints the stack trace and
					// skips that entry, so one bad value never stops the sum.
					sumIsCost += Double.parseDouble(checklistObject.getIsCost());
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}
		return sumIsCost;
	}

	public static Double getPlanCost(Checklist checklist)
	{
		Double sumPlanCost = 0.0;
		for (ChecklistObject checklistObject: checklist.checklist)
		{
			if (checklistObject.getPlanCost() != "")
			{
				try {
					sumPlanCost += Double.parseDouble(checklistObject.getPlanCost());
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}
		return sumPlanCost;
	}

	public static void showCosts(Context context, Checklist checklist)
	{
		Double isCost = getIsCost(checklist);
		Double planCost = getPlanCost(checklist);
		// The planned total comes first, then the actual total on a second line, each after its
		// localized label.
		Toast.makeText(context, context.getString(R.string.labelKostenPlanDetail) + " " + planCost.toString() + "\n" + context.getString(R.string.labelKostenIstDetail) + " " + isCost.toString(),Toast.LENGTH_SHORT).show();
	}
}
