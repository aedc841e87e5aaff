package com.dalnetor.trxsuspensionworkouts.Est.Cls.C6;

import com.dalnetor.trxsuspensionworkouts.Est.Cls.ClaseEstActivity;

/** Stretching class 6, row 5 of the stretching list. */
public class C6Act extends ClaseEstActivity {

    public C6Act() {
        clase(5);
    }
}
