/*
 * Abstracts where an image comes from, so BitmapDecoder can read bounds, pixels and EXIF data from
 * it. The factory maps a String path or a File to a file source, a Uri to a URI source, and a
 * Bitmap or BitmapDrawable to an in-memory source; it returns null for anything else, including
 * null. File and URI sources load through BitmapDecoder.decodeSampled, which calls decode more
 * than once and openStream for EXIF. The bitmap source hands back its bitmap unchanged.
 */
package app.filters;

import logging.DebugLog;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.ralbenex.freepaint.BaseApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public interface ImageSource {
	Bitmap decode(BitmapFactory.Options options);

	Bitmap loadBitmap();

	InputStream openStream();

	final class ImageSourceFactory {
		public static ImageSource create(Object source) {
			if (source instanceof String) {
				DebugLog.log("source is String");
				return new FileImageSource((String) source);
			} else if (source instanceof File) {
				DebugLog.log("source is String");
				return new FileImageSource(((File) source).getAbsolutePath());
			} else if (source instanceof Uri) {
				DebugLog.log("source is Uri");
				return new UriImageSource((Uri) source);
			} else if (source instanceof Bitmap) {
				DebugLog.log("source is Bitmap");
				return new BitmapImageSource((Bitmap) source);
			} else if (source instanceof BitmapDrawable) {
				DebugLog.log("source is Bitmap");
				return new BitmapImageSource(((BitmapDrawable) source).getBitmap());
			}
			return null;
		}
	}

	final class BitmapImageSource implements ImageSource {

		public Bitmap bitmap;

		public BitmapImageSource(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		@Override
		public InputStream openStream() {
			// With no stream, compress keeps the normal orientation for this source.
			return null;
		}

		@Override
		public Bitmap loadBitmap() {
			return this.bitmap;
		}

		@Override
		public Bitmap decode(BitmapFactory.Options options) {
			// Ignores the options: no sampling happens, and outWidth and outHeight are not filled
			// in.
			return this.bitmap;
		}

		@Override
		public String toString() {
			return "BitmapSource " + this.bitmap;
		}
	}

	final class UriImageSource implements ImageSource {

		public Uri uri;

		public UriImageSource(Uri uri) {
			this.uri = uri;
		}

		@Override
		public InputStream openStream() {
			InputStream inputStream;
			try {
				// Asset URIs open the text after the last "android_asset/" from the app's assets,
				// e.g. ".../android_asset/brushes/a.png" opens "brushes/a.png"; all other URIs go
				// through the ContentResolver.
				if (uri.toString().contains("android_asset")) {
					String[] parts = uri.toString().split("android_asset/");
					inputStream = BaseApp.instance.getAssets().open(parts[parts.length - 1]);
				} else {
					inputStream = BaseApp.instance.getContentResolver().openInputStream(uri);
				}
				return inputStream;
			} catch (Exception e) {
				inputStream = null;

				Objects.toString(uri);
				// When opening fails, only URIs containing "media/external" get a second try
				// through a file path; the rest return null.
				final boolean hasMedia = uri.toString().contains("media/external");
				if (hasMedia) {
					String path = null;

					Context app = BaseApp.instance;

					if (uri != null) {
						// Resolve a file path for the URI
						String scheme = uri.getScheme();
						// URIs with no scheme or a file scheme use the URI path directly, while
						// content URIs look the path up in the _data column.
						if (scheme == null)
							path = uri.getPath();
						else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
							path = uri.getPath();
						} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
							Cursor cursor = null;
							final String column = "_data";
							final String[] projection = {
									column
							};

							try {
								cursor = app.getContentResolver().query(uri, projection, null,
										null, null);

								if (cursor != null) {
									if (cursor.moveToFirst()) {
										int index = cursor.getColumnIndex(column);
										if (index == -1)
											index = cursor.getColumnIndexOrThrow(column);

										if (index > -1) {
											path = cursor.getString(index);
										}
									}

									// Closing the cursor here and nulling it keeps the finally
									// block from closing it a second time.
									cursor.close();
									cursor = null;
								}
							} finally {
								if (cursor != null)
									cursor.close();
							}
						}
					}

					// If the lookup found nothing, the URI path is tried as a file path.
					if (path == null) {
						path = uri.getPath();
					}

					try {
						// A failed open leaves inputStream null, and that null is returned.
						inputStream = new FileInputStream(path);
					} catch (Exception ignored) {
					}
				}
				return inputStream;
			}
		}

		@Override
		public Bitmap loadBitmap() {
			return BitmapDecoder.decodeSampled(this);

		}

		@Override
		public Bitmap decode(BitmapFactory.Options options) {
			// Each call opens its own stream, so the bounds pass and the full decode each read the
			// image from the start; the stream is closed in finally.
			InputStream stream = openStream();
			try {
				Bitmap bitmap;
				bitmap = BitmapFactory.decodeStream(stream, null, options);
				return bitmap;
			} catch (OutOfMemoryError e) {
				// An OutOfMemoryError becomes a null result, which ends the retry loop in compress
				// instead of raising inSampleSize.
				return null;
			} finally {
				if (stream != null)
					try {
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
		}

		@Override
		public String toString() {
			return uri.toString();
		}
	}

	final class FileImageSource implements ImageSource {
		public String path;

		public FileImageSource(String path) {
			this.path = path;
		}

		@Override
		public InputStream openStream() {
			InputStream fis = null;
			try {
				fis = new FileInputStream(path);
			} catch (Exception e) {
				// A missing or unreadable file gives null, which compress treats as normal
				// orientation.
				return null;
			}
			return fis;
		}

		@Override
		public Bitmap loadBitmap() {
			return BitmapDecoder.decodeSampled(this);

		}

		@Override
		public Bitmap decode(BitmapFactory.Options options) {
			// Reads the file directly; an OutOfMemoryError here propagates, so compress retries
			// with a larger inSampleSize.
			return BitmapFactory.decodeFile(path, options);
		}

		@Override
		public String toString() {
			return path;
		}
	}
}
