package com.evdelio.Go_5c2a072f4603cB_Solar;

import android.support.v7.app.AppCompatActivity;

/**
 * Bare until its own issue fills it, so that its callers compile.
 */
public class NoInternet extends AppCompatActivity {
}
