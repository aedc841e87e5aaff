package com.dalnetor.trxsuspensionworkouts.MiRutina.utility;

/** The type of the day 2 catalogue adapter's mSharedPreference field. */
public class SharedPreference2 extends SharedPreference {
}
