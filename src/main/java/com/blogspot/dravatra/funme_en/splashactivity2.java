package com.blogspot.dravatra.funme_en;

import android.support.v7.app.AppCompatActivity;

public class splashactivity2 extends AppCompatActivity {
}
