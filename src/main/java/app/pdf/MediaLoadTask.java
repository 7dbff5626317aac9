/*
 * Builds lists of MediaStore rows for a ListCallback. The constructor fixes the mode, the filter
 * text and a file-name regex. doInBackground queries on a worker thread and fills one list field,
 * and onPostExecute hands that list to the listener on the UI thread. The lists start empty, so a
 * query that yields no cursor still delivers an empty list rather than null. The context is held
 * weakly and must still be reachable when the background work starts.
 */
package app.pdf;

import app.model.Folder;
import app.model.PagedItem;
import app.model.TextItem;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import appui.DialogUtils;

import callbacks.ListCallback;

import text.StringUtils;

import projection.FileProjection;
import projection.ImageProjection;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Queries MediaStore off the UI thread and delivers results in onPostExecute. Mode 0 grouped goes
 * to imageFolders via onItemsLoaded, mode 0 ungrouped goes to images via onFilesLoaded, and
 * mode 3 goes to pdfFolders via onItemsLoaded. Any other mode delivers nothing.
 */
public final class MediaLoadTask extends AsyncTask {
    /**
     * doInBackground uses the context without a null check, so it must not have been collected by
     * then.
     */
    public final WeakReference<Context> contextRef;
    public ArrayList images;
    public final boolean groupByFolder;
    public ArrayList pdfFolders;
    public final ListCallback listener;
    /**
     * Stays null unless the constructor gets a non-empty extensions array. Mode 3 compiles it for
     * each row, so that mode needs extensions.
     */
    public String pattern;
    public ArrayList imageFolders;
    public final String selection;
    public int mode = 0;

    public MediaLoadTask(Context context, ListCallback listener, boolean groupByFolder, String selection, int mode, String[] extensions) {
        this.pdfFolders = new ArrayList();
        this.imageFolders = new ArrayList();
        this.images = new ArrayList();
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
        this.selection = selection;
        this.groupByFolder = groupByFolder;
        this.mode = mode;
        // Every dot is stripped from each extension and the parts are joined with |\.; for
        // {".pdf", "txt"} the regex becomes .+(\.pdf|\.txt)$, and "tar.gz" would become targz.
        if (extensions != null && extensions.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (int index = 0; index < extensions.length; index++) {
                if (index != 0) {
                    sb.append("|\\.");
                }
                sb.append(extensions[index].replace(".", ""));
            }
            String joined = sb.toString();
            this.pattern = ".+(\\." + joined + ")$";
        }
    }

    // Mode 0 loads images, mode 3 loads files whose names match the extension pattern.
    @Override
    public final Object doInBackground(Object[] params) {
        Cursor cursor = null;
        Context context = contextRef.get();
        if (this.mode == 0) {
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = ImageProjection.PROJECTION;
            String filter = this.selection;
            // A non-empty selection is matched as a substring anywhere in the _data path, and no
            // MIME filter applies in this branch. Any % or _ in the selection acts as a LIKE
            // wildcard.
            if (filter != null && !filter.isEmpty()) {
                cursor = context.getContentResolver().query(uri, projection, "_data like ? ", new String[]{StringUtils.concat("%", this.selection, "%")}, "date_modified ASC");
            } else {
                // Without a selection, only these four MIME types are returned, oldest
                // modification first.
                String[] mimeTypes = {"image/jpeg", "image/png", "image/jpg", "image/gif"};
                cursor = context.getContentResolver().query(uri, projection, "mime_type=? or mime_type=? or mime_type=? or mime_type=?", mimeTypes, "date_modified ASC");
            }
        } else if (this.mode == 3) {
            String[] projection = FileProjection.PROJECTION;
            Uri contentUri = MediaStore.Files.getContentUri("external");
            String filter = this.selection;
            // Mode 3 also matches the selection as a path substring, but sorts newest first.
            if (filter != null && !filter.isEmpty()) {
                cursor = context.getContentResolver().query(contentUri, projection, "_data like ? ", new String[]{StringUtils.concat("%", this.selection, "%")}, "date_modified DESC");
            } else {
                // Without a selection, only paths ending in .pdf are fetched, and the extension
                // regex below filters them again.
                cursor = context.getContentResolver().query(contentUri, projection, "_data LIKE '%.pdf'", null, "date_modified DESC");
            }
        }
        // A null cursor, or any mode other than 0 and 3, returns here and leaves the lists as the
        // constructor made them.
        if (cursor == null) {
            return null;
        }
        if (this.mode == 0) {
            if (this.groupByFolder) {
                ArrayList arrayList = new ArrayList();
                ArrayList ungrouped = new ArrayList();
                // Rewinding to -1 makes the first moveToNext land on the first row, even if the
                // cursor was already moved.
                if (cursor.getPosition() != -1) {
                    cursor.moveToPosition(-1);
                }
                while (cursor.moveToNext()) {
                    PagedItem pagedItem = new PagedItem();
                    pagedItem.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                    pagedItem.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    pagedItem.url = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    pagedItem.size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                    // File.lastModified gives 0 for a file that no longer exists, so a stale
                    // MediaStore row gets modified 0.
                    pagedItem.modified = new File(pagedItem.url).lastModified();
                    pagedItem.description = cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name"));
                    // Height goes into progress and width into pageCount, so readers of PagedItem
                    // must use them that way.
                    pagedItem.progress = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
                    pagedItem.pageCount = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
                    if (this.groupByFolder) {
                        Folder folder = new Folder();
                        folder.label = pagedItem.label;
                        // Entries are keyed by the image's parent path. ArrayList contains and
                        // indexOf use Folder.equals and scan the list, so a row in a known folder
                        // costs three scans.
                        folder.key = DialogUtils.getParentPath(pagedItem.url);
                        if (arrayList.contains(folder)) {
                            ((Folder) arrayList.get(arrayList.indexOf(folder))).totalSize += pagedItem.size;
                            ((Folder) arrayList.get(arrayList.indexOf(folder))).pages.add(pagedItem);
                        } else {
                            // The first row of a folder sets firstPageSize, name and path. Because
                            // rows are sorted oldest first, these come from the oldest image.
                            folder.pages.add(pagedItem);
                            folder.totalSize += pagedItem.size;
                            folder.firstPageSize = pagedItem.size;
                            folder.name = pagedItem.description;
                            folder.path = pagedItem.url;
                            arrayList.add(folder);
                        }
                    } else {
                        ungrouped.add(pagedItem);
                    }
                }
                this.imageFolders = arrayList;
            } else {
                // One PagedItem per row, with the same field mapping as above, in query order.
                ArrayList arrayList2 = new ArrayList();
                if (cursor.getPosition() != -1) {
                    cursor.moveToPosition(-1);
                }
                while (cursor.moveToNext()) {
                    PagedItem pagedItem2 = new PagedItem();
                    pagedItem2.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                    pagedItem2.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    pagedItem2.url = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    pagedItem2.size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                    pagedItem2.modified = new File(pagedItem2.url).lastModified();
                    pagedItem2.description = cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name"));
                    pagedItem2.progress = cursor.getInt(cursor.getColumnIndexOrThrow("height"));
                    pagedItem2.pageCount = cursor.getInt(cursor.getColumnIndexOrThrow("width"));
                    arrayList2.add(pagedItem2);
                }
                this.images = arrayList2;
            }
        } else if (this.mode == 3) {
            ArrayList arrayList3 = new ArrayList();
            if (cursor.getPosition() != -1) {
                cursor.moveToPosition(-1);
            }
            while (cursor.moveToNext()) {
                String string = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                // Rows with a null _data are skipped.
                if (string != null) {
                    String fileName = DialogUtils.getFileName(string);
                    // The pattern is recompiled for every row and must match the whole file name.
                    Pattern compile = Pattern.compile(this.pattern, Pattern.CASE_INSENSITIVE);
                    // With the .pdf regex, Report.PDF matches because of CASE_INSENSITIVE. A bare
                    // .pdf does not match, since .+ needs a character before the dot.
                    if (compile.matcher(fileName).matches()) {
                        TextItem textItem = new TextItem();
                        textItem.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                        textItem.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                        textItem.url = string;
                        textItem.size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                        textItem.modified = new File(textItem.url).lastModified();
                        // One entry per parent directory: the key is the parent path and the name
                        // is getFileName of that path. Matching files are appended in query order,
                        // newest first.
                        Folder folder2 = new Folder();
                        folder2.name = DialogUtils.getFileName(DialogUtils.getParentPath(textItem.url));
                        folder2.key = DialogUtils.getParentPath(textItem.url);
                        if (arrayList3.contains(folder2)) {
                            ((Folder) arrayList3.get(arrayList3.indexOf(folder2))).items.add(textItem);
                        } else {
                            folder2.items.add(textItem);
                            arrayList3.add(folder2);
                        }
                    }
                }
            }
            this.pdfFolders = arrayList3;
        }
        // Results travel in the fields, so null is returned in every case.
        cursor.close();
        return null;
    }

    @Override
    public final void onPostExecute(Object obj) {
        super.onPostExecute(obj);
        if (this.mode != 0) {
            // Without a listener, the mode 3 result is dropped.
            if (this.mode == 3 && this.listener != null) {
                this.listener.onItemsLoaded(this.pdfFolders);
                return;
            }
            return;
        }
        if (this.listener == null) {
            return;
        }
        if (this.groupByFolder) {
            this.listener.onItemsLoaded(this.imageFolders);
        } else {
            this.listener.onFilesLoaded(this.images);
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }
}
