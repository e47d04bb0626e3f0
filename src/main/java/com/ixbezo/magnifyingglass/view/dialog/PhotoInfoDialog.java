/*
 * A dialog that shows facts about one image file. The path is shown as given, and the other fields
 * are filled from the file's metadata, read with the metadata-extractor library. Each tag in every
 * metadata directory is matched by its exact name, and each match writes to its target, so a name
 * that appears in several directories ends up with the value of the last one. Width and height are
 * collected first and joined into one size line after the loop.
 */
package com.ixbezo.magnifyingglass.view.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drew.imaging.ImageMetadataReader;
import com.drew.imaging.ImageProcessingException;
import com.drew.metadata.Directory;
import com.drew.metadata.Tag;
import com.ixbezo.magnifyingglass.R;

import java.io.File;
import java.io.IOException;

import unnamed.AppUtils;

public class PhotoInfoDialog extends AppCompatDialog {
    @BindView(R.id.tv_photo_info_title)
    AppCompatTextView tvPhotoInfo;
    @BindView(R.id.tv_path)
    AppCompatTextView tvPath;
    @BindView(R.id.tv_format)
    AppCompatTextView tvFormat;
    @BindView(R.id.tv_image_size)
    AppCompatTextView tvImageSize;
    @BindView(R.id.tv_size)
    AppCompatTextView tvSize;
    @BindView(R.id.tv_date)
    AppCompatTextView tvDate;

    /**
     * These are compile-time constants, which lets the switch below use them as case labels; each
     * must equal the tag name exactly, including case.
     */
    private final String keyFileName = "File Name";
    private final String keyFileSize = "File Size";
    private final String keyMimeType = "Detected MIME Type";
    private final String keyImageHeight = "Image Height";
    private final String keyImageWidth = "Image Width";
    private final String keyFileModifiedDate = "File Modified Date";

    private String imageWidth;
    private String imageHeight;

    public PhotoInfoDialog(Context context, String photoPath, int themeId) {
        super(context, themeId);
        this.getWindow().setBackgroundDrawable(context.getDrawable(R.color.transparent));
        setContentView(R.layout.layout_dialog_photo_infor);
        ButterKnife.bind(this);
        loadPhotoInfo(photoPath);
    }

    private void loadPhotoInfo(String photoPath) {
        File file = new File(photoPath);
        tvPath.setText(photoPath);
        try {
            for (Directory directory : ImageMetadataReader.readMetadata(file).getDirectories()) {
                for (Tag tag : directory.getTags()) {
                    switch (tag.getTagName()) {
                        case keyFileName:
                            tvPhotoInfo.setText(tag.getDescription());
                            break;
                        case keyFileSize:
                            tvSize.setText(AppUtils.formatFileSize(tag.getDescription()));
                            break;
                        case keyFileModifiedDate:
                            tvDate.setText(AppUtils.formatDate(tag.getDescription()));
                            break;
                        case keyMimeType:
                            tvFormat.setText(tag.getDescription());
                            break;
                        case keyImageWidth:
                            // Width and height are only stored during the loop; the last matching
                            // tag seen wins.
                            imageWidth = AppUtils.firstWord(tag.getDescription());
                            break;
                        case keyImageHeight:
                            imageHeight = AppUtils.firstWord(tag.getDescription());
                            break;
                    }
                }
            }

            // Runs after every directory is scanned. If readMetadata throws, this line is skipped,
            // the exception is only printed, and any views set before the failure keep their text.
            tvImageSize.setText(AppUtils.formatDimensions(imageWidth, imageHeight) + " px");
        } catch (ImageProcessingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
