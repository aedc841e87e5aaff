/*
 * Shows supplement 5 of the guide: SuplementoActivity puts suplemento5 as toolbar title, the sue
 * image and Desc_suplemento5.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups.E;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementoActivity;

/**
 * Supplement 5 of the supplements guide.
 */
public class SubE extends SuplementoActivity {

    public SubE() {
        super(R.string.suplemento5, R.drawable.sue, R.string.Desc_suplemento5);
    }
}
