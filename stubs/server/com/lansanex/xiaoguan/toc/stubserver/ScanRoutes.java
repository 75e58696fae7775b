package com.lansanex.xiaoguan.toc.stubserver;

import java.util.HashMap;
import java.util.Map;

import static com.lansanex.xiaoguan.toc.stubserver.Router.map;

/**
 * The scanner feed's route on the stand-in for the maker's backend: user/authScan gives a user
 * who may use a scanner (is_scan, set by StubServer.allowScan) the device identity the app
 * connects to the MQTT broker with, the same on every call; the app then subscribes to
 * /mvk/{pid}/{device_name}/request, where the scanner publishes. The broker runs on this
 * machine: ip 127.0.0.1, port from the system property toc.mqtt.port (default 1883).
 */
final class ScanRoutes {

    private final Store store;
    private final Map<Long, String> secrets = new HashMap<>();

    ScanRoutes(Store store) {
        this.store = store;
    }

    void register(Router router) {
        router.add("user/authScan", req -> {
            Store.UserRec user = req.user();
            if (!user.scan) {
                throw new StubError(0, "未开通扫码枪");
            }
            String secret = secrets.computeIfAbsent(user.id, id -> store.newToken());
            return map("device_name", "user" + user.id, "device_secret", secret, "heartbeat", 120,
                    "ip", "127.0.0.1", "mac", 0, "mode", 1, "pid", "toc",
                    "port", System.getProperty("toc.mqtt.port", "1883"), "sn", "app" + user.id, "version", "1");
        });
    }
}
