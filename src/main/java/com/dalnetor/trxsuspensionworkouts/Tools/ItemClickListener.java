package com.dalnetor.trxsuspensionworkouts.Tools;

import android.view.View;

/**
 * Receives the clicked row's view and its adapter position, which is -1 if unknown.
 */
interface ItemClickListener {
    void onItemClick(View view, int position);
}
