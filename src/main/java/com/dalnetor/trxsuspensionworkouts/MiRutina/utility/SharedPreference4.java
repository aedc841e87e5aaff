package com.dalnetor.trxsuspensionworkouts.MiRutina.utility;

/** The type of the day 4 catalogue adapter's mSharedPreference field. */
public class SharedPreference4 extends SharedPreference {
}
