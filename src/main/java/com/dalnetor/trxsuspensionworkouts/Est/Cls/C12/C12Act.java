package com.dalnetor.trxsuspensionworkouts.Est.Cls.C12;

import com.dalnetor.trxsuspensionworkouts.Est.Cls.ClaseEstActivity;

/** Stretching class 12, row 11 of the stretching list. */
public class C12Act extends ClaseEstActivity {

    public C12Act() {
        clase(11);
    }
}
