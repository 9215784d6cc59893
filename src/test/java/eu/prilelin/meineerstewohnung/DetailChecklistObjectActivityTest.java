/*
 * Robolectric tests that reach the detail screen from MainActivity and check what it shows and
 * what it writes back. Robolectric starts no activity on its own, so each test takes the intent
 * MainActivity queued (nextStarted) and builds the detail activity from it by hand. Persistence is
 * checked by nulling the shared SaveAndRestore.checklist and building MainActivity again, which
 * then has to load what was saved.
 */
package eu.prilelin.meineerstewohnung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Layout;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.support.v4.app.NavUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DetailChecklistObjectActivityTest {

    @Before
    public void freshInstall() {
        // Nulling the shared list makes the next MainActivity build or load it again, so no test
        // sees another test's edits.
        SaveAndRestore.checklist = null;
    }

    static Intent nextStarted(android.app.Activity activity) {
        // This takes the oldest queued intent off the queue, so calling it twice returns two
        // different launches; when nothing was started it returns null and the next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailChecklistObjectActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void newItemOpensDetailWithNameFocused() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both the floating button and the drawer entry add an entry with an empty name, which is
        // why two such entries are counted below.
        main.findViewById(R.id.action_newItem_float).performClick();
        // The intent is captured now, before the drawer entry queues a second launch.
        Intent intent = nextStarted(main);
        MainActivityTest.drawer(main, R.id.slide_add_item);
        assertEquals("", nextStarted(main).getStringExtra(DetailChecklistObjectActivity.OBJECT_NAME));
        assertEquals(2, SaveAndRestore.checklist.checklist.stream().filter(o -> o.getName().equals("")).count());

        DetailChecklistObjectActivity detail = Robolectric.buildActivity(DetailChecklistObjectActivity.class, intent).setup().get();
        assertTrue(detail.findViewById(R.id.editTextNameArtikelDetail).isFocused());
    }

    @Test
    public void editingAnItemShowsSavesAndMarksIt() {
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        ChecklistObject fridge = SaveAndRestore.checklist.getObjectByName("Kühlschrank");
        fridge.setInfo("grau");
        fridge.setPlanCost("300");
        // One link per line; after saving and reloading, getLinks returns them split into a list
        // of two.
        fridge.setLinkString("a.example\nb.example");
        mainController.pause().resume();
        MainActivityTest.row(mainController.get(), "Kühlschrank").findViewById(R.id.itemChecklistText).performClick();
        Intent intent = nextStarted(mainController.get());
        assertEquals("Kühlschrank", intent.getStringExtra(DetailChecklistObjectActivity.OBJECT_NAME));

        ActivityController<DetailChecklistObjectActivity> controller = Robolectric.buildActivity(DetailChecklistObjectActivity.class, intent).setup();
        DetailChecklistObjectActivity detail = controller.get();
        CheckBox done = detail.findViewById(R.id.checkboxDetail);
        assertFalse(done.isChecked());
        assertEquals("Kühlschrank", text(detail, R.id.editTextNameArtikelDetail));
        assertEquals("grau", text(detail, R.id.editTextInfoDetail));
        assertEquals("300", text(detail, R.id.editTextKostenPlanDetail));
        // The actual cost was never set, so its field shows empty.
        assertEquals("", text(detail, R.id.editTextKostenIstDetail));
        assertEquals("a.example\nb.example", text(detail, R.id.editTextLinksDetail));
        assertEquals("Elektronik", ((Spinner) detail.findViewById(R.id.type_spinner)).getSelectedItem());

        ((EditText) detail.findViewById(R.id.editTextNameArtikelDetail)).setText("Kühlgerät");
        ((EditText) detail.findViewById(R.id.editTextKostenIstDetail)).setText("280");
        ((Spinner) detail.findViewById(R.id.type_spinner)).setSelection(1);
        done.performClick();
        // The asserts come only after pause, because the edits reach the entry when the detail
        // screen pauses, not as each field changes.
        controller.pause();
        assertTrue(fridge.getDone());
        assertEquals("280", fridge.getIsCost());
        assertEquals("Möbel", fridge.getType());

        // Robolectric has no task stack: navigateUpTo is asked for the manifest's parent, MainActivity.
        assertTrue(shadowOf(detail).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(detail).getComponent().getClassName());

        // The rename to "Kühlgerät" must survive a fresh load from storage, not only stay in
        // memory.
        SaveAndRestore.checklist = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChecklistObject restored = SaveAndRestore.checklist.getObjectByName("Kühlgerät");
        assertEquals(java.util.List.of("a.example", "b.example"), restored.getLinks());
        ListView list = main.findViewById(R.id.listView);
        // The row is built through the adapter with no view to reuse, so its state text is
        // computed from the restored entry alone.
        android.view.View row = list.getAdapter().getView(MainActivityTest.rows(main).indexOf("Kühlgerät"), null, list);
        assertEquals("PI", ((TextView) row.findViewById(R.id.stateIconsTextView)).getText().toString());

        // Bett's item row is passed in as the view to reuse for the "Möbel" heading position;
        // tapping it must start nothing, so a heading drawn over an item row must not keep the
        // item's click handler.
        android.view.View recycled = list.getAdapter().getView(MainActivityTest.rows(main).indexOf("Möbel"), MainActivityTest.row(main, "Bett"), list);
        recycled.findViewById(R.id.itemChecklistText).performClick();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void savedLinksOpenWhenTapped() {
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivityTest.row(mainController.get(), "Kühlschrank").findViewById(R.id.itemChecklistText).performClick();
        ActivityController<DetailChecklistObjectActivity> controller =
                Robolectric.buildActivity(DetailChecklistObjectActivity.class, nextStarted(mainController.get())).setup();
        ((EditText) controller.get().findViewById(R.id.editTextLinksDetail))
                .setText("https://www.example.com/kuehlschrank\nhttps://www.example.org/angebot");
        // Pausing writes the links into the entry; cycling MainActivity through pause and resume
        // refreshes its list before the row is tapped again.
        controller.pause();
        mainController.pause().resume();

        MainActivityTest.row(mainController.get(), "Kühlschrank").findViewById(R.id.itemChecklistText).performClick();
        DetailChecklistObjectActivity detail =
                Robolectric.buildActivity(DetailChecklistObjectActivity.class, nextStarted(mainController.get())).setup().visible().get();
        // Runs any work posted to the main thread before the spans are read.
        shadowOf(Looper.getMainLooper()).idle();
        EditText links = detail.findViewById(R.id.editTextLinksDetail);
        URLSpan[] spans = links.getText().getSpans(0, links.length(), URLSpan.class);
        // One URLSpan for each line.
        assertEquals(2, spans.length);

        Layout layout = links.getLayout();
        int offset = links.getText().getSpanStart(spans[1]) + 2;
        int line = layout.getLineForOffset(offset);
        // Layout positions are measured inside the text area, so the view's padding is added to
        // turn them into view coordinates; y is the middle of that line.
        float x = layout.getPrimaryHorizontal(offset) + links.getTotalPaddingLeft();
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + links.getTotalPaddingTop();
        // A down and an up event at the same point, 10 ms apart, make a tap on the link; the
        // result should be an ACTION_VIEW intent for the second URL.
        links.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        links.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.example.org/angebot", view.getDataString());
    }

    @Test
    public void unknownItemClosesDetail() {
        // The list is empty, so no entry matches the name and the activity must already be
        // finishing after create.
        SaveAndRestore.checklist = new Checklist();
        Intent intent = new Intent().putExtra(DetailChecklistObjectActivity.OBJECT_NAME, "Kühlschrank");
        assertTrue(Robolectric.buildActivity(DetailChecklistObjectActivity.class, intent).create().get().isFinishing());
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
