/*
 * Command-line entry point that hands its two optional arguments to ProgramRun as the juno.steps
 * and juno.out system properties, then runs that class with JUnit. Each failure's trace is
 * printed, and the process exits with 0 on success and 1 otherwise.
 */
package com.pelderix.juno.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The program's start in its host: Robolectric creates the Application from the manifest, then
 * MainActivity from its launcher intent; the steps file (first argument, optional; "-" for steps typed
 * on standard input, each performed as it comes, until the input ends) is then performed as a user and
 * the phone would. The screen is printed after each step; screenshots go to the folder given as second
 * argument (default: the working folder).
 */
public final class ProgramStart {
    public static void main(String[] args) {
        // The properties must be set before JUnitCore runs, because ProgramRun reads them only
        // inside its test method.
        if (args.length > 0) System.setProperty("juno.steps", args[0]);
        if (args.length > 1) System.setProperty("juno.out", args[1]);
        Result result = new JUnitCore().run(ProgramRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
