// Stand-in for the app's file host, used by tests and the start command: serves the files of stubs/server (the
// H5 zip, and the pictures in img/: a picture's own file, else its kind's placeholder) on 127.0.0.1 with Range
// requests (206, Content-Range, Accept-Ranges, Content-Length). A plain socket, because HttpServer writes
// "Content-length" and the downloader reads the header map under the JDK case-sensitively.
package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Consumer;

final class FileServer {
    private final ServerSocket socket;

    FileServer(Consumer<String> requested) {
        try {
            socket = new ServerSocket(0, 50, InetAddress.getByAddress(new byte[] {127, 0, 0, 1}));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Thread t = new Thread(() -> {
            while (!socket.isClosed()) {
                try (Socket s = socket.accept()) {
                    serve(s, requested);
                } catch (IOException ignored) {
                }
            }
        }, "fake-file-server");
        t.setDaemon(true);
        t.start();
    }

    String baseUrl() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private static void serve(Socket s, Consumer<String> requested) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
        String[] line = in.readLine().split(" ");
        String range = null;
        for (String h; (h = in.readLine()) != null && !h.isEmpty(); ) {
            if (h.regionMatches(true, 0, "Range:", 0, 6)) range = h.substring(6).trim();
        }
        String path = line[1].replaceFirst("^/+", "");
        requested.accept(path);
        // a picture, img/<kind>/<name>, is its own file where one stands, else the placeholder of its kind: img/<kind>.png
        String file = !path.startsWith("img/") ? path.substring(path.indexOf('/') + 1)
                : Files.exists(Paths.get("stubs/server", path)) ? path : path.substring(0, path.lastIndexOf('/')) + ".png";
        byte[] all = Files.readAllBytes(Paths.get("stubs/server", file));
        int from = 0, to = all.length - 1;
        if (range != null) {
            String[] r = range.replace("bytes=", "").split("-");
            from = Integer.parseInt(r[0]);
            if (r.length > 1 && !r[1].isEmpty()) to = Math.min(to, Integer.parseInt(r[1]));
        }
        String head = (range != null ? "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + from + "-" + to + "/" + all.length
                : "HTTP/1.1 200 OK") + "\r\nAccept-Ranges: bytes\r\nContent-Type: "
                + (file.endsWith(".png") ? "image/png" : "application/zip") + "\r\nContent-Length: "
                + (to - from + 1) + "\r\nConnection: close\r\n\r\n";
        OutputStream out = s.getOutputStream();
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        if (!line[0].equals("HEAD")) out.write(all, from, to - from + 1);
        out.flush();
    }
}
