package com.dalnetor.trxsuspensionworkouts.MiRutina.utility;

/** The type of the day 5 catalogue adapter's mSharedPreference field. */
public class SharedPreference5 extends SharedPreference {
}
