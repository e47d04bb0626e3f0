/*
 * A confirmation dialog for deleting one media file: No just closes it, while Yes deletes the file
 * by path, reports the result in a toast and returns to GalleryActivity. The context passed in
 * must be an Activity, because the Yes handler casts it to check whether it is finishing.
 */
package com.ixbezo.magnifyingglass.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixbezo.magnifyingglass.R;
import com.ixbezo.magnifyingglass.activity.GalleryActivity;

import unnamed.AppUtils;

public class DeleteConfirmDialog extends AppCompatDialog {
    private Context context;
    private String filePath;

    public DeleteConfirmDialog(Context context, String photoPath, int themeId) {
        super(context, themeId);
        this.getWindow().setBackgroundDrawable(context.getDrawable(R.color.transparent));
        setContentView(R.layout.layout_dialog_delete_file_confirm);
        ButterKnife.bind(this);
        this.context = context;
        this.filePath = photoPath;
    }

    @OnClick(R.id.btn_no)
    public void onBtnNoClicked() {
        dismiss();
    }

    @OnClick(R.id.btn_yes)
    public void onBtnYesClicked() {
        // While the activity is finishing, the deletion and its toast are skipped, but the return
        // to the gallery below still runs.
        if (!((Activity) context).isFinishing()) {
            int result = AppUtils.deleteMediaByPath(context, filePath);
            // deleteMediaByPath signals failure with -1; any other value counts as deleted.
            if (result != -1) {
                Toast.makeText(context, "File deleted!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "File not deleted!", Toast.LENGTH_SHORT).show();
            }

        }
        Intent intent = new Intent(context, GalleryActivity.class);
        // With CLEAR_TOP, an existing GalleryActivity in the task is brought forward and the
        // activities above it are closed, instead of a new copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        dismiss();
        context.startActivity(intent);
    }
}
