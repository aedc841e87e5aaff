package com.dalnetor.trxsuspensionworkouts.MiRutina.utility;

/** The type of the day 6 catalogue adapter's mSharedPreference field. */
public class SharedPreference6 extends SharedPreference {
}
