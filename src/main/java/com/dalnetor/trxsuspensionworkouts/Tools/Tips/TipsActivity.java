package com.dalnetor.trxsuspensionworkouts.Tools.Tips;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnetor.trxsuspensionworkouts.R;

/**
 * The tips screen: the tips text under its title.
 */
public class TipsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips);
    }
}
