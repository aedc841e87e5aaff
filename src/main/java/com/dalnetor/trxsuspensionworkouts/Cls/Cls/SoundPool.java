package com.dalnetor.trxsuspensionworkouts.Cls.Cls;

/** The whistle of ClsB.Clases.SoundPool, under the name the Cls screens import. */
public class SoundPool extends com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool {
}
