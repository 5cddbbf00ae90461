package part1;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class StockTickerTest {

	@Test
	public void ticksUntilEnterThenBothTickersEnd() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		PipedOutputStream keyboard = new PipedOutputStream();
		System.setIn(new PipedInputStream(keyboard));

		new Thread(() -> StockTicker.main(new String[0])).start();
		long end = System.currentTimeMillis() + 15000;
		while(!(out.toString().contains("IBM: ") && out.toString().contains("Microsoft: "))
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
		assertTrue(out.toString().contains("IBM: ") && out.toString().contains("Microsoft: "));
		for(int i = 1; i < lines.length; i++) {
			assertTrue(lines[i], lines[i].matches("(IBM|Microsoft): [1-9]?[0-9]"));
		}
	}
}
