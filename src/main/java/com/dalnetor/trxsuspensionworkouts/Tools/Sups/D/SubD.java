/*
 * Shows supplement 4 of the guide: SuplementoActivity puts suplemento4 as toolbar title, the sud
 * image and Desc_suplemento4.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups.D;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementoActivity;

/**
 * Supplement 4 of the supplements guide.
 */
public class SubD extends SuplementoActivity {

    public SubD() {
        super(R.string.suplemento4, R.drawable.sud, R.string.Desc_suplemento4);
    }
}
