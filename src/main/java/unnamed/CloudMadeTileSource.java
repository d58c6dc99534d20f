/*
 * Builds tile addresses for a remote map source: it fetches an authorization token once over HTTP
 * POST, then fills the URL template with the scale, tile size, zoom, x, y, file ending and token.
 */
package unnamed;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Objects;

public class CloudMadeTileSource extends RemoteTileSource {

	/**
	 * A scale above 1 is appended to the name in getTileURLString and is passed into every tile
	 * URL.
	 */
	public Integer scale = 1;

	public CloudMadeTileSource(final String aName, final int aZoomMinLevel,
			final int aZoomMaxLevel, final int aTileSizePixels,
			final String aImageFilenameEnding, String[] aBaseUrl) {
		super(aName, aZoomMinLevel, aZoomMaxLevel, aTileSizePixels,
				aImageFilenameEnding, aBaseUrl, null);
	}

	@Override
	public String getTileURLString() {
		// With name "base" and scale 2 the result is "base2"; a null scale or a scale of 1 gives
		// the bare name.
		if (this.scale != null && this.scale > 1) {
			return this.name + this.scale;
		} else {
			return this.name;
		}
	}

	@Override
	public String getTileUrl(final long pTileIndex) {
		Log.e("OsmDroid",
				"CloudMade key is not set. You should enter it in the manifest and call CloudmadeUtil.retrieveCloudmadeKey()");
		// The empty-token test is repeated inside the lock, so a thread that waited skips the
		// request once a token has been stored.
		if (CloudmadeAuth.token.length() == 0) {
			synchronized (CloudmadeAuth.token) {
				if (CloudmadeAuth.token.length() == 0) {
					HttpURLConnection connection = null;
					InputStreamReader streamReader = null;
					BufferedReader reader = null;
					try {
						connection = (HttpURLConnection) new URL("https://auth.cloudmade.com/token/?userid=android_id")
								.openConnection();
						connection.setDoOutput(true);
						connection.setRequestMethod("POST");
						connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						Objects.requireNonNull(MapConfiguration.getInstance());
						connection.setRequestProperty("User-Agent",
								((DefaultMapConfiguration) MapConfiguration.getInstance()).userAgent);
						for (Map.Entry<String, String> entry : ((DefaultMapConfiguration) MapConfiguration
								.getInstance()).requestProperties.entrySet()) {
							connection.setRequestProperty(entry.getKey(), entry.getValue());
						}
						connection.connect();
						// Only a 200 response is read, and its first line, trimmed, becomes the
						// token; otherwise the token stays empty and the next tile call tries
						// again.
						if (connection.getResponseCode() == 200) {
							streamReader = new InputStreamReader(connection.getInputStream(), "UTF-8");
							reader = new BufferedReader(streamReader, 8192);
							CloudmadeAuth.token = reader.readLine().trim();
							// A received token is kept for the next tiles.
							if (CloudmadeAuth.token.length() <= 0) {
								Log.e("OsmDroid", "No authorization token received from Cloudmade");
							}
						}
					} catch (IOException e) {
						Log.e("OsmDroid", "No authorization token received from Cloudmade: " + e);
					} finally {
						// Each resource is released on its own and close errors are ignored, so
						// one failure does not skip the others.
						if (connection != null) {
							try {
								connection.disconnect();
							} catch (Exception ignored) {
							}
						}
						if (reader != null) {
							try {
								reader.close();
							} catch (Exception ignored) {
							}
						}
						if (streamReader != null) {
							try {
								streamReader.close();
							} catch (Exception ignored) {
							}
						}
					}
				}
			}
		}
		String token = CloudmadeAuth.token;
		// The template is filled in this order: an empty string, scale, tile size, zoom, x, y,
		// file ending, token.
		return String.format(getUrlTemplate(), "", this.scale,
				this.tileSizePixels, TileIndex.getZoom(pTileIndex),
				TileIndex.getX(pTileIndex),
				TileIndex.getY(pTileIndex),
				this.imageFilenameEnding, token);
	}

}
