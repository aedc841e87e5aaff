package com.dalnetor.trxsuspensionworkouts.MiRutina.utility;

/** The type of the day 3 catalogue adapter's mSharedPreference field. */
public class SharedPreference3 extends SharedPreference {
}
