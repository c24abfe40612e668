package com.blogspot.solveno.repetidordevoz;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

// uri file utils
public class UriFileUtils {
	
	// read uri file content
	public static String readText(Context context, Uri uri) {
		String content = "";
		try {
			if (uri!=null) {
				InputStream inputStream = context.getContentResolver().openInputStream(uri);
				try {
					// Reads to the end of the stream and decodes the text as UTF-8.
					InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8");
					int c;
					while ((c = reader.read()) != -1) {
						content += Character.toString((char) c);
					}
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
					content = "";
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			content = "";
		}
		return content;
	}
	
	// get file size
	public static long getSize(Context context, Uri uri) {
		long size = 0;
		try {
			InputStream inputStream = context.getContentResolver().openInputStream(uri);
			// Counts the bytes up to the end of the stream; a missing file gives 0.
			byte[] buffer = new byte[4096];
			int read;
			while ((read = inputStream.read(buffer)) != -1) {
				size += read;
			}
			inputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return size;
	}
	
}
