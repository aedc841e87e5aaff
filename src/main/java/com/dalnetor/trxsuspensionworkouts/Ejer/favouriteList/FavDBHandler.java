/*
 * Stores favourite exercises in a SQLite table through SQLiteOpenHelper. addWord and removeWord
 * write rows keyed by the name id, isFavourite checks for a row, and getWords rebuilds Word
 * objects in insertion order. Each call gets its database from the helper.
 */
package com.dalnetor.trxsuspensionworkouts.Ejer.favouriteList;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalnetor.trxsuspensionworkouts.Ejer.model.Word;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's favourite exercises, one row each in the order they were added, keyed by the
 * exercise's name string like the favourites of the routines.
 */
public class FavDBHandler extends SQLiteOpenHelper {

    private static final String TABLE = "favoritos";

    public FavDBHandler(Context context) {
        super(context, "favoritos.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters because getWords reads by index: word 0, pos 1, gif 2, texto 3,
        // video 4. UNIQUE on word allows one row per exercise name.
        db.execSQL("CREATE TABLE " + TABLE + " (word INTEGER UNIQUE, pos INTEGER, gif TEXT, texto INTEGER, video TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addWord(Word word) {
        ContentValues values = new ContentValues();
        values.put("word", word.getWord());
        values.put("pos", word.getPartOfSpeech());
        values.put("gif", word.getGif());
        values.put("texto", word.getTexto());
        values.put("video", word.getVideo());
        // With CONFLICT_REPLACE, a second add of the same name replaces the old row instead of
        // failing.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void removeWord(Word word) {
        // The int id is passed as text, and the column's INTEGER affinity lets SQLite compare it
        // as a number.
        getWritableDatabase().delete(TABLE, "word = ?", new String[]{String.valueOf(word.getWord())});
    }

    public boolean isFavourite(Word word) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, "word = ?",
                new String[]{String.valueOf(word.getWord())}, null, null, null)) {
            return cursor.moveToFirst();
        }
    }

    public List<Word> getWords() {
        List<Word> words = new ArrayList<>();
        // Ordering by rowid gives insertion order, so FavAct lists the favourites oldest first.
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                words.add(new Word(cursor.getString(4), cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getInt(3)));
            }
        }
        return words;
    }
}
