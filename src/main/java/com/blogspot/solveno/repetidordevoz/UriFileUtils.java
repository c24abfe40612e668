package com.blogspot.solveno.repetidordevoz;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

// uri file utils
public class UriFileUtils {
	
	// read uri file content
	public static String readText(Context context, Uri uri) {
		String content = "";
		try {
			if (uri!=null) {
				InputStream inputStream = context.getContentResolver().openInputStream(uri);
				try {
					// Reads only the bytes available() reports and maps each byte to one char, so
					// multibyte text is not decoded.
					while (inputStream.available() > 0) {
						char c = (char) inputStream.read();
						content += Character.toString(c);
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
			// available() is used as the size and may be smaller than the real file; a missing
			// file gives 0.
			size = inputStream.available();
			inputStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return size;
	}
	
}
