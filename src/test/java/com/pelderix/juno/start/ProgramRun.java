/*
 * Launches the app under Robolectric through Phone, saves a first screenshot, then performs steps
 * from a file or from standard input, skipping blank lines and lines starting with "#". With a
 * steps file, each line goes to Phone.step in file order, and the first step that throws ends the
 * run. In typed mode, a daemon thread feeds lines into a queue. The test thread polls that queue,
 * lets the phone settle while nothing has come, and counts failed steps instead of stopping at
 * them.
 */
package com.pelderix.juno.start;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Optional;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/** Runs the program under Robolectric and performs the steps of {@link ProgramStart}. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProgramRun {
    @Test
    public void run() throws Exception {
        // The output folder comes from the juno.out property and defaults to the working folder
        // when that property is unset.
        Phone phone = new Phone(new File(System.getProperty("juno.out", "."))).launch();
        phone.screenshot("start.png");
        String steps = System.getProperty("juno.steps");
        // With no steps property, or an empty one, the run is just the launch and the start
        // screenshot.
        if (steps == null || steps.isEmpty()) return;
        if (steps.equals("-")) {
            typed(phone);
            return;
        }
        // Unlike typed mode, nothing here catches a failing step, so it ends the run and the
        // remaining lines are not performed.
        for (String line : Files.readAllLines(new File(steps).toPath())) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) phone.step(line);
        }
    }

    /**
     * Steps typed on standard input, each performed as its line comes, until the input ends. The phone goes on
     * meanwhile (its main looper runs as time passes). A step that can't be done is told and the next is awaited;
     * the run then ends as failed.
     */
    private static void typed(Phone phone) throws Exception {
        // Optional.empty() marks the end of input, because a BlockingQueue refuses null elements.
        BlockingQueue<Optional<String>> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(Optional.of(line));
            } catch (Exception e) {
                System.out.println("standard input: " + e);
            } finally {
                // Queuing the end marker in finally means the loop below always ends, even if
                // reading throws.
                lines.add(Optional.empty());
            }
        }, "typed steps");
        // As a daemon, a reader still blocked in readLine does not keep the JVM alive after the
        // run is over.
        reader.setDaemon(true);
        reader.start();
        System.out.println("(type a step and Enter; the input's end, e.g. Ctrl-D, ends the run)");
        System.out.flush();
        int failed = 0;
        while (true) {
            // A 100 ms poll instead of take() lets the phone's time advance while the user is
            // still typing.
            Optional<String> next = lines.poll(100, TimeUnit.MILLISECONDS);
            if (next == null) { // nothing typed yet: the phone goes on
                phone.settle(100);
                continue;
            }
            if (next.isEmpty()) break;
            String line = next.get().trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            try {
                phone.step(line);
            } catch (Exception | AssertionError e) {
                failed++;
                System.out.println("step failed: " + line + ": " + e);
                System.out.flush();
            }
        }
        // Failures are reported only after input ends, so one bad step does not end the typed
        // session.
        if (failed > 0) throw new AssertionError(failed + " typed step(s) failed");
    }
}
