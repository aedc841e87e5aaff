package com.dalnetor.trxsuspensionworkouts.MiRutina.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;

import java.util.ArrayList;

/**
 * The exercises saved for one day of the routine, one row per exercise (the same word id is the
 * same exercise), in the order they were added. Each day has its own database file; this class is
 * day 1, DBSQLiteHandler2..7 are the other days.
 */
public class DBSQLiteHandler extends SQLiteOpenHelper {

    private static final String TABLE = "words";

    public DBSQLiteHandler(Context context) {
        this(context, 1);
    }

    public DBSQLiteHandler(Context context, int dia) {
        super(context, "MiRutinaDia" + dia + ".db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (word INTEGER UNIQUE, pos INTEGER, gif TEXT, texto INTEGER, editText TEXT, video TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<Word> getWords() {
        ArrayList<Word> words = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(TABLE, new String[]{"video", "word", "pos", "gif", "texto", "editText"},
                null, null, null, null, "rowid")) {
            while (c.moveToNext()) {
                words.add(new Word(c.getString(0), c.getInt(1), c.getInt(2), c.getString(3), c.getInt(4), c.getString(5)));
            }
        }
        return words;
    }

    /** Saves the exercise; one already saved stays as it is. */
    public void addWord(Word word) {
        ContentValues values = new ContentValues();
        values.put("word", word.getWord());
        values.put("pos", word.getPartOfSpeech());
        values.put("gif", word.getGif());
        values.put("texto", word.getTexto());
        values.put("editText", word.getEditText());
        values.put("video", word.getVideo());
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void removeWord(Word word) {
        getWritableDatabase().delete(TABLE, "word = ?", new String[]{String.valueOf(word.getWord())});
    }
}
