package com.dalnetor.trxsuspensionworkouts.EjerNoEqp.wordActivity;

/** The no-equipment exercise last tapped in its grid: the same detail screen as the TRX catalogue's. */
public class WordActivity extends com.dalnetor.trxsuspensionworkouts.Ejer.wordActivity.WordActivity {
}
