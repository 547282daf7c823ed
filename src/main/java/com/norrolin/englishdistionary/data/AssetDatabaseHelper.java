package com.norrolin.englishdistionary.data;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A database shipped in assets/databases: copied to the app's database folder the first time,
 * then opened from there, as DataBaseHelper does with its own.
 */
public abstract class AssetDatabaseHelper extends SQLiteOpenHelper {
    private final Context myContext;
    private final String dbName;
    private final String dbPath;

    public AssetDatabaseHelper(Context context, String dbName) {
        // Version stays 1 and onCreate and onUpgrade do nothing: the bundled file carries the
        // schema.
        super(context, dbName, null, 1);
        this.myContext = context;
        this.dbName = dbName;
        this.dbPath = context.getDatabasePath(dbName).getPath();
    }

    /**
     * Copies only when no database opens at the path, so a newer bundled file never replaces an
     * existing copy. Must run before the subclass's queries.
     */
    public void createDataBase() throws IOException {
        if (!checkDataBase()) {
            // Makes the databases folder, then puts the bundled copy in its place.
            this.getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                // Callers see an Error here, not the IOException.
                throw new Error("Error copying database");
            }
        }
        openDataBase();
    }

    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            // Any file that opens counts as present, whatever tables it holds.
            checkDB = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteException e) {
            // database doesn't exist yet
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    private void copyDataBase() throws IOException {
        InputStream myInput = myContext.getAssets().open("databases/" + dbName);
        OutputStream myOutput = new FileOutputStream(dbPath);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /** Opens the copied database; the helper keeps it for its queries. */
    public abstract void openDataBase() throws SQLException;

    protected SQLiteDatabase open() throws SQLException {
        return SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
