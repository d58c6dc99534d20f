/*
 * Turns a code string into a CODE_128 barcode Bitmap and reads the JSON files in one folder back
 * as TicketInfo objects. Both public Single results are built lazily and then composed with a
 * transformer. The transformer receives the injected provider cast to SplashSubscriber. One
 * BarcodeWriter, hint map and Gson instance are shared by every call. delete removes a named file
 * from the same folder that getLocalTickets reads.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Single;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;

public class BarcodeTicketStore implements TicketStore {
	private final TransformerProvider transformerProvider;
	private final File folder;
	private final BarcodeWriter codeWriter = new BarcodeWriter();
	/**
	 * A margin of 0 keeps the encoded bars reaching the edges of the requested size.
	 */
	private Map<EncodeHintKey, ?> hints = new HashMap<EncodeHintKey, Object>() {{
		put(EncodeHintKey.MARGIN, 0);
	}};
	private final Gson gson = new Gson();

	public BarcodeTicketStore(TransformerProvider transformerProvider, File folder) {
		this.transformerProvider = transformerProvider;
		this.folder = folder;
	}

	@Override
	public Single<Bitmap> codeFor(final String code) {
		// defer postpones encoding until subscription, and the catch turns any encoder failure
		// into an error signal instead of a throw.
		Single single = Single.defer(new Func0<Single<BitGrid>>() {
			@Override
			public Single<BitGrid> call() {
				try {
					return Single.just(codeWriter.encode(code, CodeFormat.CODE_128,
							CommonUtils.dpToPx(312),
							CommonUtils.dpToPx(72),
							hints));
				} catch (Exception e) {
					return Single.error(e);
				}
			}
		}).map(
				new Func1<BitGrid, Bitmap>() {
					@Override
					public Bitmap call(BitGrid bitMatrix) {
						int width = bitMatrix.width;
						int height = bitMatrix.height;

						// Pixels are stored row by row, so for width 10 the module at x=3, y=2
						// lands at index 23.
						int[] pixels = new int[width * height];

						for (int y = 0; y < height; y++) {
							int offset = y * width;
							for (int x = 0; x < width; x++) {
								pixels[offset + x] = bitMatrix.isSet(x, y) ? Color.BLACK : Color.WHITE;
							}
						}

						// ARGB_8888 holds the opaque black and white values exactly, and setPixels
						// uses width as the stride to match the row layout above.
						Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
						bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
						return bitmap;
					}
				});
		SplashSubscriber transformerProvider = (SplashSubscriber) this.transformerProvider;
		return single.compose(new CodeSingleTransformer(transformerProvider));
	}

	@Override
	public void delete(String s) {
		FileStreams.delete(new File(folder, s));
	}

	@Override
	public Single<List<TicketInfo>> getLocalTickets() {
		// File.list returns null when the folder is missing or unreadable, which yields an empty
		// list rather than a failure.
		String[] names = folder.list();

		Single single = (names == null ? Observable.<String>empty() : Observable.from(names))
				.sorted(new Func2<String, String, Integer>() {
					@Override
					public Integer call(String lhs, String rhs) {
						File lhsFile = new File(folder, lhs);
						return Long.valueOf(new File(folder, rhs).lastModified())
								.compareTo(Long.valueOf(lhsFile.lastModified()));
					}
				})
				.flatMap(new Func1<String, Observable<TicketInfo>>() {
					@Override
					public Observable<TicketInfo> call(String name) {
						// A file that cannot be opened is skipped silently.
						FileReader reader;
						try {
							reader = new FileReader(new File(folder, name));
						} catch (IOException e) {
							return Observable.<TicketInfo>empty();
						}
						try {
							return Observable.just(gson.fromJson(reader, TicketInfo.class));
						} catch (Exception e) {
							// Read or parse failures skip the file; anything else propagates
							if (e instanceof IOException || e instanceof JsonParseException) {
								return Observable.<TicketInfo>empty();
							}
							throw e;
						} finally {
							try {
								reader.close();
							} catch (IOException e) {
							}
						}
					}
				})
				.toList()
				.toSingle();
		SplashSubscriber transformerProvider = (SplashSubscriber) this.transformerProvider;
		return single.compose(new TicketListTransformer(transformerProvider));
	}
}
