package com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper;

/** The same voice helper as Cls.Cls.helper.TTSManager, under the name the ClsB screens import. */
public class TTSManager extends com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager {
}
