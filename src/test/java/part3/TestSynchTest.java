/*
 * Runs TestSynch.main with output captured and waits five seconds. Threads named Thread1, Thread2
 * and Thread3 must then still be alive, and nothing at all may have been printed.
 */
package part3;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class TestSynchTest {

	@Test
	public void threeThreadsRunAndTheLockedCounterPrintsNothing() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));

		TestSynch.main(new String[0]);
		Thread.sleep(5000);

		Set<String> running = new HashSet<>();
		for(Thread t : Thread.getAllStackTraces().keySet()) {
			running.add(t.getName());
		}
		assertTrue(running.toString(), running.containsAll(Set.of("Thread1", "Thread2", "Thread3")));
		assertEquals("", out.toString());
	}
}
