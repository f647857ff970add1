package com.brivimex.atelier.data.api;

import com.brivimex.atelier.MyApplication;
import com.brivimex.atelier.data.api.model.LocationOverview;
import com.brivimex.atelier.data.specifications.location.AllLocations;

import backend.WorkshopBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;

/**
 * The app's HTTP client against a server on this machine, under the backend's certificate, whose first
 * answer to a cached call is cut off by the network halfway through its body.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private ServerSocket server;

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void aBodyCutOffByTheNetworkFailsAndIsNotAnsweredFromTheCacheLater() throws Exception {
        server = WorkshopBackend.sslContext().getServerSocketFactory().createServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread serving = new Thread(() -> {
            // The first answer promises 40 bytes and hangs up after 12; the next one is whole.
            for (String body : new String[]{"{\"Locations\"", "{\"Locations\":[]}                        "}) {
                try (Socket socket = server.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    while (!request.readLine().isEmpty()) {
                        // the request's head
                    }
                    socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: 40\r\n"
                            + "Connection: close\r\n\r\n" + body).getBytes(StandardCharsets.UTF_8));
                } catch (Exception e) {
                    return;
                }
            }
        });
        serving.setDaemon(true);
        serving.start();
        MyApplication.get(RuntimeEnvironment.getApplication()).getComponent().preferencesUtil()
                .save("db_url", "https://workshop.test:" + server.getLocalPort() + "/api/v3/");
        LocationInterface api = MyApplication.get(RuntimeEnvironment.getApplication()).getComponent().locationInterface();

        TestSubscriber<LocationOverview> cutOff = new TestSubscriber<>();
        new AllLocations().getResults(api).subscribe(cutOff);
        cutOff.assertNoValues();
        assertEquals(1, cutOff.getOnErrorEvents().size());

        // The locations are kept for days; asked again, they come from the server, not from a cached empty answer.
        TestSubscriber<LocationOverview> again = new TestSubscriber<>();
        new AllLocations().getResults(api).subscribe(again);
        again.assertNoErrors();
        assertEquals(0, again.getOnNextEvents().get(0).getLocations().size());
    }
}
