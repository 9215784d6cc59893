/*
 * Tests export and printing. The drawer's print entry writes an HTML table, a raw JSON file and
 * the logo into the public Documents folder under MyFirstApartment, then opens WebActivity on the
 * HTML. WebActivity's print entry hands the page to a PrintManager that RecordingPrintManager
 * replaces, so the job name can be checked. A plain file that blocks the export folder checks the
 * failure toast.
 */
package eu.prilelin.meineerstewohnung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ExportTest.RecordingPrintManager.class)
public class ExportTest {

    File folder;

    @Before
    public void freshInstall() {
        SaveAndRestore.checklist = null;
        // The folder the export writes into.
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "MyFirstApartment");
    }

    @Test
    public void exportWritesHtmlJsonAndLogoThenShowsIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The default list is cleared so the table holds only the two entries added below.
        SaveAndRestore.checklist.checklist.clear();
        ChecklistObject bed = SaveAndRestore.checklist.generateObject("Bett", "Möbel");
        bed.setDone(true);
        bed.setInfo("140 cm");
        bed.setPlanCost("300");
        bed.setIsCost("280");
        SaveAndRestore.checklist.checklist.add(bed);
        SaveAndRestore.checklist.checklist.add(SaveAndRestore.checklist.generateObject("Sofa", "Möbel"));
        MainActivityTest.drawer(main, R.id.slide_print);

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra(WebActivity.URL);
        assertTrue(url, url.startsWith("file://" + folder.getAbsolutePath() + "/export_"));
        String html = new String(Files.readAllBytes(new File(url.substring(7)).toPath()), "UTF-8");
        // A header row comes first; "X" marks a done entry and "O" an open one, and fields that
        // were never set give empty cells.
        assertTrue(html.contains("<tr><td></td><td>Name</td><td>Info</td><td>Geplante Kosten</td><td>Tatsächliche Kosten</td></tr>"
                + "<tr><td>X</td><td>Bett</td><td>140 cm</td><td>300</td><td>280</td></tr>"
                + "<tr><td>O</td><td>Sofa</td><td></td><td></td><td></td></tr></table>"));
        assertTrue(new File(folder, "logo.png").length() > 0);
        String[] names = folder.list();
        // Only the start of the name is fixed, so the JSON file is matched by its prefix.
        assertTrue(Arrays.toString(names), Arrays.stream(names).anyMatch(n -> n.startsWith("json_data_raw_")));

        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void printEntryHandsPageToPrintManager() {
        // The URL is never read during this test, so no file has to exist there.
        Intent intent = new Intent().putExtra(WebActivity.URL, "file:///sdcard/export.html");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertTrue(shadowOf(web).clickMenuItem(R.id.action_print));
        assertEquals("Meine erste Wohnung", RecordingPrintManager.jobName);
    }

    /** Robolectric's print manager has no print service: this one records what is handed to it. */
    @Implements(PrintManager.class)
    public static class RecordingPrintManager {
        /**
         * Static, so the test can read it after the menu click; printEntryHandsPageToPrintManager
         * is the only test that checks it.
         */
        static String jobName;

        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            jobName = printJobName;
            return null;
        }
    }

    @Test
    public void exportFailsWhenFolderCannotBeMade() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        folder.getParentFile().mkdirs();
        // A plain file with the folder's name means the folder cannot be made, so the export has
        // to fail with a toast.
        assertTrue(folder.createNewFile());
        MainActivityTest.drawer(main, R.id.slide_print);
        assertEquals("Export Failed!", ShadowToast.getTextOfLatestToast());
    }
}
