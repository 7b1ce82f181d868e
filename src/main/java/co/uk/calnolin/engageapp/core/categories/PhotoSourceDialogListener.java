/*
 * Handles the photo-source dialog: it starts either the camera or a gallery picker, each under its
 * own request code, or closes the dialog. The choice is made by comparing the chosen label text,
 * so these strings must match the dialog's options exactly.
 */
package co.uk.calnolin.engageapp.core.categories;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

class PhotoSourceDialogListener implements DialogInterface.OnClickListener {
    final ActivityPageView pageView;
    final CharSequence[] options;

    PhotoSourceDialogListener(ActivityPageView pageView, CharSequence[] options) {
        this.pageView = pageView;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent chooseIntent;
        if (this.options[which].equals("Take Photo")) {
            chooseIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The result returns to the activity tagged with cameraRequestCode.
            pageView.startActivityForResult(chooseIntent, this.pageView.cameraRequestCode);
        } else if (this.options[which].equals("Choose from Library")) {
            chooseIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            chooseIntent.setType("image/*");
            // Wrapped in a chooser limited to images, and the result is tagged with
            // fileRequestCode so the activity can tell it apart from the camera result.
            pageView.startActivityForResult(Intent.createChooser(chooseIntent, "Select File"), this.pageView.fileRequestCode);
        } else if (this.options[which].equals("Cancel")) {
            // Only Cancel closes the dialog here. For the other choices, the dialog closes as a
            // normal list item.
            dialog.dismiss();
        }
    }
}
