/*
 * Shows a WebView's full-screen video by attaching the player's view to the window's decor view
 * and hiding the system bars. It undoes both when the page leaves full screen. The saved view,
 * callback and bar flags are the state the two callbacks share.
 */
package com.dalnetor.trxsuspensionworkouts.Ejer.wordActivity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/**
 * Lets an embedded video go full screen: the player's view covers the whole window with the
 * system bars hidden, and leaving full screen puts the window back as it was.
 */
public class CustomWebChromeClient extends WebChromeClient {

    private final Activity activity;
    private View customView;
    private CustomViewCallback customViewCallback;
    private int originalSystemUiVisibility;

    public CustomWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one custom view is shown at a time: an earlier one is hidden, and its callback
        // told, before the new one is kept.
        if (customView != null) {
            onHideCustomView();
        }
        customView = view;
        customViewCallback = callback;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Saved before the flags change, so onHideCustomView can restore the bars exactly.
        originalSystemUiVisibility = decor.getSystemUiVisibility();
        decor.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onHideCustomView() {
        // There is nothing to undo when no view is showing, for example on a second hide call.
        if (customView == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.removeView(customView);
        decor.setSystemUiVisibility(originalSystemUiVisibility);
        customView = null;
        customViewCallback.onCustomViewHidden();
        customViewCallback = null;
    }
}
