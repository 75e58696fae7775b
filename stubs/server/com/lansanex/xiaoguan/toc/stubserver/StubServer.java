package com.lansanex.xiaoguan.toc.stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * A stand-in for the maker's backend, on this machine only (127.0.0.1): the main API, notice
 * pages, file uploads and event streams on one HTTP port, and the private chat relay on a second
 * (WebSocket) port. State lives in memory for the life of the server; seed content comes from
 * seed.json (see Store.loadSeed).
 *
 * Tests: StubServer server = StubServer.start(0); ... server.baseUrl() ... server.stop();
 * Command line: java ... com.lansanex.xiaoguan.toc.stubserver.StubServer [port [wsPort]]
 * (defaults 8765 and port + 1).
 */
public final class StubServer {

    private final Store store;
    private final HttpServer http;
    private final ExecutorService executor;
    private final ImRelay relay;

    private StubServer(Store store, HttpServer http, ExecutorService executor, ImRelay relay) {
        this.store = store;
        this.http = http;
        this.executor = executor;
        this.relay = relay;
    }

    /** Starts on the given HTTP port (0 = any free port) with the WebSocket on any free port. */
    public static StubServer start(int port) throws IOException {
        return start(port, 0);
    }

    public static StubServer start(int port, int wsPort) throws IOException {
        Store store = new Store(Store.loadSeed());
        Router router = new Router(store);
        new AccountRoutes(store).register(router);
        new GradeRoutes(store).register(router);
        new LexiconRoutes(store).register(router);
        new ScriptRoutes(store).register(router);
        new DialogRoutes(store).register(router);
        new StreamRoutes(store).register(router);
        new FileRoutes(store).register(router);
        new MemberRoutes(store).register(router);
        new ScanRoutes(store).register(router);
        new CarRoutes(store).register(router);
        new BarRoutes(store).register(router);
        new PanelRoutes(store).register(router);

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store.placeSeedPictures("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server-http");
            t.setDaemon(true);
            return t;
        });
        http.createContext("/", router);
        http.setExecutor(executor);
        http.start();

        ImRelay relay = new ImRelay(store, wsPort);
        relay.start();
        try {
            if (!relay.started.await(10, TimeUnit.SECONDS) || relay.getPort() == 0) {
                throw new IOException("WebSocket relay did not start");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        StubServer server = new StubServer(store, http, executor, relay);
        store.log("listening on " + server.baseUrl() + ", WebSocket on ws://127.0.0.1:" + server.wsPort() + "/");
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public int wsPort() {
        return relay.getPort();
    }

    /** "http://127.0.0.1:PORT/", the base of the main API, notice pages, files and streams. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        try {
            relay.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        http.stop(0);
        executor.shutdownNow();
    }

    /** For tests only: raises (or sets) a user's grade. No HTTP route does this. */
    public void setGrade(long userId, long gradeId) {
        synchronized (store) {
            GradeRoutes.setGrade(store, userId, gradeId);
        }
    }

    /** For tests only: lets a user use a scanner (is_scan). No HTTP route does this. */
    public void allowScan(long userId) {
        synchronized (store) {
            store.users.get(userId).scan = true;
        }
    }

    /** The server's log so far, one line each (for example "SMS code for PHONE: CODE"). */
    public List<String> log() {
        synchronized (store) {
            return new ArrayList<>(store.log);
        }
    }

    /** The orders a user has placed, as stored (all unpaid). */
    public List<Map<String, Object>> orders(long userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> order : store.orders) {
                if (order.get("user_id").equals(userId)) {
                    out.add(order);
                }
            }
        }
        return out;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        int wsPort = args.length > 1 ? Integer.parseInt(args[1]) : port + 1;
        StubServer server = start(port, wsPort);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        new CountDownLatch(1).await();
    }
}
