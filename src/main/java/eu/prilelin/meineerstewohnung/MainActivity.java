/*
 * Main checklist screen. onCreate restores the shared checklist through SaveAndRestore, or fills
 * it with default items on first run. createGui then rebuilds the list adapter: not-done items
 * come first and done items after, each grouped under category header rows. The floating button,
 * the navigation drawer, the options menu and the long-press menu change SaveAndRestore.checklist
 * in place and then rebuild or restart the screen. Data is reloaded on every resume and saved on
 * every stop, so the stored JSON and the in-memory list can differ only while the activity is
 * visible.
 */
package eu.prilelin.meineerstewohnung;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MainActivity extends AppCompatActivity {

    ArrayList<ChecklistObject> arrayOfChecklistObjects;
    ChecklistItemAdapter checklistItemAdapter;
    ListView listView;
    private ActionBarDrawerToggle toggle;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    /**
     * Holds the latest text entered in the new-category dialog.
     */
    private String nameNewCategory = "";
    //pixel offset of the top element of ListView
    public static int topElementOffsetListView;
    /**
     * The index and pixel offset are static, so the scroll position survives createGui rebuilds
     * and activity restarts within the same process. The onContextItemSelected method sets the
     * index before it rebuilds the list.
     */
    public static int indexTopElementListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The caller activity must be set before loadData, because loading reads the
        // SharedPreferences through it.
        SaveAndRestore.callerActivity = this;
        SaveAndRestore.loadData();

        //generate checklist
        if (SaveAndRestore.checklist == null) {
            // loadData keeps the checklist null when nothing was stored, so this branch runs only
            // when no saved data exists.
            SaveAndRestore.checklist = new Checklist();
            generateDefaultChecklist();
        }
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient));
        // onResume runs createGui again right after this. Each call builds a fresh adapter, so
        // rows are not duplicated.
        createGui();
    }

    private void createGui(){
        //Construct the data source
        arrayOfChecklistObjects = new ArrayList<>();
        //create the Adapter
        checklistItemAdapter = new ChecklistItemAdapter(this, arrayOfChecklistObjects);
        // The two passes place all not-done items above all done items. Each pass inserts its own
        // category headers, so a category can appear twice: once in each half.
        checklistItemAdapter = createChecklistView(checklistItemAdapter, false);
        checklistItemAdapter = createChecklistView(checklistItemAdapter, true);

        // Attach the adapter to a ListView
        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(checklistItemAdapter);

        //Create for context menu
        registerForContextMenu(listView);

        final FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.action_newItem_float);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewItem();
            }
        });

        // Restores the scroll position saved before the last rebuild. Both values start at 0,
        // which means the top of the list.
        listView.setSelectionFromTop(indexTopElementListView,topElementOffsetListView);

        //get drawer layout
        drawerLayout = (DrawerLayout) findViewById(R.id.activity_main);
        //initiate action bar toggle
        toggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.Open, R.string.Close);
        //add toggle to drawer listener
        drawerLayout.addDrawerListener(toggle);
        //indicate toggle
        toggle.syncState();
        //show back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //get navigation view
        navigationView = (NavigationView) findViewById(R.id.nv);
        //using switch case to select item from menu
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                // Each menu entry reuses the same actions as the floating button and the options
                // menu. Every branch reports the selection as handled.
                switch(menuItem.getItemId()){
                    case R.id.slide_add_item:
                        addNewItem();
                        break;
                    case R.id.slide_category:
                        addNewCategoryPopup();
                        break;
                    case R.id.slide_info:
                        // The version text is a fixed literal, not read from the package.
                        Toast.makeText(MainActivity.this, MainActivity.this.getString(R.string.app_name) + " - " + "Version 2.1.1", Toast.LENGTH_LONG).show();
                        break;
                    case R.id.slide_print:
                        export_data();
                        break;
                    default:
                        return true;
                }
                return true;
            }
        });
    }

    /**
     * Sorts the shared list by category, then walks it once. It rewrites the stored category keys
     * to localized names and adds rows only for items whose done state matches done. Because the
     * sort runs before the rewrite, the first pass may sort by keys and the second by localized
     * names, but equal categories still end up next to each other.
     */
    public ChecklistItemAdapter createChecklistView(ChecklistItemAdapter checklistAdapter, Boolean done){
        // The sort changes the order of SaveAndRestore.checklist itself, so the export and the
        // saved data follow this order too.
        Collections.sort(SaveAndRestore.checklist.checklist, new Comparator<ChecklistObject>() {
            @Override
            public int compare(ChecklistObject item1, ChecklistObject item2) {
                return item1.getType().compareTo(item2.getType());
            }
        });
        //group checklist cards by category
        String category = null;
        for(ChecklistObject item : SaveAndRestore.checklist.checklist) {
            //convert stored category keys to localized names
            if(item.getType().equals("moebel"))
                item.setType(getString(R.string.moebel));
            else if(item.getType().equals("zubehoer"))
                item.setType(getString(R.string.zubehoer));
            else if(item.getType().equals("elektronik"))
                item.setType(getString(R.string.elektronik));
            else if(item.getType().equals("reinigung"))
                item.setType(getString(R.string.reinigung));
            else if(item.getType().equals("werkzeug"))
                item.setType(getString(R.string.werkzeug));
            else if(item.getType().equals("organisation"))
                item.setType(getString(R.string.organisation));
            // A null isDone counts as not done, so such items appear in the first pass.
            Boolean itemIsDone = item.isDone != null && item.getDone();
            if(item != null && itemIsDone == done) {
                // A header is added whenever the category differs from that of the previous item
                // added in this pass. For the sorted categories A, A, B the rows are: header A,
                // item, item, header B, item.
                if(category == null || category.equals(item.getType()) == false) {
                    category = item.getType();
                    //add category gui element
                    checklistAdapter.add(item.getType());
                }
                // The adapter receives both String headers and ChecklistObject rows in one list.
                checklistAdapter.add(item);
            }
        }
        return checklistAdapter;
    }

    public void addNewItem() {
        // The new item has an empty name and the localized furniture category. It is stored before
        // the adapter's startIntent is called with an empty string.
        SaveAndRestore.checklist.checklist.add(SaveAndRestore.checklist.generateObject("", getString(R.string.moebel)));
        checklistItemAdapter.startIntent("");
    }

    public void addNewCategoryPopup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.label_name_new_category));

        // Set up the input
        final EditText input = new EditText(this);
        // Specify the type of input expected
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(input);

        // Set up the buttons
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The text is passed on unchanged, so an empty entry creates a category named "".
                nameNewCategory = input.getText().toString();
                addNewCategory(nameNewCategory);
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    //this method writes a new category to the checklist and saves it
    public void addNewCategory(String categoryName){
        // A category exists only through an item that carries it, so an empty-named placeholder
        // item is added under the new name.
        SaveAndRestore.checklist.checklist.add(SaveAndRestore.checklist.generateObject("", categoryName));
        // Saving happens before the restart so that the new activity's loadData reads the list
        // that includes the new category.
        SaveAndRestore.saveData();

        //refresh design
        finish();
        // Finishing and relaunching with the same intent rebuilds the whole screen, including the
        // new header.
        startActivity(getIntent());
    }

    //this method will be called at first startup
    public void generateDefaultChecklist(){
        // Appends the six resource arrays in a fixed order, and each item gets its matching
        // localized category name. The order does not matter for display, because
        // createChecklistView sorts by category anyway.
        Resources res = getResources();
        String[] defaultList = res.getStringArray(R.array.defaultChecklistMoebel);
        for (String itemName : defaultList) {
            SaveAndRestore.checklist.checklist.add(SaveAndRestore.checklist.generateObject(itemName, getString(R.string.moebel)));
        }

        String[] defaultList1 = res.getStringArray(R.array.defaultChecklistElektronik);
        for (String itemName : defaultList1) {
            SaveAndRestore.checklist.checklist.add(SaveAndRestore.checklist.generateObject(itemName, getString(R.string.elektronik)));
        }

        String[] defaultList2 = res.getStringArray(R.array.defaultChecklistZubehoer);
        for (String itemName : defaultList2) {
            SaveAndRestore.checklist.checklist.add(SaveAndRestore.checklist.generateObject(itemName, getString(R.string.zubehoer)));
        }

        String[] defaultList3 = res.getStringArray(R.array.defaultChecklistReinigung);
        for (String itemName : defaultList3) {
            SaveAndRestore.checklist.checklist.add(SaveAndRestore.checklist.generateObject(itemName, getString(R.string.reinigung)));
        }

        String[] defaultList4 = res.getStringArray(R.array.defaultChecklistWerkzeug);
        for (String itemName : defaultList4) {
            SaveAndRestore.checklist.checklist.add(SaveAndRestore.checklist.generateObject(itemName, getString(R.string.werkzeug)));
        }

        String[] defaultList5 = res.getStringArray(R.array.defaultChecklistOrganisation);
        for (String itemName : defaultList5) {
            SaveAndRestore.checklist.checklist.add(SaveAndRestore.checklist.generateObject(itemName, getString(R.string.organisation)));
        }
    }

    /**
     * Reloading first picks up any changes another activity saved while this one was in the
     * background. Rebuilding afterwards shows them. If nothing is stored, the in-memory list stays
     * as it is.
     */
    @Override
    protected void onResume() {
        //load Data
        SaveAndRestore.loadData();
        //start create GUI method
        this.createGui();

        super.onResume();
    }

    @Override
    protected void onStop() {
        // Persisting on every stop is the only save after a delete, because onContextItemSelected
        // does not save.
        SaveAndRestore.saveData();
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // The calculate entry is checked first. Any other item goes to the drawer toggle, which
        // consumes the home button to open or close the drawer.
        if (id == R.id.action_calculate) {
            Calculator.showCosts(getApplicationContext(), SaveAndRestore.checklist);
            return true;
        } else if(toggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void export_data() {
        try {
            // Uses the application context for resources and assets. The permission check needs
            // this activity, because the request dialog is shown from it.
            Export export = new Export(getApplicationContext());

            //check app permissions
            Export.verifyStoragePermissions(this);

            //saving raw json string
            export.saveRawData();

            //get html string
            String htmlCode = export.getHtmlCode();

            //save file
            String exportPath = export.writeToFile(htmlCode, "export");
            // A non-empty path means the HTML was written, and the file opens in WebActivity. Any
            // exception thrown along the way ends up in the same failure toast as an empty path.
            if (exportPath != "")
            {
                //start WebActivity
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra(WebActivity.URL, "file://" + exportPath);
                startActivity(intent);
            } else {
                Toast.makeText(this, "Export Failed!", Toast.LENGTH_LONG).show();
            }


        } catch (Exception ex) {
            //Toast message
            Toast.makeText(this, "Export Failed!", Toast.LENGTH_LONG).show();
        }
    }

    //GUI for ListView Element long click
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // One delete entry is added, with the pressed view's id as its item id. The selection
        // handler below recognizes it by its title text instead.
        menu.add(0, v.getId(), 0, R.string.deleteContextMenuEntry);
    }

    //delete element in ListView
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getTitle().equals(getString(R.string.deleteContextMenuEntry))) {
            // The menu info's position indexes the adapter rows, which include the header rows.
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            //get Item
            ChecklistObject selectedChecklistObject = (ChecklistObject) listView.getItemAtPosition(info.position);
            //delete object
            SaveAndRestore.checklist.checklist.remove(selectedChecklistObject);
            //get index of top element
            indexTopElementListView = listView.getFirstVisiblePosition();
            //update gui
            createGui();
            // Storing the first visible index before createGui means the rebuilt list opens near
            // the deleted row, not at the top.
            return true;
        }
        return false;
    }
}
