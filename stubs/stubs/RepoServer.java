// Stand-in for an F-Droid-style repository server, which these machines lack (not the app's code).
// It serves one repository folder over HTTP on a free local port, at <address>/<file>: the folder
// holds index-v1.json, the index in the index-v1 form, and the APK files and icons that it names.
// The server packs the index into index-v1.jar, signed with a key made for the folder (keytool,
// jarsigner, into keystore.p12), whenever the index differs from the one it packed last, and answers
// a request whose If-None-Match names the current file with 304.
// Run: java -cp target/test-classes stubs.RepoServer <folder> [port]
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

public final class RepoServer implements Closeable {
    private static final String ALIAS = "repo";
    private static final String PASSWORD = "repository";

    private final Path folder;
    private final HttpServer server;
    private byte[] packed;

    private RepoServer(Path folder, int port) throws IOException {
        this.folder = folder.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/repo/", this::serve);
        server.start();
    }

    /** Serves the folder on a free local port. */
    public static RepoServer start(Path folder) throws IOException {
        return new RepoServer(folder, 0);
    }

    /** The repository's address, as a repository row stores it. */
    public String address() {
        return "http://localhost:" + server.getAddress().getPort() + "/repo";
    }

    /** The SHA-256 fingerprint of the certificate that signs the index, in upper-case hex. */
    public String fingerprint() throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (var in = Files.newInputStream(keystore())) {
            store.load(in, PASSWORD.toCharArray());
        }
        return hex(MessageDigest.getInstance("SHA-256").digest(store.getCertificate(ALIAS).getEncoded()));
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private synchronized Path keystore() throws IOException, InterruptedException {
        Path keystore = folder.resolve("keystore.p12");
        if (!Files.exists(keystore)) {
            run("keytool", "-genkeypair", "-keystore", keystore.toString(), "-storetype", "PKCS12", "-storepass", PASSWORD,
                "-keypass", PASSWORD, "-alias", ALIAS, "-keyalg", "RSA", "-keysize", "2048", "-validity", "10000",
                "-dname", "CN=Repository");
        }
        return keystore;
    }

    private synchronized Path jar() throws IOException, InterruptedException {
        Path jar = folder.resolve("index-v1.jar");
        byte[] index = Files.readAllBytes(folder.resolve("index-v1.json"));
        if (!Files.exists(jar) || !Arrays.equals(index, packed)) {
            Path keystore = keystore();
            try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar))) {
                out.putNextEntry(new JarEntry("index-v1.json"));
                out.write(index);
                out.closeEntry();
            }
            run("jarsigner", "-keystore", keystore.toString(), "-storepass", PASSWORD, jar.toString(), ALIAS);
            packed = index;
        }
        return jar;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (exchange) {
            String name = exchange.getRequestURI().getPath().substring("/repo/".length());
            Path file = name.equals("index-v1.jar") ? jar() : folder.resolve(name).normalize();
            if (!file.startsWith(folder) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = Files.readAllBytes(file);
            String tag = "\"" + hex(MessageDigest.getInstance("SHA-256").digest(bytes)) + "\"";
            exchange.getResponseHeaders().set("ETag", tag);
            exchange.getResponseHeaders().set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME
                .format(Files.getLastModifiedTime(file).toInstant().atOffset(ZoneOffset.UTC)));
            if (tag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
                exchange.sendResponseHeaders(304, -1);
                return;
            }
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            exchange.sendResponseHeaders(500, -1);
        }
    }

    private static void run(String tool, String... args) throws IOException, InterruptedException {
        String[] command = new String[args.length + 1];
        command[0] = Paths.get(System.getProperty("java.home"), "bin", tool).toString();
        System.arraycopy(args, 0, command, 1, args.length);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        if (process.waitFor() != 0) throw new IOException(tool + " failed: " + output);
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) text.append(String.format("%02X", b));
        return text.toString();
    }

    public static void main(String[] args) throws Exception {
        RepoServer server = new RepoServer(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("address: " + server.address());
        System.out.println("fingerprint: " + server.fingerprint());
    }
}
