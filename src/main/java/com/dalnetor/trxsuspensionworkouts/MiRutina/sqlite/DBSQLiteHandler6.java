package com.dalnetor.trxsuspensionworkouts.MiRutina.sqlite;

import android.content.Context;

/** The exercises saved for day 6 of the routine. */
public class DBSQLiteHandler6 extends DBSQLiteHandler {

    public DBSQLiteHandler6(Context context) {
        super(context, 6);
    }
}
