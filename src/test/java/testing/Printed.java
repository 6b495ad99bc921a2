/*
 * Swaps System.out for a buffer around each test. As a JUnit rule it also wraps @Before and
 * @After, and take hands over and clears what was printed.
 */
package testing;

import org.junit.rules.ExternalResource;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Captures standard output, where the engine stand-ins print what they receive.
 */
public class Printed extends ExternalResource {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private PrintStream original;

    @Override
    protected void before() {
        original = System.out;
        // Autoflush is on, so each println reaches the buffer at once.
        System.setOut(new PrintStream(bytes, true));
    }

    @Override
    protected void after() {
        System.setOut(original);
    }

    /** What has been printed since the last call. */
    public String take() {
        String text = bytes.toString();
        bytes.reset();
        return text;
    }
}
