/*
 * Robolectric tests of the main list. They cover the default checklist with its heading rows,
 * keeping state across restarts, showing stored category keys under localized names, moving ticked
 * entries to the done part, the category dialog, deleting by long press while keeping the scroll
 * position, the cost-sum toast and the version toast. The static helpers rows, row and drawer are
 * also used by the other test classes.
 */
package eu.prilelin.meineerstewohnung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.support.design.widget.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void freshInstall() {
        SaveAndRestore.checklist = null;
        // These scroll-position fields are static, so one test's scrolling would otherwise change
        // where the next test's list starts.
        MainActivity.indexTopElementListView = 0;
        MainActivity.topElementOffsetListView = 0;
    }

    /**
     * Reads the adapter, so the names include rows that are off screen and the heading rows.
     */
    static List<String> rows(MainActivity activity) {
        ListView list = activity.findViewById(R.id.listView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((ChecklistObject) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    static View row(MainActivity activity, String name) {
        // Lets pending layout run first; only rows currently on screen are children of the list,
        // so an entry that is scrolled away is not found.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.listView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.itemChecklistText);
            if (text.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not shown");
    }

    static void drawer(MainActivity activity, int entry) {
        NavigationView nv = activity.findViewById(R.id.nv);
        // Runs the drawer entry's action directly, without opening the drawer.
        nv.getMenu().performIdentifierAction(entry, 0);
    }

    @Test
    public void firstStartShowsDefaultChecklistAndKeepsItAfterRestart() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        List<String> names = rows(controller.get());
        // 35 rows, six of them headings.
        assertEquals(35, names.size());
        for (String heading : new String[] {"Möbel", "Elektronik", "Zubehör", "Reinigung", "Werkzeug", "Organisation"}) {
            assertTrue(heading, names.contains(heading));
        }
        // Kühlschrank is the first entry under the Elektronik heading.
        assertEquals("Kühlschrank", names.get(names.indexOf("Elektronik") + 1));
        SaveAndRestore.checklist.getObjectByName("Sofa").setDone(true);
        // The restart below loads from storage, so the done flag must have been written during
        // this teardown.
        controller.pause().stop().destroy();

        SaveAndRestore.checklist = null;
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A done Sofa adds one row, 35 to 36. It leaves the open part, whose "Möbel" heading stays
        // for the other furniture, and the done part gains a "Möbel" heading plus Sofa.
        assertEquals(names.size() + 1, rows(restarted).size());
        assertTrue(SaveAndRestore.checklist.getObjectByName("Sofa").getDone());
    }

    @Test
    public void storedCategoryKeysShowLocalized() {
        SaveAndRestore.checklist = new Checklist();
        SaveAndRestore.checklist.checklist.add(SaveAndRestore.checklist.generateObject("Kissen", "zubehoer"));
        SaveAndRestore.checklist.checklist.add(SaveAndRestore.checklist.generateObject("Regal", "moebel"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Headings are in category order, not in the order the entries were added, and the keys
        // "moebel" and "zubehoer" show as localized names.
        assertEquals(List.of("Möbel", "Regal", "Zubehör", "Kissen"), rows(activity));
        // The localized name is also written back into the entry's type.
        assertEquals("Zubehör", SaveAndRestore.checklist.getObjectByName("Kissen").getType());
    }

    @Test
    public void tickedItemMovesToDonePart() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        row(controller.get(), "Kühlschrank").findViewById(R.id.itemChecklistCheckbox).performClick();
        // The flag is set at once, but the list is only reordered after pause and resume.
        assertTrue(SaveAndRestore.checklist.getObjectByName("Kühlschrank").getDone());

        controller.pause().resume();
        List<String> names = rows(controller.get());
        // The done part comes last and repeats the category heading above the ticked entry.
        assertEquals(List.of("Elektronik", "Kühlschrank"), names.subList(names.size() - 2, names.size()));
    }

    @Test
    public void categoryDialogAddsOnOkOnly() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        int items = SaveAndRestore.checklist.checklist.size();
        drawer(controller.get(), R.id.slide_category);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel adds no entry.
        assertEquals(items, SaveAndRestore.checklist.checklist.size());

        drawer(controller.get(), R.id.slide_category);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Küche");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK restarts the main screen: it finishes and starts MainActivity again.
        assertTrue(controller.get().isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

        SaveAndRestore.checklist = null;
        // The new category must survive a fresh load from storage.
        assertTrue(rows(Robolectric.buildActivity(MainActivity.class).setup().get()).contains("Küche"));
    }

    @Test
    public void longPressDeleteRemovesItem() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ListView list = controller.get().findViewById(R.id.listView);
        // Herd is scrolled onto the screen so that row() can find it; the first visible position
        // starts at 3.
        list.setSelectionFromTop(3, 0);
        shadowOf(Looper.getMainLooper()).idle();
        row(controller.get(), "Herd").performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first item of the long-press menu deletes the entry.
        shadowOf(menu.getListView()).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(null, SaveAndRestore.checklist.getObjectByName("Herd"));
        assertFalse(rows(controller.get()).contains("Herd"));
        // After the delete, the list keeps its scroll position.
        assertEquals(3, list.getFirstVisiblePosition());
    }

    @Test
    public void calculateShowsPlannedThenActualSums() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Planned costs of 250.5, "abc" and "" add up to 250.5: text that is not a number and
        // empty text are skipped without an error toast. The actual cost of 99 prints as "99.0".
        SaveAndRestore.checklist.getObjectByName("Bett").setPlanCost("250.5");
        SaveAndRestore.checklist.getObjectByName("Sofa").setPlanCost("abc");
        SaveAndRestore.checklist.getObjectByName("Herd").setPlanCost("");
        SaveAndRestore.checklist.getObjectByName("Herd").setIsCost("99");
        shadowOf(controller.get()).clickMenuItem(R.id.action_calculate);
        assertEquals("Geplante Kosten 250.5\nTatsächliche Kosten 99.0", ShadowToast.getTextOfLatestToast());
        // Exactly one toast is shown, the one with both sums.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void infoEntryShowsVersion() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer(activity, R.id.slide_info);
        assertEquals("Meine erste Wohnung - Version 2.1.1", ShadowToast.getTextOfLatestToast());
    }
}
