/*
 * Prepares photos for storage and upload. It decodes an image file, downscales it to a configured
 * maximum and turns it upright from its EXIF orientation. It can then stamp a date, order number
 * and VIN watermark, and either rewrite the file in place or write a compressed upload_ copy
 * beside it. The Observable factories wrap this work, and plain files, into OkHttp multipart parts
 * or cache files; they use unsafeCreate, so the work runs again on each subscription. Upload file
 * names can be extended with a token and a persisted counter and stored on the Document in Realm,
 * so later uploads reuse them. Write failures are retried a bounded number of times.
 */
package com.brivimex.atelier.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.brivimex.atelier.data.model.Document;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Utility class to make it easier to work with files, f.e. multipart RequestBody.
 */
public class FileUtil {

    /**
     * Stream that overwriteImage uses for the file it rewrites.
     */
    OutputStream fOut;
    private Context context;
    private PreferencesUtil preferencesUtil;
    private PreferenceHelper preferenceHelper;
    private DateUtils dateUtils;
    private ErrorUtils errorUtils;

    /**
     * EXIF tags carried over from the original file to a rewritten one by copyExifAttributes;
     * orientation and the two size tags are listed here but skipped there.
     */
    private String[] exifAttributes = new String[] {
        "FNumber",
        "DateTime",
        "ExposureTime",
        "Flash",
        "FocalLength",
        "GPSAltitude",
        "GPSAltitudeRef",
        "GPSDateStamp",
        "GPSLatitude",
        "GPSLatitudeRef",
        "GPSLongitude",
        "GPSLongitudeRef",
        "GPSProcessingMethod",
        "GPSTimeStamp",
        "ImageLength",
        "ImageWidth",
        "Make",
        "Model",
        "Orientation",
        "WhiteBalance",
    };

    public FileUtil(Context context, PreferencesUtil preferencesUtil, DateUtils dateUtils, ErrorUtils errorUtils) {
        this.context = context;
        this.preferencesUtil = preferencesUtil;
        preferenceHelper = new PreferenceHelper(preferencesUtil);
        this.dateUtils = dateUtils;
        this.errorUtils = errorUtils;
    }

    /**
     * Queries the MediaStore for the full path of the given content Uri.
     *
     * @param contentUri Uri of the image
     * @return The full path, or an empty string if nothing was found
     */
    public String queryMediaStoreForPath(Uri contentUri) {
        // Only the first row of this ordering is used; getColumnIndexOrThrow throws if the DATA
        // column is absent, and the cursor is closed either way.
        Cursor cursor = context.getContentResolver().query(
            contentUri,
            null,
            null,
            null,
            // Sort by descending date where the most recently added image comes first
            MediaStore.Images.ImageColumns.DATE_ADDED + " DESC"
        );

        String path = "";
        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                }
            }
            finally {
                cursor.close();
            }
        }

        return path;
    }

    public Observable<MultipartBody.Part> createPart(@NonNull File file) {
        // The file is checked and wrapped each time the Observable is subscribed; its name serves
        // as both the form field name and the file name.
        return Observable.unsafeCreate(subscriber -> {
            if (!file.exists()) {
                subscriber.onError(new IOException("File does not exist"));
                return;
            }

            RequestBody requestBody = RequestBody.create(
                MediaType.parse("multipart/form-data"), file
            );

            subscriber.onNext(MultipartBody.Part.createFormData(
                file.getName(), file.getName(), requestBody
            ));
            subscriber.onCompleted();
        });
    }

    public Observable<MultipartBody.Part> processPictureAndCreatePart(
        @NonNull Document document,
        @NonNull File file
    ) {
        return Observable.unsafeCreate(subscriber -> {
            File pictureFile;
            try {
                // Passes drawWatermark false and returnDifferentPath true, so the result is a
                // compressed upload_ copy rather than the rewritten original.
                pictureFile = resizePictureAndDraw(subscriber, file, document.getFileId(), false, true);
            }
            catch (FileNotFoundException e) {
                Log.e("app", "Exception in FileUtil (1): ", e);
                CrashlyticsHelper.log("FileNotFoundException in FileUtil.processPictureAndCreatePart()");
                subscriber.onError(e);
                return;
            }

            // When the file is missing, resizePictureAndDraw has already completed the subscriber,
            // so returning here emits nothing further.
            if (pictureFile == null) {
                CrashlyticsHelper.log("pictureFile == null in FileUtil.processPictureAndCreatePart()");
                return;
            }

            RequestBody requestBody = RequestBody.create(
                MediaType.parse("image/*"), pictureFile
            );

            // Each picture part is sent under the field name picture[], with the upload name from
            // enhanceFileName.
            subscriber.onNext(MultipartBody.Part.createFormData(
                "picture[]", enhanceFileName(document, pictureFile), requestBody
            ));
            subscriber.onCompleted();
        });
    }

    private boolean shouldEnhance() {
        // Enhanced names are used only when the configured environment URL contains this marker
        // text.
        return preferenceHelper.getEnvironmentUrl().contains("stvincent.planmanager");
    }

    /**
     * Synchronized so that reading the image counter and increasing it happen as one step per
     * FileUtil instance; otherwise two concurrent calls could read the same counter.
     */
    private synchronized String enhanceFileName(@NonNull Document document, File file) {
        if (!shouldEnhance()) {
            return file.getName();
        }

        // Check if the picture was enhanced before
        String enhancedName = document.getUploadFileName();
        if (enhancedName != null) {
            // Use this one for the next uploads
            return enhancedName;
        }

        // Create a new enhanced name: <name>-<token>_<counter>.<extension>
        String fileName = file.getName();
        // The name must contain a dot, because lastIndexOf returns -1 otherwise and substring(0,
        // -1) throws. For photo.jpg with token abcd and counter 7, the result is photo-abcd_7.jpg.
        int pointPosition = fileName.lastIndexOf(".");
        String fileNameBeforePoint = fileName.substring(0, pointPosition);
        String fileExtension = fileName.substring(pointPosition + 1);

        String randomToken = SerialUtil.getUuid().substring(0, 4);
        // The value read before increasing is the one used in the name, so the stored counter
        // stays one ahead of the last name issued.
        int counter = preferenceHelper.getImageCounter();
        preferenceHelper.increaseImageCounter();

        enhancedName =
            fileNameBeforePoint + "-" + randomToken + "_" + counter + "." + fileExtension;

        // Persisting the name on the Document makes later uploads of the same picture take the
        // early return above.
        document.setUploadFileName(enhancedName);
        RealmHelper.executeTransaction(realm -> realm.copyToRealmOrUpdate(document));

        return enhancedName;
    }

    public void scanMedia(File file, Context context) {
        // Asks the media scanner to index the file so it appears in galleries.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(file));
        context.sendBroadcast(mediaScanIntent);
    }

    public File resizePictureAndDraw(@Nullable Subscriber<?> subscriber, @NonNull File file, Integer jobId) throws FileNotFoundException {
        // Watermarks the picture and overwrites the original file in place.
        return resizePictureAndDraw(subscriber, file, jobId, true, false);
    }

    public File resizePictureAndDraw(
        @Nullable Subscriber<?> subscriber,
        @NonNull File file,
        Integer jobId,
        boolean drawWatermark,
        boolean returnDifferentPath
    ) throws FileNotFoundException {
        // A missing file completes the subscriber, if one is given, and yields null instead of an
        // error.
        if (!file.exists()) {
            if (subscriber != null) {
                subscriber.onCompleted();
            }
            return null;
        }

        int width = 1024;
        int height = 768;
        // MAX_DOCUMENT_SIZE is stored as WIDTHxHEIGHT. For 1600x1200 the bounds become width 1600
        // and height 1200; if the preference is empty, 1024 by 768 is used. A value without an x,
        // or with non-numeric parts, throws.
        String maxDocumentSize = preferencesUtil.load("MAX_DOCUMENT_SIZE", "");
        if (!maxDocumentSize.equals("")) {
            String[] split = maxDocumentSize.split("x");
            width = Integer.parseInt(split[0]);
            height = Integer.parseInt(split[1]);
        }

        // May return null, in which case rotation, watermarking and writing are skipped and the
        // file is returned unchanged.
        Bitmap bitmap = scaleFile(file, width, height);

        ExifInterface exif = null;
        try {
            exif = new ExifInterface(file.getPath());
        }
        catch (IOException e) {
            Log.e("app", "Exception in FileUtil (2): ", e);
        }
        // Orientation is read from the untouched original file; flipped, normal or unreadable
        // orientations leave the bitmap as decoded.
        int orientation = exif != null ? exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0) : 0;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                bitmap = rotateImage(bitmap, 90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                bitmap = rotateImage(bitmap, 270);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                bitmap = rotateImage(bitmap, 180);
                break;
        }

        if (drawWatermark && bitmap != null) {
            //We only can edit mutable images, otherwise we get an IllegalArgumentException
            if (!bitmap.isMutable()) {
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
            drawWatermarks(bitmap, file.getPath(), jobId);
        }

        if (bitmap != null) {
            // With returnDifferentPath the original stays as it is and a compressed sibling file
            // is returned; otherwise the original file is rewritten and that same File is
            // returned.
            if (returnDifferentPath) {
                return getCompressedImage(file, bitmap);
            }
            else {
                overwriteImage(file, bitmap);
            }
        }

        return file;
    }

    private static Bitmap rotateImage(Bitmap source, float angle) {
        if (source == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Rotating by 90 or 270 swaps the width and height of the result; filtering smooths the
        // resampled pixels.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Load the date from the picture.
     */
    private Date loadDatePicture(@NonNull String path) {
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            String date = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
            if (date == null) {
                date = dateUtils.parseDateFromFilename(path);
            }
            // EXIF DateTime uses the yyyy:MM:dd HH:mm:ss form, so the filename fallback must
            // produce the same pattern; an unparseable value returns null and no date is drawn.
            return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault()).parse(date);
        }
        catch (IOException | ParseException e) {
            Log.e("app", "Exception in FileUtil (3): ", e);
        }
        return null;
    }

    /**
     * Draw the watermarks on the image
     */
    private void drawWatermarks(Bitmap bitmap, String path, Integer jobId) {
        // Parts are added in a fixed order (date, then order number, then VIN) and later joined
        // with " - ".
        final ArrayList<String> watermarks = new ArrayList<>();
        // Check if the preference to show the date and time on the picture is enabled
        if (preferenceHelper.shouldShowDateTimeOnPictures()) {
            Date pictureDate = loadDatePicture(path);
            if (pictureDate != null) {
                String dateString = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault())
                        .format(pictureDate);
                if (!TextUtils.isNullOrBlank(dateString)) {
                    watermarks.add(dateString);
                }
            }
        }

        if (jobId != null && preferenceHelper.shouldShowJobVinOnPictures()) {
            // A Realm instance is opened for this lookup only and closed once the order number and
            // VIN have been read.
            Realm realm = Realm.getDefaultInstance();
            final com.brivimex.atelier.data.model.File file = realm.where(com.brivimex.atelier.data.model.File.class)
                .equalTo("id", jobId)
                .findFirst();
            if (file != null) {
                if (file.getOrderNr() != null) {
                    watermarks.add(String.valueOf(file.getOrderNr()));
                }

                if (file.getVehicle() != null) {
                    if (!TextUtils.isNullOrBlank(file.getVehicle().getVin())) {
                        watermarks.add(file.getVehicle().getVin());
                    }
                }
            }
            realm.close();
        }

        if (watermarks.isEmpty()) {
            return;
        }

        String watermark = CollectionUtils.join(watermarks, " - ");

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        //Yellow with drop shadow since the text is not on a painted background
        paint.setColor(Color.YELLOW);
        //Small drop shadow is indeed useful, just to be sure it has more contrast
        paint.setShadowLayer(0.01f, -2, 2, Color.BLACK);
        int pixels = canvas.getWidth() * canvas.getHeight();
        // Text size grows with the square root of the pixel count. A 1024 by 768 image has 786432
        // pixels, root about 886.8, scale about 3.55, giving a size of about 28.4.
        double textScale = Math.sqrt(pixels) / 250;
        float size = (float) (textScale * 8);
        paint.setTextSize(size);
        paint.setAntiAlias(true);
        // Drawn 100 pixels from the left, with its baseline the text size plus 25 pixels above the
        // bottom; for the 768-high example that is about y = 714.6.
        canvas.drawText(watermark, 100, bitmap.getHeight() - paint.getTextSize() - 25, paint);
    }

    /**
     * Downscale the image if it is too big.
     */
    private Bitmap scaleFile(File file, int maxWidth, int maxHeight) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // A sample size of 1 decodes at full resolution; scaling happens afterwards with
        // createScaledBitmap.
        options.inSampleSize = 1;

        FileInputStream inputStream = new FileInputStream(file);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        }
        finally {
            try {
                inputStream.close();
            }
            catch (IOException e) {
                Log.e("app", "Exception in FileUtil (5): ", e);
            }
        }

        // If BitmapFactory cannot decode the stream, the MediaStore loader is tried; its
        // IOException goes to ErrorUtils.onError, and the method returns null.
        if (bitmap == null) {
            Uri selectedImage = Uri.fromFile(file);
            try {
                bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), selectedImage);
            }
            catch (IOException e1) {
                errorUtils.onError(e1);
                return null;
            }
        }
        if (bitmap != null) {
            Log.d(file.getAbsolutePath(), "path");

            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            int maxWidthTemp = maxWidth;
            int maxHeightTemp = maxHeight;
            // An image within both bounds is returned exactly as decoded.
            if (bitmapWidth > maxWidthTemp || bitmapHeight > maxHeightTemp) {
                // width and height values are set maintaining the aspect ratio of the image
                if (bitmapWidth > bitmapHeight) {
                    maxHeightTemp = (int) (bitmapHeight / ((float) bitmapWidth / maxWidthTemp));
                }
                else {
                    maxWidthTemp = (int) (bitmapWidth / ((float) bitmapHeight / maxHeightTemp));
                }
            }
            else {
                return bitmap;
            }

            return Bitmap.createScaledBitmap(bitmap, maxWidthTemp, maxHeightTemp, true);
        }
        else {
            Log.d("FileUtil.scaleFile()", String.format("BITMAP WITH PATH %s WAS NULL", file.getAbsolutePath()));
            return null;
        }
    }

    /**
     * Logs locally and records a non-fatal Crashlytics report that wraps the cause under the
     * message.
     */
    private void recordException(String message, Throwable throwable) {
        Log.e("FileUtil", message, throwable);
        FirebaseCrashlytics.getInstance().recordException(new Throwable(message, throwable));
    }

    /**
     * Records the same Crashlytics report as recordException without the local log, and needs no
     * instance.
     */
    public static void recordExceptionToFirebase(String message, Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(new Throwable(message, throwable));
    }

    private File getCompressedImage(@NonNull File file, @NonNull Bitmap bitmap) {
        Log.d("FileUtil", "Start compressing " + file.getName() + " for upload");
        return getCompressedImage(file, bitmap, 1);
    }

    private File getCompressedImage(@NonNull File file, @NonNull Bitmap bitmap, int tryCount) {
        try {
            // A SecurityException from exists is recorded, and compression still proceeds.
            if (!file.exists()) {
                return null;
            }
        }
        catch (SecurityException e) {
            recordException("Failed to check if " + file.getName() + " exists on try " + tryCount, e);
        }

        // Write the compressed image to a separate file next to the original
        final File returnFile = new File(file.getParent() + "/upload_" + file.getName());

        try {
            returnFile.createNewFile();

            try {
                FileOutputStream fileOutputStream = new FileOutputStream(returnFile);
                boolean isSaveSuccessful = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);

                fileOutputStream.flush();
                fileOutputStream.close();

                // Success needs both a true compress result and a non-empty file on disk; anything
                // else falls through to the retry below.
                if (isSaveSuccessful && returnFile.length() > 0) {
                    Log.d("FileUtil", "Succeeded to compress image " + returnFile.getName() + " on try " + tryCount);
                    return returnFile;
                }
            }
            catch (FileNotFoundException e) {
                recordException("Could not create FileOutputStream for " + returnFile.getName() + " on try " + tryCount, e);
            }
            catch (IOException e) {
                recordException("Could not flush or close FileOutputStream for " + returnFile.getName() + " on try " + tryCount, e);
            }
        }
        catch (IOException e) {
            recordException("Could not create File for " + returnFile.getName() + " on try " + tryCount, e);
        }

        // Each failure recurses with tryCount raised by one until it passes maxTries. After that
        // the partial copy is deleted and the original, uncompressed file is returned so the
        // upload can still go ahead.
        int maxTries = 20;
        if (tryCount <= maxTries) {
            // Try again
            Log.d("FileUtil", "Failed to compress image " + returnFile.getName() + " on try " + tryCount);
            return getCompressedImage(file, bitmap, tryCount + 1);
        }
        else {
            Log.d("FileUtil", "Failed to compress image " + returnFile.getName() + " after " + maxTries + " tries");
            recordException("Failed to compress image " + returnFile.getName() + " after " + maxTries + " tries", new Throwable());

            // Clean up
            try {
                returnFile.delete();
                Log.d("FileUtil", "Cleaned up " + returnFile.getName());
            }
            catch (Exception e) {
                Log.e("FileUtil", "Failed to clean up " +  returnFile.getName());
            }

            // Return the non compressed file if saving was not possible
            Log.d("FileUtil", "Using uncompressed image for upload");
            return file;
        }
    }

    private void overwriteImage(@NonNull File file, @NonNull Bitmap bitmap) {
        overwriteImage(file, bitmap, 10);
    }

    private void overwriteImage(@NonNull File file, @NonNull Bitmap bitmap, int tryCount) {
        try {
            if (file.exists()) {
                // EXIF is read before the file is deleted, because the rewritten JPEG is produced
                // from pixels alone and carries none of the original tags.
                ExifInterface exifData = new ExifInterface(file.getPath());

                // Replace the original file
                if (file.delete()) {
                    fOut = new FileOutputStream(file);
                    boolean isSaveSuccessful;
                    try {
                        Log.d("FileUtil", "compressing image: " + bitmap.toString());
                        isSaveSuccessful = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
                        fOut.flush();
                    }
                    finally {
                        fOut.close();
                    }

                    // Retries count tryCount down from 10 and stop once it reaches 1; the last
                    // attempt is handled below whether or not it succeeded.
                    if (((!isSaveSuccessful || file.length() <= 0) && tryCount > 1)) {
                        Log.d("FileUtil", "Failed to overwrite image " + file.getName() + " on try " + (21 - tryCount));
                        overwriteImage(file, bitmap, tryCount - 1);
                    }
                    else {
                        if (isSaveSuccessful && file.length() > 0) {
                            if (tryCount < 20) {
                                Log.d("FileUtil", "Succeeded to overwrite image " + file.getName() + " on try " + (21 - tryCount));
                            }
                            // Tags are copied only after a successful, non-empty write.
                            copyExifAttributes(exifData, new ExifInterface(file.getPath()));
                        }
                        else {
                            Log.d("FileUtil", file.getName() + " failed after 10 tries");
                        }

                        exifData = new ExifInterface(file.getPath());
                        // The media scanner is notified after the final attempt, whether or not it
                        // succeeded.
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    }
                }
            }
        }
        catch (IOException e) {
            Log.e("app", "Exception in FileUtil (4): ", e);
        }
    }

    /**
     * saveAttributes rewrites the target file and may throw IOException, which overwriteImage
     * catches and logs.
     */
    private void copyExifAttributes(ExifInterface source, ExifInterface target) throws IOException {
        for (String attribute : exifAttributes) {
            // Orientation and size describe the old pixels, which were rotated and scaled.
            if (attribute.equals(ExifInterface.TAG_ORIENTATION)
                || attribute.equals(ExifInterface.TAG_IMAGE_LENGTH)
                || attribute.equals(ExifInterface.TAG_IMAGE_WIDTH)) {
                continue;
            }
            String value = source.getAttribute(attribute);
            if (value != null) {
                target.setAttribute(attribute, value);
            }
        }
        target.saveAttributes();
    }

    public Observable<File> bitmapToFile(Bitmap bitmap, String fileName) {
        // Runs on the io scheduler and delivers the file on the Android main thread.
        return Observable.<File>unsafeCreate(subscriber -> {
            try {
                if (bitmap == null) {
                    subscriber.onError(new IllegalArgumentException("Bitmap cannot be null"));
                    subscriber.onCompleted();
                    return;
                }

                //create a file to write bitmap data
                File file = new File(context.getCacheDir(), fileName);
                file.createNewFile();

                //Convert bitmap to byte array
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                //to compress
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                // The PNG bytes are built fully in memory before being written; the quality value
                // of 100 is ignored because PNG is lossless.
                byte[] bitmapData = bos.toByteArray();

                //write the bytes in file
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(bitmapData);
                fos.flush();
                fos.close();

                subscriber.onNext(file);
                subscriber.onCompleted();

            }
            catch (IOException e) {
                subscriber.onError(e);
                subscriber.onCompleted();
                Log.e("app", "Exception in FileUtil (6): ", e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Create file for image to store.
     *
     * @param context Context from which the method is called.
     * @return file Returns the file to store the image in.
     */
    public static File createImageFile(Context context) {
        File directory = StorageHelper.INSTANCE.getPicturesStorageDirectory(context);

        if (!directory.exists()) {
            // mkdir creates only the last directory level, so its parent must already exist.
            directory.mkdir();
        }

        // Millisecond timestamps keep names distinct for photos taken in quick succession, giving
        // yyyyMMdd_HHmmssSSS_workshop.jpg. Only the File object is made here, not the file on
        // disk.
        String dateString = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(new Date());
        String watermarkFileName = dateString + "_workshop.jpg";
        return new File(directory, watermarkFileName);
    }
}
