/*
 * Decodes the file behind a content URI into a Bitmap, and encodes a Bitmap as Base64 JPEG text.
 */
package ir.ralronix.snaagrin.helper;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageHelper {

    public static Bitmap convertUriToBitmap(Context context, Uri photoUri) {
        String[] filePathColumn = {"_data"};

        // The "_data" column of the first row is taken as a file path and decoded directly from
        // disk.
        Cursor cursor = context.getContentResolver().query(photoUri, filePathColumn, null, null, null);
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String filePath = cursor.getString(columnIndex);
        cursor.close();
        return BitmapFactory.decodeFile(filePath);
    }

    public static String imageToString(Context context,Bitmap yourSelectedImage) {

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        // JPEG at quality 60. Base64.DEFAULT adds line breaks to the encoded text.
        yourSelectedImage.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);

        byte[] imageBytes = outputStream.toByteArray();

        return Base64.encodeToString(imageBytes, Base64.DEFAULT);

    }
}
