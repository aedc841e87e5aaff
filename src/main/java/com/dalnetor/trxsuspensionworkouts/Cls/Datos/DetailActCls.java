/*
 * Displays one exercise from four String Intent extras: the title goes to the action bar and a
 * TextView, the description to a second TextView, Glide loads the gif into a GifImageView, and a
 * WebView renders an inline page whose iframe embeds the YouTube video id. The toolbar's up arrow
 * acts as back.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Datos;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.dalnetor.trxsuspensionworkouts.R;
import com.felipecsl.gifimageview.library.GifImageView;

/**
 * One exercise of a workout: its name, description, animated gif and video. The caller passes all
 * four as String extras "titulo", "desc", "gif" (a Gifs value) and "video" (a YouTube id); back
 * returns to the paused workout.
 */
public class DetailActCls extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_ejercicio);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String titulo = getIntent().getStringExtra("titulo");
        setTitle(titulo);
        ((TextView) findViewById(R.id.titulo)).setText(titulo);
        ((TextView) findViewById(R.id.texto)).setText(getIntent().getStringExtra("desc"));
        GifImageView gifImageView = findViewById(R.id.imageGif);
        Glide.with(this).load(getIntent().getStringExtra("gif")).into(gifImageView);

        WebView webView = findViewById(R.id.webView);
        // The embed player runs JavaScript, and enablejsapi=1 in the URL asks it to expose its
        // script API.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps any navigation inside this WebView rather than passing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        // A missing video extra is concatenated as the text null, giving the path embed/null.
        String html = "<html><body style='margin:0;padding:0;'>" +
                "<iframe allow='fullscreen;' id='player' type='text/html' width='100%' height='100%'" +
                " src='https://www.youtube.com/embed/" + getIntent().getStringExtra("video") + "?enablejsapi=1' frameborder='0'>" +
                "</iframe></body></html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled on the toolbar above.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
