/*
 * Holds the app-wide checklist in a static field that all activities share, and persists it as
 * JSON through Gson. The data lives in a private SharedPreferences file under one fixed key.
 * callerActivity must be set before saveData or loadData is called, since both reach
 * SharedPreferences through it. Any instance only sets that static field.
 */
package eu.prilelin.meineerstewohnung;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

public class SaveAndRestore {

    public static Checklist checklist;
    public static Activity callerActivity;

    public SaveAndRestore(Activity callingActivity)
    {
        callerActivity = callingActivity;
    }

    //save data to Shared Preferences
    public static void saveData()
    {
        Gson gson = new Gson();

        try {
            String jsonChecklist = gson.toJson(checklist);
            // commit writes synchronously, so the data is on disk before onStop or the category
            // restart continues. Failures are only logged.
            SharedPreferences sharedPref = callerActivity.getSharedPreferences("AppStatusObject", Context.MODE_PRIVATE);
            SharedPreferences.Editor myEdit = sharedPref.edit();
            myEdit.putString("ChecklistMeineErsteWohnung", jsonChecklist);
            myEdit.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d("Fehler", ex.getMessage());
        }
    }

    //load data from Shared Preferences
    public static void loadData()
    {
        Gson gson = new Gson();
        SharedPreferences sharedPref = callerActivity.getSharedPreferences("AppStatusObject", Context.MODE_PRIVATE);
        String jsonChecklist = sharedPref.getString("ChecklistMeineErsteWohnung", "");
        // With nothing stored, the default "" makes Gson return null, and the following check
        // keeps the current checklist in that case.
        Checklist loadedChecklist = gson.fromJson(jsonChecklist,Checklist.class);

        //keep the current checklist if nothing was stored
        if(loadedChecklist != null)
            checklist = loadedChecklist;
    }
}
