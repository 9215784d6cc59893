/*
 * Shows and edits one checklist entry, chosen by the name passed in the starting intent. It binds
 * the entry to the detail layout, offers a spinner built from the types already in use, and
 * attaches camera and gallery images. Results from the camera, the gallery and the image viewer
 * return through onActivityResult. onPause copies the view values back into the entry and saves
 * the whole shared checklist.
 */
package eu.prilelin.meineerstewohnung;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import eu.prilelin.meineerstewohnung.databinding.ActivityDetailChecklistObjectBinding;

import java.util.ArrayList;
import java.util.List;

public class DetailChecklistObjectActivity extends AppCompatActivity {

	/**
	 * This extra carries the entry's name; ChecklistItemAdapter.startIntent puts the clicked row
	 * text into it.
	 */
	public static final String OBJECT_NAME = "eu.prilelin.ObjectName";
	/**
	 * The same value as Camera's capture request code, so both names refer to the same result.
	 */
	static final int REQUEST_IMAGE_CAPTURE = Camera.REQUEST_TAKE_PHOTO;
	// data binding
	ActivityDetailChecklistObjectBinding binding;
	ChecklistObject checklistObject;
	Spinner typeSpinner;
	Camera camera;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_detail_checklist_object);
		camera = new Camera(this);

		Intent intent = getIntent();
		String objectName = intent.getStringExtra(OBJECT_NAME);
		// After the process was killed (say while the camera app was in front) the static
		// checklist is gone; load it as MainActivity does.
		if (SaveAndRestore.checklist == null) {
			SaveAndRestore.callerActivity = this;
			SaveAndRestore.loadData();
		}
		// The lookup goes by name, so with duplicate names the first entry wins. With no match the
		// activity finishes, and the rest of onCreate is skipped.
		checklistObject = SaveAndRestore.checklist.getObjectByName(objectName);

		// prevent nullpointer exceptions
		if (checklistObject ==  null)
		{
			finish();
		}
		else
		{
			binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_checklist_object);
			// Runs after the binding's setContentView, because that call replaces the view tree,
			// and the spinner must be found in the new one.
			createTypeSpinner(checklistObject.getType());

			binding.setChecklistObject(checklistObject);

			setTitle(Html.fromHtml("<font>" + checklistObject.getName() + "</font>"));

			getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient));

			EditText linkTextView = (EditText) findViewById(R.id.editTextLinksDetail);
			// Makes the links in this field clickable.
			linkTextView.setMovementMethod(LinkMovementMethod.getInstance());

			TextView captureImageTextView = (TextView) findViewById(R.id.captureImageButton);
			captureImageTextView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					camera.dispatchTakePictureIntent();
				}
			});

			TextView loadGalleryImageTextView = (TextView) findViewById(R.id.loadGalleryImageButton);
			loadGalleryImageTextView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					// The picked image comes back under REQUEST_LOAD_GALLERY_PHOTO and is handled
					// in onActivityResult.
					startActivityForResult(galleryIntent, Camera.REQUEST_LOAD_GALLERY_PHOTO);
				}
			});

			loadDocumentImages();

			// if the clicked item is new, request the focus directly to the editText element
			if (checklistObject.name.equals(""))
			{
				((EditText) findViewById(R.id.editTextNameArtikelDetail)).requestFocus();
			}

		}
	}

	/**
	 * Shows the loading text and clears the image row before the ImageLoader run, so a reload
	 * doesn't add images twice. The document list may be null.
	 */
	private void loadDocumentImages()
	{
		TextView loadingDocumentsTextView = (TextView) findViewById(R.id.loadingDocumentsTextView);
		loadingDocumentsTextView.setVisibility(View.VISIBLE);
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.documentImages);
		linearLayout.removeAllViews();
		ImageLoaderContainer container = new ImageLoaderContainer(camera, this.checklistObject.getDocuments());
		new ImageLoader().execute(container, null, null);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				NavUtils.navigateUpFromSameTask(this);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	private void createTypeSpinner(String preSelection) {
		typeSpinner = (Spinner) findViewById(R.id.type_spinner);
		List<String> spinnerEntries = new ArrayList<String>();

		// Collects each type once, in the order it first appears. For example, moebel, moebel,
		// werkzeug gives [moebel, werkzeug]. An entry with a null type throws on equals.
		for (ChecklistObject listEntry : SaveAndRestore.checklist.checklist) {
			// check if the spinner entries already contain the type of the current checklistEntry
			Boolean isEntryAllreadyInSpinnerEntries = false;
			for (String spinnerEntry : spinnerEntries) {
				if (listEntry.getType().equals(spinnerEntry)) {
					isEntryAllreadyInSpinnerEntries = true;
					break;
				}
			}
			if (!isEntryAllreadyInSpinnerEntries) {
				spinnerEntries.add(listEntry.getType());
			}
		}
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, spinnerEntries);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(dataAdapter);
		// The entry's type goes through Converter before the lookup, so the position found is that
		// of the converted text.
		typeSpinner.setSelection(dataAdapter.getPosition(new Converter(this).checklistObjectTypeEnumToString(preSelection)));
	}

	/**
	 * Copies every edited view back into the entry. The link text goes through setLinkString, so
	 * the link list is split again.
	 */
	private void updateChecklistWithBinding() {
		checklistObject.setDone(binding.checkboxDetail.isChecked());
		checklistObject.setName(binding.editTextNameArtikelDetail.getText().toString());
		checklistObject.setInfo(binding.editTextInfoDetail.getText().toString());
		checklistObject.setPlanCost(binding.editTextKostenPlanDetail.getText().toString());
		checklistObject.setIsCost(binding.editTextKostenIstDetail.getText().toString());
		checklistObject.setLinkString(binding.editTextLinksDetail.getText().toString());

		String spinnerReturn = (String) typeSpinner.getSelectedItem();
		checklistObject.setType(spinnerReturn);
	}

	@Override
	protected void onPause() {
		// Applies any pending binding updates before the views are read, and saves before the
		// superclass pauses.
		binding.executePendingBindings();
		updateChecklistWithBinding();
		SaveAndRestore.saveData();
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Camera handles its own request code, including deleting the file it had reserved
			// when no photo was taken.
			if (requestCode == Camera.REQUEST_TAKE_PHOTO) {
				camera.onActivityResult(requestCode, resultCode, data);
			}
			// The image viewer may have changed the documents, so the row is rebuilt from the
			// entry's list.
			if (resultCode == RESULT_OK && requestCode == Camera.IMAGEVIEW__ACTIVITY_RESULT) {
				loadDocumentImages();
			}
			// Shows the gallery image from its content URI, then importImage writes a JPEG copy,
			// whose path is added to the entry's documents.
			if (resultCode == RESULT_OK && requestCode == Camera.REQUEST_LOAD_GALLERY_PHOTO) {
				Uri selectedImage = data.getData();
				Bitmap imageBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
				ImageView imageView = camera.getImageView(selectedImage.toString());
				camera.setImageView(imageView);
				camera.importImage(imageBitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), getString(R.string.fehlertext), Toast.LENGTH_SHORT).show();
		}
	}
}
