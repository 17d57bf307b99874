// Stand-in for the ABZipUnzip library (not served by any registry): unzips an archive into a folder.
package com.AB.ABZipUnzip;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ABZipUnzip {
	public boolean ABUnzip(String zipFile, String targetDir) throws IOException {
		try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
				java.io.File target = new java.io.File(targetDir, entry.getName());
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				target.getParentFile().mkdirs();
				Files.copy(zip, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		return true;
	}
}
