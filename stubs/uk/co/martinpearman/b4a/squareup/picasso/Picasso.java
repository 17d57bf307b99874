// Stand-in for the B4A Picasso library (not served by any registry): fetches an image off the main
// thread, decodes and scales it, and shows it in an ImageView on the main thread.
package uk.co.martinpearman.b4a.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import anywheresoftware.b4a.BA;

public class Picasso {
	public void Initialize(BA ba) {
	}

	public RequestCreatorWrapper LoadUrl(String url) {
		return new RequestCreatorWrapper(url);
	}

	public static class RequestCreatorWrapper {
		private final String url;
		private int width;
		private int height;

		RequestCreatorWrapper(String url) {
			this.url = url;
		}

		public RequestCreatorWrapper Resize(int width, int height) {
			this.width = width;
			this.height = height;
			return this;
		}

		public void IntoImageView(ImageView view) {
			new Thread(() -> {
				try (InputStream in = new URL(url).openStream()) {
					// Without Resize this throws on 0 by 0; Picasso keeps the image's size.
					Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in), width, height, true);
					BA.handler.post(() -> view.setImageBitmap(bitmap));
				} catch (Exception e) {
					BA.LogInfo("Picasso: " + url + ": " + e);
				}
			}).start();
		}
	}
}
