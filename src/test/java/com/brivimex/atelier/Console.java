package com.brivimex.atelier;

import com.brivimex.atelier.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import backend.WorkshopBackend;

/**
 * The start (build/start.sh): the stand-in backend, then the app as its host starts it (MyApplication,
 * then the launcher SplashActivity), driven by commands read on standard input:
 * screen | tap ID-OR-TEXT | long ID-OR-TEXT | type ID TEXT | back | scan TEXT | quit.
 * Not a test: Surefire's patterns leave it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Console {

    @Test
    public void run() throws Exception {
        WorkshopBackend backend = WorkshopBackend.start(443);
        Device device = new Device().launch(SplashActivity.class);
        System.out.print(device.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            String[] words = line.trim().split("\\s+", 2);
            String argument = words.length > 1 ? words[1] : "";
            boolean done = true;
            switch (words[0]) {
                case "":
                    continue;
                case "screen":
                    break;
                case "tap":
                    done = device.tap(argument);
                    break;
                case "long":
                    done = device.longPress(argument);
                    break;
                case "type":
                    String[] field = argument.split("\\s+", 2);
                    done = device.type(field[0], field.length > 1 ? field[1] : "");
                    break;
                case "back":
                    device.back();
                    break;
                case "scan":
                    done = device.scan(argument);
                    break;
                case "quit":
                    backend.stop();
                    return;
                default:
                    System.out.println("commands: screen | tap ID-OR-TEXT | long ID-OR-TEXT | type ID TEXT | back | scan TEXT | quit");
                    continue;
            }
            System.out.println("> " + line + (done ? "" : "   (nothing to do that on)"));
            System.out.print(device.screen());
        }
        backend.stop();
    }
}
