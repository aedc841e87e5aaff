/*
 * Shows supplement 26 of the guide: SuplementoActivity puts suplemento26 as toolbar title, the suz
 * image and Desc_suplemento26.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups.Z;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementoActivity;

/**
 * Supplement 26 of the supplements guide.
 */
public class SubZ extends SuplementoActivity {

    public SubZ() {
        super(R.string.suplemento26, R.drawable.suz, R.string.Desc_suplemento26);
    }
}
