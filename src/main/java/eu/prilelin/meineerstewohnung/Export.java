/*
 * Turns the shared checklist in SaveAndRestore.checklist into files in a public Documents
 * subfolder. getHtmlCode assembles an HTML table from string-resource fragments, and saveRawData
 * serializes the same list to JSON. Both results go through writeToFile, which creates the folder,
 * copies the bundled logo beside the export and writes a timestamped file.
 * verifyStoragePermissions is a static helper that callers run before writing.
 * MainActivity.export_data calls it first, then saveRawData, getHtmlCode and writeToFile in that
 * order.
 */
package eu.prilelin.meineerstewohnung;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Date;
import java.util.Objects;

/**
 * Holds only a Context, which is used for string resources and assets. All checklist data is read
 * from the static SaveAndRestore.checklist at call time.
 */
public class Export {

    Context context;

    public Export(Context context){
        this.context = context;
    }

    //create HTML Code
    public String getHtmlCode(){
        // The table is built by concatenating resource fragments. A header section has a blank
        // first cell (over the done-mark column) followed by the four column labels. Then one
        // section per checklist item is added, with the cells in the same order.
        String htmlCode = context.getString(R.string.HtmlStart);

        htmlCode += context.getString(R.string.StartSectionData);
        htmlCode += context.getString(R.string.StartElementData);
        htmlCode += "";
        htmlCode += context.getString(R.string.EndElementData);

        htmlCode += context.getString(R.string.StartElementData);
        htmlCode += context.getString(R.string.labelNameArtikelDetail);
        htmlCode += context.getString(R.string.EndElementData);

        htmlCode += context.getString(R.string.StartElementData);
        htmlCode += context.getString(R.string.labelInfoDetail);
        htmlCode += context.getString(R.string.EndElementData);

        htmlCode += context.getString(R.string.StartElementData);
        htmlCode += context.getString(R.string.labelKostenPlanDetail);
        htmlCode += context.getString(R.string.EndElementData);

        htmlCode += context.getString(R.string.StartElementData);
        htmlCode += context.getString(R.string.labelKostenIstDetail);
        htmlCode += context.getString(R.string.EndElementData);

        htmlCode += context.getString(R.string.EndSectionData);

        // Items appear in the list's current order. MainActivity sorts the list by category when
        // it builds its view, so the export usually follows that order.
        for (ChecklistObject co : SaveAndRestore.checklist.checklist) {
            htmlCode += context.getString(R.string.StartSectionData);
            // The done cell is "X" only when isDone is true; both false and null print "O".
            htmlCode += context.getString(R.string.StartElementData);
            //done mark
            if(co.isDone == null)
                htmlCode += "O";
            else if(co.isDone)
                htmlCode += "X";
            else if(!co.isDone)
                htmlCode += "O";
            //
            htmlCode += context.getString(R.string.EndElementData);

            htmlCode += context.getString(R.string.StartElementData);
            // Objects.toString with "" turns a null field into an empty cell. For example, an item
            // with name "Sofa", null info and a null actual cost gives the cells "Sofa", "" and
            // "".
            htmlCode += Objects.toString(co.getName(), "");
            htmlCode += context.getString(R.string.EndElementData);

            htmlCode += context.getString(R.string.StartElementData);
            htmlCode += Objects.toString(co.getInfo(), "");
            htmlCode += context.getString(R.string.EndElementData);

            htmlCode += context.getString(R.string.StartElementData);
            htmlCode += Objects.toString(co.getPlanCost(), "");
            htmlCode += context.getString(R.string.EndElementData);

            htmlCode += context.getString(R.string.StartElementData);
            htmlCode += Objects.toString(co.getIsCost(), "");
            htmlCode += context.getString(R.string.EndElementData);

            htmlCode += context.getString(R.string.EndSectionData);
        }

        htmlCode += context.getString(R.string.HtmlEnd);

        return htmlCode;
    }

    /**
     * Returns the absolute path of the written file, or "" if creating or writing it throws an
     * IOException. Callers treat "" as failure.
     */
    public String writeToFile(String htmlCode, String filename) {
        //create folder
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS + "/MyFirstApartment/");
        // mkdirs also creates any missing parent folders. Its result is not checked, so a failure
        // only shows up later when the file is created.
        if(!dir.exists()) {
            dir.mkdirs();
        }

        // A failed logo copy is only logged, and the export still goes ahead without the image.
        try{
            //copy logo.png to folder
            this.copyLogo(dir.getAbsolutePath());
        } catch (Exception e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }

        // create the file in the created directory
        File file = new File(dir, filename + "_" + new Date().toString().replace(":", ".") + ".html");
        // The file name is the given prefix, an underscore, the current Date.toString() with every
        // colon replaced by a dot (a time of 12:30:45 becomes 12.30.45), and ".html". Each call
        // therefore makes a new file instead of overwriting an earlier one.
        try {
            file.createNewFile();

            FileOutputStream fOut = new FileOutputStream(file);
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
            // Closing the writer in finally flushes its buffered characters and closes fOut too,
            // so the file is released even when append throws.
            try {
                myOutWriter.append(htmlCode);
            } finally {
                //close the writer and with it the file stream, also when writing fails
                myOutWriter.close();
            }
            fOut.flush();
            fOut.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
        return "";
    }

    /**
     * Copies the asset logo.png into the given folder under the same name, replacing any earlier
     * copy. Exceptions from opening the asset or the target file are passed on to the caller,
     * which in writeToFile means they are only logged.
     */
    public void copyLogo(String folder) throws IOException {
        //get destination folder and file
        File folderObject = new File(folder, "logo.png");
        //get asset manager
        AssetManager assetManager = context.getAssets();
        try {
            assetManager.list("");
        } catch (IOException e) {
            Log.e("tag", "Failed to get asset file list.", e);
        }
        //get file to copy
        InputStream in = assetManager.open("logo.png");
        // The nested try/finally blocks close the output stream first and the asset stream last,
        // including when a read or write throws.
        try {
            //create output stream
            OutputStream out = new FileOutputStream(folderObject);
            try {
                byte[] buffer = new byte[1024];
                int read;
                // Bytes are copied in 1024-byte chunks until read returns -1 at the end of the
                // asset. A 2500-byte logo takes three writes: 1024, 1024 and 452 bytes.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } finally {
                //close outputstream
                out.close();
            }
        } finally {
            //close inputstream
            in.close();
        }
    }

    /**
     * Serializes only the list inside the checklist, not the Checklist wrapper. It writes through
     * writeToFile, so the JSON lands in a file named "json_data_raw_<time>.html" next to the logo.
     * The returned path is ignored.
     */
    public void saveRawData() {
        //create object as json string
        Gson gson = new Gson();
        String json = gson.toJson(SaveAndRestore.checklist.checklist);

        this.writeToFile(json, "json_data_raw");
    }

    /**
     * Request code that comes back in the activity's permission-result callback, which is how that
     * result is matched to this request.
     */
    static private final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both read and write access are requested together, although only the write permission is
     * checked before asking.
     */
    static private String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Checks only the write permission and asks for both permissions when it is missing.
     * requestPermissions returns at once without waiting for the user's answer.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int writePermission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }
}
