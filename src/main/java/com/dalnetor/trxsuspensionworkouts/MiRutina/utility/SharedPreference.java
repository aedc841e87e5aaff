package com.dalnetor.trxsuspensionworkouts.MiRutina.utility;

/**
 * The type of the day 1 catalogue adapter's mSharedPreference field; nothing is stored through it
 * (the day's exercises are kept by DBSQLiteHandler). SharedPreference2..6 serve days 2 to 6.
 */
public class SharedPreference {
}
