package eu.prilelin.meineerstewohnung;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Toast;

/**
 * Shows an exported HTML file and lets the user print it.
 */
public class WebActivity extends AppCompatActivity {

    WebView webView;
    static String URL = "Web_Activity_Url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        this.getSupportActionBar().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.gradient));

        // Find the web view
        webView = (WebView) findViewById(R.id.web_view);

        // Loads whatever URL the caller passed.
        webView.loadUrl(getIntent().getStringExtra(URL));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.web_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        if (id == R.id.action_print){
            createWebPrintJob(webView);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Prints the page the WebView currently shows. The createPrintDocumentAdapter overload taking
     * a name needs API 21, hence the Lollipop check; older versions only get a toast. Default
     * print attributes leave paper and layout to the system print dialog.
     */
    private void createWebPrintJob(WebView webView) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //create object of print manager
            PrintManager printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
            //create object of print adapter
            PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(this.getString(R.string.app_name));
            //provide name to print job
            String jobName = this.getString(R.string.app_name);
            //open print dialog
            printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
        } else
        {
            //Run else-Statement when Android Version 5 (LOLLIPOP) is not supported
            Toast.makeText(this, "Print job has been canceled! ", Toast.LENGTH_SHORT).show();
        }
    }
}
