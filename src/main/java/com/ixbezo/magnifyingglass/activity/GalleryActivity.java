package com.ixbezo.magnifyingglass.activity;

import androidx.appcompat.app.AppCompatActivity;

public class GalleryActivity extends AppCompatActivity {
}
