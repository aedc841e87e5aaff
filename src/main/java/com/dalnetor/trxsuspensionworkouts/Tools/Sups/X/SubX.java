/*
 * Shows supplement 24 of the guide: SuplementoActivity puts suplemento24 as toolbar title, the sux
 * image and Desc_suplemento24.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups.X;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementoActivity;

/**
 * Supplement 24 of the supplements guide.
 */
public class SubX extends SuplementoActivity {

    public SubX() {
        super(R.string.suplemento24, R.drawable.sux, R.string.Desc_suplemento24);
    }
}
