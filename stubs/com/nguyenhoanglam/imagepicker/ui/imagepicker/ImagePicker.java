package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;

/**
 * Stand-in for ImagePicker (com.nguyenhoanglam:ImagePicker is not served): instead of its own
 * gallery screen it asks Android for images (ACTION_GET_CONTENT), and reads the picked ones from
 * the result. The colours and titles are kept but not shown.
 */
public class ImagePicker {

    private final Activity activity;
    private boolean multipleMode;
    private int maxSize = Integer.MAX_VALUE;
    private int requestCode = 100;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker with(Activity activity) {
        return new ImagePicker(activity);
    }

    /**
     * This setter and the ones through setShowNumberIndicator drop their argument.
     */
    public ImagePicker setFolderMode(boolean folderMode) {
        return this;
    }

    public ImagePicker setFolderTitle(String title) {
        return this;
    }

    public ImagePicker setDirectoryName(String name) {
        return this;
    }

    public ImagePicker setBackgroundColor(String color) {
        return this;
    }

    public ImagePicker setStatusBarColor(String color) {
        return this;
    }

    public ImagePicker setToolbarColor(String color) {
        return this;
    }

    public ImagePicker setIndicatorColor(String color) {
        return this;
    }

    public ImagePicker setPrimaryColor(String color) {
        return this;
    }

    public ImagePicker setShowNumberIndicator(boolean show) {
        return this;
    }

    public ImagePicker setMultipleMode(boolean multiple) {
        multipleMode = multiple;
        return this;
    }

    public ImagePicker setMaxSize(int max) {
        maxSize = max;
        return this;
    }

    public ImagePicker setRequestCode(int code) {
        requestCode = code;
        return this;
    }

    public void start() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // maxSize only decides whether multiple picks are allowed, so the chooser can return more
        // images than maxSize, where the library caps the selection.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multipleMode && maxSize > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean shouldHandleResult(int requestCode, int resultCode, Intent data, int expectedRequestCode) {
        return requestCode == expectedRequestCode && resultCode == Activity.RESULT_OK && data != null;
    }

    public static ArrayList<Image> getImages(Intent data) {
        ArrayList<Image> images = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                images.add(new Image(uri, uri.getPath()));
            }
        } else if (data.getData() != null) {
            images.add(new Image(data.getData(), data.getData().getPath()));
        }
        return images;
    }
}
