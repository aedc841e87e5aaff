package com.dalnetor.trxsuspensionworkouts.Est.Cls.C8;

import com.dalnetor.trxsuspensionworkouts.Est.Cls.ClaseEstActivity;

/** Stretching class 8, row 7 of the stretching list. */
public class C8Act extends ClaseEstActivity {

    public C8Act() {
        clase(7);
    }
}
