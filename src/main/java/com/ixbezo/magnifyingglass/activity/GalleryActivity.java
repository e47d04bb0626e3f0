/*
 * Lists the saved photos in an auto-fitting grid. Tapping one passes its path as an intent extra
 * to PhotoActivity. The back button only finishes this screen.
 */
package com.ixbezo.magnifyingglass.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbezo.magnifyingglass.R;
import com.ixbezo.magnifyingglass.view.custom.AutoFitRecyclerView;

import unnamed.AppUtils;
import unnamed.GalleryAdapter;

/**
 * The saved photos, newest first; a tap opens one in PhotoActivity.
 */
public class GalleryActivity extends AppCompatActivity {
    @BindView(R.id.rv_gallery)
    AutoFitRecyclerView rvGallery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // Binding has to follow setContentView, because ButterKnife looks the views up in the
        // content just set, and rvGallery stays null until then.
        ButterKnife.bind(this);
        // The item list is read once per activity instance, so a later change to the saved photos
        // shows only when this screen is created again.
        GalleryAdapter adapter = new GalleryAdapter(this, AppUtils.loadGalleryItems(this));
        adapter.setListener(path -> startActivity(
                new Intent(this, PhotoActivity.class).putExtra(PhotoActivity.EXTRA_PATH, path)));
        rvGallery.setAdapter(adapter);
    }

    @OnClick(R.id.btn_back)
    public void onBackClicked() {
        finish();
    }
}
