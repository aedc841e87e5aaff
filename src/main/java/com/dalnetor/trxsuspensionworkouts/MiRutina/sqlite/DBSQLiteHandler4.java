package com.dalnetor.trxsuspensionworkouts.MiRutina.sqlite;

import android.content.Context;

/** The exercises saved for day 4 of the routine. */
public class DBSQLiteHandler4 extends DBSQLiteHandler {

    public DBSQLiteHandler4(Context context) {
        super(context, 4);
    }
}
