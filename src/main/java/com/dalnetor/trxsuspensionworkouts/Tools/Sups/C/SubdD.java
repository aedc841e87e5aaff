/*
 * Shows supplement 3 of the guide: SuplementoActivity puts suplemento3 as toolbar title, the suc
 * image and Desc_suplemento3.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups.C;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementoActivity;

/**
 * Supplement 3 of the supplements guide.
 */
public class SubdD extends SuplementoActivity {

    public SubdD() {
        super(R.string.suplemento3, R.drawable.suc, R.string.Desc_suplemento3);
    }
}
