/*
 * Serves pictures packed in the resource.zip asset, scaled to the screen and cached. init reads a
 * header of key, offset and size records into entries, shifts each offset by the header length and
 * reads the display density. loadBitmap then reads, decodes, scales and caches one entry at a
 * time. Most getters pair a plain key with one that has the theme index appended. release recycles
 * the cache and drops both maps, so loads belong between init and release.
 */
package smith.vocabulary.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

public final class BitmapResources extends ManagerBase {

	// Indexes read-only resources
	private HashMap entries     ;

	// Cache indexed bitmaps
	private HashMap bitmapCache ;

	// Screen density, 160 until read from the display metrics
	private int     density      = DisplayMetrics.DENSITY_DEFAULT;

	// Density the packed pictures are made for
	private final int referenceDensity;

	public BitmapResources(Application app) {
		super(app);
		// Pictures are packed for 240 dpi, so loadBitmap scales each one by the screen density
		// divided by this value.
		referenceDensity = DisplayMetrics.DENSITY_HIGH;
	}

	/**
	 * On a cache miss, any exception yields null, including an unknown key whose entry is null.
	 * The put comes last, so a load that throws is not cached and is tried again on the next call.
	 */
	private Bitmap loadBitmap(String key) {
		if (bitmapCache.containsKey(key))
			return (Bitmap) bitmapCache.get(key);

		Bitmap result;
		ResourceEntry entry = (ResourceEntry) entries.get(key);
		try {
			InputStream resource = app.getAssets().open("resource.zip");
			byte[] buffer = this.readEncryptedEntry(resource,
					entry.offset, entry.size, app.strings.lookup("resourcec") + key);
			resource.close();
			result = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
			// Scales the bitmap to the screen density
			if (density != referenceDensity) {
				// At 320 dpi the scale is 320/240, about 1.33, so 240x120 becomes 320x160. At 160
				// dpi it is about 0.67, and the int casts truncate, so a width of 100 becomes 66.
				float scale = density / (float) referenceDensity;
				result = Bitmap.createScaledBitmap(result, (int) (result.getWidth() * scale),
						(int) (scale * result.getHeight()), true);
			}
			bitmapCache.put(key, result);
		} catch (Exception e) {
			result = null;
		}
		return result;
	}

	public final Drawable getDrawable(String key) {
		return new BitmapDrawable(app.getResources(), loadBitmap(key));
	}

	@Override
	public final void init() {
		// Both maps are created before the try, so a failed read leaves loadBitmap and release
		// with empty maps rather than null.
		entries = new HashMap();
		bitmapCache = new HashMap();
		try {
			InputStream resource = app.getAssets().open("resource.zip");
			DataInputStream resourceStream = new DataInputStream(resource);

			// Calculates the relative offset for resource.zip
			int offset = resource.available();
			// resourceStream wraps the same stream, so after this 16-byte skip its readInt takes
			// the next four bytes as the header length.
			resource.skip(16);
			byte[] buffer = this.readEncryptedEntry(resource, 0,
				resourceStream.readInt(), app.strings.lookup("iresource"));
			ByteArrayInputStream buffStream = new ByteArrayInputStream(buffer);
			DataInputStream dataStream = new DataInputStream(buffStream);
			// Each record is a modified UTF-8 key followed by two big-endian ints; a repeated key
			// overwrites the earlier record.
			int count = dataStream.readInt();
			for (int i = 0; i < count; ++i) {
				ResourceEntry entry = new ResourceEntry();
				entry.key = dataStream.readUTF();
				entry.offset = dataStream.readInt();
				entry.size = dataStream.readInt();
				entries.put(entry.key, entry);
			}
			dataStream.close();
			buffStream.close();
			resource.skip(16);
			// offset ends up as the number of bytes consumed so far, including a trailing 16-byte
			// skip: 10000 available before and 9000 now gives 1000.
			offset -= resource.available();

			// Disposes dependent resources
			resourceStream.close();
			resource.close();

			// Adjust the offset
			Iterator valueIterator = entries.values().iterator();
			while (valueIterator.hasNext()) {
				ResourceEntry entry = (ResourceEntry) valueIterator.next();
				// Stored offsets count from the end of the header, so adding 1000 in that example
				// turns a stored 0 into 1000 from the start of the asset.
				entry.offset += offset;
			}

			// Gets current density
			density = app.getResources().getDisplayMetrics().densityDpi;
		} catch (Exception e) {
			// If exception raised, do nothing...
		}
	}


	@Override
	public final void release() {
		// Recycling frees each cached bitmap's pixels, so drawables still holding them must not be
		// drawn afterwards.
		Iterator bitmapIterator = bitmapCache.values().iterator();
		while (bitmapIterator.hasNext()) {
			Bitmap bitmap = (Bitmap) bitmapIterator.next();
			if (!bitmap.isRecycled())
				bitmap.recycle();
		}
		entries = null;
		bitmapCache = null;
	}


	/**
	 * Loads plain U01 and the themed U01 with the theme index appended, e.g. U012 for theme 2, and
	 * passes the plain one first.
	 */
	public final Drawable getFirstUnitDrawable() {
		Bitmap bitmap1 = (Bitmap)loadBitmap("U01");
		Bitmap bitmap2 = (Bitmap)loadBitmap("U01" + app.buttonDrawables.themeIndex);
		Drawable drawable1 = new BitmapDrawable(app.getResources(), bitmap1);
		Drawable drawable2 = new BitmapDrawable(app.getResources(), bitmap2);
		return ButtonDrawables.createSelectedDrawable(drawable1, drawable2);
	}

	public final Drawable getSecondUnitDrawable() {
		Bitmap bitmap1 = (Bitmap)loadBitmap("U02");
		Bitmap bitmap2 = (Bitmap)loadBitmap("U02" + app.buttonDrawables.themeIndex);
		Drawable drawable1 = new BitmapDrawable(app.getResources(), bitmap1);
		Drawable drawable2 = new BitmapDrawable(app.getResources(), bitmap2);
		return ButtonDrawables.createSelectedDrawable(drawable1, drawable2);
	}

	public final Drawable getThirdUnitDrawable() {
		Bitmap bitmap1 = (Bitmap)loadBitmap("U03");
		Bitmap bitmap2 = (Bitmap)loadBitmap("U03" + app.buttonDrawables.themeIndex);
		Drawable drawable1 = new BitmapDrawable(app.getResources(), bitmap1);
		Drawable drawable2 = new BitmapDrawable(app.getResources(), bitmap2);
		return ButtonDrawables.createSelectedDrawable(drawable1, drawable2);
	}

	/**
	 * Pairs plain V01 with themed V11 plus the theme index; unlike the unit getters, the themed
	 * drawable goes first. The other variants use V0n and V1n.
	 */
	public final Drawable getFirstVariantDrawable() {
		Bitmap bitmap1 = (Bitmap)loadBitmap("V01");
		Bitmap bitmap2 = (Bitmap)loadBitmap("V11" + app.buttonDrawables.themeIndex);
		Drawable drawable1 = new BitmapDrawable(app.getResources(), bitmap1);
		Drawable drawable2 = new BitmapDrawable(app.getResources(), bitmap2);
		return ButtonDrawables.createEnabledDrawable(drawable2, drawable1);
	}

	public final Drawable getSecondVariantDrawable() {
		Bitmap bitmap1 = (Bitmap)loadBitmap("V02");
		Bitmap bitmap2 = (Bitmap)loadBitmap("V12" + app.buttonDrawables.themeIndex);
		Drawable drawable1 = new BitmapDrawable(app.getResources(), bitmap1);
		Drawable drawable2 = new BitmapDrawable(app.getResources(), bitmap2);
		return ButtonDrawables.createEnabledDrawable(drawable2, drawable1);
	}

	public final Drawable getThirdVariantDrawable() {
		Bitmap bitmap1 = (Bitmap)loadBitmap("V03");
		Bitmap bitmap2 = (Bitmap)loadBitmap("V13" + app.buttonDrawables.themeIndex);
		Drawable drawable1 = new BitmapDrawable(app.getResources(), bitmap1);
		Drawable drawable2 = new BitmapDrawable(app.getResources(), bitmap2);
		return ButtonDrawables.createEnabledDrawable(drawable2, drawable1);
	}

	public final Drawable getFourthVariantDrawable() {
		Bitmap bitmap1 = (Bitmap)loadBitmap("V04");
		Bitmap bitmap2 = (Bitmap)loadBitmap("V14" + app.buttonDrawables.themeIndex);
		Drawable drawable1 = new BitmapDrawable(app.getResources(), bitmap1);
		Drawable drawable2 = new BitmapDrawable(app.getResources(), bitmap2);
		return ButtonDrawables.createEnabledDrawable(drawable2, drawable1);
	}

	public final Drawable getFifthVariantDrawable() {
		Bitmap bitmap1 = (Bitmap)loadBitmap("V05");
		Bitmap bitmap2 = (Bitmap)loadBitmap("V15" + app.buttonDrawables.themeIndex);
		Drawable drawable1 = new BitmapDrawable(app.getResources(), bitmap1);
		Drawable drawable2 = new BitmapDrawable(app.getResources(), bitmap2);
		return ButtonDrawables.createEnabledDrawable(drawable2, drawable1);
	}

	public final Drawable getSixthVariantDrawable() {
		Bitmap bitmap1 = (Bitmap)loadBitmap("V06");
		Bitmap bitmap2 = (Bitmap)loadBitmap("V16" + app.buttonDrawables.themeIndex);
		Drawable drawable1 = new BitmapDrawable(app.getResources(), bitmap1);
		Drawable drawable2 = new BitmapDrawable(app.getResources(), bitmap2);
		return ButtonDrawables.createEnabledDrawable(drawable2, drawable1);
	}

	/**
	 * Appends only the theme index to the key; the only density handling is the usual scaling in
	 * loadBitmap.
	 */
	public final Drawable getDrawableForDensity(String key) {
		Bitmap bitmap = (Bitmap)loadBitmap(key + app.buttonDrawables.themeIndex);
		return new BitmapDrawable(app.getResources(), bitmap);
	}

}
