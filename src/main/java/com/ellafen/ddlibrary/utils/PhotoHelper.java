/*
 * Starts the system camera so that it writes a full-size photo to a new UUID-named .jpg in the
 * app's external Pictures directory, and keeps that file in the static imgFile. takePhoto must run
 * before handleCameraResponse or getPhotoPath, which read the file back. A second takePhoto
 * replaces imgFile, so only one capture can be pending at a time.
 */
package com.ellafen.ddlibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class PhotoHelper {
	/**
	 * Callers match the request code in onActivityResult against this.
	 */
	public static final int CAMERA_REQUEST_CODE = 0x11111;
	/**
	 * Static, so it is shared by every caller and empty again after the process restarts.
	 */
	private static File imgFile;
	/**
	 * 相机拍照
	 */
	public static void takePhoto(Activity activity) {
		Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		imgFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), generatePhotoName());
		captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imgFile));
		activity.startActivityForResult(captureIntent, CAMERA_REQUEST_CODE);
	}
	public static void takePhoto(Fragment fragment) {
		Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		imgFile = new File(fragment.getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), generatePhotoName());
		captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imgFile));
		fragment.startActivityForResult(captureIntent, CAMERA_REQUEST_CODE);
	}

	private static String generatePhotoName() {
		return UUID.randomUUID() + ".jpg";
	}

	/**
	 * requestCode and data are ignored. Returns the path only for RESULT_OK with an existing file,
	 * otherwise "", also when the process was restarted since takePhoto and imgFile is null.
	 */
	public static String handleCameraResponse(Activity activity, int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK){
			if (imgFile != null && imgFile.exists()) {
				return imgFile.getPath();
			}
		}

		return "";
	}

	/**
	 * Unlike handleCameraResponse, this does not test imgFile for null, so takePhoto must have run
	 * in this process.
	 */
	public static String getPhotoPath(){
		if (imgFile.exists()) {
			return imgFile.getPath();
		}
		return "";
	}

	/**
	 * Returns the "data" extra of the camera result, or null when the intent has no extras.
	 */
	private static Bitmap resolveIntent(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			return extras.getParcelable("data");
		}
		return null;
	}

	/**
	 * Writes bitmap as a JPEG at quality 100 under CommonUtils.getCacheDir, creating only the last
	 * level of that path. It returns the file Uri even when bitmap is null or the write failed.
	 */
	private static Uri savePhoto(Bitmap bitmap){
		FileOutputStream fos = null;
		try {
			//自定义的图片保存路径
			String path =  CommonUtils.getCacheDir();
			File dir = new File(path);
			if (!dir.exists()) {
				if(!dir.mkdir()){
					throw new RuntimeException("目录创建失败");
				}
			}
			// Time-prefixed name: millis 12345 gives "12345headImg.jpg".
			String fileName = System.currentTimeMillis() + "headImg.jpg";
			//字符串拼接自定义文件名
			File file = new File(path, fileName);

			try {
				fos = new FileOutputStream(file);

				if (bitmap != null) {
					//把位图的内容写到指定的文件中
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return Uri.fromFile(file);
		} finally {
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
