/*
 * An about dialog that loads two drawables with Glide, shows the installed version name and offers
 * a button that opens the app's store page. The constructor must set the content view before
 * binding, because the bound fields are looked up in that layout. It must also store the context
 * before populateViews uses it. Clicks reach checkUpdate and onTvCloseClicked through the
 * ButterKnife binding.
 */
package com.ixbezo.magnifyingglass.view.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixbezo.magnifyingglass.R;

import unnamed.ViewAnimations;

public class AboutDialog extends AppCompatDialog {
    @BindView(R.id.iv_bg)
    AppCompatImageView ivBackground;
    @BindView(R.id.iv_zoom)
    AppCompatImageView ivZoom;
    @BindView(R.id.tv_version)
    AppCompatTextView tvVersion;
    @BindView(R.id.btn_check_update)
    AppCompatButton btCheckUpdate;
    private Context context;

    public AboutDialog(Context context, int themeId) {
        super(context, themeId);
        setContentView(R.layout.layout_dialog_about);
        this.context = context;
        ButterKnife.bind(this);
        populateViews();
    }

    private void populateViews() {
        Glide.with(context).load(R.drawable.bg_about).into(ivBackground);
        Glide.with(context).load(R.drawable.ic_splash).into(ivZoom);
        // If the package lookup fails, the exception is only printed and the version text keeps
        // whatever the layout gives it.
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            tvVersion.setText("Version " + versionName + "\nAll right copyrighted");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_check_update)
    public void checkUpdate() {
        ViewAnimations.animatePulse(btCheckUpdate);
        String app_package_name = context.getPackageName();
        // Tries the market: scheme first. When no installed app handles it, startActivity throws
        // ActivityNotFoundException and the web address of the same listing opens instead.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app_package_name)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app_package_name)));
        }
    }

    @OnClick(R.id.tv_close)
    public void onTvCloseClicked() {
        dismiss();
    }
}
