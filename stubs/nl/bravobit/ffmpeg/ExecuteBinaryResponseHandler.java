// Stand-in for FFmpeg-Android's ExecuteBinaryResponseHandler: the callbacks of one ffmpeg run,
// which the app overrides. All are called on the main thread.
package nl.bravobit.ffmpeg;

public class ExecuteBinaryResponseHandler {
	public void onStart() {
	}

	// One line of ffmpeg's output (stdout and stderr, split at \n and \r).
	public void onProgress(String message) {
	}

	// The whole output, when ffmpeg exits with a non-zero code or cannot be started.
	public void onFailure(String message) {
	}

	// The whole output, when ffmpeg exits with code 0.
	public void onSuccess(String message) {
	}

	public void onFinish() {
	}
}
