/*
 * Reads the photo path once from the launching intent and shares it between the image load and the
 * info and delete dialogs. A missing extra leaves path null for all three.
 */
package com.ixbezo.magnifyingglass.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbezo.magnifyingglass.R;
import com.ixbezo.magnifyingglass.view.dialog.DeleteConfirmDialog;
import com.ixbezo.magnifyingglass.view.dialog.PhotoInfoDialog;

import unnamed.ImageLoadRunnable;
import unnamed.ThumbnailSource;

/**
 * One saved photo, loaded at the size of its view once laid out, with its info and delete.
 */
public class PhotoActivity extends AppCompatActivity {
    /**
     * The key GalleryActivity uses when it starts this screen.
     */
    public static final String EXTRA_PATH = "path";
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        path = getIntent().getStringExtra(EXTRA_PATH);
        // Posting hands the load to the view's message queue instead of decoding the file inside
        // onCreate.
        ivPhoto.post(new ImageLoadRunnable(new ThumbnailSource(), ivPhoto, path));
    }

    @OnClick(R.id.btn_info)
    public void onInfoClicked() {
        new PhotoInfoDialog(this, path, R.style.AppTheme_NoTitle).show();
    }

    @OnClick(R.id.btn_delete)
    public void onDeleteClicked() {
        new DeleteConfirmDialog(this, path, R.style.AppTheme_NoTitle).show();
    }
}
