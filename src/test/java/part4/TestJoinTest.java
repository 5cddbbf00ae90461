/*
 * Expects TestJoin.main to print fifty "a" characters, then "Waiting..." and a line separator,
 * then its own source file read relative to the working directory, then one more separator.
 */
package part4;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class TestJoinTest {

	@Test
	public void printsFiftyAsThenWaitingThenItsOwnSource() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));

		TestJoin.main(new String[0]);

		String source = Files.readString(Path.of("src/main/java/part4/TestJoin.java"));
		String n = System.lineSeparator();
		assertEquals("a".repeat(50) + "Waiting..." + n + source + n, out.toString());
	}
}
