package eu.prilelin.meineerstewohnung;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Captures, imports and shows the document images of one DetailChecklistObjectActivity.
 */
public class Camera {

	// activity the Camera works for
	DetailChecklistObjectActivity activity;

	// image capture
	static final int REQUEST_TAKE_PHOTO = 1;
	static final int IMAGEVIEW__ACTIVITY_RESULT = 2; //used for onActivityResult, in order to reload the document-view after the ImageView has changed something
	static final int REQUEST_LOAD_GALLERY_PHOTO = 3;
	/**
	 * These are static, so they are shared by all Camera instances. imageUri set by
	 * dispatchTakePictureIntent is read back in onActivityResult.
	 */
	static String mCurrentPhotoPath;
	static Uri imageUri;

	/**
	 * Saves the DetailChecklistObjectActivity context
	 *
	 * @param activity context in which the class will be used
	 */
	public Camera(DetailChecklistObjectActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the phone's camera for image capture.
	 */
	public void dispatchTakePictureIntent() {
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Continues only if some app can handle the capture intent. Otherwise the click does
		// nothing.
		if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
			// Create the File where the photo should go
			File photoFile = null;
			try {
				// createImageFile already adds the new path to the entry's documents; onActivityResult
				// drops it again if no photo is taken.
				photoFile = createImageFile();
			} catch (IOException ex) {
				// Error occurred while creating the File
				ex.printStackTrace();
				Toast.makeText(activity, activity.getString(R.string.fehlertext), Toast.LENGTH_SHORT).show();
			}
			// Continue only if the File was successfully created
			if (photoFile != null) {
				// create a uri to work properly with fileproviders
				imageUri = FileProvider.getUriForFile(activity,
						"eu.prilelin.meineerstewohnung.fileprovider",
						photoFile);
				// With EXTRA_OUTPUT the camera app writes the full-size photo to this URI instead
				// of returning a thumbnail.
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						imageUri);
				activity.startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
			}
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// imageUri is null when the process was killed meanwhile; the activity's onCreate has then
		// loaded the photo from documents already.
		if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK && imageUri != null) {
			// Uses the URI of the most recent capture request.
			setImageView(getImageView(imageUri.toString()));
		} else if (requestCode == REQUEST_TAKE_PHOTO && imageUri != null) {
			// no photo was taken: delete the empty file and its path again
			new File(mCurrentPhotoPath).delete();
			activity.checklistObject.documents.remove(mCurrentPhotoPath);
		}
	}

	/**
	 * Returns a 200x200 view of the URI, tagged with the URI string, or null if anything fails.
	 */
	public ImageView setGalleryImageView(Uri uri) {
		try {
			ImageView imageView = new ImageView(this.activity);
			imageView.setImageURI(uri);
			imageView.setTag(uri.toString());
			imageView.setLayoutParams(new RelativeLayout.LayoutParams(200, 200));
			return imageView;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public ImageView getImageView(String path) {
		try {
			String realPath = path;
			if (!realPath.contains("content:/")) {
				realPath = "file://" + realPath;
			}
			Uri uri = Uri.parse(realPath);
			Bitmap imageBitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
			// A bitmap under 2 bytes counts as unreadable and gives no view.
			if (imageBitmap.getByteCount() < 2)
				return null;
			ImageView newImageView = new ImageView(activity);
			newImageView.setImageBitmap(imageBitmap);
			// The tag is the path that ImageActivity receives on click.
			newImageView.setTag(realPath);
			newImageView.setLayoutParams(new RelativeLayout.LayoutParams(200, 200));
			return newImageView;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Writes the bitmap as a JPEG at quality 90 into a new file and returns its absolute path, or
	 * "" on an IO failure. The path is also added to the entry's documents.
	 */
	public String importImage(Bitmap imageBitmap) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
		try {
			File f = createImageFile();
			// write the bytes in file
			FileOutputStream fo = new FileOutputStream(f);
			try {
				fo.write(bytes.toByteArray());
				// Lets the media scanner index the new file as image/jpeg.
				MediaScannerConnection.scanFile(activity, new String[] { f.getPath() }, new String[] { "image/jpeg" }, null);
			} finally {
				// close the output steam, also when writing fails
				fo.close();
			}
			return f.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}

	// adds the image to the document view; a click opens it in the ImageActivity
	public void setImageView(ImageView imageView) {
		LinearLayout linearLayout = (LinearLayout) activity.findViewById(R.id.documentImages);
		linearLayout.addView(imageView);
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ImageView imageView = (ImageView) v;
				Intent imageIntent = new Intent(activity.getApplicationContext(), ImageActivity.class);
				imageIntent.putExtra("pathFile", (String) imageView.getTag());
				// IMAGEVIEW__ACTIVITY_RESULT makes the activity reload the image row when
				// ImageActivity returns RESULT_OK.
				activity.startActivityForResult(imageIntent, IMAGEVIEW__ACTIVITY_RESULT);
			}

		});
	}

	/**
	 * createTempFile appends a unique number, so two calls in the same second do not collide. The
	 * path is stored in mCurrentPhotoPath and in documents.
	 */
	private File createImageFile() throws IOException {
		// Create an image file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String imageFileName = "JPEG_" + timeStamp + "_";
		File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		File image = File.createTempFile(
				imageFileName,  /* prefix */
				".jpg",         /* suffix */
				storageDir      /* directory */
		);

		// Save a file: path for use with ACTION_VIEW intents
		mCurrentPhotoPath = image.getAbsolutePath();

		// Entries without images may still have a null list.
		if (activity.checklistObject.documents == null)
			activity.checklistObject.documents = new ArrayList<String>();
		activity.checklistObject.documents.add(mCurrentPhotoPath);

		return image;
	}

	private void galleryAddPic() {
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File f = new File(mCurrentPhotoPath);
		Uri contentUri = Uri.fromFile(f);
		mediaScanIntent.setData(contentUri);
		activity.sendBroadcast(mediaScanIntent);
	}

	private void setPic(ImageView mImageView) {
		// target dimensions of the View
		int targetW = 200;
		int targetH = 200;

		// Get the dimensions of the bitmap
		BitmapFactory.Options bmOptions = new BitmapFactory.Options();
		// The first decode reads only the dimensions and allocates no pixels.
		bmOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
		int photoW = bmOptions.outWidth;
		int photoH = bmOptions.outHeight;

		// Determine how much to scale down the image
		int scaleFactor = Math.min(photoW/targetW, photoH/targetH);

		// Decode the image file into a Bitmap sized to fill the view
		bmOptions.inJustDecodeBounds = false;
		bmOptions.inSampleSize = scaleFactor;
		bmOptions.inPurgeable = true;

		Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath, bmOptions);
		mImageView.setImageBitmap(bitmap);
	}

}
