/*
 * Turns the plain files under the input directory into the app's encrypted asset packs: a string
 * table with HTML content, dictionary and unit metadata, per-word records, generated PNG pictures,
 * generated WAV tones, a JPEG banner and a copy of the font. The string table is read first
 * because the index passwords of every pack, and most entry passwords, are looked up in it. Each
 * pack is assembled in memory by a Body lambda through bytes() and written by save(). block()
 * writes one encrypted blob, and indexed() writes an encrypted key/offset/size index followed by
 * the concatenated entries.
 */
package smith.vocabulary.app;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.TreeSet;
import javax.imageio.ImageIO;

/**
 * Builds the asset packs from the plain inputs in packer/ (see pack.sh). Encryption goes through
 * ManagerBase.readEncryptedEntry: XOR with the key stream is its own inverse.
 * Args: packerDir assetsDir voiceZip fontFile
 */
public final class Packer {

    /**
     * Sixteen zero bytes written as spacing before each length-prefixed block and between an index
     * and its entry data.
     */
    private static final byte[] GAP = new byte[16];

    interface Body { void write(DataOutputStream d) throws IOException; }

    /**
     * Runs the body against an in-memory DataOutputStream and returns everything it wrote, so
     * layouts can be built as lambdas and measured before they reach a file.
     */
    private static byte[] bytes(Body body) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(b);
        body.write(d);
        d.flush();
        return b.toByteArray();
    }

    private static byte[] enc(byte[] plain, String password) {
        return ManagerBase.readEncryptedEntry(new ByteArrayInputStream(plain), 0, plain.length, password);
    }

    /** 16 bytes, an int length, then the encrypted block. */
    private static void block(DataOutputStream d, byte[] plain, String password) throws IOException {
        // The length is taken after encryption, so it counts exactly the bytes that follow it.
        byte[] e = enc(plain, password);
        d.write(GAP);
        d.writeInt(e.length);
        d.write(e);
    }

    /**
     * An encrypted index (count, then key, offset, size per entry), 16 bytes, then the entries in
     * key order, each encrypted with entryPrefix + key (stored plain when entryPrefix is null).
     * Offsets count from the first byte after the 16 bytes.
     */
    private static void indexed(DataOutputStream d, TreeMap<String, byte[]> entries, String indexPassword,
            String entryPrefix) throws IOException {
        // Entry bytes collect here while the index lambda runs; bytes() runs that lambda at once,
        // so data is complete before the index block and the data are written below.
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] index = bytes(ix -> {
            ix.writeInt(entries.size());
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                // Each entry gets its own password, the prefix plus its key; a null prefix keeps
                // the bytes as they are, as the voice pack does.
                byte[] v = entryPrefix == null ? e.getValue() : enc(e.getValue(), entryPrefix + e.getKey());
                ix.writeUTF(e.getKey());
                // The offset is the data size before this entry is appended, so the first entry
                // sits at 0; entries of 10 and 7 bytes get offsets 0 and 10.
                ix.writeInt(data.size());
                ix.writeInt(v.length);
                data.write(v);
            }
        });
        // On disk this gives a gap, the index length, the encrypted index, another gap, then all
        // entry bytes in key order.
        block(d, index, indexPassword);
        d.write(GAP);
        data.writeTo(d);
    }

    /**
     * Splits on the regex sep, drops blank pieces and trims the rest, then writes a count and each
     * item; "a; ;b" with ";" gives 2, "a", "b", and an empty field gives a count of 0.
     */
    private static void writeList(DataOutputStream d, String field, String sep) throws IOException {
        List<String> items = new ArrayList<>();
        for (String s : field.split(sep)) {
            if (!s.isBlank()) items.add(s.trim());
        }
        d.writeInt(items.size());
        for (String s : items) d.writeUTF(s);
    }

    private static void save(Path path, Body body) throws IOException {
        // Parent directories are created first, so any output path works on a fresh tree; the
        // printed line shows each pack's final size.
        Files.createDirectories(path.toAbsolutePath().getParent());
        Files.write(path, bytes(body));
        System.out.println(path + " " + Files.size(path));
    }

    public static void main(String[] args) throws Exception {
        Path in = Path.of(args[0]), assets = Path.of(args[1]), voice = Path.of(args[2]);
        Font font = Font.createFont(Font.TRUETYPE_FONT, new File(args[3]));

        // String table: sorted keys into a HashMap, serialized and encrypted with the package name.
        Properties props = new Properties();
        props.load(new StringReader(Files.readString(in.resolve("strings.properties"))));
        HashMap<String, String> strings = new HashMap<>();
        // Inserting in sorted key order keeps the HashMap's iteration order, and so the serialized
        // bytes, the same from run to run.
        for (String k : new TreeSet<>(props.stringPropertyNames())) {
            strings.put(k, props.getProperty(k));
        }
        ByteArrayOutputStream ser = new ByteArrayOutputStream();
        try (ObjectOutputStream o = new ObjectOutputStream(ser)) { o.writeObject(strings); }

        TreeMap<String, byte[]> content = new TreeMap<>();
        // Exactly these five pages are packed; a missing file stops the run with an IOException.
        for (String k : new String[] {"help1", "help2", "help3", "help4", "unlocknote"}) {
            content.put(k, Files.readAllBytes(in.resolve("content/" + k + ".html")));
        }
        save(assets.resolve("content.zip"), d -> {
            // The string table block comes first and uses the package name as its password,
            // because the passwords used below live inside it.
            block(d, ser.toByteArray(), "smith.vocabulary");
            indexed(d, content, strings.get("icontent"), strings.get("contentc"));
        });

        // Words: dictionaries (== KEY NAME), units (--), one word a line.
        Map<String, String> dictNames = new LinkedHashMap<>();
        Map<String, List<List<String>>> units = new LinkedHashMap<>();
        TreeMap<String, byte[]> words = new TreeMap<>();
        String dict = null;
        // A header line sets the current dictionary, a -- line opens a new unit in it, and any
        // other non-comment line is a word added to the last open unit, so a dictionary needs a --
        // line before its first word.
        for (String line : Files.readAllLines(in.resolve("words.txt"))) {
            if (line.isBlank() || line.startsWith("#")) continue;
            if (line.startsWith("== ")) {
                // Only the first space separates the key from the display name, so names may
                // contain spaces.
                String[] h = line.substring(3).trim().split(" ", 2);
                dict = h[0];
                dictNames.put(dict, h[1]);
                units.put(dict, new ArrayList<>());
            } else if (line.startsWith("--")) {
                units.get(dict).add(new ArrayList<>());
            } else {
                // The -1 limit keeps trailing empty fields and copyOf pads to eight with nulls,
                // which the next line blanks; fields past the eighth are dropped. "cat|n." becomes
                // cat, n. and six empty fields.
                String[] f = Arrays.copyOf(line.split("\\|", -1), 8);
                for (int i = 0; i < 8; i++) f[i] = f[i] == null ? "" : f[i].trim();
                // A word must be lowercase ASCII letters in runs separated by single spaces, and
                // must be unique across all dictionaries because the words map is shared.
                if (!f[0].matches("[a-z]+( [a-z]+)*") || words.containsKey(f[0])) {
                    throw new IllegalArgumentException("bad or repeated word: " + line);
                }
                List<List<String>> u = units.get(dict);
                u.get(u.size() - 1).add(f[0]);
                // Record layout: f[1] as UTF, f[2] as a ;-list, a 0/1 flag and, when set, f[3] and
                // f[4], then f[5] and f[6] as ,-lists and f[7] as a ;-list.
                words.put(f[0], bytes(d -> {
                    d.writeUTF(f[1]);
                    writeList(d, f[2], ";");
                    d.writeInt(f[3].isEmpty() ? 0 : 1);
                    if (!f[3].isEmpty()) { d.writeUTF(f[3]); d.writeUTF(f[4]); }
                    writeList(d, f[5], ",");
                    writeList(d, f[6], ",");
                    writeList(d, f[7], ";");
                }));
            }
        }
        TreeMap<String, byte[]> unitJson = new TreeMap<>();
        for (String k : units.keySet()) {
            for (int n = 0; n < units.get(k).size(); n++) {
                List<String> u = units.get(k).get(n);
                // Every unit must hold at least 34 words or packing stops.
                if (u.size() < 34) throw new IllegalArgumentException(k + "-" + (n + 1) + " has " + u.size() + " words");
                // Units are numbered from 1 within each dictionary, so dictionary K's second unit
                // is stored under K-2 as ["a","b",...]; US-ASCII suffices because every word
                // passed the letters-only check.
                unitJson.put(k + "-" + (n + 1), ("[\"" + String.join("\",\"", u) + "\"]").getBytes(StandardCharsets.US_ASCII));
            }
        }
        save(assets.resolve("meta.zip"), d -> {
            block(d, bytes(m -> {
                // Dictionaries are written in file order, each as key, name, unit count, total
                // words over its units and a trailing 0; units of 34 and 40 words give a total of
                // 74.
                m.writeInt(dictNames.size());
                for (String k : dictNames.keySet()) {
                    m.writeUTF(k);
                    m.writeUTF(dictNames.get(k));
                    m.writeInt(units.get(k).size());
                    m.writeInt(units.get(k).stream().mapToInt(List::size).sum());
                    m.writeInt(0);
                }
            }), strings.get("meta"));
            indexed(d, unitJson, strings.get("iindex"), strings.get("indexc"));
        });
        save(assets.resolve("data.zip"), d -> indexed(d, words, strings.get("iword"), strings.get("wordc")));

        // Pictures: KEY WIDTH HEIGHT SHAPE RRGGBB [LABEL]
        TreeMap<String, byte[]> images = new TreeMap<>();
        for (String line : Files.readAllLines(in.resolve("images.txt"))) {
            if (line.isBlank() || line.startsWith("#")) continue;
            // Runs of spaces separate fields, and the limit of 6 leaves the rest of the line as
            // the label, spaces included.
            String[] f = line.trim().split(" +", 6);
            // The colour is parsed as hex RRGGBB and is opaque, since Color(int) ignores the top
            // byte.
            images.put(f[0], png(Integer.parseInt(f[1]), Integer.parseInt(f[2]), f[3],
                    new Color(Integer.parseInt(f[4], 16)), f.length > 5 ? f[5] : null, font));
        }
        save(assets.resolve("resource.zip"), d -> indexed(d, images, strings.get("iresource"), strings.get("resourcec")));

        // Sounds: one short tone per word, plain in the pack.
        TreeMap<String, byte[]> sounds = new TreeMap<>();
        int i = 0;
        // Tones follow word key order and cycle through 24 pitches from 300 to 875 Hz in 25 Hz
        // steps; the third word (i = 2) gets 350 Hz and the 25th wraps back to 300.
        for (String w : words.keySet()) sounds.put(w, wav(300 + 25 * (i++ % 24)));
        // Voice entries stay plain, but the index is still encrypted.
        save(voice, d -> indexed(d, sounds, strings.get("ivoice"), null));

        // RGB without alpha, as JPEG has no alpha channel.
        BufferedImage ad = new BufferedImage(480, 72, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = ad.createGraphics();
        g.setColor(new Color(0x2eaa5a));
        g.fillRect(0, 0, 480, 72);
        label(g, "Sport", 480, 72, font.deriveFont(36f));
        save(assets.resolve("ad.jpg"), d -> ImageIO.write(ad, "jpg", d));
        // The font is copied under a fixed file name, replacing any earlier copy.
        Files.copy(Path.of(args[3]), assets.resolve("SEGOEUI.TTF"), StandardCopyOption.REPLACE_EXISTING);
        System.out.println(dictNames.keySet() + " units " + unitJson.keySet() + ", " + words.size() + " words, "
                + images.size() + " pictures");
    }

    private static byte[] png(int w, int h, String shape, Color color, String text, Font font) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(color);
        // Shape codes: s optionally followed by a fill percent, c for an ellipse, anything else a
        // rounded rectangle.
        if (shape.startsWith("s")) {
            Polygon star = new Polygon();
            for (int k = 0; k < 10; k++) {
                // Ten points alternate an outer radius of 0.48 and an inner radius of 0.2 of the
                // shorter side, 36 degrees apart starting straight up; StrictMath keeps the
                // rounded points the same on every JVM.
                double r = (k % 2 == 0 ? 0.48 : 0.2) * Math.min(w, h), a = Math.PI * k / 5 - Math.PI / 2;
                star.addPoint((int) Math.round(w / 2.0 + r * StrictMath.cos(a)), (int) Math.round(h / 2.0 + r * StrictMath.sin(a)));
            }
            // s50 on a 64-pixel-wide image clips the fill to the left 32 pixels; the clip is
            // removed before the outline, so the whole star's edge still shows.
            int percent = shape.length() > 1 ? Integer.parseInt(shape.substring(1)) : 100;
            g.setClip(0, 0, w * percent / 100, h);
            g.fill(star);
            g.setClip(null);
            g.setStroke(new BasicStroke(2f));
            g.draw(star);
        } else {
            // Both shapes span 1 to size-1 on each axis, so their edges stay inside the image.
            Shape s = shape.equals("c") ? new Ellipse2D.Double(1, 1, w - 2, h - 2)
                    : new RoundRectangle2D.Double(1, 1, w - 2, h - 2, 12, 12);
            g.fill(s);
        }
        // Labels start in bold at a third of the image height, and label() shrinks them to fit.
        if (text != null) label(g, text, w, h, font.deriveFont(Font.BOLD, h / 3f));
        g.dispose();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "png", b);
        return b.toByteArray();
    }

    /**
     * Draws white text centred in a w × h box, first shrinking the font one point at a time until
     * the text fits with 3 pixels to spare on each side.
     */
    private static void label(Graphics2D g, String text, int w, int h, Font font) {
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        while (g.getFontMetrics(font).stringWidth(text) > w - 6) font = font.deriveFont(font.getSize2D() - 1);
        FontMetrics m = g.getFontMetrics(font);
        g.setFont(font);
        g.setColor(Color.WHITE);
        // The x position is (w - width) / 2 and the baseline sits one ascent below the top of the
        // centred line box; text 40 px wide on a 64 px image starts at x = 12.
        g.drawString(text, (w - m.stringWidth(text)) / 2, (h - m.getHeight()) / 2 + m.getAscent());
    }

    /** 0.2 s of a sine tone as 8 kHz mono 8-bit PCM WAV. */
    private static byte[] wav(int hz) throws IOException {
        // 1600 samples at 8000 per second give 0.2 s; at one byte per sample this is also the data
        // chunk size.
        int n = 1600;
        return bytes(d -> {
            d.writeBytes("RIFF");
            // WAV is little-endian while DataOutputStream writes big-endian, hence reverseBytes on
            // every number; 36 + n is the file length minus the 8-byte RIFF header.
            d.writeInt(Integer.reverseBytes(36 + n));
            d.writeBytes("WAVEfmt ");
            d.writeInt(Integer.reverseBytes(16));
            // PCM format 1, one channel, 8000 Hz, a byte rate of 8000 (rate × channels × 1 byte),
            // block align 1 and 8 bits per sample.
            d.writeShort(Short.reverseBytes((short) 1));
            d.writeShort(Short.reverseBytes((short) 1));
            d.writeInt(Integer.reverseBytes(8000));
            d.writeInt(Integer.reverseBytes(8000));
            d.writeShort(Short.reverseBytes((short) 1));
            d.writeShort(Short.reverseBytes((short) 8));
            d.writeBytes("data");
            d.writeInt(Integer.reverseBytes(n));
            // Unsigned 8-bit samples centre on 128, and an amplitude of 90 keeps them between 38
            // and 218.
            for (int k = 0; k < n; k++) d.write(128 + (int) Math.round(90 * StrictMath.sin(2 * Math.PI * hz * k / 8000.0)));
        });
    }
}
