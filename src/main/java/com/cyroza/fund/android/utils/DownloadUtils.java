/*
 * Fetches a URL over HttpURLConnection in one of two ways. download writes the body into a file,
 * reports percentage progress and completion to a listener, blocks the calling thread and returns
 * the counted size. loadFile returns at once, reads the whole body into memory on a background
 * thread and later hands the bytes to a callback.
 */
package com.cyroza.fund.android.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 功能描述:下载相关的工具类
 */
public class DownloadUtils {

	/**下载进度接口*/
	public interface DownloadListener {
		/**实时下载进度回调*/
		void downloading(int progress);

		/**下载完成回调*/
		void downloaded();
	}

	/**
	 * 下载文件
	 */
	public static long download(String strUrl, File file, boolean isAppend,
								DownloadListener downloadListener) throws Exception {
		// 已下载字节数从 -1 起计，未读到数据时按失败处理
		long ret = -1;

		// Without append, an existing regular file is deleted so the stream below starts empty;
		// with append, new bytes go after the existing content.
		if (!isAppend && file.exists()) {
			if (file.isFile()) {
				file.delete();
			}
		}
		Log.d("upgrade service", "DownloadUtils.download 1");
		if (isAppend && file.exists() && file.exists()) {
			FileInputStream in = null;
			try {
				in = new FileInputStream(file);
				in.available();
			} finally {
				if (in != null)
					in.close();
			}
		}
		Log.d("upgrade service", "DownloadUtils.download 2");
		HttpURLConnection conn = null;
		InputStream inputStream = null;
		FileOutputStream fileOutputStream = null;
		try {
			URL url = new URL(strUrl);
			conn = (HttpURLConnection) url.openConnection();
			// The content length is -1 when the server does not send one; progress below is a
			// percentage of this value.
			int length = conn.getContentLength();
			inputStream = conn.getInputStream();
			fileOutputStream = new FileOutputStream(file, isAppend);
			byte buffer[] = new byte[3072];
			int readsize = 0;
			int callbackCount = 0;
			int downloadProgress = 0;
			Log.d("upgrade service", "DownloadUtils.download length"+length);
			Log.d("upgrade service", "DownloadUtils.download download3");
			while ((readsize = inputStream.read(buffer)) > 0){
				Log.d("upgrade service", "DownloadUtils.download readsize"+readsize);
				fileOutputStream.write(buffer, 0, readsize);
				fileOutputStream.flush();
				ret = Math.max(ret, 0) + readsize;
				if (downloadListener != null && length > 0) {
					Log.d("upgrade service", "DownloadUtils.download totalSize:" + ret + " length:" + length);
					// Integer percentage of the counted bytes, e.g. 3071 counted of 30720 gives 9.
					// callbackCount rises by one per callback, so the listener fires on each chunk whose
					// percentage is at least the number of callbacks made so far.
					downloadProgress = (int) (ret * 100 / length);
					Log.d("upgrade service", "DownloadUtils.download downloadProgress:" + downloadProgress);
					if (downloadProgress >= callbackCount) {
						callbackCount ++;
						downloadListener.downloading(downloadProgress);
						Log.d("upgrade service", "DownloadUtils.download downloadProgress >= callbackCount" + downloadProgress);
					}
				}
			}
			// A response with no data ends here at 0 and counts as success; an exception leaves
			// ret at -1 and triggers the throw below.
			if (ret < 0)
				ret = 0;
			Log.d("upgrade service", "DownloadUtils.download totalSize"+ret);
		} catch (Exception e) {
			Log.d("upgrade service", "DownloadUtils.download 内部异常" + e.toString());
			ret = -1;
			e.printStackTrace();
		} finally {
			if (fileOutputStream != null) {
				fileOutputStream.close();
			}
			if (inputStream != null) {
				inputStream.close();
			}
		}
		if (ret < 0)
			throw new Exception("Download file fail: " + strUrl);

		if (downloadListener != null)
			downloadListener.downloaded();

		return ret;
	}

	/**
	 * 读取文件
	 */
	public static void loadFile(final Activity act, final String strUrl,final ICallBack callBack){
		if(TextUtils.isEmpty(strUrl))
			return ;
		
		new Thread(){
			public void run() {
				super.run();
				HttpURLConnection conn = null;
				InputStream inputStream = null;
				ByteArrayOutputStream  arrayOutputStream = null ;
				try {
					URL url = new URL(strUrl);
					conn = (HttpURLConnection) url.openConnection();
					inputStream = conn.getInputStream();
					arrayOutputStream = new ByteArrayOutputStream();
					byte buffer[] = new byte[1024];
					int readsize = 0;
					while ((readsize = inputStream.read(buffer, 0, buffer.length)) > 0){
						arrayOutputStream.write(buffer, 0, readsize);
					}
					arrayOutputStream.flush();
					final byte[] bytes =  arrayOutputStream.toByteArray();
					// Success is delivered on the UI thread, and only when act is non-null; with a
					// null act the bytes are dropped.
					if(act != null)
						act.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if(callBack!=null)
									callBack.run(bytes);
							}
						});
				} catch (Exception e) {
					// On failure the callback receives null directly on this background thread,
					// not on the UI thread.
					if(callBack!=null)
						callBack.run(null);
					e.printStackTrace();
				} finally {
					try {
						if (inputStream != null) {
							inputStream.close();
						}
						if(arrayOutputStream !=null){
							arrayOutputStream .close();
						}
					} catch (Exception e2) {
						e2.printStackTrace();
					}
				}
			};
		}.start();
	}
	/**
	 * Receives the downloaded byte array from loadFile, or null on failure.
	 */
	public	interface ICallBack{
		public void run(Object obj);
	}
}
