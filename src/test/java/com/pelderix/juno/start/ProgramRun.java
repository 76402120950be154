package com.pelderix.juno.start;

import java.io.File;
import java.nio.file.Files;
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
        Phone phone = new Phone(new File(System.getProperty("juno.out", "."))).launch();
        phone.screenshot("start.png");
        String steps = System.getProperty("juno.steps");
        if (steps == null || steps.isEmpty()) return;
        for (String line : Files.readAllLines(new File(steps).toPath())) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) phone.step(line);
        }
    }
}
