package com.obverex.orgClear.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * File output of the dump feature (DataDumpThread).
 */
public class WirteLog {
	private static final Log logger = LogFactory.getLog(WirteLog.class);

	/** Appends content to the file at path (UTF-8), creating it if needed; a failure is logged. */
	public static void writeLogfile(String path, String content) {
		try {
			Files.write(new File(path).toPath(), content.getBytes(StandardCharsets.UTF_8),
					StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		} catch (IOException e) {
			logger.error("writeLogfile " + path, e);
		}
	}

	/** true when running on Windows (os.name starts with "Windows"). */
	public static boolean isWinodw() {
		return System.getProperty("os.name", "").startsWith("Windows");
	}

	/** Empties the directory dir: deletes everything inside it and keeps the directory itself. */
	public static void deleteLogDir(String dir) {
		File[] files = new File(dir).listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				deleteLogDir(file.getPath());
			}
			file.delete();
		}
	}
}
