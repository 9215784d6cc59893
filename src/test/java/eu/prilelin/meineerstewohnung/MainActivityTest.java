package eu.prilelin.meineerstewohnung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void freshInstall() {
        SaveAndRestore.checklist = null;
    }

    @Test
    public void firstStartShowsDefaultChecklist() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ListView list = controller.get().findViewById(R.id.listView);
        System.out.println("count " + list.getAdapter().getCount() + " children " + list.getChildCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ChecklistObject o = (ChecklistObject) list.getAdapter().getItem(i);
            System.out.println(o.getName() + " " + o.getTypeHeading() + " " + o.getType());
        }
    }
}
