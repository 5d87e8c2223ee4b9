/*
 * Part of the stand-in server (see StubServer): the pictures that its data names. The hosts that
 * serve the app's pictures can't be had, so each picture path of the seed (an icon, a logo, a
 * gallery picture, given as a path or as a full address) is answered with one plain placeholder
 * image, stubs/server/placeholder.png. The app's "snaagrin.pictures" setting points the picture
 * addresses here.
 */
package snaagrin.server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PictureRoutes {
    private static final Pattern PICTURE = Pattern.compile("\"(?:https?://[^/\"]+)?(/[^\"\\s]+\\.(?:png|jpe?g|gif|webp))\"",
            Pattern.CASE_INSENSITIVE);

    public static void register(StubServer s) throws IOException {
        File seed = s.store().seed();
        byte[] placeholder = Files.readAllBytes(new File(seed.getParentFile(), "placeholder.png").toPath());
        StubServer.Route picture = r -> new StubServer.Reply(200, placeholder, "image/png");
        for (File f : seed.listFiles((d, n) -> n.endsWith(".json"))) {
            Matcher m = PICTURE.matcher(Files.readString(f.toPath()));
            while (m.find()) s.on(m.group(1), picture);
        }
    }
}
