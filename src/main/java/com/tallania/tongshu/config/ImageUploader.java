/*
 * Sends one image as a single-part multipart/form-data POST under field name img and returns the
 * response body as a string. uploadBitmap encodes a Bitmap to JPEG in memory and uses the File
 * only for its name, while uploadFile streams the file's bytes. Both return null when an argument
 * is null, the URL is malformed or any I/O step throws, and both disconnect any opened connection
 * in finally.
 */
package com.tallania.tongshu.config;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

public final class ImageUploader {

	/**
	 * programm should has network permission
	 */
	public static String uploadBitmap(File file, Bitmap bitmap,
			String UPLOAD_URL) {

		// Stays null unless the request is sent and the whole response is read.
		String result = null;
		// A random UUID makes it unlikely that the boundary text appears inside the image bytes.
		final String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成
		final String PREFIX = "--";
		final String LINE_END = "\r\n";
		final String CONTENT_TYPE = "multipart/form-data"; // 内容类型

		HttpURLConnection conn = null;
		try {
			URL url = new URL(UPLOAD_URL);
			conn = (HttpURLConnection) url.openConnection();
			// Connect and read each time out after 10 seconds; a timeout surfaces as an
			// IOException, so the method returns null.
			conn.setReadTimeout(10 * 1000);
			conn.setConnectTimeout(10 * 1000);
			conn.setDoInput(true); // 允许输入流
			conn.setDoOutput(true); // 允许输出流
			conn.setUseCaches(false); // 不允许使用缓存
			conn.setRequestMethod("POST"); // 请求方式
			conn.setRequestProperty("Charset", "utf-8"); // 设置编码
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Content-Type", CONTENT_TYPE
					+ ";boundary=" + BOUNDARY);

			// If either argument is null, nothing is written or read, the connection object is
			// still disconnected in finally, and null is returned.
			if (file != null && bitmap != null) {
				/**
				 * 当文件不为空时执行上传
				 */
				DataOutputStream dos = new DataOutputStream(
						conn.getOutputStream());
				StringBuffer sb = new StringBuffer();
				sb.append(PREFIX);
				sb.append(BOUNDARY);
				sb.append(LINE_END);
				/**
				 * name为表单字段名，filename是文件的名字，包含后缀名的 比如:abc.png
				 */
				sb.append("Content-Disposition: form-data; name=\"img\"; filename=\""
						+ file.getName() + "\"" + LINE_END);
				sb.append("Content-Type: application/octet-stream; charset="
						+ "utf-8" + LINE_END);
				sb.append(LINE_END);
				// The part headers end with an empty line. getBytes uses the platform default
				// charset, which is UTF-8 on Android.
				dos.write(sb.toString().getBytes());
				InputStream is = null;
				ByteArrayOutputStream output0 = new ByteArrayOutputStream();
				// Quality 100 is the highest JPEG setting. The whole encoded image is held in
				// memory before it is copied out in 1024-byte chunks.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output0);
				is = new ByteArrayInputStream(output0.toByteArray());
				byte[] bytes = new byte[1024];
				int len = 0;
				while ((len = is.read(bytes)) != -1) {
					dos.write(bytes, 0, len);
				}
				is.close();
				// The closing delimiter must start on a new line, so a CRLF follows the data, and
				// then --boundary-- ends the body.
				dos.write(LINE_END.getBytes());
				byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END)
						.getBytes();
				dos.write(end_data);
				dos.flush();
				/**
				 * 获取响应码，然后读取响应的流
				 */
				int res = conn.getResponseCode();
				Log.e("uploadFile", "response code:" + res);
				Log.e("test", "被选中的照片2" + res);
				Log.e("uploadFile", "request success");
				// For status codes of 400 and above getInputStream throws, so the catch prints the
				// error and the method returns null instead of the error body.
				InputStream input = conn.getInputStream();
				StringBuffer sb1 = new StringBuffer();
				int ss;
				// Each response byte is appended as one char.
				while ((ss = input.read()) != -1) {
					sb1.append((char) ss);
				}
				result = sb1.toString();
				input.close();
				dos.close();
				Log.e("uploadFile", "result : " + result);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return result;
	}

	/**
	 * Sends the same request as uploadBitmap, but the part body is the file's raw bytes, read in
	 * 1024-byte chunks rather than loaded whole.
	 */
	public static String uploadFile(File file, String UPLOAD_URL) {
		String result = null;
		final String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成
		final String PREFIX = "--";
		final String LINE_END = "\r\n";
		final String CONTENT_TYPE = "multipart/form-data"; // 内容类型

		HttpURLConnection conn = null;
		try {
			URL url = new URL(UPLOAD_URL);
			conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(10 * 1000);
			conn.setConnectTimeout(10 * 1000);
			conn.setDoInput(true); // 允许输入流
			conn.setDoOutput(true); // 允许输出流
			conn.setUseCaches(false); // 不允许使用缓存
			conn.setRequestMethod("POST"); // 请求方式
			conn.setRequestProperty("Charset", "utf-8"); // 设置编码
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Content-Type", CONTENT_TYPE
					+ ";boundary=" + BOUNDARY);

			if (file != null) {
				/**
				 * 当文件不为空时执行上传
				 */
				DataOutputStream dos = new DataOutputStream(
						conn.getOutputStream());
				StringBuffer sb = new StringBuffer();
				sb.append(PREFIX);
				sb.append(BOUNDARY);
				sb.append(LINE_END);
				/**
				 * name为表单字段名，filename是文件的名字，包含后缀名的 比如:abc.png
				 */
				sb.append("Content-Disposition: form-data; name=\"img\"; filename=\""
						+ file.getName() + "\"" + LINE_END);
				sb.append("Content-Type: application/octet-stream; charset="
						+ "utf-8" + LINE_END);
				sb.append(LINE_END);
				dos.write(sb.toString().getBytes());
				InputStream is = new FileInputStream(file);
				// The inner finally closes the file stream even when a socket write throws midway.
				try {
					byte[] bytes = new byte[1024];
					int len = 0;
					while ((len = is.read(bytes)) != -1) {
						dos.write(bytes, 0, len);
					}
				} finally {
					is.close();
				}
				dos.write(LINE_END.getBytes());
				byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END)
						.getBytes();
				dos.write(end_data);
				dos.flush();
				/**
				 * 获取响应码，然后读取响应的流
				 */
				int res = conn.getResponseCode();
				Log.e("uploadFile", "response code:" + res);
				Log.e("uploadFile", "request success");
				InputStream input = conn.getInputStream();
				StringBuffer sb1 = new StringBuffer();
				int ss;
				while ((ss = input.read()) != -1) {
					sb1.append((char) ss);
				}
				result = sb1.toString();
				input.close();
				dos.close();
				Log.e("uploadFile", "result : " + result);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		// null here means there was no file, the URL was bad, or a read or write failed; the
		// exception is only printed.
		return result;
	}
}
