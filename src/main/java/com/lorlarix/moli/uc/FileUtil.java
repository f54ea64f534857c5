package com.lorlarix.moli.uc;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

	/**
	 * 创建多层目录
	 * 
	 * @param dir
	 *            创建多层目录
	 */
	public static boolean mkdir(String dir) {
		// Creates missing ancestors first by recursing on the text before the last separator (the
		// root for a top-level directory), then this directory. An existing path returns true even
		// if it is a plain file.
		boolean ret = true;

		if (null == dir || (dir.length() < 1)) {
			return false;
		}

		File fp = new File(dir);
		if (!fp.exists()) {
			// 文件夹不存在创建
			if (dir.lastIndexOf(File.separatorChar) == -1) {
				// 没有分隔符 直接建立
				if (fp.mkdir()) {
					// 建立成功
					if (fp.isDirectory()) {
						// 文件夹
						ret = true;
					} else {
						// 不是文件夹
						ret = false;
					}
				} else {
					ret = false;
				}

			} else {
				// 有分隔符
				// 尝试创建上一级目录
				String parentDir = dir.substring(0,
						Math.max(1, dir.lastIndexOf(File.separator)));

				// 创建上一层目录
				if (mkdir(parentDir)) {
					// 创建上一层目录成功，尝试创建自己
					if (fp.mkdir()) {
						// 成功
						if (fp.isDirectory()) {
							// 文件夹
							ret = true;
						} else {
							// 不是文件夹
							ret = false;
						}
					} else {
						ret = false;
					}
				} else {
					// 父目录创建失败
					// 从当前目录创建失败返回
					ret = false;
				}
			}
		}

		return ret;
	}

	/**
	 * Creates only the parent directories of a file path. A name without a separator returns false
	 * and creates nothing.
	 */
	public static boolean mkFileDir(String filename) {
		boolean ret = true;

		if (null == filename || (filename.length() < 1)) {
			return false;
		}

		if (filename.lastIndexOf(File.separator) != -1) {
			String parentDir = filename.substring(0,
					filename.lastIndexOf(File.separator));
			return mkdir(parentDir);
		} else {
			ret = false;
		}

		return ret;
	}

	/**
	 * Reads the whole raw resource in one read sized by available(). Returns null on a read error,
	 * an I/O exception or running out of memory.
	 */
	public static byte[] getRawFile(Context context, int resId) {
		byte[] buf = null;
		InputStream in = null;
		try {
			in = context.getResources().openRawResource(resId);
			if (null != in) {
				int size = in.available();

				buf = new byte[size];

				int readed = in.read(buf, 0, size);
				if (-1 == readed) {
					buf = null;
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			buf = null;
		} catch (IOException e) {
			e.printStackTrace();
			buf = null;
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			buf = null;
		} finally {
			if (null != in) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return buf;
	}
}
