/*
 * Shows supplement 8 of the guide: SuplementoActivity puts suplemento8 as toolbar title, the suh
 * image and Desc_suplemento8.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups.H;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementoActivity;

/**
 * Supplement 8 of the supplements guide.
 */
public class SubH extends SuplementoActivity {

    public SubH() {
        super(R.string.suplemento8, R.drawable.suh, R.string.Desc_suplemento8);
    }
}
