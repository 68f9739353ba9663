/*
 * Stores exercise progress records in one SQLite table and reads them back as a list. The table is
 * created once, when the database file is first opened. saveProgress opens a writable connection,
 * inserts one row and closes it. loadProgress reads every row into ProgressRecord objects, then
 * closes both the cursor and the connection before returning. Each call opens and closes its own
 * connection, so no connection is shared between calls.
 */
package app.exercise;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public final class ProgressDbHelper extends SQLiteOpenHelper {
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column id is AUTOINCREMENT, so ids of deleted rows are not handed out again; kcal and
        // grasa are INTEGER, while imagen, nombre_ejercicio and tiempo are TEXT.
        String CREATE_TABLE = "CREATE TABLE " + "progresos" + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_IMAGEN
                + " TEXT," + COLUMN_NOMBRE_EJERCICIO + " TEXT," + COLUMN_TIEMPO
                + " TEXT," + COLUMN_KCAL + " INTEGER," + COLUMN_GRASA + " INTEGER)";
        if (db != null) {
            db.execSQL(CREATE_TABLE);
        }
    }

    /**
     * With the version fixed at 1 this is not reached; a higher version would reach it and leave
     * the table as it is.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int oldVersion,
            final int currentVersion) {
    }

    public final void saveProgress(final Context context, ProgressRecord meal) {

        // Create an object of Content Values to hold the data to insert
        ContentValues values = new ContentValues();

        // Add the progress record to the object
        values.put(COLUMN_IMAGEN, meal.image);
        values.put(COLUMN_NOMBRE_EJERCICIO, meal.exerciseName);
        values.put(COLUMN_TIEMPO, meal.time);
        values.put(COLUMN_KCAL, meal.calories);
        values.put(COLUMN_GRASA, meal.fat);

        // Open the DB
        SQLiteDatabase db = getWritableDatabase();

        //Insert into the DB with no NullColumn Hack
        try {
            // A failed insert is caught here and dropped, so the method returns normally and the
            // connection below is still closed.
            db.insert("progresos", null, values);
        }catch (Exception ignored) {
        }
        //Close the DB after the insert is completed
        db.close();
    }

    public final ArrayList<ProgressRecord> loadProgress(final Context context) {
        String query = "Select * From " + "progresos";
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery(query, null);

        // Create an object to hold the data being returned

        ArrayList<ProgressRecord> meals = new ArrayList<>();

        // The cursor starts before the first row, so each pass moves first and stops once it is
        // past the last row; an empty table skips the loop and returns an empty list.
        if (cursor.getCount() != 0) {
            while (true) {
                cursor.moveToNext();
                if (cursor.isAfterLast()) {
                    break;
                }
                ProgressRecord meal = new ProgressRecord();
                cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                String imagen = cursor.getString(cursor.getColumnIndex(COLUMN_IMAGEN));
                meal.setImage(imagen);
                String nombre_ejercicio = cursor.getString(cursor.getColumnIndex(COLUMN_NOMBRE_EJERCICIO));
                meal.setExerciseName(nombre_ejercicio);
                String tiempo = cursor.getString(cursor.getColumnIndex(COLUMN_TIEMPO));
                meal.setTime(tiempo);
                meal.calories = cursor.getInt(cursor.getColumnIndex(COLUMN_KCAL));
                meal.fat = cursor.getInt(cursor.getColumnIndex(COLUMN_GRASA));
                meals.add(meal);

            }
        }
        // Close cursor
        cursor.close();

        // Close database
        db.close();
        return meals;
    }

    /**
     * Binds to the application context rather than the given one; the file name and version come
     * from the constants below.
     */
    public ProgressDbHelper(android.content.Context context, android.database.sqlite.SQLiteDatabase.CursorFactory cursorFactory) {
        super(context.getApplicationContext(), DATA_BASE_NAME, null, DATA_BASE_VERSION);
    }

    private static final String DATA_BASE_NAME = "MyData.db";
    private static final int DATA_BASE_VERSION = 1;
    /**
     * These names are shared by the create statement, the inserts and the reads, so they must stay
     * equal across all three or the reads will not find their columns.
     */
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_IMAGEN = "imagen";
    private static final String COLUMN_NOMBRE_EJERCICIO = "nombre_ejercicio";
    private static final String COLUMN_TIEMPO = "tiempo";
    private static final String COLUMN_KCAL = "kcal";
    private static final String COLUMN_GRASA = "grasa";
}
