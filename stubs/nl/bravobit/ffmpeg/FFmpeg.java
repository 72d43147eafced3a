// Stand-in for FFmpeg-Android's FFmpeg: runs the system's ffmpeg executable (found on PATH, or the
// file -Dffmpeg.path names) as a process with the given arguments and reports to the handler on the
// main thread.
package nl.bravobit.ffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FFmpeg {
	private static final FFmpeg instance = new FFmpeg();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static FFmpeg getInstance(Context context) {
		return instance;
	}

	// True when there is an ffmpeg to run.
	public boolean isSupported() {
		return executable() != null;
	}

	// The file -Dffmpeg.path names, else "ffmpeg" in one of PATH's folders; null when it is not an
	// executable file.
	private static java.io.File executable() {
		String given = System.getProperty("ffmpeg.path");
		if (given != null) {
			java.io.File f = new java.io.File(given);
			return f.isFile() && f.canExecute() ? f : null;
		}
		String path = System.getenv("PATH");
		for (String dir : path == null ? new String[0] : path.split(java.io.File.pathSeparator)) {
			java.io.File f = new java.io.File(dir, "ffmpeg");
			if (f.isFile() && f.canExecute()) {
				return f;
			}
		}
		return null;
	}

	/**
	 * Starts "ffmpeg cmd..." on a background thread: onStart, onProgress for each output line,
	 * onSuccess (exit code 0) or onFailure, then onFinish.
	 */
	public void execute(final String[] cmd, final ExecuteBinaryResponseHandler h) {
		handler.post(h::onStart);
		new Thread(new Runnable() {
			public void run() {
				StringBuilder output = new StringBuilder();
				boolean ok = false;
				try {
					java.util.List<String> args = new java.util.ArrayList<String>();
					java.io.File exe = executable();
					args.add(exe == null ? "ffmpeg" : exe.getPath());
					args.addAll(java.util.Arrays.asList(cmd));
					ProcessBuilder pb = new ProcessBuilder(args);
					pb.redirectErrorStream(true);
					pb.redirectInput(ProcessBuilder.Redirect.from(new java.io.File("/dev/null")));
					Process p = pb.start();
					java.io.Reader r = new java.io.InputStreamReader(p.getInputStream(), java.nio.charset.StandardCharsets.UTF_8);
					StringBuilder line = new StringBuilder();
					int ch;
					while ((ch = r.read()) != -1) {
						output.append((char) ch);
						if (ch == '\n' || ch == '\r') {
							progress(h, line);
						} else {
							line.append((char) ch);
						}
					}
					progress(h, line);
					ok = p.waitFor() == 0;
				} catch (Exception e) {
					output.append(e.toString());
				}
				final String message = output.toString();
				if (ok) {
					handler.post(() -> h.onSuccess(message));
				} else {
					handler.post(() -> h.onFailure(message));
				}
				handler.post(h::onFinish);
			}
		}, "ffmpeg").start();
	}

	private void progress(final ExecuteBinaryResponseHandler h, StringBuilder line) {
		if (line.length() > 0) {
			final String text = line.toString();
			handler.post(() -> h.onProgress(text));
		}
		line.setLength(0);
	}
}
