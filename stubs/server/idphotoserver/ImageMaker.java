// Stand-in of the ID-photo app's server for this machine: makes the photo images (no segmentation here).
package idphotoserver;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Backgrounds, letterboxed placement and the outfit band, written as JPEG files. */
public final class ImageMaker {
    static { System.setProperty("java.awt.headless", "true"); }

    public static final Color GRADIENT_TOP = new Color(67, 142, 219);
    /** Background colour per colour key; "gradient" blends GRADIENT_TOP (top) to white (bottom). */
    public static final Map<String, Color> COLORS = Map.of(
            "blue", new Color(67, 142, 219),
            "white", new Color(255, 255, 255),
            "red", new Color(217, 0, 27),
            "tint", new Color(160, 210, 240),
            "grey", new Color(128, 128, 128),
            "gradient", GRADIENT_TOP,
            "dark_blue", new Color(0, 51, 153));

    private static final Pattern CLOTHES = Pattern.compile("(boy|girl|child)_(\\d{2})");

    private ImageMaker() {
    }

    /** Decodes base64 JPEG/PNG (an optional "data:...;base64," prefix is allowed); null if not a picture. */
    public static BufferedImage decode(String base64) {
        if (base64 == null || base64.isBlank()) return null;
        String s = base64.trim();
        int comma = s.indexOf(',');
        if (s.startsWith("data:") && comma > 0) s = s.substring(comma + 1);
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(s);
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IllegalArgumentException | IOException e) {
            return null;
        }
    }

    /** A width x height picture: the colour's background with src scaled to fit and centred. */
    public static BufferedImage compose(BufferedImage src, int width, int height, String colour) {
        BufferedImage out = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        if ("gradient".equals(colour)) {
            g.setPaint(new GradientPaint(0, 0, GRADIENT_TOP, 0, height, Color.WHITE));
        } else {
            g.setColor(COLORS.get(colour));
        }
        g.fillRect(0, 0, width, height);
        double scale = Math.min((double) width / src.getWidth(), (double) height / src.getHeight());
        int w = Math.max(1, (int) Math.round(src.getWidth() * scale));
        int h = Math.max(1, (int) Math.round(src.getHeight() * scale));
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(src, (width - w) / 2, (height - h) / 2, w, h, null);
        g.dispose();
        return out;
    }

    /** True for boy_01..boy_13, girl_01..girl_11, child_01..child_09. */
    public static boolean isClothesKey(String key) {
        if (key == null) return false;
        Matcher m = CLOTHES.matcher(key);
        if (!m.matches()) return false;
        int n = Integer.parseInt(m.group(2));
        int max = switch (m.group(1)) { case "boy" -> 13; case "girl" -> 11; default -> 9; };
        return n >= 1 && n <= max;
    }

    /** A fixed band colour per outfit key: hue by group and number, darker for boys. */
    public static Color clothesColor(String key) {
        Matcher m = CLOTHES.matcher(key);
        if (!m.matches()) throw new IllegalArgumentException(key);
        int n = Integer.parseInt(m.group(2));
        float hue = (n * 0.137f) % 1f;
        return switch (m.group(1)) {
            case "boy" -> Color.getHSBColor(hue, 0.55f, 0.30f);
            case "girl" -> Color.getHSBColor(hue, 0.60f, 0.65f);
            default -> Color.getHSBColor(hue, 0.75f, 0.85f);
        };
    }

    /** compose(), then the outfit as a plain band over the lowest quarter. */
    public static BufferedImage withClothes(BufferedImage src, int width, int height, String colour, String key) {
        BufferedImage out = compose(src, width, height, colour);
        Graphics2D g = out.createGraphics();
        g.setColor(clothesColor(key));
        int top = height - height / 4;
        g.fillRect(0, top, width, height - top);
        g.dispose();
        return out;
    }

    /** Writes img as JPEG; alpha, if any, is flattened onto white. */
    public static void writeJpeg(BufferedImage img, Path file) throws IOException {
        BufferedImage rgb = img;
        if (img.getType() != BufferedImage.TYPE_INT_RGB) {
            rgb = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = rgb.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
            g.drawImage(img, 0, 0, null);
            g.dispose();
        }
        if (!ImageIO.write(rgb, "jpg", file.toFile())) throw new IOException("no JPEG writer");
    }
}
