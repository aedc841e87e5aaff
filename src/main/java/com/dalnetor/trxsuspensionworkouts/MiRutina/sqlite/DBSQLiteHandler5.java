package com.dalnetor.trxsuspensionworkouts.MiRutina.sqlite;

import android.content.Context;

/** The exercises saved for day 5 of the routine. */
public class DBSQLiteHandler5 extends DBSQLiteHandler {

    public DBSQLiteHandler5(Context context) {
        super(context, 5);
    }
}
