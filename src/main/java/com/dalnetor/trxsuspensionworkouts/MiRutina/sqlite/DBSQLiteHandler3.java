package com.dalnetor.trxsuspensionworkouts.MiRutina.sqlite;

import android.content.Context;

/** The exercises saved for day 3 of the routine. */
public class DBSQLiteHandler3 extends DBSQLiteHandler {

    public DBSQLiteHandler3(Context context) {
        super(context, 3);
    }
}
