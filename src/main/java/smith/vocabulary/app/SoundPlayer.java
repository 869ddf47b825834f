/*
 * Plays named sounds stored as slices of one packed voice file on external storage. init reads an
 * index of name, offset and size from the file's header and keeps a second stream open on the
 * file. createSoundPool must run before playSound, which loads each slice into the SoundPool on
 * first use and caches its id. release closes that stream and stops playback, while
 * releaseSoundPool drops the pool and its id cache.
 */
package smith.vocabulary.app;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

public final class SoundPlayer extends ManagerBase
{
	// field
	private SoundPool soundPool;
	private HashMap loadedSoundIds;
	private boolean loaded = false;
	private HashMap soundEntries;
	/**
	 * Length of the file header; each entry's offset is added to it to get the entry's position in
	 * the file.
	 */
	private int dataOffset = 0;
	private AudioManager audioManager;
	private FileInputStream soundFileStream;

	// constructor
	public SoundPlayer(Application application)
	{
		super(application);
	}

	// method
	private int loadSoundId(String name)
	{
		int soundId = -1;
		if (loaded)
		{
			if (loadedSoundIds.containsKey(name))
			{
				soundId = (Integer)loadedSoundIds.get(name);
			}
			else
			{
				ResourceEntry entry = (ResourceEntry)soundEntries.get(name);
				if (entry != null)
				{
					try
					{
						// If the header took 236 bytes, an entry with offset 40 and size 500 is
						// read as 500 bytes starting at file position 276.
						soundId = soundPool.load(soundFileStream.getFD(), dataOffset + entry.offset, entry.size, 1);
						// SoundPool loads asynchronously, so this pause holds the caller for 250
						// ms before the new id is cached and returned for play.
						Thread.sleep(250);
						loadedSoundIds.put(name, soundId);
					}
					catch (Exception e)
					{
						soundId = -1;
					}
				}
			}
		}
		return soundId;
	}

	public static double getVoiceFileSizeMb()
	{
		// Converts bytes to mebibytes, so 5242880 bytes gives 5.0; a missing file has length 0 and
		// gives 0.0.
		return SoundPlayer.getVoiceFile().length() / 1048576.0;
	}

	private static File getVoiceFile()
	{
		String path = Environment.getExternalStorageDirectory().getAbsolutePath();
		path += "/data/smith.vocabulary/voice.zip";
		return new File(path);
	}

	@Override
	public final void init()
	{
		soundEntries = new HashMap();
		FileInputStream inputStream = null;
		try
		{
			boolean hasSoundFile = false;
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			{
				hasSoundFile = getVoiceFile().exists();
			}
			if (hasSoundFile)
			{
				inputStream = new FileInputStream(SoundPlayer.getVoiceFile());
				DataInputStream zipStream = new DataInputStream(inputStream);
				// No bytes have been read yet, so available() here holds the whole file length.
				dataOffset = inputStream.available();
				inputStream.skip(16);
				// After skipping 16 bytes, the 4-byte int read here is passed as the length of the
				// index block that follows.
				byte[] buffer = readEncryptedEntry(inputStream, 0, zipStream.readInt(), app.strings.lookup("ivoice"));
				ByteArrayInputStream byteStream = new ByteArrayInputStream(buffer);
				DataInputStream dataStream = new DataInputStream(byteStream);
				int count = dataStream.readInt();
				for (int i = 0; i < count; i++)
				{
					ResourceEntry entry = new ResourceEntry();
					entry.key = dataStream.readUTF();
					entry.offset = dataStream.readInt();
					entry.size = dataStream.readInt();
					soundEntries.put(entry.key, entry);
				}
				dataStream.close();
				byteStream.close();
				inputStream.skip(16);
				// number of header bytes read so far; sound offsets are relative to this
				dataOffset -= inputStream.available();
				zipStream.close();
				inputStream.close();
				loaded = true;
				soundFileStream = new FileInputStream(SoundPlayer.getVoiceFile());
				audioManager = (AudioManager)app.getSystemService(Context.AUDIO_SERVICE);
			}
		}
		catch (Exception e)
		{
			// Any failure leaves loaded false, so sounds stay silent; if the stream was never
			// opened, the close throws and is swallowed.
			try { inputStream.close(); } catch (Exception c) {}
		}
	}

	public final void playSound(String name)
	{
		if (loaded)
		{
			// The name is lowercased, so only index keys stored in lowercase can be found.
			int soundId = loadSoundId(name.toLowerCase());
			if (soundId != -1)
			{
				// Plays at full left and right volume, priority 1, no loop and normal rate.
				soundPool.play(soundId, 1, 1, 1, 0, 1);
			}
		}
	}

	@Override
	public final void release()
	{
		try { soundFileStream.close(); } catch (Exception t) {}
		loaded = false;
	}

	public final boolean isLoaded() { return loaded; }

	public final void createSoundPool()
	{
		// Allows up to 256 streams at once, routed to the music stream that the volume methods
		// adjust.
		soundPool = new SoundPool(256, AudioManager.STREAM_MUSIC, 5);
		loadedSoundIds = new HashMap();
	}

	public final void releaseSoundPool()
	{
		soundPool.release();
		soundPool = null;
		loadedSoundIds.clear();
		loadedSoundIds = null;
	}

	public final void increaseVolume()
	{
		// audioManager is set only when init finds the file, so without the file these calls do
		// nothing.
		if (audioManager != null)
		{
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
		}
	}

	public final void decreaseVolume()
	{
		if (audioManager != null)
		{
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
		}
	}
}
