package server;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.security.KeyStore;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the network between the app and its servers (not the app's code): the setting that
 * sends the app's requests to StubServer in this JVM, without touching the URLs in the code.
 * - Apache DefaultHttpClient resolves the host itself: each served host name is put into the
 *   JVM's name cache as 127.0.0.1 (JDK 17 internals, through sun.misc.Unsafe).
 * - Every socket to a served host (HttpURLConnection, OkHttp, and Apache's plain socket) asks the
 *   default ProxySelector, which answers with a SOCKS5 proxy on 127.0.0.1; that front pipes port
 *   443 to the TLS server and any other port to the plain HTTP server.
 * - https: a self-signed certificate for the served hosts, made with keytool, and a trust store
 *   holding it (javax.net.ssl.trustStore), which new SSL contexts read.
 */
final class StubNet {

    static final String PASS = "changeit";

    private StubNet() {
    }

    /** SOCKS5 front (no authentication, CONNECT only) on 127.0.0.1; returns its port. */
    static int socksFront(final int httpPort, final int httpsPort, final ExecutorService pool) throws IOException {
        final ServerSocket front = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        pool.execute(new Runnable() {
            public void run() {
                while (true) {
                    try {
                        final Socket client = front.accept();
                        pool.execute(new Runnable() {
                            public void run() {
                                connect(client, httpPort, httpsPort, pool);
                            }
                        });
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        });
        return front.getLocalPort();
    }

    static void connect(Socket client, int httpPort, int httpsPort, ExecutorService pool) {
        try {
            DataInputStream in = new DataInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            in.readUnsignedByte();
            in.readFully(new byte[in.readUnsignedByte()]);
            out.write(new byte[]{5, 0});
            byte[] head = new byte[4];
            in.readFully(head);
            int addressLength = head[3] == 1 ? 4 : head[3] == 4 ? 16 : in.readUnsignedByte();
            in.readFully(new byte[addressLength]);
            int port = in.readUnsignedShort();
            Socket server = new Socket(Proxy.NO_PROXY);
            server.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), port == 443 ? httpsPort : httpPort));
            out.write(new byte[]{5, 0, 0, 1, 127, 0, 0, 1, 0, 0});
            out.flush();
            pipe(client, server, false, pool);
            pipe(server, client, true, pool);
        } catch (IOException e) {
            close(client);
        }
    }

    /** Copies until end of stream; the server's side ending closes both sockets. */
    static void pipe(final Socket from, final Socket to, final boolean last, ExecutorService pool) {
        pool.execute(new Runnable() {
            public void run() {
                try {
                    InputStream in = from.getInputStream();
                    OutputStream out = to.getOutputStream();
                    byte[] buffer = new byte[16384];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        out.flush();
                    }
                    if (!last) {
                        to.shutdownOutput();
                        return;
                    }
                } catch (IOException ignored) {
                }
                close(from);
                close(to);
            }
        });
    }

    static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    /** Sockets and requests to the given hosts go through the SOCKS front; others as before. */
    static void route(final Set<String> hosts, int socksPort) throws Exception {
        final ProxySelector previous = ProxySelector.getDefault();
        final List<Proxy> socks = Collections.singletonList(
                new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(InetAddress.getLoopbackAddress(), socksPort)));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                if (host != null && hosts.contains(host.toLowerCase())) {
                    return socks;
                }
                return previous != null ? previous.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        for (String host : hosts) {
            pinAddress(host);
        }
    }

    /** Puts host -> 127.0.0.1 into InetAddress's cache, with no expiry. */
    @SuppressWarnings("unchecked")
    static void pinAddress(String host) throws Exception {
        Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Object unsafe = theUnsafe.get(null);
        Field cacheField = InetAddress.class.getDeclaredField("cache");
        Object base = unsafeClass.getMethod("staticFieldBase", Field.class).invoke(unsafe, cacheField);
        long offset = (Long) unsafeClass.getMethod("staticFieldOffset", Field.class).invoke(unsafe, cacheField);
        Map<String, Object> cache = (Map<String, Object>) unsafeClass.getMethod("getObject", Object.class, long.class)
                .invoke(unsafe, base, offset);
        Class<?> entryClass = Class.forName("java.net.InetAddress$CachedAddresses");
        Object entry = unsafeClass.getMethod("allocateInstance", Class.class).invoke(unsafe, entryClass);
        Method objectFieldOffset = unsafeClass.getMethod("objectFieldOffset", Field.class);
        Method putObject = unsafeClass.getMethod("putObject", Object.class, long.class, Object.class);
        putObject.invoke(unsafe, entry, objectFieldOffset.invoke(unsafe, entryClass.getDeclaredField("host")), host);
        putObject.invoke(unsafe, entry, objectFieldOffset.invoke(unsafe, entryClass.getDeclaredField("inetAddresses")),
                new InetAddress[]{InetAddress.getByAddress(host, new byte[]{127, 0, 0, 1})});
        cache.put(host, entry);
    }

    /** keytool makes a key and self-signed certificate naming every host; returns the server's TLS context. */
    static SSLContext tls(File dir, Set<String> hosts) throws Exception {
        File keys = new File(dir, "server.p12");
        StringBuilder names = new StringBuilder();
        for (String host : hosts) {
            names.append(names.length() == 0 ? "SAN=" : ",").append("dns:").append(host);
        }
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        StubContent.run(dir, keytool, "-genkeypair", "-alias", "server", "-keyalg", "EC",
                "-validity", "3650", "-dname", "CN=stub server", "-ext", names.toString(), "-storetype", "PKCS12",
                "-keystore", keys.getPath(), "-storepass", PASS, "-keypass", PASS);
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        FileInputStream in = new FileInputStream(keys);
        try {
            keyStore.load(in, PASS.toCharArray());
        } finally {
            in.close();
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("server", keyStore.getCertificate("server"));
        File trustFile = new File(dir, "trust.p12");
        FileOutputStream out = new FileOutputStream(trustFile);
        try {
            trust.store(out, PASS.toCharArray());
        } finally {
            out.close();
        }
        System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, PASS.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }
}
