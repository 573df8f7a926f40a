package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in content for the app's servers (not the app's code): copies the committed folder
 * stubs/server/content (one folder per host) into the work folder and makes there what can be
 * made: placeholder photos, preview videos (ffmpeg), zips and thumbnails of the templates, the
 * config's frame, filter and effect, and the photo editor's data pack. Art is plain solid shapes;
 * fonts are copies of the machine's.
 */
final class StubContent {

    /** Keys of the config's "effect2" object, one folder each. */
    static final String[] EFFECT2 = {"basic_rounded", "circle", "clock", "expand", "flat_square", "line", "mix",
            "movement", "pivot", "random", "scale_wipe", "slider", "split", "triangle", "twist"};
    static final String[] SHAPES = {"circle", "square", "triangle", "diamond"};
    static File log;

    private StubContent() {
    }

    static void make(File source, File www, File work) throws Exception {
        log = new File(work, "tools.log");
        copy(source, www);
        for (File json : find(www, "python.json", new ArrayList<File>())) {
            template(json.getParentFile());
        }
        File config = new File(www, "api.example/videomakerpro");
        png(new File(config, "frameportrait/frame_portrait.png"), 540, 960, 0xFF3F51B5, "frame");
        png(new File(config, "framelandscape/frame_landscape.png"), 960, 540, 0xFF009688, "frame");
        png(new File(config, "framesquare/frame_square.png"), 720, 720, 0xFFE91E63, "frame");
        png(new File(config, "filter/filter_warm.png"), 270, 480, 0x60FF9800, "fill");
        effect(new File(config, "effect1"), "fx1");
        for (String key : EFFECT2) {
            new File(config, "effect2/" + key).mkdirs();
        }
        new File(config, "effect3").mkdirs();
        dataPack(new File(www, "data.example/AdminPanelV4/dataphotoeditor/datasource.zip"));
        png(new File(www, "ads.example/notes.png"), 96, 96, 0xFF8BC34A, "circle");
    }

    /** A template folder: placeholder photos, output.mp4, then beside it name.zip, name.png and name.mp4. */
    static void template(File dir) throws Exception {
        JSONObject config = new JSONObject(new String(Files.readAllBytes(new File(dir, "python.json").toPath()), "UTF-8"));
        JSONArray images = config.getJSONArray("images");
        File first = null;
        for (int i = 0; i < images.length(); i++) {
            JSONObject image = images.getJSONObject(i);
            File photo = new File(dir, image.getString("name"));
            png(photo, image.optInt("w", 540), image.optInt("h", 960), Color.HSBtoRGB(i * 0.3f, 0.6f, 0.9f), "photo");
            first = first == null ? photo : first;
        }
        String duration = config.getJSONObject("video").getString("duration");
        run(dir, "ffmpeg", "-y", "-loglevel", "error", "-loop", "1", "-t", duration, "-i", first.getName(),
                "-vf", "scale=trunc(iw/4)*2:trunc(ih/4)*2", "-r", "10", "-pix_fmt", "yuv420p", "output.mp4");
        File parent = dir.getParentFile();
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(parent, dir.getName() + ".zip")));
        try {
            for (File file : list(dir)) {
                zip.putNextEntry(new ZipEntry(dir.getName() + "/" + file.getName()));
                Files.copy(file.toPath(), zip);
            }
        } finally {
            zip.close();
        }
        Files.copy(first.toPath(), new File(parent, dir.getName() + ".png").toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.copy(new File(dir, "output.mp4").toPath(), new File(parent, dir.getName() + ".mp4").toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        png(new File(parent.getParentFile(), parent.getName() + ".png"), 128, 128, 0xFF607D8B, "circle");
    }

    /** An effect: name.png to show, and name.zip holding name.png and the frames name/d1..d5.png. */
    static void effect(File dir, String name) throws IOException {
        png(new File(dir, name + ".png"), 128, 128, 0xFFFF5722, "circle");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, name + ".zip")));
        try {
            zip.putNextEntry(new ZipEntry(name + ".png"));
            zip.write(png(128, 128, 0xFFFF5722, "circle"));
            for (int i = 1; i <= 5; i++) {
                zip.putNextEntry(new ZipEntry(name + "/d" + i + ".png"));
                zip.write(png(270, 480, Color.HSBtoRGB(i * 0.15f, 0.8f, 1f) & 0x80FFFFFF, SHAPES[i % SHAPES.length]));
            }
        } finally {
            zip.close();
        }
    }

    /**
     * The photo editor's pack: datasource/ with 16 folders named 0 to 15 (ContainsDataValue reads
     * category n from folder n: 1 fonts, 2-10 overlay sheets, 11-15 sticker strips), 4 images in
     * each but the fonts folder, which holds only fonts: 60 images.
     */
    static void dataPack(File file) throws IOException {
        file.getParentFile().mkdirs();
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
        try {
            for (int folder = 0; folder < 16; folder++) {
                String name = "datasource/" + folder + "/";
                for (int i = 0; i < SHAPES.length && folder != 1; i++) {
                    zip.putNextEntry(new ZipEntry(name + SHAPES[i] + ".png"));
                    zip.write(png(128, 128, Color.HSBtoRGB(folder / 16f, 0.7f, 0.95f), SHAPES[i]));
                }
                if (folder == 1) {
                    for (File font : fonts()) {
                        zip.putNextEntry(new ZipEntry(name + font.getName()));
                        Files.copy(font.toPath(), zip);
                    }
                }
            }
        } finally {
            zip.close();
        }
    }

    /** The machine's two smallest TrueType fonts. */
    static List<File> fonts() {
        List<File> fonts = find(new File("/usr/share/fonts"), ".ttf", new ArrayList<File>());
        fonts.sort((a, b) -> Long.compare(a.length(), b.length()));
        return fonts.subList(0, Math.min(2, fonts.size()));
    }

    static void png(File file, int width, int height, int argb, String shape) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), png(width, height, argb, shape));
    }

    /** photo: filled, with a white disc; fill: filled; frame: a border; others: that shape alone. */
    static byte[] png(int width, int height, int argb, String shape) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(argb, true));
        int side = Math.min(width, height);
        int x = (width - side) / 2;
        int y = (height - side) / 2;
        if (shape.equals("photo") || shape.equals("fill")) {
            g.fillRect(0, 0, width, height);
            g.setColor(Color.WHITE);
            x += side / 4;
            y += side / 4;
            side /= 2;
        } else if (shape.equals("frame")) {
            int border = side / 16;
            g.fillRect(0, 0, width, border);
            g.fillRect(0, height - border, width, border);
            g.fillRect(0, 0, border, height);
            g.fillRect(width - border, 0, border, height);
        }
        if (shape.equals("photo") || shape.equals("circle")) {
            g.fillOval(x, y, side, side);
        } else if (shape.equals("square")) {
            g.fillRect(x + side / 8, y + side / 8, side * 3 / 4, side * 3 / 4);
        } else if (shape.equals("triangle")) {
            g.fillPolygon(new int[]{x + side / 2, x + side, x}, new int[]{y, y + side, y + side}, 3);
        } else if (shape.equals("diamond")) {
            g.fillPolygon(new int[]{x + side / 2, x + side, x + side / 2, x}, new int[]{y, y + side / 2, y + side, y + side / 2}, 4);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static void run(File dir, String... command) throws Exception {
        Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(log)).start();
        if (process.waitFor() != 0) {
            throw new IOException(command[0] + " failed in " + dir + ", see " + log);
        }
    }

    static void copy(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            for (File child : list(from)) {
                copy(child, new File(to, child.getName()));
            }
        } else {
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void delete(File file) {
        for (File child : list(file)) {
            delete(child);
        }
        file.delete();
    }

    static List<File> find(File dir, String suffix, List<File> found) {
        for (File file : list(dir)) {
            if (file.isDirectory()) {
                find(file, suffix, found);
            } else if (file.getName().endsWith(suffix)) {
                found.add(file);
            }
        }
        return found;
    }

    /** Children sorted by name; none for a missing folder. */
    static List<File> list(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return new ArrayList<File>();
        }
        Arrays.sort(files);
        return Arrays.asList(files);
    }
}
