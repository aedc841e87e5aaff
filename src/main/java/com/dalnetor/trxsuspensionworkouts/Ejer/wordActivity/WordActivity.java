package com.dalnetor.trxsuspensionworkouts.Ejer.wordActivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.R;

/**
 * The exercise last tapped in a catalogue grid, as the grids leave it in the "spWords"
 * preferences: its name, subtitle, gif, description and video, which can go full screen.
 */
public class WordActivity extends DetailActCls {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences sp = getSharedPreferences("spWords", MODE_PRIVATE);
        getIntent().putExtra("titulo", getString(sp.getInt("word", 0)))
                .putExtra("desc", getString(sp.getInt("texto", 0)))
                .putExtra("gif", sp.getString("gif", ""))
                .putExtra("video", sp.getString("video", ""));
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.subtitulo)).setText(sp.getInt("pos", 0));
        ((WebView) findViewById(R.id.webView)).setWebChromeClient(new CustomWebChromeClient(this));
    }
}
