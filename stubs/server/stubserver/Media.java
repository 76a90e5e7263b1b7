// Stand-in for the app's backend (test scope): placeholder media the replacement server makes
// itself (solid-colour PNG pictures, short silent WAV sounds), no real art.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class Media {
	private Media() {
	}

	/** A w x h PNG filled with one colour (rgb = 0xRRGGBB). */
	public static byte[] png(int w, int h, int rgb) {
		try {
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
				byte[] row = new byte[1 + w * 3];
				for (int x = 0; x < w; x++) {
					row[1 + x * 3] = (byte) (rgb >> 16);
					row[2 + x * 3] = (byte) (rgb >> 8);
					row[3 + x * 3] = (byte) rgb;
				}
				for (int y = 0; y < h; y++) z.write(row);
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(out);
			d.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
			ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
			DataOutputStream h2 = new DataOutputStream(ihdr);
			h2.writeInt(w);
			h2.writeInt(h);
			h2.write(new byte[] { 8, 2, 0, 0, 0 }); // 8 bit, RGB
			chunk(d, "IHDR", ihdr.toByteArray());
			chunk(d, "IDAT", raw.toByteArray());
			chunk(d, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
		d.writeInt(data.length);
		byte[] t = type.getBytes("US-ASCII");
		d.write(t);
		d.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		d.writeInt((int) crc.getValue());
	}

	/** A mono 8 kHz 16-bit WAV of the given length in milliseconds, all silence. */
	public static byte[] wav(int millis) {
		int samples = 8 * millis;
		int dataLen = samples * 2;
		byte[] b = new byte[44 + dataLen];
		put(b, 0, "RIFF");
		le(b, 4, 36 + dataLen, 4);
		put(b, 8, "WAVE");
		put(b, 12, "fmt ");
		le(b, 16, 16, 4);
		le(b, 20, 1, 2); // PCM
		le(b, 22, 1, 2); // mono
		le(b, 24, 8000, 4);
		le(b, 28, 16000, 4);
		le(b, 32, 2, 2);
		le(b, 34, 16, 2);
		put(b, 36, "data");
		le(b, 40, dataLen, 4);
		return b;
	}

	private static void put(byte[] b, int at, String s) {
		for (int k = 0; k < s.length(); k++) b[at + k] = (byte) s.charAt(k);
	}

	private static void le(byte[] b, int at, int v, int n) {
		for (int k = 0; k < n; k++) b[at + k] = (byte) (v >> (8 * k));
	}
}
