/*
 * Shows one image from the "pathFile" extra and lets the user remove it. onCreate keeps that URI
 * string in pathFile so the menu handler can reuse it later. The remove entry edits the shared
 * SaveAndRestore.checklist in place and does not save anything itself.
 */
package eu.prilelin.meineerstewohnung;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

/**
 * Shows one document image, whose file:// or content:// URI string arrives under "pathFile". Its
 * remove entry takes the image out of the documents of the entry that holds it and returns
 * RESULT_OK, so the detail screen rebuilds its image row.
 */
public class ImageActivity extends AppCompatActivity {

    String pathFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);

        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient));

        pathFile = getIntent().getStringExtra("pathFile");
        ((ImageView) findViewById(R.id.image_view)).setImageURI(Uri.parse(pathFile));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.image_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_remove_image) {
            // documents hold plain paths, while the view's tag is a file:// URI
            String path = pathFile.replaceFirst("^file://", "");
            for (ChecklistObject checklistObject : SaveAndRestore.checklist.checklist) {
                if (checklistObject.getDocuments() != null) {
                    checklistObject.getDocuments().remove(path);
                }
            }
            // Leaving by back instead finishes with the default RESULT_CANCELED, so the caller
            // knows nothing was removed.
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
