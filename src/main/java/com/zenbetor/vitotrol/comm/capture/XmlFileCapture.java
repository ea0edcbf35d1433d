package com.zenbetor.vitotrol.comm.capture;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.zenbetor.vitotrol.BuildFlags;
import com.zenbetor.vitotrol.controller.Controller;
import com.zenbetor.vitotrol.database.BuildPreferences;
import com.zenbetor.vitotrol.utils.AppLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

/**
 * Replay or capture responses stored in xml files on the external storage
 */
public class XmlFileCapture implements ResponseStore {
	public static final String TAG = XmlFileCapture.class.getSimpleName();
	private final Context context;
	private final Set<String> skipActions;
	private final boolean captureEnabled;
	private final boolean injectEnabled;

	public XmlFileCapture(Context context) {
		super();
		// Fails fast so file injection and capture cannot run on a production build.
		if (!BuildFlags.isNonProductionBuild())
			throw new IllegalArgumentException("This class is supposed to be used only on debug, integration and staging builds");

		this.context = context;
		BuildPreferences ps = new BuildPreferences(context);
		injectEnabled = ps.isResponseInjectingAndCapturingEnabled();
		captureEnabled = ps.isCaptureResponsesToFileEnabled();
		// Actions in this set are replayed from file and never captured. All other actions may be
		// captured, and only when both flags are on.
		skipActions = ps.getResponseActionsToInject();
	}

	@Override
	public InputStream open(Controller request) throws IOException {
		InputStream stream = null;
		if (shouldInject(request)) {
			File file = fileFor(request);
			// In inject mode a missing file throws an IOException instead of returning null.
			if (!file.exists()) {
				AppLog.warn(TAG, " -----> NO FILE NAMED "+request.getId()+".xml <-----");
				throw new IOException("No file " + request.getId());
			} else {
				AppLog.error(TAG, "Injecting a file for action: "+ request.getId() +" file: "+file.getCanonicalPath());
				stream = new BufferedInputStream(new FileInputStream(file));
			}
		}
		return stream;
	}

	@Override
	public boolean capture(InputStream response, Controller request) throws IOException {
		// Streams without mark support are never captured, and false is returned.
		if (shouldCapture(request) && response.markSupported()) {
			File file = fileFor(request);
			BufferedOutputStream writer = null;
			try {
				// A response longer than 1048576 bytes can invalidate the mark, so the reset in
				// the finally block may then throw.
				response.mark(1024 * 1024); //mark so the stream can be reset and still be parsed after capturing
				AppLog.error(TAG, "Capturing a file for action: "+ request.getId() +" file: "+file.getCanonicalPath());
				if (file.getParentFile() != null)
					file.getParentFile().mkdirs();
				writer = new BufferedOutputStream(new FileOutputStream(file));
				byte[] buf = new byte[1024];

				int length = -1;
				// Copies 1024-byte chunks until the stream ends, so the whole response is consumed
				// before the reset.
				while((length = (response.read(buf))) != -1)
					writer.write(buf, 0, length);
			} finally {
				if (writer != null)
					try {
						// A failure to close is swallowed, and in that case the media scan is
						// skipped.
						writer.close();
						//make the captured file visible to the media scanner
						MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
					} catch (IOException e) {}
				// The reset runs even if writing failed, so the caller parses the response from
				// its first byte.
				if (response != null)
					//reset data stream
					response.reset();
			}
			return true;
		}
		return false;
	}

	private boolean shouldCapture(Controller request) {
		return injectEnabled && captureEnabled && !skipActions.contains(request.getId());
	}

	private boolean shouldInject(Controller request) {
		return injectEnabled && skipActions.contains(request.getId());
	}

	private File fileFor(Controller operation) {
		// Capture and injection use the same path: the action id plus ".xml" in the zenbetor
		// folder on external storage. A captured file is therefore replayed once its action is
		// added to the inject set.
		return new File(Environment.getExternalStorageDirectory().getPath()+"/zenbetor/", operation.getId() + ".xml");
	}
}
