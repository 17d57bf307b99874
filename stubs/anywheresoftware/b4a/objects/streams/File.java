// Stand-in for B4A's runtime (not served by any registry): files, by folder and name.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class File {
	/**
	 * This stub's input stream wrapper has no methods of its own, unlike B4A's, which has Close,
	 * ReadBytes and BytesAvailable.
	 */
	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
	}

	/**
	 * Only Close is given here; B4A's output stream wrapper also has WriteBytes and Flush.
	 */
	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}

	private static Path path(String dir, String fileName) {
		return new java.io.File(dir, fileName).toPath();
	}

	public static String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().getPath();
	}

	public static String getDirInternalCache() {
		return BA.applicationContext.getCacheDir().getPath();
	}

	public static void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}

	public static boolean Exists(String dir, String fileName) {
		return new java.io.File(dir, fileName).exists();
	}

	public static long Size(String dir, String fileName) {
		return new java.io.File(dir, fileName).length();
	}

	public static boolean Delete(String dir, String fileName) {
		return new java.io.File(dir, fileName).delete();
	}

	/** The names in the folder; an uninitialized list when the folder can't be read. */
	public static List ListFiles(String dir) {
		List list = new List();
		String[] names = new java.io.File(dir).list();
		if (names != null)
			list.setObject(new ArrayList<>(Arrays.asList(names)));
		return list;
	}

	public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
		OutputStreamWrapper out = new OutputStreamWrapper();
		out.setObject(new FileOutputStream(path(dir, fileName).toFile(), append));
		return out;
	}

	public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
		InputStreamWrapper in = new InputStreamWrapper();
		in.setObject(new FileInputStream(path(dir, fileName).toFile()));
		return in;
	}

	/** Copies the input stream into the output stream and closes the input stream. */
	public static void Copy2(InputStream in, OutputStream out) throws IOException {
		try (InputStream input = in) {
			input.transferTo(out);
		}
	}

	public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		Files.copy(path(dirSource, fileSource), path(dirTarget, fileTarget), StandardCopyOption.REPLACE_EXISTING);
	}

	public static String ReadString(String dir, String fileName) throws IOException {
		return new String(Files.readAllBytes(path(dir, fileName)), StandardCharsets.UTF_8);
	}

	public static void WriteString(String dir, String fileName, String text) throws IOException {
		Files.write(path(dir, fileName), text.getBytes(StandardCharsets.UTF_8));
	}

	public static List ReadList(String dir, String fileName) throws IOException {
		List list = new List();
		list.setObject(new ArrayList<>(Files.readAllLines(path(dir, fileName), StandardCharsets.UTF_8)));
		return list;
	}
}
