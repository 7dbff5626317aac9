// Stand-in for Android's MediaStore provider (the platform's MediaProvider, authority
// "media"), which Robolectric does not have; tests and the start register it. Every query lists
// the real files under external storage (in path order) into an in-memory SQLite table with
// the columns _id, title, _data, _size, date_modified (seconds), mime_type, bucket_display_name,
// width and height, and runs the caller's projection, selection, arguments and sort order there:
// .../images/media answers the images, .../file every file. A delete finds its rows the same way,
// deletes their files and answers how many. Insert and update change nothing.
package android.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.net.URLConnection;
import java.util.Arrays;

public class MediaStoreProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = load();
        try (Cursor cursor = db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder)) {
            MatrixCursor result = new MatrixCursor(cursor.getColumnNames());
            while (cursor.moveToNext()) {
                Object[] row = new Object[cursor.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    int type = cursor.getType(i);
                    row[i] = type == Cursor.FIELD_TYPE_INTEGER ? (Object) cursor.getLong(i)
                            : type == Cursor.FIELD_TYPE_NULL ? null : cursor.getString(i);
                }
                result.addRow(row);
            }
            return result;
        } finally {
            db.close();
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = load();
        int count = 0;
        try (Cursor cursor = db.query(table(uri), new String[]{"_data"}, selection, selectionArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                new File(cursor.getString(0)).delete();
                count++;
            }
        } finally {
            db.close();
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every uri, unlike the platform provider, which answers a MIME type for
        // its collections.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    private static String table(Uri uri) {
        // Any uri without an images segment, video and audio ones too, lists every file, where the
        // platform answers only that media type.
        return uri.getPathSegments().contains("images") ? "images" : "files";
    }

    private static SQLiteDatabase load() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, title TEXT, _data TEXT, _size INTEGER,"
                + " date_modified INTEGER, mime_type TEXT, bucket_display_name TEXT, width INTEGER, height INTEGER)");
        db.execSQL("CREATE VIEW images AS SELECT * FROM files WHERE mime_type LIKE 'image/%'");
        add(db, Environment.getExternalStorageDirectory());
        return db;
    }

    private static void add(SQLiteDatabase db, File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File file : children) {
            if (file.isDirectory()) {
                add(db, file);
                continue;
            }
            String name = file.getName();
            String mimeType = URLConnection.guessContentTypeFromName(name);
            ContentValues row = new ContentValues();
            row.put("title", name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name);
            row.put("_data", file.getAbsolutePath());
            row.put("_size", file.length());
            row.put("date_modified", file.lastModified() / 1000);
            row.put("mime_type", mimeType);
            row.put("bucket_display_name", dir.getName());
            if (mimeType != null && mimeType.startsWith("image/")) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                row.put("width", options.outWidth);
                row.put("height", options.outHeight);
            }
            db.insert("files", null, row);
        }
    }
}
