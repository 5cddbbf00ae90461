/*
 * Runs the stock ticker on its own thread, with standard output captured in memory and standard
 * input fed from a pipe. Once IBM and Microsoft have each printed at least three quotes, it sends
 * Enter. It then checks that every StockTickerThread stops, that the prompt is the first line and
 * that each later line is a quote from 0 to 99.
 */
package part1;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class StockTickerTest {

	/**
	 * Keeps the text after "symbol: " on each captured line, so "IBM: 42" yields "42" for symbol
	 * IBM.
	 */
	private static List<String> quotes(ByteArrayOutputStream out, String symbol) {
		List<String> quotes = new ArrayList<>();
		for(String line : out.toString().split(System.lineSeparator())) {
			if(line.startsWith(symbol + ": ")) {
				quotes.add(line.substring(symbol.length() + 2));
			}
		}
		return quotes;
	}

	@Test
	public void ticksUntilEnterThenBothTickersEnd() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		PipedOutputStream keyboard = new PipedOutputStream();
		System.setIn(new PipedInputStream(keyboard));

		new Thread(() -> StockTicker.main(new String[0])).start();
		// Gives up waiting after 20 seconds, so a silent ticker fails the later asserts instead of
		// hanging the test.
		long end = System.currentTimeMillis() + 20000;
		while((quotes(out, "IBM").size() < 3 || quotes(out, "Microsoft").size() < 3)
				&& System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		keyboard.write('\n');
		keyboard.flush();
		for(Thread t : Thread.getAllStackTraces().keySet()) {
			if(t.getClass().getSimpleName().equals("StockTickerThread")) {
				t.join(6000);
				assertFalse(t.getName() + " still ticking", t.isAlive());
			}
		}

		String[] lines = out.toString().split(System.lineSeparator());
		assertEquals("Press enter to cancel", lines[0]);
		// each ticker draws its own quotes, so three in a row all alike would mean a shared seed
		assertNotEquals(quotes(out, "IBM").subList(0, 3), quotes(out, "Microsoft").subList(0, 3));
		// The pattern [1-9]?[0-9] accepts 0 to 99 with no leading zero, so "07" or "100" fails.
		for(int i = 1; i < lines.length; i++) {
			assertTrue(lines[i], lines[i].matches("(IBM|Microsoft): [1-9]?[0-9]"));
		}
	}
}
