// Stand-in for the B4A runtime's File, written for this project: files and folders by folder
// and name, the app's assets under DirAssets, and text readers and writers.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

public class File {
	private static final String ASSETS = "AssetsDir";

	public String getDirAssets() {
		return ASSETS;
	}

	public String getDirInternal() {
		return BA.applicationContext.getFilesDir().getAbsolutePath();
	}

	public String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public boolean getExternalWritable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public String Combine(String dir, String fileName) {
		return new java.io.File(dir, fileName).toString();
	}

	public boolean Exists(String dir, String fileName) throws IOException {
		if (ASSETS.equals(dir))
			return Arrays.asList(BA.applicationContext.getAssets().list("")).contains(fileName);
		return new java.io.File(dir, fileName).exists();
	}

	public boolean Delete(String dir, String fileName) {
		return new java.io.File(dir, fileName).delete();
	}

	public void MakeDir(String parent, String dir) throws IOException {
		java.io.File f = new java.io.File(parent, dir);
		if (!f.mkdirs() && !f.isDirectory())
			throw new IOException("Cannot make folder " + f);
	}

	public anywheresoftware.b4a.objects.collections.List ListFiles(String dir) throws IOException {
		// DirAssets is taken here as a plain path, so its list is null and this throws
		// FileNotFoundException, unlike B4A, whose ListFiles returns the app's asset files for
		// DirAssets.
		String[] names = new java.io.File(dir).list();
		if (names == null)
			throw new FileNotFoundException(dir);
		anywheresoftware.b4a.objects.collections.List list = new anywheresoftware.b4a.objects.collections.List();
		list.setObject(new ArrayList<Object>(Arrays.asList((Object[]) names)));
		return list;
	}

	public AbsObjectWrapper<InputStream> OpenInput(String dir, String fileName) throws IOException {
		AbsObjectWrapper<InputStream> in = new AbsObjectWrapper<InputStream>();
		in.setObject(ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(fileName)
				: new FileInputStream(new java.io.File(dir, fileName)));
		return in;
	}

	public AbsObjectWrapper<OutputStream> OpenOutput(String dir, String fileName, boolean append) throws IOException {
		AbsObjectWrapper<OutputStream> out = new AbsObjectWrapper<OutputStream>();
		out.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
		return out;
	}

	public void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		InputStream in = OpenInput(dirSource, fileSource).getObject();
		try {
			OutputStream out = OpenOutput(dirTarget, fileTarget, false).getObject();
			try {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;)
					out.write(buffer, 0, n);
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	public static class TextReaderWrapper extends AbsObjectWrapper<BufferedReader> {
		public void Initialize(InputStream in) {
			setObject(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
		}

		public String ReadLine() throws IOException {
			return getObject().readLine();
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class TextWriterWrapper extends AbsObjectWrapper<Writer> {
		public void Initialize(OutputStream out) {
			setObject(new OutputStreamWriter(out, StandardCharsets.UTF_8));
		}

		public void WriteLine(String text) throws IOException {
			getObject().write(text + "\n");
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}
}
