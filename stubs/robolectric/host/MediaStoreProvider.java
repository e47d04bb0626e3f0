package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import org.robolectric.Robolectric;

/**
 * Stand-in for the media store, a host service Robolectric lacks, for tests and the start only:
 * a content provider for the "media" authority that indexes files on disk in an SQLite table of
 * _id, _data and date_modified (seconds), and answers the app's queries on it as SQL. Before each
 * query it drops the rows whose file is gone and, as the media scanner would, adds the files in
 * the folder that a "_data like" argument names. Deleting ".../file/<id>" deletes the file too.
 */
public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    /** Registers the stand-in as the host's media store. */
    public static void register() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " _data TEXT UNIQUE, date_modified INTEGER)");
        return true;
    }

    /**
     * Any uri reads this one table, unlike the real store, which picks the collection from the
     * uri.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        try (Cursor rows = db.query("files", new String[]{"_data"}, null, null, null, null, null)) {
            while (rows.moveToNext()) {
                if (!new File(rows.getString(0)).exists()) {
                    db.delete("files", "_data = ?", new String[]{rows.getString(0)});
                }
            }
        }
        if (selection.contains(" like ")) {
            File[] files = new File(selectionArgs[0].replace("%", "")).listFiles(File::isFile);
            for (File file : files == null ? new File[0] : files) {
                String path = file.getPath();
                String modified = String.valueOf(file.lastModified() / 1000);
                db.execSQL("INSERT OR IGNORE INTO files (_data) VALUES (?)", new Object[]{path});
                db.execSQL("UPDATE files SET date_modified = ? WHERE _data = ?", new Object[]{modified, path});
            }
        }
        return db.query("files", projection, selection, selectionArgs, null, null, sortOrder);
    }

    /**
     * Selection arguments are ignored; only the uri's id picks the row.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String[] id = {String.valueOf(ContentUris.parseId(uri))};
        try (Cursor row = db.query("files", new String[]{"_data"}, "_id = ?", id, null, null, null)) {
            if (row.moveToFirst()) {
                new File(row.getString(0)).delete();
            }
        }
        return db.delete("files", "_id = ?", id);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Inserts nothing and gives null, where the real store adds a row and returns its uri; update
     * likewise changes nothing.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
