package com.dalnetor.trxsuspensionworkouts.Est.Cls.C4;

import com.dalnetor.trxsuspensionworkouts.Est.Cls.ClaseEstActivity;

/** Stretching class 4, row 3 of the stretching list. */
public class C4Act extends ClaseEstActivity {

    public C4Act() {
        clase(3);
    }
}
