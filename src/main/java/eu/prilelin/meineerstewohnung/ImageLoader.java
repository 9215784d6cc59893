/*
 * Loads document images off the UI thread for a Camera screen. doInBackground takes only the first
 * container passed in and builds one ImageView per path through Camera.getImageView. It sets the
 * static Camera.mCurrentPhotoPath to each path just before building that view, and a path that
 * throws is skipped. onPostExecute runs on the UI thread, hides the loading text and hands every
 * non-null view back to the same Camera.
 */
package eu.prilelin.meineerstewohnung;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ImageLoader extends AsyncTask<ImageLoaderContainer, Integer, List<ImageView>> {
    Camera camera;


    @Override
    protected List<ImageView> doInBackground(ImageLoaderContainer... list) {

        // The camera is kept in a field so that onPostExecute can reach the activity and
        // setImageView.
        camera = list[0].camera;

        List<ImageView> result = new ArrayList<ImageView>();

        if (list[0].documentImagePaths != null) {
            for (String documentImagePath : list[0].documentImagePaths) {
                try {
                    //set current image path
                    Camera.mCurrentPhotoPath = documentImagePath;

                    result.add(camera.getImageView(documentImagePath));

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(List<ImageView> imageViews) {

        TextView tview = (TextView)camera.activity.findViewById(R.id.loadingDocumentsTextView);
        tview.setVisibility(View.GONE);

        // An empty result, such as a null path list, still hides the loading text. It just adds no
        // views.
        if (imageViews.size() > 0)
        {
            for (ImageView imgv : imageViews)
            {
                if(imgv != null)
                    camera.setImageView(imgv);
            }
        }
    }
}
